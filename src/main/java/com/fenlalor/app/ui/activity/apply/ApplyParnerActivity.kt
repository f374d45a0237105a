/*
 * Runs the partner application screen as the view half of a presenter pair. initView opens the
 * application web page from the stored config and then calls closeOpration, while start asks
 * ApplyParnerPresenter for the user's apply state and the service types, whose replies land in
 * showApplyState and showPartnerList. The shared list backs the adapter, and submitBtn reads its
 * isSelector flags to build the request. The phone field gates the code button, and after
 * showCodeSent a one-second CountdownTimer relabels that button until it runs out or onDestroy
 * cancels it.
 */
package com.fenlalor.app.ui.activity.apply

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View

import app.rx.schedule.CountdownTimer
import app.rx.schedule.ListUtils
import app.rx.schedule.ScheduledTask
import app.rx.schedule.StringUtils

import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.ApplyPartnerSuccessDialog
import com.fenlalor.app.dialog.ConfirmDialog
import com.fenlalor.app.dialog.LongTxtDialog
import com.fenlalor.app.ui.activity.web.WebViewActivity
import com.fenlalor.baseutils.IScheduler
import com.fenlalor.bean.MyPartnerService
import com.fenlalor.net.MMKVUtlis

import partner.ApplyView

import io.swagger.client.ConfigVO
import io.swagger.client.UserApplyPartnerReqVO
import io.swagger.client.UserApplyPartnerVO

import kotlinx.android.synthetic.main.activity_apply_parner.*

import statusbar.StatusBarUtils

class ApplyParnerActivity : BaseActivity<ApplyView, ApplyParnerPresenter>(), ApplyView {
    /**
     * Holds only services whose isApply is true; showPartnerList fills it, and the adapter shares
     * the same instance, so any change needs notifyDataSetChanged to be drawn.
     */
    val list by lazy {
        arrayListOf<MyPartnerService>()
    }

    var longTxtDialog: LongTxtDialog? = null
    val adapter: ApplyPartnerAdapter by lazy {
        ApplyPartnerAdapter(list)
    }

    /**
     * Seconds left on the code button; reset to 60 each time a code is sent.
     */
    private var countdown = 60
    /**
     * Non-null only while a countdown runs; a new send cancels the running timer before creating
     * another.
     */
    private var countDownTimer: CountdownTimer? = null
    private var successDialog: ApplyPartnerSuccessDialog? = null

    override fun setLayout(): Int {
        return R.layout.activity_apply_parner
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Sizes the top spacer to the status bar height.
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        // Starts on the submit form; showApplyState or showReviewing may switch to the review
        // layout.
        tijiaoLayout.visibility = View.VISIBLE
        shenheLayout.visibility = View.GONE
        mRecyclerView.adapter = adapter

        // The application form is opened as a web page and this screen closes right away.
        val config =
            MMKVUtlis.getInstance().getObj("AppConfig", ConfigVO::class.java)
        startActivity(
            Intent(this@ApplyParnerActivity, WebViewActivity::class.java)
                .putExtra("activity_title", "Yeti Crew")
                .putExtra("activity_url", "${config.applyPartnerH5}")
        )
        closeOpration()
    }

    override fun start() {
        // The two requests run independently and their replies may arrive in either order; each
        // handler can call closeOpration on an empty or null result.
        this.presenter?.loadApplyState()
        this.presenter?.loadPartnerServices();
    }


    override fun createPresenter(): ApplyParnerPresenter {
        return ApplyParnerPresenter(this)
    }

    override fun initData() {
        loadPartnerData()
    }


    override fun showCodeSent() {
        showMessage("我们已将验证码发送至您的手机，请注意查收")
        // Restarting from 60 and cancelling the old timer keeps repeated sends from stacking
        // timers on the same button.
        countdown = 60
        this.countDownTimer?.cancel()
        this.countDownTimer = CountdownTimer()
        // Ticks on the UI thread every 1000 ms starting at once: the first tick shows "(59 s)",
        // the label counts down to "(0 s)", and the next tick (countdown -1) cancels the timer and
        // restores the button, about 60 seconds in all.
        this.countDownTimer?.schedule(object : ScheduledTask {
            override fun run() {
                countdown--
                if (countdown < 0) {
                    countDownTimer!!.cancel()
                    countDownTimer = null
                    getCodeBtn.text = "获取验证码"
                    getCodeBtn.isClickable = true
                } else {
                    getCodeBtn.text = "(${countdown} s)"
                    getCodeBtn.isClickable = false
                }

            }
        }, 0, 1000, IScheduler.ThreadType.UI)

    }

    override fun showPartnerList(list: List<MyPartnerService>?) {
        // A null or empty reply leaves nothing to apply for, so the screen calls closeOpration.
        if (ListUtils.isEmpty(list)) {
            closeOpration()
            return
        }
        // Appends only isApply entries, each with its selection cleared; existing entries are
        // kept, so a second reply adds to the list.
        list!!.forEach {
            if (it.isApply) {
                this.list.add(it.apply { isSelector = false })
            }
        }

        // If the server listed services but none is applicable, the screen closes as well.
        if (this.list.isEmpty()) {
            closeOpration()
            return
        }
        // Preselects the first entry so a submit without any tap still carries a type id.
        this.list.get(0).isSelector = true
        adapter.notifyDataSetChanged()
    }

    override fun showApplyState(vo: UserApplyPartnerVO?) {
        if (vo == null) {
            closeOpration()
            return
        }

        // State 1 shows the review layout; 2 shows the form plus a success dialog whose confirm
        // calls closeOpration through listener; any other value shows the form.
        when (vo.state) {
            1 -> {
                tijiaoLayout.visibility = View.GONE
                shenheLayout.visibility = View.VISIBLE
            }
            2 -> {
                tijiaoLayout.visibility = View.VISIBLE
                shenheLayout.visibility = View.GONE
                // The dialog is created once and reused on later replies.
                if (successDialog == null) {
                    successDialog = ApplyPartnerSuccessDialog(this)
                }
                successDialog?.setTitle("Yeah！！！")?.setMessage("恭喜成为新晋教练，快去添加自己的陪练服务吧！")
                successDialog?.setListener(listener)
                successDialog?.show()
            }
            else -> {
                tijiaoLayout.visibility = View.VISIBLE
                shenheLayout.visibility = View.GONE
            }
        }
    }

    override fun showReviewing() {
        tijiaoLayout.visibility = View.GONE
        shenheLayout.visibility = View.VISIBLE
    }

    override fun onSubmitFailed() {

    }

    override fun onDestroy() {
        super.onDestroy()
        this.countDownTimer?.cancel()
        this.countDownTimer = null
    }

    override fun onCodeFailed() {

    }

    override fun initEvent() {
        // Single choice: clear every flag, flag the tapped row, then redraw the whole list.
        adapter.setOnItemClickListener { adapter, view, position ->
            list.forEach {
                it.isSelector = false
            }
            list.get(position).isSelector = true
            adapter.notifyDataSetChanged()
        }

        showDialogImg.setOnClickListener {
            if (longTxtDialog == null) {
                longTxtDialog = LongTxtDialog(this)
            }
            longTxtDialog?.setMessage("普通陪练：有服务精神，能聊天会带人，能够熟练完成基础滑行、随行跟拍；\n" +
                        "大神陪练：雪场Pro级别，指点动作，飞包跳台不在话下，平花道具原地起飞；\n" +
                        "专业教练：专业滑雪教学，小白或进阶玩家完全hold住（需有教练资格证明）。")
            longTxtDialog?.show()
        }

        imgBack.setOnClickListener {
            closeOpration()
        }

        mEditPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Enables the code button only for 11 characters starting with 1, dimming it to 0.8
            // alpha otherwise; e.g. 12345678901 enables it, 1234567890 does not.
            override fun afterTextChanged(s: Editable?) {
                val phone = mEditPhone.text.toString()
                val b = (phone.length == 11 && phone.startsWith("1"))
                getCodeBtn.isClickable = b
                getCodeBtn.alpha = if (b) 1f else 0.8f
            }
        })

        // Checks for an empty number, a leading 1 and a length of 11, in that order, stopping with
        // a message at the first failure before asking the presenter to send the SMS code.
        getCodeBtn.setOnClickListener {
            val phone = mEditPhone.text.toString()
            if (StringUtils.isEmpty(phone)) {
                showMessage("请填写手机号")
                return@setOnClickListener
            }
            if (!phone.startsWith("1")) {
                showMessage("请填写正确的手机号")
                return@setOnClickListener
            }
            if (phone.length != 11) {
                showMessage("请填写正确的手机号")
                return@setOnClickListener
            }
            Log.e("1111", "1111111111111111")
            this@ApplyParnerActivity.presenter?.getCode(phone);
        }

        submitBtn.setOnClickListener {
            val name = mEditName.text.toString()
            val phone = mEditPhone.text.toString()
            val code = mEditPhoneCode.text.toString()
            val item: UserApplyPartnerReqVO = UserApplyPartnerReqVO();
            // If no entry is flagged, -1 is sent as the only type id.
            var typeId = -1
            for (server in list) {
                if (server.isSelector) {
                    typeId = server.id
                    break
                }
            }
            item.name = name;
            item.phoneCode = code;
            item.phone = phone;
            // Only the first flagged service id is sent, in a one-element list.
            item.typeidArr = arrayListOf(typeId);
            this@ApplyParnerActivity.presenter?.submitApply(item);
        }
    }

    fun loadPartnerData() {
    }

    /**
     * Passed to the success dialog, so confirming it calls closeOpration.
     */
    var listener = object : ConfirmDialog.MyListener {
        override fun onConfrimClickListener() {
            closeOpration()
        }

    }
}
