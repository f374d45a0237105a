/*
 * Drives the Discover screen and the article details it opens against the in-process Backend,
 * logged in as user 1. discover builds the activity, tab finds a hosted fragment by type, pull
 * waits for the refresh layout to be idle and then starts a refresh, and count reads an adapter's
 * size. The tests cover the found feed and an article, a like under the header, the following tab
 * before and after a follows row is added, and a user barred from posting.
 */
package com.fenlalor.app.ui.fragment.discover;

import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.waitFor;
import static com.fenlalor.community.CommunityJobsTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlalor.app.R;
import com.fenlalor.app.ui.activity.content.ContentDetailsActivity;
import com.fenlalor.app.ui.fragment.attent.AttentFragment;
import com.fenlalor.app.ui.fragment.found.FoundFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import app.order.OrderDetailsModelImpTest;
import backend.Backend;

/** The older Discover screen (nothing in the current app opens it; the host starts it) and the article screens it reaches. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobsTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        OrderDetailsModelImpTest.login("13800000001"); // user 1
    }

    private static DiscoverActivity discover() {
        return Robolectric.buildActivity(DiscoverActivity.class, new Intent(RuntimeEnvironment.getApplication(), DiscoverActivity.class)).setup().get();
    }

    private static <T extends Fragment> T tab(DiscoverActivity a, Class<T> type) {
        // Returns the first fragment of the type; if there is none it fails with the type's simple
        // name, rather than letting a null surface later.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** The user pulls the list down once it has settled. */
    private static void pull(View root) throws InterruptedException {
        SmartRefreshLayout list = root.findViewById(R.id.mSmartRefreshLayout);
        // Waiting for RefreshState.None means the refresh is not started while the first load is
        // still in flight.
        waitFor(() -> list.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        list.autoRefresh();
    }

    /**
     * Returns -1 when no adapter is set yet, so waits on 0, 2 or 3 cannot match before the list is
     * wired.
     */
    private static int count(RecyclerView list) { return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount(); }

    @Test
    public void theFoundTabShowsArticlesAndPostsAndOpensAnArticle() throws Exception {
        DiscoverActivity discover = discover();
        FoundFragment found = tab(discover, FoundFragment.class);
        RecyclerView feed = found.requireView().findViewById(R.id.mRecyclerView);
        waitFor(() -> count(feed) == 3); // the header (banner, articles) and the two posts (type 2)
        // The article list is a RecyclerView nested inside the feed's header item, with its own
        // adapter.
        RecyclerView articles = laidOut(feed).findViewById(R.id.recyclerView);
        waitFor(() -> count(articles) == 2);
        laidOut(articles).getChildAt(0).performClick();
        Intent details = shadowOf(discover).getNextStartedActivity();
        assertEquals(ContentDetailsActivity.class.getName(), details.getComponent().getClassName());
        ContentDetailsActivity article = Robolectric.buildActivity(ContentDetailsActivity.class, details).setup().get();
        waitFor(() -> "雪季装备清单".contentEquals(((TextView) article.findViewById(R.id.title_content)).getText()));
        assertEquals("雪季装备清单", ((TextView) article.findViewById(R.id.title_content)).getText().toString());
        // Opening the details screen is what updates the article's readNum in the backend, here
        // checked as 11.
        assertEquals(11, ((Number) Backend.state.find("articles", "id", 1).get("readNum")).intValue());
    }

    @Test
    public void aLikeOnTheLastPostUnderTheHeaderLikesThatPost() throws Exception {
        FoundFragment found = tab(discover(), FoundFragment.class);
        RecyclerView feed = found.requireView().findViewById(R.id.mRecyclerView);
        waitFor(() -> count(feed) == 3); // the header and the two posts
        View last = laidOut(feed).getChildAt(2);
        // The post is found by the text its row shows, so the test does not depend on which post
        // id sits last.
        String content = ((TextView) last.findViewById(R.id.tv_content)).getText().toString();
        last.findViewById(R.id.ll_like).performClick();
        Map<String, Object> post = Backend.state.find("posts", "content", content);
        // The same map is polled, so the wait relies on the backend updating that row in place.
        waitFor(() -> post.get("likedBy") != null);
        // Exactly one liker, the String "1", which also shows that the like went to the post in
        // that row.
        assertEquals(java.util.Collections.singletonList("1"), post.get("likedBy"));
    }

    @Test
    public void theFollowingTabListsOnlyPostsOfUsersIFollow() throws Exception {
        DiscoverActivity discover = discover();
        AttentFragment attent = tab(discover, AttentFragment.class);
        // User 1 follows nobody at first, so the empty layout shows and the list holds 0 items.
        waitFor(() -> attent.requireView().findViewById(R.id.mEmptLayout).getVisibility() == View.VISIBLE);
        assertEquals(0, count(attent.requireView().findViewById(R.id.mRecyclerView)));

        Map<String, Object> follow = new LinkedHashMap<>();
        follow.put("userid", 1);
        follow.put("followeduserid", 2);
        // A follows row is written straight into the backend; the tab sees it only after the pull
        // below reloads.
        Backend.state.table("follows").add(follow); // user 1 followed the coach (user 2) on his page
        pull(attent.requireView());
        RecyclerView list = attent.requireView().findViewById(R.id.mRecyclerView);
        // Two rows, user 2's posts, with the empty layout hidden once rows arrive.
        waitFor(() -> count(list) == 2);
        assertEquals(View.GONE, attent.requireView().findViewById(R.id.mEmptLayout).getVisibility());
        laidOut(list);
        assertEquals("重心在外脚", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void aUserBarredFromPostingIsToldSo() throws Exception {
        // The flag set on user 1's row in users is what makes the send button refuse.
        Backend.state.find("users", "id", 1L).put("noDynamic", true);
        DiscoverActivity discover = discover();
        discover.findViewById(R.id.sendDynamic).performClick();
        waitFor(() -> ShadowToast.showedToast("当前用户不能发送动态"));
        assertTrue(ShadowToast.showedToast("当前用户不能发送动态"));
        // Nothing is started after the refusal toast, so the compose screen is never opened.
        assertEquals(null, shadowOf(discover).getNextStartedActivity());
    }
}
