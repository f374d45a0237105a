/*
 * Holds a title, an integer array of icons and a boolean flag that defaults to false.
 */
package com.fenlalor.bean

data class OrderStateBean(
    var title: String,
    var icons: Array<Int>,
    var b: Boolean = false
)
