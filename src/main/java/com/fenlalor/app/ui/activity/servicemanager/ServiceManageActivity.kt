/*
 * Shows the partner's services in a pull-to-refresh list and lets the user turn each one on or off
 * or open its edit screen. A refresh asks the presenter to load services, and the result replaces
 * the contents of the list that the adapter was built on. Switch taps, and price edits that arrive
 * on the event bus, both go through the presenter's updateServiceState. A successful update
 * reloads the whole list. A 410 reply instead opens a dialog that sends the user to the setup
 * screen.
 */
package com.fenlalor.app.ui.activity.servicemanager

import android.content.Intent
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import app.coachservice.ServiceManageView

import com.jeremyliao.liveeventbus.LiveEventBus
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.ConfirmDialog
import com.fenlalor.app.event.EditServicePriceEvent

import io.swagger.client.PartnerServiceVO
import io.swagger.client.PartnerVO

import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.activity_service_manage.*

import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.rx.schedule.ListUtils
import statusbar.StatusBarUtils

/**
 *  服务管理
 */
class ServiceManageActivity : BaseActivity<ServiceManageView, ServiceManagePresenter>(), ServiceManageView, OnRefreshListener {

    /**
     * Backing list handed to the adapter; onGetServiceList clears and refills it in place instead
     * of replacing it.
     */
    val list: ArrayList<PartnerServiceVO> by lazy { arrayListOf<PartnerServiceVO>() }

    val adapter: ServiceManageAdapter by lazy { ServiceManageAdapter(list) }


    private val mPartnerVO: PartnerVO by lazy { intent.getSerializableExtra("mPartnerVO") as PartnerVO }

    override fun setLayout(): Int = R.layout.activity_service_manage

    override fun start() {

    }

    override fun initData() {
        titleTxt.text = "服务管理"
        mSmartRefreshLayout.autoRefresh(150)
        // Every EditServicePriceEvent posted under the key "editPrice" while this activity is
        // active is sent to the server as an update carrying the new price, state and row
        // position.
        LiveEventBus.get<EditServicePriceEvent>("editPrice").observe(this, Observer {
            if (it != null) {
                presenter?.updateServiceState(it.servicePrice, "${it.serviceId}", it.state, it.position)
            }
        })
    }

    override fun initEvent() {
        backImg.setOnClickListener {
            closeOpration()
        }
        adapter.setItemActionListener(object : ServiceManageAdapter.ItemActionListener {
            override fun onSwitchChanged(position: Int, checked: Boolean) {
                val model = adapter.data[position]
                // The state sent is the opposite of the row's current pstate: 1 becomes 0, and 0
                // or null becomes 1. The price is null, so only the state changes.
                presenter?.updateServiceState(null, "${model.id}", if (model.pstate == 1) 0 else 1, position)
            }

            // Type 1 rows open EditServiceManangeActivity and all other types open
            // EditCoachServiceActivity. Both receive the row as "PartnerServiceVO" and its index
            // as "postition".
            override fun onItemEdit(position: Int) {
                val model = adapter.data[position]
                if (model.type == 1){
                    startActivity(Intent(this@ServiceManageActivity, EditServiceManangeActivity::class.java).putExtra("PartnerServiceVO",model).putExtra("postition",position))
                }else{
                    startActivity(Intent(this@ServiceManageActivity, EditCoachServiceActivity::class.java).putExtra("PartnerServiceVO",model).putExtra("postition",position))
                }
            }
        })
    }

    override fun initView() {
        emptLayout.visibility = View.GONE
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setEnableLoadMore(false)
        mSmartRefreshLayout.setBackgroundColor(resources.getColor(com.tencent.qcloud.tim.uikit.R.color.color_F8F9FC))
        mRecyclerView.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        mRecyclerView.adapter = adapter
    }

    /**
     * Called both on pull-down and through autoRefresh, so every reload in this screen runs
     * through here.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter?.loadServices(0)
    }

    /**
     * Stops the refresh animation, replaces the rows with the server list (an empty or missing
     * list leaves no rows), and scrolls back to the top.
     */
    override fun onGetServiceList(list: List<PartnerServiceVO>) {
        mSmartRefreshLayout.finishRefresh(150)
        this.list.clear()
        if (ListUtils.isNotEmpty(list)) {
            this.list.addAll(list!!)
        }
        adapter.notifyDataSetChanged()
        mRecyclerView.scrollToPosition(0)
    }

    /**
     * Reached when an update returns code 410. Type 1 rows are ignored. Other rows get a prompt
     * whose confirm button opens the coach edit screen for that row.
     */
    override fun onServiceStatusChanged(msg: String, position: Int) {
        val vo = adapter.data.get(position)
        if (vo.type == 1) return
        // captured by the listener below so that it can close the dialog
        var mDialog: ConfirmDialog? = null
        mDialog = ConfirmDialog(this)
        mDialog.setTitle("")
                ?.setMessage("如需开启此服务，请先设置")
                ?.setCancle("稍后设置")
                ?.setConfirm("马上设置")
                ?.setClickListener(object : ConfirmDialog.MyDialogListener {
                    override fun onConfrimClickListener() {
                        startActivity(Intent(this@ServiceManageActivity, EditCoachServiceActivity::class.java).putExtra("PartnerServiceVO",vo).putExtra("postition",position))
                        mDialog?.dismiss()
                    }

                    override fun onCancleClickListener() {
                        mDialog?.dismiss()
                    }

                })
                ?.show()
    }

    /**
     * Despite the name, this runs after any successful state or price update, and it reloads the
     * full list rather than changing one row.
     */
    override fun onDeleteSuccess(position: Int) {
        mSmartRefreshLayout.autoRefresh(150)
    }

    /**
     * Ends the refresh animation when loading fails, because onGetServiceList is not called in
     * that case.
     */
    override fun hideLoading() {
        mSmartRefreshLayout.finishRefresh(150)
    }

    override fun createPresenter(): ServiceManagePresenter = ServiceManagePresenter(this)

}
