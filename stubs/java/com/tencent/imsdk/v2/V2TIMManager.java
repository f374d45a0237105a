// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2; needs native libraries and Tencent's servers): the IM session of this
// process's one logged-in user. The IM service itself is the static state below, shared by every user of this
// process: profiles, friends, blacklists and the C2C messages, so a message one user sends is there for the other
// when they log in. Callbacks run at once on the caller's thread.
package com.tencent.imsdk.v2;

import android.util.Base64;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONObject;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1, V2TIM_STATUS_LOGINING = 2, V2TIM_STATUS_LOGOUT = 3;
    static final int ERR_NOT_LOGGED_IN = 6014, ERR_SIG_EXPIRED = 70001, ERR_SIG_INVALID = 70003;
    private static final V2TIMManager instance = new V2TIMManager();
    // the service's state
    static final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    static final Map<String, Set<String>> friends = new HashMap<>(), blacks = new HashMap<>();
    static final List<V2TIMMessage> messages = new ArrayList<>();
    static final Map<String, Long> clearedBefore = new HashMap<>(); // "owner|peer" -> seq of a deleted conversation
    static long seq;
    private String loginUser;

    public static V2TIMManager getInstance() { return instance; }
    public static V2TIMFriendshipManager getFriendshipManager() { return V2TIMFriendshipManager.instance; }
    public static V2TIMConversationManager getConversationManager() { return V2TIMConversationManager.instance; }
    public static V2TIMMessageManager getMessageManager() { return V2TIMMessageManager.instance; }

    static synchronized V2TIMUserFullInfo profile(String userID) {
        V2TIMUserFullInfo p = profiles.get(userID);
        if (p == null) {
            profiles.put(userID, p = new V2TIMUserFullInfo());
            p.userID = userID;
            p.nickname = userID;
        }
        return p;
    }

    static synchronized Set<String> set(Map<String, Set<String>> m, String userID) {
        Set<String> s = m.get(userID);
        if (s == null) m.put(userID, s = new LinkedHashSet<>());
        return s;
    }

    /**
     * Logs in with the user sig the app's backend issued for this user: Base64 of a JSON object whose
     * "TLS.identifier" is the user id and "TLS.time" + "TLS.expire" (seconds) its end of validity.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        JSONObject sig;
        try {
            sig = new JSONObject(new String(Base64.decode(userSig, Base64.DEFAULT), StandardCharsets.UTF_8));
        } catch (Exception e) {
            sig = null;
        }
        if (sig == null || userID == null || !userID.equals(sig.optString("TLS.identifier"))) {
            if (callback != null) callback.onError(ERR_SIG_INVALID, "userSig invalid");
            return;
        }
        if (sig.optLong("TLS.time") + sig.optLong("TLS.expire") < System.currentTimeMillis() / 1000) {
            if (callback != null) callback.onError(ERR_SIG_EXPIRED, "userSig expired");
            return;
        }
        loginUser = userID;
        profile(userID);
        if (callback != null) callback.onSuccess();
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        V2TIMMessageManager.instance.listeners.clear();
        if (callback != null) callback.onSuccess();
    }

    public String getLoginUser() { return loginUser; }

    public int getLoginStatus() { return loginUser != null ? V2TIM_STATUS_LOGINED : V2TIM_STATUS_LOGOUT; }

    /** Saves the logged-in user's nickname and avatar (those left null stay as they were). */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (loginUser == null) {
            if (callback != null) callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMUserFullInfo p = profile(loginUser);
        if (info.nickname != null) p.nickname = info.nickname;
        if (info.faceUrl != null) p.faceUrl = info.faceUrl;
        if (callback != null) callback.onSuccess();
    }

    /** The logged-in user, or null after telling the callback it needs a login. */
    static String user(V2TIMValueCallback<?> vc, V2TIMCallback c) {
        String u = instance.loginUser;
        if (u == null) {
            if (vc != null) vc.onError(ERR_NOT_LOGGED_IN, "not logged in");
            if (c != null) c.onError(ERR_NOT_LOGGED_IN, "not logged in");
        }
        return u;
    }
}
