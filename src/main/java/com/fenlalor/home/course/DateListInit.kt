package com.fenlalor.home.course

import io.swagger.client.DateAndPriceSelectVO

/** Supplies the initial, empty value of BuyCourseDialog's dateList. */
internal object DateListInit : () -> ArrayList<DateAndPriceSelectVO> {
    /**
     * Each call returns a new empty list, so dialogs never share one.
     */
    override operator fun invoke() : ArrayList<DateAndPriceSelectVO> = ArrayList()
}
