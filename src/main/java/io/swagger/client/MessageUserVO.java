/*
 * Serializable, mutable record of one message sent to a user. It holds ids, title, parent and sub
 * type codes, text content, creation time, a read flag, and a nested MessageUserContentExtVO with
 * structured extra data. The accessors only store and return values.
 */
package io.swagger.client;

import java.io.Serializable;

public class MessageUserVO implements Serializable {

    private Integer messageid;

    private Integer userid;

    /**
     * 消息的标题
     */
    private String title;

    /**
     * 消息的父类型
     */
    private Integer type;

    /**
     * 消息的子类型
     */
    private Integer typeSub;

    private String content;

    /**
     * 消息的生成时间
     */
    private String createTime;

    /**
     * 消息的是否已读
     */
    private Integer isRead;

    /**
     * The nested object is stored by reference, and the getter returns that same instance. Changes
     * made through it show up here. It is null until set.
     */
    private MessageUserContentExtVO contentExt;

    public String getContent() {
        return content;
    }

    public MessageUserContentExtVO getContentExt() {
        return contentExt;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getIsRead() {
        return isRead;
    }

    public Integer getMessageid() {
        return messageid;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public Integer getTypeSub() {
        return typeSub;
    }

    public Integer getUserid() {
        return userid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentExt(MessageUserContentExtVO contentExt) {
        this.contentExt = contentExt;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }

    public void setMessageid(Integer messageid) {
        this.messageid = messageid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setTypeSub(Integer typeSub) {
        this.typeSub = typeSub;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }
}
