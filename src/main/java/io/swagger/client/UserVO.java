/*
 * Holds a full user profile: identity and phone, position, intro text and voice, ski type and
 * level with display strings, social counts, role flags, nested partner and club objects, invite
 * and QR codes, follow relations and an image list. Each accessor reads or writes one field, and
 * nothing here computes one field from another, so whoever fills the object must keep related
 * fields consistent.
 */
package io.swagger.client;

import io.swagger.client.base.AudioInfo;
import io.swagger.client.base.ImageInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 用户表VO
 */
public class UserVO  implements Serializable {
    /**
     * An explicit null initializer changes nothing, since reference fields default to null; only
     * the primitive int and boolean fields start at 0 or false.
     */
    private Integer id = null;
    private String tel = null;
    private String avataUrl = null;
    private String nickname = null;
    private Integer gender = null;
    private String birthday = null;
    private String region;
    private String intro = null;
    /**
     * lat and lng are boxed Doubles, so a missing position is null and must be checked before
     * unboxing into double arithmetic.
     */
    private Double lat;
    private Double lng;
    /**
     * userType, articleCollectNum and the other int fields cannot be null and read 0 when unset,
     * while followNum, fansNum and likeNum are Integer and read null, so the two kinds of counts
     * need different handling.
     */
    private int userType;
    private int articleCollectNum;
    private Integer followNum;
    private Integer fansNum;
    private Integer likeNum;
    private AudioInfo introVoice = null;
    /**
     * skiType and skiTypeStr, like skiLevel and skiLevelStr, are set independently; changing the
     * number does not update the string.
     */
    private Integer skiType = null;
    private String skiTypeStr = null;
    private Integer skiLevel = null;
    private String skiLevelStr = null;
    /**
     * isPartner and isTruePartner are separate flags; nothing here makes one imply the other.
     */
    private boolean isPartner;
    private boolean isTruePartner;
    private boolean isPhotographer;

    private int authState;

    /**
     * partnerVO is a nested object stored by reference, and no code here ties it to the isPartner
     * flag.
     */
    private PartnerVO partnerVO;
    private boolean isCoach;

    private Integer partnerTypeid = null;
    /**
     * isCaptain, isBeinvited, isFollow and isFollowed are Boolean wrappers that may be null, so
     * getCaptain and the similar getters can return null.
     */
    private Boolean isCaptain = null;
    private String inviteCode = null;
    private Boolean isBeinvited;
    private String organNickName;
    private boolean isClub;
    /**
     * communityClubVO and isClub are set separately, so a club object may be present while isClub
     * is false, or missing while it is true.
     */
    private CommunityClubVO communityClubVO;
    private int fieldFollowNum;
    /**
     * canEnsureFee is an int and ensureFeeLimit a String; neither is parsed or compared against
     * the other here.
     */
    private int canEnsureFee;
    private String ensureFeeLimit;
    /**
     * birthdayReal is a second birthday string, independent of birthday; neither setter touches
     * the other field.
     */
    private String birthdayReal;

    private String qrCode;
    private Boolean isFollow;
    private Boolean isFollowed;
    /**
     * The image list is stored and returned by reference, so changes made through
     * getUserTypeImgList alter this object's list.
     */
    private List<ImageInfo> userTypeImgList;

    public int getArticleCollectNum() {
        return articleCollectNum;
    }
    public int getAuthState() {
      return authState;
    }
    public String getAvataUrl() {
        return avataUrl;
    }

    public Boolean getBeinvited() {
        return isBeinvited;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getBirthdayReal() {
        return birthdayReal;
    }

    public int getCanEnsureFee() {
        return canEnsureFee;
    }

    public Boolean getCaptain() {
        return isCaptain;
    }

    public CommunityClubVO getCommunityClubVO() {
        return communityClubVO;
    }

    public String getEnsureFeeLimit() {
        return ensureFeeLimit;
    }

    public Integer getFansNum() {
        return fansNum;
    }

    public int getFieldFollowNum() {
        return fieldFollowNum;
    }

    public Boolean getFollow() {
        return isFollow;
    }

    public Integer getFollowNum() {
        return followNum;
    }

    public Boolean getFollowed() {
        return isFollowed;
    }

    public Integer getGender() {
        return gender;
    }

    public Integer getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public AudioInfo getIntroVoice() {
        return introVoice;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public Double getLat() {
        return lat;
    }

    public Integer getLikeNum() {
        return likeNum;
    }

    public Double getLng() {
        return lng;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOrganNickName() {
        return organNickName;
    }

    /**
     * isPartner is read through getPartner(), while isTruePartner, isCoach, isClub and
     * isPhotographer use is-prefixed getters; the fields all keep the is prefix, so field-based
     * and accessor-based mapping give different property names.
     */
    public boolean getPartner() {
        return isPartner;
    }

    public Integer getPartnerTypeid() {
        return partnerTypeid;
    }

    public PartnerVO getPartnerVO() {
        return partnerVO;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getRegion() {
        return region;
    }

    public Integer getSkiLevel() {
        return skiLevel;
    }

    public String getSkiLevelStr() {
        return skiLevelStr;
    }

    public Integer getSkiType() {
        return skiType;
    }

    public String getSkiTypeStr() {
        return skiTypeStr;
    }

    public String getTel() {
        return tel;
    }

    public int getUserType() {
        return userType;
    }

    public List<ImageInfo> getUserTypeImgList() {
        return userTypeImgList;
    }

    /**
     * These getters return primitives, so they are never null and report false when the flag was
     * never set.
     */
    public boolean isClub() {
        return isClub;
    }

    public boolean isCoach() {
        return isCoach;
    }

    public boolean isPhotographer() {
        return isPhotographer;
    }

    public boolean isTruePartner() {
        return isTruePartner;
    }

    public void setArticleCollectNum(int articleCollectNum) {
        this.articleCollectNum = articleCollectNum;
    }

    public void setAuthState(int authState) {
      this.authState = authState;
    }

    public void setAvataUrl(String avataUrl) {
        this.avataUrl = avataUrl;
    }

    public void setBeinvited(Boolean beinvited) {
        isBeinvited = beinvited;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBirthdayReal(String birthdayReal) {
        this.birthdayReal = birthdayReal;
    }

    public void setCanEnsureFee(int canEnsureFee) {
        this.canEnsureFee = canEnsureFee;
    }

    public void setCaptain(Boolean captain) {
        isCaptain = captain;
    }

    public void setClub(boolean club) {
        isClub = club;
    }

    public void setCoach(boolean coach) {
        isCoach = coach;
    }

    public void setCommunityClubVO(CommunityClubVO communityClubVO) {
        this.communityClubVO = communityClubVO;
    }

    public void setEnsureFeeLimit(String ensureFeeLimit) {
        this.ensureFeeLimit = ensureFeeLimit;
    }

    public void setFansNum(Integer fansNum) {
        this.fansNum = fansNum;
    }

    public void setFieldFollowNum(int fieldFollowNum) {
        this.fieldFollowNum = fieldFollowNum;
    }

    /**
     * setFollow and setFollowed write two distinct flags; calling one leaves the other unchanged.
     */
    public void setFollow(Boolean follow) {
        isFollow = follow;
    }

    public void setFollowNum(Integer followNum) {
        this.followNum = followNum;
    }

    public void setFollowed(Boolean followed) {
        isFollowed = followed;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIntroVoice(AudioInfo introVoice) {
        this.introVoice = introVoice;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLikeNum(Integer likeNum) {
        this.likeNum = likeNum;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOrganNickName(String organNickName) {
        this.organNickName = organNickName;
    }

    public void setPartner(boolean partner) {
        isPartner = partner;
    }

    public void setPartnerTypeid(Integer partnerTypeid) {
        this.partnerTypeid = partnerTypeid;
    }

    public void setPartnerVO(PartnerVO partnerVO) {
        this.partnerVO = partnerVO;
    }

    public void setPhotographer(boolean photographer) {
        isPhotographer = photographer;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSkiLevel(Integer skiLevel) {
        this.skiLevel = skiLevel;
    }

    public void setSkiLevelStr(String skiLevelStr) {
        this.skiLevelStr = skiLevelStr;
    }

    public void setSkiType(Integer skiType) {
        this.skiType = skiType;
    }

    public void setSkiTypeStr(String skiTypeStr) {
        this.skiTypeStr = skiTypeStr;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTruePartner(boolean truePartner) {
        isTruePartner = truePartner;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * The list passed in is kept without a copy, so later changes by the caller show through.
     */
    public void setUserTypeImgList(List<ImageInfo> userTypeImgList) {
        this.userTypeImgList = userTypeImgList;
    }
}
