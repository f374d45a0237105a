package com.fenlalor.app.ui.activity.attent

import com.fenlalor.app.dialog.ConfirmDialog

/**
 * Row position and userid are fixed when the dialog opens.
 */
class DeleteConfirmListener(private val activity: AttentListActivity, private val position: Int):
    ConfirmDialog.MyListener {
    private val userid = activity.list[position].userid

    override fun onConfrimClickListener() {
        activity.presenter?.deleteUserFollowUser(userid, position)
        activity.dialog!!.dismiss()
    }
}
