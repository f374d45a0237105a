/*
 * Serializable holder of one article record: id, title, fimg, contentH5, read and like counts, a
 * like flag, and a linktype with its linkcontent. Each field is read and written through a plain
 * getter and setter that does no checks.
 */
package io.swagger.client;

import java.io.Serializable;

public class ArticleVO implements Serializable {
    private Integer id;
    private String title;
    private String fimg;
    private String contentH5;
    private Integer readNum;
    private Integer likeNum;
    /**
     * Boolean rather than boolean, so it has three states: null when never set, true or false.
     * Unboxing a null into a boolean throws NullPointerException.
     */
    private Boolean like;
    private String linktype;
    private String linkcontent;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getFimg() { return fimg; }
    public void setFimg(String fimg) { this.fimg = fimg; }
    public String getContentH5() { return contentH5; }
    public void setContentH5(String contentH5) { this.contentH5 = contentH5; }
    public Integer getReadNum() { return readNum; }
    public void setReadNum(Integer readNum) { this.readNum = readNum; }
    /**
     * setLikeNum and setLike are independent, so changing like leaves likeNum as it was. A caller
     * that toggles one must update the other itself.
     */
    public Integer getLikeNum() { return likeNum; }
    public void setLikeNum(Integer likeNum) { this.likeNum = likeNum; }
    public Boolean getLike() { return like; }
    public void setLike(Boolean like) { this.like = like; }
    public String getLinktype() { return linktype; }
    public void setLinktype(String linktype) { this.linktype = linktype; }
    public String getLinkcontent() { return linkcontent; }
    public void setLinkcontent(String linkcontent) { this.linkcontent = linkcontent; }
}
