package genderview

import com.fenlalor.app.base.BaseView

/** The gender screen: after the gender is saved it submits the invite code, then goes to the main screen. */
interface SelectGenderView : BaseView {
    fun submitInviteCode()
    fun navigateToMain()
}
