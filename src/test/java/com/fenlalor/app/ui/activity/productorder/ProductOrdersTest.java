/*
 * Tests the orders hub that the mine tab opens, its tabs, and the product order details and
 * after-sale screens, against the seeded Backend orders. hub() reaches ProductOrderV2Activity as a
 * user does: it clicks the mine screen's entry and builds the hub from the recorded intent.
 * title() finds a tab caption by text, tab() picks that tab's fragment, and refreshed() waits for
 * its list to hold an exact row count. Tests then click rows, follow each recorded intent into the
 * next screen, and check its texts, its lists or Backend state.
 */
package com.fenlalor.app.ui.activity.productorder;

import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.waitFor;
import static com.fenlalor.app.ui.activity.mall.MallShoppingTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlalor.app.R;
import com.fenlalor.app.ui.fragment.mine.MineActivity;
import com.fenlalor.net.MMKVUtlis;
import com.fenlalor.otherorder.ActiviteOrderListFragment;
import com.fenlalor.otherorder.ProductOrderListFragment;
import com.fenlalor.otherorder.SnowTicketOrderListFragment;
import com.fenlalor.otherorder.ProductOrderV2Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.order.OrderDetailsModelImpTest;
import backend.Backend;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Product and other orders: the mine tab's other-orders hub, a product order's details, its after-sale. */
@RunWith(RobolectricTestRunner.class)
public class ProductOrdersTest {
    /**
     * Started intents are read from the application's shadow, not from a single activity's.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        OrderDetailsModelImpTest.login("13800000001");
        // Toasts from earlier tests are cleared so showedToast sees only this test's.
        ShadowToast.reset();
    }

    /** The hub as the mine tab opens it. */
    private ProductOrderV2Activity hub() {
        // A bare Intent is enough for the mine screen; the assert below checks its entry really
        // starts the hub.
        MineActivity mine = Robolectric.buildActivity(MineActivity.class, new Intent()).setup().get();
        mine.findViewById(R.id.toProductOrderList).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductOrderV2Activity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(ProductOrderV2Activity.class, open).setup().get();
    }

    /** A tab's title in the strip above the pager. */
    public static android.view.View title(android.view.View v, String text) {
        // Searches the view tree depth first. contentEquals compares the characters of any
        // CharSequence, so styled text still matches. The first match in child order wins, and
        // null means no such caption.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = title(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T tab(ProductOrderV2Activity hub, Class<T> type) {
        // Returns the first fragment of the given class the hub holds. It fails with that class's
        // simple name when the tab has not been created yet.
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (T) f;
        throw new AssertionError(type.getSimpleName());
    }

    @Test
    public void aProductOrderOpensFromTheMineTabThroughItsDetailsToItsAfterSale() throws Exception {
        ProductOrderV2Activity hub = hub();
        title(hub.findViewById(R.id.magicIndicator), "商品订单").performClick();
        // The wait lasts until the hub holds more than one fragment, so the clicked tab's fragment
        // exists before tab() looks for it.
        waitFor(() -> hub.getSupportFragmentManager().getFragments().size() > 1);
        // The product tab lists two orders here; row 1 is the older one.
        row(refreshed(tab(hub, ProductOrderListFragment.class), 2), 1).performClick(); // the older order, from the mall (source 2)
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductOrderDetailsActivity.class.getName(), open.getComponent().getClassName());

        ProductOrderDetailsActivity details = Robolectric.buildActivity(ProductOrderDetailsActivity.class, open).setup().get();
        ListView skus = details.findViewById(R.id.mListviewSku);
        // The SKU list fills only after the details load, so the wait is for its single row.
        waitFor(() -> skus.getAdapter().getCount() == 1);
        assertEquals("P202612010001", ((TextView) details.findViewById(R.id.orderNo)).getText().toString());
        assertEquals("张*", ((TextView) details.findViewById(R.id.userName)).getText().toString());
        // Each pair is a value view and the row it must sit in. The value must be shown and be
        // that row's direct child.
        for (int[] value : new int[][] {{R.id.userName, R.id.userNameLayout}, {R.id.orderNo, R.id.orderNoLayout}, {R.id.orderPricePay, R.id.realPayLayout}, {R.id.orderPricePayXS, R.id.realPayLayout}})
            assertTrue(details.findViewById(value[0]).isShown() && details.findViewById(value[0]).getParent() == details.findViewById(value[1])); // in the row its caption heads
        assertEquals(android.view.View.GONE, skus.getAdapter().getView(0, null, skus).findViewById(R.id.rightsBtn).getVisibility()); // plain goods: no 查看权益
        // Clicking the SKU row opens the after-sale screen for that item.
        skus.getAdapter().getView(0, null, skus).performClick();
        open = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductDetialRefundActivity.class.getName(), open.getComponent().getClassName());

        ProductDetialRefundActivity refund = Robolectric.buildActivity(ProductDetialRefundActivity.class, open).setup().get();
        assertEquals("退款成功", ((TextView) refund.findViewById(R.id.orderState)).getText().toString());
        RecyclerView refunds = refund.findViewById(R.id.mRecyclerView);
        // The refund records load after setup(), so the wait is for the one record before reading
        // its time.
        waitFor(() -> refunds.getAdapter().getItemCount() == 1);
        assertEquals("2026-12-02 11:30:00", ((TextView) row(refunds, 0).findViewById(R.id.skuTime)).getText().toString());
    }

    /**
     * Waits for the tab's list to reach exactly the expected count. The assert repeats the check
     * so a mismatch reports both numbers.
     */
    private static RecyclerView refreshed(Fragment tab, int rows) throws InterruptedException {
        RecyclerView list = tab.requireView().findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        assertEquals(rows, list.getAdapter().getItemCount());
        return list;
    }

    /**
     * Reads a TextView's text under any view, whether a row or the decor view.
     */
    private static String text(android.view.View row, int id) { return ((TextView) row.findViewById(id)).getText().toString(); }

    @Test
    public void anOrderOfTheOlderSourceOpensTheOtherDetailsScreen() throws Exception {
        ProductOrderV2Activity hub = hub();
        title(hub.findViewById(R.id.magicIndicator), "商品订单").performClick();
        waitFor(() -> hub.getSupportFragmentManager().getFragments().size() > 1);
        // Row 0 of the same two-order list opens a different details screen from row 1.
        row(refreshed(tab(hub, ProductOrderListFragment.class), 2), 0).performClick(); // the newest order, source 3
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MyProductOrderDetailsActivity.class.getName(), open.getComponent().getClassName());
        MyProductOrderDetailsActivity details = Robolectric.buildActivity(MyProductOrderDetailsActivity.class, open).setup().get();
        RecyclerView lines = details.findViewById(R.id.mRecyclerView);
        waitFor(() -> lines.getAdapter().getItemCount() > 0);
        // The decor view is passed so text() can search the whole window.
        assertEquals("已完成", text(details.getWindow().getDecorView(), R.id.orderState));
        assertEquals("全地域双板", text(details.getWindow().getDecorView(), R.id.productName));
        assertEquals("优惠金额：-¥300.00", text(details.getWindow().getDecorView(), R.id.orderDiscount));
        // This order is completed, so the cancel button is hidden.
        assertEquals(android.view.View.GONE, details.findViewById(R.id.orderCancleBtn).getVisibility()); // only a paid order offers it
        assertEquals("P202612050002", text(row(lines, 0), R.id.content));
    }

    @Test
    public void eachTabListsOnlyItsOwnKindOfTheUsersOrders() throws Exception {
        // The event order is created by posting straight to the backend with the stored token.
        // execute() is synchronous, so the order exists before the hub is opened, and close()
        // releases the response.
        OkHttpClient client = new OkHttpClient(); // a free event signed up for, as the event screen's dialog sends it
        client.newCall(new Request.Builder().url(Backend.URL + "order/many/activity/order/confirm")
                .header("token", MMKVUtlis.getInstance().getString("ACCESSTOKEN"))
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"activityid\":\"502\",\"num\":1,\"stuTel\":\"13800000001\"}"))
                .build()).execute().close();
        ProductOrderV2Activity hub = hub();
        // The event tab's fragment is found without clicking any title, so it is present when the
        // hub opens.
        android.view.View event = row(refreshed(tab(hub, ActiviteOrderListFragment.class), 1), 0);
        assertEquals("雪友聚会", text(event, R.id.tvDisName));
        assertEquals("已报名未检票", text(event, R.id.tv100));
        title(hub.findViewById(R.id.magicIndicator), "雪票订单").performClick();
        // The ticket tab's fragment exists only after its title is clicked, hence the same
        // fragment-count wait.
        waitFor(() -> hub.getSupportFragmentManager().getFragments().size() > 1);
        android.view.View ticket = row(refreshed(tab(hub, SnowTicketOrderListFragment.class), 1), 0); // not another user's ticket
        assertEquals("雪票内容：南山全天滑雪票", text(ticket, R.id.tvDisName));
        assertEquals("雪票数量：2张", text(ticket, R.id.tvCount));
    }

    @Test
    public void anOrderNotTheUsersShowsTheStandInsRefusal() throws Exception {
        // setUp logged in user 1; logging in again as user 2 makes the request come from someone
        // else.
        OrderDetailsModelImpTest.login("13800000002"); // another user asks for it
        ProductOrderDetailsActivity details = Robolectric.buildActivity(ProductOrderDetailsActivity.class,
                new Intent(app, ProductOrderDetailsActivity.class).putExtra("ProductOrder", "5001")).setup().get();
        // The refusal arrives as a toast after the details request, so the test waits for it
        // before checking that no items were listed.
        waitFor(() -> ShadowToast.showedToast("订单不存在"));
        assertTrue(ShadowToast.showedToast("订单不存在"));
        assertEquals(0, ((ListView) details.findViewById(R.id.mListviewSku)).getAdapter().getCount());
    }

    @Test
    public void aRefreshBringingTheOrderWithoutItemsEmptiesItsItemList() throws Exception {
        ProductOrderDetailsActivity details = Robolectric.buildActivity(ProductOrderDetailsActivity.class,
                new Intent(app, ProductOrderDetailsActivity.class).putExtra("ProductOrder", "5001")).setup().get();
        ListView skus = details.findViewById(R.id.mListviewSku);
        waitFor(() -> skus.getCount() == 1);
        // Empties the items list of order 5001 in the backend row, so the next load returns the
        // order without items.
        Backend.state.find("productOrders", "id", "5001").put("productOrderSubVOS", new java.util.ArrayList<>());
        // onRefresh is called directly with the screen's refresh layout, as a pull-to-refresh
        // would call it.
        details.onRefresh(details.findViewById(R.id.mSmartRefreshLayout));
        waitFor(() -> skus.getCount() == 0);
        assertEquals(0, skus.getCount()); // the list view's count, not only the adapter's
    }
}
