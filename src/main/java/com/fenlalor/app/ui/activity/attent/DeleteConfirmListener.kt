package com.fenlalor.app.ui.activity.attent

import com.fenlalor.app.dialog.ConfirmDialog

/**
 * Row position is fixed when the dialog opens; userid is looked up only on confirm.
 */
class DeleteConfirmListener(private val activity: AttentListActivity, private val position: Int):
    ConfirmDialog.MyListener {
    override fun onConfrimClickListener() {
        activity.presenter?.deleteUserFollowUser(activity.list[position].userid, position)
        activity.dialog!!.dismiss()
    }
}
