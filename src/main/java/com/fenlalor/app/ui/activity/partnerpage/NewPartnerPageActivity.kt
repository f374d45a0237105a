/*
 * Shows a partner's dashboard: profile statistics, the work on/off switch, pending and ongoing
 * order counts, setup status and account balances, and links to the screens that manage each of
 * them. Each resume triggers a pull-to-refresh, which asks the presenter for user info. Both the
 * success and failure callbacks then chain three more presenter loads (set-up flags, order counts,
 * account), and each load fills its own section through its own callback. The fetched UserVO is
 * kept in userInfo and gates most navigation through checkInfoComplete, which reuses a single
 * dialog for every prompt.
 */
package com.fenlalor.app.ui.activity.partnerpage

import android.content.Intent
import android.util.Log
import android.view.View

import app.rx.schedule.StringUtils

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.LogoutDialog
import com.fenlalor.app.ui.activity.account.view.MyAccountActivity
import com.fenlalor.app.ui.activity.dynamic.DynamicActivity
import com.fenlalor.app.ui.activity.evaluate.EvaluateActivity
import com.fenlalor.app.ui.activity.partnerguide.PartnerGuideActivity
import com.fenlalor.app.ui.activity.receiving.OrderReceivingActivity
import com.fenlalor.app.ui.activity.servicemanager.ServiceManageActivity
import com.fenlalor.app.ui.activity.servicetime.ServiceTimeListActivity
import com.fenlalor.app.ui.activity.web.WebViewActivity
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.bean.MyOrderVO
import com.fenlalor.bean.SetOrderVO
import com.fenlalor.culb.real_name.CertificationActivity
import com.fenlalor.net.MMKVUtlis

import io.swagger.client.Config3VO
import io.swagger.client.PantnerAccountVO
import io.swagger.client.PartnerVO
import io.swagger.client.UserVO

import kotlinx.android.synthetic.main.activity_new_partner_page.*

import partnerview.PartnerView

import statusbar.StatusBarUtils

/**
 * The presenter comes from createPresenter. The back and account handlers are open, so subclasses
 * can change those actions while keeping the wiring in initEvent.
 */
open class NewPartnerPageActivity : BaseActivity<PartnerView,PartnerPagePresenter>(),
    PartnerView,OnRefreshListener{

    /**
     * Overwritten from both the user and partner responses. checkInfoComplete reads
     * userInfo.authState directly rather than this field.
     */
    private var authState = 0
    /**
     * Stays null until the first successful user-info response. While it is null,
     * checkInfoComplete returns false without a prompt, so the gated buttons do nothing.
     */
    var userInfo: UserVO? = null
    /**
     * Created lazily and reused by every prompt. Its message and confirm listener are set again
     * before each show, so the last configuration wins.
     */
    var tipDialog: LogoutDialog? = null

    override fun createPresenter():PartnerPagePresenter {
        return PartnerPagePresenter(this)
    }
    override fun setLayout(): Int {
        StatusBarUtils.setStatusBarColor(this,R.color.C_1E1E1E)
        StatusBarUtils.setStatusBarLightMode(this,false)
        return R.layout.activity_new_partner_page
    }
    open fun onBackClick(view: View){
        closeOpration()
    }
    fun onPartnerDataClick(view: View){
        startActivity(Intent(this,PartnerDataActivity::class.java))
    }
    fun onReceiveGuideClick(view: View){
        // The config object is read from MMKV under "AppConfig3". A non-empty guidance URL opens
        // the web view with title and URL extras; otherwise the native guide screen opens.
        val config: Config3VO = MMKVUtlis.getInstance().getObj("AppConfig3", Config3VO::class.java)
        val url = config.my_home_order_receive_guidance_h5_url
        if(StringUtils.isNotEmpty(url)){
            startActivity(Intent(this, WebViewActivity::class.java).putExtra("activity_title","接单引导")
                .putExtra("activity_url", url))

        }else{
            startActivity(Intent(this,PartnerGuideActivity::class.java))
        }
    }
    fun onSwitchWorkClick(view: View){
        // Sends a PartnerVO carrying only isWork, set to the inverse of the current value: 1
        // becomes 0, and anything else (0 or a missing partner) becomes 1. The switch itself only
        // changes when fresh user or partner info arrives.
        Log.e("mSwitchButtonLayout", userInfo?.partnerVO?.isWork.toString())
        Log.e("mSwitchButtonLayout", (if (userInfo?.partnerVO?.isWork == 1) 0 else 1).toString())
        if(checkInfoComplete()){
            getPresenter()?.updatePartner(PartnerVO().apply {
                isWork =(if (userInfo?.partnerVO?.isWork == 1) 0 else 1)
            })
        }

    }
    open fun onAccountClick(view: View){
        if (checkInfoComplete()) {
            startActivity(Intent(this,MyAccountActivity::class.java))
        }

    }
    fun onServiceTimeClick(view: View){
        if (checkInfoComplete()) {
            startActivity(Intent(this,ServiceTimeListActivity::class.java))
        }

    }
    fun onServiceTypeClick(view: View){
        if (checkInfoComplete()) {
            // Passes the whole UserVO under the key "mPartnerVO", not a PartnerVO.
            startActivity(Intent(this,ServiceManageActivity::class.java).putExtra("mPartnerVO",userInfo))
        }

    }
    fun onPendingOrderClick(view: View){
        if (checkInfoComplete()) {
            // Pending and ongoing orders open the same screen and differ only by the "state"
            // extra: 0 for pending, 1 for ongoing.
            startActivity(Intent(this,OrderReceivingActivity::class.java).putExtra("state",0))
        }

    }
    fun onOngoingOrderClick(view: View){
        if (checkInfoComplete()) {
            startActivity(Intent(this,OrderReceivingActivity::class.java).putExtra("state",1))
        }

    }
    fun onDynamicClick(view: View){
        startActivity(Intent(this,DynamicActivity::class.java))
    }
    fun onEvaluateClick(view: View){
        startActivity(Intent(this,EvaluateActivity::class.java))
    }
    override fun initData() {

    }

    override fun initEvent() {
        // Each view delegates to a named handler, so overriding a handler changes the behavior
        // without rewiring the view.
        backImg.setOnClickListener{onBackClick(it)}
        mSwitchButtonLayout.setOnClickListener{onSwitchWorkClick(it)}
        toAccount.setOnClickListener{onAccountClick(it)}
        toserviceTime.setOnClickListener{onServiceTimeClick(it)}
        toserviceType.setOnClickListener{onServiceTypeClick(it)}

        toOrderDaijiedan.setOnClickListener{onPendingOrderClick(it)}
        toJinxingzhong.setOnClickListener{onOngoingOrderClick(it)}
        toMyDynamic.setOnClickListener{onDynamicClick(it)}
        toPingjia.setOnClickListener{onEvaluateClick(it)}
        toPenseralPage.setOnClickListener{onPartnerDataClick(it)}
        toyindao.setOnClickListener{onReceiveGuideClick(it)}


    }

    override fun initView() {
        // The top spacer takes the status bar's height so the header content starts below it.
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this);
        // Placeholder figures shown until the first response replaces them.
        orderCount.setText("0")
        reOrderCount.setText("0%")
        refund.setText("0%")
        score.setText("100%")
        fansCount.setText("0")
        mSwitchButton.setChecked(false)

        hasDaijiedan.setVisibility(View.GONE)
        // Load-more is off; only pull-to-refresh is used, and it routes to onRefresh.
        mSmartRefreshLayout.setEnableLoadMore(false)
        mSmartRefreshLayout.setOnRefreshListener(this)
    }

    override fun start() {

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        getPresenter()?.getUserInfo()
    }

    /**
     * The user is dereferenced with !!, so a null user throws before any field is shown. Partner
     * statistics come from partnerVO when present and are reset to zeros otherwise.
     */
    override fun onGetUserInfoSuc(user: UserVO?) {
        mSmartRefreshLayout.finishRefresh()
        userInfo = user
        titleTxt.setText(user!!.nickname.toString())
        fansCount.setText(user.fansNum.toString())
        if(user.partnerVO!=null){
            // For example, a praiseRate of 98 displays as "98%".
            score.setText("${user.partnerVO!!.praiseRate}%")

            // The switch is enabled only around setChecked and then left disabled, so its state
            // follows server data rather than direct taps.
            mSwitchButton.setEnabled(true)
            mSwitchButton.setChecked(user.partnerVO!!.isWork==1)
            mSwitchButton.setEnabled(false)
            reOrderCount.setText("${user.partnerVO!!.repeatBuyRate}%")
            refund.setText("${user.partnerVO!!.refundRate}%")

            orderCount.setText(user.partnerVO!!.orderNum.toString())
        }else{
            mSwitchButton.setEnabled(true)
            mSwitchButton.setChecked(false)
            mSwitchButton.setEnabled(false)
            orderCount.setText("0")
            score.setText("0%")
            reOrderCount.setText("0%")
            refund.setText("0%")
        }
        authState = user.authState
        // These follow-up loads run on both success and failure, so the order, setup and account
        // sections refresh even when user info fails.
        getPresenter()?.loadSetOrders()
        getPresenter()?.loadMyOrders()
        getPresenter()?.loadAccount()
    }

    override fun onGetUserInfoFail() {
        mSmartRefreshLayout.finishRefresh()
        getPresenter()?.loadSetOrders()
        getPresenter()?.loadMyOrders()
        getPresenter()?.loadAccount()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from any child screen, so edits made there
        // show up. The refresh is delayed by 150 ms.
        mSmartRefreshLayout.autoRefresh(150)
    }
    // Shows a prompt and returns false while the profile or the real-name verification is incomplete
    fun checkInfoComplete():Boolean{
        // The checks run in a fixed order: avatar, nickname, region, voice intro (checked only for
        // null), text intro, and finally authState. Only the first missing item is prompted, and
        // the method returns false for it.
        if(userInfo==null){
            return false
        }
        if(StringUtils.isEmpty(userInfo!!.avataUrl)){
            if(tipDialog==null){
                tipDialog= LogoutDialog(this)
            }
            tipDialog!!.setMessage("请先设置头像").setCancleBtn("取消").setCancleBtnColor(com.tencent.qcloud.tim.uikit.R.color.color_999999)
                .setCanacleBtnBg(com.tencent.qcloud.tim.uikit.R.drawable.radius_6_bg_f5f5f7)
                .setConfirmBtn("确定").setConfirmBtnColor(R.color.white)
                .setConfirmBtnBg(com.tencent.qcloud.tim.uikit.R.drawable.radius_6_bg_gradient).setListener(confirmListener)
            tipDialog!!.show()
            return false
        }else if(StringUtils.isEmpty(userInfo!!.nickname)){
            if(tipDialog==null){
                tipDialog= LogoutDialog(this)
            }
            tipDialog!!.setMessage("请先设置昵称").setCancleBtn("取消").setCancleBtnColor(com.tencent.qcloud.tim.uikit.R.color.color_999999)
                .setCanacleBtnBg(com.tencent.qcloud.tim.uikit.R.drawable.radius_6_bg_f5f5f7)
                .setConfirmBtn("确定").setConfirmBtnColor(R.color.white)
                .setConfirmBtnBg(com.tencent.qcloud.tim.uikit.R.drawable.radius_6_bg_gradient).setListener(confirmListener)
            tipDialog!!.show()
            return false
        }else if(StringUtils.isEmpty(userInfo!!.region)){
            if(tipDialog==null){
                tipDialog= LogoutDialog(this)
            }
            tipDialog!!.setMessage("请先设置地区").setCancleBtn("取消").setCancleBtnColor(com.tencent.qcloud.tim.uikit.R.color.color_999999)
                .setCanacleBtnBg(com.tencent.qcloud.tim.uikit.R.drawable.radius_6_bg_f5f5f7)
                .setConfirmBtn("确定").setConfirmBtnColor(R.color.white)
                .setConfirmBtnBg(com.tencent.qcloud.tim.uikit.R.drawable.radius_6_bg_gradient).setListener(confirmListener)
            tipDialog!!.show()
            return false
        }else if(userInfo!!.introVoice==null){
            if(tipDialog==null){
                tipDialog= LogoutDialog(this)
            }
            tipDialog!!.setMessage("请先设置语音介绍").setCancleBtn("取消").setCancleBtnColor(com.tencent.qcloud.tim.uikit.R.color.color_999999)
                .setCanacleBtnBg(com.tencent.qcloud.tim.uikit.R.drawable.radius_6_bg_f5f5f7)
                .setConfirmBtn("确定").setConfirmBtnColor(R.color.white)
                .setConfirmBtnBg(com.tencent.qcloud.tim.uikit.R.drawable.radius_6_bg_gradient).setListener(confirmListener)
            tipDialog!!.show()
            return false
        }else if(StringUtils.isEmpty(userInfo!!.intro)){
            if(tipDialog==null){
                tipDialog= LogoutDialog(this)
            }
            tipDialog!!.setMessage("请先设置文字介绍").setCancleBtn("取消").setCancleBtnColor(com.tencent.qcloud.tim.uikit.R.color.color_999999)
                .setCanacleBtnBg(com.tencent.qcloud.tim.uikit.R.drawable.radius_6_bg_f5f5f7)
                .setConfirmBtn("确定").setConfirmBtnColor(R.color.white)
                .setConfirmBtnBg(com.tencent.qcloud.tim.uikit.R.drawable.radius_6_bg_gradient).setListener(confirmListener)
            tipDialog!!.show()
            return false
        }
        else if(userInfo!!.authState!=2){
            // Any authState other than 2 blocks access. Unlike the profile prompts, this confirm
            // action opens the certification screen instead of the profile editor.
            if(tipDialog==null){
                tipDialog= LogoutDialog(this)
            }
            tipDialog!!.setMessage("你的实名认证信息还没有提交审核呢，审核通过后才可以接单哦！确\n认返回吗？").setCancleBtn("取消").setCancleBtnColor(com.tencent.qcloud.tim.uikit.R.color.color_999999)
                .setCanacleBtnBg(com.tencent.qcloud.tim.uikit.R.drawable.radius_6_bg_f5f5f7)
                .setConfirmBtn("确定").setConfirmBtnColor(R.color.white)
                .setConfirmBtnBg(com.tencent.qcloud.tim.uikit.R.drawable.radius_6_bg_gradient).setListener(object :LogoutDialog.MyListener{
                    override fun onConfirmClickListener() {
                        startActivity(Intent(this@NewPartnerPageActivity,CertificationActivity::class.java))
                        tipDialog?.dismiss()
                    }

                })
            tipDialog!!.show()
            return false
        }
        return true
    }
    /**
     * Shared by the five profile prompts: confirming opens the partner data screen so the missing
     * field can be filled in, then dismisses the dialog.
     */
    val confirmListener = object :LogoutDialog.MyListener{
        override fun onConfirmClickListener() {
            startActivity(Intent(this@NewPartnerPageActivity,PartnerDataActivity::class.java))
            tipDialog?.dismiss()
        }

    }

    /**
     * Failure callbacks with empty bodies leave whatever values are already on screen.
     */
    override fun onPartnerInfoFail() {
    }

    override fun onMyOrderFail() {
    }

    /**
     * The type icon URL is read from MMKV under "PARTNERTYPE" plus typeid; for example, typeid 3
     * reads "PARTNERTYPE3". A null vo throws at the !! dereference.
     */
    override fun onPartnerInfo(vo: PartnerVO?) {
        mSmartRefreshLayout.finishRefresh()
        ImageLoader.getInstance().showImage(this,
            MMKVUtlis.getInstance().getString("PARTNERTYPE" + vo!!.typeid), userTitle)
        titleTxt.setText(vo.nickname.toString())
        orderCount.setText(vo.orderNum.toString())
        reOrderCount.setText("${vo.repeatBuyRate}%")
        refund.setText("${vo.refundRate}%")
        score.setText("${vo.praiseRate}%")
        fansCount.setText(vo.fansNum.toString())
        Log.e("onPartnerInfo", (vo.isWork==1).toString())
        mSwitchButton.setEnabled(true)
        mSwitchButton.setChecked(vo.isWork==1)
        mSwitchButton.setEnabled(false)
        authState = vo.authState

    }

    /**
     * The pending badge shows only when waitOrderNumbers is non-zero. When vo is null both counts
     * read "0单", but the badge keeps its previous visibility.
     */
    override fun showMyOrderInfo(vo: MyOrderVO?) {
        if(vo!=null){
            daijiedan.setText("${vo.waitOrderNumbers}单")
            jinxingzhong.setText("${vo.goingOrderNumbers}单")
            if(vo.waitOrderNumbers!=0){
                hasDaijiedan.setVisibility(View.VISIBLE)
            }else{
                hasDaijiedan.setVisibility(View.GONE)
            }
        }else{
            daijiedan.setText("0单")
            jinxingzhong.setText("0单")
        }

    }

    override fun onUpdatePartnerFail() {
    }

    override fun onSetOrderFail() {
    }

    /**
     * A value of 1 marks an item as set, and any other value marks it as unset. A null vo leaves
     * both labels as they were.
     */
    override fun showSetOrderInfo(vo: SetOrderVO?) {
        if(vo!=null){
            if(vo.time==1){
                hasServiceTime.setText("已设置")
            }else{
                hasServiceTime.setText("未设置")
            }
            if(vo.service==1){
                hasServicetype.setText("已设置")
            }else{
                hasServicetype.setText("未设置")
            }
        }

    }

    /**
     * A null vo resets all three balances to "0.00", the same values onNoMoreData uses.
     */
    override fun showAccountInfo(vo: PantnerAccountVO?) {
        if(vo!=null){
            accountTotal.setText(vo.accountTotal.toString())
            account.setText(vo.account.toString())
            totalExpectMoney.setText(vo.totalExpectMoney.toString())
        }else{
            accountTotal.setText("0.00")
            account.setText("0.00")
            totalExpectMoney.setText("0.00")
        }


    }

    /**
     * Resets the same three account fields that showAccountInfo fills, matching its null case.
     */
    override fun onNoMoreData() {
        accountTotal.setText("0.00")
        account.setText("0.00")
        totalExpectMoney.setText("0.00")

    }

}
