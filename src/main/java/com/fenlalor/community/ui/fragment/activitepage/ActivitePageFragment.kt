/*
 * Shows a tab strip over a ViewPager2 with one page per activity type, led by a "全部" entry whose
 * id is null. lazyLoad asks ActivitePagePresenter for the types. The presenter answers with
 * onActivitesLoaded, or with initTabs when loading fails. Both fill the shared list, refresh the
 * adapter, bind tab0 to mViewPager and send the current city to every page. A city picked in
 * SelectCityActivity comes back on the "selectCity" LiveEventBus channel and is forwarded to each
 * page on its own channel.
 */
package com.fenlalor.community.ui.fragment.activitepage

import android.annotation.SuppressLint
import android.content.Intent

import androidx.viewpager2.widget.ViewPager2

import com.jeremyliao.liveeventbus.LiveEventBus
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseFragment
import com.fenlalor.app.utils.MyUMengUtils
import com.fenlalor.community.ui.activity.selectcity.SelectCityActivity

import github.xuqk.kdtablayout.widget.KDTab
import github.xuqk.kdtablayout.widget.tab.KDSizeMorphingTextTab

import app.tab.TabAdapter

import io.swagger.client.ActiviteType

import contract.ActivitePageView
import app.rx.schedule.ListUtils

import kotlinx.android.synthetic.main.fragment_activite_page.*

class ActivitePageFragment : BaseFragment<ActivitePageView, ActivitePagePresenter>(),
    ActivitePageView {

    // The adapter gets this same instance, so changes made here reach the pager once
    // notifyDataSetChanged is called.
    val list: ArrayList<ActiviteType> by lazy {
        ArrayList()
    }

    val adapter: ActivitePageAdapter by lazy {
        ActivitePageAdapter(this, list)
    }

    override fun createPresenter(): ActivitePagePresenter {
        return ActivitePagePresenter(this)
    }

    override fun layoutId(): Int {
        return R.layout.fragment_activite_page
    }

    // Fallback when the activity types could not be loaded: only the "all" tab is shown
    override fun initTabs() {
        // Appends without clearing, so this yields a single tab only if the list was still empty,
        // as it is after the first lazyLoad.
        var actType = ActiviteType().apply {
            title = "全部"
            id = null
        }
        list.add(actType)
        adapter.notifyDataSetChanged()
        tab0.setTabMode(2) // 设置 tab 模式
        tab0.setContentAdapter(object : TabAdapter() {
            @SuppressLint("ResourceAsColor")
            override fun createTab(position: Int): KDTab {
                val tab = KDSizeMorphingTextTab(requireContext(), list[position].title)
                tab.selectedTextColor = tab.resources.getColor(com.tencent.qcloud.tim.uikit.R.color.color_282828)
                tab.normalTextColor = tab.resources.getColor(com.tencent.qcloud.tim.uikit.R.color.color_bababa)
                tab.setSelectedTextSize(15f)
                tab.setNormalTextSize(14f)
                tab.setSelectedBold(true)

                // Tapping a tab moves the pager to the same index.
                tab.setOnClickListener { mViewPager.setCurrentItem(position) }
                return tab
            }

            override fun getTabCount(): Int {
                return list.size
            }

        })
        tab0.setViewPager2(mViewPager)
        // Keeps one neighbouring page on each side alive besides the visible one.
        mViewPager.offscreenPageLimit = 1
        mViewPager.currentItem = 0
        // The channel key is "selectCity" plus the id, so the null-id tab listens on
        // "selectCitynull" and a type with id 7 listens on "selectCity7".
        list.forEach { act ->
            LiveEventBus.get<String>("selectCity${act.id}").post(locationCity.text.toString())
        }
    }

    override fun onActivitesLoaded(data: List<ActiviteType>) {

        // Clears first so a reload replaces the tabs instead of appending; "全部" is then at
        // position 0 and server type i at i + 1.
        list.clear()
        var actType = ActiviteType().apply {
            id = null
            title = "全部"
        }
        list.add(actType)
        list.addAll(data)
        adapter.notifyDataSetChanged()
        tab0.setTabMode(2) // 设置 tab 模式
        tab0.setContentAdapter(object : TabAdapter() {
            @SuppressLint("ResourceAsColor")
            override fun createTab(position: Int): KDTab {
                val tab = KDSizeMorphingTextTab(requireContext(), list[position].title)
                tab.selectedTextColor = tab.resources.getColor(com.tencent.qcloud.tim.uikit.R.color.color_282828)
                tab.normalTextColor = tab.resources.getColor(com.tencent.qcloud.tim.uikit.R.color.color_bababa)
                tab.setSelectedTextSize(15f)
                tab.setNormalTextSize(14f)
                tab.setSelectedBold(true)

                // Unlike the fallback tabs, these also record Click_ActivityTypeTab_v3 with the
                // tab title.
                tab.setOnClickListener {
                    mViewPager.setCurrentItem(position)
                    val map = HashMap<String, String>()
                    map["ActivityType"] = "${list[position].title}"
                    MyUMengUtils.onEventObject(requireContext(), "Click_ActivityTypeTab_v3", map)
                }
                return tab
            }

            override fun getTabCount(): Int {
                return list.size
            }

        })
        tab0.setViewPager2(mViewPager)
        mViewPager.offscreenPageLimit = 1
        mViewPager.currentItem = 0
        list.forEach { act ->
            LiveEventBus.get<String>("selectCity${act.id}").post(locationCity.text.toString())
        }

    }

    override fun initView() {
        // Also serves as the defaultCity handed to SelectCityActivity until a city is chosen.
        locationCity.text = "全部"
        // The adapter is attached while the list is still empty; pages appear once a loading path
        // fills it.
        mViewPager.adapter = adapter
        mViewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        selectLcationLayout.setOnClickListener { view ->
            val map = HashMap<String, String>()
            map["PageName"] = "社区活动页面"
            MyUMengUtils.onEventObject(requireContext(), "Choice_ActivityCity_v3", map)
            // activity is null once the fragment is detached, and then nothing is launched.
            activity?.apply {
                startActivity(
                    Intent(
                        this,
                        SelectCityActivity::class.java
                    ).putExtra("defaultCity", locationCity.text.toString())
                )
            }
        }

        // Tied to this fragment's lifecycle. For each tab it sets the header label, records
        // Choice_ActivityCity_v3 with the city and reposts the city on that tab's channel. If the
        // list is empty, even the label stays unchanged.
        LiveEventBus.get<String>("selectCity").observe(this) { city: String? ->
            list.forEach { act ->
                locationCity.text = city.toString()
                val map = HashMap<String, String>()
                map["CityName"] = city.toString()
                MyUMengUtils.onEventObject(requireContext(), "Choice_ActivityCity_v3", map)
                LiveEventBus.get<String>("selectCity${act.id}").post(city)

            }

        }

    }

    override fun lazyLoad() {
        // Once either loading path has added "全部", the list is never empty again, so later calls
        // do nothing.
        if (ListUtils.isEmpty(list)) presenter?.loadActiviteTypes()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): ActivitePageFragment {
            return ActivitePageFragment()
        }
    }
}
