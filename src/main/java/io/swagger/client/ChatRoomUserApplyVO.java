/*
 * Holds one chat room join or invite application as a Serializable bean whose setters and getters
 * store and return values unchanged.
 */
package io.swagger.client;

import java.io.Serializable;

/**
 * 申请进入/加入群聊记录
 */
public class ChatRoomUserApplyVO implements Serializable {

    private Integer id;//主键
    private Integer chatroomid;//群聊主键id
    /**
     * A single String, with no splitting, trimming or validation here, so any list format is
     * decided outside this class.
     */
    private String invitedid;//被邀请的用户ids
    private Integer userid;//申请(邀请)的用户id
    private String createTime;//创建时间
    /**
     * Boxed Integer, so an unset state is null, and unboxing it directly throws
     * NullPointerException.
     */
    private Integer state;//申请状态
    /**
     * nickname and avataUrl start null, just as they would with no initializer, and stay null
     * until their setters run.
     */
    private String nickname=null; //昵称
    private String avataUrl=null;//头像


    public String getAvataUrl() {
        return avataUrl;
    }

    public Integer getChatroomid() {
        return chatroomid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getId() {
        return id;
    }

    public String getInvitedid() {
        return invitedid;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getState() {
        return state;
    }

    public Integer getUserid() {
        return userid;
    }

    public void setAvataUrl(String avataUrl) {
        this.avataUrl = avataUrl;
    }

    public void setChatroomid(Integer chatroomid) {
        this.chatroomid = chatroomid;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInvitedid(String invitedid) {
        this.invitedid = invitedid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }
}
