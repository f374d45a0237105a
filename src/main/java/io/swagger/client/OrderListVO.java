/*
 * Holds one row of an order list: id, order number, type and state, avataUrl and nickName, service
 * title, count, field name and start time, prices as text, and product image, title and SKU price
 * and title. It also carries isFee, userId, isPartner, times, tel and cancelReason. The first
 * group has getters and setters, while the fields declared among the getters have getters only.
 */
package io.swagger.client;

import java.io.Serializable;

public class OrderListVO implements Serializable {
    private Integer id;
    private String orderNo;
    private Integer type;
    private Integer state;
    private String avataUrl;
    private String nickName;
    private String serviceTitle;
    private Integer num;
    private String fieldName;
    private String subStartTime;
    private String pricePay;
    private String productFImg;
    private String productTitle;
    private String productSkuPrice;
    private String productSkuTitle;
    /**
     * orderId is a String while id is an Integer; both exist, and neither is set from the other.
     */
    private String orderId;
    /**
     * The fields from orderId to cancelReason have getters but no setters, so nothing in this
     * class writes them, and they stay null unless set by reflection.
     */
    private Integer isFee;
    public String getOrderId() { return orderId; }
    /**
     * isFee and isPartner are Integer, not boolean, so their getters return null when unset, and
     * unboxing that null into an int throws NullPointerException.
     */
    public Integer getIsFee() { return isFee; }
    private Integer userId;
    private Integer isPartner;
    private String times;
    private String priceOrigin;
    private String priceVoucher;
    private String tel;
    private String cancelReason;
    public Integer getUserId() { return userId; }
    public Integer getIsPartner() { return isPartner; }
    public String getTimes() { return times; }
    /**
     * priceOrigin, priceVoucher and pricePay are text that no code here relates to one another, so
     * a caller deriving one from the others must parse them first.
     */
    public String getPriceOrigin() { return priceOrigin; }
    public String getPriceVoucher() { return priceVoucher; }
    public String getTel() { return tel; }
    public String getCancelReason() { return cancelReason; }

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getOrderNo() { return orderNo; }
    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
    public Integer getType() { return type; }
    public void setType(Integer type) { this.type = type; }
    public Integer getState() { return state; }
    public void setState(Integer state) { this.state = state; }
    public String getAvataUrl() { return avataUrl; }
    public void setAvataUrl(String avataUrl) { this.avataUrl = avataUrl; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getServiceTitle() { return serviceTitle; }
    public void setServiceTitle(String serviceTitle) { this.serviceTitle = serviceTitle; }
    public Integer getNum() { return num; }
    public void setNum(Integer num) { this.num = num; }
    public String getFieldName() { return fieldName; }
    public void setFieldName(String fieldName) { this.fieldName = fieldName; }
    public String getSubStartTime() { return subStartTime; }
    public void setSubStartTime(String subStartTime) { this.subStartTime = subStartTime; }
    public String getPricePay() { return pricePay; }
    public void setPricePay(String pricePay) { this.pricePay = pricePay; }
    public String getProductFImg() { return productFImg; }
    public void setProductFImg(String productFImg) { this.productFImg = productFImg; }
    public String getProductTitle() { return productTitle; }
    public void setProductTitle(String productTitle) { this.productTitle = productTitle; }
    public String getProductSkuPrice() { return productSkuPrice; }
    public void setProductSkuPrice(String productSkuPrice) { this.productSkuPrice = productSkuPrice; }
    public String getProductSkuTitle() { return productSkuTitle; }
    public void setProductSkuTitle(String productSkuTitle) { this.productSkuTitle = productSkuTitle; }
}
