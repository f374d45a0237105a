/*
 * Mutable holder that groups a region string with a list of MyFieldVO entries and a group-level
 * selection flag that starts false.
 */
package com.fenlalor.bean;

import java.util.List;

public class MyFieldSelectVO {
    /**
     * Defaults to false, so a new group reads as unselected until setSelector(true); nothing here
     * links it to the selector flags of the entries in fieldVOs.
     */
    private boolean selector = false;
    private String region;
    private List<MyFieldVO> fieldVOs;

    public List<MyFieldVO> getFieldVOs() {
        return fieldVOs;
    }

    public String getRegion() {
        return region;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setFieldVOs(List<MyFieldVO> fieldVOs) {
        this.fieldVOs = fieldVOs;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }

}
