package com.fenlalor.bean

/** Posted on "shiming" when the real-name form is submitted. */
class ShiMingEvent(val cardId: String?, val name: String?)
