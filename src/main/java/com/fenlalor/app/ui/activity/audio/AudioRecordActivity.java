/*
 * Lets the user record a short voice clip, play it back and upload it, or play an existing remote
 * clip whose path comes in the intent. initData picks the record or playback layout from the
 * intent extras and configures RecordManager. Recording runs from startRecord until the stop
 * button or the 15 s chronometer limit. Submit then uploads recordedFile through the presenter,
 * and onUploadSuccess posts a VoiceEvent and closes the screen. The show* methods share the button
 * visibility and the recordState field, while playState and MediaHelper handle playing the remote
 * clip.
 */
package com.fenlalor.app.ui.activity.audio;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioFormat;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.rx.schedule.StringUtils;

import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fenlalor.app.R;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.event.VoiceEvent;
import com.fenlalor.app.utils.AudioStatus;
import com.fenlalor.app.utils.MediaHelper;
import com.fenlalor.app.utils.VoiceUtils;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;

import logging.Logger;

import io.swagger.client.UploadVO;

import java.io.File;
import java.util.Locale;


import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import statusbar.StatusBarUtils;

import permission.Permissions;

public class AudioRecordActivity extends BaseActivity<AudioRecordView, AudioRecordPresenter> implements AudioRecordView, MediaHelper.Listener {

    private final String recordPermission = "android.permission.RECORD_AUDIO";
    private final String storagePermission = "android.permission.WRITE_EXTERNAL_STORAGE";
    private final String[] permissions = {recordPermission, storagePermission};
    /**
     * Integer codes written into recordState by the show* methods; 0 (stateIdle) is the field's
     * default before any of them runs.
     */
    private final int stateFinished = 1;
    private final int stateRecording = 2;
    private final int stateReady = 3;
    private final int statePaused = 4;
    private ImageView startButton, stopButton, previewButton, playPauseButton, closeIcon;
    private LinearLayout redoLayout, submitLayout, playbackLayout;
    private TextView hintText, durationText, submitText, closeButton;
    private Chronometer timer;
    private ImageView playIcon, audioIcon;
    private RelativeLayout recordLayout;
    private View statusBarSpace, genderBackground;

    /**
     * Holds one of the state codes: stateFinished from showRecordingState, stateRecording from
     * showPreviewState, statePaused from showPausedState.
     */
    private int recordState;
    /**
     * Index 0 is shown in the initial state, 1 while recording, 2 after recording stops (preview),
     * 3 while the local preview plays.
     */
    private final String[] hints = {
            "点击录音", "点击结束录音",
            "点击试听",  "点击暂停"
    };
    /**
     * Player for the local preview of recordedFile only; the remote clip in audioPath is played
     * through MediaHelper instead.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Set by the RecordResultListener when the recorder delivers a file and cleared by
     * startRecord; the submit handlers upload only when it is non-null.
     */
    public File recordedFile;
    /**
     * Tells togglePlayback whether the next tap should pause or resume mediaPlayer.
     */
    private boolean isPlaying;
    private final int stateIdle = 0;

    /**
     * A single instance is reused by every initAnim call, so its frames must be added only once.
     */
    private final AnimationDrawable waveAnimation = new AnimationDrawable();
    /**
     * Thirty frames; at 33 ms each, one loop of the wave animation lasts 990 ms.
     */
    private int[] voiceIcons = new int[]{
            R.drawable.icon_voice_big_0,
            R.drawable.icon_voice_big_1,
            R.drawable.icon_voice_big_2,
            R.drawable.icon_voice_big_3,
            R.drawable.icon_voice_big_4,
            R.drawable.icon_voice_big_5,
            R.drawable.icon_voice_big_6,
            R.drawable.icon_voice_big_7,
            R.drawable.icon_voice_big_8,
            R.drawable.icon_voice_big_9,
            R.drawable.icon_voice_big_10,
            R.drawable.icon_voice_big_11,
            R.drawable.icon_voice_big_12,
            R.drawable.icon_voice_big_13,
            R.drawable.icon_voice_big_14,
            R.drawable.icon_voice_big_15,
            R.drawable.icon_voice_big_16,
            R.drawable.icon_voice_big_17,
            R.drawable.icon_voice_big_18,
            R.drawable.icon_voice_big_19,
            R.drawable.icon_voice_big_20,
            R.drawable.icon_voice_big_21,
            R.drawable.icon_voice_big_22,
            R.drawable.icon_voice_big_23,
            R.drawable.icon_voice_big_24,
            R.drawable.icon_voice_big_25,
            R.drawable.icon_voice_big_26,
            R.drawable.icon_voice_big_27,
            R.drawable.icon_voice_big_28,
            R.drawable.icon_voice_big_29,
    };

    @Override
    public AudioRecordPresenter createPresenter() {
        return new AudioRecordPresenter(this);
    }

    /**
     * Layout while the local preview plays: only the play/pause button, redo and submit are
     * visible.
     */
    private void showPausedState() {
        recordState = statePaused;
        startButton.setVisibility(View.GONE);
        previewButton.setVisibility(View.GONE);
        playPauseButton.setVisibility(View.VISIBLE);
        stopButton.setVisibility(View.GONE);
        redoLayout.setVisibility(View.VISIBLE);
        submitLayout.setVisibility(View.VISIBLE);
        hintText.setText(hints[3]);
    }

    /**
     * Layout while the recorder runs: only the stop button is visible, so redo and submit can't be
     * used mid-recording.
     */
    private void showRecordingState() {
        recordState = stateFinished;
        startButton.setVisibility(View.GONE);
        previewButton.setVisibility(View.GONE);
        redoLayout.setVisibility(View.GONE);
        submitLayout.setVisibility(View.GONE);
        playPauseButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.VISIBLE);
        hintText.setText(hints[1]);
    }

    /**
     * Layout after recording stops or playback ends: the preview button, redo and submit are
     * shown.
     */
    private void showPreviewState() {
        recordState = stateRecording;
        startButton.setVisibility(View.GONE);
        previewButton.setVisibility(View.VISIBLE);
        playPauseButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.GONE);
        redoLayout.setVisibility(View.VISIBLE);
        submitLayout.setVisibility(View.VISIBLE);
        hintText.setText(hints[2]);
    }


    /**
     * Any earlier player is released first, so each preview tap starts from a fresh MediaPlayer.
     */
    private void playRecording() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        try {
            // recordedFile must be non-null here; setDataSource reads its absolute path.
            mediaPlayer.setDataSource(recordedFile.getAbsolutePath());
            mediaPlayer.prepare();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                    mediaPlayer.start();
                    isPlaying = true;
                }
            });
        } catch (Exception e) {
            // On failure the player is released and nulled, so togglePlayback's null check makes
            // the play/pause button do nothing.
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            return;
        }
        // When playback reaches the end, releasePlayer frees the player and returns the UI to the
        // preview state.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                releasePlayer();
                isPlaying = false;
            }
        });
        // Keeps the screen awake during playback; releasePlayer clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        playPauseButton.setImageResource(R.drawable.icon_v1_record_audio_pause);
        showPausedState();
    }

    /**
     * Works only while a player exists; flips between pause and start and swaps the button icon to
     * match isPlaying.
     */
    private void togglePlayback() {
        if (mediaPlayer != null) {
            if (isPlaying) {
                mediaPlayer.pause();
                isPlaying = false;
                playPauseButton.setImageResource(R.drawable.icon_v1_record_audio_play);
            } else {
                mediaPlayer.start();
                isPlaying = true;
                playPauseButton.setImageResource(R.drawable.icon_v1_record_audio_pause);
            }
        }
    }


    @Permissions({storagePermission, recordPermission})
    private void startRecord() {
        // Dropping the previous file means submit can't upload an old take until the result
        // listener delivers the new one.
        recordedFile = null;
        RecordManager.getInstance().start();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Resets the chronometer base to now, so both the 15 s tick limit and the "mm:ss" text the
        // stop and upload handlers parse count from zero.
        timer.setBase(SystemClock.elapsedRealtime());
        timer.start();
        showRecordingState();
    }


    /**
     * Order matters: stop and reset before release, then null the field so playRecording and
     * onDestroy don't reuse a released player.
     */
    private void releasePlayer() {
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.release();
        mediaPlayer = null;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        showPreviewState();
    }

    /**
     * Stops capture; the finished file arrives through the result listener registered in initData.
     */
    private void stopRecording() {

        RecordManager.getInstance().stop();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        showPreviewState();
        timer.stop();
    }

    /**
     * Used when a recording is too short: stops the recorder and timer and puts the controls back
     * into the initial "tap to record" state.
     */
    private void resetWithMessage(int type) {
        RecordManager.getInstance().stop();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        timer.stop();
        recordLayout.setVisibility(View.VISIBLE);
        playbackLayout.setVisibility(View.GONE);

        Logger.log("11111111111111111");
        {
            startButton.setVisibility(View.VISIBLE);
            previewButton.setVisibility(View.GONE);
            playPauseButton.setVisibility(View.GONE);
            // Shows "00:00" so the parsed duration reads zero until the next recording resets the
            // base.
            timer.setText("00:00");
            stopButton.setVisibility(View.GONE);
            redoLayout.setVisibility(View.GONE);
            submitLayout.setVisibility(View.GONE);
            hintText.setText(hints[0]);
        }
    }

    @Override
    public void onUploadSuccess(UploadVO uploadVO) {
        // Runs on the UI thread because it reads the chronometer view and then closes the screen.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String timetext = timer.getText().toString();
                // The chronometer text is parsed as "mm:ss"; for example "01:05" gives 1 * 60 + 5
                // = 65 seconds.
                int minute = Integer.parseInt(timetext.split(":")[0]);
                int senconde = Integer.parseInt(timetext.split(":")[1]);


                // Publishes the uploaded URLs and the duration in seconds on the "updataVoice"
                // LiveEventBus channel for other screens to consume.
                LiveEventBus.get("updataVoice").post(new VoiceEvent(uploadVO.getFrontUrl(), uploadVO.getAfterUrl(), uploadVO.getFullUrl(), (long) (minute * 60 + senconde)));
                closeOpration();
            }
        });
    }


    /**
     * Fills the shared AnimationDrawable on first use, attaches it to the given view and starts it
     * looping.
     */
    public final void initAnim(@NonNull ImageView imageView) {

        // The frame-count guard stops repeated calls from appending the 30 frames again to the
        // shared drawable.
        if (waveAnimation.getNumberOfFrames() == 0) for (int drawableId : voiceIcons) {
            Drawable frame = getResources().getDrawable(drawableId);
            waveAnimation.addFrame(frame, 33);
        }
        waveAnimation.setOneShot(false); // Loop indefinitely
        imageView.setImageDrawable(waveAnimation);
        waveAnimation.start();
    }

    /**
     * Path or URL of an existing clip from the intent; when non-empty the screen starts in
     * playback mode.
     */
    public String audioPath;
    /**
     * Read from the "audioPathd" extra and shown in durationText as a raw number.
     */
    private long duration = 0;
    private int gender = 0;
    /**
     * 0 means the remote clip is not playing; otherwise it holds the ordinal of
     * AudioStatus.AUDIO_STATE.PLAYING.
     */
    public int playState = 0;

    @Override
    public void initData() {
        audioPath = getIntent().getStringExtra("audioPath");
        duration = getIntent().getLongExtra("audioPathd", 0);
        gender = getIntent().getIntExtra("gender", 0);

        // With an existing clip the playback card replaces the recorder; gender 1 selects one
        // background drawable and any other value selects the other.
        if (StringUtils.isNotEmpty(audioPath)) {
            recordLayout.setVisibility(View.GONE);
            playbackLayout.setVisibility(View.VISIBLE);
            durationText.setText(duration + "");
            audioIcon.setImageResource(R.drawable.icon_v1_audio);
            playIcon.setImageResource(R.drawable.icon_v1_audio_play);
            if (gender == 1) {
                genderBackground.setBackgroundResource(R.drawable.audio_nan_bg);
            } else {
                genderBackground.setBackgroundResource(R.drawable.audio_nv_bg);
            }
        } else {
            recordLayout.setVisibility(View.VISIBLE);
            playbackLayout.setVisibility(View.GONE);
        }

        // RecordManager is a singleton, so its format, sample rate, encoding and directory are set
        // here before any startRecord call.
        RecordManager.getInstance().init(getApplication(), true);

        RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.MP3);

        // Sample rate and encoding are each applied to the config returned by getRecordConfig() and passed back
        // through changeRecordConfig().
        RecordManager.getInstance().changeRecordConfig(RecordManager.getInstance().getRecordConfig().setSampleRate(16000));
        RecordManager.getInstance().changeRecordConfig(RecordManager.getInstance().getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_8BIT));

        // Recordings go to a "Record" subfolder of the app's external music directory.
        String filePath = getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath();
        filePath = String.format(Locale.getDefault(), "%s/Record/", filePath);
        RecordManager.getInstance().changeRecordDir(filePath);


        // Keeps submitText disabled with a grey background while the recorder is RECORDING, and
        // enables it with the gradient background once the recorder is IDLE.
        RecordManager.getInstance().setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                Logger.log("onStateChange state = " + state);

                if (state == RecordHelper.RecordState.RECORDING) {
                    submitText.setBackgroundResource(R.drawable.radius_6_bg_ccc);
                    submitText.setClickable(false);
                }else if (state == RecordHelper.RecordState.IDLE){
                    submitText.setClickable(true);
                    submitText.setBackgroundResource(R.drawable.radius_6_bg_gradient);
                }else{
                    // Any other recorder state only logs and leaves submitText as it is.
                    Logger.log("可能没开始");

                }
            }
            @Override
            public void onError(String error) {
                Logger.log("onError error = " + error);
            }
        });
        RecordManager.getInstance().setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File file) {
                Logger.log("file path = " + file.getAbsolutePath());
                // This is the only place recordedFile gets a non-null value, and it links the
                // recording to the submit handlers.
                recordedFile = file;
            }
        });

    }

    @Override
    public void onReset() {

    }

    @Override
    public void start() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_audio_1v_layout;
    }


    /**
     * Resets the remote clip's icons and marks it stopped; MediaHelper calls this through the
     * Listener interface, and the activity calls it too.
     */
    @Override
    public void onAudioComplete() {
        audioIcon.setImageResource(R.drawable.icon_v1_audio);
        playIcon.setImageResource(R.drawable.icon_v1_audio_play);
        playState = 0;
    }

    /**
     * On each progress update from MediaHelper, shows the pause icon and makes sure the wave
     * animation is running.
     */
    @Override
    public void onAudioUpdate(int update) {
        playIcon.setImageResource(R.drawable.icon_v1_list_pause);
        initAnim(audioIcon);
    }

    /**
     * Releases everything this screen owns: the URL-check subscription, the local preview player
     * and MediaHelper playback.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playState != 0) {
            onAudioComplete();
        }
        // Disposing the URL-check subscription stops its callbacks from touching views after the
        // activity is gone.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        MediaHelper.pauseMediaPlayer();
        onAudioComplete();
    }


    /**
     * Binds the views and sets up the initial "tap to record" state before initData and initEvent
     * use them.
     */
    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        startButton = findViewById(R.id.start_button);
        stopButton = findViewById(R.id.stop_button);
        previewButton = findViewById(R.id.preview_button);
        playPauseButton = findViewById(R.id.play_pause_button);
        redoLayout = findViewById(R.id.redo_layout);
        submitLayout = findViewById(R.id.submit_layout);
        hintText = findViewById(R.id.hint_text_view);
        timer = findViewById(R.id.timer);
        recordLayout = findViewById(R.id.record_layout);
        playbackLayout = findViewById(R.id.playback_layout);
        submitText = findViewById(R.id.btnSubmit1);
        durationText = findViewById(R.id.duration_text_view);
        closeButton = findViewById(R.id.close_button);

        genderBackground = findViewById(R.id.gender_background);

        playIcon = findViewById(R.id.playIcon);
        audioIcon = findViewById(R.id.audioIcon);

        closeIcon = findViewById(R.id.iv_close);

        statusBarSpace = findViewById(R.id.status_bar_space);
        // Sizes the spacer to the status bar height so the content starts below it.
        statusBarSpace.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);

        {
            startButton.setVisibility(View.VISIBLE);
            previewButton.setVisibility(View.GONE);
            playPauseButton.setVisibility(View.GONE);
            stopButton.setVisibility(View.GONE);
            redoLayout.setVisibility(View.GONE);
            submitLayout.setVisibility(View.GONE);
            hintText.setText(hints[0]);
            // submitText starts hidden and disabled; the record state listener enables it when the
            // recorder reports IDLE.
            submitText.setVisibility(View.GONE);
            submitText.setBackgroundResource(R.drawable.radius_6_bg_ccc);
            submitText.setClickable(false);
        }

    }


    /**
     * Subscription of the latest URL check; kept so onDestroy can dispose it.
     */
    public Disposable mDisposable = null;


    @Override
    public void initEvent() {
        // Tapping the clip card toggles playback of the remote audioPath; it does nothing when no
        // path was passed in.
        genderBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isEmpty(audioPath)) {
                    return;
                }
                // A second tap while playing stops playback and resets the icons instead of
                // starting again.
                if (playState != 0) {
                    MediaHelper.pauseMediaPlayer();
                    onAudioComplete();
                    return;
                }

                // playState is set before the network check, so a quick second tap is treated as a
                // stop.
                playState = AudioStatus.AUDIO_STATE.PLAYING.ordinal();

                // Checks the clip URL before playing; only an HTTP 200 result starts MediaHelper
                // with this activity as its listener.
                VoiceUtils.getUrlConnectionState(audioPath)
                        .subscribe(new Observer<Integer>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                mDisposable = d;
                            }

                            @Override
                            public void onNext(@NonNull Integer state) {
                                if (state == 200) {
                                    //链接正常
                                    try {
                                        MediaHelper.startAndPlayMediaPlayer(audioPath, AudioRecordActivity.this);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        onAudioComplete();
                                        showMessage("此音频文件已损坏");
                                    }

                                } else {
                                    // Any other status code stops playback, resets the icons and
                                    // shows the damaged-file message.
                                    MediaHelper.pauseMediaPlayer();
                                    onAudioComplete();
                                    showMessage("此音频文件已损坏");
                                }
                            }

                            // A failed check resets the icons the same way, so playState returns
                            // to 0.
                            @Override
                            public void onError(@NonNull Throwable e) {
                                onAudioComplete();
                                showMessage("此音频文件已损坏");
                            }

                            @Override
                            public void onComplete() {
                            }
                        });


            }
        });
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayback();
            }
        });
        // Redo only switches the views back to the initial recording controls and zeroes the timer
        // text; recordedFile stays set until the next startRecord clears it.
        redoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    recordLayout.setVisibility(View.VISIBLE);
                    playbackLayout.setVisibility(View.GONE);

                    Logger.log("11111111111111111");
                    {
                        startButton.setVisibility(View.VISIBLE);
                        previewButton.setVisibility(View.GONE);
                        playPauseButton.setVisibility(View.GONE);
                        timer.setText("00:00");
                        stopButton.setVisibility(View.GONE);
                        redoLayout.setVisibility(View.GONE);
                        submitLayout.setVisibility(View.GONE);
                        hintText.setText(hints[0]);
                    }
                }
            }
        });


        // Stops the remote clip if it is playing and switches the screen to the recording
        // controls.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playState != 0) {
                    MediaHelper.pauseMediaPlayer();
                    onAudioComplete();
                }

                recordLayout.setVisibility(View.VISIBLE);
                playbackLayout.setVisibility(View.GONE);

            }
        });
        // Enforces the recording limit on each tick; for example, with the base set at
        // startRecord, the first tick at or after 15000 ms stops the timer and recorder and shows
        // the preview controls.
        timer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                long elapsedMillis = SystemClock.elapsedRealtime() - chronometer.getBase();
                if (elapsedMillis >= 15000) { // 15 seconds
                    timer.stop();
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    showPreviewState();
                    RecordManager.getInstance().stop();
                }
            }
        });
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeOpration();
            }
        });
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRecord();
            }
        });

        // Recordings under 3 seconds are thrown away: "00:02" parses to 0 * 60 + 2 = 2 and resets
        // the screen, while "00:05" gives 5 and stops normally.
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String timetext = timer.getText().toString();
                int minute = Integer.parseInt(timetext.split(":")[0]);
                int senconde = Integer.parseInt(timetext.split(":")[1]);
                int allsecond = minute * 60 + senconde;
                if (allsecond < 3) {
                    showMessage("录音时间太短");
                    resetWithMessage(1);

                    return;
                }
                stopRecording();
            }
        });
        previewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playRecording();
            }
        });
        // Submit has three outcomes: with no file yet it stops an ongoing recording, or closes the
        // screen if nothing is recording; with a file it uploads through the presenter, which
        // reports back via onUploadSuccess.
        submitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recordedFile == null) {
                    if (RecordManager.getInstance().getState()== RecordHelper.RecordState.RECORDING){
                        stopRecording();
                    }else{
                        closeOpration();
                    }

                } else {
                    getPresenter().uploadAudio(recordedFile);
                }
            }
        });
        // Same three outcomes as submitLayout for the separate submit text button, which the
        // record state listener enables or disables.
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recordedFile == null) {

                    if (RecordManager.getInstance().getState()== RecordHelper.RecordState.RECORDING){
                        stopRecording();
                    }else{
                        closeOpration();
                    }

                } else {
                    getPresenter().uploadAudio(recordedFile);
                }
            }
        });


    }


}
