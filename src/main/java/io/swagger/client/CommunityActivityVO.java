/*
 * Carries one club activity as a plain bean: its place, fee, schedule, contact, state,
 * registration counts and images, plus the owning club both as an id string and as an embedded
 * CommunityClubVO. Each field has a getter and a setter that read or write it directly, with no
 * checks, defaults or derived values, so callers may fill or read fields in any order. Lists are
 * stored and returned as the same reference that was passed in, so a caller that changes a list it
 * handed over or got back changes this object too. toString builds a debug text from the fields.
 */
package io.swagger.client;

import io.swagger.client.base.ImageInfo;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and instances serialized before such a change fail to read back.
 */
public class CommunityActivityVO implements Serializable {
    private String id;
    private String clubId;
    /**
     * clubId and clubVO are set separately and nothing keeps them in step. clubId is a String
     * while CommunityClubVO.id is an int, so comparing them needs a conversion, e.g. "12" against
     * 12.
     */
    private CommunityClubVO clubVO;
    private String  title;
    private String  region;
    private String  place;
    private String  placeDetail;
    /**
     * Coordinates are kept as text, so any distance or map use must parse them first, e.g.
     * "116.40" to a double.
     */
    private String  placeLng;// 经度
    private String  placeLat;//  纬度
    private String  content;// 活动介绍
    /**
     * feeType and feeTypeTitle are independent, so changing the code does not refresh the title.
     */
    private int     feeType;// 收费类型
    private String  feeTypeTitle;
    /**
     * fee and preFee are text, so sums or comparisons need a parse into a number type first.
     */
    private String  fee;
    private String  preFee;
    private String  type;//  活动标签
    private String  time;
    private String  beginTime;// 开始时间
    private String  endTime;// 活动结束时间
    private String  phone;// 联系方式
    private String  name;// 活动负责人
    /**
     * state is a bare int with no named constants here, so its meaning lives wherever the value is
     * set or read.
     */
    private int     state;// 状态
    private List<String>          registerHeadImg;//      报名头像
    /**
     * registerNum and registeredNum are separate counts with no check between them; nothing here
     * stops registeredNum from exceeding registerNum.
     */
    private int                   registerNum; //  报名总数
    private int                   registeredNum; // 已报名 数量
    private List<ImageInfo>        coverImg; //   封面图
    private List<ImageInfo>        img;//    附加图
    /**
     * Typed Object, so any value fits; Java serialization of this object throws
     * NotSerializableException if the held value isn't Serializable.
     */
    private  Object cancelTime;// 取消时间


    @Override
    public String toString() {
        // Strings are wrapped in single quotes and numbers and objects are not, so a null string
        // prints as 'null' and a null object as null. clubVO prints through Object.toString
        // because CommunityClubVO declares no toString, which gives the class name and a hash
        // rather than the club's fields.
        return "CommunityActivityVO{" +
                "id='" + id + '\'' +
                ", clubId='" + clubId + '\'' +
                ", clubVO=" + clubVO +
                ", title='" + title + '\'' +
                ", time='" + time + '\'' +
                ", beginTime='" + beginTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", region='" + region + '\'' +
                ", place='" + place + '\'' +
                ", placeDetail='" + placeDetail + '\'' +
                ", placeLng='" + placeLng + '\'' +
                ", placeLat='" + placeLat + '\'' +
                ", cancelTime=" + cancelTime +
                ", content='" + content + '\'' +
                ", registerNum=" + registerNum +
                ", feeType=" + feeType +
                ", feeTypeTitle='" + feeTypeTitle + '\'' +
                ", fee='" + fee + '\'' +
                ", preFee='" + preFee + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", state=" + state +
                ", registerHeadImg=" + registerHeadImg +
                ", registeredNum=" + registeredNum +
                ", coverImg=" + coverImg +
                ", img=" + img +
                '}';
    }

    public String getBeginTime() {
        return beginTime;
    }

    public Object getCancelTime() {
        return cancelTime;
    }

    public String getClubId() {
        return clubId;
    }

    public CommunityClubVO getClubVO() {
        return clubVO;
    }

    public String getContent() {
        return content;
    }

    public List<ImageInfo> getCoverImg() {
        return coverImg;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFee() {
        return fee;
    }

    public int getFeeType() {
        return feeType;
    }

    public String getFeeTypeTitle() {
        return feeTypeTitle;
    }

    public String getId() {
        return id;
    }

    public List<ImageInfo> getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPlace() {
        return place;
    }

    public String getPlaceDetail() {
        return placeDetail;
    }

    public String getPlaceLat() {
        return placeLat;
    }

    public String getPlaceLng() {
        return placeLng;
    }

    public String getPreFee() {
        return preFee;
    }

    public String getRegion() {
        return region;
    }

    public List<String> getRegisterHeadImg() {
        return registerHeadImg;
    }

    public int getRegisterNum() {
        return registerNum;
    }

    public int getRegisteredNum() {
        return registeredNum;
    }

    public int getState() {
        return state;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setCancelTime(Object cancelTime) {
        this.cancelTime = cancelTime;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }

    public void setClubVO(CommunityClubVO clubVO) {
        this.clubVO = clubVO;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoverImg(List<ImageInfo> coverImg) {
        this.coverImg = coverImg;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setFeeType(int feeType) {
        this.feeType = feeType;
    }

    public void setFeeTypeTitle(String feeTypeTitle) {
        this.feeTypeTitle = feeTypeTitle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(List<ImageInfo> img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setPlaceDetail(String placeDetail) {
        this.placeDetail = placeDetail;
    }

    public void setPlaceLat(String placeLat) {
        this.placeLat = placeLat;
    }

    public void setPlaceLng(String placeLng) {
        this.placeLng = placeLng;
    }

    public void setPreFee(String preFee) {
        this.preFee = preFee;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRegisterHeadImg(List<String> registerHeadImg) {
        this.registerHeadImg = registerHeadImg;
    }

    public void setRegisterNum(int registerNum) {
        this.registerNum = registerNum;
    }

    public void setRegisteredNum(int registeredNum) {
        this.registeredNum = registeredNum;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
