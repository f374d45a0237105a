/*
 * Drives the coach's screens under Robolectric against the test Backend, whose tables in
 * Backend.state each test seeds, edits and checks directly. setUp starts the backend, caches an
 * AppConfig and logs in as the coach, so a test acts as that coach until it logs in as another
 * account. A row edited in Backend.state counts only for screens opened after the edit, because
 * screens load on creation. Tests move between screens by taking the Intent a click started from
 * the shadow activity and opening it with open. Replies arrive asynchronously, so tests wait with
 * waitFor or await rather than idling the looper once.
 */
package com.fenlalor.app.ui.activity.partnerpage;

import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.assertToast;
import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.await;
import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlalor.app.R;
import com.fenlalor.app.ui.activity.authentication.AuthenticationActivity;
import com.fenlalor.app.ui.activity.apply.ApplyParnerActivity;
import com.fenlalor.app.ui.activity.apply.ApplyParnerActivityTest;
import com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest;
import com.fenlalor.app.ui.activity.editservicetime.EditServiceTimeActivity;
import com.fenlalor.app.ui.activity.evaluate.EvaluateActivity;
import com.fenlalor.app.ui.activity.order.OrderDetailsActivity;
import com.fenlalor.app.ui.activity.order.OrderDetailsActivityTest;
import com.fenlalor.app.ui.activity.partnerguide.PartnerGuideActivity;
import com.fenlalor.app.ui.activity.sendevalute.SendEvaluteActivity;
import com.fenlalor.app.ui.activity.receiving.OrderReceivingActivity;
import com.fenlalor.app.ui.activity.servicemanager.EditCoachServiceActivity;
import com.fenlalor.app.ui.activity.servicemanager.EditServiceManangeActivity;
import com.fenlalor.app.ui.activity.servicemanager.ServiceManageActivity;
import com.fenlalor.app.ui.activity.servicemanager.ServiceManageAdapter;
import com.fenlalor.app.ui.activity.servicetime.ServiceTimeListActivity;
import com.fenlalor.community.ui.activity.sendactivite.SendActiviteTest;
import com.fenlalor.culb.real_name.CertificationActivity;
import com.fenlalor.culb.real_name.RealNameActivity;
import com.fenlalor.net.MMKVUtlis;
import com.fenlalor.partnerorderv2.OrderDetailActivity;
import com.fenlalor.web.MyWebX5Activity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.order.OrderDetailsModelImpTest;
import backend.Backend;
import backend.CoachRoutes;
import io.swagger.client.ConfigVO;
import io.swagger.client.PartnerServiceVO;

/** The coach's side (seed: user 2 is a coach; order 100003 waits for him): certification, workbench, services, times, orders. */
@RunWith(RobolectricTestRunner.class)
public class CoachWorkTest {
    /**
     * Runs before every test. Backend.start comes first because the login that follows talks to
     * it. The cached AppConfig carries a partner agreement text for screens that show one.
     * ShadowToast is reset so a toast left over from an earlier test can't satisfy this test's
     * toast checks.
     */
    @Before
    public void setUp() throws Exception {
        Backend.start();
        MMKVUtlis.getInstance().putObj("AppConfig", new Gson().fromJson("{\"partnerAgreement\":\"合作协议\"}", ConfigVO.class));
        OrderDetailsModelImpTest.login("13800000002");
        ShadowToast.reset();
    }

    /**
     * When i is null, a bare Intent for the class is used. Robolectric's setup() takes the
     * activity through create, start, post-create, resume and visible before the instance is
     * returned. Tests that later pause and resume a screen build it themselves and keep the
     * controller.
     */
    private static <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i == null ? new Intent(RuntimeEnvironment.getApplication(), c) : i).setup().get();
    }

    /** Records a take as a user does on the recorder the app opened: record, talk for seconds, stop; the take's length
     *  shows and 提交 is on screen. Robolectric's windows report themselves hidden (GONE) unless graphics are native, and
     *  a Chronometer ticks only in a shown window, so the recorder's window is told it is shown, as a device's is. */
    public static com.fenlalor.app.ui.activity.audio.AudioRecordActivity record(Intent opened, int seconds) {
        com.fenlalor.app.ui.activity.audio.AudioRecordActivity voice = open(com.fenlalor.app.ui.activity.audio.AudioRecordActivity.class, opened);
        voice.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        voice.findViewById(R.id.start_button).performClick();
        // idleFor moves the main looper's clock ahead by the given span and runs the chronometer
        // ticks that fall due in it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(seconds)); // (silent) talk
        voice.findViewById(R.id.stop_button).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the preview state laid out
        // With seconds = 4 the expected text is "00:03". The zero-minute, two-digit pattern holds
        // only for seconds from 1 to 60.
        assertEquals(String.format("00:%02d", seconds - 1), text(voice, R.id.timer)); // the length kept (its last tick lands on the stop)
        // The submit layout must be laid out and visible once recording stops, because callers
        // click it next.
        assertTrue(com.fenlalor.home.HomeCoachesTest.onScreen(voice.findViewById(R.id.submit_layout)));
        return voice;
    }

    /**
     * Waits until the RecyclerView under root holds exactly rows items and asserts the count. It
     * then measures and lays the list out at 1080 by 4000 pixels. Without that layout pass
     * RecyclerView binds no view holders, and findViewHolderForAdapterPosition returns null.
     */
    private static RecyclerView list(View root, int rows) throws InterruptedException {
        RecyclerView rv = root.findViewById(R.id.mRecyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == rows);
        assertEquals(rows, rv.getAdapter().getItemCount());
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /** The user pulls the screen's refresh layout once it has settled. */
    private static void refresh(Activity a) throws InterruptedException {
        com.scwang.smart.refresh.layout.SmartRefreshLayout list = a.findViewById(R.id.mSmartRefreshLayout);
        // Waiting for RefreshState.None keeps the pull from landing while the screen's first load
        // is still refreshing. autoRefresh then makes the list reload from the backend, as a
        // finger's pull would.
        waitFor(() -> list.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        list.autoRefresh();
    }

    /**
     * Fails with a ClassCastException if the view with that id is not a TextView.
     */
    private static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    /** A value with the caption its row starts with: "caption value". */
    public static String caption(Activity a, int id) {
        // Takes the first child of the value's parent as the caption, so the caption must be that
        // row's first view. For a caption "教龄" and a value "6年" it returns "教龄 6年".
        return ((TextView) ((android.view.ViewGroup) a.findViewById(id).getParent()).getChildAt(0)).getText() + " " + text(a, id);
    }

    /**
     * Looks the row up again on each call. Reads and writes therefore go to the row the backend
     * table currently holds for order 100003.
     */
    private static Map<String, Object> order() { return Backend.state.find("bookOrders", "orderId", "100003"); }

    @Test
    public void certificationAsksForRealNameFirstThenOpensTheCoachApplicationPage() throws Exception {
        // Switches to the account stored as users row 1, whose authState the test raises further
        // down. Until then, the coach row asks for the real name first.
        OrderDetailsModelImpTest.login("13800000001");
        CertificationActivity a = open(CertificationActivity.class, null);
        // The certification list has five rows. Tapping row 1's item view raises a prompt, which
        // shows once the looper idles.
        list(a.findViewById(android.R.id.content), 5).findViewHolderForAdapterPosition(1).itemView.performClick(); // the coach row
        shadowOf(Looper.getMainLooper()).idle();
        // prompt checks the two buttons' words. Tapping 去认证 must start RealNameActivity.
        SendActiviteTest.prompt(R.id.text3, "取消", R.id.text4, "去认证").findViewById(R.id.text4).performClick();
        assertEquals(RealNameActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        Backend.state.find("users", "id", 1).put("authState", 2); // real name passed
        // A fresh screen is opened because the first one already loaded the user's old state. This
        // one reads authState 2 and goes straight to the agreement dialog.
        CertificationActivity b = open(CertificationActivity.class, null);
        list(b.findViewById(android.R.id.content), 5).findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView).performClick(); // agree
        // Once the user agrees, the coach application opens as a web page: MyWebX5Activity, with
        // an activity_url extra ending in coachAuth.
        Intent h5 = shadowOf(b).getNextStartedActivity();
        assertEquals(MyWebX5Activity.class.getName(), h5.getComponent().getClassName());
        assertTrue(h5.getStringExtra("activity_url").endsWith("coachAuth"));
    }

    /** The state words of the certification list's row, as the list shows it now. */
    private static String stateOf(CertificationActivity a, int row) throws InterruptedException {
        // Waits for and lays out the list again on each call, so the returned holder shows the
        // adapter's current binding after a state change.
        return ((TextView) list(a.findViewById(android.R.id.content), 5).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.stateTxt)).getText().toString();
    }

    @Test
    public void aCoachWithRealNamePassedOpensTheCompanionServiceAndItsRowReadsPassed() throws Exception {
        CertificationActivity a = open(CertificationActivity.class, null); // seed coach 2, real name passed
        // Before the tap, the companion-service row reads 未认证.
        assertEquals("未认证", stateOf(a, 2));
        list(a.findViewById(android.R.id.content), 5).findViewHolderForAdapterPosition(2).itemView.performClick(); // 陪滑员认证
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView).performClick(); // agree
        // Waits on the activity's own list model reaching state 2, because the row's words change
        // only after the reply arrives and the row is rebound.
        await(() -> a.getList().get(2).getState() == 2);
        assertEquals("已通过审核", stateOf(a, 2));
        // No Intent was started, so the web form is skipped for this row.
        assertEquals(null, shadowOf(a).getNextStartedActivity()); // opened at once, no web form
        // The toast text "no such endpoint" would appear if the backend had no route for the
        // request.
        assertFalse(ShadowToast.showedToast("no such endpoint"));
        for (int tap = 0; tap < 2; tap++) { // 您已认证陪滑员员身份, the same notice each tap: its 确定 unlocks after the countdown
            list(a.findViewById(android.R.id.content), 5).findViewHolderForAdapterPosition(2).itemView.performClick();
            android.app.Dialog notice = ShadowDialog.getLatestDialog();
            TextView ok = notice.findViewById(R.id.alertBtn);
            shadowOf(Looper.getMainLooper()).idle(); // the first tick locks it again
            // Just after the first tick the button reads "确定3", the count of three, and stays
            // locked.
            assertEquals("确定3", ok.getText().toString());
            // Rx spaces its ticks by the wall clock, not the looper's: a few looper seconds more than the count's three
            for (int s = 0; s < 30 && !"确定".contentEquals(ok.getText()); s++) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            // The loop before this check advances the looper one second at a time, for up to
            // thirty seconds, until the count drops off. Reaching plain "确定" shows the countdown
            // finished and the button can close the notice.
            assertEquals("确定", ok.getText().toString());
            notice.findViewById(R.id.alertBtn).performClick();
            // A click closes the notice. The loop's second pass proves that tapping the row again
            // shows the same notice with a fresh countdown.
            assertFalse(notice.isShowing());
        }
    }

    @Test
    public void aRegisteredIdPhotoFillsTheRealNameFormAndAnotherIsNotRecognised() throws Exception {
        RealNameActivity a = open(RealNameActivity.class, null); // as CertificationActivity opens it
        // Two temp files with different contents. Only the first file's bytes are registered with
        // the OCR route below, so the second reads as no card.
        java.io.File card = java.io.File.createTempFile("idcard", ".jpeg"), other = java.io.File.createTempFile("snow", ".jpeg");
        java.nio.file.Files.write(card.toPath(), new byte[]{7, 1, 2});
        java.nio.file.Files.write(other.toPath(), new byte[]{9, 9});
        // Ties these exact byte contents to a name and an ID number. The OCR route answers with
        // them for an upload whose bytes match.
        backend.OcrRoutes.register(new byte[]{7, 1, 2}, "李雪", "110101199003071234");

        pick(a, R.id.id_card_front_button, card);
        // The name field fills only after the upload and the OCR reply, hence the wait. The ID
        // number, filled from the same registered result, is checked right after.
        waitFor(() -> "李雪".equals(text(a, R.id.editRealName)));
        assertEquals("110101199003071234", text(a, R.id.editIdCardNum));
        // The loading overlay is hidden again once the reply has been handled.
        assertEquals(View.GONE, a.findViewById(R.id.loadLayout).getVisibility());

        pick(a, R.id.id_card_front_button, other); // not an ID card: the vendor reads no words from it
        // For the unregistered file the screen toasts a request to upload again. It also clears
        // the name field and keeps the front-side button visible for another try.
        assertToast("请重新上传身份证正面");
        assertEquals("", text(a, R.id.editRealName));
        assertEquals(View.VISIBLE, a.findViewById(R.id.id_card_front_button).getVisibility());
    }

    /** A tap on a button that opens the gallery (a card side's, the avatar) and the photo picked there. */
    public static void pick(Activity a, int button, java.io.File photo) throws InterruptedException {
        Thread.sleep(800); // the gallery drops a tap within 800 ms of the one before (PictureSelector's double-tap guard)
        a.findViewById(button).performClick();
        // The click starts the gallery for a result. Its request Intent is taken from the shadow
        // so the picked photo can be delivered as the answer to that same request.
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(photo.getPath());
        media.setRealPath(photo.getPath());
        // The MIME type is set to image/jpeg whatever the file's extension.
        media.setMimeType("image/jpeg");
        // receiveResult hands RESULT_OK and PictureSelector's packed one-item list to the
        // activity's result callback, as the gallery would after a pick.
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK,
                com.luck.picture.lib.PictureSelector.putIntentResult(new java.util.ArrayList<>(java.util.Collections.singletonList(media))));
    }

    @Test
    public void realNameScreenShowsTheSubmittedCheckUnderReview() throws Exception {
        Map<String, Object> user = Backend.state.find("users", "id", 1);
        Map<String, Object> sent = new java.util.LinkedHashMap<>(); // what the screen's submit sent earlier
        sent.put("name", "王小白");
        sent.put("idNum", "11010519950302123X");
        // The sent check and authState 1 are stored before login and before the screen opens.
        // authState 1 is the value a submit leaves, as a later test waits for, so the screen loads
        // the under-review state.
        user.put("realNameAuth", sent);
        user.put("authState", 1);
        OrderDetailsModelImpTest.login("13800000001");
        RealNameActivity a = open(RealNameActivity.class, null);
        waitFor(() -> "审核中".equals(text(a, R.id.isVerifyTxt)));
        assertEquals("审核中", text(a, R.id.isVerifyTxt));
        assertEquals("王小白", text(a, R.id.editRealName));
        // Under review, the screen shows the sent name and hides submitBtn.
        assertEquals(View.GONE, a.findViewById(R.id.submitBtn).getVisibility());
    }

    @Test
    public void workbenchShowsTheCoachsFiguresSwitchesWorkOnAndOpensPendingOrders() throws Exception {
        NewPartnerPageActivity a = open(NewPartnerPageActivity.class, null);
        // The wait covers two labels filled by the workbench's loads. The seed's one waiting
        // order, 100003, shows as "1单".
        waitFor(() -> "1单".equals(text(a, R.id.daijiedan)) && "已设置".equals(text(a, R.id.hasServiceTime)));
        assertEquals("1单", text(a, R.id.daijiedan));
        assertEquals("已设置", text(a, R.id.hasServicetype));

        // The click goes to the layout around the switch, not the switch. The wait is for the
        // switch to report checked after the backend reply, and then the partner row's isWork must
        // be 1.
        a.findViewById(R.id.mSwitchButtonLayout).performClick();
        waitFor(() -> ((android.widget.Checkable) a.findViewById(R.id.mSwitchButton)).isChecked());
        assertEquals(1, HomeRoutesRow.coachPartner().get("isWork"));

        // The pending-orders entry starts OrderReceivingActivity with the int extra state 0, and
        // that Intent is opened as the next screen.
        a.findViewById(R.id.toOrderDaijiedan).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderReceivingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("state", -1));
        MMKVUtlis.getInstance().putObj("AppConfig3", new io.swagger.client.Config3VO()); // common/config3 as kept at start
        OrderReceivingActivity pending = open(OrderReceivingActivity.class, next);
        // Returns null until the first fragment has a view, so the wait below doesn't call
        // findViewById on a view that doesn't exist yet.
        java.util.function.Supplier<RecyclerView> rows = () -> pending.fragments.get(0).getView() == null ? null : pending.fragments.get(0).getView().findViewById(R.id.mRecyclerView);
        // A laid-out child in the first tab's list means the waiting order has arrived and been
        // bound.
        waitFor(() -> rows.get() != null && rows.get().getChildCount() > 0);
        assertTrue(rows.get().getChildAt(0).isShown()); // the waiting order's row is laid out on screen

        // The in-progress entry opens the same activity, with its pager already on item 1.
        a.findViewById(R.id.toJinxingzhong).performClick();
        OrderReceivingActivity going = open(OrderReceivingActivity.class, shadowOf(a).getNextStartedActivity());
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) going.findViewById(R.id.viewPager)).getCurrentItem()); // 进行中

        a.findViewById(R.id.toyindao).performClick(); // 接单引导, no H5 guide configured
        PartnerGuideActivity guide = open(PartnerGuideActivity.class, shadowOf(a).getNextStartedActivity());
        View close = guide.findViewById(R.id.iv_close);
        // The close button gets a height only once the guide is laid out. The picture is its
        // parent's second child and must carry a drawable and be taller than the button.
        waitFor(() -> close.getHeight() > 0);
        android.widget.ImageView art = (android.widget.ImageView) ((android.view.ViewGroup) close.getParent()).getChildAt(1);
        assertTrue(art.getDrawable() != null && art.getHeight() > close.getHeight() && close.isShown() && close.getBackground() != null);
        close.performClick();
        // Tapping close finishes the guide.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void servicePriceEmptyOrZeroIsRefusedAndAValidPriceIsStored() throws Exception {
        ServiceManageActivity m = open(ServiceManageActivity.class, null);
        // The coach has two services. Row 0's price icon opens the editor for service id 201.
        RecyclerView rv = list(m.findViewById(android.R.id.content), 2);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivPriceIcon).performClick();
        Intent edit = shadowOf(m).getNextStartedActivity();
        assertEquals(EditServiceManangeActivity.class.getName(), edit.getComponent().getClassName());
        // The editor receives the whole PartnerServiceVO as a Serializable extra, and its id is
        // checked from there.
        assertEquals(201, (int) ((PartnerServiceVO) edit.getSerializableExtra("PartnerServiceVO")).getId());

        EditServiceManangeActivity e = open(EditServiceManangeActivity.class, edit);
        assertEquals("100-2000", text(e, R.id.tv_price)); // the price range of the coach's service type
        ((EditText) e.findViewById(R.id.input_price)).setText("");
        // tv_right is the save action. An emptied price is refused with a format toast, and "0"
        // below with the minimum-price toast, the screen staying open both times.
        e.findViewById(R.id.tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("格式错误，请重新输入价格", ShadowToast.getTextOfLatestToast());
        ((EditText) e.findViewById(R.id.input_price)).setText("0");
        e.findViewById(R.id.tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("价格不得低于0元", ShadowToast.getTextOfLatestToast());
        // The editor not finishing shows that neither rejected input was saved.
        assertFalse(e.isFinishing());

        ((EditText) e.findViewById(R.id.input_price)).setText("350");
        e.findViewById(R.id.tv_right).performClick();
        // The backend keeps the price as the string "350", so the wait compares strings. The
        // editor finishes after a successful save.
        waitFor(() -> "350".equals(HomeRoutesRow.service201().get("price")));
        assertEquals("350", HomeRoutesRow.service201().get("price"));
        assertTrue(e.isFinishing());

        // rv still belongs to the manage screen opened first, so its switch is clicked there. The
        // wait is for the backend row's pstate to become the Integer 0.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.flCheck).performClick(); // switch it off
        waitFor(() -> Integer.valueOf(0).equals(HomeRoutesRow.service201().get("pstate")));
        assertEquals(0, HomeRoutesRow.service201().get("pstate"));
    }

    @Test
    public void thePackagedServiceEditorListsItsDurationsWhichTheCoachRepricesAndSwitchesOff() throws Exception {
        // Round-trips the backend's first config3 row through Backend.GSON into a Config3VO and
        // caches it as AppConfig3 for the package editor.
        MMKVUtlis.getInstance().putObj("AppConfig3", new Gson().fromJson(Backend.GSON.toJson(Backend.state.table("config3").get(0)), io.swagger.client.Config3VO.class));
        ServiceManageActivity m = open(ServiceManageActivity.class, null);
        RecyclerView rv = list(m.findViewById(android.R.id.content), 2);
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivPriceIcon).performClick(); // 单板陪滑, sold by duration
        Intent edit = shadowOf(m).getNextStartedActivity();
        // The second service's price icon opens EditCoachServiceActivity, not the plain price
        // editor.
        assertEquals(EditCoachServiceActivity.class.getName(), edit.getComponent().getClassName());
        EditCoachServiceActivity e = open(EditCoachServiceActivity.class, edit);
        // Waits for at least two duration rows. The seed prices them at 400 and 760, shown with
        // the 元 suffix.
        RecyclerView skus = rows(e.findViewById(android.R.id.content), R.id.mRecyclerViewService, 2);
        assertEquals("400元", ((TextView) skus.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_service_price)).getText().toString());
        assertEquals("760元", ((TextView) skus.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_service_price)).getText().toString());

        // Lays the content out again before each lookup. A save or a toggle rebinds the rows, and
        // a holder taken earlier could show old views.
        java.util.function.IntFunction<View> row = n -> { layout(e.findViewById(android.R.id.content)); return skus.findViewHolderForAdapterPosition(n).itemView; };
        row.apply(0).findViewById(R.id.tv_alter).performClick(); // 提交 with the price emptied closes the dialog, sending nothing
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.priceEdittext)).setText("");
        ShadowDialog.getLatestDialog().findViewById(R.id.submitBtn).performClick();
        // With the price emptied, the dialog closes, and loadLayout staying GONE below shows no
        // save request started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, e.findViewById(R.id.loadLayout).getVisibility()); // no save request under way
        row.apply(0).findViewById(R.id.tv_alter).performClick(); // reprice 2小时
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // Idling lets the new dialog lay out, so the onScreen checks see real sizes.
        shadowOf(Looper.getMainLooper()).idle(); // the dialog laid out
        assertTrue(com.fenlalor.home.HomeCoachesTest.onScreen(d.findViewById(R.id.priceEdittext)) && com.fenlalor.home.HomeCoachesTest.onScreen(d.findViewById(R.id.submitBtn)));
        ((EditText) d.findViewById(R.id.priceEdittext)).setText("500");
        d.findViewById(R.id.submitBtn).performClick();
        // The label changes to "500元" only after the save reply rebinds row 0, hence the wait.
        await(() -> "500元".equals(((TextView) row.apply(0).findViewById(R.id.tv_service_price)).getText().toString()));
        assertFalse(d.isShowing());
        // The second duration starts selected. One click clears it once the backend answers.
        assertTrue(row.apply(1).findViewById(R.id.iv_choose).isSelected());
        row.apply(1).findViewById(R.id.iv_choose).performClick(); // switch 4小时 off
        await(() -> !row.apply(1).findViewById(R.id.iv_choose).isSelected());

        Thread.sleep(800); // the gallery drops a tap within 800 ms of the one before
        RecyclerView grid = e.findViewById(R.id.mGridViewImgs);
        // Lays out the content and returns the view with the given id from the grid's nth tile. As
        // a lambda, each call sees the grid after its latest change.
        java.util.function.BiFunction<Integer, Integer, android.widget.ImageView> tile = (n, id) -> { layout(e.findViewById(android.R.id.content)); return grid.findViewHolderForAdapterPosition(n).itemView.findViewById(id); };
        android.widget.ImageView add = tile.apply(0, R.id.add_image); // the + 图片 tile under the price rows
        assertTrue(add.getDrawable() != null && add.getWidth() > 0 && add.getHeight() > 0);
        add.performClick();
        java.io.File photo = java.io.File.createTempFile("board", ".png");
        java.nio.file.Files.write(photo.toPath(), new byte[] {1, 2, 3});
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(photo.getPath());
        media.setRealPath(photo.getPath());
        // This picker path returns its result through PictureSelectionConfig's static listener
        // rather than an activity result, so onResult is called with the one photo.
        com.luck.picture.lib.config.PictureSelectionConfig.listener.onResult(java.util.Collections.singletonList(media)); // the photo picked there
        android.widget.ImageView delete = tile.apply(0, R.id.delete_image); // the picked picture's delete, on its corner
        // After one picture, tile 0 shows it with a delete icon, and tile 1 becomes the + tile.
        assertTrue(delete.getDrawable() != null && delete.getWidth() > 0 && delete.getHeight() > 0 && tile.apply(1, R.id.add_image) != null);
        // The agreement is ticked before actionComplete, which uploads the picture and saves the
        // package. The editor finishes once the save completes.
        e.findViewById(R.id.agreeLayout).performClick();
        e.findViewById(R.id.actionComplete).performClick(); // the picture uploaded, the package saved
        waitFor(e::isFinishing);
        // Opens the package's detail page as the partner page does: info 2 is the coach, service
        // 202 the package, from names the caller.
        com.fenlalor.coachserice.CoachSerciceDetailActivity page = open(com.fenlalor.coachserice.CoachSerciceDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.fenlalor.coachserice.CoachSerciceDetailActivity.class).putExtra("info", 2).putExtra("service", 202).putExtra("from", "partnerPage"));
        cn.bingoogolapple.bgabanner.BGABanner banner = page.findViewById(R.id.banner);
        waitFor(() -> banner.getItemCount() == 1); // the package's banner: the picture's address, which the stand-in serves
        // The first image address is Backend.URL plus "oss/" plus a key. Stripping the prefix
        // leaves the key, which must be in Backend.state.files, so the photo really was uploaded.
        assertTrue(Backend.state.files.containsKey(String.valueOf(((java.util.List<?>) HomeRoutesRow.service202().get("imgs")).get(0)).replace(Backend.URL + "oss/", "")));
    }

    @Test
    public void serviceTimesListTheCoachsDatesAndShowEmptyWithoutAny() throws Exception {
        ServiceTimeListActivity a = open(ServiceTimeListActivity.class, null);
        // The seed gives three dates. Clearing bookSchedule and pulling to refresh then makes the
        // reload return none.
        list(a.findViewById(android.R.id.content), 3);
        Backend.state.table("bookSchedule").clear();
        refresh(a);
        waitFor(() -> a.findViewById(R.id.emptLayout).getVisibility() == View.VISIBLE);
        // With no dates, the empty layout shows and the list is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.mRecyclerView).getVisibility());
    }

    @Test
    public void serviceTimesShowEmptyForAReplyWithoutData() throws Exception {
        ServiceTimeListActivity a = open(ServiceTimeListActivity.class, null);
        list(a.findViewById(android.R.id.content), 3);
        // Calls the screen's result callback directly with null data, as a reply carrying code 200
        // and no data would, without a round trip.
        a.showPartners(null); // code 200, data null
        assertEquals(View.VISIBLE, a.findViewById(R.id.emptLayout).getVisibility());
    }

    @Test
    public void coachAcceptsAWaitingOrderAndTheUserSeesItAccepted() throws Exception {
        // The start is 721 hours from now. The remaining acceptance time shown is therefore just
        // under 721:00:00, for example 720:59:57 after a three-second load, which the check below
        // allows by taking 720 or 721 hours.
        long start = System.currentTimeMillis() + 30L * 24 * 3600 * 1000 + 3600 * 1000; // 30 days and an hour ahead
        // The start time is written with the pattern yyyy-MM-dd HH:mm:ss in the JVM's default time
        // zone.
        order().put("subStartTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(start)));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", "100003");
        OrderDetailActivity d = open(OrderDetailActivity.class, i);
        // pageLayout becomes visible only once the order detail has loaded.
        waitFor(() -> d.findViewById(R.id.pageLayout).getVisibility() == View.VISIBLE);
        assertEquals("待接单", text(d, R.id.orderStateTxt));
        assertEquals("雪友小白", text(d, R.id.userName)); // the student, not the coach
        // getCreatedFromResId compares the drawable's resource id, so the check is for
        // icon_call_police_sos itself.
        assertEquals(R.drawable.icon_call_police_sos, shadowOf(((android.widget.ImageView) d.findViewById(R.id.actionCallPolice)).getDrawable()).getCreatedFromResId()); // SOS
        assertEquals("返回", ((TextView) ((android.view.ViewGroup) d.findViewById(R.id.backImg).getParent()).getChildAt(1)).getText().toString()); // the back box's word
        // The wait uses peek, which leaves the Intent queued for the getNextStartedActivity call
        // that opens the page.
        d.findViewById(R.id.userHeader).performClick(); // the coach's own page, with name and services
        waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
        Activity own = open(com.fenlalor.partner.partner_page.PartnerPageV2Activity.class, shadowOf(d).getNextStartedActivity());
        await(() -> "教练阿山".equals(text(own, R.id.userName)) && own.findViewById(R.id.serviceListView).getVisibility() == View.VISIBLE);
        // The countdown text starts with "剩余接单时间7" only after its first update, hence the wait
        // before the exact pattern check.
        waitFor(() -> text(d, R.id.orderStateDaijiedan).startsWith("剩余接单时间7"));
        // The message argument is the actual text, so a failure shows what the countdown read.
        assertTrue(text(d, R.id.orderStateDaijiedan), text(d, R.id.orderStateDaijiedan).matches("剩余接单时间72[01]:\\d\\d:\\d\\d"));

        // Without the box ticked, accepting is refused with the agreement toast, and the order
        // row's state stays 10.
        d.findViewById(R.id.jiedanBtn).performClick(); // the agreement is not ticked
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先同意《ALPINEBUDDY接单协议》", ShadowToast.getTextOfLatestToast());
        assertEquals(10, ((Number) order().get("state")).intValue());

        d.findViewById(R.id.mCheckBox).performClick();
        d.findViewById(R.id.jiedanBtn).performClick();
        // After the box is ticked, accepting moves the order row to state 11.
        waitFor(() -> ((Number) order().get("state")).intValue() == 11);
        assertEquals(11, ((Number) order().get("state")).intValue());

        // The reset keeps earlier toasts from matching the check below.
        ShadowToast.reset();
        // At state 11 the arrival button is answered with a toast asking for a refresh, and the
        // state stays 11.
        d.findViewById(R.id.daodaBtn).performClick(); // arriving before departing is refused
        assertToast("订单状态已变化，请刷新");
        assertEquals(11, ((Number) order().get("state")).intValue());

        // From the student's account, OrderDetailsActivityTest.detail opens the student's view of
        // the same order.
        OrderDetailsModelImpTest.login("13800000001");
        Activity user = OrderDetailsActivityTest.detail("100003");
        assertEquals("指导员已接单", text(user, R.id.orderStateTxt));
    }

    @Test
    public void theCoachsDataPageShowsAFailedRealNameAndOpensItsAuthenticationWhichRefusesAWrongIdNumber() throws Exception {
        Backend.state.find("users", "id", 2).put("authState", 3); // the operator failed the coach's real-name check
        PartnerDataActivity data = open(PartnerDataActivity.class, null);
        // The teaching-age label ends with 年 once the partner data has loaded.
        waitFor(() -> text(data, R.id.editCoachYear).endsWith("年"));
        assertEquals("教龄 6年", caption(data, R.id.editCoachYear)); // the seed coach's teaching age, after its caption
        // Birth date and region come from the user row, joined with their captions into one
        // string.
        assertEquals("出生日期 1990-11-20 所在地区 北京", caption(data, R.id.editYear) + " " + caption(data, R.id.editRegion)); // the user row's
        assertEquals("实名认证 审核失败，请重新认证", caption(data, R.id.shimingrenzheng));
        // The real-name row opens AuthenticationActivity.
        data.findViewById(R.id.shimingrenzhengLayout).performClick();
        Intent next = shadowOf(data).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
        AuthenticationActivity auth = open(AuthenticationActivity.class, next);
        ((EditText) auth.findViewById(R.id.editName)).setText("山田");
        ((EditText) auth.findViewById(R.id.editCardid)).setText("1101051949123");
        // A 13-digit number is refused with a toast, and the screen stays open.
        auth.findViewById(R.id.submitBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        assertFalse(auth.isFinishing());
        ((EditText) auth.findViewById(R.id.editCardid)).setText("11010519491231002X");
        // An 18-character number ending in X passes the screen's check, and the screen finishes on
        // the click.
        auth.findViewById(R.id.submitBtn).performClick();
        assertTrue(auth.isFinishing());
        // The data page later reads 审核中 once the backend holds the resent check, with the new name
        // under realNameAuth.
        waitFor(() -> "审核中".equals(text(data, R.id.shimingrenzheng))); // sent again, under review
        assertEquals("山田", ((Map<?, ?>) Backend.state.find("users", "id", 2).get("realNameAuth")).get("name"));
    }

    /** Lays a screen out on a phone-sized window, so its lists bind their rows. */
    private static void layout(View v) {
        // The 6000-pixel height lets long screens bind all their rows at once, nested lists
        // included.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
    }

    /**
     * Unlike list, takes any RecyclerView id and needs only atLeast items. It lays out the whole
     * root, so nested lists inside the rows bind too.
     */
    private static RecyclerView rows(View root, int id, int atLeast) throws InterruptedException {
        RecyclerView rv = root.findViewById(id);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= atLeast);
        assertTrue(rv.getAdapter().getItemCount() >= atLeast);
        layout(root);
        return rv;
    }

    /** Swipes the wheel (five rows high) up a row at a time, as a finger does, until the word stands in its middle. */
    private static void turn(com.zyyoona7.wheel.WheelView<?> wheel, String word) {
        // row is one fifth of the wheel's height and y its middle. Each pass drags upward from
        // half a row below the middle to half a row above. For a 500-pixel wheel: row 100, down at
        // 300, up at 200. The loop stops after 40 drags, and the check below then fails if the
        // word never came up.
        float row = wheel.getHeight() / 5f, y = wheel.getHeight() / 2f;
        for (int i = 0; i < 40 && !word.equals(((com.zyyoona7.wheel.IWheelEntity) wheel.getSelectedItemData()).getWheelText()); i++) {
            // Both events share the down time t, with the up 50 ms later, so the wheel sees one
            // short drag per pass.
            long t = android.os.SystemClock.uptimeMillis();
            wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, y + row / 2, 0));
            wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 10, y - row / 2, 0));
        }
        assertEquals(word, ((com.zyyoona7.wheel.IWheelEntity) wheel.getSelectedItemData()).getWheelText());
    }

    /** [phone] logs in, applies to coach and is approved by the operator; its user id. */
    private static long approvedCoach(String phone) throws Exception {
        // The login comes first so the application is filed under that phone's account. submit
        // fills in and sends the form.
        OrderDetailsModelImpTest.login(phone);
        ApplyParnerActivityTest.submit(open(ApplyParnerActivity.class, null), phone, null);
        long uid = ((Number) Backend.state.find("users", "tel", phone).get("id")).longValue();
        // The wait covers the application reaching the partnerApplies table before approval is
        // applied to it.
        waitFor(() -> Backend.state.find("partnerApplies", "uid", uid) != null);
        // Approval is applied straight to CoachRoutes, with no operator screen involved.
        CoachRoutes.approve(uid); // the operator approves the application
        return uid;
    }

    @Test
    public void anApprovedNewUserCompletesTheProfileSetsTwoServicesAndTimesThatAStudentBooks() throws Exception {
        long uid = approvedCoach("13800000019");
        // common/config and common/config3 as the start screens keep them
        MMKVUtlis.getInstance().putObj("AppConfig", new Gson().fromJson(Backend.GSON.toJson(Backend.state.table("config").get(0)), ConfigVO.class));
        // The real config and config3 rows are cached so the screens opened below find the options
        // they read.
        MMKVUtlis.getInstance().putObj("AppConfig3", new Gson().fromJson(Backend.GSON.toJson(Backend.state.table("config3").get(0)), io.swagger.client.Config3VO.class));
        Map<String, Object> partner = Backend.state.find("partners", "uid", uid);
        // The partner row's partnerid, not the user id, keys the schedule and the booking later
        // on.
        int pid = ((Number) partner.get("partnerid")).intValue();

        NewPartnerPageActivity bench = open(NewPartnerPageActivity.class, null);
        // A new coach starts with 0.00 expected income and with neither service type nor service
        // time set.
        waitFor(() -> "0.00".equals(text(bench, R.id.totalExpectMoney)) && "未设置".equals(text(bench, R.id.hasServicetype)));
        assertEquals("0.00", text(bench, R.id.totalExpectMoney));
        assertEquals("未设置", text(bench, R.id.hasServiceTime));

        PartnerDataActivity data = open(PartnerDataActivity.class, null);
        waitFor(() -> text(data, R.id.editCoachYear).endsWith("年"));
        data.findViewById(R.id.editCoachYearLayout).performClick(); // teaching age: one step down the wheel
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog wheel = SendActiviteTest.picker(ShadowDialog.getLatestDialog(), R.id.title, R.id.cancleBtn, R.id.confirmBtn, R.id.wheelView);
        View w = wheel.findViewById(R.id.wheelView);
        long t = android.os.SystemClock.uptimeMillis();
        // A tap one fifth of the height below the middle, one row down. Down and up land on the
        // same point.
        float y = w.getHeight() / 2f + w.getHeight() / 5f;
        w.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, y, 0));
        w.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 10, y, 0));
        wheel.findViewById(R.id.confirmBtn).performClick();
        waitFor(() -> "1年".equals(text(data, R.id.editCoachYear)));
        assertEquals("1年", text(data, R.id.editCoachYear));
        // Confirming saves the teaching age, which the partner row holds as the string "1".
        assertEquals("1", partner.get("teachAge"));

        ServiceManageActivity services = open(ServiceManageActivity.class, null);
        RecyclerView rv = list(services.findViewById(android.R.id.content), 2);
        for (int row = 0; row < 2; row++) { // price, then switch on, each of the two services
            rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ivPriceIcon).performClick();
            EditServiceManangeActivity e = open(EditServiceManangeActivity.class, shadowOf(services).getNextStartedActivity());
            ((EditText) e.findViewById(R.id.input_price)).setText(String.valueOf(260 + row * 40));
            // Prices are 260 for row 0 and 300 for row 1, from 260 + row * 40.
            e.findViewById(R.id.tv_right).performClick();
            waitFor(e::isFinishing);
            // at copies row because the lambda below needs an effectively final variable.
            int at = row;
            rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.flCheck).performClick();
            // Reads the service id from the adapter's data for this row and waits for that backend
            // row's pstate to become 1.
            waitFor(() -> Integer.valueOf(1).equals(Backend.state.find("partnerServices", "id", ((PartnerServiceVO) ((ServiceManageAdapter) rv.getAdapter()).getData().get(at)).getId()).get("pstate")));
        }
        // The first service, priced 260, is the one the student books below.
        int sid = ((PartnerServiceVO) ((ServiceManageAdapter) rv.getAdapter()).getData().get(0)).getId();
        assertEquals("260", Backend.state.find("partnerServices", "id", sid).get("price"));

        // The reset lets the 设置成功 check match only this save's toast.
        ShadowToast.reset();
        EditServiceTimeActivity times = open(EditServiceTimeActivity.class, null);
        // One fragment per day ahead, DAYS_AHEAD of them, with no times set yet.
        waitFor(() -> times.getFragments().size() >= CoachRoutes.DAYS_AHEAD);
        assertEquals(CoachRoutes.DAYS_AHEAD, times.getFragments().size()); // the coming week, none set yet
        ((androidx.viewpager.widget.ViewPager) times.findViewById(R.id.viewPager)).setCurrentItem(1); // tomorrow
        View page = times.getFragments().get(1).getView();
        // Waits for at least two hour cells before tapping position 2.
        RecyclerView hours = rows(page, R.id.timeRecyclerView, 2);
        hours.findViewHolderForAdapterPosition(2).itemView.performClick(); // 09:00 (row 0 is 全选)
        RecyclerView regions = rows(page, R.id.fieldRecyclerView, 1);
        // The fields are a RecyclerView nested in the first region row.
        RecyclerView fields = regions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_field_regin);
        // A second layout pass binds the nested field list, which had no size before.
        layout(page);
        fields.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_field).performClick();
        // Submitting sends the chosen day, hour and field. The backend then holds one bookSchedule
        // row for the partner.
        times.findViewById(R.id.actionSubmit).performClick();
        assertToast("设置成功");
        // LocalDate.now() in the default zone plus one day, printed as yyyy-MM-dd, is the form the
        // backend row stores.
        String tomorrow = java.time.LocalDate.now().plusDays(1).toString();
        Map<String, Object> day = Backend.state.find("bookSchedule", "partnerid", pid);
        assertEquals(tomorrow, day.get("date"));
        assertEquals(java.util.Collections.singletonList("09:00"), day.get("times"));

        OrderDetailsModelImpTest.login("13800000001"); // a student books the new coach at that time
        // A student booking of the new coach's first service, which returns the created order.
        String id = ConfirmOrderActivityTest.book(pid, sid, false).getOrderId();
        Map<String, Object> o = Backend.state.find("bookOrders", "orderId", id);
        // The booking takes the set slot as its start time and the set price, 260, as "260.00".
        assertEquals(tomorrow + " 09:00:00", o.get("subStartTime"));
        assertEquals("260.00", o.get("pricePay"));
    }

    @Test
    public void aNewCoachWhoseRealNamePassedSetsAvatarRegionBirthdayVoiceAndIntroThenReachesServicesAndTimes() throws Exception {
        long uid = approvedCoach("13800000018");
        Map<String, Object> user = Backend.state.find("users", "tel", "13800000018");

        RealNameActivity real = open(RealNameActivity.class, null); // the real-name check, both sides of the ID card
        java.io.File card = java.io.File.createTempFile("idcard", ".jpeg");
        java.nio.file.Files.write(card.toPath(), new byte[]{7, 1, 8});
        // The fourth value is the back side's issuing authority, read into fzjg.
        backend.OcrRoutes.register(new byte[]{7, 1, 8}, "王小雪", "110101199003071234", "北京市公安局东城分局");
        pick(real, R.id.id_card_front_button, card);
        // The same file serves both sides, since its bytes are what the OCR route matches.
        pick(real, R.id.id_card_back_button, card);
        // Waits until both the back side's authority and the front side's name have been filled.
        waitFor(() -> text(real, R.id.fzjg).length() > 0 && text(real, R.id.editRealName).length() > 0);
        real.findViewById(R.id.submitBtn).performClick();
        // Submitting leaves authState 1, and reviewRealName then passes the check.
        waitFor(() -> Integer.valueOf(1).equals(user.get("authState")));
        CoachRoutes.reviewRealName(uid, true); // the operator passes it

        // The controller is kept so the workbench can be paused and resumed later.
        org.robolectric.android.controller.ActivityController<NewPartnerPageActivity> benchRun = Robolectric.buildActivity(NewPartnerPageActivity.class).setup();
        NewPartnerPageActivity bench = benchRun.get();
        // The workbench's buttons act on the loaded user, so the test waits for it.
        waitFor(() -> bench.getUserInfo() != null);
        bench.findViewById(R.id.toserviceType).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Without an avatar, the service-type entry shows this dialog. Its confirm button opens
        // PartnerDataActivity.
        assertEquals("请先设置头像", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
        PartnerDataActivity data = open(PartnerDataActivity.class, shadowOf(bench).getNextStartedActivity());
        waitFor(() -> data.getPartnerInfo() != null);

        java.io.File photo = java.io.File.createTempFile("head", ".png");
        // Writes a decodable 8 by 8 RGB PNG with ImageIO.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        pick(data, R.id.mCircleImageView, photo);
        // The avatar address starts with Backend.URL plus "oss/img/", the upload's location.
        waitFor(() -> String.valueOf(user.get("avataUrl")).startsWith(Backend.URL + "oss/img/")); // the upload's address
        // The page shows the new avatar only after it reloads the partner info.
        waitFor(() -> user.get("avataUrl").equals(data.getPartnerInfo().getAvataUrl())); // what the page shows, after its reload
        data.findViewById(R.id.editRegionLayout).performClick();
        // Confirming without turning the wheels takes the first province and its first city.
        SendActiviteTest.picker(ShadowDialog.getLatestDialog(), 0, R.id.cancleBtn, R.id.confirmBtn, R.id.opv_2).findViewById(R.id.confirmBtn).performClick(); // the picker's first city
        waitFor(() -> "北京市 北京市".equals(text(data, R.id.editRegion))); // the first province and its first city
        assertEquals("北京市 北京市", text(data, R.id.editRegion));
        data.findViewById(R.id.editRegionLayout).performClick(); // a finger turns the wheels to 四川省 and 成都市
        android.view.ViewGroup region = ShadowDialog.getLatestDialog().findViewById(R.id.opv_2);
        // The province wheel holds 34 entries.
        assertEquals(34, ((com.zyyoona7.wheel.WheelView<?>) region.getChildAt(0)).getData().size()); // every province
        turn((com.zyyoona7.wheel.WheelView<?>) region.getChildAt(0), "四川省");
        turn((com.zyyoona7.wheel.WheelView<?>) region.getChildAt(1), "成都市");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
        waitFor(() -> "四川省 成都市".equals(text(data, R.id.editRegion)));
        // A second instance reads the region back from the backend, proving the choice was saved.
        PartnerDataActivity reopened = open(PartnerDataActivity.class, null); // kept: read back as the page opens again
        waitFor(() -> "四川省 成都市".equals(text(reopened, R.id.editRegion)));
        assertEquals("四川省 成都市", text(reopened, R.id.editRegion));
        // The birth date is set on the first instance, data, which is still open.
        data.findViewById(R.id.editYearLayout).performClick(); // 出生日期: the year wheel turned to 1995
        android.app.Dialog born = SendActiviteTest.picker(ShadowDialog.getLatestDialog(), 0, R.id.cancleBtn, R.id.confirmBtn, R.id.dpv_3);
        com.zyyoona7.picker.DatePickerView date = born.findViewById(R.id.dpv_3);
        // The year is set by its index in the year wheel's data.
        date.getYearWv().setSelectedItemPosition(date.getYearWv().getData().indexOf(1995));
        // Built from the month and day the picker already holds. Month 3 and day 7 would give
        // "1995-03-07".
        String birthday = String.format("1995-%02d-%02d", date.getSelectedMonth(), date.getSelectedDay());
        born.findViewById(R.id.confirmBtn).performClick();
        waitFor(() -> birthday.equals(text(data, R.id.editYear)));
        assertEquals(birthday, text(data, R.id.editYear));

        data.findViewById(R.id.editVoiceLayout).performClick();
        // Records four seconds and submits the take.
        record(shadowOf(data).getNextStartedActivity(), 4).findViewById(R.id.submit_layout).performClick();
        waitFor(() -> "已设置".equals(text(data, R.id.editVoice)));
        assertEquals("已设置", text(data, R.id.editVoice));
        String clip = String.valueOf(((Map<?, ?>) user.get("introVoice")).get("audio"));
        // Four seconds at 16 kHz is 64000 samples. 64000 / 576 is about 111.1, which rounds up to
        // 112 frames, and 112 × 144 gives 16128 bytes.
        assertEquals(112 * 144, Backend.state.files.get(clip.substring((Backend.URL + "oss/").length())).length); // the take's 4 s at 16 kHz: 112 MP3 frames of 576 samples
        waitFor(() -> clip.equals(data.getAudioPath())); // the address the page plays

        data.findViewById(R.id.editIntorLayout).performClick();
        // The intro editor is started for a result. The test opens it itself and forwards its
        // result later.
        Intent editIntro = shadowOf(data).getNextStartedActivityForResult().intent;
        com.fenlalor.app.ui.activity.edit.EditIntorActivity intro = open(com.fenlalor.app.ui.activity.edit.EditIntorActivity.class, editIntro);
        ((EditText) intro.findViewById(R.id.content_edit_text)).setText("五年单板教学");
        intro.findViewById(R.id.action).performClick();
        waitFor(intro::isFinishing);
        // Hands the editor's result Intent back to the data page, as the system does when the
        // editor returns.
        shadowOf(data).receiveResult(editIntro, Activity.RESULT_OK, shadowOf(intro).getResultIntent());
        waitFor(() -> "五年单板教学".equals(text(data, R.id.editIntor)));

        // Pausing and resuming runs the workbench's resume path, which loads the user again.
        benchRun.pause().resume(); // back on the workbench, which reloads the user
        waitFor(() -> "五年单板教学".equals(bench.getUserInfo().getIntro()));
        bench.findViewById(R.id.toserviceType).performClick();
        Intent services = shadowOf(bench).getNextStartedActivity();
        assertEquals(ServiceManageActivity.class.getName(), services.getComponent().getClassName());
        // Approval leaves the coach with two services.
        list(open(ServiceManageActivity.class, services).findViewById(android.R.id.content), 2); // the two services of the approval
        bench.findViewById(R.id.toserviceTime).performClick();
        // The service-time entry opens ServiceTimeListActivity.
        assertEquals(ServiceTimeListActivity.class.getName(), shadowOf(bench).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewlyApprovedCoachOpensTheirOwnPagesFromTheMineTabWithAndWithoutAServiceProject() throws Exception {
        // The id is cast to int for the PID extra and the partnerid comparison below.
        int uid = (int) approvedCoach("13800000017");
        String name = String.valueOf(Backend.state.find("users", "tel", "13800000017").get("nickname"));
        for (String project : new String[] {"", "单板滑雪"}) { // none yet, then the one picked on the data page
            if (!project.isEmpty()) {
                PartnerDataActivity data = open(PartnerDataActivity.class, null);
                waitFor(() -> data.getPartnerInfo() != null);
                data.findViewById(R.id.editTypeLayout).performClick();
                // Confirming the wheel without turning it picks its first type.
                ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick(); // the wheel's first
                waitFor(() -> project.equals(text(data, R.id.editType)));
            }
            com.fenlalor.app.ui.fragment.mine.MineActivity mine = open(com.fenlalor.app.ui.fragment.mine.MineActivity.class, null);
            // The mine screen shows the account's nickname once loaded.
            waitFor(() -> name.equals(text(mine, R.id.userName)));
            mine.findViewById(R.id.toPenseralPage).performClick(); // 个人主页
            // peek leaves the Intent queued for the getNextStartedActivity call below.
            waitFor(() -> shadowOf(mine).peekNextStartedActivity() != null);
            com.fenlalor.partner.partner_page.PartnerPageV2Activity page = open(com.fenlalor.partner.partner_page.PartnerPageV2Activity.class, shadowOf(mine).getNextStartedActivity());
            waitFor(() -> name.equals(text(page, R.id.userName)), 200);
            // The older partner page is keyed by a PID int extra.
            Intent older = new Intent(RuntimeEnvironment.getApplication(), com.fenlalor.app.ui.activity.new_partner.NewPartnerPage1Activity.class).putExtra("PID", uid);
            Activity p1 = open(com.fenlalor.app.ui.activity.new_partner.NewPartnerPage1Activity.class, older); // as a received order's student page opens it
            waitFor(() -> name.equals(text(p1, R.id.titleLayoutName)));
            // Reads an empty skill type on the first pass and 单板滑雪 on the second.
            assertEquals(project, text(p1, R.id.titleLayoutSkillType));
            // The type is compared through String.valueOf, so a stored 2 as number or as string
            // both match. findFirst().get() throws if the coach has no such service.
            Map<String, Object> sold = Backend.state.table("partnerServices").stream() // the new coach's 教学套餐
                    .filter(r -> uid == ((Number) r.get("partnerid")).intValue() && "2".equals(String.valueOf(r.get("type")))).findFirst().get();
            Activity service = open(com.fenlalor.coachserice.CoachSerciceDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), com.fenlalor.coachserice.CoachSerciceDetailActivity.class)
                    .putExtra("info", uid).putExtra("service", ((Number) sold.get("id")).intValue()).putExtra("from", "partnerPage")); // as the page's service row opens it
            waitFor(() -> name.equals(text(service, R.id.coachName)));
        }
    }

    /**
     * Going through Number lets Integer and Long state values both work.
     */
    private static int state(Map<String, Object> o) { return ((Number) o.get("state")).intValue(); }

    /** The coach's order screen as the received-orders list opens it, once loaded. */
    private static OrderDetailActivity coachOrder(String id) throws InterruptedException {
        // The order opens with just its orderId extra, and pageLayout shows once its detail has
        // loaded.
        OrderDetailActivity d = open(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", id));
        waitFor(() -> d.findViewById(R.id.pageLayout).getVisibility() == View.VISIBLE);
        return d;
    }

    @Test
    public void tickingToTakeTheCoachsFirstPackageOrderShowsTheAgreementAndALaterOneTicksAtOnce() throws Exception {
        // The real config row carries orderReceiveAgreement, whose text the dialog must show.
        MMKVUtlis.getInstance().putObj("AppConfig", new Gson().fromJson(Backend.GSON.toJson(Backend.state.table("config").get(0)), ConfigVO.class));
        // Setting type 20 on the order row makes it a package order.
        order().put("type", 20); // a package (教学套餐) order, the coach's first
        OrderDetailActivity d = coachOrder("100003");
        // For the first package order, the tap shows the rules dialog instead of ticking the box.
        d.findViewById(R.id.agreelayout).performClick(); // 同意接单
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals("温馨提示", ((TextView) tip.findViewById(R.id.dialogtitle)).getText().toString());
        // The dialog's content equals the config's orderReceiveAgreement text.
        assertEquals(Backend.state.table("config").get(0).get("orderReceiveAgreement"), ((TextView) tip.findViewById(R.id.dialogcontent)).getText().toString()); // the rules' words
        assertFalse(d.findViewById(R.id.mCheckBox).isSelected());

        // State 11 on the first order marks it as taken.
        order().put("state", 11); // once the coach has taken a package order
        // A new LinkedHashMap copies the order's entries. The copy gets its own orderId and state
        // 10 before being added as another waiting order.
        Map<String, Object> later = new java.util.LinkedHashMap<>(order());
        later.put("orderId", "100009");
        later.put("state", 10);
        Backend.state.table("bookOrders").add(later);
        OrderDetailActivity next = coachOrder("100009");
        next.findViewById(R.id.agreelayout).performClick();
        // With a package order already taken, the tap ticks the box at once, with no dialog.
        assertTrue(next.findViewById(R.id.mCheckBox).isSelected());
    }

    @Test
    public void coachRefusesOneOrderRunsAnotherToDoneAndTheStudentsReviewListsOnTheCoachPage() throws Exception {
        // A shallow copy of the seed order with new keys below, so both bookings exist side by
        // side.
        Map<String, Object> second = new java.util.LinkedHashMap<>(order()); // a second paid booking of the student
        second.put("id", 9L);
        second.put("recordId", 9L);
        second.put("orderId", "100009");
        second.put("subStartTime", "2027-01-16 10:00:00");
        Backend.state.table("bookOrders").add(second);

        OrderDetailActivity refused = coachOrder("100003");
        // The refusal asks for confirmation in a dialog first.
        refused.findViewById(R.id.jujueBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
        waitFor(() -> "订单已取消".equals(text(refused, R.id.orderStateTxt)));
        assertEquals("订单已取消", text(refused, R.id.orderStateTxt));
        // The refused order's row carries 指导员拒绝接单 as its cancel reason.
        assertEquals("指导员拒绝接单", order().get("cancelReason"));

        OrderDetailActivity run = coachOrder("100009");
        run.findViewById(R.id.mCheckBox).performClick();
        // Pairs of a button and the state its click must lead to, in the order the coach works
        // through them.
        int[][] steps = {{R.id.jiedanBtn, 11}, {R.id.chufaBtn, 14}, {R.id.daodaBtn, 17}, {R.id.kaishiBtn, 20}, {R.id.completeBtn, 22}};
        for (int[] step : steps) {
            // Each button shows only once the order reaches the right state, so the test waits for
            // it before clicking.
            waitFor(() -> run.findViewById(step[0]).getVisibility() == View.VISIBLE);
            run.findViewById(step[0]).performClick();
            // Reads second, the very map added to the table, so the check relies on the backend
            // updating that row in place.
            waitFor(() -> state(second) == step[1]);
            assertEquals(step[1], state(second));
        }
        NewPartnerPageActivity bench = open(NewPartnerPageActivity.class, null);
        // The wait covers both the expected income and the in-progress count having loaded.
        waitFor(() -> "240.00".equals(text(bench, R.id.totalExpectMoney)) && text(bench, R.id.jinxingzhong).length() > 0);
        assertEquals("1单", text(bench, R.id.jinxingzhong)); // the refused order is not under way
        assertEquals("40", text(bench, R.id.orderCount)); // 订单数 before the student confirms

        OrderDetailsModelImpTest.login("13800000001"); // the student confirms, then reviews
        OrderDetailsActivity mine = OrderDetailsActivityTest.detail("100009");
        // The student confirms completion through a dialog, after which the order row reaches
        // state 99.
        mine.findViewById(R.id.querenwancheng).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogConfirmBtn).performClick();
        waitFor(() -> state(second) == 99);
        // Opened again after the state change, the same button now starts SendEvaluteActivity.
        OrderDetailsActivity done = OrderDetailsActivityTest.detail("100009");
        done.findViewById(R.id.querenwancheng).performClick();
        SendEvaluteActivity review = open(SendEvaluteActivity.class, shadowOf(done).getNextStartedActivity());
        ((EditText) review.findViewById(R.id.editContent)).setText("滑行稳多了");
        review.findViewById(R.id.actionSubmit).performClick();
        // A successful review answers with the 评价完成 toast.
        assertToast("评价完成");

        // the coach page's 全部评价 (toMoreEvaluate) opens the coach's reviews
        EvaluateActivity all = open(EvaluateActivity.class, new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class).putExtra("type", 1).putExtra("partnerId", 2));
        // Three reviews are listed, with the new one first.
        RecyclerView rv = list(all.findViewById(android.R.id.content), 3);
        assertEquals("滑行稳多了", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.commentTv)).getText().toString());

        OrderDetailsModelImpTest.login("13800000002"); // the coach's account: the balance grew, the income listed
        NewPartnerPageActivity counted = open(NewPartnerPageActivity.class, null);
        // The order count grows from 40 to 41 once the student confirms.
        waitFor(() -> "41".equals(text(counted, R.id.orderCount))); // 订单数 counts the confirmed order
        com.fenlalor.app.ui.activity.account.view.MyAccountActivity account = open(com.fenlalor.app.ui.activity.account.view.MyAccountActivity.class, null);
        // After completion, the account screen shows 540.00 and a total of 1520.00.
        waitFor(() -> "540.00".equals(text(account, R.id.account)));
        assertEquals("1520.00", text(account, R.id.accountTotal));
        View income = list(account.findViewById(android.R.id.content), 1).findViewHolderForAdapterPosition(0).itemView;
        // The one income row shows +240.00. Clicking it starts an order screen for 100009.
        assertEquals("+240.00", ((TextView) income.findViewById(R.id.mImgNo)).getText().toString());
        income.performClick();
        assertEquals("100009", shadowOf(account).getNextStartedActivity().getStringExtra("orderId"));
    }

    /** Rows of the home part's coach tables. */
    private static final class HomeRoutesRow {
        /**
         * Looked up again on each call, so the map returned is the table's current row.
         */
        static Map<String, Object> coachPartner() { return Backend.state.find("partners", "partnerid", 2); }
        static Map<String, Object> service201() { return Backend.state.find("partnerServices", "id", 201); }
        static Map<String, Object> service202() { return Backend.state.find("partnerServices", "id", 202); }
    }
}
