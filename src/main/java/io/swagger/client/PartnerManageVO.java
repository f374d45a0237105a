/*
 * Groups one date with its PartnerDateFieldVO and PartnerDateTimeVO records. Both lists are stored
 * by reference as given and are null until set, and nothing here checks that their entries carry
 * the same date.
 */
package io.swagger.client;

import java.io.Serializable;
import java.util.List;

public class PartnerManageVO implements Serializable {
    private String date;
    private List<PartnerDateFieldVO> fields;
    private List<PartnerDateTimeVO> times;

    public String getDate() {
        return date;
    }

    public List<PartnerDateFieldVO> getFields() {
        return fields;
    }

    public List<PartnerDateTimeVO> getTimes() {
        return times;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFields(List<PartnerDateFieldVO> fields) {
        this.fields = fields;
    }

    public void setTimes(List<PartnerDateTimeVO> times) {
        this.times = times;
    }
}
