/*
 * Serializable holder for an audio address and a duration, with accessors and a toString that
 * prints both.
 */
package io.swagger.client.base;

import java.io.Serializable;

public class AudioInfo implements Serializable {
    // 语音地址
    private String audio;
    // 语音时长
    private long duration;

    public String getAudio() {
        return audio;
    }

    public long getDuration() {
        return duration;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        return "AudioInfo{" +
                "audio='" + audio + '\'' +
                ", duration=" + duration +
                '}';
    }

}
