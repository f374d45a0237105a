/*
 * Robolectric tests that drive a club account's event form the way a user would, from the
 * community tab's send menu to the finished event in the backend. The form is reached through the
 * menu and then filled in order: cover picture, title, type, date, start and end times, optional
 * place, intro, more pictures, places, fee, phone and SMS code. Each test then checks what the
 * backend stored, or what the screen refused. The picker helper answers the gallery's
 * start-for-result with chosen media. The shown helper finds dialogs among all shown ones, and
 * panel and picker assert each dialog's geometry before the test taps it. The wheel and place
 * helpers work the wheel pickers and the place search. setUp runs before each test, and two tests
 * change its login or kept user before filling the form.
 */
package com.fenlalor.community.ui.activity.sendactivite;

import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.assertToast;
import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.waitFor;
import static com.fenlalor.community.CommunityJobsTest.laidOut;
import static com.fenlalor.community.CommunityJobsTest.tapDelete;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlalor.app.R;
import com.fenlalor.app.base.dialog.ViewPromptDialog;
import com.fenlalor.app.ui.fragment.mine.MineActivity;
import com.fenlalor.community.ui.activity.activite.ActiviteDetailsActivity;
import com.fenlalor.community.ui.activity.community.CommunityActivity;
import com.fenlalor.community.ui.adapter.MyGridImageAdapter;
import com.fenlalor.net.MMKVUtlis;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tim.uikit.fragment.SelectLocationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.order.OrderDetailsModelImpTest;
import backend.Backend;
import backend.ClubRoutes;
import io.swagger.client.Config3VO;
import io.swagger.client.UserVO;

/** Events: a club account publishes an event from the community tab's send menu. */
@RunWith(RobolectricTestRunner.class)
public class SendActiviteTest {
    private static final String PHONE = "13800000002"; // owner of the approved club 1
    /**
     * Used to build the intents the tests start and to reach the latest popup window opened by the
     * community tab.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The backend starts and the owner logs in before any screen is built, so every request
        // the screens send has a logged-in user.
        Backend.start();
        OrderDetailsModelImpTest.login(PHONE);
        UserVO me = new UserVO(); // what the mine tab keeps from user/info for a club account
        // The kept user info marks a club account, under the same key that the account-switch test
        // resets and reads back.
        me.setClub(true);
        MMKVUtlis.getInstance().putObj("MyUserInfo", me);
        // Clears earlier toasts so that assertToast and showedToast only see toasts from this
        // test.
        ShadowToast.reset();
    }

    /**
     * Writes three bytes to a temp file, so the upload has real content; the first test tells two
     * uploads apart by these bytes.
     */
    private static LocalMedia image(String name) throws Exception {
        File f = File.createTempFile(name, ".jpg");
        java.nio.file.Files.write(f.toPath(), new byte[] {1, 2, 3});
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        m.setRealPath(f.getPath());
        m.setMimeType("image/jpeg");
        m.setWidth(4);
        m.setHeight(3);
        return m;
    }

    /** Taps what opens the gallery and picks the images there. */
    private static void pick(Activity a, View tap, LocalMedia... m) throws Exception {
        // Reads the private static guard field by reflection.
        java.lang.reflect.Field guard = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
        guard.setAccessible(true);
        // Half of Long.MIN_VALUE, not the minimum itself, leaves room for a current time minus
        // this value to stay inside a long.
        guard.setLong(null, Long.MIN_VALUE / 2); // the picker's 800 ms double-tap guard is static: an earlier tap must not count
        tap.performClick();
        // The gallery is never built: the intent the tap started is consumed and answered with
        // RESULT_OK and the given media, so each pick needs a tap that starts exactly one activity
        // for result.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(m))));
    }

    /**
     * The showing dialog of that kind shown last: the screens this test opened may still have requests out, whose
     * loading dialogs show over the picker when their turn comes, so the latest dialog need not be it.
     */
    private static <T extends Dialog> T shown(Class<T> kind) {
        // Walks from newest to oldest and skips dismissed dialogs and other kinds; returning null
        // lets waitFor keep polling until one shows.
        List<Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--)
            if (kind.isInstance(all.get(i)) && all.get(i).isShowing()) return kind.cast(all.get(i));
        return null;
    }

    /**
     * The showing ViewPromptDialog shown last (loading dialogs of earlier requests may show after it), asserted to be a
     * panel of its own (floating, on a white panel) over a dimmed screen, its two buttons with their words side by side.
     */
    public static Dialog prompt(int left, String leftWord, int right, String rightWord) throws Exception {
        // Waits both for a prompt and for its right button, so a prompt whose view lacks that id
        // does not pass.
        waitFor(() -> shown(ViewPromptDialog.class) != null && shown(ViewPromptDialog.class).findViewById(right) != null);
        return panel(shown(ViewPromptDialog.class), left, leftWord, right, rightWord);
    }

    /** The dialog, asserted as prompt asserts it. */
    public static Dialog panel(Dialog d, int left, String leftWord, int right, String rightWord) {
        // Runs pending main-looper work first so the layout pass has set the sizes and positions
        // read below.
        shadowOf(Looper.getMainLooper()).idle();
        WindowManager.LayoutParams window = d.getWindow().getAttributes();
        assertTrue(d.isShowing() && d.getWindow().isFloating() && (window.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0 && window.dimAmount > 0);
        // The first child of the content frame is the panel's root; a background that is not a
        // ColorDrawable fails here with a cast error.
        assertEquals(Color.WHITE, ((ColorDrawable) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0).getBackground()).getColor());
        TextView l = d.findViewById(left), r = d.findViewById(right);
        // Both words are checked at once: with 取消 and 确定 the two texts together must read 取消确定.
        assertEquals(leftWord + rightWord, l.getText().toString() + r.getText());
        int[] at = new int[2], to = new int[2];
        l.getLocationInWindow(at);
        r.getLocationInWindow(to);
        // Equal nonzero widths, the same top, and the left button ending at or before the right
        // one starts; a left button at x 20, width 100, ends at 120, so the right one must start
        // at 120 or later.
        assertTrue(l.getWidth() > 0 && l.getWidth() == r.getWidth() && at[1] == to[1] && at[0] + l.getWidth() <= to[0]);
        return d;
    }

    /**
     * A picker, asserted to be a panel (as prompt) at least 280dp wide with 取消 | 确定: its title (if any) read above
     * the wheels, the wheels side by side, the buttons below them.
     */
    public static Dialog picker(Dialog d, int title, int cancel, int confirm, int... wheels) {
        // A picker is a panel whose buttons always read 取消 and 确定.
        panel(d, cancel, "取消", confirm, "确定");
        View panel = ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        // 280dp in pixels: 280 at mdpi density 1, 560 at density 2.
        assertTrue(panel.getWidth() >= 280 * panel.getResources().getDisplayMetrics().density);
        int[] w = new int[2], b = new int[2];
        d.findViewById(confirm).getLocationInWindow(b);
        // A title id of 0 means the picker has no title to check.
        TextView words = title == 0 ? null : d.findViewById(title);
        if (words != null) words.getLocationInWindow(w);
        assertTrue(words == null || words.length() > 0);
        // top is the title's bottom edge, or 0 with no title; right is the right edge of the
        // previous wheel, starting at 0.
        int top = words == null ? 0 : w[1] + words.getHeight(), right = 0;
        for (int id : wheels) {
            View wheel = d.findViewById(id);
            wheel.getLocationInWindow(w);
            // Each wheel must start at or right of the last one, sit below the title and end above
            // the confirm button's top; an hour wheel at x 20, width 120, sets right to 140 for
            // the minute wheel.
            assertTrue(wheel.getHeight() > 0 && w[0] >= right && top <= w[1] && w[1] + wheel.getHeight() <= b[1]);
            right = w[0] + wheel.getWidth();
        }
        return d;
    }

    /** Picks the wheel's row and confirms, as the user does in the type, fee and time pickers. */
    private static void wheel(int id, int row) {
        shadowOf(Looper.getMainLooper()).idle();
        // The type and fee pickers are the same dialog class, so shown returns whichever of them
        // showed last.
        Dialog d = picker(shown(PickerActiviteTypeDialog.class), R.id.title, R.id.cancel, R.id.confirm, id);
        ((com.zyyoona7.wheel.WheelView<?>) d.findViewById(id)).setSelectedItemPosition(row);
        d.findViewById(R.id.confirm).performClick();
    }

    /**
     * The place picker as the user drives it: the word typed in its box, the keyboard's action key, a finger on the
     * name of the first place found.
     */
    private static void place(SendActiviteActivity a, String word) throws Exception {
        a.findViewById(R.id.selectLocation).performClick();
        // The place screen is built from the intent the tap started, then driven like the form.
        SelectLocationActivity picker = Robolectric.buildActivity(SelectLocationActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        EditText box = picker.findViewById(R.id.searchEditText);
        box.setText(word);
        EditorInfo keyboard = new EditorInfo();
        // Filling an EditorInfo from the box gives the action the box itself declares.
        box.onCreateInputConnection(keyboard);
        // Masking with IME_MASK_ACTION keeps only the action bits of imeOptions, so the box's own
        // editor-action handler runs as when the key is pressed.
        box.onEditorAction(keyboard.imeOptions & EditorInfo.IME_MASK_ACTION);
        RecyclerView list = picker.findViewById(R.id.mRecyclerView);
        // The search answers asynchronously; rows appear once results arrive.
        waitFor(() -> list.getChildCount() > 0);
        View name = list.getChildAt(0).findViewById(R.id.address_title_et);
        int[] at = new int[2];
        name.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + name.getWidth() / 2f, at[1] + name.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The place screen finishing shows the tap on the first result was taken as the choice.
        assertTrue(picker.isFinishing());
    }

    /** The community tab's "+" menu, "发活动", then the whole form filled (the place picked by the word, if any) and the SMS code typed. */
    private SendActiviteActivity filledForm(String title, int feeRow, String place) throws Exception {
        CommunityActivity community = Robolectric.buildActivity(CommunityActivity.class, new Intent(app, CommunityActivity.class)).setup().get();
        community.findViewById(R.id.actionSend).performClick();
        RecyclerView menu = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pop_sendtype_recyler);
        // RecyclerView adds its rows only in a layout pass, so the popup's list is measured and
        // laid out by hand at 480 px wide.
        menu.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, 480, 2000);
        // Child 2 is the third row of the menu.
        menu.getChildAt(2).performClick(); // 发活动
        SendActiviteActivity a = Robolectric.buildActivity(SendActiviteActivity.class, shadowOf(community).getNextStartedActivity()).setup().get();

        // The cover is picked first, before any other field.
        pick(a, a.findViewById(R.id.addImageLayout), image("cover"));
        ((EditText) a.findViewById(R.id.editActiviteTitle)).setText(title);
        a.findViewById(R.id.selectActiviteType).performClick();
        // The type picker opens asynchronously, so the test waits for it before choosing row 0.
        waitFor(() -> shown(PickerActiviteTypeDialog.class) != null);
        wheel(R.id.input_wheel, 0); // 滑雪
        a.findViewById(R.id.activiteDate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shown(com.fenlalor.community.dialog.PickDateDialog.class).findViewById(R.id.confirm).performClick(); // today, checked by default
        a.findViewById(R.id.selectStartTime).performClick();
        // The time picker is asserted with its hour and minute wheels side by side.
        Dialog time = picker(shown(PickTimeDialog.class), R.id.title, R.id.cancel, R.id.confirm, R.id.dialog_hour_watch, R.id.dialog_minute_watch);
        ((com.zyyoona7.wheel.WheelView<?>) time.findViewById(R.id.dialog_hour_watch)).setSelectedItemPosition(9);
        ((com.zyyoona7.wheel.WheelView<?>) time.findViewById(R.id.dialog_minute_watch)).setSelectedItemPosition(30);
        // Rows 9 and 30 give the start 09:30 that the first test reads back from beginTime.
        time.findViewById(R.id.confirm).performClick();
        // The same dialog object is reused for the end time; only the hour moves, to 16, so the
        // minute stays 30 and the end is 16:30.
        a.findViewById(R.id.selectEndTime).performClick();
        ((com.zyyoona7.wheel.WheelView<?>) time.findViewById(R.id.dialog_hour_watch)).setSelectedItemPosition(16);
        time.findViewById(R.id.confirm).performClick();
        // A null place leaves the place empty, which the first test uses to see the form refuse.
        if (place != null) place(a, place);
        ((EditText) a.findViewById(R.id.editTextIntro)).setText("初学者也可以来");
        RecyclerView grid = a.findViewById(R.id.mRecyclerView);
        // The picture grid is laid out by hand too, so its first cell exists to be tapped.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 480, 2000);
        pick(a, grid.getChildAt(0).findViewById(R.id.fiv), image("snow"));
        ((EditText) a.findViewById(R.id.editActiviteNum)).setText("20");
        a.findViewById(R.id.selectPayType).performClick();
        // The title must read 收费类型, so the type picker that showed earlier is not taken for the
        // fee picker.
        waitFor(() -> shown(PickerActiviteTypeDialog.class) != null
                && "收费类型".contentEquals(((TextView) shown(PickerActiviteTypeDialog.class).findViewById(R.id.title)).getText()));
        wheel(R.id.input_wheel, feeRow); // 0 免费, 1 收费
        ((EditText) a.findViewById(R.id.editPrice)).setText("88");
        ((EditText) a.findViewById(R.id.editPhone)).setText(PHONE);
        // Requests the SMS code, then waits for the sent toast before reading the code the backend
        // issued for this phone.
        a.findViewById(R.id.getCodeBtn).performClick();
        waitFor(() -> ShadowToast.showedToast("我们已将短信发送至您的手机，请注意查收"));
        ((EditText) a.findViewById(R.id.editPhoneCode)).setText(Backend.state.smsCode(PHONE));
        return a;
    }

    @Test
    public void aClubPublishesAnEventWithItsCoverPicturesAndAPlacePickedByAWord() throws Exception {
        // Fee row 1 is a charged event, and no place is picked yet.
        SendActiviteActivity a = filledForm("周末刻滑团", 1, null);
        TextView change = a.findViewById(R.id.changeFimg); // shown once a cover is set
        assertTrue(change.isShown() && "更换封面".contentEquals(change.getText()));
        LocalMedia second = image("cover2");
        // The second cover gets bytes 4, 5, 6 instead of 1, 2, 3, so the upload check can tell
        // which file was sent.
        java.nio.file.Files.write(new File(second.getPath()).toPath(), new byte[] {4, 5, 6});
        pick(a, change, second); // replaces the cover
        RecyclerView grid = a.findViewById(R.id.mRecyclerView);
        LocalMedia snow = ((MyGridImageAdapter) grid.getAdapter()).getData().get(0), pole = image("pole"), lift = image("lift");
        pick(a, laidOut(grid).getChildAt(1).findViewById(R.id.fiv), snow, pole, lift); // the gallery starts from the picked one
        laidOut(grid);
        // Deleting index 1 of snow, pole, lift removes pole, leaving snow and lift.
        tapDelete(grid, 1);
        assertEquals(Arrays.asList(snow, lift), ((MyGridImageAdapter) grid.getAdapter()).getData());
        a.findViewById(R.id.submitActiviteBtn).performClick();
        // Submitting without a place is refused on the screen before any request.
        assertToast("请选择活动地点");
        place(a, "万龙");
        assertEquals("万龙滑雪场", ((TextView) a.findViewById(R.id.selectLocation)).getText().toString());
        a.findViewById(R.id.submitActiviteBtn).performClick();
        // Publishing is asynchronous; the test polls the backend for the new event.
        waitFor(() -> Backend.state.find("events", "title", "周末刻滑团") != null);
        Map<String, Object> e = Backend.state.find("events", "title", "周末刻滑团");
        assertEquals("1", e.get("clubId"));
        assertEquals("88", e.get("fee"));
        assertTrue(String.valueOf(e.get("beginTime")).endsWith(" 09:30:00"));
        assertTrue(String.valueOf(e.get("endTime")).endsWith(" 16:30:00"));
        assertEquals("万龙滑雪场", e.get("place"));
        assertEquals("河北省张家口市崇礼区红花梁", e.get("placeDetail"));
        assertEquals("张家口市", e.get("region"));
        String cover = String.valueOf(((Map<?, ?>) ((List<?>) e.get("coverImg")).get(0)).get("image"));
        // Stripping the backend URL and "oss/" from the stored image address gives the key of the
        // stored file.
        assertArrayEquals(new byte[] {4, 5, 6}, Backend.state.files.get(cover.replace(Backend.URL + "oss/", ""))); // the second pick, uploaded
        // Two extra pictures remain after the delete, snow and lift.
        assertEquals(2, ((List<?>) e.get("img")).size());
        // After publishing, a prompt offers 确定 and 查看详情; the right button opens the new event's
        // page.
        prompt(R.id.btn_cancel, "确定", R.id.btn_ok, "查看详情").findViewById(R.id.btn_ok).performClick();
        ActiviteDetailsActivity page = Robolectric.buildActivity(ActiviteDetailsActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        waitFor(() -> "周末刻滑团".contentEquals(((TextView) page.findViewById(R.id.activiteTile)).getText()));
    }

    @Test
    public void aTitleWithASensitiveWordIsRefusedAndNothingIsPublished() throws Exception {
        SendActiviteActivity a = filledForm("周末赌博团", 1, "万龙");
        a.findViewById(R.id.submitActiviteBtn).performClick();
        // The refusal shows as a dialog titled with the sensitive-information notice, found once
        // its title view exists.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null
                && "您发布的活动包含敏感信息".contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText()));
        // The loading layer is hidden again after the refusal.
        assertEquals(View.GONE, a.findViewById(R.id.loadLayout).getVisibility());
        // Nothing is stored for the refused title.
        assertNull(Backend.state.find("events", "title", "周末赌博团"));
    }

    /** A club under review (seed club 2) is refused; once the operator approves it, the same form publishes. */
    @Test
    public void aClubPublishesOnlyOnceTheOperatorHasApprovedIt() throws Exception {
        // Logs in again as another owner, replacing the login made in setUp.
        OrderDetailsModelImpTest.login("13800000005"); // owner of club 2
        SendActiviteActivity a = filledForm("万龙夜滑团", 1, "万龙");
        a.findViewById(R.id.submitActiviteBtn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txtContent) != null
                && "俱乐部认证通过后才能发布活动".contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtContent)).getText()));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick(); // 返回修改
        assertNull(Backend.state.find("events", "title", "万龙夜滑团"));

        // After approval the same filled form is submitted again, with no refilling.
        ClubRoutes.approve(2);
        a.findViewById(R.id.submitActiviteBtn).performClick();
        waitFor(() -> Backend.state.find("events", "title", "万龙夜滑团") != null);
        // The event belongs to club 2, the club of the owner who logged in here.
        assertEquals("2", Backend.state.find("events", "title", "万龙夜滑团").get("clubId"));
    }

    /** The mine tab's "切换俱乐部账号": the owner becomes the club's account, which publishes a free event; its page opens. */
    @Test
    public void theOwnerSwitchesToTheClubAccountWhichPublishesAFreeEvent() throws Exception {
        // Resets the kept user and config so the mine tab loads both fresh.
        MMKVUtlis.getInstance().putObj("MyUserInfo", new UserVO()); // nothing kept yet: the mine tab keeps what user/info says
        MMKVUtlis.getInstance().putObj("AppConfig3", new Config3VO()); // common/config3 as kept by the app
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        waitFor(() -> "教练阿山".contentEquals(((TextView) mine.findViewById(R.id.userName)).getText()));
        mine.findViewById(R.id.loginClub).performClick();
        // Confirms the switch in the dialog that the button opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogConfirmBtn).performClick();
        // The club account is a user whose tel is the owner's phone followed by "club".
        waitFor(() -> Backend.state.find("users", "tel", PHONE + "club") != null);
        Map<String, Object> club = Backend.state.find("users", "tel", PHONE + "club");
        // The switch is complete once the stored user id equals the club account's id.
        waitFor(() -> MMKVUtlis.getInstance().getInt("APP_USERID") == ((Number) club.get("id")).intValue());
        MineActivity again = Robolectric.buildActivity(MineActivity.class).setup().get(); // the main screen the switch reopens
        waitFor(() -> "阿山滑雪俱乐部".contentEquals(((TextView) again.findViewById(R.id.userName)).getText()));
        assertTrue(MMKVUtlis.getInstance().getObj("MyUserInfo", UserVO.class).isClub());
        assertEquals("教练阿山", ((TextView) again.findViewById(R.id.clubName)).getText().toString()); // the owner's account to switch back to

        // Fee row 0 makes the event free.
        SendActiviteActivity a = filledForm("雪友免费体验", 0, "松花湖");
        a.findViewById(R.id.submitActiviteBtn).performClick();
        waitFor(() -> Backend.state.find("events", "title", "雪友免费体验") != null);
        Map<String, Object> e = Backend.state.find("events", "title", "雪友免费体验");
        assertEquals("1", e.get("clubId"));
        // The event's userId is the club account, not the owner.
        assertEquals(club.get("id"), e.get("userId"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick(); // 查看详情
        ActiviteDetailsActivity page = Robolectric.buildActivity(ActiviteDetailsActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // A free event's page shows 免费 as its price.
        waitFor(() -> "免费".contentEquals(((TextView) page.findViewById(R.id.price)).getText()));
    }
}
