/*
 * A serializable holder for seven payment request values, all stored as strings, the timestamp
 * included, so no number or time formatting happens here. Each field has one plain getter and
 * setter. packAge keeps that spelling in its accessors, so any code that reads or maps it by name
 * must use the same spelling.
 */
package io.swagger.client;

import java.io.Serializable;

public class WxPayVO implements Serializable {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String nonceStr;
    private String timeStamp;
    private String packAge;
    private String sign;

    public String getAppid() { return appid; }
    public void setAppid(String appid) { this.appid = appid; }
    public String getPartnerid() { return partnerid; }
    public void setPartnerid(String partnerid) { this.partnerid = partnerid; }
    public String getPrepayid() { return prepayid; }
    public void setPrepayid(String prepayid) { this.prepayid = prepayid; }
    public String getNonceStr() { return nonceStr; }
    public void setNonceStr(String nonceStr) { this.nonceStr = nonceStr; }
    public String getTimeStamp() { return timeStamp; }
    public void setTimeStamp(String timeStamp) { this.timeStamp = timeStamp; }
    public String getPackAge() { return packAge; }
    public void setPackAge(String packAge) { this.packAge = packAge; }
    public String getSign() { return sign; }
    public void setSign(String sign) { this.sign = sign; }
}
