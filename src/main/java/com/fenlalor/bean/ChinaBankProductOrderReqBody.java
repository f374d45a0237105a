/*
 * Collects the values for a product order request: an activity and sku, a source, a note, a
 * payTip, three student fields and a verify string. Fields are assigned unchecked. The two boxed
 * Integer fields can be absent, but only getPayTip turns that absence into 0.
 */
package com.fenlalor.bean;

public class ChinaBankProductOrderReqBody {
    /**
     * A primitive like source, so it reads 0 whenever it was never set.
     */
    private  int activityId;
    private  String note;
    /**
     * Boxed so the value can be absent. The setter stores null as given, and only the getter maps
     * it to 0.
     */
    private Integer payTip;
    /**
     * Boxed and returned as Integer, so unlike getPayTip its getter can return null. Unboxing that
     * result to int throws a NullPointerException.
     */
    private Integer skuId;
    private int source;
    private  String stuIdnum;
    private  String stuName;
    private  String stuPhone;
    private  String verify;

    public int getActivityId() {
        return activityId;
    }

    public String getNote() {
        return note;
    }

    /**
     * The getter returns int from an Integer field, so it returns 0 while payTip is unset
     * or null.
     */
    public int getPayTip() {
        return payTip == null ? 0 : payTip;
    }

    public Integer getSkuId() {
        return skuId;
    }

    public int getSource() {
        return source;
    }

    public String getStuIdnum() {
        return stuIdnum;
    }

    public String getStuName() {
        return stuName;
    }

    public String getStuPhone() {
        return stuPhone;
    }

    public String getVerify() {
        return verify;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPayTip(Integer payTip) {
        this.payTip = payTip;
    }

    public void setSkuId(Integer skuId) {
        this.skuId = skuId;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setStuIdnum(String stuIdnum) {
        this.stuIdnum = stuIdnum;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public void setStuPhone(String stuPhone) {
        this.stuPhone = stuPhone;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }
}
