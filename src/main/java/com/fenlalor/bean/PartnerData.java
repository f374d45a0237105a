/*
 * Serializable holder pairing a list of strings, count, with a list of PartnerVO records, data,
 * both stored and returned by reference.
 */
package com.fenlalor.bean;

import io.swagger.client.PartnerVO;

import java.io.Serializable;
import java.util.List;

public class PartnerData implements Serializable {
    private List<String> count;
    private  List<PartnerVO> data;

    public List<String> getCount() {
        return count;
    }

    public List<PartnerVO> getData() {
        return data;
    }

    public void setCount(List<String> count) {
        this.count = count;
    }

    public void setData(List<PartnerVO> data) {
        this.data = data;
    }
}
