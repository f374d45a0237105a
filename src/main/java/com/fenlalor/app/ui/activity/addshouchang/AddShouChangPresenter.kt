package com.fenlalor.app.ui.activity.addshouchang

import com.fenlalor.app.base.BasePresenter

/**
 * Adds nothing to BasePresenter and only gives createPresenter its concrete type.
 */
class AddShouChangPresenter(activity: AddShouChangActivity) :
    BasePresenter<Any>(activity)
