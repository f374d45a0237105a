/*
 * Pairs a region string with its list of MyFieldVO entries and a selector flag. The flag is false
 * until setSelector is called.
 */
package com.fenlalor.app.bean;

import com.fenlalor.bean.MyFieldVO;

import java.util.List;

public class MyFieldSelectVO {
    private String region;
    /**
     * Stored as given and returned by reference, so the list is shared with the caller. It is null
     * until set.
     */
    private List<MyFieldVO> fieldVOs;
    private boolean selector=false;

    public boolean isSelector() {
        return selector;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public List<MyFieldVO> getFieldVOs() {
        return fieldVOs;
    }

    public void setFieldVOs(List<MyFieldVO> fieldVOs) {
        this.fieldVOs = fieldVOs;
    }
}
