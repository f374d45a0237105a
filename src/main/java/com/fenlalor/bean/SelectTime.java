/*
 * Wraps one TimeVo together with a selector flag that starts false. Each part can be set on its
 * own.
 */
package com.fenlalor.bean;

public class SelectTime {
    private boolean selector = false;
    private TimeVo timeVo;

    public TimeVo getTimeVo() {
        return timeVo;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }

    public void setTimeVo(TimeVo timeVo) {
        this.timeVo = timeVo;
    }
}
