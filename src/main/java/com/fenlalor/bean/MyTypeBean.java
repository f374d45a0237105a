/*
 * Adapts a generated ActiviteType to WheelItem, using its title as the wheel row text.
 */
package com.fenlalor.bean;

import wheel.WheelItem;

import io.swagger.client.ActiviteType;

public class MyTypeBean implements WheelItem {

    private ActiviteType activiteType;

    public ActiviteType getActiviteType() {
        return activiteType;
    }

    public void setActiviteType(ActiviteType activiteType) {
        this.activiteType = activiteType;
    }

    /**
     * Throws NullPointerException if activiteType was never set or was set to null.
     */
    @Override
    public String getWheelText() {
        return activiteType.getTitle();
    }
}
