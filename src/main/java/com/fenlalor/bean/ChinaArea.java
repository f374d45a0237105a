/*
 * Region tree node: a name plus nested child regions of the same type.
 */
package com.fenlalor.bean;

import java.io.Serializable;
import java.util.List;

import wheel.WheelItem;

public class ChinaArea implements Serializable, WheelItem {
    private String name;
    private List<ChinaArea> children;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public List<ChinaArea> getChildren() { return children; }
    public void setChildren(List<ChinaArea> children) { this.children = children; }

    /**
     * Returns the name as the wheel label, so a null name yields null text.
     */
    @Override
    public String getWheelText() { return name; }
}
