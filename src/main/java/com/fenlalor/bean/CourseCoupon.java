/*
 * Splits course vouchers into two lists, valid and invalid, each holding CourseVoucher items;
 * either list is null until its setter is called.
 */
package com.fenlalor.bean;

import java.io.Serializable;
import java.util.List;

public class CourseCoupon implements Serializable {
    private List<CourseVoucher> validVoList;
    private List<CourseVoucher> invalidVoList;

    public List<CourseVoucher> getValidVoList() { return validVoList; }
    public void setValidVoList(List<CourseVoucher> validVoList) { this.validVoList = validVoList; }
    public List<CourseVoucher> getInvalidVoList() { return invalidVoList; }
    public void setInvalidVoList(List<CourseVoucher> invalidVoList) { this.invalidVoList = invalidVoList; }
}
