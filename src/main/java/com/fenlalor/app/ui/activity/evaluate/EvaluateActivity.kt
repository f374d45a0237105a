/*
 * Shows a paged list of evaluations for one partner, with pull-to-refresh and load-more. A refresh
 * resets page to 1 and a load-more adds one to it, and each then asks EvaluatePresenter for that
 * page. EvaluateCallback answers through showFirstPage, showNextPage or the two failure methods.
 * The adapter is built over list, which changes only in the two show methods; each then notifies
 * the adapter and sets whether more pages may load.
 */
package com.fenlalor.app.ui.activity.evaluate

import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.net.MMKVUtlis

import io.swagger.client.PartnerEvaluateVO

import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.activity_evaluate.*

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.rx.schedule.ListUtils

import v7.EvaluateView

import statusbar.StatusBarUtils

/**
 * 评价列表
 */
class EvaluateActivity : BaseActivity<EvaluateView, EvaluatePresenter>(),EvaluateView, OnRefreshLoadMoreListener {
    private val list by lazy { ArrayList<PartnerEvaluateVO>()  }

    private var partnerId = 0
    private var page = 1
    private val pageSize = 10

    private val adapter by lazy { EvaluateAdapter(list) }

    override fun setLayout() = R.layout.activity_evaluate
    override fun createPresenter(): EvaluatePresenter {
        return EvaluatePresenter(this)
    }

    override fun start() {
    }

    override fun initData() {
        partnerId = intent.getIntExtra("partnerId",0)

        // An absent extra reads as 0, so the id stored under APP_USERID is used in its place.
        if (partnerId == 0) {
            partnerId = MMKVUtlis.getInstance().getInt("APP_USERID")
        }

        // Starts the first request, because the refresh this triggers lands in onRefresh with page
        // 1.
        mSmartRefreshLayout.autoRefresh(150)
    }

    override fun initEvent() {
        backImg.setOnClickListener {
            closeOpration()
        }
    }

    override fun initView() {
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)

        mRecyclerView.adapter = adapter
    }

    override fun showFirstPage(result: List<PartnerEvaluateVO>?) {
        mSmartRefreshLayout.finishRefresh(150)

        list.clear()

        if (ListUtils.isNotEmpty(result)) {
            list.addAll(result!!)
            adapter.notifyDataSetChanged()
        }

        adapter.notifyDataSetChanged()

        // A short first page means nothing follows, e.g. 7 results against pageSize 10 turns
        // load-more off.
        if (list.size < pageSize) {
            mSmartRefreshLayout.setNoMoreData(true);
            mSmartRefreshLayout.setEnableLoadMore(false);
        } else {
            mSmartRefreshLayout.setNoMoreData(false);
            mSmartRefreshLayout.setEnableLoadMore(true);
        }
    }

    override fun showNextPage(result: List<PartnerEvaluateVO>?) {
        mSmartRefreshLayout.finishLoadMore(150)

        if (ListUtils.isNotEmpty(result)) {
            list.addAll(result!!)
            adapter.notifyDataSetChanged()
        }

        adapter.notifyDataSetChanged()

        // More pages are expected only while the running total stays a multiple of pageSize, e.g.
        // 10 + 10 = 20 keeps load-more on, while 10 + 4 = 14 turns it off.
        if (!ListUtils.isNotEmpty(result) || list.size%pageSize != 0) {
            mSmartRefreshLayout.setNoMoreData(true);
            mSmartRefreshLayout.setEnableLoadMore(false);
        } else {
            mSmartRefreshLayout.setNoMoreData(false);
            mSmartRefreshLayout.setEnableLoadMore(true);
        }
    }

    override fun onLoadMoreFailed() {
        // Steps back the page that onLoadMore advanced, so the next load-more asks for the same
        // page again, e.g. page 3 fails, page returns to 2, and the retry requests 3.
        page--
        mSmartRefreshLayout.finishLoadMore(150)
    }

    override fun onRefreshFailed() {
        mSmartRefreshLayout.finishRefresh(100)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1

        presenter?.loadEvaluates(partnerId, page, pageSize)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++

        presenter?.loadEvaluates(partnerId, page, pageSize)

        mSmartRefreshLayout.finishLoadMore(1500)
    }

    override fun onBackPressed() {
        closeOpration()
    }
}
