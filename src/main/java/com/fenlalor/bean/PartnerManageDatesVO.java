/*
 * Holds a list of PartnerManageVO entries named dates, stored and returned by reference.
 */
package com.fenlalor.bean;

import io.swagger.client.PartnerManageVO;

import java.util.List;

public class PartnerManageDatesVO {

    private List<PartnerManageVO> dates;

    public List<PartnerManageVO> getDates() {
        return dates;
    }

    public void setDates(List<PartnerManageVO> dates) {
        this.dates = dates;
    }
}
