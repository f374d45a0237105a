/*
 * Hosts a two-tab screen: a ViewPager fed by VpAdapter over the fragments list, with a
 * MagicIndicator tab strip above it. initView sizes the top spacer, creates the adapter and
 * selects page 0. initData then builds the tab strip from titles and binds it to the pager, so
 * taps and swipes stay in step.
 */
package com.fenlalor.app.ui.activity.ordermessagelist

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.fenlalor.app.R
import com.fenlalor.app.adapter.VpAdapter
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.magicindicator.MagicIndicator
import com.fenlalor.magicindicator.buildins.commonnavigator.CommonNavigator
import com.fenlalor.magicindicator.buildins.commonnavigator.indicators.ImagePagerIndicator
import com.fenlalor.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView
import com.fenlalor.magicindicator.ViewPagerHelper as MagicIndicatorHelper
import com.fenlalor.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.fenlalor.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import com.fenlalor.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import me.jessyan.autosize.utils.AutoSizeUtils
import statusbar.StatusBarUtils

class OrderMessageListActivity : BaseActivity<OrderMessageListView, OrderMessageListPresenter>() {
    private var vpAdapter: VpAdapter? = null

    /**
     * This list is created empty on first access, with room for two entries, and VpAdapter is
     * given it in initView.
     */
    val fragments: ArrayList<Fragment> by lazy { ArrayList<Fragment>(2) }

    /**
     * These are the tab labels, and the tab strip reads both its tab count and each tab's text
     * from this array.
     */
    val titles: Array<String> = arrayOf("我下的单", "我接的单")

    override fun setLayout(): Int {
        return R.layout.activity_order_message_tabs
    }

    override fun initData() {
        for (s in titles) {
        }

        initMagicIndicator()

    }

    override fun initView() {
        // Sets the top spacer to exactly the status bar's height, so the content starts below the
        // status bar.
        findViewById<View>(R.id.topView).layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        vpAdapter = VpAdapter(supportFragmentManager, fragments)
        findViewById<ViewPager>(R.id.viewPager).adapter = vpAdapter
        findViewById<ViewPager>(R.id.viewPager).currentItem = 0
    }

    override fun initEvent() {
    }

    override fun start() {
    }

    /**
     * Returns null, so no OrderMessageListPresenter is created for this screen.
     */
    override fun createPresenter(): OrderMessageListPresenter? {
        return null
    }


    private fun initMagicIndicator() {

        // vpAdapter is force-unwrapped here, so initView must have run before initData reaches
        // this line.
        vpAdapter!!.notifyDataSetChanged()
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val pagerTitleView = ScaleTransitionPagerTitleView(context)
                // The 20dp padding and the 14sp normal and 20sp selected text sizes are converted
                // to pixels for the current screen.
                pagerTitleView.setPadding(AutoSizeUtils.dp2px(this@OrderMessageListActivity, 20f))
                pagerTitleView.normalColor = context!!.resources!!.getColor(R.color.color_1C1C1C)
                pagerTitleView.selectedColor = context.resources!!.getColor(R.color.color_666666)
                pagerTitleView.normalSize = AutoSizeUtils.sp2px(this@OrderMessageListActivity, 14f)
                pagerTitleView.selectedSize = AutoSizeUtils.sp2px(this@OrderMessageListActivity, 20f)
                pagerTitleView.text = titles[index]
                // Tapping a title moves the pager to that tab's index.
                pagerTitleView.setOnClickListener { // 点击切换
                    findViewById<ViewPager>(R.id.viewPager).currentItem = index
                }
                return pagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = ImagePagerIndicator(context)
                // The indicator image is 24dp wide and 8dp high, and both sizes are converted to
                // pixels.
                indicator.lineHeight = AutoSizeUtils.dp2px(context, 8f).toFloat()
                indicator.lineWidth = AutoSizeUtils.dp2px(context, 24f).toFloat()
                indicator.mode = 2

                return indicator
            }
        }

        findViewById<MagicIndicator>(R.id.magicIndicator).navigator = commonNavigator
        // Binding forwards the pager's scroll and page changes to the indicator, which keeps the
        // highlight on the current page.
        MagicIndicatorHelper.bind(findViewById(R.id.magicIndicator), findViewById<ViewPager>(R.id.viewPager))
    }
}
