/*
 * Shows one partner's profile page as a single list of four sections (profile, services,
 * evaluations, dynamics) inside a scroll view, with a tab strip that both follows the scroll
 * position and drives it. Loading is a chain: the user-info callback requests services, the
 * services callback requests evaluations, and the evaluations callback resets paging and requests
 * the first page of dynamics. Each callback fills its fixed slot in list and notifies the shared
 * adapter. After a slot is filled, the height of its row is measured into firstHeight,
 * firstHeight2 or firstHeight3, and those heights map scroll offsets to tabs and tabs to offsets.
 * Event-bus messages start orders, likes and posting checks, and on the viewer's own profile the
 * page swaps the report actions for editing and hides the bottom bar.
 */
package com.fenlalor.app.ui.activity.new_partner

import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.lifecycle.Observer

import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.jeremyliao.liveeventbus.LiveEventBus
import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.umeng.analytics.MobclickAgent
import com.wankai.libaray_statusbar_utils_w.StatusBarUtil
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.bean.MyPrartnerPageData
import com.fenlalor.bean.ShareVO
import com.fenlalor.bean.UserBehaviorStateVO
import com.fenlalor.app.dialog.ConfirmDialog
import com.fenlalor.app.dialog.ShareDialog
import com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivity
import com.fenlalor.app.ui.activity.partnerpage.PartnerDataActivity
import com.fenlalor.app.ui.activity.report.ReportActivity
import com.fenlalor.app.ui.activity.senddynamic.SendDynamicActivity
import com.fenlalor.app.ui.activity.training.TrainingPresonalPagerPresenter
import com.fenlalor.app.ui.activity.training.TrainingPresonalPagerView
import com.fenlalor.app.utils.addFriend
import com.fenlalor.app.view.MyListView
import com.fenlalor.app.view.circleimageview.CircleImageView
import app.rx.schedule.ListUtils as UtilList
import app.rx.schedule.StringUtils as UtilString
import com.fenlalor.image.ImageLoader
import com.fenlalor.net.MMKVUtlis

import github.xuqk.kdtablayout.KDTabAdapter
import github.xuqk.kdtablayout.KDTabLayout
import github.xuqk.kdtablayout.widget.KDTab
import github.xuqk.kdtablayout.widget.KDTabIndicator
import github.xuqk.kdtablayout.widget.indicator.KDRecIndicator
import github.xuqk.kdtablayout.widget.tab.KDSizeMorphingTextTab

import io.swagger.client.DynamicVO
import io.swagger.client.PartnerEvaluateVO
import io.swagger.client.PartnerServiceVO
import io.swagger.client.PartnerVO

/**
 * 陪练个人主页
 */
class NewPartnerPage1Activity :
    BaseActivity<TrainingPresonalPagerView, TrainingPresonalPagerPresenter>(),
    TrainingPresonalPagerView, OnRefreshLoadMoreListener {

    /**
     * Tab titles, one per section. initView adds four titles and adds one list slot for each
     * title, so the tab count always matches the section count.
     */
    val ZH by lazy { ArrayList<String>(0) }
    /**
     * Four section slots: slot 0 holds the partner info (type 1), 1 the services (type 2), 2 the
     * evaluations (type 3) and 3 the dynamics (type 4). The callbacks index these slots directly,
     * so all four must exist, as initView's loop creates them, before any load callback runs.
     */
    val list by lazy { ArrayList<MyPrartnerPageData>(4) }
    /**
     * Unfollow confirmation dialog. It is created on the first unfollow tap and reused after that.
     */
    var dialog: ConfirmDialog? = null
    /**
     * Partner set by onUserInfoSuc. It stays null until then, so the handlers that need it return
     * early. Slot 0 holds the same object, so a change to its follow flag or fan count shows in
     * both places.
     */
    var info: PartnerVO? = null
    /**
     * Built on first access from the section list and the partner id. The adapter reads list in
     * place, so every change to a slot is followed by notifyDataSetChanged.
     */
    val adatper by lazy {
        NewPartnerPageAdapter1(
            this, list, partnerid
        )
    }
    /**
     * Partner id read from the PID extra on first use, or -1 when the extra is absent. It is
     * compared with the stored APP_USERID to tell whether this page is the viewer's own.
     */
    val partnerid by lazy { intent.getIntExtra("PID", -1) }

    /**
     * Current dynamics page, counted from 1. onLoadMore advances it, a failed load-more steps it
     * back, and onGetPartnerEvaluateSuc resets it to 1.
     */
    var page = 1
    /**
     * Page size for dynamics requests. It is also the threshold used to decide whether more pages
     * exist.
     */
    val size = 10

    /**
     * Starts the analytics page record. onPause ends it with the same page name, so the visit is
     * timed between the two calls.
     */
    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("PageView_UserPage") // 手动统计页面("PageName"为页面名称，可自定义)
        MobclickAgent.onResume(this);
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
        MobclickAgent.onPageEnd("PageView_UserPage")
    }

    override fun setLayout(): Int {
        return R.layout.activity_new_partner_page1
    }

    override fun createPresenter(): TrainingPresonalPagerPresenter {
        return TrainingPresonalPagerPresenter(this)
    }

    override fun initView() {


        // Sizes the top spacer to the status bar height so the title bars sit below the status
        // bar.
        findViewById<View>(R.id.topView).layoutParams.height = StatusBarUtil.getStatusBarHeight(this)

        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnRefreshLoadMoreListener(this)


        // Starting state at scroll 0: the first title bar shows, while the second title bar and
        // the tab strip stay hidden until the page scrolls past the first section.
        findViewById<RelativeLayout>(R.id.firstTitleLayout).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.secondTitleLayout).visibility = View.GONE
        findViewById<KDTabLayout>(R.id.tab0).visibility = View.GONE

        findViewById<MyListView>(R.id.mRecyclerView).adapter = adatper

        ZH.add("个人信息")
        ZH.add("陪练服务")
        ZH.add("评价")
        ZH.add("动态")
        findViewById<KDTabLayout>(R.id.tab0).tabMode = 2
        // Builds one tab per ZH title. Tapping a tab scrolls the page to the start of that tab's
        // section.
        findViewById<KDTabLayout>(R.id.tab0).contentAdapter = object : KDTabAdapter() {
            override fun createIndicator(): KDTabIndicator {
                return KDRecIndicator(findViewById<KDTabLayout>(R.id.tab0)).apply {
                    indicatorHeight = 5f
                    startColor = Color.parseColor("#F612F5")
                    endColor = Color.parseColor("#FD6F48")
                    mode = 1
                    indicatorWidth = 22f
                    cornerRadius = 3f
                    setEndInterpolator(DecelerateInterpolator(2.0f))
                }
            }

            override fun getTabCount(): Int {
                return ZH.size
            }


            override fun createTab(position: Int): KDTab {

                return KDSizeMorphingTextTab(this@NewPartnerPage1Activity, ZH[position]).apply {
                    setSelectedTextColor(Color.parseColor("#333333"))
                    setNormalTextColor(Color.parseColor("#999999"))
                    setSelectedTextSize(14f)
                    setNormalTextSize(14f)
                    setSelectedBold(true)
                    setOnClickListener {
                        // The scroll is posted to the scroll view's queue. Each offset is a sum of
                        // measured section heights: with heights 600, 400 and 300, tabs 0 to 3
                        // scroll to 0, 600, 1000 and 1300. The scroll then fires the scroll
                        // listener, which selects the matching tab.
                        this@NewPartnerPage1Activity.findViewById<ScrollView>(R.id.mScrollView).post() {
                            when (position) {
                                0 -> {
                                    this@NewPartnerPage1Activity.findViewById<ScrollView>(R.id.mScrollView).scrollTo(0, 0)
                                }
                                1 -> {
                                    this@NewPartnerPage1Activity.findViewById<ScrollView>(R.id.mScrollView).scrollTo(
                                        0,
                                        firstHeight
                                    )
                                }
                                2 -> {
                                    this@NewPartnerPage1Activity.findViewById<ScrollView>(R.id.mScrollView).scrollTo(
                                        0,
                                        firstHeight + firstHeight2
                                    )
                                }
                                else -> {
                                    this@NewPartnerPage1Activity.findViewById<ScrollView>(R.id.mScrollView).scrollTo(
                                        0,
                                        firstHeight + firstHeight3 + firstHeight2
                                    )
                                }

                            }
                        }

                    }
                }


            }

        }

        // Adds one empty slot per title, each with its own inner data object, so the section
        // callbacks can write into data directly.
        for (i in ZH) {
            list.add(MyPrartnerPageData().apply {
                data = MyPrartnerPageData.PrartnerPageData()
            })
        }


    }

    override fun initData() {

        // Starts the load chain. The remaining sections are requested from the success callbacks
        // in turn.
        presenter?.getUserInfoo(partnerid)

        // On the viewer's own profile, both report buttons show the edit icon and the bottom
        // action bar is hidden. On anyone else's profile, the buttons show the report icon and the
        // bar is visible.
        if (partnerid == MMKVUtlis.getInstance().getInt("APP_USERID")) {
            findViewById<ImageView>(R.id.btnReport2).setImageResource(R.drawable.icon_v1_personal_edit)
            findViewById<ImageView>(R.id.btnReport).setImageResource(R.drawable.icon_v1_personal_edit)
            findViewById<LinearLayout>(R.id.bottomLayout).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.btnReport2).setImageResource(R.drawable.icon_v1_report)
            findViewById<ImageView>(R.id.btnReport).setImageResource(R.drawable.icon_v1_report)
            findViewById<LinearLayout>(R.id.bottomLayout).visibility = View.VISIBLE
        }
    }

    override fun start() {

        //重新测量各分区高度
        LiveEventBus.get<Int>("showinfo")
            .observe(this, Observer<Int> {
                // Re-reads the heights of rows 1 and 2 after the list has handled its pending
                // work. This way a row that changed size updates the offsets used by the tabs and
                // the scroll listener.
                findViewById<MyListView>(R.id.mRecyclerView).post() {
                    firstHeight3 = findViewById<MyListView>(R.id.mRecyclerView).getChildAt(2).height
                    Logger.e("firstHeight3 = " + firstHeight3)
                    firstHeight2 = findViewById<MyListView>(R.id.mRecyclerView).getChildAt(1).height
                    Logger.e("firstHeight2 = " + firstHeight2)
                }
            })

        //选择服务后下单
        LiveEventBus.get<PartnerServiceVO>("skuId")
            .observe(this, Observer<PartnerServiceVO> {

                // Records the order click with the service id, name and price before the order
                // page opens.
                var map = HashMap<String, Any>()
                map["ServiceID"] = "" + it.id
                map["ServiceName"] = "" + it.name
                map["ServicePrice"] = "" + it.price
                map["PageName"] = "首页"
                MobclickAgent.onEventObject(this, "Click_Order", map)

                // Orders placed before onUserInfoSuc has set info are ignored.
                if (info == null) return@Observer
                // Passes the partner id as the info extra and the chosen service object itself as
                // the service extra.
                startActivity(Intent(this, ConfirmOrderActivity::class.java).putExtra("info", info!!.partnerid!!).putExtra("service", it))
            })

        // A request to post a dynamic first asks the presenter whether the user may post.
        // onUserBehaviorStateDynamicSuc then either opens the editor or shows a message.
        LiveEventBus.get<String>("SENDDYNAMIC")
            .observe(this, Observer<String> {

                //检查能否发布动态
                presenter?.getUserBehaviorStateDynamic()

            })

        LiveEventBus.get<Int>("LIKEDYNAMIC")
            .observe(this, Observer<Int> {

                //点赞或取消点赞
                var dynamicVOS = list[3].data.dynamicVOS

                // The event value is an index into slot 3's dynamics. The same index goes to the
                // presenter and comes back to onDynamicLikeSuc or onDynamicUnLikeSuc, which update
                // that item.
                var dynamicVO = dynamicVOS[it]
                // An item that is already liked is unliked by this tap. Only a new like is
                // recorded in analytics, where mediaType 1 gets one label and any other value gets
                // the other.
                if (dynamicVO.like) {
                    presenter?.dynamicUnLike(dynamicVO.id!!, it)
                } else {


                    var map = HashMap<String, Any>()
                    map["MomentType"] = "" +if (dynamicVO.mediaType == 1) {
                        "图片"
                    } else {
                        "视频"
                    }
                    map["PageType"] = "个人主页"
                    MobclickAgent.onEventObject(this, "Click_AllEvaluate", map)

                    presenter?.dynamicLike(dynamicVO.id!!, it)
                }


            })


    }

    override fun initEvent() {


        // Chat button. After recording analytics, it asks for the messaging permissions of both
        // sides, and onUserBehaviorStateIMSuc adds the friend only when both are allowed.
        findViewById<LinearLayout>(R.id.yuetaLayout).setOnClickListener(View.OnClickListener {
            Log.e("1111111","222222222222222")
            if (info == null) return@OnClickListener
            var map = HashMap<String, Any>()
            // Taps before the user info has loaded are ignored.
            map["UserID"] = "" + info!!.partnerid
            map["UserName"] = "" + info!!.nickname
            // Gender 1 gets one label and every other value gets the other. A blank birthday is
            // sent as 0.
            map["UserGender"] = "" + if (info!!.gender == 1) "男" else "女"
            map["UserAge"] = "" + if (UtilString.isNotBlank(info!!.birthday)) info!!.birthday else "0"
            map["UserType"] = "" + info!!.type
            map["PageType"] = "个人主页"
            MobclickAgent.onEventObject(this, "Click_Chat", map)

            presenter?.getUserBehaviorStateIm(info!!.partnerid)
        })

        findViewById<ImageView>(R.id.imageViewBack1).setOnClickListener(View.OnClickListener {
            closeOpration()
        })

        findViewById<ImageView>(R.id.imageViewBack2).setOnClickListener(View.OnClickListener {
            closeOpration()
        })


        // The boundaries are recomputed on every scroll event from the latest measured heights, so
        // a late measurement takes effect on the next scroll.
        findViewById<ScrollView>(R.id.mScrollView).setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            gaodu1 = firstHeight
            gaodu2 = firstHeight + firstHeight2
            gaodu3 = firstHeight + firstHeight2 + firstHeight3
            Logger.e("gaodu1 = " + gaodu1)
            Logger.e("gaodu2 = " + gaodu2)
            Logger.e("gaodu3 = " + gaodu3)



            Logger.i("scrollY = " + scrollY);
            Logger.i("oldScrollY = " + oldScrollY);


            isSlidingToLast = scrollY > oldScrollY

            // With boundaries 600, 1000 and 1300, scrollY from 0 to 599 selects tab 0 and shows
            // the first title bar. From 600 to 999 it selects tab 1, from 1000 to 1299 tab 2, and
            // from 1300 up tab 3, all with the second title bar and the tab strip shown.
            if (scrollY < gaodu1) {
                findViewById<KDTabLayout>(R.id.tab0).setCurrentItem(0)
                findViewById<RelativeLayout>(R.id.firstTitleLayout).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.secondTitleLayout).visibility = View.GONE
                findViewById<KDTabLayout>(R.id.tab0).visibility = View.GONE
            } else {
                findViewById<RelativeLayout>(R.id.firstTitleLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.secondTitleLayout).visibility = View.VISIBLE
                findViewById<KDTabLayout>(R.id.tab0).visibility = View.VISIBLE
                if (scrollY >= gaodu1 && scrollY < gaodu2) {
                    findViewById<KDTabLayout>(R.id.tab0).setCurrentItem(1)
                } else if (scrollY >= gaodu2 && scrollY < gaodu3) {
                    findViewById<KDTabLayout>(R.id.tab0).setCurrentItem(2)
                } else {
                    findViewById<KDTabLayout>(R.id.tab0).setCurrentItem(3)
                }
            }
        }

        findViewById<TextView>(R.id.attentBtn).setOnClickListener {

            //判断是否关注
            if (info == null) return@setOnClickListener
            // Unfollowing when already following needs confirmation in the dialog, while following
            // needs none. The result arrives in onUnFollowUser or onFollowUser, which update the
            // label and the fan count.
            if (info!!.follow) {
                if (dialog == null) {
                    dialog = ConfirmDialog(this)
                }
                dialog!!.setTitle("提示").setCancle("取消").setCancle("再想想").setConfirm("确定").setCancleTextColor(R.color.black)
                    .setCancleBg(R.drawable.radius_6_bg_f5f5f7).setConfirmTextColor(R.color.white)
                    .setConfirmBg(R.drawable.radius_6_bg_gradient_red).setMessage("您确定要取消关注此陪练吗？")
                    .setClickListener(object : ConfirmDialog.MyListener {
                        // Only the confirm button gets a handler here. The dialog is dismissed
                        // before the unfollow request is sent.
                        override fun onConfrimClickListener() {
                            dialog!!.dismiss()
                            presenter?.deleteUserFollowUser(partnerid)
                        }

                    }).show()
            } else {
                presenter?.postUserFollowUser(partnerid)
            }


        }

        // On the viewer's own profile, this button opens the profile data page. Otherwise it opens
        // the report page with report type 3 and this partner id.
        findViewById<ImageView>(R.id.btnReport2).setOnClickListener {
            if (partnerid == MMKVUtlis.getInstance().getInt("APP_USERID")) {
                startActivity(Intent(this, PartnerDataActivity::class.java));
            } else {
                startActivity(
                    Intent(this, ReportActivity::class.java).putExtra(
                        "reportType", 3
                    ).putExtra("reportId", partnerid)
                )
            }
        }
        // Same behaviour as btnReport2.
        findViewById<ImageView>(R.id.btnReport).setOnClickListener {
            if (partnerid == MMKVUtlis.getInstance().getInt("APP_USERID")) {
                startActivity(Intent(this, PartnerDataActivity::class.java));
            } else {
                startActivity(
                    Intent(this, ReportActivity::class.java).putExtra(
                        "reportType", 3
                    ).putExtra("reportId", partnerid)
                )
            }
        }

        // Records the share click, then asks the presenter for share content. onShareCallBack
        // shows the dialog once that content arrives.
        findViewById<ImageView>(R.id.btnShare).setOnClickListener {

            var map = HashMap<String, Any>()
            map["PageType"] = "个人主页"
            MobclickAgent.onEventObject(this, "Click_Share", map)

            presenter?.getPartnerInfoHomeShare(partnerid)

        }

        // Same behaviour as btnShare.
        findViewById<ImageView>(R.id.btnShare2).setOnClickListener {

            var map = HashMap<String, Any>()
            map["PageType"] = "个人主页"
            MobclickAgent.onEventObject(this, "Click_Share", map)
            presenter?.getPartnerInfoHomeShare(partnerid)

        }


    }

    /**
     * Measured heights, in pixels, of list rows 0, 1 and 2. They are filled after the user info,
     * services and evaluations are shown, and again on showinfo events. Each is 0 until measured,
     * and while it is 0 the tab offsets collapse toward the top.
     */
    var firstHeight = 0
    var firstHeight2 = 0
    var firstHeight3 = 0

    /**
     * Start offsets of sections 1, 2 and 3, each a running sum of the measured heights. The scroll
     * listener recomputes them on every scroll.
     */
    var gaodu1 = 0
    var gaodu2 = 0
    var gaodu3 = 0

    var isSlidingToLast = false


    /**
     * Stores the partner, fills slot 0, then requests the services, which continues the load
     * chain.
     */
    override fun onUserInfoSuc(mPartnerVO: PartnerVO) {
        var data = list[0]
        info = mPartnerVO

        // The two flags together pick one of four button labels: followed chooses the pair of
        // labels, and follow chooses within that pair.
        if (mPartnerVO.followed) {
            findViewById<TextView>(R.id.attentBtn).text = if (mPartnerVO.follow) "相互关注" else "回关"
        } else {
            findViewById<TextView>(R.id.attentBtn).text = if (mPartnerVO.follow) "已关注" else "关注"
        }


        data.type = 1
        data.data.partnerVO = mPartnerVO
        adatper.notifyDataSetChanged()

        presenter?.getPartnerServiceSelect(partnerid)


        //展示用户基本信息
        ImageLoader.getInstance().showImage(
            this, mPartnerVO.avataUrl, findViewById<CircleImageView>(R.id.titleLayoutUserHeader)
        )
        findViewById<TextView>(R.id.titleLayoutName).text = mPartnerVO.nickname.toString()
        findViewById<LinearLayout>(R.id.titleLayoutSexLayout).setBackgroundResource(if (mPartnerVO.gender == 1) R.drawable.user_sex_bg_nan else R.drawable.user_sex_bg_nv)
        findViewById<ImageView>(R.id.titleLayoutSexImg).setImageResource(if (mPartnerVO.gender == 1) R.drawable.icon_v1_sex_man else R.drawable.icon_v1_sex_women)
        findViewById<TextView>(R.id.titleLayoutSkillType).text = mPartnerVO.projectAttr.toString()
        findViewById<TextView>(R.id.titleLayoutSkillLevel).text = mPartnerVO.typeTag.toString()
        // A projectAttr that contains the marker string gets one set of icon and backgrounds, and
        // any other non-blank value gets the other set. A blank value leaves the title images
        // unchanged.
        if (UtilString.isNotBlank(mPartnerVO.projectAttr)) {
            if (mPartnerVO.projectAttr!!.contains("单板")) {
                findViewById<ImageView>(R.id.titleLayoutSkillTypeImg)
                    .setImageResource(R.drawable.icon_v1_veneer)
                findViewById<TextView>(R.id.titleLayoutSkillLevel)
                    .setBackgroundResource(R.drawable.level_bg_y)
                findViewById<TextView>(R.id.titleLayoutSkillType)
                    .setBackgroundResource(R.drawable.icon_v1_skate_type_y)
            } else {
                findViewById<ImageView>(R.id.titleLayoutSkillTypeImg)
                    .setImageResource(R.drawable.icon_v1_doubleplate)
                findViewById<TextView>(R.id.titleLayoutSkillLevel)
                    .setBackgroundResource(R.drawable.level_bg_b)
                findViewById<TextView>(R.id.titleLayoutSkillType)
                    .setBackgroundResource(R.drawable.icon_v1_skate_type_b)
            }
        }


        // Measures row 0 after the list has had a chance to lay out the new profile row. Its
        // height is where section 1 starts.
        findViewById<MyListView>(R.id.mRecyclerView).post() {
            firstHeight = findViewById<MyListView>(R.id.mRecyclerView).getChildAt(0).height
            Logger.e("firstHeight = " + firstHeight)
        }
    }

    /**
     * Each load failure ends the refresh spinner, because the chain stops there and the dynamics
     * callbacks are never reached.
     */
    override fun onUserInfoFail() {
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh()
    }

    /**
     * Undoes the page step from onLoadMore, so the next load-more asks for the same page again.
     */
    override fun onDynamicMoreListFail() {
        page -= 1
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishLoadMore()
    }

    override fun onDynamicFristListFail() {
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh()
    }

    override fun onDynamicFristListSuc(Data: MutableList<DynamicVO>) {
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh()
        // An empty first page clears the dynamics already shown and turns off load-more.
        if (!UtilList.isNotEmpty(Data) && UtilList.isNotEmpty(list[3].data.dynamicVOS)) {
            list[3].data.dynamicVOS.clear()
            adatper.notifyDataSetChanged()
        }
        // A non-empty first page replaces the dynamics: an existing list is cleared and refilled
        // in place, and otherwise the result list is used as it is. Fewer than size items, say 7,
        // turns load-more off, while a full 10 keeps it on.
        if (UtilList.isNotEmpty(Data)) {
            var data = list[3]
            data.type = 4
            if (UtilList.isNotEmpty(data.data.dynamicVOS)) {
                data.data.dynamicVOS.clear()
                data.data.dynamicVOS.addAll(Data)
            } else {
                data.data.dynamicVOS = Data
            }
            adatper.notifyDataSetChanged()
            if (data.data.dynamicVOS.size < size) {
                findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(false)
                findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setNoMoreData(true)
            } else {
                findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(true)
                findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setNoMoreData(false)
            }
        } else {
            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(false)
            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setNoMoreData(true)
        }
    }

    /**
     * Appends a further page. Load-more stays on only while the total is a multiple of size: 20
     * plus a full 10 gives 30 and stays on, while 20 plus 7 gives 27 and stops. An empty page also
     * stops it.
     */
    override fun onDynamicMoreListSuc(Data: MutableList<DynamicVO>) {
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishLoadMore()
        if (UtilList.isNotEmpty(Data)) {
            var data = list[3]
            data.type = 4
            data.data.dynamicVOS.addAll(Data)
            adatper.notifyDataSetChanged()
            if (data.data.dynamicVOS.size % size != 0) {
                findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(false)
                findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setNoMoreData(true)
            } else {
                findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(true)
                findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setNoMoreData(false)
            }
        } else {
            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(false)
            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setNoMoreData(true)
        }
    }

    override fun onGetPartnerEvaluateFail() {
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh()
    }


    /**
     * Fills slot 2 and starts the dynamics from page 1, using the own-dynamics request on the
     * viewer's own page. Because the page is reset here, every pass through the chain restarts
     * paging.
     */
    override fun onGetPartnerEvaluateSuc(mData: MutableList<PartnerEvaluateVO>) {
        page = 1
        if (partnerid == MMKVUtlis.getInstance().getInt("APP_USERID")) {
            presenter?.getMyDyamic(partnerid, page, size)
        } else {
            presenter?.getDyamic(partnerid, page, size)
        }
        var data = list[2]
        data.type = 3
        data.data.partnerEvaluateVOS = mData
        adatper.notifyDataSetChanged()
        // Row 2's height is the distance from the start of section 2 to the start of section 3.
        findViewById<MyListView>(R.id.mRecyclerView).post() {
            firstHeight3 = findViewById<MyListView>(R.id.mRecyclerView).getChildAt(2).height
            Logger.e("firstHeight3 = " + firstHeight3)
        }
    }

    override fun onGetPartnerServiceFail() {
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh()
    }

    /**
     * Requests the evaluations first, then fills slot 1 and measures row 1, which is the distance
     * from the start of section 1 to the start of section 2.
     */
    override fun onGetPartnerServiceSuc(Data: MutableList<PartnerServiceVO>) {
        presenter?.getPartnerEvaluate(partnerid)
        var data = list[1]
        data.type = 2
        data.data.serviceVOS = Data
        adatper.notifyDataSetChanged()
        findViewById<MyListView>(R.id.mRecyclerView).post() {
            firstHeight2 = findViewById<MyListView>(R.id.mRecyclerView).getChildAt(1).height
            Logger.e("firstHeight2 = " + firstHeight2)
        }
    }

    /**
     * Applies an unlike that the presenter has confirmed to the item at position: it clears the
     * flag and lowers the like count by one.
     */
    override fun onDynamicUnLikeSuc(position: Int) {
        var data = list[3]
        var dynamicVO = data.data.dynamicVOS[position]
        dynamicVO.like = false
        dynamicVO.likeNum = dynamicVO.likeNum - 1
        adatper.notifyDataSetChanged()
    }

    /**
     * Applies a confirmed like to the item at position: it sets the flag and raises the like count
     * by one.
     */
    override fun onDynamicLikeSuc(position: Int) {
        var data = list[3]
        var dynamicVO = data.data.dynamicVOS[position]
        dynamicVO.like = true
        dynamicVO.likeNum = dynamicVO.likeNum + 1
        adatper.notifyDataSetChanged()
    }

    /**
     * Sets the plain label first, then recomputes it from both flags with follow now false, so a
     * partner whose followed flag is set ends up with the other label. The fan count in slot 0
     * drops by one, and because slot 0 holds the same object as info, the change shows there too.
     */
    override fun onUnFollowUser() {
        findViewById<TextView>(R.id.attentBtn).text = "关注"
        info!!.follow = false
        if (info!!.followed) {
            findViewById<TextView>(R.id.attentBtn).text = if (info!!.follow) "相互关注" else "回关"
        } else {
            findViewById<TextView>(R.id.attentBtn).text = if (info!!.follow) "已关注" else "关注"
        }
        var data = list[0]
        data.data.partnerVO.fansNum = data.data.partnerVO.fansNum!! - 1
        adatper.notifyDataSetChanged()
    }

    /**
     * Passes the destroy on to the adapter after the activity's own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        adatper.onDestory()
    }

    /**
     * Mirror of onUnFollowUser: sets follow to true, recomputes the label and raises the fan count
     * by one.
     */
    override fun onFollowUser() {
        findViewById<TextView>(R.id.attentBtn).text = "已关注"
        info!!.follow = true
        if (info!!.followed) {
            findViewById<TextView>(R.id.attentBtn).text = if (info!!.follow) "相互关注" else "回关"
        } else {
            findViewById<TextView>(R.id.attentBtn).text = if (info!!.follow) "已关注" else "关注"
        }
        var data = list[0]
        data.data.partnerVO.fansNum = data.data.partnerVO.fansNum!! + 1
        adatper.notifyDataSetChanged()
    }

    /**
     * Opens the post editor when isDynamic is true, and otherwise shows a message.
     */
    override fun onUserBehaviorStateDynamicSuc(data: UserBehaviorStateVO) {
        //判断是否能发动态
        if (data.isDynamic!!) {
            startActivity(Intent(this, SendDynamicActivity::class.java))
        } else {
            showMessage("当前用户不能发送动态")
        }

    }

    override fun onUserBehaviorStateDynamicFail() {
    }

    /**
     * Checks the viewer's permission first, then the partner's. Only when both pass is the partner
     * added as a friend, using the partnerid and partner fields of info.
     */
    override fun onUserBehaviorStateIMSuc(data: UserBehaviorStateVO) {

        if (!data.isImMy!!) {
            showMessage("您没有该权限，请联系客服！")
            return
        }
        if (!data.isImOther!!) {
            showMessage("对方没有该权限")
            return
        }
        addFriend(this, info!!.partnerid!!, info!!.partner!!)

    }

    override fun onUserBehaviorStateIMFail() {
    }

    /**
     * The dialog is created once and reused, but its listener is replaced on each call so the
     * share handlers use this call's ShareVO. Only the two WeChat handlers share, to the moments
     * and friends platforms respectively.
     */
    override fun onShareCallBack(data: ShareVO) {
        if (shareDialog == null) {
            shareDialog = ShareDialog(this)
        }

        shareDialog?.listener = (object : ShareDialog.ShareDialogListener {
            override fun onShareQQListener() {
            }

            override fun onShareWBListener() {
            }

            override fun onShareWMListener() {
                share(
                    ShareSDK.getPlatform(WechatMoments.NAME), data.title!!, data.content!!, data.webUrl!!,
                    data.image!!
                )
            }

            override fun onShareWXListener() {
                share(
                    ShareSDK.getPlatform(Wechat.NAME), data.title!!, data.content!!, data.webUrl!!,
                    data.image!!
                )
            }

        })
        shareDialog?.show()

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Refresh restarts the full load chain. The spinner is finished by the dynamics
        // callbacks at its end or by a failure along the chain.
        presenter?.getUserInfoo(partnerid)
    }

    /**
     * Asks for the next page of dynamics, using the own-dynamics request on the viewer's own page.
     * The result arrives in onDynamicMoreListSuc or onDynamicMoreListFail.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page += 1


        if (partnerid == MMKVUtlis.getInstance().getInt("APP_USERID")) {
            presenter?.getMyDyamic(partnerid, page, size)
        } else {
            presenter?.getDyamic(partnerid, page, size)
        }

    }
}
