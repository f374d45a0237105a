// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2; needs native libraries and Tencent's servers): the logged-in user's conversations,
// one a user they exchanged messages with, newest first, each with the count of messages they have not read.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class V2TIMConversationManager {
    static final V2TIMConversationManager instance = new V2TIMConversationManager();

    /** Whether m is a message of me's chat with peer that me has not deleted. */
    static boolean between(V2TIMMessage m, String me, String peer) {
        boolean mine = me.equals(m.sender) && peer.equals(m.receiver) || peer.equals(m.sender) && me.equals(m.receiver);
        Long cut = V2TIMManager.clearedBefore.get(me + "|" + peer);
        return mine && (cut == null || m.seq > cut);
    }

    /** The conversations from index nextSeq on, count at most. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        String me = V2TIMManager.user(callback, null);
        if (me == null) return;
        List<V2TIMConversation> all = new ArrayList<>();
        synchronized (V2TIMManager.class) {
            Map<String, int[]> unread = new LinkedHashMap<>();
            Map<String, V2TIMMessage> last = new LinkedHashMap<>();
            for (int i = V2TIMManager.messages.size() - 1; i >= 0; i--) {
                V2TIMMessage m = V2TIMManager.messages.get(i);
                String peer = me.equals(m.sender) ? m.receiver : me.equals(m.receiver) ? m.sender : null;
                if (peer == null || !between(m, me, peer)) continue;
                if (!last.containsKey(peer)) { last.put(peer, m); unread.put(peer, new int[1]); }
                if (me.equals(m.receiver) && !m.peerRead) unread.get(peer)[0]++;
            }
            for (String peer : last.keySet()) all.add(new V2TIMConversation(peer, unread.get(peer)[0], last.get(peer)));
        }
        int from = (int) Math.min(nextSeq, all.size()), to = Math.min(all.size(), from + count);
        callback.onSuccess(new V2TIMConversationResult(new ArrayList<>(all.subList(from, to)), to, to >= all.size()));
    }

    /** Deletes a conversation ("c2c_" + user id, or the user id) from the logged-in user's list. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        String me = V2TIMManager.user(null, callback);
        if (me == null) return;
        String peer = conversationID.startsWith("c2c_") ? conversationID.substring(4) : conversationID;
        synchronized (V2TIMManager.class) { V2TIMManager.clearedBefore.put(me + "|" + peer, V2TIMManager.seq); }
        if (callback != null) callback.onSuccess();
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        getConversationList(0, Integer.MAX_VALUE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override public void onSuccess(V2TIMConversationResult r) {
                long n = 0;
                for (V2TIMConversation c : r.getConversationList()) n += c.getUnreadCount();
                callback.onSuccess(n);
            }
            @Override public void onError(int code, String desc) { callback.onError(code, desc); }
        });
    }
}
