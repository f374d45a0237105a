/*
 * Carries a partner's money amount with a state code and a creation time, as plain fields with
 * matching accessors and no validation.
 */
package io.swagger.client;

import java.io.Serializable;

public class PartnerExpectMoneyReqVO implements Serializable {
    private Integer id;
    /**
     *Name 租金
     */
    private String money;
    /**
     *Name 状态 0：未展示  1：已展示
     */
    private Integer state;
    private String createTime;
    /**
     *ID 服务商id
     */
    private Integer partnerid;

    public String getCreateTime() {
        return createTime;
    }

    public Integer getId() {
        return id;
    }

    /**
     * The amount is a String and is returned exactly as set.
     */
    public String getMoney() {
        return money;
    }

    public Integer getPartnerid() {
        return partnerid;
    }

    /**
     * Returns an Integer, so besides the documented 0 and 1 codes it gives null when the state was
     * never set.
     */
    public Integer getState() {
        return state;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPartnerid(Integer partnerid) {
        this.partnerid = partnerid;
    }

    public void setState(Integer state) {
        this.state = state;
    }
}
