/*
 * Serializable record of an integer id, title, fimg, linktype and linkcontent. Each is kept
 * exactly as set, with no checks, and reads null until assigned.
 */
package io.swagger.client;

import java.io.Serializable;

public class BannerVO implements Serializable {
    private Integer id;
    private String title;
    private String fimg;
    /**
     * linktype and linkcontent are free text that is never validated here; ArticleVO carries the
     * same pair of fields.
     */
    private String linktype;
    private String linkcontent;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getFimg() { return fimg; }
    public void setFimg(String fimg) { this.fimg = fimg; }
    public String getLinktype() { return linktype; }
    public void setLinktype(String linktype) { this.linktype = linktype; }
    public String getLinkcontent() { return linkcontent; }
    public void setLinkcontent(String linkcontent) { this.linkcontent = linkcontent; }
}
