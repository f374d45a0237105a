/*
 * A lazily loaded fragment that shows a banner carousel, a collapsible sliding menu and a tab
 * strip whose pages are PracticeFragments, one per partner service type. lazyLoad puts a leading
 * entry into titles and asks the presenter for partners and banners. Results come back through
 * onPartnersLoaded, which appends titles and rebuilds the tabs, and through showBanners, which
 * fills the carousel and stores the list that banner clicks read. The titles and fragments lists
 * and pagerAdapter are shared state: setupTabs turns each title into a fragment, notifies the
 * adapter and binds a MagicIndicator navigator to the ViewPager.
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
import com.fenlalor.app.R
import com.fenlalor.app.adapter.VpAdapter
import com.fenlalor.app.application.MyApplication
import com.fenlalor.app.base.BaseLazyFragment
import com.fenlalor.app.ui.activity.content.ContentDetailsActivity
import com.fenlalor.app.ui.activity.invitation.InvitationActivity
import com.fenlalor.app.ui.activity.trainingdynamic.TrainingDynamicActivity
import com.fenlalor.app.ui.activity.web.WebViewActivity
import com.fenlalor.app.ui.fragment.practice.PracticeFragment
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.view.SlidingMenuVertical
import com.fenlalor.app.view.roundimageview.RoundImageView
import com.fenlalor.magicindicator.MagicIndicator
import com.fenlalor.magicindicator.buildins.commonnavigator.CommonNavigator
import com.fenlalor.magicindicator.buildins.commonnavigator.indicators.ImagePagerIndicator
import com.fenlalor.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView
import app.rx.schedule.ListUtils
import io.swagger.client.BannerVO
import io.swagger.client.DynamicVO
import io.swagger.client.FieldSelectVO
import io.swagger.client.PartnerServiceVO
import io.swagger.client.UserVO
import com.fenlalor.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.fenlalor.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import com.fenlalor.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import me.jessyan.autosize.utils.AutoSizeUtils
import me.jessyan.autosize.utils.ScreenUtils
import training.TrainingActivityView
import statusbar.StatusBarUtils

class TrainingFragment : BaseLazyFragment<TrainingActivityView, TrainingPresenter>(),TrainingActivityView {


    /**
     * Built in initView around the fragments list; setupTabs appends to that list and then calls
     * notifyDataSetChanged, so initView must run before any tab setup.
     */
    var pagerAdapter: VpAdapter? = null

    val fragments by lazy { arrayListOf<Fragment>() }

    /**
     * The first element is the entry added in lazyLoad; partner types loaded later are appended
     * after it, and each index here matches a page index in fragments.
     */
    val titles by lazy { arrayListOf<PartnerServiceVO>() }

    /**
     * Set only when showBanners receives a non-empty list; while it is null the banner click
     * delegate returns at once.
     */
    private var bannerList: List<BannerVO>? = null



    override fun createPresenter(): TrainingPresenter {
        return TrainingPresenter(this)
    }

    override fun initView() {
        //设置高度状态栏
        requireView().findViewById<View>(R.id.topView).layoutParams.height = StatusBarUtils.getStatusBarHeight(requireContext())
        pagerAdapter = VpAdapter(childFragmentManager, fragments)
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = pagerAdapter

        // Opens on page 0, which is the leading entry that lazyLoad adds to titles.
        requireView().findViewById<ViewPager>(R.id.viewPager).setCurrentItem(0)

        //适配底部导航栏
        val screenHeight = ScreenUtils.getScreenSize(requireContext())[1]
        val navigationBarheight = ScreenUtils.getHeightOfNavigationBar(requireContext())
        val statusBarHeight = ScreenUtils.getStatusBarHeight()
        val allH = AutoSizeUtils.dp2px(requireContext(), 52f)

            Log.e("TrainingFragment", "screenHeight = " + screenHeight)
            Log.e("TrainingFragment", "navigationBar = " + navigationBarheight)
            Log.e("TrainingFragment", "statusbar = " + statusBarHeight)
            Log.e("TrainingFragment", "dibar = " + allH)
            // The last term added to or taken from the usable height depends on whether the two
            // bar heights match. Example: screen 2000 px, navigation bar 100, status bar 80 and
            // 52dp at density 3 = 156 gives 2000 - 100 - 156 + 80 = 1824. With both bars at 80 it
            // gives 2000 - 80 - 156 - 80 = 1684.
            val onegationBarHeight = if (statusBarHeight == navigationBarheight) {
                statusBarHeight
            } else {
                -statusBarHeight }

        requireView().findViewById<LinearLayout>(R.id.contentLayout).layoutParams.height = screenHeight - navigationBarheight-allH-onegationBarHeight

        requireView().findViewById<RelativeLayout>(R.id.searchBtn).setOnClickListener {

            // Does nothing while the fragment is detached from its activity.
            if (activity == null) {

            } else {

                // Toggles the menu. The label and arrow below are then chosen from isOpened as
                // read after the toggle, so closed shows the prompt text with the arrow turned 180
                // degrees and open shows the collapse text at 0 degrees.
                requireView().findViewById<SlidingMenuVertical>(R.id.mslidingMenu).open(!requireView().findViewById<SlidingMenuVertical>(R.id.mslidingMenu).isOpened)
                if (!requireView().findViewById<SlidingMenuVertical>(R.id.mslidingMenu).isOpened) {
                    requireView().findViewById<TextView>(R.id.handler).setText("查看活动")
                    requireView().findViewById<ImageView>(R.id.handlerImg).setRotation(180f)
                } else {
                    requireView().findViewById<TextView>(R.id.handler).setText("收起")
                    requireView().findViewById<ImageView>(R.id.handlerImg).setRotation(0f)

                }

            }


        }

        //默认收起
        requireView().findViewById<SlidingMenuVertical>(R.id.mslidingMenu).post { requireView().findViewById<SlidingMenuVertical>(R.id.mslidingMenu).open(false)
            // Runs in a post block, so the menu collapses after the view is laid out. The label
            // and the 180-degree arrow set here match the closed state used by the click handler.
            requireView().findViewById<TextView>(R.id.handler).setText("查看活动")
            requireView().findViewById<ImageView>(R.id.handlerImg).setRotation(180f)
        }

        //banner点击
        requireView().findViewById<BGABanner>(R.id.banner).setDelegate { _, _, _, position ->
            val list = bannerList ?: return@setDelegate
            // The position comes from the carousel and indexes the same list that showBanners gave
            // to setData, so the two stay aligned only while bannerList is that list.
            if (list.get(position) == null) {

            } else {
                val bean = list.get(position)
                // For link types 9, 11 and 10, linkcontent must be a numeric string because it is
                // parsed with toInt(). Type 5 uses it as a URL, and any type not listed shows an
                // error message.
                when (bean.linktype) {
                    //文章详情
                    "9" ->
                        startActivity(
                            Intent(requireContext(), ContentDetailsActivity::class.java)
                                .putExtra(
                                    "articleid",
                                    bean.linkcontent.toInt()
                                )
                        )
                    //人物详情
                    "11" -> {
                        // Only hands the id to the presenter; any result arrives later through
                        // onUserInfoLoaded.
                        presenter?.loadUserInfo(bean.linkcontent.toInt())
                    }
                    //动态详情
                    "10" -> {
                        if (activity == null) {

                        } else {
                            // The id is stored in a DynamicVO and then read back out, and the
                            // detail screen receives it as the Int extra dynamicVOId.
                            val vo = DynamicVO()
                            vo.id = bean.linkcontent.toInt()
                            val intent = Intent(activity, TrainingDynamicActivity::class.java)
                            activity?.startActivity(
                                intent.putExtra(
                                    "dynamicVOId",
                                    vo.id.toInt()
                                )
                            )
                        }
                    }
                    //邀请
                    "16" -> {
                        if (activity == null) {

                        } else {
                            val intent =
                                Intent(activity, InvitationActivity::class.java)
                            activity?.startActivity(intent)
                        }
                    }
                    //链接
                    "5" ->
                        startActivity(
                            Intent(requireContext(), WebViewActivity::class.java)
                                .putExtra("activity_title", bean.title)
                                .putExtra("activity_url", bean.linkcontent)
                        )
                    else -> {
                        showMessage("发生错误，请联系客服")
                    }
                }
            }

        }


    }

    /**
     * A null or empty list hides the search button with GONE and leaves bannerList as it was, so
     * clicks keep using any earlier list.
     */
    override fun showBanners(b: List<BannerVO>?) {
        if (ListUtils.isNotEmpty(b)) {
            bannerList = b
            requireView().findViewById<RelativeLayout>(R.id.searchBtn).setEnabled(true)
            requireView().findViewById<RelativeLayout>(R.id.searchBtn).setVisibility(View.VISIBLE)
            val banner = requireView().findViewById<BGABanner>(R.id.banner)
            banner?.apply {
                // Autoplay is turned on only for two or more banners. With one banner, size 1 > 1
                // is false and the single image stays still.
                setAutoPlayAble(b?.size!! > 1)
                setData(
                    R.layout.payroot_bga_banner_item_image,
                    b,
                    null
                )
                setAdapter(BannerImageLoader(this))
            }
        } else {
            requireView().findViewById<RelativeLayout>(R.id.searchBtn).setEnabled(false)
            requireView().findViewById<RelativeLayout>(R.id.searchBtn).setVisibility(View.GONE)
        }
    }

    /**
     * Loads each item's fimg into the RoundImageView. It uses the context of the banner given to
     * the constructor, not the banner parameter of fillBannerItem.
     */
    private class BannerImageLoader(private val banner: BGABanner) :
        BGABanner.Adapter<RoundImageView?, BannerVO?> {
        override fun fillBannerItem(
            banner: BGABanner?,
            itemView: RoundImageView?,
            model: BannerVO?,
            position: Int
        ) {
            ImageLoader.getInstance().showImage(
                this.banner.getContext()!!,
                model?.fimg,
                itemView!!
            )
        }
    }

    override fun onLoadEmpty() {
    }


    override fun onUserInfoLoaded(vo: UserVO?) {

    }

    override fun layoutId(): Int {
        return R.layout.fragment_training
    }

    override fun onPartnersLoaded(list: List<PartnerServiceVO>?) {
        // setupTabs runs even when the list is null or empty, so the leading entry from lazyLoad
        // still gets its tab.
        if (ListUtils.isNotEmpty(list)) {
            titles.addAll(list!!)
        }
        setupTabs()
    }

    /**
     * 设置顶部导航栏
     */
    private fun setupTabs() {
        // Creates one PracticeFragment for each title now in titles and appends them to fragments,
        // then notifies the adapter.
        titles.forEach {
            val fragment = PracticeFragment.newInstance(it)
            fragments.add(fragment)
        }
        pagerAdapter!!.notifyDataSetChanged()
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.skimOver=false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = ImagePagerIndicator(context)
                indicator.lineHeight = AutoSizeUtils.dp2px(context, 8f).toFloat()
                indicator.lineWidth = AutoSizeUtils.dp2px(context, 24f).toFloat()
                // This value is passed to the indicator as given.
                indicator.mode = 2
                return indicator
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
                simplePagerTitleView.normalColor = context!!.resources!!.getColor(R.color.app_color_black)
                simplePagerTitleView.selectedColor = context.resources!!.getColor(R.color.color_1C1C1C)
                simplePagerTitleView.setNormalSize(AutoSizeUtils.sp2px(activity, 14f).toFloat())
                simplePagerTitleView.setSelectedSize(AutoSizeUtils.sp2px(activity, 20f).toFloat())
                // Unit 0 is pixels, and the size scales with screen width from a base of 16 at 375
                // wide. Example: 1080 px wide gives 1080 * 16 / 375 = 46.08 px.
                simplePagerTitleView.setTextSize(0,ScreenUtils.getScreenSize(activity)[0] * 16 / 375.toFloat())
                simplePagerTitleView.text = titles[index].name
                // Tapping a title jumps the ViewPager to that tab's page index.
                simplePagerTitleView.setOnClickListener { v ->
                    requireView().findViewById<ViewPager>(R.id.viewPager).setCurrentItem(index)
                }
                return simplePagerTitleView
            }
        }
        requireView().findViewById<MagicIndicator>(R.id.magicIndicator).navigator = commonNavigator
        // Links the indicator to the ViewPager, so the tab strip follows page changes as well as
        // taps.
        com.fenlalor.magicindicator.ViewPagerHelper.bind(requireView().findViewById<MagicIndicator>(R.id.magicIndicator), requireView().findViewById<ViewPager>(R.id.viewPager))
        // Keeps about half the tabs alive on each side of the current page. Five titles give 2;
        // one title gives 0, which ViewPager treats as its minimum of 1.
        requireView().findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit= titles.size / 2
    }

    override fun lazyLoad() {
        titles.add(PartnerServiceVO().also {
            it.name="全部"
        })
        presenter?.loadPartners()
        presenter?.loadBanners()

       // The field tree is cached on the application object, so it is requested only while that
       // cached list is null or empty.
       if(ListUtils.isEmpty((requireContext().applicationContext as MyApplication).feildList)){
           presenter?.getFieldPartnerTree()
       }

    }

    override fun onGetFieldPartnerTree(feildList: List<FieldSelectVO>?) {
         // Only a non-empty result replaces the cached list, so an empty response leaves it empty
         // and the next lazyLoad asks again.
         if(ListUtils.isNotEmpty(feildList)){
             (requireContext().applicationContext as MyApplication).feildList= feildList!!
         }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isCreated
    }

    /**
     * Builds the tab strip again from the current titles by calling setupTabs.
     */
    override fun reloadTabs() {
        setupTabs()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

   companion object object_fun {
   }

}
