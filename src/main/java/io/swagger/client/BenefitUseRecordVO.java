/*
 * Holds one benefit use record as a Serializable bean with seventeen fields, each exposed by a
 * plain getter and setter that store values unchanged. Numeric fields are primitive int, so they
 * default to 0, and a missing id, benefitId, fieldId, userId or state cannot be distinguished from
 * a real 0. Time fields are kept as text without parsing, and nothing ties useTime to cancelTime
 * or operator to operatorCancel.
 */
package io.swagger.client;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one, and renaming, adding or retyping a
 * field breaks reading previously serialized records. BenefitCouponVO holds a list of these, so
 * serializing a coupon serializes each record.
 */
public class BenefitUseRecordVO implements Serializable{
    /**
     * benefitId and benefitTitle are stored separately, and updating one does not update the
     * other.
     */
    private int benefitId;
    private String benefitTitle;
    private String cancelTime;
    private String createTime;
    private int fieldId;
    private String fieldName;
    private int id;
    private String note;
    private String operator;
    private String operatorCancel;
    /**
     * orderIdnum, orderName and orderPhone are free text, and no format is checked here.
     */
    private String orderIdnum;
    private String orderName;
    private String orderPhone;
    /**
     * state is a bare int with no constants defined in this class, and setState accepts any value.
     */
    private int state;
    private String useNo;
    private String useTime;
    private int userId;

    public int getBenefitId() {
        return benefitId;
    }

    public String getBenefitTitle() {
        return benefitTitle;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getFieldId() {
        return fieldId;
    }

    public String getFieldName() {
        return fieldName;
    }

    public int getId() {
        return id;
    }

    public String getNote() {
        return note;
    }

    public String getOperator() {
        return operator;
    }

    public String getOperatorCancel() {
        return operatorCancel;
    }

    public String getOrderIdnum() {
        return orderIdnum;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getOrderPhone() {
        return orderPhone;
    }

    public int getState() {
        return state;
    }

    public String getUseNo() {
        return useNo;
    }

    public String getUseTime() {
        return useTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setBenefitId(int benefitId) {
        this.benefitId = benefitId;
    }

    public void setBenefitTitle(String benefitTitle) {
        this.benefitTitle = benefitTitle;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFieldId(int fieldId) {
        this.fieldId = fieldId;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setOperatorCancel(String operatorCancel) {
        this.operatorCancel = operatorCancel;
    }

    public void setOrderIdnum(String orderIdnum) {
        this.orderIdnum = orderIdnum;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setOrderPhone(String orderPhone) {
        this.orderPhone = orderPhone;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUseNo(String useNo) {
        this.useNo = useNo;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
