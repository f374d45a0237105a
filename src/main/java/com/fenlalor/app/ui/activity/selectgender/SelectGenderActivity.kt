/*
 * Lets the user pick male or female, shows the choice by swapping background drawables and
 * enabling the submit button, and sends the choice to SelectGenderPresenter in a UserReqVO. The
 * gender field is the only state: the two choice listeners set it, updateGenderViews repaints from
 * it, and the submit listener reads it. submitInviteCode and navigateToMain are view callbacks. An
 * empty invite code skips the presenter and goes straight to the main screen.
 */
package com.fenlalor.app.ui.activity.selectgender

import android.content.Intent
import com.fenlalor.app.R
import com.fenlalor.app.application.MyApplication
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.ui.activity.main.NewMainActivity
import genderview.SelectGenderView
import io.swagger.client.UserReqVO
import kotlinx.android.synthetic.main.activity_gender_select.*
import statusbar.StatusBarUtils
import app.rx.schedule.StringUtils

/**
 * 选择性别页面
 */
class SelectGenderActivity : BaseActivity<SelectGenderView, SelectGenderPresenter>(), SelectGenderView {
    override fun start() {
    }

    override fun initData() {
    }

    /**
     * Holds 0 until a choice button is tapped. After that only genderMale or genderFemale is
     * assigned, and the value is sent unchanged in the request.
     */
    private var gender = 0//0 初始化 1时男 2时女
    private val genderMale = 1
    private val genderFemale = 2
    override fun setLayout(): Int {
        return R.layout.activity_gender_select
    }

    /**
     * 点击请求去主页面
     */
    override fun navigateToMain() {
        // Starts the main screen first, then asks the application object to drop its tracked main
        // activity.
        startActivity(Intent(this, NewMainActivity::class.java))
        (application as MyApplication).removeMainActivity_()
    }

    override fun initEvent() {
        nanBtn.setOnClickListener {
            gender = genderMale
            updateGenderViews()
        }
        nvBtn.setOnClickListener {
            gender = genderFemale
            updateGenderViews()
        }
        submitBtn.setOnClickListener {
            val vo = UserReqVO()
            vo.gender = gender
            // The presenter is nullable, so if it is null this tap sends nothing.
            presenter?.updateGender(vo)
        }
        back.setOnClickListener { closeOpration() }
    }

    override fun initView() {
        topView.layoutParams.height =
            StatusBarUtils.getStatusBarHeight(this)
        // Reset before painting so the screen opens with no choice made and a grey, unclickable
        // submit button.
        gender = 0
        updateGenderViews()
    }

    /**
     * Repaints three views from gender. For male, nanLayou gets the nan background and nvLayout
     * gets the nv one. For female the pair is swapped. Any other value gives both layouts the nv
     * background and makes submit grey and unclickable.
     */
    fun updateGenderViews() {

        if (gender == genderMale) { //男
            submitBtn.isClickable = true
            submitBtn.setBackgroundResource(R.drawable.radius_6_bg_gradient)
            nanLayou.setBackgroundResource(R.drawable.icon_v1_select_nan_bg)
            nvLayout.setBackgroundResource(R.drawable.icon_v1_select_nv_bg)
        } else if (gender == genderFemale) { //女
            submitBtn.setBackgroundResource(R.drawable.radius_6_bg_gradient)
            submitBtn.isClickable = true
            nanLayou.setBackgroundResource(R.drawable.icon_v1_select_nv_bg)
            nvLayout.setBackgroundResource(R.drawable.icon_v1_select_nan_bg)
        } else { // 还没有选择性别
            submitBtn.isClickable = false
            submitBtn.setBackgroundResource(R.drawable.radius_6_bg_ccc)

            nanLayou.setBackgroundResource(R.drawable.icon_v1_select_nv_bg)
            nvLayout.setBackgroundResource(R.drawable.icon_v1_select_nv_bg)
        }
    }


    override fun submitInviteCode() {
        val inviteCode = inputInvita.text.toString()
        // A blank field is never sent, and the user goes straight to the main screen instead.
        if (StringUtils.isNotEmpty(inviteCode)) {
            presenter?.submitInviteCode(inviteCode)
        } else {
            navigateToMain()
        }
    }

    override fun createPresenter(): SelectGenderPresenter? {
        return SelectGenderPresenter(this)
    }
}
