/*
 * Shows a paged feed of community posts for the single label passed in through the fragment
 * arguments. It uses a pull-to-refresh layout and an adapter that both work on one shared list.
 * lazyLoad starts an automatic refresh, onRefresh and onLoadMore ask the presenter for a page, and
 * the success callbacks hand the raw rows to loadItems. loadItems converts them on an io thread
 * and appends them on the main thread. Taps on a row open a detail screen chosen by post type.
 * Taps inside a row ask the presenter for tag, user, like or follow actions, and the matching
 * callbacks change the shared list in place and then notify the adapter.
 */
package com.fenlalor.community.ui.activity.tag

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseFragment
import com.fenlalor.app.utils.MyUMengUtils
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager
import com.fenlalor.bean.MyCommunityObjectVo
import com.fenlalor.bean.ShareVO
import com.fenlalor.community.ui.activity.essay.EssayDetailsActivity
import com.fenlalor.community.ui.activity.newdynamic.NewDynamicActivity
import com.fenlalor.community.ui.activity.video.VideoDynamicActivity
import com.fenlalor.community.ui.adapter.CommunityAdapter
import com.fenlalor.organization.OrganizationActivity
import com.fenlalor.partner.partner_page.PartnerPageV2Activity
import com.fenlalor.personal.PersonalPageNewActivity
import app.rx.schedule.ListUtils
import app.community.tag.CommunityTagView
import logging.Logger as LogUtils
import io.swagger.client.CommunityLabelVO
import io.swagger.client.CommunityObjectVo
import io.swagger.client.CommunityTagVO
import io.swagger.client.UserVO
import com.scwang.smart.refresh.layout.api.RefreshLayout
import io.reactivex.Observable
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.math.BigDecimal
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CommunityTagFragment : BaseFragment<CommunityTagView, CommunityTagPresenter>(), CommunityTagView, OnRefreshLoadMoreListener {
    /**
     * Backing store for the adapter below, which is built from this same ArrayList, so every
     * change to the feed is made here and then followed by an adapter notify call.
     */
    private val list: ArrayList<MyCommunityObjectVo> by lazy { ArrayList<MyCommunityObjectVo>() }

    private val adapter: CommunityAdapter by lazy { CommunityAdapter(list) }

    private var emptyView: View? = null

    /**
     * Looked up again on each access through requireView, so these two properties may only be read
     * while the fragment's view exists.
     */
    private val mSmartRefreshLayout: SmartRefreshLayout
        get() = requireView().findViewById(R.id.mSmartRefreshLayout)

    private val mRecyclerView: RecyclerView
        get() = requireView().findViewById(R.id.mRecyclerView)

    override fun createPresenter(): CommunityTagPresenter? {
        return CommunityTagPresenter(this)
    }

    override fun layoutId(): Int {
        return R.layout.fragment_search_commiunity
    }

    override fun initView() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)
        // Inflated without a parent and handed to the adapter, which shows it in place of rows
        // while the list is empty.
        emptyView = LayoutInflater.from(context).inflate(R.layout.common_empty_view, null, false)
        emptyView?.findViewById<TextView>(R.id.tv_empty_view)?.setText("没有数据")
        if (emptyView != null) {
            adapter.setEmptyView(emptyView!!)
        }
        mRecyclerView.layoutManager = FullyLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mRecyclerView.adapter = adapter

        // Row tap: first logs a click event with the author's fields, then opens the screen that
        // matches the post's type. Types other than 0 to 3 only log the event.
        adapter.setOnItemClickListener { adapter, view, position ->
            val data = list.get(position)

            // userVO is used when it carries an id, otherwise userForCommunityVO, so the event is
            // filled from whichever author object the row really has.
            var userVOorg = if (data.vo.dataList.userVO?.getId() != null) {
                data.vo.dataList.userVO
            } else {
                data.vo.dataList.userForCommunityVO
            }
            val map = MyUMengUtils.user2map(userVOorg)
            MyUMengUtils.communityObject2map(map,data)
            map["PageType"] = "话题"
            MyUMengUtils.onEventObject(requireContext(), "Click_PostCard_v3", map)

            // Types 0, 1 and 3 all open the essay detail screen. Type 2 opens the image-post
            // screen when mediaType is 1 and the video screen for any other mediaType. Every
            // branch passes the same dynamicId extra.
            when (data.vo.type) {
                0 -> {
                    activity?.let {
                        val intent = Intent(it, EssayDetailsActivity::class.java).putExtra("dynamicId", data.vo.dataList.getId())
                        it.startActivity(intent)
                    }
                }
                1 -> {
                    activity?.let {
                        val intent = Intent(it, EssayDetailsActivity::class.java).putExtra("dynamicId", data.vo.dataList.getId())
                        it.startActivity(intent)
                    }
                }
                2 -> {
                    if (data.vo.dataList.mediaType == 1) {
                        activity?.let {
                            val intent = Intent(it, NewDynamicActivity::class.java).putExtra("dynamicId", data.vo.dataList.getId())
                            it.startActivity(intent)
                        }
                    } else {
                        activity?.let {
                            val intent = Intent(it, VideoDynamicActivity::class.java).putExtra("dynamicId", data.vo.dataList.getId())
                            it.startActivity(intent)
                        }
                    }
                }
                3 -> {
                    activity?.let {
                        val intent = Intent(it, EssayDetailsActivity::class.java).putExtra("dynamicId", data.vo.dataList.getId())
                        it.startActivity(intent)
                    }
                }
            }
        }

        // Child-view taps inside a row, dispatched by the id of the tapped view. Each branch hands
        // the row's position or an id to the presenter, whose callbacks further down update the
        // list.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val data = list.get(position)
            when (view.getId()) {
                R.id.llTag -> {
                    // Only the first tag of the post is used; a post with no tags does nothing.
                    var tagVOList = data!!.vo.dataList.tagVOList
                    if (ListUtils.isNotEmpty(tagVOList)) {
                        val labelInfo = tagVOList.get(0)
                        val tagId = labelInfo.tagId
                        presenter?.getTagInfo(tagId)

                    }
                }
                R.id.llLike -> {//点赞
                    // The id is narrowed to Int for the request, and the position is passed along
                    // so the like callback can update just that row.
                    presenter?.postDynamicLike(data.vo.dataList.getId().toInt(), position)
                }
                // The action depends on the current flag: an author who is already followed gets
                // an unfollow request, otherwise a follow request. userForCommunityVO is checked
                // first, and userVO is the fallback when it is null.
                R.id.tvFollow -> {
                    val data = list.get(position)
                    if (data.vo.dataList.userForCommunityVO != null) {
                            var isFollow = data.vo.dataList.userForCommunityVO.follow
                            if (isFollow) {
                                presenter?.deleteUserFollowUser(data.vo.dataList.userForCommunityVO.id.toInt(), position)
                            } else {
                                presenter?.postUserFollowUser(data.vo.dataList.userForCommunityVO.id.toInt(), position)
                            }
                    } else {
                        if (data.vo.dataList.userVO != null) {
                                var isFollow = data.vo.dataList.userVO.follow
                                if (isFollow) {
                                    presenter?.deleteUserFollowUser(data.vo.dataList.userVO.id.toInt(), position)
                                } else {
                                    presenter?.postUserFollowUser(data.vo.dataList.userVO.id.toInt(), position)
                                }
                        }
                    }


                    // The follow event is logged right away, before the request result is known.
                    // Here userVO wins whenever it is non-null, which is the opposite preference
                    // from the follow branch above.
                    var userVOorg: UserVO = if (data!!.vo.dataList!!.userVO == null) {
                        data.vo.dataList!!.userForCommunityVO
                    } else {
                        data.vo.dataList!!.userVO
                    }
                    val map = MyUMengUtils.user2map(userVOorg)
                    MyUMengUtils.communityObject2map(map,data)
                    // A label whose type is 1 tags the event with the first page-type text, and
                    // any other type uses the second.
                    map["PageType"] =  if (communityLabel!!.type == 1) "热门话题" else  "最新话题"
                    MyUMengUtils.onEventObject(requireContext(), "Click_Follow_v3", map)

                }

                // Only the author's id is sent here; the screen itself opens from onUserInfoSuc
                // once the presenter returns the full user.
                R.id.llUserInfo -> {
                    val data = list.get(position)
                    var id = if (data.vo.dataList.userForCommunityVO != null) {
                        data.vo.dataList.userForCommunityVO.id
                    } else {
                        data.vo.dataList.userVO.id
                    }
                    presenter?.getUserInfo(id)

                }
            }
        }
    }


    /**
     * One-based number of the page most recently requested, shared by refresh, load-more and the
     * load-more failure rollback.
     */
    private var page = 1
    private val pageSize = 10
    /**
     * Branches are checked in order, so a user flagged both as coach and as club opens the partner
     * page. The partner page gets the id as an Int, while the organization and personal pages get
     * it as a String.
     */
    override fun onUserInfoSuc(vo: UserVO?) {
        vo!!
        var intent = if (vo.isCoach || vo.isPhotographer || vo.isTruePartner) {
            Intent(getContext(), PartnerPageV2Activity::class.java).putExtra("partnerId", vo.id.toInt())
        } else if (vo.isClub) {
            Intent(getContext(), OrganizationActivity::class.java).putExtra("clubID", vo.id.toString()).putExtra("type", vo.getCommunityClubVO().type)
        } else {
            Intent(getContext(), PersonalPageNewActivity::class.java).putExtra("partnerId", vo.id.toString())
        }
        activity?.startActivity(intent)
    }

    /**
     * Opens another tag screen for the tag fetched from the first tag of the tapped post.
     */
    override fun onTagInfoSuc(vo: CommunityTagVO?) {
        activity?.let {
            val intent = Intent(it, CommunityTagActivity::class.java).putExtra("CommunityTag", vo)
            it.startActivity(intent)
        }
    }

    override fun onTagInfoFail() {

    }

    /**
     * First-page result: ends the refresh spinner and clears the old rows. It then either shows
     * the empty view or removes it and converts the new rows asynchronously, so they appear only
     * after loadItems finishes.
     */
    override fun onGetFristListSuc(info: List<CommunityObjectVo>) {
        mSmartRefreshLayout.finishRefresh()
        list.clear()
        if (ListUtils.isEmpty(info)) {
            if (emptyView != null) {
                adapter.setEmptyView(emptyView!!)
            }
        } else {
            adapter.removeEmptyView()
            loadItems(info)
        }

        // With pageSize 10, a first page of 10 rows keeps load-more on, while 7 rows turns it off
        // and marks the feed as having no more data.
        if (info.size < pageSize) {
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

    /**
     * Flips the local like state and moves the count by one in the matching direction. For
     * example, an unliked post with likeNum 4 becomes liked with 5, and tapping again gives
     * unliked with 4. Only row i is redrawn.
     */
    override fun onPostDynamicLikeSuc(i: Int) {
        val data = list.get(i)
        data.vo.dataList.isLike = !data.vo.dataList.isLike
        if (data.vo.dataList.isLike) {
            data.vo.dataList.likeNum = data.vo.dataList.likeNum + 1
        } else {
            data.vo.dataList.likeNum = data.vo.dataList.likeNum - 1
        }
        adapter.notifyItemChanged(i)
    }

    override fun onDeleteUserFollowUserFail() {

    }

    /**
     * Compares i with the author id of every row and flips the follow flag on each match, so all
     * posts by the same author change together before the whole list is redrawn.
     */
    override fun onDeleteUserFollowUserSuc(i: Int) {
        for (bean in list) {
            if (bean.vo.dataList.userForCommunityVO != null) {
                if (bean.vo.dataList.userForCommunityVO.id.toInt() == i) {
                    bean.vo.dataList.userForCommunityVO.follow = !bean.vo.dataList.userForCommunityVO.follow
                }
            } else {
                if (bean.vo.dataList.userVO != null) {
                    if (bean.vo.dataList.userVO.id.toInt() == i) {
                        bean.vo.dataList.userVO.follow = !bean.vo.dataList.userVO.follow
                    }
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun onPostUserFollowUserFail() {

    }

    /**
     * Same matching as the unfollow callback: it flips the flag rather than setting it to true, so
     * the result depends on the flag's state before the request.
     */
    override fun onPostUserFollowUserSuc(i: Int) {
        for (bean in list) {
            if (bean.vo.dataList.userForCommunityVO != null) {
                if (bean.vo.dataList.userForCommunityVO.id.toInt() == i) {
                    bean.vo.dataList.userForCommunityVO.follow = !bean.vo.dataList.userForCommunityVO.follow
                }
            } else {
                if (bean.vo.dataList.userVO != null) {
                    if (bean.vo.dataList.userVO.id.toInt() == i) {
                        bean.vo.dataList.userVO.follow = !bean.vo.dataList.userVO.follow
                    }
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun onShareCallBack(vo: ShareVO?) {

    }

    /**
     * Resets paging so the next load-more asks for page 2. The label's id and type select which
     * feed the presenter loads.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        presenter?.loadTagList(null, communityLabel!!.id, communityLabel!!.type, page, pageSize)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page number is raised before the request, and onGetMoreListFail lowers it again. For
        // example, if loading page 3 fails, page goes back to 2 and the next attempt asks for page
        // 3 again.
        page++
        presenter?.loadTagList(null, communityLabel!!.id, communityLabel!!.type, page, pageSize)
    }

    /**
     * Closes the host activity when there is no label, which needs the host to be a
     * CommunityTagActivity. The refresh check below still runs after that.
     */
    override fun lazyLoad() {
        if (communityLabel == null) {
            (activity as CommunityTagActivity).closeOpration()
        }
        // Refreshes only while the list is empty, so returning to a filled tab keeps its rows.
        // autoRefresh, after a 150 ms delay, ends up calling onRefresh through the listener set in
        // initView.
        if (ListUtils.isEmpty(list)) {
            mSmartRefreshLayout.autoRefresh(150)
        }
    }

    /**
     * An empty extra page ends paging at once, without touching the rows already shown.
     */
    override fun onGetMoreListSuc(info: List<CommunityObjectVo>) {
        mSmartRefreshLayout.finishLoadMore()
        if (ListUtils.isEmpty(info)) {
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        } else {
            loadItems(info)

            // A page shorter than pageSize is treated as the end. With pageSize 10, a page of 5
            // rows ends paging, while a page of 10 rows keeps paging.
            if (info.size < pageSize) {
                mSmartRefreshLayout.setEnableLoadMore(false)
                mSmartRefreshLayout.setNoMoreData(true)
            } else {
                mSmartRefreshLayout.setEnableLoadMore(true)
                mSmartRefreshLayout.setNoMoreData(false)
            }
        }
    }

    /**
     * Rolls back the increment made in onLoadMore so a retry requests the same page.
     */
    override fun onGetMoreListFail() {
        mSmartRefreshLayout.finishLoadMore()
        page--
    }

    /**
     * 加载数据到列表中
     * @param info List<CommunityObjectVo>
     */
    private fun loadItems(info: List<CommunityObjectVo>) {
        // Conversion runs on the io scheduler and appending runs on the main thread, so the list
        // and the adapter are only changed on the main thread.
        Observable.create { emitter: ObservableEmitter<java.util.ArrayList<MyCommunityObjectVo>> ->
            convertToItems(info, emitter)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe { items: java.util.ArrayList<MyCommunityObjectVo> ->
            appendItems(items)
        }
    }

    /**
     * 显示数据
     * @param items List<MyCommunityObjectVo>
     */
    private fun appendItems(items: java.util.ArrayList<MyCommunityObjectVo>) {
        // Appends and never replaces; clearing for a fresh first page happens in onGetFristListSuc
        // before this point.
        list.addAll(items)
        LogUtils.log("list.size = " + list.size)
        adapter.notifyDataSetChanged()
    }

    /**
     * 数据处理
     * @param info List<CommunityObjectVo>
     * @param emitter 发送 ArrayList<MyCommunityObjectVo>
     */
    private fun convertToItems(info: List<CommunityObjectVo>, emitter: ObservableEmitter<java.util.ArrayList<MyCommunityObjectVo>>) {
        // Wraps each row and picks its adapter item type. A null row gets -1, type 1 gets 0, and
        // type 2 depends on its media. Rows of any other type are added without a type being set.
        val result: java.util.ArrayList<MyCommunityObjectVo> = java.util.ArrayList(info.size)
        for (item in info) {
            val data = MyCommunityObjectVo()
            data.vo = item
            if (item == null) {
                data.setmItemTpye(-1)
            } else {
                when (item.type) {
                    1 -> {
                        data.setmItemTpye(0)
                    }
                    2 -> {

                        val dataList = item.dataList

                        when (dataList.mediaType) {
                            1 -> {
                                //1：图文；2：视频
                                if (ListUtils.isNotEmpty(dataList!!.image)) {
                                    // For an image post, exactly one image gives type 0, two or
                                    // more give 1, and none gives -1.
                                    if (dataList!!.image.size == 1) {
                                        data.setmItemTpye(0)
                                    } else {
                                        data.setmItemTpye(1)
                                    }

                                } else {
                                    data.setmItemTpye(-1)
                                }
                            }
                            2 -> {
                                if (ListUtils.isNotEmpty(dataList.video)) {
                                    val Video = dataList.video.get(0)

                                    // compareTo returns -1, 0 or 1, so this test means width >=
                                    // height. A 1920 by 1080 video gives type 3, a 720 by 1280
                                    // video gives type 2, and a square video gives 3. Only the
                                    // first video is checked.
                                    if (BigDecimal(Video.width).compareTo(BigDecimal(Video.height)) > -1) {
                                        data.setmItemTpye(3)
                                    } else {
                                        data.setmItemTpye(2)
                                    }
                                } else {
                                    data.setmItemTpye(-1)
                                }

                            }
                            else -> {
                                data.setmItemTpye(-1)
                            }
                        }
                    }
                }
            }
            result.add(data)
        }
        // Emits the whole converted batch as one list, in the same order as the input.
        emitter.onNext(result)
    }

    /**
     * Stores the label as a Serializable under the key that communityLabel reads back.
     */
    companion object {
        @JvmStatic
        fun newInstance(url: CommunityLabelVO): CommunityTagFragment {
            var f = CommunityTagFragment()
            var b = Bundle()
            b.putSerializable("Community", url)
            f.setArguments(b)
            return f
        }
    }

    /**
     * Read once from the arguments on first access and then cached. requireArguments throws if the
     * fragment was created without a bundle.
     */
    private val communityLabel: CommunityLabelVO? by lazy {
        requireArguments().getSerializable("Community") as CommunityLabelVO
    }
}
