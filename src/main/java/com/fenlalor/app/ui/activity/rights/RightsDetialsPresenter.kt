/*
 * Presenter with no members, passing null to its BasePresenter base.
 */
package com.fenlalor.app.ui.activity.rights

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.base.BaseView

class RightsDetialsPresenter protected constructor() : BasePresenter<BaseView>(null)
