/*
 * Screen where the user types a new phone number. Every edit of the number field is checked, and
 * the code button is coloured and made clickable, or greyed out and blocked, to match the result.
 */
package com.fenlalor.app.ui.activity.changephone

import android.annotation.SuppressLint
import android.widget.TextView
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import textchanges.textChanges
import kotlinx.android.synthetic.main.activity_binding_new_phone.*
import statusbar.StatusBarUtils

/**
 * 输入新绑定手机号页面
 */
class BindingNewPhoneActivity : BaseActivity<BindingNewPhoneView, BindingNewPhonePresenter>(), BindingNewPhoneView {
    override fun setLayout(): Int {
        return R.layout.activity_binding_new_phone
    }

    override fun initData() {

    }

    @SuppressLint("CheckResult")
    override fun initEvent() {
        textChanges(editPhone)
            .map {
                isValidPhone(it)
            }
            .subscribe {
                updateCodeButton(this, it)
            }
        getCodeBtn.setOnClickListener { }
        toBinding.setOnClickListener { }
    }

    override fun start() {

    }

    override fun initView() {
        // Sizes the top spacer to the status bar height so the content starts below the bar.
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
    }

    override fun createPresenter(): BindingNewPhonePresenter? {
        return BindingNewPhonePresenter(this)
    }

    companion object {
        /**
         * This only checks the shape of the input. "13800000000" passes, while ten characters or a
         * leading "2" fail. Digits are not checked, so "1abcdefghij" also passes.
         */
        fun isValidPhone(phone: CharSequence): Boolean {
            return phone.length == 11 && phone.startsWith("1")
        }

        /**
         * The background and the clickability change together, so the button's look always matches
         * whether it accepts taps.
         */
        fun updateCodeButton(activity: BindingNewPhoneActivity, btnEnable: Boolean) {
            val btnCode: TextView = activity.getCodeBtn
            btnCode.background = if (btnEnable) btnCode.resources.getDrawable(com.tencent.qcloud.tim.uikit.R.drawable.radius_6_bg_gradient) else btnCode.resources.getDrawable(com.tencent.qcloud.tim.uikit.R.drawable.radius_6_bg_gray)
            btnCode.isClickable = btnEnable
        }

    }
}
