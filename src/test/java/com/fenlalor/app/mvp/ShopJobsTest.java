/*
 * Runs the shop's cart, order confirmation, address and order-detail screens against a locally
 * started backend, each started with the extras the host would pass. Tests click through the
 * screens and poll with await for asynchronous loads. They check both the started intents and the
 * rows the backend keeps in shop_cart, shop_orders, shop_goods and shop_addresses. Two helpers
 * reach into the screens: one reads a private field by reflection, and one decodes a row's tick
 * picture to compare colours.
 */
package com.fenlalor.app.mvp;

import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.base.baselibrary.rxkit.RxSPTool;
import com.fenlalor.app.R;
import com.fenlalor.app.mvp.ui.activity.WebViewActivity;
import com.fenlalor.app.mvp.ui.goods.MyCartActivity;
import com.fenlalor.app.mvp.ui.login.LoginActivity;
import com.fenlalor.app.mvp.ui.order.OrderDetailActivity;
import com.fenlalor.app.mvp.ui.order.OrderSureActivity;
import com.fenlalor.app.mvp.ui.user.AddressManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.imageio.ImageIO;

import backend.Backend;

/** The legacy shop's cart and order confirmation, started as the host starts them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        // A user_id of 1 signs in the user whose cart and address the backend already holds; some
        // tests reset it to empty or to 2.
        RxSPTool.putString(app, "user_id", "1");
    }

    /** The cart's pay button reads the goods config (getGoodsConfigInfo), which loads beside the list. */
    private static boolean configLoaded(MyCartActivity cart) {
        try {
            // Reads the private configInfoBean field; if the field is renamed, the lookup throws
            // and the test fails with an AssertionError.
            java.lang.reflect.Field config = MyCartActivity.class.getDeclaredField("configInfoBean");
            config.setAccessible(true);
            return config.get(cart) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The colour at the middle of the picture a cart row's tick shows. */
    private static int tickColour(ListView goods, int row) throws IOException {
        // getView builds the row anew, so its tick reflects the adapter's current selection.
        ImageView tick = goods.getAdapter().getView(row, null, goods).findViewById(R.id.iv_select);
        // The drawable keeps the resource id it was made from, and the raw resource must be a
        // bitmap format that ImageIO can read.
        try (InputStream in = tick.getResources().openRawResource(shadowOf(tick.getDrawable()).getCreatedFromResId())) {
            BufferedImage picture = ImageIO.read(in);
            // Sampling the centre pixel compares what is drawn rather than which resource id was
            // used.
            return picture.getRGB(picture.getWidth() / 2, picture.getHeight() / 2);
        }
    }

    @Test
    public void cartListsTheUsersGoodsAndPayOpensOrderConfirmWithTheSelectedRows() throws Exception {
        MyCartActivity cart = Robolectric.buildActivity(MyCartActivity.class).setup().get();
        ListView goods = cart.findViewById(R.id.lv_goods);
        // Pay reads the goods config, so the test also waits for that field before clicking.
        await(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 2 && configLoaded(cart));
        // ll_all toggles row 0's selection.
        goods.getAdapter().getView(0, null, goods).findViewById(R.id.ll_all).performClick();
        assertEquals("共1件", ((TextView) cart.findViewById(R.id.tv_num)).getText().toString());
        // the selected row's tick looks different from the unselected row's
        assertNotEquals(tickColour(goods, 1), tickColour(goods, 0));
        cart.findViewById(R.id.tv_pay).performClick();
        // peek waits without dequeuing, so the intent can then be taken and checked.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderSureActivity.class.getName(), next.getComponent().getClassName());
        // Cart row id 1 and its count 2 are passed as cgids and counts.
        assertEquals("1", next.getStringExtra("cgids"));
        assertEquals("2", next.getStringExtra("counts"));
    }

    @Test
    public void soldOutGoodsCannotBeCheckedOut() throws Exception {
        MyCartActivity cart = Robolectric.buildActivity(MyCartActivity.class).setup().get();
        ListView goods = cart.findViewById(R.id.lv_goods);
        await(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 2 && configLoaded(cart));
        // Row 1 holds sold-out goods, so paying with it selected raises a toast and starts
        // nothing.
        goods.getAdapter().getView(1, null, goods).findViewById(R.id.ll_all).performClick();
        cart.findViewById(R.id.tv_pay).performClick();
        await(() -> ShadowToast.showedToast("滑雪镜已售罄"));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void confirmingAnOrderStoresItUnpaidTakesStockAndEmptiesTheCartRows() throws Exception {
        // Each extra holds one value: cart row 1, goods 1, gpids 0 and a count of 2.
        Intent intent = new Intent(app, OrderSureActivity.class).putExtra("cgids", "1").putExtra("gids", "1")
                .putExtra("gpids", "0").putExtra("counts", "2");
        OrderSureActivity sure = Robolectric.buildActivity(OrderSureActivity.class, intent).setup().get();
        TextView money = sure.findViewById(R.id.tv_money);
        // For goods 1, 1299 × 2 = 2598, plus 10 gives 2608.0; the one-piece tests show the same 10
        // over 1299 as 1309.0.
        await(() -> "2608.0".equals(money.getText().toString()));
        // 微信, the default way to pay, is ticked from the start
        assertEquals(R.mipmap.ic_cart_selected, shadowOf(((ImageView) sure.findViewById(R.id.iv_we_chat)).getDrawable()).getCreatedFromResId());
        sure.findViewById(R.id.iv_info).performClick(); // 说明: the address has no identity number; the tip tells what one is for
        android.view.ViewGroup tip = (android.view.ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
        // The tip popup's first child holds its text.
        assertEquals("收货地址可填写身份证号（选填），用于配送", ((TextView) tip.getChildAt(0)).getText().toString());
        sure.findViewById(R.id.tv_commit).performClick();
        // The backend already holds three orders, so this one gets id 4.
        await(() -> Backend.state.table("shop_orders").size() == 4);
        Map<String, Object> order = Backend.state.find("shop_orders", "id", 4);
        assertEquals("0", order.get("state"));
        // Stock falls by the count: 5 less 2 leaves 3.
        assertEquals(3L, ((Number) Backend.state.find("shop_goods", "id", 1).get("inventory")).longValue());
        // The cart row named in cgids is deleted.
        assertEquals(null, Backend.state.find("shop_cart", "id", 1));
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent cashier = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), cashier.getComponent().getClassName());
        // The new order's id reaches the payment page as oid.
        assertEquals("4", cashier.getStringExtra("oid"));
        // the order's page, as the order list opens it: the address chosen, the time made, the pay method, no remark
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent(app, OrderDetailActivity.class).putExtra("oid", "4")).setup().get();
        // getText returns a CharSequence, hence contentEquals rather than equals.
        await(() -> "河北省张家口市崇礼区太舞小镇1号".contentEquals(((TextView) detail.findViewById(R.id.tv_address)).getText()));
        assertTrue(((TextView) detail.findViewById(R.id.tv_phone)).getText().toString().startsWith("小白 "));
        // Only the format of the creation time is checked, since its value depends on when the
        // test runs.
        assertTrue(((TextView) detail.findViewById(R.id.tv_create_time)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        assertEquals("微信支付", ((TextView) detail.findViewById(R.id.tv_pay_type)).getText().toString());
        assertEquals("", ((TextView) detail.findViewById(R.id.tv_des)).getText().toString());
    }

    @Test
    public void anOrderRefusedForStockLeavesTheCommitButtonUsable() throws Exception {
        // With no cgids, goods 2 is ordered straight, not from the cart.
        Intent intent = new Intent(app, OrderSureActivity.class).putExtra("gids", "2").putExtra("gpids", "0").putExtra("counts", "1");
        OrderSureActivity sure = Robolectric.buildActivity(OrderSureActivity.class, intent).setup().get();
        // 209.0 is the total for one unit of goods 2.
        await(() -> "209.0".equals(((TextView) sure.findViewById(R.id.tv_money)).getText().toString()));
        sure.findViewById(R.id.tv_commit).performClick();
        await(() -> ShadowToast.showedToast("滑雪镜库存不足"));
        // After the stock refusal the commit button still accepts clicks.
        assertTrue(sure.findViewById(R.id.tv_commit).isClickable());
    }

    @Test
    public void alipayOpensTheStandInsPayPageAndTheOrderStaysUnpaid() throws Exception {
        Intent intent = new Intent(app, OrderSureActivity.class).putExtra("gids", "1").putExtra("gpids", "0").putExtra("counts", "1");
        OrderSureActivity sure = Robolectric.buildActivity(OrderSureActivity.class, intent).setup().get();
        await(() -> "1309.0".equals(((TextView) sure.findViewById(R.id.tv_money)).getText().toString()));
        // Switches the pay way from the default to Alipay.
        sure.findViewById(R.id.ll_alipay).performClick();
        sure.findViewById(R.id.tv_commit).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The Alipay way opens the backend's own pay page for order 4.
        assertEquals(Backend.URL + "h5/shopPay/4", page.getStringExtra("url"));
        try (InputStream in = new java.net.URL(page.getStringExtra("url")).openStream()) {
            // The \A delimiter makes the whole page a single token.
            String html = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // The page must show the order's number, its amount and its waiting state.
            assertTrue(html.contains("YT00000004") && html.contains("¥1309.0") && html.contains("等待支付"));
        }
        // the order's page reads 待付款, and its 去支付 opens the same page again
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent(app, OrderDetailActivity.class).putExtra("oid", "4")).setup().get();
        await(() -> "待付款".contentEquals(((TextView) detail.findViewById(R.id.tv_state_name)).getText()));
        assertEquals("支付宝支付", ((TextView) detail.findViewById(R.id.tv_pay_type)).getText().toString());
        detail.findViewById(R.id.tv_pay).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(page.getStringExtra("url"), shadowOf(app).getNextStartedActivity().getStringExtra("url"));
        // No payment happens, so the order stays in state 0.
        assertEquals("0", Backend.state.find("shop_orders", "id", 4).get("state"));
    }

    @Test
    public void withoutASignedInUserTheCartOpensTheShopLogin() throws Exception {
        RxSPTool.putString(app, "user_id", "");
        Robolectric.buildActivity(MyCartActivity.class).setup();
        // An empty user_id sends the cart straight to the shop login.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCartOpensTheShopLoginOnceAndNotAgainOnResume() throws Exception {
        RxSPTool.putString(app, "user_id", "");
        // The controller is kept so the same cart can be paused and resumed.
        ActivityController<MyCartActivity> cart = Robolectric.buildActivity(MyCartActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        cart.pause().resume(); // back from the login, not logged in
        // The login started during setup is not started again on resume.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aNewShopUserAddsAnAddressAndConfirmsTheOrderToIt() throws Exception {
        RxSPTool.putString(app, "user_id", "2"); // no delivery address yet
        Intent intent = new Intent(app, OrderSureActivity.class).putExtra("gids", "1").putExtra("gpids", "0").putExtra("counts", "1");
        OrderSureActivity sure = Robolectric.buildActivity(OrderSureActivity.class, intent).setup().get();
        await(() -> "1309.0".equals(((TextView) sure.findViewById(R.id.tv_money)).getText().toString()));
        // With no address, the empty-address row is shown, and clicking it starts the address
        // manager for a result.
        assertEquals(android.view.View.VISIBLE, sure.findViewById(R.id.ll_no_address).getVisibility());
        sure.findViewById(R.id.ll_no_address).performClick();
        // getNextStartedActivityForResult dequeues the start together with its request code; only
        // the intent is kept.
        Intent pick = shadowOf(sure).getNextStartedActivityForResult().intent;
        assertEquals(AddressManagerActivity.class.getName(), pick.getComponent().getClassName());
        AddressManagerActivity addresses = Robolectric.buildActivity(AddressManagerActivity.class, pick).setup().get();
        ListView list = addresses.findViewById(R.id.lv_address);
        // User 2 starts with no addresses.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 0);

        fill(addresses, R.id.et_address_name, "阿山");
        fill(addresses, R.id.et_address_phone, "1380000000"); // a digit short
        fill(addresses, R.id.et_address_area, "北京市海淀区");
        fill(addresses, R.id.et_address_detail, "中关村大街1号");
        // The ten-digit number is refused with a toast.
        addresses.findViewById(R.id.tv_address_add).performClick();
        await(() -> ShadowToast.showedToast("手机号码格式不正确"));
        fill(addresses, R.id.et_address_phone, "13800000002");
        addresses.findViewById(R.id.tv_address_add).performClick();
        // With eleven digits the address saves and the list shows it.
        await(() -> list.getAdapter().getCount() == 1);
        Map<String, Object> kept = Backend.state.find("shop_addresses", "send_phone", "13800000002");
        // The saved row belongs to user 2.
        assertEquals(2L, ((Number) kept.get("uid")).longValue());
        assertEquals("中关村大街1号", kept.get("address_detail"));

        // Picking the row finishes the manager with result code 1000 and the chosen address.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(1000, shadowOf(addresses).getResultCode());
        // Robolectric does not carry results between activities, so the test hands the manager's
        // result to the order screen itself.
        shadowOf(sure).receiveResult(pick, 1000, shadowOf(addresses).getResultIntent());
        await(() -> "北京市海淀区中关村大街1号".contentEquals(((TextView) sure.findViewById(R.id.tv_address)).getText()));
        // New orders are appended, so the new one sits at index before.
        int before = Backend.state.table("shop_orders").size();
        sure.findViewById(R.id.tv_commit).performClick();
        await(() -> Backend.state.table("shop_orders").size() == before + 1);
        Map<String, Object> order = Backend.state.table("shop_orders").get(before);
        assertEquals(2L, ((Number) order.get("uid")).longValue());
        // The order uses the address just added.
        assertEquals(((Number) kept.get("id")).longValue(), ((Number) order.get("address_id")).longValue());
    }

    private static void fill(android.app.Activity a, int id, String text) {
        ((android.widget.EditText) a.findViewById(id)).setText(text);
    }
}
