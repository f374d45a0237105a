/*
 * Runs the customer-service chat under Robolectric against Backend: sending, goods and order
 * pickers, picture upload, recall, and the quick-reply screens. setUp stores the user id, nickname
 * and an empty avatar in RxSPTool preferences, which openChat() copies into the chat's intent. It
 * also closes any WebSocket service left over from an earlier test. Tests act on views, wait with
 * the shared waitFor, and check both what the lists show and what lands in Backend.state tables
 * such as ser_messages, ser_quick_replies and files.
 */
package com.soltazo.service_sdk;

import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.assertToast;
import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.base.baselibrary.rxkit.RxSPTool;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.soltazo.service_sdk.activity.SerAddReplyMsgActivity;
import com.soltazo.service_sdk.activity.SerChatActivity;
import com.soltazo.service_sdk.activity.SerEditReplyMsgActivity;
import com.soltazo.service_sdk.chat.NsApplication;
import com.soltazo.service_sdk.utils.WebUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import okhttp3.OkHttpClient;

/** The customer-service chat and its quick replies, started as the shop's screens start them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServiceChatTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        RxSPTool.putString(app, "user_id", "1");
        RxSPTool.putString(app, "user_nick", "雪友小白");
        RxSPTool.putString(app, "user_header", "");
        NsApplication.getInstance().closeWebSocketService(); // each chat here waits for its own channel
    }

    /** The chat as the shop's home page (HomePageFragment) opens it. */
    private ActivityController<SerChatActivity> openChat() {
        // The three extras come from the preferences set in setUp, so changing those values
        // changes who the chat speaks as.
        Intent intent = new Intent(app, SerChatActivity.class)
                .putExtra("userId", RxSPTool.getString(app, "user_id"))
                .putExtra("userName", RxSPTool.getString(app, "user_nick"))
                .putExtra("userHeaderImg", RxSPTool.getString(app, "user_header"));
        return Robolectric.buildActivity(SerChatActivity.class, intent).setup();
    }

    /** The texts of the user's own bubbles, as the chat list shows them. */
    private static String shownMine(SerChatActivity chat) {
        // Builds a fresh row view for each adapter item instead of reading visible children, so
        // rows off screen count too. Each text is followed by '|': one message "a" gives "a|", and
        // an empty or missing adapter gives "".
        ListView list = chat.findViewById(R.id.lv_data);
        ListAdapter a = list.getAdapter();
        StringBuilder s = new StringBuilder();
        for (int i = 0; a != null && i < a.getCount(); i++)
            s.append(((TextView) a.getView(i, null, list).findViewById(R.id.tv_right_text)).getText()).append('|');
        return s.toString();
    }

    private static void send(SerChatActivity chat, String text) {
        EditText input = chat.findViewById(R.id.et_input);
        input.setText(text);
        // onEditorAction with IME_ACTION_SEND acts as the keyboard's send key; no key event is
        // dispatched.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    private static List<Map<String, Object>> table(String name) { return Backend.state.table(name); }

    @Test
    public void aSentMessageIsKeptAndListedWhenTheChatIsOpenedAgain() throws Exception {
        ActivityController<SerChatActivity> first = openChat();
        SerChatActivity chat = first.get();
        assertEquals("SHOP客服", ((TextView) chat.findViewById(R.id.ser_tv_title)).getText().toString());
        // setUp cleared mWebSocketService, so this waits for this chat's own service before
        // sending.
        waitFor(() -> NsApplication.getInstance().mWebSocketService != null);
        send(chat, "单板怎么选尺寸？");
        waitFor(() -> shownMine(chat).contains("单板怎么选尺寸？|"));
        // The exact match after contains rules out a second copy of the message.
        assertEquals("单板怎么选尺寸？|", shownMine(chat));
        ListView list = chat.findViewById(R.id.lv_data);
        // getChildCount counts laid-out rows, so this also waits for the list's layout pass.
        waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0), bubble = row.findViewById(R.id.ll_right_text), avatar = row.findViewById(R.id.iv_right_header_img);
        assertTrue(bubble.isShown() && row.getHeight() < 200); // a row of normal height shows the message
        int[] b = new int[2], a = new int[2];
        bubble.getLocationOnScreen(b);
        avatar.getLocationOnScreen(a);
        // On screen, the avatar starts at or to the right of the bubble's right edge, and its top
        // is above the bubble's bottom, so the two share a line.
        assertTrue(avatar.isShown() && a[0] >= b[0] + bubble.getWidth() && a[1] < b[1] + bubble.getHeight()); // the avatar beside the bubble
        assertEquals("单板怎么选尺寸？", table("ser_messages").get(0).get("msg_content"));
        // customer_id is stored here as the string "900", whereas ser_quick_replies keeps it as a
        // Long.
        assertEquals("900", table("ser_messages").get(0).get("customer_id"));
        // The first chat is torn down completely, so the reopened chat must get the message back
        // from the server.
        first.pause().stop().destroy();

        SerChatActivity again = openChat().get();
        waitFor(() -> shownMine(again).contains("单板怎么选尺寸？|"));
        assertEquals("单板怎么选尺寸？|", shownMine(again));
    }

    @Test
    public void anEmptyMessageIsNotSent() throws Exception {
        SerChatActivity chat = openChat().get();
        waitFor(() -> NsApplication.getInstance().mWebSocketService != null);
        send(chat, "   ");
        assertToast("消息内容不能为空");
        // A short real wait and a looper idle give any stray send time to reach Backend before the
        // tables are checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(table("ser_messages").isEmpty());
        assertEquals("", shownMine(chat));
    }

    @Test
    public void aGoodsPickedFromTheShopListIsSentAsACard() throws Exception {
        SerChatActivity chat = openChat().get();
        waitFor(() -> NsApplication.getInstance().mWebSocketService != null);
        chat.findViewById(R.id.ll_more).performClick(); // "+" opens the panel under the input
        assertTrue(chat.findViewById(R.id.ll_goods).isShown());
        assertEquals("图片", ((TextView) ((ViewGroup) chat.findViewById(R.id.ll_camera)).getChildAt(0)).getText().toString());
        assertEquals("视频", ((TextView) ((ViewGroup) chat.findViewById(R.id.ll_picture)).getChildAt(0)).getText().toString());
        Field guard = DoubleUtils.class.getDeclaredField("lastClickTime");
        guard.setAccessible(true);
        // Long.MIN_VALUE / 2 makes the time since the last click huge without overflow. now −
        // Long.MIN_VALUE would wrap to a negative value, but now − MIN_VALUE/2 stays positive.
        guard.setLong(null, Long.MIN_VALUE / 2); // the gallery's 800 ms double-tap guard is static: an earlier tap must not count
        chat.findViewById(R.id.ll_camera).performClick(); // 图片 opens the gallery of pictures
        assertTrue(shadowOf(chat).getNextStartedActivity().getComponent().getClassName().startsWith("com.luck.picture.lib.PictureSelector"));
        // chooseMode is read from the static PictureSelectionConfig singleton, which each tap sets
        // up anew.
        assertEquals(PictureMimeType.ofImage(), PictureSelectionConfig.getInstance().chooseMode);
        guard.setLong(null, Long.MIN_VALUE / 2);
        chat.findViewById(R.id.ll_picture).performClick(); // 视频 the gallery of videos
        assertTrue(shadowOf(chat).getNextStartedActivity().getComponent().getClassName().startsWith("com.luck.picture.lib.PictureSelector"));
        assertEquals(PictureMimeType.ofVideo(), PictureSelectionConfig.getInstance().chooseMode);
        chat.findViewById(R.id.ll_goods).performClick();
        ListView goods = chat.findViewById(R.id.goods_lv_data);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 2, 200);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.ll_goods_pop).getVisibility());
        // Picks goods row 0 by clicking its ll_all container in a row built from the adapter.
        goods.getAdapter().getView(0, null, goods).findViewById(R.id.ll_all).performClick();
        ListView list = chat.findViewById(R.id.lv_data);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View card = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_right_goods).getVisibility());
        assertEquals("双板滑雪板", ((TextView) card.findViewById(R.id.tv_right_goods_title)).getText().toString());
        // msg_type 6 is how the goods card is stored; the picture test below expects 2 and the
        // recall test 7.
        assertEquals(6L, ((Number) table("ser_messages").get(0).get("msg_type")).longValue());
    }

    @Test
    public void aPickedPictureIsUploadedSentAndShownAndBackingOutSendsNothing() throws Exception {
        SerChatActivity chat = openChat().get();
        // accessKeyId is read by reflection; waiting for it to be set ensures the upload keys have
        // arrived before any picture is picked.
        waitFor(() -> NsApplication.getInstance().mWebSocketService != null && ReflectionHelpers.getField(chat, "accessKeyId") != null); // the upload keys
        // The file count before the picks: the cancelled pick must add none, and the real pick is
        // later read back by address.
        int files = Backend.state.files.size();
        chat.findViewById(R.id.ll_more).performClick();
        Field guard = DoubleUtils.class.getDeclaredField("lastClickTime");
        guard.setAccessible(true);
        guard.setLong(null, Long.MIN_VALUE / 2); // the gallery's static 800 ms double-tap guard
        chat.findViewById(R.id.ll_camera).performClick();
        // RESULT_CANCELED with no data is what backing out of the gallery returns.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null); // back
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(table("ser_messages").isEmpty() && Backend.state.files.size() == files);

        File png = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.RED);
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia m = new LocalMedia();
        m.setPath(png.getPath());
        m.setRealPath(png.getPath());
        m.setMimeType("image/png");
        guard.setLong(null, Long.MIN_VALUE / 2);
        chat.findViewById(R.id.ll_camera).performClick();
        // putIntentResult packs the picked media into the result intent the chat reads.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(m))));
        waitFor(() -> !table("ser_messages").isEmpty());
        // msg_content holds the uploaded picture's address, which is fetched back below.
        String url = (String) table("ser_messages").get(0).get("msg_content");
        assertEquals(2, ((Number) table("ser_messages").get(0).get("msg_type")).intValue());
        try (okhttp3.Response served = new OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            assertTrue(java.util.Arrays.equals(Files.readAllBytes(png.toPath()), served.body().bytes())); // kept and served as sent
        }
        ListView list = chat.findViewById(R.id.lv_data);
        waitFor(() -> list.getChildCount() == 1 && ((android.widget.ImageView) list.getChildAt(0).findViewById(R.id.iv_right_img)).getDrawable() != null);
        assertTrue(list.getChildAt(0).findViewById(R.id.ll_right_img).isShown());
        // The progress dialog must be closed once the picture is shown.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing()); // 上传中 closed
    }

    @Test
    public void aFailedUploadIsToldAndTheNextPictureIsSentAlone() throws Exception {
        SerChatActivity chat = openChat().get();
        waitFor(() -> NsApplication.getInstance().mWebSocketService != null && ReflectionHelpers.getField(chat, "accessKeyId") != null);
        int files = Backend.state.files.size();
        File png = File.createTempFile("pick", ".png");
        // Not a real image; the test only counts messages and stored files.
        Files.write(png.toPath(), new byte[]{1, 2, 3});
        Field guard = DoubleUtils.class.getDeclaredField("lastClickTime");
        guard.setAccessible(true);
        for (String path : new String[]{png.getPath() + ".gone", png.getPath()}) { // the first one can't be read
            LocalMedia m = new LocalMedia();
            m.setPath(path);
            m.setRealPath(path);
            m.setMimeType("image/png");
            guard.setLong(null, Long.MIN_VALUE / 2);
            chat.findViewById(R.id.ll_camera).performClick();
            shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(m))));
            // Only the unreadable pick must toast 上传失败 and close its progress dialog; the loop
            // then makes the second pick normally.
            if (path.endsWith(".gone")) {
                assertToast("上传失败");
                assertTrue(!ShadowDialog.getLatestDialog().isShowing()); // 上传中 closed
            }
        }
        waitFor(() -> !table("ser_messages").isEmpty());
        assertEquals(1, table("ser_messages").size());
        // Exactly one new file and one message, so nothing from the failed pick was stored or
        // resent.
        assertEquals(files + 1, Backend.state.files.size()); // the new picture alone
    }

    @Test
    public void theKeyboardsSearchKeyFiltersTheGoodsAndTheOrders() throws Exception {
        SerChatActivity chat = openChat().get();
        chat.findViewById(R.id.ll_goods).performClick();
        ListView goods = chat.findViewById(R.id.goods_lv_data), orders = chat.findViewById(R.id.order_lv_data);
        // Opening the goods panel loads 4 goods here, exactly one of which matches 双板.
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 4);
        EditText search = chat.findViewById(R.id.et_goods_search);
        assertEquals(EditorInfo.IME_ACTION_SEARCH, search.getImeOptions()); // the keyboard shows a search key
        search.setText("双板");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // the soft keyboard's key: no key event
        waitFor(() -> goods.getAdapter().getCount() == 1);
        assertEquals(1, goods.getAdapter().getCount());
        chat.findViewById(R.id.ll_order).performClick();
        waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getCount() == 2);
        // The order panel has its own search field, looked up after switching panels.
        search = chat.findViewById(R.id.et_order_search);
        search.setText("滑雪镜");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> orders.getAdapter().getCount() == 1);
        assertEquals(1, orders.getAdapter().getCount());
    }

    /** Opens the list, fails its first load-more (no network), then scrolls to its end again: total rows shown. */
    private static int loadMoreAfterAFailure(SerChatActivity chat, int open, int list, int smart) throws Exception {
        chat.findViewById(open).performClick();
        ListView rows = chat.findViewById(list);
        SmartRefreshLayout more = chat.findViewById(smart);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 10);
        // WebUtil's OkHttpClient is swapped by reflection for a copy whose interceptor marks the
        // call and throws, so the load-more request fails as if offline. The finally block
        // restores the original client even if the wait fails.
        OkHttpClient client = ReflectionHelpers.getField(WebUtil.getInstance(), "client");
        boolean[] asked = {false};
        ReflectionHelpers.setField(WebUtil.getInstance(), "client", client.newBuilder().addInterceptor(c -> { asked[0] = true; throw new IOException("offline"); }).build());
        try {
            more.autoLoadMore();
            // Waits both for the request to have been tried and for the layout to leave its
            // loading state.
            waitFor(() -> asked[0] && more.getState() == RefreshState.None);
        } finally {
            ReflectionHelpers.setField(WebUtil.getInstance(), "client", client);
        }
        assertEquals(RefreshState.None, more.getState()); // the spinner stops
        // With the real client back, a second load-more must fetch the next page. For example, 12
        // orders at 10 per page end with 12 rows.
        more.autoLoadMore();
        waitFor(() -> rows.getAdapter().getCount() > 10);
        return rows.getAdapter().getCount();
    }

    @Test
    public void anOrderPageThatFailedIsAskedForAgain() throws Exception {
        // Ten copies of order row 0 are appended, so the order list has a second page beyond the
        // first 10.
        for (int i = 0; i < 10; i++) table("shop_orders").add(new LinkedHashMap<>(table("shop_orders").get(0))); // 12 of user 1
        assertEquals(12, loadMoreAfterAFailure(openChat().get(), R.id.ll_order, R.id.order_lv_data, R.id.order_smart));
    }

    @Test
    public void theGoodsListLoadsItsNextPageAlsoAfterAFailure() throws Exception {
        // Ten copies of goods row 1 are appended, bringing the goods list from 4 to 14.
        for (int i = 0; i < 10; i++) table("shop_goods").add(new LinkedHashMap<>(table("shop_goods").get(1))); // 14
        assertEquals(14, loadMoreAfterAFailure(openChat().get(), R.id.ll_goods, R.id.goods_lv_data, R.id.goods_smart));
    }

    @Test
    public void recallingOwnMessageShowsTheNoticeAndIsKept() throws Exception {
        SerChatActivity chat = openChat().get();
        waitFor(() -> NsApplication.getInstance().mWebSocketService != null);
        send(chat, "发错了");
        ListView list = chat.findViewById(R.id.lv_data);
        waitFor(() -> list.getChildCount() == 1);
        // A long press on the bubble shows a PopupWindow, found through the application shadow;
        // its tv_back item recalls the message.
        list.getChildAt(0).findViewById(R.id.ll_right_text).performLongClick();
        PopupWindow tip = shadowOf(app).getLatestPopupWindow();
        tip.getContentView().findViewById(R.id.tv_back).performClick();
        // The item is the adapter's JSONObject; news_type 7 marks it as recalled.
        waitFor(() -> ((JSONObject) list.getAdapter().getItem(0)).optInt("news_type") == 7);
        TextView notice = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_msg);
        // The notice names the sender by the user_nick set in setUp.
        assertEquals("雪友小白撤回了一条消息", notice.getText().toString());
        assertEquals(7, ((Number) table("ser_messages").get(0).get("msg_type")).intValue());
    }

    @Test
    public void addingAndEditingAQuickReplyIsKept() throws Exception {
        // customerId 900 selects whose quick replies load; there are two to start with.
        SerEditReplyMsgActivity list = Robolectric.buildActivity(SerEditReplyMsgActivity.class,
                new Intent(app, SerEditReplyMsgActivity.class).putExtra("customerId", "900")).setup().get();
        ListView rows = list.findViewById(R.id.lv_data);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        list.findViewById(R.id.tv_add).performClick();
        Intent add = shadowOf(app).getNextStartedActivity();
        SerAddReplyMsgActivity adding = Robolectric.buildActivity(SerAddReplyMsgActivity.class, add).setup().get();
        ((EditText) adding.findViewById(R.id.ed_content)).setText("  雪具可以寄存  ");
        adding.findViewById(R.id.tv_sure).performClick();
        assertToast("添加快速回复成功");
        assertTrue(adding.isFinishing());
        assertEquals("雪具可以寄存", table("ser_quick_replies").get(2).get("content"));
        // The new reply becomes the third row, with customer_id stored as the Long 900.
        assertEquals(900L, table("ser_quick_replies").get(2).get("customer_id"));

        // Row 0's edit icon opens the same add screen in edit mode, titled 修改快捷回复.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.iv_edit).performClick();
        Intent edit = shadowOf(app).getNextStartedActivity();
        SerAddReplyMsgActivity editing = Robolectric.buildActivity(SerAddReplyMsgActivity.class, edit).setup().get();
        assertEquals("修改快捷回复", ((TextView) editing.findViewById(R.id.ser_tv_title)).getText().toString());
        ((EditText) editing.findViewById(R.id.ed_content)).setText("您好，在的");
        editing.findViewById(R.id.tv_sure).performClick();
        assertToast("修改快速回复成功");
        assertEquals("您好，在的", table("ser_quick_replies").get(0).get("content"));
    }

    @Test
    public void editingAReplyTheServerNoLongerHasToastsWhy() throws Exception {
        // The extras put the screen in edit mode for id 77, which ser_quick_replies does not hold,
        // so the update is refused and the screen stays open.
        Intent edit = new Intent(app, SerAddReplyMsgActivity.class).putExtra("customerId", "900").putExtra("id", "77").putExtra("content", "旧的");
        SerAddReplyMsgActivity editing = Robolectric.buildActivity(SerAddReplyMsgActivity.class, edit).setup().get();
        ((EditText) editing.findViewById(R.id.ed_content)).setText("新的");
        editing.findViewById(R.id.tv_sure).performClick();
        assertToast("快捷回复不存在");
        assertTrue(!editing.isFinishing());
    }
}
