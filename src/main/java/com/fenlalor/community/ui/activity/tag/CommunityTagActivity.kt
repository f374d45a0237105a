/*
 * Shows the detail screen for one community topic, read from the "CommunityTag" intent extra, with
 * a two-tab pager, a publish popup and a share button. The title and content count come from that
 * topic. A shared list of two labels backs the pager adapter, and the same list sets the tab
 * count, so the tabs and pages stay in step. Picking an entry in the popup opens a publishing
 * screen. The share button sends a request through CommunityTagPresenter, which replies in
 * onShareCallBack. The other view callbacks do nothing here.
 */
package com.fenlalor.community.ui.activity.tag

import android.content.Intent
import android.view.Gravity

import androidx.viewpager2.widget.ViewPager2

import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.utils.MyUMengUtils
import com.fenlalor.bean.SendType
import com.fenlalor.bean.ShareVO
import com.fenlalor.community.ui.activity.sendactivite.SendActiviteActivity
import com.fenlalor.community.ui.activity.sendarticle.SendArticleActivity
import com.fenlalor.community.ui.activity.sendpersonaldynamic.SendPresonalDynamicActivity
import com.fenlalor.community.ui.adapter.ItemViewTagPagerAdapter
import com.fenlalor.community.ui.pop.CommunityTagPop
import com.fenlalor.community.ui.pop.SendTypePopup

import github.xuqk.kdtablayout.widget.KDTab
import github.xuqk.kdtablayout.widget.tab.KDSizeMorphingTextTab

import app.tab.TabAdapter

import io.swagger.client.CommunityLabelVO
import io.swagger.client.CommunityObjectVo
import io.swagger.client.CommunityTagVO
import io.swagger.client.UserVO

import app.community.tag.CommunityTagView

import statusbar.StatusBarUtils

import kotlinx.android.synthetic.main.activity_community_tag.*

/**
 * 话题详情
 */
class CommunityTagActivity : BaseActivity<CommunityTagView, CommunityTagPresenter>(), CommunityTagView,
    SendTypePopup.OnTypeSelectListener {
    // Created on the first click and then reused. The listener and position are set again before
    // each show.
    var popup: CommunityTagPop? = null
    override fun initData() {

        // The title gets a "# " prefix, and joinNum is shown as the number of posts.
        tagName.text = "# ${communityTag.title}"
        tagJoin.text = "共${communityTag.joinNum}篇内容"
        // The first page (titled 热门) gets label type 1 and the second (最新) gets type 2. Both carry
        // the same topic id, so the adapter tells the pages apart only by type.
        list.add(CommunityLabelVO().apply {
            this.id = communityTag.id
            this.type = 1
        })
        list.add(CommunityLabelVO().apply {
            this.id = communityTag.id
            this.type = 2
        })

        // The list is the same instance the lazy adapter holds, so it must be notified after the
        // labels are added in place.
        adapter.notifyDataSetChanged()

    }

    override fun initEvent() {
        backImg.setOnClickListener {
            closeOpration()
        }
        //发个Pop
        sendBtnforPop.setOnClickListener {
            if (popup == null) {
                popup = CommunityTagPop(this)
            }
            popup?.setListener(this)
            popup?.popupGravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
            popup?.showPopupWindow(sendBtnforPop)
        }

        actionShare.setOnClickListener {
            // The presenter turns this id back into a String for shareTopic. A 200 reply comes
            // back in onShareCallBack.
            presenter?.shareUser(communityTag.tagId.toInt())
        }

    }

    override fun initView() {
        // The spacer takes the status bar's height so the header starts below it.
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        homeHotViewPager.adapter = adapter
        homeHotViewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

    }

    override fun setLayout(): Int {
        return R.layout.activity_community_tag

    }

    override fun createPresenter(): CommunityTagPresenter? {
        return CommunityTagPresenter(this)
    }

    private val tabTitles: Array<String> = arrayOf("热门", "最新")

    // Read lazily on first use. The extra must be present and must be a CommunityTagVO, or the
    // cast throws.
    val communityTag: CommunityTagVO by lazy {
        intent.getSerializableExtra("CommunityTag") as CommunityTagVO
    }
    // The adapter and the tab count both read this list, so whatever it holds sets the number of
    // pages and tabs.
    val list: ArrayList<CommunityLabelVO> by lazy { ArrayList<CommunityLabelVO>() }
    val adapter: ItemViewTagPagerAdapter by lazy { ItemViewTagPagerAdapter(this, list) }
    override fun start() {
        tab0.setTabMode(0)
        // Each tab position indexes tabTitles, so the list must hold no more entries than the two
        // titles.
        tab0.setContentAdapter(object : TabAdapter() {
            override fun createTab(position: Int): KDTab {
                val tab = KDSizeMorphingTextTab(
                    this@CommunityTagActivity,
                    tabTitles.get(position)
                )
                tab.selectedTextColor = tab.resources.getColor(com.tencent.qcloud.tim.uikit.R.color.color_282828)
                tab.normalTextColor = tab.resources.getColor(com.tencent.qcloud.tim.uikit.R.color.color_bababa)
                tab.selectedTextSize = 16F
                tab.normalTextSize = 15F
                tab.isSelectedBold = true
                tab.setHorizontalPadding(8F)
                // A tap moves the pager to the tab's own position. setViewPager2 below keeps the
                // tab strip following swipes.
                tab.setOnClickListener {
                    homeHotViewPager.setCurrentItem(position)
                }
                return tab

            }

            override fun getTabCount(): Int {
                return list.size
            }

        })
        tab0.setViewPager2(homeHotViewPager)
        // With only two pages, a limit of one keeps both pages created.
        homeHotViewPager.offscreenPageLimit = 1
        homeHotViewPager.currentItem = 0

    }

    // The list, tag info, follow and like results are accepted but ignored on this screen.
    override fun onGetFristListSuc(info: List<CommunityObjectVo>) {
    }

    override fun onGetFristListFail() {
    }

    override fun onGetMoreListSuc(info: List<CommunityObjectVo>) {
    }

    override fun onGetMoreListFail() {
    }

    override fun onTagInfoSuc(vo: CommunityTagVO?) {
    }

    override fun onTagInfoFail() {
    }

    override fun onPostUserFollowUserSuc(userId: Int) {
    }

    override fun onPostUserFollowUserFail() {
    }

    override fun onDeleteUserFollowUserSuc(userId: Int) {
    }

    override fun onDeleteUserFollowUserFail() {
    }

    override fun onPostDynamicLikeSuc(position: Int) {
    }

    // type must not be null. Types 1 and 2 open the dynamic and article editors with this topic
    // under "select_topic". Types 3, 5 and 6 only show a message. Any other value, for example 4,
    // opens SendActiviteActivity with no topic.
    override fun onTypeSelct(type: SendType?) {
        when (type!!.type) {
            1 -> {
                val t = communityTag
                startActivity(
                    Intent(
                        this@CommunityTagActivity,
                        SendPresonalDynamicActivity::class.java
                    ).putExtra("select_topic", t)
                )
            }
            2 -> {
                val t = communityTag
                startActivity(
                    Intent(
                        this@CommunityTagActivity,
                        SendArticleActivity::class.java
                    ).putExtra("select_topic", t)
                )
            }
            3 -> {
                showMessage("发轨迹")
            }
            5 -> {
                showMessage("扫一扫")
            }
            6 -> {
                showMessage("我的二维码")
            }
            else -> {
                startActivity(
                    Intent(
                        this@CommunityTagActivity,
                        SendActiviteActivity::class.java
                    )
                )
            }
        }
    }

    override fun onUserInfoSuc(vo: UserVO?) {
    }

    // The share sheet is shown only for a non-null reply. The analytics event is logged either
    // way, with the topic title as TopicName.
    override fun onShareCallBack(vo: ShareVO?) {
        vo?.let {
            onShareUrlSuc1(vo)
        }
        val map = hashMapOf<String, String>()
        map["TopicName"] = communityTag.title
        MyUMengUtils.onEventObject(mContext, "Click_TopicShare_v3", map)

    }
}
