/*
 * Exercises the post detail screen against the in-process Backend by comparing what the screen
 * shows with the backend's posts and reports rows after taps. setUp logs in as user 1 and stores
 * APP_USERID 1. That id is what makes post 101 someone else's (report shown, delete hidden) and
 * post 102 the user's own (delete shown). open starts the screen with a "dynamicVOId" extra, text
 * reads a TextView, and post fetches a posts row by its String id. The screen loads after setup
 * returns, so every check on loaded text waits first.
 */
package com.fenlalor.app.ui.activity.trainingdynamic;

import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.assertToast;
import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.waitFor;
import static com.fenlalor.community.CommunityJobsTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlalor.app.R;
import com.fenlalor.app.ui.activity.report.ReportActivity;
import com.fenlalor.app.ui.fragment.discover.DiscoverActivity;
import com.fenlalor.app.ui.fragment.found.FoundFragment;
import com.fenlalor.net.MMKVUtlis;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import app.order.OrderDetailsModelImpTest;
import backend.Backend;

/** A post's older page, opened from the Discover feed (its found tab). */
@RunWith(RobolectricTestRunner.class)
public class TrainingDynamicActivityTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        OrderDetailsModelImpTest.login("13800000001"); // user 1
        // Stored alongside the login because the report-versus-delete buttons checked below follow
        // this id, not just the session.
        MMKVUtlis.getInstance().put("APP_USERID", 1);
    }

    /**
     * setup() runs create, start and resume at once, but the post arrives later; callers must wait
     * before reading its views.
     */
    private static TrainingDynamicActivity open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainingDynamicActivity.class).putExtra("dynamicVOId", id);
        return Robolectric.buildActivity(TrainingDynamicActivity.class, intent).setup().get();
    }

    private static String text(TrainingDynamicActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Ids are passed as Strings here ("101"). A null result means the row is gone, which the
     * delete test polls for.
     */
    private static Map<String, Object> post(String id) {
        return Backend.state.find("posts", "id", id);
    }

    @Test
    public void aPostFromTheFeedShowsItsTextAndKeepsALike() throws Exception {
        DiscoverActivity discover = Robolectric.buildActivity(DiscoverActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DiscoverActivity.class)).setup().get();
        FoundFragment found = null;
        // Keeps the last FoundFragment among the activity's fragments; if there is none, found
        // stays null and the next line throws.
        for (Object f : discover.getSupportFragmentManager().getFragments()) if (f instanceof FoundFragment) found = (FoundFragment) f;
        RecyclerView feed = found.requireView().findViewById(R.id.mRecyclerView);
        // Three items: the header at position 0, then post 102 and post 101, so child 2 below is
        // post 101.
        waitFor(() -> feed.getAdapter().getItemCount() == 3); // header, post 102 (newest), post 101
        laidOut(feed).getChildAt(2).performClick();
        Intent intent = shadowOf(discover).getNextStartedActivity();
        // The feed hands the tapped post's id to the detail screen through the same extra that
        // open uses.
        assertEquals(101, intent.getIntExtra("dynamicVOId", 0));

        TrainingDynamicActivity page = Robolectric.buildActivity(TrainingDynamicActivity.class, intent).setup().get();
        waitFor(() -> "今天万龙雪况很好".equals(text(page, R.id.dynamicTxt)));
        assertEquals("今天万龙雪况很好", text(page, R.id.dynamicTxt));
        assertEquals(View.VISIBLE, page.findViewById(R.id.btnReport2).getVisibility()); // someone else's post: report, no delete
        assertEquals(View.GONE, page.findViewById(R.id.btnReport3).getVisibility());
        page.findViewById(R.id.likeLayout).performClick();
        // Post 101 starts with 3 likes, so one tap by user 1 makes it 4, and user 1's id is
        // recorded as the String "1".
        waitFor(() -> "4".equals(text(page, R.id.likeCount)));
        assertEquals("4", text(page, R.id.likeCount));
        assertTrue(((java.util.List<?>) post("101").get("likedBy")).contains("1"));

        // A fresh screen re-reads the post and shows 4, so the like was stored; the second tap
        // turns it back into 3 in likeNum.
        TrainingDynamicActivity again = open(101); // the like is kept: a second tap takes it back
        waitFor(() -> "4".equals(text(again, R.id.likeCount)));
        again.findViewById(R.id.likeLayout).performClick();
        waitFor(() -> "3".equals(text(again, R.id.likeCount)));
        assertEquals(3, ((Number) post("101").get("likeNum")).intValue());
    }

    /** Someone else's post is reported with a picture picked from the report's add cell. */
    @Test
    public void aPostIsReportedWithAPicture() throws Exception {
        TrainingDynamicActivity page = open(101);
        waitFor(() -> "今天万龙雪况很好".equals(text(page, R.id.dynamicTxt)));
        page.findViewById(R.id.btnReport2).performClick();
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        RecyclerView grid = laidOut(report.findViewById(R.id.mRecyclerView));
        java.lang.reflect.Field guard = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
        guard.setAccessible(true);
        // The static lastClickTime is set far in the past so the next tap is not dropped as a
        // double tap. Half of Long.MIN_VALUE keeps a gap measured from the current time inside
        // long range (about 4.6e18), where Long.MIN_VALUE itself would overflow.
        guard.setLong(null, Long.MIN_VALUE / 2); // the gallery's 800 ms double-tap guard is static: an earlier tap must not count
        grid.getChildAt(0).findViewById(R.id.fiv).performClick(); // the add cell opens the gallery
        // Only the gallery's intent is recorded; the gallery never runs, so its result is
        // delivered through the static listener below.
        assertTrue(shadowOf(report).getNextStartedActivity().getComponent().getClassName().startsWith("com.luck.picture.lib.PictureSelector"));
        java.io.File photo = java.io.File.createTempFile("spam", ".jpg");
        // A real three-byte file, so the picked path points at something that can be read and
        // uploaded.
        java.nio.file.Files.write(photo.toPath(), new byte[] {1, 2, 3});
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(photo.getPath());
        media.setRealPath(photo.getPath());
        // The listener registered when the add cell opened the gallery gets the single picked
        // item, just as a pick there would deliver it.
        com.luck.picture.lib.config.PictureSelectionConfig.listener.onResult(new java.util.ArrayList<>(java.util.Collections.singletonList(media))); // picked there
        assertEquals(2, laidOut(grid).getChildCount()); // the picture and the add cell
        assertNotNull(((android.widget.ImageView) grid.getChildAt(0).findViewById(R.id.iv_delete)).getDrawable()); // the picture's delete shows its sign
        ((android.widget.EditText) report.findViewById(R.id.mEditText)).setText("这条动态在打广告，请处理");
        report.findViewById(R.id.submitBtn).performClick();
        // Submitting finishes the report screen once it is sent, after which the first reports row
        // holds one image.
        waitFor(report::isFinishing);
        assertEquals(1, ((java.util.List<?>) Backend.state.table("reports").get(0).get("imgs")).size());
    }

    @Test
    public void myOwnPostIsDeletedOnceIConfirm() throws Exception {
        TrainingDynamicActivity page = open(102); // my video post
        waitFor(() -> "第一次刻滑".equals(text(page, R.id.dynamicTxt)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.btnReport3).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.mVideoView).getVisibility());
        page.findViewById(R.id.btnReport3).performClick();
        // The delete button shows a confirmation dialog, and nothing is deleted until its confirm
        // button is pressed.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialogConfirmBtn).performClick();
        waitFor(() -> post("102") == null);
        assertNull(post("102"));
        assertToast("删除成功");
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPostThatIsGoneClosesThePageWithTheServersWord() throws Exception {
        // No post has id 999, so the server's message is toasted and the screen closes. This is
        // checked straight after setup, with no wait.
        TrainingDynamicActivity page = open(999);
        assertToast("内容不存在或已删除");
        assertTrue(page.isFinishing());
        // INVISIBLE rather than GONE: the content area keeps its space but never shows.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.contentLayout).getVisibility());
    }
}
