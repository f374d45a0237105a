/*
 * Holds three public boolean flags, isDynamic, isImMy and isImOther, each false until set. The
 * getters share the field names. The setters drop the is prefix, so setDynamic writes isDynamic.
 */
package com.fenlalor.bean;

public class UserBehaviorStateVO {
    public boolean isDynamic;
    public boolean isImMy;
    public boolean isImOther;

    public boolean isDynamic() {
        return isDynamic;
    }

    public boolean isImMy() {
        return isImMy;
    }

    public boolean isImOther() {
        return isImOther;
    }

    public void setDynamic(boolean isDynamic) {
        this.isDynamic = isDynamic;
    }

    public void setImMy(boolean isImMy) {
        this.isImMy = isImMy;
    }

    public void setImOther(boolean isImOther) {
        this.isImOther = isImOther;
    }
}
