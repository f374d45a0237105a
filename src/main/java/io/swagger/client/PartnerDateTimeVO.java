/*
 * Holds one dated time-slot record for a partner: its id, creation time, date, time text, a
 * service-time id and a sort position. PartnerManageVO keeps a list of these next to its
 * PartnerDateFieldVO list for the same date.
 */
package io.swagger.client;

import java.io.Serializable;

public class PartnerDateTimeVO implements Serializable {
    private Integer id;
    private String createTime;
    private String date;
    private Integer partnerid;
    private Integer serviceTimeid;
    /**
     * The slot time is plain text, and sort is an Integer that reads null when unset, so any
     * ordering by it must handle null.
     */
    private String time;
    private Integer sort;

    public String getCreateTime() {
        return createTime;
    }

    public String getDate() {
        return date;
    }

    public Integer getId() {
        return id;
    }

    public Integer getPartnerid() {
        return partnerid;
    }

    public Integer getServiceTimeid() {
        return serviceTimeid;
    }

    public Integer getSort() {
        return sort;
    }

    public String getTime() {
        return time;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPartnerid(Integer partnerid) {
        this.partnerid = partnerid;
    }

    public void setServiceTimeid(Integer serviceTimeid) {
        this.serviceTimeid = serviceTimeid;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
