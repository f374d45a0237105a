/*
 * Shows the "all" tab of community search as four cards: tags, posts, users and activities. Each
 * card is filled from its own LiveEventBus message rather than from a presenter, since
 * createPresenter returns null. initView hides every card, binds each list to its adapter and
 * wires the click handlers. lazyLoad later subscribes to the four messages, and each message
 * clears its list, refills it, sets its card's visibility and notifies the adapter. Item clicks
 * log an analytics event and then open a detail screen chosen from the item's flags or type, while
 * the "see all" buttons ask the host activity to switch tab.
 */
package com.fenlalor.community.ui.fragment.search.all

import android.content.Intent

import androidx.core.view.isVisible

import com.jeremyliao.liveeventbus.LiveEventBus
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseFragment
import com.fenlalor.app.base.BaseView
import com.fenlalor.app.utils.MyUMengUtils
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager
import com.fenlalor.community.ui.activity.activite.ActiviteDetailsActivity
import com.fenlalor.community.ui.activity.essay.EssayDetailsActivity
import com.fenlalor.community.ui.activity.newdynamic.NewDynamicActivity
import com.fenlalor.community.ui.activity.search.SearchCommunityActivity
import com.fenlalor.community.ui.activity.tag.CommunityTagActivity
import com.fenlalor.community.ui.activity.video.VideoDynamicActivity
import com.fenlalor.community.ui.fragment.search.activite.SearchActiviteAdapter
import com.fenlalor.community.ui.fragment.search.community.SearchCommunityAdapter
import com.fenlalor.organization.OrganizationActivity
import com.fenlalor.partner.partner_page.PartnerPageV2Activity
import com.fenlalor.personal.PersonalPageNewActivity

import logging.Logger

import app.rx.schedule.ListUtils

import io.swagger.client.CommunityActivityVO
import io.swagger.client.CommunityObjectVo
import io.swagger.client.CommunityTagVO
import io.swagger.client.SearchActiviteObjectVo
import io.swagger.client.SearchCommunityObjectVo
import io.swagger.client.SearchTagVo
import io.swagger.client.SearchUserVo
import io.swagger.client.UserVO

import kotlinx.android.synthetic.main.search_all_fragment.*

class SearchAllFragment : BaseFragment<BaseView, SearchAllPresneter>() {

    // Each list is shared with the adapter built from it just below. lazyLoad refills the list in
    // place and the click handlers index into it by adapter position, so both must keep pointing
    // at the same instance.
    private val listTag by lazy { ArrayList<CommunityTagVO>() }
    val adapterTag by lazy { SearchAllTagAdapter(listTag) }//兴趣标签adapter
    val listUser by lazy { arrayListOf<UserVO>() }
    val adapterUser by lazy { SearchAllUserAdapter(listUser) }//用户adapter
    val listCommunity by lazy { arrayListOf<CommunityObjectVo>() }
    val adapterCommunity by lazy { SearchCommunityAdapter(listCommunity) }//动态adapter
    val listActivite by lazy { arrayListOf<CommunityActivityVO>() }
    val adapterActivite by lazy { SearchActiviteAdapter(listActivite) }

    override fun layoutId(): Int = R.layout.search_all_fragment
    override fun initView() {
        // All cards start hidden and only become visible once a result message with content
        // arrives in lazyLoad.
        cardTag.isVisible = false
        cardCommunity.isVisible = false
        cardUser.isVisible = false
        cardActivite.isVisible = false
        searchEmptView.isVisible = false
        searchResaultLayout.isVisible = true

        activiteList.layoutManager =
            FullyLinearLayoutManager(context, FullyLinearLayoutManager.VERTICAL, false)
        activiteList.adapter = adapterActivite

        communityList.layoutManager =
            FullyLinearLayoutManager(context, FullyLinearLayoutManager.VERTICAL, false)
        communityList.adapter = adapterCommunity

        //用户List
        userList.layoutManager =
            FullyLinearLayoutManager(context, FullyLinearLayoutManager.VERTICAL, false)
        userList.adapter = adapterUser


        tagList.layoutManager =
            FullyLinearLayoutManager(context, FullyLinearLayoutManager.VERTICAL, false)
        tagList.adapter = adapterTag

        // The cast assumes the fragment is hosted by SearchCommunityActivity and throws otherwise.
        // The number picks its tab: 3 for activities here, 2 for tags and 1 for posts below.
        toMoreActivite.setOnClickListener {
            (activity as SearchCommunityActivity).setCurrentPage(3)
        }

        toMoreTag.setOnClickListener {
            (activity as SearchCommunityActivity).setCurrentPage(2)
        }

        toMoreCommunity.setOnClickListener {
            (activity as SearchCommunityActivity).setCurrentPage(1)
        }
        adapterUser.setOnItemClickListener { adapter, view, position ->
            val user = listUser[position]
            // The click is logged before navigating, with the page type added to the user's own
            // fields.
            var hashMap: HashMap<String, Any> = MyUMengUtils.user2map(user)
            hashMap["PageType"] = "社区搜索全部"
            MyUMengUtils.onEventObject(
                requireContext(),
                "Click_UserCard_v3", hashMap
            )

            activity?.let {
                // Flags are checked in order, so a user who is both a coach and a club opens the
                // partner page. partnerId is sent as an Int there but as a String for a personal
                // page, and the club type falls back to 0 when communityClubVO is null.
                startActivity(
                    if (user.isCoach
                        || user.isPhotographer || user.isTruePartner) {
                        //教练 摄影 去达人
                        Intent(it, PartnerPageV2Activity::class.java)
                                .putExtra("partnerId", user.id.toInt())
                    } else if (user.isClub) {
                        //雪场去对应的雪场主页
                        Intent(it, OrganizationActivity::class.java)
                                .putExtra("clubID", "${user.id}")
                                .putExtra("type",  user.communityClubVO?.type ?: 0)
                    } else {
                        //个人
                        Intent(it, PersonalPageNewActivity::class.java)
                                .putExtra("partnerId", "${user.id}")
                    }
                )
            }
        }

        // Both the analytics event and the navigation run inside activity?.let, so neither happens
        // once the fragment is detached.
        adapterActivite.setOnItemClickListener { adapter, view, position ->
            activity?.let {
                val communityActivityVO = listActivite[position]
                // Every value is wrapped in a string template, so a null field is logged as the
                // text null. Club type 1 is logged as the club label and any other value as the
                // ski-resort label, while state 1 is logged as uncertified and anything else as
                // certified.
                val map = hashMapOf<String, Any>().apply {
                    put("PageType", "搜索结果页")
                    put("ActivityName", "${communityActivityVO.title}")//活动名字
                    put("ActivityCity", "${communityActivityVO.region}")//活动城市
                    put("ActivityType", "${communityActivityVO.type}")//活动类型
                    put("ChargeType", "${communityActivityVO.feeTypeTitle}")//收费类型
                    put("DisplayPrice", "${communityActivityVO.preFee}")//展示的价格
                    put("ClubName", "${communityActivityVO.clubVO.clubName}")//所属机构的名字
                    put(
                        "ClubType",
                        "${if (communityActivityVO.clubVO.type == 1) "俱乐部" else "雪场"}"
                    )//所属机构的类别
                    put(
                        "ClubCertification",
                        "${if (communityActivityVO.clubVO.state == 1) "未认证" else "已认证"}"
                    )//所属机构的认证状态
                }
                MyUMengUtils.onEventObject(
                    requireContext(),
                    "Click_Activity_v3", map
                )

                it.startActivity(
                    Intent(it, ActiviteDetailsActivity::class.java)
                        .putExtra("activiteId", listActivite[position].id)
                )


            }

        }
        adapterTag.setOnItemClickListener { adapter, view, position ->
            val communityTagVO = listTag[position]
            activity?.let {
                // The tag object itself travels in the intent under CommunityTag, not just its id.
                it.startActivity(
                    Intent(it, CommunityTagActivity::class.java)
                        .putExtra("CommunityTag", communityTagVO)
                )
            }
        }

        adapterCommunity.setOnItemClickListener { adapter, view, position ->
            val communityObjectVo = listCommunity[position]
            // The post author comes from userVO when that object exists and carries an id;
            // otherwise userForCommunityVO is used.
            val user = if (communityObjectVo.dataList.userVO != null && communityObjectVo.dataList.userVO.id != null) {
                communityObjectVo.dataList.userVO
            } else {
                communityObjectVo.dataList.userForCommunityVO
            }
            var hashMap: HashMap<String, Any> = MyUMengUtils.user2map(user)
            MyUMengUtils.communityObject2map(hashMap, communityObjectVo)
            hashMap["PageType"] = "社区搜索"
            MyUMengUtils.onEventObject(requireContext(), "Click_PostCard_v3", hashMap)

            // Types 0, 1 and 3 all open EssayDetailsActivity, and type 2 splits on mediaType; for
            // example, type 2 with mediaType 2 opens VideoDynamicActivity. Any other type logs the
            // click but opens nothing.
            when (communityObjectVo.type) {
                0 -> {
                    activity?.let {
                        it.startActivity(
                            Intent(it, EssayDetailsActivity::class.java)
                                .putExtra("dynamicId", communityObjectVo.dataList.id)
                        )
                    }
                }

                //手记
                1 -> {
                    activity?.let {
                        it.startActivity(
                            Intent(it, EssayDetailsActivity::class.java)
                                .putExtra("dynamicId", communityObjectVo.dataList.id)
                        )
                    }
                }

                //动态
                2 -> {
                    // mediaType 0 and 1 open the regular dynamic screen, and every other value is
                    // treated as video.
                    when (communityObjectVo.dataList.mediaType) {
                        0,1 -> {
                            activity?.let {
                                it.startActivity(
                                    Intent(it, NewDynamicActivity::class.java)
                                        .putExtra("dynamicId", communityObjectVo.dataList.id)
                                )
                            }
                        }

                        //视频
                        else -> {
                            activity?.let {
                                it.startActivity(
                                    Intent(it, VideoDynamicActivity::class.java)
                                        .putExtra("dynamicId", communityObjectVo.dataList.id)
                                )
                            }
                        }
                    }

                }

                //文章
                3 -> {
                    activity?.let {
                        it.startActivity(
                            Intent(it, EssayDetailsActivity::class.java)
                                .putExtra("dynamicId", communityObjectVo.dataList.id)
                        )
                    }
                }
            }
        }
    }

    // No presenter is created; all data arrives through LiveEventBus in lazyLoad.
    override fun createPresenter(): SearchAllPresneter? {
        return null
    }

    override fun lazyLoad() {
        // Observing with the fragment as lifecycle owner ties each subscription to it. The payload
        // is cast to the expected type, so a message of any other type on this key would throw.
        LiveEventBus.get<Any>("SearchTagVo").observe(this, {

            //标签
            val list = it as SearchTagVo
            listTag.clear()
            // Card visibility follows the reported count rather than the list size, while the rows
            // come from list. The count label is updated even at zero, reading 查看全部 · 0.
            if (list.count == 0) {
                cardTag.isVisible = false
            } else {
                Logger.debug("SearchTagVo =" + list.list.size)
                cardTag.isVisible = true
                listTag.addAll(list.list)
            }
            tagCount.text = "查看全部 · ${list.count}"
            // Notifying after the clear also removes the old rows when the new result is empty.
            adapterTag.notifyDataSetChanged()
        })
        LiveEventBus.get<Any>("SearchCommunityObjectVo").observe(this, {
            listCommunity.clear()
            val list = it as SearchCommunityObjectVo
            // Post results report their total in num instead of count.
            if (list.num == 0) {
                cardCommunity.isVisible = false
            } else {
                Logger.debug("SearchCommunityObjectVo =" + list.list.size)
                cardCommunity.isVisible = true
                listCommunity.addAll(list.list)
            }
            communityCount.text = "查看全部 · ${list.num}"
            adapterCommunity.notifyDataSetChanged()
        })
        // Users get no total label, only the card and its rows.
        LiveEventBus.get<Any>("SearchUserVo").observe(this, {
            listUser.clear()
            val list = it as SearchUserVo
            if (list.count == 0) {
                cardUser.isVisible = false
            } else {
                Logger.debug("SearchUserVo =" + list.list.size)
                cardUser.isVisible = true
                listUser.addAll(list.list)
            }
            adapterUser.notifyDataSetChanged()
        })
        // This key carries a SearchActiviteObjectVo. Here visibility depends on whether list has
        // items, not on count, and the count label is set first in every case.
        LiveEventBus.get<Any>("CommunityActivityVO").observe(this, {
            val list = it as SearchActiviteObjectVo
            activiteCount.text = "查看全部 · ${list.count}"
            listActivite.clear()
            if (ListUtils.isNotEmpty(list.list)) {
                cardActivite.isVisible = true
                listActivite.addAll(list.list)
                Logger.debug("SearchCommunityActivityVO =" + list.list.size)
            } else {
                cardActivite.isVisible = false
            }
            adapterActivite.notifyDataSetChanged()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
