/*
 * Serializable request body describing a club: an id, name, head image, intro, a place with its
 * latitude and longitude, a region and region detail. All of these are strings passed through
 * plain accessors with no checks.
 */
package com.fenlalor.bean;

import java.io.Serializable;

public class CommunityClubReqVO implements Serializable {
    /**
     * The id is a String, and nothing here checks whether it has been set.
     */
    private String id;
    private String clubName;
    private String headImg;
    private String intro;
    private String place;
    /**
     * Latitude and longitude are held as strings, so numeric use needs parsing, and whoever reads
     * them must handle a null or blank value.
     */
    private String placeLat;
    private String placeLng;
    private String region;
    private String regionDetail;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getClubName() { return clubName; }
    public void setClubName(String clubName) { this.clubName = clubName; }
    public String getHeadImg() { return headImg; }
    public void setHeadImg(String headImg) { this.headImg = headImg; }
    public String getIntro() { return intro; }
    public void setIntro(String intro) { this.intro = intro; }
    public String getPlace() { return place; }
    public void setPlace(String place) { this.place = place; }
    public String getPlaceLat() { return placeLat; }
    public void setPlaceLat(String placeLat) { this.placeLat = placeLat; }
    public String getPlaceLng() { return placeLng; }
    public void setPlaceLng(String placeLng) { this.placeLng = placeLng; }
    public String getRegion() { return region; }
    public void setRegion(String region) { this.region = region; }
    public String getRegionDetail() { return regionDetail; }
    public void setRegionDetail(String regionDetail) { this.regionDetail = regionDetail; }
}
