package jsbridge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

/**
 * Registered on web views as "imagelistner": the injected page script calls openImage(urls, index)
 * when an image is tapped, and the tapped image opens in an image viewer.
 */
public class JsImageBridge {
    private Context context;

    public void setContext(Context context) { this.context = context; }

    public void setActivity(Context context) { this.context = context; }

    public void attach(Context context) { this.context = context; }

    public void setListener(Context context) { this.context = context; }

    @JavascriptInterface
    public void openImage(String[] urls, int index) {
        if (context == null || urls == null || index < 0 || index >= urls.length) return;
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(urls[index]), "image/*");
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) context.startActivity(intent);
    }
}
