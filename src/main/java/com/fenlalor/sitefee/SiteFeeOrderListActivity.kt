/*
 * Shows a paged list of site fee orders in a pull-to-refresh list and opens a detail screen when
 * an order is tapped. A refresh resets pageNo to 1 and asks the presenter for the first page. A
 * load-more raises pageNo first and then asks for that page. The presenter replies through
 * onFristSuc/onFristFail for the first page and onMoreSuc/onMoreFail for later pages. The shared
 * list backs the adapter: a first-page result clears it, and later pages are appended. Load-more
 * is enabled only after a result that filled a whole page.
 */
package com.fenlalor.sitefee

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.bean.FieldFeeConfirmVO
import com.fenlalor.sitefee.p.SiteFeeOrderListPresenter
import com.fenlalor.sitefee.v.SiteFeeOrderListView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.activity_site_fee_order_list.*
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import statusbar.StatusBarUtils
import app.rx.schedule.ListUtils

class SiteFeeOrderListActivity : BaseActivity<SiteFeeOrderListView, SiteFeeOrderListPresenter>(), SiteFeeOrderListView
,OnRefreshLoadMoreListener{

    // Shared by reference with orderAdapter, so it is changed in place and the adapter is then
    // notified rather than replaced.
    val list by lazy {
        ArrayList<FieldFeeConfirmVO>()
    }

    val orderAdapter by lazy {
        SiteFeeOrderAdapter(list)
    }
    // A 1-based page index. onLoadMore raises it before the request, and onMoreFail lowers it
    // again so the next load-more asks for the same page.
    var pageNo = 1
    val pageSize = 10
    override fun setLayout(): Int {
        return R.layout.activity_site_fee_order_list
    }

    override fun initData() {
        // Starts the refresh animation after 150 ms, which calls onRefresh, so the first page
        // loads through the same path as a pull-to-refresh.
        mSmartRefreshLayout.autoRefresh(150)
    }

    override fun initEvent() {
        imageViewBack1.setOnClickListener {
            closeOpration()
        }
        // position indexes list directly because the adapter shows this same list; the tapped
        // order's orderNO is passed as the "orderId" extra.
        orderAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity(Intent(this,SiteFeeOrderDetailsActivity::class.java).putExtra("orderId",list.get(position).orderNO))
        }
    }

    override fun start() {

    }

    override fun initView() {
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)
        // Load-more stays off until a first page comes back full.
        mSmartRefreshLayout.setEnableLoadMore(false)
        mRecyclerView.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        mRecyclerView.adapter = orderAdapter
    }

    override fun onFristFail() {
        mSmartRefreshLayout.finishRefresh()
        mSmartRefreshLayout.setNoMoreData(true)
        mSmartRefreshLayout.setEnableLoadMore(false)
    }

    override fun onFristSuc(orderList: List<FieldFeeConfirmVO>?) {
        mSmartRefreshLayout.finishRefresh()
        list.clear()
        if (ListUtils.isNotEmpty(orderList)){
            list.addAll(orderList!!)
        }
        orderAdapter.notifyDataSetChanged()
        // With pageSize 10, a reply of 7 items marks no more data, while exactly 10 enables
        // load-more even if nothing follows. In that case the next page comes back empty and turns
        // load-more off.
        if (list.size < pageSize){
            mSmartRefreshLayout.setNoMoreData(true)
            mSmartRefreshLayout.setEnableLoadMore(false)
        }else{
            mSmartRefreshLayout.setNoMoreData(false)
            mSmartRefreshLayout.setEnableLoadMore(true)
        }

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageNo++
        presenter?.getFieldFeeOrderList(pageNo,pageSize)
    }

    override fun onMoreFail() {
        mSmartRefreshLayout.finishLoadMore()
        mSmartRefreshLayout.setNoMoreData(true)
        mSmartRefreshLayout.setEnableLoadMore(false)
        pageNo--
    }

    override fun onMoreSuc(orderList: List<FieldFeeConfirmVO>?) {
        mSmartRefreshLayout.finishLoadMore()
        if (ListUtils.isNotEmpty(orderList)){
            list.addAll(orderList!!)
            // Only this page's size is compared with pageSize, not the running total in list.
            if (orderList.size < pageSize){
                mSmartRefreshLayout.setNoMoreData(true)
                mSmartRefreshLayout.setEnableLoadMore(false)
            }else{
                mSmartRefreshLayout.setNoMoreData(false)
                mSmartRefreshLayout.setEnableLoadMore(true)
            }
        }else{
            mSmartRefreshLayout.setNoMoreData(true)
            mSmartRefreshLayout.setEnableLoadMore(false)
        }
        orderAdapter.notifyDataSetChanged()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNo = 1
        presenter?.getFieldFeeOrderList(pageNo,pageSize)
    }

    override fun createPresenter(): SiteFeeOrderListPresenter {
        return SiteFeeOrderListPresenter(this)
    }
}
