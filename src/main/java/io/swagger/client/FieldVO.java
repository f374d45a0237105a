/*
 * Describes one venue record: identity, name, images, coordinates, opening details, a set of
 * Integer flags, ranking values and ticket prices. All are plain fields with direct getters and
 * setters. Values pass through unchanged, so coordinates, distance and prices stay strings that
 * callers parse when they need numbers. Integer flags and counts are boxed, so null marks a value
 * never supplied and is distinct from 0. skiSlope is typed as Object and carries whatever
 * structure was assigned.
 */
package io.swagger.client;

import java.io.Serializable;

/**
 * Implements Serializable with no declared serialVersionUID, so the JVM derives one from the class
 * members. Serializing an instance also requires the object held in skiSlope to be serializable,
 * or writeObject throws NotSerializableException.
 */
public class FieldVO implements Serializable
{
    /**
     * ID主键
     */
    private Integer id;
    /**
     * 名称
     */
    private String fieldName;
    /**
     * 图片
     */
    private String img;
    /**
     * 经度
     */
    private String xpo;
    /**
     * 纬度
     */
    private String ypos;

    /**
     * 类型
     */
    private Integer type;
    private String users;
    /**
     * 详情
     */
    private String dynamic;
    /**
     * Like the flags below, it is kept as a nullable Integer code with no boolean conversion, so
     * callers compare against the stored value and must handle null.
     */
    private Integer isRec;
    /**
     * 状态
     */
    private Integer state;
    /**
     * 申请时间
     */
    private String createTime;

    /**
     * 推荐滑雪
     */
    private String presentation;
    /**
     * 几点开放
     */
    private String openDay;
    /**
     * 开放路线
     */
    private String openTrail;
    /**
     * 拥挤时间
     */
    private String busyTime;
    /**
     * 是否支持夜滑场次
     */
    private Integer isEvening;
    /**
     * 是否预订场地
     */
    private Integer isOrder;
    /**
     * 是否支持退抵
     */
    private Integer isReturnPrice;
    /**
     * 排序
     */
    private Integer sort;
    /**
     * 是否商家合作雪圈
     */
    private Integer isBusiness;
    /**
     * 中图
     */
    private String maxImg;
    private String specAll;
    /**
     * 是否优选雪场
     */
    private Integer isOpenPartner;
    /**
     * 是否热门推荐
     */
    private Integer isRecommend;
    /**
     * 访问量
     */
    private Integer heat;
    /**
     * 是否支持门票
     */
    private Integer isTicket;
    /**
     * 雪道
     */
    private Object skiSlope;

    private String recommendLabel;

    private String longImg;

    private String area;

    /**
     * Stored as a string exactly as supplied; this class does not compute it from xpo, ypos or
     * pos.
     */
    private String distance;

    /**
     * Both ticket prices are strings, so comparing them needs numeric parsing by the caller.
     * String order differs from numeric order: "9".compareTo("10") is positive, so "9" sorts after
     * "10".
     */
    private String ticketLowestPrice;

    private String ticketLowestMarketPrice;

    /**
     * Held on each venue and also on FieldSelectVO; nothing ties the two values together.
     */
    private String region;

    /**
     * geoCode and pos are independent strings alongside xpo and ypos, and none is derived from the
     * others here.
     */
    private String geoCode;

    private String pos;

    /**
     * specAll and specTemplate are separate strings; nothing here derives one from the other.
     */
    private String specTemplate;

    public String getTicketLowestMarketPrice() {
        return ticketLowestMarketPrice;
    }

    public void setTicketLowestMarketPrice(String ticketLowestMarketPrice) {
        this.ticketLowestMarketPrice = ticketLowestMarketPrice;
    }

    public void setTicketLowestPrice(String ticketLowestPrice) {
        this.ticketLowestPrice = ticketLowestPrice;
    }

    public void setRecommendLabel(String recommendLabel) {
        this.recommendLabel = recommendLabel;
    }

    public String getRecommendLabel() {
        return recommendLabel;
    }

    public String getTicketLowestPrice() {
        return ticketLowestPrice;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getArea() {
        return area;
    }

    public String getLongImg() {
        return longImg;
    }

    public void setLongImg(String longImg) {
        this.longImg = longImg;
    }

    public Integer getId() {
        return id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDynamic() {
        return dynamic;
    }

    public Integer getIsRec() {
        return isRec;
    }

    public String getPresentation() {
        return presentation;
    }

    public Integer getState() {
        return state;
    }

    public String getFieldName() {
        return fieldName;
    }

    public Integer getIsEvening() {
        return isEvening;
    }

    public String getBusyTime() {
        return busyTime;
    }

    public Integer getType() {
        return type;
    }

    public String getUsers() {
        return users;
    }

    public String getOpenDay() {
        return openDay;
    }

    public String getOpenTrail() {
        return openTrail;
    }

    public Integer getIsReturnPrice() {
        return isReturnPrice;
    }

    public Integer getIsOrder() {
        return isOrder;
    }

    /**
     * Returns a nullable Integer, so a comparator that sorts by it must decide where null entries
     * go. Unboxing a null for Integer.compare throws NullPointerException.
     */
    public Integer getSort() {
        return sort;
    }

    public Integer getIsBusiness() {
        return isBusiness;
    }

    public String getMaxImg() {
        return maxImg;
    }

    public String getSpecAll() {
        return specAll;
    }

    public Integer getIsOpenPartner() {
        return isOpenPartner;
    }

    public Integer getIsRecommend() {
        return isRecommend;
    }

    /**
     * Returns null when never set; using it in int arithmetic or comparison then throws
     * NullPointerException.
     */
    public Integer getHeat() {
        return heat;
    }

    public Integer getIsTicket() {
        return isTicket;
    }

    /**
     * Returns the stored Object unchanged, or null if never set. Callers must check its runtime
     * type before casting, because a mismatched cast throws ClassCastException.
     */
    public Object getSkiSlope() {
        return skiSlope;
    }

    public String getGeoCode() {
        return geoCode;
    }

    public String getPos() {
        return pos;
    }

    public String getSpecTemplate() {
        return specTemplate;
    }

    public void setHeat(Integer heat) {
        this.heat = heat;
    }

    public void setIsOpenPartner(Integer isOpenPartner) {
        this.isOpenPartner = isOpenPartner;
    }

    public void setIsRecommend(Integer isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setSpecAll(String specAll) {
        this.specAll = specAll;
    }

    public void setMaxImg(String maxImg) {
        this.maxImg = maxImg;
    }

    public void setIsBusiness(Integer isBusiness) {
        this.isBusiness = isBusiness;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setIsOrder(Integer isOrder) {
        this.isOrder = isOrder;
    }

    public void setIsReturnPrice(Integer isReturnPrice) {
        this.isReturnPrice = isReturnPrice;
    }

    public void setOpenTrail(String openTrail) {
        this.openTrail = openTrail;
    }

    public void setOpenDay(String openDay) {
        this.openDay = openDay;
    }

    public void setUsers(String users) {
        this.users = users;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setBusyTime(String busyTime) {
        this.busyTime = busyTime;
    }

    public void setIsEvening(Integer isEvening) {
        this.isEvening = isEvening;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setPresentation(String presentation) {
        this.presentation = presentation;
    }

    public void setIsRec(Integer isRec) {
        this.isRec = isRec;
    }

    public void setDynamic(String dynamic) {
        this.dynamic = dynamic;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * The coordinate setters store strings unparsed, so a non-numeric value is accepted as-is.
     */
    public void setYpos(String ypos) {
        this.ypos = ypos;
    }

    public void setXpo(String xpo) {
        this.xpo = xpo;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setGeoCode(String geoCode) {
        this.geoCode = geoCode;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public void setSkiSlope(Object skiSlope) {
        this.skiSlope = skiSlope;
    }

    public void setSpecTemplate(String specTemplate) {
        this.specTemplate = specTemplate;
    }

    public void setIsTicket(Integer isTicket) {
        this.isTicket = isTicket;
    }

    public String getXpo() {
        return xpo;
    }

    public String getYpos() {
        return ypos;
    }

    public String getImg() {
        return img;
    }
}
