/*
 * Holds one service record: id, type, name, intro, price and timeUnit, an OperateVO, rich text,
 * limitBuyNum, isOwen and permission flags, pstate, platformFee, and price-range settings with low
 * and high prices and their limit flags. Each field has a getter and setter that store values
 * unchecked.
 */
package io.swagger.client;

import java.io.Serializable;

public class PartnerServiceVO implements Serializable {
    private Integer id;
    private Integer type;
    private String name;
    private String intro;
    private String price;
    private String timeUnit;
    private OperateVO operateVO;
    private String richText;
    private Integer limitBuyNum;
    /**
     * isOwen and permission are primitive booleans that read false when unset, while the Integer
     * fields read null.
     */
    private boolean isOwen;
    private boolean permission;
    private Integer pstate;
    private String platformFee;
    /**
     * isAllowModifyPrice, isLimitLowprice and isLimitHighprice are Integer, not boolean, so
     * callers must compare them against values and handle null; this class gives them no meaning.
     */
    private Integer isAllowModifyPrice;
    /**
     * lowPrice and highPrice are text, and no setter checks how they relate to each other or to
     * price, so any comparison needs parsing first.
     */
    private String lowPrice;
    private String highPrice;
    private Integer isLimitLowprice;
    private Integer isLimitHighprice;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public Integer getType() { return type; }
    public void setType(Integer type) { this.type = type; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIntro() { return intro; }
    public void setIntro(String intro) { this.intro = intro; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getTimeUnit() { return timeUnit; }
    public void setTimeUnit(String timeUnit) { this.timeUnit = timeUnit; }
    public OperateVO getOperateVO() { return operateVO; }
    public void setOperateVO(OperateVO operateVO) { this.operateVO = operateVO; }
    public String getRichText() { return richText; }
    public void setRichText(String richText) { this.richText = richText; }
    public Integer getLimitBuyNum() { return limitBuyNum; }
    public void setLimitBuyNum(Integer limitBuyNum) { this.limitBuyNum = limitBuyNum; }
    /**
     * JavaBeans naming maps isOwen/setOwen to a property called owen, and
     * getPermission/setPermission to one called permission.
     */
    public boolean isOwen() { return isOwen; }
    public void setOwen(boolean isOwen) { this.isOwen = isOwen; }
    public boolean getPermission() { return permission; }
    public void setPermission(boolean permission) { this.permission = permission; }
    public Integer getPstate() { return pstate; }
    public void setPstate(Integer pstate) { this.pstate = pstate; }
    public String getPlatformFee() { return platformFee; }
    public void setPlatformFee(String platformFee) { this.platformFee = platformFee; }
    public Integer getIsAllowModifyPrice() { return isAllowModifyPrice; }
    public void setIsAllowModifyPrice(Integer isAllowModifyPrice) { this.isAllowModifyPrice = isAllowModifyPrice; }
    public String getLowPrice() { return lowPrice; }
    public void setLowPrice(String lowPrice) { this.lowPrice = lowPrice; }
    public String getHighPrice() { return highPrice; }
    public void setHighPrice(String highPrice) { this.highPrice = highPrice; }
    public Integer getIsLimitLowprice() { return isLimitLowprice; }
    public void setIsLimitLowprice(Integer isLimitLowprice) { this.isLimitLowprice = isLimitLowprice; }
    public Integer getIsLimitHighprice() { return isLimitHighprice; }
    public void setIsLimitHighprice(Integer isLimitHighprice) { this.isLimitHighprice = isLimitHighprice; }
}
