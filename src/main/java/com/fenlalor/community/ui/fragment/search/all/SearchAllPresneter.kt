/*
 * Empty presenter type for the all-results tab, passing null to its base.
 */
package com.fenlalor.community.ui.fragment.search.all

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.base.BaseView

class SearchAllPresneter protected constructor() : BasePresenter<BaseView>(null)
