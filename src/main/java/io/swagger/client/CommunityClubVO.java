/*
 * Holds one club's profile as a plain bean: its own id and owner ids, name, intro, location text
 * and coordinates, creation time, count of running activities, follow flags, auth icon and name,
 * and operator and contact fields. Each getter and setter reads or writes one field directly, with
 * no checks. No toString is declared, so printing an instance, or a CommunityActivityVO that
 * embeds one, shows only the class name and identity hash.
 */
package io.swagger.client;

import io.swagger.client.base.ImageInfo;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the derived id changes whenever the fields
 * change and older serialized data stops reading back. Serialization also fails with
 * NotSerializableException if authIcon holds an ImageInfo that isn't Serializable.
 */
public class CommunityClubVO implements Serializable {

    /**
     * id, userId and organUserId are ints, so an id that was never set reads as 0 rather than
     * null, and that cannot be told apart from a real zero id.
     */
    private int id;
    private int userId;// 关联用户id
    private int type;// 类型
    private String
            clubName;// 俱乐部名称
    private int
            state;// 状态
    private String
            intro;// intro	string	简介
    private String
            headImg;// 头像
    private String
            region;// region	string	所在地区
    private String
            place;// place	string	详细位置
    /**
     * Coordinates are text and must be parsed before any numeric use.
     */
    private String
            placeLng;// placeLng	str	经度
    private String
            placeLat;// placeLat str	纬度
    private String
            regionDetail;// regionDetail	string	位置
    private String
            createTime;// createTime	string	创建时间
    private int
            aliveActivityNum;//     俱乐部内进行中的活动数量
    /**
     * isFollowed and isFollow are separate flags with their own setters, setFollowed and
     * setFollow. Setting one leaves the other as it was, so code that reads one flag must be fed
     * through the setter of that same flag.
     */
    private boolean
            isFollowed;//   用户是否关注了此俱乐部
    private boolean
            isFollow;
    private ImageInfo
            authIcon;//     图标

    private int
            organUserId;//     俱乐部运营id
    private String
            userName;//     会员名称
    private String
            userPhone;//     负责人联系方式
    private String
            authName;//     认证商家名称




    public int getAliveActivityNum() {
        return aliveActivityNum;
    }

    public ImageInfo getAuthIcon() {
        return authIcon;
    }

    public String getAuthName() {
        return authName;
    }

    public String getClubName() {
        return clubName;

    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public int getOrganUserId() {
        return organUserId;
    }

    public String getPlace() {
        return place;
    }

    public String getPlaceLat() {
        return placeLat;
    }

    public String getPlaceLng() {
        return placeLng;
    }

    public String getRegion() {
        return region;
    }

    public String getRegionDetail() {
        return regionDetail;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public void setAliveActivityNum(int aliveActivityNum) {
        this.aliveActivityNum = aliveActivityNum;
    }

    public void setAuthIcon(ImageInfo authIcon) {
        this.authIcon = authIcon;
    }

    public void setAuthName(String authName) {
        this.authName = authName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * The setter drops the "is" prefix while the getter keeps it, which gives the
     * isFollow/setFollow pair usual for boolean bean properties.
     */
    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setOrganUserId(int organUserId) {
        this.organUserId = organUserId;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setPlaceLat(String placeLat) {
        this.placeLat = placeLat;
    }

    public void setPlaceLng(String placeLng) {
        this.placeLng = placeLng;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRegionDetail(String regionDetail) {
        this.regionDetail = regionDetail;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }


}
