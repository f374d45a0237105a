package com.fenlalor.culb.real_name

import com.fenlalor.app.base.BaseView

/** View of the certification-submitted screen; it needs nothing beyond BaseView. */
interface RenZhengView : BaseView
