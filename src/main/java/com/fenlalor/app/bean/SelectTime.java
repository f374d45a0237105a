/*
 * Wraps a TimeVo with a selector flag that starts false. The TimeVo is null until setTimeVo runs.
 */
package com.fenlalor.app.bean;

import com.fenlalor.bean.TimeVo;

public class SelectTime {
    private TimeVo timeVo;
    private boolean selector=false;

    public TimeVo getTimeVo() {
        return timeVo;
    }

    public void setTimeVo(TimeVo timeVo) {
        this.timeVo = timeVo;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }
}
