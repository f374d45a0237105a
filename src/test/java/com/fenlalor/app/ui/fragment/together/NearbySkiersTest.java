/*
 * Tests the nearby-skiers map, its list form, the place picker and the reverse-geocode error path
 * against the in-process Backend. setUp logs in user 1 and loads coach 2's avatar. It gives the
 * map SDK its privacy consent, grants fine location and sets a static device position at 40.3,
 * 116.9 named 南山滑雪场, which tearDown clears. openMap starts the map screen and waits until a marker
 * is drawn. The tests go from a marker to the coach's card and then the list form. They also cover
 * the type filter, picking fields in the list form, hiding and showing oneself, asking for the
 * permission, and geocode failures.
 */
package com.fenlalor.app.ui.fragment.together;

import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.waitFor;
import static com.fenlalor.home.HomeCoachesTest.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.order.OrderDetailsModelImpTest;
import backend.Backend;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.Marker;
import com.fenlalor.app.R;
import com.fenlalor.app.ui.activity.field.SelectorFieldActivity;
import com.fenlalor.app.ui.activity.selectlocation.SelectLocationActivity;
import com.fenlalor.app.ui.activity.userlist.UserListActivity;
import com.fenlalor.mapsdk.ui.OnLocationGetListener;
import com.fenlalor.mapsdk.ui.RegeocodeTask;
import com.fenlalor.net.MMKVUtlis;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Nearby skiers: the map of users around my position, a user's card, the list form and the type filter. */
@RunWith(RobolectricTestRunner.class)
public class NearbySkiersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        OrderDetailsModelImpTest.login("13800000001");
        MMKVUtlis.getInstance().put("APP_USERID", 1);
        // The marker is drawn from this avatar, so openMap's wait for a marker depends on it.
        TogetherFragmentTest.avatar(2); // 教练阿山's avatar, which the map draws as the marker
        MapsInitializer.updatePrivacyShow(app, true, true); // the consent the splash asks for
        // Set before any map screen is built; the SDK needs both the privacy show and agree calls.
        MapsInitializer.updatePrivacyAgree(app, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(40.3);
        here.setLongitude(116.9);
        here.setAoiName("南山滑雪场");
        // The position is static and seen by every location client in the test, hence the reset in
        // tearDown.
        AMapLocationClient.setDeviceLocation(here);
    }

    @After
    public void tearDown() {
        AMapLocationClient.setDeviceLocation(null); // the device has no position unless a test gives it one
    }

    private static TogetherActivity openMap() throws InterruptedException {
        TogetherActivity map = Robolectric.buildActivity(TogetherActivity.class).setup().get();
        // The first marker means location, upload and the nearby query have all completed.
        waitFor(() -> !map.getAMap().getMapScreenMarkers().isEmpty());
        return map;
    }

    @Test
    public void theMapShowsTheCoachNearbyWithTheirCardAndTheListFormListsThem() throws Exception {
        TogetherActivity map = openMap();
        assertEquals("南山滑雪场", ((TextView) map.findViewById(R.id.titleTxt)).getText().toString());
        // The map stored user 1's position in the backend: lat 40.3, compared to within 1e-9.
        assertEquals(40.3, ((Number) Backend.state.find("locations", "userid", 1L).get("lat")).doubleValue(), 1e-9);
        Marker coach = map.getAMap().getMapScreenMarkers().get(0);
        map.getAMap().performMarkerClick(coach);
        waitFor(() -> map.findViewById(R.id.userBusinessCardLayout).getVisibility() == View.VISIBLE);
        assertEquals("教练阿山", ((TextView) map.findViewById(R.id.userName)).getText().toString());
        // Idling lets layout settle, so the map, the card and the yueta button can be checked for
        // being on screen together.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(onScreen(map.findViewById(R.id.texturemapview)) && onScreen(map.findViewById(R.id.userBusinessCardLayout)) && onScreen(map.findViewById(R.id.yueta)));

        map.findViewById(R.id.actionBtn).performClick();
        // The list screen's intent is recorded on the application shadow, not on the map activity.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(UserListActivity.class.getName(), open.getComponent().getClassName());
        UserListActivity list = Robolectric.buildActivity(UserListActivity.class, open).setup().get();
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        // Waits for both the adapter count and a laid-out child, since the row is read next.
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        assertTrue(onScreen(list.findViewById(R.id.magic_indicator1)) && onScreen(rows) && onScreen(rows.getChildAt(0))); // tabs, then the list
        assertEquals("教练阿山", ((TextView) com.fenlalor.app.ui.activity.mall.MallShoppingTest.row(rows, 0).findViewById(R.id.nickname)).getText().toString());
    }

    @Test
    public void choosingSkiersLeavesTheCoachOffTheMap() throws Exception {
        TogetherActivity map = openMap();
        map.findViewById(R.id.selectLayout).performClick();
        ListView types = TogetherFragmentTest.listIn(TogetherFragmentTest.latestWindow());
        // Position 1 of the type list is 雪友; the coach is not one, so every marker is removed.
        types.performItemClick(null, 1, 0); // 雪友
        waitFor(() -> map.getAMap().getMapScreenMarkers().isEmpty());
        assertTrue(map.getAMap().getMapScreenMarkers().isEmpty());
        assertEquals("雪友", ((TextView) map.findViewById(R.id.selectTxt)).getText().toString());
    }

    @Test
    public void pickingAFarFieldInTheListFormListsWhoIsNearThatField() throws Exception {
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(40.3);
        here.setLongitude(116.9);
        UserListActivity list = Robolectric.buildActivity(UserListActivity.class,
                new Intent(app, UserListActivity.class).putExtra("Loacation", here)).setup().get();
        waitFor(() -> list.getList().size() == 1);
        list.findViewById(R.id.selectField).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectorFieldActivity.class.getName(), open.getComponent().getClassName());
        SelectorFieldActivity fields = Robolectric.buildActivity(SelectorFieldActivity.class, open).setup().get();
        RecyclerView hot = fields.findViewById(R.id.mHotFieldListView);
        // Two hot fields, with 南山滑雪场 first and 万龙滑雪场 second.
        waitFor(() -> hot.getChildCount() == 2); // the fields coaches teach at, most coaches first
        assertEquals("南山滑雪场", ((TextView) hot.getChildAt(0).findViewById(R.id.fieldName)).getText().toString());
        // Picking the far field retitles the list, closes the field picker and leaves nobody near
        // it.
        hot.getChildAt(1).performClick(); // 万龙滑雪场, 130 km from the coach
        waitFor(() -> "万龙滑雪场".equals(((TextView) list.findViewById(R.id.titleText)).getText().toString()));
        assertTrue(fields.isFinishing());
        waitFor(() -> list.getList().isEmpty());
        assertTrue(list.getList().isEmpty());
    }

    @Test
    public void withoutALocationTheListFormListsWhoIsNearAPickedField() throws Exception {
        // No position extra is given, so only a picked field can fill the list.
        UserListActivity list = Robolectric.buildActivity(UserListActivity.class, new Intent(app, UserListActivity.class)).setup().get();
        list.findViewById(R.id.selectField).performClick();
        SelectorFieldActivity fields = Robolectric.buildActivity(SelectorFieldActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView hot = fields.findViewById(R.id.mHotFieldListView);
        waitFor(() -> hot.getChildCount() == 2);
        hot.getChildAt(0).performClick(); // 南山滑雪场, where the coach is
        waitFor(() -> list.getList().size() == 1);
        assertEquals(1, list.getList().size());
    }

    @Test
    public void thePlacePickerOffersNotShowingAPlace() throws Exception {
        // as ChatFragment opens it for a location message; 不展示位置 heads the nearby places, picked until another is
        Intent open = new Intent().setClassName(app, "com.fenlalor.app.ui.activity.selectlocation.SelectLocationActivity");
        Activity picker = Robolectric.buildActivity(SelectLocationActivity.class, open).setup().get();
        RecyclerView places = picker.findViewById(R.id.mRecyclerView);
        // Three rows, with 不展示位置 heading the nearby places as the comment above describes.
        waitFor(() -> places.getChildCount() == 3);
        assertEquals(3, places.getChildCount());
        // Sending without choosing a row returns 不展示位置 as the message and no location parcel.
        picker.findViewById(R.id.actionSend).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("不展示位置", shadowOf(picker).getResultIntent().getStringExtra("message"));
        assertNull(shadowOf(picker).getResultIntent().getParcelableExtra("location"));
    }

    @Test
    public void hidingMyselfIsKeptAndShowingAgainToo() throws Exception {
        TogetherActivity map = openMap();
        TextView toggle = map.findViewById(R.id.userXianshi);
        // 隐藏 is the action offered while the user is visible; each tap flips the backend's show
        // flag and the caption.
        waitFor(() -> "隐藏".equals(toggle.getText().toString()));
        toggle.performClick();
        waitFor(() -> "显示".equals(toggle.getText().toString()));
        assertEquals(false, Backend.state.find("locations", "userid", 1L).get("show"));
        toggle.performClick();
        waitFor(() -> "隐藏".equals(toggle.getText().toString()));
        assertEquals(true, Backend.state.find("locations", "userid", 1L).get("show"));
    }

    @Test
    public void withoutTheLocationPermissionTheMapAsksForItBeforeLocating() throws Exception {
        // Denied here after setUp granted it, so this test starts without the permission.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TogetherActivity map = Robolectric.buildActivity(TogetherActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the location answer: error 12, no permission
        assertEquals(View.VISIBLE, map.findViewById(R.id.togetherEmptView).getVisibility());
        android.view.ViewGroup empty = map.findViewById(R.id.togetherEmptView); // what it asks for, and the button
        // The empty view must show a non-empty prompt in its first child, with the permission
        // button on screen.
        assertTrue(onScreen(empty) && ((TextView) empty.getChildAt(0)).length() > 0 && onScreen(map.findViewById(R.id.getPermissions)));
        assertTrue(map.getAMap().getMapScreenMarkers().isEmpty());
        map.findViewById(R.id.getPermissions).performClick();
        // The first tap only requests the permission and does not locate.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(map).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With the permission granted, a second tap locates, a marker appears and the empty view
        // goes.
        map.findViewById(R.id.getPermissions).performClick();
        waitFor(() -> !map.getAMap().getMapScreenMarkers().isEmpty());
        assertEquals(View.GONE, map.findViewById(R.id.togetherEmptView).getVisibility());
    }

    @Test
    public void aReverseGeocodeThatFailsOrFindsNoAddressIsReportedAsAnError() {
        RegeocodeTask task = new RegeocodeTask(app);
        List<String> calls = new ArrayList<>();
        task.setOnLocationGetListener((OnLocationGetListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{OnLocationGetListener.class}, (proxy, method, args) -> { calls.add(method.getName()); return null; }));
        task.onRegeocodeSearched(null, 1806); // the search SDK's answer when the connection fails
        task.onRegeocodeSearched(null, 1000); // success, but no result
        // Each of the two answers produces exactly one onRegecodeGetError, with no success call.
        assertEquals(Arrays.asList("onRegecodeGetError", "onRegecodeGetError"), calls);
    }
}
