/*
 * Describes a user as shown in the community: id, avatar, nickname, gender, and follow and partner
 * flags; the accessors just read and write fields.
 */
package io.swagger.client;

import java.io.Serializable;

/**
 * io.swagger.client.UserForCommunityVO
 **/
public class UserForCommunityVO implements Serializable  {
    /**
     * id and gender are primitive ints, so unset values read 0 rather than null.
     */
    private  int id;
    /***用户图像*/
    private String avataUrl;
    /***是否关注*/
    private boolean isFollow;
    /***昵称*/
    private String nickname;
    private int gender;
    /***是否为合伙人*/
     private  boolean isPartner;

    public String getAvataUrl() {
        return avataUrl;
    }

    public int getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * The boolean getters are isFollow() and isPartner(), so bean-style tools name these
     * properties follow and partner, while field-based mapping uses isFollow and isPartner.
     */
    public boolean isFollow() {
        return isFollow;
    }

    public boolean isPartner() {
        return isPartner;
    }

    public void setAvataUrl(String avataUrl) {
        this.avataUrl = avataUrl;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPartner(boolean partner) {
        isPartner = partner;
    }
}
