/*
 * Holds one line of a product order as plain string and int fields with getters and setters, and
 * lets Android pass it between components by flattening it into a Parcel. writeToParcel writes all
 * 27 fields in a fixed order. The Parcel constructor, readFromParcel and CREATOR read them back in
 * that same order, because a Parcel stores values by position and not by name. ProductOrderVO
 * embeds a list of these objects in its own parcel through this class's CREATOR, so any change to
 * this layout also changes that parcel.
 */
package com.fenlalor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A plain value holder. No setter validates or converts its input, so every field holds exactly
 * what was last set or unparcelled.
 */
public class ProductOrderSubVO implements Parcelable {
    private String appointStartTime;
    private String createTime;
    private String id;
    private int isCheck;
    private int isEvaluate;
    private String note;
    private int num;
    private String orderId;
    /**
     * Prices and the refund amount are kept as text exactly as supplied. No arithmetic is done on
     * them here, so callers must parse them before comparing or adding them.
     */
    private String priceOrigin;
    private String pricePay;
    private String priceVoucher;
    private int productId;
    private int productSkuId;
    private String redeemCode;
    private String refundApllyTime;
    private String refundInfo;
    private String refundMoney;
    private String refundReplyTime;
    private String refunder;
    private String skuImg;
    private String skuTitle;
    private String skuTypeContent;
    private String spuTitle;
    private int spuType;
    private int state;
    private String title;
    private String updateTime;

    /**
     * Leaves every String null and every int 0. Nulls are allowed through the parcel path, since
     * Parcel.writeString accepts null and readString returns it back as null.
     */
    public ProductOrderSubVO() {
    }

    public String getAppointStartTime() {
        return appointStartTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public int getIsEvaluate() {
        return isEvaluate;
    }

    public String getNote() {
        return note;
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

    public int getProductId() {
        return productId;
    }

    public int getProductSkuId() {
        return productSkuId;
    }

    public String getRedeemCode() {
        return redeemCode;
    }

    public String getRefundApllyTime() {
        return refundApllyTime;
    }

    public String getRefundInfo() {
        return refundInfo;
    }

    public String getRefundMoney() {
        return refundMoney;
    }

    public String getRefundReplyTime() {
        return refundReplyTime;
    }

    public String getRefunder() {
        return refunder;
    }

    public String getSkuImg() {
        return skuImg;
    }

    public String getSkuTitle() {
        return skuTitle;
    }

    public String getSkuTypeContent() {
        return skuTypeContent;
    }

    public String getSpuTitle() {
        return spuTitle;
    }

    public int getSpuType() {
        return spuType;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAppointStartTime(String appointStartTime) {
        this.appointStartTime = appointStartTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public void setIsEvaluate(int isEvaluate) {
        this.isEvaluate = isEvaluate;
    }

    public void setNote(String note) {
        this.note = note;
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

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductSkuId(int productSkuId) {
        this.productSkuId = productSkuId;
    }

    public void setRedeemCode(String redeemCode) {
        this.redeemCode = redeemCode;
    }

    public void setRefundApllyTime(String refundApllyTime) {
        this.refundApllyTime = refundApllyTime;
    }

    public void setRefundInfo(String refundInfo) {
        this.refundInfo = refundInfo;
    }

    public void setRefundMoney(String refundMoney) {
        this.refundMoney = refundMoney;
    }

    public void setRefundReplyTime(String refundReplyTime) {
        this.refundReplyTime = refundReplyTime;
    }

    public void setRefunder(String refunder) {
        this.refunder = refunder;
    }

    public void setSkuImg(String skuImg) {
        this.skuImg = skuImg;
    }

    public void setSkuTitle(String skuTitle) {
        this.skuTitle = skuTitle;
    }

    public void setSkuTypeContent(String skuTypeContent) {
        this.skuTypeContent = skuTypeContent;
    }

    public void setSpuTitle(String spuTitle) {
        this.spuTitle = spuTitle;
    }

    public void setSpuType(int spuType) {
        this.spuType = spuType;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // Most String fields are wrapped in single quotes, but id and orderId are printed bare.
        // For example, an id of "12" prints as id=12, and a null String prints as null, quoted or
        // not.
        return "ProductOrderSubVO{" +
                "appointStartTime='" + appointStartTime + '\'' +
                ", createTime='" + createTime + '\'' +
                ", id=" + id +
                ", isCheck=" + isCheck +
                ", isEvaluate=" + isEvaluate +
                ", note='" + note + '\'' +
                ", num=" + num +
                ", orderId=" + orderId +
                ", priceOrigin='" + priceOrigin + '\'' +
                ", pricePay='" + pricePay + '\'' +
                ", priceVoucher='" + priceVoucher + '\'' +
                ", productId=" + productId +
                ", productSkuId=" + productSkuId +
                ", redeemCode='" + redeemCode + '\'' +
                ", refundApllyTime='" + refundApllyTime + '\'' +
                ", refundInfo='" + refundInfo + '\'' +
                ", refundMoney='" + refundMoney + '\'' +
                ", refundReplyTime='" + refundReplyTime + '\'' +
                ", refunder='" + refunder + '\'' +
                ", skuImg='" + skuImg + '\'' +
                ", skuTitle='" + skuTitle + '\'' +
                ", skuTypeContent='" + skuTypeContent + '\'' +
                ", spuTitle='" + spuTitle + '\'' +
                ", spuType=" + spuType +
                ", state=" + state +
                ", title='" + title + '\'' +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appointStartTime);
        dest.writeString(this.createTime);
        dest.writeString(this.id);
        // Ints take a different slot in the parcel than Strings. Reading an int where a String was
        // written shifts every later field, so swapping any two lines here without swapping them
        // in both readers corrupts the object.
        dest.writeInt(this.isCheck);
        dest.writeInt(this.isEvaluate);
        dest.writeString(this.note);
        dest.writeInt(this.num);
        dest.writeString(this.orderId);
        dest.writeString(this.priceOrigin);
        dest.writeString(this.pricePay);
        dest.writeString(this.priceVoucher);
        dest.writeInt(this.productId);
        dest.writeInt(this.productSkuId);
        dest.writeString(this.redeemCode);
        dest.writeString(this.refundApllyTime);
        dest.writeString(this.refundInfo);
        dest.writeString(this.refundMoney);
        dest.writeString(this.refundReplyTime);
        dest.writeString(this.refunder);
        dest.writeString(this.skuImg);
        dest.writeString(this.skuTitle);
        dest.writeString(this.skuTypeContent);
        dest.writeString(this.spuTitle);
        // spuType and state are the last two ints. They sit between spuTitle and title, and both
        // readers expect them at exactly this spot.
        dest.writeInt(this.spuType);
        dest.writeInt(this.state);
        dest.writeString(this.title);
        dest.writeString(this.updateTime);
    }

    /**
     * Overwrites every field of an existing instance from a parcel whose read position is at the
     * start of this object's data. CREATOR does not call it; it repeats the constructor's read
     * sequence line for line.
     */
    public void readFromParcel(Parcel source) {
        this.appointStartTime = source.readString();
        this.createTime = source.readString();
        this.id = source.readString();
        this.isCheck = source.readInt();
        this.isEvaluate = source.readInt();
        this.note = source.readString();
        this.num = source.readInt();
        this.orderId = source.readString();
        this.priceOrigin = source.readString();
        this.pricePay = source.readString();
        this.priceVoucher = source.readString();
        this.productId = source.readInt();
        this.productSkuId = source.readInt();
        this.redeemCode = source.readString();
        this.refundApllyTime = source.readString();
        this.refundInfo = source.readString();
        this.refundMoney = source.readString();
        this.refundReplyTime = source.readString();
        this.refunder = source.readString();
        this.skuImg = source.readString();
        this.skuTitle = source.readString();
        this.skuTypeContent = source.readString();
        this.spuTitle = source.readString();
        this.spuType = source.readInt();
        this.state = source.readInt();
        this.title = source.readString();
        this.updateTime = source.readString();
    }

    /**
     * Called by CREATOR to rebuild an object. A field added to the class has to be written in
     * writeToParcel and read here and in readFromParcel, all at the same position, or later fields
     * come back misaligned.
     */
    public ProductOrderSubVO(Parcel in) {
        this.appointStartTime = in.readString();
        this.createTime = in.readString();
        this.id = in.readString();
        this.isCheck = in.readInt();
        this.isEvaluate = in.readInt();
        this.note = in.readString();
        this.num = in.readInt();
        this.orderId = in.readString();
        this.priceOrigin = in.readString();
        this.pricePay = in.readString();
        this.priceVoucher = in.readString();
        this.productId = in.readInt();
        this.productSkuId = in.readInt();
        this.redeemCode = in.readString();
        this.refundApllyTime = in.readString();
        this.refundInfo = in.readString();
        this.refundMoney = in.readString();
        this.refundReplyTime = in.readString();
        this.refunder = in.readString();
        this.skuImg = in.readString();
        this.skuTitle = in.readString();
        this.skuTypeContent = in.readString();
        this.spuTitle = in.readString();
        this.spuType = in.readInt();
        this.state = in.readInt();
        this.title = in.readString();
        this.updateTime = in.readString();
    }

    /**
     * Android looks up this public static final field by the name CREATOR when unparcelling.
     * ProductOrderVO passes it to createTypedArrayList to rebuild its sub-order list.
     */
    public static final Parcelable.Creator<ProductOrderSubVO> CREATOR = new Parcelable.Creator<ProductOrderSubVO>() {
        @Override
        public ProductOrderSubVO createFromParcel(Parcel source) {
            return new ProductOrderSubVO(source);
        }

        @Override
        public ProductOrderSubVO[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, which the platform then
            // fills in.
            return new ProductOrderSubVO[size];
        }
    };
}
