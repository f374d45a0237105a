package com.fenlalor.home.course

import io.swagger.client.StringSelectVo

/** Supplies the initial, empty value of BuyCourseDialog's map. */
internal object MapInit : () -> HashMap<String,ArrayList<StringSelectVo>> {
    /**
     * Each call returns a new empty map, so dialogs never share one.
     */
    override operator fun invoke() : HashMap<String,ArrayList<StringSelectVo>> = HashMap()
}
