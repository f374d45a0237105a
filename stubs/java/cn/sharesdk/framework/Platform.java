// Stand-in for Mob's ShareSDK (not served): a sign-in/share platform. Results reach the app's listener on the main
// thread; without a user set by a test (ShareSDK.setUser) they are onCancel.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;

/**
 * No platform app is reached: showUser copies the user held in ShareSDK's fields into the db, and
 * share only keeps its params in lastShared, where ShareSDK signs in and shares through the
 * platform itself; removeAccount ignores removeCookie and only clears the db's id, name and icon,
 * and a result with no listener set is dropped.
 */
public abstract class Platform {
    public static final int SHARE_IMAGE = 2, SHARE_WEBPAGE = 4, SHARE_WXMINIPROGRAM = 12;
    public static final int ACTION_USER_INFOR = 8, ACTION_SHARE = 9;

    private PlatformActionListener listener;
    private final PlatformDb db = new PlatformDb();
    /** The last params given to share, as a receiving WeChat would see them. */
    public ShareParams lastShared;

    public abstract String getName();

    public PlatformActionListener getPlatformActionListener() { return listener; }

    public void setPlatformActionListener(PlatformActionListener l) { listener = l; }

    public PlatformDb getDb() { return db; }

    public void removeAccount(boolean removeCookie) { db.userId = db.userName = db.userIcon = null; }

    public void showUser(String account) {
        if (ShareSDK.userId == null) { deliver(ACTION_USER_INFOR, null); return; }
        db.userId = ShareSDK.userId; db.userName = ShareSDK.userName; db.userIcon = ShareSDK.userIcon;
        HashMap<String, Object> res = new HashMap<>();
        res.put("openid", db.userId); res.put("nickname", db.userName); res.put("headimgurl", db.userIcon);
        deliver(ACTION_USER_INFOR, res);
    }

    public void share(ShareParams params) {
        if (ShareSDK.userId != null) lastShared = params;
        deliver(ACTION_SHARE, ShareSDK.userId == null ? null : new HashMap<>());
    }

    private void deliver(int action, HashMap<String, Object> res) {
        PlatformActionListener l = listener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (res == null) l.onCancel(this, action); else l.onComplete(this, action, res);
        });
    }

    public static class ShareParams {
        private String title, text, url, imageUrl, wxPath, wxUserName;
        private Bitmap imageData;
        private int shareType, wxMiniProgramType;

        public String getTitle() { return title; }
        public void setTitle(String v) { title = v; }
        public String getText() { return text; }
        public void setText(String v) { text = v; }
        public String getUrl() { return url; }
        public void setUrl(String v) { url = v; }
        public String getImageUrl() { return imageUrl; }
        public void setImageUrl(String v) { imageUrl = v; }
        public Bitmap getImageData() { return imageData; }
        public void setImageData(Bitmap v) { imageData = v; }
        public int getShareType() { return shareType; }
        public void setShareType(int v) { shareType = v; }
        public String getWxPath() { return wxPath; }
        public void setWxPath(String v) { wxPath = v; }
        public String getWxUserName() { return wxUserName; }
        public void setWxUserName(String v) { wxUserName = v; }
        public int getWxMiniProgramType() { return wxMiniProgramType; }
        public void setWxMiniProgramType(int v) { wxMiniProgramType = v; }
    }
}
