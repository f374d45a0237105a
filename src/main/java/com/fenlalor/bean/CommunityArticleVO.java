/*
 * Carries one community article: title, content text, cover images, place and coordinates, tag
 * ids, mentioned user ids and the author id. It is a Serializable bean whose setters store their
 * values unchecked. The id lists have different element types, Integer for atUserIds and String
 * for tagIds.
 */
package com.fenlalor.bean;

import io.swagger.client.base.ImageInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 社区文章
 */
public class CommunityArticleVO implements Serializable {
    private String articleId;
    /**
     * Stored and returned by reference with no copy. It may be null or empty, and duplicate ids
     * are not removed.
     */
    private List<Integer> atUserIds;
    private String contentExt;
    private List<ImageInfo> coverImg;
    private String fieldnames;
    private String place;
    private String placeLat;
    private String placeLng;
    /**
     * Holds tag ids as Strings while atUserIds holds Integers, so code that mixes the two needs a
     * conversion.
     */
    private List<String> tagIds;
    private String title;
    /**
     * A primitive int that reads 0 until set, while articleId is a String that stays null.
     */
    private int userid;

    public String getArticleId() {
        return articleId;
    }

    public List<Integer> getAtUserIds() {
        return atUserIds;
    }

    public String getContentExt() {
        return contentExt;
    }

    public List<ImageInfo> getCoverImg() {
        return coverImg;
    }

    public String getFieldnames() {
        return fieldnames;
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

    public List<String> getTagIds() {
        return tagIds;
    }

    public String getTitle() {
        return title;
    }

    public int getUserid() {
        return userid;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setAtUserIds(List<Integer> atUserIds) {
        this.atUserIds = atUserIds;
    }

    public void setContentExt(String contentExt) {
        this.contentExt = contentExt;
    }

    public void setCoverImg(List<ImageInfo> coverImg) {
        this.coverImg = coverImg;
    }

    public void setFieldnames(String fieldnames) {
        this.fieldnames = fieldnames;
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

    public void setTagIds(List<String> tagIds) {
        this.tagIds = tagIds;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    /**
     * Covers ten of the eleven fields, putting contentExt first and the two id lists last.
     * articleId does not appear in the text.
     */
    @Override
    public String toString() {
        return "CommunityArticleVO{" +
                "contentExt='" + contentExt + '\'' +
                ", coverImg=" + coverImg +
                ", fieldnames='" + fieldnames + '\'' +
                ", place='" + place + '\'' +
                ", placeLat='" + placeLat + '\'' +
                ", placeLng='" + placeLng + '\'' +
                ", title='" + title + '\'' +
                ", userid=" + userid +
                ", atUserIds=" + atUserIds +
                ", tagIds=" + tagIds +
                '}';
    }
}
