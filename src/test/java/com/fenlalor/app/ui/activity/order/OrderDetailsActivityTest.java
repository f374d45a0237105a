/*
 * Checks the customer's coach-order screens against the test backend: the order list, an order's
 * detail page, cancelling with and without a coach's site fee, confirming completion, the
 * acceptance countdown, the contact and emergency dialogs, and the coach's own order page. Tests
 * edit seed order 100003 in the backend's state before opening a screen, since screens read the
 * order when they load. login switches the signed-in user, so a test that looks at the coach's
 * page logs back in as the customer before opening the customer's page. detail opens a loaded
 * detail page and cancel walks its cancel dialog.
 */
package com.fenlalor.app.ui.activity.order;

import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.assertToast;
import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.await;
import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlalor.app.R;
import com.fenlalor.community.CommunityJobsTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.order.OrderDetailsModelImpTest;
import backend.Backend;
import com.tencent.imsdk.v2.V2TIMManager;

/** My coach orders: the list the mine tab opens, an order's detail, and cancelling it (seed order 100003 waits for the coach). */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsActivityTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        OrderDetailsModelImpTest.login("13800000001");
    }

    /** The detail screen as the order list opens it, once its detail has loaded. */
    public static OrderDetailsActivity detail(String orderId) throws InterruptedException {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("orderId", orderId);
        OrderDetailsActivity a = Robolectric.buildActivity(OrderDetailsActivity.class, i).setup().get();
        // pageLayout turns visible once the detail is in, so callers get a filled page.
        waitFor(() -> a.findViewById(R.id.pageLayout).getVisibility() == View.VISIBLE);
        return a;
    }

    static String text(android.app.Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    @Test
    public void myOrdersListOpensTheTappedOrder() throws Exception {
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class)).setup().get();
        // Fragment 0 is the list's first tab, holding all orders; the seed gives it three.
        Fragment all = list.getFragments().get(0);
        RecyclerView rv = all.requireView().findViewById(R.id.mRecyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        // The adapter's count alone does not mean rows exist; a holder for position 0 shows the
        // list has been laid out.
        waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null); // the list has the screen's room: its rows lay out
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(row.isShown() && row.getHeight() > 0);
        // The newest order, 100003, is at position 0, and its id goes to the detail page as the
        // orderId extra.
        row.performClick(); // the newest order first
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("100003", next.getStringExtra("orderId"));
    }

    @Test
    public void anUnpaidOrdersPageOpensFromMyOrders() throws Exception {
        // book adds one order, so the list grows from 3 to 4 and the new, newest order sits at
        // position 0.
        String id = com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.book(2, 201, false).getOrderId(); // WeChat never answers: unpaid
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class)).setup().get();
        RecyclerView rv = list.getFragments().get(0).requireView().findViewById(R.id.mRecyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        CommunityJobsTest.laidOut(rv).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(id, next.getStringExtra("orderId"));
        OrderDetailsActivity a = Robolectric.buildActivity(OrderDetailsActivity.class, next).setup().get();
        waitFor(() -> a.findViewById(R.id.pageLayout).getVisibility() == View.VISIBLE);
        assertEquals("服务内容：单板一对一  1小时", text(a, R.id.serviceContent));
        // The invoice text fills in after the rest of the page, so it is awaited on its own.
        waitFor(() -> "开具发票".equals(text(a, R.id.kaifapiaoTxt)));
        assertEquals("开具发票", text(a, R.id.kaifapiaoTxt)); // the page filled to its end (the 更多 menu's invoice item)
        assertEquals("", text(a, R.id.orderStateYichufa)); // no cancel reason before a cancel
    }

    private static void cancel(OrderDetailsActivity a) throws InterruptedException {
        a.findViewById(R.id.cancleOrderBtn).performClick();
        // idle runs the click's posted work, so the confirm dialog is showing. The toast record is
        // cleared after that and before confirming, so assertToast sees only the toast the cancel
        // brings.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
    }

    @Test
    public void cancelledWaitingOrderIsRefundedAndCancellingAgainShowsTheServersRefusal() throws Exception {
        // Both pages load while the order still waits, so the second still offers a cancel after
        // the first has cancelled.
        OrderDetailsActivity first = detail("100003"), second = detail("100003");
        assertEquals("待接单", text(second, R.id.orderStateTxt));
        assertEquals("服务内容：单板一对一  1小时", text(second, R.id.serviceContent)); // the service's length

        cancel(first);
        assertToast("订单取消成功");
        waitFor(() -> "订单已取消".equals(text(first, R.id.orderStateTxt)));
        assertEquals("用户取消，已退款", text(first, R.id.orderStateYichufa));
        // 90 is the stored cancelled state, the one the later cancel tests also wait for.
        assertEquals(90, ((Number) Backend.state.find("bookOrders", "orderId", "100003").get("state")).intValue());

        cancel(second); // still shows the order waiting: the stand-in refuses
        // The second page's cancel reaches the server, which refuses it, and the page shows that
        // message.
        assertToast("订单已取消或已完成，不能取消");
    }

    /** Seed order 100003 as a package order (type 20) its coach accepted, served today. */
    private static java.util.Map<String, Object> packageOrderAcceptedForToday() {
        java.util.Map<String, Object> order = Backend.state.find("bookOrders", "orderId", "100003");
        // The stored map is changed in place, so the backend serves type 20, state 11 and a start
        // at 23:00 today.
        order.put("type", 20); order.put("state", 11); order.put("subStartTime", java.time.LocalDate.now() + " 23:00:00");
        return order;
    }

    /** The coach's page of order 100003, once loaded. */
    private static com.fenlalor.partnerorderv2.OrderDetailActivity coachsPage() throws Exception {
        // Logs in as the coach, so the caller must log back in as the customer before opening the
        // customer's pages.
        OrderDetailsModelImpTest.login("13800000002");
        com.fenlalor.partnerorderv2.OrderDetailActivity coach = Robolectric.buildActivity(com.fenlalor.partnerorderv2.OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.fenlalor.partnerorderv2.OrderDetailActivity.class).putExtra("orderId", "100003")).setup().get();
        await(() -> "已接单".equals(text(coach, R.id.orderStateTxt)));
        return coach;
    }

    @Test
    public void aPackageOrderAcceptedForTodayWithTheCoachsSiteFeeShowsTheFeeAndCancelsAndTheCoachHasNoCancel() throws Exception {
        java.util.Map<String, Object> order = packageOrderAcceptedForToday(), fee = new java.util.LinkedHashMap<>();
        String today = java.time.LocalDate.now().toString();
        // A paid (state 10) site fee order of user 2, paid today for the same field and date. With
        // it, the package order counts as carrying the coach's fee.
        fee.put("orderId", "CD1"); fee.put("kind", "siteFee"); fee.put("userid", 2L); fee.put("pricePay", "160.00"); fee.put("state", 10); fee.put("payTime", today + " 08:00:00");
        fee.put("serviceTitle", "服务场地费"); fee.put("courseTypeName", "私教课");
        fee.put("fieldId", "1"); fee.put("fieldName", "万龙滑雪场"); fee.put("date", today); // the coach paid the field's fee of the day
        Backend.state.table("bookOrders").add(fee);
        assertEquals(View.GONE, coachsPage().findViewById(R.id.cancleOrderBtn).getVisibility()); // the coach's page has no 取消订单

        OrderDetailsModelImpTest.login("13800000001");
        OrderDetailsActivity a = detail("100003");
        a.findViewById(R.id.cancleOrderBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof com.fenlalor.app.dialog.FeildFeeOrderCancleDialog);
        // The cancel dialog shows the fee's 160.00 with the yuan sign.
        assertEquals("￥160.00", ((TextView) d.findViewById(R.id.messagePrice)).getText().toString());
        // Equal tops put the two buttons on one row.
        assertEquals(d.findViewById(R.id.cancleBtn).getTop(), d.findViewById(R.id.confirmBtn).getTop()); // 取消 | 确定 side by side
        d.findViewById(R.id.confirmBtn).performClick();
        // Polls the stored order until the cancel has set state 90.
        await(() -> ((Number) order.get("state")).intValue() == 90);
    }

    @Test
    public void aSiteFeeWhoseAlipayPaymentFailedIsNoFeeOnThePackageOrderAcceptedForToday() throws Exception {
        java.util.Map<String, Object> order = packageOrderAcceptedForToday();
        // The coach is signed in, because the coach is the one who pays the fee.
        OrderDetailsModelImpTest.login("13800000002");
        com.fenlalor.bean.FieldFeeConfirmVO vo = new com.fenlalor.bean.FieldFeeConfirmVO(); // the field's fee of the day, as PaySiteFeeActivity hands it on
        vo.setFieldId("1"); vo.setFieldName("万龙滑雪场"); vo.setDate(java.time.LocalDate.now().toString()); vo.setTime("2小时"); vo.setCourseTypeId("1"); vo.setCourseTypeName("私教课"); vo.setSki("1"); vo.setPrice("160.00");
        com.fenlalor.sitefee.ConfirmPaySiteFeeActivity pay = Robolectric.buildActivity(com.fenlalor.sitefee.ConfirmPaySiteFeeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.fenlalor.sitefee.ConfirmPaySiteFeeActivity.class).putExtra("order", vo)).setup().get();
        pay.findViewById(R.id.selectAli).performClick();
        pay.findViewById(R.id.payBtn).performClick(); // Alipay has no server here: the payment fails, the app cancels the fee order
        // The fee order exists but ends at state 90, cancelled after the failed payment.
        await(() -> Backend.state.find("bookOrders", "kind", "siteFee") != null && ((Number) Backend.state.find("bookOrders", "kind", "siteFee").get("state")).intValue() == 90);

        com.fenlalor.partnerorderv2.OrderDetailActivity coach = coachsPage(); // no fee's card, and 取消订单 as for no fee
        assertEquals(View.GONE, coach.findViewById(R.id.partnerOrderXuepiao).getVisibility());
        // With only a cancelled fee, the coach's page shows no fee card and keeps its cancel
        // button, unlike the paid fee case.
        assertEquals(View.VISIBLE, coach.findViewById(R.id.cancleOrderBtn).getVisibility());

        OrderDetailsModelImpTest.login("13800000001");
        OrderDetailsActivity a = detail("100003");
        a.findViewById(R.id.cancleOrderBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog d = ShadowDialog.getLatestDialog(); // the plain cancel, no 雪场费退款
        // LogoutDialog is the plain confirm dialog, not the FeildFeeOrderCancleDialog of the paid
        // fee case.
        assertTrue(d instanceof com.fenlalor.app.dialog.LogoutDialog);
        d.findViewById(R.id.confirmBtn).performClick();
        await(() -> ((Number) order.get("state")).intValue() == 90);
    }

    @Test
    public void confirmCompleteInTheListConfirmsTheOrderTheCoachAskedToFinish() throws Exception {
        java.util.Map<String, Object> order = Backend.state.find("bookOrders", "orderId", "100003");
        order.put("state", 22); // the coach has asked to finish
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class)).setup().get();
        RecyclerView rv = list.getFragments().get(0).requireView().findViewById(R.id.mRecyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        CommunityJobsTest.laidOut(rv);
        TextView confirm = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_confirm_complete_service);
        assertEquals("确认完成", confirm.getText().toString());
        confirm.performClick();
        // The confirmed order leaves the list, taking it from 3 rows to 2, and is stored as state
        // 99.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals(99, ((Number) order.get("state")).intValue());
    }

    @Test
    public void theAcceptanceCountdownShowsTheTimeLeftWeeksAhead() throws Exception {
        // The 30L keeps the sum in long: 30 days in ms is 2,592,000,000, past the int maximum. The
        // start lies 721 hours ahead.
        long start = System.currentTimeMillis() + 30L * 24 * 3600 * 1000 + 3600 * 1000; // 30 days and an hour ahead
        Backend.state.find("bookOrders", "orderId", "100003").put("subStartTime",
                new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(start)));
        OrderDetailsActivity a = detail("100003");
        waitFor(() -> text(a, R.id.orderStateDaijiedan).startsWith("剩余接单时间7"));
        // 721 hours, less the seconds that pass before the text is drawn, reads 720:59:xx, so both
        // 720 and 721 hours pass. The text itself is the failure message.
        assertTrue(text(a, R.id.orderStateDaijiedan), text(a, R.id.orderStateDaijiedan).matches("剩余接单时间72[01]:\\d\\d:\\d\\d"));
    }

    @Test
    public void contactServiceOnAnOrderOpensTheChatWithTheServiceAccountAndTheCoachsAvatarAndChatTheCoach() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Privacy consent for the map library is recorded before the main screen is built.
        com.amap.api.maps.MapsInitializer.updatePrivacyAgree(app, true);
        com.amap.api.maps.MapsInitializer.updatePrivacyShow(app, true, true);
        com.fenlalor.net.MMKVUtlis.getInstance().put("APP_USERID", 1);
        // Logging out first makes the login wait below depend on the main screen's login, not on
        // an earlier one.
        V2TIMManager.getInstance().logout(null);
        Robolectric.buildActivity(com.fenlalor.app.ui.activity.main.NewMainActivity.class).setup(); // logs the user in to IM
        waitFor(() -> "1".equals(V2TIMManager.getInstance().getLoginUser()));
        // common/config and common/config3 as the start screens keep them
        com.fenlalor.net.MMKVUtlis.getInstance().putObj("AppConfig", new com.google.gson.Gson().fromJson(
                Backend.GSON.toJson(Backend.state.table("config").get(0)), io.swagger.client.ConfigVO.class));
        // Each backend config row goes to JSON through Backend.GSON and back through the app's
        // Gson, turning the row's map into the app's ConfigVO or Config3VO.
        com.fenlalor.net.MMKVUtlis.getInstance().putObj("AppConfig3", new com.google.gson.Gson().fromJson(
                Backend.GSON.toJson(Backend.state.table("config3").get(0)), io.swagger.client.Config3VO.class));
        OrderDetailsActivity d = detail("100003");
        // Takes and drops every Intent started so far, so the next one read is the chat's.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        d.findViewById(R.id.lxkfBtn).performClick();
        Intent[] chat = new Intent[1];
        // chat[0] keeps the Intent the lambda took, since a lambda cannot assign a local variable.
        waitFor(() -> (chat[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(com.fenlalor.app.chat.ChatActivity.class.getName(), chat[0].getComponent().getClassName());
        // The service chat opens with the config's serviceChatId.
        assertEquals(Backend.state.table("config").get(0).get("serviceChatId"),
                ((com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo) chat[0].getSerializableExtra("chatInfo")).getId());
        d.findViewById(R.id.yueta).performClick(); // 约TA: the coach's chat
        waitFor(() -> (chat[0] = shadowOf(app).getNextStartedActivity()) != null);
        // 约TA opens the chat with user 2, the coach.
        assertEquals("2", ((com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo) chat[0].getSerializableExtra("chatInfo")).getId());
        com.fenlalor.app.chat.ChatActivity talk = Robolectric.buildActivity(com.fenlalor.app.chat.ChatActivity.class, chat[0]).setup().get();
        waitFor(() -> talk.findViewById(R.id.serviceLayout).isShown()); // the coach's service card: name, price and 预约 inside it
        assertEquals("单板一对一 300 预约", text(talk, R.id.itemTitle) + " " + text(talk, R.id.itemPrice) + " " + text(talk, R.id.order));
        int[] card = new int[2], at = new int[2];
        talk.findViewById(R.id.serviceLayout).getLocationInWindow(card);
        // Each of the three views must show and end above the card's bottom, so all three fit
        // inside it.
        for (int id : new int[] {R.id.itemTitle, R.id.itemPrice, R.id.order}) {
            View v = talk.findViewById(id);
            v.getLocationInWindow(at);
            assertTrue(v.isShown() && v.getHeight() > 0 && at[1] + v.getHeight() <= card[1] + talk.findViewById(R.id.serviceLayout).getHeight());
        }
        d.findViewById(R.id.userHeader).performClick(); // the coach's page, with the coach
        com.fenlalor.partner.partner_page.PartnerPageV2Activity page = Robolectric.buildActivity(
                com.fenlalor.partner.partner_page.PartnerPageV2Activity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        await(() -> "教练阿山".equals(text(page, R.id.userName)));
    }

    @Test
    public void callPoliceOffersItsFourChoicesWithTheirWordsAndATapOnAWordDials() throws Exception {
        com.fenlalor.net.MMKVUtlis.getInstance().putObj("AppConfig", new com.google.gson.Gson().fromJson(
                Backend.GSON.toJson(Backend.state.table("config").get(0)), io.swagger.client.ConfigVO.class));
        OrderDetailsActivity a = detail("100003");
        a.findViewById(R.id.actionCallPolice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog choices = ShadowDialog.getLatestDialog();
        // buttons and words are paired by index.
        int[] buttons = {R.id.callMe, R.id.callPolice, R.id.shuoming, R.id.close};
        String[] words = {"联系客服", "拨打110", "说明", "取消"};
        for (int i = 0; i < buttons.length; i++) { // each button with its word on it
            // Each word is the second child of its button's parent, and it must be no wider than
            // the button.
            View button = choices.findViewById(buttons[i]), word = ((ViewGroup) button.getParent()).getChildAt(1);
            assertEquals(words[i], ((TextView) word).getText().toString());
            assertTrue(button.isShown() && button.getHeight() > 0 && word.getWidth() <= button.getWidth());
        }
        View word = ((ViewGroup) choices.findViewById(R.id.callPolice).getParent()).getChildAt(1);
        int[] at = new int[2];
        word.getLocationInWindow(at);
        // A down and an up at the same instant, at the centre of the 拨打110 word, make one tap that
        // lands on the word rather than on the button.
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) // the finger on 拨打110
            choices.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + word.getWidth() / 2f, at[1] + word.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.fenlalor.app.dialog.CallPhoneDialig && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("呼叫110", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.callPhoneNum)).getText().toString());
    }

    @Test
    public void contactServiceOffersTheServicePhoneOnTheFirstTap() throws Exception {
        // the configs the main screen keeps: no WeChat QR code, no chat account, a service phone
        com.fenlalor.net.MMKVUtlis.getInstance().putObj("AppConfig3", new io.swagger.client.Config3VO());
        com.fenlalor.net.MMKVUtlis.getInstance().putObj("AppConfig",
                new com.google.gson.Gson().fromJson("{\"customerServiceTel\":\"400-800-1234\"}", io.swagger.client.ConfigVO.class));
        OrderDetailsActivity a = detail("100003");
        a.findViewById(R.id.lxkfBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.fenlalor.app.dialog.CallPhoneDialig);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
