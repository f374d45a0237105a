/*
 * Holds one user's captain details: avatar, QR code and publicity image strings, nickname, invite
 * code, plus Boolean flags for being a captain and being invited. Accessors only read and write
 * their fields.
 */
package io.swagger.client;

import java.io.Serializable;

/**
 * 获取我的黄金队队长的二维码
 **/
public class UserCaptainVO  implements Serializable {
    private Integer userid;
    private String avataUrl;
    private String qrcode;
    private String publicityImg;
    private String nickname;
    private String inviteCode;
    /**
     * isCaptain and isBeinvited are Boolean wrappers, so they can be null as well as true or
     * false; unboxing either into a boolean throws NullPointerException when it was never set.
     */
    private Boolean isCaptain;

    public String getAvataUrl() {
        return avataUrl;
    }

    /**
     * The accessors drop the is prefix, so bean-style tools see properties named beinvited and
     * captain while the fields keep isBeinvited and isCaptain.
     */
    public Boolean getBeinvited() {
        return isBeinvited;
    }

    private Boolean isBeinvited;



    public Boolean getCaptain() {
        return isCaptain;
    }

    public String getInviteCode() {
        return inviteCode;
    }





    public String getNickname() {
        return nickname;
    }

    public String getPublicityImg() {
        return publicityImg;
    }

    public String getQrcode() {
        return qrcode;
    }

    public Integer getUserid() {
        return userid;
    }

    public void setAvataUrl(String avataUrl) {
        this.avataUrl = avataUrl;
    }

    public void setBeinvited(Boolean beinvited) {
        isBeinvited = beinvited;
    }

    public void setCaptain(Boolean captain) {
        isCaptain = captain;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPublicityImg(String publicityImg) {
        this.publicityImg = publicityImg;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }
}
