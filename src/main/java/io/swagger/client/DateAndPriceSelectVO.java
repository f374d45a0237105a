/*
 * Pairs one DateAndPriceVO entry with two boolean flags. The fields are public as well as having
 * accessors, so state can change through either path.
 */
package io.swagger.client;

import java.io.Serializable;

public class DateAndPriceSelectVO implements Serializable
{
    public DateAndPriceVO vo;
    /**
     * Both flags are primitive booleans and read false until set.
     */
    public boolean selector;
    public boolean enSelect;

    public boolean isEnSelect() {
        return enSelect;
    }

    public boolean isSelector() {
        return selector;
    }

    public DateAndPriceVO getVo() {
        return vo;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }

    public void setEnSelect(boolean enSelect) {
        this.enSelect = enSelect;
    }

    public void setVo(DateAndPriceVO vo) {
        this.vo = vo;
    }
}
