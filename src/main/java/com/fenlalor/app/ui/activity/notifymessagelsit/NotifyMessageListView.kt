/*
 * Declares a view contract that adds nothing to the members inherited from BaseView.
 */
package com.fenlalor.app.ui.activity.notifymessagelsit

import com.fenlalor.app.base.BaseView

interface NotifyMessageListView : BaseView {

}
