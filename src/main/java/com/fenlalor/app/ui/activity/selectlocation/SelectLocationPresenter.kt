package com.fenlalor.app.ui.activity.selectlocation

import com.fenlalor.app.base.BasePresenter

/**
 * No logic of its own. Its view, SelectLocationView, has no methods, so it calls nothing on the activity.
 */
class SelectLocationPresenter(activity: SelectLocationActivity) : BasePresenter<SelectLocationView>(activity)
