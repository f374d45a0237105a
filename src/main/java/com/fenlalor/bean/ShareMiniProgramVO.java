/*
 * Collects description, hdImageData, path, title, userName and a withShareTicket flag as private
 * fields with getters and setters. The class only stores these values and never builds or checks
 * them.
 */
package com.fenlalor.bean;

public class ShareMiniProgramVO {
    private String description;
    /**
     * Kept as a String; nothing here encodes, decodes or measures it.
     */
    private String hdImageData;
    private String path;
    private String title;
    private String userName;
    private boolean withShareTicket;

    public String getDescription() {
        return description;
    }

    public String getHdImageData() {
        return hdImageData;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * This boolean getter uses the get prefix rather than is, and returns false until set.
     */
    public boolean getWithShareTicket() {
        return withShareTicket;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHdImageData(String hdImageData) {
        this.hdImageData = hdImageData;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWithShareTicket(boolean withShareTicket) {
        this.withShareTicket = withShareTicket;
    }
}
