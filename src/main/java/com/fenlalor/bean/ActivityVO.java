/*
 * Carries the fields of one activity record as a mutable bean with no logic beyond getters,
 * setters and toString. Each setter stores its value unchecked, and no field is derived from
 * another. Times, prices and counts such as maxNum are kept as strings exactly as given. Only
 * enterNum, id, state and type are ints, and these read 0 until set.
 */
package com.fenlalor.bean;

import io.swagger.client.base.ImageInfo;

/**
 * 活动信息
 */
public class ActivityVO {
    /**
     * Held by reference: getBackgroundImg returns this same ImageInfo object, so changes a caller
     * makes through it show up in this bean. logoImg works the same way.
     */
    private ImageInfo backgroundImg;
    private String content;
    private String contentid;
    private String createTime;
    private String delState;
    private String endTime;
    /**
     * An int like id, state and type, so it defaults to 0. An unset value can't be told apart from
     * an explicit 0, whereas the String fields stay null until set.
     */
    private int enterNum;
    private String fimg;
    private int id;
    private String imgs;
    /**
     * Typed as String rather than boolean, so the bean keeps whatever text it is given. isRec and
     * delState work the same way, and callers decide which values mean what.
     */
    private String isReExchange;
    private String isRec;
    private String jumpMiniPage;
    private ImageInfo logoImg;
    /**
     * Stored as a String and never parsed here. Any comparison or arithmetic on maxNum, price or
     * priceOrigin needs the caller to convert it first and to handle text that is not a number.
     */
    private String maxNum;
    private String price;
    private String priceOrigin;
    private String sort;
    private String startTime;
    private int state;
    private String title;
    private String titleSub;
    private int type;
    private String userExchangeTimes;

    public ImageInfo getBackgroundImg() {
        return backgroundImg;
    }

    public String getContent() {
        return content;
    }

    public String getContentid() {
        return contentid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDelState() {
        return delState;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getEnterNum() {
        return enterNum;
    }

    public String getFimg() {
        return fimg;
    }

    public int getId() {
        return id;
    }

    public String getImgs() {
        return imgs;
    }

    public String getIsReExchange() {
        return isReExchange;
    }

    public String getIsRec() {
        return isRec;
    }

    public String getJumpMiniPage() {
        return jumpMiniPage;
    }

    public ImageInfo getLogoImg() {
        return logoImg;
    }

    public String getMaxNum() {
        return maxNum;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceOrigin() {
        return priceOrigin;
    }

    public String getSort() {
        return sort;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleSub() {
        return titleSub;
    }

    public int getType() {
        return type;
    }

    public String getUserExchangeTimes() {
        return userExchangeTimes;
    }

    /**
     * Replaces the reference outright. Passing null clears the image, and toString then prints
     * null for it.
     */
    public void setBackgroundImg(ImageInfo backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelState(String delState) {
        this.delState = delState;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEnterNum(int enterNum) {
        this.enterNum = enterNum;
    }

    public void setFimg(String fimg) {
        this.fimg = fimg;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setIsReExchange(String isReExchange) {
        this.isReExchange = isReExchange;
    }

    public void setIsRec(String isRec) {
        this.isRec = isRec;
    }

    public void setJumpMiniPage(String jumpMiniPage) {
        this.jumpMiniPage = jumpMiniPage;
    }

    public void setLogoImg(ImageInfo logoImg) {
        this.logoImg = logoImg;
    }

    public void setMaxNum(String maxNum) {
        this.maxNum = maxNum;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceOrigin(String priceOrigin) {
        this.priceOrigin = priceOrigin;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleSub(String titleSub) {
        this.titleSub = titleSub;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserExchangeTimes(String userExchangeTimes) {
        this.userExchangeTimes = userExchangeTimes;
    }

    /**
     * Lists all 24 fields, starting with id, in an order different from their declaration. Nested
     * images are printed through ImageInfo's own toString, and unset references print as the text
     * null.
     */
    @Override
    public String toString() {
        return "ActivityVO{" +
                "id=" + id +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", titleSub='" + titleSub + '\'' +
                ", fimg='" + fimg + '\'' +
                ", imgs='" + imgs + '\'' +
                ", content='" + content + '\'' +
                ", contentid='" + contentid + '\'' +
                ", enterNum=" + enterNum +
                ", maxNum='" + maxNum + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", priceOrigin='" + priceOrigin + '\'' +
                ", price='" + price + '\'' +
                ", sort='" + sort + '\'' +
                ", isRec='" + isRec + '\'' +
                ", jumpMiniPage='" + jumpMiniPage + '\'' +
                ", state=" + state +
                ", delState='" + delState + '\'' +
                ", createTime='" + createTime + '\'' +
                ", isReExchange='" + isReExchange + '\'' +
                ", userExchangeTimes='" + userExchangeTimes + '\'' +
                ", backgroundImg=" + backgroundImg +
                ", logoImg=" + logoImg +
                '}';
    }
}
