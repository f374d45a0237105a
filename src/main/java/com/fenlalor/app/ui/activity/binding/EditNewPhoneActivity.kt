/*
 * Replaces the account's phone number, using the old number passed in the "phone" extra. The
 * get-code button checks the new number and passes it to the presenter's checkPhone. The presenter
 * answers with onPhoneRegistered, or with onPhoneAvailable once the code has been sent. The
 * confirm button checks the number and a 4-character code and sends them to bindPhone along with
 * the old number. onBindSuccess and onPhoneRegistered share one alert dialog.
 */
package com.fenlalor.app.ui.activity.binding

import android.view.View

import app.rx.schedule.CountdownTimer
import app.rx.schedule.StringUtils

import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.MyAlertDialog

import kotlinx.android.synthetic.main.activity_edit_new_phone.*

import phonebinding.EditNewPhoneView

import statusbar.StatusBarUtils

/**
 * @des 更换手机号
 */
class EditNewPhoneActivity :
    BaseActivity<EditNewPhoneView, EditNewPhonePresenter>(),
    EditNewPhoneView {
    private var timer: CountdownTimer? = null
    private var countdown: Int = 60
    /**
     * One dialog is used for both outcomes. Each use replaces the message, the button text and the
     * confirm listener, so the last method that showed it decides what confirm does.
     */
    private var dialog: MyAlertDialog? = null

    /**
     * Read on first access, which happens in onConfirmClick. It is null if the extra is missing,
     * and the presenter applies !! to it.
     */
    private val oldPhone by lazy {
        intent.getStringExtra("phone")
    }

    private fun onBackClick(v: View) {
        closeOpration()
    }

    /**
     * Only a non-empty 11-character number that begins with "1" is checked; any other input shows
     * a message and stops.
     */
    private fun onGetCodeClick(v: View) {
        val phone: String = editPhone.getText().toString()
        if (StringUtils.isEmpty(phone)) {
            showMessage("请填写手机号")
            return
        }
        if (!phone.startsWith("1")) {
            showMessage("请填写正确的手机号")
            return
        }

        if (phone.length != 11) {
            showMessage("请填写正确的手机号")
            return
        }
        getPresenter()?.checkPhone(phone)
    }

    /**
     * Uses the same phone rules without messages and also requires a code of exactly 4 characters
     * before calling bindPhone.
     */
    private fun onConfirmClick(v: View) {
        val phone: String = editPhone.getText().toString()
        if (StringUtils.isEmpty(phone)) {
            return
        }
        if (!phone.startsWith("1")) {
            return
        }

        if (phone.length != 11) {
            return
        }

        val code: String = editCode.getText().toString()
        if (StringUtils.isEmpty(code)) {
            return
        }

        if (code.length != 4) {
            return
        }

        getPresenter()?.bindPhone(
            oldPhone,
            phone,
            code
        )
    }

    override fun createPresenter(): EditNewPhonePresenter {
        return EditNewPhonePresenter(this)
    }

    override fun setLayout(): Int {
        return R.layout.activity_edit_new_phone
    }

    override fun initData() {
        timer = CountdownTimer()
    }

    override fun initEvent() {
        backImg.setOnClickListener {
            onBackClick(it)
        }
        getCodeBtn.setOnClickListener {
            onGetCodeClick(it)
        }
        toBinding.setOnClickListener {
            onConfirmClick(it)
        }
    }

    override fun initView() {
        topView.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this)
    }

    override fun start() {

    }


    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        timer = null
    }


    /**
     * 绑定成功
     */
    override fun onBindSuccess() {
        // Created on first use and kept for later messages.
        if (null == dialog) {
            dialog = MyAlertDialog(this@EditNewPhoneActivity)
        }

        dialog?.setMessage("新手机号绑定成功！")
        dialog?.setBtnTxt("确认")

        dialog?.setMlistener(object : MyAlertDialog.MyListLister {
            // Confirming after a successful bind closes the screen.
            override fun onConfirmBtnClick() {
                closeOpration()
            }
        })

        dialog?.show()
    }

    override fun onPhoneAvailable() {

    }

    /**
     * Confirming clears the input so another number can be entered.
     */
    override fun onPhoneRegistered() {
        if (null == dialog) {
            dialog = MyAlertDialog(this@EditNewPhoneActivity)
        }

        dialog?.setMessage("该手机号已在平台注册，请更换其他手机号。！")
        dialog?.setBtnTxt("确认")

        dialog?.setMlistener(object : MyAlertDialog.MyListLister {
            override fun onConfirmBtnClick() {
                editPhone.setText("")
            }
        })

        dialog?.show()
    }


}
