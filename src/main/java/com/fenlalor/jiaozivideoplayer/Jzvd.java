/*
 * Plays a video inside a frame that holds the surface, progress bar and control views, and keeps
 * one static current player, so starting one player resets another. Playback goes from setUp to U
 * (or startVideo), which calls a to build a new media engine and prepare it asynchronously. The
 * prepared callback starts the engine and enters state 3, which posts progressTick to move the bar
 * every 300 ms. State hooks, gesture feedback and screen setters only record values or do nothing
 * here. q and releaseAllVideos return a player to normal, and touches on the picture seek or
 * change volume or brightness.
 */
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
 * state: 0 normal, 1 preparing, 3 playing, 5 paused, 6 complete, 7 error. screen: 0 normal,
 * 1 fullscreen, 2 tiny. Only one player plays at a time (the current one).
 */
public abstract class Jzvd extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        View.OnTouchListener {
    /** Set once the user allowed playback on mobile data. */
    public static boolean WIFI_TIP_DIALOG_SHOWED;
    /**
     * The player that last opened media; the static helpers at the bottom act only on it.
     */
    static Jzvd current;

    /**
     * Stays -1 until setUp calls onStateNormal.
     */
    public int state = -1;
    public int screen;
    public VideoSource jzDataSource;
    public Class mediaInterfaceClass;
    public MediaPlayer mediaInterface;
    public SurfaceHolder holder;
    public View topContainer, bottomContainer;
    public ImageView m, o;
    public SeekBar progressBar;
    /** mChangePosition: a drag is seeking, D: a drag changes the volume or brightness; mSeekTimePosition: the seek target in ms. */
    public boolean mChangePosition, D;
    public long mSeekTimePosition;
    private float downX, downY;
    private long downPosition;
    private int downVolume;
    private float downBrightness;
    /**
     * Position in ms to seek to once the media is prepared; changeUrl sets it and the prepared
     * callback clears it.
     */
    private long seekOnPrepared;
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            // Reschedules itself only while playing with an engine, so any other state ends the
            // loop. At 45000 ms into a 180000 ms video it sends 25 to onProgress.
            if (state == 3 && mediaInterface != null) {
                long duration = getDuration();
                long position = mediaInterface.getCurrentPosition();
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
        // Runs from the constructor, so a subclass's getLayoutId runs before that subclass's own
        // fields are initialised.
        View.inflate(context, getLayoutId(), this);
        topContainer = findViewById(R.id.layout_top);
        bottomContainer = findViewById(R.id.layout_bottom);
        m = findViewById(R.id.start);
        o = findViewById(R.id.fullscreen);
        progressBar = findViewById(R.id.progress);
        ViewGroup container = findViewById(R.id.surface_container);
        SurfaceView surface = new SurfaceView(context);
        // Keeps the holder so an engine created later can be attached, and attaches an engine that
        // already exists when the surface appears.
        surface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder h) {
                holder = h;
                if (mediaInterface != null) mediaInterface.setDisplay(h);
            }

            @Override
            public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder h) {
                // Cleared so a new engine is not given a destroyed surface.
                holder = null;
            }
        });
        container.addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        container.setOnClickListener(this);
        container.setOnTouchListener(this);
        progressBar.setOnSeekBarChangeListener(this);
        progressBar.setOnTouchListener(this);
        m.setOnClickListener(this);
    }

    public void setUp(VideoSource source, int screen, Class mediaInterface) {
        M(source, screen, mediaInterface);
    }

    /**
     * Only records the source, screen and media class and resets the state to normal; nothing is
     * opened until U.
     */
    public void M(VideoSource source, int screen, Class mediaInterface) {
        jzDataSource = source;
        this.screen = screen;
        mediaInterfaceClass = mediaInterface;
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
        // Another current player is reset before this one prepares.
        if (current != this) releaseAllVideos();
        onStatePreparing();
        a();
    }

    /** Opens a fresh media engine on the current URL; it starts itself once prepared. */
    public void a() {
        current = this;
        // Any earlier engine of this player is released before a new one is made.
        releaseMedia();
        try {
            // Without a class, a plain MediaPlayer is used. A class given to setUp must be a
            // MediaPlayer with a no-argument constructor, otherwise newInstance or the cast throws
            // and the error state is set.
            mediaInterface = mediaInterfaceClass == null ? new MediaPlayer() : (MediaPlayer) mediaInterfaceClass.newInstance();
            mediaInterface.setLooping(jzDataSource.looping);
            // prepareAsync returns at once. This callback first seeks to any position left by
            // changeUrl, then starts playback and switches to playing.
            mediaInterface.setOnPreparedListener(mp -> {
                if (seekOnPrepared > 0) mp.seekTo((int) seekOnPrepared);
                seekOnPrepared = 0;
                mp.start();
                onStatePlaying();
            });
            // onAutoCompletion releases the engine before the complete state is set, so the final
            // onProgress call receives 100 with a position and duration of 0.
            mediaInterface.setOnCompletionListener(mp -> {
                onAutoCompletion();
                onStateAutoComplete();
            });
            mediaInterface.setOnErrorListener((mp, what, extra) -> {
                onStateError();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            });
            mediaInterface.setOnBufferingUpdateListener((mp, percent) -> setBufferProgress(percent));
            // getCurrentUrl follows jzDataSource.index, which changeUrl sets.
            mediaInterface.setDataSource(jzDataSource.getCurrentUrl().toString());
            // With no surface yet, surfaceCreated attaches the display later.
            if (holder != null) mediaInterface.setDisplay(holder);
            mediaInterface.prepareAsync();
        } catch (Exception ex) {
            onStateError();
        }
    }

    void releaseMedia() {
        // The progress loop stops before the engine is released, so it never reads a released
        // player.
        removeCallbacks(progressTick);
        if (mediaInterface != null) {
            mediaInterface.release();
            mediaInterface = null;
        }
    }

    /** Plays the URL at index of the source, from position ms. */
    public void changeUrl(int index, long position) {
        // Unlike U, this keeps the current player; only the URL index and the start position
        // change.
        jzDataSource.index = index;
        seekOnPrepared = position;
        onStatePreparing();
        a();
    }

    public long getDuration() {
        try {
            // Zero with no engine or before playback has begun (state below 3); an
            // IllegalStateException from the engine also gives 0.
            return mediaInterface == null || state < 3 ? 0 : mediaInterface.getDuration();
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
        state = 0;
    }

    public void onStatePreparing() {
        state = 1;
    }

    public void onStatePlaying() {
        state = 3;
        // Any queued tick is removed first, so resuming does not run two loops.
        removeCallbacks(progressTick);
        post(progressTick);
    }

    public void onStatePause() {
        state = 5;
    }

    public void onStateAutoComplete() {
        state = 6;
        onProgress(100, getDuration(), getDuration());
    }

    public void onStateError() {
        state = 7;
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
        // Clears current only when current is this player.
        if (current == this) current = null;
    }

    public void resetProgressAndTime() {
        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);
    }

    public void setScreenFullscreen() {
        screen = 1;
    }

    public void setScreenNormal() {
        screen = 0;
    }

    public void setScreenTiny() {
        screen = 2;
    }

    /** Asks before playing on mobile data; the subclass shows the question. */
    public void showWifiDialog() {
    }

    public void onProgress(int progress, long position, long duration) {
        // While a horizontal drag on the picture is seeking, ticks leave the bar alone.
        if (!mChangePosition) progressBar.setProgress(progress);
    }

    public void setBufferProgress(int bufferProgress) {
        // A zero buffer report leaves the secondary bar as it was.
        if (bufferProgress != 0) progressBar.setSecondaryProgress(bufferProgress);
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
        // Only the start button acts, so other clicks, such as those on the surface container, are
        // ignored.
        if (v.getId() != R.id.start) return;
        // Toggles between playing and paused. From normal, complete or error it starts over
        // through U, while preparing (1) does nothing.
        if (state == 3 && mediaInterface != null) {
            mediaInterface.pause();
            onStatePause();
        } else if (state == 5 && mediaInterface != null) {
            mediaInterface.start();
            onStatePlaying();
        } else if (state == 0 || state == 6 || state == 7) {
            U();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops progress updates while the user drags the bar.
        removeCallbacks(progressTick);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mediaInterface != null && (state == 3 || state == 5)) {
            // Progress is a percent of the duration, so 40 on a 200000 ms video seeks to 80000 ms.
            // A paused player stays paused at the new place.
            mediaInterface.seekTo((int) (seekBar.getProgress() * getDuration() / 100));
            // Ticks resume only while playing, after onStartTrackingTouch stopped them.
            if (state == 3) post(progressTick);
        }
    }

    /** A horizontal drag on the picture seeks; a vertical one sets the volume (right half) or brightness (left half). */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() != R.id.surface_container) return false;
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Offsets from the ACTION_DOWN point; on the down event itself they are measured from the
        // previous gesture's point and are not used.
        float dx = event.getX() - downX, dy = event.getY() - downY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                mChangePosition = D = false;
                // Start position of a seek drag, or 0 when nothing is playing or paused.
                downPosition = mediaInterface != null && state >= 3 ? mediaInterface.getCurrentPosition() : 0;
                downVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
                downBrightness = activityBrightness();
                break;
            case MotionEvent.ACTION_MOVE:
                // The direction is chosen once the finger has moved more than 80 px on either
                // axis, and a flag once set stays until the next down. A mostly horizontal move
                // seeks only when playing or paused; otherwise both flags stay false and the check
                // repeats.
                if (!mChangePosition && !D && (Math.abs(dx) > 80 || Math.abs(dy) > 80)) {
                    if (Math.abs(dx) >= Math.abs(dy)) mChangePosition = state == 3 || state == 5;
                    else D = true;
                }
                long duration = getDuration();
                if (mChangePosition) {
                    // A full-width drag moves through the whole duration. With a 1000 px view and
                    // a 600000 ms video, dx 250 adds 150000 ms to the start position, clamped to 0
                    // through the duration.
                    mSeekTimePosition = Math.max(0, Math.min(duration, downPosition + (long) (dx / Math.max(1, getWidth()) * duration)));
                    showProgressDialog(dx, time(mSeekTimePosition), mSeekTimePosition, time(duration), duration);
                } else if (D && downX > getWidth() / 2f) {
                    // Moving up gives a negative dy, which raises the volume, and a drag of a
                    // third of the height spans the whole range. With a height of 900, a maximum
                    // of 15 and dy -90, the change is 4.5, truncated to 4 above downVolume.
                    int volume = Math.max(0, Math.min(maxVolume, downVolume - (int) (dy * 3 * maxVolume / Math.max(1, getHeight()))));
                    audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                    P(maxVolume == 0 ? 0 : volume * 100 / maxVolume);
                } else if (D) {
                    // Brightness on the left half follows the same rule: a third of the height
                    // covers 0 to 1, with a floor of 0.01. With a height of 900, dy -150 raises
                    // 0.5 to 1.0.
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
                // The seek is applied only on release; during the drag only the feedback is shown.
                if (mChangePosition && mediaInterface != null) mediaInterface.seekTo((int) mSeekTimePosition);
                dismissProgressDialog();
                dismissVolumeDialog();
                dismissBrightnessDialog();
                break;
        }
        // Never consumes the event, so the view's own click and seek bar handling still run.
        return false;
    }

    private float activityBrightness() {
        Activity activity = player.VideoUtils.activity(getContext());
        float value = activity == null ? -1 : activity.getWindow().getAttributes().screenBrightness;
        // A negative value means the window follows the system brightness, and 0.5 is used as the
        // start value in that case.
        return value < 0 ? 0.5f : value;
    }

    static String time(long ms) {
        long seconds = ms / 1000;
        // Minutes are not capped at 60, so 3725000 ms gives 62:05.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static void releaseAllVideos() {
        if (current != null) current.q();
        current = null;
    }

    /** Back leaves the given screen of the current player; true when it did. */
    public static boolean backPress(int screen) {
        // The normal screen (0) never matches. Only a current player on the given fullscreen or
        // tiny screen is switched to normal, which here only changes its screen field.
        if (current != null && current.screen == screen && screen != 0) {
            current.setScreenNormal();
            return true;
        }
        return false;
    }

    public static void goOnPlayOnPause() {
        // Pauses only a playing current player, and goOnPlayOnResume restarts only a paused one.
        if (current != null && current.state == 3 && current.mediaInterface != null) {
            current.mediaInterface.pause();
            current.onStatePause();
        }
    }

    public static void goOnPlayOnResume() {
        if (current != null && current.state == 5 && current.mediaInterface != null) {
            current.mediaInterface.start();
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
