/*
 * Shows a discovery screen inside a pull-to-refresh layout. A header holding a banner carousel and
 * an article grid sits above a two-column staggered feed of dynamics. The fragment only forwards
 * input and renders results: refresh, load-more, likes, banner taps and the partner entry go to
 * FoundPresenter, which answers through DiscoverView callbacks such as showBanners, showArticles
 * and showRecommendDynamics. The callbacks share the current page, the banner and list data behind
 * the two adapters, and the header's visibility, which decides whether the header stays attached
 * to the feed adapter. initView must run before any callback, because it binds the lateinit views
 * they use.
 */
package com.fenlalor.app.ui.fragment.found

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.bingoogolapple.bgabanner.BGABanner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseFragment
import com.fenlalor.app.dialog.CustomAlertDialog
import com.fenlalor.app.ui.activity.content.ContentDetailsActivity
import com.fenlalor.app.ui.activity.content.ContentListActivity
import com.fenlalor.app.ui.activity.invitation.InvitationActivity
import com.fenlalor.app.ui.activity.partnerpage.NewPartnerPageActivity
import com.fenlalor.app.ui.activity.senddynamic.SendDynamicActivity
import com.fenlalor.app.ui.activity.trainingdynamic.TrainingDynamicActivity
import com.fenlalor.app.ui.activity.web.WebViewActivity
import com.fenlalor.app.ui.fragment.attent.AttentAdapter
import com.fenlalor.bean.UserBehaviorStateVO
import com.fenlalor.net.MMKVUtlis
import app.discover.DiscoverView
import app.rx.schedule.ListUtils
import logging.Logger
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import io.swagger.client.ArticleVO
import io.swagger.client.BannerVO
import io.swagger.client.ConfigVO
import io.swagger.client.DynamicVO
import io.swagger.client.UserApplyPartnerVO
import io.swagger.client.UserVO
import kotlinx.android.synthetic.main.fragment_found.*
import me.jessyan.autosize.utils.AutoSizeUtils

class FoundFragment : BaseFragment<DiscoverView, FoundPresenter>(), DiscoverView,
    OnRefreshLoadMoreListener {

    /**
     * Header inflated in initView and attached to attentAdapter. It is kept so that showArticles
     * can re-add this same instance after removing it.
     */
    private lateinit var rootView: View
    private lateinit var bannerContainer: RelativeLayout
    private lateinit var articleContainer: RelativeLayout
    private lateinit var dynamicEmptyView: RelativeLayout
    /**
     * Article grid inside the header. It is separate from mRecyclerView, which holds the dynamics
     * feed.
     */
    private lateinit var recyclerView: RecyclerView
    private var banner: BGABanner? = null
    private lateinit var articleEntry: LinearLayout
    private lateinit var partnerEntry: LinearLayout

    private val articleList by lazy { ArrayList<ArticleVO>() }
    /**
     * Each item is 237dp wide and 9/16 as tall in pixels, using integer division: 474 px wide
     * gives 474 * 9 / 16 = 266 px tall. requireContext() runs on first access, so the adapter must
     * not be touched before the fragment is attached.
     */
    private val goskiAdapter by lazy {
        GoskiAdapter(
            articleList,
            AutoSizeUtils.dp2px(requireContext(), 237f),
            AutoSizeUtils.dp2px(requireContext(), 237f) * 9 / 16
        )
    }
    private val dynamicList by lazy { ArrayList<DynamicVO>() }
    private val attentAdapter by lazy { AttentAdapter(dynamicList) }
    /**
     * Page of dynamics last requested. onRefresh resets it to 1, onLoadMore increments it before
     * the request, and showEmptyState steps it back.
     */
    private var page = 1
    private val pageSize = 10
    /**
     * Last non-empty banner list, which onBannerItemClick uses to map a tapped position to its
     * BannerVO.
     */
    private var banners: List<BannerVO>? = null
    private var previousDynamicCount = 0

    override fun layoutId(): Int = R.layout.fragment_found

    override fun initView() {
        // Inflated with no parent, so layout params on the layout's root are not applied. The view
        // gets a parent only once it is added as the adapter header.
        rootView = LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_attent_header, null)

        recyclerView = rootView.findViewById(R.id.recyclerView)
        articleEntry = rootView.findViewById(R.id.mLlContentXC)
        banner = rootView.findViewById(R.id.mYhbBanner)
        bannerContainer = rootView.findViewById(R.id.mRelyContainer)
        articleContainer = rootView.findViewById(R.id.mRelContainer)
        dynamicEmptyView = rootView.findViewById(R.id.mRelAttent)
        partnerEntry = rootView.findViewById(R.id.layoutPartner)

        recyclerView.adapter = goskiAdapter

        val staggeredGridLayoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mRecyclerView.layoutManager = staggeredGridLayoutManager
        // With gap handling off, the layout manager does not rebalance columns on its own. The
        // scroll listener below calls invalidateSpanAssignments instead.
        staggeredGridLayoutManager.gapStrategy =
            StaggeredGridLayoutManager.GAP_HANDLING_NONE
        mRecyclerView.adapter = attentAdapter
        mRecyclerView.visibility = View.VISIBLE
        // Clearing first means only one header remains if initView runs again on the same adapter.
        attentAdapter.removeAllHeaderView()
        attentAdapter.addHeaderView(rootView)
        // A zero change duration stops notifyItemChanged after a like from cross-fading the cell.
        mRecyclerView.itemAnimator?.changeDuration = 0
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Recomputes span assignments on every scroll, so items of different heights are
                // laid out again without leaving column gaps.
                staggeredGridLayoutManager.invalidateSpanAssignments()
            }
        })
        articleEntry.setOnClickListener { openContentList(it) }
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)
        banner!!.setDelegate { bgaBanner, itemView, model, position ->
            onBannerItemClick(
                bgaBanner,
                itemView,
                model,
                position
            )
        }
        attentAdapter.setOnLikeClickListener(object : AttentAdapter.OnLikeClickListener {
            override fun onLikeClick(position: Int) {
                // The adapter position includes the header, so headerLayoutCount is subtracted to
                // index dynamicList. The presenter receives that list index, which comes back to
                // onPostDynamicLikeSuc.
                val dynamicVO = dynamicList[position - attentAdapter.headerLayoutCount]
                if (!dynamicVO.like) {
                    HashMap<String, String>(0)
                }
                presenter?.postDynamicLike(dynamicVO.id, position - attentAdapter.headerLayoutCount)
            }
        })
        attentAdapter.setOnItemClickListener { adapter, view, position ->
            onDynamicItemClick(
                adapter,
                view,
                position
            )
        }
        goskiAdapter.setOnItemClickListener { adapter, view, position ->
            onArticleItemClick(
                adapter,
                view,
                position
            )
        }
        partnerEntry.setOnClickListener { onPartnerClick(it) }
    }

    override fun lazyLoad() {
        // autoRefresh reaches onRefresh through the listener set in initView, so the first load
        // follows the same path as a pull-down.
        mSmartRefreshLayout.autoRefresh()
    }

    override fun createPresenter(): FoundPresenter {
        return FoundPresenter(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun openContentList(view: View) {
        activity?.apply {
            startActivity(Intent(this, ContentListActivity::class.java))
            overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_down_out)
        }
    }

    private fun onBannerItemClick(banner: BGABanner, view: View?, model: Any?, position: Int) {
        // Returns without action while no banners are stored. A position past the end of the
        // stored list throws IndexOutOfBoundsException.
        val bannerVO = banners?.get(position) ?: return
        // A null linktype falls to the else branch and is only logged. For 9, 10 and 11,
        // linkcontent must be a decimal integer, or parseInt throws NumberFormatException.
        when (bannerVO.linktype?.toInt()) {
            5 -> {
                startActivity(
                    Intent(requireContext(), WebViewActivity::class.java).putExtra(
                        "activity_title",
                        bannerVO.title
                    ).putExtra("activity_url", bannerVO.linkcontent)
                )
            }
            9 -> {
                val intent = Intent(requireContext(), ContentDetailsActivity::class.java)
                intent.putExtra("articleid", Integer.parseInt(bannerVO.linkcontent))
                startActivity(intent)
            }
            10 -> {
                activity?.let {
                    val intent = Intent(it, TrainingDynamicActivity::class.java).putExtra(
                        "dynamicVOId",
                        Integer.parseInt(bannerVO.linkcontent)
                    )
                    it.startActivity(intent)
                }
            }
            11 -> presenter?.loadOtherUserInfo(Integer.parseInt(bannerVO.linkcontent))
            // Passes the link type itself, which is 15 in this branch, as the argument.
            15 -> presenter?.loadUserInfo(bannerVO.linktype.toInt())
            16 -> activity?.let {
                it.startActivity(Intent(it, InvitationActivity::class.java))
            }
            else -> Logger.log("发生错误，请联系客服")
        }
    }

    /* ---------------------- 动态相关 ---------------------- */

    private fun onDynamicItemClick(v: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val dynamicVO = dynamicList[position]
        activity?.apply {
            startActivity(
                Intent(this, TrainingDynamicActivity::class.java)
                    .putExtra("dynamicVOId", dynamicVO.id)
            )
        }
    }

    /**
     * position is a dynamicList index, so the header count is added back for the adapter
     * notification.
     */
    override fun onPostDynamicLikeSuc(position: Int) {
        val dynamicVO = dynamicList[position]
        val like = dynamicVO.like
        // Both the count and the flag flip only after the presenter reports success: liked with
        // likeNum 5 becomes unliked with 4, and unliked with 5 becomes liked with 6.
        if (like) {
            dynamicVO.likeNum = dynamicVO.likeNum - 1
        } else {
            dynamicVO.likeNum = dynamicVO.likeNum + 1
        }
        dynamicVO.like = !dynamicVO.like
        attentAdapter.notifyItemChanged(position + attentAdapter.headerLayoutCount)
    }

    /* ---------------------- 文章 ---------------------- */

    private fun onArticleItemClick(v: BaseQuickAdapter<*, *>, view: View, position: Int) {
        activity?.let {
            val intent = Intent(it, ContentDetailsActivity::class.java).putExtra(
                "articleid",
                articleList[position].id
            )
            startActivity(intent)
        }
    }

    private fun onPartnerClick(view: View) {
        presenter?.loadUserBehaviorState()
    }

    /**
     * Handles the first page by replacing the list rather than appending to it. A page shorter
     * than pageSize ends paging: 7 items gives 7 < 10 and disables load-more, while exactly 10
     * keeps it on. A null or empty page shows the empty view.
     */
    override fun showRecommendDynamics(dynamics: List<DynamicVO>?) {
        mSmartRefreshLayout.finishRefresh()
        dynamicList.clear()
        if (ListUtils.isNotEmpty(dynamics)) {
            dynamicEmptyView.visibility = View.GONE
            dynamicList.addAll(dynamics!!)
            attentAdapter.notifyDataSetChanged()
            updateLoadMoreState(dynamicList.size < pageSize)
        } else {
            dynamicEmptyView.visibility = View.VISIBLE
            updateLoadMoreState(true)
        }
    }

    /**
     * Appends a later page. Paging continues only while the total is a multiple of pageSize: 10 +
     * 10 = 20 leaves remainder 0 and keeps load-more on, while 10 + 4 = 14 leaves 4 and stops it.
     * An empty page also stops paging.
     */
    override fun showFollowDynamics(dynamics: List<DynamicVO>?) {
        mSmartRefreshLayout.finishLoadMore()
        if (ListUtils.isNotEmpty(dynamics)) {
            previousDynamicCount = dynamicList.size
            dynamicList.addAll(dynamics!!)
            attentAdapter.notifyDataSetChanged()
            updateLoadMoreState(dynamicList.size % pageSize != 0)
        } else {
            updateLoadMoreState(true)
        }
    }

    override fun hideDynamicLoading() {
        // This container's visibility is one of the two checks showArticles uses to decide whether
        // to drop the header.
        bannerContainer.visibility = View.GONE
    }

    override fun showEmptyState() {
        mSmartRefreshLayout.finishLoadMore()
        // Undoes the increment from onLoadMore, so the next load-more asks for the same page
        // again.
        page--
    }

    override fun showNoMoreData() {
        mSmartRefreshLayout.finishRefresh()
        // Unlike updateLoadMoreState, this does not set the no-more-data state. It only stops
        // load-more and shows the empty view.
        mSmartRefreshLayout.setEnableLoadMore(false)
        dynamicEmptyView.visibility = View.VISIBLE
    }

    override fun updateUserFollowState(user: UserVO?, type: Int) {
        user ?: return
        // Only type 15 is handled. Partners open the partner page; other users trigger
        // loadUserApplyPartner, whose result arrives in showUserApplyPartner.
        if (type == 15) {
            if (user.partner) {
                activity?.apply {
                    startActivity(Intent(this, NewPartnerPageActivity::class.java))
                    overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_down_out)
                }
            } else {
                presenter?.loadUserApplyPartner()
            }
        }
    }

    override fun hideRefresh() {
    }

    override fun showUserInfo(userVO: UserVO?) {
        userVO?.partner
    }

    override fun showBehaviorState(stateVO: UserBehaviorStateVO?) {
        stateVO ?: return
        // Reached from the partner entry click through loadUserBehaviorState. isDynamic decides
        // between opening the send screen and showing a message.
        if (stateVO.isDynamic) {
            activity?.apply {
                startActivity(Intent(this, SendDynamicActivity::class.java))
            }
        } else {
            showMessage("当前用户不能发送动态")
        }
    }

    override fun showUserApplyPartner(userApplyPartnerVO: UserApplyPartnerVO?) {
        userApplyPartnerVO ?: return
        // State 3 shows an alert dialog. Every other state opens the apply page, whose URL comes
        // from the ConfigVO cached in MMKV under the AppConfig key.
        if (userApplyPartnerVO.state == 3) {
            val customAlertDialog = CustomAlertDialog(requireActivity())
            customAlertDialog.setTitle("提示")
            customAlertDialog.setMessage("您的申请审核失败，请与平台联系!")
            customAlertDialog.show()
        } else {
            activity?.apply {
                val configVO = MMKVUtlis.getInstance().getObj(
                    "AppConfig",
                    ConfigVO::class.java
                )
                startActivity(
                    Intent(this, WebViewActivity::class.java).putExtra(
                        "activity_title",
                        "Yeti Crew"
                    ).putExtra(
                        "activity_url",
                        "${configVO.applyPartnerH5}"
                    )
                )
                overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_down_out)
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        // Only banners are requested here. Resetting the page means the next load-more asks for
        // page 2.
        presenter?.loadBanners(page, pageSize)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incremented before the request; showEmptyState decrements it again.
        page++
        presenter?.loadDynamics(page, pageSize)
    }

    override fun showBanners(bannerVOS: List<BannerVO>?) {
        if (ListUtils.isNotEmpty(bannerVOS)) {
            banners = bannerVOS
            bannerContainer.visibility = View.VISIBLE
            banner?.let { bgaBanner ->
                val autoPlayable = bannerVOS!!.size > 1
                bgaBanner.setAutoPlayAble(autoPlayable)
                // The stored banners list becomes the model list, and the adapter set on the next
                // line loads each page's image.
                bgaBanner.setData(R.layout.layout_imageview, banners, null)
                bgaBanner.setAdapter(BannerImageAdapter(bgaBanner))
            }
        } else {
            bannerContainer.visibility = View.GONE
        }
    }

    override fun onRefreshDone() {
        // Hides the header's article grid and its container. showArticles shows them again when it
        // receives a non-empty list.
        recyclerView.visibility = View.GONE
        articleContainer.visibility = View.GONE
    }

    override fun showArticles(articles: List<ArticleVO>?) {
        // Cleared before the check, so a null or empty result also leaves the backing list empty.
        articleList.clear()
        if (ListUtils.isNotEmpty(articles)) {
            articleContainer.visibility = View.VISIBLE
            recyclerView.visibility = View.VISIBLE
            articleList.addAll(articles!!)
            goskiAdapter.notifyDataSetChanged()
        } else {
            articleContainer.visibility = View.GONE
            recyclerView.visibility = View.GONE
        }

        // With both banner and articles hidden the whole header is dropped. It is added back once
        // either is shown again.
        if (bannerContainer.visibility == View.GONE && recyclerView.visibility == View.GONE) {
            attentAdapter.removeAllHeaderView()
        } else if (attentAdapter.headerLayoutCount == 0) {
            attentAdapter.addHeaderView(rootView)
        }
    }

    /**
     * Keeps the two settings paired: true disables load-more and shows the no-more-data state, and
     * false re-enables load-more and clears that state.
     */
    fun updateLoadMoreState(noMoreData: Boolean) {
        mSmartRefreshLayout.setEnableLoadMore(!noMoreData)
        mSmartRefreshLayout.setNoMoreData(noMoreData)
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isCreated
    }
}
