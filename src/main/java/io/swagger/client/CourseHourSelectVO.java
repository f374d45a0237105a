/*
 * Wraps one CourseHourVO with two boolean flags, enSelect and selector, both false until set. The
 * fields are public, so direct writes and the accessors reach the same state.
 */
package io.swagger.client;

import java.io.Serializable;

public class CourseHourSelectVO implements Serializable {
    public boolean enSelect;
    public boolean selector;
    public CourseHourVO vo;

    public CourseHourVO getVo() {
        return vo;
    }

    public boolean isEnSelect() {
        return enSelect;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setEnSelect(boolean enSelect) {
        this.enSelect = enSelect;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }

    public void setVo(CourseHourVO vo) {
        this.vo = vo;
    }
}
