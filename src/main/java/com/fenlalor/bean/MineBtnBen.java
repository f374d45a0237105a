/*
 * Describes one button entry: an id, an icon and a tip, top and middle image resources with flags
 * saying whether to show each, and a partner flag.
 */
package com.fenlalor.bean;

public class MineBtnBen {
    private int id;
    /**
     * icon, topImg and middleImt are ints, so they default to 0 when unset; a caller should check
     * the matching show flag before using either image.
     */
    private int icon;
    private String tip;
    private int topImg;
    private int middleImt;
    private boolean isShowTopImg;
    private boolean isShowMiddleImg;
    private boolean isPartner;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getIcon() { return icon; }
    public void setIcon(int icon) { this.icon = icon; }
    public String getTip() { return tip; }
    public void setTip(String tip) { this.tip = tip; }
    public int getTopImg() { return topImg; }
    public void setTopImg(int topImg) { this.topImg = topImg; }
    public int getMiddleImt() { return middleImt; }
    public void setMiddleImt(int middleImt) { this.middleImt = middleImt; }
    public boolean isShowTopImg() { return isShowTopImg; }
    public void setShowTopImg(boolean isShowTopImg) { this.isShowTopImg = isShowTopImg; }
    public boolean isShowMiddleImg() { return isShowMiddleImg; }
    public void setShowMiddleImg(boolean isShowMiddleImg) { this.isShowMiddleImg = isShowMiddleImg; }
    public boolean isPartner() { return isPartner; }
    public void setPartner(boolean isPartner) { this.isPartner = isPartner; }
}
