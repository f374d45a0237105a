/*
 * Shows service times per date in a pull-to-refresh list. A refresh calls the presenter's
 * fetchServiceTimes, and the presenter answers through showPartners or onPartnersFail. Both stop
 * the refresh animation and switch between the recycler and an empty placeholder. start() fires an
 * automatic refresh, then reloads again whenever "setTimeSuccess" is posted on LiveEventBus. The
 * edit button opens EditServiceTimeActivity. Load-more is turned off.
 */
package com.fenlalor.app.ui.activity.servicetime

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import app.partner.select.PartnerSelectView
import app.rx.schedule.ListUtils

import com.jeremyliao.liveeventbus.LiveEventBus
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.ui.activity.editservicetime.EditServiceTimeActivity

import logging.Logger

import io.swagger.client.PartnerManageVO

import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.activity_service_time_list.*

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import statusbar.StatusBarUtils

class ServiceTimeListActivity : BaseActivity<PartnerSelectView, ServiceTimeListPresenter>(), PartnerSelectView,
    OnRefreshLoadMoreListener {
    /**
     * The adapter is built on this same list instance. Clearing and refilling it in showPartners
     * changes what the adapter shows, which is why notifyDataSetChanged is needed afterwards.
     */
    private val list: ArrayList<PartnerManageVO> by lazy { arrayListOf() }
    private val adapter: ServiceTimeListAdapter by lazy { ServiceTimeListAdapter(list) }

    override fun setLayout(): Int = R.layout.activity_service_time_list

    override fun createPresenter(): ServiceTimeListPresenter = ServiceTimeListPresenter(this)

    /**
     * Keeps only entries whose fields and times are both non-empty. For example, three entries
     * where one has no times give two rows. A null or empty list1 leaves the list empty and shows
     * the placeholder.
     */
    override fun showPartners(list1: List<PartnerManageVO>?) {
        mSmartRefreshLayout.finishRefresh(150)
        list.clear()
        // This runs right after clear(), so it always logs 0.
        Logger.log("list1.size = ${list.size}")
        if (ListUtils.isNotEmpty(list1)) {
            Logger.log("data.size = ${list1!!.size}")
            for (bean in list1) {
                if (ListUtils.isNotEmpty(bean.fields) && ListUtils.isNotEmpty(bean.times)) {
                    list.add(bean)
                }
            }
        }
        // When nothing survives the filter, the recycler is hidden rather than notified.
        if (ListUtils.isNotEmpty(list)) {
            adapter.notifyDataSetChanged()
            emptLayout.visibility = View.GONE
            mRecyclerView.visibility = View.VISIBLE
        } else {
            emptLayout.visibility = View.VISIBLE
            mRecyclerView.visibility = View.GONE
        }
        Logger.log("list.size = ${list.size}")
        Logger.log("adapter.itemCount = ${adapter.itemCount}")
    }

    /**
     * Shows the placeholder on error. The previous rows stay in the list, but the recycler is
     * hidden.
     */
    override fun onPartnersFail() {
        mSmartRefreshLayout.finishRefresh(150)
        emptLayout.visibility = View.VISIBLE
        mRecyclerView.visibility = View.GONE
    }

    override fun initEvent() {
        editLayout.setOnClickListener {
            startActivity(Intent(this, EditServiceTimeActivity::class.java))
        }
        backImg.setOnClickListener {
            closeOpration()
        }
    }

    override fun initData() {

    }

    override fun initView() {
        val params = topView.layoutParams
        // Makes the top spacer exactly as tall as the status bar, so the header sits below it.
        params.height = StatusBarUtils.getStatusBarHeight(this)

        // Clears the container first so the placeholder view is added only once.
        emptLayout.removeAllViews()
        emptLayout.addView(layoutInflater.inflate(R.layout.item_layout_no_data, emptLayout, false))
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)
        mSmartRefreshLayout.setEnableLoadMore(false)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = adapter
    }

    override fun start() {
        // autoRefresh triggers onRefresh, which starts the first fetch.
        mSmartRefreshLayout.autoRefresh(150)
        // The observer is bound to this activity's lifecycle. Any string posted on the key
        // triggers a fresh load.
        LiveEventBus.get<String>("setTimeSuccess").observe(this) {
            mSmartRefreshLayout.autoRefresh()
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Only closes the footer, since load-more is disabled in initView.
        mSmartRefreshLayout.finishLoadMore(150)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The result comes back through showPartners or onPartnersFail.
        presenter?.fetchServiceTimes()
    }
}
