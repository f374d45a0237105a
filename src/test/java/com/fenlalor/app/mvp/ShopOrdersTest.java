/*
 * Robolectric tests of the shop's order screens against the Backend: OrderListActivity with its
 * state tabs, OrderDetailActivity, the address picker and the parcels page. setUp starts the
 * Backend and logs in user 1. The Backend holds two orders for that user: order 1 unpaid and order
 * 2 at state "2", awaiting receipt. Tests read and change these through Backend.state and
 * ShopRoutes. Screens load asynchronously, so each read follows an await on a visible condition.
 * The helpers share the flows: readsOnAPanel checks the confirm popup's look, open and pickAddress
 * drive the detail page, and two tests reuse cancelReceipt.
 */
package com.fenlalor.app.mvp;

import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.baselibrary.rxkit.RxSPTool;
import com.fenlalor.app.R;
import com.fenlalor.app.mvp.ui.activity.WebViewActivity;
import com.fenlalor.app.mvp.ui.goods.MyCartActivity;
import com.fenlalor.app.mvp.ui.login.LoginActivity;
import com.fenlalor.app.mvp.ui.order.OrderDeliverySunActivity;
import com.fenlalor.app.mvp.ui.order.OrderDetailActivity;
import com.fenlalor.app.mvp.ui.order.OrderListActivity;
import com.fenlalor.app.mvp.ui.order.OrderSureActivity;
import com.fenlalor.app.mvp.ui.user.AddressManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.ShopRoutes;
import com.fenlalor.home.HomeCoachesTest;

/** My orders (OrderListActivity, as MineFragment starts it with "state"). */
@RunWith(RobolectricTestRunner.class)
public class ShopOrdersTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        // Screens build their requests from this preference, so it must be written before any
        // activity is built.
        RxSPTool.putString(app, "user_id", "1");
    }

    private static String stateOf(ListView orders, int row) {
        // Builds the row fresh from the adapter with no convertView, so a row the ListView has not
        // laid out can still be read. It returns the row's tv_state text.
        return ((TextView) orders.getAdapter().getView(row, null, orders).findViewById(R.id.tv_state)).getText().toString();
    }

    @Test
    public void myOrdersListTheUsersOrdersNewestFirstAndATabOnlyItsState() throws Exception {
        OrderListActivity all = Robolectric.buildActivity(OrderListActivity.class, new Intent(app, OrderListActivity.class).putExtra("state", -1)).setup().get();
        ListView orders = all.findViewById(R.id.lv_order);
        // The list fills only after the request answers, so the test awaits both the adapter and
        // the two orders.
        await(() -> orders.getAdapter() != null && orders.getAdapter().getCount() == 2);
        // Row 0 is order 2 and row 1 is order 1; the cancel and receipt tests below rely on this
        // order.
        assertEquals("待收货", stateOf(orders, 0));
        assertEquals("待付款", stateOf(orders, 1));
        // State 0 is the unpaid tab, and only order 1 is unpaid, so it shows one row.
        OrderListActivity unpaid = Robolectric.buildActivity(OrderListActivity.class, new Intent(app, OrderListActivity.class).putExtra("state", 0)).setup().get();
        ListView rows = unpaid.findViewById(R.id.lv_order);
        await(() -> rows.getAdapter() != null);
        assertEquals(1, rows.getAdapter().getCount());
    }

    /** A confirm popup: the page dimmed under it, and a white panel in the middle reading the title, the message, then tv_left | tv_right. */
    static void readsOnAPanel(PopupWindow pop, String title, String message) {
        // Sizes and window positions are real only after this idle.
        shadowOf(Looper.getMainLooper()).idle(); // laid out
        View all = pop.getContentView();
        ViewGroup panel = all.findViewById(R.id.ll_dialog);
        // The popup content is as tall as its root view, so the dim covers the whole page.
        assertEquals(all.getRootView().getHeight(), all.getHeight());
        int dim = ((ColorDrawable) all.getBackground()).getColor();
        // An alpha strictly between 0 and 255 means the backdrop is translucent, neither missing
        // nor opaque.
        assertTrue(Color.alpha(dim) > 0 && Color.alpha(dim) < 255);
        assertEquals(R.drawable.radius_4_bg_white, shadowOf(panel.getBackground()).getCreatedFromResId());
        TextView[] words = {panel.findViewById(R.id.tv_title), panel.findViewById(R.id.tv_content), panel.findViewById(R.id.tv_left), panel.findViewById(R.id.tv_right)};
        assertEquals(title, words[0].getText().toString());
        assertEquals(message, words[1].getText().toString());
        // at[0] to at[3] take the four words' window positions and at[4] the panel's.
        int[][] at = new int[5][2];
        panel.getLocationInWindow(at[4]);
        for (int i = 0; i < 4; i++) {
            words[i].getLocationInWindow(at[i]);
            // Each word must be on screen and lie vertically within the panel's top and bottom.
            assertTrue(HomeCoachesTest.onScreen(words[i]) && at[i][1] >= at[4][1] && at[i][1] + words[i].getHeight() <= at[4][1] + panel.getHeight());
        }
        assertTrue(at[0][1] + words[0].getHeight() <= at[1][1] && at[1][1] + words[1].getHeight() <= at[2][1]); // title, message, buttons
        assertTrue(at[2][1] == at[3][1] && at[2][0] + words[2].getWidth() <= at[3][0]); // side by side
    }

    /**
     * Runs on the short screen, so the panel checks also prove the popup fits there.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp-mdpi")
    public void cancellingAnUnpaidOrderPutsItsGoodsBackInStockAndDeletingItTakesItOffTheList() throws Exception {
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, new Intent(app, OrderListActivity.class).putExtra("state", -1)).setup().get();
        ListView orders = list.findViewById(R.id.lv_order);
        await(() -> orders.getAdapter() != null && orders.getAdapter().getCount() == 2);
        // Row 1 is order 1, the unpaid one; its cancel button is clicked on a view built straight
        // from the adapter.
        orders.getAdapter().getView(1, null, orders).findViewById(R.id.tv_cancel).performClick();
        PopupWindow ask = shadowOf(app).getLatestPopupWindow();
        readsOnAPanel(ask, "温馨提示", "确定取消订单吗？");
        // Confirms with a real tap on tv_right, sent through the popup's root view.
        ShopMineTest.finger(ask.getContentView().getRootView(), ask.getContentView().findViewById(R.id.tv_right), 0);
        await(() -> ShadowToast.showedToast("取消订单成功"));
        // State "4" is cancelled, and good 1's inventory reads 6 once the order's goods are put
        // back.
        assertEquals("4", Backend.state.find("shop_orders", "id", 1).get("state"));
        assertEquals(6L, ((Number) Backend.state.find("shop_goods", "id", 1).get("inventory")).longValue());
        assertEquals("已取消", stateOf(orders, 1));
        // A cancelled row offers tv_delete, which asks for confirmation on another popup.
        orders.getAdapter().getView(1, null, orders).findViewById(R.id.tv_delete).performClick(); // 已取消: 删除订单
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_right).performClick();
        // The wait covers both the toast and the list dropping to one row; the remaining row is
        // order 2.
        await(() -> ShadowToast.showedToast("订单删除成功") && orders.getAdapter().getCount() == 1);
        assertEquals("待收货", stateOf(orders, 0));
    }

    /** The order's page as the list opens it, once it reads the state. */
    private OrderDetailActivity open(int oid, String state) throws Exception {
        // The order id goes in as a string extra.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent(app, OrderDetailActivity.class).putExtra("oid", String.valueOf(oid))).setup().get();
        // Waiting for the given state name also waits for the order to load, so callers get a
        // filled page.
        await(() -> state.contentEquals(((TextView) detail.findViewById(R.id.tv_state_name)).getText()));
        return detail;
    }

    /** 修改地址 on the order's page: the address picker answers with the user's address in that row. */
    private static void pickAddress(OrderDetailActivity detail, int row) throws Exception {
        // tv_address_edit starts the picker for a result. The picker is built from that same
        // intent, so it sees the request.
        detail.findViewById(R.id.tv_address_edit).performClick();
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        AddressManagerActivity addresses = Robolectric.buildActivity(AddressManagerActivity.class, pick).setup().get();
        ListView list = addresses.findViewById(R.id.lv_address);
        // Waits until the list has more rows than the requested index.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > row);
        // The row click makes the picker set its result intent. The next line hands that intent
        // back to the detail with result code 1000.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        shadowOf(detail).receiveResult(pick, 1000, shadowOf(addresses).getResultIntent());
    }

    @Test
    public void aRemarkAndAnAddressChangedBeforePayingAreKeptOnTheOrder() throws Exception {
        // A copy of address 1 keeps every other field. Only the id, the address text and
        // is_default change, so the new address is a non-default row at index 1 of the picker.
        Map<String, Object> office = new HashMap<>(Backend.state.find("shop_addresses", "id", 1)); // the user's second address
        office.put("id", 2);
        office.put("address", "北京市朝阳区");
        office.put("address_detail", "望京街2号");
        office.put("is_default", 0);
        Backend.state.table("shop_addresses").add(office);
        OrderDetailActivity detail = open(1, "待付款");
        detail.findViewById(R.id.tv_edit_des).performClick(); // 修改备注
        // The remark editor is a popup holding et_des and a tv_sure button.
        View input = shadowOf(app).getLatestPopupWindow().getContentView();
        ((EditText) input.findViewById(R.id.et_des)).setText("周末送货");
        input.findViewById(R.id.tv_sure).performClick();
        await(() -> ShadowToast.showedToast("备注修改成功"));
        pickAddress(detail, 1);
        await(() -> ShadowToast.showedToast("收货地址修改成功"));
        // A second detail page loads again from the Backend, so both changes must be stored there,
        // not only shown on the first page.
        OrderDetailActivity again = open(1, "待付款");
        assertEquals("周末送货", ((TextView) again.findViewById(R.id.tv_des)).getText().toString());
        assertEquals("北京市朝阳区望京街2号", ((TextView) again.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void aPaidOrderShipsWithItsExpressRowsAndConfirmingReceiptFinishesIt() throws Exception {
        // ShopRoutes.paid moves order 1 to 待发货, the state open then waits for.
        ShopRoutes.paid(1); // the pay platform's notice
        OrderDetailActivity paid = open(1, "待发货");
        // The page still reads 待发货 while the Backend has already shipped. The refusal that follows
        // therefore comes from the Backend's answer, not from the page.
        ShopRoutes.shipped(1, "SF2000000001", "SF2000000001-1"); // the shop ships while the page still reads 待发货
        pickAddress(paid, 0);
        await(() -> ShadowToast.showedToast("订单待收货，不能修改地址"));
        OrderDetailActivity shipped = open(1, "待收货");
        TextView express = shipped.findViewById(R.id.tv_wu_liu_num), parcel = shipped.findViewById(R.id.tv_wu_liu_sun_num);
        assertEquals("SF2000000001", express.getText().toString());
        assertEquals("SF2000000001-1", parcel.getText().toString());
        assertTrue(HomeCoachesTest.onScreen(express) && HomeCoachesTest.onScreen(parcel));
        // Cancels first to prove 取消 leaves the order at state "2", then confirms for real.
        cancelReceipt(shipped.findViewById(R.id.tv_make_sure), 1);
        shipped.findViewById(R.id.tv_make_sure).performClick(); // 确认收货
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_right).performClick();
        await(() -> "已完成".contentEquals(((TextView) shipped.findViewById(R.id.tv_state_name)).getText()));
        // State "3" is finished.
        assertEquals("3", Backend.state.find("shop_orders", "id", 1).get("state"));
        PopupWindow tip = shadowOf(app).getLatestPopupWindow(); // 领取优惠券 on a white panel over the dimmed page
        shadowOf(Looper.getMainLooper()).idle();
        View close = tip.getContentView().findViewById(R.id.iv_close);
        // view1 is as tall as the root view; it is the dim layer behind the panel.
        assertEquals(tip.getContentView().getRootView().getHeight(), tip.getContentView().findViewById(R.id.view1).getHeight());
        assertEquals(R.drawable.radius_4_bg_white, shadowOf(tip.getContentView().findViewById(R.id.ll_dialog).getBackground()).getCreatedFromResId());
        assertEquals("关闭", ((TextView) ((ViewGroup) close.getParent()).getChildAt(1)).getText().toString());
        assertTrue(HomeCoachesTest.onScreen(close) && HomeCoachesTest.onScreen(tip.getContentView().findViewById(R.id.tv_get_coupon)));
        int[] corner = new int[2]; // a finger on the panel's blank corner stays on the panel
        tip.getContentView().findViewById(R.id.ll_dialog).getLocationInWindow(corner);
        // Raw events at time 0, 4 px inside the panel's top-left corner, sent to the popup's root.
        // The idle that follows lets any dismiss they posted run before isShowing is checked.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            tip.getContentView().getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, corner[0] + 4, corner[1] + 4, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tip.isShowing());
        ShopMineTest.finger(tip.getContentView().getRootView(), close, 0);
        assertFalse(tip.isShowing());
    }

    /** 确认收货 asks on a panel; its 取消 closes it and the order stays 待收货. */
    private void cancelReceipt(View makeSure, int oid) {
        makeSure.performClick();
        PopupWindow ask = shadowOf(app).getLatestPopupWindow();
        readsOnAPanel(ask, "确认收到货了么？", "为保证您的权益，请收到商品确认无误后再确认收货");
        // tv_left is the cancel button; tapping it must close the popup and leave the order
        // unchanged.
        ShopMineTest.finger(ask.getContentView().getRootView(), ask.getContentView().findViewById(R.id.tv_left), 0);
        assertFalse(ask.isShowing());
        // State "2" is awaiting receipt, the state the order had before the click.
        assertEquals("2", Backend.state.find("shop_orders", "id", oid).get("state"));
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp-mdpi")
    @SuppressWarnings("unchecked")
    public void anOrderOfTwoGoodsShowsTwoShortRowsAndCancellingItsReceiptKeepsItToBeReceived() throws Exception {
        // Changes order 2's goods_list on the Backend in place. Adding a renamed copy of its first
        // good makes it a two-good order before the list loads.
        List<Map<String, Object>> goods = (List<Map<String, Object>>) Backend.state.find("shop_orders", "id", 2).get("goods_list");
        Map<String, Object> helmet = new HashMap<>(goods.get(0));
        helmet.put("name", "滑雪头盔");
        goods.add(helmet);
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, new Intent(app, OrderListActivity.class).putExtra("state", -1)).setup().get();
        ListView orders = list.findViewById(R.id.lv_order);
        await(() -> orders.getAdapter() != null && orders.getAdapter().getCount() == 2);
        // The idle lets the ListView lay out its children; getChildAt(0) is then the first shown
        // row, which is order 2.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup rows = orders.getChildAt(0).findViewById(R.id.ll_goods);
        assertEquals(2, rows.getChildCount());
        int[] picture = new int[2], name = new int[2];
        for (int i = 0; i < 2; i++) { // one row a good: its picture at the left, its words beside it
            View good = rows.getChildAt(i), header = good.findViewById(R.id.iv_header);
            header.getLocationInWindow(picture);
            good.findViewById(R.id.tv_name).getLocationInWindow(name);
            // The name starts right of the picture and begins above the picture's bottom, and the
            // count stays on screen.
            assertTrue(name[0] >= picture[0] + header.getWidth() && name[1] < picture[1] + header.getHeight() && HomeCoachesTest.onScreen(good.findViewById(R.id.tv_count)));
        }
        // Row 0 is order 2, so its state must stay "2" after the cancel.
        cancelReceipt(orders.getChildAt(0).findViewById(R.id.tv_make_sure), 2);
        assertEquals("待收货", stateOf(orders, 0));
    }

    @Test
    public void moreParcelsListsOneRowPerParcelAndBackClosesIt() throws Exception {
        ShopRoutes.paid(1);
        // One express number followed by two parcel numbers; the parcels page shows one row for
        // each parcel number.
        ShopRoutes.shipped(1, "YT2000000001", "YT-PK-3301", "YT-PK-3302");
        OrderDetailActivity shipped = open(1, "待收货");
        shipped.findViewById(R.id.ll_wuliu_more).performClick(); // 查看更多物流
        // The parcels page is built from the intent the detail page started.
        OrderDeliverySunActivity parcels = Robolectric.buildActivity(OrderDeliverySunActivity.class, shadowOf(shipped).getNextStartedActivity()).setup().get();
        ViewGroup rows = parcels.findViewById(R.id.ll_list);
        assertEquals(2, rows.getChildCount());
        assertEquals("YT-PK-3302", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_wu_liu_sun_num)).getText().toString());
        assertTrue(HomeCoachesTest.onScreen(rows.getChildAt(1)));
        parcels.findViewById(R.id.iv_back).performClick(); // 返回
        assertTrue(parcels.isFinishing());
    }

    @Test
    public void tappingAnOrderOpensItsDetailWithTheStandInsOrder() throws Exception {
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, new Intent(app, OrderListActivity.class).putExtra("state", -1)).setup().get();
        ListView orders = list.findViewById(R.id.lv_order);
        await(() -> orders.getAdapter() != null && orders.getAdapter().getCount() == 2);
        // ll_all covers the whole row; clicking it on row 0 opens order 2.
        orders.getAdapter().getView(0, null, orders).findViewById(R.id.ll_all).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, opened).setup().get();
        TextView state = detail.findViewById(R.id.tv_state_name), total = detail.findViewById(R.id.tv_total_price);
        await(() -> "待收货".equals(state.getText().toString()));
        // Order 2's total, as the detail page formats it.
        assertEquals("¥209.0", total.getText().toString());
        TextView received = detail.findViewById(R.id.tv_make_sure); // a shipped order: 确认收货 in the bottom bar
        assertEquals("确认收货", received.getText().toString());
        assertTrue(HomeCoachesTest.onScreen(received));
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp-mdpi")
    public void theTabsReadTheirStatesMarkThePickedOneAndNarrowTheListOrReadNoOrders() throws Exception {
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, new Intent(app, OrderListActivity.class).putExtra("state", -1)).setup().get();
        ListView orders = list.findViewById(R.id.lv_order);
        await(() -> orders.getAdapter() != null && orders.getAdapter().getCount() == 2);
        // words, marks and names are parallel arrays with one entry per tab, in the order the tabs
        // appear.
        int[] words = {R.id.tv_all, R.id.tv_waite_pay, R.id.tv_waite_push, R.id.tv_receive, R.id.tv_order_complete};
        int[] marks = {R.id.view_all, R.id.view_waite_pay, R.id.view_waite_push, R.id.view_receive, R.id.view_order_complete};
        String[] names = {"全部", "待付款", "待发货", "待收货", "已完成"};
        for (int i = 0; i < 5; i++) {
            TextView tab = list.findViewById(words[i]);
            assertEquals(names[i], tab.getText().toString());
            assertTrue(HomeCoachesTest.onScreen(tab));
        }
        // A real tap on the 待付款 tab, so hit-testing on the short screen counts.
        ShopMineTest.finger(list.getWindow().getDecorView(), list.findViewById(R.id.ll_waite_pay), 0);
        await(() -> orders.getAdapter().getCount() == 1);
        assertEquals("待付款", stateOf(orders, 0));
        // Only the picked tab's underline, index 1, is visible.
        for (int i = 0; i < 5; i++) assertEquals(i == 1, list.findViewById(marks[i]).getVisibility() == View.VISIBLE);
        // The visible underline is fully opaque.
        assertTrue(((ColorDrawable) list.findViewById(R.id.view_waite_pay).getBackground()).getAlpha() == 255);
        // No order is at 待发货, so the empty view shows instead of rows.
        ShopMineTest.finger(list.getWindow().getDecorView(), list.findViewById(R.id.ll_waite_push), 0); // nothing paid yet
        View none = list.findViewById(R.id.ll_common_no_data);
        await(() -> none.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle(); // laid out
        TextView empty = list.findViewById(R.id.tv_no_data_name);
        assertEquals("暂无订单", empty.getText().toString());
        assertTrue(HomeCoachesTest.onScreen(empty));
    }

    @Test
    public void theBackBoxReadsItsWordAndClosesMyOrders() {
        // Kept as a controller so the finished screen can be destroyed at the end.
        ActivityController<OrderListActivity> screen = Robolectric.buildActivity(OrderListActivity.class, new Intent(app, OrderListActivity.class).putExtra("state", -1)).setup();
        OrderListActivity list = screen.get();
        View back = list.findViewById(R.id.iv_back);
        assertEquals("返回", ((TextView) ((ViewGroup) back.getParent()).getChildAt(1)).getText().toString());
        back.performClick();
        assertTrue(list.isFinishing());
        screen.destroy(); // as the finished screen goes, its first page's request is dropped, not answered into the next test
    }

}
