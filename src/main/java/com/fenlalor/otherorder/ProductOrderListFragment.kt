/*
 * Shows a paged list of product orders with pull-to-refresh, load-more and an empty state, and
 * opens one of two details screens on tap. Refresh and load-more set pageNum and call
 * presenter.loadOrders. The presenter replies through the view callbacks: appendOrderList clears
 * and replaces productList and finishes the refresh, so it acts on the first page despite its
 * name. showOrderList appends a load-more page, while hideLoadingMore and showOrderEmpty handle
 * the empty and rolled-back cases. The automatic first load starts from onResume, not lazyLoad,
 * and only while productList is empty.
 */
package com.fenlalor.otherorder

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.fenlalor.app.R
import com.fenlalor.app.base.BaseFragment
import com.fenlalor.app.ui.activity.productorder.MyProductOrderDetailsActivity
import com.fenlalor.app.ui.activity.productorder.NewProductOrderAdapter
import com.fenlalor.app.ui.activity.productorder.ProductOrderDetailsActivity
import com.fenlalor.app.ui.activity.productorder.ProductOrderListPresenter
import com.fenlalor.bean.ProductOrderVO

import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.fragment_list.*

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import productorder.ProductOrderListView

import app.rx.schedule.ListUtils

class ProductOrderListFragment :
    BaseFragment<ProductOrderListView, ProductOrderListPresenter>(), ProductOrderListView,
    OnRefreshLoadMoreListener {
    companion object {
        fun newInstance(): ProductOrderListFragment {
            return ProductOrderListFragment()
        }
    }

    /**
     * Page last requested; showOrderEmpty steps it back after a load-more that returned nothing
     * usable.
     */
    private var pageNum = 1
    private val pageSize = 10
    private val emptyView by lazy {
        LayoutInflater.from(requireContext()).inflate(R.layout.fragment_empty, null)
    }
    private val productList by lazy { arrayListOf<ProductOrderVO>() }
    /**
     * Backed by productList, which click positions also index, so every change to the list is
     * followed by notifyDataSetChanged.
     */
    private val adapter by lazy {
        NewProductOrderAdapter(productList)
    }

    override fun createPresenter(): ProductOrderListPresenter {
        return ProductOrderListPresenter(this)
    }

    /**
     * Undoes the increment from onLoadMore so the next load-more asks for the same page again.
     */
    override fun showOrderEmpty() {
        pageNum--
        mSmartRefreshLayout.finishLoadMore()
    }

    override fun initView() {
        emptLayout.removeAllViews()
        emptLayout.addView(emptyView)
        mRecyclerView.visibility=View.VISIBLE
        emptLayout.visibility=View.GONE
        emptyView.findViewById<TextView>(R.id.tv_content).text="你还没有订单哦～"
        mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        mRecyclerView.adapter = adapter
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)
        mSmartRefreshLayout.setBackgroundColor(resources.getColor(com.tencent.qcloud.tim.uikit.R.color.color_F8F9FC))
        // Items whose source is neither 2 nor 3 open nothing; both screens receive the order id
        // under the same extra key.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = productList[position]
            activity?.let {
                // the order source decides which details screen opens
                if (item.source == 2) {
                    it.startActivity(
                            Intent(
                                    it,
                                    ProductOrderDetailsActivity::class.java
                            ).putExtra("ProductOrder", productList[position].id)
                    )
                } else if (item.source == 3) {
                    it.startActivity(
                            Intent(
                                    it,
                                    MyProductOrderDetailsActivity::class.java
                            ).putExtra("ProductOrder", productList[position].id)
                    )
                }
            }
        }
    }

    /**
     * Ends the refresh and switches to the empty state with paging turned off; productList is left
     * as it is, so old rows stay in the adapter while hidden.
     */
    override fun hideLoadingMore() {
        mSmartRefreshLayout.finishRefresh()
        mRecyclerView.visibility = View.GONE
        emptLayout.visibility = View.VISIBLE
        mSmartRefreshLayout.setEnableLoadMore(false)
        mSmartRefreshLayout.setNoMoreData(true)
    }

    /**
     * Left empty because the automatic first load is started from onResume.
     */
    override fun lazyLoad() {}

    /** The pager resumes this page once it is placed; a refresh started before that is dropped when the pager moves the page's view. */
    override fun onResume() {
        super.onResume()
        // load automatically only while nothing is shown yet
        if (ListUtils.isEmpty(productList)) {
            // Starts the refresh after a 150 ms delay; it reaches onRefresh through the listener
            // set in initView.
            mSmartRefreshLayout.autoRefresh(150)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageNum++
        presenter?.loadOrders(pageNum, pageSize)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum = 1
        presenter?.loadOrders(pageNum, pageSize)
    }

    override fun appendOrderList(list: List<ProductOrderVO>?) {
        mSmartRefreshLayout.finishRefresh()
        if (ListUtils.isNotEmpty(list)) {
            mRecyclerView.visibility=View.VISIBLE
            emptLayout.visibility=View.GONE
            // The list is cleared only when the new page has items; an empty reply keeps the old
            // rows but hides them.
            productList.clear()
            productList.addAll(list!!)
            adapter.notifyDataSetChanged()
            // a page shorter than the page size means there is nothing more to load
            if (productList.size < pageSize) {
                mSmartRefreshLayout.setEnableLoadMore(false)
                mSmartRefreshLayout.setNoMoreData(true)
            } else {
                mSmartRefreshLayout.setEnableLoadMore(true)
                mSmartRefreshLayout.setNoMoreData(false)
            }
        } else {
            mRecyclerView.visibility=View.GONE
            emptLayout.visibility=View.VISIBLE
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        }
    }

    override fun showOrderList(list: List<ProductOrderVO>?) {
        mSmartRefreshLayout.finishLoadMore()
        if (ListUtils.isNotEmpty(list)) {
            productList.addAll(list!!)
            adapter.notifyDataSetChanged()
            // Example: 10 + 10 items gives 20, and 20 % 10 = 0 keeps load-more on; 10 + 3 gives
            // 13, and 13 % 10 = 3 stops it. This relies on every earlier page holding exactly
            // pageSize items.
            if (productList.size % pageSize > 0) {
                mSmartRefreshLayout.setEnableLoadMore(false)
                mSmartRefreshLayout.setNoMoreData(true)
            } else {
                mSmartRefreshLayout.setEnableLoadMore(true)
                mSmartRefreshLayout.setNoMoreData(false)
            }
        } else {
            // An empty load-more page means the end of the data, so paging is switched off.
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_list
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
