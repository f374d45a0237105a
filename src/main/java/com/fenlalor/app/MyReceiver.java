/*
 * Broadcast receiver for JPush intents. It logs the action and every extra, then branches on the
 * action: registration, custom messages and arriving notifications are only logged, while a tapped
 * notification has its JSON extra parsed and used to open the app with routing data. The routing
 * values travel in a nested Bundle under message_bundle: isFromMsg set true, catId, typeId,
 * typeLinkId and typeLinkUrl. Actions not listed are logged and ignored.
 */
package com.fenlalor.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.base.baselibrary.rxkit.RxActivityTool;
import com.fenlalor.app.mvp.ui.activity.MainActivity;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    String TAG = "==============>>>";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "onReceive - " + intent.getAction());
        Log.d(TAG, "bu - " + bundle.toString());
        //获取所有的字段
        Set<String> keys = bundle.keySet();
        // 遍历拿到的字段
        for (String key : keys) {
            // getString returns null for extras that are not strings, so such values print as null
            // here.
            Log.e("=======4===>>>", "Key=" + key + ", content=" + bundle.getString(key));
        }
        bundle.putString("cn.jpush.android.NOTIFICATION_LARGE_ICON", "https://dn-richpush.qbox.me/20230430225413/组 377.png");
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d("=======3===>>>", "[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.e("=======2===>>>", "收到了自定义消息。消息内容是：" + bundle.getString("cn.jpush.android.MESSAGE"));

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "收到了通知");
            Log.e("=======2===>>>", (String) bundle.get("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "用户点击打开了通知");
            // 用户点击通知后按附加字段打开主页面
            String content = (String) bundle.get("cn.jpush.android.EXTRA");
            Log.e("=======1===>>>", content);

            // An empty JSON object means the notification carries no routing data, so tapping it
            // opens nothing from here.
            if (!content.equals("{}")) {

                try {
                    JSONObject jsonData = new JSONObject(content);
                    // optInt and optString fall back to 0 and "" when a key is missing, so a
                    // payload of {"cat_id":3} yields catId 3, typeId 0 and empty link strings.
                    int cat_id = jsonData.optInt("cat_id");
                    int type_id = jsonData.optInt("type_id");
                    String type_link_id = jsonData.optString("type_link_id");
                    String type_link_url = jsonData.optString("type_link_url");
                    // Picks how to open the app: when RxActivityTool reports MainActivity exists,
                    // MainActivity is started directly; otherwise the package's launch intent
                    // starts the app from its entry point with the same extras.
                    boolean live = RxActivityTool.isExistActivity(context, "com.fenlalor.app", "com.fenlalor.app.mvp.ui.activity.MainActivity");
                    if(live){
                        Log.i("NotificationReceiver", "the app process is alive");
                        Intent notificationIntent = new Intent(context, MainActivity.class);
                        // NEW_TASK is required because a receiver's context is not an activity.
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle messageBundle = new Bundle();
                        messageBundle.putBoolean("isFromMsg",true);
                        messageBundle.putInt("catId",cat_id);
                        messageBundle.putInt("typeId",type_id);
                        messageBundle.putString("typeLinkId",type_link_id);
                        messageBundle.putString("typeLinkUrl",type_link_url);
                        notificationIntent.putExtra("message_bundle", messageBundle);
                        context.startActivity(notificationIntent);
                    }else {
                        Intent notificationIntent = context.getPackageManager().getLaunchIntentForPackage("com.fenlalor.app");
                        // RESET_TASK_IF_NEEDED lets the system reset an existing task the way a
                        // launcher start would.
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        Bundle messageBundle = new Bundle();
                        messageBundle.putBoolean("isFromMsg",true);
                        messageBundle.putInt("catId",cat_id);
                        messageBundle.putInt("typeId",type_id);
                        messageBundle.putString("typeLinkId",type_link_id);
                        messageBundle.putString("typeLinkUrl",type_link_url);
                        notificationIntent.putExtra("message_bundle", messageBundle);
                        context.startActivity(notificationIntent);
                    }


                } catch (JSONException e) {
                    // Malformed JSON only prints a stack trace; nothing is opened.
                    e.printStackTrace();
                }
            }



        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }
}
