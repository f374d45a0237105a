package com.fenlalor.jiaozivideoplayer;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.fenlalor.app.R;

import java.util.Locale;

import player.VideoSource;

/**
 * Video player view of the jiaozivideoplayer module. It inflates getLayoutId(), plays the current URL
 * of its VideoSource through the media class given to setUp (a MediaPlayer) on a surface inside
 * surface_container, and reports every change through hooks the subclass overrides.
 * State a: 0 normal, 1 preparing, 3 playing, 5 paused, 6 complete, 7 error. Screen b: 0 normal,
 * 1 fullscreen, 2 tiny. Only one player plays at a time (the current one).
 */
public abstract class Jzvd extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        View.OnTouchListener {
    /** Set once the user allowed playback on mobile data. */
    public static boolean R_2;
    static Jzvd current;

    public int a = -1;
    public int b;
    public VideoSource c;
    public Class d;
    public MediaPlayer e;
    public SurfaceHolder holder;
    public View s, t;
    public ImageView m, o;
    public SeekBar n;
    /** F: a drag is seeking, D: a drag changes the volume or brightness; K: the seek target in ms. */
    public boolean F, D;
    public long K;
    private float downX, downY;
    private long downPosition;
    private int downVolume;
    private float downBrightness;
    private long seekOnPrepared;
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (a == 3 && e != null) {
                long duration = getDuration();
                long position = e.getCurrentPosition();
                onProgress(duration <= 0 ? 0 : (int) (position * 100 / duration), position, duration);
                postDelayed(this, 300);
            }
        }
    };

    public Jzvd(Context context) {
        super(context);
        init(context);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    /** Inflates the layout and finds the views the player drives. */
    public void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        s = findViewById(R.id.layout_top);
        t = findViewById(R.id.layout_bottom);
        m = findViewById(R.id.start);
        o = findViewById(R.id.fullscreen);
        n = findViewById(R.id.progress);
        ViewGroup container = findViewById(R.id.surface_container);
        SurfaceView surface = new SurfaceView(context);
        surface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder h) {
                holder = h;
                if (e != null) e.setDisplay(h);
            }

            @Override
            public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder h) {
                holder = null;
            }
        });
        container.addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        container.setOnClickListener(this);
        container.setOnTouchListener(this);
        n.setOnSeekBarChangeListener(this);
        n.setOnTouchListener(this);
        m.setOnClickListener(this);
    }

    public void setUp(VideoSource source, int screen, Class mediaInterface) {
        M(source, screen, mediaInterface);
    }

    public void M(VideoSource source, int screen, Class mediaInterface) {
        c = source;
        b = screen;
        d = mediaInterface;
        onStateNormal();
    }

    public void setScreen(int screen) {
        if (screen == 1) setScreenFullscreen();
        else if (screen == 2) setScreenTiny();
        else setScreenNormal();
    }

    public void startVideo() {
        U();
    }

    /** Starts playback: any other player is released, then the media is opened. */
    public void U() {
        if (current != this) releaseAllVideos();
        a();
        onStatePreparing();
    }

    /** Opens a fresh media engine on the current URL; it starts itself once prepared. */
    public void a() {
        current = this;
        releaseMedia();
        try {
            e = d == null ? new MediaPlayer() : (MediaPlayer) d.newInstance();
            e.setLooping(c.looping);
            e.setOnPreparedListener(mp -> {
                if (seekOnPrepared > 0) mp.seekTo((int) seekOnPrepared);
                seekOnPrepared = 0;
                mp.start();
                onStatePlaying();
            });
            e.setOnCompletionListener(mp -> {
                onAutoCompletion();
                onStateAutoComplete();
            });
            e.setOnErrorListener((mp, what, extra) -> {
                onStateError();
                return true;
            });
            e.setOnBufferingUpdateListener((mp, percent) -> setBufferProgress(percent));
            e.setDataSource(c.getCurrentUrl().toString());
            if (holder != null) e.setDisplay(holder);
            e.prepareAsync();
        } catch (Exception ex) {
            onStateError();
        }
    }

    void releaseMedia() {
        removeCallbacks(progressTick);
        if (e != null) {
            e.release();
            e = null;
        }
    }

    /** Plays the URL at index of the source, from position ms. */
    public void changeUrl(int index, long position) {
        c.index = index;
        seekOnPrepared = position;
        a();
        onStatePreparing();
    }

    public long getDuration() {
        try {
            return e == null || a < 3 ? 0 : e.getDuration();
        } catch (IllegalStateException ex) {
            return 0;
        }
    }

    /** Back to the normal state with the media released. */
    public void g() {
        q();
    }

    // State hooks: normal, preparing, playing, paused, complete, error.
    public void onStateNormal() {
        a = 0;
    }

    public void onStatePreparing() {
        a = 1;
    }

    public void onStatePlaying() {
        a = 3;
        removeCallbacks(progressTick);
        post(progressTick);
    }

    public void onStatePause() {
        a = 5;
    }

    public void onStateAutoComplete() {
        a = 6;
        onProgress(100, getDuration(), getDuration());
    }

    public void onStateError() {
        a = 7;
        releaseMedia();
    }

    /** Playback ended: the progress stops and the media is let go. */
    public void onAutoCompletion() {
        removeCallbacks(progressTick);
        releaseMedia();
        resetProgressAndTime();
    }

    /** Resets the player to normal. */
    public void q() {
        releaseMedia();
        resetProgressAndTime();
        onStateNormal();
        if (current == this) current = null;
    }

    public void resetProgressAndTime() {
        n.setProgress(0);
        n.setSecondaryProgress(0);
    }

    public void setScreenFullscreen() {
        b = 1;
    }

    public void setScreenNormal() {
        b = 0;
    }

    public void setScreenTiny() {
        b = 2;
    }

    /** Asks before playing on mobile data; the subclass shows the question. */
    public void showWifiDialog() {
    }

    public void onProgress(int progress, long position, long duration) {
        if (!F) n.setProgress(progress);
    }

    public void setBufferProgress(int bufferProgress) {
        if (bufferProgress != 0) n.setSecondaryProgress(bufferProgress);
    }

    // Gesture feedback: volume (percent), brightness and seek; the dismiss methods close them.
    public void P(int progress) {
    }

    public void R(float percent, int brightnessPercent) {
    }

    public void showProgressDialog(float percent, String seekTime, long seekPosition, String seekTimePosition, long totalTimeDuration) {
    }

    public void dismissVolumeDialog() {
    }

    public void dismissProgressDialog() {
    }

    public void dismissBrightnessDialog() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.start) return;
        if (a == 3 && e != null) {
            e.pause();
            onStatePause();
        } else if (a == 5 && e != null) {
            e.start();
            onStatePlaying();
        } else if (a == 0 || a == 6 || a == 7) {
            U();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        removeCallbacks(progressTick);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (e != null && (a == 3 || a == 5)) {
            e.seekTo((int) (seekBar.getProgress() * getDuration() / 100));
            if (a == 3) post(progressTick);
        }
    }

    /** A horizontal drag on the picture seeks; a vertical one sets the volume (right half) or brightness (left half). */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() != R.id.surface_container) return false;
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float dx = event.getX() - downX, dy = event.getY() - downY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                F = D = false;
                downPosition = e != null && a >= 3 ? e.getCurrentPosition() : 0;
                downVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
                downBrightness = activityBrightness();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!F && !D && (Math.abs(dx) > 80 || Math.abs(dy) > 80)) {
                    if (Math.abs(dx) >= Math.abs(dy)) F = a == 3 || a == 5;
                    else D = true;
                }
                long duration = getDuration();
                if (F) {
                    K = Math.max(0, Math.min(duration, downPosition + (long) (dx / Math.max(1, getWidth()) * duration)));
                    showProgressDialog(dx, time(K), K, time(duration), duration);
                } else if (D && downX > getWidth() / 2f) {
                    int volume = Math.max(0, Math.min(maxVolume, downVolume - (int) (dy * 3 * maxVolume / Math.max(1, getHeight()))));
                    audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                    P(maxVolume == 0 ? 0 : volume * 100 / maxVolume);
                } else if (D) {
                    float brightness = Math.max(0.01f, Math.min(1f, downBrightness - dy * 3 / Math.max(1, getHeight())));
                    Activity activity = player.VideoUtils.activity(getContext());
                    if (activity != null) {
                        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                        lp.screenBrightness = brightness;
                        activity.getWindow().setAttributes(lp);
                    }
                    R(dy, (int) (brightness * 100));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (F && e != null) e.seekTo((int) K);
                dismissProgressDialog();
                dismissVolumeDialog();
                dismissBrightnessDialog();
                break;
        }
        return false;
    }

    private float activityBrightness() {
        Activity activity = player.VideoUtils.activity(getContext());
        float value = activity == null ? -1 : activity.getWindow().getAttributes().screenBrightness;
        return value < 0 ? 0.5f : value;
    }

    static String time(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static void releaseAllVideos() {
        if (current != null) current.q();
        current = null;
    }

    /** Back leaves the given screen of the current player; true when it did. */
    public static boolean backPress(int screen) {
        if (current != null && current.b == screen && screen != 0) {
            current.setScreenNormal();
            return true;
        }
        return false;
    }

    public static void goOnPlayOnPause() {
        if (current != null && current.a == 3 && current.e != null) {
            current.e.pause();
            current.onStatePause();
        }
    }

    public static void goOnPlayOnResume() {
        if (current != null && current.a == 5 && current.e != null) {
            current.e.start();
            current.onStatePlaying();
        }
    }

    // Short names the training screen calls.
    public static void F() {
        releaseAllVideos();
    }

    public static void l() {
        goOnPlayOnPause();
    }

    public static void m() {
        goOnPlayOnResume();
    }
}
