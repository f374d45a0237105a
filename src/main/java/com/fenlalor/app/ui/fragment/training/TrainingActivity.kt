/*
 * Hosts a training screen with an optional banner above a sliding vertical menu and a tab strip of
 * PracticeFragment pages, one page per partner service title. initData queues presenter requests,
 * and the presenter answers through the TrainingActivityView callbacks (onTitlesLoaded,
 * showBanners, onGetFieldPartnerTree, handleUserInfo). initView works out two heights for
 * contentLayout, maxHeight and minHeight. The menu toggle and showBanners switch contentLayout
 * between these two heights. setupTabNavigator dereferences pagerAdapter with !!, so initView must
 * have run before any title callback reaches it.
 */
package com.fenlalor.app.ui.fragment.training

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.bingoogolapple.bgabanner.BGABanner
import app.rx.schedule.ListUtils
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil
import com.fenlalor.app.R
import com.fenlalor.app.adapter.VpAdapter
import com.fenlalor.app.application.MyApplication
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.ui.activity.content.ContentDetailsActivity
import com.fenlalor.app.ui.activity.invitation.InvitationActivity
import com.fenlalor.app.ui.activity.trainingdynamic.TrainingDynamicActivity
import com.fenlalor.app.ui.activity.web.WebViewActivity
import com.fenlalor.app.ui.fragment.practice.PracticeFragment
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.view.SlidingMenuVertical
import com.fenlalor.app.view.roundimageview.RoundImageView
import com.fenlalor.magicindicator.MagicIndicator
import com.fenlalor.magicindicator.ViewPagerHelper
import com.fenlalor.magicindicator.buildins.commonnavigator.CommonNavigator
import com.fenlalor.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.fenlalor.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import com.fenlalor.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import com.fenlalor.magicindicator.buildins.commonnavigator.indicators.ImagePagerIndicator
import com.fenlalor.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView
import training.TrainingActivityView
import io.swagger.client.BannerVO
import io.swagger.client.DynamicVO
import io.swagger.client.FieldSelectVO
import io.swagger.client.PartnerServiceVO
import io.swagger.client.UserVO
import logging.Logger
import me.jessyan.autosize.utils.AutoSizeUtils
import me.jessyan.autosize.utils.ScreenUtils
import statusbar.StatusBarUtils

class TrainingActivity : BaseActivity<TrainingActivityView, TrainingActivityPresenter>(),
    TrainingActivityView {





    /**
     * Created in initView over the list below; null until then.
     */
    var pagerAdapter : VpAdapter? = null
    /**
     * The last non-empty list passed to showBanners; onBannerItemClick indexes it by the clicked
     * position.
     */
    var banners:List<BannerVO>?=null
    /**
     * Content height in pixels while the menu is open; it is maxHeight minus the 173dp banner
     * allowance.
     */
    var minHeight = 0
    var maxHeight = 0
    /**
     * Fragments shown by the ViewPager, which setupTabNavigator appends to in listTitles order.
     */
    val list:ArrayList<Fragment> by lazy{
        arrayListOf()
    }

    /**
     * Tab titles in display order. initData puts a locally built entry first, before any loaded
     * titles.
     */
    val listTitles:ArrayList<PartnerServiceVO> by lazy{
        arrayListOf<PartnerServiceVO>()
    }
    fun getActivityContext(): Context {
        return this
    }

    override fun setLayout(): Int = R.layout.activityt_training

    override fun start() {

    }

    /**
     * The local title is added before any request is made, so it sits at index 0 ahead of titles
     * appended by onTitlesLoaded. The field tree is fetched only when the application-wide
     * feildList is empty, which lets it be reused once onGetFieldPartnerTree has stored it.
     */
    override fun initData() {
        run {
            val pv = PartnerServiceVO()
            pv.setName("全部")
            listTitles.add(pv)
        }
        getPresenter()?.loadPartners()
        getPresenter()?.loadBanners()

        val application = this.getApplication()
        val myApplication = application as MyApplication
        if (ListUtils.isEmpty(myApplication.feildList)) {
            getPresenter()?.getFieldPartnerTree()
        }
    }

    override fun initEvent() {
        findViewById<RelativeLayout>(R.id.searchBtn).setOnClickListener(View.OnClickListener {
            onSearchBtnClick(it)
        })
        findViewById<BGABanner>(R.id.banner).setDelegate(object: BGABanner.Delegate<View?,Any?>{
            override fun onBannerItemClick(banner: BGABanner?, p1: View?, data: Any?, position: Int) {
                this@TrainingActivity.onBannerItemClick(banner, p1, data, position)
            }

        })
    }

    override fun initView() {
        // Gives the top placeholder view the status bar's height, so the content below starts
        // under the status bar.
        findViewById<View>(R.id.topView).getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this)
        pagerAdapter =
            VpAdapter(
                getSupportFragmentManager(),
                list
            )
        findViewById<ViewPager>(R.id.viewPager).setAdapter(pagerAdapter)
        findViewById<ViewPager>(R.id.viewPager).setCurrentItem(0)


        // Index 1 of getScreenSize is the height and index 0 is the width, in pixels.
        val screenHeight = ScreenUtils.getScreenSize(getActivityContext())[1]
        val screenWidth = ScreenUtils.getScreenSize(getActivityContext())[0]
        val navigationBar = ScreenUtils.getHeightOfNavigationBar(this)
        val statusBarHeight = ScreenUtils.getStatusBarHeight()
        val dibHeight = AutoSizeUtils.dp2px(
            getActivityContext(),
            52f
        )
        val topHeight = AutoSizeUtils.dp2px(
            getActivityContext(),
            44f
        )

        Log.e("TrainingFragment", "screenHeight = $screenHeight")
        Log.e("TrainingFragment", "screenHeight = $screenWidth")
        Log.e("TrainingFragment", "navigationBar = $navigationBar")
        Log.e("TrainingFragment", "statusbar = $statusBarHeight")
        Log.e("TrainingFragment", "dibar = $dibHeight")
        Log.e("TrainingFragment", "titlebar = $topHeight")
        Log.e(
            "TrainingFragment",
            "300dp = " + AutoSizeUtils.dp2px(getActivityContext(), 173f)
        )
        Log.e("TrainingFragment", "300dp = " + ScreenUtil.dip2px(173f))

        // Example: with screenHeight 2000, a visible navigation bar of 100, and dp2px giving 156
        // for 52dp and 132 for 44dp, maxHeight is 2000 - 100 - 156 - 132 = 1612. The navigation
        // bar is subtracted only when checkNavigationBarShow reports it as shown.
        maxHeight =
            screenHeight - (if (ScreenUtil.checkNavigationBarShow(
                    this,
                    getWindow()
                )
            ) navigationBar else 0) - dibHeight - topHeight
        // The same sum as maxHeight, less 173dp more. In the example above, if 173dp gives 519px,
        // minHeight is 1612 - 519 = 1093.
        minHeight =
            screenHeight - AutoSizeUtils.dp2px(getActivityContext(), 173f) - (if (!ScreenUtil.checkNavigationBarShow(
                    this,
                    getWindow()
                )
            ) 0 else navigationBar) - dibHeight - topHeight

        Log.e("TrainingFragment", "maxHeight = $maxHeight")
        Log.e("TrainingFragment", "minHeight = $minHeight")
        Log.e(
            "TrainingFragment",
            "  banner.layoutParams.height = " + findViewById<BGABanner>(R.id.banner).getLayoutParams().height
        )

    }






    /**
     * Flips the menu's open state first and then reads isOpened back, so the label, arrow rotation
     * and height all follow the new state. Closed gives the taller maxHeight with the arrow turned
     * 180 degrees, and open gives minHeight.
     */
    fun onSearchBtnClick(view: View?) {
        findViewById<SlidingMenuVertical>(R.id.mslidingMenu).open(!findViewById<SlidingMenuVertical>(R.id.mslidingMenu)
            .isOpened)
        if (!findViewById<SlidingMenuVertical>(R.id.mslidingMenu).isOpened) {
            findViewById<TextView>(R.id.handler).setText("查看活动")
            findViewById<ImageView>(R.id.handlerImg).setRotation(180f)
            findViewById<LinearLayout>(R.id.contentLayout).getLayoutParams().height = maxHeight
        } else {
            findViewById<TextView>(R.id.handler).setText("收起")
            findViewById<ImageView>(R.id.handlerImg).setRotation(0f)
            findViewById<LinearLayout>(R.id.contentLayout).getLayoutParams().height = minHeight
        }
    }

    fun onBannerItemClick(
        banner: BGABanner?,
        p1: View?,
        data: Any?,
        position: Int
    ) {
        // Returns early when no banners have arrived yet. position is assumed to index the same
        // list that showBanners passed to BGABanner.setData.
        banners ?:return
        val bannerVO = banners!!.get(position)
        bannerVO ?: return
        // The action depends on the link type string: "5" opens a web view with the banner's title
        // and linkcontent as URL, "16" opens the invitation screen, "9" and "10" open detail
        // screens, and "11" asks the presenter for user info. Anything else, including null, only
        // logs a message.
        if (bannerVO.getLinktype() != null && bannerVO.getLinktype() == "5") {
            startActivity(
                Intent(getActivityContext(), WebViewActivity::class.java)
                    .putExtra("activity_title", bannerVO.getTitle())
                    .putExtra("activity_url", bannerVO.getLinkcontent())
            )
        } else if (bannerVO.getLinktype() != null && bannerVO.getLinktype() == "16") {
            startActivity(Intent(getActivityContext(), InvitationActivity::class.java))
        } else if (bannerVO.getLinktype() != null && bannerVO.getLinktype() == "9") {
            // 启动文章详情页
            val intent = Intent(getActivityContext(), ContentDetailsActivity::class.java)
            // For types 9, 10 and 11, linkcontent must hold a decimal integer, because
            // String.toInt throws NumberFormatException otherwise.
            startActivity(intent.putExtra("articleid", bannerVO.getLinkcontent().toInt()))
        } else if (bannerVO.getLinktype() != null && bannerVO.getLinktype() == "10") {
            // 启动动态详情页
            val dynamicVO = DynamicVO()
            // A DynamicVO is built only to carry the id, and its id is what goes into the extra.
            dynamicVO.setId(bannerVO.getLinkcontent().toInt())
            startActivity(
                Intent(
                    getActivityContext(),
                    TrainingDynamicActivity::class.java
                ).putExtra("dynamicVOId", dynamicVO.getId())
            )
        } else if (bannerVO.getLinktype() != null && bannerVO.getLinktype() == "11") {
            getPresenter()?.loadUserInfo(
                bannerVO.getLinkcontent().toInt()
            )
        } else {
            Logger.log("发生错误，请联系客服")
        }
    }


    private fun selectPage(index: Int, view: View) {
        findViewById<ViewPager>(R.id.viewPager).currentItem = index
    }

    override fun createPresenter(): TrainingActivityPresenter {

        return TrainingActivityPresenter(this);

    }

    /**
     * Rebuilds the tabs from the current listTitles without adding new titles.
     */
    override fun refreshTabs(){
        setupTabNavigator()
    }

    /**
     * Null or empty results add nothing, but the navigator is still built, so the locally added
     * first title always gets a tab.
     */
    override fun onTitlesLoaded(vos:List<PartnerServiceVO>?){
        if(ListUtils.isNotEmpty(vos)){
            listTitles.addAll(vos!!)
        }
        setupTabNavigator()
    }

    /**
     * Each call appends one new PracticeFragment per title to list and then rebuilds the whole
     * navigator. The navigator's count comes from listTitles, not from list.
     */
    fun setupTabNavigator(){
        for(vo in listTitles){
            val fragment = PracticeFragment.newInstance(vo)
            list.add(fragment)
        }
        // Throws if initView has not yet created the adapter.
        pagerAdapter!!.notifyDataSetChanged()
        val navigator = CommonNavigator(this)
        // setSkimOver(false) is a CommonNavigator setting left at false here.
        navigator.setSkimOver(false)

        navigator.adapter = object : CommonNavigatorAdapter() {






            override fun getCount(): Int {
                return listTitles.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = ImagePagerIndicator(context)
                // The indicator image is sized at 24dp by 8dp, converted to pixels for the given
                // context.
                indicator.lineHeight =
                    AutoSizeUtils.dp2px(context, 8f).toFloat()
                indicator.lineWidth =
                    AutoSizeUtils.dp2px(context, 24f).toFloat()
                indicator.mode = 2
                return indicator
            }

            override fun getTitleView(context: Context?, i: Int): IPagerTitleView {
                val commonPagerTitleView : ScaleTransitionPagerTitleView = ScaleTransitionPagerTitleView(context)
                commonPagerTitleView.setNormalColor(context!!.getResources()!!.getColor(com.tencent.qcloud.tim.uikit.R.color.app_color_black))
                commonPagerTitleView.setSelectedColor(context!!.getResources()!!.getColor(com.tencent.qcloud.tim.uikit.R.color.color_1C1C1C))
                commonPagerTitleView.setNormalSize(
                    AutoSizeUtils.sp2px(
                        getActivityContext(),
                        14f
                    )
                )
                commonPagerTitleView.setSelectedSize(
                    AutoSizeUtils.sp2px(
                        getActivityContext(),
                        20f
                    )
                )
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size scales 16 units across a
                // 375-unit-wide screen. For example, a 1080px-wide screen gives 1080 * 16 / 375 =
                // 46.08px.
                commonPagerTitleView.setTextSize(
                    0,
                    ScreenUtils.getScreenSize(getActivityContext())[0] * 16 / 375f
                )
                commonPagerTitleView.setText(listTitles.get(i).getName())
                // Clicking a title moves the ViewPager to that index, and the bind below keeps the
                // indicator in step.
                commonPagerTitleView.setOnClickListener {
                    selectPage(
                        i,
                        it
                    )
                }
                return commonPagerTitleView
            }
        }
        val indicator = findViewById<MagicIndicator>(R.id.magicIndicator)
            indicator.setNavigator(navigator)
            // Links the indicator to the pager's scroll and selection events, so swiping moves the
            // highlighted title.
            ViewPagerHelper.bind(
                indicator,
                findViewById<ViewPager>(R.id.viewPager)
            )


        // Keeps every tab's page alive, which avoids recreating the fragments while switching
        // tabs.
        findViewById<ViewPager>(R.id.viewPager).setOffscreenPageLimit(listTitles.size)
    }
    /**
     * A static nested adapter, so it reaches a Context through the banner passed in rather than
     * through the activity. The image loader receives the model's fimg even when the model is
     * null.
     */
    class BannerImageLoader(val bgaBanner: BGABanner) : BGABanner.Adapter<RoundImageView, BannerVO?>{
        override fun fillBannerItem(banner: BGABanner?, imageView: RoundImageView?, model: BannerVO?, position: Int) {
            ImageLoader.getInstance()
                .showImage(
                    bgaBanner.getContext()!!,
                    model?.fimg,
                    imageView!!
                )
        }
    }

    /**
     * A non-empty list shows and enables the search button (the menu toggle) and sizes the content
     * for an open menu with minHeight. An empty or null list hides and disables the toggle,
     * collapses the menu and uses maxHeight.
     */
    override fun showBanners(vos:List<BannerVO>?){
        if (ListUtils.isNotEmpty(vos)) {
            banners = vos
            findViewById<RelativeLayout>(R.id.searchBtn).setEnabled(true)
            findViewById<RelativeLayout>(R.id.searchBtn).setVisibility(View.VISIBLE)
            val banner: BGABanner? = findViewById(R.id.banner)
            if (banner != null) {
                // Auto-play only runs when there is more than one banner.
                banner.setAutoPlayAble(if (vos!!.size > 1) true else false)
                banner.setData(
                    R.layout.layout_home_banner,
                    banners,
                    null
                )
                banner.setAdapter(
                    BannerImageLoader(banner)
                )

            }
            findViewById<LinearLayout>(R.id.contentLayout).getLayoutParams().height =
                minHeight
        } else {
            // Posted to the menu view so the collapse happens after pending layout work on that
            // view.
            findViewById<SlidingMenuVertical>(R.id.mslidingMenu).post { this.collapseMenuDelayed() }
            findViewById<RelativeLayout>(R.id.searchBtn).setEnabled(false)
            findViewById<RelativeLayout>(R.id.searchBtn).setVisibility(View.GONE)
            findViewById<LinearLayout>(R.id.contentLayout).getLayoutParams().height =
                maxHeight
        }
    }

    fun collapseMenu(){
        findViewById<SlidingMenuVertical>(R.id.mslidingMenu).open(false)
        findViewById<TextView>(R.id.handler).setText("查看活动")
        findViewById<ImageView>(R.id.handlerImg).setRotation(180f)
    }

    fun collapseMenuDelayed(){
        findViewById<SlidingMenuVertical>(R.id.mslidingMenu).open(false)
        findViewById<TextView>(R.id.handler).setText("查看活动")
        findViewById<ImageView>(R.id.handlerImg).setRotation(180f)
    }

    /**
     * Sets the tall height right away but defers the collapse until the menu view processes the
     * posted Runnable.
     */
    override fun resetMenuLayout(){
        findViewById<LinearLayout>(R.id.contentLayout).getLayoutParams().height = maxHeight
        findViewById<SlidingMenuVertical>(R.id.mslidingMenu).post(Runnable {
            collapseMenu()

        })
    }

    override fun handleUserInfo(userInfo: UserVO?){
        userInfo ?: return
        userInfo.getPartner()
    }

    /**
     * Needs two presses within 2000 ms to finish. lastBackPressTime starts at 0, so the first
     * press always just shows the message and records the time.
     */
    override fun onBackPressed() {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastBackPressTime > 2000) {
            showMessage("再按一次退出程序")
            lastBackPressTime = currentTimeMillis
            return
        }
        finish()
    }

    var lastBackPressTime = 0L

    /**
     * Empty results leave any earlier cached feildList untouched. A stored list makes initData
     * skip the request the next time this screen starts.
     */
    override fun onGetFieldPartnerTree(list: List<FieldSelectVO>?){
        if (ListUtils.isNotEmpty(list)) {
            val myApplication = applicationContext as MyApplication
            myApplication.feildList = list!!
        }
    }

}
