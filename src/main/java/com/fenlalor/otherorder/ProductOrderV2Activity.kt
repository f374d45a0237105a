/*
 * Shows three order lists as swipeable pages in a ViewPager2, with a MagicIndicator tab strip
 * above them. The activity overrides BaseActivity's hooks to set the layout, title, back button
 * and status-bar spacer. In start, it creates the three list fragments in a fixed order, gives
 * them to a ViewPager2Adapter, and then builds the tab strip. Tab i maps to page i, so the order
 * of titles and the order in which fragments are added must match index for index.
 */
package com.fenlalor.otherorder

import android.content.Context
import androidx.fragment.app.Fragment
import com.fenlalor.app.R
import com.fenlalor.app.adapter.ViewPager2Adapter
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.magicindicator.buildins.commonnavigator.CommonNavigator
import com.fenlalor.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.fenlalor.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import com.fenlalor.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import com.fenlalor.magicindicator.buildins.commonnavigator.indicators.HXLinePagerIndicator
import com.fenlalor.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView
import com.fenlalor.otherorder.p.ProductOrderV2Presenter
import com.fenlalor.otherorder.v.ProductOrderV2View
import com.fenlalor.magicindicator.ViewPagerHelper as MagicIndicatorHelper
import kotlinx.android.synthetic.main.activity_product_order_v2.*
import me.jessyan.autosize.utils.AutoSizeUtils
import statusbar.StatusBarUtils

class ProductOrderV2Activity : BaseActivity<ProductOrderV2View, ProductOrderV2Presenter>(), ProductOrderV2View {
    private val titles = arrayOf("活动订单", "雪票订单", "商品订单")
    private val tabTypes = arrayOf(
        1,
        2,
        3
    )
    /**
     * Starts empty with room for three. start appends to it without clearing, so start must run
     * only once per activity instance or the pages would be duplicated.
     */
    private val fragments: ArrayList<Fragment> by lazy {
        ArrayList<Fragment>(3)
    }
    /**
     * Assigned only in start; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: ViewPager2Adapter
    override fun setLayout(): Int {
        return R.layout.activity_product_order_v2
    }

    override fun initData() {
        titleTxt.text = "其他订单"
    }

    override fun initEvent() {
        backImg.setOnClickListener { closeOpration() }
    }

    override fun initView() {
        //将状态栏高度作为顶部占位View的高度
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
    }

    override fun createPresenter(): ProductOrderV2Presenter {
        return ProductOrderV2Presenter(this)
    }

    override fun start() {
        // Insertion order sets page indices 0, 1 and 2, which must line up with titles.
        fragments.add(ActiviteOrderListFragment.newInstance())
        fragments.add(SnowTicketOrderListFragment.newInstance())
        fragments.add(ProductOrderListFragment.newInstance())
        adapter = ViewPager2Adapter(this, fragments)
        viewPager.adapter = adapter
        initMagicIndicator()
    }
    //------------------------------MagicIndicator-------------------------------------------------
    /**
     * 初始化指示器Titles
     */
    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(this)
        // Adjust mode divides the strip width among the titles instead of letting them scroll.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // The tab count comes from titles, not fragments, so both arrays must stay the
                // same length or a tab would point past the last page.
                return titles.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator =
                    HXLinePagerIndicator(context)
                // Sizes are given in dp and converted to pixels through AutoSizeUtils, so the line
                // keeps its proportions across screen densities.
                indicator.setLineHeight(AutoSizeUtils.dp2px(context, 5f).toFloat())
                indicator.setLineWidth(AutoSizeUtils.dp2px(context, 22f).toFloat())
                indicator.setRoundRadius(AutoSizeUtils.dp2px(context, 3f).toFloat())
                indicator.mode = 2
                return indicator
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val pagerTitleView = ScaleTransitionPagerTitleView(context)
                // Padding and text sizes use the activity as context, while the colours below use
                // context!!, so a null context passed in throws there.
                pagerTitleView.setPadding(AutoSizeUtils.dp2px( this@ProductOrderV2Activity, 20f))
                pagerTitleView.setNormalColor(context!!.resources!!.getColor(com.tencent.qcloud.tim.uikit.R.color.color_999999))
                pagerTitleView.setSelectedColor(context.resources!!.getColor(com.tencent.qcloud.tim.uikit.R.color.color_333333))
                // Normal and selected sizes are both 14sp, so switching tabs changes only the
                // colour and not the scale.
                pagerTitleView.setNormalSize(AutoSizeUtils.sp2px( this@ProductOrderV2Activity, 14f))
                pagerTitleView.setSelectedSize(AutoSizeUtils.sp2px( this@ProductOrderV2Activity, 14f))
                pagerTitleView.text = titles[index]
                // Tapping a title jumps the pager to that page; the bind call below feeds swipes
                // back into the strip.
                pagerTitleView.setOnClickListener { viewPager.currentItem = index }
                return pagerTitleView
            }
        }
        magicIndicator.navigator = commonNavigator
        MagicIndicatorHelper.bind(magicIndicator, viewPager)
    }
}
