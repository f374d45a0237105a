/*
 * Shows the user's earnest-money balance with submit and refund buttons, a rule Q&A list, and
 * links to the history and rule pages. initData loads the fee config, which fills the rule list
 * and the rule URL. start loads the user info, whose earnest value sets the total and decides
 * which of the two buttons is active. An "ensureFeeLimit" event reloads the user info, and a
 * "startToMain" event closes the screen.
 */
package com.fenlalor.app.ui.activity.surety

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

import com.jeremyliao.liveeventbus.LiveEventBus
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.ConfirmDialog
import com.fenlalor.app.ui.activity.web.WebViewActivity
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager

import app.surety.UserInfoView

import io.swagger.client.EnsureFeeConfigVo
import io.swagger.client.UserVO

import java.math.BigDecimal
import java.math.BigInteger

import kotlinx.android.synthetic.main.activity_surety.*

import statusbar.StatusBarUtils

class SuretyActivity : BaseActivity<UserInfoView, SuretyPresenter>(), UserInfoView {

    /**
     * Latest user-info result, possibly null; the submit and detail clicks read it.
     */
    private var userInfo: UserVO? = null

    private var earnest : BigDecimal? = null

    private var confirmDialog: ConfirmDialog? = null

    private var feeConfig: EnsureFeeConfigVo? = null

    /**
     * Shared with SuretyAdapter and refilled in place by showEnsureFeeConfig.
     */
    private val list by lazy { arrayListOf<EnsureFeeConfigVo.EnsureFeeRuleQABean>() }

    private val adapter by lazy { SuretyAdapter(list) }

    override fun setLayout(): Int {
        return R.layout.activity_surety
    }

    override fun initData() {
        // Shown until user info arrives.
        totalBzjTxt.text = "0.00"
        // When another screen posts "ensureFeeLimit", this screen reloads the user info, so the
        // total and buttons update.
        LiveEventBus.get<String>("ensureFeeLimit").observe(this) {
            onEnsureFeeLimitEvent(it)
        }
        getPresenter()?.loadFeeConfig()
    }

    override fun initEvent() {
        submitBtn.setOnClickListener {
            onSubmitClick()
        }
        refundBtn.setOnClickListener {
            onRefundClick()
        }
        backImg.setOnClickListener {
            onBackClick()
        }
        toSureDetail.setOnClickListener {
            onSureDetailClick()
        }
        toMoreRuler.setOnClickListener {
            onRuleClick()
        }
    }

    override fun initView() {
        val topViewLayout = topView.layoutParams
        topViewLayout.height = StatusBarUtils.getStatusBarHeight(this)
        rulerList.adapter = adapter
        rulerList.layoutManager = FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    override fun createPresenter() = SuretyPresenter(this)

    override fun onGetUserInfoSuc(data: UserVO?) {
        userInfo = data
        // On null data or partnerVO, the previous total and button states stay as they were.
        if (data == null || data.partnerVO == null) {
            return
        }
        // A blank earnest counts as zero; any other value must parse as a decimal.
        earnest = if (StringUtils.isBlank(data.partnerVO!!.earnest)) {
            BigDecimal(BigInteger.ZERO)
        } else {
            BigDecimal(data.partnerVO!!.earnest)
        }
        totalBzjTxt.text = "$earnest"

        // A positive balance such as "100.00" enables only refund, while zero or blank enables
        // only submit.
        if  (earnest!! > BigDecimal(BigInteger.ZERO)) {
            setButtonState(submitBtn, false)
            setButtonState(refundBtn, true)
        } else {
            setButtonState(submitBtn, true)
            setButtonState(refundBtn, false)
        }
    }

    private fun onSureDetailClick() {
        if (userInfo == null || userInfo!!.partnerVO == null) {
            return
        }
        // Sent as a string extra, which SureDetailActivity reads back under the "bigDecimal" key.
        earnest = if (StringUtils.isBlank(userInfo!!.partnerVO!!.earnest)) {
            BigDecimal(BigInteger.ZERO)
        } else {
            BigDecimal(userInfo!!.partnerVO!!.earnest)
        }
        startActivity(Intent(this, SureDetailActivity::class.java)
            .putExtra("bigDecimal", earnest.toString()))
    }

    private fun onRuleClick() {
        // Nothing opens until showEnsureFeeConfig has stored a non-null config.
        if (feeConfig == null) {
            return
        }
        startActivity(
            Intent(this, WebViewActivity::class.java)
                .putExtra("activity_title", "保证金规则")
                .putExtra("activity_url", feeConfig!!.ensureFeeRuleH5Url)
        )
    }

    override fun start() {
        getPresenter()?.getUserInfo()
        LiveEventBus.get<String>("startToMain").observe(this) {
            onStartToMainEvent(it)
        }
    }

    private fun onBackClick() {
        closeOpration()
    }

    private fun onStartToMainEvent(data: String) {
        closeOpration()
    }

    private fun onEnsureFeeLimitEvent(data: String) {
        getPresenter()?.getUserInfo()
    }

    override fun onGetUserInfoFail() {

    }

    private fun onSubmitClick() {
        // Within this class, submitBtn is selected only by setButtonState from onGetUserInfoSuc
        // after its null checks, but a later null result keeps it selected, so userInfo is checked here.
        if (submitBtn.isSelected && userInfo != null) {
            startActivity(
                Intent(this, CreateSuretyOrderActivity::class.java)
                    .putExtra("userVo", userInfo!!)
            )
        }
    }

    private fun onRefundClick() {
        // Built once and reused on later clicks; the chained setters configure it again each time.
        if (confirmDialog == null) {
            confirmDialog = ConfirmDialog(this)
        }

        confirmDialog?.setCancle("复制微信号")
            ?.setConfirm("我在想想")
            ?.setTitle("教练押金退款")
            ?.setMessage("请联系微信客服人员\n微信号：example_support")
            ?.setClickListener(object : ConfirmDialog.MyDialogListener{
                // The cancel button copies the support ID shown in the message to the clipboard
                // and shows a confirmation message.
                override fun onCancleClickListener() {
                    val clip = ClipData.newPlainText("com.fenlalor.app", "example_support")
                    val clipboardManager =
                        this@SuretyActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboardManager.setPrimaryClip(clip)
                    this@SuretyActivity.showMessage("复制成功")
                }

                // The confirm button only closes the dialog.
                override fun onConfrimClickListener() {
                    confirmDialog?.dismiss()
                }
            })?.show()
    }

    /**
     * Selection and clickability change together, and onSubmitClick uses isSelected to decide
     * whether to go on.
     */
    private fun setButtonState(textView: TextView, state: Boolean) {
        textView.isSelected = state
        textView.isClickable = state
        textView.setTextColor(resources.getColor(if (state) {
            R.color.color_FFFFFF
        } else {
            R.color.color_8b8b8b
        }))
    }

    override fun showEnsureFeeConfig(data: EnsureFeeConfigVo?) {
        // The list is cleared even when data is null, but feeConfig then keeps its previous value,
        // so the rule link can still open while the list is empty.
        list.clear()
        if (data != null) {
            feeConfig = data
            if (ListUtils.isNotEmpty(data.ensureFeeRuleQA)) {
                list.addAll(data.ensureFeeRuleQA)
            }
        }
        adapter.notifyDataSetChanged()
    }

}
