/*
 * Holds three boolean flags, isDynamic, isImMy and isImOther, all false until set. The accessors
 * drop the is prefix, so setDynamic writes isDynamic.
 */
package com.fenlalor.app.bean;

public class UserBehaviorStateVO {
    boolean isDynamic;
    boolean isImMy;
    boolean isImOther;

    public boolean isDynamic() {
        return isDynamic;
    }

    public void setDynamic(boolean dynamic) {
        isDynamic = dynamic;
    }

    public boolean isImMy() {
        return isImMy;
    }

    public void setImMy(boolean imMy) {
        isImMy = imMy;
    }

    public boolean isImOther() {
        return isImOther;
    }

    public void setImOther(boolean imOther) {
        isImOther = imOther;
    }
}
