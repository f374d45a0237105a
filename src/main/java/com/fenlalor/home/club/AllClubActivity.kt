/*
 * Shows a two-column grid of clubs that AllClubPresenter loads page by page. Each refresh, whether
 * pulled or triggered by autoRefresh, runs onRefresh, which resets page to 1 and calls the
 * presenter. If the intent brought a ChannelInfoVO, the channel variant is used; otherwise the
 * region variant is used. The presenter reports back through onFirstListSuc, onMoreListSuc or the
 * fail callbacks, which update list, the adapter and the refresh layout's load-more state. A city
 * chosen in ClubSelectCityActivity comes back on the "selectCity" LiveEventBus channel, rewrites
 * map and triggers a new refresh.
 */
package com.fenlalor.home.club

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.fenlalor.app.R
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.utils.MyUMengUtils
import com.fenlalor.app.view.layoutmanager.FullyGridLayoutManager
import com.fenlalor.bean.ChannelInfoVO
import com.fenlalor.home.newhome.BaseHomeActivity
import com.fenlalor.organization.OrganizationActivity
import app.rx.schedule.ListUtils
import io.swagger.client.CommunityClubVO
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.activity_all_club_layout.*
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import statusbar.StatusBarUtils

class AllClubActivity : BaseHomeActivity<AllClubView, AllClubPresenter>(), AllClubView,
    OnRefreshLoadMoreListener {

    override fun start() {
        // The delayed autoRefresh reaches onRefresh through the listener set in initView, so the
        // first page loads the same way a pull does.
        mSmartRefreshLayout.autoRefresh(150)
    }

    override fun setLayout(): Int {
        return R.layout.activity_all_club_layout
    }

    override fun createPresenter(): AllClubPresenter {
        return AllClubPresenter(this)
    }

    var channel: ChannelInfoVO? = null
    var region: String? = null
    var keyword: String? = null
    val list by lazy { ArrayList<CommunityClubVO>() }
    /**
     * The adapter wraps this same list instance, so the grid changes only when list is mutated and
     * then notified; replacing list would detach it from the adapter.
     */
    val adapter by lazy { ClubAdapter(list) }
    /**
     * Used as the header text and analytics page name only when no channel came with the intent.
     */
    val titleStr by lazy {
        intent.getStringExtra("title")
    }

    override fun initData() {
        // Only a ChannelInfoVO counts as a channel; a missing extra or any other type falls back
        // to the title.
        val channel = intent.getSerializableExtra("channel")
        if (channel != null && channel is ChannelInfoVO) {
            this.channel = channel
            imageView15.visibility = View.GONE
            ImageLoader.getInstance().showImage(this, this.channel!!.img, imageView15)
            textView15.setText("${this.channel!!.name}")
        } else {
            textView15.setText("$titleStr")
        }
    }

    override fun initEvent() {
        backImg.setOnClickListener {
            closeOpration()
        }
        searchBtn.setOnClickListener {
            val params = hashMapOf<String, String>()
            params["PageName"] = "合作方列表"
            MyUMengUtils.onEventObject(this, "Click_Search_v3", params)
            // The current channel is passed on, and it is null when this screen was opened by
            // title.
            startActivity(Intent(this, SearchClubActivity::class.java).putExtra("channel", channel))
        }
        selectLcationLayout.setOnClickListener {
            val params = hashMapOf<String, String>()
            params["PageName"] = channel?.name ?: "$titleStr" // the community entry opens this screen with a title, no channel
            MyUMengUtils.onEventObject(mContext, "Choice_ClubCity_v3", params)
            startActivity(
                Intent(this, ClubSelectCityActivity::class.java).putExtra(
                    "defaultCity",
                    locationCity.text.toString()
                )
            )
        }
        // Bound to this activity's lifecycle. Each picked city replaces the label, clears map
        // (dropping channelId, which onRefresh writes back when there is a channel), stores the
        // region and reloads from page 1.
        LiveEventBus.get<String>("selectCity").observe(this) {
            locationCity.text = "$it"
            map.clear()
            map.put("region", it)

            val params = hashMapOf<String, String>()
            params["CityName"] = it
            MyUMengUtils.onEventObject(mContext, "Choice_ClubCity_v3", params)

            mSmartRefreshLayout.autoRefresh(150)

        }
        adapter.setOnItemClickListener { adapter, view, position ->
            val bean = list.get(position)
            //------------埋点------------
            val map = hashMapOf<String, String>()
            map["PageType"] = if (channel != null) channel!!.name else ""
            map["ClubName"] = bean.clubName
            // state 1 gives the first label and any other value gives the second; type works the
            // same way, with 1 against everything else.
            map["ClubCertification"] = if (bean.state == 1) "未认证" else "已认证"
            map["ClubType"] = if (bean.type == 1) "俱乐部" else "雪场"
            //------------埋点------------

            MyUMengUtils.onEventObject(mContext, "Click_ClubCard_v3", map)
            var intent = Intent(this, OrganizationActivity::class.java)
            // userId is sent as a String under "clubID", while type goes as its own value.
            intent.putExtra("clubID", bean.userId.toString())
            intent.putExtra("type", bean.type)
            startActivity(intent)
        }
    }


    override fun initView() {
        // Sizes the spacer view to the status bar height so the header sits below it.
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        // The empty state shows until the first page arrives.
        nodataLayout.visibility = View.VISIBLE
        mRecyclerView.visibility = View.GONE
        // Two columns, vertical scrolling.
        mRecyclerView.layoutManager = FullyGridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        mRecyclerView.adapter = adapter
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)

        locationCity.text = "全部"
    }

    override fun onResume() {
        super.onResume()
        MyUMengUtils.onPageStart(this, "合作方列表")
    }

    override fun onPause() {
        super.onPause()
        MyUMengUtils.onPageEnd(this, "合作方列表")
    }

    override fun onFirstListFail() {
        mSmartRefreshLayout.finishRefresh()
        nodataLayout.visibility = View.VISIBLE
        mRecyclerView.visibility = View.GONE
    }

    /**
     * Replaces the whole list. A null or empty result shows the empty state instead of the grid.
     */
    override fun onFirstListSuc(list: List<CommunityClubVO>?) {
        mSmartRefreshLayout.finishRefresh()
        this.list.clear()
        if (ListUtils.isNotEmpty(list)) {
            this.list.addAll(list!!)
            nodataLayout.visibility = View.GONE
            mRecyclerView.visibility = View.VISIBLE
            adapter.notifyDataSetChanged()

        } else {
            nodataLayout.visibility = View.VISIBLE
            mRecyclerView.visibility = View.GONE
        }
        // A short first page ends paging. For example, 7 items with size 10 disables load more,
        // and exactly 10 items leaves it on.
        if (this.list.size < size) {
            mSmartRefreshLayout.setNoMoreData(true)
            mSmartRefreshLayout.setEnableLoadMore(false)
        } else {
            mSmartRefreshLayout.setNoMoreData(false)
            mSmartRefreshLayout.setEnableLoadMore(true)
        }
    }

    /**
     * Appends a later page to the list.
     */
    override fun onMoreListSuc(list: List<CommunityClubVO>?) {
        mSmartRefreshLayout.finishLoadMore()
        if (ListUtils.isNotEmpty(list)) {
            this.list.addAll(list!!)
            adapter.notifyDataSetChanged()
        }
        // Paging stops on an empty page or when the total is not a multiple of size. For example,
        // 20 items keeps it on, and 15 gives 15 % 10 = 5, which stops it.
        if (ListUtils.isEmpty(list) || this.list.size % size > 0) {
            mSmartRefreshLayout.setNoMoreData(true)
            mSmartRefreshLayout.setEnableLoadMore(false)
        } else {
            mSmartRefreshLayout.setNoMoreData(false)
            mSmartRefreshLayout.setEnableLoadMore(true)
        }
    }

    override fun onMoreListFail() {
        mSmartRefreshLayout.finishLoadMore()
        // Undoes the increment from onLoadMore, so the next load more asks for the same page
        // again.
        page--
    }

    /**
     * Page size sent with every request and used by both success callbacks to decide whether more
     * pages exist.
     */
    val size = 10
    var page = 1
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        if (this.channel != null) {
            // channelId is written on every refresh. map may also carry a region picked through
            // "selectCity", so both filters go to the channel request.
            map["channelId"] = this.channel!!.id.toString()
            presenter?.getAllClub(map, page, size)
        } else {
            // region is null until a city is picked, which leaves the list unfiltered by region.
            presenter?.getAllClub(page, size, region = map["region"])
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // page moves forward before the request. onMoreListFail moves it back.
        page++
        if (this.channel != null) {
            presenter?.getAllClub(map, page, size)
        } else {
            presenter?.getAllClub(page, size, region = map["region"])
        }
    }


    /**
     * Filter parameters shared by the "selectCity" observer, onRefresh and onLoadMore. A load more
     * reuses whatever the last refresh left here.
     */
    val map by lazy {
        hashMapOf<String, String>()
    }
}
