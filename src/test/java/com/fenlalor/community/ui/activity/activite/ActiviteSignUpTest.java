package com.fenlalor.community.ui.activity.activite;

import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.assertToast;
import static com.fenlalor.app.ui.activity.partnerpage.CoachWorkTest.caption;
import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.waitFor;
import static com.fenlalor.home.HomeCoachesTest.onScreen;
import static com.fenlalor.home.course.CourseBookingTest.sharedToWeChat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlalor.app.R;
import com.fenlalor.app.wxapi.WXPayEntryActivity;
import com.fenlalor.app.wxapi.WXPayEntryActivityTest;
import com.fenlalor.home.actvite.AllActiviteActivity;
import com.fenlalor.net.MMKVUtlis;
import com.fenlalor.order.activite.ActiviteOrderActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.swagger.client.Config3VO;
import io.swagger.client.UserVO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.order.OrderDetailsModelImpTest;
import backend.Backend;
import backend.ClubRoutes;

/** Events: from the events list to an event, sign up and pay; free events; a full event refuses. */
@RunWith(RobolectricTestRunner.class)
public class ActiviteSignUpTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // a NATIVE-graphics test runs in a sandbox of its own, where a second backend could not take the port
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) return;
        Backend.start();
        OrderDetailsModelImpTest.login("13800000001");
        UserVO me = new UserVO(); // what the mine tab keeps of the logged-in user
        me.setNickname("雪友小白");
        MMKVUtlis.getInstance().putObj("MyUserInfo", me);
        MMKVUtlis.getInstance().putObj("AppConfig3", new Config3VO()); // common/config3 as kept by the app (its loader is not in the tree)
        ShadowToast.reset();
    }

    private static Map<String, Object> event(long id) {
        return Backend.state.find("events", "id", id);
    }

    /** The event screen as the events list opens it, loaded. */
    private ActiviteDetailsActivity details(String id) throws InterruptedException {
        ActiviteDetailsActivity a = Robolectric.buildActivity(ActiviteDetailsActivity.class,
                new Intent(app, ActiviteDetailsActivity.class).putExtra("activiteId", id)).setup().get();
        waitFor(() -> a.getActiviteInfo() != null);
        return a;
    }

    /** Taps sign-up, types the phone and confirms in the sign-up dialog. */
    public static void signUp(ActiviteDetailsActivity a) throws InterruptedException { signUp(a, false); }

    /** signUp, paying by Alipay when [alipay]. */
    private static void signUp(ActiviteDetailsActivity a, boolean alipay) throws InterruptedException {
        a.findViewById(R.id.signTxt).performClick();
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("android") != null);
        View dialog = a.getSupportFragmentManager().findFragmentByTag("android").requireView();
        if (alipay) dialog.findViewById(R.id.paySelectAli).performClick();
        assertTrue(onScreen(dialog.findViewById(R.id.toCreateOrder))); // 立即报名 under the fields, which scroll
        ((EditText) dialog.findViewById(R.id.phoneEdittext)).setText("13800000001");
        dialog.findViewById(R.id.toCreateOrder).performClick();
    }

    private static List<Map<String, Object>> orders() { return Backend.state.table("eventOrders"); }

    @Test
    public void anEventPickedFromTheListIsPaidByWeChatAndTheUserIsRegistered() throws Exception {
        AllActiviteActivity list = Robolectric.buildActivity(AllActiviteActivity.class,
                new Intent(app, AllActiviteActivity.class).putExtra("title", "全部活动")).setup().get();
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows.getChildCount() == 2);
        rows.getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("501", open.getStringExtra("activiteId"));

        ActiviteDetailsActivity a = details(open.getStringExtra("activiteId"));
        assertEquals("1/2", ((TextView) a.findViewById(R.id.signCount)).getText().toString());
        // the sign-up button sits in the bottom bar, and the page scrolls to the organiser's buttons
        assertTrue(onScreen(a.findViewById(R.id.signBtn)) && "立即报名".contentEquals(((TextView) a.findViewById(R.id.signTxt)).getText()));
        for (int id : new int[] {R.id.toNavigate, R.id.toImorganizer, R.id.toTelorganizer}) {
            View button = a.findViewById(id);
            button.requestRectangleOnScreen(new Rect(0, 0, button.getWidth(), button.getHeight()), true);
            assertTrue(onScreen(button) && onScreen(a.findViewById(R.id.signBtn)));
        }
        signUp(a);
        waitFor(() -> !orders().isEmpty());
        Map<String, Object> order = orders().get(0);
        assertEquals(1L, ((Number) event(501).get("registeredNum")).longValue()); // WeChat has not paid yet

        waitFor(() -> order.get("payment") != null); // the app's pay request has reached the stand-in
        ClubRoutes.paid((String) order.get("orderId"));
        Robolectric.buildActivity(WXPayEntryActivity.class, WXPayEntryActivityTest.weChatPayResult(0)).setup();
        assertToast("报名成功");
        assertEquals(2L, ((Number) event(501).get("registeredNum")).longValue());
        assertTrue(a.isFinishing());

        // its page, as the event orders tab opens it: the price and the sum paid read alike
        ActiviteOrderActivity page = Robolectric.buildActivity(ActiviteOrderActivity.class,
                new Intent(app, ActiviteOrderActivity.class).putExtra("orderId", (String) order.get("orderId"))).setup().get();
        waitFor(() -> "99.00".contentEquals(((TextView) page.findViewById(R.id.pricePay)).getText()));
        assertEquals("订单金额 99.00 实付 99.00", caption(page, R.id.priceOrigin) + " " + caption(page, R.id.pricePay)); // each after its caption
        assertEquals("报名人 雪友小白(13800000001) 票券状态 未验票", caption(page, R.id.piaowuUserInfo) + " " + caption(page, R.id.piaowuInfoState)); // its ticket
    }

    @Test
    public void aFailedAlipayPaymentCancelsTheSignUpAndItsPlaceIsFreeAgain() throws Exception {
        signUp(details("501"), true); // its last place; Alipay has no server here: the payment fails, the app cancels it
        waitFor(() -> !orders().isEmpty() && ((Number) orders().get(0).get("state")).intValue() == 90);
        assertEquals(90, ((Number) orders().get(0).get("state")).intValue());
        signUp(details("501")); // the place is free again: no 活动名额已满
        waitFor(() -> orders().size() == 2);
        assertEquals(2, orders().size());
    }

    @Test
    public void aFreeEventRegistersWithoutPayingAndItsOrderPageOpens() throws Exception {
        ActiviteDetailsActivity a = details("502");
        assertEquals("雪友聚会", sharedToWeChat(a.findViewById(R.id.toShareActivite)).getTitle()); // 分享 carries the event's own title
        signUp(a);
        assertToast("报名成功");
        assertEquals(1L, ((Number) event(502).get("registeredNum")).longValue());

        // the order, as the event orders tab opens it
        ActiviteOrderActivity order = Robolectric.buildActivity(ActiviteOrderActivity.class,
                new Intent(app, ActiviteOrderActivity.class).putExtra("orderId", (String) orders().get(0).get("orderId"))).setup().get();
        waitFor(() -> "阿山滑雪俱乐部".contentEquals(((TextView) order.findViewById(R.id.userName)).getText()));
        assertEquals("南山酒店", ((TextView) order.findViewById(R.id.serviceField)).getText().toString());
        assertEquals("2025-01-12 18:00", ((TextView) order.findViewById(R.id.serviceTime)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w320dp-h470dp-mdpi")
    public void theServiceQrCodeTheOperatorSetIsReadOffItsDialog() throws Exception {
        com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter().encode("https://work.weixin.example/kf/fenlalor", com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
        java.awt.image.BufferedImage qr = new java.awt.image.BufferedImage(240, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++) for (int y = 0; y < 240; y++) qr.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        java.io.File file = java.io.File.createTempFile("wechat", ".png"); // the operator's picture (no stand-in here: read from a file)
        javax.imageio.ImageIO.write(qr, "png", file);
        Config3VO config = new Config3VO(); // common/config3 as kept by the app, with the service QR set
        config.setEnterprise_wechat_customer_service_QR_code(file.getPath());
        MMKVUtlis.getInstance().putObj("AppConfig3", config);
        ActiviteDetailsActivity a = Robolectric.buildActivity(ActiviteDetailsActivity.class, new Intent(app, ActiviteDetailsActivity.class).putExtra("activiteId", "501")).setup().get();
        a.findViewById(R.id.toLXKF).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ImageView code = d.findViewById(R.id.mQRCodeImg);
        waitFor(() -> code.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        View v = d.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        assertEquals("https://work.weixin.example/kf/fenlalor", new com.google.zxing.MultiFormatReader().decode(new com.google.zxing.BinaryBitmap(
                new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText());
        View close = d.findViewById(R.id.cloBTn);
        assertTrue(onScreen(close) && ((View) close.getParent()).getTop() >= code.getBottom()); // 关闭 under the code
        close.performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void aPulledEventPageShowsEachRegistrantOnce() throws Exception {
        ActiviteDetailsActivity a = details("501"); // one registrant, user 3
        SmartRefreshLayout page = a.findViewById(R.id.mSmartRefreshLayout);
        waitFor(() -> page.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        Object first = a.getActiviteInfo();
        page.autoRefresh(); // the user pulls the page
        waitFor(() -> a.getActiviteInfo() != first);
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.signUserHeaders)).getAdapter().getItemCount());
    }

    @Test
    public void aFullEventIsRefusedByTheServerAndThenOnTheScreen() throws Exception {
        ActiviteDetailsActivity a = details("501");
        event(501).put("registeredNum", 2L); // someone takes the last seat while the page is open
        signUp(a);
        assertToast("活动名额已满");
        assertTrue(orders().isEmpty());

        SmartRefreshLayout page = a.findViewById(R.id.mSmartRefreshLayout);
        waitFor(() -> page.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        page.autoRefresh(); // the user pulls the page
        waitFor(() -> "暂无名额".contentEquals(((TextView) a.findViewById(R.id.signTxt)).getText()));
        ShadowToast.reset();
        a.findViewById(R.id.signTxt).performClick();
        assertToast("活动报名名额已满");
    }
}
