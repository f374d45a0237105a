/*
 * Plays voice clips through a one-pixel video view held by a single shared instance. play resets
 * the view, sets the new source and starts it, so a new clip cuts off any clip still playing. The
 * class listens to its own view: errors show a short toast, completion and playing are logged, and
 * the other states do nothing.
 */
package com.fenlalor.app.utils;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.fenlalor.app.view.videoview.MyVideoView;

/**
 * 自定义视频播放工具，用于语音播放
 */
public class MyVideoViewUtils implements MyVideoView.Listener {

    /**
     * Single shared player. The first caller's application context builds the view, and contexts
     * from later calls are ignored.
     */
    private static MyVideoViewUtils viewUtils;
    public MyVideoView mVideoView;
    private MyVideoViewUtils(Context context) {
        mVideoView = new MyVideoView(context);
        // The view gets 1x1 layout params and is not added to any parent in this class.
        mVideoView.setLayoutParams(new ViewGroup.LayoutParams(1,1));
        mVideoView.setListener(this);
    }

    /**
     * Double-checked creation: the unlocked check skips the lock once the instance exists, and the
     * inner check stops two racing threads from each building a player.
     */
    public static MyVideoViewUtils getUtils(Context context) {
        if (viewUtils == null) {
            synchronized (MyVideoViewUtils.class) {
                if (viewUtils == null) {
                    viewUtils = new MyVideoViewUtils(context.getApplicationContext());
                }
            }
        }
        return viewUtils;
    }

    public void play(String fileUrl) {
        // Resetting first stops the current clip before the new source is set.
        mVideoView.reset();
        mVideoView.setDataSource(fileUrl,"");
        mVideoView.start();
    }

    @Override
    public void finish() {

    }

    @Override
    public void onStateAutoComplete() {
        Log.e("MyVideoViewUtils", "onStateAutoComplete");
    }

    @Override
    public void onStateError() {
        // Any playback error surfaces to the user only as this short toast.
        ToastUtil.toastShortMessage("语音播放错误");
    }

    @Override
    public void onStateNormal() {

    }

    @Override
    public void onStatePause() {

    }

    @Override
    public void onScreeFullClick() {

    }

    @Override
    public void onStatePlaying() {
        Log.e("MyVideoViewUtils", "onStatePlaying");

    }

    @Override
    public void onStatePreparing() {

    }

}
