/*
 * Turns a choice made in SelectTeamTypeDialog into an order request: every callback dismisses and
 * clears the dialog's selectTeamTypeDialog, and both selection callbacks then write the chosen
 * team type onto the shared order and ask the presenter to create it.
 */
package com.fenlalor.home.course

import io.swagger.client.OrderVO
import kotlin.jvm.internal.Ref

class BuyCourseDialogTeamListener(private val dialog: BuyCourseDialog,private val order:Ref.ObjectRef<OrderVO>) :SelectTeamTypeDialog.SelectTeamListener{
    override fun onDismiss() {
        dialog.selectTeamTypeDialog?.dismiss()
        dialog.selectTeamTypeDialog = null
    }
    override fun onFriendSelected() {
        dialog.teamType = dialog.teamTypeFriend
        dialog.selectTeamTypeDialog?.dismiss()
        dialog.selectTeamTypeDialog = null
        // teamType has to be assigned first, because its value is what the order carries.
        order.element.courseGroupType = dialog.teamType
        dialog.getmPresenter()?.createOrder(order.element)
    }
    override fun onSystemSelected() {
        dialog.selectTeamTypeDialog?.dismiss()
        dialog.selectTeamTypeDialog = null
        dialog.teamType = dialog.teamTypeSystem
        order.element.courseGroupType = dialog.teamType
        dialog.getmPresenter()?.createOrder(order.element)
    }
}
