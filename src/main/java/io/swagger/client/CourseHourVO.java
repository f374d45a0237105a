/*
 * Plain Serializable value holder with no parsing or validation. Hour, prices, round and current
 * sign-up count are kept as strings, while stock and num are ints that default to 0.
 */
package io.swagger.client;

import java.io.Serializable;

/***
 * 课时skuvo
 *
 */
public class CourseHourVO implements Serializable {
    private String hour;// * 课时时长

    private String price;// * sku 售卖价 字符串型

    private String round;// * 轮次 字符串型

    private String skuId;// * skuId 字符串

    private String originPrice;// * 原价 字符串型

    /**
     * Primitive int, so an unset stock reads as 0, not as missing.
     */
    private int stock;// * 库存

    private int num;//* 人数

    private String selfDoc;

    private String systemDoc;

    /**
     * Kept as a String while num is an int, so comparing sign-ups against num requires the caller
     * to parse this value.
     */
    private String nowNum;// * 当前报名人数

    public String getHour() {
        return hour;
    }

    public String getNowNum() {
        return nowNum;
    }

    public int getNum() {
        return num;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getRound() {
        return round;
    }

    public String getSelfDoc() {
        return selfDoc;
    }

    public String getSkuId() {
        return skuId;
    }

    public int getStock() {
        return stock;
    }

    public String getSystemDoc() {
        return systemDoc;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public void setNowNum(String nowNum) {
        this.nowNum = nowNum;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public void setSelfDoc(String selfDoc) {
        this.selfDoc = selfDoc;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setSystemDoc(String systemDoc) {
        this.systemDoc = systemDoc;
    }

    /**
     * Prints seven of the ten fields, leaving out selfDoc, systemDoc and nowNum. String fields are
     * wrapped in single quotes and a null prints as 'null'. For example, hour "2" and stock 5 give
     * CourseHourVO{hour='2', ..., stock=5, num=0}.
     */
    @Override
    public String toString() {
        return "CourseHourVO{" +
                "hour='" + hour + '\'' +
                ", price='" + price + '\'' +
                ", round='" + round + '\'' +
                ", skuId='" + skuId + '\'' +
                ", originPrice='" + originPrice + '\'' +
                ", stock=" + stock +
                ", num=" + num +
                '}';
    }
}
