/*
 * Pairs a string item with two independent boolean flags, enSelect and selector, for use in
 * selectable lists.
 */
package io.swagger.client;

import java.io.Serializable;

/**
 * 封装了一个String 字段+ 一个判断是否是选择中的
 */
public class StringSelectVo implements Serializable {

    /**
     * The fields are public, so code can change them directly without the setters.
     */
    public boolean enSelect;

    public String item;

    /**
     * Unrelated to enSelect; setting either flag never changes the other.
     */
    public boolean selector;

    public boolean isEnSelect() {
        return enSelect;
    }

    public void setEnSelect(boolean enSelect) {
        this.enSelect = enSelect;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }


}
