/*
 * Walks the mall's buying paths end to end against the test backend: the product list, a product's
 * page, the SKU sheet, the cart sheet, the confirm page with its SMS and ID check, payment and the
 * pages after it. setUp starts the backend and stores a user token before any screen is built.
 * until advances real time and the main looper together, so that network answers and posted UI
 * work both land. row and box lay out and measure views so tests can check where things sit.
 * confirm, submit and pay must run in that order, and each picks up the Activity the step before
 * it started.
 */
package com.fenlalor.app.ui.activity.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.fenlalor.home.HomeCoachesTest.onScreen;
import static com.fenlalor.home.course.CourseBookingTest.sharedToWeChat;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlalor.app.R;
import com.fenlalor.app.dialog.ConfirmDialog;
import com.fenlalor.app.dialog.ProductRightsDialog;
import com.fenlalor.app.dialog.SelectSkuDialog;
import com.fenlalor.app.ui.activity.productorder.ProductOrderDetailsActivity;
import com.fenlalor.app.ui.activity.rights.EquityCouponAdapter;
import com.fenlalor.app.ui.activity.rights.EquityCouponFragment;
import com.fenlalor.app.ui.activity.rights.MyRightsListActivity;
import com.fenlalor.app.ui.fragment.mine.MineActivity;
import com.fenlalor.app.ui.activity.confirmorder.ConfirmProductOrderActivity;
import com.fenlalor.app.ui.activity.payresult.ProductPayResultActivity;
import com.fenlalor.app.ui.activity.product.PorductDetailsActivity;
import com.fenlalor.net.MMKVUtlis;
import com.jeremyliao.liveeventbus.LiveEventBus;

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

import backend.Backend;
import backend.MallRoutes;

/** The mall: an area's products, a product's SKU bought, the order confirmed, ID checked and paid. */
@RunWith(RobolectricTestRunner.class)
public class MallShoppingTest {
    /**
     * Kept so that every Activity started through the application can be read with shadowOf(app).
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        // The token issued for user 1 is stored before any activity is built, so screens built
        // afterwards already find it under ACCESSTOKEN.
        MMKVUtlis.getInstance().put("ACCESSTOKEN", Backend.state.issueToken(1));
    }

    /**
     * Polls ok until it holds, for at most 1200 rounds.
     */
    public static void until(BooleanSupplier ok) throws InterruptedException {
        // Each round sleeps 25 ms of real time so background request threads can run. It then
        // idles the main looper by 50 ms so their posted results and any delayed UI tasks run.
        // 1200 rounds of 25 ms give 30 s of sleep.
        for (int i = 0; i < 1200 && !ok.getAsBoolean(); i++) { // up to 30 s on a busy machine
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
        // ok is checked once more after the loop, so a condition that turned true on the last
        // round still passes; otherwise the test fails with "timed out".
        assertTrue("timed out", ok.getAsBoolean());
    }

    /** Types key by key, as the ID field's filter only takes an X as the 18th character. */
    public static void type(Activity a, int id, String text) {
        EditText edit = a.findViewById(id);
        // One append per character, so each input filter sees a single new character per change.
        for (char c : text.toCharArray()) edit.append(String.valueOf(c));
    }

    /**
     * Lays the list out itself, so the row at position i exists even if the screen has not laid it
     * out yet.
     */
    public static View row(RecyclerView list, int i) {
        // Zero specs are UNSPECIFIED, and layout then gives the list 1080 by 4000 pixels. Rows
        // below that height are not bound, and findViewByPosition returns null for them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(i);
    }

    /**
     * Gives a child view's rectangle in its row's coordinates, so the rectangles of views in one
     * row can be compared edge to edge.
     */
    private static Rect box(View row, int id) {
        View v = row.findViewById(id);
        Rect r = new Rect(0, 0, v.getWidth(), v.getHeight());
        ((ViewGroup) row).offsetDescendantRectToMyCoords(v, r);
        return r;
    }

    /**
     * The product list lives inside the area container, which may not exist yet; returning null
     * then keeps until polling.
     */
    private static RecyclerView products(Activity mall) {
        View area = mall.findViewById(R.id.mContainer);
        return area == null ? null : area.findViewById(R.id.mRecyclerView);
    }

    @Test
    public void buyingOneSkuFromTheMallEndsInAPaidOrder() throws Exception {
        MailActivity mall = Robolectric.buildActivity(MailActivity.class, new Intent(app, MailActivity.class)).setup().get();
        until(() -> products(mall) != null && products(mall).getAdapter().getItemCount() > 0);
        View first = row(products(mall), 0);
        // The price's left edge at or past the picture's right edge, and the add button's left
        // edge at or past the price's right edge, put the three in one line from left to right.
        Rect picture = box(first, R.id.cov_PdtImage), add = box(first, R.id.img_add_buy), whole = box(first, R.id.txt_Price), cents = box(first, R.id.txt_Symbol);
        assertTrue(whole.left >= picture.right && add.left >= whole.right); // side by side: picture, name and price, add button
        // cents.top above whole.bottom means the two text boxes overlap vertically, so .00 sits on
        // the same line as 1999, not under it.
        assertTrue(cents.left >= whole.right && cents.top < whole.bottom); // 1999 and .00 side by side
        assertEquals("中国银行冰雪季", sharedToWeChat(mall.findViewById(R.id.shareBtn)).getTitle()); // 分享 carries the activity's title
        first.performClick();
        // The row click starts the product page, with the SPU id as the string extra SPUID.
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(PorductDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("SPUID"));

        PorductDetailsActivity page = Robolectric.buildActivity(PorductDetailsActivity.class, detail).setup().get();
        until(() -> page.getProductBank() != null);
        View buy = page.findViewById(R.id.mSku2Buy);
        int[] at = new int[2];
        buy.getLocationOnScreen(at);
        assertTrue(page.findViewById(R.id.emptyLayout).isShown()); // no H5 page: 暂无商品详情
        assertEquals("全能单板", sharedToWeChat(page.findViewById(R.id.actionShare)).getTitle()); // and the product's
        // The button's top on screen plus its height must not pass the window's height, so 立即购买 is
        // wholly inside the window.
        assertTrue(buy.isShown() && buy.getHeight() > 0 && at[1] + buy.getHeight() <= page.getWindow().getDecorView().getHeight()); // 立即购买 in the bottom bar
        ConfirmProductOrderActivity order = confirm(page);
        // The confirm page shows the SKU's full price; the order stored after submit pays 100
        // less.
        assertEquals("1999", order.sumYuanText.getText().toString());
        View line = order.cartListView.getChildAt(0);
        Rect pic = box(line, R.id.product_img), name = box(line, R.id.TvProductName);
        assertTrue(name.left >= pic.right && name.top < pic.bottom); // the product row: picture beside name, SKU and price
        order.submitButton.getLocationOnScreen(at);
        assertTrue(order.submitButton.isShown() && at[1] + order.submitButton.getHeight() <= order.getWindow().getDecorView().getHeight()); // 提交订单 in the bottom bar
        submit(order);
        Map<String, Object> placed = Backend.state.find("productOrders", "orderNo", order.currentOrderNo);
        // 1999 minus the 100 taken off at 1000 gives 1899.00, stored as a string with two
        // decimals.
        assertEquals("1899.00", placed.get("pricePay")); // 满1000减100
        // The stock of SKU 1011 is read after submit and before pay, so the unit is taken when the
        // order is placed, not when it is paid.
        assertEquals(4, ((Number) Backend.state.find("mallSkus", "id", 1011).get("stock")).intValue());

        Activity done = pay(order);
        assertEquals("下单成功", ((TextView) done.findViewById(R.id.orderPayResultTxt)).getText().toString());
        assertEquals(order.currentOrderNo, ((TextView) done.findViewById(R.id.orderIdTXT)).getText().toString());
    }

    /** Two products added from the list (+, a SKU, 加入购物车), the cart bar opens the sheet: the items, 清空 and 去结算 on screen; 清空 empties the cart. */
    @Test
    public void theCartSheetListsThePickedItemsAboveTheBarAndClearEmptiesIt() throws Exception {
        MailActivity mall = Robolectric.buildActivity(MailActivity.class, new Intent(app, MailActivity.class)).setup().get();
        // More than one product is needed, since two rows are added.
        until(() -> products(mall) != null && products(mall).getAdapter().getItemCount() > 1);
        for (int i = 0; i < 2; i++) {
            row(products(mall), i).findViewById(R.id.img_add_buy).performClick();
            until(() -> skuDialog() != null); // the loading dialogs of the cart's requests may come after it
            Dialog sku = skuDialog();
            row(sku.findViewById(R.id.mRecyclerView), 0).findViewById(R.id.skuSellRel).performClick();
            until(() -> sku.findViewById(R.id.selectSkuInfo).getVisibility() == View.VISIBLE);
            sku.findViewById(R.id.addShopCar).performClick();
            // Waiting for the sheet to close keeps the next round's skuDialog from finding this
            // same sheet again.
            until(() -> !sku.isShowing());
        }
        // The badge counts the two picks, one of each product.
        until(() -> "2".contentEquals(((TextView) mall.findViewById(R.id.gouwucheCount)).getText()));
        mall.findViewById(R.id.bottomLayout).performClick();
        View sheet = mall.getBottomSheet(), clear = sheet.findViewById(R.id.clearLayout), pay = mall.findViewById(R.id.toPayBtn);
        // Row 1 of the sheet is the second product added, the same product as the mall's second
        // row.
        until(() -> sheet.isShown() && ((ViewGroup) sheet.findViewById(R.id.recyclerView)).getChildCount() == 2);
        ViewGroup items = sheet.findViewById(R.id.recyclerView);
        assertEquals("单板保养卡", ((TextView) items.getChildAt(1).findViewById(R.id.TvProductName)).getText().toString());
        assertTrue(onScreen(items) && onScreen(items.getChildAt(0)) && onScreen(sheet.findViewById(R.id.slogan1)));
        assertEquals("已选2件", ((TextView) sheet.findViewById(R.id.selectedCount)).getText().toString());
        assertEquals("清空", ((TextView) ((ViewGroup) clear).getChildAt(0)).getText().toString());
        Rect shown = new Rect(), bar = new Rect();
        sheet.getGlobalVisibleRect(shown);
        pay.getGlobalVisibleRect(bar);
        // bar.top at or below shown.bottom means 去结算 starts where the sheet's visible area ends,
        // so the sheet does not cover it.
        assertTrue(onScreen(clear) && onScreen(pay) && bar.top >= shown.bottom); // 去结算 under the sheet's bottom, not behind it

        clear.performClick();
        until(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        // Clearing asks first; the cart is emptied only through the ConfirmDialog's confirm
        // button.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogConfirmBtn).performClick(); // 确认要清空所选吗？ 确认
        until(() -> mall.findViewById(R.id.gouwucheNoData).isShown()); // 购物车是空的
        // The sheet closes and the backend's mallCart table is empty, so the clear reached the
        // server.
        assertTrue(!sheet.isShown() && Backend.state.table("mallCart").isEmpty());
    }

    /** A second SKU tapped while the first one's details show: 加入购物车 waits for its details and adds that SKU. */
    @Test
    public void theCartGetsTheSkuTappedLastNotTheOneShownBefore() throws Exception {
        // Gives SKU 1012 stock so that it can be chosen as the second SKU.
        Backend.state.find("mallSkus", "id", 1012).put("stock", 5); // 154cm in stock too
        MailActivity mall = Robolectric.buildActivity(MailActivity.class, new Intent(app, MailActivity.class)).setup().get();
        until(() -> products(mall) != null && products(mall).getAdapter().getItemCount() > 0);
        row(products(mall), 0).findViewById(R.id.img_add_buy).performClick();
        until(() -> skuDialog() != null);
        Dialog sku = skuDialog();
        View info = sku.findViewById(R.id.selectSkuInfo), add = sku.findViewById(R.id.addShopCar);
        row(sku.findViewById(R.id.mRecyclerView), 0).findViewById(R.id.skuSellRel).performClick();
        until(() -> info.getVisibility() == View.VISIBLE);
        row(sku.findViewById(R.id.mRecyclerView), 1).findViewById(R.id.skuSellRel).performClick();
        // Tapped right after row 1 is chosen, while row 0's details still show.
        add.performClick(); // before 154cm's details are back
        until(() -> info.getVisibility() == View.VISIBLE);
        add.performClick();
        // Waits for both a cart row and the closed sheet. Exactly one row must exist, and it must
        // be SKU 1012, not the SKU shown before.
        until(() -> !Backend.state.table("mallCart").isEmpty() && !sku.isShowing());
        assertEquals(1, Backend.state.table("mallCart").size());
        assertEquals(1012, ((Number) Backend.state.table("mallCart").get(0).get("skuId")).intValue());
    }

    /** The day's last order (每人每日限3单, two placed today) is warned: its message, then 我知道了 under it as a button. */
    @Test
    public void theDaysLastOrderIsWarnedWithItsButtonUnderTheMessage() throws Exception {
        // The current time in yyyy-MM-dd HH:mm:ss, written into each copy's createTime so that
        // both copies count as placed today.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        for (String id : new String[] {"5101", "5102"}) { // the seed's paid order 5001, twice more today
            // A new HashMap leaves the seed order 5001 unchanged; each copy gets its own id and an
            // orderNo of P plus that id.
            Map<String, Object> o = new java.util.HashMap<>(Backend.state.find("productOrders", "id", "5001"));
            o.put("id", id);
            o.put("orderNo", "P" + id);
            o.put("createTime", today);
            Backend.state.table("productOrders").add(o);
        }
        MailActivity mall = Robolectric.buildActivity(MailActivity.class, new Intent(app, MailActivity.class)).setup().get();
        until(() -> products(mall) != null && products(mall).getAdapter().getItemCount() > 0);
        row(products(mall), 0).performClick();
        PorductDetailsActivity page = Robolectric.buildActivity(PorductDetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        until(() -> page.getProductBank() != null);
        ConfirmProductOrderActivity order = confirm(page);
        // With two orders today under a limit of 3, the confirm page warns through
        // orderAlertDialog that one is left.
        until(() -> order.orderAlertDialog != null && order.orderAlertDialog.isShowing());
        TextView message = order.orderAlertDialog.findViewById(R.id.dialogMessage), ok = order.orderAlertDialog.findViewById(R.id.dialogCancle);
        assertEquals("今日仅剩1次下单机会", message.getText().toString());
        int[] m = new int[2], b = new int[2];
        message.getLocationOnScreen(m);
        ok.getLocationOnScreen(b);
        // The button's top at or below the message's bottom puts it under the message, and its
        // background makes it drawn as a button.
        assertTrue(message.getHeight() > 0 && ok.getHeight() > 0 && b[1] >= m[1] + message.getHeight() && ok.getBackground() != null);
    }

    private static Dialog skuDialog() {
        // Only a SelectSkuDialog that is still showing counts, so a sheet dismissed earlier is
        // skipped; null keeps until polling.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof SelectSkuDialog && d.isShowing()) return d;
        return null;
    }

    /** 立即购买 on a product's page, its first SKU, 去购买: the confirm page. */
    private ConfirmProductOrderActivity confirm(PorductDetailsActivity page) throws InterruptedException {
        page.findViewById(R.id.mSku2Buy).performClick();
        // Here the latest dialog is taken as the SKU sheet that 立即购买 opened.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sku = ShadowDialog.getLatestDialog();
        row(sku.findViewById(R.id.mRecyclerView), 0).findViewById(R.id.skuSellRel).performClick();
        until(() -> sku.findViewById(R.id.selectSkuInfo).getVisibility() == View.VISIBLE);
        sku.findViewById(R.id.toBuyBtn).performClick();
        // peekNextStartedActivity looks without taking, so the wait leaves the Intent for
        // getNextStartedActivity to take.
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(app).getNextStartedActivity();
        assertEquals(ConfirmProductOrderActivity.class.getName(), confirm.getComponent().getClassName());
        ConfirmProductOrderActivity order = Robolectric.buildActivity(ConfirmProductOrderActivity.class, confirm).setup().get();
        // The helper hands the page on only once its goAccountInfo is set.
        until(() -> order.goAccountInfo != null);
        return order;
    }

    /** The buyer's name, phone, SMS code and ID number, checked, then 提交订单. */
    private static void submit(ConfirmProductOrderActivity order) throws InterruptedException {
        for (int id : new int[] {R.id.nameEdit, R.id.phoneEdit, R.id.cardIdEdit}) ((EditText) order.findViewById(id)).setText(""); // kept from an earlier order
        type(order, R.id.nameEdit, "张三");
        type(order, R.id.phoneEdit, "13800000001");
        // The code must be requested before it is read, since the backend holds a code for the
        // phone only after the send. The ID number is typed last, and verify must succeed before
        // submit.
        order.sendCodeText.performClick();
        until(() -> Backend.state.smsCode("13800000001") != null);
        type(order, R.id.verifyCodeEdit, Backend.state.smsCode("13800000001"));
        type(order, R.id.cardIdEdit, "11010519491231002X");
        order.verifyButton.performClick();
        until(() -> order.verified);
        order.submitButton.performClick();
        // A set currentOrderNo means the server placed the order; tests then find it by orderNo.
        until(() -> order.currentOrderNo != null);
    }

    /** The pay platform's notice, then WeChat's answer to the app: the pay result page. */
    private Activity pay(ConfirmProductOrderActivity order) throws InterruptedException {
        // The backend marks the order paid before the app hears true on the wxpay channel, so the
        // order is already paid when the app reacts.
        MallRoutes.paid(order.currentOrderNo); // the pay platform's notice, then WeChat's answer to the app
        LiveEventBus.get("wxpay").post(true);
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductPayResultActivity.class.getName(), result.getComponent().getClassName());
        return Robolectric.buildActivity(ProductPayResultActivity.class, result).setup().get();
    }

    @Test
    public void aBenefitCardBoughtInTheMallShowsUnderItsOrderAndInMyRights() throws Exception {
        MailActivity mall = Robolectric.buildActivity(MailActivity.class, new Intent(app, MailActivity.class)).setup().get();
        until(() -> products(mall) != null && products(mall).getAdapter().getItemCount() > 1);
        row(products(mall), 1).performClick(); // 单板保养卡, whose SKU sells benefit card 4
        PorductDetailsActivity page = Robolectric.buildActivity(PorductDetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        until(() -> page.getProductBank() != null);
        ConfirmProductOrderActivity order = confirm(page);
        submit(order);
        // toOrder on the result page opens the order's details.
        pay(order).findViewById(R.id.toOrder).performClick();
        ProductOrderDetailsActivity details = Robolectric.buildActivity(ProductOrderDetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ListView skus = details.findViewById(R.id.mListviewSku);
        until(() -> skus.getAdapter().getCount() == 1);
        // getView builds row 0 straight from the adapter, so its views can be read without the
        // ListView laying it out.
        View rights = skus.getAdapter().getView(0, null, skus).findViewById(R.id.rightsBtn);
        assertEquals(View.VISIBLE, rights.getVisibility());
        rights.performClick(); // 查看权益
        until(() -> ShadowDialog.getLatestDialog() instanceof ProductRightsDialog
                && ((ProductRightsDialog) ShadowDialog.getLatestDialog()).getList().size() == 1);
        assertEquals("单板保养卡", ((ProductRightsDialog) ShadowDialog.getLatestDialog()).getList().get(0).getName());

        // An empty Intent is enough to build the mine screen.
        MineActivity mine = Robolectric.buildActivity(MineActivity.class, new Intent()).setup().get();
        mine.findViewById(R.id.toRights).performClick(); // 我的权益
        FragmentActivity wallet = Robolectric.buildActivity(MyRightsListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        until(() -> cards(wallet) != null && ((EquityCouponAdapter) cards(wallet).getAdapter()).getData().size() == 2); // the seed's meal card and the bought one
        // Row 1 is the card bought in this test; its mTvPrice shows what the card covers.
        assertEquals("单板打蜡修刃一次", ((TextView) row(cards(wallet), 1).findViewById(R.id.mTvPrice)).getText().toString());
    }

    /**
     * Returns the list of the first EquityCouponFragment that has a view. It stays null until one
     * does, which keeps until polling.
     */
    private static RecyclerView cards(FragmentActivity wallet) {
        for (Fragment f : wallet.getSupportFragmentManager().getFragments())
            if (f instanceof EquityCouponFragment && f.getView() != null) return f.getView().findViewById(R.id.mRecyclerView);
        return null;
    }
}
