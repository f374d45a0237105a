// Stand-in for RecorderLib's RecordManager (not served; the real one records through native encoders):
// it keeps the settings and listeners, reports RECORDING on start, and on stop writes the take's file
// (silence, no microphone here: the time since start as MP3 at the configured sample rate) into the
// record directory, hands it to the result listener, then reports IDLE.
package com.zlw.main.recorderlib;

import android.app.Application;
import android.os.SystemClock;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class RecordManager {
    private static final RecordManager INSTANCE = new RecordManager();
    private RecordConfig config = new RecordConfig();
    private String recordDir;
    private RecordStateListener stateListener;
    private RecordResultListener resultListener;
    private boolean recording;
    private long startedAt;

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
        startedAt = SystemClock.elapsedRealtime();
        if (stateListener != null) stateListener.onStateChange(RecordHelper.RecordState.RECORDING);
    }

    public void stop() {
        if (!recording) return;
        recording = false;
        File dir = new File(recordDir);
        File file = new File(dir, "record_" + System.currentTimeMillis() + config.getFormat().getExtension());
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            Files.write(file.toPath(), silence(config, SystemClock.elapsedRealtime() - startedAt));
            if (resultListener != null) resultListener.onResult(file);
        } catch (IOException e) {
            if (stateListener != null) stateListener.onError(e.getMessage());
        }
        if (stateListener != null) stateListener.onStateChange(RecordHelper.RecordState.IDLE);
    }

    /** ms of silence, mono, in the MP3 format the app configures: Layer III frames at 32 kbit/s (MPEG-1 or 2 by the
     *  sample rate) whose side info is all zero, so they decode to no sound. */
    private static byte[] silence(RecordConfig c, long ms) {
        int rate = c.getSampleRate();
        int[] rates = {44100, 48000, 32000, 22050, 24000, 16000};
        int i = 0;
        while (i < rates.length - 1 && rates[i] != rate) i++;
        boolean mpeg1 = i < 3;
        int samples = mpeg1 ? 1152 : 576, size = (mpeg1 ? 144 : 72) * 32000 / rates[i];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (long n = (ms * rates[i] / 1000 + samples - 1) / samples; n > 0; n--) {
            byte[] frame = new byte[size];
            frame[0] = (byte) 0xFF;
            frame[1] = (byte) (mpeg1 ? 0xFB : 0xF3); // sync, version, Layer III, no CRC
            frame[2] = (byte) ((mpeg1 ? 1 : 4) << 4 | (i % 3) << 2); // 32 kbit/s, the rate
            frame[3] = (byte) 0xC0; // mono
            out.write(frame, 0, size);
        }
        return out.toByteArray();
    }
}
