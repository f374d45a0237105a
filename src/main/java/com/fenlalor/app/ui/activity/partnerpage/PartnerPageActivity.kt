/*
 * Runs the partner workbench screen. It fills a five-entry list, loads the user's profile through
 * PartnerPagePresenter, and uses that profile both to gate navigation and to drive the work
 * switch. Most taps pass through checkUserInfoComplete, which prompts for the first missing
 * profile field and blocks the action. The profile arrives in onGetUserInfoSuc, which stores it in
 * userInfo and sets the switch to match. The switch listener sends an update only when the new
 * state differs from userInfo. Until the result of initData's getUserInfo call arrives, userInfo
 * is null and every gated action opens nothing.
 */
package com.fenlalor.app.ui.activity.partnerpage

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import statusbar.StatusBarUtils
import app.rx.schedule.StringUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.fenlalor.app.R
import com.fenlalor.app.dialog.LogoutDialog
import com.fenlalor.app.ui.activity.account.view.MyAccountActivity
import com.fenlalor.app.ui.activity.dynamic.DynamicActivity
import com.fenlalor.app.ui.activity.evaluate.EvaluateActivity
import com.fenlalor.app.ui.activity.receiving.OrderReceivingActivity
import com.fenlalor.app.ui.activity.servicemanager.ServiceManageActivity
import com.fenlalor.app.ui.activity.servicetime.ServiceTimeListActivity
import com.fenlalor.app.ui.fragment.mine.PartnerMineAdapter
import com.fenlalor.app.view.switchbutton.SwitchButton
import com.fenlalor.bean.MineBtnBen
import com.fenlalor.bean.MyOrderVO
import com.fenlalor.bean.SetOrderVO

import com.scwang.smart.refresh.layout.api.RefreshLayout
import io.swagger.client.PartnerVO
import io.swagger.client.UserVO
import partnerview.PartnerView

class PartnerPageActivity : NewPartnerPageActivity(), PartnerView {

    /**
     * Backing list for adapter. initData refills it, so its contents and order decide which id
     * each row position maps to in onItemClick.
     */
    val list by lazy {
        ArrayList<MineBtnBen>(6)
    }

    /**
     * Built lazily over list itself, so edits to list show once notifyDataSetChanged runs.
     * initView attaches it to the RecyclerView.
     */
    val adapter by lazy {
        PartnerMineAdapter(list)
    }

    override fun setLayout(): Int {
        return R.layout.activity_partner_page
    }

    override fun initData() {
        // Clearing first keeps repeated initData calls from duplicating the five entries.
        list.clear();
        // The workbench page's entries, under the ids onItemClick opens their screens by.
        arrayOf("服务时间", "服务类型", "我的动态", "我的评价", "个人资料").forEachIndexed { i, word ->
            list.add(MineBtnBen().apply { id = i + 1; tip = word })
        }
        // The profile requested next is what the gates and the work switch read. The request is
        // skipped if presenter is null.
        adapter.notifyDataSetChanged()
        presenter?.getUserInfo()
    }

    /**
     * 初始化事件
     */
    override fun initEvent() {
        findViewById<RelativeLayout>(R.id.toAccount).setOnClickListener { onAccountClick(it) }
        // Row taps are forwarded with their adapter position, which onItemClick looks up in list.
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        findViewById<RelativeLayout>(R.id.orderhistory).setOnClickListener { onOrderHistoryClick(it) }
        findViewById<ImageView>(R.id.backImg).setOnClickListener { onBackClick(it) }
        findViewById<SwitchButton>(R.id.mSwitchButton).setOnCheckedChangeListener { view, isChecked -> onWorkSwitchChanged(view, isChecked) }
    }

    override fun onAccountClick(view: View) {
        if (checkUserInfoComplete()) {
            startActivity(Intent(this, MyAccountActivity::class.java))
        }
    }

    /**
     * Dispatches on the entry's id, not its position. With initData's order, position 0 holds id
     * 1, so tapping the first row opens ServiceTimeListActivity. Ids 1 and 2 require a complete
     * profile, ids 3 to 5 open without any check, and an unknown id does nothing.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        var clickBen = list[position]
        when(clickBen?.id) {
            1 -> {
                if (checkUserInfoComplete()) {
                    startActivity(Intent(this, ServiceTimeListActivity::class.java))
                }
            }
            2 -> {
                if (checkUserInfoComplete()) {
                    startActivity(Intent(this, ServiceManageActivity::class.java))
                }
            }
            3 -> {
                startActivity(Intent(this, DynamicActivity::class.java))
            }
            4 -> {
                startActivity(Intent(this, EvaluateActivity::class.java))
            }
            5 -> {
                startActivity(Intent(this, PartnerDataActivity::class.java))
            }
            else -> {

            }
        }
    }

    private fun onOrderHistoryClick(view: View) {
        if (checkUserInfoComplete()) {
            startActivity(Intent(this, OrderReceivingActivity::class.java))
        }
    }

    override fun onBackClick(view: View) {
        closeOpration()
    }

    /**
     * Handles both user toggles and programmatic setChecked calls. Missing user info or partnerVO
     * counts as an unchecked stored state.
     */
    private fun onWorkSwitchChanged(view: SwitchButton, isChecked: Boolean) {
        // Example: a stored isWork of 1 gives curCheck true, and turning the switch off passes
        // isChecked false. The two differ, so an update with isWork 0 is sent. A null isWork or
        // any value other than 1 reads as off.
        var curState = userInfo?.partnerVO?.isWork
        var curCheck = if (curState == 1) true else false
        if (isChecked == curCheck) {
            return
        }
        // Only isWork is filled in on the new PartnerVO that is sent.
        if (checkUserInfoComplete()) {
            presenter?.updatePartner(PartnerVO().apply {
                isWork = if (isChecked) 1 else 0
            })
        } else {
            // With an incomplete profile, no request goes out. The switch gets setEnableEffect
            // with the opposite of the requested state. checkUserInfoComplete has already shown
            // its prompt, or stayed silent if userInfo is null.
            findViewById<SwitchButton>(R.id.mSwitchButton).setEnableEffect(!isChecked)
        }
    }

    /**
     * Allows an action only for a complete, verified profile. Checks run in a fixed order: avatar,
     * nickname, region, project, voice intro, text intro, then authState. The first failure shows
     * its prompt and returns false, so the user sees one prompt per attempt. A null userInfo
     * returns false without any dialog. Example: a profile with avatar and nickname set but an
     * empty region stops at the region check and never reaches authState.
     */
    private fun checkUserInfoComplete(): Boolean {
        if (userInfo == null) {
            return false
        }

        if (StringUtils.isEmpty(userInfo!!.avataUrl)) {
            // The dialog is created once and reused. Each check overwrites its message and buttons
            // before showing it, with confirmListener set as its listener.
            if (tipDialog == null) {
                tipDialog = LogoutDialog(this)
            }
            tipDialog!!.setMessage("请先设置头像")
                    .setCancleBtn("取消")
                    .setCancleBtnColor(com.tencent.qcloud.tim.uikit.R.color.color_999999)
                    .setCanacleBtnBg(com.tencent.qcloud.tim.uikit.R.drawable.radius_6_bg_f5f5f7)
                    .setConfirmBtn("确定")
                    .setConfirmBtnColor(R.color.white)
                    .setConfirmBtnBg(com.tencent.qcloud.tim.uikit.R.drawable.radius_6_bg_gradient)
                    .setListener(confirmListener)
            tipDialog!!.show()
            return false
        }

        if (StringUtils.isEmpty(userInfo!!.nickname)) {
            if (tipDialog == null) {
                tipDialog = LogoutDialog(this)
            }
            tipDialog!!.setMessage("请先设置昵称")
                    .setCancleBtn("取消")
                    .setCancleBtnColor(com.tencent.qcloud.tim.uikit.R.color.color_999999)
                    .setCanacleBtnBg(com.tencent.qcloud.tim.uikit.R.drawable.radius_6_bg_f5f5f7)
                    .setConfirmBtn("确定")
                    .setConfirmBtnColor(R.color.white)
                    .setConfirmBtnBg(com.tencent.qcloud.tim.uikit.R.drawable.radius_6_bg_gradient)
                    .setListener(confirmListener)
            tipDialog!!.show()
            return false
        }

        if (StringUtils.isEmpty(userInfo!!.region)) {
            if (tipDialog == null) {
                tipDialog = LogoutDialog(this)
            }
            tipDialog!!.setMessage("请先设置地区")
                    .setCancleBtn("取消")
                    .setCancleBtnColor(com.tencent.qcloud.tim.uikit.R.color.color_999999)
                    .setCanacleBtnBg(com.tencent.qcloud.tim.uikit.R.drawable.radius_6_bg_f5f5f7)
                    .setConfirmBtn("确定")
                    .setConfirmBtnColor(R.color.white)
                    .setConfirmBtnBg(com.tencent.qcloud.tim.uikit.R.drawable.radius_6_bg_gradient)
                    .setListener(confirmListener)
            tipDialog!!.show()
            return false
        }
        // Unlike the checks above, this one reads partnerVO, and a null partnerVO counts as no
        // project.
        if (StringUtils.isEmpty(userInfo!!.partnerVO?.projectAttr)) {
            if (tipDialog == null) {
                tipDialog = LogoutDialog(this)
            }
            tipDialog!!.setMessage("请先设置陪滑项目")
                    .setCancleBtn("取消")
                    .setCancleBtnColor(com.tencent.qcloud.tim.uikit.R.color.color_999999)
                    .setCanacleBtnBg(com.tencent.qcloud.tim.uikit.R.drawable.radius_6_bg_f5f5f7)
                    .setConfirmBtn("确定")
                    .setConfirmBtnColor(R.color.white)
                    .setConfirmBtnBg(com.tencent.qcloud.tim.uikit.R.drawable.radius_6_bg_gradient)
                    .setListener(confirmListener)
            tipDialog!!.show()
            return false
        }
        // The voice intro is tested only for null, unlike the other fields, which go through
        // StringUtils.isEmpty.
        if (userInfo!!.introVoice == null) {
            if (tipDialog == null) {
                tipDialog = LogoutDialog(this)
            }
            tipDialog!!.setMessage("请先设置语音介绍")
                    .setCancleBtn("取消")
                    .setCancleBtnColor(com.tencent.qcloud.tim.uikit.R.color.color_999999)
                    .setCanacleBtnBg(com.tencent.qcloud.tim.uikit.R.drawable.radius_6_bg_f5f5f7)
                    .setConfirmBtn("确定")
                    .setConfirmBtnColor(R.color.white)
                    .setConfirmBtnBg(com.tencent.qcloud.tim.uikit.R.drawable.radius_6_bg_gradient)
                    .setListener(confirmListener)
            tipDialog!!.show()
            return false
        }

        if (StringUtils.isEmpty(userInfo!!.intro)) {
            if (tipDialog == null) {
                tipDialog = LogoutDialog(this)
            }
            tipDialog!!.setMessage("请先设置文字介绍")
                    .setCancleBtn("取消")
                    .setCancleBtnColor(com.tencent.qcloud.tim.uikit.R.color.color_999999)
                    .setCanacleBtnBg(com.tencent.qcloud.tim.uikit.R.drawable.radius_6_bg_f5f5f7)
                    .setConfirmBtn("确定")
                    .setConfirmBtnColor(R.color.white)
                    .setConfirmBtnBg(com.tencent.qcloud.tim.uikit.R.drawable.radius_6_bg_gradient)
                    .setListener(confirmListener)
            tipDialog!!.show()
            return false
        }
        // Only authState 2 passes; any other value blocks.
        if (userInfo!!.authState != 2) {
            if (tipDialog == null) {
                tipDialog = LogoutDialog(this)
            }
            tipDialog!!.setMessage("你的实名认证信息还没有提交审核呢，审核通过后才可以接单哦！确\n认返回吗？")
                    .setCancleBtn("取消")
                    .setCancleBtnColor(com.tencent.qcloud.tim.uikit.R.color.color_999999)
                    .setCanacleBtnBg(com.tencent.qcloud.tim.uikit.R.drawable.radius_6_bg_f5f5f7)
                    .setConfirmBtn("确定")
                    .setConfirmBtnColor(R.color.white)
                    .setConfirmBtnBg(com.tencent.qcloud.tim.uikit.R.drawable.radius_6_bg_gradient)
                    .setListener(confirmListener)
            tipDialog!!.show()
            return false
        }

        return true
    }

    override fun initView() {
        findViewById<View>(R.id.topView).layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = adapter
        // The counters and score start at fixed placeholder values.
        findViewById<TextView>(R.id.orderCount).text = "0"
        findViewById<TextView>(R.id.reOrderCount).text = "0"
        findViewById<TextView>(R.id.refund).text = "0"
        findViewById<TextView>(R.id.score).text = "100%"
        findViewById<TextView>(R.id.fansCount).text = "0"
        // The switch starts unchecked until onGetUserInfoSuc sets it from the profile.
        findViewById<SwitchButton>(R.id.mSwitchButton).setChecked(false)
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(false)
        // The activity itself is the refresh listener, so both pulls and autoRefresh reach
        // onRefresh.
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnRefreshListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Each return to the screen starts a refresh after a 150 ms delay, which runs onRefresh.
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh(150)
    }

    /**
     * Starts the same delayed refresh as onResume.
     */
    override fun start() {
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh(150)
    }

    /**
     * userInfo is assigned only here, so the gates and the switch see a new profile only after
     * getUserInfo succeeds.
     */
    override fun onGetUserInfoSuc(user: UserVO?) {
        userInfo = user
        updateWorkSwitch()
    }

    /**
     * Checked only when partnerVO exists and isWork is 1. Because this matches the stored state,
     * onWorkSwitchChanged sees no change and sends no update. userInfo must be non-null when this
     * runs.
     */
    fun updateWorkSwitch() {
        findViewById<SwitchButton>(R.id.mSwitchButton).setChecked(userInfo!!.partnerVO != null && userInfo!!.partnerVO!!.isWork != null && userInfo!!.partnerVO!!.isWork == 1)
    }

    override fun showMyOrderInfo(result: MyOrderVO?) {

    }

    override fun showSetOrderInfo(result: SetOrderVO?) {

    }

    override fun onPartnerInfo(result: PartnerVO?) {

    }

    override fun onSetOrderFail() {

    }

    override fun onMyOrderFail() {

    }

    override fun onPartnerInfoFail() {

    }

    // A refused or failed update puts the switch back to the stored state.
    override fun onUpdatePartnerFail() {
        updateWorkSwitch()
    }

    override fun createPresenter(): PartnerPagePresenter {
        return PartnerPagePresenter(this)
    }

    /**
     * Each pull or autoRefresh reloads partner info only; the profile in userInfo comes from
     * initData's request.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter?.loadPartnerInfo()
    }


}
