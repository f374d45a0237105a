/*
 * Holds an Integer type, a content text, a createTime, a moneyChange and moneyPre amount, and a
 * relationMark string, each with a plain getter and setter.
 */
package io.swagger.client;

import java.io.Serializable;

public class IncomeExpendVO implements Serializable {
    private Integer type;
    private String content;
    private String createTime;
    /**
     * moneyChange and moneyPre are text and are not linked in code; no resulting amount is stored
     * or computed, so callers must parse both before doing any arithmetic.
     */
    private String moneyChange;
    private String moneyPre;
    private String relationMark;

    public Integer getType() { return type; }
    public void setType(Integer type) { this.type = type; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public String getMoneyChange() { return moneyChange; }
    public void setMoneyChange(String moneyChange) { this.moneyChange = moneyChange; }
    public String getMoneyPre() { return moneyPre; }
    public void setMoneyPre(String moneyPre) { this.moneyPre = moneyPre; }
    public String getRelationMark() { return relationMark; }
    public void setRelationMark(String relationMark) { this.relationMark = relationMark; }
}
