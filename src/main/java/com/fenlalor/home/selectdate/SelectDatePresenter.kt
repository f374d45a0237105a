package com.fenlalor.home.selectdate

import com.fenlalor.app.base.BasePresenter

/** The date screen loads nothing: SelectDateActivity.createPresenter gives none. */
class SelectDatePresenter(view: SelectDateView) : BasePresenter<SelectDateView>(view)
