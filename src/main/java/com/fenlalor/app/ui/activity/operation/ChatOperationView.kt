/*
 * Declares a chat operation view contract that adds nothing to BaseView.
 */
package com.fenlalor.app.ui.activity.operation

import com.fenlalor.app.base.BaseView

interface ChatOperationView : BaseView {

}
