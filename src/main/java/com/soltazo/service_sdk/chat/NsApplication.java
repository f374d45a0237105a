/*
 * Holds the chat's single WebSocketService. Starting it always closes the current one first. The
 * user id in the socket URL is read from SendInfoBean at start time.
 */
package com.soltazo.service_sdk.chat;

import com.soltazo.service_sdk.common.SendInfoBean;
import com.soltazo.service_sdk.common.ServiceSdkHttp;

/** Keeps the chat's live channel: one WebSocketService for the session's user at a time. */
public class NsApplication {
    private static final NsApplication instance = new NsApplication();
    public WebSocketService mWebSocketService;

    public static NsApplication getInstance() { return instance; }

    public synchronized void startWebSocketService() {
        closeWebSocketService();
        // Call this after the session's user id is set, since it is read only here.
        mWebSocketService = new WebSocketService(ServiceSdkHttp.SocketUrl + "?user_id=" + SendInfoBean.getUser_id());
    }

    public synchronized void closeWebSocketService() {
        if (mWebSocketService != null) mWebSocketService.close();
        // Clearing the field makes a second close do nothing.
        mWebSocketService = null;
    }
}
