/*
 * Robolectric tests of the shop's mine tab and the screens it leads to: settings, login,
 * favourites, user centre, nickname editing and the security-number check. setUp starts the
 * Backend and writes a logged-in user into preferences. MainActivity reads that user as it is
 * built, so a test that changes the login must write before building. Taps go either through
 * click, which calls performClick and drains the main looper, or through finger, which sends real
 * touch events to the window so scrolling and hit-testing apply. Results are read from started
 * intents, popups, toasts and the Backend's tables.
 */
package com.fenlalor.app.mvp;

import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.assertToast;
import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.waitFor;
import static com.fenlalor.home.HomeCoachesTest.onScreen;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.base.baselibrary.rxkit.RxSPTool;
import com.fenlalor.app.R;
import com.fenlalor.app.mvp.model.entity.UserBean;
import com.fenlalor.app.mvp.ui.activity.MainActivity;
import com.fenlalor.app.mvp.ui.login.LoginActivity;
import com.fenlalor.app.mvp.ui.order.OrderListActivity;
import com.fenlalor.app.mvp.ui.order.OrderTrueActivity;
import com.fenlalor.app.mvp.ui.user.AddressManagerActivity;
import com.fenlalor.app.mvp.ui.user.MyCollectionActivity;
import com.fenlalor.app.mvp.ui.user.SettingActivity;
import com.fenlalor.app.mvp.ui.user.UserCenterActivity;
import com.fenlalor.app.mvp.ui.user.UserNickActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import backend.Backend;

/** The shop's mine tab, its settings and user centre against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopMineTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        // Each pair is written as key then value; phone_zone is the prefix the mine tab shows
        // before the number.
        String[][] login = {{"user_id", "1"}, {"user_nick", "雪友小白"}, {"user_phone", "13800000001"}, {"phone_zone", "86"}, {"user_header", ""}};
        for (String[] kv : login) RxSPTool.putString(app, kv[0], kv[1]);
    }

    /**
     * performClick runs the listener at once. Idling the main looper then lets posted work, such
     * as started activities and shown popups, happen before the test looks.
     */
    private void click(android.view.View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mineTabShowsTheShopUserAndOpensMyOrders() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("currentPage", 2)).setup().get();
        assertEquals("雪友小白", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        TextView phone = main.findViewById(R.id.tv_id);
        // At first the middle four of the eleven digits show as asterisks; tapping iv_open shows
        // them in full.
        assertEquals("手机号: +86 138****0001", phone.getText().toString());
        click(main.findViewById(R.id.iv_open));
        assertEquals("手机号: +86 13800000001", phone.getText().toString());
        click(main.findViewById(R.id.ll_order_all));
        Intent orders = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), orders.getComponent().getClassName());
        // A state of -1 is the all-orders tab, the same extra ShopOrdersTest starts the list with.
        assertEquals(-1, orders.getIntExtra("state", 0));
    }

    /** A finger put down on the middle of a view of the window, moved dy px and lifted (a tap when dy is 0). */
    static void finger(View window, View at, int dy) {
        int[] p = new int[2];
        at.getLocationInWindow(p);
        // The centre of at, in window coordinates, because the events are sent to the window root
        // and hit-tested from there.
        float x = p[0] + at.getWidth() / 2f, y = p[1] + at.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 20 ms apart, each a tenth further along. With dy -450 the finger passes y-45,
        // y-90 and so on to y-450; with dy 0 the loop never runs.
        for (int i = 1; dy != 0 && i <= 10; i++) window.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        // The lift comes 220 ms after the press, at the final point. A dy of 0 is therefore a
        // press and lift in one place, and any other dy is a drag.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Drains the main looper so that clicks and scrolls posted by the touch handling have run
        // when finger returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A 320 by 470 dp mdpi screen, short enough that the address and service rows start out of
     * view.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp-mdpi")
    public void onAShortScreenTheMineTabScrollsToAddressesAndServiceAndBothOpen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("currentPage", 2)).setup().get();
        // Idled again so layout has settled before onScreen measures positions.
        shadowOf(Looper.getMainLooper()).idle();
        View address = main.findViewById(R.id.ll_address), service = main.findViewById(R.id.ll_service);
        assertFalse(onScreen(address) || onScreen(service));
        // performClick cannot scroll, so a real drag starts at the centre of contentLayout's
        // parent.
        finger(main.getWindow().getDecorView(), (View) main.findViewById(R.id.contentLayout).getParent(), -450); // the rows dragged up
        assertTrue(onScreen(address) && onScreen(service));
        finger(main.getWindow().getDecorView(), address, 0);
        assertEquals(AddressManagerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        finger(main.getWindow().getDecorView(), service, 0);
        // The service row opens a popup, not a screen; its ll_dialog panel holds the title and the
        // tv_right action.
        View panel = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_dialog);
        assertEquals("在线客服", ((TextView) panel.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(onScreen(panel.findViewById(R.id.tv_right)));
    }

    @Test
    public void loggedOutMineTabSendsEveryEntryToTheLogin() {
        // A blank user_id is read as logged out, so both entries in the loop start LoginActivity
        // instead of their own screens.
        RxSPTool.putString(app, "user_id", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("currentPage", 2)).setup().get();
        for (int id : new int[]{R.id.ll_collect, R.id.ic_setting}) {
            click(main.findViewById(id));
            assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void anSmsLoginKeepsTheUserTheMineTabShows() throws Exception {
        // All five login keys are blanked, so the tab starts logged out and only the login can
        // fill them.
        for (String key : new String[]{"user_id", "user_nick", "user_phone", "phone_zone", "user_header"}) RxSPTool.putString(app, key, "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("currentPage", 2)).setup().get();
        click(main.findViewById(R.id.ic_setting));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The login form is found by position: child 0 is the phone field, 1 the code field, 2 the
        // send-code button and 3 the login button. A reordered layout breaks this test.
        android.view.ViewGroup form = (android.view.ViewGroup) ((android.view.ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
        ((android.widget.EditText) form.getChildAt(0)).setText("13800000001");
        click(form.getChildAt(2)); // 获取验证码
        // The Backend keeps the code it sent for each phone number; the test waits until one
        // exists, then types it back.
        com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.waitFor(() -> Backend.state.smsCode("13800000001") != null);
        ((android.widget.EditText) form.getChildAt(1)).setText(Backend.state.smsCode("13800000001"));
        click(form.getChildAt(3)); // 登录
        com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.waitFor(login::isFinishing);
        assertEquals("13800000001", RxSPTool.getString(app, "user_phone"));
        // A fresh MainActivity is built because the tab reads the user from preferences while it
        // is being built.
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("currentPage", 2)).setup().get();
        assertEquals("手机号: +86 138****0001", ((TextView) main.findViewById(R.id.tv_id)).getText().toString());
        assertEquals("雪友小白", ((TextView) main.findViewById(R.id.tv_name)).getText().toString()); // the name the service chat sends too
    }

    @Test
    public void favouritesListTheGoodsTheUserKeeps() throws Exception {
        // Favourites as uid then gid: user 1 keeps good 2 and user 2 keeps good 1. The list for
        // user 1 must therefore hold one row.
        for (int[] f : new int[][]{{1, 2}, {2, 1}}) {
            Map<String, Object> row = new HashMap<>();
            row.put("uid", f[0]);
            row.put("gid", f[1]);
            Backend.state.table("shop_favorites").add(row);
        }
        MyCollectionActivity screen = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        // The list is found as the first child of the content view.
        ListView goods = (ListView) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        waitFor(() -> goods.getAdapter() != null);
        assertEquals(1, goods.getAdapter().getCount());
        // Each item is one plain string of the good's name and price.
        assertEquals("滑雪镜  ¥199.0", goods.getAdapter().getItem(0));
    }

    @Test
    public void userCentreSavesAChangedNickname() throws Exception {
        // Kept as a controller so the centre can be paused and resumed after the nickname screen
        // saves.
        ActivityController<UserCenterActivity> centre = Robolectric.buildActivity(UserCenterActivity.class, new Intent(app, UserCenterActivity.class)).setup();
        click(centre.get().findViewById(R.id.ll_nick));
        Intent edit = shadowOf(app).getNextStartedActivity();
        UserNickActivity nick = Robolectric.buildActivity(UserNickActivity.class, edit).setup().get();
        ((EditText) nick.findViewById(R.id.et_user_nick)).setText("雪道飞人");
        click(nick.findViewById(R.id.tv_user_nick_save));
        assertToast("昵称修改成功");
        // The save reaches the Backend's shop_user_info row for uid 1, which is looked up with a
        // long key.
        assertEquals("雪道飞人", Backend.state.find("shop_user_info", "uid", 1L).get("nick_name"));
        assertTrue(nick.isFinishing());
        // Pause and resume, as a return from the nickname screen would; the centre then shows the
        // saved name.
        centre.pause().resume();
        assertEquals("雪道飞人", ((TextView) centre.get().findViewById(R.id.tv_nickName)).getText().toString());
    }

    @Test
    public void userCentreKeepsAnAvatarPickedInTheGallery() throws Exception {
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class, new Intent(app, UserCenterActivity.class)).setup().get();
        // accessKeyId is private and is read by reflection; the avatar is picked only once it is
        // set.
        waitFor(() -> org.robolectric.util.ReflectionHelpers.getField(centre, "accessKeyId") != null); // the upload keys, asked for as the screen opens
        // A temp file of three known bytes is the picked image, so the upload can be compared byte
        // for byte.
        File png = File.createTempFile("avatar", ".png");
        Files.write(png.toPath(), new byte[]{7, 8, 9});
        LocalMedia m = new LocalMedia();
        m.setPath(png.getPath());
        m.setRealPath(png.getPath());
        java.lang.reflect.Field guard = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
        guard.setAccessible(true);
        // Long.MIN_VALUE / 2 puts the last click far in the past, yet the current time minus it
        // still fits in a long. Long.MIN_VALUE itself would overflow.
        guard.setLong(null, Long.MIN_VALUE / 2); // the gallery's static 800 ms double-tap guard
        centre.findViewById(R.id.fl_header).performClick();
        // The header click starts the gallery for a result. The test answers that same request
        // with RESULT_OK and a list of one LocalMedia.
        shadowOf(centre).receiveResult(shadowOf(centre).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(m))));
        assertToast("头像修改成功");
        String url = (String) Backend.state.find("shop_user_info", "uid", 1L).get("head_img_url");
        assertEquals(url, RxSPTool.getString(app, "user_header"));
        // Removing Backend.URL plus "oss/" from the saved URL leaves the key the Backend stored
        // the upload under.
        assertArrayEquals(new byte[]{7, 8, 9}, Backend.state.files.get(url.replace(Backend.URL + "oss/", ""))); // served from there
    }

    @Test
    public void blankNicknameIsRefusedAndKeepsTheOldOne() throws Exception {
        UserNickActivity nick = Robolectric.buildActivity(UserNickActivity.class).setup().get();
        ((EditText) nick.findViewById(R.id.et_user_nick)).setText("  ");
        click(nick.findViewById(R.id.tv_user_nick_save));
        assertToast("昵称不能为空");
        assertEquals("雪友小白", RxSPTool.getString(app, "user_nick"));
        // No shop_user_info row exists, so nothing was saved to the Backend.
        assertNull(Backend.state.find("shop_user_info", "uid", 1L));
    }

    @Test
    public void logoutFromSettingsClearsTheShopLogin() {
        // UserBean's id is set first so that logout can be seen clearing it to null.
        UserBean.setId("1");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.tv_login_out));
        // Logout asks for confirmation on a popup; its tv_right confirms.
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_right));
        assertEquals("", RxSPTool.getString(app, "user_id"));
        assertEquals("", RxSPTool.getString(app, "user_nick"));
        assertNull(UserBean.getId());
        assertTrue(settings.isFinishing());
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Logout returns to MainActivity on page 0, not to the mine tab.
        assertEquals(0, home.getIntExtra("currentPage", -1));
    }

    @Test
    public void orderCheckRefusesAnUnknownSecurityNumberAndCountsKnownOnes() throws Exception {
        OrderTrueActivity check = Robolectric.buildActivity(OrderTrueActivity.class).setup().get();
        // Found by position: child 0 of the root is the code field and child 1 the view that
        // submits it.
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) check.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(0)).setText("YT99999999");
        click(root.getChildAt(1));
        assertToast("防伪码不存在");
        ((EditText) root.getChildAt(0)).setText("YT00000002");
        click(root.getChildAt(1));
        // A known code is answered asynchronously, so the test waits for the started activity
        // before reading it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("YT00000002", shadowOf(app).getNextStartedActivity().getStringExtra("keyWord"));
        // The check is also counted on the Backend: order 2's select_count becomes 1.
        assertEquals(1L, ((Number) Backend.state.find("shop_orders", "id", 2).get("select_count")).longValue());
    }
}
