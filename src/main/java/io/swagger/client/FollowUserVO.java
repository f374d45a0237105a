/*
 * Holds one follow entry for display: an int userid, a string followeduserid and id, a nickname,
 * intro, avatar address, a boolean mutual flag and a list of ImageInfo entries. Values are stored
 * and returned unchanged. The list is shared by reference with whoever set it, and a null list
 * stays null.
 */
package io.swagger.client;

import io.swagger.client.base.ImageInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 关注的用户VO
 */
public class FollowUserVO implements Serializable
{
    private String id;

    /**
     * A primitive int that defaults to 0, while followeduserid and id are strings, so comparing
     * userid with followeduserid needs a conversion first.
     */
    private int userid;

    private String followeduserid;

    private String nickname;

    private String intro;

    private String createtime;

    private String avataUrl;

    /**
     * Primitive boolean, false until set. Its accessors are isMutual() and setMutual(), so bean
     * naming derives the property name mutual rather than isMutual.
     */
    private boolean isMutual;
    private List<ImageInfo> userTypeImgList;

    public List<ImageInfo> getUserTypeImgList() {
        return userTypeImgList;
    }

    public boolean isMutual() {
        return isMutual;
    }

    public String getAvataUrl() {
        return avataUrl;
    }

    public int getUserid() {
        return userid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getFolloweduserid() {
        return followeduserid;
    }

    public String getIntro() {
        return intro;
    }

    public String getNickname() {
        return nickname;
    }

    public String getId() {
        return id;
    }

    public void setAvataUrl(String avataUrl) {
        this.avataUrl = avataUrl;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setFolloweduserid(String followeduserid) {
        this.followeduserid = followeduserid;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMutual(boolean mutual) {
        isMutual = mutual;
    }

    public void setUserTypeImgList(List<ImageInfo> userTypeImgList) {
        this.userTypeImgList = userTypeImgList;
    }

}
