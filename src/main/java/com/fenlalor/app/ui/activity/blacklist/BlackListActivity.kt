/*
 * Shows the user's black list as a paged list with pull-to-refresh and load-more, and lets each
 * row be blocked again or unblocked. Refresh and load-more ask the presenter for a page, whose
 * callback routes page 1 to onFirstListSuc/onFirstListFail and later pages to
 * onMoreListSuc/onMoreListFail; these fill the shared list and switch load-more on or off.
 * Toggling a row first confirms in a dialog, then calls the IM SDK; only when that succeeds does a
 * callback ask the presenter to update the server, and that success flips the row's isBlack flag.
 * Tapping a row loads the user's profile and opens a page chosen by the user's role.
 */
package com.fenlalor.app.ui.activity.blacklist

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rx.schedule.ListUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.imsdk.v2.V2TIMManager
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.ConfirmDialog
import com.fenlalor.organization.OrganizationActivity
import com.fenlalor.partner.partner_page.PartnerPageV2Activity
import com.fenlalor.personal.PersonalPageNewActivity
import io.swagger.client.UserBlackVO
import io.swagger.client.UserVO
import com.scwang.smart.refresh.layout.api.RefreshLayout
import listener.DynamicListView
import contract.BlackListView
import statusbar.StatusBarUtils

class BlackListActivity : BaseActivity<BlackListView, BlackListPresenter>(), BlackListView,
    DynamicListView {
    /**
     * The list is created on first use and is the same instance the adapter is built with, so
     * changing it and then calling a notify method is how rows update.
     */
    private val listLazy = lazy { arrayListOf<UserBlackVO>() }
    val list by listLazy
    private val adapterLazy = lazy { BlackListAdapter(list) }
    val adapter by adapterLazy
    /**
     * Last page requested: set to 1 on refresh, raised before each load-more and lowered again
     * when that load fails.
     */
    private var page = 1
    private val pageSize = 10
    /**
     * One dialog is kept and reused; each tap resets its title, message and listener before
     * showing it.
     */
    private var confirmDialog: ConfirmDialog? = null

    override fun createPresenter(): BlackListPresenter {
        return BlackListPresenter(this)
    }

    fun onBackClick(view: View) {
        closeOpration()
    }

    fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only requests the profile; the page is opened later by openUserPage, and only when the
        // request returns code 200.
        presenter?.loadUserInfo(list.get(position).blackUserId)
    }

    fun onItemChildClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val vo = list.get(position)
        when (view.id) {
            R.id.actionChat -> {
                // A row with isBlack 1 is currently blocked, so the dialog offers to unblock it;
                // any other value offers to block it again.
                if (vo.isBlack == 1) {
                    if (confirmDialog == null) confirmDialog = ConfirmDialog(this)
                    confirmDialog?.setTitle("提示")?.setMessage("您确定要把此用户移除黑名单吗?")
                        ?.setClickListener(object : ConfirmDialog.MyListener {
                            override fun onConfrimClickListener() {
                                confirmDialog?.dismiss()
                                // This local list shadows the field and carries only the one user
                                // id that the IM call expects.
                                var list = ArrayList<String>();
                                list.add(vo.blackUserId.toString())
                                // The IM SDK is updated first; the server call and the row update
                                // happen only from its success callback.
                                V2TIMManager.getFriendshipManager().deleteFromBlackList(
                                    list,
                                    RemoveFromBlackListCallback(this@BlackListActivity, vo, position)
                                );
                            }
                        })
                    confirmDialog!!.show()
                } else {
                    if (confirmDialog == null) confirmDialog = ConfirmDialog(this)
                    confirmDialog?.setTitle("提示")?.setMessage("加入黑名单后，你将不再收到对方的消息，并且你们互相看不到对方的动态更新。可在黑名单列表中将其移出。")
                        ?.setClickListener(object : ConfirmDialog.MyListener {
                            override fun onConfrimClickListener() {
                                confirmDialog?.dismiss()
                                var list = ArrayList<String>();
                                list.add(vo.blackUserId.toString())
                                // Same order as unblocking: IM first, then the server through
                                // AddToBlackListCallback, which also deletes the IM conversation.
                                V2TIMManager.getFriendshipManager().addToBlackList(
                                    list,
                                    AddToBlackListCallback(this@BlackListActivity, vo, position)
                                );
                            }
                        })
                    confirmDialog!!.show()

                }
            }
        }
    }

    override fun onAddBlackSuccess(position: Int) {
        // The row stays in the list after either change; only its flag flips and that one item is
        // redrawn.
        list.get(position).isBlack = 1
        adapter.notifyItemChanged(position)
    }

    override fun onRemoveBlackSuccess(position: Int) {
        list.get(position).isBlack = 0
        adapter.notifyItemChanged(position)
    }

    override fun openUserPage(vo: UserVO?) {
        vo?.let {

            // The checks run in order, so a user who is both a partner role and a club opens the
            // partner page.
            val intent = if (it.isCoach || it.isPhotographer || it.isTruePartner) {
                Intent(this, PartnerPageV2Activity::class.java)
                    .putExtra("partnerId", it.id.toInt())
            } else if (it.isClub) {
                Intent(this, OrganizationActivity::class.java)
                    .putExtra("clubID", it.id.toString())
                    .putExtra("type", it.communityClubVO.type)
            } else {
                // This page and the club page take the id as a String, while the partner page takes it as an Int.
                Intent(this, PersonalPageNewActivity::class.java).putExtra(
                    "partnerId",
                    it.id.toString()
                )
            }
            startActivity(intent)
        }
    }

    override fun setLayout(): Int {
        return R.layout.activity_black
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.backImg).setOnClickListener { onBackClick(it) }
        adapter.setOnItemClickListener { quickAdapter, view, position ->
            onItemClick(quickAdapter, view, position)
        }
        adapter.setOnItemChildClickListener { quickAdapter, view, position ->
            onItemChildClick(quickAdapter, view, position)
        }
    }

    override fun initData() {
        findViewById<TextView>(R.id.titleTxt).setText("黑名单")
    }

    /**
     * The empty view is added up front and is cleared only once a page brings rows.
     */
    override fun initView() {
        findViewById<View>(R.id.topView).layoutParams.height =
            StatusBarUtils.getStatusBarHeight(this)
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnRefreshLoadMoreListener(this)
        findViewById<RecyclerView>(R.id.mRecyclerView).setLayoutManager(LinearLayoutManager(this))
        findViewById<RecyclerView>(R.id.mRecyclerView).setAdapter(adapter)
        findViewById<RelativeLayout>(R.id.emptLayout).removeAllViews()
        findViewById<RelativeLayout>(R.id.emptLayout).addView(
            LayoutInflater.from(this)
                .inflate(R.layout.layout_empt_list, findViewById(R.id.emptLayout), false)
        )
    }

    override fun start() {
        // Starts the refresh animation after a 150 ms delay, which fires onRefresh and so the
        // first page request.
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh(150)
    }

    /**
     * Replaces the whole list with page 1. With a pageSize of 10, a first page of 7 rows turns
     * load-more off and marks no more data, while 10 rows keeps it on.
     */
    override fun onFirstListSuc(users: List<UserBlackVO>?) {
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh()
        list.clear();
        if (ListUtils.isEmpty(users)) {
            findViewById<RelativeLayout>(R.id.emptLayout).removeAllViews()
            findViewById<RelativeLayout>(R.id.emptLayout).addView(
                LayoutInflater.from(this)
                    .inflate(R.layout.layout_empt_list, findViewById(R.id.emptLayout), false)
            )
        } else {
            findViewById<RelativeLayout>(R.id.emptLayout).removeAllViews()
            list.addAll(users!!)

        }
        adapter.notifyDataSetChanged()
        if (list.size < pageSize) {
            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(false)
            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setNoMoreData(true)
        } else {
            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(true)
            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setNoMoreData(false)
        }
    }

    /**
     * Rows already shown are not cleared, but the empty view is added and load-more is switched
     * off.
     */
    override fun onFirstListFail() {
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh()
        findViewById<RelativeLayout>(R.id.emptLayout).removeAllViews()
        findViewById<RelativeLayout>(R.id.emptLayout).addView(
            LayoutInflater.from(this)
                .inflate(R.layout.layout_empt_list, findViewById(R.id.emptLayout), false)
        )

        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setNoMoreData(true)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 is what makes BlackListLoadCallback route the reply to the first-list
        // handlers.
        page = 1
        presenter?.loadBlackList(page, pageSize)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is raised before the request, so the callback sees a page above 1 and treats
        // the reply as a later page.
        page = page + 1
        presenter?.loadBlackList(page, pageSize)
    }

    /**
     * Appends the next page. With a pageSize of 10, a page of 5 rows (or none) ends paging, while a
     * full page of 10 keeps the next page available.
     */
    override fun onMoreListSuc(users: List<UserBlackVO>?) {
        if (!ListUtils.isEmpty(users)) {
            findViewById<RelativeLayout>(R.id.emptLayout).removeAllViews()
            list.addAll(users!!)
        }
        adapter.notifyDataSetChanged()
        // Stops the load-more animation whether or not rows arrived.
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishLoadMore()
        // A partly filled last page means there is nothing more to load
        if (users == null || users.size < pageSize) {
            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(false)
            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setNoMoreData(true)
        } else {
            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(true)
            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setNoMoreData(false)
        }
    }

    override fun onMoreListFail() {
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setNoMoreData(true)
        // Undoes the increment from onLoadMore: if page 3 fails, page drops back to 2, so the next
        // load-more asks for 3 again.
        page--
    }
}
