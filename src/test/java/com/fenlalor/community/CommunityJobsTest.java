/*
 * Drives the community screens end to end against the in-process Backend, whose tables the tests
 * read and change directly. setUp starts Backend and logs in user 1 the way the login screen does,
 * with token and user id stored in MMKV. Each test opens a real activity through open, then taps
 * views, picks media through faked PictureSelector results or types into dialogs. The await helper
 * keeps polling until Backend's tables or the views show the expected result. Shared helpers lay
 * out RecyclerViews so their rows exist, find fragments and rows, read the latest dialog or
 * started Intent, and build media files on disk.
 */
package com.fenlalor.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlalor.app.R;
import cn.bingoogolapple.bgabanner.BGABanner;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlalor.home.actvite.AllActiviteActivity;
import com.fenlalor.home.club.AllClubActivity;
import static com.fenlalor.home.HomeCoachesTest.onScreen;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlalor.community.ui.activity.comment.CommentDetailsActivity;
import com.fenlalor.community.ui.activity.community.CommunityActivity;
import com.fenlalor.community.ui.activity.video.VideoDynamicActivity;
import com.fenlalor.partner.partner_page.PartnerPageV2Activity;
import com.fenlalor.community.ui.activity.essay.EssayDetailsActivity;
import com.fenlalor.community.ui.activity.newdynamic.NewDynamicActivity;
import com.fenlalor.community.ui.activity.search.SearchCommunityActivity;
import com.fenlalor.community.ui.activity.selectservice.SelectServiceActivity;
import com.fenlalor.community.ui.activity.sendarticle.SendArticleActivity;
import com.fenlalor.community.ui.activity.sendarticle.YuLanActivity;
import com.chinalwb.are.AREditText;
import com.chinalwb.are.spans.AreImageSpan;
import com.fenlalor.community.ui.activity.sendpersonaldynamic.SendPresonalDynamicActivity;
import com.fenlalor.community.ui.activity.tag.CommunityTagActivity;
import com.fenlalor.community.ui.activity.tag.CommunityTagFragment;
import com.fenlalor.community.ui.fragment.community.CommunityFragment;
import com.fenlalor.community.ui.fragment.search.activite.SearchActiviteFragment;
import com.fenlalor.community.ui.fragment.search.all.SearchAllFragment;
import com.fenlalor.community.ui.fragment.search.community.SearchCommunityFragment;
import com.fenlalor.community.ui.fragment.search.user.SearchUserFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import io.swagger.client.CommunityTagVO;
import org.robolectric.shadows.ShadowDialog;
import java.util.ArrayList;
import static org.junit.Assert.assertFalse;
import com.fenlalor.net.MMKVUtlis;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.Backend;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The community's jobs from the screens the app opens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {
    /**
     * Runs before every test, so each one starts with Backend running and user 1 logged in. Tests
     * that need another user call login again.
     */
    @Before
    public void setUp() throws Exception {
        Backend.start();
        login("13800000001", 1);
    }

    /** As the login screen does: SMS code, login, token and user id kept; the mine tab keeps user/info under MyUserInfo. */
    private static void login(String phone, int id) throws Exception {
        OkHttpClient client = new OkHttpClient();
        // The code request comes first because Backend.state.smsCode reads the code issued for
        // that phone. Without the request there is no code to log in with.
        client.newCall(new Request.Builder().url(Backend.URL + "common/sms?phone=" + phone).build()).execute().close();
        String url = Backend.URL + "login/phone?phone=" + phone + "&phoneCode=" + Backend.state.smsCode(phone);
        // OkHttp needs a body for a POST, so an empty one is sent, and the login's fields go in
        // the query string.
        try (Response r = client.newCall(new Request.Builder().url(url).post(RequestBody.create(null, new byte[0])).build()).execute()) {
            JsonObject data = JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data");
            MMKVUtlis.getInstance().put("ACCESSTOKEN", data.get("token").getAsString());
            MMKVUtlis.getInstance().put("APP_USERID", id);
        }
        // user/info is sent with the token just saved in its "token" header. The answer's data
        // object is stored as a UserVO under MyUserInfo, where the screens read the current user.
        Request info = new Request.Builder().url(Backend.URL + "user/info").header("token", MMKVUtlis.getInstance().getString("ACCESSTOKEN")).build();
        try (Response r = client.newCall(info).execute()) {
            MMKVUtlis.getInstance().putObj("MyUserInfo", new com.google.gson.Gson().fromJson(
                    JsonParser.parseString(r.body().string()).getAsJsonObject().get("data"), io.swagger.client.UserVO.class));
        }
    }

    /**
     * Polls cond up to 1200 times. Each pass sleeps 25 ms of real time, so network threads can
     * progress, and then advances the main looper by 25 ms, so their callbacks run. The final
     * assertTrue turns a timeout into a test failure.
     */
    private static void await(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 1200 && !cond.getAsBoolean(); i++) { // up to 30 s on a busy machine
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(25, TimeUnit.MILLISECONDS);
        }
        assertTrue(cond.getAsBoolean());
    }

    /**
     * Measures the list at exactly 480 px wide and at most 4000 px tall, then lays it out, so the
     * RecyclerView binds rows that getChildAt and findViewHolderForAdapterPosition can reach. 4000
     * px is enough for every row of the short lists used here.
     */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** A finger on the delete sign of a picked picture's cell: shown, with its sign, over the picture's top right corner. */
    public static void tapDelete(RecyclerView grid, int cell) {
        View picture = grid.getChildAt(cell).findViewById(R.id.fiv);
        ImageView sign = grid.getChildAt(cell).findViewById(R.id.iv_delete);
        int[] p = new int[2], s = new int[2];
        picture.getLocationInWindow(p);
        sign.getLocationInWindow(s);
        assertTrue(sign.isShown() && sign.getDrawable() != null && sign.getWidth() > 0 && sign.getHeight() > 0
                && s[0] + sign.getWidth() == p[0] + picture.getWidth() && s[1] == p[1]);
        sign.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A relayout after the click lets the adapter's removal reach the grid's children, so
        // callers read the grid as the next frame draws it.
        laidOut(grid); // the next frame
    }

    /**
     * Returns Backend's posts row whose "id" equals the given string id, or whatever find gives
     * when the post is gone. deleteOwn relies on that being null.
     */
    private static Map<String, Object> post(String id) { return Backend.state.find("posts", "id", id); }

    /** The video of the stand-in's post in that row. */
    private static Map<?, ?> video(int row) { return (Map<?, ?>) ((java.util.List<?>) Backend.state.table("posts").get(row).get("video")).get(0); }

    /**
     * setup() takes the activity through create, start and resume and makes it visible, so views
     * are attached and first requests have been sent.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Looks only at the activity's top-level fragments and returns the first instance of the given
     * type, or null. The awaits call it repeatedly because the fragments are added after the
     * activity is set up.
     */
    public static <T> T fragment(androidx.fragment.app.FragmentActivity a, Class<T> type) {
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /**
     * Returns -1 when the root, the list or its adapter is still missing. An await can then keep
     * polling instead of failing with a null pointer.
     */
    public static int items(View root, int listId) {
        RecyclerView list = root == null ? null : root.findViewById(listId);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    /** Taps a button of the media-type dialog. PictureSelector opens nothing within 800 ms of its last opening (DoubleUtils), which may be another test's. */
    private static void openPicker(int button) throws InterruptedException {
        // This sleep is made before the dialog tap so that the picker's 800 ms guard has passed,
        // whichever test opened the picker last.
        Thread.sleep(800);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    @Test
    public void theCommunityTabListsTheFeedAndOpensAPost() throws Exception {
        // NewMainActivity hosts its community tab with Intent(this, CommunityActivity::class.java)
        CommunityActivity community = open(CommunityActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommunityActivity.class));
        // The seed holds three posts, so the feed is ready once its adapter reports 3 items.
        await(() -> { CommunityFragment f = fragment(community, CommunityFragment.class); return f != null && f.getView() != null && items(f.getView(), R.id.mRecyclerView) == 3; });
        RecyclerView list = laidOut(fragment(community, CommunityFragment.class).requireView().findViewById(R.id.mRecyclerView));
        list.getChildAt(0).performClick(); // newest first: the article 103
        Intent next = shadowOf(community).getNextStartedActivity();
        assertEquals(EssayDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The started Intent carries the post id as a string extra, "103".
        assertEquals("103", next.getStringExtra("dynamicId"));
        // body() opens the article page with this very Intent and returns the HTML it loads.
        assertTrue(body(next).contains("<p>重心在外脚</p>")); // the seed article's body
    }

    @Test
    public void theFeedListsThePostsOfAnAuthorWhoseAccountIsClosed() throws Exception {
        // Removing user 2's row leaves posts 101 and 103 pointing at an author who no longer
        // exists.
        Backend.state.table("users").remove(Backend.state.find("users", "id", 2)); // as login/cancellation does: posts 101 and 103 have no author now
        CommunityActivity community = open(CommunityActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommunityActivity.class));
        await(() -> { CommunityFragment f = fragment(community, CommunityFragment.class); return f != null && f.getView() != null && items(f.getView(), R.id.mRecyclerView) == 3; });
        RecyclerView list = laidOut(fragment(community, CommunityFragment.class).requireView().findViewById(R.id.mRecyclerView));
        // All three rows are still laid out, so the feed must not drop or crash on a post whose
        // author is missing.
        assertEquals(3, list.getChildCount());
        list.getChildAt(0).performClick(); // newest first: the article 103
        assertEquals("103", shadowOf(community).getNextStartedActivity().getStringExtra("dynamicId"));
    }

    @Test
    public void aFeedWithAFullFirstPageLoadsTheNextOnLoadMore() throws Exception {
        for (int i = 0; i < 9; i++) { // 12 posts: a full page of 10, then 2
            Map<String, Object> p = new java.util.HashMap<>(post("101"));
            // Each copy gets a fresh id from nextId, so that lookups by id stay unique.
            p.put("id", String.valueOf(Backend.state.nextId("posts")));
            // new HashMap(post("101")) copies only the map, so each copy gets its own likedBy
            // list. Otherwise a like on a copy would also change post 101.
            p.put("likedBy", new ArrayList<>());
            Backend.state.table("posts").add(p);
        }
        CommunityActivity community = open(CommunityActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommunityActivity.class));
        // 9 copies plus the 3 seed posts make 12, and the first page holds 10 of them.
        await(() -> { CommunityFragment f = fragment(community, CommunityFragment.class); return f != null && f.getView() != null && items(f.getView(), R.id.mRecyclerView) == 10; });
        View page = fragment(community, CommunityFragment.class).requireView();
        SmartRefreshLayout refresh = page.findViewById(R.id.mSmartRefreshLayout);
        boolean[] pulled = {false};
        // autoLoadMore returns false while the layout cannot start a load, for example during the
        // first refresh, so it is retried. pulled[0] latches the first true so the load is started
        // only once.
        await(() -> pulled[0] || (pulled[0] = refresh.autoLoadMore())); // once the refresh has settled
        await(() -> items(page, R.id.mRecyclerView) == 12);
    }

    @Test
    public void theRecommendedTabsBannersOpenTheClubListAndAllEvents() throws Exception {
        CommunityActivity community = open(CommunityActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommunityActivity.class));
        // The banner is ready once it holds the seed's two items.
        await(() -> { CommunityFragment f = fragment(community, CommunityFragment.class); return f != null && f.getView() != null && ((BGABanner) f.getView().findViewById(R.id.banner)).getItemCount() == 2; });
        BGABanner banner = fragment(community, CommunityFragment.class).requireView().findViewById(R.id.banner);
        String[] opens = {AllClubActivity.class.getName(), AllActiviteActivity.class.getName()}; // the seed's linktype 20, then 21
        for (int i = 0; i < 2; i++) {
            // Each banner item is made current before its view is clicked, so the click acts on
            // the page on show.
            banner.setCurrentItem(i);
            banner.getItemView(i).performClick();
            // started() waits for the start and consumes it, so the next pass of the loop sees
            // only its own Intent.
            assertEquals(opens[i], started().getComponent().getClassName());
        }
    }

    /** The body an article's page, opened with intent, loads in its WebView (shown; it has no size under Robolectric), under back and title. */
    private static String body(Intent intent) throws InterruptedException {
        EssayDetailsActivity essay = open(EssayDetailsActivity.class, intent);
        android.webkit.WebView web = essay.findViewById(R.id.essayWebView);
        // Robolectric's WebView records loadDataWithBaseURL instead of rendering. The page is
        // ready once a call has been recorded.
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(web.isShown() && onScreen(essay.findViewById(R.id.essayBack)) && onScreen(essay.findViewById(R.id.essayTitle)));
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void aPostIsLikedAndCommented() throws Exception {
        NewDynamicActivity post = open(NewDynamicActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewDynamicActivity.class).putExtra("dynamicId", "101"));
        await(() -> "今天万龙雪况很好".equals(text(post, R.id.newDynamicContent)));
        post.findViewById(R.id.comminityLikeLayout).performClick();
        // One like moves the count to 4, one above the seed's value, both on screen and in
        // Backend's likeNum.
        await(() -> "4".equals(text(post, R.id.comminityLikeNum)));
        assertEquals(4, ((Number) post("101").get("likeNum")).intValue());

        post.findViewById(R.id.sendComment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The comment button opens a dialog, and its input is reached through the latest dialog
        // rather than through the activity.
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.dialogInputComment_inputEt);
        assertEquals("文明发表评论", input.getHint().toString());
        input.setText("雪况确实好");
        input.onEditorAction(input.getImeOptions() & EditorInfo.IME_MASK_ACTION); // the key the keyboard shows
        // The count reaches 2 once the new comment is stored beside the seed's one. The new row
        // then names post 101 and user 1 as strings.
        await(() -> ((Number) post("101").get("discussNum")).intValue() == 2);
        Map<String, Object> c = Backend.state.find("comments", "content", "雪况确实好");
        assertEquals("101", c.get("infoId"));
        assertEquals("1", c.get("userId"));
    }

    /** A post gone before its page loads: a tap on its author meanwhile opens nothing and crashes nothing, picture or video. */
    @Test
    public void aPostsAuthorTappedBeforeThePostHasLoadedCrashesNothing() throws Exception {
        // Both posts are removed before their pages open, so neither load returns data, and each
        // author area is tapped at once.
        Backend.state.table("posts").removeIf(p -> "101".equals(p.get("id")) || "102".equals(p.get("id")));
        open(VideoDynamicActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoDynamicActivity.class).putExtra("dynamicId", "102")).findViewById(R.id.userinfoLayout).performClick();
        open(NewDynamicActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewDynamicActivity.class).putExtra("dynamicId", "101")).findViewById(R.id.userinfoLayout).performClick();
    }

    /** Liking a video post deleted meanwhile says why. */
    @Test
    public void likingAVideoPostDeletedMeanwhileSaysWhy() throws Exception {
        VideoDynamicActivity video = open(VideoDynamicActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoDynamicActivity.class).putExtra("dynamicId", "102"));
        await(() -> "8".equals(text(video, R.id.comminityLikeNum)));
        // The post is removed only after the page has shown its like count, so the like request is
        // the one that finds it missing.
        Backend.state.table("posts").remove(post("102"));
        video.findViewById(R.id.comminityLikeLayout).performClick();
        await(() -> "内容不存在或已删除".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A clip that cannot be opened leaves the player in its error state, from which 播放 plays it once it can be. */
    @Test
    public void aVideoThatCouldNotBeOpenedPlaysWhenStartedAgain() throws Exception {
        VideoDynamicActivity video = open(VideoDynamicActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoDynamicActivity.class).putExtra("dynamicId", "102"));
        com.fenlalor.community.ui.activity.video.PlayerView player = video.findViewById(R.id.mPlayerView);
        // Waits until the player has a data source and reaches the state the test reads, which
        // happens while ShadowMediaPlayer has no media info for that URL.
        await(() -> player.jzDataSource != null && player.state == 7); // no decoder knows the clip yet
        // Registers media info for the player's exact URL with an 8000 ms duration and no
        // preparation delay. The next prepare on that source then succeeds.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(player.jzDataSource.getCurrentUrl().toString()),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(8000, 0));
        // Tapping the start view again must move the player on to the state 3 awaited next.
        player.findViewById(R.id.start).performClick();
        await(() -> player.state == 3);
    }

    /** 更多 → 删除 → 确定 on one's own picture post and video post: each page says so and closes, the post gone from the stand-in. */
    @Test
    public void deletingOnesOwnPostSaysSoAndClosesItsPage() throws Exception {
        VideoDynamicActivity video = open(VideoDynamicActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoDynamicActivity.class).putExtra("dynamicId", "102"));
        await(() -> "8".equals(text(video, R.id.comminityLikeNum))); // my post has loaded
        // User 1 owns the video post 102, and the page shows the first of the two toast texts.
        deleteOwn(video, "102", "动态已删除");
        // Logging in as user 2 makes post 101 their own, so the delete entry is offered on its
        // page.
        login("13800000002", 2); // 教练阿山 wrote the picture post 101
        NewDynamicActivity post = open(NewDynamicActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewDynamicActivity.class).putExtra("dynamicId", "101"));
        // Waits for the post to load because deleteOwn acts on the loaded post.
        await(() -> post.getDynamic() != null);
        deleteOwn(post, "101", "删除成功");
    }

    /**
     * Opens the page's more sheet, taps entry 3 and confirms. It then waits until Backend no
     * longer has the post and the page is finishing, and checks the toast text.
     */
    private static void deleteOwn(Activity page, String id, String words) throws InterruptedException {
        page.findViewById(R.id.actionBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.GridView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.mRecyclerView);
        // getView builds entry 3 from the adapter, so the label can be checked and the item click
        // gets a real view with position and id both 3.
        View delete = sheet.getAdapter().getView(3, null, sheet); // 微信 朋友圈 复制链接 删除
        assertEquals("删除", ((TextView) delete.findViewById(R.id.itemplatform_text)).getText().toString());
        sheet.performItemClick(delete, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling the looper after the sheet tap lets the confirm dialog show, so it is the latest
        // dialog here.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogConfirmBtn).performClick();
        await(() -> post(id) == null && page.isFinishing());
        assertEquals(words, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPostWithPicturesIsPublished() throws Exception {
        SendPresonalDynamicActivity send = open(SendPresonalDynamicActivity.class, new Intent(RuntimeEnvironment.getApplication(), SendPresonalDynamicActivity.class));
        int before = Backend.state.table("posts").size();
        LocalMedia media = media("snow", ".jpg", "image/jpeg", 800, 600), pole = media("pole", ".jpg", "image/jpeg", 800, 600), lift = media("lift", ".jpg", "image/jpeg", 800, 600);
        send.findViewById(R.id.addImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // btn_1 is the image entry of the media-type dialog, and the picker is started for a
        // result.
        openPicker(R.id.btn_1);
        Intent picker = shadowOf(send).getNextStartedActivityForResult().intent;
        ArrayList<LocalMedia> picked = new ArrayList<>(java.util.Arrays.asList(media, pole, lift));
        // The picker's result is faked with three media through PictureSelector's own result
        // format, so the screen parses it as it would a real pick.
        shadowOf(send).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        RecyclerView grid = laidOut(send.findViewById(R.id.imagesList));
        // Deleting cell 1 removes pole, and the adapter must then hold the same media and lift
        // instances, in that order.
        tapDelete(grid, 1);
        assertEquals(java.util.Arrays.asList(media, lift), ((com.fenlalor.community.ui.adapter.GridImageAdapter) grid.getAdapter()).getData());
        ((EditText) send.findViewById(R.id.dynamicTxt)).setText("崇礼初雪");
        int[] sendAt = new int[2], textAt = new int[2];
        send.findViewById(R.id.actionSend).getLocationInWindow(sendAt);
        send.findViewById(R.id.dynamicTxt).getLocationInWindow(textAt);
        // The send button's window y is above the text field's.
        assertTrue(sendAt[1] < textAt[1]); // 发布 in the top bar, above the text
        send.findViewById(R.id.actionSend).performClick();
        await(() -> Backend.state.table("posts").size() == before + 1);
        // Backend appends new posts, so the row at the old size is the one just published.
        Map<String, Object> p = Backend.state.table("posts").get(before);
        assertEquals("崇礼初雪", p.get("content"));
        assertEquals(1L, ((Number) p.get("userid")).longValue());
        NewDynamicActivity post = open(NewDynamicActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewDynamicActivity.class).putExtra("dynamicId", String.valueOf(p.get("id"))));
        await(() -> post.getDynamic() != null); // the pictures left, the first's address served by the stand-in
        // Two pictures remain after the delete. Stripping Backend's URL plus "oss/" from the first
        // one gives a key of Backend.state.files, which shows the file was uploaded.
        assertEquals(2, post.getDynamic().getImage().size());
        assertTrue(Backend.state.files.containsKey(post.getDynamic().getImage().get(0).getImage().replace(Backend.URL + "oss/", "")));
    }

    @Test
    public void aPublishedArticlesSummaryInTheFeedShowsItsText() throws Exception {
        // the community tab's "+" menu, "发文章", starts SendArticleActivity with a plain intent
        SendArticleActivity send = open(SendArticleActivity.class, new Intent(RuntimeEnvironment.getApplication(), SendArticleActivity.class));
        // The send and both picture buttons must be on screen.
        assertTrue(onScreen(send.findViewById(R.id.actionSend)) && onScreen(send.findViewById(R.id.addImageLayout)) && onScreen(send.findViewById(R.id.addImage)));
        AREditText editor = send.findViewById(R.id.arEditText);
        // The cover is picked first, then two pictures in the body. Each insertion is awaited as
        // an image span, so the first span exists before the second pick.
        pick(send, R.id.addImageLayout, "cover"); // the cover
        pick(send, R.id.addImage, "first"); // two pictures in the text
        await(() -> editor.getText().getSpans(0, editor.length(), AreImageSpan.class).length == 1);
        pick(send, R.id.addImage, "second");
        await(() -> editor.getText().getSpans(0, editor.length(), AreImageSpan.class).length == 2);
        // The first image span's source is the uploaded picture URL. The GET below must answer
        // 200, and the published body must contain that same URL.
        String picture = editor.getText().getSpans(0, editor.length(), AreImageSpan.class)[0].getSource();
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(picture).build()).execute()) { assertEquals(200, r.code()); } // the body's picture loads
        editor.getText().append("崇礼的粉雪很松软");
        ((EditText) send.findViewById(R.id.titleEdittext)).setText("崇礼粉雪初体验");
        send.findViewById(R.id.actionSend).performClick();
        // Sending opens the preview. Peeking waits for it without consuming it, so
        // getNextStartedActivity can then take the Intent.
        await(() -> shadowOf(send).peekNextStartedActivity() != null);
        YuLanActivity preview = open(YuLanActivity.class, shadowOf(send).getNextStartedActivity());
        int before = Backend.state.table("posts").size();
        preview.findViewById(R.id.actionSend).performClick();
        await(() -> Backend.state.table("posts").size() == before + 1);

        CommunityActivity community = open(CommunityActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommunityActivity.class));
        // The seed's 3 posts plus the new article make 4, and the newest is row 0.
        await(() -> { CommunityFragment f = fragment(community, CommunityFragment.class); return f != null && f.getView() != null && items(f.getView(), R.id.mRecyclerView) == 4; });
        View newest = laidOut(fragment(community, CommunityFragment.class).requireView().findViewById(R.id.mRecyclerView)).getChildAt(0);
        assertEquals("崇礼粉雪初体验", ((TextView) newest.findViewById(R.id.tvItemTitle)).getText().toString());
        // The content is trimmed because the summary text may carry surrounding whitespace.
        assertEquals("崇礼的粉雪很松软", ((TextView) newest.findViewById(R.id.tvItemContent)).getText().toString().trim());
        newest.performClick(); // the article's page: its body's text and picture
        String body = body(shadowOf(community).getNextStartedActivity());
        // The message is the body itself, so a failure prints the HTML that was loaded.
        assertTrue(body, body.contains("崇礼的粉雪很松软") && body.contains("<img src=\"" + picture + "\""));
    }

    /** A small file on the device as the gallery hands it back. */
    /** A 15 s video picked in the post page's picker (视频): a real 64x36 clip of three red frames, else a file that is no video. */
    private static void pickVideo(SendPresonalDynamicActivity send, String name, boolean clip) throws Exception {
        // media() writes a 3-byte file. With clip false it stays that way, which is the file that
        // is no video.
        LocalMedia media = media(name, ".mp4", "video/mp4", 64, 36);
        media.setDuration(15000);
        if (clip) {
            // jcodec encodes at 25 fps over the same path and replaces the three bytes with a real
            // MP4.
            org.jcodec.api.awt.AWTSequenceEncoder encoder = org.jcodec.api.awt.AWTSequenceEncoder.createSequenceEncoder(new java.io.File(media.getPath()), 25);
            java.awt.image.BufferedImage red = new java.awt.image.BufferedImage(64, 36, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = red.createGraphics();
            // 0xD03020 is red 0xD0, green 0x30 and blue 0x20, the values the cover check tests
            // against.
            g.setColor(new java.awt.Color(0xD03020));
            g.fillRect(0, 0, 64, 36);
            for (int i = 0; i < 3; i++) encoder.encodeImage(red);
            encoder.finish();
        }
        send.findViewById(R.id.addImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // btn_2 is the video entry of the media-type dialog, used after the same 800 ms wait as
        // for pictures.
        openPicker(R.id.btn_2); // 视频
        Intent picker = shadowOf(send).getNextStartedActivityForResult().intent;
        shadowOf(send).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(java.util.Collections.singletonList(media))));
    }

    /**
     * Creates a temp file holding three bytes and a LocalMedia that points both path and realPath
     * at it. Width, height and mime type are set from the arguments and are not read from the
     * file.
     */
    private static LocalMedia media(String name, String suffix, String mime, int width, int height) throws java.io.IOException {
        java.io.File file = java.io.File.createTempFile(name, suffix);
        java.nio.file.Files.write(file.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        media.setMimeType(mime);
        media.setWidth(width);
        media.setHeight(height);
        return media;
    }

    /** A tap on the button that opens the gallery, and a picture picked there. */
    private static void pick(Activity a, int button, String name) throws Exception {
        LocalMedia media = media(name, ".jpg", "image/jpeg", 800, 600);
        Thread.sleep(800); // the gallery drops a tap within 800 ms of the one before (PictureSelector's double-tap guard)
        a.findViewById(button).performClick();
        // The Intent is taken from the activity's started list, and the faked result is delivered
        // for it.
        Intent picker = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(java.util.Collections.singletonList(media))));
    }

    @Test
    public void aPostWithoutTextOrMediaIsRefusedByTheScreen() throws Exception {
        SendPresonalDynamicActivity send = open(SendPresonalDynamicActivity.class, new Intent(RuntimeEnvironment.getApplication(), SendPresonalDynamicActivity.class));
        int before = Backend.state.table("posts").size();
        send.findViewById(R.id.actionSend).performClick();
        // The real pause and the looper drain give the screen time to act on the tap before the
        // toast, the post count and the finishing flag are checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("发一点图片，或者发一个视频，\n才能更吸引人吖！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, Backend.state.table("posts").size());
        assertFalse(send.isFinishing());
    }

    @Test
    public void theSearchFindsPostsByKeyword() throws Exception {
        SearchCommunityActivity search = open(SearchCommunityActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchCommunityActivity.class));
        EditText edit = search.findViewById(R.id.searchEdit);
        edit.setText("刻滑");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> fragment(search, SearchCommunityFragment.class) != null && fragment(search, SearchCommunityFragment.class).getView() != null);
        await(() -> items(fragment(search, SearchCommunityFragment.class).getView(), R.id.mRecyclerView) == 1);
        // Search history is stored as comma-separated words, and the word just searched must come
        // first.
        assertEquals("刻滑", MMKVUtlis.getInstance().getString("history_key_word").split(",")[0]); // the newest first
    }

    /** The community search screen once it has searched for keyword. */
    private static SearchCommunityActivity search(String keyword) {
        SearchCommunityActivity search = open(SearchCommunityActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchCommunityActivity.class));
        EditText edit = search.findViewById(R.id.searchEdit);
        edit.setText(keyword);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    @Test
    public void theSearchListsASeedCoachByNameInItsUsersTabAndItsAllTab() throws Exception {
        SearchCommunityActivity search = search("阿雪");
        await(() -> { SearchUserFragment f = fragment(search, SearchUserFragment.class); return f != null && f.getView() != null && items(f.getView(), R.id.mRecyclerView) == 1; });
        RecyclerView users = laidOut(fragment(search, SearchUserFragment.class).requireView().findViewById(R.id.mRecyclerView));
        assertEquals("单板阿雪", ((TextView) users.getChildAt(0).findViewById(R.id.mUserName)).getText().toString());
        View all = fragment(search, SearchAllFragment.class).requireView();
        RecyclerView found = all.findViewById(R.id.userList);
        await(() -> found.getChildCount() == 1); // on the screen: the results take the space of the history, the 用户 card holds its row
        // Once results show, the history block is hidden and the pager takes more than half of the
        // decor view's height.
        assertTrue(!search.findViewById(R.id.historyLayout).isShown() && search.findViewById(R.id.mViewPager).getHeight() > search.getWindow().getDecorView().getHeight() / 2);
        // The row must be on screen, and the first child of its list's parent must be the 用户
        // title.
        assertTrue(onScreen(found.getChildAt(0)) && "用户".contentEquals(((TextView) ((ViewGroup) found.getParent()).getChildAt(0)).getText()));
        assertEquals("单板阿雪", ((TextView) found.getChildAt(0).findViewById(R.id.mName)).getText().toString());
        ViewGroup tabs = search.findViewById(R.id.tab0); // 综合 社区 话题 活动 用户 share the bar's width
        // The first tab is at least a fifth of the bar wide and the last tab ends at the bar's
        // right edge, so the five tabs fill the bar.
        assertTrue(tabs.getChildAt(0).getWidth() >= tabs.getWidth() / 5 && tabs.getChildAt(4).getRight() == tabs.getWidth());
    }

    @Test
    public void aSecondSearchFindingNoUserHidesTheFirstsUserCardInItsAllTab() throws Exception {
        SearchCommunityActivity search = search("阿雪");
        // The user card is awaited as visible first, so the later GONE comes from the second
        // search and not from the first load.
        await(() -> { SearchAllFragment f = fragment(search, SearchAllFragment.class); return f != null && f.getView() != null && f.getView().findViewById(R.id.cardUser).getVisibility() == View.VISIBLE; });
        View all = fragment(search, SearchAllFragment.class).requireView();
        EditText edit = search.findViewById(R.id.searchEdit);
        edit.setText("刻滑"); // a post's word, no user's name
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> all.findViewById(R.id.cardUser).getVisibility() == View.GONE);
        ViewGroup none = fragment(search, SearchUserFragment.class).requireView().findViewById(R.id.emptLayout);
        // Visibility and text are joined into one string, so a single failure message shows both.
        assertEquals(View.VISIBLE + " 暂无数据", none.getVisibility() + " " + ((TextView) none.getChildAt(0)).getText()); // the 用户 tab says so
    }

    @Test
    public void theSearchsEventsTabAndItsAllTabsEventsCardListAMatchingEvent() throws Exception {
        SearchCommunityActivity search = search("单板团");
        await(() -> { SearchActiviteFragment f = fragment(search, SearchActiviteFragment.class); return f != null && f.getView() != null && items(f.getView(), R.id.mRecyclerView) == 1; });
        RecyclerView events = laidOut(fragment(search, SearchActiviteFragment.class).requireView().findViewById(R.id.mRecyclerView));
        assertEquals("周末单板团", ((TextView) events.getChildAt(0).findViewById(R.id.title)).getText().toString());
        View all = fragment(search, SearchAllFragment.class).requireView();
        await(() -> items(all, R.id.activiteList) == 1);
        assertEquals(View.VISIBLE, all.findViewById(R.id.cardActivite).getVisibility());
        // The count label joins a fixed prefix with the number of events found, here 1.
        assertEquals("查看全部 · 1", ((TextView) all.findViewById(R.id.activiteCount)).getText().toString());
    }

    /** Taps the first row's text (the reply box names whom it answers: hint), then its delete, confirmed, until gone. */
    private static void answerThenDelete(RecyclerView list, int text, String hint, int delete, BooleanSupplier gone) throws InterruptedException {
        // The reply dialog is dismissed before the delete tap, so the confirm dialog is the latest
        // one when it is clicked.
        child(list, 0, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(hint, ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialogInputComment_inputEt)).getHint().toString());
        ShadowDialog.getLatestDialog().dismiss();
        child(list, 0, delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogConfirmBtn).performClick();
        await(gone);
    }

    /**
     * Lays the list out and returns the view with that id in the row at that adapter position. The
     * row must be laid out, or findViewHolderForAdapterPosition gives null.
     */
    private static View child(RecyclerView list, int position, int id) {
        laidOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The next screen the app starts, once it has started one. */
    private static Intent started() throws InterruptedException {
        // Waits until the app has started some activity, then takes that Intent off the queue, so
        // each call returns a different start.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps like, follow, the author and the topic of post 101 (by 教练阿山, the coach user 2) in a list of posts. */
    private static void tapsOnPost101(RecyclerView list, int position) throws InterruptedException {
        child(list, position, R.id.llLike).performClick();
        // likeNum reaching 4 shows that Backend stored the like for post 101.
        await(() -> ((Number) post("101").get("likeNum")).intValue() == 4);
        child(list, position, R.id.tvFollow).performClick();
        // The follows table must hold exactly one row, so the seed has none and the tap adds one
        // for user 2.
        await(() -> Backend.state.table("follows").size() == 1);
        assertEquals(2L, ((Number) Backend.state.table("follows").get(0).get("followeduserid")).longValue());
        child(list, position, R.id.llUserInfo).performClick();
        Intent page = started();
        assertEquals(PartnerPageV2Activity.class.getName(), page.getComponent().getClassName());
        // The author page gets partnerId as an int extra, 2.
        assertEquals(2, page.getIntExtra("partnerId", 0));
        child(list, position, R.id.llTag).performClick();
        Intent topic = started();
        assertEquals(CommunityTagActivity.class.getName(), topic.getComponent().getClassName());
        // The topic page gets the whole CommunityTagVO as a serializable extra named CommunityTag.
        assertEquals("单板入门", ((CommunityTagVO) topic.getSerializableExtra("CommunityTag")).getTitle());
    }

    @Test
    public void aFeedPostIsLikedItsAuthorFollowedAndItsAuthorAndTopicOpened() throws Exception {
        CommunityActivity community = open(CommunityActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommunityActivity.class));
        await(() -> { CommunityFragment f = fragment(community, CommunityFragment.class); return f != null && f.getView() != null && items(f.getView(), R.id.mRecyclerView) == 3; });
        tapsOnPost101(fragment(community, CommunityFragment.class).requireView().findViewById(R.id.mRecyclerView), 2); // newest first: 103, 102, 101
    }

    @Test
    public void aTopicPagesPostIsLikedItsAuthorFollowedAndItsAuthorAndTopicOpened() throws Exception {
        // Topic 11 is built by hand with the same id in both id and tagId, the way the topic page
        // expects its extra.
        CommunityTagVO tag = new CommunityTagVO();
        tag.setId("11");
        tag.setTagId("11");
        tag.setTitle("单板入门");
        CommunityTagActivity page = open(CommunityTagActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommunityTagActivity.class).putExtra("CommunityTag", tag));
        assertEquals("# 单板入门", text(page, R.id.tagName));
        // The bar is the grandparent of the back button and also the parent of the share button.
        // The bar must end above the tabs, and the tabs above the pager.
        View bar = (View) page.findViewById(R.id.backImg).getParent().getParent(), tabs = page.findViewById(R.id.tab0); // back, name, 发布 and 分享 in one bar over the tabs over the list
        assertTrue(bar == page.findViewById(R.id.actionShare).getParent() && bar.getBottom() <= tabs.getTop() && tabs.getBottom() <= page.findViewById(R.id.homeHotViewPager).getTop());
        await(() -> { CommunityTagFragment f = fragment(page, CommunityTagFragment.class); return f != null && f.getView() != null && items(f.getView(), R.id.mRecyclerView) == 2; });
        RecyclerView list = fragment(page, CommunityTagFragment.class).requireView().findViewById(R.id.mRecyclerView);
        laidOut(list);
        // The topic list holds two posts in an order the test does not assume, so post 101 is
        // found by its content.
        int at = "今天万龙雪况很好".contentEquals(((TextView) child(list, 0, R.id.tvItemContent)).getText()) ? 0 : 1;
        tapsOnPost101(list, at);
    }

    @Test
    public void aCommentIsLikedItsRepliesOpenedAndMyOwnDeleted() throws Exception {
        NewDynamicActivity post = open(NewDynamicActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewDynamicActivity.class).putExtra("dynamicId", "101"));
        RecyclerView comments = post.findViewById(R.id.commentList);
        // The single seed comment on post 101 belongs to user 1, so its delete control is offered.
        await(() -> comments.getAdapter().getItemCount() == 1); // 羡慕, mine
        child(comments, 0, R.id.llLike).performClick();
        // Comment 201's likeNum moves from 0 to 1 in Backend.
        await(() -> ((Number) Backend.state.find("comments", "id", "201").get("likeNum")).intValue() == 1);
        child(comments, 0, R.id.viewReplies).performClick();
        Intent replies = started();
        assertEquals(CommentDetailsActivity.class.getName(), replies.getComponent().getClassName());
        assertEquals("201", replies.getStringExtra("pid"));
        // The reply hint names the comment's author, and the delete ends once Backend has no
        // comment 201.
        answerThenDelete(comments, R.id.tvContent, "回复 雪友小白", R.id.tvDel, () -> Backend.state.find("comments", "id", "201") == null);
    }

    @Test
    public void aVideoPostTakesACommentAndAReplyInItsCommentSheetWhoseRepliesOpen() throws Exception {
        VideoDynamicActivity video = open(VideoDynamicActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoDynamicActivity.class).putExtra("dynamicId", "102"));
        await(() -> "8".equals(text(video, R.id.comminityLikeNum))); // the post has loaded
        assertTrue(onScreen(video.findViewById(R.id.sendComment)) && onScreen(video.findViewById(R.id.comminityLikeLayout))); // the bar over the video's foot
        video.findViewById(R.id.sendComment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Inside the sheet, textView38 opens the input dialog, and the new comment is sent with
        // the send action.
        sheet.findViewById(R.id.textView38).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.dialogInputComment_inputEt);
        input.setText("动作很标准");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        await(() -> Backend.state.find("comments", "content", "动作很标准") != null);
        Map<String, Object> c = Backend.state.find("comments", "content", "动作很标准");
        assertEquals("102", c.get("infoId"));
        RecyclerView comments = sheet.findViewById(R.id.commentRecyclerView);
        await(() -> comments.getAdapter().getItemCount() == 1);
        child(comments, 0, R.id.tvContent).performClick(); // reply to it
        shadowOf(Looper.getMainLooper()).idle();
        EditText reply = ShadowDialog.getLatestDialog().findViewById(R.id.dialogInputComment_inputEt);
        reply.setText("同感");
        reply.onEditorAction(EditorInfo.IME_ACTION_SEND);
        await(() -> Backend.state.find("comments", "content", "同感") != null);
        // The reply's pid is the id of the comment it answers, stored as a string.
        assertEquals(String.valueOf(c.get("id")), Backend.state.find("comments", "content", "同感").get("pid"));
        child(comments, 0, R.id.viewReplies).performClick();
        Intent replies = started();
        assertEquals(CommentDetailsActivity.class.getName(), replies.getComponent().getClassName());
        assertEquals(String.valueOf(c.get("id")), replies.getStringExtra("pid"));
    }

    @Test
    public void aCommentDeletedInTheSheetWhileItsListReloadsIsTheOneDeleted() throws Exception {
        VideoDynamicActivity video = open(VideoDynamicActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoDynamicActivity.class).putExtra("dynamicId", "102"));
        await(() -> "8".equals(text(video, R.id.comminityLikeNum)));
        video.findViewById(R.id.sendComment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView comments = sheet.findViewById(R.id.commentRecyclerView);
        // Each comment is awaited into the list before the next is sent, so the rows go 第一条, 第二条
        // in that order.
        say(sheet, "第一条");
        await(() -> comments.getAdapter().getItemCount() == 1);
        say(sheet, "第二条");
        await(() -> comments.getAdapter().getItemCount() == 2);
        // The third comment is not awaited: its answer reloads the list while the delete below is
        // pending.
        say(sheet, "第三条"); // its answer reloads the list
        // Row 1 is 第二条 when tapped, and the confirm dialog stays open while the list changes under
        // it.
        child(comments, 1, R.id.tvDel).performClick(); // 第二条
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        // 第一条 is removed straight from Backend, so after the reload 第二条 moves to row 0 and 第三条 to
        // row 1.
        Backend.state.table("comments").remove(Backend.state.find("comments", "content", "第一条")); // deleted meanwhile on another phone
        await(() -> "第二条".equals(((io.swagger.client.CommentVo) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) comments.getAdapter()).getData().get(0)).getContent()));
        confirm.findViewById(R.id.dialogConfirmBtn).performClick();
        // Waits until either comment is gone. 第三条 must still exist, so the confirm deleted the
        // comment it was opened for and not the one now in row 1.
        await(() -> Backend.state.find("comments", "content", "第二条") == null || Backend.state.find("comments", "content", "第三条") == null);
        assertNotNull(Backend.state.find("comments", "content", "第三条"));
    }

    /** Sends a comment from the comment sheet's input box. */
    private static void say(android.app.Dialog sheet, String words) {
        sheet.findViewById(R.id.textView38).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.dialogInputComment_inputEt);
        input.setText(words);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    public void aCoachsVideoPostTakesAServicePickedFromTheirServices() throws Exception {
        // User 2 has services, so the service picker lists rows.
        login("13800000002", 2); // 教练阿山, a coach with services
        SendPresonalDynamicActivity send = open(SendPresonalDynamicActivity.class, new Intent(RuntimeEnvironment.getApplication(), SendPresonalDynamicActivity.class));
        pickVideo(send, "run", true);
        send.findViewById(R.id.skuLayout).performClick();
        // The service picker is started for a result and then opened with that Intent.
        Intent pick = shadowOf(send).getNextStartedActivityForResult().intent;
        assertEquals(SelectServiceActivity.class.getName(), pick.getComponent().getClassName());
        SelectServiceActivity services = open(SelectServiceActivity.class, pick);
        RecyclerView rows = services.findViewById(R.id.mRecyclerView);
        // User 2 has two services in the seed, and the empty block must then be hidden.
        await(() -> rows.getAdapter().getItemCount() == 2);
        assertFalse(services.findViewById(R.id.emptLayout).isShown()); // 暂无服务 only while there is none
        String name = ((TextView) child(rows, 0, R.id.serviceName)).getText().toString();
        assertEquals("选择", ((TextView) child(rows, 0, R.id.delete)).getText().toString());
        // The choose button returns the service and finishes the picker. Once the looper runs, the
        // result reaches the send screen, whose title shows the service name.
        child(rows, 0, R.id.delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(services.isFinishing());
        assertEquals(name, text(send, R.id.serviceTitle));
        assertFalse(name.isEmpty());
        int before = Backend.state.table("posts").size();
        send.findViewById(R.id.actionSend).performClick();
        await(() -> Backend.state.table("posts").size() == before + 1);
        // The new post's serviceId is a positive number, the id of the service picked.
        assertTrue(((Number) Backend.state.table("posts").get(before).get("serviceId")).intValue() > 0); // the picked service
    }

    @Test
    public void aVideoPostWhoseFileIsNoVideoIsRefusedInWordsAndMyPagesKeepListingMyPosts() throws Exception {
        SendPresonalDynamicActivity send = open(SendPresonalDynamicActivity.class, new Intent(RuntimeEnvironment.getApplication(), SendPresonalDynamicActivity.class));
        int before = Backend.state.table("posts").size();
        // clip false leaves the three-byte .mp4, so sending must fail with the toast and add no
        // post.
        pickVideo(send, "still", false);
        send.findViewById(R.id.actionSend).performClick();
        await(() -> "无法读取该视频，请换一个视频".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, Backend.state.table("posts").size());
        assertFalse(send.isFinishing());
        View slot = send.findViewById(R.id.imageLayout); // the video's delete sign: shown, on the seen part's top right corner
        ImageView sign = send.findViewById(R.id.delelteImg);
        android.graphics.Rect seen = new android.graphics.Rect(), at = new android.graphics.Rect();
        slot.getGlobalVisibleRect(seen);
        // The sign's visible rect is its full width, and its right and top edges meet the slot's
        // visible rect.
        assertTrue(sign.isShown() && sign.getDrawable() != null && sign.getGlobalVisibleRect(at) && at.width() == sign.getWidth() && at.right == seen.right && at.top == seen.top);
        sign.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the delete, the cover's tag is null and the add button is back. Both the cover and
        // the sign are hidden.
        assertTrue(send.findViewById(R.id.mFimg).getTag() == null && send.findViewById(R.id.addImg).isShown() && !send.findViewById(R.id.mFimg).isShown() && !sign.isShown());
        // partnerId is given here as a string "1", as this page reads it.
        com.fenlalor.personal.PersonalPageNewActivity page = open(com.fenlalor.personal.PersonalPageNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.fenlalor.personal.PersonalPageNewActivity.class).putExtra("partnerId", "1")); // 我的主页
        // User 1's only post is the seed's post 102, since the refused video was never stored.
        await(() -> items(page.getWindow().getDecorView(), R.id.recyclerView4) == 1); // post 102
        com.fenlalor.app.ui.activity.dynamic.DynamicActivity mine = open(com.fenlalor.app.ui.activity.dynamic.DynamicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.fenlalor.app.ui.activity.dynamic.DynamicActivity.class)); // 我的动态
        await(() -> mine.getList().size() == 1);
    }

    @Test
    public void aPublishedVideoShowsItsFirstFrameAsItsCoverAndItsProportionsAndWithNoServiceOffersNoBooking() throws Exception {
        SendPresonalDynamicActivity send = open(SendPresonalDynamicActivity.class, new Intent(RuntimeEnvironment.getApplication(), SendPresonalDynamicActivity.class));
        int before = Backend.state.table("posts").size();
        pickVideo(send, "ride", true);
        send.findViewById(R.id.actionSend).performClick(); // no service picked
        await(() -> Backend.state.table("posts").size() == before + 1);
        String id = String.valueOf(Backend.state.table("posts").get(before).get("id"));
        // The new post's first video entry holds the cover URL under "fimage", and the cover is
        // fetched from Backend.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(String.valueOf(video(before).get("fimage"))).build()).execute()) {
            // (32, 18) is the centre of the 64 x 36 frame.
            int rgb = javax.imageio.ImageIO.read(r.body().byteStream()).getRGB(32, 18); // the cover is the first frame: red
            // Thresholds are used rather than equality, since the frame went through video
            // encoding and decoding. 0xD0 passes > 0xB0, and 0x30 and 0x20 pass < 0x50.
            assertTrue(Integer.toHexString(rgb), (rgb >> 16 & 0xFF) > 0xB0 && (rgb >> 8 & 0xFF) < 0x50 && (rgb & 0xFF) < 0x50);
        }
        CommunityActivity community = open(CommunityActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommunityActivity.class));
        // The 3 seed posts plus the new video make 4, and the newest is row 0.
        await(() -> { CommunityFragment f = fragment(community, CommunityFragment.class); return f != null && f.getView() != null && items(f.getView(), R.id.mRecyclerView) == 4; });
        ImageView feed = (ImageView) child(fragment(community, CommunityFragment.class).requireView().findViewById(R.id.mRecyclerView), 0, R.id.ivVideo);
        await(() -> cover(feed)); // the newest row shows the frame
        // PartnerPageV2Activity gets partnerId as an int, 1. User 1's list then holds the new clip
        // and post 102.
        PartnerPageV2Activity mine = open(PartnerPageV2Activity.class, new Intent(RuntimeEnvironment.getApplication(), PartnerPageV2Activity.class).putExtra("partnerId", 1));
        RecyclerView posts = mine.findViewById(R.id.recyclerView4);
        await(() -> posts.getAdapter().getItemCount() == 2); // my page: the clip and post 102
        ImageView own = (ImageView) child(posts, 0, R.id.ivVideo);
        await(() -> cover(own));
        VideoDynamicActivity video = open(VideoDynamicActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoDynamicActivity.class).putExtra("dynamicId", id));
        await(() -> "0".equals(text(video, R.id.comminityLikeNum))); // the post has loaded
        // With no service on the post, the booking area is INVISIBLE.
        assertEquals(View.INVISIBLE, video.findViewById(R.id.skuLayout).getVisibility()); // no 预约TA的服务
        View player = ((com.fenlalor.community.ui.activity.video.PlayerView) video.findViewById(R.id.mPlayerView)).containerLayout;
        await(() -> player.getHeight() > 0); // 0 high for a video of no size
        // The width comes from the layout params and the height from the laid-out view. 64 / 36 is
        // about 1.78, checked to within 0.02.
        assertEquals(64 / 36f, player.getLayoutParams().width / (float) player.getHeight(), 0.02f); // set 375 dp wide (the 320 dp screen clips it)
    }

    /** The cover shows a loaded picture, cropped to fill its height (a failed load shows the 24 px launcher icon). */
    private static boolean cover(ImageView v) {
        // True only for a BitmapDrawable whose intrinsic height equals the view's height, which
        // tells a loaded cover from a launcher icon or an empty view.
        return v.getDrawable() instanceof android.graphics.drawable.BitmapDrawable && v.getDrawable().getIntrinsicHeight() == v.getHeight();
    }

    @Test
    public void anArticleFoundBySearchOpens() throws Exception {
        SearchCommunityActivity search = open(SearchCommunityActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchCommunityActivity.class));
        EditText edit = search.findViewById(R.id.searchEdit);
        edit.setText("转弯");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The fragment's own list size is used, because the adapter count could include rows other
        // than results.
        await(() -> { SearchCommunityFragment f = fragment(search, SearchCommunityFragment.class); return f != null && f.getView() != null && f.getList().size() == 1; });
        RecyclerView rows = laidOut(fragment(search, SearchCommunityFragment.class).requireView().findViewById(R.id.mRecyclerView));
        assertEquals("教练阿山", ((TextView) rows.getChildAt(0).findViewById(R.id.mName)).getText().toString()); // the article's author
        rows.getChildAt(0).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(EssayDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("103", next.getStringExtra("dynamicId"));
    }

    @Test
    public void aReplyShowsItsAuthorAndTimeAndIsLikedAnsweredAndDeleted() throws Exception {
        // The extras match those the comment list passes: pid is the comment id and dynamicId the
        // post.
        CommentDetailsActivity thread = open(CommentDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommentDetailsActivity.class)
                .putExtra("pid", "201").putExtra("dynamicId", "101")); // as the post's comment list opens it
        await(() -> "羡慕".equals(text(thread, R.id.commentContent)));
        thread.findViewById(R.id.sendComment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.dialogInputComment_inputEt);
        input.setText("一起去");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        RecyclerView replies = thread.findViewById(R.id.subCommentListView);
        // Each poll lays the list out again, so the reply's row appears once the reload arrives.
        await(() -> laidOut(replies).getChildCount() == 1);
        View row = replies.getChildAt(0);
        assertEquals("雪友小白", ((TextView) row.findViewById(R.id.tvNameChild)).getText().toString());
        // The time shown is Backend's createTime string, unchanged.
        assertEquals(Backend.state.find("comments", "content", "一起去").get("createTime"), ((TextView) row.findViewById(R.id.tvAddrChild)).getText().toString());
        child(replies, 0, R.id.comminityLikeLayout).performClick();
        await(() -> ((Number) Backend.state.find("comments", "content", "一起去").get("likeNum")).intValue() == 1);
        child(replies, 0, R.id.tvContentChild).performClick(); // answer the reply: it shows under the comment, naming whom it answers
        shadowOf(Looper.getMainLooper()).idle();
        EditText answer = ShadowDialog.getLatestDialog().findViewById(R.id.dialogInputComment_inputEt);
        answer.setText("周六");
        answer.onEditorAction(EditorInfo.IME_ACTION_SEND);
        await(() -> laidOut(replies).getChildCount() == 2);
        assertEquals("周六", ((TextView) replies.getChildAt(1).findViewById(R.id.tvContentChild)).getText().toString());
        // A reply to a reply shows tvParentName with the author it answers.
        assertTrue(replies.getChildAt(1).findViewById(R.id.tvParentName).isShown());
        assertEquals("雪友小白", ((TextView) replies.getChildAt(1).findViewById(R.id.tvParentName)).getText().toString());
        assertEquals("全部回复 2", text(thread, R.id.reCommentCount));
        // This hint ends in a full-width colon, unlike the hint on the post page, and the delete
        // ends only when both replies are gone.
        answerThenDelete(replies, R.id.tvContentChild, "回复 雪友小白：", R.id.tvDelComment, () -> Backend.state.find("comments", "content", "一起去") == null && Backend.state.find("comments", "content", "周六") == null);
    }

    /** Eleven more comments on post 101 than the seed's: the first page shows ten, the end of the list loads the rest. */
    @Test
    public void aPostsCommentsPastTheFirstPageLoadAtTheEndOfTheList() throws Exception {
        for (int i = 0; i < 11; i++) {
            // Each copy of comment 201 keeps its fields, post 101 among them, and gets a fresh id
            // from nextId. With the seed's comment that makes 12.
            Map<String, Object> c = new java.util.LinkedHashMap<>(Backend.state.find("comments", "id", "201"));
            c.put("id", String.valueOf(Backend.state.nextId("comments")));
            Backend.state.table("comments").add(c);
        }
        NewDynamicActivity post = open(NewDynamicActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewDynamicActivity.class).putExtra("dynamicId", "101"));
        // The first page holds 10 comments, and the load-more brings in the other 2.
        await(() -> post.getComments().size() == 10);
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) post.findViewById(R.id.mSmartRefreshLayout)).autoLoadMore();
        await(() -> post.getComments().size() == 12);
    }

    /** Nine more posts of topic 11 than the seed's two: its page shows ten, the end of the list loads the eleventh. */
    @Test
    public void aTopicPagesPostsPastTheFirstPageLoadAtTheEndOfTheList() throws Exception {
        for (int i = 0; i < 9; i++) {
            // The nine copies keep post 101's topic, so topic 11 has 2 + 9 = 11 posts: 10 on the
            // first page and 1 more on load-more.
            Map<String, Object> p = new java.util.LinkedHashMap<>(post("101"));
            p.put("id", String.valueOf(Backend.state.nextId("posts")));
            Backend.state.table("posts").add(p);
        }
        CommunityTagVO tag = new CommunityTagVO();
        tag.setId("11");
        tag.setTagId("11");
        tag.setTitle("单板入门");
        CommunityTagActivity page = open(CommunityTagActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommunityTagActivity.class).putExtra("CommunityTag", tag));
        await(() -> { CommunityTagFragment f = fragment(page, CommunityTagFragment.class); return f != null && f.getView() != null && items(f.getView(), R.id.mRecyclerView) == 10; });
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) fragment(page, CommunityTagFragment.class).requireView().findViewById(R.id.mSmartRefreshLayout)).autoLoadMore();
        await(() -> items(fragment(page, CommunityTagFragment.class).getView(), R.id.mRecyclerView) == 11);
    }

    /** An article draft saved with topic 12, reopened and sent: the published article keeps its topic. */
    @Test
    public void aSavedArticleDraftIsPublishedWithItsTopic() throws Exception {
        // The draft holds a cover, a title, an HTML body with two Backend image URLs and topic 12.
        io.swagger.client.CommunityVo draft = new io.swagger.client.CommunityVo();
        io.swagger.client.base.ImageInfo cover = new io.swagger.client.base.ImageInfo();
        cover.setImage(Backend.URL + "oss/img/103.png");
        draft.setCoverImg(new ArrayList<>(java.util.Collections.singletonList(cover)));
        draft.setTitle("粉雪里的第一天");
        draft.setContentExt("<p>很松软<img src=\"" + Backend.URL + "oss/img/101.png\"><img src=\"" + Backend.URL + "oss/img/102.png\"></p>");
        CommunityTagVO tag = new CommunityTagVO();
        tag.setId("12");
        tag.setTitle("粉雪日记");
        draft.setTagVOList(new ArrayList<>(java.util.Collections.singletonList(tag)));
        // SendArticleActivity reads the draft stored under sendDynamic on opening, so it can be
        // sent without typing anything.
        MMKVUtlis.getInstance().putObj("sendDynamic", draft); // as the preview's back, 保存, keeps it
        SendArticleActivity send = open(SendArticleActivity.class, new Intent(RuntimeEnvironment.getApplication(), SendArticleActivity.class));
        send.findViewById(R.id.actionSend).performClick();
        await(() -> shadowOf(send).peekNextStartedActivity() != null);
        YuLanActivity preview = open(YuLanActivity.class, shadowOf(send).getNextStartedActivity());
        preview.findViewById(R.id.actionSend).performClick();
        await(() -> Backend.state.find("posts", "title", "粉雪里的第一天") != null);
        // The published post's tagIds is a list holding only "12".
        assertEquals(java.util.Collections.singletonList("12"), Backend.state.find("posts", "title", "粉雪里的第一天").get("tagIds"));
    }
}
