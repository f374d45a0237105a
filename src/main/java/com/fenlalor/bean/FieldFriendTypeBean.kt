package com.fenlalor.bean

/** A filter entry of the nearby-friends type pop-up. */
class FieldFriendTypeBean(val name: String, val id: Int)
