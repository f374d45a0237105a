/*
 * Shows paged user search results for the keyword of the host SearchCommunityActivity, with
 * pull-to-refresh and load-more. onRefresh and onLoadMore ask SearchUserPresenter for a page.
 * Results come back through showUsers, which replaces list, and showMoreUsers, which appends to
 * it, while onSearchFail steps the page back. First-page results are also posted under the
 * SearchUserVo event bus key. Tapping a row records a click event and opens a profile screen
 * chosen by the user's type.
 */
package com.fenlalor.community.ui.fragment.search.user

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseFragment
import com.fenlalor.app.utils.MyUMengUtils
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager
import com.fenlalor.community.ui.activity.search.SearchCommunityActivity
import com.fenlalor.organization.OrganizationActivity
import com.fenlalor.partner.partner_page.PartnerPageV2Activity
import com.fenlalor.personal.PersonalPageNewActivity
import io.swagger.client.SearchUserVo
import io.swagger.client.UserVO
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.layout_refresh_recycler_view.*
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import logging.Logger
import app.user.search.UserSearchView
import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils
import java.util.HashMap

class SearchUserFragment : BaseFragment<UserSearchView, SearchUserPresenter>(), UserSearchView,
    OnRefreshLoadMoreListener {
    override fun layoutId(): Int {
        return R.layout.layout_refresh_recycler_view
    }

    override fun createPresenter(): SearchUserPresenter {
        return SearchUserPresenter(this)
    }

    private var keyword: String? = null
    private val list by lazy { ArrayList<UserVO>() }
    private var page = 1
    private val pageSize = 10
    private val adapter by lazy { SearchUserAdapter(list) }
    fun updateLoadMoreState(pageEmpty: Boolean = false) {
        // pageEmpty forces the end state. With 20 users loaded and an empty next page, 20 % 10 = 0
        // alone would leave load-more on, but pageEmpty turns on no-more-data and disables
        // load-more. With 23 users, the remainder of 3 ends paging anyway.
        mSmartRefreshLayout.setNoMoreData(pageEmpty || list.size % pageSize > 0)
        mSmartRefreshLayout.setEnableLoadMore(!pageEmpty && list.size % pageSize <= 0)
    }

    fun updateEmptyView() {
        emptLayout.visibility = if (ListUtils.isEmpty(list)) View.VISIBLE else View.GONE
        mRecyclerView.visibility = if (ListUtils.isEmpty(list)) View.GONE else View.VISIBLE
    }

    override fun showUsers(list: List<UserVO>?) {
        mSmartRefreshLayout.finishRefresh()
        this.list.clear()
        // With no results an empty SearchUserVo is still posted, and showEmpty closes the refresh
        // and shows the empty layout.
        if (ListUtils.isEmpty(list)) {
            LiveEventBus
                .get<SearchUserVo>("SearchUserVo")
                .post(SearchUserVo())
            showEmpty()
            return
        }
        val searchUserVo = SearchUserVo()
        searchUserVo.list = list!!
        // count is the size of this first page only, not a total across pages.
        searchUserVo.count = list.size

        LiveEventBus
            .get<SearchUserVo>("SearchUserVo")
            .post(searchUserVo)

        this.list.addAll(list)
        adapter.notifyDataSetChanged()
        updateEmptyView()
        updateLoadMoreState()
    }

    override fun showMoreUsers(list: List<UserVO>?) {
        mSmartRefreshLayout.finishLoadMore()
        // An empty page adds nothing, but its emptiness is passed to updateLoadMoreState so paging
        // stops.
        if (ListUtils.isEmpty(list)) {
        } else this.list.addAll(list!!)
        adapter.notifyDataSetChanged()
        updateEmptyView()
        updateLoadMoreState(ListUtils.isEmpty(list))
    }

    override fun showEmpty() {
        mSmartRefreshLayout.finishRefresh()
        updateEmptyView()
    }

    override fun initView() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)
        mRecyclerView.adapter = adapter
        mRecyclerView.layoutManager = FullyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter.setOnItemClickListener { adapter, view, i ->
            val userVO: UserVO = list[i]
            val hashMap: HashMap<String, Any> = MyUMengUtils.user2map(userVO)
            // A fixed PageType entry is added to the user's fields before the Click_UserCard_v3
            // event is recorded.
            hashMap["PageType"] = "社区搜索用户"
            MyUMengUtils.onEventObject(requireContext(), "Click_UserCard_v3", hashMap)
            activity?.let {
                startActivity(
                    if (!userVO.isCoach && !userVO.isPhotographer && !userVO.isTruePartner) {
                        if (userVO.isClub) {
                            Intent(it, OrganizationActivity::class.java)
                                .putExtra("clubID", userVO.id.toString())
                                .putExtra("type", userVO.communityClubVO?.type ?: 0)
                        } else
                            Intent(it, PersonalPageNewActivity::class.java)
                                .putExtra("partnerId", userVO.id.toString())
                    } else
                        Intent(it, PartnerPageV2Activity::class.java)
                            .putExtra("partnerId", userVO.id)
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun lazyLoad() {
        keyword = (activity as SearchCommunityActivity).keyword
        if (StringUtils.isNotBlank(keyword))
            mSmartRefreshLayout.autoRefresh(150)
        // Reload whenever a new keyword is published for this tab
        LiveEventBus.get<Any>("SearchUserFragment").observe(this, Observer {
            // Each keyword posted under SearchUserFragment replaces keyword and starts a refresh
            // after a 150 ms delay. The observer is bound to this fragment's lifecycle.
            keyword = it as String?
            Logger.log("$keyword")
            mSmartRefreshLayout.autoRefresh(150)
        })
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The null check comes before page++. Without a keyword the page counter stays the same
        // and only the load-more indicator closes.
        val key = keyword ?: run { refreshLayout.finishLoadMore(); return }
        page++
        presenter?.searchUser(key, page, pageSize)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        val key = keyword ?: run { refreshLayout.finishRefresh(); return }
        presenter?.searchUser(key, page, pageSize)
    }

    override fun onSearchFail() {
        // Takes back the increment from onLoadMore, so the next load-more asks for the same page.
        page--
        mSmartRefreshLayout.finishLoadMore()
    }
}
