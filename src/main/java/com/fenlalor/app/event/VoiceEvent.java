/*
 * A mutable holder for three URL strings (front, after and full) plus a duration, set together by
 * the constructor and each changeable afterwards through its own setter.
 */
package com.fenlalor.app.event;

public class VoiceEvent {
    private String frontUrl=null;
    private String afterUrl=null;
    private String fullUrl=null;

    /**
     * A boxed Long, so it can be null if the caller passes null.
     */
    private Long duration;

    public VoiceEvent(String frontUrl,String afterUrl,String fullUrl,Long duration){
        this.frontUrl=frontUrl;
        this.afterUrl=afterUrl;
        this.fullUrl=fullUrl;
        this.duration=duration;
    }

    public String getAfterUrl() {
        return afterUrl;
    }

    public Long getDuration() {
        return duration;
    }

    public String getFrontUrl() {
        return frontUrl;
    }

    public String getFullUrl() {
        return fullUrl;
    }

    public void setAfterUrl(String afterUrl) {
        this.afterUrl = afterUrl;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setFrontUrl(String frontUrl) {
        this.frontUrl = frontUrl;
    }

    public void setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
    }
}
