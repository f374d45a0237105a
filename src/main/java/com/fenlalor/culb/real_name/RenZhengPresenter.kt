/*
 * Presenter of the certification-submitted screen, adding nothing to BasePresenter.
 */
package com.fenlalor.culb.real_name

import com.fenlalor.app.base.BasePresenter

class RenZhengPresenter(view: RenZhengView) : BasePresenter<RenZhengView>(view)
