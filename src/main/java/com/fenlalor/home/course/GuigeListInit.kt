package com.fenlalor.home.course

import io.swagger.client.StringSelectVo

/** Supplies the initial, empty value of BuyCourseDialog's guigeList. */
internal object GuigeListInit : () -> ArrayList<StringSelectVo> {
    /**
     * Each call returns a new empty list, so dialogs never share one.
     */
    override operator fun invoke() : ArrayList<StringSelectVo> = ArrayList()
}
