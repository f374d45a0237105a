// Stand-in for Mob's ShareSDK (not served; sign-in and sharing go through WeChat's servers): hands out one Platform
// per name. Nothing is signed in: sign-in and share end "cancelled" unless a test calls setUser first.
package cn.sharesdk.framework;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();
    static String userId, userName, userIcon;

    public static synchronized Platform getPlatform(String name) {
        Platform p = platforms.get(name);
        if (p == null) platforms.put(name, p = WechatMoments.NAME.equals(name) ? new WechatMoments() : new Wechat());
        return p;
    }

    /** For tests: the WeChat user who authorizes sign-in and sharing from now on (null: the user cancels). */
    public static void setUser(String id, String name, String icon) { userId = id; userName = name; userIcon = icon; }
}
