/*
 * Shows a pageable, searchable list of community tags; tapping one posts it on the "select_topic"
 * event bus channel and then calls closeOprationbottom. Pull-to-refresh and load-more call the
 * presenter's loadTopics with currentPage and searchKeyword. The presenter answers through
 * showCommunityTags, showMoreCommunityTags, showCommunityEmpty or hideCommunityLoading. Those
 * callbacks share list with the adapter, so each change to list is followed by
 * notifyDataSetChanged.
 */
package com.fenlalor.community.ui.activity.topic

import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import com.jeremyliao.liveeventbus.LiveEventBus
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager
import com.fenlalor.community.ui.adapter.TopicListAdapter
import community3.CommunityTagView
import textchanges.textChanges
import io.swagger.client.CommunityTagVO
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.activity_topic_list.*
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

class TopicListActivity : BaseActivity<CommunityTagView, TopicListPresenter>(),
    CommunityTagView, OnRefreshLoadMoreListener {
    /**
     * Page last requested: onRefresh resets it to 1, onLoadMore raises it before the request, and
     * hideCommunityLoading lowers it again after a failed load-more.
     */
    var currentPage = 1
    val pageSize = 10
    /**
     * Same list instance the adapter renders, so any change to it must be followed by
     * notifyDataSetChanged.
     */
    private val list by lazy { ArrayList<CommunityTagVO>() }
    private val adapter by lazy { TopicListAdapter(list) }
    /**
     * Set only when the keyboard search action fires, so clearing the field with seachClear keeps
     * filtering by the old keyword until the next search.
     */
    private var searchKeyword: String? = null

    override fun setLayout(): Int = R.layout.activity_topic_list


    override fun start() {
    }

    override fun showCommunityTags(info: List<CommunityTagVO>) {
        // A page-1 result replaces the whole list; an empty result leaves it cleared and shows the
        // empty layout.
        mSmartRefreshLayout.finishRefresh()
        list.clear()
        if (ListUtils.isNotEmpty(info)) {
            list.addAll(info)
        } else {
            showCommunityEmpty()
        }
        adapter.notifyDataSetChanged()
        updateEmptyState()
        updateLoadMoreState()
    }


    /**
     * A later page is appended; an empty page ends paging by setting no-more-data and disabling
     * load-more, while currentPage keeps its raised value.
     */
    override fun showMoreCommunityTags(info: List<CommunityTagVO>) {
        mSmartRefreshLayout.finishLoadMore()
        if (ListUtils.isNotEmpty(info)) {
            list.addAll(info)
            updateEmptyState()
            updateLoadMoreState()
        } else {
            mSmartRefreshLayout.setNoMoreData(true)
            mSmartRefreshLayout.setEnableLoadMore(false)
        }
        adapter.notifyDataSetChanged()
    }


    override fun hideCommunityLoading() {
        mSmartRefreshLayout.finishLoadMore()
        // Undoes onLoadMore's increment so the next pull asks for the same page again.
        currentPage--
    }

    override fun showCommunityEmpty() {
        mSmartRefreshLayout.finishRefresh()
        updateEmptyState()
    }

    override fun initData() {
        // Triggers onRefresh after a 150 ms delay, which loads page 1.
        mSmartRefreshLayout.autoRefresh(150)
    }

    override fun initEvent() {

        adapter.setOnItemClickListener { _, _, position ->
            val vo = list[position]
            Log.e("发文章-1", vo.toString())
            // The tapped tag is posted before closeOprationbottom runs.
            LiveEventBus.get<Any>("select_topic").post(vo)
            closeOprationbottom()

        }
        actionBack.setOnClickListener {
            closeOprationbottom()
        }
        // The clear button is visible only while the field has text.
        textChanges(searchTopicEdit)
            .subscribe {
                if (StringUtils.isNotEmpty(searchTopicEdit.text.toString())) {
                    seachClear.visibility = View.VISIBLE
                } else {
                    seachClear.visibility = View.GONE
                }
            }
        seachClear.setOnClickListener {
            searchTopicEdit.setText("")
        }
        searchTopicEdit.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The keyword is stored first so the refresh reloads from page 1 with it.
                setSearchKeyword(searchTopicEdit.text.toString())
                mSmartRefreshLayout.autoRefresh(150)
                true
            } else {
                false
            }
        }
    }


    override fun initView() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)
        // The empty layout stays up until the first result arrives.
        emptLayout.visibility = View.VISIBLE
        mRecyclerView.visibility = View.GONE
        mRecyclerView.layoutManager =
            FullyLinearLayoutManager(this, FullyLinearLayoutManager.VERTICAL, false)
        mRecyclerView.adapter = adapter

    }

    override fun onBackPressed() {
        closeOprationbottom()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        currentPage++
        presenter?.loadTopics(
            currentPage, pageSize, null, searchKeyword
        )
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        currentPage = 1
        presenter?.loadTopics(
            currentPage, pageSize, null, searchKeyword
        )
    }

    override fun createPresenter(): TopicListPresenter = TopicListPresenter(this)

    fun setSearchKeyword(keyword: String?) {
        searchKeyword = keyword
    }
    private fun updateLoadMoreState() {
        // A partial last page is taken as the end: 23 items gives 23 % 10 = 3, so no-more-data is
        // set and load-more is off; 20 items gives 0, so load-more stays on. An empty list also
        // gives 0 and leaves load-more on.
        mSmartRefreshLayout.setNoMoreData(list.size % pageSize > 0)
        mSmartRefreshLayout.setEnableLoadMore(list.size % pageSize <= 0)
    }

    private fun updateEmptyState() {
        emptLayout.visibility = if (ListUtils.isEmpty(list)) View.VISIBLE else View.GONE
        mRecyclerView.visibility = if (ListUtils.isEmpty(list)) View.GONE else View.VISIBLE
    }

}
