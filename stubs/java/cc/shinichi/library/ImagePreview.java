// Stand-in for BigImageViewer's ImagePreview (cc.shinichi.library, not served by Maven Central): the builder the
// app calls (getInstance() for the shared instance, setContext, setImageList, setFolderName, setIndex, P/H/O/I flags,
// setProgressLayoutId layout + listener, start). start() hands the image at the index to the system image viewer.
package cc.shinichi.library;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import app.ui.listener.DragCloseListener;

public class ImagePreview {
    /** Progress layout id meaning "the default one". */
    public static final int F = 0;
    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    private final List<String> images = new ArrayList<>();
    private String folder = "";
    private int index;
    private final boolean[] flags = new boolean[4];
    private int progressLayout = F;
    private DragCloseListener progressListener;

    public static ImagePreview getInstance() { return INSTANCE; }

    public ImagePreview setContext(Context context) { this.context = context; return this; }

    public ImagePreview setImageList(List<String> urls) { images.clear(); images.addAll(urls); return this; }

    public ImagePreview setFolderName(String folderName) { folder = folderName; return this; }

    public ImagePreview setIndex(int index) { this.index = index; return this; }

    public ImagePreview P(boolean b) { flags[0] = b; return this; }

    public ImagePreview H(boolean b) { flags[1] = b; return this; }

    public ImagePreview O(boolean b) { flags[2] = b; return this; }

    public ImagePreview I(boolean b) { flags[3] = b; return this; }

    public ImagePreview setProgressLayoutId(int layoutId, DragCloseListener listener) {
        progressLayout = layoutId;
        progressListener = listener;
        return this;
    }

    public void start() {
        if (context == null || index < 0 || index >= images.size()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(images.get(index)), "image/*");
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // no image viewer on this device: nothing to show
        }
    }
}
