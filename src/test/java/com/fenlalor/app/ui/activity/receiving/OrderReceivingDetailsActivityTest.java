/*
 * Tests the coach's details screen for a booked order. setUp opens it with orderId 100003 and
 * waits until the waiting state is shown. Actions are clicks on the screen's buttons and on its
 * dialogs' buttons. Results are checked on screen, in the bookOrders row through order() and
 * state(), or in the intents and toasts the shadows record. As the tests show, accepting moves the
 * stored state from 10 to 11 and refusing moves it to 13.
 */
package com.fenlalor.app.ui.activity.receiving;

import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.assertToast;
import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlalor.app.R;
import com.fenlalor.app.ui.activity.fordermessage.FOrderMessageListActivity;
import com.fenlalor.app.ui.activity.order.OrderDetailsActivity;
import com.fenlalor.app.ui.activity.personalpage.PersonalPageActivity;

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
import com.fenlalor.home.HomeCoachesTest;

/** The older received-order details (seed: coach 13800000002, order 100003 of user 1 waits for him). */
@RunWith(RobolectricTestRunner.class)
public class OrderReceivingDetailsActivityTest {
    /**
     * A fresh activity is built in setUp for each test.
     */
    private OrderReceivingDetailsActivity a;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        OrderDetailsModelImpTest.login("13800000002");
        ShadowToast.reset();
        // As the coach's order screens open an order's details.
        a = Robolectric.buildActivity(OrderReceivingDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderReceivingDetailsActivity.class).putExtra("orderId", "100003")).setup().get();
        // Every test starts only after the loaded order's state text is on screen.
        waitFor(() -> "待接单".equals(text(R.id.orderStateTxt)));
    }

    private String text(int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    /**
     * Looks up the order's bookOrders row each call, so it reflects whatever the screen has since
     * sent.
     */
    private static Map<String, Object> order() { return Backend.state.find("bookOrders", "orderId", "100003"); }

    /**
     * The state is read as a Number and narrowed to int, so it works whether the row holds an
     * Integer or a Double.
     */
    private static int state() { return ((Number) order().get("state")).intValue(); }

    /**
     * Refusing takes two clicks: the refuse button opens a dialog, and its cancel-labelled button
     * confirms not taking the order.
     */
    private void refuse() {
        a.findViewById(R.id.jujueBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancleBtn).performClick(); // 不接单
    }

    @Test
    public void coachSeesTheWaitingOrderAndItsStudent() {
        assertEquals("雪友小白", text(R.id.userName));
        assertEquals("服务雪场：万龙滑雪场", text(R.id.serviceField));
        assertEquals("服务内容：单板一对一  1小时", text(R.id.serviceContent));
        assertEquals("300.00", text(R.id.priceOrigin));
        assertEquals(View.GONE, a.findViewById(R.id.hasYouhui).getVisibility()); // a voucher of 0.00
        assertEquals(View.VISIBLE, a.findViewById(R.id.jiedanBtn).getVisibility());
        assertEquals("接单", text(R.id.jiedanBtn));
        assertEquals("《接单协议》", text(R.id.tojiedanxieyi));
        for (int id : new int[] {R.id.jiedanBtn, R.id.jujueBtn, R.id.agreeImage, R.id.tojiedanxieyi}) // under the order, on the screen
            assertTrue(HomeCoachesTest.onScreen(a.findViewById(id)));
        a.findViewById(R.id.userHeader).performClick(); // the student is no coach: the personal page
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PersonalPageActivity.class.getName(), next.getComponent().getClassName());
        // The student's id goes in PID; 0 is the fallback if the extra were missing.
        assertEquals(1, next.getIntExtra("PID", 0));
    }

    @Test
    public void acceptingNeedsTheAgreementTickedThenStoresTheAcceptedOrderWhichItsCancelWarnsOfAndCancels() throws Exception {
        a.findViewById(R.id.jiedanBtn).performClick();
        assertToast("请先同意《YETICREW接单协议》");
        // The click was rejected before anything was sent, so the stored state is still 10.
        assertEquals(10, state());

        // Tapping the agreement row ticks the agreement; accepting then goes through.
        a.findViewById(R.id.agreelayout).performClick();
        a.findViewById(R.id.jiedanBtn).performClick();
        waitFor(() -> "已接单".equals(text(R.id.orderStateTxt)));
        assertEquals(11, state());
        // Once accepted, the departure button appears.
        assertEquals(View.VISIBLE, a.findViewById(R.id.chufaBtn).getVisibility());

        a.findViewById(R.id.cancleOrderBtn).performClick(); // the accepted order's cancel: the warning, then 确定 cancels it
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogcontent)).getText().toString().contains("保证金"));
        ShadowDialog.getLatestDialog().findViewById(R.id.alertBtn).performClick();
        // The wait is for the state text to leave the accepted state, after the dialog's button is
        // pressed.
        waitFor(() -> !"已接单".equals(text(R.id.orderStateTxt)));
        assertEquals("指导员取消，已退款", order().get("cancelReason"));
        assertEquals("退款中", text(R.id.orderStateTxt));
    }

    @Test
    public void acceptingLeavesTheStudentAnOrderServiceMessageThatOpensTheOrder() throws Exception {
        order().put("type", 8.0); // as a booking stores it: order/user/add keeps its JSON body's number
        a.findViewById(R.id.agreelayout).performClick();
        a.findViewById(R.id.jiedanBtn).performClick();
        waitFor(() -> "已接单".equals(text(R.id.orderStateTxt)));

        OrderDetailsModelImpTest.login("13800000001"); // the student's 订单服务: the new row above the seed's
        FOrderMessageListActivity list = Robolectric.buildActivity(FOrderMessageListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        // The list shows two rows: the seeded message and the new one.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("8", list.getList().get(0).getContentExt().getOrderType()); // the order's type as the app compares it
        // Measuring and laying out the list makes it create child views; without this
        // getChildAt(0) would return null.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        assertEquals("单板一对一", ((TextView) rows.getChildAt(0).findViewById(R.id.orderNo)).getText().toString());
        // Drains every intent already recorded, so the next read returns the one started by the
        // row click.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        rows.getChildAt(0).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OrderDetailsActivity order = Robolectric.buildActivity(OrderDetailsActivity.class, open).setup().get();
        // The order screen shows its page layout only after the order has loaded.
        waitFor(() -> order.findViewById(R.id.pageLayout).getVisibility() == View.VISIBLE);
        assertEquals("100003", order.getOrderId());
    }

    @Test
    public void refusingStoresState13AndShowsTheOrderCancelledWithItsReason() throws Exception {
        refuse();
        waitFor(() -> "订单已取消".equals(text(R.id.orderStateTxt)));
        assertEquals(13, state());
        assertEquals("指导员拒绝接单", text(R.id.tishi));
        assertEquals(View.GONE, a.findViewById(R.id.jujueBtn).getVisibility());
    }

    @Test
    public void refusingAnOrderNoLongerWaitingIsRefusedAndToasted() throws Exception {
        order().put("state", 11); // accepted meanwhile (e.g. from the newer order screen)
        refuse();
        assertToast("订单状态已变化，请刷新");
        assertEquals(11, state());
        // After running the pending tasks the state text still shows the waiting state.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("待接单", text(R.id.orderStateTxt)); // nothing reloaded on a failure
    }
}
