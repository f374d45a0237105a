// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2; needs native libraries and Tencent's servers): friends and the blacklist of the
// logged-in user. Adding a friend makes both users friends unless one has blacklisted the other; blacklisting
// someone ends the friendship and stops their messages.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMFriendshipManager {
    static final V2TIMFriendshipManager instance = new V2TIMFriendshipManager();
    static final int ERR_IN_SELF_BLACKLIST = 30525, ERR_IN_OTHER_BLACKLIST = 30515;

    /**
     * This stub makes the friendship on both sides at once; Tencent IM leaves the request pending
     * for approval when the other user's add-friend setting asks for it.
     */
    public void addFriend(V2TIMFriendAddApplication application, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        String me = V2TIMManager.user(callback, null);
        if (me == null) return;
        String other = application.userID;
        V2TIMFriendOperationResult r;
        synchronized (V2TIMManager.class) {
            if (V2TIMManager.set(V2TIMManager.blacks, me).contains(other)) {
                r = new V2TIMFriendOperationResult(other, ERR_IN_SELF_BLACKLIST, "in your blacklist");
            } else if (V2TIMManager.set(V2TIMManager.blacks, other).contains(me)) {
                r = new V2TIMFriendOperationResult(other, ERR_IN_OTHER_BLACKLIST, "you are in their blacklist");
            } else {
                V2TIMManager.set(V2TIMManager.friends, me).add(other);
                V2TIMManager.set(V2TIMManager.friends, other).add(me);
                V2TIMManager.profile(other);
                r = new V2TIMFriendOperationResult(other, 0, "OK");
            }
        }
        callback.onSuccess(r);
    }

    public void getFriendList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        String me = V2TIMManager.user(callback, null);
        if (me == null) return;
        List<V2TIMFriendInfo> list = new ArrayList<>();
        synchronized (V2TIMManager.class) {
            for (String id : V2TIMManager.set(V2TIMManager.friends, me)) list.add(new V2TIMFriendInfo(id));
        }
        callback.onSuccess(list);
    }

    public void addToBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        String me = V2TIMManager.user(callback, null);
        if (me == null) return;
        List<V2TIMFriendOperationResult> results = new ArrayList<>();
        synchronized (V2TIMManager.class) {
            for (String id : userIDList) {
                V2TIMManager.set(V2TIMManager.blacks, me).add(id);
                V2TIMManager.set(V2TIMManager.friends, me).remove(id);
                V2TIMManager.set(V2TIMManager.friends, id).remove(me);
                results.add(new V2TIMFriendOperationResult(id, 0, "OK"));
            }
        }
        if (callback != null) callback.onSuccess(results);
    }

    public void deleteFromBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        String me = V2TIMManager.user(callback, null);
        if (me == null) return;
        List<V2TIMFriendOperationResult> results = new ArrayList<>();
        synchronized (V2TIMManager.class) {
            for (String id : userIDList) {
                boolean was = V2TIMManager.set(V2TIMManager.blacks, me).remove(id);
                results.add(new V2TIMFriendOperationResult(id, was ? 0 : 31704, was ? "OK" : "not in blacklist"));
            }
        }
        if (callback != null) callback.onSuccess(results);
    }
}
