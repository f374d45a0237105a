/*
 * Shows the user's community posts in a paged list with pull-to-refresh and load-more, and opens a
 * detail screen or the post editor from it. The refresh layout calls onRefresh or onLoadMore,
 * which ask the presenter for a page. The presenter's callbacks update the refresh state and pass
 * the page to parseData. parseData turns posts into list items with a layout type on an IO thread,
 * then appendItems adds them to the shared list and redraws the adapter on the main thread.
 * pageIndex tracks the page last requested and is rolled back when a later page fails.
 */
package com.fenlalor.app.ui.activity.dynamic

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.ui.activity.senddynamic.SendDynamicActivity
import com.fenlalor.app.utils.MyUMengUtils
import com.fenlalor.bean.MyCommunityObjectVo
import com.fenlalor.bean.UserBehaviorStateVO
import com.fenlalor.community.ui.activity.essay.EssayDetailsActivity
import com.fenlalor.community.ui.activity.newdynamic.NewDynamicActivity
import com.fenlalor.community.ui.activity.video.VideoDynamicActivity
import com.fenlalor.community.ui.adapter.CommunityAdapter
import contract.DynamicView
import io.swagger.client.CommunityObjectVo
import io.swagger.client.UserVO
import java.math.BigDecimal
import kotlinx.android.synthetic.main.activity_dynamic.*
import app.rx.schedule.ListUtils
import logging.Logger
import logging.Logger as LogUtils
import statusbar.StatusBarUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class DynamicActivity : BaseActivity<DynamicView, DynamicPresenter>(), DynamicView, OnRefreshLoadMoreListener {

    /**
     * Backing data of the adapter below. It is cleared in onFirstListSuccess, appended to only in
     * appendItems, and read by position in handleItemClick.
     */
    val list by lazy { ArrayList<MyCommunityObjectVo>() }

    val adapter: CommunityAdapter by lazy {
        CommunityAdapter(list)
    }

    /**
     * Empty-state view inflated in initView and given to the adapter whenever the first page comes
     * back empty; setEmpty can swap it.
     */
    private var emptyView: View? = null

    /**
     * Page number starting at 1: reset to 1 on refresh, raised by load-more and lowered again when
     * that load fails.
     */
    private var pageIndex = 1
    private val pageSize = 10

    override fun createPresenter(): DynamicPresenter {
        return DynamicPresenter(this)
    }

    override fun initData() {
        // Starts the first load: after a 150 ms delay the layout refreshes, which calls onRefresh
        // and requests page 1.
        mSmartRefreshLayout.autoRefresh(150)
    }

    override fun start() {}

    override fun setLayout(): Int {
        return R.layout.activity_dynamic
    }

    override fun initEvent() {
        backImg.setOnClickListener(::handleBackClick)
        actionBtn.setOnClickListener(::handleActionClick)
        adapter.setOnItemClickListener(this::handleItemClick)
    }

    override fun initView() {
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)

        // This activity receives both the refresh and the load-more events.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)

        mRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mRecyclerView.adapter = adapter

        // emptLayout gets the comments-empty layout but stays hidden; the list's own empty state
        // comes from emptyView on the adapter instead.
        emptLayout.removeAllViews()
        emptLayout.addView(LayoutInflater.from(this).inflate(R.layout.layout_comments_empty, emptLayout, false))
        emptLayout.visibility = View.GONE
        mRecyclerView.visibility = View.VISIBLE

        Logger.log("recyclerview = ${mRecyclerView.hashCode()}")
        Logger.log("mAdapter = ${adapter.hashCode()}")
        Logger.log("list = ${list.hashCode()}")

        /* 设置空view*/
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_view_empty, null, false)
        val tipsTv = emptyView?.findViewById<TextView>(R.id.tipsTv)
        tipsTv?.setText("没有数据")
        if (emptyView != null) {
            adapter.setEmptyView(emptyView!!)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        presenter?.loadDynamics(pageIndex, pageSize, "")
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageIndex++
        presenter?.loadDynamics(pageIndex, pageSize, "")
    }

    /**
     * Replaces the list with page 1. Load-more stays on only after a full page: 10 items enable
     * it, while 6 items or none mark that there is no more data.
     */
    override fun onFirstListSuccess(info: MutableList<CommunityObjectVo>) {
        mSmartRefreshLayout.finishRefresh()
        list.clear()
        if (ListUtils.isEmpty(info)) {
            if (emptyView != null) {
                adapter.setEmptyView(emptyView!!)
            }
        } else {
            adapter.removeEmptyView()
            parseData(info)
        }
        if (info.size < pageSize) {
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        } else {
            mSmartRefreshLayout.setEnableLoadMore(true)
            mSmartRefreshLayout.setNoMoreData(false)
        }
    }

    /**
     * Only ends the refresh animation; the items already shown stay in place.
     */
    override fun onFirstListFail() {
        mSmartRefreshLayout.finishRefresh()
    }

    /**
     * Handles page 2 onward; unlike the first page, nothing is cleared here.
     */
    override fun onMoreListSuccess(info: MutableList<CommunityObjectVo>) {
        mSmartRefreshLayout.finishLoadMore()
        // An empty page returns early and marks the end of data.
        if (ListUtils.isEmpty(info)) {
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
            return
        }
        parseData(info)
        // Uses this page's size, since items are appended asynchronously. A page of fewer than
        // pageSize items (e.g. 7) takes the first branch; a full page takes the second.
        if (info.size < pageSize) {
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        } else {
            mSmartRefreshLayout.setEnableLoadMore(true)
            mSmartRefreshLayout.setNoMoreData(false)
        }
    }

    override fun onMoreListFail() {
        // Undoes the increment from onLoadMore so the next attempt asks for the same page. For
        // example, 2 becomes 3, the load fails, and the index goes back to 2.
        pageIndex--
        mSmartRefreshLayout.finishLoadMore()
    }

    /**
     * Reply to loadUserBehaviorState: a null state does nothing, isDynamic opens the post editor,
     * and otherwise a message is shown.
     */
    override fun onUserBehaviorState(vo: UserBehaviorStateVO?) {
        if (vo != null) {
            if (vo.isDynamic) {
                startActivity(Intent(this, SendDynamicActivity::class.java))
            } else {
                showMessage("当前用户不能发送动态")
            }
        }
    }

    override fun hideLoading() {
    }

    /**
     * Only swaps the stored view; it reaches the adapter the next time the first page comes back
     * empty.
     */
    fun setEmpty(emptyView: View?) {
        this.emptyView = emptyView
    }

    private fun handleBackClick(view: View) {
        closeOpration()
    }

    /**
     * 跳转到编辑动态
     */
    private fun handleActionClick(view: View) {
        // Opening the editor waits for onUserBehaviorState, which decides whether the user may
        // post.
        presenter?.loadUserBehaviorState()
    }

    private fun handleItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // position is used directly as an index into list, so list must match the rows the adapter
        // shows.
        val clickItem = list.get(position)
        // Items without a post are ignored; buildItems gives them type -1.
        if (clickItem.vo == null) return
        val userOne: UserVO?
        userOne = if (clickItem.vo.dataList.userVO != null &&
            clickItem.vo.dataList.userVO.id != null
        ) {
            clickItem.vo.dataList.userVO
        } else {
            clickItem.vo.dataList.userForCommunityVO
        }
        // Builds an analytics map from the user and the post, tags it with the page type and
        // records the click event before any navigation.
        val map = MyUMengUtils.user2map(userOne)
        MyUMengUtils.communityObject2map(map, clickItem)
        map["PageType"] = "我的动态"
        MyUMengUtils.onEventObject(mContext, "Click_PostCard_v3", map)
        var intent: Intent? = null
        // Types 0–3 pass dynamicId. Types outside 0–3 start no activity.
        when (clickItem.vo.type) {
            0 -> {
                intent = Intent(this, EssayDetailsActivity::class.java)
                intent.putExtra("dynamicId", clickItem.vo.dataList.id)
            }
            1 -> {
                intent = Intent(this, EssayDetailsActivity::class.java)
                intent.putExtra("dynamicId", clickItem.vo.dataList.id)
            }
            2 -> {
                // Type 2 opens NewDynamicActivity for mediaType 1 and VideoDynamicActivity for any
                // other media type.
                if (clickItem.vo.dataList.mediaType == 1) {
                    intent = Intent(this, NewDynamicActivity::class.java)
                    intent.putExtra("dynamicId", clickItem.vo.dataList.id)
                } else {
                    intent = Intent(this, VideoDynamicActivity::class.java)
                    intent.putExtra("dynamicId", clickItem.vo.dataList.id)
                }
            }
            3 -> {
                intent = Intent(this, EssayDetailsActivity::class.java)
                intent.putExtra("dynamicId", clickItem.vo.dataList.id)
            }
            else -> {}
        }
        if (intent != null) {
            startActivity(intent)
        }
    }

    /**
     * Runs buildItems on an IO thread and hands its single result to appendItems on the main
     * thread, so the list grows only after this method has returned.
     */
    fun parseData(info: List<CommunityObjectVo>) {
        Observable.create<ArrayList<MyCommunityObjectVo>> { emitter -> buildItems(info, emitter) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { voList -> appendItems(voList) }
    }

    /**
     * Maps each post, in order, to a MyCommunityObjectVo with a layout type. A null post gives -1
     * and type 1 gives 0. Type 2 with images gives 0 for one image and 1 for more; with video it
     * gives 3 or 2 by shape; with no media or another media type it gives -1. Posts of any other
     * type get no layout type set here.
     */
    private fun buildItems(
        info: List<CommunityObjectVo?>,
        emitter: ObservableEmitter<ArrayList<MyCommunityObjectVo>>,
    ) {
        val dataList = ArrayList<MyCommunityObjectVo>(info.size)
        for (vo in info) {
            val myCommunityObjectVo = MyCommunityObjectVo()
            myCommunityObjectVo.setVo(vo)
            // 按内容类型及图片数量、视频宽高决定列表项样式
            if (vo == null) {
                myCommunityObjectVo.setmItemTpye(-1)
            } else if (vo.type == 1) {
                myCommunityObjectVo.setmItemTpye(0)
            } else if (vo.type == 2) {
                val communityVo = vo.dataList
                when (communityVo.mediaType) {
                    1 -> {
                        val imageInfos = communityVo.image
                        if (ListUtils.isNotEmpty(imageInfos)) {
                            if (imageInfos.size == 1) {
                                myCommunityObjectVo.setmItemTpye(0)
                            } else {
                                myCommunityObjectVo.setmItemTpye(1)
                            }
                        } else {
                            myCommunityObjectVo.setmItemTpye(-1)
                        }
                    }
                    2 -> {
                        val videoInfos = communityVo.video
                        if (ListUtils.isNotEmpty(videoInfos)) {
                            val videoInfo = videoInfos[0]
                            // compareTo yields -1, 0 or 1, so value > -1 means width >= height.
                            // For example, 1920x1080 and 800x800 give 3, while 720x1280 gives 2.
                            val bdWidth = BigDecimal(videoInfo.width)
                            val bdHeight = BigDecimal(videoInfo.height)
                            val value = bdWidth.compareTo(bdHeight)
                            if (value > -1) {
                                myCommunityObjectVo.setmItemTpye(3)
                            } else {
                                myCommunityObjectVo.setmItemTpye(2)
                            }
                        } else {
                            myCommunityObjectVo.setmItemTpye(-1)
                        }
                    }
                    else -> myCommunityObjectVo.setmItemTpye(-1)
                }
            }
            dataList.add(myCommunityObjectVo)
        }
        // Emits the whole batch at once, with the same size and order as info.
        emitter.onNext(dataList)
    }

    private fun appendItems(voList: ArrayList<MyCommunityObjectVo>) {
        list.addAll(voList)
        LogUtils.log("list.size = ${list.size}")
        // Redraws every row, because the range that was appended is not tracked.
        adapter.notifyDataSetChanged()
    }
}
