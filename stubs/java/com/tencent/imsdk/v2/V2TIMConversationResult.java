// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2; needs native libraries and Tencent's servers): one page of the conversation list.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMConversationResult {
    final List<V2TIMConversation> list;
    final long nextSeq;
    final boolean finished;

    V2TIMConversationResult(List<V2TIMConversation> list, long nextSeq, boolean finished) {
        this.list = list; this.nextSeq = nextSeq; this.finished = finished;
    }
    public List<V2TIMConversation> getConversationList() { return list; }
    public long getNextSeq() { return nextSeq; }
    public boolean isFinished() { return finished; }
}
