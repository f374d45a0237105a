/*
 * Shows one special's header and a paged list of its articles, taken from the "SpecialVO" intent
 * extra, and opens an article's details on tap. start asks ConsultListPresenter for page 1 of the
 * list and for the header data, and the presenter answers through the SpecialView callbacks below.
 * A page-1 response goes to showSpecialDetail, which replaces the list. Later pages go to
 * showSpecialDetailRefresh, which appends to it. The shared page counter is advanced by onLoadMore
 * and reset by start and by the app bar's refresh.
 */
package com.fenlalor.community.ui.activity.consult

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.rx.schedule.ListUtils
import special.SpecialView
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager
import com.fenlalor.community.ui.activity.essay.AppBarLayoutOverScrollViewBehavior
import com.fenlalor.community.ui.activity.essay.EssayDetailsActivity
import com.fenlalor.community.ui.adapter.ConsultAdapter
import logging.Logger
import io.swagger.client.SpecialDetailVO
import io.swagger.client.CommunitySpecialVO
import io.swagger.client.CommunityVo
import kotlinx.android.synthetic.main.activity_consult_list.*

class ConsultListActivity : BaseActivity<SpecialView, ConsultListPresenter>(), SpecialView, OnLoadMoreListener {


    // The special id, read from the launch intent on first access; every list and detail request
    // sends it.
    val mSpecialId by lazy { intent.getStringExtra("SpecialVO") }


    // The backing list is shared with ConsultAdapter. Page-1 results replace its contents and
    // later pages append to it, so the adapter only needs notifyDataSetChanged.
    val list by lazy { arrayListOf<CommunityVo>() }
    val adapter by lazy { ConsultAdapter(list) }
    private var emptyView: View? = null

    private val pageSize = 10
    // The 1-based number of the last requested page. It is reset to 1 on start and refresh and
    // incremented by onLoadMore.
    private var page = 1

    override fun start() {
        page = 1
        // Throws if the launch intent lacks the "SpecialVO" string extra.
        presenter?.loadList(mSpecialId!!, page, pageSize)
        presenter?.loadSpecialDetail(mSpecialId!!)
    }

    override fun initData() {
    }

    override fun initEvent() {
        actionBack.setOnClickListener() {
            closeOpration()
        }

        val layoutParams = appbar.layoutParams as CoordinatorLayout.LayoutParams
        // The appbar's behavior must be an AppBarLayoutOverScrollViewBehavior for this cast to
        // succeed. Its refresh callback reloads page 1, whose response clears the list in
        // showSpecialDetail.
        val behavior = layoutParams.behavior as AppBarLayoutOverScrollViewBehavior
        behavior.setOnRefreshListener{
            Logger.log("setOnRefreshListener")
            page = 1
            presenter?.loadList(mSpecialId!!, page, pageSize)
        }

        appbar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener{
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                val totalScrollRange = appBarLayout!!.totalScrollRange
                Logger.log("totalScrollRange = $totalScrollRange")
                val fl = verticalOffset.toFloat()
                Logger.log("verticalOffset = $fl")
                // verticalOffset runs from 0 (expanded) down to -totalScrollRange (collapsed), so
                // alpha rises from 0 to 1. For example, an offset of -150 with a range of 300
                // gives 0.5 for both the view and the title.
                view.alpha = Math.abs(fl / totalScrollRange)
                titleTxt.alpha = Math.abs(fl / totalScrollRange)
            }
        })
    }

    override fun initView() {
        consultList.adapter = adapter
        consultList.layoutManager = FullyLinearLayoutManager(this,RecyclerView.VERTICAL,false)

        // Pull-to-refresh is off on this layout because refresh comes from the app bar behavior;
        // this layout only drives load-more through onLoadMore.
        mSmartRefreshLayout.setEnableRefresh(false)
        mSmartRefreshLayout.setEnableLoadMore(true)
        mSmartRefreshLayout.setOnLoadMoreListener(this)


        val inflater = LayoutInflater.from(this)
        // The empty view is attached to the adapter here and attached again by showSpecialDetail
        // whenever a first page comes back null or empty.
        emptyView = inflater.inflate(R.layout.public_empty_view, null, false)

        emptyView?.findViewById<TextView>(R.id.noDataTips)?.text = "没有数据"
        emptyView?.let { adapter.setEmptyView(it) }

        // The position indexes list directly, and the item's id is passed to the essay details
        // screen as "dynamicId".
        adapter.setOnItemClickListener { adapter, view, position ->
            startActivity(Intent(this@ConsultListActivity,EssayDetailsActivity::class.java).putExtra("dynamicId",list[position].id))
        }

    }

    // The page is advanced before the request; a failed response rolls it back through
    // onLoadMoreFailed.
    override fun onLoadMore(refreshLayout: RefreshLayout) {
            page++
            presenter?.loadList(mSpecialId!!, page, pageSize)

    }

    override fun setLayout() = R.layout.activity_consult_list

    override fun onLoadMoreFailed() {
        mSmartRefreshLayout.finishLoadMore()
        page--
    }

    override fun hideLoading() {
    }

    override fun createPresenter() = ConsultListPresenter(this)

    // Receives the header data from loadSpecialDetail. A null body closes the screen; otherwise
    // the name fills both titles, and siv_picture shows the first image or is hidden when there is
    // none.
    override fun showSpecialList(vo: CommunitySpecialVO?) {
        if(vo == null){
            closeOpration()
            return
        }
        titleTxt.text = vo.name.toString()

        consultTitle.text = vo.name.toString()
        if(ListUtils.isNotEmpty(vo.img)){
            val res = vo.img[0].image
            ImageLoader.getInstance().showImage(this,res, siv_picture)
            siv_picture.visibility = View.VISIBLE
        }else{
            siv_picture.visibility = View.GONE
        }
    }


    // Handles the page-1 response for both the first load and a refresh. It ends the refresh,
    // replaces the list contents, skips null items and toggles the empty view.
    override fun showSpecialDetail(vo: SpecialDetailVO?) {
        mSmartRefreshLayout.finishRefresh()

        list.clear()
        if (vo == null) {
            emptyView?.let { adapter?.setEmptyView(it) }
        } else {
            consultCount.text = "专栏 共" + vo.count + "篇内容"
            if (ListUtils.isEmpty(vo.list)) {
                emptyView?.let { adapter?.setEmptyView(it) }
            } else {
                adapter?.removeEmptyView()
                for (lis in vo.list) {
                    lis?.let { list.add(lis) }
                }
            }
        }
        adapter.notifyDataSetChanged()

        // A first page with fewer than pageSize items means there is no second page. For example,
        // 7 items turns load-more off, while exactly 10 keeps it on.
        if (list.size < pageSize) {
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        } else {
            mSmartRefreshLayout.setEnableLoadMore(true)
            mSmartRefreshLayout.setNoMoreData(false)
        }

    }

    // Handles pages 2 and later by appending to the list. A null body keeps load-more enabled, and
    // an empty list marks the end of the data.
    override fun showSpecialDetailRefresh(vo: SpecialDetailVO?) {
        mSmartRefreshLayout.finishLoadMore()

        if (vo == null) {
            mSmartRefreshLayout.setEnableLoadMore(true)
            mSmartRefreshLayout.setNoMoreData(false)
        } else if (ListUtils.isEmpty(vo.list)) {
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        } else {
            for (lis in vo.list) {
                lis?.let { list.add(lis) }
            }
            adapter.notifyDataSetChanged()

            // a partly filled last page means there is nothing more to load
            if (list.size % pageSize > 0) {
                // For example, 10 items from page 1 plus 4 from page 2 gives 14 % 10 = 4, so
                // loading stops. A total of 20 gives 0, so loading stays enabled.
                mSmartRefreshLayout.setEnableLoadMore(false)
                mSmartRefreshLayout.setNoMoreData(true)
            } else {
                mSmartRefreshLayout.setEnableLoadMore(true)
                mSmartRefreshLayout.setNoMoreData(false)
            }
        }
    }


    // Replaces the view used by later setEmptyView calls in showSpecialDetail; the view attached
    // in initView stays until one of those calls.
    fun setEmpty(view: View?) {
        emptyView = view
    }


}
