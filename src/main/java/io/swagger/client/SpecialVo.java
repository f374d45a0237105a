/*
 * Carries one special-offer item: an offer flag, a title and description, an icon, the pay and
 * original prices, a service name, a place and a field id. The accessors store and return values
 * unchanged. toString prints every field except fieldId.
 */
package io.swagger.client;

import java.io.Serializable;

/**
 * 封装 雪票 全国通等 特价活动 信息
 */
public class SpecialVo implements Serializable {

    /**
     * 1 是 特价活动
     */
    private int isSpecial;

    /**
     * 雪票 的 标题
     */
    private String title;

    /**
     * 雪票 的 说明
     */
    private String content;

    /**
     * 雪票 的 封面 图片
     */
    private String icon;

    /**
     * 雪票 的 优惠价 钱
     */
    private String payPrice;

    /**
     * 雪票 的 原价
     */
    private String orgPrice;

    /**
     * 雪票 的 服务名称
     */
    private String serveName;

    /**
     * 雪票 的 区域描述
     */
    private String place;

    /**
     * 跟据这个去增加角标 雪场名称=外围
     */
    private String fieldId;

    /**
     * Returns the description text as stored; null until set.
     */
    public String getContent() {
        return content;
    }

    /**
     * Stored as a string and used as given; nothing here looks up or checks the id.
     */
    public String getFieldId() {
        return fieldId;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Primitive int that reads 0 until set; by the field's comment only 1 marks a special offer.
     */
    public int getIsSpecial() {
        return isSpecial;
    }

    /**
     * Both prices are text. A caller must parse orgPrice and payPrice before comparing them or
     * working out a saving.
     */
    public String getOrgPrice() {
        return orgPrice;
    }

    public String getPayPrice() {
        return payPrice;
    }

    /**
     * Free-form text; no format is enforced.
     */
    public String getPlace() {
        return place;
    }

    public String getServeName() {
        return serveName;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Accepts any int, not just the documented value.
     */
    public void setIsSpecial(int isSpecial) {
        this.isSpecial = isSpecial;
    }

    public void setOrgPrice(String orgPrice) {
        this.orgPrice = orgPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setServeName(String serveName) {
        this.serveName = serveName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * fieldId is not included in the printed string.
     */
    @Override
    public String toString() {
        return "SpecialVo{" +
                "isSpecial=" + isSpecial +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", icon='" + icon + '\'' +
                ", payPrice='" + payPrice + '\'' +
                ", orgPrice='" + orgPrice + '\'' +
                ", serveName='" + serveName + '\'' +
                ", place='" + place + '\'' +
                '}';
    }
}
