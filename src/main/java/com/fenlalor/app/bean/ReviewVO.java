/*
 * Holds four strings, avataUrl, intro, introVoice and nickname, each null until its setter runs.
 * No checks or conversions are applied on read or write, so values come back exactly as stored.
 */
package com.fenlalor.app.bean;

public class ReviewVO {
    String avataUrl;
    String intro;
    String introVoice;
    String nickname;

    public String getAvataUrl() {
        return avataUrl;
    }

    public void setAvataUrl(String avataUrl) {
        this.avataUrl = avataUrl;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getIntroVoice() {
        return introVoice;
    }

    public void setIntroVoice(String introVoice) {
        this.introVoice = introVoice;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
