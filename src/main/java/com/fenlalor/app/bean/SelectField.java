/*
 * Wraps a MyFieldSelectVO with its own selector flag, false by default. That flag is separate from
 * the flag inside the wrapped object, and setting one never changes the other.
 */
package com.fenlalor.app.bean;

public class SelectField {
    private MyFieldSelectVO fieldSelectVO;
    private boolean selector=false;

    public MyFieldSelectVO getFieldSelectVO() {
        return fieldSelectVO;
    }

    public void setFieldSelectVO(MyFieldSelectVO fieldSelectVO) {
        this.fieldSelectVO = fieldSelectVO;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }
}
