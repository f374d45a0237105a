// Stand-in for the offline-push parser of Tencent's TUIKit demo (not served): reads the push payload a vendor
// receiver put under "ext" (XiaomiMsgReceiver does) as an OfflineMessageBean; null when there is none.
package offlinepush;

import android.content.Intent;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;

public class OfflineMessageParser {
    public static OfflineMessageBean parseOfflineMessage(Intent intent) {
        String ext = intent.getStringExtra("ext");
        if (TextUtils.isEmpty(ext)) return null;
        try {
            return new Gson().fromJson(ext, OfflineMessageBean.class);
        } catch (Exception e) {
            return null;
        }
    }
}
