/*
 * Holds one order's data: order id, an int status, prices and payment details as text, user id,
 * nickname and avatar, the stuName, stuTel and stuIdNum fields, refund details, a quantity string,
 * a list of MyOrderDetilVO.DataBen entries and the ordered product's id, title, image and spec.
 * Data comes in through the setters or by unparceling, and goes out through the getters or
 * writeToParcel. writeToParcel flattens all 27 fields in one fixed order. The Parcel constructor,
 * reached through CREATOR, and readFromParcel both read them back in that same order, so the three
 * must change together.
 */
package com.fenlalor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 *  订单下商品信息
 */
public class OrderProductVO implements Parcelable {

    private String orderid;
    /**
     * Status as a plain int with no codes defined or checked here, so any value is kept as given
     * and parcelled with writeInt.
     */
    private int state;
    private String title;
    private String createTime;
    private String cancelReason;
    /**
     * The three price fields are text, not numbers, so this class does no rounding or arithmetic;
     * a value such as 12.50 round-trips through the parcel unchanged.
     */
    private String priceOrigin;
    private String priceVoucher;
    private String pricePay;
    private String paymentMode;
    private String paymentTime;
    /**
     * userid is the only long field and is parcelled with writeLong/readLong; reading it with
     * readInt would take only four of its eight bytes and shift every later field.
     */
    private long userid;
    private String nickname;
    private String avataUrl;
    private String stuName;
    private String stuTel;
    private String stuIdNum;//身份证号
    private String refundAmount; //退款金额
    private String refundApllyTime;  //退款申请时间
    private String refundSuccesTime; //退款成功时间
    private String refundInfo;   //退款原因
   /**
    * num is text, not an int, and sits in the parcel right after refundInfo and just before the
    * list.
    */
   private String num;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * Written with writeList, so each entry must be a type Parcel.writeValue can write, such as
     * Parcelable or Serializable; both readers assign a fresh ArrayList here, so after unparceling
     * this field is never null.
     */
    private List<MyOrderDetilVO.DataBen> jsonArray;

    /**
     * The five product fields come last in the parcel; productId uses writeInt and the other four
     * are strings.
     */
    private int productId;//商品Id
    private String productTitle;//商品名称
    private String productFImg;//商品图片
    private String productSkuTitle;//规格名称
    private String productSkuPrice;//规格价格


    /**
     * Leaves every reference field null and state, productId and userid at zero, for filling
     * through the setters.
     */
    public OrderProductVO() {
    }


    public String getAvataUrl() {
        return avataUrl;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * object.
     */
    public List<MyOrderDetilVO.DataBen> getJsonArray() {
        return jsonArray;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getPaymentMode() {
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

    public String getProductFImg() {
        return productFImg;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductSkuPrice() {
        return productSkuPrice;
    }

    public String getProductSkuTitle() {
        return productSkuTitle;
    }

    public String getProductTitle() {
        return productTitle;
    }


    public String getRefundAmount() {
        return refundAmount;
    }

    public String getRefundApllyTime() {
        return refundApllyTime;
    }

    public String getRefundInfo() {
        return refundInfo;
    }

    public String getRefundSuccesTime() {
        return refundSuccesTime;
    }

    public int getState() {
        return state;
    }

    public String getStuIdNum() {
        return stuIdNum;
    }

    public String getStuName() {
        return stuName;
    }

    public String getStuTel() {
        return stuTel;
    }

    public String getTitle() {
        return title;
    }

    public long getUserid() {
        return userid;
    }


    public void setAvataUrl(String avataUrl) {
        this.avataUrl = avataUrl;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Keeps the caller's list by reference without copying it.
     */
    public void setJsonArray(List<MyOrderDetilVO.DataBen> jsonArray) {
        this.jsonArray = jsonArray;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setPaymentMode(String paymentMode) {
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

    public void setProductFImg(String productFImg) {
        this.productFImg = productFImg;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductSkuPrice(String productSkuPrice) {
        this.productSkuPrice = productSkuPrice;
    }

    public void setProductSkuTitle(String productSkuTitle) {
        this.productSkuTitle = productSkuTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setRefundApllyTime(String refundApllyTime) {
        this.refundApllyTime = refundApllyTime;
    }

    public void setRefundInfo(String refundInfo) {
        this.refundInfo = refundInfo;
    }

    public void setRefundSuccesTime(String refundSuccesTime) {
        this.refundSuccesTime = refundSuccesTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStuIdNum(String stuIdNum) {
        this.stuIdNum = stuIdNum;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public void setStuTel(String stuTel) {
        this.stuTel = stuTel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors, and none of these fields are of that
        // kind.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order and types of these writes are the parcel's format; if one field were added
        // here without a matching read in both readers, every later field would be read from the
        // wrong position.
        dest.writeString(this.orderid);
        dest.writeInt(this.state);
        dest.writeString(this.title);
        dest.writeString(this.createTime);
        dest.writeString(this.cancelReason);
        dest.writeString(this.priceOrigin);
        dest.writeString(this.priceVoucher);
        dest.writeString(this.pricePay);
        dest.writeString(this.paymentMode);
        dest.writeString(this.paymentTime);
        dest.writeLong(this.userid);
        dest.writeString(this.nickname);
        dest.writeString(this.avataUrl);
        dest.writeString(this.stuName);
        dest.writeString(this.stuTel);
        dest.writeString(this.stuIdNum);
        dest.writeString(this.refundAmount);
        dest.writeString(this.refundApllyTime);
        dest.writeString(this.refundSuccesTime);
        dest.writeString(this.refundInfo);
        dest.writeString(this.num);
        // writeList records the size and then each entry with a type tag, so the reader needs a
        // class loader that can find DataBen.
        dest.writeList(this.jsonArray);
        dest.writeInt(this.productId);
        dest.writeString(this.productTitle);
        dest.writeString(this.productFImg);
        dest.writeString(this.productSkuTitle);
        dest.writeString(this.productSkuPrice);
    }

    /**
     * Refills an existing instance from a parcel laid out by writeToParcel, repeating the
     * constructor's read sequence step for step.
     */
    public void readFromParcel(Parcel source) {
        this.orderid = source.readString();
        this.state = source.readInt();
        this.title = source.readString();
        this.createTime = source.readString();
        this.cancelReason = source.readString();
        this.priceOrigin = source.readString();
        this.priceVoucher = source.readString();
        this.pricePay = source.readString();
        this.paymentMode = source.readString();
        this.paymentTime = source.readString();
        this.userid = source.readLong();
        this.nickname = source.readString();
        this.avataUrl = source.readString();
        this.stuName = source.readString();
        this.stuTel = source.readString();
        this.stuIdNum = source.readString();
        this.refundAmount = source.readString();
        this.refundApllyTime = source.readString();
        this.refundSuccesTime = source.readString();
        this.refundInfo = source.readString();
        this.num = source.readString();
        // A new list is allocated first because readList appends into the list it is given rather
        // than creating one; this also replaces whatever list the instance held before.
        this.jsonArray = new ArrayList<MyOrderDetilVO.DataBen>();
        // DataBen's class loader is passed so that Parcelable or Serializable entries of that
        // class can be instantiated while reading.
        source.readList(this.jsonArray, MyOrderDetilVO.DataBen.class.getClassLoader());
        this.productId = source.readInt();
        this.productTitle = source.readString();
        this.productFImg = source.readString();
        this.productSkuTitle = source.readString();
        this.productSkuPrice = source.readString();
    }

    /**
     * Used by CREATOR; reads the fields in exactly the order writeToParcel wrote them.
     */
    public OrderProductVO(Parcel in) {
        this.orderid = in.readString();
        this.state = in.readInt();
        this.title = in.readString();
        this.createTime = in.readString();
        this.cancelReason = in.readString();
        this.priceOrigin = in.readString();
        this.priceVoucher = in.readString();
        this.pricePay = in.readString();
        this.paymentMode = in.readString();
        this.paymentTime = in.readString();
        this.userid = in.readLong();
        this.nickname = in.readString();
        this.avataUrl = in.readString();
        this.stuName = in.readString();
        this.stuTel = in.readString();
        this.stuIdNum = in.readString();
        this.refundAmount = in.readString();
        this.refundApllyTime = in.readString();
        this.refundSuccesTime = in.readString();
        this.refundInfo = in.readString();
        this.num = in.readString();
        this.jsonArray = new ArrayList<MyOrderDetilVO.DataBen>();
        in.readList(this.jsonArray, MyOrderDetilVO.DataBen.class.getClassLoader());
        this.productId = in.readInt();
        this.productTitle = in.readString();
        this.productFImg = in.readString();
        this.productSkuTitle = in.readString();
        this.productSkuPrice = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR when unparceling, so it must stay
     * public, static and named this way.
     */
    public static final Parcelable.Creator<OrderProductVO> CREATOR = new Parcelable.Creator<OrderProductVO>() {
        @Override
        public OrderProductVO createFromParcel(Parcel source) {
            return new OrderProductVO(source);
        }

        @Override
        public OrderProductVO[] newArray(int size) {
            // Returns an array of the requested size with every slot null, used when an array of
            // this type is read.
            return new OrderProductVO[size];
        }
    };
}
