/*
 * Represents one line of a shopping cart. It holds ids for the cart, the entry, the sku and the
 * spu, plus display strings, a quantity, a stock count, a state and a selection flag. It is a
 * mutable bean whose setters assign their values unchecked, so nothing here ties skuNum to
 * skuStock or keeps the price strings numeric.
 */
package com.fenlalor.bean;

/**
 * 购物车单个商品
 */
public class CartItemVO {
    private  int cartId;
    private int id;
    /**
     * Prices are kept as Strings and never parsed here. Totals or comparisons need conversion by
     * the caller.
     */
    private String skuCurrentPrice;
    private  int skuId;
    private String skuImg;
    /**
     * Defaults to 0, and setSkuNum accepts any int, including negatives or values above skuStock.
     */
    private int skuNum;
    private String skuOriginPrice;
    /**
     * A String, while skuId and cartId are ints, so matching ids across these fields needs a
     * conversion.
     */
    private  String spuId;
    private String spuImg;
    /**
     * Defaults to false, so a new item is unselected until setCheck(true) runs. The getter is
     * named isCheck, following the JavaBeans rule for boolean properties.
     */
    private boolean check;
    private  String  spuTitle;
    private String  skuTitle;
    private  int    skuStock;
    private int    skuState;


    public int getCartId() {
        return cartId;
    }

    public int getId() {
        return id;
    }

    public String getSkuCurrentPrice() {
        return skuCurrentPrice;
    }

    public int getSkuId() {
        return skuId;
    }

    public String getSkuImg() {
        return skuImg;
    }

    public int getSkuNum() {
        return skuNum;
    }

    public String getSkuOriginPrice() {
        return skuOriginPrice;
    }

    public int getSkuState() {
        return skuState;
    }

    public int getSkuStock() {
        return skuStock;
    }

    public String getSkuTitle() {
        return skuTitle;
    }

    public String getSpuId() {
        return spuId;
    }

    public String getSpuImg() {
        return spuImg;
    }

    public String getSpuTitle() {
        return spuTitle;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSkuCurrentPrice(String skuCurrentPrice) {
        this.skuCurrentPrice = skuCurrentPrice;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public void setSkuImg(String skuImg) {
        this.skuImg = skuImg;
    }

    public void setSkuNum(int skuNum) {
        this.skuNum = skuNum;
    }

    public void setSkuOriginPrice(String skuOriginPrice) {
        this.skuOriginPrice = skuOriginPrice;
    }

    public void setSkuState(int skuState) {
        this.skuState = skuState;
    }

    public void setSkuStock(int skuStock) {
        this.skuStock = skuStock;
    }

    public void setSkuTitle(String skuTitle) {
        this.skuTitle = skuTitle;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public void setSpuImg(String spuImg) {
        this.spuImg = spuImg;
    }

    public void setSpuTitle(String spuTitle) {
        this.spuTitle = spuTitle;
    }

    /**
     * Prints the fields in declaration order from cartId through skuStock. skuState does not
     * appear in the text.
     */
    @Override
    public String toString() {
        return "CartItemVO{" +
                "cartId=" + cartId +
                ", id=" + id +
                ", skuCurrentPrice='" + skuCurrentPrice + '\'' +
                ", skuId=" + skuId +
                ", skuImg='" + skuImg + '\'' +
                ", skuNum=" + skuNum +
                ", skuOriginPrice='" + skuOriginPrice + '\'' +
                ", spuId='" + spuId + '\'' +
                ", spuImg='" + spuImg + '\'' +
                ", check=" + check +
                ", spuTitle='" + spuTitle + '\'' +
                ", skuTitle='" + skuTitle + '\'' +
                ", skuStock=" + skuStock +
                '}';
    }
}
