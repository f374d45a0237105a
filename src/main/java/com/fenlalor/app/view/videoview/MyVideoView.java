package com.fenlalor.app.view.videoview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.fenlalor.app.R;
import com.fenlalor.jiaozivideoplayer.Jzvd;

import player.VideoSource;
import player.VideoUtils;

/**
 * The app's video player: a Jzvd on the player layout that reports its states to one listener, shows a cover
 * picture (d0) until playing, and goes full screen in the orientation its caller asks for. Also used 1x1 to play
 * voice clips (MyVideoViewUtils).
 */
public class MyVideoView extends Jzvd {
    public interface Listener {
        void finish();
        void onStateAutoComplete();
        void onStateError();
        void onStateNormal();
        void onStatePause();
        void onScreeFullClick();
        void onStatePlaying();
        void onStatePreparing();
    }

    public interface VideoStateListener extends Listener {
    }

    /** The cover picture. */
    public ImageView d0;
    private Listener listener;

    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_layout_jz;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        d0 = new ImageView(context);
        d0.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ((android.view.ViewGroup) findViewById(R.id.surface_container)).addView(d0,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        o.setOnClickListener(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Sets up the video at url with its title, for the given screen, played by the media class. */
    public void setUp(String url, String title, int screen, Class mediaInterface) {
        VideoSource source = new VideoSource(url, false);
        source.title = title;
        setUp(source, screen, mediaInterface);
    }

    public void setDataSource(String url, String title) {
        setUp(url, title, 0, null);
    }

    public void start() {
        U();
    }

    public void reset() {
        q();
    }

    /** Full screen, upright when heightMinusWidth > 0 (a portrait video), else sideways. */
    public void b(int heightMinusWidth) {
        Activity activity = VideoUtils.activity(getContext());
        if (activity != null) activity.setRequestedOrientation(heightMinusWidth > 0
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setScreenFullscreen();
    }

    /** Back: leaves full screen (true), else false. */
    public boolean c() {
        if (screen != 1) return false;
        Activity activity = VideoUtils.activity(getContext());
        if (activity != null) activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setScreenNormal();
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fullscreen) {
            if (listener != null) listener.onScreeFullClick();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        d0.setVisibility(VISIBLE);
        if (listener != null) listener.onStateNormal();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        if (listener != null) listener.onStatePreparing();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        d0.setVisibility(GONE);
        if (listener != null) listener.onStatePlaying();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (listener != null) listener.onStatePause();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (listener != null) listener.onStateAutoComplete();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        if (listener != null) listener.onStateError();
    }
}
