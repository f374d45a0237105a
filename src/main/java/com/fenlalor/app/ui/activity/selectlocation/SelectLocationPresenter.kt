package com.fenlalor.app.ui.activity.selectlocation

import com.fenlalor.app.base.BasePresenter

/**
 * No logic of its own. The view type is Any, so the presenter calls nothing on the activity.
 */
class SelectLocationPresenter(activity: SelectLocationActivity) : BasePresenter<Any>(activity)
