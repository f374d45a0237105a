package com.fenlalor.home.course

import io.swagger.client.CourseHourSelectVO

/** Supplies the initial, empty value of BuyCourseDialog's dateSkuList. */
internal object DateSkuListInit : () -> ArrayList<CourseHourSelectVO> {
    /**
     * Each call returns a new empty list, so dialogs never share one.
     */
    override operator fun invoke() : ArrayList<CourseHourSelectVO> = ArrayList()
}
