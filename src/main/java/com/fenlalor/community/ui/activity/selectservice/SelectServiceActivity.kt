/*
 * Lists the partner services the current user can add and hands the one the user picks back to its
 * caller. On start the refresh layout refreshes itself, which calls onRefresh, which asks
 * SelectServicePresenter for the list by the user id stored in MMKV. The presenter answers through
 * showServiceList or showEmptyState, and both end the refresh animation. The backing list is
 * shared with the adapter, and updateEmptyState switches between the placeholder and the
 * RecyclerView based on whether that list is empty.
 */
package com.fenlalor.community.ui.activity.selectservice

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.rx.schedule.ListUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager
import com.fenlalor.community.ui.adapter.SelectServiceAdapter
import com.fenlalor.net.MMKVUtlis
import io.swagger.client.PartnerServiceVO
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.activity_select_service.*
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import la.SelectServiceView

class SelectServiceActivity : BaseActivity<SelectServiceView, SelectServicePresenter>(), SelectServiceView, OnRefreshLoadMoreListener {

    /**
     * The adapter is built on this same instance, so contents are changed in place and then
     * notifyDataSetChanged is called.
     */
    val list: ArrayList<PartnerServiceVO> by lazy { ArrayList<PartnerServiceVO>() }
    val _adapter: SelectServiceAdapter by lazy { SelectServiceAdapter(list) }

    override fun setLayout(): Int {
        return R.layout.activity_select_service
    }

    override fun initEvent() {
        _adapter.setOnItemChildClickListener { adapter, view, position ->
            onServiceItemChildClick(adapter, view, position)
        }
    }

    override fun initData() {
        titleText.text = "添加服务"
    }

    override fun showEmptyState() {
        // The list is not cleared here, so after a failed refresh any earlier items stay on screen
        // and the placeholder only shows if the list was already empty.
        mSmartRefreshLayout.finishRefresh()
        updateEmptyState()
    }

    override fun start() {
        // After a 150 ms delay this fires onRefresh through the listener registered in initView.
        mSmartRefreshLayout.autoRefresh(150)
    }

    override fun initView() {
        actionSend.visibility = View.GONE
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)
        // Only pull-to-refresh is active, so the empty onLoadMore has no paging to do.
        mSmartRefreshLayout.setEnableLoadMore(false)
        emptLayout.visibility = View.VISIBLE
        mRecyclerView.visibility = View.GONE
        mRecyclerView.layoutManager = FullyLinearLayoutManager(this@SelectServiceActivity, LinearLayoutManager.VERTICAL, false)
        mRecyclerView.adapter = _adapter
        updateEmptyState()
    }

    override fun showServiceList(info: List<PartnerServiceVO>) {
        mSmartRefreshLayout.finishRefresh()
        // Clearing first means an empty result also drops the old rows, so the placeholder
        // appears.
        list.clear()
        if (ListUtils.isNotEmpty(info)) {
            list.addAll(info)
            updateEmptyState()
        } else {
            // 占位图展位
            updateEmptyState()
        }
        _adapter.notifyDataSetChanged()
    }

    override fun onBackPressed() {
        // Back only closes the screen and posts nothing on the event bus.
        closeOprationbottom()
    }

    fun updateEmptyState() {
        emptLayout.visibility = if (ListUtils.isEmpty(list)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        mRecyclerView.visibility = if (ListUtils.isEmpty(list)) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }


    private fun onServiceItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.delete -> {
                // Position indexes the shared list directly, e.g. tapping delete on the third row
                // posts list[2] under the "selectService" key before closing.
                LiveEventBus.get<PartnerServiceVO>("selectService").post(list[position])
                closeOprationbottom()
            }

        }
    }

    /**
     * 服务列表
     */


    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter?.getPartnerServiceSelect(MMKVUtlis.getInstance().getInt("APP_USERID"))
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {

    }

    override fun createPresenter(): SelectServicePresenter {
        return SelectServicePresenter(this)
    }
}
