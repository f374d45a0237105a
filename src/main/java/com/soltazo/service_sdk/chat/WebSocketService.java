package com.soltazo.service_sdk.chat;

import org.greenrobot.eventbus.EventBus;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/** The chat's live channel: a WebSocket; what it receives goes out on EventBus as WebSocketEvent, sendMsg sends a text. */
public class WebSocketService {
    private final WebSocket socket;

    WebSocketService(String url) {
        socket = new OkHttpClient().newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                EventBus.getDefault().post(new WebSocketEvent(text));
            }
        });
    }

    /** Queued until the socket is open. */
    public void sendMsg(String msg) { socket.send(msg); }

    void close() { socket.close(1000, null); }
}
