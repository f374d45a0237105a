// Stand-in for JPush (not served): turns JPushInterface's operation results into the callbacks the app overrides.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import cn.jpush.android.api.JPushMessage;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Every result here has error code 0 and reaches only the alias or tag callback, while JPush
 * itself reports failures with nonzero codes.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String[] tags = intent.getStringArrayExtra("tags");
        JPushMessage m = new JPushMessage(intent.getIntExtra("sequence", 0), 0, intent.getStringExtra("alias"),
                tags == null ? null : new HashSet<>(Arrays.asList(tags)));
        if ("alias".equals(intent.getStringExtra("op"))) onAliasOperatorResult(context, m);
        else onTagOperatorResult(context, m);
    }

    public void onTagOperatorResult(Context context, JPushMessage message) { }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) { }

    public void onAliasOperatorResult(Context context, JPushMessage message) { }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) { }
}
