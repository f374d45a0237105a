package app.view

import com.fenlalor.app.base.BaseView

/**
 * 空的view
 */
interface EmptyView : BaseView
