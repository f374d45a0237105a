/*
 * Drives the app's start screens under Robolectric against Backend, clicking views and waiting for
 * each screen the app starts. Before every test, setUp starts Backend and removes the consent,
 * token, config and user-id keys from the shared MMKV store. The static helpers chain into one
 * path: launch builds SplashActivity from the launcher intent, toLogin accepts the consent dialog
 * and follows the intro screen's link, and phoneForm switches login to the phone form. await and
 * next step the main looper so replies from background threads land. tearDown clears the ShareSDK
 * user and the SIM number that single tests set.
 */
package com.fenlalor.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenlalor.app.R;
import com.fenlalor.app.application.MyApplication;
import com.fenlalor.app.dialog.DaLiBao2022Dialog;
import com.fenlalor.app.ui.activity.attentmessagelist.AttentMessageListActivity;
import com.fenlalor.app.ui.activity.binding.BindingPhoneActivity;
import com.fenlalor.app.ui.activity.login.LoginActivity;
import com.fenlalor.app.ui.activity.main.NewMainActivity;
import com.fenlalor.app.ui.activity.selectgender.SelectGenderActivity;
import com.fenlalor.app.ui.activity.splash.SplashActivity;
import com.fenlalor.app.ui.activity.startpage.StartPageActivity;
import com.fenlalor.app.ui.activity.transition.TransitionActivity;
import com.fenlalor.app.ui.activity.verifiationcode.VerificationCodeActivity;
import com.fenlalor.app.ui.activity.web.WebViewActivity;
import com.fenlalor.home.HomeCoachesTest;
import com.fenlalor.net.MMKVUtlis;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.tencent.qcloud.tim.uikit.TUIKit;
import io.swagger.client.Config3VO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.Backend;
import cn.sharesdk.framework.ShareSDK;

/** The start of the app: launch and consent, SMS login, WeChat and one-key login, the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    /**
     * The Robolectric application, used for its assets, its launcher intent and the queue of
     * intents that screens start.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The keys go because the store outlives each test: a stored consent or token sends launch
     * down another path, as the refusal and token tests show.
     */
    @Before
    public void setUp() throws Exception {
        Backend.start();
        for (String key : new String[] {"Has_Show_Private_Protocal_Key", "ACCESSTOKEN", "AppConfig", "AppConfig3", "APP_USERID"})
            MMKVUtlis.getInstance().removeKey(key); // MMKV is one store for the whole run
    }

    /**
     * Only some tests set these two; clearing them keeps the rest on the default path, where
     * one-key login has no SIM and the phone form opens.
     */
    @After
    public void tearDown() {
        ShareSDK.setUser(null, null, null);
        PhoneNumberAuthHelper.setSimNumber(null);
    }

    /**
     * Polls up to 1200 rounds; each sleeps 25 ms of real time for background threads, then
     * advances the main looper 100 ms so posted replies and delayed runnables run. It returns
     * quietly when rounds run out, so callers assert afterwards. E.g. a reply ready after 40
     * rounds ends the wait after about 1 s real and 4 s of looper time.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) { // up to 30 s on a busy machine
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Waits for the app to start a screen of the given type and opens it with the app's intent. */
    static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the lambda keep the match between polls.
        Intent[] found = new Intent[1];
        await(() -> {
            Intent i;
            // Pops started intents until one names the wanted class; others are dropped, so a test
            // that wants two screens must ask for them in the order they start.
            while (found[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null)
                if (type.getName().equals(i.getComponent().getClassName())) found[0] = i;
            return found[0] != null;
        });
        assertNotNull("no " + type.getSimpleName() + " started", found[0]);
        // Builds the screen from the app's own intent so its extras reach onCreate; setup runs it
        // through create, start, resume and visible.
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    /**
     * Resetting first keeps a toast from an earlier step from ending the wait; if none shows in
     * time this returns null and the caller's assertEquals fails.
     */
    private String toastAfter(Runnable action) throws InterruptedException {
        ShadowToast.reset();
        action.run();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Setting text fires the view's text watchers, and the code screens act on that: typing the
     * right code is enough to move on.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Idling after the click runs whatever the click posted before the test's next step.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The launcher intent gives SplashActivity the same action and category as a start from the
     * home screen.
     */
    static SplashActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    }

    /** First run: agree to the policy, the intro pages' login link opens the login screen. */
    static LoginActivity toLogin() throws InterruptedException {
        launch();
        // The policy dialog is shown during setup, so it is the latest dialog right after launch;
        // this needs the consent key absent, as setUp leaves it.
        ShadowDialog.getLatestDialog().findViewById(R.id.private_protocal_sure_tv).performClick();
        click(next(TransitionActivity.class), R.id.login_tv);
        return next(LoginActivity.class);
    }

    /** The phone form of the login screen: it opens when the one-key attempt fails (no SIM). */
    static LoginActivity phoneForm(LoginActivity login) {
        // oneKeyLoginUsesTheSimNumber clicks this same button with a SIM set and reaches gender
        // selection instead.
        click(login, R.id.loginByPhone);
        return login;
    }

    private static Map<String, Object> user(String phone) {
        // The backend's user row for that phone, so tests check stored results as well as screens.
        return Backend.state.find("users", "tel", phone);
    }

    @Test
    public void launchShowsThePolicyAndAgreeingLeadsThroughTheIntroPagesToLogin() throws Exception {
        SplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        try (InputStream in = app.getAssets().open("policy_config.txt")) {
            // With \A as delimiter next() returns the whole stream, and the dialog must show the
            // asset text exactly.
            String policy = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            assertEquals(policy, ((TextView) dialog.findViewById(R.id.private_protocal_tv)).getText().toString());
        }
        // Idled so the dialog is laid out before its positions and sizes are read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView agree = dialog.findViewById(R.id.private_protocal_sure_tv); // 同意 whole under the links line, on the screen
        assertTrue(HomeCoachesTest.onScreen(dialog.findViewById(R.id.dialog_config)) && HomeCoachesTest.onScreen(agree));
        // A height of at least one line plus padding means the agree text isn't clipped.
        assertTrue(agree.getHeight() >= agree.getLineHeight() + agree.getTotalPaddingTop() + agree.getTotalPaddingBottom());
        dialog.findViewById(R.id.private_protocal_sure_tv).performClick();
        assertEquals(1, MMKVUtlis.getInstance().getInt("Has_Show_Private_Protocal_Key"));
        TransitionActivity intro = next(TransitionActivity.class);
        assertTrue(splash.isFinishing());
        click(intro, R.id.login_tv);
        next(LoginActivity.class);
    }

    @Test
    public void refusingClosesTheAppAndAStoredConsentShowsTheAdvertThenLogin() throws Exception {
        SplashActivity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.private_protocal_cancel_tv).performClick();
        assertTrue(splash.isFinishing());
        // Refusing leaves the key at 0, the same as after setUp removed it.
        assertEquals(0, MMKVUtlis.getInstance().getInt("Has_Show_Private_Protocal_Key"));

        // Now with consent stored: the second launch goes to the advert screen, with its
        // AdvertisingVO extra, and then on to login.
        MMKVUtlis.getInstance().put("Has_Show_Private_Protocal_Key", 1);
        launch();
        StartPageActivity advert = next(StartPageActivity.class);
        assertTrue(advert.getIntent().hasExtra("AdvertisingVO"));
        next(LoginActivity.class);
    }

    @Test
    public void aPushTappedWhileTheAdvertShowsOpensItsTargetAfterTheAdvert() throws Exception {
        // A token for the seeded user makes the start lead to the main screen rather than login.
        MMKVUtlis.getInstance().put("ACCESSTOKEN", Backend.state.issueToken(((Number) user("13800000001").get("id")).longValue()));
        MMKVUtlis.getInstance().put("Has_Show_Private_Protocal_Key", 1);
        String push = "{\"type\":\"251\",\"orderid\":\"\",\"dynamicid\":\"\",\"dynamicType\":\"\",\"dynamicMediaType\":\"\",\"communityActivityId\":\"\"}";
        // The push travels in the jpush extra; it has to reach the main screen unchanged as
        // clickNotify after the advert.
        Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).putExtra("jpush", push)).setup();
        next(StartPageActivity.class);
        assertEquals(push, next(NewMainActivity.class).getIntent().getStringExtra("clickNotify"));
        next(AttentMessageListActivity.class); // what a push of type 251 opens
    }

    @Test
    public void smsCodeLogsANewUserInAndTheChosenGenderIsStored() throws Exception {
        String phone = "13911110001";
        LoginActivity login = phoneForm(toLogin());
        // The agreement row has to be ticked or no code is sent, as the refusal test checks.
        click(login, R.id.agreelayout);
        type(login, R.id.mEditPhone, phone);
        assertEquals("我们已将短信发送至您的手机，请注意查收", toastAfter(() -> click(login, R.id.getCodeBtn)));
        VerificationCodeActivity verify = next(VerificationCodeActivity.class);
        assertTrue(((View) verify.findViewById(R.id.backImg).getParent()).getTop() < verify.findViewById(R.id.tishi).getTop()); // back on top
        // Backend.state.smsCode reads the code the backend issued for this phone, so the test
        // types the right one.
        type(verify, R.id.mSplitEditTextView, Backend.state.smsCode(phone));
        SelectGenderActivity gender = next(SelectGenderActivity.class);
        // The token saved by the login is handed to the gender screen.
        assertEquals(MMKVUtlis.getInstance().getString("ACCESSTOKEN"), gender.getIntent().getStringExtra("token"));
        click(gender, R.id.nanBtn);
        assertTrue(gender.findViewById(R.id.nanBtn).getParent() == gender.findViewById(R.id.nanLayou)); // 男 on the box coloured for the pick
        click(gender, R.id.submitBtn);
        next(NewMainActivity.class);
        // Picking nanBtn stores gender 1 on the user row.
        assertEquals(1, ((Number) user(phone).get("gender")).intValue());
    }

    /** The phone form names its field and button, and the agreement row's links open their pages. */
    @Test
    public void thePhoneFormShowsItsWordsAndTheAgreementLinksOpenTheirPages() throws Exception {
        LoginActivity login = phoneForm(toLogin());
        TextView getCode = login.findViewById(R.id.getCodeBtn);
        assertTrue(getCode.isShown());
        assertEquals("获取验证码", getCode.getText().toString());
        assertEquals("请输入手机号", ((TextView) login.findViewById(R.id.mEditPhone)).getHint().toString());
        String[] titles = {"用户协议", "隐私协议"};
        int[] links = {R.id.toYhxy, R.id.toYsxy};
        // titles and links pair up by index: each link's text is its title in 《》 and its page
        // carries the title.
        for (int i = 0; i < links.length; i++) {
            assertEquals("《" + titles[i] + "》", ((TextView) login.findViewById(links[i])).getText().toString());
            click(login, links[i]);
            assertEquals(titles[i], next(WebViewActivity.class).getIntent().getStringExtra("activity_title"));
        }
    }

    @Test
    public void smsLoginRefusesNoAgreementAnEmptyPhoneAndAWrongCode() throws Exception {
        // Built directly, without launch, since only the form's checks matter here.
        LoginActivity login = phoneForm(Robolectric.buildActivity(LoginActivity.class).setup().get());
        type(login, R.id.mEditPhone, "13911110002");
        assertEquals("请阅读并同意ACME 用户协议、隐私协议", toastAfter(() -> click(login, R.id.getCodeBtn)));
        click(login, R.id.agreelayout);
        // Agreement now ticked, so the empty phone is the check that fails.
        type(login, R.id.mEditPhone, "");
        assertEquals("请填写手机号", toastAfter(() -> click(login, R.id.getCodeBtn)));

        type(login, R.id.mEditPhone, "13911110002");
        click(login, R.id.getCodeBtn);
        VerificationCodeActivity verify = next(VerificationCodeActivity.class);
        // A four-digit code sure to differ from the one issued.
        String wrong = Backend.state.smsCode("13911110002").equals("0000") ? "1111" : "0000";
        assertEquals("验证码错误", toastAfter(() -> type(verify, R.id.mSplitEditTextView, wrong)));
        ((com.fenlalor.app.view.inputview.SplitEditTextView) verify.findViewById(R.id.mSplitEditTextView)).setContentNumber(6);
        assertEquals("验证码错误", toastAfter(() -> type(verify, R.id.mSplitEditTextView, "123456"))); // a longer code is typed whole and sent
        // None of the failed attempts saved a token.
        assertEquals("", MMKVUtlis.getInstance().getString("ACCESSTOKEN"));
    }

    @Test
    public void aNewWeChatUserBindsAPhoneAndIsLoggedIn() throws Exception {
        // Sets the account the Wx login reads; the asserts below find the same id and nickname on
        // the bound user.
        ShareSDK.setUser("wx-open-new", "雪友", "http://img/a.png");
        LoginActivity login = toLogin();
        click(login, R.id.agreelayout);
        click(login, R.id.loginByWx);
        BindingPhoneActivity bind = next(BindingPhoneActivity.class);
        assertEquals("绑定", ((TextView) bind.findViewById(R.id.toBinding)).getText().toString());
        String phone = "13911110003";
        type(bind, R.id.editPhone, phone);
        click(bind, R.id.getCodeBtn);
        // The code is sent in the background; waits until the backend has issued it before typing
        // it.
        await(() -> Backend.state.smsCode(phone) != null);
        type(bind, R.id.editCode, Backend.state.smsCode(phone));
        click(bind, R.id.toBinding);
        next(NewMainActivity.class);
        assertEquals("wx-open-new", user(phone).get("wxUnionid"));
        assertEquals("雪友", user(phone).get("nickname"));
        // The saved user id is the bound user's row id.
        assertEquals(MMKVUtlis.getInstance().getInt("APP_USERID"), ((Number) user(phone).get("id")).intValue());
    }

    @Test
    public void oneKeyLoginUsesTheSimNumber() throws Exception {
        // With a SIM number set, loginByPhone logs in with that number through one-key login and,
        // for a new user, goes to gender selection.
        PhoneNumberAuthHelper.setSimNumber("13911110004");
        click(toLogin(), R.id.loginByPhone);
        next(SelectGenderActivity.class);
        assertEquals(MMKVUtlis.getInstance().getInt("APP_USERID"), ((Number) user("13911110004").get("id")).intValue());
    }

    @Test
    public void withATokenAgreeingOpensTheMainScreenWhichLoadsItsDataAndSwitchesTabs() throws Exception {
        MMKVUtlis.getInstance().put("ACCESSTOKEN", Backend.state.issueToken(((Number) user("13800000001").get("id")).longValue()));
        launch();
        // With a stored token, agreeing goes straight to the main screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.private_protocal_sure_tv).performClick();
        NewMainActivity main = next(NewMainActivity.class);
        assertEquals(0, main.getCurrentTab());
        // Waits for all the background loads at once: the user sig, both cached configs, the
        // voucher dialog and the application's list; the asserts below then name the one that
        // never came.
        await(() -> main.getUserSig() != null && MMKVUtlis.getInstance().getString("AppConfig").length() > 0
                && MMKVUtlis.getInstance().getString("AppConfig3").length() > 0
                && ShadowDialog.getLatestDialog() instanceof DaLiBao2022Dialog && ((MyApplication) app).getList() != null && !((MyApplication) app).getList().isEmpty());
        assertNotNull(main.getUserSig());
        assertTrue(MMKVUtlis.getInstance().getString("AppConfig").length() > 0);
        assertEquals("请自备雪具", MMKVUtlis.getInstance().getObj("AppConfig3", Config3VO.class).getClub_activity_play_note());
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the voucher pack, offered
        click(main, R.id.tabMine);
        // tabMine is tab 3 and tabCommunity tab 1; the screen opens on tab 0.
        assertEquals(3, main.getCurrentTab());
        click(main, R.id.tabCommunity);
        assertEquals(1, main.getCurrentTab());
    }

    /** An expired token gets 401 from the backend and the screen sends the user back to login. */
    @Test
    public void a401ReplyClearsTheTokenAndOpensLogin() throws Exception {
        // A token the backend never issued, so its next authorized request gets 401.
        MMKVUtlis.getInstance().put("ACCESSTOKEN", "expired-token");
        SelectGenderActivity gender = Robolectric.buildActivity(SelectGenderActivity.class).setup().get();
        // A pick is made so that submit sends a request.
        click(gender, R.id.nvBtn);
        assertEquals("账号已在其他设备登录", toastAfter(() -> click(gender, R.id.submitBtn)));
        next(LoginActivity.class);
        assertEquals("", MMKVUtlis.getInstance().getString("ACCESSTOKEN"));
    }

    /** Signed in on another device: one login screen opens, none for a screen closed before. */
    @Test
    public void aForcedLogoutOpensOneLoginNotOneForAClosedScreen() throws Exception {
        TUIKit.unInit(); // no screens of earlier tests listening
        MMKVUtlis.getInstance().put("ACCESSTOKEN", Backend.state.issueToken(((Number) user("13800000001").get("id")).longValue()));
        // This screen is created and destroyed before the logout and must not open a login.
        Robolectric.buildActivity(SelectGenderActivity.class).setup().pause().stop().destroy();
        Robolectric.buildActivity(SelectGenderActivity.class).setup();
        // Drops the intents from the two setups so only what forceOffline starts is counted.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        TUIKit.forceOffline();
        shadowOf(Looper.getMainLooper()).idle();
        int logins = 0;
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; )
            if (LoginActivity.class.getName().equals(i.getComponent().getClassName())) logins++;
        assertEquals(1, logins);
    }
}
