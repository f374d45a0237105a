/*
 * Shows a paged list of fans with pull-to-refresh and load-more, backed by one ArrayList that
 * FansAdapter also holds. Refresh resets page to 1 and load-more increments it. The presenter
 * routes page-1 results to onGetFansList, which replaces the list, and later pages to
 * onGetFollowList, which appends. Follow-button clicks choose follow or unfollow from isMutual,
 * and the success callbacks flip that flag and rebind the row. Tapping a row fetches the user's
 * info and opens the matching profile page.
 */
package com.fenlalor.app.ui.activity.fans

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import app.follow2.FollowListView
import io.swagger.client.FollowUserVO
import io.swagger.client.UserVO
import com.fenlalor.organization.OrganizationActivity
import com.fenlalor.partner.partner_page.PartnerPageV2Activity
import com.fenlalor.personal.PersonalPageNewActivity
import kotlinx.android.synthetic.main.refresh_list_layout.*
import statusbar.StatusBarUtils
import app.rx.schedule.ListUtils

/**
 * 粉丝列表
 */
class FansListActivity: BaseActivity<FollowListView,FansListPresneter>(),FollowListView,OnRefreshLoadMoreListener{
    /**
     * Page last requested; hideLoading steps it back when a later page fails, e.g. a failed page 3
     * returns it to 2, so the next load-more asks for 3 again.
     */
    var page = 1
    val pageSize = 10
    /**
     * The same instance is passed to FansAdapter, so changes here appear after a notify call.
     */
    val list by lazy { ArrayList<FollowUserVO>(0) }
    var emptyView: View? = null
    private val adapter by lazy {
        FansAdapter(list)
    }
    override fun setLayout(): Int {
        return R.layout.refresh_list_layout
    }

    override fun initData() {
        titleTxt.text="粉丝"
        adapter.notifyDataSetChanged()
    }

    override fun initView() {
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        // The empty view is inflated without attaching and then added once, after anything already
        // in emptLayout is cleared.
        emptLayout.removeAllViews()
        emptyView = LayoutInflater.from(this)
            .inflate(R.layout.discover_empt_layout, emptLayout, false)
        val emptTxt = emptyView!!.findViewById<TextView>(R.id.emptTxt)
        emptTxt.text="你还没有粉丝"
        emptLayout.addView(emptyView!!)
        mRecyclerView.adapter = adapter
    }

    override fun start() {
        // Triggers onRefresh after a 150 ms delay, which makes the first page-1 request.
        mSmartRefreshLayout.autoRefresh(150)
    }

    override fun createPresenter()= FansListPresneter(this)

    override fun initEvent() {
        backImg.setOnClickListener {
            closeOpration()
        }
        // Opening a profile takes two steps: loadUserInfo fetches the user, and onGetUserInfo
        // picks the page.
        adapter.setOnItemClickListener { adapter, view, position ->
            presenter?.loadUserInfo(list[position].userid)
        }
        adapter.setFollowClickListener(object :FansAdapter.OnFollowClickListener{
            override fun onFollowClick(position: Int) {
                val item = list[position]
                // An existing mutual follow is removed; otherwise the fan is followed back. The
                // position is passed along so the result updates the same row.
                if (item.isMutual){
                    presenter?.deleteUserFollowUser(item.userid,position)
                }else{
                    presenter?.postUserFollowUser(item.userid,position)
                }
            }
        })
    }
    override fun onGetFollowList(followList: List<FollowUserVO>) {
        mSmartRefreshLayout.finishLoadMore()
        if (ListUtils.isNotEmpty(followList)) {
            list.addAll(followList!!)
        }
        // The flags depend on whether the returned page is full: 10 items with pageSize
        // 10 passes true then false, 3 or 0 passes false then true.
        mSmartRefreshLayout.setEnableLoadMore(followList.size >= pageSize)
        mSmartRefreshLayout.setNoMoreData(followList.size < pageSize)
        adapter.notifyDataSetChanged()
    }

    /**
     * Page-1 result: replaces the list. The load-more flags change only when the page has items,
     * e.g. 10 items enable load-more, while an empty result just shows the empty layout.
     */
    override fun onGetFansList(fansList: List<FollowUserVO>) {
        mSmartRefreshLayout.finishRefresh()
        list.clear()
        if (ListUtils.isNotEmpty(fansList)) {
            list.addAll(fansList!!)
            setEmptyState(false)
            adapter.notifyDataSetChanged()
            mSmartRefreshLayout.setEnableLoadMore(list.size==pageSize)
            mSmartRefreshLayout.setNoMoreData(list.size<pageSize)
        }else{
            setEmptyState(true)
        }
    }

    /**
     * Called when page 1 fails; it only stops the refresh animation and leaves the current list on
     * screen.
     */
    override fun onGetListEmpty() {
        mSmartRefreshLayout.finishRefresh()
    }

    override fun onDeleteUserFollowUserSuc(position: Int) {
        // The unfollow succeeded, so the row switches back to the follow-back style.
        list[position].isMutual=false
        adapter.notifyItemChanged(position)
    }

    override fun onDeleteUserFollowUserFail() {

    }

    override fun onPostUserFollowUserSuc(position: Int) {
        list[position].isMutual=true
        adapter.notifyItemChanged(position)
    }

    override fun onPostUserFollowUserFail() {

    }

    override fun hideLoading() {
        // Called when a later page fails: undoes the page++ from onLoadMore.
        page--
        mSmartRefreshLayout.finishLoadMore()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        presenter?.loadFans(page,pageSize)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page=1
        presenter?.loadFans(page,pageSize)
    }

    // The fan's page by kind, as the follows list opens it.
    override fun onGetUserInfo(vo: UserVO) {
        // Partner-type users open with an Int id, clubs with a String id plus the club type, and
        // everyone else with the id as a String.
        val intent = if (vo.isCoach || vo.isPhotographer || vo.isTruePartner) {
            Intent(this, PartnerPageV2Activity::class.java).putExtra("partnerId", vo.id.toInt())
        } else if (vo.isClub) {
            Intent(this, OrganizationActivity::class.java)
                .putExtra("clubID", vo.id.toString()).putExtra("type", vo.communityClubVO.type)
        } else {
            Intent(this, PersonalPageNewActivity::class.java).putExtra("partnerId", "${vo.id}")
        }
        startActivity(intent)
    }

    private fun setEmptyState(isEmpty:Boolean){
        // Shows exactly one of the empty layout and the list.
        emptLayout.visibility = if (isEmpty) View.VISIBLE else View.GONE
        mRecyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }


}
