/*
 * Exercises the people screens under Robolectric against Backend: other users' and coaches' pages
 * with follow and unfollow, and the following, fans and follow-message lists. It also covers the
 * data page's avatar, voice intro, nickname and ski pickers, paging of the following list, and an
 * expired-token upload. setUp logs in over HTTP and stores the token and user id 1 that the
 * screens read. Tests seed Backend.state tables directly, start activities, and wait with await(),
 * which alternates real sleeps with main-looper time. They then assert on views or on the tables
 * themselves.
 */
package com.fenlalor.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static com.fenlalor.home.HomeCoachesTest.onScreen;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlalor.app.R;
import com.fenlalor.app.ui.activity.attent.AttentListActivity;
import com.fenlalor.app.ui.activity.attentmessagelist.AttentMessageListActivity;
import com.fenlalor.app.ui.activity.audio.AudioRecordActivity;
import com.fenlalor.app.ui.activity.fans.FansListActivity;
import com.fenlalor.app.ui.activity.partnerpage.CoachWorkTest;
import android.media.MediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import com.fenlalor.app.ui.activity.dynamic.DynamicActivity;
import com.fenlalor.organization.OrganizationActivity;
import com.fenlalor.app.ui.fragment.mine.MineActivity;
import com.fenlalor.partner.partner_page.PartnerPageV2Activity;
import com.amap.api.maps.MapsInitializer;
import android.view.View;
import android.view.ViewGroup;
import com.fenlalor.app.ui.activity.edit.EditNickNameActivity;
import com.fenlalor.app.ui.activity.personaldata.PersonalDataPageActivity;
import android.widget.EditText;
import org.robolectric.shadows.ShadowToast;
import com.fenlalor.net.MMKVUtlis;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.Backend;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** People: another user's page with follow and unfollow, my following list, blocking, my profile, nearby skiers. */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        OkHttpClient client = new OkHttpClient();
        String phone = "13800000001";
        // The SMS request must come before the login, because the code sent to login/phone is read
        // back from Backend.state for this phone.
        client.newCall(new Request.Builder().url(Backend.URL + "common/sms?phone=" + phone).build()).execute().close();
        String url = Backend.URL + "login/phone?phone=" + phone + "&phoneCode=" + Backend.state.smsCode(phone);
        try (Response r = client.newCall(new Request.Builder().url(url).post(RequestBody.create(null, new byte[0])).build()).execute()) {
            // The token from the reply's data object is stored under ACCESSTOKEN, where the
            // screens' requests under test pick it up.
            MMKVUtlis.getInstance().put("ACCESSTOKEN", JsonParser.parseString(r.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("token").getAsString());
        }
        MMKVUtlis.getInstance().put("APP_USERID", 1); // as the login screen keeps it
        MapsInitializer.updatePrivacyAgree(RuntimeEnvironment.getApplication(), true); // what the start screens agree to
        MapsInitializer.updatePrivacyShow(RuntimeEnvironment.getApplication(), true, true);
    }

    private static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    /**
     * Puts a follow row straight into Backend.state without going through the app, so a test
     * starts with the relation in place. Ids are stored as given longs; follows() compares them as
     * strings, so that type does not matter.
     */
    private static void follow(long who, long whom) {
        Map<String, Object> f = new java.util.LinkedHashMap<>();
        f.put("userid", who);
        f.put("followeduserid", whom);
        Backend.state.table("follows").add(f);
    }

    @Test
    public void aUsersPageAndMyPostsListTheirPosts() throws Exception {
        // This activity takes partnerId as a String extra, while PartnerPageV2Activity below takes
        // it as an int.
        PersonalPageNewActivity page = Robolectric.buildActivity(PersonalPageNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalPageNewActivity.class).putExtra("partnerId", "2")).setup().get();
        RecyclerView posts = page.findViewById(R.id.recyclerView4);
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        // Waits for both items, at least one bound child and the refresh layout back in state
        // None, so the assertions run only after the first load has finished.
        await(() -> posts.getAdapter().getItemCount() == 2 && posts.getChildCount() > 0 // 101 and 103 are 教练阿山's
                && refresh.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        assertTrue(onScreen(posts) && onScreen(page.findViewById(R.id.userName))); // the header, then the posts in the rest
        TextView attent = page.findViewById(R.id.attentTxt);
        // The follow label must sit directly inside the bottom follow button and must not be
        // empty.
        assertTrue(attent.getParent() == page.findViewById(R.id.view_bottom_attentBtn) && onScreen(attent) && attent.length() > 0);
        ViewGroup chat = page.findViewById(R.id.view_bottom_yuetaBtn);
        assertTrue(onScreen(chat) && "私信".contentEquals(((TextView) chat.getChildAt(0)).getText()));
        // The fans caption is the first child of the fans count's parent.
        assertEquals("粉丝", ((TextView) ((ViewGroup) page.findViewById(R.id.fansCount).getParent()).getChildAt(0)).getText().toString());

        // Opened with no extras; it must list exactly one post, id 102.
        DynamicActivity mine = Robolectric.buildActivity(DynamicActivity.class).setup().get(); // the mine tab's "我的动态"
        await(() -> mine.getList().size() == 1);
        assertEquals("102", mine.getList().get(0).getVo().getDataList().getId());
    }

    /** The coach page's follow button: the count and the state follow what was followed, here and after reopening; my
     *  mine tab counts whom I follow; 已关注 → 确定 unfollows once and closes the confirm. */
    @Test
    public void followingACoachCountsTheFollowOnTheirPageAndOnMyMineTab() throws Exception {
        // Coach 3 starts with no fans, so the count goes 0 → 1 on the follow and back to 0 after
        // the unfollow.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PartnerPageV2Activity.class).putExtra("partnerId", 3);
        PartnerPageV2Activity page = Robolectric.buildActivity(PartnerPageV2Activity.class, open).setup().get();
        await(() -> "双板小林".equals(text(page, R.id.userName)));
        assertEquals("0", text(page, R.id.fansCount));
        assertEquals("+ 关注", text(page, R.id.attentTxt));
        page.findViewById(R.id.view_bottom_attentBtn).performClick();
        await(() -> "已关注".equals(text(page, R.id.attentTxt)));
        // follows() reads the row in Backend.state, so the follow is proven on the server side and
        // not only in the label.
        assertTrue(follows(1, 3));
        assertEquals("1", text(page, R.id.fansCount));

        // A fresh activity from the same intent shows that the count and the followed state come
        // from the server, not from the first page's memory.
        PartnerPageV2Activity again = Robolectric.buildActivity(PartnerPageV2Activity.class, open).setup().get();
        await(() -> "1".equals(text(again, R.id.fansCount)) && "已关注".equals(text(again, R.id.attentTxt)));

        MineActivity main = Robolectric.buildActivity(MineActivity.class).setup().get();
        // attentCount is how many users user 1 follows; fansCount stays 0 because nobody follows
        // user 1 here.
        await(() -> "1".equals(text(main, R.id.attentCount)));
        assertEquals("0", text(main, R.id.fansCount));
        assertEquals("8", text(main, R.id.likeCount)); // the likes of my post 102

        // Once the user is followed, the tap shows a confirm dialog instead of unfollowing at
        // once. Idling the looper lets the dialog show before getLatestDialog reads it.
        again.findViewById(R.id.view_bottom_attentBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialogConfirmBtn).performClick();
        await(() -> "+ 关注".equals(text(again, R.id.attentTxt)));
        // The confirm must close and the follows row must be gone.
        assertTrue(!confirm.isShowing() && !follows(1, 3));
        assertEquals("0", text(again, R.id.fansCount));
    }

    /** 全部评价 tapped before the coach's info has arrived does nothing; once it has, it opens the coach's reviews. */
    @Test
    public void aCoachPagesAllReviewsLinkWaitsForTheCoachsInfo() throws Exception {
        PartnerPageV2Activity page = Robolectric.buildActivity(PartnerPageV2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), PartnerPageV2Activity.class).putExtra("partnerId", 3)).setup().get();
        // This tap comes straight after setup, before the user info has loaded, so no activity may
        // start yet.
        page.findViewById(R.id.toMoreEvaluate).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
        await(() -> "双板小林".equals(text(page, R.id.userName)));
        page.findViewById(R.id.toMoreEvaluate).performClick();
        // The started intent carries the coach id as an int extra.
        assertEquals(3, shadowOf(page).getNextStartedActivity().getIntExtra("partnerId", 0));
    }

    @Test
    public void theFollowingListOpensTheListedUserAndUnfollowsThem() throws Exception {
        // User 1 follows user 2, which gives the single row followingList() waits for.
        follow(1, 2);
        RecyclerView rows = followingList();
        rows.getChildAt(0).performClick();
        Intent next = nextStarted();
        assertEquals(PartnerPageV2Activity.class.getName(), next.getComponent().getClassName()); // 教练阿山 is a coach
        assertEquals(2, next.getIntExtra("partnerId", 0));

        // followRel is the row's follow button; tapping it asks for confirmation, which confirm()
        // accepts.
        rows.getChildAt(0).findViewById(R.id.followRel).performClick();
        confirm();
        await(() -> !follows(1, 2));
    }

    @Test
    public void theFollowingListOpensAFollowedClubsPage() throws Exception {
        // The club row is built by hand with the next free users id, isClub true and clubOwner 2,
        // the coach's id.
        Map<String, Object> club = new java.util.LinkedHashMap<>(); // 教练阿山's club account, as login/changeAccount makes it
        long id = Backend.state.nextId("users");
        club.put("id", id);
        club.put("tel", "13800000002club");
        club.put("nickname", "阿山滑雪俱乐部");
        club.put("isClub", true);
        club.put("clubOwner", 2L);
        Backend.state.table("users").add(club);
        // The club, not user 2, is followed, so tapping the row must open OrganizationActivity.
        follow(1, id);
        RecyclerView rows = followingList();
        rows.getChildAt(0).performClick();
        Intent next = nextStarted();
        assertEquals(OrganizationActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is fed to a real OrganizationActivity to check that it loads the
        // club's name.
        OrganizationActivity page = Robolectric.buildActivity(OrganizationActivity.class, next).setup().get();
        await(() -> "阿山滑雪俱乐部".equals(text(page, R.id.userClubName)));
    }

    @Test
    public void theFansListOpensTheTappedFansPage() throws Exception {
        follow(2, 1); // 教练阿山 follows me
        FansListActivity list = Robolectric.buildActivity(FansListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        await(() -> list.getList().size() == 1);
        // The list is measured 480 wide and at most 2000 high, then laid out, so getChildAt(0)
        // returns a bound row.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 480, 2000);
        View follow = rows.getChildAt(0).findViewById(R.id.followTxt); // 回关 inside its button
        assertTrue("回关".contentEquals(((TextView) follow).getText()) && follow.getParent() == rows.getChildAt(0).findViewById(R.id.followRl));
        rows.getChildAt(0).performClick();
        Intent next = nextStarted();
        assertEquals(PartnerPageV2Activity.class.getName(), next.getComponent().getClassName()); // a coach's page
        assertEquals(2, next.getIntExtra("partnerId", 0));
    }

    /** My data page: a picked avatar and a recorded voice intro are kept as the addresses of their uploads, so the page
     *  shows the picture and plays the take. */
    @Test
    public void aPickedAvatarShowsAndARecordedVoiceIntroPlaysOnMyDataPage() throws Exception {
        // Row 0 of users is taken as the logged-in user. The test reads its avataUrl and
        // introVoice after the page saves them.
        Map<String, Object> me = Backend.state.table("users").get(0);
        PersonalDataPageActivity data = Robolectric.buildActivity(PersonalDataPageActivity.class).setup().get();
        await(() -> "雪友小白".equals(text(data, R.id.nameTxt)));
        // An 8×8 RGB PNG written with javax.imageio into a temp file.
        java.io.File photo = java.io.File.createTempFile("head", ".png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        CoachWorkTest.pick(data, R.id.updataUserHeader, photo);
        await(() -> String.valueOf(me.get("avataUrl")).startsWith(Backend.URL + "oss/img/")); // the upload's address
        // Only the length is compared: the served upload must have as many bytes as the file
        // written.
        assertEquals(photo.length(), get(String.valueOf(me.get("avataUrl"))).length);
        // APP_USERHEADER in MMKV must end up equal to the saved avatar address.
        await(() -> me.get("avataUrl").equals(MMKVUtlis.getInstance().getString("APP_USERHEADER"))); // what the page loads, after its reload

        data.findViewById(R.id.updataVoice).performClick();
        Intent voice = nextStarted();
        assertEquals(1, voice.getIntExtra("gender", 0)); // my gender picks the recording screen's background
        CoachWorkTest.record(voice, 4).findViewById(R.id.submit_layout).performClick();
        await(() -> "已设置".equals(text(data, R.id.audioIntor)));
        // introVoice is a map on the user row; its audio entry holds the uploaded clip's address.
        String clip = String.valueOf(((Map<?, ?>) me.get("introVoice")).get("audio"));
        assertTrue(clip.startsWith(Backend.URL + "oss/upload/1/"));
        // Robolectric's MediaPlayer plays a source only if it has media info. Here that is a 2000
        // ms duration with no preparation delay, so the player can start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(2000, 0)); // what a decoder reads of it
        MediaPlayer[] player = new MediaPlayer[1];
        // Captures the next MediaPlayer created, so the test can check that it is playing.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = mp);
        data.findViewById(R.id.updataVoice).performClick(); // my intro opens to be played
        AudioRecordActivity mine = Robolectric.buildActivity(AudioRecordActivity.class, nextStarted()).setup().get();
        mine.findViewById(R.id.gender_background).performClick();
        await(() -> player[0] != null && player[0].isPlaying());
        // The broken-file toast must not have shown, meaning the player accepted the address.
        assertTrue(!ShadowToast.showedToast("此音频文件已损坏"));
    }

    /** My data page's 滑雪项目 and 滑雪水平: the second word of each picker (a finger drags its wheel up) shows in its row
     *  once the page reloads, and my page (the mine tab's 个人主页) shows the 双板 mark. */
    @Test
    public void pickedSkiTypeAndLevelShowOnMyDataPageAndMyPage() throws Exception {
        PersonalDataPageActivity data = Robolectric.buildActivity(PersonalDataPageActivity.class).setup().get();
        // Also waits for the empty userType, so the picks start from nothing set.
        await(() -> "雪友小白".equals(text(data, R.id.nameTxt)) && "".equals(text(data, R.id.userType)));
        for (int row : new int[] {R.id.updataType, R.id.updataLevel}) {
            data.findViewById(row).performClick();
            Dialog picker = ShadowDialog.getLatestDialog();
            shadowOf(Looper.getMainLooper()).idle(); // laid out
            View wheel = picker.findViewById(R.id.wheelView);
            // x is the wheel's centre. The drag starts one pixel above its bottom edge and ends at
            // y = 1, scrolling the wheel up; by the expected texts this lands on each picker's
            // second entry.
            float x = wheel.getWidth() / 2f, bottom = wheel.getHeight() - 1;
            // Each step is {action, y}. All three events use downTime 0 and eventTime 100, with
            // metaState 0.
            for (float[] step : new float[][] {{MotionEvent.ACTION_DOWN, bottom}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_UP, 1}})
                wheel.dispatchTouchEvent(MotionEvent.obtain(0, 100, (int) step[0], x, step[1], 0)); // bottom to top
            picker.findViewById(R.id.confirmBtn).performClick();
        }
        // The rows show these words only after the page reloads the saved user.
        await(() -> "双板滑雪".equals(text(data, R.id.userType)) && "熟练换刃".equals(text(data, R.id.userLevel)));

        MineActivity main = Robolectric.buildActivity(MineActivity.class).setup().get();
        await(() -> "雪友小白".equals(text(main, R.id.userName)));
        main.findViewById(R.id.toPenseralPage).performClick(); // 个人主页
        PersonalPageNewActivity page = Robolectric.buildActivity(PersonalPageNewActivity.class, nextStarted()).setup().get();
        ImageView type = page.findViewById(R.id.userTypeImg);
        await(() -> type.getDrawable() != null);
        assertTrue(onScreen(type));
        // The mark must come from the 双板 drawable resource, checked through the shadow's
        // createdFromResId.
        assertEquals(R.drawable.icon_v2_new_type_shuangban, shadowOf(type.getDrawable()).getCreatedFromResId());
    }

    /**
     * Fetches a URL with a fresh client and fails the test unless the status is 200.
     */
    private static byte[] get(String url) throws java.io.IOException {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, r.code());
            return r.body().bytes();
        }
    }

    /** The following list once it shows its one row, laid out. */
    private static RecyclerView followingList() throws InterruptedException {
        AttentListActivity list = Robolectric.buildActivity(AttentListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        await(() -> list.getList().size() == 1);
        // Measured and laid out by hand, as in the fans test, so the caller can click
        // getChildAt(0).
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 480, 2000);
        return rows;
    }

    /**
     * Polls with peek so that waiting does not take the intent, then takes it. Intents started
     * earlier and never taken would come out first.
     */
    private static Intent nextStarted() throws InterruptedException {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 25 ms so background threads can answer, then runs 25 ms of main-looper
        // time so posted and delayed callbacks fire. The closing assertTrue fails the test if the
        // condition is still false after the last round.
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) { // up to 30 s on a busy machine
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(25, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Ids are compared as strings, so Long and Integer values both match. For example, a row with
     * userid 1L and followeduserid 3 matches follows(1, 3).
     */
    private static boolean follows(long who, long whom) {
        for (Map<String, Object> f : Backend.state.table("follows"))
            if (String.valueOf(f.get("userid")).equals("" + who) && String.valueOf(f.get("followeduserid")).equals("" + whom)) return true;
        return false;
    }

    private static void confirm() { // the prompt shown last: a loading dialog of a request still out may show after it
        List<Dialog> all = ShadowDialog.getShownDialogs();
        // Walks back from the most recent dialog and clicks the first one still showing that has a
        // confirm button.
        for (int i = all.size() - 1; i >= 0; i--)
            if (all.get(i).isShowing() && all.get(i).findViewById(R.id.dialogConfirmBtn) != null) {
                all.get(i).findViewById(R.id.dialogConfirmBtn).performClick();
                return;
            }
        fail("no prompt showing");
    }

    @Test
    public void followingAUserFromTheirPageListsThemAndUnfollowingOnConfirmEndsIt() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PersonalPageNewActivity.class).putExtra("partnerId", "2");
        PersonalPageNewActivity page = Robolectric.buildActivity(PersonalPageNewActivity.class, open).setup().get();
        // Waits for the loaded user so that the follow tap acts on real user info.
        await(() -> page.getUserinfo() != null);
        assertEquals("教练阿山", ((TextView) page.findViewById(R.id.userName)).getText().toString());
        page.findViewById(R.id.view_bottom_attentBtn).performClick();
        await(() -> follows(1, 2));

        AttentListActivity list = Robolectric.buildActivity(AttentListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        // The following list must hold the one followed user.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        PersonalPageNewActivity again = Robolectric.buildActivity(PersonalPageNewActivity.class, open).setup().get();
        await(() -> "已关注".equals(text(again, R.id.attentTxt))); // as the page opens, not only after a tap

        // The second tap comes only after the first page's own user info shows the follow, so it
        // takes the unfollow path with its confirm prompt.
        await(() -> page.getUserinfo().getFollow());
        page.findViewById(R.id.view_bottom_attentBtn).performClick();
        confirm();
        await(() -> !follows(1, 2));
    }

    @Test
    public void aFollowLeavesTheFollowedUserAMessageNamingTheFollower() throws Exception {
        PersonalPageNewActivity page = Robolectric.buildActivity(PersonalPageNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalPageNewActivity.class).putExtra("partnerId", "2")).setup().get();
        await(() -> page.getUserinfo() != null);
        page.findViewById(R.id.view_bottom_attentBtn).performClick();
        await(() -> follows(1, 2));

        // Switches the stored login to the followed user's phone before opening that user's
        // message list.
        app.order.OrderDetailsModelImpTest.login("13800000002"); // 教练阿山's 互动消息
        AttentMessageListActivity list = Robolectric.buildActivity(AttentMessageListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        await(() -> rows.getAdapter().getItemCount() == 1);
        // measure(0, 0) is UNSPECIFIED both ways, so the rows take their natural size before the
        // 480×1600 layout.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        assertEquals("新的关注", ((TextView) rows.getChildAt(0).findViewById(R.id.content)).getText().toString());
        assertEquals("雪友小白", ((TextView) rows.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
    }

    /** My profile's nickname row opens the nickname editor; what it returns is saved (an empty one is refused) and shows on
     *  the mine tab after the back arrow. */
    private static PersonalDataPageActivity editNickname(String name) throws Exception {
        PersonalDataPageActivity data = Robolectric.buildActivity(PersonalDataPageActivity.class).setup().get();
        data.findViewById(R.id.updataNickName).performClick();
        // The row starts the editor for a result; the request intent is kept so the editor's
        // result can be handed back against it.
        Intent toEdit = shadowOf(data).getNextStartedActivityForResult().intent;
        EditNickNameActivity edit = Robolectric.buildActivity(EditNickNameActivity.class, toEdit).setup().get();
        ((EditText) edit.findViewById(R.id.content_edit_text)).setText(name);
        edit.findViewById(R.id.action).performClick();
        // Even an empty name finishes the editor; the refusal comes only once the result reaches
        // the data page, as the empty-name case shows.
        await(edit::isFinishing);
        // Robolectric does not route results between these two activities, so the editor's result
        // intent is delivered to the data page by hand with RESULT_OK.
        shadowOf(data).receiveResult(toEdit, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        return data;
    }

    @Test
    public void aNewNicknameIsSavedAndAnEmptyOneRefused() throws Exception {
        PersonalDataPageActivity profile = Robolectric.buildActivity(PersonalDataPageActivity.class).setup().get();
        await(() -> profile.findViewById(R.id.intorShenhe).getVisibility() == View.GONE); // check/list: nothing under review
        assertEquals("昵称 雪友小白", com.fenlalor.app.ui.activity.partnerpage.CoachWorkTest.caption(profile, R.id.nameTxt)); // in its row, after its caption
        assertTrue(onScreen(profile.findViewById(R.id.updataUserHeader)) && onScreen(profile.findViewById(R.id.updataAge)));
        profile.findViewById(R.id.updataVoice).performClick(); // 语音介绍 opens the recorder, ready to record
        // The recorder is built from the intent the voice row started.
        Activity voice = Robolectric.buildActivity(com.fenlalor.app.ui.activity.audio.AudioRecordActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        assertTrue(onScreen(voice.findViewById(R.id.start_button)) && "点击录音".equals(text(voice, R.id.hint_text_view)) && onScreen(voice.findViewById(R.id.iv_close)));
        Map<String, Object> me = Backend.state.table("users").get(0);
        MineActivity main = Robolectric.buildActivity(MineActivity.class).setup().get();
        await(() -> "雪友小白".equals(text(main, R.id.userName)));
        // The mine tab opened above stays alive through the edit, so its reload after the back
        // arrow is what shows the new name.
        PersonalDataPageActivity data = editNickname("粉雪猎人");
        await(() -> "粉雪猎人".equals(me.get("nickname")));
        data.findViewById(R.id.backImg).performClick(); // back on the mine tab, it reloads its user
        await(() -> "粉雪猎人".equals(text(main, R.id.userName)));

        // The data page refuses the empty name with a toast, and the stored nickname keeps its
        // previous value.
        editNickname("");
        await(() -> ShadowToast.showedToast("昵称不能为空"));
        assertEquals("粉雪猎人", me.get("nickname"));
    }

    @Test
    public void afterAnUnfollowTheNextPageOfTheFollowingListLeavesNoOneOut() throws Exception {
        for (int id = 100; id < 121; id++) { // 21 follows: two full pages and one more
            Map<String, Object> user = new java.util.HashMap<>(), follow = new java.util.HashMap<>();
            user.put("id", id);
            follow.put("userid", 1);
            follow.put("followeduserid", id);
            Backend.state.table("users").add(user);
            Backend.state.table("follows").add(follow);
        }
        AttentListActivity list = Robolectric.buildActivity(AttentListActivity.class).setup().get();
        // Pages hold 10 rows: the first load shows 10, and one onLoadMore makes 20.
        await(() -> list.getList().size() == 10);
        list.onLoadMore(list.findViewById(R.id.mSmartRefreshLayout));
        await(() -> list.getList().size() == 20);
        // Worked case: the list holds 100..119, and unfollowing 100 leaves 19 rows, 101..119. On
        // the server, 101..120 now split as page 1 = 101..110 and page 2 = 111..120, with page 3
        // empty. Asking simply for page 3 would never bring 120, but the next load must end with
        // it.
        list.getPresenter().deleteUserFollowUser(100, 0);
        await(() -> list.getList().size() == 19);
        list.onLoadMore(list.findViewById(R.id.mSmartRefreshLayout));
        await(() -> list.getList().size() == 20 && list.getList().get(19).getUserid() == 120); // 120, shifted onto page 2
    }

    @Test
    public void aRefusedUploadTicketIsToldOnTheRecorder() throws Exception {
        AudioRecordActivity recorder = Robolectric.buildActivity(AudioRecordActivity.class).setup().get();
        MMKVUtlis.getInstance().put("ACCESSTOKEN", "ended"); // common/getSTS answers 401
        // The expected toast is the one for the refused ticket, so the test does not depend on the
        // file existing.
        recorder.getPresenter().uploadAudio(new java.io.File("voice.mp3"));
        await(() -> ShadowToast.showedToast("登录已过期，请重新登录"));
    }
}
