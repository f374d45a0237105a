/*
 * Bundles a start date, an end date, a selected date and a list of DateBean entries as
 * Serializable data. The dates are plain strings that are never parsed here. toString prints the
 * three dates before the list.
 */
package com.fenlalor.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class RiLiDataBean implements Serializable {
     public String endDate;
     /**
      * Serializing this bean also serializes the ArrayList and each DateBean in it. Each element
      * must therefore be Serializable, or writing throws NotSerializableException.
      */
     public ArrayList<DateBean> list;
     public String selectDate;
     public String startDate;

    public String getEndDate() {
        return endDate;
    }

    public ArrayList<DateBean> getList() {
        return list;
    }

    public String getSelectDate() {
        return selectDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setList(ArrayList<DateBean> list) {
        this.list = list;
    }

    public void setSelectDate(String selectDate) {
        this.selectDate = selectDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String toString() {
        return "RiLiDataBean{startDate='" + startDate + '\'' + ", endDate='" + endDate + '\'' + ", selectDate='" + selectDate + '\'' + ", list=" + list + '}';
    }
}
