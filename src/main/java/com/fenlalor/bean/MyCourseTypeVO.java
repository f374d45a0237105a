/*
 * Wraps a generated CourseTypeVO so a wheel picker can list it, using the course type's title as
 * the row text.
 */
package com.fenlalor.bean;

import wheel.WheelItem;

import io.swagger.client.CourseTypeVO;

public class MyCourseTypeVO implements WheelItem
{

    private CourseTypeVO vo;

    public CourseTypeVO getVo()
    {
        return vo;
    }

    public void setVo(CourseTypeVO vo)
    {
        this.vo = vo;
    }

    /**
     * The title is read on each call, so this throws NullPointerException if setVo was never
     * called or was given null.
     */
    @Override
    public String getWheelText()
    {
        return vo.getTitle();
    }
}
