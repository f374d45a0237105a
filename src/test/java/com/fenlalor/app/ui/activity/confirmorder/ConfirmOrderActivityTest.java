package com.fenlalor.app.ui.activity.confirmorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlalor.app.R;
import com.fenlalor.app.ui.activity.payresult.PayResultActivity;
import com.fenlalor.app.wxapi.WXPayEntryActivity;
import com.fenlalor.app.wxapi.WXPayEntryActivityTest;
import com.fenlalor.community.ui.activity.sendactivite.SendActiviteTest;
import com.fenlalor.net.MMKVUtlis;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import io.swagger.client.PartnerServiceVO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.order.OrderDetailsModelImpTest;
import backend.Backend;
import backend.BookRoutes;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Book coach 2's service 201 from the confirm screen, as the coach page opens it, and pay. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {
    private static final String PHONE = "13800000001";

    @Before
    public void setUp() throws Exception {
        Backend.start();
        OrderDetailsModelImpTest.login(PHONE);
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitFor(done, 1200); // up to 30 s on a busy machine
    }

    /** waitFor with [tries] steps of 25 ms: 200 for a wait that runs out in a passing test. */
    public static void waitFor(BooleanSupplier done, int tries) throws InterruptedException {
        for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(25, TimeUnit.MILLISECONDS);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** waitFor, then fails unless done. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        waitFor(done);
        assertTrue(done.getAsBoolean());
    }

    /** Waits for the toast [text]: a screen left by an earlier test may toast a late reply meanwhile. */
    public static void assertToast(String text) throws InterruptedException {
        waitFor(() -> ShadowToast.showedToast(text));
        if (!ShadowToast.showedToast(text)) assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** The coach page's service list (partner/service/select), as PartnerPageV2Activity puts one in the intent. */
    private static PartnerServiceVO service(int pid, int id) throws Exception {
        Request req = new Request.Builder().url(Backend.URL + "partner/service/select?pId=" + pid)
                .header("token", MMKVUtlis.getInstance().getString("ACCESSTOKEN")).build();
        String body = new OkHttpClient().newCall(req).execute().body().string();
        for (com.google.gson.JsonElement e : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("data")) {
            PartnerServiceVO s = new Gson().fromJson(e, PartnerServiceVO.class);
            if (s.getId() == id) return s;
        }
        throw new AssertionError("no service " + id);
    }

    /** The row's picker, read as a panel (title, wheel, 取消 | 确定), confirmed on its first item. */
    private static void pick(ConfirmOrderActivity a, int row, int wheel, int cancelId, int confirmId) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        a.findViewById(row).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(confirmId) != null); // not the request's loading dialog
        SendActiviteTest.picker(ShadowDialog.getLatestDialog(), R.id.title, cancelId, confirmId, wheel).findViewById(confirmId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ConfirmOrderActivity placeOrder(boolean alipay) throws Exception { return book(2, 201, alipay); }

    /** As the logged-in student: booking the coach's service, from a coach page's service button. Field, date and time,
     *  the user's name and phone, the SMS code, then the pay button. */
    public static ConfirmOrderActivity book(int partnerId, int serviceId, boolean alipay) throws Exception {
        return pay(open(partnerId, serviceId), alipay);
    }

    /** The booking page of the coach's service, loaded. */
    private static ConfirmOrderActivity open(int partnerId, int serviceId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra("info", partnerId).putExtra("service", service(partnerId, serviceId));
        ConfirmOrderActivity a = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        waitFor(() -> a.getPartner() != null);
        return a;
    }

    /** The booking page filled in and paid. */
    private static ConfirmOrderActivity pay(ConfirmOrderActivity a, boolean alipay) throws Exception {
        pick(a, R.id.selectChangdi, R.id.wheelView, R.id.cancleBtn, R.id.confirmBtn);
        pick(a, R.id.selectRiqi, R.id.wheel_view, R.id.cancle_btn, R.id.confirm_btn);
        pick(a, R.id.selectTime, R.id.wheel_view, R.id.cancle_btn, R.id.confirm_btn);
        assertNotNull(a.getSelectedTime());
        ((EditText) a.findViewById(R.id.editName)).setText("小白");
        ((EditText) a.findViewById(R.id.editPhone)).setText(PHONE);
        a.findViewById(R.id.getCodeBtn).performClick();
        waitFor(() -> Backend.state.smsCode(PHONE) != null && !a.findViewById(R.id.getCodeBtn).isClickable());
        ((EditText) a.findViewById(R.id.editCode)).setText(Backend.state.smsCode(PHONE));
        if (alipay) a.findViewById(R.id.selectAli).performClick();
        a.findViewById(R.id.payBtn).performClick();
        waitFor(() -> a.getOrderId() != null);
        return a;
    }

    private static Map<String, Object> order(String id) { return Backend.state.find("bookOrders", "orderId", id); }

    @Test
    public void bookAndPayByWeChatShowsThePaidOrder() throws Exception {
        ConfirmOrderActivity a = placeOrder(false);
        String id = a.getOrderId();
        assertEquals(0, ((Number) order(id).get("state")).intValue()); // WeChat has not answered: unpaid
        // each choice in its row after its caption; the price and the pay button in the bar at the bottom
        assertEquals("服务雪场 南山滑雪场", com.fenlalor.app.ui.activity.partnerpage.CoachWorkTest.caption(a, R.id.selectChangdiTxt));
        assertTrue(com.fenlalor.home.HomeCoachesTest.onScreen(a.findViewById(R.id.payBtn)) && com.fenlalor.home.HomeCoachesTest.onScreen(a.findViewById(R.id.realPrice)));

        // WeChat pays: the platform notifies the backend and opens the app's WXPayEntryActivity with the result.
        BookRoutes.paid(id);
        Robolectric.buildActivity(WXPayEntryActivity.class, WXPayEntryActivityTest.weChatPayResult(0)).setup();
        waitFor(() -> false, 200);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("orderId"));

        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, next).setup().get();
        waitFor(() -> "微信支付".contentEquals(((TextView) result.findViewById(R.id.payFrom)).getText()));
        assertEquals("支付成功", ((TextView) result.findViewById(R.id.titleTxt)).getText().toString());
        assertEquals("支付方式 微信支付", com.fenlalor.app.ui.activity.partnerpage.CoachWorkTest.caption(result, R.id.payFrom)); // each value after its caption
        assertEquals(10, ((Number) order(id).get("state")).intValue());
        result.findViewById(R.id.toOrder).performClick(); // 查看订单
        Intent details = shadowOf(result).getNextStartedActivity();
        assertEquals(com.fenlalor.app.ui.activity.order.OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(id, details.getStringExtra("orderId"));
    }

    @Test
    public void alipayThatDoesNotPayLeavesTheOrderUnpaidAndSaysSo() throws Exception {
        ConfirmOrderActivity a = placeOrder(true);
        String id = a.getOrderId();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), next.getComponent().getClassName());
        assertNull(next.getStringExtra("orderId"));
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, next).setup().get();
        assertEquals("支付失败", ((TextView) result.findViewById(R.id.titleTxt)).getText().toString());
        assertTrue(com.fenlalor.home.HomeCoachesTest.onScreen(result.findViewById(R.id.backsmallBtn)));
        assertFalse(result.findViewById(R.id.toOrder).isShown()); // no 查看订单 without an order
        assertEquals(0, ((Number) order(id).get("state")).intValue());
    }

    /** 购买数量 starts at 1 with − greyed and + live, + raises it and brings − back; the 优惠券 row opens the
     *  user's vouchers; the one picked comes off the price shown and the order's. */
    @Test
    public void aVoucherPickedInTheCouponDialogComesOffThePrice() throws Exception {
        ConfirmOrderActivity a = open(2, 201);
        ImageView minus = a.findViewById(R.id.jianhao), plus = a.findViewById(R.id.jiahao);
        assertEquals(R.drawable.icon_v1_remove_time_un, shadowOf(minus.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.icon_v1_add_time, shadowOf(plus.getDrawable()).getCreatedFromResId());
        plus.performClick();
        assertEquals("2", ((TextView) a.findViewById(R.id.timeCount)).getText().toString());
        assertEquals(R.drawable.icon_v1_remove_time, shadowOf(minus.getDrawable()).getCreatedFromResId());
        minus.performClick(); // back to 1 for the voucher below
        a.findViewById(R.id.selecCouponLayout).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.fenlalor.app.dialog.SelectCoupenDialog);
        Dialog d = ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView usable = d.findViewById(R.id.canuseList);
        await(() -> usable.getChildCount() == 1); // 新人券; 满减券 needs 600
        usable.getChildAt(0).performClick();
        d.findViewById(R.id.confirmBtn).performClick();
        assertEquals("250.0", ((TextView) a.findViewById(R.id.realPrice)).getText().toString()); // 300 less 50
        assertEquals("250.00", order(pay(a, false).getOrderId()).get("pricePay"));
    }

    @Test
    public void theFieldPickerListsTheCoachsFieldsByName() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra("info", 2).putExtra("service", service(2, 201));
        ConfirmOrderActivity a = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        waitFor(() -> a.getPartner() != null);
        a.findViewById(R.id.selectChangdi).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.wheelView) != null);
        com.zyyoona7.wheel.WheelView<Object> wheel = ShadowDialog.getLatestDialog().findViewById(R.id.wheelView);
        java.util.List<String> shown = new java.util.ArrayList<>();
        for (Object field : wheel.getData()) shown.add(wheel.getItemText(field));
        assertEquals(java.util.Arrays.asList("南山滑雪场", "万龙滑雪场"), shown);
    }
}
