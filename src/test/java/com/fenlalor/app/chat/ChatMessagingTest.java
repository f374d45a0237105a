package com.fenlalor.app.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.fenlalor.app.R;
import com.fenlalor.app.ui.fragment.chat.MainChatActivity;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.fragment.DaoHangActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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
    private final OkHttpClient client = new OkHttpClient();

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    private String get(String path, String token) throws Exception {
        Request.Builder b = new Request.Builder().url(Backend.URL + path);
        if (token != null) b.header("token", token);
        try (Response r = client.newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject().get("data").getAsString();
        }
    }

    /** Logs the phone's user in to the backend, then to IM with the user sig the backend issues; returns the sig. */
    private String imLogin(String phone, String userId) throws Exception {
        client.newCall(new Request.Builder().url(Backend.URL + "common/sms?phone=" + phone).build()).execute().close();
        String url = Backend.URL + "login/phone?phone=" + phone + "&phoneCode=" + Backend.state.smsCode(phone);
        String token;
        try (Response r = client.newCall(new Request.Builder().url(url).post(RequestBody.create(null, new byte[0])).build()).execute()) {
            token = JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        }
        String sig = get("tencentcloud/im/usersig", token);
        List<Integer> result = new ArrayList<>();
        V2TIMManager.getInstance().logout(null);
        V2TIMManager.getInstance().login(userId, sig, callback(result));
        assertEquals(java.util.Arrays.asList(0), result);
        return sig;
    }

    private static V2TIMCallback callback(List<Integer> result) {
        return new V2TIMCallback() {
            @Override public void onSuccess() { result.add(0); }
            @Override public void onError(int code, String desc) { result.add(code); }
        };
    }

    /** ChatActivity's arguments for its ChatFragment: the ChatInfo ToChat builds. */
    private ChatFragment openChat(String peer) {
        ChatInfo info = new ChatInfo();
        info.setType(V2TIMConversation.V2TIM_C2C);
        info.setId(peer);
        info.setChatName(peer);
        Bundle args = new Bundle();
        args.putSerializable("chatInfo", info);
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(args);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static void type(ChatFragment chat, String text) {
        InputLayout input = chat.requireView().findViewById(R.id.chatInput);
        input.getInputText().setText(text);
        input.getSendButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView messages(ChatFragment chat) {
        RecyclerView list = chat.requireView().findViewById(R.id.chatMessageList);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list;
    }

    private static List<V2TIMConversation> conversations() {
        List<V2TIMConversation> out = new ArrayList<>();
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
        assertEquals(1, messages(chat).getAdapter().getItemCount());

        imLogin("13800000002", "2");
        // the message centre, opened from Mine, lists the chat with its last message and unread count
        RecyclerView centre = Robolectric.buildActivity(MainChatActivity.class).setup().get().findViewById(R.id.chatConversationList);
        centre.measure(0, 0);
        centre.layout(0, 0, 480, 1600);
        assertEquals(1, centre.getAdapter().getItemCount());
        assertEquals("周六一起去崇礼吗", ((TextView) centre.getChildAt(0).findViewById(R.id.conversationLast)).getText().toString());
        assertEquals("1", ((TextView) centre.getChildAt(0).findViewById(R.id.conversationUnread)).getText().toString());
        centre.getChildAt(0).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", ((ChatInfo) opened.getSerializableExtra("chatInfo")).getId());

        RecyclerView received = messages(openChat("1"));
        assertEquals(1, received.getAdapter().getItemCount());
        TextView text = received.getChildAt(0).findViewById(R.id.msgText);
        assertEquals("周六一起去崇礼吗", text.getText().toString());
        assertEquals(0, conversations().get(0).getUnreadCount()); // opening the chat read it
    }

    @Test
    public void aPlaceSentInTheChatShowsItsCardThatOpensTheMap() throws Exception {
        imLogin("13800000001", "1");
        ChatFragment chat = openChat("3"); // the IM stand-in keeps its messages: another chat than the test above
        chat.requireView().findViewById(R.id.chatLocation).performClick();
        Intent pick = shadowOf(chat.requireActivity()).getNextStartedActivity();
        assertEquals(ChatFragment.SELECT_LOCATION, pick.getComponent().getClassName());
        // the picker's answer for a picked place: its address and point
        shadowOf(chat.requireActivity()).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("message", "崇礼万龙滑雪场").putExtra("location", new LatLonPoint(40.96, 115.40)));
        shadowOf(Looper.getMainLooper()).idle();
        View card = messages(chat).getChildAt(0).findViewById(R.id.forward_msg_layout);
        assertEquals("崇礼万龙滑雪场", ((TextView) card.findViewById(R.id.locationTitle)).getText().toString());
        card.performClick();
        Intent map = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DaoHangActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(40.96, map.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(115.40, map.getDoubleExtra("longitude", 0), 1e-9);
        assertEquals("崇礼万龙滑雪场", map.getStringExtra("desc"));
    }

    @Test
    public void anEmptyMessageIsRefusedByTheInput() throws Exception {
        imLogin("13800000001", "1");
        ChatFragment chat = openChat("2");
        type(chat, "   ");
        assertEquals("不能发送空白消息", ShadowToast.getTextOfLatestToast());
        assertEquals(0, messages(chat).getAdapter().getItemCount());
    }

    @Test
    public void imLoginNeedsTheSigIssuedForThatUser() throws Exception {
        String sigOfUser1 = imLogin("13800000001", "1");
        List<Integer> result = new ArrayList<>();
        V2TIMManager.getInstance().logout(null);
        V2TIMManager.getInstance().login("2", sigOfUser1, callback(result));
        V2TIMManager.getInstance().login("2", "not-a-sig", callback(result));
        assertEquals(java.util.Arrays.asList(70003, 70003), result);
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGOUT, V2TIMManager.getInstance().getLoginStatus());
    }
}
