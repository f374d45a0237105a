/*
 * Shows a pageable, pull-to-refresh list of community activities for one activity type, which
 * newInstance passes in as a serialized argument. Refresh and load-more gestures call the
 * presenter's fetchList with the shared page counter and filter fields. The presenter answers
 * through the first-list or more-list callbacks, which rewrite the shared list and decide whether
 * paging stays open. Item taps log an analytics event and open the detail screen, and taps on the
 * follow view ask the presenter to follow or unfollow the club. lazyLoad needs the arguments
 * already set, because the type id keys both the fetch and the city event channel.
 */
package com.fenlalor.community.ui.fragment.activitelist

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BaseFragment
import com.fenlalor.app.utils.MyUMengUtils
import com.fenlalor.community.ui.activity.activite.ActiviteDetailsActivity
import com.fenlalor.organization.OrganizationActivity
import community.follow.ActiviteListView
import io.swagger.client.ActiviteType
import io.swagger.client.CommunityActivityVO
import kotlinx.android.synthetic.main.fragment_activitelist.*
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.rx.schedule.ListUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * Acts as its own view for the presenter and as the refresh layout's listener, so every gesture
 * and every network reply lands in this one instance.
 */
class ActiviteListFragment : BaseFragment<ActiviteListView, ActiviteListPresenter>(), ActiviteListView,
    OnRefreshLoadMoreListener {
    /**
     * Inflated once in initView and reused whenever a first page comes back empty.
     */
    private var emptyView: View? = null
    /**
     * Filled from the "title" argument in lazyLoad. Its id becomes typeId and is also part of the
     * city event key.
     */
    private var activiteType: ActiviteType? = null
    private var typeId: String? = null
    /**
     * activityName, city and keyword go to every fetch as filters; city is replaced by each value
     * posted on the selectCity channel.
     */
    private var activityName //活动名称
            : String? = null
    private var city //城市
            : String? = null
    private var keyword
            : String? = null

    /**
     * Click positions index straight into this list, so it keeps the order in which pages arrived.
     */
    private val list: ArrayList<CommunityActivityVO> by lazy {
        ArrayList()
    }

    private val adapter: ActiviteListAdapter by lazy {
        ActiviteListAdapter(list)
    }

    /**
     * One-based. onRefresh resets it to 1, onLoadMore raises it before fetching, and
     * onGetMoreListFail lowers it again, so a failed page 3 leaves 2 and the next load-more asks
     * for 3 again.
     */
    private var page = 1
    /**
     * Serves both as the request size and as the threshold that decides whether more pages may
     * exist.
     */
    private val pageSize = 10

    override fun layoutId(): Int {
        return R.layout.fragment_activitelist
    }

    override fun createPresenter(): ActiviteListPresenter {
        return ActiviteListPresenter(this)
    }

    override fun initView() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)
        mRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mRecyclerView.setAdapter(adapter)
        val inflater = LayoutInflater.from(context)
        emptyView = inflater.inflate(R.layout.layout_empty_main, null, false)
        val empty_msg = emptyView?.findViewById<TextView>(R.id.empty_msg)
        empty_msg?.setText("当前项目没有活动")
        // With the empty view in place before any data arrives, an empty adapter shows the
        // no-activity message.
        if (emptyView != null) adapter.setEmptyView(emptyView!!)
        adapter.setOnItemClickListener { adapter, view, position ->
            //常用事件
            val vo: CommunityActivityVO = list.get(position)
            val hashMap: MutableMap<String, String?> = HashMap<String, String?>()
            hashMap["PageType"] = "发现活动页"
            hashMap["ActivityName"] = vo.getTitle().toString()
            hashMap["ActivityCity"] = vo.getRegion().toString()
            hashMap["ActivityType"] = vo.getType().toString()
            hashMap["ChargeType"] = vo.getFeeTypeTitle().toString()
            hashMap["DisplayPrice"] = vo.getPreFee().toString()
            hashMap["ClubName"] = vo.getClubVO()?.getClubName().toString()
            // Only type 1 gets the first label; any other value, including a missing club, gets
            // the second. The same rule maps state 1 to the first certification label.
            hashMap["ClubType"] = if (vo.getClubVO()?.getType() == 1) "俱乐部" else "雪场"
            hashMap["ClubCertification"] = if (vo.getClubVO()?.getState() == 1) "未认证" else "已认证"
            MyUMengUtils.onEventObject(requireContext(), "Click_Activity_v3", hashMap)

            // The activity is cast to BaseActivity before starting the detail screen, which gets
            // the tapped item's id under "activiteId".
            activity?.let { activity->
                (activity as BaseActivity<*, *>).startActivity(
                    Intent(
                        activity,
                        ActiviteDetailsActivity::class.java
                    ).also { it.putExtra("activiteId", list.get(position).id) })
            }
        }

        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val vo = list[position]
                val club = vo.getClubVO()
                // The follow button logs the same event under a different page type. It then
                // unfollows if the club is already followed and follows otherwise. With no club,
                // no request is sent.
                if (view.id == R.id.tv_guanzhu) {
                    val hashMap: MutableMap<String, String?> = HashMap<String, String?>()
                    hashMap["PageType"] = "社区活动列表"
                    hashMap["ActivityName"] = vo.getTitle().toString()
                    hashMap["ActivityCity"] = vo.getRegion().toString()
                    hashMap["ActivityType"] = vo.getType().toString()
                    hashMap["ChargeType"] = vo.getFeeTypeTitle().toString()
                    hashMap["DisplayPrice"] = vo.getPreFee().toString()
                    hashMap["ClubName"] = vo.getClubVO().getClubName().toString()
                    hashMap["ClubType"] = if (vo.getClubVO().getType() == 1) "俱乐部" else "雪场"
                    hashMap["ClubCertification"] = if (vo.getClubVO().getState() == 1) "未认证" else "已认证"
                    MyUMengUtils.onEventObject(requireContext(), "Click_Activity_v3", hashMap)
                    club?.let {
                        if(it.isFollow){
                            presenter?.deleteUserFollowUser(it.id,position)
                        }else{
                            presenter?.postUserFollowUser(it.id,position)
                        }
                    }
                } else if (view.id == R.id.iv_icon) {
                    // The club icon opens the organization screen with the club id as a string
                    // plus the club type.
                    if (activity != null && club != null) startActivity(
                        Intent(activity, OrganizationActivity::class.java)
                            .putExtra("clubID", club.getId().toString()).putExtra(
                                "type",
                                club.getType()
                            )
                    )
                }
            }
        })
    }

    /**
     * Runs after the arguments are available. Reads the activity type, auto-refreshes only when
     * nothing is loaded yet, and subscribes to city changes tied to this fragment's lifecycle.
     */
    override fun lazyLoad() {
        if (arguments != null && requireArguments().getSerializable("title") is ActiviteType) this.activiteType =
            requireArguments().getSerializable("title") as ActiviteType
        if (ListUtils.isEmpty(list)) mSmartRefreshLayout.autoRefresh(150)
        // The key joins "selectCity" with the type id, for example "selectCity3" for id 3, so each
        // type's list hears only its own city picks.
        val key = "selectCity" + activiteType?.getId()
        LiveEventBus.get<String>(key).observe(
            this
        ) { value ->
            this.city = value
            com.orhanobut.logger.Logger.d("selectCity $value")
            // A new city restarts from page 1 through onRefresh.
            mSmartRefreshLayout.autoRefresh(150)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        typeId = activiteType?.getId()?.toString()
        presenter?.fetchList(page, pageSize, typeId, activityName, city, keyword)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        typeId = activiteType?.getId()?.toString()
        presenter?.fetchList(page, pageSize, typeId, activityName, city, keyword)
    }

    override fun onGetMoreListSuc(info: List<CommunityActivityVO>) {
        mSmartRefreshLayout.finishLoadMore()
        // An empty page means the end, so further loading is switched off.
        if (ListUtils.isEmpty(info)) {
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        } else {
            list.addAll(info)
            adapter.notifyDataSetChanged()
            // A total that is not a multiple of pageSize (25 with pageSize 10 leaves 5) takes the
            // same pair as a short first page or an empty page. An exact multiple (30) keeps
            // paging open.
            if (list.size % pageSize > 0) {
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
        page--
    }

    /**
     * A first page replaces the list. The empty view is removed and put back only when the reply
     * is empty.
     */
    override fun onGetFristListSuc(info: List<CommunityActivityVO>) {
        mSmartRefreshLayout.finishRefresh()
        list.clear()
        adapter.removeEmptyView()
        if (ListUtils.isEmpty(info)) {
            if (emptyView != null) adapter.setEmptyView(emptyView!!)
        } else list.addAll(info)
        adapter.notifyDataSetChanged()
        // A short first page, such as 7 items, ends paging, while exactly 10 leaves load-more
        // open.
        if (list.size < pageSize) {
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        } else {
            mSmartRefreshLayout.setEnableLoadMore(true)
            mSmartRefreshLayout.setNoMoreData(false)
        }
    }

    /**
     * On failure the old list stays and only the spinner stops.
     */
    override fun onGetFristListFail() {
        mSmartRefreshLayout.finishRefresh()
    }

    override fun onPostUserFollowUserSuc(id: Int) {
        // Every item whose club has this id is flipped, since one club can host several activities
        // in the list.
        for (vo in list) {
            if (vo.clubVO != null && vo.clubVO.id == id) {
                vo.clubVO.isFollow=!vo.clubVO.isFollow
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun onPostUserFollowUserFail() {}

    /**
     * Applies the same local toggle after an unfollow succeeds.
     */
    override fun onDeleteUserFollowUserSuc(id: Int) {
        for (vo in list) {
            if (vo.clubVO != null && vo.clubVO.id == id) {
                vo.clubVO.isFollow=!vo.clubVO.isFollow
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun onDeleteUserFollowUserFail() {}

    companion object {
        /**
         * Stores the type under "title", the key lazyLoad reads back.
         */
        fun newInstance(title: ActiviteType): ActiviteListFragment {
            val fragment = ActiviteListFragment()
            val bundle = Bundle()
            bundle.putSerializable("title", title)
            fragment.arguments = bundle
            return fragment
        }
    }
}
