/*
 * Holds one dated field record for a partner, with its own id, creation time, date, sort position,
 * and the id and name of the field it refers to. PartnerManageVO groups a list of these under a
 * single date.
 */
package io.swagger.client;

import java.io.Serializable;

public class PartnerDateFieldVO implements Serializable {
    private Integer id;
    private String createTime;
    /**
     * Both date and createTime are plain strings, and nothing here parses or checks their format.
     */
    private String date;
    private Integer sort;
    private Integer fieldid;
    private String fieldname;
    /**
     * selectId is a String while the other ids are Integer, so it is returned exactly as set.
     */
    private String selectId;
    private Integer partnerid;

    public String getCreateTime() {
        return createTime;
    }

    public String getDate() {
        return date;
    }

    public Integer getFieldid() {
        return fieldid;
    }

    public String getFieldname() {
        return fieldname;
    }

    public Integer getId() {
        return id;
    }

    public Integer getPartnerid() {
        return partnerid;
    }

    public String getSelectId() {
        return selectId;
    }

    public Integer getSort() {
        return sort;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFieldid(Integer fieldid) {
        this.fieldid = fieldid;
    }

    public void setFieldname(String fieldname) {
        this.fieldname = fieldname;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPartnerid(Integer partnerid) {
        this.partnerid = partnerid;
    }

    public void setSelectId(String selectId) {
        this.selectId = selectId;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
