/*
 * Exercises the shop's home tab, built as MainActivity with a plain intent, against a locally
 * started backend. home() waits for the first recommended title before tests read the page. next()
 * runs posted work, then takes and checks the activity that a click started. The notice centre,
 * free draw and order-message screens are built from those captured intents and polled until their
 * lists fill, and results are checked in the backend's tables.
 */
package com.fenlalor.app.mvp;

import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import com.base.baselibrary.rxkit.RxSPTool;
import com.fenlalor.app.R;
import com.fenlalor.app.mvp.ui.activity.MainActivity;
import com.fenlalor.app.mvp.ui.freedraw.FreeDrawActivity;
import com.fenlalor.app.mvp.ui.goods.GoodsDetailActivity;
import com.fenlalor.app.mvp.ui.login.LoginActivity;
import com.fenlalor.app.mvp.ui.order.OrderDetailActivity;
import com.fenlalor.app.mvp.ui.user.NoticeCenterActivity;
import com.fenlalor.app.mvp.ui.user.OrderMessageListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import backend.Backend;

/** The shop's home tab (MainActivity's page 0) against the stand-in, and the notice centre and free draw it opens. */
@RunWith(RobolectricTestRunner.class)
public class ShopHomeTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        // A user_id of 1 signs the shop user in; one test clears it.
        RxSPTool.putString(app, "user_id", "1");
        // ButterKnife's click debounce is a static flag re-set by a main-looper post: a test that ended before that
        // post ran leaves every bound click ignored
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        // The field is static, so the target object is null.
        debounce.setBoolean(null, true);
    }

    /** The shop as the host starts it (no page: the home tab), once its recommended goods are shown. */
    private MainActivity home() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        TextView first = main.findViewById(R.id.tv_goods_sun_title_1);
        // The first recommended title shows once the home data has loaded.
        await(() -> "双板滑雪板".equals(first.getText().toString()));
        return main;
    }

    private Intent next(Class<?> screen) {
        // Starts are often posted, so idling first makes them visible to getNextStartedActivity,
        // which then dequeues the intent.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void homeListsTheRecommendedGoodsAndATappedOneOpensItsDetail() throws Exception {
        MainActivity main = home();
        // the first two recommended goods on top (with their sales from the orders), the rest in the grid
        assertEquals("滑雪头盔", ((TextView) main.findViewById(R.id.tv_goods_sun_title_2)).getText().toString());
        assertEquals("¥1299.0", ((TextView) main.findViewById(R.id.tv_goods_sun_price_1)).getText().toString());
        // The sales count for goods 1 comes from the backend's orders, here 2 pieces.
        assertEquals("已售2件", ((TextView) main.findViewById(R.id.tv_goods_sun_sale_1)).getText().toString());
        RecyclerView grid = main.findViewById(R.id.recylerview);
        // Two more recommended goods sit in the grid.
        assertEquals(2, grid.getAdapter().getItemCount());
        main.findViewById(R.id.ll_goods_1).performClick();
        assertEquals("1", next(GoodsDetailActivity.class).getStringExtra("id"));
        grid.measure(0, 0);
        // findViewHolderForAdapterPosition returns null until the grid is laid out.
        grid.layout(0, 0, 1000, 2000);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The grid's first cell is goods 4.
        assertEquals("4", next(GoodsDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void messageRowOpensTheNoticeCentreOnTheNewestNoticesCategory() throws Exception {
        MainActivity main = home();
        TextView tip = main.findViewById(R.id.tv_tip);
        await(() -> "新品上架：滑雪头盔".equals(tip.getText().toString()));
        main.findViewById(R.id.ll_message).performClick();
        Intent intent = next(NoticeCenterActivity.class);
        // cat_id 1 is the category the notice centre opens on.
        assertEquals("1", intent.getStringExtra("cat_id"));
        NoticeCenterActivity centre = Robolectric.buildActivity(NoticeCenterActivity.class, intent).setup().get();
        ListView list = centre.findViewById(R.id.lv_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // getView builds a fresh, unattached row for the second notice and clicks it, which works
        // because the click is handled on the row view itself.
        list.getAdapter().getView(1, null, list).performClick();
        TextView content = centre.findViewById(R.id.tv_content);
        await(() -> "1月20日至2月5日暂停发货".equals(content.getText().toString()));
        // Opening the notice records one read in shop_notice_reads.
        assertEquals(1, Backend.state.table("shop_notice_reads").size());
    }

    @Test
    public void loggedOutMessageRowOpensTheLoginAndAClosedActivityTileStaysShut() throws Exception {
        // Clearing user_id signs the user out for this test.
        RxSPTool.putString(app, "user_id", "");
        home().findViewById(R.id.ll_message).performClick();
        next(LoginActivity.class);
        // A zero_prize_status of 0 closes the free-draw activity, and a fresh home screen must
        // read the change.
        Backend.state.table("shop_activity_config").get(0).put("zero_prize_status", 0);
        MainActivity main = home();
        // The closed tile stops taking clicks once the config loads, while the draw tile beside it
        // stays clickable.
        await(() -> !main.findViewById(R.id.ll_free_draw).isClickable());
        assertTrue(main.findViewById(R.id.ll_draw).isClickable());
    }

    @Test
    public void freeDrawTileListsTodaysDrawsAndAUserJoinsOnce() throws Exception {
        home().findViewById(R.id.ll_free_draw).performClick();
        FreeDrawActivity draw = Robolectric.buildActivity(FreeDrawActivity.class, next(FreeDrawActivity.class)).setup().get();
        ListView list = draw.findViewById(R.id.lv_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Clicking tv_part on today's only draw picks it and fills the prize header.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_part).performClick();
        assertEquals("0元抽滑雪手套", ((TextView) draw.findViewById(R.id.tv_prize_title)).getText().toString());
        draw.findViewById(R.id.tv_prize).performClick();
        await(() -> ShadowToast.showedToast("抽奖成功"));
        // One successful draw brings the log table to 2 rows.
        assertEquals(2, Backend.state.table("shop_zero_prize_logs").size());
        // A second join of the same draw is refused and adds no log.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_part).performClick();
        draw.findViewById(R.id.tv_prize).performClick();
        await(() -> ShadowToast.showedToast("您已参与本期抽奖"));
        assertFalse(Backend.state.table("shop_zero_prize_logs").size() > 2);
    }

    @Test
    public void olderOrderMessagesListTheUsersOrderNoticesAndOpenTheOrder() throws Exception {
        // Built with a plain intent for user 1.
        OrderMessageListActivity messages = Robolectric.buildActivity(OrderMessageListActivity.class, new Intent(app, OrderMessageListActivity.class)).setup().get();
        ListView list = messages.findViewById(R.id.lv_goods);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).performClick();
        // The row's order id goes to the order detail as oid.
        assertEquals("1", next(OrderDetailActivity.class).getStringExtra("oid"));
    }
}
