/*
 * Holds one sellable item's descriptive, pricing, scheduling and display data as a plain mutable
 * bean. Each private field is paired with a public getter and setter that read or assign it
 * directly, with no validation, derived values or ordering between calls. Values go in through the
 * setters, or through a mapper that uses them, and come out unchanged through the getters.
 * Reference members such as the ImageInfo and List fields are stored and returned as the same
 * instances, so callers share them. It implements Serializable without a declared
 * serialVersionUID, so the JVM derives one from the class shape, and adding or removing members
 * makes earlier serialized forms unreadable.
 */
package io.swagger.client;

import io.swagger.client.base.ImageInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Boxed Integer fields stay null until set, so a reader can tell a missing value from zero.
 * Unboxing such a null into an int throws NullPointerException. The int fields isSpecial,
 * openPeopleNum and participateInNum read as 0 when never set.
 */
public class CourseVO implements  Serializable
{
    /**
     * 商品ID
     */
    private String id;
    /**
     * 商品类型
     */
    private Integer type;
    /**
     * typeid is held apart from type; setting one never changes the other.
     */
    private Integer typeid;
    /**
     * 供应商ID
     */
    private Integer supplierId;
    private Integer supplierType;
    private String supplierName;
    /**
     * 商品名称
     */
    private String title;
    /**
     * 商品名称子标题
     */
    private String titleSub;
    /**
     * 初级指数
     */
    private Integer level;
    /**
     * 滑雪类型
     */
    private Integer skiType;

    private Integer fieldid;

    /**
     * fieldnames and fieldname are independent strings, and nothing here keeps them consistent
     * with each other or with fieldid.
     */
    private String fieldnames;

    private String fieldname;

    /**
     * Returns null when no value was set, because advanceDays is a boxed Integer; assigning the
     * result to an int in that case throws NullPointerException.
     */
    public Integer getAdvanceDays() {
        return advanceDays;
    }

    public void setAdvanceDays(Integer advanceDays) {
        this.advanceDays = advanceDays;
    }

    /**
     * Declared after the accessors that use it, which Java allows because member order inside a
     * class has no effect on access.
     */
    private Integer advanceDays;

    /**
     * 发布日期起始
     */
    private String validityStart;
    /**
     * 发布日期截止
     */
    private String validityEnd;
    /**
     * 发布日期起始
     */
    private String validityStartReal;
    /**
     * 首图
     */
    private String fimg;
    /**
     * 图片
     */
    private String img;

    /**
     * 关联雪域
     */
    private String belongName;
    /**
     * 计费单位
     */
    private String timeUnit;
    /**
     * 时长(数值)
     */
    private String duration;
    /**
     * 可选时长
     */
    private Integer optionalDays;

    /**
     * With a field named getTime, the accessors become getGetTime and setGetTime, so bean tools
     * derive the property name getTime from them.
     */
    private String getTime;
    private String byTime;
    private String wxacode;
    /**
     * These flags are kept as nullable Integer codes rather than booleans. Their accessors are
     * getIsRec/setIsRec and getIsRecHome/setIsRecHome, so the bean property names keep the is
     * prefix.
     */
    private Integer isRec;
    private Integer isRecHome;
    /**
     * 购买须知
     */
    private String buyNotice;
    /**
     * 购买建议
     */
    private String buyPropose;
    /**
     * 球场
     */
    private String place;
    /**
     * 开课时间
     */
    private String classesTime;
    /**
     * Primitive int, so it defaults to 0 and has no null case. Its accessors are isSpecial() and
     * setSpecial(int), and bean naming derives the property name special from the setter.
     */
    private int isSpecial;
    private Integer isGuide;
    private Integer sort;
    /**
     * Prices here (priceOriginal, pricePd, priceAlone, lowestPrice) are held as strings. Any
     * arithmetic or comparison needs the caller to parse them, and a null or non-numeric value is
     * accepted when set.
     */
    private String priceOriginal;
    private ImageInfo iconLeft;
    private ImageInfo iconRight;
    /**
     * Stored by reference: setAuthIcon keeps the caller's list and getAuthIcon returns that same
     * list, so a change made through either side shows on the other. A null list stays null rather
     * than becoming an empty list.
     */
    private List<ImageInfo> authIcon;
    /**
     * 拼单价
     */
    private String pricePd;
    /**
     * 单买价
     */
    private String priceAlone;
    private String relevantRec;
    /**
     * Shared by reference in the same way as authIcon; null is kept as null.
     */
    private List<String> registerImg;

    /**
     * 详情描述
     */
    private String contentDesc;
    /**
     * 状态
     */
    private Integer state;
    private Integer isActivity;

    /**
     * Plain ints default to 0, so an unset count can't be told from a real zero. No bound or
     * relation between the two counts is applied here.
     */
    private int openPeopleNum;
    private int participateInNum;
    /**
     * Coordinates are kept as strings. The underscore names carry into the accessors
     * getPlace_lat/setPlace_lat and getPlace_lng/setPlace_lng, so a mapper keyed on property names
     * must use place_lat and place_lng.
     */
    private String place_lat;
    private String place_lng;
    private String lowestPrice;
    private String specialOfTitleForDetail;
    private String specialOfContentForDetail;
    /**
     * Returns the raw int, not a boolean. Standard JavaBeans introspection accepts an is prefix
     * only for boolean returns, so it does not take this method as the getter.
     */
    public int isSpecial() {
        return isSpecial;
    }
    public String getLowestPrice() {
        return lowestPrice;
    }

    public String getSpecialOfTitleForDetail() {
        return specialOfTitleForDetail;
    }

    public String getSpecialOfContentForDetail() {
        return specialOfContentForDetail;
    }

    public String getPlace_lat() {
        return place_lat;
    }

    public String getPlace_lng() {
        return place_lng;
    }

    public int getOpenPeopleNum() {
        return openPeopleNum;
    }

    public int getParticipateInNum() {
        return participateInNum;
    }

    public Integer getIsActivity() {
        return isActivity;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public Integer getSupplierType() {
        return supplierType;
    }

    public Integer getSort() {
        return sort;
    }

    public List<ImageInfo> getAuthIcon() {
        return authIcon;
    }

    public String getGetTime() {
        return getTime;
    }

    public String getByTime() {
        return byTime;
    }

    public String getClassesTime() {
        return classesTime;
    }

    public Integer getFieldid() {
        return fieldid;
    }

    public String getFieldnames() {
        return fieldnames;
    }

    public String getFieldname() {
        return fieldname;
    }

    /**
     * validityStart, validityEnd and validityStartReal are independent strings. No check here
     * ensures that they parse as dates or that the start comes before the end.
     */
    public String getValidityStart() {
        return validityStart;
    }

    public String getValidityEnd() {
        return validityEnd;
    }

    public String getValidityStartReal() {
        return validityStartReal;
    }

    public String getWxacode() {
        return wxacode;
    }

    public Integer getIsRec() {
        return isRec;
    }

    public Integer getIsRecHome() {
        return isRecHome;
    }

    public String getBuyNotice() {
        return buyNotice;
    }

    public String getBuyPropose() {
        return buyPropose;
    }

    public String getPlace() {
        return place;
    }

    public ImageInfo getIconLeft() {
        return iconLeft;
    }

    public ImageInfo getIconRight() {
        return iconRight;
    }

    public String getPriceOriginal() {
        return priceOriginal;
    }

    public Integer getOptionalDays() {
        return optionalDays;
    }

    public Integer getIsGuide() {
        return isGuide;
    }

    public String getPricePd() {
        return pricePd;
    }

    public String getPriceAlone() {
        return priceAlone;
    }

    public String getRelevantRec() {
        return relevantRec;
    }

    public Integer getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTypeid() {
        return typeid;
    }

    public Integer getSnowGodId() {
        return snowGodId;
    }

    private Integer snowGodId;

    public String getTimeUnit() {
        return timeUnit;
    }

    public String getDuration() {
        return duration;
    }

    public List<String> getRegisterImg() {
        return registerImg;
    }

    public String getContentDesc() {
        return contentDesc;
    }

    public Integer getType() {
        return type;
    }

    public Integer getSupplierId() {
        return supplierId;
    }

    public String getTitleSub() {
        return titleSub;
    }

    public Integer getLevel() {
        return level;
    }

    public Integer getSkiType() {
        return skiType;
    }

    public String getFimg() {
        return fimg;
    }

    public void setSpecial(int special) {
        isSpecial = special;
    }

    public void setGetTime(String getTime) {
        this.getTime = getTime;
    }

    public void setByTime(String byTime) {
        this.byTime = byTime;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setIsActivity(Integer isActivity) {
        this.isActivity = isActivity;
    }

    /**
     * The id is a String, unlike Integer ids such as supplierId and fieldid, so no numeric parsing
     * happens when it is set or read.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeid(Integer typeid) {
        this.typeid = typeid;
    }

    public void setFieldid(Integer fieldid) {
        this.fieldid = fieldid;
    }

    public void setClassesTime(String classesTime) {
        this.classesTime = classesTime;
    }

    public void setFieldnames(String fieldnames) {
        this.fieldnames = fieldnames;
    }

    public void setFieldname(String fieldname) {
        this.fieldname = fieldname;
    }

    public void setValidityStart(String validityStart) {
        this.validityStart = validityStart;
    }

    public void setValidityEnd(String validityEnd) {
        this.validityEnd = validityEnd;
    }

    public void setValidityStartReal(String validityStartReal) {
        this.validityStartReal = validityStartReal;
    }


    public void setWxacode(String wxacode) {
        this.wxacode = wxacode;
    }

    public void setIsRec(Integer isRec) {
        this.isRec = isRec;
    }

    public void setIsRecHome(Integer isRecHome) {
        this.isRecHome = isRecHome;
    }

    public String getBelongName() {
        return belongName;
    }

    public void setBelongName(String belongName) {
        this.belongName = belongName;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setParticipateInNum(int participateInNum) {
        this.participateInNum = participateInNum;
    }

    public void setOpenPeopleNum(int openPeopleNum) {
        this.openPeopleNum = openPeopleNum;
    }

    public void setOptionalDays(Integer optionalDays) {
        this.optionalDays = optionalDays;
    }

    public void setAuthIcon(List<ImageInfo> authIcon) {
        this.authIcon = authIcon;
    }

    public void setIsGuide(Integer isGuide) {
        this.isGuide = isGuide;
    }

    public void setIconLeft(ImageInfo iconLeft) {
        this.iconLeft = iconLeft;
    }

    public void setIconRight(ImageInfo iconRight) {
        this.iconRight = iconRight;
    }

    public void setPriceOriginal(String priceOriginal) {
        this.priceOriginal = priceOriginal;
    }

    public void setBuyPropose(String buyPropose) {
        this.buyPropose = buyPropose;
    }

    public void setBuyNotice(String buyNotice) {
        this.buyNotice = buyNotice;
    }

    public void setSpecialOfTitleForDetail(String specialOfTitleForDetail) {
        this.specialOfTitleForDetail = specialOfTitleForDetail;
    }

    public void setSpecialOfContentForDetail(String specialOfContentForDetail) {
        this.specialOfContentForDetail = specialOfContentForDetail;
    }

    public void setPricePd(String pricePd) {
        this.pricePd = pricePd;
    }

    public void setPriceAlone(String priceAlone) {
        this.priceAlone = priceAlone;
    }

    public void setRelevantRec(String relevantRec) {
        this.relevantRec = relevantRec;
    }

    public void setPlace_lat(String place_lat) {
        this.place_lat = place_lat;
    }

    public void setPlace_lng(String place_lng) {
        this.place_lng = place_lng;
    }

    public void setLowestPrice(String lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public void setRegisterImg(List<String> registerImg) {
        this.registerImg = registerImg;
    }

    public void setSnowGodId(Integer snowGodId) {
        this.snowGodId = snowGodId;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setSupplierId(Integer supplierId) {
        this.supplierId = supplierId;
    }

    public void setTimeUnit(String timeUnit) {
        this.timeUnit = timeUnit;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setSupplierType(Integer supplierType) {
        this.supplierType = supplierType;
    }

    public void setTitleSub(String titleSub) {
        this.titleSub = titleSub;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setSkiType(Integer skiType) {
        this.skiType = skiType;
    }

    public void setFimg(String fimg) {
        this.fimg = fimg;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * Returns the creation time as the raw string that was set; no date parsing or format check
     * happens here.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
