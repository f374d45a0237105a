/*
 * Drives the article list and the article page against the test backend as a signed-in user.
 * Before each test, setUp starts the backend and logs in. Each test then builds screens with
 * Robolectric and uses waitFor until the server's answers show on screen. Assertions read both the
 * views and the backend's state tables, so a like or a read is checked where it is stored as well
 * as where it is shown.
 */
package com.fenlalor.app.ui.activity.content;

import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.waitFor;
import static com.fenlalor.community.CommunityJobsTest.laidOut;
import static com.fenlalor.home.HomeCoachesTest.onScreen;
import static com.fenlalor.home.course.CourseBookingTest.sharedToWeChat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlalor.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.order.OrderDetailsModelImpTest;
import backend.Backend;

/** The older article screens, opened as the Discover screen's found tab opens them. */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        OrderDetailsModelImpTest.login("13800000001");
    }

    /**
     * Casting to Number rather than to one boxed type accepts whichever numeric type the state row
     * holds for likeNum. Article id 1 is the row the like test taps.
     */
    private static int likes() { return ((Number) Backend.state.find("articles", "id", 1).get("likeNum")).intValue(); }

    /**
     * The on-screen partner of likes(): it reads the likeNum view of the first row.
     */
    private static TextView likeText(RecyclerView rows) {
        return laidOut(rows).getChildAt(0).findViewById(R.id.likeNum);
    }

    /** The article list as FoundFragment opens it, its two seed articles loaded. */
    private static ContentListActivity loadedList() throws Exception {
        // An explicit Intent with no extras opens the list as the found tab does, and setup() runs
        // the activity through create, start and resume.
        ContentListActivity list = Robolectric.buildActivity(ContentListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContentListActivity.class)).setup().get();
        // The list counts as ready only when both seed articles are in the adapter; rows read
        // earlier could be missing.
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount() == 2);
        return list;
    }

    @Test
    public void theArticleListShowsArticlesAndALikeCountsOnceThenIsTakenBack() throws Exception {
        ContentListActivity list = loadedList();
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        assertEquals("雪季装备清单", ((TextView) laidOut(rows).getChildAt(0).findViewById(R.id.articleTitle)).getText().toString());
        // Each article's fimg URL is fetched with a plain OkHttp call and must answer 200, so the
        // cover a row would load is really served.
        for (io.swagger.client.ArticleVO a : list.getList()) // each cover as the row loads it
            try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(a.getFimg()).build()).execute()) { assertEquals(200, r.code()); }
        // The first tap likes article 1, and the shown and stored counts both go from 2 to 3. The
        // second tap on the same row takes the like back, returning both to 2.
        rows.getChildAt(0).findViewById(R.id.likeLayout).performClick();
        // The shown count is awaited first; the stored count is compared only after it.
        waitFor(() -> "3".contentEquals(likeText(rows).getText()));
        assertEquals(3, likes());
        rows.getChildAt(0).findViewById(R.id.likeLayout).performClick();
        waitFor(() -> "2".contentEquals(likeText(rows).getText()));
        assertEquals(2, likes());
    }

    /** The article's page (contentH5) answers with its body; WebView draws nothing here, so it is fetched. */
    @Test
    public void anArticleFromTheListOpensWithItsBody() throws Exception {
        ContentListActivity list = loadedList();
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        laidOut(rows).getChildAt(0).performClick();
        // getNextStartedActivity takes the Intent the row click started, extras included, so the
        // page is built exactly as the list asked for it.
        ContentDetailsActivity article = Robolectric.buildActivity(ContentDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The WebView gets its URL only after the detail request answers, so the URL is awaited
        // before OkHttp fetches it.
        waitFor(() -> shadowOf(article.webView).getLastLoadedUrl() != null);
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(shadowOf(article.webView).getLastLoadedUrl()).build()).execute()) {
            assertEquals(200, r.code());
            assertTrue(r.body().string().contains("<body><p>头盔、雪镜</p></body>"));
        }
        // The share button is a layout whose first child carries its label.
        assertTrue(onScreen(article.shareButton) && "分享".contentEquals(((TextView) ((android.view.ViewGroup) article.shareButton).getChildAt(0)).getText()));
        assertEquals("雪季装备清单", sharedToWeChat(article.shareButton).getTitle()); // 分享: the share sheet, then WeChat
    }

    @Test
    public void anArticleOpensWithItsTitleAndAGoneOneSaysWhy() throws Exception {
        // FoundFragment: Intent(it, ContentDetailsActivity::class.java).putExtra("articleid", articleList[position].id)
        ContentDetailsActivity article = Robolectric.buildActivity(ContentDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContentDetailsActivity.class).putExtra("articleid", 1)).setup().get();
        TextView title = article.findViewById(R.id.title_content);
        waitFor(() -> "雪季装备清单".contentEquals(title.getText()));
        assertEquals("雪季装备清单", title.getText().toString());
        // readNum of article 1 is 11 once the page has opened, so opening the page is counted on
        // the server.
        assertEquals(11, ((Number) Backend.state.find("articles", "id", 1).get("readNum")).intValue());

        // Article 99 is not among the seed articles, so the page shows the toast instead of a
        // title.
        Robolectric.buildActivity(ContentDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContentDetailsActivity.class).putExtra("articleid", 99)).setup();
        waitFor(() -> ShadowToast.showedToast("内容不存在或已删除"));
        assertTrue(ShadowToast.showedToast("内容不存在或已删除"));
    }
}
