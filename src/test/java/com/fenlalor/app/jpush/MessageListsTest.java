/*
 * Drives the message screen and its four category lists against a locally started backend, signed
 * in as one user. Tests add rows straight into the backend's messages table and build each list as
 * an activity. They poll each list until its adapter holds the expected count and check each click
 * by the activity intent it starts. Reads and deletes are then confirmed on the backend's rows,
 * not on the screen alone, and one test removes a row behind the list to check the failure path.
 */
package com.fenlalor.app.jpush;

import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlalor.app.R;
import com.fenlalor.app.ui.activity.account.view.WithdrawalActivity;
import com.fenlalor.app.ui.activity.attentmessagelist.AttentMessageListActivity;
import com.fenlalor.app.ui.activity.fordermessage.FOrderMessageListActivity;
import com.fenlalor.app.ui.activity.notifymessagelsit.NotifyMessageListActivity;
import com.fenlalor.app.ui.activity.notifymessagelsit.WithdrawNumberMessageListActivity;
import com.fenlalor.app.ui.activity.order.OrderDetailsActivity;
import com.fenlalor.app.ui.activity.web.WebViewActivity;
import com.fenlalor.app.ui.fragment.chat.MainChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import app.order.OrderDetailsModelImpTest;
import backend.Backend;

/** The 消息 screen's categories and the order-service, notification and withdrawal lists: rows from messageuser, unread marks, deep links. */
@RunWith(RobolectricTestRunner.class)
public class MessageListsTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        OrderDetailsModelImpTest.login("13800000001");
        // Drains the activity starts left by the login, so started() only sees intents that the
        // test itself causes.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
    }

    /**
     * Builds an unread message shaped like the backend's own rows. The day digit of createTime is
     * id % 9, so id 14 gives 5 and shares its timestamp, to the second, with another follow. The
     * table is changed while holding the lock on Backend.state.
     */
    private static void addMessage(int id, int type, int typeSub, String title, Map<String, Object> ext) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("messageid", id);
        m.put("userid", 1);
        m.put("type", type);
        m.put("typeSub", typeSub);
        m.put("title", title);
        m.put("content", title);
        m.put("createTime", "2024-01-0" + (id % 9) + " 10:00:00");
        m.put("isRead", 0);
        m.put("contentExt", ext);
        synchronized (Backend.state) { Backend.state.table("messages").add(m); }
    }

    /**
     * Scans the messages table for this messageid and returns null once the row is gone, which the
     * delete tests rely on.
     */
    private static Map<String, Object> message(int id) {
        for (Map<String, Object> m : Backend.state.table("messages")) if (((Number) m.get("messageid")).intValue() == id) return m;
        return null;
    }

    /** Opens the list and waits until it shows rows rows. */
    private static <T extends Activity> RecyclerView open(Class<T> type, int rows) throws Exception {
        T list = Robolectric.buildActivity(type).setup().get();
        RecyclerView view = list.findViewById(R.id.mRecyclerView);
        // Rows load asynchronously, so this polls until the adapter holds exactly rows items.
        waitFor(() -> view.getAdapter().getItemCount() == rows);
        view.measure(0, 0);
        // A RecyclerView creates no child views until it is measured and laid out; the fixed 480
        // by 1600 box gives room for the rows the tests read with getChildAt.
        view.layout(0, 0, 480, 1600);
        return view;
    }

    private static Intent started() throws InterruptedException {
        // A one-slot array lets the lambda keep the intent it dequeued, because the polled call
        // also consumes it.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theMessageScreenOpensEachListAndAnOrderServiceMessageReadThereLowersItsCount() throws Exception {
        ActivityController<MainChatActivity> screen = Robolectric.buildActivity(MainChatActivity.class).setup();
        ViewGroup categories = screen.get().findViewById(R.id.messageCategories);
        View follows = categories.getChildAt(0), orders = categories.getChildAt(1);
        // Category counts load asynchronously, so the test waits for the order category's unread
        // badge before reading either row.
        waitFor(() -> "1".equals(text(orders, R.id.categoryUnread)));
        assertEquals("互动消息", text(follows, R.id.categoryName));
        assertEquals("1", text(follows, R.id.categoryUnread));
        assertEquals("教练阿山关注了你", text(follows, R.id.categoryNew)); // the seed's follow
        assertEquals("你的陪滑订单已被接单", text(orders, R.id.categoryNew)); // and accepted order
        assertEquals("2024-01-06 09:30:00", text(orders, R.id.categoryDate));
        Class<?>[] lists = {AttentMessageListActivity.class, FOrderMessageListActivity.class, NotifyMessageListActivity.class, WithdrawNumberMessageListActivity.class};
        // Each category click starts its list; started() consumes each intent, so the next pass
        // reads the next start.
        for (int i = 0; i < 4; i++) {
            categories.getChildAt(i).performClick();
            assertEquals(lists[i].getName(), started().getComponent().getClassName());
        }

        RecyclerView rows = open(FOrderMessageListActivity.class, 1);
        assertEquals("订单已接单", ((TextView) rows.getChildAt(0).findViewById(R.id.txtContent)).getText().toString());
        // watchPoint is the unread mark on an order-service row.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.watchPoint).getVisibility());
        rows.getChildAt(0).performClick();
        Intent order = started(); // the user's own order (orderIdentity 1), not the coach's page
        assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        OrderDetailsActivity page = Robolectric.buildActivity(OrderDetailsActivity.class, order).setup().get();
        waitFor(() -> page.findViewById(R.id.pageLayout).getVisibility() == View.VISIBLE);
        assertEquals("100001", page.getOrderId());
        // After the row is opened, message 2's isRead turns to 1 on the backend.
        waitFor(() -> ((Number) message(2).get("isRead")).intValue() == 1);
        screen.pause().resume(); // back on the 消息 screen
        // Resuming the screen reloads the counts, and with no unread order message left the badge
        // is hidden.
        waitFor(() -> orders.findViewById(R.id.categoryUnread).getVisibility() == View.GONE);
        assertEquals(View.GONE, orders.findViewById(R.id.categoryUnread).getVisibility());
    }

    @Test
    public void ofTwoFollowsInTheSameSecondTheMessageScreenAndItsListShowTheLaterFirst() throws Exception {
        addMessage(14, 10, 251, "雪友小白关注了你", new LinkedHashMap<>()); // dated 2024-01-05 10:00:00, as the seed's follow
        View follows = ((ViewGroup) Robolectric.buildActivity(MainChatActivity.class).setup().get().findViewById(R.id.messageCategories)).getChildAt(0);
        // The count is two unread follows: the one just added and the one the backend already
        // held.
        waitFor(() -> "2".equals(text(follows, R.id.categoryUnread)));
        assertEquals("雪友小白关注了你", text(follows, R.id.categoryNew));
        assertEquals("2024-01-05 10:00:00", text(follows, R.id.categoryDate));
        RecyclerView rows = open(AttentMessageListActivity.class, 2); // and its list names the later first
        assertEquals("雪友小白关注了你", ((TextView) rows.getChildAt(0).findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void notificationsListTheUsersOwnAndReadAllMarksOnlyNotifications() throws Exception {
        Map<String, Object> ext = new LinkedHashMap<>();
        ext.put("contentH5", "https://example.org/season");
        // Type 12 with sub-type 290 is a notification; its contentH5 is the page the row opens.
        addMessage(7, 12, 290, "雪季公告", ext);
        // The list has two rows: the one added here and message 3, which the backend already holds
        // as read.
        RecyclerView rows = open(NotifyMessageListActivity.class, 2);
        assertEquals("雪季公告", ((TextView) rows.getChildAt(0).findViewById(R.id.titleTxt)).getText().toString());
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.readDotImg).getVisibility());
        assertEquals(View.INVISIBLE, rows.getChildAt(1).findViewById(R.id.readDotImg).getVisibility()); // message 3 was read
        rows.getChildAt(0).performClick();
        Intent web = started();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The row's contentH5 travels to the web screen as the activity_url extra.
        assertEquals("https://example.org/season", web.getStringExtra("activity_url"));

        // Message 8 is added after the list loaded and is never shown, so the wait below shows
        // that read-all is applied on the backend, not just to the visible rows.
        addMessage(8, 12, 290, "第二条公告", ext);
        ((Activity) rows.getContext()).findViewById(R.id.actionReadAll).performClick();
        waitFor(() -> ((Number) message(8).get("isRead")).intValue() == 1);
        assertEquals(0, ((Number) message(2).get("isRead")).intValue()); // an order message stays unread
    }

    @Test
    public void aWithdrawalMessageOpensItsWithdrawalAndALongPressDeletesIt() throws Exception {
        Map<String, Object> ext = new LinkedHashMap<>();
        ext.put("withdrawNumber", "W20240101");
        // Type 13 with sub-type 230 goes to the withdrawal list, and its withdrawNumber becomes
        // the relationMark extra.
        addMessage(9, 13, 230, "提现已到账", ext);
        RecyclerView rows = open(WithdrawNumberMessageListActivity.class, 1);
        rows.getChildAt(0).performClick();
        Intent withdrawal = started();
        assertEquals(WithdrawalActivity.class.getName(), withdrawal.getComponent().getClassName());
        assertEquals("W20240101", withdrawal.getStringExtra("relationMark"));

        // A long press raises a confirm dialog; confirming deletes the message on the backend and
        // drops the row.
        rows.getChildAt(0).performLongClick();
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.dialogConfirmBtn).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        assertNull(message(9));
    }

    @Test
    public void deletingAMessageAlreadyGoneKeepsTheRowAndSaysWhy() throws Exception {
        RecyclerView rows = open(NotifyMessageListActivity.class, 1);
        // Removes the only row's message behind the list, so the delete request fails.
        synchronized (Backend.state) { Backend.state.table("messages").remove(message(3)); }
        rows.getChildAt(0).performLongClick();
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.dialogConfirmBtn).performClick();
        waitFor(() -> ShadowToast.showedToast("消息不存在"));
        // After the failure the row stays both in the adapter and in the layout.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertNotNull(rows.getChildAt(0));
    }
}
