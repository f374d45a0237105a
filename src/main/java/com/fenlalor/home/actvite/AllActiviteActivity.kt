/*
 * Shows a paged list of community activities, either under a title passed in the intent or for a
 * ChannelInfoVO channel passed as an extra. initData fills the header, and the auto-refresh in
 * start reaches onRefresh through the listener set in initView. onRefresh and onLoadMore ask the
 * presenter for a page, keyed by userId first and by channel second. The presenter's callbacks
 * fill the shared list and switch load-more on or off. Item taps log an analytics event and open
 * detail screens, and follow taps go through the presenter, whose success callbacks flip isFollow
 * on matching items.
 */
package com.fenlalor.home.actvite

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ext.hasText
import ext.isEmptyList
import ext.isNotNullOrEmpty

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.utils.MyUMengUtils
import com.fenlalor.bean.ChannelInfoVO
import com.fenlalor.community.ui.activity.activite.ActiviteDetailsActivity
import com.fenlalor.community.ui.fragment.activitelist.ActiviteListAdapter
import com.fenlalor.organization.OrganizationActivity

import io.swagger.client.ActiviteType
import io.swagger.client.CommunityActivityVO

import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.activity_all_activite.*

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
class AllActiviteActivity : BaseActivity<AllActiviteView, AllActivitePresenter>(),AllActiviteView,
    OnRefreshLoadMoreListener {
    override fun start() {
        // The 150 ms delayed auto-refresh only loads data through the OnRefreshLoadMoreListener
        // registered in initView.
        mSmartRefreshLayout.autoRefresh(150)
    }

    override fun setLayout() = R.layout.activity_all_activite

    /**
     * 活动列表
     */
    val list by lazy { arrayListOf<CommunityActivityVO>() }
    /**
     * Set only when no title extra exists. When non-null it supplies channelId for requests and
     * PageType for analytics.
     */
    var channel:ChannelInfoVO?=null
    var empty: View? = null

    val adapter by lazy { ActiviteListAdapter(list) }

    /**
     * 页码
     */
    var page = 1
    /**
     * 数量
     */
    val size = 10

    /**
     * When non-empty this takes precedence over channel in both request paths.
     */
    private val userId by lazy {
        intent.getStringExtra("userid")
    }
    val titleStr by lazy {
        intent.getStringExtra("title")
    }
    private var title:ActiviteType?=null
    override fun initData() {
        // The title path hides the channel image. Otherwise the screen needs a ChannelInfoVO extra
        // and closes itself before any further setup if that extra is missing or of another type.
        if (titleStr.hasText()) {
            imageView15.visibility=View.GONE
            textView15.text = titleStr.toString()
        }else {
            val cls = intent.getSerializableExtra("channel")
            if (cls == null || cls !is ChannelInfoVO) {
                closeOpration()
                return
            }
            channel = cls
            imageView15.visibility=View.VISIBLE
            ImageLoader.getInstance().showImage(this,channel!!.img, imageView15);
            textView15.text = channel!!.name.toString()
        }
    }

    override fun initEvent() {

        backImg.setOnClickListener { closeOpration() }
        adapter.setOnItemClickListener { adapter, view, position ->
            val team = list[position]
            val paramsHashMap = HashMap<String, String>()
            // PageType is the channel name if there is one, else the title followed by a fixed
            // suffix, else an empty string.
            val activityTitle = if (channel != null) {
                channel?.name
            } else {
                if (titleStr.hasText()) "${titleStr}全部活动列表" else ""
            }

            paramsHashMap["PageType"] = activityTitle.toString()
            paramsHashMap["ActivityName"] = team.title.toString()
            paramsHashMap["ActivityCity"] = team.region.toString()
            paramsHashMap["ActivityType"] = team.type.toString()
            paramsHashMap["ChargeType"] = team.feeTypeTitle.toString()
            paramsHashMap["DisplayPrice"] = team.preFee.toString()
            paramsHashMap["ClubName"] =
                team.clubVO.clubName.toString()
            // Club type 1 gets the first label and any other value the second. Club state 1
            // likewise picks the first certification label.
            paramsHashMap["ClubType"] =
                if (team.clubVO.type == 1) "俱乐部" else "雪场"
            paramsHashMap["ClubCertification"] =
                if (team.clubVO.state == 1) "未认证" else "已认证"
            MyUMengUtils.onEventObject(mContext, "Click_Activity_v3", paramsHashMap)
            startActivity(
                Intent(this, ActiviteDetailsActivity::class.java).putExtra(
                    "activiteId",
                    list[position].id
                )
            )
        }
        adapter.setOnItemChildClickListener { adapter, view, position ->

            val team = list[position]
            val vo = team.clubVO
            when (view.id) {
                // Logs the same event with a fixed PageType, then unfollows or follows based on
                // the current isFollow. The flag itself only changes in the success callbacks.
                R.id.follow_tv -> {
                    val paramsHashMap = HashMap<String, String>()
                    paramsHashMap["PageType"] = "活动列表页"
                    paramsHashMap["ActivityName"] = team.title.toString()
                    paramsHashMap["ActivityCity"] = team.region.toString()
                    paramsHashMap["ActivityType"] = team.type.toString()
                    paramsHashMap["ChargeType"] = team.feeTypeTitle.toString()
                    paramsHashMap["DisplayPrice"] = team.preFee.toString()
                    paramsHashMap["ClubName"] =
                        team.clubVO.clubName.toString()
                    paramsHashMap["ClubType"] =
                        if (team.clubVO.type == 1) "俱乐部" else "雪场"
                    paramsHashMap["ClubCertification"] =
                        if (team.clubVO.state == 1) "未认证" else "已认证"
                    MyUMengUtils.onEventObject(mContext, "Click_Activity_v3", paramsHashMap)
                    if (vo != null) {
                        if (vo.isFollow) {
                            presenter?.deleteUserFollowUser(vo.id, position)
                        } else {
                            presenter?.postUserFollowUser(vo.id, position)
                        }
                    }
                }

                // Opens the club page with the club id as a string plus the club type.
                R.id.club_name ->{
                    startActivity(
                        Intent(this, OrganizationActivity::class.java).putExtra("clubID", vo.id.toString())
                            .putExtra("type", vo.type))
                }
            }

        }
    }

    override fun initView() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)
        mRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mRecyclerView.adapter = adapter
        // Inflated once and reused whenever a first page comes back empty.
        empty = LayoutInflater.from(this).inflate(R.layout.common_empty_view, null, false)
        empty?.findViewById<TextView>(R.id.txt_empty_text)?.text = "没有数据"
        if (empty != null) {
            adapter.setEmptyView(empty as View)
        }
    }

    override fun createPresenter() = AllActivitePresenter(this)


    override fun onGetFristListSuc(info: List<CommunityActivityVO>) {
        mSmartRefreshLayout.finishRefresh()
        list.clear()
        // The empty view is cleared first and set again only for an empty result, so it never
        // lingers over real data.
        adapter.removeEmptyView()
        if (info.isEmptyList()) {
            if (empty != null) {
                adapter.setEmptyView(empty as View)
            }
        } else {
            list.addAll(info)
        }
        adapter.notifyDataSetChanged()
        // Only a full first page enables load-more. For example, 7 items against size 10 means no
        // more data, while 10 items enables it.
        if (list.size < size) {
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
        // An empty page ends paging outright.
        if (info.isEmptyList()) {
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        } else {
            list.addAll(info)
            adapter.notifyDataSetChanged()
            // Full pages keep the total a multiple of size, so any remainder means the last page
            // was short. For example, 10+10+3=23 and 23%10=3 ends paging, while a total of 20
            // keeps it on.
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
        // Undoes the increment from onLoadMore so the failed page is requested again.
        page--
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        if (userId.isNotNullOrEmpty()) {
            presenter?.getList(userId!!, page, size)
        } else if (channel != null) {
            // Writes into the shared lazy map, which is reused across calls. Only the channelId
            // key is ever set here.
            map["channelId"] = channel!!.id.toString()
            presenter?.getList(map, page, size)
        } else {
            presenter?.getList(userId, page, size)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        if (userId.isNotNullOrEmpty()) {
            presenter?.getList(userId!!, page, size)
        } else if (channel != null) {
            map["channelId"] = channel!!.id.toString()
            presenter?.getList(map, page, size)
        } else {
            presenter?.getList(userId, page, size)


        }

    }
    val map by lazy {HashMap<String,String>()  }
    /**
     * Flips isFollow on every item whose club id equals the value passed in, since one club can
     * own several activities, then redraws the whole list.
     */
    override fun onPostUserFollowUserSuc(pisition: Int) {
        if (list != null) {
            for (activiteItem in list) {
                if (activiteItem.clubVO != null) {
                    if (activiteItem != null && activiteItem.clubVO.id == pisition) {
                        activiteItem.clubVO.isFollow = !activiteItem.clubVO.isFollow
                    }
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Mirrors onPostUserFollowUserSuc, flipping isFollow on every item whose club id matches.
     */
    override fun onDeleteUserFollowUserSuc(pisition: Int) {
        if (list != null) {
            for (activiteItem in list) {
                if (activiteItem.clubVO != null) {
                    if (activiteItem != null && activiteItem.clubVO.id == pisition) {
                        activiteItem.clubVO.isFollow = !activiteItem.clubVO.isFollow
                    }
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Failures leave isFollow untouched, because the flag only changes on success.
     */
    override fun onPostUserFollowUserFail() {

    }

    override fun onDeleteUserFollowUserFail() {

    }
}
