/*
 * Builds a discover screen with two swipeable pages, a MagicIndicator tab strip and a post button
 * that opens SendDynamicActivity only after the presenter approves. initView attaches a VpAdapter
 * to the fragment list while it is still empty. start then fills the title and fragment lists in
 * step and builds the navigator. setupMagicIndicator dereferences adapter with !!, so initView
 * must have set it before start runs. The presenter answers the button through
 * showUserBehaviorState or showBehaviorError, and back presses need a second press within two
 * seconds to finish.
 */
package com.fenlalor.app.ui.fragment.discover

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.fenlalor.app.R
import com.fenlalor.app.adapter.VpAdapter
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.ui.activity.senddynamic.SendDynamicActivity
import com.fenlalor.app.ui.fragment.attent.AttentFragment
import com.fenlalor.app.ui.fragment.found.FoundFragment
import com.fenlalor.bean.UserBehaviorStateVO
import com.fenlalor.magicindicator.ViewPagerHelper
import com.fenlalor.magicindicator.buildins.commonnavigator.CommonNavigator
import com.fenlalor.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.fenlalor.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import com.fenlalor.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import com.fenlalor.magicindicator.buildins.commonnavigator.indicators.ImagePagerIndicator
import com.fenlalor.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView
import kotlinx.android.synthetic.main.activity_discover.*
import me.jessyan.autosize.utils.AutoSizeUtils
import statusbar.StatusBarUtils
import userbehavior.UserBehaviorView

class DiscoverActivity:BaseActivity<UserBehaviorView,DiscoverActivityPresenter>(),
    UserBehaviorView {

    /**
     * Pages shown by the pager. This same instance is handed to VpAdapter, so pages appear by
     * adding to it and calling notifyDataSetChanged; entry i must match listTitles[i].
     */
    private val list: ArrayList<Fragment> by lazy { ArrayList(0) }
    /**
     * Tab labels. Its size is the navigator's tab count, so it must stay the same length as list.
     */
    private val listTitles: ArrayList<String> by lazy { ArrayList(0) }
    private var adapter: VpAdapter? = null
    override fun setLayout(): Int =R.layout.activity_discover
    override fun initData() {

    }

    /**
     * Time in ms of the last back press that showed the exit hint. It starts at 0, so the first
     * press always shows the hint.
     */
    private var lastBackPressTime: Long = 0
    override fun initView() {
        // Gives the top spacer the status bar's height so the tab strip sits below the status bar.
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(asContext())
        adapter = VpAdapter(supportFragmentManager, list)
        viewPager.adapter = adapter
    }

    override fun initEvent() {
        // The presenter decides whether posting is allowed, and its answer arrives in
        // showUserBehaviorState or showBehaviorError.
        sendDynamic.setOnClickListener {
            presenter?.loadUserBehaviorState()
        }
        viewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {

            }

        })
    }

    /**
     * A null state does nothing. Otherwise isDynamic chooses between opening SendDynamicActivity
     * and showing a refusal message.
     */
    override fun showUserBehaviorState(vo: UserBehaviorStateVO?) {
        if(vo!=null){
            if(vo.isDynamic){
                val intent=Intent(this@DiscoverActivity, SendDynamicActivity::class.java)
                startActivity(intent)
            }else{
                showMessage("当前用户不能发送动态")
            }
        }
    }
    override fun showBehaviorError() {

    }
    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        // Example: with last = 0, a press at 10000 shows the hint and stores 10000. A press at
        // 11500 (gap 1500) finishes; one at 12500 (gap 2500) shows the hint again. A gap of
        // exactly 2000 finishes.
        if (currentTime - lastBackPressTime > 2000) {
            showMessage("再按一次退出程序")
            lastBackPressTime = currentTime
        } else {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
    }
    override fun onResume() {
        super.onResume()
    }
    override fun createPresenter(): DiscoverActivityPresenter {
        return DiscoverActivityPresenter(this)
    }
    override fun start()
    {
        // Tabs are built here, after initView has created the adapter that setupMagicIndicator
        // needs.
        loadTabs()
    }
    fun loadTabs() {
        // Titles and fragments are added in the same order: index 0 is AttentFragment and index 1
        // is FoundFragment.
        listTitles.add("关注")
        listTitles.add("发现")
        list.add(AttentFragment())
        list.add(FoundFragment())
        setupMagicIndicator()
    }

    fun setupMagicIndicator() {
        // The shared list has just grown, so the adapter is told first; otherwise the pager would
        // have no pages when setCurrentItem(1) runs.
        adapter!!.notifyDataSetChanged()
        val commonNavigator = CommonNavigator(asContext())
        commonNavigator.isSkimOver = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // One tab per title, so the strip length follows listTitles rather than list.
                return listTitles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = ImagePagerIndicator(context)
                indicator.lineHeight = AutoSizeUtils.dp2px(context, 8f).toFloat()
                indicator.lineWidth = AutoSizeUtils.dp2px(context, 24f).toFloat()
                indicator.mode = 2
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
                // AutoSizeUtils converts 20dp to pixels for the current screen before it is used
                // as padding.
                simplePagerTitleView.setPadding(AutoSizeUtils.dp2px(asContext(), 20f))
                simplePagerTitleView.normalColor =
                    context.getResources().getColor(com.tencent.qcloud.tim.uikit.R.color.color_666666)
                simplePagerTitleView.selectedColor =
                    context.getResources().getColor(com.tencent.qcloud.tim.uikit.R.color.color_1C1C1C)
                // A title moves between 14sp when unselected and 20sp when selected, both
                // converted to pixels.
                simplePagerTitleView.normalSize = AutoSizeUtils.sp2px(asContext(), 14f)
                simplePagerTitleView.selectedSize = AutoSizeUtils.sp2px(asContext(), 20f)
                simplePagerTitleView.text = listTitles.get(index)
                // Tapping a title selects the pager page at the same index, which relies on titles
                // and fragments sharing order.
                simplePagerTitleView.setOnClickListener(View.OnClickListener { viewPager!!.setCurrentItem(index) })
                return simplePagerTitleView
            }
        }
        magicIndicator.setNavigator(commonNavigator)
        // Binding lets the indicator follow the pager's scrolling and selection, so swipes and tab
        // taps stay in sync.
        ViewPagerHelper.bind(magicIndicator, viewPager)
        // Opens on index 1, the FoundFragment tab, not the first tab.
        viewPager!!.setCurrentItem(1)
    }

    /**
     * Returns the activity itself for helpers that take a Context.
     */
    fun asContext(): Context {
        return this
    }


}
