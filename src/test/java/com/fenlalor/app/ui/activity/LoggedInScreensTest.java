/*
 * Logs in by SMS from the launcher through StartFlowTest's helpers, then opens each tab or screen
 * of the main app against the local Backend and checks rows, stored values and on-screen layout.
 * setUp removes the listed MMKV keys so each test starts from a fresh install. smsLogin then walks
 * the login screens and waits until MyUserInfo and AppConfig3 are stored, because the later
 * screens read them. tab taps a tab, finds the visible child of mainContent and unwraps its
 * content view's context to the hosting activity, so each tab can be driven as its own Activity.
 * tearDown clears the device location that one test sets.
 */
package com.fenlalor.app.ui.activity;

import static com.fenlalor.app.ui.activity.StartFlowTest.await;
import static com.fenlalor.app.ui.activity.StartFlowTest.click;
import static com.fenlalor.app.ui.activity.StartFlowTest.next;
import static com.fenlalor.app.ui.activity.StartFlowTest.type;
import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.assertToast;
import static com.fenlalor.community.CommunityJobsTest.fragment;
import static com.fenlalor.community.CommunityJobsTest.items;
import static com.fenlalor.community.CommunityJobsTest.laidOut;
import static com.fenlalor.home.HomeCoachesTest.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.fenlalor.app.R;
import com.fenlalor.app.ui.activity.login.LoginActivity;
import com.fenlalor.app.ui.activity.main.NewMainActivity;
import com.fenlalor.app.ui.activity.mall.MailActivity;
import com.fenlalor.app.ui.activity.productorder.ProductOrdersTest;
import com.fenlalor.app.ui.activity.verifiationcode.VerificationCodeActivity;
import com.fenlalor.app.ui.fragment.practice.PracticeFragment;
import com.fenlalor.app.ui.fragment.training.TrainingActivity;
import com.fenlalor.community.ui.activity.activite.ActiviteDetailsActivity;
import com.fenlalor.community.ui.activity.activite.ActiviteSignUpTest;
import com.fenlalor.community.ui.activity.community.CommunityActivity;
import com.fenlalor.community.ui.activity.selectcity.SelectCityActivity;
import com.fenlalor.community.ui.activity.selectservice.SelectServiceActivity;
import com.fenlalor.community.ui.activity.sendactivite.SendActiviteTest;
import com.fenlalor.community.ui.activity.sendpersonaldynamic.SendPresonalDynamicActivity;
import com.fenlalor.community.ui.fragment.activitepage.ActivitePageFragment;
import com.fenlalor.community.ui.fragment.community.CommunityFragment;
import com.fenlalor.home.channel.NewChannelListActivity;
import com.fenlalor.home.newhome.NewHomePageActivity;
import com.fenlalor.net.MMKVUtlis;
import com.fenlalor.otherorder.ProductOrderListFragment;
import com.fenlalor.otherorder.ProductOrderV2Activity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import backend.Backend;

/** After an SMS login from the launcher the screens show their rows with no pull, and what the mine tab loads at start is there for the screens that read it. */
@RunWith(RobolectricTestRunner.class)
public class LoggedInScreensTest {
    /**
     * Phone numbers the tests log in with; USER's row is also looked up in the users table by tel,
     * and COACH is used only by the video post test.
     */
    private static final String USER = "13800000001", COACH = "13800000002";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        for (String key : new String[] {"Has_Show_Private_Protocal_Key", "ACCESSTOKEN", "APP_USERID", "AppConfig3", "MyUserInfo", "USER_LOGIN_TEL"})
            MMKVUtlis.getInstance().removeKey(key); // a fresh install: nothing kept from another user
    }

    /** From the launcher: the policy, the intro, the phone form and the SMS code lead to the main screen, which loads at start. */
    private static NewMainActivity smsLogin(String phone) throws InterruptedException {
        LoginActivity login = StartFlowTest.phoneForm(StartFlowTest.toLogin());
        // The agreement must be ticked before the code button is tapped.
        click(login, R.id.agreelayout);
        type(login, R.id.mEditPhone, phone);
        click(login, R.id.getCodeBtn);
        VerificationCodeActivity verify = next(VerificationCodeActivity.class);
        // Types the code the Backend recorded for this phone into the split code box; a full code
        // leads on to NewMainActivity.
        type(verify, R.id.mSplitEditTextView, Backend.state.smsCode(phone));
        NewMainActivity main = next(NewMainActivity.class);
        // Both values are fetched after the main screen starts. The mine tab, the events and the
        // other screens tested later read them, so returning before both are non-empty would race
        // those reads.
        await(() -> MMKVUtlis.getInstance().getString("MyUserInfo").length() > 0 && MMKVUtlis.getInstance().getString("AppConfig3").length() > 0);
        return main;
    }

    /** The root view of the tab shown now. */
    private static View shown(NewMainActivity main) {
        // Tabs stay as children of mainContent and only the current one is VISIBLE, so the first
        // visible child is the tab on screen.
        ViewGroup content = main.findViewById(R.id.mainContent);
        for (int i = 0; i < content.getChildCount(); i++)
            if (content.getChildAt(i).getVisibility() == View.VISIBLE) return content.getChildAt(i);
        throw new AssertionError("no tab shown");
    }

    /** Taps the tab and gives the activity its root shows. */
    private static <T extends Activity> T tab(NewMainActivity main, int tabId, Class<T> type) {
        click(main, tabId);
        // Takes the context of the first child under the tab's android.R.id.content and unwraps
        // ContextWrapper layers until it is an instance of type; if the chain reaches a context
        // that is not a wrapper first, the cast throws ClassCastException.
        Object context = ((ViewGroup) shown(main).findViewById(android.R.id.content)).getChildAt(0).getContext();
        while (!type.isInstance(context)) context = ((ContextWrapper) context).getBaseContext();
        return type.cast(context);
    }

    private static String text(View root, int id) { return ((TextView) root.findViewById(id)).getText().toString(); }

    /** The word at a child of a group: a row's caption, the word on a button. */
    private static String word(Object group, int child) { return ((TextView) ((ViewGroup) group).getChildAt(child)).getText().toString(); }

    @After
    public void tearDown() { AMapLocationClient.setDeviceLocation(null); }

    @Test
    public void theCommunityTabShowsTheFeedAndItsEventsTabTheEventsOfTheLocatedCity() throws Exception {
        // The permission and location must be in place before smsLogin, since locating happens as
        // the main screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AMapLocation here = new AMapLocation("gps"); // where the home tab locates the user at start
        here.setCity("北京");
        AMapLocationClient.setDeviceLocation(here);
        CommunityActivity community = tab(smsLogin(USER), R.id.tabCommunity, CommunityActivity.class);
        // fragment and items come from CommunityJobsTest; the await passes only once the feed
        // fragment exists and shows exactly 3 rows.
        await(() -> { CommunityFragment f = fragment(community, CommunityFragment.class); return f != null && items(f.getView(), R.id.mRecyclerView) == 3; });
        assertEquals(3, items(fragment(community, CommunityFragment.class).getView(), R.id.mRecyclerView));

        ((ViewGroup) community.findViewById(R.id.tab0)).getChildAt(3).performClick(); // 推荐 单板 双板 活动
        View events = fragment(community, ActivitePageFragment.class).requireView();
        await(() -> items(events, R.id.mRecyclerView) == 2);
        // laidOut forces a layout pass so child positions are real; child 1 is the second event
        // row.
        View row = laidOut(events.findViewById(R.id.mRecyclerView)).getChildAt(1); // both events, the cover beside the title
        // The title's container must start at or right of the cover's right edge.
        assertTrue("雪友聚会".contentEquals(((TextView) row.findViewById(R.id.title)).getText()) && ((View) row.findViewById(R.id.title).getParent()).getLeft() >= row.findViewById(R.id.imageUrl).getRight());
        events.findViewById(R.id.selectLcationLayout).performClick();
        SelectCityActivity city = next(SelectCityActivity.class);
        // defaultCityText shows the city the location gave.
        assertEquals("北京", text(city.getWindow().getDecorView(), R.id.defaultCityText)); // 当前定位城市
        await(() -> items(city.getWindow().getDecorView(), R.id.mRecyclerView) > 0);
        View first = laidOut(city.findViewById(R.id.mRecyclerView)).getChildAt(0);
        assertTrue(first.findViewById(R.id.letter).getBottom() <= first.findViewById(R.id.title).getTop()); // the letter above its cities
        // Picking the default city passes it back, and the events tab's locationCity label updates
        // to it.
        click(city, R.id.defalutCityLayout);
        await(() -> "北京".contentEquals(((TextView) events.findViewById(R.id.locationCity)).getText()));
        assertEquals("北京", text(events, R.id.locationCity));
    }

    /** 发活动 as a personal account whose real name passed asks for the club account over a dimmed screen; 去切换 opens the mine tab. */
    @Test
    public void aPersonalAccountIsAskedToSwitchToItsClubAccountToPublishAnEvent() throws Exception {
        // Set on the Backend's user row before logging in, so the state the app loads at login
        // already carries authState 2.
        Backend.state.find("users", "tel", USER).put("authState", 2);
        NewMainActivity main = smsLogin(USER);
        CommunityActivity community = tab(main, R.id.tabCommunity, CommunityActivity.class);
        community.findViewById(R.id.actionSend).performClick();
        // The send button opens a popup window whose list's child 2 is the event option.
        laidOut(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pop_sendtype_recyler)).getChildAt(2).performClick(); // 发活动
        // SendActiviteTest.prompt returns the showing dialog with these two buttons and their
        // words.
        Dialog prompt = SendActiviteTest.prompt(R.id.tv_left, "取消", R.id.tv_right, "去切换");
        assertEquals("请切换俱乐部账号发布活动哦~", text(prompt.getWindow().getDecorView(), R.id.tv_message));
        View go = prompt.findViewById(R.id.tv_right);
        // The tap is built from real touch events at the button's centre in window coordinates, so
        // it passes through the dialog's own touch dispatch rather than calling the click listener
        // directly.
        int[] at = new int[2];
        go.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) // a finger on 去切换
            prompt.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + go.getWidth() / 2f, at[1] + go.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The prompt must be gone and the main screen must have switched to tab 3.
        assertTrue(!prompt.isShowing() && main.getCurrentTab() == 3);
    }

    @Test
    public void theMineTabLoadsTheUserAtStartAndShowsIt() throws Exception {
        // Each pair is userid then followeduserid. Taking the logged-in user as id 1, one row has
        // followeduserid 1, giving fansCount 1, and two rows have userid 1, giving attentCount 2.
        long[][] follows = {{2, 1}, {1, 2}, {1, 3}}; // 教练阿山 follows 雪友小白, who follows two coaches
        for (long[] f : follows) {
            java.util.Map<String, Object> row = new java.util.LinkedHashMap<>();
            row.put("userid", f[0]);
            row.put("followeduserid", f[1]);
            Backend.state.table("follows").add(row);
        }
        NewMainActivity main = smsLogin(USER);
        assertEquals(USER, MMKVUtlis.getInstance().getString("USER_LOGIN_TEL")); // stored before the tab is chosen
        click(main, R.id.tabMine);
        View mine = shown(main);
        assertEquals("雪友小白", text(mine, R.id.userName));
        assertEquals("1", text(mine, R.id.fansCount));
        assertEquals("粉丝", ((TextView) ((ViewGroup) mine.findViewById(R.id.fansCount).getParent()).getChildAt(0)).getText().toString()); // the figure's caption beside it
        assertEquals("2", text(mine, R.id.attentCount));
        // The menu list has rows as soon as the tab shows.
        assertTrue(items(mine, R.id.mRecyclerView) > 0);
        assertTrue(mine.findViewById(R.id.mSmartRefreshLayout).findViewById(R.id.userName) != null); // the refresh layout holds the page
        assertEquals("个人主页", word(mine.findViewById(R.id.toPenseralPage), 0));
        assertEquals("更多", word(mine.findViewById(R.id.mineMoreBtn).getParent(), 1)); // the word on the more button
        androidx.recyclerview.widget.RecyclerView menu = mine.findViewById(R.id.mRecyclerView);
        // Waits until the menu has more than three children and the fourth is on screen, so the
        // first row of four has been laid out.
        await(() -> menu.getChildCount() > 3 && onScreen(menu.getChildAt(3)));
        View item = menu.getChildAt(0);
        Rect icon = new Rect(), tip = new Rect();
        item.findViewById(R.id.mine_iv).getGlobalVisibleRect(icon);
        item.findViewById(R.id.mine_tv).getGlobalVisibleRect(tip);
        assertEquals("服务认证", text(item, R.id.mine_tv));
        assertTrue(onScreen(item.findViewById(R.id.mine_tv)) && tip.top >= icon.bottom); // the first row of four on screen, each icon over its word
    }

    @Test
    public void theMallTabShowsItsTabsAndFirstProductAboveTheCartBar() throws Exception {
        MailActivity mall = tab(smsLogin(USER), R.id.tabMall, MailActivity.class);
        // A one-element array so the lambda can store the found picture, since captured locals
        // must be effectively final.
        View[] picture = new View[1]; // the first product's picture, in the first area
        // mContainer and its list may not exist yet, so each step is null-checked and the await
        // keeps polling until the first product row has its picture.
        await(() -> { View area = mall.findViewById(R.id.mContainer), list = area == null ? null : area.findViewById(R.id.mRecyclerView);
            return list != null && ((ViewGroup) list).getChildCount() > 0 && (picture[0] = ((ViewGroup) list).getChildAt(0).findViewById(R.id.cov_PdtImage)) != null; });
        Rect tabs = new Rect(), shown = new Rect(), bar = new Rect();
        mall.findViewById(R.id.magicIndicator).getGlobalVisibleRect(tabs);
        mall.findViewById(R.id.bottomLayout).getGlobalVisibleRect(bar);
        assertTrue(onScreen(mall.findViewById(R.id.magicIndicator)) && onScreen(mall.findViewById(R.id.bottomLayout)));
        // getGlobalVisibleRect returns true only if some of the picture is visible; its rectangle
        // must then lie between the tabs' bottom and the cart bar's top.
        assertTrue(picture[0].getGlobalVisibleRect(shown) && shown.top >= tabs.bottom && shown.bottom <= bar.top); // under the tabs, not under the bar
    }

    @Test
    public void theHomeTabAndAChannelListTheirCoaches() throws Exception {
        NewHomePageActivity home = tab(smsLogin(USER), R.id.tabHome, NewHomePageActivity.class);
        // The home tab lists 3 partners; item 0 of the grid opens a channel listing 2 of them.
        await(() -> home.getPartnerData().size() == 3);
        assertEquals(3, home.getPartnerData().size());
        GridView[] grid = new GridView[1];
        await(() -> (grid[0] = home.getWindow().getDecorView().findViewById(R.id.gridView)) != null && grid[0].getAdapter().getCount() > 0);
        // A null view is allowed by performItemClick; position 0 and id 0 pick the first grid
        // item.
        grid[0].performItemClick(null, 0, 0); // 单板教练
        NewChannelListActivity channel = next(NewChannelListActivity.class);
        await(() -> channel.getPartnerData().size() == 2);
        assertEquals(2, channel.getPartnerData().size());
    }

    @Test
    public void thePracticeTabListsCoaches() throws Exception {
        smsLogin(USER);
        // Built directly after login rather than reached through a tab.
        TrainingActivity training = Robolectric.buildActivity(TrainingActivity.class, new Intent(app, TrainingActivity.class)).setup().get();
        await(() -> { PracticeFragment f = fragment(training, PracticeFragment.class); return f != null && items(f.getView(), R.id.mRecyclerView) > 0; });
        assertTrue(items(fragment(training, PracticeFragment.class).getView(), R.id.mRecyclerView) > 0);
        View tab = fragment(training, PracticeFragment.class).requireView();
        androidx.recyclerview.widget.RecyclerView coaches = tab.findViewById(R.id.mRecyclerView);
        await(() -> coaches.getChildCount() > 0);
        View avatar = coaches.getChildAt(0).findViewById(R.id.receive_riv_head), name = coaches.getChildAt(0).findViewById(R.id.tv_nickname);
        Rect tabs = new Rect(), filter = new Rect(), list = new Rect(), a = new Rect(), n = new Rect();
        training.findViewById(R.id.magicIndicator).getGlobalVisibleRect(tabs);
        tab.findViewById(R.id.selectSCBtn).getGlobalVisibleRect(filter);
        coaches.getGlobalVisibleRect(list);
        avatar.getGlobalVisibleRect(a);
        name.getGlobalVisibleRect(n);
        assertTrue(onScreen(tab.findViewById(R.id.selectSCBtn)) && filter.top >= tabs.bottom && list.top >= filter.bottom); // tabs, filter bar, list
        assertTrue(onScreen(avatar) && onScreen(name) && n.left >= a.right && n.top < a.bottom); // a row: the avatar beside the name
        shadowOf(Looper.getMainLooper()).idleFor(400, java.util.concurrent.TimeUnit.MILLISECONDS); // no banners: the menu slides up
        training.findViewById(R.id.mslidingMenu).computeScroll(); // as the next frame drawn would
        assertTrue(onScreen(coaches)); // the list ends on the screen
    }

    @Test
    public void theProductOrderListShowsTheOrders() throws Exception {
        NewMainActivity main = smsLogin(USER);
        click(main, R.id.tabMine);
        shown(main).findViewById(R.id.toProductOrderList).performClick();
        ProductOrderV2Activity hub = next(ProductOrderV2Activity.class);
        // ProductOrdersTest.title finds the indicator's title with this word, and tapping it
        // switches the hub to the product order list.
        ProductOrdersTest.title(hub.findViewById(R.id.magicIndicator), "商品订单").performClick();
        // The order list must show exactly 2 rows.
        await(() -> { ProductOrderListFragment f = fragment(hub, ProductOrderListFragment.class); return f != null && items(f.getView(), R.id.mRecyclerView) == 2; });
        assertEquals(2, items(fragment(hub, ProductOrderListFragment.class).getView(), R.id.mRecyclerView));
    }

    @Test
    public void aFreshLoginSignsUpForAnEvent() throws Exception {
        smsLogin(USER);
        // Opens the event whose id is 502 on the Backend.
        ActiviteDetailsActivity event = Robolectric.buildActivity(ActiviteDetailsActivity.class,
                new Intent(app, ActiviteDetailsActivity.class).putExtra("activiteId", "502")).setup().get();
        // Sign-up needs the event's details, so it waits until they have loaded.
        await(() -> event.getActiviteInfo() != null);
        ActiviteSignUpTest.signUp(event);
        assertToast("报名成功");
    }

    @Test
    public void aFreshCoachLoginAddsAServiceToAVideoPost() throws Exception {
        smsLogin(COACH);
        SendPresonalDynamicActivity send = Robolectric.buildActivity(SendPresonalDynamicActivity.class, new Intent(app, SendPresonalDynamicActivity.class)).setup().get();
        send.findViewById(R.id.addImg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_2).performClick(); // 视频
        // The picker intent started for a result is captured so a result can be delivered to it
        // below.
        Intent picker = shadowOf(send).getNextStartedActivityForResult().intent;
        // An empty temp file stands as the video; the 1080 by 1920 size and video/mp4 type are set
        // on the LocalMedia, and PictureSelector.putIntentResult wraps it as the picker's result.
        File file = File.createTempFile("run", ".mp4");
        LocalMedia video = new LocalMedia();
        video.setPath(file.getPath());
        video.setRealPath(file.getPath());
        video.setMimeType("video/mp4");
        video.setWidth(1080);
        video.setHeight(1920);
        shadowOf(send).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(video))));
        // With a video attached, tapping skuLayout starts SelectServiceActivity for a result.
        send.findViewById(R.id.skuLayout).performClick();
        assertEquals(SelectServiceActivity.class.getName(), shadowOf(send).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
