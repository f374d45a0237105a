/*
 * Plays the video at the "path" extra in a VideoView with custom pause and play buttons, a seek
 * bar, time labels and a download button; getDef is the launcher. initData wires the listeners and
 * sets the path, and onPrepared hides the loading overlay, shows the duration and calls play. play
 * starts a 100 ms handler loop that refreshes the seek bar and current-time label while the video
 * plays. Buffering events toggle the overlay, and onPause stops playback and the loop. A download
 * needs write-storage permission, and the finished file is passed to SerFileTool.saveVideo.
 */
package com.soltazo.service_sdk.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.soltazo.service_sdk.R;
import com.soltazo.service_sdk.utils.SerAndroidDownloadManager;
import com.soltazo.service_sdk.utils.SerAndroidDownloadManagerListener;
import com.soltazo.service_sdk.utils.SerFileTool;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

/**
 * 播放视频
 */
public class SerVideoActivity extends BaseActivity {

    VideoView videoView;
    ImageView buttonStop;
    ImageView buttonStart;
    TextView textViewCurrentPosition;
    TextView textViewTime;
    SeekBar seekBar;
    RelativeLayout rlControl;
    ImageView ivClose;
    ProgressBar progressBar1;
    TextView tipTextView;
    LinearLayout dialogLoadingView;
    TextView tvDown;

    /**
     * A new download manager is created on every download tap that has permission.
     */
    SerAndroidDownloadManager manager;

    public static void getDef(Context context, String path) {
        Intent intent = new Intent();
        intent.setClass(context, SerVideoActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }


    private Handler handler = new Handler();
    /**
     * Reschedules itself every 100 ms whether or not the video is playing. It stops only when
     * handler.removeCallbacks is called, and it updates the views only while playing.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (videoView.isPlaying()) {
                int current = videoView.getCurrentPosition();
                Log.e("====>>>runnable", "run: " + current);
                seekBar.setProgress(current);//更新进度条
                textViewCurrentPosition.setText(time(videoView.getCurrentPosition()));
            }
            handler.postDelayed(runnable, 100);//延时100毫秒
        }
    };

    private void play() {
        buttonStop.setVisibility(View.VISIBLE);//显示暂停按钮
        buttonStart.setVisibility(View.GONE);//隐藏播放按钮
        handler.postDelayed(runnable, 100);
        videoView.start();
        // The seek bar's maximum is the duration in milliseconds, so progress values and seekTo
        // positions share units.
        seekBar.setMax(videoView.getDuration());//设置进度条长度
        boolean b = videoView.isPlaying();
        Log.e("====>>>play", "run: " + b);
    }

    /**
     * 暂停
     */
    private void stop() {
        buttonStop.setVisibility(View.GONE);
        buttonStart.setVisibility(View.VISIBLE);
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        Log.e("====>>>stop", "run: ");
    }

    /**
     * 开始
     */
    private void start() {
        buttonStop.setVisibility(View.VISIBLE);//显示暂停按钮
        buttonStart.setVisibility(View.GONE);//隐藏播放按钮
        // Resumes from the seek bar position. With a duration of 60000 and progress 59700, the gap
        // of 300 is under 500, so playback restarts from 0; this is how a replay after completion
        // starts over.
        int current = seekBar.getProgress();
        if (videoView.getDuration() - current < 500) {
            current = 0;
        }
        videoView.seekTo(current);
        videoView.start();
        // Removing before posting keeps repeated play taps from stacking several update loops.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 100);
    }

    /**
     * 不足两位时补0
     */
    private String changeString(long value) {
        StringBuilder builder;
        String prefix;
        if (value >= 0 && value < 10) {
            builder = new StringBuilder();
            prefix = "0";
        } else {
            builder = new StringBuilder();
            prefix = "";
        }
        return builder.append(prefix).append(value).toString();
    }

    /**
     * 毫秒转为 分:秒
     */
    private String transformationDate(int millis) {
        int totalSeconds = millis / 1000;
        int hours = totalSeconds / 3600;
        int rest = totalSeconds % 3600;
        int minutes = rest / 60;
        int seconds = rest % 60;
        return changeString(minutes) + ":" + changeString(seconds);
    }

    /**
     * 进度条变化监听
     */
    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int position, boolean b) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        // The seek is applied only while playing. When paused, the new progress is picked up later
        // by start, which seeks to it.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int position = seekBar.getProgress();
            if (videoView.isPlaying()) {
                videoView.seekTo(position + 1);
            }
            Log.e("====>>>seekBar", "run: " + videoView.getBufferPercentage() + "%");
        }
    };

    /**
     * Minutes wrap each hour because of "mm:ss": 3725000 ms shows "02:05". Formatting goes through
     * a Calendar, formatted in UTC so the device time zone does not shift the value.
     */
    protected String time(long time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");//日期格式
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);//设置毫秒值
        return dateFormat.format(calendar.getTime());
    }

    @Override
    public int getLayout() {
        return R.layout.ser_activity_video;
    }

    @Override
    public void initView() {
        videoView = (VideoView) findViewById(R.id.videoView);
        buttonStop = (ImageView) findViewById(R.id.buttonStop);
        buttonStart = (ImageView) findViewById(R.id.buttonStart);
        textViewCurrentPosition = (TextView) findViewById(R.id.textViewCurrentPosition);
        textViewTime = (TextView) findViewById(R.id.textViewTime);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        rlControl = (RelativeLayout) findViewById(R.id.rl_control);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        progressBar1 = findViewById(R.id.progressBar1);
        tipTextView = findViewById(R.id.tipTextView);
        dialogLoadingView = (LinearLayout) findViewById(R.id.dialog_loading_view);
        tvDown = findViewById(R.id.tv_down);

    }

    @Override
    public void initData() {

        //暂停
        buttonStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stop();
            }
        });
        //开始
        buttonStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });

        //关闭
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                }
                if (handler != null) {
                    handler.removeCallbacks(runnable);//移除回调
                }
                finish();
            }
        });
        // The loading overlay stays visible until onPrepared hides it.
        dialogLoadingView.setVisibility(View.VISIBLE);
        tipTextView.setText("努力加载中...");
        // The same path feeds both playback and the download manager, and the download listener
        // captures it.
        String path = getIntent().getStringExtra("path");

        //下载
        tvDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download starts only when write permission is already granted; otherwise
                // this tap only requests it, with request code 1. Below Android 6.0, the
                // permission is granted at install time.
                if (ContextCompat.checkSelfPermission(SerVideoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager
                        .PERMISSION_GRANTED) {
                    // 没有权限。
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // 申请权限
                        ActivityCompat.requestPermissions(SerVideoActivity.this, new String[]{Manifest.permission
                                .WRITE_EXTERNAL_STORAGE}, 1);
                    }

                } else {
                    // 有权限做如何事。
                    manager = new SerAndroidDownloadManager(SerVideoActivity.this, path);
                    Toast.makeText(SerVideoActivity.this, "文件开始下载...", Toast.LENGTH_SHORT).show();
                    manager.download();
                    manager.setListener(new SerAndroidDownloadManagerListener() {
                        @Override
                        public void onPrepare() {


                        }

                        @Override
                        public void onSuccess(String path) {
                            Toast.makeText(SerVideoActivity.this, "下载成功", Toast.LENGTH_SHORT).show();
                            File file = new File(path);
                            SerFileTool.saveVideo(SerVideoActivity.this, file);
                        }

                        @Override
                        public void onFailed(Throwable e) {
                            Toast.makeText(SerVideoActivity.this, "下载失败,请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
        });
        // Replaces the close listener set above, so a close tap only finishes. Pausing and
        // removing the update loop then happen in onPause and onDestroy.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        videoView.setVideoPath(path);
        //准备播放
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                dialogLoadingView.setVisibility(View.GONE);
                textViewTime.setText(time(videoView.getDuration()));
                play();
            }
        });
        //监听卡顿
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                // Only buffering start and end are handled. Returning true marks every info event
                // as handled.
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        int current = videoView.getCurrentPosition();
                        tipTextView.setText("努力缓冲中...");
                        dialogLoadingView.setVisibility(View.VISIBLE);
                        Log.e("====>>>卡炖了", "run: " + videoView.getBufferPercentage());
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        dialogLoadingView.setVisibility(View.GONE);
                        Log.e("====>>>卡炖结束了", "run: " + videoView.getBufferPercentage());
                        break;
                }
                return true;
            }
        });
        //监听视频播放完毕
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // On completion the current-time label shows the full duration and the play button
                // reappears. start then restarts from 0 if the seek bar is within 500 ms of the
                // end.
                textViewCurrentPosition.setText(time(videoView.getDuration()));
                buttonStop.setVisibility(View.GONE);//隐藏暂停按钮
                buttonStart.setVisibility(View.VISIBLE);//显示播放按钮
                boolean b = videoView.isPlaying();
                Log.e("====>>>播放完毕", "run: " + b);
            }
        });
        //播放出问题监听
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                Toast.makeText(SerVideoActivity.this, "播放出错", Toast.LENGTH_SHORT).show();
                // Returning false tells MediaPlayer the error was not handled, so the completion
                // listener is called next.
                return false;
            }
        });
        seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }

    /**
     * Grabs a frame from the given URL or path. It returns null when setDataSource rejects the
     * source with IllegalArgumentException, and the retriever is released in every case.
     */
    public Bitmap getNetVideoBitmap(String videoUrl) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoUrl, new HashMap<String, String>());
            // 获得第一帧图片
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            try { retriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); } // release() throws IOException on the SDK this builds against
        }
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        if (handler != null) {
            handler.removeCallbacks(runnable);//移除回调
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // stop swaps the buttons and pauses, and the update loop is removed so it does not run
        // while the activity is in the background.
        stop();
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        if (handler != null) {
            handler.removeCallbacks(runnable);//移除回调
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Nothing resumes playback here, so after returning the user has to tap play.
        super.onResume();
    }

}
