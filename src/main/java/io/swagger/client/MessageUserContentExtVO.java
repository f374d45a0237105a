/*
 * Serializable, mutable payload attached to a user message. It carries the sender's id, name, head
 * image and partner flag, plus optional order, crew, room, dynamic-post and withdrawal details.
 * Every field is a boxed type, a String or a list, so any unset field is null. MessageUserVO holds
 * one of these as its contentExt. The accessors only store and return values, and toString builds
 * a one-line text dump of most fields.
 */
package io.swagger.client;

import io.swagger.client.base.ImageInfo;
import io.swagger.client.base.VideoInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 消息的数据
 */
public class MessageUserContentExtVO implements Serializable {

    /**
     * 消息中的发出者
     */
    private Integer senduserid;

    /**
     * 消息中的发出者
     */
    private String sendusername;

    /**
     * 消息中的发出者
     */
    private String senduserhead;

    /**
     * A Boolean, so it has three states: true, false, or null when never set.
     */
    private Boolean senduserIsPartner;

    private Integer userid;

    /**
     * 订单号
     */
    private String orderid;

    private String orderTitle;

    private String orderType;

    private String orderState;

    /**
     * An Integer type code stored as given, with no range check. Nothing in this class ties it to
     * which other fields are filled.
     */
    private Integer type;
    /**
     * communityActivityId is a String, while the other ids in this class are Integers. Both it and
     * contentH5 are stored without any check.
     */
    private String  contentH5;
    private String  communityActivityId;

    /**
     * crewid, roomid and dynamicid are Integer ids, so an absent one reads as null rather than 0.
     */
    private Integer crewid;
    private Integer roomid;

    /**
     * 订单时间段
     */
    private String orderDuration;
    private Integer dynamicid;


    private String orderHead;
    private String orderNickname;
    /**
     * orderIdentity is an Integer, while orderType and orderState are Strings. None of them are
     * parsed here.
     */
    private Integer orderIdentity;

    /**
     * 提现的财务流水
     */
    private String withdrawNumber;

    /**
     * The setters store, and the getters return, these exact list references. A caller that
     * changes a returned list changes this object's state.
     */
    private List<ImageInfo> dynamicImage;
    private List<VideoInfo> dynamicVideo;

    /**
     * These are two separate Integer codes, and no check keeps them consistent with dynamicImage
     * or dynamicVideo.
     */
    private Integer dynamicType;
    private Integer dynamicMediaType;

    public String getCommunityActivityId() {
        return communityActivityId;
    }

    public String getContentH5() {
        return contentH5;
    }

    public Integer getCrewid() {
        return crewid;
    }

    public List<ImageInfo> getDynamicImage() {
        return dynamicImage;
    }

    public Integer getDynamicMediaType() {
        return dynamicMediaType;
    }

    public Integer getDynamicType() {
        return dynamicType;
    }

    public List<VideoInfo> getDynamicVideo() {
        return dynamicVideo;
    }

    public Integer getDynamicid() {
        return dynamicid;
    }

    public String getOrderDuration() {
        return orderDuration;
    }

    public String getOrderHead() {
        return orderHead;
    }

    public Integer getOrderIdentity() {
        return orderIdentity;
    }

    public String getOrderNickname() {
        return orderNickname;
    }

    public String getOrderState() {
        return orderState;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOrderid() {
        return orderid;
    }

    public Integer getRoomid() {
        return roomid;
    }

    public Boolean getSenduserIsPartner() {
        return senduserIsPartner;
    }

    public String getSenduserhead() {
        return senduserhead;
    }

    public Integer getSenduserid() {
        return senduserid;
    }

    public String getSendusername() {
        return sendusername;
    }

    public Integer getType() {
        return type;
    }

    public Integer getUserid() {
        return userid;
    }

    public String getWithdrawNumber() {
        return withdrawNumber;
    }

    public void setCommunityActivityId(String communityActivityId) {
        this.communityActivityId = communityActivityId;
    }

    public void setContentH5(String contentH5) {
        this.contentH5 = contentH5;
    }

    public void setCrewid(Integer crewid) {
        this.crewid = crewid;
    }

    public void setDynamicImage(List<ImageInfo> dynamicImage) {
        this.dynamicImage = dynamicImage;
    }

    public void setDynamicMediaType(Integer dynamicMediaType) {
        this.dynamicMediaType = dynamicMediaType;
    }

    public void setDynamicType(Integer dynamicType) {
        this.dynamicType = dynamicType;
    }

    public void setDynamicVideo(List<VideoInfo> dynamicVideo) {
        this.dynamicVideo = dynamicVideo;
    }

    public void setDynamicid(Integer dynamicid) {
        this.dynamicid = dynamicid;
    }

    public void setOrderDuration(String orderDuration) {
        this.orderDuration = orderDuration;
    }

    public void setOrderHead(String orderHead) {
        this.orderHead = orderHead;
    }

    public void setOrderIdentity(Integer orderIdentity) {
        this.orderIdentity = orderIdentity;
    }

    public void setOrderNickname(String orderNickname) {
        this.orderNickname = orderNickname;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setRoomid(Integer roomid) {
        this.roomid = roomid;
    }

    public void setSenduserIsPartner(Boolean senduserIsPartner) {
        this.senduserIsPartner = senduserIsPartner;
    }

    public void setSenduserhead(String senduserhead) {
        this.senduserhead = senduserhead;
    }

    public void setSenduserid(Integer senduserid) {
        this.senduserid = senduserid;
    }

    public void setSendusername(String sendusername) {
        this.sendusername = sendusername;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    public void setWithdrawNumber(String withdrawNumber) {
        this.withdrawNumber = withdrawNumber;
    }

    /**
     * Builds the text by string concatenation. Strings are wrapped in single quotes, so a null
     * sendusername prints as sendusername='null'. Numbers, Booleans and lists print bare, with
     * lists using their own toString.
     */
    @Override
    public String toString() {
        // The output leaves out orderType, orderState and communityActivityId, so two objects that
        // differ only in those fields print the same. The first field printed is contentH5, not
        // senduserid.
        return "MessageUserContentExtVO{" +
                "contentH5='" + contentH5 + '\'' +
                ", senduserid=" + senduserid +
                ", sendusername='" + sendusername + '\'' +
                ", senduserhead='" + senduserhead + '\'' +
                ", senduserIsPartner=" + senduserIsPartner +
                ", userid=" + userid +
                ", dynamicid=" + dynamicid +
                ", dynamicMediaType=" + dynamicMediaType +
                ", dynamicImage=" + dynamicImage +
                ", dynamicVideo=" + dynamicVideo +
                ", type=" + type +
                ", crewid=" + crewid +
                ", roomid=" + roomid +
                ", orderid='" + orderid + '\'' +
                ", orderTitle='" + orderTitle + '\'' +
                ", orderDuration='" + orderDuration + '\'' +
                ", orderHead='" + orderHead + '\'' +
                ", orderNickname='" + orderNickname + '\'' +
                ", orderIdentity=" + orderIdentity +
                ", withdrawNumber='" + withdrawNumber + '\'' +
                ", dynamicType=" + dynamicType +
                '}';
    }
}
