/*
 * Carries one comment record as a Serializable bean: its text, creation time and id, an int
 * identity, the infoId and sourceId it belongs to, a like count, pid and puserId, and the author's
 * userId. Every value is stored exactly as given, with no checks. toString prints each field,
 * quoting the string ones.
 */
package com.fenlalor.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding, removing
 * or retyping a field changes it, and copies serialized before the change then fail to
 * deserialize.
 */
public class ReqCommentVo implements Serializable {
    private String content;
    private String createTime;
    private String id;
    private int identity;
    private String infoId;
    /**
     * An int, so it reads 0 until set rather than null.
     */
    private int likeNum;
    private String pid;
    private String puserId;
    private String sourceId;
    private String userId;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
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

    public String getPid() {
        return pid;
    }

    public String getPuserId() {
        return puserId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPuserId(String puserId) {
        this.puserId = puserId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Prints all ten fields in declaration order; string fields are quoted, and a null one shows
     * as 'null'.
     */
    public String toString() {
        return "ReqCommentVo{content='" + content + '\'' + ", createTime='" + createTime + '\'' + ", id='" + id + '\'' + ", identity=" + identity + ", infoId='" + infoId + '\'' + ", likeNum=" + likeNum + ", pid='" + pid + '\'' + ", puserId='" + puserId + '\'' + ", sourceId='" + sourceId + '\'' + ", userId='" + userId + '\'' + '}';
    }
}
