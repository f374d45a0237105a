/*
 * Groups an int classMark, a title, an int voucherPackid and a list of VoucherMainVO entries. The
 * ints read 0, and the title and list read null, until their setters run. The list is stored and
 * returned by reference, so changes made through either side are shared.
 */
package com.fenlalor.app.bean;

import com.fenlalor.bean.VoucherMainVO;

import java.util.List;

public class VoucherPackVO {
    private int classMark;
    private String title;
    private int voucherPackid;
    private List<VoucherMainVO> voucherMainVOS;

    public int getClassMark() {
        return classMark;
    }

    public void setClassMark(int classMark) {
        this.classMark = classMark;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getVoucherPackid() {
        return voucherPackid;
    }

    public void setVoucherPackid(int voucherPackid) {
        this.voucherPackid = voucherPackid;
    }

    public List<VoucherMainVO> getVoucherMainVOS() {
        return voucherMainVOS;
    }

    public void setVoucherMainVOS(List<VoucherMainVO> voucherMainVOS) {
        this.voucherMainVOS = voucherMainVOS;
    }
}
