/*
 * Request body for editing a user's profile: avatar, nickname, gender, birthday, region, intro
 * text, intro voice, and ski type and level. Unlike UserVO it does not implement Serializable.
 * Every field is a reference type starting null, and the setters store values without checks.
 */
package io.swagger.client;

import io.swagger.client.base.AudioInfo;

/**
 *
 * 用户个人资料修改VO
 */
public class UserReqVO   {

  private String avataUrl = null;
  private String nickname = null;
  private Integer gender = null;
  /**
   * birthday is a String, so any date format check is left to the caller or the receiver.
   */
  private String birthday = null;
  private String region;
  private String intro = null;
  /**
   * introVoice holds the AudioInfo reference as given; the setter does not copy it.
   */
  private AudioInfo introVoice = null;
  private Integer skiType = null;
  private Integer skiLevel = null;

  public String getAvataUrl() {
    return avataUrl;
  }

  public String getBirthday() {
    return birthday;
  }

  public Integer getGender() {
    return gender;
  }

  public String getIntro() {
    return intro;
  }

  public AudioInfo getIntroVoice() {
    return introVoice;
  }

  public String getNickname() {
    return nickname;
  }

  public String getRegion() {
    return region;
  }

  public Integer getSkiLevel() {
    return skiLevel;
  }

  public Integer getSkiType() {
    return skiType;
  }

  public void setAvataUrl(String avataUrl) {
    this.avataUrl = avataUrl;
  }

  public void setBirthday(String birthday) {
    this.birthday = birthday;
  }

  public void setGender(Integer gender) {
    this.gender = gender;
  }

  public void setIntro(String intro) {
    this.intro = intro;
  }

  public void setIntroVoice(AudioInfo introVoice) {
    this.introVoice = introVoice;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  public void setSkiLevel(Integer skiLevel) {
    this.skiLevel = skiLevel;
  }

  public void setSkiType(Integer skiType) {
    this.skiType = skiType;
  }
}
