/*
 * Lists the current user's activities in pages of ten, with pull-to-refresh and load-more, and
 * lets each row be opened, sent, managed or cancelled. Refresh and load-more both call the
 * presenter's getList. Its reply comes back through the first-page or more-page callbacks, chosen
 * by whether page is 1. Those callbacks fill the shared list that the adapter renders and switch
 * load-more on or off. page is raised before each load-more request and lowered again if it fails,
 * and cancel requests keep their row in cancelItems until the presenter reports success.
 */
package com.fenlalor.culb.manager_activite

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager
import com.fenlalor.community.ui.activity.activite.ActiviteDetailsActivity
import com.fenlalor.community.ui.activity.sendactivite.SendActiviteActivity
import com.fenlalor.culb.signdetail.SignActiviteDetailsActivity
import io.swagger.client.CommunityActivityVO
import kotlinx.android.synthetic.main.activity_activite_manager.*
import app.rx.schedule.ListUtils
import statusbar.StatusBarUtils
import java.io.Serializable

class ActiviteManagerActivity : BaseActivity<ActiviteManagerView,ActiviteManagerPresenter>(),
    ActiviteManagerView, OnRefreshLoadMoreListener {

    /**
     * Empty-state view, built in initView and handed to the adapter whenever a first page comes
     * back with nothing.
     */
    var empty:View?=null
    val list by lazy {  ArrayList<CommunityActivityVO>() }
    /**
     * Rows waiting for a cancel result, keyed by the adapter position they had when cancel was
     * tapped.
     */
    private val cancelItems = HashMap<Int, CommunityActivityVO>()
    val adapter by lazy {
        MyActiviteAdapter(list)
    }

    override fun createPresenter(): ActiviteManagerPresenter {
        return ActiviteManagerPresenter(this)
    }

    override fun setLayout()= R.layout.activity_activite_manager

    /**
     * Last page requested; 1 means the list is being rebuilt from scratch.
     */
    var page=1
    val size=10

    override fun start() {
    }

    override fun initData() {

        // Only an empty list starts the automatic refresh, which fires onRefresh after 150 ms.
        if( ListUtils.isEmpty(list))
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
        mRecyclerView.layoutManager=FullyLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mRecyclerView.adapter=adapter
        empty = LayoutInflater.from(this).inflate(R.layout.view_empty, null, false)
        empty?.findViewById<TextView>(R.id.contentTxt)?.text = "没有数据"
        empty?.let { adapter.setEmptyView(it) }
        // Tapping a row opens the detail screen for that activity, passing its id.
        adapter.setOnItemClickListener { adapter, view, position ->
            startActivity(Intent(this, ActiviteDetailsActivity::class.java).putExtra("activiteId", list[position].id))
        }
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.sendBtn->{
                  startActivity(Intent(this, SendActiviteActivity::class.java).putExtra("CommunityActivityVO", list[position] as Serializable))
                }
                R.id.manageBtn->{
                    // The sign-up detail screen opens only when at least one person has
                    // registered; otherwise a message is shown.
                    if(list[position].registeredNum>0) {
                        startActivity(
                            Intent(this, SignActiviteDetailsActivity::class.java).putExtra(
                                "ActiviteDetails", list[position].id
                            )
                        )
                    }else{
                        showMessage("此活动还没有人报名哦！")
                    }
                }
                R.id.cancleActiviteBtn->{
                   // The row's item is kept under its position, which the request carries back, so
                   // the success callback finds the row by id even if the list changed meanwhile.
                   cancelItems[position]=list[position]
                   presenter?.cancleActivite(list[position].id,position)
                }
            }
        }

    }

    override fun cancleActiviteSuc(position: Int) {
        // Takes the row stored for this position and stops if no cancel is pending. It then looks
        // up where an item with that id sits now, and changes nothing if the item is no longer in
        // the list.
        val id=(cancelItems.remove(position) ?: return).id
        val index=list.indexOfFirst { it.id==id }
        if(index<0) return
        // Every item with that id is removed, and the adapter is told about a removal at the index
        // found beforehand.
        val iterator=list.iterator()
        while (iterator.hasNext()){
            val item=iterator.next()
            if(item.id.equals(id)){
                iterator.remove()
            }
        }
        adapter.notifyItemRemoved(index)
    }

    override fun onGetFristListSuc(info: List<CommunityActivityVO>) {

        mSmartRefreshLayout.finishRefresh()
        // The first page replaces everything loaded before, including rows from earlier load-more
        // pages.
        list.clear()


        if( ListUtils.isEmpty(info)) {
            if (empty != null)
                adapter?.setEmptyView(empty!!)
        } else{
            adapter?.removeEmptyView()
            list.addAll(info)
        }

        adapter?.notifyDataSetChanged()
        // A short first page means there is nothing more to load: 7 items against a size of 10
        // turns load-more off, while exactly 10 keeps it on.
        if (list.size < size) {
            //完成加载并标记没有更多数据
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        } else {
            mSmartRefreshLayout.setEnableLoadMore(true)
            mSmartRefreshLayout.setNoMoreData(false)
        }

    }

    override fun onGetFristListFail() {

        mSmartRefreshLayout.finishRefresh()
    }

    override fun onGetMoreListSuc(info: List<CommunityActivityVO>) {

        mSmartRefreshLayout.finishLoadMore()
        if(ListUtils.isEmpty(info)){
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)

        }else {
            list.addAll(info)
            adapter.notifyDataSetChanged()
            // A remainder means the last page was partial. With 10 loaded plus 7 new, 17 % 10 = 7,
            // so loading stops; with 10 plus 10 the remainder is 0, so another page is allowed.
            if (list.size % size > 0) {
                mSmartRefreshLayout.setEnableLoadMore(false)
                mSmartRefreshLayout.setNoMoreData(true)
            } else {
                mSmartRefreshLayout.setEnableLoadMore(true)
                mSmartRefreshLayout.setNoMoreData(false)
            }
        }

    }

    override fun onGetMoreListFail() {
        mSmartRefreshLayout.finishLoadMore()
        // Undoes the increment from onLoadMore so the next attempt asks for the same page again.
        page--
    }


    override fun onLoadMore(refreshLayout: RefreshLayout) {

        page++
        presenter?.getList(page,size)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Refresh resets paging, so the presenter sends the reply to the first-page callbacks.
        page=1
        presenter?.getList(page,size)
    }
}
