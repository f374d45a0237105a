/*
 * Holds five strings: avataUrl, intro, introVoice, nickname and snowAchieve. They are public
 * fields that the getters and setters also reach. Nothing is validated or derived.
 */
package com.fenlalor.bean;

public class ReviewVO {

    /**
     * Since the fields are public, code can write them directly and skip the setters; both routes
     * change the same value.
     */
    public String avataUrl;
    public String intro;
    public String introVoice;
    public String nickname;
    public String snowAchieve;

    public String getAvataUrl() {
        return avataUrl;
    }

    public String getIntro() {
        return intro;
    }

    public String getIntroVoice() {
        return introVoice;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSnowAchieve() {
        return snowAchieve;
    }

    public void setAvataUrl(String avataUrl) {
        this.avataUrl = avataUrl;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIntroVoice(String introVoice) {
        this.introVoice = introVoice;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSnowAchieve(String snowAchieve) {
        this.snowAchieve = snowAchieve;
    }
}
