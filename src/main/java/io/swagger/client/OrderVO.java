/*
 * Collects the inputs for one order: num, partner and service ids, source, stuTel and stuName, a
 * verify string, type, field id and name, start time, prices, voucher ids, a teachServiceSkuId,
 * activityid, sumPriceOrigin, courseGroupType, courseId and skuId. Every field has a getter and
 * setter with no checks, and toString prints only a subset of the fields.
 */
package io.swagger.client;

import java.io.Serializable;
import java.util.List;

public class OrderVO implements Serializable {
    private Integer num;
    private Integer partnerServiceId;
    private Integer partnerid;
    private Integer source;
    private String stuTel;
    private String stuName;
    private String verify;
    private Integer type;
    private Integer fieldId;
    private String fieldName;
    private String subStartTime;
    private String priceOrigin;
    private String pricePay;
    /**
     * voucherids is stored by reference, and getVoucherids returns that same list, so adding ids
     * through it changes this order.
     */
    private List<Integer> voucherids;
    private Integer teachServiceSkuId;
    private String activityid;
    /**
     * sumPriceOrigin and priceOrigin are separate strings, and no code here derives one from the
     * other or from num, so callers must keep them consistent.
     */
    private String sumPriceOrigin;
    private Integer courseGroupType;
    /**
     * courseId and skuId are strings while teachServiceSkuId is an Integer, so the two SKU ids are
     * separate fields of different types.
     */
    private String courseId;
    private String skuId;

    public Integer getNum() { return num; }
    public void setNum(Integer num) { this.num = num; }
    public Integer getPartnerServiceId() { return partnerServiceId; }
    public void setPartnerServiceId(Integer partnerServiceId) { this.partnerServiceId = partnerServiceId; }
    public Integer getPartnerid() { return partnerid; }
    public void setPartnerid(Integer partnerid) { this.partnerid = partnerid; }
    public Integer getSource() { return source; }
    public void setSource(Integer source) { this.source = source; }
    public String getStuTel() { return stuTel; }
    public void setStuTel(String stuTel) { this.stuTel = stuTel; }
    public String getStuName() { return stuName; }
    public void setStuName(String stuName) { this.stuName = stuName; }
    public String getVerify() { return verify; }
    public void setVerify(String verify) { this.verify = verify; }
    public Integer getType() { return type; }
    public void setType(Integer type) { this.type = type; }
    public Integer getFieldId() { return fieldId; }
    public void setFieldId(Integer fieldId) { this.fieldId = fieldId; }
    public String getFieldName() { return fieldName; }
    public void setFieldName(String fieldName) { this.fieldName = fieldName; }
    public String getSubStartTime() { return subStartTime; }
    public void setSubStartTime(String subStartTime) { this.subStartTime = subStartTime; }
    public String getPriceOrigin() { return priceOrigin; }
    public void setPriceOrigin(String priceOrigin) { this.priceOrigin = priceOrigin; }
    public String getPricePay() { return pricePay; }
    public void setPricePay(String pricePay) { this.pricePay = pricePay; }
    public List<Integer> getVoucherids() { return voucherids; }
    public void setVoucherids(List<Integer> voucherids) { this.voucherids = voucherids; }
    public Integer getTeachServiceSkuId() { return teachServiceSkuId; }
    public void setTeachServiceSkuId(Integer teachServiceSkuId) { this.teachServiceSkuId = teachServiceSkuId; }
    public String getActivityid() { return activityid; }
    public void setActivityid(String activityid) { this.activityid = activityid; }
    public String getSumPriceOrigin() { return sumPriceOrigin; }
    public void setSumPriceOrigin(String sumPriceOrigin) { this.sumPriceOrigin = sumPriceOrigin; }
    /**
     * Prints only num, partnerServiceId, partnerid, type, fieldId, subStartTime, pricePay and
     * voucherids. For example, num=2, type=1 and a list [3, 5], with the rest unset, gives
     * "OrderVO{num=2, partnerServiceId=null, partnerid=null, type=1, fieldId=null,
     * subStartTime=null, pricePay=null, voucherids=[3, 5]}", because string concatenation writes a
     * null as the text null.
     */
    @Override public String toString() {
        return "OrderVO{num=" + num + ", partnerServiceId=" + partnerServiceId + ", partnerid=" + partnerid + ", type=" + type
                + ", fieldId=" + fieldId + ", subStartTime=" + subStartTime + ", pricePay=" + pricePay + ", voucherids=" + voucherids + "}";
    }
    public Integer getCourseGroupType() { return courseGroupType; }
    public void setCourseGroupType(Integer courseGroupType) { this.courseGroupType = courseGroupType; }
    public String getCourseId() { return courseId; }
    public void setCourseId(String courseId) { this.courseId = courseId; }
    public String getSkuId() { return skuId; }
    public void setSkuId(String skuId) { this.skuId = skuId; }
}
