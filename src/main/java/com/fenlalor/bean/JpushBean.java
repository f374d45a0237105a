package com.fenlalor.bean;

import java.io.Serializable;

public class JpushBean implements Serializable {
    private Integer type;
    private String orderid;
    private Integer orderIdentity;
    private String dynamicid;
    private Integer dynamicType;
    private Integer dynamicMediaType;
    private String communityActivityId;
    private String withdrawNumber;

    public Integer getType() { return type; }
    public void setType(Integer type) { this.type = type; }
    public String getOrderid() { return orderid; }
    public void setOrderid(String orderid) { this.orderid = orderid; }
    public Integer getOrderIdentity() { return orderIdentity; }
    public void setOrderIdentity(Integer orderIdentity) { this.orderIdentity = orderIdentity; }
    public String getDynamicid() { return dynamicid; }
    public void setDynamicid(String dynamicid) { this.dynamicid = dynamicid; }
    public Integer getDynamicType() { return dynamicType; }
    public void setDynamicType(Integer dynamicType) { this.dynamicType = dynamicType; }
    public Integer getDynamicMediaType() { return dynamicMediaType; }
    public void setDynamicMediaType(Integer dynamicMediaType) { this.dynamicMediaType = dynamicMediaType; }
    public String getCommunityActivityId() { return communityActivityId; }
    public void setCommunityActivityId(String communityActivityId) { this.communityActivityId = communityActivityId; }
    public String getWithdrawNumber() { return withdrawNumber; }
    public void setWithdrawNumber(String withdrawNumber) { this.withdrawNumber = withdrawNumber; }
}
