/*
 * Puts the same discover screen inside a fragment: two child pages, a MagicIndicator tab strip and
 * a post button gated by the presenter's user-behavior check. initView attaches a VpAdapter to the
 * still-empty fragment list through childFragmentManager and sets up the listeners. lazyLoad later
 * fills titles and fragments and builds the navigator, relying on initView having set adapter. The
 * presenter answers through showUserBehaviorState or showBehaviorError.
 */
package com.fenlalor.app.ui.fragment.discover

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.fenlalor.app.R
import com.fenlalor.app.adapter.VpAdapter
import com.fenlalor.app.base.BaseFragment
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
import userbehavior.UserBehaviorView

class DiscoverFragment :BaseFragment<UserBehaviorView,DiscoverPresenter>(),
    UserBehaviorView{

    companion object

    /**
     * Pages shown by the child pager, shared by reference with VpAdapter; entry i pairs with
     * listTitles[i].
     */
    private val list: ArrayList<Fragment> by lazy { ArrayList(0) }
    /**
     * Tab labels. Their count sets the number of tabs, so this list must stay the same length as
     * list.
     */
    private val listTitles: ArrayList<String> by lazy { ArrayList(0) }
    /**
     * Set in initView. setupMagicIndicator uses !! on it, so it must exist before lazyLoad runs.
     */
    var adapter: VpAdapter? = null
    override fun createPresenter(): DiscoverPresenter {
        return DiscoverPresenter(this)
    }

    override fun layoutId(): Int {
        return R.layout.activity_discover
    }
    override fun initView() {

        // Gives the top spacer the status bar's height so the tab strip sits below it.
        topView.layoutParams.height = statusbar.StatusBarUtils.getStatusBarHeight(requireContext())
        // childFragmentManager is used because the pages are nested inside this fragment rather
        // than owned by the activity.
        adapter = VpAdapter(childFragmentManager, list)
        viewPager!!.adapter = adapter
        sendDynamic.setOnClickListener {
            // The presenter checks whether the user may post and answers through
            // showUserBehaviorState.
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

    override fun showUserBehaviorState(vo: UserBehaviorStateVO?) {
        if(vo!=null){
            if(vo.isDynamic){
                // If the fragment has no activity, no Intent is built and nothing is launched.
                activity?.let{
                    val intent=Intent(it, SendDynamicActivity::class.java)
                    startActivity(intent)
                }
            }else{
                // Shown when the state says posting is not allowed; a null state shows nothing.
                showMessage("当前用户不能发送动态")
            }
        }
    }
    override fun showBehaviorError() {

    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun lazyLoad() {

        // Fragments are added in the same order as the titles, so index 1 is FoundFragment.
        listTitles.add("关注")
        listTitles.add("发现")
        list.add(AttentFragment())
        list.add(FoundFragment())
        setupMagicIndicator()
    }



    fun setupMagicIndicator() {
        // The adapter must see the two new pages before the navigator binds and setCurrentItem(1)
        // runs.
        adapter!!.notifyDataSetChanged()
        // The navigator takes the host activity as its Context.
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.isSkimOver = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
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
                // Padding is converted from 20dp to pixels using the activity's display metrics.
                simplePagerTitleView.setPadding(AutoSizeUtils.dp2px(activity, 20f))
                simplePagerTitleView.normalColor =
                    context.getResources().getColor(com.tencent.qcloud.tim.uikit.R.color.color_666666)
                simplePagerTitleView.selectedColor =
                    context.getResources().getColor(com.tencent.qcloud.tim.uikit.R.color.color_1C1C1C)
                // The title is 14sp when unselected and 20sp when selected, both converted to
                // pixels.
                simplePagerTitleView.normalSize = AutoSizeUtils.sp2px(activity, 14f)
                simplePagerTitleView.selectedSize = AutoSizeUtils.sp2px(activity, 20f)
                simplePagerTitleView.text = listTitles.get(index)
                // Tapping a title selects the pager page at the same index.
                simplePagerTitleView.setOnClickListener(View.OnClickListener { viewPager!!.setCurrentItem(index) })
                return simplePagerTitleView
            }
        }
        magicIndicator.setNavigator(commonNavigator)
        // Binding keeps the indicator in step with the pager during swipes and selection.
        ViewPagerHelper.bind(magicIndicator,viewPager)
        // Opens on index 1, the FoundFragment tab.
        viewPager!!.setCurrentItem(1)
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Visibility changes are ignored until the base class reports the fragment as created.
        if (!isCreated) {
            return
        }
        viewPager.let {

        }
    }



}
