/*
 * Presenter bound to AddShouChangActivity that adds nothing beyond BasePresenter.
 */
package com.fenlalor.app.ui.activity.addshouchang

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.base.BaseView

class AddShouChangPresenter(activity: AddShouChangActivity) :
    BasePresenter<BaseView>(activity)
