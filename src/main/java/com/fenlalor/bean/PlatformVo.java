/*
 * Plain entry with an int id, a title and an int icon; the two ints default to 0 when unset.
 */
package com.fenlalor.bean;

public class PlatformVo {
    private int id;
    private String title;
    private int icon;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getIcon() { return icon; }
    public void setIcon(int icon) { this.icon = icon; }
}
