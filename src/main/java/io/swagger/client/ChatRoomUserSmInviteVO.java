/*
 * Links a chat room id to two user ids, useridSend and userid, plus a creation time, as a
 * Serializable bean with plain getters and setters.
 */
package io.swagger.client;

import java.io.Serializable;

/**
 * 用户通过密码被邀请进入群的记录
 */
public class ChatRoomUserSmInviteVO implements Serializable {

    private Integer id;//主键
    private Integer chatroomid;//群聊主键id
    /**
     * useridSend and userid are both Integer and are not checked against each other, so swapping
     * them in a setter call compiles and runs silently.
     */
    private Integer useridSend;//密码邀请用户的id
    private Integer userid;//被邀请的用户id
    /**
     * Text timestamp, stored unparsed.
     */
    private String createTime;//创建时间


    public Integer getChatroomid() {
        return chatroomid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getId() {
        return id;
    }

    public Integer getUserid() {
        return userid;
    }

    public Integer getUseridSend() {
        return useridSend;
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

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    public void setUseridSend(Integer useridSend) {
        this.useridSend = useridSend;
    }
}
