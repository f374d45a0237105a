/*
 * Presenter that hands BasePresenter a null view and has only a protected constructor.
 */
package com.fenlalor.app.ui.activity.rights

import com.fenlalor.app.base.BasePresenter

class EquityCardPresenter protected constructor() :
    BasePresenter<com.fenlalor.app.base.BaseView?>(null)
