/*
 * Holds a user profile that also carries invoice, order number and order state fields; each
 * accessor reads or writes one field with no checks or derived values.
 */
package io.swagger.client;

import java.io.Serializable;

/**
 * 用户表VO
 */
public class UserBaseVO  implements Serializable {
  /**
   * Fields given an explicit null behave the same as those without one, since reference fields
   * default to null anyway.
   */
  private Integer userid = null;
  private String avataUrl = null;
  private String nickname = null;
  /**
   * headImg is kept apart from avataUrl; neither is filled from the other.
   */
  private String headImg;
  private String name;
  private String phone;
  private String reopen;
  private Integer gender = null;
  /**
   * birthday is a plain String; no parsing or format check happens here.
   */
  private String birthday = null;
  private Integer skiType = null;
  private Integer skiLevel = null;
  /**
   * invoice, orderNO and orderState sit beside the profile fields, but nothing here ties them to
   * userid.
   */
  private String invoice;
  private String orderNO;
  /**
   * orderState is a primitive int, unlike the boxed Integer fields above, so it cannot be null and
   * reads 0 when never set.
   */
  private int orderState;


  public String getAvataUrl() {
    return avataUrl;
  }

  public String getBirthday() {
    return birthday;
  }

  public Integer getGender() {
    return gender;
  }

  public String getHeadImg() {
    return headImg;
  }


  public String getInvoice() {
    return invoice;
  }

  public String getName() {
    return name;
  }

  public String getNickname() {
    return nickname;
  }

  public String getOrderNO() {
    return orderNO;
  }

  public int getOrderState() {
    return orderState;
  }

  public String getPhone() {
    return phone;
  }

  public String getReopen() {
    return reopen;
  }

  public Integer getSkiLevel() {
    return skiLevel;
  }

  public Integer getSkiType() {
    return skiType;
  }

  public Integer getUserid() {
    return userid;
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

  public void setHeadImg(String headImg) {
    this.headImg = headImg;
  }

  public void setInvoice(String invoice) {
    this.invoice = invoice;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public void setOrderNO(String orderNO) {
    this.orderNO = orderNO;
  }

  public void setOrderState(int orderState) {
    this.orderState = orderState;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public void setReopen(String reopen) {
    this.reopen = reopen;
  }

  public void setSkiLevel(Integer skiLevel) {
    this.skiLevel = skiLevel;
  }

  public void setSkiType(Integer skiType) {
    this.skiType = skiType;
  }

  public void setUserid(Integer userid) {
    this.userid = userid;
  }


}
