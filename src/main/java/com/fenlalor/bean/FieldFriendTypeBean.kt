package com.fenlalor.bean

/** A filter entry of the nearby-friends type pop-up. */
class FieldFriendTypeBean(private val name: String?, private val id: Int) {
    fun getName() = name
    fun getId() = id
}
