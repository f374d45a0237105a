/*
 * Shows a community screen: a tab strip over a non-swipeable ViewPager2 with one page per
 * community label, a search entry and a popup for choosing what kind of post to create. The flow
 * runs from start() to the presenter's label request and back into showCommunityLabels(), which
 * fills the list and fragments collections, refreshes pagerAdapter and then builds the tab strip
 * over the same labels. pagerAdapter wraps the fragments list itself, and initView() attaches it
 * while that list is still empty, so pages appear only after the labels arrive. Permission results
 * are passed on to the activity-page fragment when one exists.
 */
package com.fenlalor.community.ui.activity.community

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.community.label.CommunityLabelView
import app.rx.schedule.ListUtils
import app.tab.TabAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.dialog.ViewPromptDialog
import com.fenlalor.app.utils.MyUMengUtils
import com.fenlalor.bean.SendType
import com.fenlalor.community.ui.activity.search.SearchCommunityActivity
import com.fenlalor.community.ui.activity.sendactivite.SendActiviteActivity
import com.fenlalor.community.ui.activity.sendarticle.SendArticleActivity
import com.fenlalor.community.ui.activity.sendpersonaldynamic.SendPresonalDynamicActivity
import com.fenlalor.community.ui.adapter.ItemViewPagerAdapter
import com.fenlalor.community.ui.fragment.activitepage.ActivitePageFragment
import com.fenlalor.community.ui.fragment.community.CommunityFragment
import com.fenlalor.community.ui.pop.SendTypePopup
import com.fenlalor.culb.real_name.CertificationActivity
import com.fenlalor.net.MMKVUtlis
import github.xuqk.kdtablayout.widget.KDTab
import github.xuqk.kdtablayout.widget.tab.KDSizeMorphingTextTab
import io.swagger.client.CommunityLabelVO
import io.swagger.client.CommunityVo
import io.swagger.client.UserVO
import kotlinx.android.synthetic.main.community_activity.*
import statusbar.StatusBarUtils
import permission.Permissions

class CommunityActivity : BaseActivity<CommunityLabelView, CommunityPresenter>(), CommunityLabelView {

    /**
     * Tab labels. Indices line up with fragments because both are filled in the same loop, in
     * label order.
     */
    val list: ArrayList<CommunityLabelVO> by lazy {
        ArrayList()
    }
    /**
     * Passed by reference into pagerAdapter, so adding to this list and then calling
     * notifyDataSetChanged() is how pages are added.
     */
    val fragments: ArrayList<Fragment> by lazy {
        ArrayList()
    }

    override fun initData() {
    }

    /**
     * Set only when a label titled 活动 arrives, and used as the target for forwarded permission
     * results. If several labels carry that title, it holds the last one created.
     */
    private var activeFragment: Fragment? = null
    override fun initEvent() {

        toSearchCommunity.setOnClickListener {
            val customProps = HashMap<String, String>()

            // Analytics attributes sent with the search click event.
            customProps["PageName"] = "社区"
            MyUMengUtils.onEventObject(this,"Click_Search_v3",customProps)

            startActivity(Intent(this, SearchCommunityActivity::class.java))
        }

        actionSend.setOnClickListener {
            // The popup is built on the first click and reused after that. Its listener is set
            // again on every click before it is shown.
            if (actionPopup == null) {
                actionPopup = SendTypePopup(this)
            }
            // Logs a post event, then routes by type.type: 1 opens the personal post screen, 2
            // opens the article screen, 3 does nothing, and any other value goes to activity
            // posting, which checks the user info cached in MMKV.
            actionPopup?.setListener { type ->
                val customProps = HashMap<String, String>()

                customProps["PageType"] = "社区"
                MyUMengUtils.onEventObject(this,"Click_Post_v3",customProps)
                when (type.type) {
                    1 -> {
                        startActivity(Intent(this,SendPresonalDynamicActivity::class.java))
                    }
                    2 -> {
                        val obj = MMKVUtlis.getInstance().getObj("sendDynamic",CommunityVo::class.java)
                        startActivity(Intent(this, SendArticleActivity::class.java))
                    }
                    3 -> {
                    }
                    else -> {
                        val value = MMKVUtlis.getInstance().getObj(
                            "MyUserInfo",
                            UserVO::class.java
                        )
                        // Club accounts post activities directly. For other accounts, authState 2
                        // leads to a prompt to switch to a club account, and any other state leads
                        // to a prompt for real-name certification.
                        if (value.isClub) {
                            startActivity(Intent(this, SendActiviteActivity::class.java))
                        } else {
                            if (value.authState == 2) {
                                ViewPromptDialog.BaseDialogBuilder(this, R.layout.dialog_prompt)
                                    .bindLifecycle(this)
                                    .setCanceledOnTouchOutside2(false)
                                    .setText2(R.id.tvTitle, "提示")
                                    .setText2(R.id.tv_message, "请切换俱乐部账号发布活动哦~")
                                    .setText2(R.id.tv_left, "取消")
                                    .setText2(R.id.tv_right, "去切换")
                                    .setOnViewClickListener(
                                        R.id.tv_left,
                                        object : ViewPromptDialog.OnViewClickListener {
                                            override fun onViewClick(
                                                dialog: ViewPromptDialog, id: Int, view: View
                                            ) {
                                                dialog.dismiss()
                                            }
                                        })
                                    .setOnViewClickListener(
                                        R.id.tv_right,
                                        object : ViewPromptDialog.OnViewClickListener {
                                            override fun onViewClick(
                                                dialog: ViewPromptDialog, id: Int, view: View
                                            ) {
                                                // Broadcasts "1" on the "toMine" channel for
                                                // whatever observes it. Nothing in this class
                                                // subscribes to it.
                                                LiveEventBus.get<String>("toMine").post("1")
                                                dialog.dismiss()
                                            }
                                        })
                                    .create().showCenter()
                            } else {
                                ViewPromptDialog.BaseDialogBuilder(this, R.layout.dialog_prompt)
                                    .bindLifecycle(this)
                                    .setCanceledOnTouchOutside2(false)
                                    .setText2(R.id.tvTitle, "提示")
                                    .setText2(R.id.tv_message, "请先进行实名认证")
                                    .setText2(R.id.tv_left, "取消")
                                    .setText2(R.id.tv_right, "去认证")
                                    .setOnViewClickListener(
                                        R.id.tv_left,
                                        object : ViewPromptDialog.OnViewClickListener {
                                            override fun onViewClick(
                                                dialog: ViewPromptDialog, id: Int, view: View
                                            ) {
                                                dialog.dismiss()
                                            }
                                        })
                                    .setOnViewClickListener(
                                        R.id.tv_right,
                                        object : ViewPromptDialog.OnViewClickListener {
                                            override fun onViewClick(
                                                dialog: ViewPromptDialog, id: Int, view: View
                                            ) {
                                                // The qualified this@CommunityActivity is needed
                                                // because a plain this here would be the anonymous
                                                // listener object.
                                                startActivity(
                                                    Intent(
                                                        this@CommunityActivity,
                                                        CertificationActivity::class.java
                                                    )
                                                )
                                                dialog.dismiss()
                                            }
                                        })
                                    .create().showCenter()
                            }
                        }
                    }
                }
            }
            // The popup is anchored to the send button.
            actionPopup?.show(actionSend)
        }
    }

    @Permissions("android.permission.ACCESS_FINE_LOCATION")
    override fun initView() {
        // The top spacer is given the status bar's height so the content below it starts beneath
        // the status bar.
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        mViewPager?.adapter = pagerAdapter
        mViewPager?.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Swiping is disabled, so the page changes only through tab clicks or setting currentItem
        // in code.
        mViewPager?.isUserInputEnabled = false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Runs after the activity's own handling so the activity-page fragment also sees the
        // result. It does nothing while activeFragment is null.
        activeFragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun setLayout() = R.layout.community_activity

    override fun start() {
        // The result comes back as either showCommunityLabels() or onCommunityLabelsFail() through
        // the presenter.
        presenter?.loadCommunityLabels()
    }

    override fun createPresenter() = CommunityPresenter(this)

    override fun showCommunityLabels(info: List<CommunityLabelVO>) {
        // An empty result leaves the pager with no pages and the tab strip unconfigured.
        if (ListUtils.isNotEmpty(info)) {
            list.addAll(info)
            info.forEach {
                // Only an exact title match gets ActivitePageFragment. Every other label gets a
                // CommunityFragment built from that label.
                if (it.title == "活动") {
                    activeFragment = ActivitePageFragment.newInstance()
                    fragments.add(activeFragment!!)
                } else {
                    fragments.add(CommunityFragment.newInstance(it))
                }
            }
            // Called after all fragments are added so the adapter picks up the full set at once.
            pagerAdapter.notifyDataSetChanged()
            tab0.tabMode = 2
            tab0.contentAdapter = object : TabAdapter() {
                // Equals the label count, which matches the page count one to one.
                override fun getTabCount() = list.size


                override fun createTab(position: Int): KDTab {
                    // The tab title comes from the label at the same index as the page it selects.
                    val tab = KDSizeMorphingTextTab(this@CommunityActivity, list[position].title)
                    tab.selectedTextColor = tab.resources.getColor(com.tencent.qcloud.tim.uikit.R.color.color_282828)
                    tab.normalTextColor = tab.resources.getColor(com.tencent.qcloud.tim.uikit.R.color.color_bababa)
                    tab.selectedTextSize = 15f
                    tab.normalTextSize = 14f
                    tab.isSelectedBold = true
                    tab.setOnClickListener {
                        // Selects the page at this tab's index, then logs an event by position: 0
                        // to 3 each have their own event, and any index from 4 up, for example 5,
                        // logs the follow event.
                        mViewPager?.currentItem = position
                        if (position == 0)
                            MyUMengUtils.onEvent(mContext,"Click_RecommendTab_v3")
                        else if (position == 1)
                            MyUMengUtils.onEvent(mContext,"Click_ActivityTab_v3")
                        else if (position == 2)
                            MyUMengUtils.onEvent(mContext,"Click_InfoTab_v3")
                        else if (position == 3){
                            MyUMengUtils.onEvent(mContext,"Click_NewTab_v3")
                        }else
                            MyUMengUtils.onEvent(mContext,"Click_FollowTab_v3")



                    }
                    return tab
                }
            }
            // Bound after contentAdapter is set so the strip has its tabs when it attaches to the
            // pager.
            tab0.setViewPager2(mViewPager)
            // With, for example, 5 labels the limit is 5, so every page stays alive instead of
            // being rebuilt when the user switches tabs. The value is at least 1 here because the
            // list is non-empty.
            mViewPager?.offscreenPageLimit = pagerAdapter.itemCount
            mViewPager?.currentItem = 0
        }
    }

    /**
     * On failure the pager stays empty and no tabs are built.
     */
    override fun onCommunityLabelsFail() {

    }

    val pagerAdapter: ItemViewPagerAdapter by lazy {
        // Created on first access, which is in initView(), over the shared fragments list.
        ItemViewPagerAdapter(this, fragments)
    }

    private var actionPopup: SendTypePopup? = null

}
