// Stand-in for RecorderLib's RecordManager (not served; the real one records through native encoders):
// it keeps the settings and listeners, reports RECORDING on start, and on stop writes the take's file
// (empty: no microphone here) into the record directory, hands it to the result listener, then reports IDLE.
package com.zlw.main.recorderlib;

import android.app.Application;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.IOException;

public class RecordManager {
    private static final RecordManager INSTANCE = new RecordManager();
    private RecordConfig config = new RecordConfig();
    private String recordDir;
    private RecordStateListener stateListener;
    private RecordResultListener resultListener;
    private boolean recording;

    public static RecordManager getInstance() { return INSTANCE; }

    public void init(Application application, boolean showLog) {
        if (recordDir == null) recordDir = application.getFilesDir().getAbsolutePath() + "/Record/";
    }

    public void changeFormat(RecordConfig.RecordFormat format) { config.setFormat(format); }
    public void changeRecordConfig(RecordConfig recordConfig) { config = recordConfig; }
    public RecordConfig getRecordConfig() { return config; }
    public void changeRecordDir(String dir) { recordDir = dir; }
    public void setRecordStateListener(RecordStateListener listener) { stateListener = listener; }
    public void setRecordResultListener(RecordResultListener listener) { resultListener = listener; }

    public RecordHelper.RecordState getState() {
        return recording ? RecordHelper.RecordState.RECORDING : RecordHelper.RecordState.IDLE;
    }

    public void start() {
        recording = true;
        if (stateListener != null) stateListener.onStateChange(RecordHelper.RecordState.RECORDING);
    }

    public void stop() {
        if (!recording) return;
        recording = false;
        File dir = new File(recordDir);
        File file = new File(dir, "record_" + System.currentTimeMillis() + config.getFormat().getExtension());
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            file.createNewFile();
            if (resultListener != null) resultListener.onResult(file);
        } catch (IOException e) {
            if (stateListener != null) stateListener.onError(e.getMessage());
        }
        if (stateListener != null) stateListener.onStateChange(RecordHelper.RecordState.IDLE);
    }
}
