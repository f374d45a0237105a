/*
 * Robolectric UI tests for the club list, run against a local backend that is started before each
 * test with a logged-in user and a stored city. Each test builds the list activity from an intent
 * that carries either a title or a channel object, then waits for the rows to load. Robolectric
 * records activity starts instead of performing them, so each test reads the started intent from
 * the shadow activity and builds the next screen from it: the city picker, the search screen or
 * the club page. Most assertions rest on the backend's data of two clubs, one per city.
 */
package com.fenlalor.home.club;

import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlalor.app.R;
import com.fenlalor.bean.ChannelInfoVO;
import android.widget.TextView;
import com.fenlalor.net.MMKVUtlis;
import com.fenlalor.organization.OrganizationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.order.OrderDetailsModelImpTest;
import backend.Backend;

/** Clubs: all clubs as the community tab opens them, narrowed to a city, then a club's home page. */
@RunWith(RobolectricTestRunner.class)
public class AllClubActivityTest {
    /**
     * Application context, used as the source of every launching intent.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test, so every test starts from fresh backend data and a new login. The
     * backend must be up before the login call and before any activity starts loading.
     */
    @Before
    public void setUp() throws Exception {
        Backend.start();
        OrderDetailsModelImpTest.login("13800000001");
        MMKVUtlis.getInstance().put("location_city", "北京"); // where the location service put the user
    }

    @Test
    public void clubsOfTheChosenCityOpenTheClubHomePage() throws Exception {
        AllClubActivity a = Robolectric.buildActivity(AllClubActivity.class,
                new Intent(app, AllClubActivity.class).putExtra("title", "俱乐部")).setup().get();
        RecyclerView rows = a.findViewById(R.id.mRecyclerView);
        // The list loads asynchronously, so the test polls until both clubs are bound before it
        // compares positions.
        waitFor(() -> rows.getChildCount() == 2);
        // getLocationOnScreen fills in [x, y], so index 1 is the top edge: header[1] < list[1]
        // means the city label sits above the list.
        int[] header = new int[2], list = new int[2];
        a.findViewById(R.id.locationCity).getLocationOnScreen(header);
        rows.getLocationOnScreen(list);
        assertTrue(a.findViewById(R.id.searchBtn).isShown() && header[1] < list[1]); // the header (俱乐部, 搜索, 全部) above the list

        // The tap only records an intent, so the test reads that intent back and builds the picker
        // from it by hand.
        a.findViewById(R.id.selectLcationLayout).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(ClubSelectCityActivity.class.getName(), pick.getComponent().getClassName());
        ClubSelectCityActivity city = Robolectric.buildActivity(ClubSelectCityActivity.class, pick).setup().get();
        // The picker reports the default city back to the list activity, which is still live. The
        // list then relabels itself and reloads, so the test waits for the label first and then
        // for the row count to fall to one.
        city.findViewById(R.id.defalutCityLayout).performClick();
        waitFor(() -> "北京".contentEquals(((android.widget.TextView) a.findViewById(R.id.locationCity)).getText()));
        waitFor(() -> rows.getChildCount() == 1, 200);

        rows.getChildAt(0).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(OrganizationActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("clubID")); // the club's user: 阿山滑雪俱乐部 of 北京

        // 搜索 from the community entry (no channel) searches all clubs by a word of a club's name, not the coach 教练阿山
        SearchClubActivity search = searchOne(a, "阿山");
        RecyclerView found = search.findViewById(R.id.resaultList);
        assertEquals("阿山滑雪俱乐部", ((TextView) found.getChildAt(0).findViewById(R.id.clubname)).getText().toString());
        // After a search that matched one row, a second search whose word is in no club's name
        // must swap the list for the empty-state layout. That layout's first child holds the
        // message.
        search(search, "雾凇"); // no club's name: the search says so
        android.view.ViewGroup none = search.findViewById(R.id.nodataLayout);
        waitFor(none::isShown);
        assertEquals("没有找到相关俱乐部", ((TextView) none.getChildAt(0)).getText().toString());
        // The result list is hidden, not just emptied.
        assertTrue(!found.isShown());
    }

    @Test
    public void aCityPickedOnTheCommunitysListShowsOnlyItsClubs() throws Exception {
        AllClubActivity a = Robolectric.buildActivity(AllClubActivity.class,
                new Intent(app, AllClubActivity.class).putExtra("title", "俱乐部")).setup().get();
        RecyclerView rows = a.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows.getChildCount() == 2);
        // Posting straight onto the bus skips the picker screen, so the list itself must be
        // observing "selectCity" to refilter.
        com.jeremyliao.liveeventbus.LiveEventBus.get("selectCity").post("张家口"); // as the city picker sends it
        com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.await(() -> rows.getChildCount() == 1
                && "万龙雪场".contentEquals(((TextView) rows.getChildAt(0).findViewById(R.id.clubname)).getText()));
    }

    /** 搜索 on the list, [word] typed and searched: one club found. */
    private static SearchClubActivity searchOne(AllClubActivity a, String word) throws Exception {
        // getNextStartedActivity returns the oldest unread intent, so callers must have read every
        // intent they caused before this tap.
        a.findViewById(R.id.searchBtn).performClick();
        SearchClubActivity search = Robolectric.buildActivity(SearchClubActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        search(search, word);
        RecyclerView found = search.findViewById(R.id.resaultList);
        // The wait ends only when the count is exactly one, so a word that matches two clubs times
        // out here.
        waitFor(() -> found.getChildCount() == 1);
        return search;
    }

    private static void search(SearchClubActivity search, String word) {
        // Sets the text, then fires IME_ACTION_SEARCH on the field as the keyboard's search key
        // would, so the screen's editor-action listener runs the query. This does not wait;
        // callers poll for the result.
        android.widget.EditText key = search.findViewById(R.id.editSearch);
        key.setText(word);
        key.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void theHomesClubChannelListsClubsAndAClubPageShowsItsNameRegionAndCounts() throws Exception {
        // Passing a channel object instead of a title must still list the same two clubs.
        ChannelInfoVO channel = new ChannelInfoVO(); // the home's club channel (type 11), as its grid passes it
        channel.setId(3);
        channel.setName("俱乐部");
        channel.setType(11);
        AllClubActivity a = Robolectric.buildActivity(AllClubActivity.class, new Intent(app, AllClubActivity.class).putExtra("channel", channel)).setup().get();
        RecyclerView rows = a.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows.getChildCount() == 2);
        // Row 1 is the second club, so the test relies on the list's order.
        rows.getChildAt(1).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals("5", open.getStringExtra("clubID")); // 万龙雪场's owner

        // The region is asserted without a further wait, so it must be set no later than the club
        // name.
        OrganizationActivity club = Robolectric.buildActivity(OrganizationActivity.class, open).setup().get();
        waitFor(() -> "万龙雪场".contentEquals(((TextView) club.findViewById(R.id.userClubName)).getText()));
        assertEquals("张家口", ((TextView) club.findViewById(R.id.userRegion)).getText().toString());
        waitFor(() -> "0".contentEquals(((TextView) club.findViewById(R.id.likeNum)).getText())); // its owner is no coach: the page still loads its counts
        assertEquals("0", ((TextView) club.findViewById(R.id.fansCount)).getText().toString());
        assertEquals("0", ((TextView) club.findViewById(R.id.followNum)).getText().toString());
        assertEquals("0", ((TextView) club.findViewById(R.id.likeNum)).getText().toString());
        // The expected reportType is 3; 0 is only getIntExtra's default when the extra is missing.
        android.widget.ImageView report = club.findViewById(R.id.btnReport2); // another's club: 举报, which opens the report form for its user
        assertEquals(R.drawable.icon_v1_report, shadowOf(report.getDrawable()).getCreatedFromResId());
        report.performClick();
        Intent form = shadowOf(club).getNextStartedActivity();
        assertEquals(com.fenlalor.app.ui.activity.report.ReportActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(3, form.getIntExtra("reportType", 0));
    }

    @Test
    public void aClubFoundBySearchOpensItsPage() throws Exception {
        ChannelInfoVO channel = new ChannelInfoVO();
        channel.setId(3);
        channel.setName("俱乐部");
        channel.setType(11);
        AllClubActivity a = Robolectric.buildActivity(AllClubActivity.class, new Intent(app, AllClubActivity.class).putExtra("channel", channel)).setup().get();
        // The result row starts the club page from the search activity, so the intent is read from
        // the search activity's shadow, not from a.
        SearchClubActivity search = searchOne(a, "万龙");
        ((RecyclerView) search.findViewById(R.id.resaultList)).getChildAt(0).performClick();
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals("5", open.getStringExtra("clubID")); // the club's user, as the club list passes it
        OrganizationActivity club = Robolectric.buildActivity(OrganizationActivity.class, open).setup().get();
        com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.await(() -> "万龙雪场".contentEquals(((TextView) club.findViewById(R.id.userClubName)).getText()));
    }

    /** 分享 on a club page whose owner could not be loaded does nothing, rather than crash. */
    @Test
    public void shareOnAClubPageWhoseOwnerDidNotLoadIsIgnored() throws Exception {
        // Clears toast history, so the wait below sees only this page's failure.
        org.robolectric.shadows.ShadowToast.reset();
        OrganizationActivity club = Robolectric.buildActivity(OrganizationActivity.class,
                new Intent(app, OrganizationActivity.class).putExtra("clubID", "99")).setup().get(); // no such user
        // The share buttons are tapped only after the load has failed. The test passes if neither
        // tap throws.
        waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null); // the failure is shown
        club.findViewById(R.id.shareBtn).performClick();
        club.findViewById(R.id.btnShare2).performClick();
    }
}
