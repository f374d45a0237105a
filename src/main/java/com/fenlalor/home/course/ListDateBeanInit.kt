package com.fenlalor.home.course

import com.fenlalor.bean.DateBean

/** Supplies the initial, empty value of BuyCourseDialog's listDateBean. */
internal object ListDateBeanInit : () -> ArrayList<DateBean> {
    /**
     * Each call returns a new empty list, so dialogs never share one.
     */
    override operator fun invoke() : ArrayList<DateBean> = ArrayList()
}
