/*
 * Carries a set of string fields for starting a payment: app and partner ids, a prepay id, a
 * nonce, a package value, a signature with its type, a timestamp and an H5 URL. It can be built in
 * one step with the nine-argument constructor. It can also be built empty and filled through
 * setters. Values are stored exactly as passed, with no checks or formatting. So the code that
 * builds it must supply a consistent set of values.
 */
package com.fenlalor.bean;

public class WxPayVOWxPayVO {
    private String appid;
    private String h5Url;
    private String nonceStr;
    /**
     * The accessors spell this field as PackAge, so bean-style tools that read properties through
     * the getters see the name packAge.
     */
    private String packAge;
    private String partnerid;
    private String prepayid;
    private String sign;
    private String signType;
    /**
     * Held as a string, so nothing checks that it is numeric.
     */
    private String timeStamp;

    /**
     * All nine parameters are Strings, so passing two of them in the wrong order still compiles
     * and is stored silently. Match the order of the parameter list.
     */
    public WxPayVOWxPayVO(String appid, String h5Url, String nonceStr, String packAge, String partnerid, String prepayid, String sign, String signType, String timeStamp) {
        this.appid = appid;
        this.h5Url = h5Url;
        this.nonceStr = nonceStr;
        this.packAge = packAge;
        this.partnerid = partnerid;
        this.prepayid = prepayid;
        this.sign = sign;
        this.signType = signType;
        this.timeStamp = timeStamp;
    }

    /**
     * Leaves every field null until its setter is called.
     */
    public WxPayVOWxPayVO() {
    }

    public String getAppid() {
        return appid;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPackAge() {
        return packAge;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getSignType() {
        return signType;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setPackAge(String packAge) {
        this.packAge = packAge;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
