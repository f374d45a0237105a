// Stand-in for the audio/video call module of Tencent's TUIKit demo (not served): takes a call that came as a push.
package call;

import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;

public interface CallHandler {
    void handleOfflineCall(OfflineMessageBean bean);
}
