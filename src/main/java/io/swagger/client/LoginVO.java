package io.swagger.client;

/**
 * Mutable result of a login: session token, user id, phone-binding flag, identity code, avatar
 * URL, nickname and gender. All fields are boxed types or Strings and start as null.
 */
public class LoginVO {
    private String token = null;
    private Integer userid = null;
    /**
     * The field is named isBindPhone, but its accessors are getBindPhone and setBindPhone, so
     * bean-style tools expose it as bindPhone. Being a Boolean, it can also be null, meaning
     * unknown rather than false.
     */
    private Boolean isBindPhone;
    private Integer userIdentity = null;
    //头像 真实地址
    private String avataUrl = null;
    private String nickname  = null;
    private Integer gender;

    public String getAvataUrl() {
        return avataUrl;
    }

    public Boolean getBindPhone() {
        return isBindPhone;
    }

    public Integer getGender() {
        return gender;
    }

    public String getNickname() {
        return nickname;
    }

    public String getToken() {
        return token;
    }

    public Integer getUserIdentity() {
        return userIdentity;
    }

    public Integer getUserid() {
        return userid;
    }

    public void setAvataUrl(String avataUrl) {
        this.avataUrl = avataUrl;
    }

    public void setBindPhone(Boolean bindPhone) {
        isBindPhone = bindPhone;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserIdentity(Integer userIdentity) {
        this.userIdentity = userIdentity;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }
}
