/*
 * Holds the extra values of one push: a type code, an order id and identity, a dynamic id, type
 * and media type, a community activity id, a withdraw number and H5 content.
 */
package com.fenlalor.bean;

import java.io.Serializable;

/** A push's extras as JpushStartIntent reads them: every code and id arrives as a string. */
public class JpushBean implements Serializable {
    /**
     * Only getters exist and nothing here assigns these fields, so they are filled by direct field
     * writes such as reflection-based parsing, or they stay null.
     */
    private String type;
    private String orderid;
    private String orderIdentity;
    private String dynamicid;
    private String dynamicType;
    private String dynamicMediaType;
    private String communityActivityId;
    private String withdrawNumber;
    private String contentH5;

    public String getType() { return type; }
    public String getOrderid() { return orderid; }
    public String getOrderIdentity() { return orderIdentity; }
    public String getDynamicid() { return dynamicid; }
    public String getDynamicType() { return dynamicType; }
    public String getDynamicMediaType() { return dynamicMediaType; }
    public String getCommunityActivityId() { return communityActivityId; }
    public String getWithdrawNumber() { return withdrawNumber; }
    public String getContentH5() { return contentH5; }
}
