// Stand-in for Mob's ShareSDK (not served): the signed-in platform user.
package cn.sharesdk.framework;

import org.json.JSONObject;

public class PlatformDb {
    String userId, userName, userIcon, userGender;

    public String getUserId() { return userId; }

    public String getUserName() { return userName; }

    public String getUserIcon() { return userIcon; }

    public String getUserGender() { return userGender; }

    public String exportData() {
        try {
            return new JSONObject().put("userID", userId).put("nickname", userName).put("icon", userIcon).toString();
        } catch (Exception e) {
            return "{}";
        }
    }
}
