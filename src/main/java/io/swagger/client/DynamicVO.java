/*
 * Holds one record as read and written by its plain accessors: an author id and UserVO, type,
 * title and content, a mediaType with image and video lists, like and discuss counts, a creation
 * time in two forms, place, timeAndIp, state, serviceId, tag ids and tag objects, and a web URL.
 * Every field is an object reference that is null until set. No setter checks a value or links one
 * field to another.
 */
package io.swagger.client;

import io.swagger.client.base.ImageInfo;
import io.swagger.client.base.VideoInfo;
import java.io.Serializable;
import java.util.List;

public class DynamicVO implements Serializable {
    private Integer id;
    /**
     * userid and userVO are set separately, and nothing here ties the userVO to the userid.
     */
    private Integer userid;
    private UserVO userVO;
    private Integer type;
    private String title;
    private String content;
    /**
     * mediaType is stored apart from the image and video lists; no code here decides which list
     * gets filled for a given mediaType value.
     */
    private Integer mediaType;
    private List<ImageInfo> image;
    private List<VideoInfo> video;
    private Integer likeNum;
    /**
     * like is a wrapper Boolean, so it can be null, and setLike does not adjust likeNum.
     */
    private Boolean like;
    private Integer discussNum;
    /**
     * createTime and createTimeArr are independent fields; setting one neither fills nor reformats
     * the other.
     */
    private String createTime;
    private List<String> createTimeArr;
    private String place;
    private String timeAndIp;
    private Integer state;
    private Integer serviceId;
    /**
     * tagIds and tagVOList are kept separately, so their sizes and order may differ unless the
     * caller keeps them in step.
     */
    private List<String> tagIds;
    private List<CommunityTagVO> tagVOList;
    private String webUrl;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public Integer getUserid() { return userid; }
    public void setUserid(Integer userid) { this.userid = userid; }
    public UserVO getUserVO() { return userVO; }
    public void setUserVO(UserVO userVO) { this.userVO = userVO; }
    public Integer getType() { return type; }
    public void setType(Integer type) { this.type = type; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public Integer getMediaType() { return mediaType; }
    public void setMediaType(Integer mediaType) { this.mediaType = mediaType; }
    /**
     * List getters return the stored reference, not a copy, so adding to a returned list changes
     * this object.
     */
    public List<ImageInfo> getImage() { return image; }
    public void setImage(List<ImageInfo> image) { this.image = image; }
    public List<VideoInfo> getVideo() { return video; }
    public void setVideo(List<VideoInfo> video) { this.video = video; }
    public Integer getLikeNum() { return likeNum; }
    public void setLikeNum(Integer likeNum) { this.likeNum = likeNum; }
    public Boolean getLike() { return like; }
    public void setLike(Boolean like) { this.like = like; }
    public Integer getDiscussNum() { return discussNum; }
    public void setDiscussNum(Integer discussNum) { this.discussNum = discussNum; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public List<String> getCreateTimeArr() { return createTimeArr; }
    public void setCreateTimeArr(List<String> createTimeArr) { this.createTimeArr = createTimeArr; }
    public String getPlace() { return place; }
    public void setPlace(String place) { this.place = place; }
    public String getTimeAndIp() { return timeAndIp; }
    public void setTimeAndIp(String timeAndIp) { this.timeAndIp = timeAndIp; }
    public Integer getState() { return state; }
    public void setState(Integer state) { this.state = state; }
    public Integer getServiceId() { return serviceId; }
    public void setServiceId(Integer serviceId) { this.serviceId = serviceId; }
    public List<String> getTagIds() { return tagIds; }
    public void setTagIds(List<String> tagIds) { this.tagIds = tagIds; }
    public List<CommunityTagVO> getTagVOList() { return tagVOList; }
    public void setTagVOList(List<CommunityTagVO> tagVOList) { this.tagVOList = tagVOList; }
    public String getWebUrl() { return webUrl; }
    public void setWebUrl(String webUrl) { this.webUrl = webUrl; }
}
