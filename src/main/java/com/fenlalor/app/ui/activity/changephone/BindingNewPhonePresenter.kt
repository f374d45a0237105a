/*
 * Presenter for the new-number screen; it adds nothing to BasePresenter.
 */
package com.fenlalor.app.ui.activity.changephone

import com.fenlalor.app.base.BasePresenter

class BindingNewPhonePresenter(activity: BindingNewPhoneActivity) : BasePresenter<BindingNewPhoneView>(activity)
