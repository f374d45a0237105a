/*
 * Shows a paged list of product orders with pull-to-refresh and load-more. Each page request goes
 * to ProductOrderListPresenter, and results come back through the ProductOrderListView callbacks.
 * A refresh resets pageIndex to 1 and the first page replaces the list through appendOrderList.
 * Load-more advances pageIndex, and later pages are added through showOrderList. listPorduct is
 * the one list shared by the adapter and the click handler, so it is changed in place and then the
 * adapter is notified. Load-more turns off once a page comes back short or empty.
 */
package com.fenlalor.app.ui.activity.productorder

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.bean.ProductOrderVO
import kotlinx.android.synthetic.main.activity_product_order_list.*
import productorder.ProductOrderListView
import statusbar.StatusBarUtils
import app.rx.schedule.ListUtils

class ProductOrderListActivity : BaseActivity<ProductOrderListView, ProductOrderListPresenter>(), ProductOrderListView, OnRefreshLoadMoreListener {

    /**
     * One-based page number sent to the presenter, which treats 1 as a fresh load and any other
     * value as an extra page.
     */
    private var pageIndex = 1
    /**
     * Sent with each request and also used to judge whether another page can exist.
     */
    private val pageSize = 10

    private val footerview by lazy {
        LayoutInflater.from(this).inflate(R.layout.common_list_footer, null)
    }

    private val emptyView by lazy {
        LayoutInflater.from(this).inflate(R.layout.common_empty_layout, null)
    }

    /**
     * The adapter gets this list once, so it must be cleared and filled in place; a new list would
     * not reach the adapter.
     */
    private val listPorduct: ArrayList<ProductOrderVO> by lazy { arrayListOf<ProductOrderVO>() }
    private val adapterPorduct: NewProductOrderAdapter by lazy { NewProductOrderAdapter(listPorduct) }

    /**
     * Opens the detail screen that matches the order's source and passes the order id under
     * "ProductOrder". Source 2 and source 3 open different screens, and any other source does
     * nothing.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (listPorduct[position].source==2){
            startActivity(Intent(this, ProductOrderDetailsActivity::class.java).putExtra("ProductOrder",listPorduct[position].id))
        }else if (listPorduct[position].source==3){
            startActivity(Intent(this, MyProductOrderDetailsActivity::class.java).putExtra("ProductOrder",listPorduct[position].id))
        }


    }

    override fun showOrderList(list: List<ProductOrderVO>?) {
        mSmartRefreshLayout.finishLoadMore()
        if (ListUtils.isNotEmpty(list)) {
            listPorduct.addAll(list!!)
            adapterPorduct.notifyDataSetChanged()
            // A total that is not a multiple of pageSize means the last page was short. For
            // example, 10 + 7 = 17 and 17 % 10 = 7, so load-more turns off; 10 + 10 = 20 leaves it
            // on.
            if (listPorduct.size % pageSize > 0) {
                mSmartRefreshLayout.setEnableLoadMore(false)
                mSmartRefreshLayout.setNoMoreData(true)

            } else {
                mSmartRefreshLayout.setEnableLoadMore(true)
                mSmartRefreshLayout.setNoMoreData(false)

            }
        } else {
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        }

    }

    /**
     * Runs after a later page fails. Stepping pageIndex back makes the next load-more ask for the
     * same page again.
     */
    override fun showOrderEmpty() {
        pageIndex--
        mSmartRefreshLayout.finishLoadMore()
    }

    /**
     * Runs after the first page fails: it ends the refresh and shows the empty layout with
     * load-more off.
     */
    override fun hideLoadingMore() {
        mSmartRefreshLayout.finishRefresh()
        mRecyclerView.visibility = View.GONE
        emptLayout.visibility = View.VISIBLE
        mSmartRefreshLayout.setEnableLoadMore(false)
        mSmartRefreshLayout.setNoMoreData(true)
    }

    private fun onBackClick(view: View) {
        closeOpration()
    }

    override fun createPresenter(): ProductOrderListPresenter = ProductOrderListPresenter(this)

    override fun appendOrderList(list: List<ProductOrderVO>?) {
        mSmartRefreshLayout.finishRefresh()
        if (ListUtils.isNotEmpty(list)) {
            mRecyclerView.visibility = View.VISIBLE
            emptLayout.visibility = View.GONE
            listPorduct.clear()
            listPorduct.addAll(list!!)
            adapterPorduct.notifyDataSetChanged()
            // A first page smaller than pageSize, such as 4 items, means there is no second page
            // to load.
            if (listPorduct.size < pageSize) {
                mSmartRefreshLayout.setEnableLoadMore(false)
                mSmartRefreshLayout.setNoMoreData(true)

            } else {
                mSmartRefreshLayout.setEnableLoadMore(true)
                mSmartRefreshLayout.setNoMoreData(false)

            }
        } else {
            mRecyclerView.visibility = View.GONE
            emptLayout.visibility = View.VISIBLE
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        }

    }

    override fun setLayout(): Int = R.layout.activity_product_order_list

    override fun start() {
    }

    override fun initView() {
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        // emptyView is a single lazily inflated view, so the container is cleared before it is
        // added.
        emptLayout.removeAllViews()
        emptLayout.addView(emptyView)
        mRecyclerView.visibility = View.VISIBLE
        emptLayout.visibility = View.GONE
        emptyView.findViewById<TextView>(R.id.emptyTxt).text = "你还没有订单哦～"
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = adapterPorduct
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)
        mSmartRefreshLayout.setBackgroundColor(this@ProductOrderListActivity.resources.getColor(com.tencent.qcloud.tim.uikit.R.color.color_F8F9FC))


    }

    override fun initData() {
        titleTxt.text = "商品订单"
        // Starts a refresh after 150 ms, so the first load also goes through onRefresh.
        mSmartRefreshLayout.autoRefresh(150)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Advanced before the request; showOrderEmpty rolls it back if that page fails.
        pageIndex++
        presenter?.loadOrders(pageIndex, pageSize)

    }

    override fun initEvent() {
        backImg.setOnClickListener { onBackClick(it) }
        adapterPorduct.setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) }

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        presenter?.loadOrders(pageIndex, pageSize)
    }
}
