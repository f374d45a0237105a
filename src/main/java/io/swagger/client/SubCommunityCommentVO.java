/*
 * Holds one community comment as a flat, serializable record. It covers ids, text, a time-and-ip
 * string, like data, and two groups of name and avatar fields, the p- and sub-prefixed ones. The
 * accessors store and return values unchanged. Primitive fields read 0 or false until set, and
 * there is no toString override.
 */
package io.swagger.client;

import java.io.Serializable;

public class SubCommunityCommentVO implements Serializable {
    /**
     * id, sourceId and infoId are kept as strings, while userId, puserId and pid are ints. The two
     * kinds of id are not interchangeable without conversion.
     */
    private String id;
    private String sourceId;
    private String infoId;
    private String content;
    /**
     * A single string; nothing here splits it into separate time and ip parts.
     */
    private String timeAndIp;
    /**
     * likeNum and isLike are separate. Calling setLike does not change likeNum, so callers must
     * update both.
     */
    private int likeNum;
    private boolean isLike;
    private String pname;
    private String pheadImg;
    private int puserId;
    private String subName;
    private String subHeadImg;
    private int userId;
    private int pid;
    /**
     * Primitive int with no documented values here; it reads 0 until set.
     */
    private int identity;
    /**
     * A String here, unlike the Integer type field in ReportReqVO.
     */
    private String type;
    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public int getIdentity() {
        return identity;
    }

    public String getInfoId() {
        return infoId;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public String getPheadImg() {
        return pheadImg;
    }

    public int getPid() {
        return pid;
    }

    public String getPname() {
        return pname;
    }

    public int getPuserId() {
        return puserId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSubHeadImg() {
        return subHeadImg;
    }

    public String getSubName() {
        return subName;
    }

    public String getTimeAndIp() {
        return timeAndIp;
    }

    public String getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * The getter uses the is prefix and the setter is setLike, so bean-style tools see a property
     * called like.
     */
    public boolean isLike() {
        return isLike;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    /**
     * The parameter is named like, so plain assignment reaches the isLike field without needing
     * this.
     */
    public void setLike(boolean like) {
        isLike = like;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setPheadImg(String pheadImg) {
        this.pheadImg = pheadImg;
    }

    /**
     * Stored as given; nothing checks it against puserId or userId.
     */
    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setPuserId(int puserId) {
        this.puserId = puserId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSubHeadImg(String subHeadImg) {
        this.subHeadImg = subHeadImg;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setTimeAndIp(String timeAndIp) {
        this.timeAndIp = timeAndIp;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }


}
