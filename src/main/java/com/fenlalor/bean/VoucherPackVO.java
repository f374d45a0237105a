/*
 * Groups a titled list of VoucherMainVO entries under a pack id and a classMark number. It is a
 * plain bean with accessors and no logic, so the list is null until it is set.
 */
package com.fenlalor.bean;

import java.util.List;

public class VoucherPackVO {

    private int classMark;
    private String title;
    private List<VoucherMainVO> voucherMainVOS;
    private int voucherPackid;

    public int getClassMark() {
        return classMark;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this object.
     */
    public List<VoucherMainVO> getVoucherMainVOS() {
        return voucherMainVOS;
    }

    public int getVoucherPackid() {
        return voucherPackid;
    }

    public void setClassMark(int classMark) {
        this.classMark = classMark;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Keeps the caller's list reference rather than copying it.
     */
    public void setVoucherMainVOS(List<VoucherMainVO> voucherMainVOS) {
        this.voucherMainVOS = voucherMainVOS;
    }

    public void setVoucherPackid(int voucherPackid) {
        this.voucherPackid = voucherPackid;
    }
}
