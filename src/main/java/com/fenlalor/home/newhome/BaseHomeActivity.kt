package com.fenlalor.home.newhome

import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.base.BaseView

/** Base of the home-tab screens (the home page and the club list): the app's MVP activity. */
abstract class BaseHomeActivity<V : BaseView, P : BasePresenter<V>> : BaseActivity<V, P>()
