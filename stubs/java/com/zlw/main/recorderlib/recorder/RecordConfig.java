// Stand-in for RecorderLib (not served): the recording settings (format, sample rate, encoding).
package com.zlw.main.recorderlib.recorder;

public class RecordConfig {
    public enum RecordFormat {
        MP3(".mp3"), WAV(".wav"), PCM(".pcm");
        private final String extension;
        RecordFormat(String extension) { this.extension = extension; }
        public String getExtension() { return extension; }
    }

    private RecordFormat format = RecordFormat.WAV;
    private int sampleRate = 16000;
    /**
     * The encoding is stored but has no getter and affects nothing here, unlike RecorderLib, whose
     * recorder reads it to set up audio capture.
     */
    private int encodingConfig;

    public RecordFormat getFormat() { return format; }
    public int getSampleRate() { return sampleRate; }
    public RecordConfig setFormat(RecordFormat format) { this.format = format; return this; }
    public RecordConfig setSampleRate(int sampleRate) { this.sampleRate = sampleRate; return this; }
    public RecordConfig setEncodingConfig(int encodingConfig) { this.encodingConfig = encodingConfig; return this; }
}
