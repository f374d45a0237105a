/*
 * Models a whole product order: order-level fields plus a nested list of ProductOrderSubVO lines,
 * all moved through an Android Parcel. writeToParcel writes the 22 fields in a fixed sequence, and
 * the list is written as a typed list in the twelfth slot. The Parcel constructor and
 * readFromParcel read the same sequence back and rebuild the list with ProductOrderSubVO.CREATOR.
 * The parent parcel therefore contains each sub-order's own layout inline, so both classes' read
 * and write orders must stay in step.
 */
package com.fenlalor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A value holder with no validation. Setters store their arguments as given, and getters return
 * the stored references.
 */
public class ProductOrderVO implements Parcelable {
    private int activityId;
    private String createTime;
    private String id;
    private String note;
    private String orderNo;
    /**
     * The money amounts are held as strings as supplied. Nothing in this class parses or totals
     * them.
     */
    private String payPromotionMoney;
    private int paymentMode;
    private String paymentTime;
    private String priceOrigin;
    private String pricePay;
    private String priceVoucher;
    private int source;
    private int state;
    private String stuIdnum;
    private String stuName;
    private String stuPhone;
    private String title;
    private int type;
    private String updateTime;
    private int userid;
    private String voucherids;
    /**
     * Holds the order's lines and may be null. The setter keeps the caller's list reference and
     * the getter hands back that same list, so changes made through either are visible here.
     */
    private List<ProductOrderSubVO> productOrderSubVOS;

    /**
     * Starts with null Strings, zero ints and a null sub-order list. All of these parcel and
     * unparcel without error.
     */
    public ProductOrderVO() {
    }

    public int getActivityId() {
        return activityId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getNote() {
        return note;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayPromotionMoney() {
        return payPromotionMoney;
    }

    public int getPaymentMode() {
        return paymentMode;
    }

    public String getPaymentTime() {
        return paymentTime;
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

    public List<ProductOrderSubVO> getProductOrderSubVOS() {
        return productOrderSubVOS;
    }

    public int getSource() {
        return source;
    }

    public int getState() {
        return state;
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

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUserid() {
        return userid;
    }

    public String getVoucherids() {
        return voucherids;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayPromotionMoney(String payPromotionMoney) {
        this.payPromotionMoney = payPromotionMoney;
    }

    public void setPaymentMode(int paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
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

    /**
     * No copy is made here, so a list later changed by the caller also changes what writeToParcel
     * sends.
     */
    public void setProductOrderSubVOS(List<ProductOrderSubVO> productOrderSubVOS) {
        this.productOrderSubVOS = productOrderSubVOS;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setState(int state) {
        this.state = state;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setVoucherids(String voucherids) {
        this.voucherids = voucherids;
    }

    @Override
    public String toString() {
        // The sub-order list is printed through its own toString. For standard lists this includes
        // each ProductOrderSubVO's toString, and a null list prints as null.
        return "ProductOrderVO{" +
                "activityId=" + activityId +
                ", createTime='" + createTime + '\'' +
                ", id='" + id + '\'' +
                ", note='" + note + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", payPromotionMoney='" + payPromotionMoney + '\'' +
                ", paymentMode=" + paymentMode +
                ", paymentTime='" + paymentTime + '\'' +
                ", priceOrigin='" + priceOrigin + '\'' +
                ", pricePay='" + pricePay + '\'' +
                ", priceVoucher='" + priceVoucher + '\'' +
                ", productOrderSubVOS=" + productOrderSubVOS +
                ", source=" + source +
                ", state=" + state +
                ", stuIdnum='" + stuIdnum + '\'' +
                ", stuName='" + stuName + '\'' +
                ", stuPhone='" + stuPhone + '\'' +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", updateTime='" + updateTime + '\'' +
                ", userid=" + userid +
                ", voucherids='" + voucherids + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.activityId);
        dest.writeString(this.createTime);
        dest.writeString(this.id);
        dest.writeString(this.note);
        dest.writeString(this.orderNo);
        dest.writeString(this.payPromotionMoney);
        dest.writeInt(this.paymentMode);
        dest.writeString(this.paymentTime);
        dest.writeString(this.priceOrigin);
        dest.writeString(this.pricePay);
        dest.writeString(this.priceVoucher);
        // Writes the element count, or -1 for a null list, then for each element a presence marker
        // followed by that ProductOrderSubVO's own writeToParcel output. A list of 2 lines writes
        // 2, then 27 values for each line, before source is written.
        dest.writeTypedList(this.productOrderSubVOS);
        dest.writeInt(this.source);
        dest.writeInt(this.state);
        dest.writeString(this.stuIdnum);
        dest.writeString(this.stuName);
        dest.writeString(this.stuPhone);
        dest.writeString(this.title);
        dest.writeInt(this.type);
        dest.writeString(this.updateTime);
        dest.writeInt(this.userid);
        dest.writeString(this.voucherids);
    }

    /**
     * Overwrites every field of an existing instance. Inside this method, source is the Parcel
     * parameter and this.source is the int field, so the this. prefix is required when assigning
     * the field.
     */
    public void readFromParcel(Parcel source) {
        this.activityId = source.readInt();
        this.createTime = source.readString();
        this.id = source.readString();
        this.note = source.readString();
        this.orderNo = source.readString();
        this.payPromotionMoney = source.readString();
        this.paymentMode = source.readInt();
        this.paymentTime = source.readString();
        this.priceOrigin = source.readString();
        this.pricePay = source.readString();
        this.priceVoucher = source.readString();
        // Reads the count written by writeTypedList. A count of -1 gives back null and 0 gives an
        // empty list. The result is a new ArrayList whatever list type was written.
        this.productOrderSubVOS = source.createTypedArrayList(ProductOrderSubVO.CREATOR);
        // The Parcel parameter shadows the int field named source here, so this.source is the
        // field and source.readInt() reads from the parcel.
        this.source = source.readInt();
        this.state = source.readInt();
        this.stuIdnum = source.readString();
        this.stuName = source.readString();
        this.stuPhone = source.readString();
        this.title = source.readString();
        this.type = source.readInt();
        this.updateTime = source.readString();
        this.userid = source.readInt();
        this.voucherids = source.readString();
    }

    /**
     * Used by CREATOR. It follows the same read order as readFromParcel, and a field added to the
     * class needs a matching line at the same position in writeToParcel, here and in
     * readFromParcel.
     */
    public ProductOrderVO(Parcel in) {
        this.activityId = in.readInt();
        this.createTime = in.readString();
        this.id = in.readString();
        this.note = in.readString();
        this.orderNo = in.readString();
        this.payPromotionMoney = in.readString();
        this.paymentMode = in.readInt();
        this.paymentTime = in.readString();
        this.priceOrigin = in.readString();
        this.pricePay = in.readString();
        this.priceVoucher = in.readString();
        // Needs ProductOrderSubVO.CREATOR to rebuild each element. The sub-order bytes are read
        // inline at this point, before source and state.
        this.productOrderSubVOS = in.createTypedArrayList(ProductOrderSubVO.CREATOR);
        this.source = in.readInt();
        this.state = in.readInt();
        this.stuIdnum = in.readString();
        this.stuName = in.readString();
        this.stuPhone = in.readString();
        this.title = in.readString();
        this.type = in.readInt();
        this.updateTime = in.readString();
        this.userid = in.readInt();
        this.voucherids = in.readString();
    }

    /**
     * Required by Android under exactly this name to rebuild ProductOrderVO objects from a parcel.
     */
    public static final Parcelable.Creator<ProductOrderVO> CREATOR = new Parcelable.Creator<ProductOrderVO>() {
        @Override
        public ProductOrderVO createFromParcel(Parcel source) {
            return new ProductOrderVO(source);
        }

        @Override
        public ProductOrderVO[] newArray(int size) {
            return new ProductOrderVO[size];
        }
    };
}
