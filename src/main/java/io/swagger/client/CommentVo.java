/*
 * Holds one comment as a plain bean, including a nested SubCommunityCommentVOS object, and renders
 * all fourteen fields in toString. It does not implement Serializable.
 */
package io.swagger.client;

public class CommentVo {
    /**
     * All id fields, including sourceId, userId, infoId and pid, are Strings, so equality needs
     * equals rather than ==.
     */
    private String id;
    private String sourceId;
    private String userId;
    private String userName;
    private String userHeadImg;
    private String infoId;
    private String content;
    private String identity;
    /**
     * likeNum is a primitive int defaulting to 0, and setLikeNum accepts any value, including
     * negatives.
     */
    private int likeNum;
    private String type;
    /**
     * A single SubCommunityCommentVOS reference, null until set, which toString prints through its
     * own toString.
     */
    private SubCommunityCommentVOS subCommunityCommentVOS;
    /**
     * timeAndIp is one combined String, and nothing here splits it.
     */
    private String timeAndIp;
    private String pid;
    /**
     * The field is isLike but the accessors are isLike() and setLike(), so bean-based tools see
     * the property as like, not isLike.
     */
    private boolean isLike;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getIdentity() {
        return identity;
    }

    public String getInfoId() {
        return infoId;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public String getPid() {
        return pid;
    }

    public String getSourceId() {
        return sourceId;
    }

    public SubCommunityCommentVOS getSubCommunityCommentVOS() {
        return subCommunityCommentVOS;
    }

    public String getTimeAndIp() {
        return timeAndIp;
    }

    public String getType() {
        return type;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSubCommunityCommentVOS(SubCommunityCommentVOS subCommunityCommentVOS) {
        this.subCommunityCommentVOS = subCommunityCommentVOS;
    }

    public void setTimeAndIp(String timeAndIp) {
        this.timeAndIp = timeAndIp;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * String fields are wrapped in single quotes while numbers and booleans are not, and a null
     * String prints as 'null', the same as the text null. For example, id 7 and likeNum 3 give
     * CommentVo{id='7', ..., likeNum=3, ...}, and a null subCommunityCommentVOS prints as null
     * without quotes.
     */
    @Override
    public String toString() {
        return "CommentVo{" +
                "id='" + id + '\'' +
                ", sourceId='" + sourceId + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", userHeadImg='" + userHeadImg + '\'' +
                ", infoId='" + infoId + '\'' +
                ", content='" + content + '\'' +
                ", identity='" + identity + '\'' +
                ", likeNum=" + likeNum +
                ", type='" + type + '\'' +
                ", subCommunityCommentVOS=" + subCommunityCommentVOS +
                ", timeAndIp='" + timeAndIp + '\'' +
                ", pid='" + pid + '\'' +
                ", isLike=" + isLike +
                '}';
    }
}
