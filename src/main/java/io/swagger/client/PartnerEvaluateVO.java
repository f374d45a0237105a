/*
 * Holds one evaluation left for a partner: who wrote it, whether it hides that identity, a score,
 * text, a title code with its explanation, and attached image and video lists. All fields are set
 * and read through plain accessors with no checks, so any value may come back null.
 */
package io.swagger.client;

import java.io.Serializable;

public class PartnerEvaluateVO implements Serializable {
    private Integer id;
    /**
     * Name 用户id
     */
    private Integer userid;
    /**
     * Name 服务商id
     */
    private Integer partnerid;
    /**
     * The author's avatar and name are stored beside userid as separate values, and nothing here
     * keeps them in step with it.
     */
    private String userhead;
    private String username;
    /**
     * Name 是否隐藏身份
     */
    private Boolean isAnonymous;
    /**
     * Name 总的评分
     */
    private String score;
    /**
     * Name 评价内容
     */
    private String content;
    /**
     * Name 1：服务质量满意 2：服务评为负面 3：服务时间接受程度
     */
    private String title;
    /**
     * Name 解释
     */
    private String titleSub;
    /**
     * Name 图片，多个逗号分隔
     */
    private String imgs;
    /**
     * Name 视频，多个逗号分隔
     */
    private String videos;
    private String createTime;
    /**
     * orderid is a Long while the other ids are Integer.
     */
    private Long orderid;

    /**
     * The accessors drop the is prefix, so JavaBeans introspection sees a property named
     * anonymous. Because it is a Boolean wrapper, it can hold true, false or null.
     */
    public Boolean getAnonymous() {
        return isAnonymous;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Returns the single comma-separated string as stored, and splitting it into separate image
     * entries is up to the caller; videos follows the same form.
     */
    public String getImgs() {
        return imgs;
    }

    public Long getOrderid() {
        return orderid;
    }

    public Integer getPartnerid() {
        return partnerid;
    }

    /**
     * The score is text, so it is returned as set, with no range check.
     */
    public String getScore() {
        return score;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleSub() {
        return titleSub;
    }

    public String getUserhead() {
        return userhead;
    }

    public Integer getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getVideos() {
        return videos;
    }

    public void setAnonymous(Boolean anonymous) {
        isAnonymous = anonymous;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setOrderid(Long orderid) {
        this.orderid = orderid;
    }

    public void setPartnerid(Integer partnerid) {
        this.partnerid = partnerid;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleSub(String titleSub) {
        this.titleSub = titleSub;
    }

    public void setUserhead(String userhead) {
        this.userhead = userhead;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVideos(String videos) {
        this.videos = videos;
    }
}
