/*
 * Holds a partner's money amount with a state and a creation time. Its fields match
 * PartnerExpectMoneyReqVO, though here no state codes are documented.
 */
package io.swagger.client;

import java.io.Serializable;

public class PartnerExpectMoneyVO implements Serializable {
    private Integer id;
    /**
     *ID 服务商id
     */
    private Integer partnerid;
    /**
     * Name 排期支付顶金费用
     */
    private String money;
    /**
     * An Integer, so it reads null until set, and no code here restricts which values it may take.
     */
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

    public Integer getState() {
        return state;
    }

    /**
     * The amount is text, so no numeric checks or rounding happen here.
     */
    public String getMoney() {
        return money;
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

    public void setState(Integer state) {
        this.state = state;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
