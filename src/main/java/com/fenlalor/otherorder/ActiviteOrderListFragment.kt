/*
 * Shows a paged list of activity orders in a RecyclerView inside a pull-to-refresh layout, with an
 * empty-state view for when nothing can be shown. Pulling to refresh resets pageNum to 1, and
 * loading more increments it; both ask the presenter for that page. The presenter answers through
 * the view callbacks: the First callbacks replace the list, and the More callbacks append to it
 * and decide whether paging stays enabled. The shared list feeds both the adapter and the click
 * handler, so its positions must match the rows on screen.
 */
package com.fenlalor.otherorder

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.fenlalor.app.R
import com.fenlalor.app.base.BaseFragment
import com.fenlalor.order.activite.ActiviteOrderActivity
import com.fenlalor.otherorder.adapter.ActiviteOrderAdapter
import com.fenlalor.otherorder.p.ActiviteOrderListPresenter
import com.fenlalor.otherorder.v.ActiviteOrderListView

import io.swagger.client.OrderListV3VO

import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.fragment_list.*

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.rx.schedule.ListUtils

class ActiviteOrderListFragment : BaseFragment<ActiviteOrderListView,
        ActiviteOrderListPresenter>(), ActiviteOrderListView, OnRefreshLoadMoreListener {

    /**
     * Given to the adapter and indexed by click position, so it must be changed only alongside a
     * notify call.
     */
    private val list by lazy { arrayListOf<OrderListV3VO>() }
    private val adapter by lazy { ActiviteOrderAdapter(list) }

    /**
     * Page last requested: reset by refresh, advanced by load-more, and stepped back when
     * load-more fails so a retry asks for the same page.
     */
    private var pageNum = 1
    private val pageSize = 10

    /**
     * Inflated without a parent so initView can attach it to emptLayout.
     */
    private val emptyView by lazy { LayoutInflater.from(requireContext()).inflate(R.layout.fragment_empty,null) }

    companion object {
        fun newInstance(): ActiviteOrderListFragment {
            return ActiviteOrderListFragment()
        }
    }

    override fun createPresenter(): ActiviteOrderListPresenter {
        return ActiviteOrderListPresenter(this)
    }

    override fun initView() {
        // Clears the layout first so only this empty view is shown in it.
        emptLayout.removeAllViews()
        emptLayout.addView(emptyView)
        mRecyclerView.visibility=View.VISIBLE
        emptLayout.visibility=View.GONE
        emptyView.findViewById<TextView>(R.id.tv_content).text="你还没有订单哦～"
        mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        mRecyclerView.adapter = adapter
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)
        mSmartRefreshLayout.setBackgroundColor(resources.getColor(com.tencent.qcloud.tim.uikit.R.color.color_F8F9FC))
        // Opens the details screen for the tapped order; nothing happens while the fragment is
        // detached from an activity.
        adapter.setOnItemClickListener { _, _, position ->
            activity?.let {
                it.startActivity(
                    Intent(
                        it,
                        ActiviteOrderActivity::class.java
                    ).putExtra("orderId", list[position].orderId)
                )
            }
        }
    }

    override fun lazyLoad() {
        // load automatically only while nothing is shown yet
        if (ListUtils.isEmpty(list)) {
            mSmartRefreshLayout.autoRefresh(150)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum = 1
        presenter?.getOrderUserList("0", "12", pageNum, pageSize)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Advanced before the request; onOrderListMoreFail undoes this if the request fails.
        pageNum++
        presenter?.getOrderUserList("0", "12", pageNum, pageSize)
    }

    override fun onOrderListFirstSuc(orders: List<OrderListV3VO>?) {
        // The reply can arrive after the view is gone, when the synthetic view lookup yields null.
        if (mSmartRefreshLayout == null)return
        mSmartRefreshLayout.finishRefresh(150)
        // A refresh replaces everything; on an empty result the list stays empty and the empty
        // view is shown instead.
        list.clear()
        if (ListUtils.isNotEmpty(orders)) {
            list.addAll(orders!!)
            emptLayout.visibility=View.GONE
            mRecyclerView.visibility=View.VISIBLE
            adapter.notifyDataSetChanged()
        } else {
            emptLayout.visibility=View.VISIBLE
            mRecyclerView.visibility=View.GONE
        }
        // a page shorter than the page size means there is nothing more to load
        if (list.size < pageSize) {
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        } else {
            mSmartRefreshLayout.setEnableLoadMore(true)
            mSmartRefreshLayout.setNoMoreData(false)
        }
    }

    override fun onOrderListMoreSuc(orders: List<OrderListV3VO>?) {
        if (mSmartRefreshLayout == null)return
        mSmartRefreshLayout.finishLoadMore(150)
        if (ListUtils.isNotEmpty(orders)) {
            list.addAll(orders!!)
            adapter.notifyDataSetChanged()
            // Example: a full second page gives 20 items, and 20 % 10 = 0 keeps paging on; a
            // 4-item page gives 24, and 24 % 10 = 4 ends it. This assumes every earlier page was
            // full.
            if (list.size % pageSize > 0) {
                mSmartRefreshLayout.setEnableLoadMore(false)
                mSmartRefreshLayout.setNoMoreData(true)
            } else {
                mSmartRefreshLayout.setEnableLoadMore(true)
                mSmartRefreshLayout.setNoMoreData(false)
            }
        } else {
            // An empty page ends paging.
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        }
    }

    override fun onOrderListFirstFail() {
        if (mSmartRefreshLayout == null)return
        mSmartRefreshLayout.finishRefresh(150)
        // The list is not cleared here, so earlier rows stay in the adapter while hidden.
        emptLayout.visibility=View.VISIBLE
        mRecyclerView.visibility=View.GONE
    }

    override fun onOrderListMoreFail() {
        // Rolled back before the null check, so the page number stays right even when the view is
        // gone.
        pageNum--
        if (mSmartRefreshLayout == null)return
        mSmartRefreshLayout.finishLoadMore(150)
    }

    override fun layoutId(): Int {
        return R.layout.fragment_list
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
