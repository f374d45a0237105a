/*
 * Links one service to one partner with a price, a state and a creation time, held as plain fields
 * with matching accessors.
 */
package io.swagger.client;

import java.io.Serializable;

public class PartnerServiceRelVO implements Serializable {
    private Integer id;
    /**
     *ID 服务id
     */
    private Integer serviceid;
    /**
     *ID 服务商id
     */
    private Integer partnerid ;
    /**
     * The price is kept as a String, and state is an Integer with no codes defined here, so both
     * come back exactly as set, or as null when unset.
     */
    private String price;
    private Integer state;
    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

    public Integer getId() {
        return id;
    }

    public Integer getPartnerid() {
        return partnerid;
    }

    public String getPrice() {
        return price;
    }

    public Integer getServiceid() {
        return serviceid;
    }

    public Integer getState() {
        return state;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPartnerid(Integer partnerid) {
        this.partnerid = partnerid;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setServiceid(Integer serviceid) {
        this.serviceid = serviceid;
    }

    public void setState(Integer state) {
        this.state = state;
    }
}
