/*
 * Holds two boolean flags, phone and wxLoginOpenid, each false until set, with bean-style
 * is-getters and setters.
 */
package com.fenlalor.app.bean;

public class UserBindStateVO {
    boolean phone;
    boolean wxLoginOpenid;

    public boolean isPhone() {
        return phone;
    }

    public void setPhone(boolean phone) {
        this.phone = phone;
    }

    public boolean isWxLoginOpenid() {
        return wxLoginOpenid;
    }

    public void setWxLoginOpenid(boolean wxLoginOpenid) {
        this.wxLoginOpenid = wxLoginOpenid;
    }
}
