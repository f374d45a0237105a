/*
 * Runs the nearby-users map fragment inside a bare FragmentActivity against the in-process
 * Backend, with the AMap location client given a fixed device position. setUp starts Backend,
 * accepts the map SDK's privacy terms, grants the location permissions and sets the position, and
 * tearDown clears it again. Each test logs in a seed user and may give the other user an avatar or
 * a location row. It then opens the map through host or openMap and taps the type filter, a marker
 * or the user card. It checks the marker set, the labels, the Intent that was started and the page
 * that Intent opens.
 */
package com.fenlalor.app.ui.fragment.together;

import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.await;
import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.waitFor;
import static com.fenlalor.home.HomeCoachesTest.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.order.OrderDetailsModelImpTest;
import backend.Backend;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapsInitializer;
import com.fenlalor.app.R;
import com.fenlalor.app.ui.activity.new_partner.NewPartnerPage1Activity;
import com.fenlalor.app.ui.activity.personalpage.PersonalPageActivity;
import com.fenlalor.net.MMKVUtlis;

import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The map's fragment twin, hosted as a main screen would host it: nearby users as markers, the type filter, a skier's card and the pages it opens. */
@RunWith(RobolectricTestRunner.class)
public class TogetherFragmentTest {
    /**
     * Application under Robolectric, used both for the SDK setup and for reading activities
     * started through shadowOf(app).
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test, so every test begins with Backend running and the same device
     * position of 40.3, 116.9 at the named ski area.
     */
    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Both privacy calls are made before any map or location client is created, because the
        // fragment builds those clients as soon as it is added.
        MapsInitializer.updatePrivacyShow(app, true, true);
        MapsInitializer.updatePrivacyAgree(app, true);
        // Fine location is granted together with the foreground-service and background-location
        // permissions, so the fragment's permission checks pass without a dialog.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.FOREGROUND_SERVICE,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // The AOI name set here is the text the first test expects in the fragment's title, and
        // the latitude is what it expects Backend to store.
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(40.3);
        here.setLongitude(116.9);
        here.setAoiName("南山滑雪场");
        AMapLocationClient.setDeviceLocation(here);
    }

    @After
    public void tearDown() {
        // Clears the device location so that a null fix set by one test, or the default one, does
        // not carry over into the next.
        AMapLocationClient.setDeviceLocation(null);
    }

    /**
     * Gives user "user" an avatar: encodes an 8x8 ARGB bitmap as PNG, PUTs the bytes to Backend's
     * oss/avatar path and writes that URL into the user's row under the key "avataUrl" as spelled.
     * The PUT response is closed right away because only the stored file matters.
     */
    static void avatar(long user) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String url = Backend.URL + "oss/avatar/" + user + ".png";
        new OkHttpClient().newCall(new Request.Builder().url(url).put(RequestBody.create(null, png.toByteArray())).build()).execute().close();
        Backend.state.find("users", "id", user).put("avataUrl", url);
    }

    /**
     * Adds a fresh TogetherFragment to the content view of a set-up FragmentActivity. commitNow
     * makes the view exist when the method returns, so callers can call requireView at once.
     */
    private static TogetherFragment host() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TogetherFragment map = TogetherFragment.Companion.getInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, map).commitNow();
        return map;
    }

    /**
     * Hosts the map and then blocks until at least one marker is on screen, which means the
     * location upload and the nearby query have both come back.
     */
    private static TogetherFragment openMap() throws InterruptedException {
        TogetherFragment map = host();
        waitFor(() -> !map.getMMap().getMapScreenMarkers().isEmpty());
        return map;
    }

    /**
     * Depth-first search that returns the first ListView at or under v, or null when none is
     * found. The loop stops at once when v is not a ViewGroup.
     */
    static ListView listIn(View v) {
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Reads WindowManagerGlobal's private mViews list by reflection and returns its last entry,
     * the most recently added window, such as the filter popup opened just before the call. The
     * list must not be empty.
     */
    @SuppressWarnings("unchecked")
    static View latestWindow() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> all = (List<View>) views.get(global.getMethod("getInstance").invoke(null));
        return all.get(all.size() - 1);
    }

    /**
     * User 1 logs in and sees user 2, who has an avatar, as the only marker. Choosing the second
     * filter entry then leaves no markers and puts that entry's label in selectTxt.
     */
    @Test
    public void theCoachNearbyIsAMarkerAndChoosingSkiersLeavesThemOff() throws Exception {
        OrderDetailsModelImpTest.login("13800000001");
        MMKVUtlis.getInstance().put("APP_USERID", 1);
        avatar(2);
        TogetherFragment map = openMap();
        View v = map.requireView();
        assertEquals("南山滑雪场", ((TextView) v.findViewById(R.id.titleTxt)).getText().toString());
        // Backend's locations row for user 1 holds the device latitude, which shows that the
        // fragment uploaded its fix before it asked for nearby users.
        assertEquals(40.3, ((Number) Backend.state.find("locations", "userid", 1L).get("lat")).doubleValue(), 1e-9);
        assertEquals(1, map.getMMap().getMapScreenMarkers().size());

        // Opening the filter shows a popup window, and latestWindow plus listIn reach its list
        // without a view id.
        v.findViewById(R.id.selectLayout).performClick();
        listIn(latestWindow()).performItemClick(null, 1, 0); // 雪友
        // The markers are cleared only after the filtered query answers, so the test polls before
        // it asserts.
        waitFor(() -> map.getMMap().getMapScreenMarkers().isEmpty());
        assertTrue(map.getMMap().getMapScreenMarkers().isEmpty());
        assertEquals("雪友", ((TextView) v.findViewById(R.id.selectTxt)).getText().toString());
    }

    @Test
    public void aSkiersCardOpensTheirUserPage() throws Exception {
        // Here user 2 looks and user 1 is the nearby user, so a locations row for user 1 is added
        // by hand just beside the device position.
        OrderDetailsModelImpTest.login("13800000002"); // the coach looks around; 雪友小白 skis nearby
        MMKVUtlis.getInstance().put("APP_USERID", 2);
        avatar(1);
        Map<String, Object> at = new LinkedHashMap<>();
        at.put("userid", 1);
        at.put("lat", 40.29);
        at.put("lng", 116.91);
        // The "show" flag is set true so that Backend returns this row to the nearby query.
        at.put("show", true);
        Backend.state.table("locations").add(at);
        TogetherFragment map = openMap();
        View v = map.requireView();
        // With only user 1 near, marker 0 is theirs, and the click fills and shows the business
        // card.
        map.getMMap().performMarkerClick(map.getMMap().getMapScreenMarkers().get(0));
        waitFor(() -> v.findViewById(R.id.userBusinessCardLayout).getVisibility() == View.VISIBLE);
        assertEquals("雪友小白", ((TextView) v.findViewById(R.id.userName)).getText().toString());

        v.findViewById(R.id.userBusinessCardLayout).performClick();
        // The card click starts PersonalPageActivity with extra PID equal to user 1's id. That
        // Intent is then used to build the page for real.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(PersonalPageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("PID", 0));
        PersonalPageActivity page = Robolectric.buildActivity(PersonalPageActivity.class, open).setup().get();
        // The page must hold the user info before the share action can build its dialog.
        waitFor(() -> page.getUserinfo() != null);
        page.findViewById(R.id.actionShare).performClick(); // 分享
        await(() -> page.getShareDialog() != null && page.getShareDialog().isShowing());
    }

    /**
     * A 320 x 470 dp mdpi screen keeps the row-height limits below in pixels: 470 / 3 = 156 and
     * 470 / 2 = 235.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp-mdpi")
    public void aCoachsCardOpensTheCoachPageWithShortServiceAndPostRowsTabsThatScrollItAndSharing() throws Exception {
        OrderDetailsModelImpTest.login("13800000001");
        MMKVUtlis.getInstance().put("APP_USERID", 1);
        avatar(2);
        TogetherFragment map = openMap();
        View v = map.requireView();
        map.getMMap().performMarkerClick(map.getMMap().getMapScreenMarkers().get(0));
        waitFor(() -> v.findViewById(R.id.userBusinessCardLayout).getVisibility() == View.VISIBLE);
        v.findViewById(R.id.userBusinessCardLayout).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        // User 2 is a coach, so the card opens NewPartnerPage1Activity rather than the personal
        // page.
        assertEquals(NewPartnerPage1Activity.class.getName(), open.getComponent().getClassName());
        NewPartnerPage1Activity page = Robolectric.buildActivity(NewPartnerPage1Activity.class, open).setup().get();
        // The three first-height getters are the scroll offsets of the page's sections, and all
        // three are non-zero only once header, services and reviews have been laid out.
        waitFor(() -> page.getFirstHeight() > 0 && page.getFirstHeight2() > 0 && page.getFirstHeight3() > 0); // header, services and reviews laid out
        // the first service row as now bound: the page rebinds its sections when the dynamics come in
        java.util.function.Supplier<View> row = () -> ((ListView) page.findViewById(R.id.mPartenterServiceRecyclerView)).getChildAt(0);
        // The first service row must be laid out but shorter than a third of the screen, which is
        // under 156 px at mdpi.
        assertTrue(row.get().getHeight() > 0 && row.get().getHeight() < 470 / 3); // 单板一对一, its intro, 300元/小时 and 预约
        // The review row is row 0 of the inner list inside child 2 of the outer list, and the post
        // row is row 0 of the inner list inside child 3.
        View review = ((ViewGroup) ((ListView) page.findViewById(R.id.mRecyclerView)).getChildAt(2)).<ListView>findViewById(R.id.mPartenterServiceRecyclerView).getChildAt(0);
        assertTrue(review.getHeight() > 0 && review.getHeight() < 470 / 2); // 评价: avatar, name, date, stars, 评分4 and 很耐心; the unbound twins add no blank rows
        java.util.function.Supplier<View> post = () -> ((ViewGroup) ((ListView) page.findViewById(R.id.mRecyclerView)).getChildAt(3)).<ListView>findViewById(R.id.mPartenterServiceRecyclerView).getChildAt(0);
        waitFor(() -> post.get() != null && post.get().getHeight() > 0);
        assertTrue(post.get().getHeight() < 200); // 动态: date and time, the cover beside 重心在外脚, the likes; the unbound twins add no blank rows
        ScrollView scroll = page.findViewById(R.id.mScrollView);
        // Scrolling by the full child height moves to the bottom, and idling the looper lets the
        // scroll listener show the section tabs.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight()); // to the end: the section tabs show
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup tabs = page.findViewById(R.id.tab0);
        // At the bottom the tabs are visible and the first service row is off screen, so the tab
        // tap below has something to scroll back to.
        assertTrue(tabs.isShown() && !onScreen(row.get()));
        tabs.getChildAt(1).performClick(); // 陪练服务
        // The services tab must scroll to exactly getFirstHeight and bring the service row back on
        // screen.
        await(() -> scroll.getScrollY() == page.getFirstHeight() && onScreen(row.get()));
        page.findViewById(R.id.btnShare2).performClick(); // 分享
        await(() -> page.getShareDialog() != null && page.getShareDialog().isShowing());
    }

    @Test
    public void beforeAFixTheListFormIsRefused() throws Exception {
        OrderDetailsModelImpTest.login("13800000001");
        // Clearing the device location before hosting means the first location answer is an error,
        // so no fix is ever stored.
        AMapLocationClient.setDeviceLocation(null); // no position yet: the location answer is an error, not a fix
        TogetherFragment map = host();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // With no fix, actionBtn must only show the "locating" toast and must neither start an
        // activity nor load markers.
        map.requireView().findViewById(R.id.actionBtn).performClick();
        waitFor(() -> ShadowToast.showedToast("定位中，请稍后"));
        assertTrue(ShadowToast.showedToast("定位中，请稍后"));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(map.getMMap().getMapScreenMarkers().isEmpty());
    }
}
