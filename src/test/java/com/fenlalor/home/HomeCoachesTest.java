/*
 * Robolectric tests that drive the home tab, a channel's coach list with its filter panel and
 * field picker, both search screens, a coach's page, reviews and a service's detail against the
 * backend that Backend.start() brings up before each test. Each test builds an activity with
 * setup(), then polls with waitFor until the data loaded over HTTP has reached the views, because
 * loads finish on other threads and post back to the paused main looper. Tests then click or touch
 * views and check started intents, on-screen geometry, MediaPlayer state, dialogs and toasts. The
 * helpers share no state: login stores a token under ACCESSTOKEN, row forces a tall layout so list
 * positions exist, and channel opens a loaded type-1 channel.
 */
package com.fenlalor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.MapsInitializer;
import com.fenlalor.app.R;
import com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivity;
import com.fenlalor.app.ui.activity.evaluate.EvaluateActivity;
import com.fenlalor.app.ui.activity.evaluate.EvaluateAdapter;
import com.fenlalor.app.ui.activity.search.SearchActivity;
import com.fenlalor.app.ui.fragment.training.TrainingActivity;
import com.fenlalor.bean.ChannelInfoVO;
import com.fenlalor.coachserice.CoachSerciceDetailActivity;
import com.fenlalor.home.channel.ChannelSearchActivity;
import com.fenlalor.home.channel.NewChannelListActivity;
import com.fenlalor.home.course.CourseBookingTest;
import com.fenlalor.home.newhome.NewHomePageActivity;
import com.fenlalor.net.MMKVUtlis;
import com.fenlalor.partner.partner_page.PartnerPageV2Activity;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Home and coaches: the home tab, a channel's coach list with its filters, search, a coach's page and service. */
@RunWith(RobolectricTestRunner.class)
public class HomeCoachesTest {
    @Before
    public void setUp() throws Exception {
        // Runs before every test, so the backend at Backend.URL answers before any activity built
        // later issues its first request.
        Backend.start();
        // What SplashActivity does once the user agreed to the privacy notice.
        MapsInitializer.updatePrivacyAgree(RuntimeEnvironment.getApplication(), true);
        MapsInitializer.updatePrivacyShow(RuntimeEnvironment.getApplication(), true, true);
    }

    /**
     * Polls done until it returns true, for up to 1200 rounds; at 25 ms of real sleep per round
     * that is 30 s of wall time before giving up. Because done is called again on every round, a
     * condition with a side effect, such as a performClick, repeats that effect until it succeeds.
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        // done is checked before each round, so a condition that is already true on entry costs no
        // sleep.
        for (int i = 0; i < 1200 && !done.call(); i++) { // up to 30 s on a busy machine
            // The real sleep lets network threads progress; the looper call below then runs what
            // they posted back.
            Thread.sleep(25);
            // Advances the paused main looper's clock by 25 ms, running posted callbacks and any
            // delayed runnables that fall due in that time.
            shadowOf(Looper.getMainLooper()).idleFor(25, TimeUnit.MILLISECONDS);
        }
        // The condition is evaluated once more here; if it is still false after the last round,
        // the test fails at this line.
        assertTrue(done.call());
    }

    /** Shown, laid out with a size and wholly on the screen. */
    public static boolean onScreen(View v) {
        // getGlobalVisibleRect fills r with the visible part of the view in window coordinates.
        Rect r = new Rect();
        // Matching r's size to the view's own size rejects clipping by a parent or the window
        // edge: a 100x50 view with 10 px cut off gives a 100x40 rect and fails. The height check
        // rejects views laid out at zero height.
        return v.isShown() && v.getGlobalVisibleRect(r) && r.height() > 0 && r.width() == v.getWidth() && r.height() == v.getHeight();
    }

    /** The row at position of a list laid out on a tall screen. */
    static View row(RecyclerView list, int position) {
        // Measures with EXACTLY specs so the list is 1080 px wide and 4000 px tall, whatever its
        // parent gives it, and the layout manager then binds rows down to 4000 px.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // findViewByPosition returns null for a position that was not laid out, so a position
        // beyond what fits in 4000 px would make the caller's click throw.
        return list.getLayoutManager().findViewByPosition(position);
    }

    static Intent nextStarted() {
        // ShadowApplication removes the intent it returns, so each call yields the next activity
        // start in order, or null once none are left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Logs the phone's user in as the login screen does and keeps the token where HttpUtils reads it. */
    static void login(String phone) throws Exception {
        // A fresh OkHttpClient per call; the token is the only thing kept afterwards.
        OkHttpClient client = new OkHttpClient();
        // Asks the backend to issue a code for the phone; the body is not read and the response is
        // closed at once.
        client.newCall(new Request.Builder().url(Backend.URL + "common/sms?phone=" + phone).build()).execute().close();
        // Backend.state.smsCode reads the code the backend stored for this phone, so the login
        // needs no SMS.
        String url = Backend.URL + "login/phone?phone=" + phone + "&phoneCode=" + Backend.state.smsCode(phone);
        // POSTs an empty body with no media type; try-with-resources closes the response after its
        // body is read.
        try (Response r = client.newCall(new Request.Builder().url(url).post(RequestBody.create(null, new byte[0])).build()).execute()) {
            // The token is read from data.token of the JSON reply and stored under ACCESSTOKEN,
            // ahead of any activity that sends authenticated requests.
            MMKVUtlis.getInstance().put("ACCESSTOKEN", JsonParser.parseString(r.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("token").getAsString());
        }
    }

    @Test
    public void homeTabListsCoachesAndTappingOneOpensTheirPage() throws Exception {
        // NewMainActivity hosts its home tab as Intent(this, NewHomePageActivity.class).
        NewHomePageActivity home = Robolectric.buildActivity(NewHomePageActivity.class).setup().get();
        // Waits until the coach list and the sort tips have both loaded: three coaches and four
        // tips.
        waitFor(() -> home.getPartnerData().size() == 3 && home.getTipsList().size() == 4);
        // row() lays the list out first, so the first coach's row exists before it is clicked.
        row(home.findViewById(R.id.partnerListView), 0).performClick();
        Intent next = nextStarted();
        assertEquals(PartnerPageV2Activity.class.getName(), next.getComponent().getClassName());
        // getIntExtra falls back to 0 when the extra is absent or not an int, so 0 would mean no
        // usable coach id was sent.
        assertEquals(2, next.getIntExtra("partnerId", 0));
    }

    @Test
    public void aSecondSortTipReplacesTheFirst() throws Exception {
        NewHomePageActivity home = Robolectric.buildActivity(NewHomePageActivity.class).setup().get();
        waitFor(() -> home.getPartnerData().size() == 3 && home.getTipsList().size() == 4);
        RecyclerView tips = home.findViewById(R.id.recyclerView);
        // After the price sort, the wait below expects 双板小林 first.
        row(tips, 1).performClick(); // 价格最低
        waitFor(() -> home.getPartnerData().size() == 3 && "双板小林".equals(home.getPartnerData().get(0).getNickname()));
        // The wait below expects the rating order, with 教练阿山 first and 单板阿雪 second; if the earlier
        // price tip still applied, the order would differ.
        row(tips, 2).performClick(); // 评分优先: 4.9, 4.8, 4.6
        // The size check also guards that sorting neither dropped nor added coaches.
        waitFor(() -> home.getPartnerData().size() == 3 && "教练阿山".equals(home.getPartnerData().get(0).getNickname())
                && "单板阿雪".equals(home.getPartnerData().get(1).getNickname()));
    }

    @Test
    public void aCoachsVoiceIntroPlaysOnTheHomeListAndOnTheirPage() throws Exception {
        String clip = Backend.URL + "oss/voice/101.mp3"; // 教练阿山's 8-second intro, which the stand-in holds
        // Registers the clip's URL with ShadowMediaPlayer: an 8000 ms duration and a 0 ms
        // preparation delay, so preparing completes at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(8000, 0)); // what a decoder reads of it
        // A one-element array lets the lambda below store the player; each MediaPlayer the app
        // creates overwrites it, so it holds the latest one.
        MediaPlayer[] player = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = mp);
        NewHomePageActivity home = Robolectric.buildActivity(NewHomePageActivity.class).setup().get();
        RecyclerView coaches = home.findViewById(R.id.partnerListView);
        waitFor(() -> home.getPartnerData().size() == 3);
        // Clicks the voice pill of the first coach row, not the row itself, which would open the
        // coach's page.
        row(coaches, 0).findViewById(R.id.rl_partner_voice_root).performClick();
        waitFor(() -> player[0] != null && player[0].isPlaying());
        // getCreatedFromResId gives the resource the shown drawable came from; the pause icon
        // means the row shows the clip as playing.
        assertEquals(R.drawable.icon_v1_list_pause, shadowOf(((ImageView) row(coaches, 0).findViewById(R.id.iv_play_v1)).getDrawable()).getCreatedFromResId());

        // Cleared so the next wait only passes on a player created by the coach page, not the one
        // left from the home list.
        player[0] = null;
        PartnerPageV2Activity page = Robolectric.buildActivity(PartnerPageV2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), PartnerPageV2Activity.class).putExtra("partnerId", 2)).setup().get();
        waitFor(() -> "教练阿山".equals(((TextView) page.findViewById(R.id.userName)).getText().toString()));
        page.findViewById(R.id.userAudioLayout).performClick();
        waitFor(() -> player[0] != null && player[0].isPlaying());
        assertEquals(R.drawable.icon_v1_list_pause, shadowOf(((ImageView) page.findViewById(R.id.onPlayBtn)).getDrawable()).getCreatedFromResId());
        // Playback passed without the toast that reports a damaged audio file.
        assertTrue(!ShadowToast.showedToast("此音频文件已损坏"));
    }

    @Test
    public void aSecondTapStopsTheVoiceOfASearchRecommendationAndOfAUsersPage() throws Exception {
        // Done before the activity is built, so the token is already stored when setup() starts
        // the screen's first loads.
        login("13800000001");
        String clip = Backend.URL + "oss/voice/101.mp3"; // 教练阿山's intro
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(8000, 0));
        MediaPlayer[] player = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = mp);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView recommended = search.findViewById(R.id.mRecyclerViewRec);
        // Three recommendations must be loaded before the first row can be clicked.
        waitFor(() -> recommended.getAdapter().getItemCount() == 3);
        row(recommended, 0).findViewById(R.id.rl_audio).performClick(); // 为你推荐's first row: 教练阿山
        waitFor(() -> player[0] != null && player[0].isPlaying());
        // The row's play icon lives in the view with id avatarView; it shows pause while playing.
        assertEquals(R.drawable.icon_v1_list_pause, shadowOf(((ImageView) row(recommended, 0).findViewById(R.id.avatarView)).getDrawable()).getCreatedFromResId()); // ‖
        row(recommended, 0).findViewById(R.id.rl_audio).performClick();
        // Checked right after the click with no wait, so the stop must happen during the click
        // itself; PAUSED or STOPPED both pass.
        assertTrue(shadowOf(player[0]).getState() != ShadowMediaPlayer.State.STARTED);
        // row() lays the list out again, so the rebound row shows the play icon once more.
        assertEquals(R.drawable.icon_v1_audio_play, shadowOf(((ImageView) row(recommended, 0).findViewById(R.id.avatarView)).getDrawable()).getCreatedFromResId());

        player[0] = null;
        com.fenlalor.personal.PersonalPageNewActivity page = Robolectric.buildActivity(com.fenlalor.personal.PersonalPageNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.fenlalor.personal.PersonalPageNewActivity.class).putExtra("partnerId", "2")).setup().get();
        waitFor(() -> "教练阿山".equals(((TextView) page.findViewById(R.id.userName)).getText().toString()));
        page.findViewById(R.id.userAudioLayout).performClick();
        waitFor(() -> player[0] != null && player[0].isPlaying());
        page.findViewById(R.id.userAudioLayout).performClick();
        // A second tap on the page's voice layout stops it, as on the search row.
        assertTrue(shadowOf(player[0]).getState() != ShadowMediaPlayer.State.STARTED);
    }

    @Test
    public void homeTabStacksChannelsThenTheFilterBarThenTheCoachListWithoutOverlap() throws Exception {
        NewHomePageActivity home = Robolectric.buildActivity(NewHomePageActivity.class).setup().get();
        ViewPager channels = home.findViewById(R.id.channelViewPager);
        RecyclerView coaches = home.findViewById(R.id.partnerListView);
        // Geometry is only meaningful once the pager has an adapter and the coach list has laid
        // out rows.
        waitFor(() -> home.getPartnerData().size() == 3 && channels.getAdapter() != null && coaches.getChildCount() > 0);
        assertTrue(channels.getChildAt(0) instanceof GridView); // the channel page itself, added to the pager without a parent
        Rect pager = new Rect(), bar = new Rect(), list = new Rect();
        channels.getGlobalVisibleRect(pager);
        home.findViewById(R.id.linearLayout2).getGlobalVisibleRect(bar);
        coaches.getGlobalVisibleRect(list);
        // Checks the vertical order pager, filter bar, coach list, with no overlap between them,
        // and a list taller than the bar.
        assertTrue(pager.bottom <= bar.top && bar.bottom <= list.top && list.height() > bar.height());
        View row = coaches.getChildAt(0); // the avatar beside the name, tag and price
        Rect avatar = new Rect(), name = new Rect();
        row.findViewById(R.id.iv_partner_itemImg).getGlobalVisibleRect(avatar);
        row.findViewById(R.id.tv_partner_displayName).getGlobalVisibleRect(name);
        // The name starts right of the avatar and its top lies above the avatar's bottom, so the
        // two share a line; the row and price must be fully visible.
        assertTrue(onScreen(row) && name.left >= avatar.right && name.top < avatar.bottom && onScreen(row.findViewById(R.id.tv_partner_price)));
        RecyclerView tips = home.findViewById(R.id.recyclerView); // the sort tips side by side
        // The second tip starts at or after the first tip's right edge, which means the tips are
        // laid out horizontally.
        assertTrue(tips.getChildCount() > 1 && tips.getChildAt(1).getLeft() >= tips.getChildAt(0).getRight());
        View opener = home.findViewById(R.id.imageView10);
        // The filter opener's parent holds the 筛选 label as its first child.
        assertTrue(onScreen(opener) && "筛选".contentEquals(((TextView) ((ViewGroup) opener.getParent()).getChildAt(0)).getText()));
    }

    /**
     * Builds the channel the home grid would pass, opens its list and waits until it is idle. The
     * channel has two coaches and three filter groups, and the refresh layout is back in
     * RefreshState.None, so callers never start while a refresh is still running.
     */
    private static NewChannelListActivity channel() throws Exception {
        ChannelInfoVO channel = new ChannelInfoVO();
        channel.setId(1);
        channel.setName("单板教练");
        channel.setType(1);
        // What the home's channel grid starts for a type-1 channel.
        NewChannelListActivity list = Robolectric.buildActivity(NewChannelListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewChannelListActivity.class).putExtra("channel", channel)).setup().get();
        SmartRefreshLayout refresh = list.findViewById(R.id.mSmartRefreshLayout);
        // The refresh state check keeps a later filter search from overlapping the first load's
        // refresh.
        waitFor(() -> list.getPartnerData().size() == 2 && list.conditionData.size() == 3 && refresh.getState() == RefreshState.None);
        return list;
    }

    /** Picks option of filter group in the filter panel, then runs the search. */
    private static void filter(NewChannelListActivity list, int group, int option) {
        // Opens the panel, then picks through the adapter's listener by group and option index
        // instead of touching a row. Group 0 is 性别 and group 2 is 价格, as the tests' comments show;
        // searchConditionBtn then runs the search.
        list.findViewById(R.id.imageView10).performClick();
        list.adapterCondition.getListener().onItemClickListener(group, option);
        list.findViewById(R.id.searchConditionBtn).performClick();
    }

    @Test
    public void channelListShowsTheChannelsCoachesFilteredByPrice() throws Exception {
        NewChannelListActivity list = channel();
        View coaches = list.findViewById(R.id.partnerListView);
        // The filter panel starts hidden while its opener is fully visible.
        assertTrue(!list.findViewById(R.id.conditionList).isShown() && onScreen(list.findViewById(R.id.imageView10))); // the filter panel closed
        // The coach list takes more than half the window's height.
        assertTrue(onScreen(coaches) && coaches.getHeight() > list.getWindow().getDecorView().getHeight() / 2);
        // The city label sits directly inside the layout that opens the field picker.
        assertTrue(list.findViewById(R.id.locationCity).getParent() == list.findViewById(R.id.selectLcationLayout) && onScreen(list.findViewById(R.id.locationCity)));
        list.findViewById(R.id.imageView10).performClick(); // the filter panel: each group's options side by side
        RecyclerView groups = list.findViewById(R.id.conditionList);
        // The panel's groups bind asynchronously after it opens, so the first group's row is
        // awaited first.
        waitFor(() -> groups.getLayoutManager().findViewByPosition(0) != null);
        RecyclerView sexes = groups.getLayoutManager().findViewByPosition(0).findViewById(R.id.rv_condition_list);
        // Group 0 holds two options, and the second must be fully on screen before it is clicked.
        waitFor(() -> sexes.getChildCount() == 2 && onScreen(sexes.getChildAt(1)));
        assertEquals("女", ((TextView) sexes.getChildAt(1).findViewById(R.id.tv_condition_detail)).getText().toString());
        sexes.getChildAt(1).performClick();
        // The click marks option 1 of group 0 as selected in conditionData, the model the panel is
        // built from.
        assertTrue(list.conditionData.get(0).getContentVOS().get(1).isSelector());
        // Closes the panel without searching; filter() reopens it.
        list.findViewById(R.id.imageView10).performClick(); // closed again
        filter(list, 2, 0); // 价格: 300以下
        // Only coach 2 costs under the price bound, and with a match the empty layout stays
        // hidden.
        waitFor(() -> list.getPartnerData().size() == 1);
        assertEquals(2L, list.getPartnerData().get(0).getPartnerid().longValue());
        assertEquals(View.GONE, list.findViewById(R.id.emptyLayout).getVisibility());
    }

    @Test
    public void theFieldPickerShowsEachFieldOnOneLineAndATapOnItsNamePicksIt() throws Exception {
        NewChannelListActivity list = channel();
        list.findViewById(R.id.selectLcationLayout).performClick(); // 全部雪场
        // Runs the posted work that shows the popup before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // getRootView reaches the popup's root, so the touches below go through the popup's whole
        // view tree.
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().getRootView();
        RecyclerView fields = picker.findViewById(R.id.mRecyclerView);
        waitFor(() -> fields.getChildCount() >= 2);
        TextView name = fields.getChildAt(1).findViewById(R.id.sel_name); // 南山滑雪场, under its region 北京
        // A row less than twice the name's height means the field name fits on one line.
        assertTrue(onScreen(name) && fields.getChildAt(1).findViewById(R.id.select_layout).getHeight() < 2 * name.getHeight());
        int[] at = new int[2];
        // Window coordinates, the frame in which the root receives touches.
        name.getLocationInWindow(at);
        long t = android.os.SystemClock.uptimeMillis();
        // A real DOWN/UP pair at the name's centre, rather than performClick, checks that a tap on
        // the name itself reaches the picker's click handling; both events share one timestamp.
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) // the finger on the name
            picker.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, at[0] + name.getWidth() / 2f, at[1] + name.getHeight() / 2f, 0));
        // Lets the selection, posted or not, reach the city label.
        shadowOf(Looper.getMainLooper()).idle();
        // The tapped field's name becomes the list's location label.
        assertEquals(name.getText().toString(), ((TextView) list.findViewById(R.id.locationCity)).getText().toString());
    }

    @Test
    public void filterMatchingNoCoachShowsTheEmptyState() throws Exception {
        NewChannelListActivity list = channel();
        filter(list, 0, 0); // 性别: 男, and the channel's coaches are all women
        // The result is empty; the wait ends once the list model is cleared.
        waitFor(() -> list.getPartnerData().isEmpty());
        assertEquals(View.VISIBLE, list.findViewById(R.id.emptyLayout).getVisibility());
        // The list hides while the empty state shows, so the two never show together.
        assertEquals(View.GONE, list.findViewById(R.id.partnerListView).getVisibility());
        // Lets layout settle before onScreen checks the empty layout's geometry.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup empty = list.findViewById(R.id.emptyLayout);
        // The filter panel has closed after the search.
        assertTrue(onScreen(empty) && !list.findViewById(R.id.conditionList).isShown());
        assertEquals("暂无教练", ((TextView) empty.getChildAt(0)).getText().toString());
    }

    @Test
    public void searchFindsCoachByKeywordAndOpensTheirPage() throws Exception {
        login("13800000001");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = search.findViewById(R.id.searchEditText);
        Rect top = new Rect(), lists = new Rect(); // the box with its hint and 取消 on top, above the lists
        box.getGlobalVisibleRect(top);
        search.findViewById(R.id.tuijianLayout).getGlobalVisibleRect(lists);
        // The search box and the cancel button sit fully on screen above the recommendation area,
        // with the box's hint shown.
        assertTrue(onScreen(box) && onScreen(search.findViewById(R.id.cancleBtn)) && top.bottom <= lists.top && "搜索教练、用户的昵称".contentEquals(box.getHint()));
        box.setText("阿山");
        // Before a search runs, the 换一换 button is visible.
        View again = search.findViewById(R.id.refreshBtn); // 换一换, with the recommendations only
        assertTrue(onScreen(again));
        // Passing the box's own IME option runs the same path as pressing its keyboard action key.
        box.onEditorAction(box.getImeOptions()); // the keyboard's 搜索 key
        RecyclerView results = search.findViewById(R.id.mRecyclerViewSearch);
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        // Results replace the recommendation controls, so 换一换 hides.
        assertTrue(results.isShown() && !again.isShown());
        row(results, 0).performClick();
        Intent next = nextStarted();
        assertEquals(PartnerPageV2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("partnerId", 0));
    }

    @Test
    public void searchShowsTheRecommendedCoachesAndAppendsLaterResultPages() throws Exception {
        login("13800000001");
        // Adds eleven users with ids 500 to 510, all with userType 1, whose nicknames contain 教练.
        for (int i = 0; i < 11; i++) { // twelve 教练 in all: a page of ten and a second page of two
            java.util.Map<String, Object> u = new java.util.LinkedHashMap<>();
            u.put("id", 500 + i);
            u.put("nickname", "教练" + i);
            u.put("userType", 1);
            Backend.state.table("users").add(u);
        }
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView recommended = search.findViewById(R.id.mRecyclerViewRec), results = search.findViewById(R.id.mRecyclerViewSearch);
        // The added users are not among the recommendations, which stay at three.
        waitFor(() -> recommended.getAdapter().getItemCount() == 3); // the three seed coaches
        // Waits for three laid-out rows with real height before the row size is checked.
        waitFor(() -> recommended.getChildCount() == 3 && recommended.getChildAt(0).getHeight() > 0);
        assertTrue(recommended.isShown() && recommended.getChildAt(0).getHeight() < 470 / 4); // avatar beside name and voice pill
        // No results exist before a search.
        assertEquals(0, results.getAdapter().getItemCount());

        EditText box = search.findViewById(R.id.searchEditText);
        box.setText("教练");
        // Sends the search action constant directly rather than the box's configured option.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The first page holds ten results.
        waitFor(() -> results.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) search.findViewById(R.id.mSmartRefreshLayout)).autoLoadMore(); // scrolled to the end
        // The second page is appended to the first rather than replacing it: ten plus two.
        waitFor(() -> results.getAdapter().getItemCount() == 12);
        assertTrue(results.isShown());
        // Loading more pages leaves the recommendations untouched.
        assertEquals(3, recommended.getAdapter().getItemCount());
    }

    @Test
    public void theTrainingScreenHasATabPerServiceTypeOnOffer() throws Exception {
        TrainingActivity training = Robolectric.buildActivity(TrainingActivity.class).setup().get();
        // Three tabs are expected, the first being 全部.
        waitFor(() -> training.getListTitles().size() == 3);
        assertEquals("全部", training.getListTitles().get(0).getName());
        assertEquals("滑雪教练", training.getListTitles().get(1).getName());
        assertEquals("陪滑", training.getListTitles().get(2).getName()); // 摄影师: no coach offers it
    }

    @Test
    public void channelSearchFindsKeywordWithinTheChannelOnly() throws Exception {
        NewChannelListActivity list = channel();
        list.findViewById(R.id.searchBtn).performClick();
        // Builds the search screen from the very intent searchBtn started, so the channel's extras
        // carry over.
        ChannelSearchActivity search = Robolectric.buildActivity(ChannelSearchActivity.class, nextStarted()).setup().get();
        EditText box = search.findViewById(R.id.searchEditText);
        Rect top = new Rect(), results = new Rect(); // the box with its hint and 取消 on top, above the results
        box.getGlobalVisibleRect(top);
        search.findViewById(R.id.mSmartRefreshLayout).getGlobalVisibleRect(results);
        assertTrue(onScreen(box) && onScreen(search.findViewById(R.id.cancleBtn)) && top.bottom <= results.top && "搜索教练的昵称、雪场".contentEquals(box.getHint()));
        // The keyword 板 matches a coach in each channel.
        box.setText("板"); // 单板阿雪 of this channel, 双板小林 of the other
        box.onEditorAction(box.getImeOptions()); // the keyboard's 搜索 key
        // Only coach 4, from this channel, is returned.
        waitFor(() -> search.getPartnerData().size() == 1);
        assertEquals(4L, search.getPartnerData().get(0).getPartnerid().longValue());
    }

    @Test
    public void coachReviewsListNewestFirst() throws Exception {
        // What the coach page's "all reviews" link starts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class).putExtra("type", 1).putExtra("partnerId", 2);
        EvaluateActivity reviews = Robolectric.buildActivity(EvaluateActivity.class, intent).setup().get();
        RecyclerView list = reviews.findViewById(R.id.mRecyclerView);
        // Two reviews, the first carrying the newest content.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("很耐心", ((EvaluateAdapter) list.getAdapter()).getData().get(0).getContent());
    }

    @Test
    public void coachPageShowsInfoAndServicesAndBooksATeachingServiceBySku() throws Exception {
        PartnerPageV2Activity page = Robolectric.buildActivity(PartnerPageV2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), PartnerPageV2Activity.class).putExtra("partnerId", 2)).setup().get();
        RecyclerView services = page.findViewById(R.id.serviceListView);
        // The coach's two services must load before their rows exist.
        waitFor(() -> services.getAdapter().getItemCount() == 2);
        assertEquals("教练阿山", ((TextView) page.findViewById(R.id.userName)).getText().toString());
        // A nonzero height shows the list got room inside the page's scroll.
        assertTrue(services.getHeight() > 0); // the services show on the page's scroll, not squeezed out
        // Clicks the detail area of the second service row.
        row(services, 1).findViewById(R.id.ll_detail).performClick(); // 单板陪滑, a teaching service
        Intent next = nextStarted();
        assertEquals(CoachSerciceDetailActivity.class.getName(), next.getComponent().getClassName());

        // Built from the started intent, so the detail screen gets exactly the extras the coach
        // page sent.
        CoachSerciceDetailActivity detail = Robolectric.buildActivity(CoachSerciceDetailActivity.class, next).setup().get();
        waitFor(() -> "单板陪滑".equals(((TextView) detail.findViewById(R.id.titleTxt)).getText().toString()));
        // 服务雪场: the coach's field, then the other field of the schedule
        assertEquals("万龙滑雪场、南山滑雪场", ((TextView) detail.findViewById(R.id.serviceFieldContent)).getText().toString());
        TextView book = detail.findViewById(R.id.toMakeOrder);
        assertEquals("立即预约", book.getText().toString());
        // Both the booking button and the button beside it are fully visible.
        assertTrue(onScreen(book) && onScreen(detail.findViewById(R.id.lxkfBtn))); // the bottom bar under the service
        // The button answers once the service's SKUs have arrived.
        waitFor(() -> detail.findViewById(R.id.toMakeOrder).performClick() && ShadowDialog.getLatestDialog() != null);
        Dialog skus = ShadowDialog.getLatestDialog();
        // The SKU panel shows 400 in its price view.
        assertEquals("400", ((TextView) skus.findViewById(R.id.textView45)).getText().toString());
        TextView confirm = skus.findViewById(R.id.toMakeOrderConfirm);
        // The dialog lays out asynchronously, so the confirm button is awaited until it has
        // height.
        waitFor(() -> confirm.getHeight() > 0); // a panel of usable width with its 确定 button
        assertTrue("确定".equals(confirm.getText().toString()) && skus.getWindow().getDecorView().getWidth() > 200);
        confirm.performClick();
        Intent order = nextStarted();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        // The order screen receives 2 under info.
        assertEquals(2, order.getIntExtra("info", 0));
        // The share helper from CourseBookingTest captures what the share button sends, and its
        // title is the service's title.
        assertEquals("单板陪滑", CourseBookingTest.sharedToWeChat(detail.findViewById(R.id.btnShare2)).getTitle()); // 分享 carries the service's own title
    }

    @Test
    public void serviceWithoutSkusCannotBeBooked() throws Exception {
        // Service 204 of coach 4, opened as from the coach page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoachSerciceDetailActivity.class)
                .putExtra("info", 4).putExtra("service", 204).putExtra("from", "partnerPage");
        CoachSerciceDetailActivity detail = Robolectric.buildActivity(CoachSerciceDetailActivity.class, intent).setup().get();
        waitFor(() -> "公园道具课".equals(((TextView) detail.findViewById(R.id.titleTxt)).getText().toString()));
        // Clicks repeat until any toast exists; the assertion below then checks its text.
        waitFor(() -> detail.findViewById(R.id.toMakeOrder).performClick() && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("他/她还没有开启此服务", ShadowToast.getTextOfLatestToast());
    }
}
