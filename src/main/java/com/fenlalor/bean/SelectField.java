/*
 * Wraps one MyFieldSelectVO together with a selector flag that starts false. Each setter replaces
 * its own part without touching the other.
 */
package com.fenlalor.bean;

public class SelectField {
    private MyFieldSelectVO fieldSelectVO;
    private boolean selector = false;

    public MyFieldSelectVO getFieldSelectVO() {
        return fieldSelectVO;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setFieldSelectVO(MyFieldSelectVO myFieldSelectVO) {
        fieldSelectVO = myFieldSelectVO;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }
}
