/*
 * Serializable share payload: title, content, web url and image strings, int type, activity type
 * and mode codes, and an optional ShareMiniProgramVO.
 */
package com.fenlalor.bean;

import java.io.Serializable;

public class ShareVO implements Serializable {
    private String title;
    private String content;
    private String webUrl;
    private String image;
    /**
     * type, activityType and mode are primitive ints, so an unset code reads as 0 and cannot be
     * told apart from an explicit 0.
     */
    private int type;
    private int activityType;
    private int mode;
    /**
     * The mini-program part is null unless set, so code that reads it must check it first.
     */
    private ShareMiniProgramVO shareMiniProgramVO;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getWebUrl() { return webUrl; }
    public void setWebUrl(String webUrl) { this.webUrl = webUrl; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getActivityType() { return activityType; }
    public void setActivityType(int activityType) { this.activityType = activityType; }
    public int getMode() { return mode; }
    public void setMode(int mode) { this.mode = mode; }
    public ShareMiniProgramVO getShareMiniProgramVO() { return shareMiniProgramVO; }
    public void setShareMiniProgramVO(ShareMiniProgramVO shareMiniProgramVO) { this.shareMiniProgramVO = shareMiniProgramVO; }
}
