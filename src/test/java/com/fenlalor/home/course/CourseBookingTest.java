/*
 * Robolectric tests that book a group lesson end to end against the local backend: the lesson
 * page, the buy dialog fragment, the voucher picker, the SMS code, the team choice, the payment
 * result, the order details and order actions. Each test logs in, stores a user profile and an
 * empty config, and reads or edits backend state through Backend.state to set up cases and to
 * check stock, voucher state and order fields. The helpers build on each other: open loads the
 * lesson, openBuyDialog adds the dialog, pickSession and confirm drive its lists and form, and
 * bookWithVoucher chains them and returns the backend's new course order map. The team and off
 * fields let a test change, before booking, which team confirm picks and which voucher text it
 * expects.
 */
package com.fenlalor.home.course;

import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenlalor.app.R;
import com.fenlalor.bean.CourseVoucher;
import com.fenlalor.app.wxapi.WXPayEntryActivity;
import com.fenlalor.app.wxapi.WXPayEntryActivityTest;
import com.fenlalor.home.newhome.NewHomePageActivity;
import com.fenlalor.home.spell_lessons.SpellLessonsActivity;
import com.fenlalor.course.usercourseorder.CourseOrderDetailsActivity;
import com.fenlalor.net.MMKVUtlis;
import com.fenlalor.pay.CoursePaySuccessActivity;
import com.fenlalor.voucher.SelectVoucherActivity;

import io.swagger.client.Config3VO;
import io.swagger.client.UserVO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.order.OrderDetailsModelImpTest;
import backend.Backend;
import backend.BookRoutes;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/** Group lessons: a lesson from the home page, booked in the buy dialog with a voucher, paid, then its order. */
@RunWith(RobolectricTestRunner.class)
public class CourseBookingTest {
    /**
     * PHONE is both the logged-in account and the number the SMS code is sent to; smsCode looks
     * the code up by this number.
     */
    private static final String PHONE = "13800000001";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A fresh value for each test; confirm clicks this view in the team dialog, so a test sets it
     * before booking.
     */
    private int team = R.id.systemTeamLayout; // the team the booking picks
    /**
     * Must match the voucher's money in the backend, because bookWithVoucher waits for "新人券 -¥" +
     * off. A test that changes the money assigns both in one statement.
     */
    private String off = "50"; // what 新人券 is worth

    @Before
    public void setUp() throws Exception {
        Backend.start();
        OrderDetailsModelImpTest.login(PHONE);
        UserVO me = new UserVO();
        me.setNickname("雪友小白");
        MMKVUtlis.getInstance().putObj("MyUserInfo", me);
        MMKVUtlis.getInstance().putObj("AppConfig3", new Config3VO());
        // Clears toast history, so the showedToast checks in the helpers see only this test's
        // toasts.
        ShadowToast.reset();
    }

    /**
     * Looks up a session row by skuId in the backend's courseSkus table, so stock can be read
     * after an action.
     */
    private static Map<String, Object> sku(String id) { return Backend.state.find("courseSkus", "skuId", id); }

    /** The lesson page as the home page's lesson list opens it, loaded. */
    private CourseDetailsActivity open() throws InterruptedException {
        CourseDetailsActivity a = Robolectric.buildActivity(CourseDetailsActivity.class,
                new Intent(app, CourseDetailsActivity.class).putExtra("CourseId", "301")).setup().get();
        // Waiting on the title confirms the detail load finished; sign-up before that opens
        // nothing, as the test near the end shows.
        waitFor(() -> "单板入门拼课".contentEquals(((TextView) a.findViewById(R.id.activiteTile)).getText()));
        return a;
    }

    /** The lesson page with the buy dialog open. */
    private CourseDetailsActivity openBuyDialog() throws InterruptedException {
        CourseDetailsActivity a = open();
        a.findViewById(R.id.signBtn).performClick();
        // The buy dialog is a fragment added under the tag "android", so its presence shows that
        // sign-up opened it.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("android") != null);
        return a;
    }

    private static View dialog(CourseDetailsActivity a) {
        // requireView throws if the fragment has no view, so callers must first have waited in
        // openBuyDialog.
        return a.getSupportFragmentManager().findFragmentByTag("android").requireView();
    }

    private static void tap(View dialog, int list, int row) throws InterruptedException {
        RecyclerView rv = dialog.findViewById(list);
        // A reload after the previous pick can relayout the list and remove the child, so this
        // checks up to three times and stops as soon as the row exists.
        for (int i = 0; i < 3 && rv.getChildAt(row) == null; i++) waitFor(() -> rv.getChildCount() > row); // a reload may relayout it
        rv.getChildAt(row).performClick();
    }

    /** Picks time slot `slot` and the first size, date and session. */
    private static void pickSession(View d, int slot) throws InterruptedException {
        // Each pick can reload the next list, so time, size, date and session are chosen from top
        // to bottom.
        tap(d, R.id.timeRecyclerView, slot);
        tap(d, R.id.guigeRecyclerView, 0);
        tap(d, R.id.dateRecyclerView, 0);
        tap(d, R.id.skuRecyclerView, 0);
    }

    /** Asks for the SMS code, types it (or another when !right) and confirms, choosing the team. */
    private void confirm(View d, boolean right) throws InterruptedException {
        ((EditText) d.findViewById(R.id.phoneEdittext)).setText(PHONE);
        // The backend holds a code for PHONE only once the request has succeeded, which the toast
        // confirms.
        d.findViewById(R.id.getCodeBtn).performClick();
        waitFor(() -> ShadowToast.showedToast("验证码已发送"));
        int sent = Integer.parseInt(Backend.state.smsCode(PHONE));
        ((EditText) d.findViewById(R.id.codeEdittext)).setText(String.format("%04d", right ? sent : (sent + 1) % 10000));
        d.findViewById(R.id.toCreateOrder).performClick();
        // Confirming opens a team dialog. The test waits until the latest dialog contains the
        // chosen team's view, then taps it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(team) != null);
        ShadowDialog.getLatestDialog().findViewById(team).performClick();
    }

    /** Taps a 分享 button, then WeChat in the share sheet, signed in to WeChat: what went out. */
    public static Platform.ShareParams sharedToWeChat(View share) throws InterruptedException {
        // Clears the last WeChat share and the dialog history, so the sheet lookup and the
        // returned value come only from this click.
        ShareSDK.getPlatform(Wechat.NAME).lastShared = null;
        ShadowDialog.reset();
        share.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.shareToWx) != null);
        // The sign-in is set only around the WeChat tap and cleared right after, so it cannot leak
        // into later shares or tests.
        ShareSDK.setUser("wx-open-course", "雪友小白", ""); // signed in to WeChat: the share goes out
        ShadowDialog.getLatestDialog().findViewById(R.id.shareToWx).performClick();
        ShareSDK.setUser(null, null, null);
        // Null if no share went out.
        return ShareSDK.getPlatform(Wechat.NAME).lastShared;
    }

    /** Books the first morning session, taking the first usable voucher. */
    private Map<String, Object> bookWithVoucher(CourseDetailsActivity a) throws InterruptedException {
        View d = dialog(a);
        pickSession(d, 0);
        // The count text is the sign that the vouchers for the picked session have loaded.
        waitFor(() -> "2张优惠券可用".contentEquals(((TextView) d.findViewById(R.id.voucherTxt)).getText()));
        assertEquals("2张优惠券可用", ((TextView) d.findViewById(R.id.voucherTxt)).getText().toString()); // the voucher and the benefit coupon
        d.findViewById(R.id.voucherTxt).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        SelectVoucherActivity vouchers = Robolectric.buildActivity(SelectVoucherActivity.class, pick).setup().get();
        RecyclerView usable = vouchers.findViewById(R.id.canuseListView);
        // Reads the adapter's data rather than its views; waiting for size 2 covers the async
        // load.
        List<CourseVoucher> rows = ((BaseQuickAdapter<CourseVoucher, ?>) usable.getAdapter()).getData();
        waitFor(() -> rows.size() == 2);
        for (int i = 0; i < 2; i++) assertTrue(usable.getChildAt(i).getGlobalVisibleRect(new android.graphics.Rect())); // both rows on screen, not one filling the list
        // The list order is not fixed, so the row is found by title, scrolled into view, and
        // tapped through its view holder.
        int row = "新人券".equals(rows.get(0).getTitle()) ? 0 : 1;
        usable.scrollToPosition(row);
        waitFor(() -> usable.findViewHolderForAdapterPosition(row) != null);
        usable.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Choosing a voucher returns to the dialog, which shows its title and discount; off must
        // match this value.
        waitFor(() -> ("新人券 -¥" + off).contentEquals(((TextView) d.findViewById(R.id.voucherTxt)).getText()));
        confirm(d, true);
        // Polls until the backend holds an order of kind "course", then returns that map; tests
        // later read its state from it.
        waitFor(() -> Backend.state.find("bookOrders", "kind", "course") != null);
        return Backend.state.find("bookOrders", "kind", "course");
    }

    @Test
    public void aLessonIsBookedWithAVoucherPaidByWeChatAndItsOrderShowsTheTeamForming() throws Exception {
        CourseDetailsActivity a = openBuyDialog();
        Map<String, Object> order = bookWithVoucher(a);
        // 299 − 50 = 249, stored as a string with two decimals.
        assertEquals("249.00", order.get("pricePay")); // 299 less the 50 voucher
        // Cancelling brings this back to 4, so a booking holds one seat.
        assertEquals(3, ((Number) sku("3011").get("stock")).intValue());

        // The order is marked paid in the backend first, then WXPayEntryActivity is built with
        // result 0, as the WeChat callback would deliver.
        BookRoutes.paid((String) order.get("orderId"));
        Robolectric.buildActivity(WXPayEntryActivity.class, WXPayEntryActivityTest.weChatPayResult(0)).setup();
        Intent success = null;
        // Drains every started intent and keeps the last one, which must be the success screen.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) success = i;
        assertEquals(CoursePaySuccessActivity.class.getName(), success.getComponent().getClassName());
        CoursePaySuccessActivity done = Robolectric.buildActivity(CoursePaySuccessActivity.class, success).setup().get();
        waitFor(() -> "微信支付".contentEquals(((TextView) done.findViewById(R.id.payFrom)).getText()));
        assertEquals("系统组团预约成功", ((TextView) done.findViewById(R.id.patSuccessTitle)).getText().toString());

        done.findViewById(R.id.toOrderDetail).performClick();
        CourseOrderDetailsActivity details = Robolectric.buildActivity(CourseOrderDetailsActivity.class,
                shadowOf(done).getNextStartedActivity()).setup().get();
        waitFor(() -> "预定成功，系统组团中".contentEquals(((TextView) details.findViewById(R.id.orderStateText)).getText()));
        assertEquals("249.00", ((TextView) details.findViewById(R.id.pricePay)).getText().toString());
        assertTrue(details.findViewById(R.id.orderStateText).getHeight() > 0); // state, price and 联系客服 can be seen
        assertTrue(details.findViewById(R.id.pricePay).getHeight() > 0);
        assertEquals(R.drawable.icon_call_police_sos, shadowOf(((android.widget.ImageView) details.findViewById(R.id.actionCallPolice)).getDrawable()).getCreatedFromResId()); // SOS
        int[] at = new int[2];
        // The button's top plus its height must fit within 470 px.
        details.findViewById(R.id.lxkfBtn).getLocationInWindow(at); // in the bottom bar, on a 470 px screen
        assertTrue(details.findViewById(R.id.lxkfBtn).getHeight() > 0 && at[1] + details.findViewById(R.id.lxkfBtn).getHeight() <= 470);

        details.findViewById(R.id.shareOrderBtn).performClick(); // invite friends: the share sheet, then "copy link"
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.copyUrl) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.copyUrl).performClick();
        android.content.ClipboardManager clip = (android.content.ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals(Backend.URL + "h5/courseOrder/" + order.get("orderId"), clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A row of the field picker as shown: its region, when it heads one, and its field. */
    private static String fieldRow(RecyclerView fields, int row) {
        // The region prefix appears only when the row's header is visible, so a row that heads its
        // region reads, for example, "张家口 万龙滑雪场".
        View v = fields.getChildAt(row);
        String name = ((TextView) v.findViewById(R.id.sel_name)).getText().toString();
        return v.findViewById(R.id.select_head_layout).getVisibility() == View.VISIBLE ? ((TextView) v.findViewById(R.id.region_txt)).getText() + " " + name : name;
    }

    @Test
    public void moreLessonsOpensQuietlyItsFieldFilterListsTheFieldsByRegionAndAPickedFieldNarrowsTheLessons() throws Exception {
        com.amap.api.maps.MapsInitializer.updatePrivacyAgree(app, true); // as SplashActivity does once the user agreed
        com.amap.api.maps.MapsInitializer.updatePrivacyShow(app, true, true);
        NewHomePageActivity home = Robolectric.buildActivity(NewHomePageActivity.class).setup().get(); // the home tab
        home.findViewById(R.id.linearLayout4).performClick(); // 拼课 更多
        ShadowToast.reset();
        SpellLessonsActivity lessons = Robolectric.buildActivity(SpellLessonsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Both the lesson list and the field list must load with no toast shown; that is the
        // "quietly" in the test's name.
        waitFor(() -> lessons.getPinkeData().size() == 2 && lessons.getFeildList().size() == 2);
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(2, lessons.getPinkeData().size());

        lessons.findViewById(R.id.selectLcationLayout).performClick(); // 全部滑雪场: the field filter
        // Idling the main looper lets the popup show before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lessons.getMSelectSnowFieldPopWindow().isShowing());
        RecyclerView fields = lessons.getMSelectSnowFieldPopWindow().getContentView().findViewById(R.id.mRecyclerView);
        assertEquals("张家口 万龙滑雪场", fieldRow(fields, 0));
        assertEquals("北京 南山滑雪场", fieldRow(fields, 1));
        // Picking the second field narrows the lessons to one and puts the field's name in the
        // location label.
        fields.getChildAt(1).findViewById(R.id.select_layout).performClick(); // 南山滑雪场
        waitFor(() -> lessons.getPinkeData().size() == 1);
        assertEquals("单板入门拼课", lessons.getPinkeData().get(0).getTitle());
        assertEquals("南山滑雪场", ((TextView) lessons.findViewById(R.id.locationCity)).getText().toString());
    }

    @Test
    public void aVoucherWorthMoreThanTheLessonKeepsWhatItTookOff() throws Exception {
        // Sets off and the voucher money together: 400 against a 299 lesson.
        Backend.state.find("bookVouchers", "id", 1L).put("money", off = "400"); // the lesson is 299
        Map<String, Object> order = bookWithVoucher(openBuyDialog());
        // The pay price stops at 0.01, so the voucher takes 299 − 0.01 = 298.99 rather than its
        // full 400.
        assertEquals("0.01", order.get("pricePay"));
        assertEquals("298.99", order.get("priceVoucher"));
    }

    @Test
    public void aFriendsTeamOrderInvitesFromAnOpenSlot() throws Exception {
        // Must be set before bookWithVoucher, because confirm reads it.
        team = R.id.friendTeamLayout;
        Map<String, Object> order = bookWithVoucher(openBuyDialog());
        BookRoutes.paid((String) order.get("orderId"));
        CourseOrderDetailsActivity details = Robolectric.buildActivity(CourseOrderDetailsActivity.class,
                new Intent(app, CourseOrderDetailsActivity.class).putExtra("orderId", (String) order.get("orderId"))).setup().get();
        RecyclerView slots = details.findViewById(R.id.firendStuList);
        waitFor(() -> slots.getChildCount() == 4); // the booker and three open slots
        // 邀请好友: the invitation's share sheet, then WeChat
        assertEquals(Backend.URL + "h5/courseOrder/" + order.get("orderId"), sharedToWeChat(slots.getChildAt(1).findViewById(R.id.card_add)).getUrl());
    }

    @Test
    public void signingUpBeforeTheLessonHasLoadedOpensNothing() throws Exception {
        CourseDetailsActivity a = Robolectric.buildActivity(CourseDetailsActivity.class,
                new Intent(app, CourseDetailsActivity.class).putExtra("CourseId", "301")).setup().get();
        // Tapped right after setup, before the detail arrives, so no dialog fragment must be
        // added.
        a.findViewById(R.id.signBtn).performClick(); // the lesson's detail is still on its way
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("android") == null);
    }

    @Test
    public void aLessonSharesWithItsOwnTitle() throws Exception {
        assertEquals("单板入门拼课", sharedToWeChat(open().findViewById(R.id.btnShare2)).getTitle());
    }

    @Test
    public void cancellingAnUnpaidLessonGivesBackTheSeatAndTheVoucher() throws Exception {
        Map<String, Object> order = bookWithVoucher(openBuyDialog());
        // The voucher's state goes from 1 after booking to 0 after cancelling.
        assertEquals(1, ((Number) Backend.state.find("bookVouchers", "id", 1L).get("state")).intValue());

        CourseOrderDetailsActivity details = Robolectric.buildActivity(CourseOrderDetailsActivity.class,
                new Intent(app, CourseOrderDetailsActivity.class).putExtra("orderId", (String) order.get("orderId"))).setup().get();
        waitFor(() -> "待支付".contentEquals(((TextView) details.findViewById(R.id.orderStateText)).getText()));
        details.findViewById(R.id.cancleOrderBtn).performClick();
        // Polls the same map bookWithVoucher returned until the cancel moves the order to state
        // 90.
        waitFor(() -> ((Number) order.get("state")).intValue() == 90);
        assertEquals(4, ((Number) sku("3011").get("stock")).intValue());
        assertEquals(0, ((Number) Backend.state.find("bookVouchers", "id", 1L).get("state")).intValue());
    }

    @Test
    public void aFailedAlipayPaymentCancelsTheLessonOrderWithTheSeatAndTheVoucherBack() throws Exception {
        CourseDetailsActivity a = openBuyDialog();
        // Alipay is picked in the dialog before booking; bookWithVoucher then reuses this same
        // dialog.
        dialog(a).findViewById(R.id.paySelectAli).performClick();
        Map<String, Object> order = bookWithVoucher(a); // Alipay has no server here: the payment fails, the app cancels it
        waitFor(() -> ((Number) order.get("state")).intValue() == 90);
        assertEquals(90, ((Number) order.get("state")).intValue());
        assertEquals(4, ((Number) sku("3011").get("stock")).intValue());
        assertEquals(0, ((Number) Backend.state.find("bookVouchers", "id", 1L).get("state")).intValue());
    }

    @Test
    public void aFullSessionCannotBePickedAndAWrongCodeIsRefused() throws Exception {
        CourseDetailsActivity a = openBuyDialog();
        View d = dialog(a);
        // Choosing a full session leaves no session picked, so creating the order gives the
        // "请选择课时" toast.
        pickSession(d, 1); // the afternoon session has no seats left
        d.findViewById(R.id.toCreateOrder).performClick();
        waitFor(() -> ShadowToast.showedToast("请选择课时"));

        View again = dialog(openBuyDialog()); // a fresh dialog: the first one's lists reload after each pick
        pickSession(again, 0);
        confirm(again, false);
        waitFor(() -> ShadowToast.showedToast("验证码错误"));
        // A refused code creates no course order.
        assertTrue(Backend.state.find("bookOrders", "kind", "course") == null);
    }

    @Test
    public void aCancelledOrderDeletedFromItsDetailsSaysSoAndCloses() throws Exception {
        CourseOrderDetailsActivity details = Robolectric.buildActivity(CourseOrderDetailsActivity.class,
                new Intent(app, CourseOrderDetailsActivity.class).putExtra("orderId", "100002")).setup().get(); // the seed's cancelled order
        details.findViewById(R.id.deleteOrderBtn).performClick();
        // Waits for either toast, so a server error ends the wait instead of a timeout; the
        // assertions then require the success case.
        waitFor(() -> ShadowToast.showedToast("删除成功") || ShadowToast.showedToast("服务器错误"));
        assertTrue(Backend.state.find("bookOrders", "orderId", "100002") == null);
        assertTrue(ShadowToast.showedToast("删除成功") && details.isFinishing());
    }
}
