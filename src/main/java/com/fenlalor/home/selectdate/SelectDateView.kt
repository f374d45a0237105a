package com.fenlalor.home.selectdate

import com.fenlalor.app.base.BaseView

/** The date screen's view: it asks nothing of a presenter. */
interface SelectDateView : BaseView
