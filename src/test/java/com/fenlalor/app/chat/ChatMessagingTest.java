/*
 * Exercises chat through the IM manager and the app's chat screens. setUp starts the backend
 * unless the graphics mode is native, agrees to map privacy, grants fine location and fixes the
 * device position, and tearDown clears that position. The two-argument imLogin logs in to the
 * backend, fetches an IM user sig with the token and logs in to IM, while the one-argument form
 * builds the sig itself. openChat hosts a ChatFragment in a bare activity, and type, search and
 * messages drive and lay out the views the tests read.
 */
package com.fenlalor.app.chat;

import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.await;
import static com.fenlalor.app.ui.activity.mall.MallShoppingTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapsInitializer;
import com.fenlalor.app.R;
import com.fenlalor.app.ui.activity.selectlocation.SelectLocationActivity;
import com.fenlalor.app.ui.fragment.chat.MainChatActivity;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.fragment.DaoHangActivity;
import com.tencent.qcloud.tim.uikit.fragment.NewFaceFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Chat between two users through the IM stand-in, logged in with the backend's user sig, as ChatActivity hosts it. */
@RunWith(RobolectricTestRunner.class)
public class ChatMessagingTest {
    /**
     * A single client is shared by get and imLogin.
     */
    private final OkHttpClient client = new OkHttpClient();

    @Before
    public void setUp() throws Exception {
        // a NATIVE-graphics test runs in a sandbox of its own, where a second backend could not take the port
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.LEGACY) Backend.start();
        MapsInitializer.updatePrivacyShow(RuntimeEnvironment.getApplication(), true, true); // agreed to at the first start
        MapsInitializer.updatePrivacyAgree(RuntimeEnvironment.getApplication(), true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(40.30);
        here.setLongitude(116.90);
        AMapLocationClient.setDeviceLocation(here); // the device stands at 南山滑雪场
    }

    @After
    public void tearDown() {
        AMapLocationClient.setDeviceLocation(null); // the device has no position unless a test gives it one
    }

    /**
     * The token header is sent only when one is given; the reply's data field is returned as a
     * string, so a reply whose data is an object throws.
     */
    private String get(String path, String token) throws Exception {
        Request.Builder b = new Request.Builder().url(Backend.URL + path);
        if (token != null) b.header("token", token);
        try (Response r = client.newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject().get("data").getAsString();
        }
    }

    /** Logs the phone's user in to the backend, then to IM with the user sig the backend issues; returns the sig. */
    private String imLogin(String phone, String userId) throws Exception {
        // Follows the same phone login as OrderDetailsModelImpTest.login, but keeps the token in a
        // local variable to send as a header rather than storing it in MMKV.
        client.newCall(new Request.Builder().url(Backend.URL + "common/sms?phone=" + phone).build()).execute().close();
        String url = Backend.URL + "login/phone?phone=" + phone + "&phoneCode=" + Backend.state.smsCode(phone);
        String token;
        try (Response r = client.newCall(new Request.Builder().url(url).post(RequestBody.create(null, new byte[0])).build()).execute()) {
            token = JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        }
        String sig = get("tencentcloud/im/usersig", token);
        List<Integer> result = new ArrayList<>();
        // Logging out first makes the login start from no session.
        V2TIMManager.getInstance().logout(null);
        V2TIMManager.getInstance().login(userId, sig, callback(result));
        // The callback records 0 on success, so this expects exactly one success, and it needs the
        // callback to have run before login returned.
        assertEquals(java.util.Arrays.asList(0), result);
        return sig;
    }

    /** Logs userId in to IM with a sig as the backend issues it (ChatRoutes), for a test in a sandbox without the backend. */
    private static void imLogin(String userId) {
        // The sig is a JSON object with the identifier, the issue time in seconds and an expiry of
        // 600, encoded as Base64 without line breaks; the login callback is null, so its outcome
        // is not checked here.
        String sig = "{\"TLS.identifier\":\"" + userId + "\",\"TLS.time\":" + System.currentTimeMillis() / 1000 + ",\"TLS.expire\":600}";
        V2TIMManager.getInstance().logout(null);
        V2TIMManager.getInstance().login(userId, Base64.encodeToString(sig.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), null);
    }

    private static V2TIMCallback callback(List<Integer> result) {
        return new V2TIMCallback() {
            // 0 records a success and an error records its code as given, for example 70003 in the
            // sig test.
            @Override public void onSuccess() { result.add(0); }
            @Override public void onError(int code, String desc) { result.add(code); }
        };
    }

    /** ChatActivity's arguments for its ChatFragment: the ChatInfo ToChat builds. */
    private ChatFragment openChat(String peer) {
        ChatInfo info = new ChatInfo();
        // A one-to-one conversation whose id and shown name are both the peer's id.
        info.setType(V2TIMConversation.V2TIM_C2C);
        info.setId(peer);
        info.setChatName(peer);
        Bundle args = new Bundle();
        args.putSerializable("chatInfo", info);
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(args);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so requireView works as soon as this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static void type(ChatFragment chat, String text) {
        InputLayout input = chat.requireView().findViewById(R.id.chatInput);
        input.getInputText().setText(text);
        // The send button is clicked after the text is set, and idling the looper runs the posted
        // work so the list has updated before any assertion.
        input.getSendButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void search(SelectLocationActivity picker, String word) {
        EditText box = picker.findViewById(R.id.searchEditText);
        box.setText(word);
        // Fires the search action as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView messages(ChatFragment chat) {
        RecyclerView list = chat.requireView().findViewById(R.id.chatMessageList);
        // A measure spec of 0 is UNSPECIFIED; measuring and then laying out at 480×1600 makes the
        // RecyclerView create its child rows, without which getChildAt returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list;
    }

    private static List<V2TIMConversation> conversations() {
        List<V2TIMConversation> out = new ArrayList<>();
        // Asks for up to 50 conversations starting at 0; out is filled only if onSuccess runs
        // before getConversationList returns, and an error leaves it empty.
        V2TIMManager.getConversationManager().getConversationList(0, 50, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override public void onSuccess(V2TIMConversationResult r) { out.addAll(r.getConversationList()); }
            @Override public void onError(int code, String desc) { }
        });
        return out;
    }

    @Test
    public void aMessageOneUserSendsIsListedForTheOther() throws Exception {
        imLogin("13800000001", "1");
        ChatFragment chat = openChat("2");
        type(chat, "周六一起去崇礼吗");
        // The sent message appears as one row in the sender's own list.
        assertEquals(1, messages(chat).getAdapter().getItemCount());

        // The session switches to user 2, the receiver, before the message centre and the chat are
        // opened.
        imLogin("13800000002", "2");
        // the message centre, opened from Mine, lists the chat with its last message and unread count
        RecyclerView centre = Robolectric.buildActivity(MainChatActivity.class).setup().get().findViewById(R.id.chatConversationList);
        centre.measure(0, 0);
        centre.layout(0, 0, 480, 1600);
        assertEquals(1, centre.getAdapter().getItemCount());
        assertEquals("周六一起去崇礼吗", ((TextView) centre.getChildAt(0).findViewById(R.id.conversationLast)).getText().toString());
        assertEquals("1", ((TextView) centre.getChildAt(0).findViewById(R.id.conversationUnread)).getText().toString());
        // Tapping the conversation row starts ChatActivity with user 1 as the chat id.
        centre.getChildAt(0).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", ((ChatInfo) opened.getSerializableExtra("chatInfo")).getId());

        // As user 2, the chat with user 1 shows the one received message.
        RecyclerView received = messages(openChat("1"));
        assertEquals(1, received.getAdapter().getItemCount());
        TextView text = received.getChildAt(0).findViewById(R.id.msgText);
        assertEquals("周六一起去崇礼吗", text.getText().toString());
        assertEquals(0, conversations().get(0).getUnreadCount()); // opening the chat read it
    }

    @Test
    public void aPlacePickedInTheChatShowsItsCardThatOpensTheMap() throws Exception {
        imLogin("13800000001", "1");
        ChatFragment chat = openChat("3"); // the IM stand-in keeps its messages: another chat than the test above
        chat.requireView().findViewById(R.id.chatLocation).performClick();
        // The location button starts the picker, and its intent is replayed into a
        // SelectLocationActivity built here.
        Intent pick = shadowOf(chat.requireActivity()).getNextStartedActivity();
        SelectLocationActivity picker = Robolectric.buildActivity(SelectLocationActivity.class, pick).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView places = picker.findViewById(R.id.mRecyclerView);
        assertEquals(3, places.getAdapter().getItemCount()); // 不展示位置, then the places within 1000 m, nearest first
        assertEquals("南山滑雪场", ((TextView) row(places, 2).findViewById(R.id.address_title_et)).getText().toString());
        search(picker, "松花湖");
        // After the search, row 1 is the first place found, since row 0 stays the opt-out row.
        row(places, 1).performClick();
        picker.findViewById(R.id.actionSend).performClick();
        // The picker's result code and intent are handed back to the chat's activity as if the
        // picker had finished, which makes the fragment send the location message.
        shadowOf(chat.requireActivity()).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        View card = messages(chat).getChildAt(0).findViewById(R.id.forward_msg_layout);
        assertEquals("吉林省吉林市丰满区松花湖风景区", ((TextView) card.findViewById(R.id.locationTitle)).getText().toString());
        card.performClick();
        Intent map = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DaoHangActivity.class.getName(), map.getComponent().getClassName());
        // The coordinates must match within 1e-9.
        assertEquals(43.754, map.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(126.616, map.getDoubleExtra("longitude", 0), 1e-9);
        assertEquals("吉林省吉林市丰满区松花湖风景区", map.getStringExtra("desc"));
    }

    @Test
    public void aWordThatNamesNoPlaceSaysSoAndLeavesOnlyTheOptOut() throws Exception {
        // Built with no intent and no IM login; the rows come from the fixed device position.
        SelectLocationActivity picker = Robolectric.buildActivity(SelectLocationActivity.class).setup().get();
        RecyclerView places = picker.findViewById(R.id.mRecyclerView);
        // Three rows are expected before the search: the opt-out row and the nearby places.
        await(() -> places.getChildCount() == 3);
        search(picker, "没有这个地方");
        assertEquals("无搜索结果", ShadowToast.getTextOfLatestToast());
        await(() -> places.getChildCount() == 1); // the nearby rows are gone: none is left to tap
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the start command's host, where a picture is read through its file descriptor
    public void aSentAndAReceivedPictureShowInTheirRows() throws Exception {
        // A 60×40 PNG written to a temp file is used for both pictures.
        File file = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // User 4 sends the picture to 3 first, so when 3 opens the chat with 4 it already holds
        // one received picture before the sent one is added.
        imLogin("4");
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createImageMessage(Uri.fromFile(file).toString()),
                "3", null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override public void onProgress(int progress) { }
                    @Override public void onSuccess(V2TIMMessage m) { }
                    @Override public void onError(int code, String desc) { }
                });
        imLogin("3");
        ChatFragment chat = openChat("4");
        // The photo button starts a gallery intent, and a RESULT_OK reply carrying the file's URI
        // is then replayed into the chat's activity.
        chat.requireView().findViewById(R.id.chatPhoto).performClick();
        Intent gallery = shadowOf(chat.requireActivity()).getNextStartedActivity();
        shadowOf(chat.requireActivity()).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = messages(chat);
        // One row for the received picture and one for the sent picture, and each row's image view
        // must have a drawable loaded.
        assertEquals(2, list.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) assertNotNull(((ImageView) list.getChildAt(i).findViewById(R.id.msgImage)).getDrawable());
        // The chat's activity is still open after showing both pictures.
        assertFalse(chat.requireActivity().isFinishing());
    }

    @Test
    public void anEmptyMessageIsRefusedByTheInput() throws Exception {
        imLogin("13800000001", "1");
        ChatFragment chat = openChat("2");
        // The text is spaces only.
        type(chat, "   ");
        assertEquals("不能发送空白消息", ShadowToast.getTextOfLatestToast());
        // The refused text adds no row to the list.
        assertEquals(0, messages(chat).getAdapter().getItemCount());
    }

    @Test
    public void imLoginNeedsTheSigIssuedForThatUser() throws Exception {
        String sigOfUser1 = imLogin("13800000001", "1");
        List<Integer> result = new ArrayList<>();
        V2TIMManager.getInstance().logout(null);
        // A sig issued for user 1 is refused for user 2 with 70003, a malformed sig gets the same
        // code, and the status stays logged out.
        V2TIMManager.getInstance().login("2", sigOfUser1, callback(result));
        V2TIMManager.getInstance().login("2", "not-a-sig", callback(result));
        assertEquals(java.util.Arrays.asList(70003, 70003), result);
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGOUT, V2TIMManager.getInstance().getLoginStatus());
    }

    @Test
    public void theFacePanelIsMadeAgainWhenItsScreenIsRecreated() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewFaceFragment(null, null)).commitNow();
        // recreate destroys and rebuilds the activity, and the fragment manager restores the
        // panel, which must build its pager again with two pages.
        host.recreate(); // a rotation
        NewFaceFragment panel = (NewFaceFragment) host.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(2, panel.faceViewPager.getAdapter().getCount());
    }
}
