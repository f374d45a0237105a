package com.fenlalor.app.event

import java.io.Serializable

/** Where a deep link or an advert sends the user once the main screen is up: an action name and its parameters. */
class TargetEvent(val action: String?, val params: String?) : Serializable
