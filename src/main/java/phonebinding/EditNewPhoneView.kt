package phonebinding

import com.fenlalor.app.base.BaseView

/** Change-phone screen: the new number is free or already registered; the change is done. */
interface EditNewPhoneView : BaseView {
    fun onBindSuccess()
    fun onPhoneAvailable()
    fun onPhoneRegistered()
}
