/*
 * Collects a name and an ID card number and hands them back through LiveEventBus rather than
 * through the presenter. Text changes from both fields are combined so that the submit button
 * looks enabled and is clickable only while both fields are non-empty. Tapping it checks the
 * number with StringUtils.isIdCard, posts a ShiMingEvent on the "shiming" key and closes the
 * screen.
 */
package com.fenlalor.app.ui.activity.authentication

import android.text.TextUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.ShiMingEvent
import textchanges.textChanges
import io.reactivex.Observable
import io.reactivex.Observer
import kotlinx.android.synthetic.main.activity_authentication.*
import logging.Logger
import io.reactivex.disposables.Disposable
import statusbar.StatusBarUtils
import app.rx.schedule.StringUtils
import io.reactivex.functions.BiFunction

class AuthenticationActivity : BaseActivity<BaseView, AuthenticationPresenter>(), BaseView {

    override fun initData() {
        // combineLatest emits only once both fields have produced a value, and then again on every
        // later change to either field.
        Observable.combineLatest(
            textChanges(editName),
            textChanges(editCardid),
            object : BiFunction<CharSequence, CharSequence, Boolean> {
                override fun apply(t1: CharSequence, t2: CharSequence): Boolean {
                    // The lambda arguments are ignored, and the check reads both EditTexts
                    // directly.
                    return !TextUtils.isEmpty(editName.text.toString()) && !TextUtils.isEmpty(editCardid.text.toString())
                }
            }).subscribe(object : Observer<Any> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: Any) {
                Logger.log("onNext", "t = $t")
                val isLevel = t as Boolean
                submitBtn.setTextColor(submitBtn.resources.getColor(if (isLevel) R.color.white else R.color.color_878787))
                submitBtn.setBackgroundResource(if (isLevel) R.drawable.radius_6_bg_gradient else R.drawable.radius_6_bg_ccc)
                // White text on the gradient background marks the button as enabled, while the
                // gray style with isClickable false marks it as disabled.
                submitBtn.isClickable = isLevel
            }

            override fun onError(e: Throwable) {
                Logger.log("onError", "e = " + e.message)
            }

        })


    }

    override fun initEvent() {
        backImg.setOnClickListener {
            closeOpration()
        }
        submitBtn.setOnClickListener {
            val cardId = editCardid.text.toString()
            // An invalid number shows a prompt asking for a correct ID card number and leaves the
            // screen open without posting anything.
            if (!StringUtils.isIdCard(cardId)) {
                    showMessage("请输入正确的身份证号码")
                return@setOnClickListener
            }
            LiveEventBus.get<ShiMingEvent>("shiming")
                .post(ShiMingEvent(cardId,editName.text.toString()))
            closeOpration()
        }
    }

    override fun initView() {
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
    }

    override fun createPresenter(): AuthenticationPresenter? {
        return AuthenticationPresenter(this)
    }

    override fun setLayout(): Int {
        return R.layout.activity_authentication
    }

    override fun start() {
    }

}
