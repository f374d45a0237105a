package webview;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.fenlalor.app.utils.MyGlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/** Bridge a web page's images call ("imagelistner.openImage"): shows the page's images full screen from the one tapped. */
public class ImageClickListener {
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    /** json is the page's JSON.stringify of its image addresses: the bridge hands no string arrays to Java. */
    @JavascriptInterface
    public void openImage(String json, int index) {
        String[] images = jsbridge.JsImageBridge.urls(json);
        if (!(context instanceof Activity) || images == null) return;
        List<LocalMedia> medias = new ArrayList<>(images.length);
        for (String url : images) {
            LocalMedia media = new LocalMedia();
            media.setPath(url);
            medias.add(media);
        }
        PictureSelector.create((Activity) context).openGallery(PictureMimeType.ofImage())
                .imageEngine(MyGlideEngine.createGlideEngine()).openExternalPreview(index, medias);
    }
}
