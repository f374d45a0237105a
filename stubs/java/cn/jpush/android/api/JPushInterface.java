// Stand-in for JPush (not served; push needs JPush's servers): alias, tags and the stopped flag are kept on the
// device; each alias/tag operation's result goes to the app's JPushMessageReceiver, and deliverNotification hands a
// notification to the app's receivers as JPush's broadcasts would.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
    public static final String ACTION_OPERATOR_RESULT = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    private static boolean debug;

    private static SharedPreferences sp(Context c) { return c.getSharedPreferences("jpush", Context.MODE_PRIVATE); }

    public static void setDebugMode(boolean d) { debug = d; }

    public static void init(Context c) { sp(c).edit().putBoolean("inited", true).apply(); }

    public static void stopPush(Context c) { sp(c).edit().putBoolean("stopped", true).apply(); }

    public static void resumePush(Context c) { sp(c).edit().putBoolean("stopped", false).apply(); }

    public static boolean isPushStopped(Context c) { return sp(c).getBoolean("stopped", false); }

    public static String getAlias(Context c) { return sp(c).getString("alias", null); }

    public static Set<String> getTags(Context c) { return new HashSet<>(sp(c).getStringSet("tags", new HashSet<>())); }

    public static void setAlias(Context c, int sequence, String alias) {
        sp(c).edit().putString("alias", alias).apply();
        result(c, "alias", sequence, alias, null);
    }

    public static void setTags(Context c, int sequence, Set<String> tags) {
        sp(c).edit().putStringSet("tags", new HashSet<>(tags)).apply();
        result(c, "tags", sequence, null, tags);
    }

    public static void cleanTags(Context c, int sequence) {
        sp(c).edit().remove("tags").apply();
        result(c, "tags", sequence, null, new HashSet<>());
    }

    private static void result(Context c, String op, int sequence, String alias, Set<String> tags) {
        Intent i = new Intent(ACTION_OPERATOR_RESULT).setPackage(c.getPackageName())
                .putExtra("op", op).putExtra("sequence", sequence).putExtra("alias", alias);
        if (tags != null) i.putExtra("tags", tags.toArray(new String[0]));
        c.sendBroadcast(i);
    }

    /**
     * Delivers a push as JPush does: "cn.jpush.android.intent.NOTIFICATION_RECEIVED" (or NOTIFICATION_OPENED when
     * opened is true) to this app's receivers, with the title, the text and the extras JSON. Nothing arrives while
     * push is stopped.
     */
    public static void deliverNotification(Context c, String title, String content, String extrasJson, boolean opened) {
        if (isPushStopped(c)) return;
        c.sendBroadcast(new Intent(opened ? "cn.jpush.android.intent.NOTIFICATION_OPENED"
                : "cn.jpush.android.intent.NOTIFICATION_RECEIVED").setPackage(c.getPackageName())
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", title)
                .putExtra("cn.jpush.android.ALERT", content)
                .putExtra("cn.jpush.android.EXTRA", extrasJson));
    }
}
