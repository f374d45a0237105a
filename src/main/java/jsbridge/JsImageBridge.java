package jsbridge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

/**
 * Registered on web views as "imagelistner": the injected page script calls openImage(JSON.stringify(urls), index)
 * when an image is tapped, and the tapped image opens in an image viewer.
 */
public class JsImageBridge {
    private Context context;

    public void setContext(Context context) { this.context = context; }

    public void setActivity(Context context) { this.context = context; }

    public void attach(Context context) { this.context = context; }

    public void setListener(Context context) { this.context = context; }

    /** json is the page's JSON.stringify of its image addresses: the bridge hands no string arrays to Java. */
    @JavascriptInterface
    public void openImage(String json, int index) {
        String[] urls = urls(json);
        if (context == null || urls == null || index < 0 || index >= urls.length) return;
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(urls[index]), "image/*");
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) context.startActivity(intent);
    }

    /** The addresses in the page's JSON array, or null if it sent none. */
    public static String[] urls(String json) {
        try {
            org.json.JSONArray list = new org.json.JSONArray(json);
            String[] urls = new String[list.length()];
            for (int i = 0; i < urls.length; i++) urls[i] = list.getString(i);
            return urls;
        } catch (org.json.JSONException | NullPointerException e) {
            return null;
        }
    }
}
