/*
 * Extends the Jzvd video player with its own layout, centred volume, brightness and seek dialogs,
 * a battery and clock readout, and a switch between a card-sized and a parent-filling container.
 * Each onStateX override picks one of the show methods, and each show method passes seven
 * visibility values to setControlVisibility and usually refreshes the centre icon through
 * updateStateIcon. Touches and seek-bar drags start or cancel one static 2.5 second Timer, whose
 * task posts hideControlsLater back to the view. onClick resizes containerLayout between
 * smallWidth by smallHeight and MATCH_PARENT, then calls setScreenNormal or setScreenFullscreen
 * and informs the FullscreenListener.
 */
package com.fenlalor.community.ui.activity.video;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.qcloud.tim.uikit.R;
import com.fenlalor.jiaozivideoplayer.Jzvd;

import player.VideoSource;
import player.VideoUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class PlayerView extends Jzvd {
    /**
     * Thin bar kept in step with playback and buffering by onProgress and setBufferProgress;
     * hideControlsLater makes it visible when the other controls hide, except when screen is 2.
     */
    public ProgressBar bottomProgress;
    public ImageView fullscreenButton;

    /**
     * Hidden by setScreenNormal and shown by setScreenFullscreen; a click on it runs the enlarge
     * branch of onClick, which resizes the container back to card size when screen is 1.
     */
    public ImageView enlargeButton;

    public TextView titleText;
    public RelativeLayout containerLayout;
    public ImageView startButton;

    // 卡片模式下用于创建控件的大小
    public int smallWidth;

    /**
     * Starts at 213 dp from the constructors; setLayoutSize recomputes it from the video's aspect
     * ratio.
     */
    public int smallHeight;

    public LinearLayout bottomLayout;
    public ProgressBar loadingBar;

    /**
     * updateStateIcon shows this only when state is 6 and hides it with GONE in every other
     * branch.
     */
    public TextView replayText;

    /**
     * The click is handled by the tv_retry branch of onClick, which repeats the URL and network
     * checks before preparing again.
     */
    public TextView retryButton;

    /**
     * Its drawable is chosen from batteryLevel by updateBatteryIcon.
     */
    public ImageView batteryIcon;
    public TextView clockText;

    /**
     * Set only by setLayoutSize. A value of 1 adds the 178 dp top margin there and makes
     * setScreenNormal show fullscreenButton; any other value hides it.
     */
    public int screenMode;

    /**
     * Static, so every PlayerView shares the last reading. Until the first battery broadcast
     * arrives, 70 selects ic_battery_4.
     */
    public static int batteryLevel = 70;

    /**
     * Set through setMyFullListener; may stay null, and onClick checks for null before each call.
     */
    public FullscreenListener fullscreenListener;

    /**
     * Registered by updateClock for ACTION_BATTERY_CHANGED, and it unregisters itself after
     * handling one broadcast, so each registration yields a single reading.
     */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                int level = intent.getIntExtra("level", 0);
                int scale = intent.getIntExtra("scale", 100);
                // Converts the raw level to a percentage of scale, using integer division. For
                // example, level 45 with scale 100 gives 45, and updateBatteryIcon then picks
                // ic_battery_3.
                batteryLevel = level * 100 / scale;
                updateBatteryIcon();

                // Failures from unregistering are caught and printed, so a failed unregister does
                // not stop the icon update that has already run.
                try {
                    PlayerView.this.getContext().unregisterReceiver(batteryReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    };

    /**
     * Both constructors give the card a default size of 375 by 213 dp, converted to pixels, before
     * any setLayoutSize call.
     */
    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        smallWidth = AutoSizeUtils.dp2px(context, 375);
        smallHeight = AutoSizeUtils.dp2px(context, 213);
    }

    public PlayerView(Context context) {
        super(context);
        smallWidth = AutoSizeUtils.dp2px(context, 375);
        smallHeight = AutoSizeUtils.dp2px(context, 213);
    }

    /**
     * Volume dialog views, built on the first P call and reused for every later one.
     */
    public TextView volumeText;
    public ProgressBar volumeProgress;
    public Dialog volumeDialog;
    @Override
    public void P(int progress) {
        super.P(progress);
        // The dialog and its views are inflated only once. Later calls reuse them and only show
        // the dialog again if it was dismissed.
        if (volumeDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(R.layout.jz_dialog_volume, null);
            volumeText = (TextView) localView.findViewById(R.id.tv_volume);
            volumeProgress = (ProgressBar) localView.findViewById(R.id.volume_progressbar);
            volumeDialog = createCenterDialog(localView);
        }

        if (!volumeDialog.isShowing()) {
            volumeDialog.show();
        }

        // Clamps progress to the 0 to 100 range, so a value of 130 is shown as 100% and -5 as 0%.
        if (progress > 100) {
            progress = 100;
        } else if (progress < 0) {
            progress = 0;
        }


        volumeText.setText(progress + "%");
        volumeProgress.setProgress(progress);

        // Reapplies the control layout for the current state, but only while bottomContainer is visible.
        refreshControls();
    }

    /**
     * Builds the shared style of centred dialog used by the volume, brightness and seek overlays,
     * sized to wrap its content.
     */
    public Dialog createCenterDialog(View view) {
        Dialog dialog = new Dialog(getContext(), R.style.jz_vertical_progress_dialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // With these flags the dialog window takes no focus and no touch events, so the finger
        // that is moving keeps reaching the player beneath while the overlay is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        localLayoutParams.gravity = Gravity.CENTER;
        window.setAttributes(localLayoutParams);
        return dialog;
    }


    /**
     * Brightness dialog views, built on the first R call and reused afterwards.
     */
    public TextView brightnessText;
    public ProgressBar brightnessProgress;
    public Dialog brightnessDialog;
    public ImageView brightnessIcon;
    @Override
    public void R(float percent, int brightnessPercent) {
        super.R(percent, brightnessPercent);
        if (brightnessDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(R.layout.jz_dialog_brightness, null);
            brightnessIcon = (ImageView) localView.findViewById(R.id.brightness_icon);
            brightnessText = (TextView) localView.findViewById(R.id.tv_brightness);
            brightnessProgress = (ProgressBar) localView.findViewById(R.id.brightness_progressbar);
            brightnessDialog = createCenterDialog(localView);
        }

        if (!brightnessDialog.isShowing()) {
            brightnessDialog.show();
        }

        // The icon is chosen before clamping, so any value of 0 or below shows the auto-brightness
        // icon. For example, -1 gives the auto icon and the text 0%.
        if (brightnessPercent <= 0) {
            brightnessIcon.setBackgroundResource(R.drawable.ic_jz_dialog_brightness_auto_white_36dp);
        } else {
            brightnessIcon.setBackgroundResource(R.drawable.ic_jz_dialog_brightness_white_36dp);
        }
        if (brightnessPercent > 100) {
            brightnessPercent = 100;
        } else if (brightnessPercent < 0) {
            brightnessPercent = 0;
        }
        brightnessText.setText(brightnessPercent + "%");
        brightnessProgress.setProgress(brightnessPercent);

        refreshControls();
    }

    @Override
    public void dismissBrightnessDialog() {
        super.dismissBrightnessDialog();
        if (brightnessDialog != null) {
            brightnessDialog.dismiss();
        }
    }

    /**
     * Seek dialog views, built on the first showProgressDialog call and reused afterwards.
     */
    public TextView seekTimeText;
    public TextView seekDurationText;
    public ProgressBar seekProgress;
    public ImageView seekDirectionIcon;
    public Dialog progressDialog;

    @Override
    public void showProgressDialog(float percent, String seekTime, long seekPosition, String seekTimePosition, long totalTimeDuration) {
        super.showProgressDialog(percent, seekTime, seekPosition, seekTimePosition, totalTimeDuration);
        if (progressDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(R.layout.jz_dialog_progress, null);
            seekProgress = (ProgressBar) localView.findViewById(R.id.duration_progressbar);
            seekTimeText = (TextView) localView.findViewById(R.id.tv_current);
            seekDurationText = (TextView) localView.findViewById(R.id.tv_duration);
            seekDirectionIcon = (ImageView) localView.findViewById(R.id.duration_image_tip);
            progressDialog = createCenterDialog(localView);
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        seekTimeText.setText(seekTime);
        seekDurationText.setText(" / " + seekTimePosition);
        // A duration of 0 or less gives a bar of 0, which avoids dividing by zero. Otherwise,
        // seekPosition 30000 of 120000 gives 25.
        seekProgress.setProgress(totalTimeDuration <= 0 ? 0 : (int) (seekPosition * 100 / totalTimeDuration));

        // Only a positive percent shows the forward icon; 0 and negative values both show the
        // backward icon.
        if (percent > 0) {
            seekDirectionIcon.setBackgroundResource(R.drawable.ic_jz_forward_icon_white);
        } else {
            seekDirectionIcon.setBackgroundResource(R.drawable.ic_jz_backward_icon_white);
        }

        refreshControls();
    }

    @Override
    public void dismissProgressDialog() {
        // The null check covers a dismiss request that arrives before the first showProgressDialog
        // has built the dialog; the volume and brightness dismissals guard the same way.
        super.dismissProgressDialog();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void dismissVolumeDialog() {
        super.dismissVolumeDialog();
        if (volumeDialog != null) {
            volumeDialog.dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        // Jzvd inflates this layout, so each id looked up in init must exist in it.
        return R.layout.my_layout_jz;
    }

    @Override
    public void init(Context context) {
        // super.init runs first so that the layout is inflated and the inherited containers exist
        // before these lookups. The title id comes from a different R class than the others.
        super.init(context);
        bottomProgress = (ProgressBar) findViewById(R.id.bottom_progress);
        fullscreenButton = (ImageView) findViewById(R.id.fullscreen);
        titleText = (TextView) findViewById(com.fenlalor.net.R.id.title);
        enlargeButton = (ImageView) findViewById(R.id.enlarge);

        containerLayout = (RelativeLayout) findViewById(R.id.rl_container);
        startButton = (ImageView) findViewById(R.id.start);
        loadingBar = (ProgressBar) findViewById(R.id.loading);
        batteryIcon = (ImageView) findViewById(R.id.iv_battery);
        clockText = (TextView) findViewById(R.id.tv_clock);
        replayText = (TextView) findViewById(R.id.tv_replay);
        retryButton = (TextView) findViewById(R.id.tv_retry);
        bottomLayout = (LinearLayout) findViewById(R.id.rl_bottom);

        // These four views send their clicks to this view's onClick, which tells them apart by id.
        startButton.setOnClickListener(this);
        enlargeButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
    }

    // 显示播放控制
    public void showPlayingControls() {
        // Only screen 0 or 1 is handled; any other value leaves visibility unchanged.
        switch (screen) {
            case 0:
                setControlVisibility(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStateIcon();
                break;
            case 1:
                setControlVisibility(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStateIcon();
                break;
        }
    }

    /**
     * Unlike showPlayingControls, this hides startButton and shows bottomLayout. topContainer
     * stays hidden when screen is 0 and is shown when screen is 1.
     */
    public void showBottomBarOnly() {
        switch (screen) {
            case 0:
                setControlVisibility(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
                updateStateIcon();
                break;
            case 1:
                setControlVisibility(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
                updateStateIcon();
                break;
        }
    }

    /**
     * Produces the same visibility set as showPlayingControls for both screens.
     */
    public void showPreparedControls() {
        switch (screen) {
            case 0:
                setControlVisibility(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStateIcon();
                break;
            case 1:
                setControlVisibility(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);

                updateStateIcon();
                break;
        }
    }

    /**
     * Leaves only bottomProgress visible and, unlike most show methods, does not call
     * updateStateIcon.
     */
    public void showPausedBottomProgress() {
        switch (screen) {
            case 0:
                setControlVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
                break;
            case 1:
                setControlVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
                break;
        }
    }

    /**
     * Shows topContainer, bottomContainer and m, and hides the loading bar, startButton,
     * bottomProgress and bottomLayout, the same for screens 0 and 1.
     */
    public void showTopControls() {
        switch (screen) {
            case 0:
                setControlVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStateIcon();
                break;
            case 1:
                setControlVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStateIcon();
                break;
        }
    }

    //  隐藏播放控制
    public void showPausedControls() {
        // Same visibility set as showPausedBottomProgress; the icon is not refreshed.
        switch (screen) {
            case 0:
                setControlVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
                break;
            case 1:
                setControlVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
                break;
        }
    }

    public void showFullControls() {
        // Unlike the other show methods, this one differs by screen: screen 0 leaves only the bottom
        // progress visible, while screen 1 shows topContainer, bottomContainer and m.
        switch (screen) {
            case 0:
                setControlVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
                updateStateIcon();
                break;
            case 1:
                setControlVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStateIcon();
                break;
        }
    }

    // LOADING控制
    public void showLoadingControls() {
        // Screens 0 and 1 share one case: the loading bar and startButton show, and everything
        // else is hidden.
        switch (screen) {
            case 0:
            case 1:
                setControlVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStateIcon();
                break;
        }
    }

    // 设置控制的显示与隐藏
    public void setControlVisibility(int sVisibility, int tVisibility, int mVisibility,
                                     int loadingVisibility, int startVisibility, int bottomProgressVisibility,
                                     int bottomLayoutVisibility) {
        // The arguments map in order onto topContainer, bottomContainer, m, loadingBar,
        // startButton, bottomProgress and bottomLayout, so a show method's seventh value controls
        // bottomLayout.
        topContainer.setVisibility(sVisibility);
        bottomContainer.setVisibility(tVisibility);
        m.setVisibility(mVisibility);
        loadingBar.setVisibility(loadingVisibility);
        startButton.setVisibility(startVisibility);
        bottomProgress.setVisibility(bottomProgressVisibility);
        bottomLayout.setVisibility(bottomLayoutVisibility);
    }

    /**
     * Changes the existing LayoutParams objects of m and loadingBar in place, making both views
     * size by size pixels.
     */
    public void setIconSize(int size) {
        ViewGroup.LayoutParams layoutParams = m.getLayoutParams();
        layoutParams.height = size;
        layoutParams.width = size;

        ViewGroup.LayoutParams loadingLayoutParams = loadingBar.getLayoutParams();
        loadingLayoutParams.height = size;
        loadingLayoutParams.width = size;
    }

    @Override
    public void showWifiDialog() {
        // The positive button plays on the mobile network through confirmMobilePlay, and the
        // negative button goes to cancelMobilePlay.
        super.showWifiDialog();
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setMessage(getResources().getString(R.string.tips_not_wifi));
        dialog.setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm), (dialog1, which) -> confirmMobilePlay(dialog1, which));

        dialog.setNegativeButton(getResources().getString(R.string.tips_not_wifi_cancel),
                (dialog12, which) -> cancelMobilePlay(dialog12, which));

        // Dismissing with back or an outside tap only closes the dialog and starts nothing.
        dialog.setOnCancelListener(DialogInterface::dismiss);
        dialog.create().show();
    }

    /**
     * Closes the dialog and then calls U(); the onClick branches use the same U() call to start
     * from state 0.
     */
    private void confirmMobilePlay(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        U();
        // After this, the !Jzvd.WIFI_TIP_DIALOG_SHOWED checks in onClick let later start and retry clicks go ahead
        // without asking again.
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
    }

    /**
     * Closes the dialog and calls g(), the same call the restart branch of onClick makes. The
     * Wi-Fi flag stays unset, so the prompt appears again next time.
     */
    private void cancelMobilePlay(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        g();
    }

    // 非空闲、出错和播放完成状态下隐藏控制
    public void hideControlsLater() {
        // States 0, 7 and 6 are excluded, so controls stay as they are in those states even when
        // the hide timer fires.
        if (state != 0
                && state != 7
                && state != 6) {
            // HideControlsTask runs on the Timer's background thread, so the view changes are
            // posted to run on the view's own thread.
            post(() -> {
                topContainer.setVisibility(View.INVISIBLE);
                bottomContainer.setVisibility(View.INVISIBLE);
                m.setVisibility(View.INVISIBLE);
                if (screen != 2) {
                    bottomProgress.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * The task of the most recent startHideTimer call, kept so cancelHideTimer can cancel it.
     */
    public HideControlsTask hideTask;

    // 开始显示计时器
    public void startHideTimer() {
        // Cancels any earlier timer first, so only the latest touch counts and the controls hide
        // 2500 ms after the last interaction. A new Timer is created each time because a cancelled
        // Timer cannot schedule again.
        cancelHideTimer();
        controlsTimer = new Timer();
        hideTask = new HideControlsTask();
        controlsTimer.schedule(hideTask, 2500);
    }

    // 取消控制显示隐藏记时器
    @Override
    public void q() {
        // After the superclass work, the pending auto-hide is dropped as well.
        super.q();
        cancelHideTimer();
    }

    /**
     * Static, so all PlayerView instances share one timer; starting the timer on one view cancels
     * a pending hide on another.
     */
    public static Timer controlsTimer;
    /**
     * Each run calls hideControlsLater, which applies its own state checks and posts the
     * visibility changes.
     */
    public class HideControlsTask extends TimerTask {
        @Override
        public void run() {
            hideControlsLater();
        }
    }

    // 取消当前控制显示隐藏记时器
    public void cancelHideTimer() {
        // Both the shared Timer and this view's task are cancelled; either may be null before the
        // first startHideTimer call.
        if (controlsTimer != null) {
            controlsTimer.cancel();
        }
        if (hideTask != null) {
            hideTask.cancel();
        }
    }

    /**
     * States other than 3, 7 and 6 show the start icon without changing m's visibility.
     */
    public void updateStateIcon() {
        // When state is 3, m is hidden for screen 0 and shown for screen 1; any other screen keeps its current
        // visibility.
        if (state == 3) {
            if (screen == 0) {
                m.setVisibility(View.GONE);
            } else if (screen == 1) {
                m.setVisibility(View.VISIBLE);
            }
            m.setImageResource(R.drawable.ic_jz_pause_white);
            replayText.setVisibility(View.GONE);
        } else if (state == 7) {
            m.setVisibility(View.INVISIBLE);
            replayText.setVisibility(View.GONE);
        } else if (state == 6) {
            m.setVisibility(View.VISIBLE);
            m.setImageResource(R.drawable.ic_jz_replay_white);
            replayText.setVisibility(View.VISIBLE);
        } else {
            m.setImageResource(R.drawable.ic_jz_start);
            replayText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAutoCompletion() {
        // Stops a pending auto-hide so the completion controls stay on screen.
        super.onAutoCompletion();
        cancelHideTimer();
    }

    @Override
    public void setScreenFullscreen() {
        // o is shown with the shrink image in place of fullscreenButton, and enlargeButton
        // appears. The clock and battery are refreshed as fullscreen begins.
        super.setScreenFullscreen();
        o.setVisibility(View.VISIBLE);
        fullscreenButton.setVisibility(View.GONE);
        o.setImageResource(R.drawable.ic_jz_shrink);
        enlargeButton.setVisibility(View.VISIBLE);
        // Uses the 28 dp icon size in this layout; setScreenNormal() switches back to 48 dp.
        setIconSize((int) getResources().getDimension(R.dimen.dp_px_28));
        updateClock();
    }

    /**
     * Replaces any earlier listener, and null is allowed.
     */
    public void setMyFullListener(FullscreenListener fullscreenListener) {
        this.fullscreenListener = fullscreenListener;
    }

    @Override
    public void setScreenNormal() {
        // o and enlargeButton are hidden. Both branches set the enlarge image on fullscreenButton,
        // and only screenMode 1 makes it visible.
        super.setScreenNormal();
        o.setVisibility(View.GONE);
        enlargeButton.setVisibility(View.GONE);
        if (screenMode == 1) {
            fullscreenButton.setVisibility(View.VISIBLE);
            fullscreenButton.setImageResource(R.drawable.ic_jz_enlarge);
        } else {
            fullscreenButton.setVisibility(View.GONE);
            fullscreenButton.setImageResource(R.drawable.ic_jz_enlarge);
        }
        setIconSize((int) getResources().getDimension(R.dimen.dp_px_48));
    }

    /**
     * Buckets are 0–14, 15–39, 40–59, 60–79, 80–94 and 95–100. A level above 100 matches no branch
     * and leaves the current icon.
     */
    public void updateBatteryIcon() {
        if (batteryLevel < 15) {
            batteryIcon.setBackgroundResource(R.drawable.ic_battery_1);
        } else if (batteryLevel >= 15 && batteryLevel < 40) {
            batteryIcon.setBackgroundResource(R.drawable.ic_battery_2);
        } else if (batteryLevel >= 40 && batteryLevel < 60) {
            batteryIcon.setBackgroundResource(R.drawable.ic_battery_3);
        } else if (batteryLevel >= 60 && batteryLevel < 80) {
            batteryIcon.setBackgroundResource(R.drawable.ic_battery_4);
        } else if (batteryLevel >= 80 && batteryLevel < 95) {
            batteryIcon.setBackgroundResource(R.drawable.ic_battery_5);
        } else if (batteryLevel >= 95 && batteryLevel <= 100) {
            batteryIcon.setBackgroundResource(R.drawable.ic_battery_full);
        }
    }

    /**
     * Static, so the 30 second limit applies across every PlayerView instance.
     */
    public static long lastBatteryCheck;
    public void updateClock() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date date = new Date();
        clockText.setText(sdf.format(date));

        // A new reading is requested at most once every 30 seconds. For example, a call 10 seconds
        // after the last request only redraws from the cached batteryLevel, and a call 31 seconds
        // after registers the receiver again.
        if (System.currentTimeMillis() - lastBatteryCheck > (30 * 1000)) {
            lastBatteryCheck = System.currentTimeMillis();
            this.getContext().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        } else {
            updateBatteryIcon();
        }
    }

    @Override
    public void setScreenTiny() {
        // Every control, including bottomProgress and bottomLayout, is hidden in this mode.
        super.setScreenTiny();
        setControlVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
    }


    @Override
    public void changeUrl(int screen, long duration) {
        super.changeUrl(screen, duration);
        m.setVisibility(View.INVISIBLE);
        replayText.setVisibility(View.GONE);
        // After super.changeUrl, m and the replay text are hidden and the bottom layout is removed from
        // layout.
        bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public void M(VideoSource dataSourceObjects, int screen, Class jzMediaInterface) {
        super.M(dataSourceObjects, screen, jzMediaInterface);
        titleText.setText(dataSourceObjects.title);
        setScreen(screen);
    }


    // 设置小窗口的大小
    public void setLayoutSize(float widthPixels, float heightPixels, int screen) {
        // Width is fixed at 375 dp and height keeps the video's aspect ratio. For example, 1920 by
        // 1080 gives 1080 * 375 / 1920 = 210.9375 dp, converted to pixels.
        smallWidth = AutoSizeUtils.dp2px(getContext(), 375);
        smallHeight = AutoSizeUtils.dp2px(getContext(), heightPixels * 375 / widthPixels);
        screenMode = screen;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) containerLayout.getLayoutParams();

        params.width = smallWidth;
        params.height = smallHeight;

        // The 178 dp offset applies only in screenMode 1; any other mode places the container at
        // the top.
        if (screenMode == 1) {
            params.topMargin = AutoSizeUtils.dp2px(getContext(), 178);

        } else {
            params.topMargin = 0;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id, and any id not listed falls through to the Jzvd
        // handler.
        int i = v.getId();
        if (i == R.id.start) {

            // A missing source, an empty URL list or a null current URL shows a toast and stops
            // before any state handling.
            if (jzDataSource == null || jzDataSource.urls.isEmpty() || jzDataSource.getCurrentUrl() == null) {
                Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
                return;
            }
            if (state == 0) {
                // Sources whose URL starts with "file" or "/" skip the network check. Others on a
                // non-Wi-Fi connection get the confirmation dialog unless Jzvd.WIFI_TIP_DIALOG_SHOWED is already set.
                if (!jzDataSource.getCurrentUrl().toString().startsWith("file") &&
                        !jzDataSource.getCurrentUrl().toString().startsWith("/") &&
                        !VideoUtils.isWifiConnected(getContext()) &&
                        !Jzvd.WIFI_TIP_DIALOG_SHOWED) {
                    showWifiDialog();
                    return;
                }
                U();
            } else {

                // In every state other than 0, the start click is left to the superclass.
                super.onClick(v);
            }

        } else if (i == R.id.surface_container) {
            // A tap on the video surface only restarts the 2.5 second auto-hide; the toggling
            // itself happens in onTouch.
            startHideTimer();
        } else if (i == R.id.enlarge) {
            if (state == 6)
                return;

            // Only when screen is 1 does this restore the card size with its 178 dp top margin. In any
            // other screen it only logs.
            if (screen == 1) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) containerLayout.getLayoutParams();
                params.width = smallWidth;
                params.height = smallHeight;
                params.topMargin = AutoSizeUtils.dp2px(getContext(), 178);

                // Restoring the card orientation and normal screen mode comes after the layout
                // params are set, and the listener is told before the system bars are shown.
                VideoUtils.setRequestedOrientation(getContext(), 1);
                setScreenNormal();
                if (fullscreenListener != null) {
                    fullscreenListener.onEnterFullscreen();
                }
                VideoUtils.showStatusBar(getContext());
                VideoUtils.showSystemUi(getContext());
            } else {
                Log.d("JZVD", "toFullscreenActivity [" + this.hashCode() + "] ");
            }

        } else if (i == R.id.fullscreen) {
            if (state == 6) {
                return;
            }

            // Only acts when state is 3. The listener is told first, then the container fills its
            // parent, setScreenFullscreen() restyles the controls, and the orientation and system bars follow.
            if (state == 3) {
                if (fullscreenListener != null) {
                    fullscreenListener.onExitFullscreen();
                }

                // 设置视图的大小
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) containerLayout.getLayoutParams();

                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.topMargin = 0;

                setScreenFullscreen();

                VideoUtils.setRequestedOrientation(getContext(), 0);

                VideoUtils.hideStatusBar(getContext());
                VideoUtils.hideSystemUi(getContext());
            }
        } else if (i == R.id.restart) {
            // Calls g(), the same method the Wi-Fi cancel path uses.
            g();
        } else if (i == R.id.tv_retry) {
            // Same URL and network checks as the start branch, except that jzDataSource itself is
            // not checked for null here.
            if (jzDataSource.urls.isEmpty() || jzDataSource.getCurrentUrl() == null) {
                Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
                return;
            }
            if (!jzDataSource.getCurrentUrl().toString().startsWith("file") &&
                    !jzDataSource.getCurrentUrl().toString().startsWith("/") &&
                    !VideoUtils.isWifiConnected(getContext()) &&
                    !Jzvd.WIFI_TIP_DIALOG_SHOWED) {
                showWifiDialog();
                return;
            }

            // onStatePreparing() runs before a(), so a source that cannot be opened ends in the error state.
            onStatePreparing();

            a();
        } else if (i == com.fenlalor.app.R.id.fullscreen) {
            if (state == 6)
                return;

            if (screen == 1) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) containerLayout.getLayoutParams();
                params.width = smallWidth;
                params.height = smallHeight;
                params.topMargin = AutoSizeUtils.dp2px(getContext(), 178);

                VideoUtils.showStatusBar(getContext());
                VideoUtils.showSystemUi(getContext());
                VideoUtils.setRequestedOrientation(getContext(), 1);
                setScreenNormal();
                if (fullscreenListener != null) {
                    fullscreenListener.onEnterFullscreen();
                }


            } else {
                Log.d("JZVD", "toFullscreenActivity [" + this.hashCode() + "] ");
            }
        } else {
            super.onClick(v);
        }
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);
        cancelHideTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        startHideTimer();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only surface and progress-bar touches get extra handling here, and the superclass always
        // receives the event afterwards through the return value.
        int id = v.getId();
        if (id == R.id.surface_container) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    startHideTimer();
                    if (mChangePosition) {
                        long duration = getDuration();
                        // A zero duration is replaced by 1 to avoid dividing by zero. For example,
                        // mSeekTimePosition of 45000 with a duration of 90000 sets the bar to 50.
                        long progress = mSeekTimePosition * 100 / (duration == 0 ? 1 : duration);
                        bottomProgress.setProgress((int) progress);
                    }
                    // Controls toggle only when neither mChangePosition nor D is set, so lifting a finger after
                    // a drag does not also flip the controls.
                    if (!mChangePosition && !D) {
                        toggleControls();
                    }
                    break;
            }
        } else if (id == R.id.progress) {
            switch (event.getAction()) {
                // Touching the progress bar stops the auto-hide until the finger is lifted, and
                // lifting restarts the 2.5 second countdown.
                case MotionEvent.ACTION_DOWN:
                    cancelHideTimer();
                    break;
                case MotionEvent.ACTION_UP:
                    startHideTimer();
                    break;
            }
        }
        // The superclass result is returned, so its gesture handling for these views runs after
        // the extra steps above.
        return super.onTouch(v, event);
    }

    // 设置缓冲进度的显示
    @Override
    public void setBufferProgress(int bufferProgress) {
        super.setBufferProgress(bufferProgress);
        // A buffer value of 0 is ignored, so the previous secondary progress stays. resetProgressAndTime() is what
        // resets it to 0.
        if (bufferProgress != 0) {
            bottomProgress.setSecondaryProgress(bufferProgress);
        }
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        // A progress of 0 is ignored here, so the bar keeps its last value until resetProgressAndTime() resets it.
        if (progress != 0) bottomProgress.setProgress(progress);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        showPlayingControls();
        cancelHideTimer();
        bottomProgress.setProgress(100);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        showBottomBarOnly();
    }

    @Override
    public void onStateNormal() {
        // Returning to normal uses the same layout as playing or completion controls.
        super.onStateNormal();
        showPreparedControls();
    }

    @Override
    public void onStatePause() {
        // The top controls shown on pause stay visible, because the hide timer is cancelled.
        super.onStatePause();
        showTopControls();
        cancelHideTimer();
    }

    @Override
    public void onStateError() {
        // Errors use the same layout as showPausedControls, which leaves only bottomProgress
        // visible.
        super.onStateError();
        showPausedControls();
    }

    @Override
    public void onStatePreparing() {
        // Preparing shows the loading bar; the retry branch of onClick comes through here before
        // a().
        super.onStatePreparing();
        showLoadingControls();
    }

    @Override
    public void resetProgressAndTime() {
        // Clears both the playback and buffer values; this is the reset that onProgress and
        // setBufferProgress leave to this method.
        super.resetProgressAndTime();
        bottomProgress.setProgress(0);
        bottomProgress.setSecondaryProgress(0);
    }

    /**
     * Called from onTouch when a finger lifts without a seek or the D flag; the visibility of
     * bottomContainer at that moment decides which layout follows.
     */
    public void toggleControls() {
        // The clock and battery are refreshed just before bottomContainer is about to become visible.
        if (bottomContainer.getVisibility() != View.VISIBLE) {
            updateClock();
        }
        // In state 1 the loading layout is reapplied on every tap, whatever is currently shown.
        if (state == 1) {
            showLoadingControls();
            if (bottomContainer.getVisibility() != View.VISIBLE) {
                updateClock();
            }
        } else if (state == 3) {
            // When state is 3 or 5, a visible bottomContainer means the controls are hidden, otherwise they are
            // shown. Other values of state leave the controls untouched.
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                showPausedControls();
            } else {
                showFullControls();
            }
        } else if (state == 5) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                showPausedBottomProgress();
            } else {
                showTopControls();
            }
        }
    }

    public void refreshControls() {
        if (state == 1) {
            // Each branch runs only while bottomContainer is visible, so a gesture dialog never reveals controls
            // that were hidden. Values of state other than 1, 3, 5 and 6 change nothing.
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                showLoadingControls();
            }
        } else if (state == 3) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                showPausedControls();
            }
        } else if (state == 5) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                showPausedBottomProgress();
            }
        } else if (state == 6) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                showPlayingControls();
            }
        }
    }


    /**
     * onExitFullscreen is called when the fullscreen button stretches the container to its parent,
     * and onEnterFullscreen when the enlarge or second fullscreen branch restores the card size.
     */
    public interface FullscreenListener {
        void onExitFullscreen();

        void onEnterFullscreen();
    }
}
