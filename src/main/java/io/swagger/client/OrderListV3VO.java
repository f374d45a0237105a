/*
 * Serializable, mutable row describing one order: ids, service title, timing strings, prices,
 * state codes, the buyer's nickname, avatar and phone, a count, a field id and name, and a source
 * code. It only stores and returns values. Nothing here computes prices or checks that codes fall
 * within a range.
 */
package io.swagger.client;

import java.io.Serializable;

public class OrderListV3VO implements Serializable {
    private String orderId;
    private String refundInfo;
    /**
     * serverId, recordId, fieldId and the other int fields are primitives that start at 0. A value
     * left unset therefore reads the same as a real 0.
     */
    private int serverId;
    private String serviceTitle;
    private int recordId;
    private String subStartTime;
    private int evaluateState;
    /**
     * invoice is a plain String here, not an InvoiceVO, and nothing links the two.
     */
    private String invoice;
    private String cancelReason;
    private String clubTime;
    /**
     * Prices are kept as Strings, so any sum or comparison needs parsing first. A non-numeric
     * value is stored without complaint.
     */
    private String priceOrigin;
    private String pricePay;
    private String priceVoucher;
    /**
     * times, clubTime and subStartTime are free-form Strings, and no format is enforced.
     */
    private String times;
    /**
     * state and evaluateState are int codes with no named constants or checks in this class.
     */
    private int state;
    /**
     * The spellings nickName and avataUrl carry into the accessor names, so any mapping by name
     * must use them exactly.
     */
    private String nickName;
    private String avataUrl;
    private int type;
    private int courseGroupType;
    private String tel;
    /**
     * num is a plain int count with no lower bound, so negative values are stored as given.
     */
    private int num;
    /**
     * isFee is an int, not a boolean, so its getter getIsFee yields a bean property named isFee. A
     * boolean field would instead have its is-prefix dropped.
     */
    private int isFee;
    private int fieldId;
    private String fieldName;
    private int source;


    public String getAvataUrl() {
        return avataUrl;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public String getClubTime() {
        return clubTime;
    }

    public int getCourseGroupType() {
        return courseGroupType;
    }

    public int getEvaluateState() {
        return evaluateState;
    }

    public int getFieldId() {
        return fieldId;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getInvoice() {
        return invoice;
    }

    public int getIsFee() {
        return isFee;
    }

    public String getNickName() {
        return nickName;
    }

    public int getNum() {
        return num;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPriceOrigin() {
        return priceOrigin;
    }

    public String getPricePay() {
        return pricePay;
    }

    public String getPriceVoucher() {
        return priceVoucher;
    }

    public int getRecordId() {
        return recordId;
    }

    public String getRefundInfo() {
        return refundInfo;
    }

    public int getServerId() {
        return serverId;
    }

    public String getServiceTitle() {
        return serviceTitle;
    }

    public int getSource() {
        return source;
    }

    public int getState() {
        return state;
    }

    public String getSubStartTime() {
        return subStartTime;
    }

    public String getTel() {
        return tel;
    }

    public String getTimes() {
        return times;
    }

    public int getType() {
        return type;
    }

    public void setAvataUrl(String avataUrl) {
        this.avataUrl = avataUrl;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setClubTime(String clubTime) {
        this.clubTime = clubTime;
    }

    public void setCourseGroupType(int courseGroupType) {
        this.courseGroupType = courseGroupType;
    }

    public void setEvaluateState(int evaluateState) {
        this.evaluateState = evaluateState;
    }

    public void setFieldId(int fieldId) {
        this.fieldId = fieldId;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public void setIsFee(int isFee) {
        this.isFee = isFee;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPriceOrigin(String priceOrigin) {
        this.priceOrigin = priceOrigin;
    }

    public void setPricePay(String pricePay) {
        this.pricePay = pricePay;
    }

    public void setPriceVoucher(String priceVoucher) {
        this.priceVoucher = priceVoucher;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setRefundInfo(String refundInfo) {
        this.refundInfo = refundInfo;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setServiceTitle(String serviceTitle) {
        this.serviceTitle = serviceTitle;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSubStartTime(String subStartTime) {
        this.subStartTime = subStartTime;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public void setType(int type) {
        this.type = type;
    }
}
