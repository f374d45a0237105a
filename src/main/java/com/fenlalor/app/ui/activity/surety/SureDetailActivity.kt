/*
 * Shows a paged history of earnest-money entries under a total amount passed in through the
 * intent. A refresh sets page to 1 and asks SureDetailPresenter for that page. The presenter
 * answers page 1 through appendEnsurePrices, which replaces the shared list, and later pages
 * through showEnsurePrices, which adds to it. Both handlers then use the list size to decide
 * whether load-more stays enabled, and a failed later page steps page back.
 */
package com.fenlalor.app.ui.activity.surety

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager

import app.surety.EnsurePriceView

import io.swagger.client.EnsurePriceVO

import kotlinx.android.synthetic.main.activity_sure_detail.*

import statusbar.StatusBarUtils

class SureDetailActivity : BaseActivity<EnsurePriceView, SureDetailPresenter>(),
    EnsurePriceView, OnRefreshLoadMoreListener {

    /**
     * String extra set by SuretyActivity under the same key, read on first use in initData.
     */
    private val bigDecimal by lazy {
        intent.getStringExtra("bigDecimal")
    }
    /**
     * Lazy, so list is already initialised when first used; the adapter wraps that same list, so
     * edits to list followed by notifyDataSetChanged are what the rows show.
     */
    private val adapter by lazy { SureDetailAdapter(list) }
    private val list = arrayListOf<EnsurePriceVO>()
    /**
     * Last requested page: onLoadMore advances it before the request and onEnsurePriceEmpty steps
     * it back.
     */
    private var page = 1
    private val pageSize = 10
    override fun setLayout(): Int {
        return R.layout.activity_sure_detail
    }

    override fun initData() {
        // Fires onRefresh after 150 ms, which makes the first page request.
        mSmartRefreshLayout.autoRefresh(150)
        cutPrice.text = (if (StringUtils.isEmpty(bigDecimal)) {
            "0"
        } else {
            bigDecimal
        }).toString()
    }

    override fun initEvent() {
        backImg.setOnClickListener {
            onBackClick()
        }
    }

    override fun initView() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)
        historyLayout.visibility = View.GONE
        // Load-more stays off until a full first page arrives.
        mSmartRefreshLayout.setEnableLoadMore(false)
        mSmartRefreshLayout.setNoMoreData(true)
        val topViewLayout = topView.layoutParams
        topViewLayout.height = StatusBarUtils.getStatusBarHeight(this)
        mRecyclerView.layoutManager = FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mRecyclerView.adapter = adapter
    }

    override fun createPresenter() = SureDetailPresenter(this)

    override fun start() {

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        getPresenter()?.loadPage(page, pageSize)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        getPresenter()?.loadPage(page, pageSize)
    }

    override fun appendEnsurePrices(data: List<EnsurePriceVO>?) {
        mSmartRefreshLayout.finishRefresh()
        // Page-1 results replace what is shown, so a refresh never duplicates rows.
        list.clear()
        if (ListUtils.isEmpty(data)) {
            historyLayout.visibility = View.GONE
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        } else {
            historyLayout.visibility = View.VISIBLE
            list.addAll(data!!)
        }
        adapter.notifyDataSetChanged()
        // With pageSize 10, a first page of 10 rows gives 10 % 10 = 0 and enables load-more, while
        // 7 rows gives 7 and disables it.
        if (list.isEmpty() || list.size % pageSize > 0) {// an empty or partial page means there is nothing more to load
            mSmartRefreshLayout.setEnableLoadMore(false);
            mSmartRefreshLayout.setNoMoreData(true);
        } else {
            mSmartRefreshLayout.setEnableLoadMore(true);
            mSmartRefreshLayout.setNoMoreData(false);
        }
    }

    override fun showEnsurePrices(data: List<EnsurePriceVO>?) {
        mSmartRefreshLayout.finishLoadMore()
        if (ListUtils.isNotEmpty(data)) {
            list.addAll(data!!)
        }
        adapter.notifyDataSetChanged()
        // list.size here counts all pages so far: 10 plus 10 gives 20 % 10 = 0 and keeps load-more
        // on, while 10 plus 3 gives 13 and turns it off.
        if (ListUtils.isEmpty(data) || list.size % pageSize > 0) {// an empty or partial page means there is nothing more to load
            mSmartRefreshLayout.setEnableLoadMore(false);
            mSmartRefreshLayout.setNoMoreData(true);
        } else {
            mSmartRefreshLayout.setEnableLoadMore(true);
            mSmartRefreshLayout.setNoMoreData(false);
        }
    }

    /**
     * Reached for a failed later page, so the next load-more asks for the same page number again.
     */
    override fun onEnsurePriceEmpty() {
        mSmartRefreshLayout.finishLoadMore()
        page--
    }

    /**
     * A failed first page hides the history section and stops paging, but keeps the rows from the
     * last successful load.
     */
    override fun onEnsurePriceListFail() {
        mSmartRefreshLayout.finishRefresh()
        historyLayout.visibility = View.GONE
        mSmartRefreshLayout.setEnableLoadMore(false)
        mSmartRefreshLayout.setNoMoreData(true)
    }

    private fun onBackClick() {
        closeOpration()
    }
}
