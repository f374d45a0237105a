package com.fenlalor.app.ui.activity.main

import com.fenlalor.app.base.BasePresenter

/**
 * Built with a null argument to BasePresenter; the constructor is protected.
 */
class MainPresenter protected constructor() : BasePresenter<Any>(null)
