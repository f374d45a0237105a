/*
 * Shows activity search results as a paged list with pull-to-refresh and load-more. A pull, or
 * autoRefresh, reaches onRefresh or onLoadMore, which pass the current page and keyword to the
 * presenter. The presenter answers through onGetFirstList, onGetMoreList or the two fail methods.
 * The same list instance backs the adapter, so results are changed in place and then announced
 * with notifyDataSetChanged. The keyword comes from the host SearchCommunityActivity in lazyLoad
 * and later from LiveEventBus events.
 */
package com.fenlalor.community.ui.fragment.search.activite

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseFragment
import com.fenlalor.app.utils.MyUMengUtils
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager
import com.fenlalor.community.ui.activity.activite.ActiviteDetailsActivity
import com.fenlalor.community.ui.activity.search.SearchCommunityActivity
import app.search2.SearchActivityView
import io.swagger.client.CommunityActivityVO
import io.swagger.client.SearchActiviteObjectVo
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.fragment_search_activity.*
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import logging.Logger
import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

class SearchActiviteFragment : BaseFragment<SearchActivityView, SearchActivitePresenter>(),
    SearchActivityView, OnRefreshLoadMoreListener {

    /**
     * This is the same list object the adapter renders, so any change here must be followed by a
     * notify call.
     */
    private val list: ArrayList<CommunityActivityVO> by lazy { ArrayList<CommunityActivityVO>() }
    /**
     * The page is 1-based, and the presenter treats page 1 as a first load and any other value as
     * a load-more.
     */
    private var page = 1
    private val pageSize = 10
    private val adapter: SearchActiviteAdapter by lazy { SearchActiviteAdapter(list) }
    private var searchKeyword: String? = null

    override fun layoutId(): Int {
        return R.layout.fragment_search_activity
    }

    override fun createPresenter(): SearchActivitePresenter {
        return SearchActivitePresenter(this)
    }


    /**
     * Clears old rows before adding new ones, so an empty or null result also empties the list on
     * screen.
     */
    override fun onGetFirstList(vo: SearchActiviteObjectVo?) {
        mSmartRefreshLayout.finishRefresh()
        list.clear()
        if (vo == null) {
            // A post is made even for a null result, with an empty SearchActiviteObjectVo, so
            // observers of "CommunityActivityVO" hear about every first-page answer.
            LiveEventBus.get<SearchActiviteObjectVo>("CommunityActivityVO").post(SearchActiviteObjectVo())
        } else {
            LiveEventBus.get<SearchActiviteObjectVo>("CommunityActivityVO").post(vo)
            if (ListUtils.isEmpty(vo.list)) {
                // This only finishes the refresh a second time; page stays at 1 and the list stays
                // empty.
                onGetFristListFail()
            } else {
                list.addAll(vo.list!!)
            }
        }
        adapter.notifyDataSetChanged()

    }

    override fun onGetMoreList(vo: SearchActiviteObjectVo?) {
        mSmartRefreshLayout.finishLoadMore()
        // Both null and empty results count as failure, which rolls page back.
        if (vo == null) {
            onGetMoreListFail()
        } else {
            if (ListUtils.isEmpty(vo.list)) {
                onGetMoreListFail()
            } else {
                list.addAll(vo.list!!)
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun initView() {
        // registers this fragment for both refresh and load-more
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)

        mRecyclerView.adapter = adapter
        mRecyclerView.layoutManager = FullyLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The position indexes straight into list, which is valid only while list and the
        // adapter's data are the same object.
        adapter.setOnItemClickListener { adapter, view, position ->
            val model = list[position]
            val map = HashMap<String, String>()
            map["PageType"] = "搜索结果页"
            map["ActivityName"] = "${model.title}"
            map["ActivityCity"] = "${model.region}"
            map["ActivityType"] = "${model.type}"
            map["ChargeType"] = "${model.feeTypeTitle}"
            map["DisplayPrice"] = "${model.preFee}"
            map["ClubName"] = "${model.clubVO?.clubName}"
            // A null club or any type other than 1 falls into the second label.
            map["ClubType"] = if (model.clubVO?.type == 1) "俱乐部" else "雪场"
            // The state check is inverted compared with the type check: only state 1 maps to the
            // first label, and a null club counts as the second.
            map["ClubCertification"] = if (model.clubVO?.state == 1) "未认证" else "已认证"
            MyUMengUtils.onEventObject(requireContext(), "Click_Activity_v3", map)
            activity?.let {
                it.startActivity(
                    Intent(it, ActiviteDetailsActivity::class.java)
                        .putExtra("activiteId", list[position].id)
                )
            }
        }
    }


    override fun onGetFristListFail() {
        mSmartRefreshLayout.finishRefresh()
    }

    override fun onGetMoreListFail() {
        // This undoes the increment in onLoadMore. For example, if loading page 3 fails, page goes
        // back to 2, and the next load-more asks for page 3 again.
        page--
        mSmartRefreshLayout.finishLoadMore()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The increment comes before the request, so the presenter sees page 2 or higher and
        // routes the result to onGetMoreList.
        page++
        presenter?.loadActivities(page, pageSize, null,searchKeyword,null,null)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes the presenter deliver to onGetFirstList, which replaces the whole
        // list.
        page = 1
        presenter?.loadActivities(page, pageSize, null,searchKeyword,null,null)
    }

    private fun onSearchKeywordChanged(keyword: String?) {
        searchKeyword = keyword
        Logger.log("$keyword")
        // autoRefresh shows the refresh animation and then fires onRefresh after the 150 ms delay,
        // so a new keyword always restarts from page 1.
        mSmartRefreshLayout.autoRefresh(150)
    }

    override fun lazyLoad() {
        // The cast throws if this fragment is hosted by any other activity.
        val searchCommunityActivity = activity as SearchCommunityActivity
        searchKeyword = searchCommunityActivity.keyword
        // With no initial keyword nothing loads until a keyword event arrives.
        if (StringUtils.isNotEmpty(searchKeyword)) {
            mSmartRefreshLayout.autoRefresh(150)
        }
        // Observing with the fragment as lifecycle owner ties delivery of keyword events to the
        // fragment's lifecycle.
        LiveEventBus.get<String>("SearchActiviteFragment").observe(this) {
            onSearchKeywordChanged(it)
        }
    }
}
