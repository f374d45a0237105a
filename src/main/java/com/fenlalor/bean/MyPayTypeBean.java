/*
 * Adapts a generated ActivitefeeType to WheelItem so a wheel picker shows its title.
 */
package com.fenlalor.bean;

import wheel.WheelItem;

import io.swagger.client.ActivitefeeType;

public class MyPayTypeBean implements WheelItem
{

    private ActivitefeeType activitefeeType;

    public ActivitefeeType getActivitefeeType()
    {
        return activitefeeType;
    }

    public void setActivitefeeType(ActivitefeeType activitefeeType)
    {
        this.activitefeeType = activitefeeType;
    }

    /**
     * Reads activitefeeType on every call, so it throws NullPointerException if setActivitefeeType
     * was never called or was given null.
     */
    @Override
    public String getWheelText()
    {
        return activitefeeType.getTitle();
    }
}
