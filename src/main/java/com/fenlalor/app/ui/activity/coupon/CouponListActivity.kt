/*
 * Hosts a three-tab coupon screen: a ViewPager of CouponFragment pages, one per status code, with
 * a MagicIndicator tab strip above it. initData attaches the pager adapter, fills the shared
 * fragments list and then calls setupNavigator, which refreshes the adapter and binds the strip to
 * the pager. titles, statuses and fragments are matched by position, so all three must keep the
 * same length and order.
 */
package com.fenlalor.app.ui.activity.coupon

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.fenlalor.app.R
import com.fenlalor.app.adapter.VpAdapter
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.ui.fragment.coupon.CouponFragment
import com.fenlalor.magicindicator.buildins.commonnavigator.CommonNavigator
import com.fenlalor.magicindicator.buildins.commonnavigator.indicators.HXLinePagerIndicator
import com.fenlalor.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicatorEx
import com.fenlalor.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView
import com.fenlalor.magicindicator.ViewPagerHelper as MagicIndicatorHelper
import kotlinx.android.synthetic.main.activity_coupon_list.*
import me.jessyan.autosize.utils.AutoSizeUtils
import com.fenlalor.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.fenlalor.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import com.fenlalor.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import statusbar.StatusBarUtils

class CouponListActivity : BaseActivity<Nothing, Nothing>() {

    /**
     * Tab labels in display order; index i labels the page built from statuses[i].
     */
    val titles = arrayOf("未使用", "已使用", "已过期")

    /**
     * Status codes passed to CouponFragment.newInstance, one page each, in tab order.
     */
    private val statuses = arrayOf(2, 1, 3)

    /**
     * Pages for the pager, filled in initData after the adapter has been created.
     */
    val fragments by lazy { ArrayList<Fragment>(3) }

    private var pagerAdapter: VpAdapter? = null

    override fun initData() {
        pagerAdapter = VpAdapter(supportFragmentManager, fragments)
        viewPager.adapter = pagerAdapter

        // Page 0 is selected before any page exists; the pages are added next, and the adapter is
        // refreshed only inside setupNavigator.
        viewPager.setCurrentItem(0)
        for (it in statuses) {
            fragments.add(CouponFragment.newInstance(it))
        }
        // Must run after the loop. It calls notifyDataSetChanged on pagerAdapter, which must be
        // non-null, so calling it before initData throws.
        setupNavigator()
    }

    override fun initEvent() {
        backImg.setOnClickListener(::handleBackClick)
    }

    override fun initView() {
        // Sizes the top spacer to the status bar height so the content starts below the status
        // bar.
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
    }

    private fun handleBackClick(view: View) {
        closeOpration()
    }

    fun setupNavigator() {
        pagerAdapter!!.notifyDataSetChanged()
        val navigator = CommonNavigator(this)
        navigator.setAdjustMode(true)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // The tab count comes from titles, not from fragments, so the two must stay the
                // same length.
                return titles.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator: LinePagerIndicatorEx = HXLinePagerIndicator(context)
                indicator.lineHeight = AutoSizeUtils.dp2px(context, 5f).toFloat()
                indicator.lineWidth = AutoSizeUtils.dp2px(context, 22f).toFloat()
                indicator.roundRadius = AutoSizeUtils.dp2px(context, 3f).toFloat()
                indicator.mode = 2
                return indicator
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val view = ScaleTransitionPagerTitleView(context)
                view.setPadding(AutoSizeUtils.dp2px(this@CouponListActivity, 20f))
                view.normalColor = context!!.resources.getColor(com.tencent.qcloud.tim.uikit.R.color.color_999999)
                view.selectedColor = context.resources.getColor(com.tencent.qcloud.tim.uikit.R.color.color_333333)
                view.normalSize = AutoSizeUtils.sp2px(this@CouponListActivity, 14f)
                view.selectedSize = AutoSizeUtils.sp2px(this@CouponListActivity, 14f)
                view.text = titles[index]
                // Tapping a tab moves the pager to that page; bind below keeps the strip in step
                // when the user swipes.
                view.setOnClickListener { viewPager.currentItem = index }
                return view
            }
        }
        magicIndicator.navigator = navigator
        MagicIndicatorHelper.bind(magicIndicator, viewPager)
    }

    /**
     * No presenter is used, since both type parameters are Nothing.
     */
    override fun createPresenter(): Nothing? {
        return null
    }

    override fun start() {
    }

    override fun setLayout(): Int {
        return R.layout.activity_coupon_list
    }
}
