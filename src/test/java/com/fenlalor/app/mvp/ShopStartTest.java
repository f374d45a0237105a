/*
 * Drives the start screen and the bind phone screen under Robolectric against the local Backend,
 * whose tables each test seeds or reads directly. setUp starts the Backend and blanks the stored
 * user id and phone, so every test begins with no one logged in. The helpers wait for the next
 * started activity, search a view tree for exact text, and seed a newer app version and then wait
 * for the update dialog. Download tests reach the update listener and the start screen's progress
 * handler by reflection, call the listener directly, and run the main looper until message 1
 * leaves the handler. Bind tests fill the form, request an SMS code, and check the users and
 * relations tables and the stored preferences.
 */
package com.fenlalor.app.mvp;

import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.base.baselibrary.rxkit.RxSPTool;
import com.fenlalor.app.R;
import com.fenlalor.app.mvp.model.entity.UserBean;
import com.fenlalor.app.mvp.ui.activity.MainActivity;
import com.fenlalor.app.mvp.ui.activity.StartActivity;
import com.fenlalor.app.mvp.ui.goods.GoodsDetailActivity;
import com.fenlalor.app.mvp.ui.login.BindPhoneActivity;
import com.fenlalor.app.update.AppUpdateConfig;
import com.fenlalor.app.update.OnDownloadListener;
import com.fenlalor.app.update.UpdateDialog;
import com.jess.arms.utils.ArmsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import backend.Backend;

/** The shop's start screen (version check, platform config, update prompt) and bind phone, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopStartTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        // Blank rather than absent values, so the screens behave as logged out;
        // bindPhoneBindsTheLoginToTheNumber later expects these same two keys to be filled in.
        RxSPTool.putString(app, "user_id", "");
        RxSPTool.putString(app, "user_phone", "");
    }

    /**
     * Waits through the shared await helper until Robolectric has recorded an activity start, then
     * pops it, so each call consumes exactly one start and a second call waits for another.
     */
    private Intent started() throws InterruptedException {
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Depth-first search for the first TextView, buttons included since they extend it, whose text
     * equals text exactly; returns null when nothing matches, which is why
     * aNewerVersionPromptsAnUpdateAndLaterGoesOn null-checks its lookups.
     */
    private static TextView withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = withText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    /** Puts a newer version on the stand-in, starts the start screen and waits for its update prompt. */
    private StartActivity updatePrompt(int versionNum, int isMust) throws InterruptedException {
        // version_num 2 is what the tests pass to make the start screen see a newer version;
        // is_must 1 makes the prompt one that cannot be put off.
        Map<String, Object> v = new HashMap<>();
        v.put("id", 2L);
        v.put("version", "1.1");
        v.put("version_num", (long) versionNum);
        v.put("remark", "修复下单");
        v.put("apk_url", "http://127.0.0.1:18080/shop/apk/yetimall-2.apk");
        v.put("is_must", (long) isMust);
        Backend.state.table("shop_app_versions").add(v);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Waits for a showing UpdateDialog rather than any dialog, so callers that then read
        // getLatestDialog get the prompt itself.
        await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog && ShadowDialog.getLatestDialog().isShowing());
        return start;
    }

    @Test
    public void startLoadsThePlatformConfigThenGoesOnToTheShop() throws Exception {
        // No newer version is seeded here, so the start screen loads the platform config, which
        // sets the share title, and goes straight on.
        Robolectric.buildActivity(StartActivity.class).setup();
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("我在雪具商城下单啦", UserBean.getShareTitle());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anOpeningAdCountsDownAndATapOpensWhatItLinksTo() throws Exception {
        // Edits the first shop_platform_config row's app_open_ad map in place; the cast is
        // unchecked because rows hold Object values. With 3 on the clock the label first reads 3,
        // and after 1500 ms one tick has passed, so it reads 2.
        Map<String, Object> ad = (Map<String, Object>) Backend.state.table("shop_platform_config").get(0).get("app_open_ad");
        ad.put("app_open_ad_time", 3L);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        TextView skip = start.findViewById(R.id.tv_last_time);
        // The label must show before the clock is advanced, or the idle below would count from
        // before the countdown began.
        await(() -> skip.getText().toString().startsWith("跳过 "));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("跳过 2", skip.getText().toString());
        // The ad's link opens GoodsDetailActivity with id "1", and the tap also finishes the start
        // screen.
        start.findViewById(R.id.ll_ad).performClick();
        Intent goods = started();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1", goods.getStringExtra("id"));
        assertTrue(start.isFinishing());
    }

    @Test
    public void aNewerVersionPromptsAnUpdateAndLaterGoesOn() throws Exception {
        updatePrompt(2, 0);
        Dialog prompt = ShadowDialog.getLatestDialog();
        View root = prompt.getWindow().getDecorView();
        assertTrue(withText(root, "发现新版本 V1.1") != null && withText(root, "修复下单") != null);
        // The put-off button; idling a second lets the dismissal and the posted navigation run
        // before the checks.
        withText(root, "以后再说").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(prompt.isShowing());
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aMustUpdateCannotBeSkipped() throws Exception {
        StartActivity start = updatePrompt(2, 1);
        // With is_must 1 the same button starts nothing; instead the start screen finishes.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "以后再说").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(start.isFinishing());
    }

    @Test
    public void aDownloadedApkOpensTheInstallerOnceAndOnlyWithThePermission() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Consumes the MainActivity start, so the next-started checks below see only what
        // applayInstall starts.
        started();
        File apk = new File(app.getCacheDir(), "yetimall-2.apk");
        apk.createNewFile();
        // Without the install-packages permission nothing is started. Once it is granted, exactly
        // one ACTION_VIEW is started and no second one follows.
        start.applayInstall(apk);
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        start.applayInstall(apk);
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void backFromTheInstallSettingTheDownloadedApkIsInstalled() throws Exception {
        StartActivity start = updatePrompt(2, 0);
        File apk = new File(app.getCacheDir(), "yetimall-2.apk");
        apk.createNewFile();
        // Calls the listener held by AppUpdateConfig's singleton as if the APK had just finished
        // downloading, so the start screen holds a file to install when the result below arrives.
        ReflectionHelpers.<OnDownloadListener>getField(AppUpdateConfig.getInstance(app), "onDownloadListener").done(apk);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear(); // roots kept from an earlier test's folders
        // Request code 10000 with RESULT_CANCELED; now that the permission is granted, the pending
        // APK goes to the installer.
        shadowOf(start).callOnActivityResult(10000, Activity.RESULT_CANCELED, null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void aFailedDownloadSaysSoAndStopsItsProgress() throws Exception {
        StartActivity start = updatePrompt(2, 0);
        OnDownloadListener download = ReflectionHelpers.getField(AppUpdateConfig.getInstance(app), "onDownloadListener");
        // The start screen's handler; message 1 pending on it is what these tests treat as
        // progress still running.
        Handler progress = ReflectionHelpers.getField(start, "handler");
        download.start();
        download.downloading(100, 40);
        download.error(new IOException("connection reset"));
        // Runs at most 20 main-looper tasks while message 1 is pending, so a handler that kept
        // re-posting it ends the loop with the message still queued and fails the assert instead
        // of spinning.
        for (int i = 0; i < 20 && progress.hasMessages(1); i++) shadowOf(Looper.getMainLooper()).runOneTask();
        assertFalse(progress.hasMessages(1));
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDownloadOfUnknownLengthStopsItsProgressWhenDone() throws Exception {
        StartActivity start = updatePrompt(2, 0);
        OnDownloadListener download = ReflectionHelpers.getField(AppUpdateConfig.getInstance(app), "onDownloadListener");
        Handler progress = ReflectionHelpers.getField(start, "handler");
        download.start();
        download.downloading(100, 0); // the reply gave no length
        download.done(new File(app.getCacheDir(), "yetimall-2.apk"));
        for (int i = 0; i < 20 && progress.hasMessages(1); i++) shadowOf(Looper.getMainLooper()).runOneTask();
        assertFalse(progress.hasMessages(1));
    }

    @Test
    public void withTheShopAlreadyOpenTheStartScreenClosesOntoIt() throws Exception {
        ArmsUtils.obtainAppComponentFromContext(app); // the open screens are tracked from the app's start
        Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity is already tracked as open, so the start screen finishes itself instead of
        // navigating.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        await(start::isFinishing);
        assertTrue(start.isFinishing());
    }

    /**
     * Opens BindPhoneActivity with the login extras, types the phone and taps iv_select, which
     * both bind tests need before sending; the nickName extra is what the new user row is expected
     * to carry.
     */
    private BindPhoneActivity bindScreen(String phone) {
        Intent intent = new Intent(app, BindPhoneActivity.class).putExtra("openId", "wx-open-9").putExtra("unionid", "wx-union-9")
                .putExtra("relation_type", "1").putExtra("nickName", "雪友阿北");
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        ((EditText) bind.findViewById(R.id.et_phone)).setText(phone);
        bind.findViewById(R.id.iv_select).performClick();
        return bind;
    }

    @Test
    public void bindPhoneBindsTheLoginToTheNumber() throws Exception {
        BindPhoneActivity bind = bindScreen("13900000009");
        bind.findViewById(R.id.tv_code).performClick();
        await(() -> ShadowToast.showedToast("验证码已发送"));
        ((EditText) bind.findViewById(R.id.et_code)).setText(Backend.state.smsCode("13900000009"));
        bind.findViewById(R.id.tv_login).performClick();
        await(bind::isFinishing);
        // 2000 is the result code the screen sets before finishing after a successful bind.
        assertEquals(2000, shadowOf(bind).getResultCode());
        Map<String, Object> user = Backend.state.find("users", "tel", "13900000009");
        assertEquals("雪友阿北", user.get("nickname"));
        // The relation row found by the openId extra must point at the new user's id.
        Map<String, Object> relation = Backend.state.find("shop_user_relations", "open_id", "wx-open-9");
        assertEquals(user.get("id"), relation.get("uid"));
        assertEquals(String.valueOf(user.get("id")), RxSPTool.getString(app, "user_id"));
        assertEquals("13900000009", RxSPTool.getString(app, "user_phone"));
    }

    @Test
    public void aWrongOrMissingSmsCodeIsRefused() throws Exception {
        BindPhoneActivity bind = bindScreen("13900000009");
        ((EditText) bind.findViewById(R.id.et_code)).setText("1234");
        bind.findViewById(R.id.tv_login).performClick();
        await(() -> ShadowToast.showedToast("请先获取验证码"));
        bind.findViewById(R.id.tv_code).performClick();
        await(() -> ShadowToast.showedToast("验证码已发送"));
        String code = Backend.state.smsCode("13900000009");
        ((EditText) bind.findViewById(R.id.et_code)).setText(String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        bind.findViewById(R.id.tv_login).performClick();
        await(() -> ShadowToast.showedToast("验证码错误"));
        assertFalse(bind.isFinishing());
        // A refused code must create neither the relation row nor the user row.
        assertNull(Backend.state.find("shop_user_relations", "open_id", "wx-open-9"));
        assertNull(Backend.state.find("users", "tel", "13900000009"));
    }
}
