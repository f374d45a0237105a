/*
 * Holds a list of PartnerManageVO entries named dates. The list is null until setDates and is
 * returned by reference.
 */
package com.fenlalor.app.bean;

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
