/*
 * Declares no members of its own beyond those inherited from BaseView.
 */
package com.fenlalor.app.ui.activity.accountmessage

import com.fenlalor.app.base.BaseView

interface AccountMessageListView:BaseView {
}
