// Stand-in for the ImageWatcher image viewer library (not served): a full-screen overlay that shows one picture of a
// list at a time, loaded through the caller's Loader; a long press is handed to the caller's listener.
package byc.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import java.util.ArrayList;
import java.util.List;

public class ImageWatcher extends FrameLayout {
    public interface Loader { void load(Context context, Uri uri, LoadCallback callback); }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);
        void onLoadStarted(Drawable placeholder);
        void onLoadFailed(Drawable errorDrawable);
    }

    public interface OnPictureLongPressListener { void onPictureLongPress(ImageView view, Uri uri, int pos); }

    private final ImageView picture;
    private final List<Uri> uris = new ArrayList<>();
    private int position, errorRes;
    private Loader loader;
    private OnPictureLongPressListener longPressListener;

    public ImageWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setVisibility(GONE);
        picture = new ImageView(context);
        picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(picture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        picture.setOnClickListener(v -> handleBackPressed());
        picture.setOnLongClickListener(v -> {
            if (longPressListener != null) longPressListener.onPictureLongPress(picture, uris.get(position), position);
            return true;
        });
    }

    /** Leaves the status bar's height free at the top. */
    public void setTranslucentStatus(int statusBarHeight) { setPadding(0, statusBarHeight, 0, 0); }

    public void setErrorImageRes(int res) { errorRes = res; }

    public void setLoader(Loader loader) { this.loader = loader; }

    public void setOnPictureLongPressListener(OnPictureLongPressListener listener) { longPressListener = listener; }

    /** Shows the pictures, starting at index. */
    public void show(List<Uri> list, int index) {
        uris.clear();
        uris.addAll(list);
        position = index;
        setVisibility(VISIBLE);
        if (loader == null) return;
        loader.load(getContext(), uris.get(index), new LoadCallback() {
            @Override public void onResourceReady(Drawable resource) { picture.setImageDrawable(resource); }
            @Override public void onLoadStarted(Drawable placeholder) { picture.setImageDrawable(placeholder); }
            @Override public void onLoadFailed(Drawable errorDrawable) {
                if (errorRes != 0) picture.setImageResource(errorRes); else picture.setImageDrawable(errorDrawable);
            }
        });
    }

    /** Back: closes the viewer when it is showing (true), else false. */
    public boolean handleBackPressed() {
        if (getVisibility() != VISIBLE) return false;
        setVisibility(GONE);
        return true;
    }
}
