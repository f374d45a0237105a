/*
 * Shows paged tag search results for the keyword of the host SearchCommunityActivity, in a list
 * with pull-to-refresh and load-more. A refresh resets page to 1, and a load-more raises it,
 * before asking SearchTagPresenter for that page. The presenter answers with hideSearchTag for
 * page 1, which replaces list, or showSearchTag for later pages, which appends to it. On failure
 * it calls refreshSearchTags or clearSearchTags. The list, the page counter and the adapter are
 * shared by all these callbacks. New keywords arrive over the event bus and start another refresh.
 */
package com.fenlalor.community.ui.fragment.search.tag

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseFragment
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager
import com.fenlalor.community.ui.activity.search.SearchCommunityActivity
import com.fenlalor.community.ui.activity.tag.CommunityTagActivity
import com.fenlalor.community.ui.adapter.SearchTagAdapter
import io.swagger.client.CommunityTagVO
import io.swagger.client.SearchTagVo
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.layout_refresh_recycler_view.*
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import logging.Logger
import search.SearchTagView
import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

class SearchTagFragment : BaseFragment<SearchTagView, SearchTagPresenter>(), SearchTagView,
    OnRefreshLoadMoreListener {
    override fun createPresenter(): SearchTagPresenter {
        return SearchTagPresenter(this)
    }

    private var keyword: String? = null
    private val list by lazy { ArrayList<CommunityTagVO>() }
    private val adapter by lazy { SearchTagAdapter(list) }
    private var page = 1
    private val pageSize = 10
    override fun layoutId(): Int {
        return R.layout.layout_refresh_recycler_view
    }


    private fun updateLoadMoreState() {
        // A short page means the end was reached. With 25 tags, 25 % 10 = 5, so no-more-data turns
        // on and load-more is disabled. With 20 tags the remainder is 0 and load-more stays on.
        mSmartRefreshLayout.setNoMoreData(list.size % pageSize > 0)
        mSmartRefreshLayout.setEnableLoadMore(list.size % pageSize <= 0)
    }

    private fun updateEmptyView() {
        emptLayout.visibility = if (ListUtils.isEmpty(list)) View.VISIBLE else View.GONE
        mRecyclerView.visibility = if (ListUtils.isEmpty(list)) View.GONE else View.VISIBLE
    }

    override fun clearSearchTags() {
        mSmartRefreshLayout.finishLoadMore()
        // Called when a later page fails. Stepping page back makes the next load-more request the
        // same page again.
        page--
    }

    override fun refreshSearchTags() {
        mSmartRefreshLayout.finishRefresh()
        updateEmptyView()
    }

    override fun initView() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)
        mRecyclerView.adapter = adapter
        mRecyclerView.layoutManager = FullyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter.setOnItemClickListener { adapter, view, i ->
            val communityTagVO = list[i]
            activity?.let {
                it.startActivity(
                    Intent(it, CommunityTagActivity::class.java)
                        .putExtra("CommunityTag", communityTagVO)
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun lazyLoad() {
        // The cast requires the host to be SearchCommunityActivity. A blank keyword skips the
        // first automatic refresh.
        keyword = (activity as SearchCommunityActivity).keyword
        if (StringUtils.isNotBlank(keyword))
            mSmartRefreshLayout.autoRefresh(150)
        // Reload whenever a new keyword is published for this tab
        LiveEventBus.get<Any>("SearchTagFragment").observe(this, Observer {
            keyword = it as String?
            Logger.log("$keyword")
            mSmartRefreshLayout.autoRefresh(150)
        })
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        presenter?.loadTags(keyword!!, page, pageSize, 1)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        // page is reset before the null check. Without a keyword only the refresh indicator is
        // closed and nothing is requested.
        val key = keyword ?: run { refreshLayout.finishRefresh(); return }
        presenter?.loadTags(key, page, pageSize, 1)
    }

    override fun showSearchTag(info: SearchTagVo) {
        mSmartRefreshLayout.finishLoadMore()
        if (ListUtils.isNotEmpty(info.list)) {
            list.addAll(info.list)
            updateLoadMoreState()
        } else {
            // An empty later page marks the end even when the list size is a multiple of pageSize,
            // which the remainder check alone would miss.
            mSmartRefreshLayout.setNoMoreData(true)
            mSmartRefreshLayout.setEnableLoadMore(false)
        }
        adapter.notifyDataSetChanged()
    }

    override fun hideSearchTag(info: SearchTagVo) {
        mSmartRefreshLayout.finishRefresh()
        list.clear()
        // Every first-page result, empty or not, is posted under SearchTagVo before it is copied
        // into list.
        LiveEventBus
            .get<SearchTagVo>("SearchTagVo")
            .post(info)
        if (ListUtils.isNotEmpty(info.list)) {
            list.addAll(info.list)
        }
        adapter.notifyDataSetChanged()
        updateEmptyView()
        updateLoadMoreState()
    }
}
