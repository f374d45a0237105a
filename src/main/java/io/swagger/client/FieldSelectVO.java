/*
 * Groups a list of FieldVO entries under one region string. The list is stored and returned by
 * reference, and this class does not implement Serializable.
 */
package io.swagger.client;

import java.util.List;

public class FieldSelectVO
{
    private List<FieldVO> fieldVOs;
    private String region;

    public List<FieldVO> getFieldVOs() {
        return fieldVOs;
    }

    public String getRegion() {
        return region;
    }

    public void setFieldVOs(List<FieldVO> fieldVOs) {
        this.fieldVOs = fieldVOs;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
