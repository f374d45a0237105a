/*
 * Shows one community tab, chosen by the CommunityLabelVO given to newInstance, as either a grid
 * of columns (when the label title is "资讯") or a paged feed of posts under an optional banner. A
 * pull to refresh resets page to 1. For label ids "1" to "5" it asks the presenter for a banner
 * first, and the banner callback then requests the first page; other labels go straight to
 * loadListByLabel. Presenter callbacks fill list or listGrid, and feed pages are turned into typed
 * rows off the main thread before they are appended. Load more raises page, failures lower it
 * again, and each page's size against pageSize decides whether loading more stays enabled.
 */
package com.fenlalor.community.ui.fragment.community

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.bgabanner.BGABanner
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseFragment
import com.fenlalor.app.ui.activity.invitation.InvitationActivity
import com.fenlalor.app.ui.activity.web.WebViewActivity
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.utils.MyUMengUtils
import com.fenlalor.app.view.layoutmanager.FullyGridLayoutManager
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager
import com.fenlalor.bean.MyCommunityObjectVo
import com.fenlalor.community.ui.activity.activite.ActiviteDetailsActivity
import com.fenlalor.community.ui.activity.consult.ConsultListActivity
import com.fenlalor.community.ui.activity.essay.EssayDetailsActivity
import com.fenlalor.community.ui.activity.newdynamic.NewDynamicActivity
import com.fenlalor.community.ui.activity.tag.CommunityTagActivity
import com.fenlalor.community.ui.activity.video.VideoDynamicActivity
import com.fenlalor.community.ui.adapter.CommunityAdapter
import com.fenlalor.community.ui.adapter.CommunityGridAdapter
import com.fenlalor.culb.real_name.CertificationActivity
import com.fenlalor.home.actvite.AllActiviteActivity
import com.fenlalor.home.club.AllClubActivity
import com.fenlalor.home.course.CourseDetailsActivity
import com.fenlalor.home.spell_lessons.SpellLessonsActivity
import com.fenlalor.organization.OrganizationActivity
import com.fenlalor.partner.partner_page.PartnerPageV2Activity
import com.fenlalor.personal.PersonalPageNewActivity
import logging.Logger
import io.swagger.client.BannerVO
import io.swagger.client.CommunityLabelVO
import io.swagger.client.CommunityObjectVo
import io.swagger.client.CommunitySpecialVO
import io.swagger.client.CommunityTagVO
import io.swagger.client.UserVO
import java.math.BigDecimal
import kotlinx.android.synthetic.main.fragment_community_list.*
import app.rx.schedule.ListUtils
import logging.Logger as LogUtils
import me.jessyan.autosize.utils.AutoSizeUtils
import contract.CommunityListView
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * Acts as the presenter's view and as the refresh layout's listener: onRefresh and onLoadMore
 * start presenter calls, and their results come back through the CommunityListView callbacks
 * further down.
 */
class CommunityFragment :
    BaseFragment<CommunityListView, CommunityListFragmentPresenter>(), CommunityListView,
    OnRefreshLoadMoreListener {

    companion object {
        /**
         * Stores the label under the key "Community". communityLabel reads it back with
         * requireArguments, so a fragment built without this factory fails the first time the
         * label is used.
         */
        fun newInstance(url: CommunityLabelVO): CommunityFragment {
            val fragment = CommunityFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("Community", url)
                }
            }
            return fragment
        }
    }

    private var emptyView: View? = null
    /**
     * Slides behind the banner. Each non-empty banner result clears and refills it, and the banner
     * click handler indexes it by slide position.
     */
    private val bannerList by lazy { ArrayList<BannerVO>() }
    /**
     * Column rows for grid mode. onGetSpecialSuc replaces them and onLoadMoreSpecialSuc appends to
     * them.
     */
    private val listGrid: ArrayList<CommunitySpecialVO> by lazy { ArrayList<CommunitySpecialVO>() }
    /**
     * Feed rows, handed by reference to CommunityAdapter. Changing this list and then notifying
     * the adapter is how the feed updates.
     */
    private val list: ArrayList<MyCommunityObjectVo> by lazy { ArrayList<MyCommunityObjectVo>() }
    private val adapter: CommunityAdapter by lazy { CommunityAdapter(list) }
    private val adapterGrid: CommunityGridAdapter by lazy { CommunityGridAdapter(listGrid) }
    private val listAdapter
        get() = adapter
    private val gridAdapter
        get() = adapterGrid
    /**
     * Lazy, so the argument is read on first use, after the fragment already holds its arguments.
     */
    private val communityLabel by lazy { requireArguments().getSerializable("Community") as CommunityLabelVO }
    /**
     * Next page to request. It starts at 1, onRefresh resets it to 1, onLoadMore raises it before
     * each request, and failure or end callbacks lower it again.
     */
    private var page = 1
    /**
     * Requested page size. A page with fewer rows than this counts as the last one.
     */
    private val pageSize = 10

    override fun createPresenter(): CommunityListFragmentPresenter {
        return CommunityListFragmentPresenter(this)
    }

    override fun layoutId(): Int {
        return R.layout.fragment_community_list
    }

    /**
     * Sets the feed layout and adapter as the default and wires every click handler once; lazyLoad
     * may later swap in the grid layout and grid adapter for the "资讯" label.
     */
    override fun initView() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)
        mRecyclerView.layoutManager = FullyLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mRecyclerView.adapter = listAdapter
        mRecyclerView.setBackgroundColor(
            requireContext().resources.getColor(
                com.tencent.qcloud.tim.uikit.R.color.color_f5f5f5
            )
        )
        // Inflated once and kept in emptyView, so the result callbacks can put it back on the
        // adapter whenever a refresh returns nothing.
        emptyView = LayoutInflater.from(context).inflate(R.layout.view_empty, null, false)
        emptyView?.findViewById<TextView>(R.id.textInfo)?.text = "没有数据"
        if (emptyView != null) {
            listAdapter.setEmptyView(emptyView!!)
        }
        // Sends the post-card analytics event before navigating. The reported user is userVO when
        // it has a non-null id, and userForCommunityVO otherwise.
        listAdapter.setOnItemClickListener { adapter, view, position ->
            val vo = list[position] as MyCommunityObjectVo
            val userVo = if (vo.vo.dataList.userVO != null && vo.vo.dataList.userVO.id != null) {
                vo.vo.dataList.userVO
            } else {
                vo.vo.dataList.userForCommunityVO
            }
            val map = MyUMengUtils.user2map(userVo)
            MyUMengUtils.communityObject2map(map, vo)
            map["PageType"] = "社区"
            MyUMengUtils.onEventObject(requireContext(), "Click_PostCard_v3", map)
            // Types 0, 1 and 3 open essay details with the dynamicId. Type 2
            // splits by mediaType: 0 and 1 go to the image-text page and anything else goes to the
            // video page. Other types only send the analytics event.
            when (vo.vo.type) {
                0 -> {
                    activity?.run {
                        startActivity(
                            Intent(
                                this,
                                EssayDetailsActivity::class.java
                            ).putExtra("dynamicId", vo.vo.dataList.id)
                        )
                    }
                }
                1 -> {
                    activity?.run {
                        startActivity(
                            Intent(
                                this,
                                EssayDetailsActivity::class.java
                            ).putExtra("dynamicId", vo.vo.dataList.id)
                        )
                    }
                }
                2 -> {
                    when (vo.vo.dataList.mediaType) {
                        0, 1 -> {
                            activity?.run {
                                startActivity(
                                    Intent(
                                        this,
                                        NewDynamicActivity::class.java
                                    ).putExtra("dynamicId", vo.vo.dataList.id)
                                )
                            }
                        }
                        else -> {
                            activity?.run {
                                startActivity(
                                    Intent(
                                        this,
                                        VideoDynamicActivity::class.java
                                    ).putExtra("dynamicId", vo.vo.dataList.id)
                                )
                            }

                        }
                    }
                }
                3 -> {
                    activity?.run {
                        startActivity(
                            Intent(
                                this,
                                EssayDetailsActivity::class.java
                            ).putExtra("dynamicId", vo.vo.dataList.id)
                        )
                    }
                }
            }
        }
        // Handles clicks on views inside a row. The follow, like, user and tag clicks go through
        // the presenter and finish in the matching callbacks further down.
        listAdapter.setOnItemChildClickListener { adapter, view, position ->
            val vo = list[position] as MyCommunityObjectVo
            when (view.id) {
                //关注
                R.id.tvFollow -> {
                    // userForCommunityVO is checked before userVO, and the current follow flag
                    // picks unfollow (delete) or follow (post). The row's flag only changes after
                    // the presenter reports success.
                    if (list[position].vo.dataList.userForCommunityVO != null) {
                        if (list[position].vo.dataList.userForCommunityVO.follow) {
                            presenter?.run {
                                deleteUserFollowUser(
                                    list[position].vo.dataList.userForCommunityVO.id.toInt(),
                                    position
                                )
                            }
                        } else {
                            presenter?.run {
                                postUserFollowUser(
                                    list[position].vo.dataList.userForCommunityVO.id.toInt(),
                                    position
                                )
                            }
                        }
                    } else if (list[position].vo.dataList.userVO != null) {
                        if (list[position].vo.dataList.userVO.follow) {
                            presenter?.run {
                                deleteUserFollowUser(
                                    list[position].vo.dataList.userVO.id.toInt(),
                                    position
                                )
                            }
                        } else {
                            presenter?.run {
                                postUserFollowUser(
                                    list[position].vo.dataList.userVO.id.toInt(),
                                    position
                                )
                            }
                        }
                    }
                    // The analytics user prefers userVO and uses userForCommunityVO only when
                    // userVO is null. This is the reverse of the order used for the follow call
                    // above.
                    val userVo = if (vo.vo.dataList.userVO == null) {
                        vo.vo.dataList.userForCommunityVO
                    } else {
                        vo.vo.dataList.userVO
                    }
                    val map = MyUMengUtils.user2map(userVo)
                    map["PageType"] = "社区"
                    map["LikeNumber"] = vo.vo.dataList.likeNum.toString()
                    map["CommentNumber"] = vo.vo.dataList.discussNum.toString()
                    // Type 1 reports as an article. Any other type reports as images for mediaType
                    // 1 and as video for any other mediaType, so a type 2 post with mediaType 2 is
                    // reported as video.
                    map["PostType"] =
                        if (vo.vo.type == 1) "文章" else if (vo.vo.dataList.mediaType == 1) "图片" else "视频"
                    // Only the first tag's title is sent as the topic.
                    if (ListUtils.isNotEmpty(vo.vo.dataList.tagVOList)) {
                        map["TopicName"] = vo.vo.dataList.tagVOList[0].title
                    }
                    MyUMengUtils.onEventObject(requireContext(), "Click_Follow_v3", map)
                }

                //跳到个人主页
                R.id.llUserInfo -> {
                    // Prefers the userForCommunityVO id; onGetUserInfoSuc then decides which
                    // profile page opens.
                    val id =
                        if (vo.vo.dataList.userForCommunityVO != null) vo.vo.dataList.userForCommunityVO.id else vo.vo.dataList.userVO.id
                    presenter?.getUserInfo(
                        id
                    )
                }
                //点赞
                R.id.llLike -> {
                    // The row position travels with the request, so onPostDynamicLikeSuc can
                    // update that same row.
                    presenter?.run {
                        postDynamicLike(vo.vo.dataList.id.toInt(), position)
                    }
                }
                //跳到话题
                R.id.llTag -> {
                    // Uses only the first tag; onTagInfoSuc opens the tag page with the tag the
                    // presenter returns.
                    if (ListUtils.isNotEmpty(vo.vo.dataList.tagVOList)) {
                        val id = vo.vo.dataList.tagVOList.get(0).tagId
                        presenter?.getTagInfo(id)
                    }
                }

            }
        }
        // After logging the column name, this opens the column list with the column id under
        // "SpecialVO".
        gridAdapter.setOnItemClickListener { adapter, view, position ->
            val vo = listGrid[position]
            val map = HashMap<String, Any>()
            map["ColumnName"] = vo.name.toString()
            MyUMengUtils.onEventObject(
                requireContext(),
                "Click_ArticleColumn_v3",
                map
            )
            activity?.run {
                startActivity(
                    Intent(this, ConsultListActivity::class.java)
                        .putExtra("SpecialVO", vo.id)
                )
            }
        }
        // Routes each slide click by linktype, read through toInt. A null linktype matches no
        // branch and ends in the else log. linkcontent carries the id or URL that the target
        // screen needs.
        banner!!.setDelegate { banner, view, model, position ->
            if (bannerList == null) return@setDelegate
            val vo = bannerList[position]
            when {
                // Opens a web page titled with the slide title, with linkcontent as the URL to
                // load.
                vo.linktype?.toInt() == 5 -> {
                    startActivity(
                        Intent(
                            requireContext(),
                            WebViewActivity::class.java
                        ).putExtra("activity_title", vo.title).putExtra(
                            "activity_url",
                            vo.linkcontent
                        )
                    )
                }
                vo.linktype?.toInt() == 9 -> {
                    startActivity(
                        Intent(requireContext(), EssayDetailsActivity::class.java).putExtra(
                            "dynamicId",
                            vo.linkcontent
                        )
                    )
                }
                // Opens the invitation page and applies the right-slide transition on the hosting
                // activity.
                vo.linktype?.toInt() == 16 -> {
                    activity?.run {
                        startActivity(
                            Intent(
                                this,
                                InvitationActivity::class.java
                            )
                        )
                        overridePendingTransition(
                            R.anim.slide_right_in,
                            R.anim.slide_right_out
                        )
                    }

                }
                // Linktype 0 does nothing on click.
                vo.linktype?.toInt() == 0 -> {
                }
                vo.linktype?.toInt() == 20 -> {
                    activity?.let {
                        startActivity(
                            Intent(
                                it,
                                AllClubActivity::class.java
                            ).putExtra("title", "俱乐部")
                        )
                    }
                }
                vo.linktype?.toInt() == 21 -> {
                    activity?.let {
                        startActivity(
                            Intent(
                                it,
                                AllActiviteActivity::class.java
                            ).putExtra("title", "全部活动")
                        )
                    }
                }
                vo.linktype?.toInt() == 18 -> {
                    activity?.run {
                        startActivity(
                            Intent(
                                this,
                                SpellLessonsActivity::class.java
                            )
                        )
                    }
                }
                vo.linktype?.toInt() == 19 -> {
                    activity?.run {
                        startActivity(
                            Intent(
                                this,
                                CourseDetailsActivity::class.java
                            ).putExtra("CourseId", vo.linkcontent)
                        )
                    }
                }
                // linkcontent must hold a decimal integer here, since Integer.parseInt throws
                // NumberFormatException otherwise. The id then follows the same getUserInfo path
                // as a tap on a post author.
                vo.linktype?.toInt() == 11 -> {
                    presenter?.getUserInfo(
                        Integer.parseInt(vo.linkcontent)
                    )
                }
                vo.linktype?.toInt() == 16 -> {
                    activity?.run {
                        startActivity(
                            Intent(
                                this,
                                InvitationActivity::class.java
                            )
                        )
                    }
                }
                // Opens real-name certification with the same right-slide transition.
                vo.linktype?.toInt() == 15 -> {
                    activity?.run {
                        startActivity(
                            Intent(
                                this,
                                CertificationActivity::class.java
                            )
                        )
                        overridePendingTransition(
                            R.anim.slide_right_in,
                            R.anim.slide_right_out
                        )
                    }

                }
                vo.linktype?.toInt() == 17 -> {
                    activity?.run {
                        startActivity(
                            Intent(
                                this,
                                ActiviteDetailsActivity::class.java
                            ).putExtra("activiteId", vo.linkcontent)
                        )
                    }

                }
                else->{
                    // Any linktype not handled above, including null, is only logged.
                    Logger.log("发生错误，请联系客服")
                }
            }

        }
    }

    /**
     * Runs when the tab is shown. It picks the grid or feed layout and adapter from the label
     * title, so one fragment class serves both modes.
     */
    override fun lazyLoad() {
        if (communityLabel == null) return
        if (communityLabel.title == "资讯") {
            mRecyclerView.layoutManager = FullyGridLayoutManager(
                context, 3,
                RecyclerView.VERTICAL, false
            )
            // The grid gets a 12 dp top padding, converted to pixels, and the feed gets none. Both
            // are set on every call because the mode is chosen again each time.
            mSmartRefreshLayout.setPadding(0, AutoSizeUtils.dp2px(context, 12F), 0, 0)
            mRecyclerView.adapter = gridAdapter
        } else {
            mRecyclerView.layoutManager = FullyLinearLayoutManager(
                context, RecyclerView.VERTICAL,
                false
            )
            mSmartRefreshLayout.setPadding(0, 0, 0, 0)
            mRecyclerView.adapter = listAdapter
        }
        // Each branch refreshes only when its own list is empty, so returning to a loaded tab
        // keeps its items.
        if (communityLabel.title == "资讯") {
            if (ListUtils.isEmpty(listGrid)) {
                // autoRefresh starts onRefresh after a 150 ms delay, which in turn starts the
                // banner-then-list chain.
                mSmartRefreshLayout.autoRefresh(150)
            }
        } else {
            //没数据才拉刷新
            if (ListUtils.isEmpty(list)) {
                mSmartRefreshLayout.autoRefresh(150)
            }
        }
    }


    /**
     * 添加列表数据
     */
    fun requestItems(list: List<CommunityObjectVo>) {
        // Converts the raw page on an io thread and appends the result on the main thread. It only
        // appends, so a first page depends on onGetFristListSuc clearing list before this runs.
        Observable.create<ArrayList<MyCommunityObjectVo>> { emitter ->
            buildItemList(list, emitter)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                this.list.addAll(it)
                LogUtils.log("list.size = ${this.list.size}")
                listAdapter.notifyDataSetChanged()
            }
    }

    /**
     * 把接口数据转换成带列表项类型的数据并发送
     */
    protected fun buildItemList(
        list: List<CommunityObjectVo>,
        emitter: ObservableEmitter<ArrayList<MyCommunityObjectVo>>
    ) {
        // Sizes the list for one row per raw post, and each post is wrapped in a
        // MyCommunityObjectVo whose item type picks the CommunityAdapter layout. Posts whose type
        // is neither 1 nor 2 get no setmItemTpye call.
        val itemList = ArrayList<MyCommunityObjectVo>(
            list.size
        )
        for (i in list.indices) {
            val vo = MyCommunityObjectVo()
            vo.vo = list[i]
            // A null post gets -1 and type 1 gets 0.
            if (vo.vo == null) {
                vo.setmItemTpye(-1)
            } else if (vo.vo.type == 1) {
                vo.setmItemTpye(0)
            } else if (vo.vo.type == 2) {
                // mediaType 1 gives 0 for exactly one image, 1 for two or more, and -1 when there
                // are no images.
                if (vo.vo.dataList.mediaType == 1) {
                    val listImage = vo.vo.dataList.image
                    if (ListUtils.isNotEmpty(listImage)) {
                        if (listImage.size == 1) {
                            vo.setmItemTpye(0)
                        } else {
                            vo.setmItemTpye(1)
                        }
                    } else {
                        vo.setmItemTpye(-1)
                    }
                } else if (vo.vo.dataList.mediaType == 2) {
                    val videoList = vo.vo.dataList.video
                    if (ListUtils.isNotEmpty(videoList)) {
                        val videoInfo = videoList[0]
                        try {
                            val widthBig = BigDecimal(videoInfo.width)
                            val heightBig = BigDecimal(videoInfo.height)
                            // A compareTo result above -1 means width is at least height. 1920 by
                            // 1080 and 720 by 720 both give 3, while 720 by 1280 gives 2.
                            if (widthBig.compareTo(heightBig) > -1) {
                                vo.setmItemTpye(3)
                            } else {
                                vo.setmItemTpye(2)
                            }
                        } catch (e: Exception) {
                            // If width or height cannot be built into a BigDecimal, the check
                            // compares 0 with 0, which gives 0, so the row becomes type 3.
                            val myZero = BigDecimal(0)
                            val myHeight = BigDecimal(0)
                            if (myZero.compareTo(myHeight) > -1) {
                                vo.setmItemTpye(3)
                            } else {
                                vo.setmItemTpye(2)
                            }
                        }
                    } else {
                        // A video post with no video entries gets -1, and so does any mediaType
                        // other than 1 or 2.
                        vo.setmItemTpye(-1)
                    }
                } else {
                    vo.setmItemTpye(-1)
                }
            }
            itemList.add(vo)
        }
        // Emits the whole converted page once, in the same order as the raw list.
        emitter.onNext(itemList)
    }

    /**
     * Raises page before the request, so the request asks for the next page. onGetMoreListFail and
     * onLoadMoreEnd lower it again, so a retry asks for the same page.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        if (communityLabel.title == "资讯") {
            getPresenter()?.getSpecialList(page, pageSize)
        } else {
            getPresenter()?.getCommunityList(
                communityLabel.id, page, pageSize
            )
        }
    }

    /**
     * Resets to the first page, then maps label ids "1" to "5" to a banner code for getBanner, and
     * onGetBannerSuc loads the list after that. Any other label skips the banner.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        when (communityLabel.id) {
            "1" -> {
                LogUtils.log("1")
                presenter?.getBanner("30")
            }
            "2" -> {
                presenter?.getBanner("32")
            }
            "3" -> {
                presenter?.getBanner("31")
            }
            "4" -> {
                LogUtils.log("4")
                presenter?.getBanner("34")
            }
            "5" -> {
                LogUtils.log("5")
                presenter?.getBanner("33")
            }
            else -> {
                LogUtils.log("else")
                loadListByLabel()
            }
        }

    }


    /**
     * Flips the follow flag on every row whose user id equals the passed value, using
     * userForCommunityVO when present and userVO otherwise. All posts by that user change
     * together: if rows 2 and 5 both hold user 42 and 42 is passed, both rows flip.
     */
    override fun onPostUserFollowUserSuc(position: Int) {
        for (i in list.indices) {
            if (list[i].vo.dataList.userForCommunityVO != null) {
                if (list[i].vo.dataList.userForCommunityVO.id.toInt() == position) {
                    list[i].vo.dataList.userForCommunityVO.follow =
                        !list[i].vo.dataList.userForCommunityVO.follow
                }
            } else if (list[i].vo.dataList.userVO != null) {
                if (list[i].vo.dataList.userVO.id.toInt() == position) {
                    list[i].vo.dataList.userVO.follow = !list[i].vo.dataList.userVO.follow
                }
            }
        }
        listAdapter.notifyDataSetChanged()
    }

    override fun onPostUserFollowUserFail() {
    }

    /**
     * Uses the same matching and flip as onPostUserFollowUserSuc, applied after an unfollow
     * succeeds.
     */
    override fun onDeleteUserFollowUserSuc(position: Int) {
        for (i in list.indices) {
            if (list[i].vo.dataList.userForCommunityVO != null) {
                if (list[i].vo.dataList.userForCommunityVO.id.toInt() == position) {
                    list[i].vo.dataList.userForCommunityVO.follow =
                        !list[i].vo.dataList.userForCommunityVO.follow
                }
            } else if (list[i].vo.dataList.userVO != null) {
                if (list[i].vo.dataList.userVO.id.toInt() == position) {
                    list[i].vo.dataList.userVO.follow = !list[i].vo.dataList.userVO.follow
                }
            }

        }
        listAdapter.notifyDataSetChanged()
    }

    override fun onDeleteUserFollowUserFail() {
    }

    /**
     * Toggles the like flag on the row at position and moves likeNum by one in the same direction.
     * An unliked row at 5 becomes liked at 6, and a second success brings it back to 5. Only that
     * row is redrawn.
     */
    override fun onPostDynamicLikeSuc(position: Int) {
        list[position].vo.dataList.isLike = !list[position].vo.dataList.isLike
        if (list[position].vo.dataList.isLike) {
            list[position].vo.dataList.likeNum = list[position].vo.dataList.likeNum + 1
        } else {
            list[position].vo.dataList.likeNum = list[position].vo.dataList.likeNum - 1
        }
        listAdapter.notifyItemChanged(position)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onGetFristListFail() {
        mSmartRefreshLayout.finishRefresh()
    }

    /**
     * Clears the feed, then either shows the empty view for an empty page or hands the page to
     * requestItems. Loading more stays on only after a full page: 10 rows keep it on, while 7 turn
     * it off and mark no more data.
     */
    override fun onGetFristListSuc(list: List<CommunityObjectVo>) {
        mSmartRefreshLayout.finishRefresh()
        this.list.clear()
        if (ListUtils.isEmpty(list)) {
            if (emptyView != null) {
                listAdapter.setEmptyView(emptyView!!)
            }
        } else {
            listAdapter.removeEmptyView()
            requestItems(list)
        }
        if (list.size < pageSize) {
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        } else {
            mSmartRefreshLayout.setEnableLoadMore(true)
            mSmartRefreshLayout.setNoMoreData(false)
        }
    }

    /**
     * Undoes the raise made in onLoadMore.
     */
    override fun onGetMoreListFail() {
        mSmartRefreshLayout.finishLoadMore()
        page--
    }

    /**
     * An empty page ends loading more. Otherwise the page is appended and the same full-page rule
     * as for the first page applies.
     */
    override fun onGetMoreListSuc(list: List<CommunityObjectVo>) {
        mSmartRefreshLayout.finishLoadMore()
        if (ListUtils.isEmpty(list)) {
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        } else {
            requestItems(list)
            //列表不到上限不允许触发加载更多
            if (list.size < pageSize) {
                mSmartRefreshLayout.setEnableLoadMore(false)
                mSmartRefreshLayout.setNoMoreData(true)
            } else {
                mSmartRefreshLayout.setEnableLoadMore(true)
                mSmartRefreshLayout.setNoMoreData(false)
            }
        }
    }

    /**
     * Opens the tag page with the tag returned for an llTag click, passed under "CommunityTag".
     */
    override fun onTagInfoSuc(vo: CommunityTagVO?) {
        LogUtils.log("data = $vo")
        activity?.let {
            it.startActivity(
                Intent(
                    it,
                    CommunityTagActivity::class.java
                ).putExtra("CommunityTag", vo)
            )
        }
    }

    override fun onTagInfoFail() {
    }

    override fun onGetSpecialFail() {
        mSmartRefreshLayout.finishRefresh()
    }

    /**
     * Replaces the grid with the first page of columns. The grid adapter is notified whatever the
     * result, so an empty result also clears the grid on screen. A page shorter than pageSize ends
     * loading more.
     */
    override fun onGetSpecialSuc(list: List<CommunitySpecialVO>?) {
        mSmartRefreshLayout.finishRefresh()
        listGrid.clear()
        if (ListUtils.isEmpty(list)) {
            if (emptyView != null) {
                listAdapter.setEmptyView(emptyView!!)
            }
        } else {
            listAdapter.removeEmptyView()
            listGrid.addAll(list!!)
        }
        gridAdapter.notifyDataSetChanged()
        if (listGrid.size < pageSize) {
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        } else {
            mSmartRefreshLayout.setEnableLoadMore(true)
            mSmartRefreshLayout.setNoMoreData(false)
        }
    }

    /**
     * Closes the load-more footer and lowers page, as onGetMoreListFail does.
     */
    override fun onLoadMoreEnd() {
        mSmartRefreshLayout.finishLoadMore()
        page--
    }


    /**
     * Decides on the running total of grid rows, not on this page's size. With 20 rows, 20 % 10 is
     * 0, so loading more stays on.
     */
    override fun onLoadMoreSpecialSuc(list: List<CommunitySpecialVO>?) {
        mSmartRefreshLayout.finishLoadMore()

        if (ListUtils.isEmpty(list)) {
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        } else {
            listGrid.addAll(list!!)
            gridAdapter.notifyDataSetChanged()
            // A nonzero remainder, such as 23 % 10 = 3,
            // marks a short last page.
            if (listGrid.size % pageSize > 0) {
                mSmartRefreshLayout.setEnableLoadMore(false)
                mSmartRefreshLayout.setNoMoreData(true)
            } else {
                mSmartRefreshLayout.setEnableLoadMore(true)
                mSmartRefreshLayout.setNoMoreData(false)
            }
        }

    }

    /**
     * banner先于数据加载
     */
    override fun onGetBannerSuc(list: List<BannerVO>?) {
        // With slides, the list request goes out first using the current page; the slides then
        // replace bannerList and the banner is shown, autoplaying only with two or more slides.
        // Without slides, loadListByLabel hides the banner and loads the list.
        if (ListUtils.isNotEmpty(list)) {
            if (communityLabel.title == "资讯") {
                getPresenter()?.getSpecialList(page, pageSize)
            } else {
                getPresenter()?.getCommunityList(
                    communityLabel.id, page, pageSize
                )
            }
            this.bannerList.clear()
            this.bannerList.addAll(list!!)
            bannerLayout.visibility = View.VISIBLE
            banner?.setAutoPlayAble(list!!.size > 1)
            banner?.setData(R.layout.banner_image_item, list, null)
            // The adapter is set after setData, and each slide's image comes from its fimg.
            banner?.setAdapter(BannerImageLoader(banner))
        } else {
            loadListByLabel()
        }
    }

    /**
     * Hides the banner and requests the current page for this label: the column list for "资讯", the
     * label's post list otherwise.
     */
    override fun loadListByLabel() {
        bannerLayout.visibility = View.GONE
        if (communityLabel.title == "资讯") {
            getPresenter()?.getSpecialList(page, pageSize)
        } else {
            getPresenter()?.getCommunityList(
                communityLabel.id, page, pageSize
            )
        }
    }

    /**
     * Picks the profile page from the user's roles. A user who is not a coach, photographer or
     * true partner opens the organization page if a club, with the club type defaulting to 0, or
     * the personal page otherwise. Any of those roles opens the partner page.
     */
    override fun onGetUserInfoSuc(data: UserVO?) {
        val intent: Intent
        if (!data!!.isCoach() && !data.isPhotographer() && !data.isTruePartner()) {
            intent = if (data.isClub()) {
                Intent(context, OrganizationActivity::class.java)
                    .putExtra("clubID", data.id.toString())
                    .putExtra("type", data.communityClubVO?.type ?: 0)
            } else {
                Intent(context, PersonalPageNewActivity::class.java)
                    .putExtra("partnerId", data.id.toString())
            }
        } else {
            // The partner page gets partnerId as an Int, while the personal page gets it as a
            // String, so each screen must read the extra with the matching type.
            intent = Intent(context, PartnerPageV2Activity::class.java)
                .putExtra("partnerId", data.id.toInt())
        }
        activity?.startActivity(intent)
    }

    /**
     * Draws each banner slide by loading the model's fimg into the slide's ImageView. It uses the
     * context of the banner given to the constructor rather than the banner1 argument.
     */
    private class BannerImageLoader(private val banner: BGABanner) : BGABanner.Adapter<ImageView,BannerVO> {
        override fun fillBannerItem(
            banner1: BGABanner?,
            ivBannerPhoto: ImageView?,
            model: BannerVO?,
            position: Int
        ) {
            ImageLoader.getInstance().showImage(
                banner.context,
                model?.fimg,
                ivBannerPhoto!!
            )
        }
    }
}
