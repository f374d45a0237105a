/*
 * Shows the users the current user follows, ten per page, with pull-to-refresh and load more. Both
 * gestures ask the presenter for a page. FollowListCallback sends page 1 to showFanList, which
 * replaces the rows, and later pages to showFollowList, which appends them. Tapping a row fetches
 * that user's info and opens a page chosen by user kind. Tapping the follow button opens a confirm
 * dialog whose listener asks the presenter to unfollow; on success the row is removed and the page
 * counter recomputed so later pages line up.
 */
package com.fenlalor.app.ui.activity.attent

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.ConfirmDialog
import com.fenlalor.app.ui.activity.fans.FansAdapter
import com.fenlalor.organization.OrganizationActivity
import com.fenlalor.partner.partner_page.PartnerPageV2Activity
import com.fenlalor.personal.PersonalPageNewActivity

import app.follow.FollowListView
import app.rx.schedule.ListUtils
import statusbar.StatusBarUtils
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import io.swagger.client.FollowUserVO
import io.swagger.client.UserVO

import kotlinx.android.synthetic.main.activity_attent_list.*

class AttentListActivity : BaseActivity<FollowListView, AttentListPresenter>(), FollowListView,
    OnRefreshLoadMoreListener {

    // Rows per request, and also the threshold: a returned page shorter than this turns load more
    // off.
    private val pageSize = 10;
    // One-based page counter: onRefresh resets it to 1, onLoadMore advances it before requesting,
    // and an unfollow sets it to the number of full pages still shown.
    private var page = 1


    var emptyView: View? = null


    // FollowListCallback calls this when a page-1 request fails; it only ends the refresh spinner
    // and leaves the shown rows as they were.
    override fun showLoadingView() {
        mSmartRefreshLayout.finishRefresh()
    }

    // FollowListCallback calls this when a later page fails: onLoadMore has already advanced page,
    // so stepping it back makes the next load more ask for the same page again.
    override fun showEmptyView() {
        page--
        mSmartRefreshLayout.finishLoadMore()
    }

    // Rows on screen, handed to the adapter; DeleteConfirmListener reads the userid from here by
    // position.
    val list: ArrayList<FollowUserVO> by lazy {
        ArrayList()
    }

    private val adapter: AttentListAdapter by lazy {
        AttentListAdapter(list)
    }

    var dialog: ConfirmDialog? = null

    override fun initData() {
        titleTxt.text = "关注"
        // Starts a refresh after 150 ms, which runs onRefresh and loads page 1.
        mSmartRefreshLayout.autoRefresh(150)
    }

    override fun createPresenter(): AttentListPresenter {
        return AttentListPresenter(this)
    }

    override fun initEvent() {
        backImg.setOnClickListener {
            closeOpration()
        }

        // The result arrives in onFollowUserResult, which picks the page to open.
        adapter.setOnItemClickListener { adapter, view, position ->
            presenter?.loadUserInfo(list[position].userid)
        }

        adapter.setClickListener(object : FansAdapter.OnFollowClickListener {
            override fun onFollowClick(position: Int) {
                // One dialog is kept and reused; each tap gives it a new listener bound to the
                // tapped position.
                if (dialog == null) {
                    dialog = ConfirmDialog(this@AttentListActivity)
                }
                dialog!!.setTitle("")
                    .setMessage("确认取消关注该用户吗？")
                    .setCancle("取消")
                    .setConfirm("确定")
                    .setCancleTextColor(com.tencent.qcloud.tim.uikit.R.color.color_999999)
                    .setConfirmTextColor(R.color.color_white)
                    .setCancleBg(com.tencent.qcloud.tim.uikit.R.drawable.radius_6_bg_f5f5f7)
                    .setConfirmBg(com.tencent.qcloud.tim.uikit.R.drawable.radius_6_bg_gradient_red)
                    .setClickListener(DeleteConfirmListener(this@AttentListActivity, position))
                    .show()
            }
        })
    }

    override fun initView() {
        // Sizes the top spacer to the status bar height.
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        // The empty-state view is built once here; showEmptyView only switches visibility between
        // it and the list.
        emptLayout.removeAllViews()
        emptyView = LayoutInflater.from(this)
            .inflate(R.layout.view_no_data_no_btn, emptLayout, false)
        emptyView!!.findViewById<TextView>(R.id.emptTv).text = "你还没有关注"
        emptLayout.addView(emptyView!!)
        mRecyclerView.adapter = adapter
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        presenter?.loadFollowList(page,pageSize)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        presenter?.loadFollowList(page,pageSize)
    }

    // Page-1 result: every row is replaced. A null or empty result shows the empty view instead of
    // the list.
    override fun showFanList(list: List<FollowUserVO>?) {
        mSmartRefreshLayout.finishRefresh()
        this.list.clear()
        if (ListUtils.isNotEmpty(list)) {
            this.list.addAll(list!!)
            showEmptyView(false)
            adapter.notifyDataSetChanged()
            // Load more is offered only after a full first page; with 4 rows it stays off and
            // no-more-data is set.
            mSmartRefreshLayout.setEnableLoadMore(this.list.size == pageSize)
            mSmartRefreshLayout.setNoMoreData(this.list.size < pageSize)
        } else {
            showEmptyView(true)
        }
    }

    override fun showFollowList(list: List<FollowUserVO>?) {
        mSmartRefreshLayout.finishLoadMore()
        if (ListUtils.isNotEmpty(list)) {
            // After an unfollow the page is asked for again, and the rows of it already shown are
            // left out.
            this.list.addAll(list!!.drop(this.list.size - (page - 1) * pageSize))
        }
        // A returned page as large as pageSize means more may follow: 10 rows keeps loading,
        // 7 or 0 stops.
        mSmartRefreshLayout.setEnableLoadMore((list?.size ?: 0) == pageSize)
        mSmartRefreshLayout.setNoMoreData((list?.size ?: 0) < pageSize)
        adapter.notifyDataSetChanged()
    }

    // Partner kinds are checked first, so a user flagged both as coach and as club opens the
    // partner page. The partner page gets the id as an Int, the personal page gets it as a String.
    override fun onFollowUserResult(vo: UserVO?) {
        vo?.run {
            var intent: Intent? = null
            if (isCoach || isPhotographer || isTruePartner) {
                intent = Intent(this@AttentListActivity, PartnerPageV2Activity::class.java)
                    .putExtra("partnerId", id.toInt())
            } else if (isClub) {
                intent = Intent(this@AttentListActivity, OrganizationActivity::class.java)
                    .putExtra("clubID", id.toString()) // OrganizationActivity reads it as a String
                    .putExtra("type", communityClubVO.type)
            } else {
                intent = Intent(this@AttentListActivity, PersonalPageNewActivity::class.java)
                    .putExtra("partnerId", "${id}")
            }
            intent?.run {
                startActivity(intent)
            }
        }
    }

    // Exactly one of the empty layout and the list is visible at a time.
    private fun showEmptyView(show: Boolean) {
        emptLayout.visibility = if (show) View.VISIBLE else View.GONE
        mRecyclerView.visibility = if (show) View.GONE else View.VISIBLE
    }

    // Nothing to undo on screen; the presenter already shows the error message.
    override fun onDeleteUserFollowUserFail() {
    }

    // Position is the one captured when the dialog opened; removing it shifts later rows up by
    // one, here and in the server's pages, so the next load more asks for the page holding the
    // first row not shown.
    override fun onDeleteUserFollowUserSuc(position: Int) {
       list.removeAt(position)
        adapter.notifyItemRemoved(position)
        // With 20 rows shown, removing one leaves 19 and page becomes 1. The next load more asks
        // for page 2, and showFollowList drops 19 - 10 = 9 rows already shown, so it adds just
        // one.
        page = list.size / pageSize
    }

    override fun start() {

    }

    override fun setLayout(): Int {
        return R.layout.activity_attent_list
    }
}
