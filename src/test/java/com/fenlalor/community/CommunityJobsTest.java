package com.fenlalor.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlalor.app.R;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlalor.community.ui.activity.community.CommunityActivity;
import com.fenlalor.community.ui.activity.essay.EssayDetailsActivity;
import com.fenlalor.community.ui.activity.newdynamic.NewDynamicActivity;
import com.fenlalor.community.ui.activity.search.SearchCommunityActivity;
import com.fenlalor.community.ui.activity.sendpersonaldynamic.SendPresonalDynamicActivity;
import com.fenlalor.community.ui.activity.tag.CommunityTagActivity;
import com.fenlalor.community.ui.activity.tag.CommunityTagFragment;
import com.fenlalor.community.ui.fragment.community.CommunityFragment;
import com.fenlalor.community.ui.fragment.search.community.SearchCommunityFragment;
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
    @Before
    public void setUp() throws Exception {
        Backend.start();
        OkHttpClient client = new OkHttpClient();
        String phone = "13800000001";
        client.newCall(new Request.Builder().url(Backend.URL + "common/sms?phone=" + phone).build()).execute().close();
        String url = Backend.URL + "login/phone?phone=" + phone + "&phoneCode=" + Backend.state.smsCode(phone);
        try (Response r = client.newCall(new Request.Builder().url(url).post(RequestBody.create(null, new byte[0])).build()).execute()) {
            JsonObject data = JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data");
            MMKVUtlis.getInstance().put("ACCESSTOKEN", data.get("token").getAsString());
            MMKVUtlis.getInstance().put("APP_USERID", 1);
        }
    }

    private static void await(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 200 && !cond.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(25, TimeUnit.MILLISECONDS);
        }
        assertTrue(cond.getAsBoolean());
    }

    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private static Map<String, Object> post(String id) { return Backend.state.find("posts", "id", id); }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T> T fragment(androidx.fragment.app.FragmentActivity a, Class<T> type) {
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    private static int items(View root, int listId) {
        RecyclerView list = root == null ? null : root.findViewById(listId);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The user pulls the list down: the fragment's refresh listener loads the first page. */
    private static void pull(androidx.fragment.app.Fragment f) {
        com.scwang.smart.refresh.layout.SmartRefreshLayout srl = f.requireView().findViewById(R.id.mSmartRefreshLayout);
        ((com.scwang.smart.refresh.layout.listener.OnRefreshListener) f).onRefresh(srl);
    }

    private static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    @Test
    public void theCommunityTabListsTheFeedAndOpensAPost() throws Exception {
        // NewMainActivity hosts its community tab with Intent(this, CommunityActivity::class.java)
        CommunityActivity community = open(CommunityActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommunityActivity.class));
        await(() -> fragment(community, CommunityFragment.class) != null && fragment(community, CommunityFragment.class).getView() != null);
        // the tab's own autoRefresh loads it (a second, hand-made refresh races it and can list the rows twice)
        await(() -> { CommunityFragment f = fragment(community, CommunityFragment.class); return f != null && f.getView() != null && items(f.getView(), R.id.mRecyclerView) == 3; });
        RecyclerView list = laidOut(fragment(community, CommunityFragment.class).requireView().findViewById(R.id.mRecyclerView));
        list.getChildAt(0).performClick(); // newest first: the article 103
        Intent next = shadowOf(community).getNextStartedActivity();
        assertEquals(EssayDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("103", next.getStringExtra("dynamicId"));
    }

    @Test
    public void aPostIsLikedAndCommented() throws Exception {
        NewDynamicActivity post = open(NewDynamicActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewDynamicActivity.class).putExtra("dynamicId", "101"));
        await(() -> "今天万龙雪况很好".equals(text(post, R.id.newDynamicContent)));
        post.findViewById(R.id.comminityLikeLayout).performClick();
        await(() -> "4".equals(text(post, R.id.comminityLikeNum)));
        assertEquals(4, ((Number) post("101").get("likeNum")).intValue());

        post.findViewById(R.id.sendComment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.dialogInputComment_inputEt);
        input.setText("雪况确实好");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        await(() -> ((Number) post("101").get("discussNum")).intValue() == 2);
        Map<String, Object> c = Backend.state.find("comments", "content", "雪况确实好");
        assertEquals("101", c.get("infoId"));
        assertEquals("1", c.get("userId"));
    }

    @Test
    public void aPostWithPicturesIsPublished() throws Exception {
        SendPresonalDynamicActivity send = open(SendPresonalDynamicActivity.class, new Intent(RuntimeEnvironment.getApplication(), SendPresonalDynamicActivity.class));
        int before = Backend.state.table("posts").size();
        java.io.File img = java.io.File.createTempFile("snow", ".jpg");
        java.nio.file.Files.write(img.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(img.getPath());
        media.setRealPath(img.getPath());
        media.setMimeType("image/jpeg");
        media.setWidth(800);
        media.setHeight(600);
        send.findViewById(R.id.addImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_1).performClick();
        Intent picker = shadowOf(send).getNextStartedActivityForResult().intent;
        ArrayList<LocalMedia> picked = new ArrayList<>(java.util.Collections.singletonList(media));
        shadowOf(send).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        ((EditText) send.findViewById(R.id.dynamicTxt)).setText("崇礼初雪");
        send.findViewById(R.id.actionSend).performClick();
        await(() -> Backend.state.table("posts").size() == before + 1);
        Map<String, Object> p = Backend.state.table("posts").get(before);
        assertEquals("崇礼初雪", p.get("content"));
        assertEquals(1L, ((Number) p.get("userid")).longValue());
    }

    @Test
    public void aPostWithoutTextOrMediaIsRefusedByTheScreen() throws Exception {
        SendPresonalDynamicActivity send = open(SendPresonalDynamicActivity.class, new Intent(RuntimeEnvironment.getApplication(), SendPresonalDynamicActivity.class));
        int before = Backend.state.table("posts").size();
        send.findViewById(R.id.actionSend).performClick();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("发一点图片，或者发一个视频，\n才能更吸引人吖！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, Backend.state.table("posts").size());
        assertFalse(send.isFinishing());
    }

    @Test
    public void aTopicPageListsItsPostsHottestFirst() throws Exception {
        CommunityTagVO tag = new CommunityTagVO();
        tag.setId("11");
        tag.setTagId("11");
        tag.setTitle("单板入门");
        CommunityTagActivity page = open(CommunityTagActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommunityTagActivity.class).putExtra("CommunityTag", tag));
        assertEquals("# 单板入门", text(page, R.id.tagName));
        await(() -> fragment(page, CommunityTagFragment.class) != null);
        pull(fragment(page, CommunityTagFragment.class));
        await(() -> { CommunityTagFragment f = fragment(page, CommunityTagFragment.class); return f != null && f.getView() != null && items(f.getView(), R.id.mRecyclerView) == 2; });
    }

    @Test
    public void theSearchFindsPostsByKeyword() throws Exception {
        SearchCommunityActivity search = open(SearchCommunityActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchCommunityActivity.class));
        EditText edit = search.findViewById(R.id.searchEdit);
        edit.setText("刻滑");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> fragment(search, SearchCommunityFragment.class) != null && fragment(search, SearchCommunityFragment.class).getView() != null);
        shadowOf(Looper.getMainLooper()).idle();
        pull(fragment(search, SearchCommunityFragment.class));
        await(() -> items(fragment(search, SearchCommunityFragment.class).getView(), R.id.mRecyclerView) == 1);
        assertEquals("刻滑", MMKVUtlis.getInstance().getString("history_key_word"));
    }
}
