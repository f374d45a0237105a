// Stand-in for RecorderLib's RecordManager (not served; the real one records through native encoders):
// it keeps the settings and listeners, reports RECORDING on start, and on stop writes the take's file
// (silence, no microphone here: the time since start in the configured format and sample rate) into the
// record directory, hands it to the result listener, then reports IDLE.
package com.zlw.main.recorderlib;

import android.app.Application;
import android.media.AudioFormat;
import android.os.SystemClock;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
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

    /** ms of silence, mono, as the format stores it: PCM samples (8-bit unsigned or 16-bit), the same in a WAV file,
     *  or MP3 frames (Layer III at 32 kbit/s, MPEG-1 or 2 by the sample rate) whose side info is all zero: no sound. */
    private static byte[] silence(RecordConfig c, long ms) {
        int rate = c.getSampleRate();
        if (c.getFormat() == RecordConfig.RecordFormat.MP3) {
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
        int bytes = c.getEncodingConfig() == AudioFormat.ENCODING_PCM_8BIT ? 1 : 2;
        byte[] pcm = new byte[(int) (ms * rate / 1000) * bytes];
        if (bytes == 1) java.util.Arrays.fill(pcm, (byte) 0x80); // 8-bit silence is the middle value
        if (c.getFormat() == RecordConfig.RecordFormat.PCM) return pcm;
        ByteBuffer wav = ByteBuffer.allocate(44 + pcm.length).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + pcm.length).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * bytes).putShort((short) bytes).putShort((short) (8 * bytes)).put("data".getBytes()).putInt(pcm.length).put(pcm);
        return wav.array();
    }
}
