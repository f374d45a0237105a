/*
 * Holds two boolean flags, phone and wxLoginOpenid, read through is getters; both are false until
 * set.
 */
package com.fenlalor.bean;

public class UserBindStateVO {
    public boolean phone;
    public boolean wxLoginOpenid;

    public boolean isPhone() {
        return phone;
    }

    public boolean isWxLoginOpenid() {
        return wxLoginOpenid;
    }

    public void setPhone(boolean phone) {
        this.phone = phone;
    }

    public void setWxLoginOpenid(boolean wxLoginOpenid) {
        this.wxLoginOpenid = wxLoginOpenid;
    }
}
