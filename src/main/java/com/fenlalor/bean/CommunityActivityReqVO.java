/*
 * Describes one club activity: times, fee values, place and coordinates, contact fields, counts,
 * state and two image lists. It is a Serializable bean with unchecked setters. Times, fees and
 * coordinates stay as the strings they were given, so any parsing or range check is left to
 * callers.
 */
package com.fenlalor.bean;

import io.swagger.client.base.ImageInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 俱乐部活动
 */
public class CommunityActivityReqVO implements Serializable {

    /**
     * Kept as text and never parsed or compared with endTime or cancelTime, so their format and
     * order are up to the caller.
     */
    private String beginTime;
    private String cancelTime;
    private int clubId;
    private String content;
    private String endTime;
    /**
     * fee and preFee are Strings and are not checked against each other or against feeTypeId.
     */
    private String fee;
    private String feeTypeId;
    private int id;
    private String name;
    private String phone;
    private String place;
    private String placeDetail;
    /**
     * Latitude and longitude are stored as separate unparsed strings. Nothing checks their range
     * or that both are set together.
     */
    private String placeLat;
    private String placeLng;
    private String preFee;
    private String region;
    /**
     * A String, while clubId, id and state are ints, so numeric use of registerNum needs
     * conversion by the caller.
     */
    private String registerNum;
    /**
     * Defaults to 0 when never set, and the setter accepts any int.
     */
    private int state;
    private String title;
    private String typeId;
    private String week;
    /**
     * coverImg and img are stored and returned by reference with no copy. They remain null until
     * set, so callers must check for null before iterating.
     */
    private List<ImageInfo> coverImg;
    private List<ImageInfo> img;

    public String getBeginTime() {
        return beginTime;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public int getClubId() {
        return clubId;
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

    public String getFeeTypeId() {
        return feeTypeId;
    }

    public int getId() {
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

    public String getRegisterNum() {
        return registerNum;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getWeek() {
        return week;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public void setClubId(int clubId) {
        this.clubId = clubId;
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

    public void setFeeTypeId(String feeTypeId) {
        this.feeTypeId = feeTypeId;
    }

    public void setId(int id) {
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

    public void setRegisterNum(String registerNum) {
        this.registerNum = registerNum;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    /**
     * Prints all 23 fields in declaration order. The image lists render through List and ImageInfo
     * toString, and null fields print as the text null.
     */
    @Override
    public String toString() {
        return "CommunityActivityReqVO{" +
                "beginTime='" + beginTime + '\'' +
                ", cancelTime='" + cancelTime + '\'' +
                ", clubId=" + clubId +
                ", content='" + content + '\'' +
                ", endTime='" + endTime + '\'' +
                ", fee='" + fee + '\'' +
                ", feeTypeId='" + feeTypeId + '\'' +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", place='" + place + '\'' +
                ", placeDetail='" + placeDetail + '\'' +
                ", placeLat='" + placeLat + '\'' +
                ", placeLng='" + placeLng + '\'' +
                ", preFee='" + preFee + '\'' +
                ", region='" + region + '\'' +
                ", registerNum='" + registerNum + '\'' +
                ", state=" + state +
                ", title='" + title + '\'' +
                ", typeId='" + typeId + '\'' +
                ", week='" + week + '\'' +
                ", coverImg=" + coverImg +
                ", img=" + img +
                '}';
    }
}
