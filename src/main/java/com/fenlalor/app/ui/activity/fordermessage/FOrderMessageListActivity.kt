/*
 * Shows the signed-in user's order and service messages (message type 11) as a paged list with
 * pull-to-refresh and load-more, and opens a screen chosen by each message's sub-type when a row
 * is tapped. All screen state lives in one MutableList shared by the adapter, the click handlers
 * and the presenter callbacks, and every change is made on that list and followed by an adapter
 * notify call. Refresh resets paging to page 1 and replaces the rows through showMessages.
 * Load-more raises pageNum and appends rows through showRefreshedList. Read and delete actions go
 * to the presenter, and the callbacks markRead and removeItem update rows by their adapter
 * position.
 */
package com.fenlalor.app.ui.activity.fordermessage

import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.ConfirmDialog
import com.fenlalor.app.ui.activity.account.view.MyAccountActivity
import com.fenlalor.app.ui.activity.attentmessagelist.AttentMessageListPresenter
import com.fenlalor.app.ui.activity.coupon.CouponListActivity
import com.fenlalor.app.ui.activity.fans.FansListActivity
import com.fenlalor.app.ui.activity.order.OrderDetailsActivity
import com.fenlalor.app.ui.activity.partnerguide.PartnerGuideActivity
import com.fenlalor.app.ui.activity.rights.MyRightsListActivity
import com.fenlalor.app.ui.activity.servicemanager.ServiceManageActivity
import com.fenlalor.app.ui.activity.surety.SureDetailActivity
import com.fenlalor.app.ui.activity.surety.SuretyActivity
import com.fenlalor.app.ui.activity.web.WebViewActivity
import com.fenlalor.app.utils.TextViewUtils
import com.fenlalor.bean.MessageReadBody
import com.fenlalor.community.ui.activity.activite.ActiviteDetailsActivity
import com.fenlalor.community.ui.activity.essay.EssayDetailsActivity
import com.fenlalor.community.ui.activity.newdynamic.NewDynamicActivity
import com.fenlalor.community.ui.activity.video.VideoDynamicActivity
import com.fenlalor.course.usercourseorder.CourseOrderDetailsActivity
import com.fenlalor.culb.real_name.CertificationActivity
import com.fenlalor.culb.signdetail.SignActiviteDetailsActivity
import com.fenlalor.net.MMKVUtlis
import com.fenlalor.order.activite.ActiviteOrderActivity
import com.fenlalor.partnerorderv2.OrderDetailActivity
import com.fenlalor.sitefee.SiteFeeOrderDetailsActivity

import io.swagger.client.Config3VO
import io.swagger.client.MessageUserVO
import io.swagger.client.UserVO

import java.math.BigDecimal
import java.math.BigInteger

import kotlinx.android.synthetic.main.activity_foider_message_list.*

import contract.AttentMessageListView

import statusbar.StatusBarUtils

/**
 * The activity is both the view for AttentMessageListPresenter and the listener for the refresh
 * layout's refresh and load-more events.
 */
class FOrderMessageListActivity : BaseActivity<AttentMessageListView, AttentMessageListPresenter>(),
    AttentMessageListView, OnRefreshLoadMoreListener {

    /**
     * These are the rows the adapter shows. The list starts empty with capacity 0 and grows as
     * pages arrive. Rows are only added, cleared or removed through the methods below, so
     * positions here always match adapter positions.
     */
    val list by lazy {
        ArrayList<MessageUserVO>(0)
    }
    /**
     * The adapter is created lazily over the same list object. It must not be touched before
     * initView attaches it to the RecyclerView.
     */
    val adapter by lazy { FOrderMessageAdapter(list) }
    /**
     * This is the 1-based page number sent to the presenter. Refresh sets it back to 1, load-more
     * raises it and a failed load-more lowers it.
     */
    var pageNum = 1
    /**
     * The page size is also used to detect the end of the data. A page shorter than 10 rows, or a
     * total that is not a multiple of 10, turns load-more off.
     */
    val pageSize = 10
    /**
     * Only sets the title text; no data is requested here. The first load starts from start().
     */
    override fun initData() {
        titleTxt.text = "订单服务"

    }

    /**
     * Wires the back arrow and the "mark all read" action. Both work on the list already shown and
     * never reload it.
     */
    override fun initEvent() {
        backImg.setOnClickListener {
            closeOpration()
        }
        actionReadAll.setOnClickListener {
            val readBody = MessageReadBody()
            readBody.type = 11
            // Type 11 is the same type used by loadList. Position -1 tells markRead to flip
            // every loaded row rather than one.
            presenter?.markTypeRead(readBody, -1)
        }
    }

    /**
     * Sets up the status bar spacer, the empty placeholder, the adapter and the refresh listeners.
     * The row click and long-click handlers read the shared list by position.
     */
    override fun initView() {
        // The top spacer is sized to the real status bar height, so the title bar sits below it.
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this);
        // The container is cleared before the placeholder is added, so it holds exactly one
        // empty-state view.
        emptLayout.removeAllViews()
        emptLayout.addView(
            LayoutInflater.from(this).inflate(R.layout.empty_message,
                emptLayout,
                false)
        )
        // The RecyclerView gets the adapter before any data arrives. showMessages and
        // showRefreshedList only notify it.
        mRecyclerView.adapter = adapter
        // This activity receives both pull-to-refresh (onRefresh) and load-more (onLoadMore).
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)
        // A long press asks for confirmation before deleting. The single dialog is created on
        // first use and reused, and each press gives it a new listener bound to the pressed
        // position.
        adapter.setOnItemLongClickListener { adapter, view, position ->
            if (confirmDialog == null) {
                confirmDialog = ConfirmDialog(this)
            }
            confirmDialog?.setTitle("提示")?.setMessage("确认删除此条消息?")?.setCancle("取消")?.setConfirm("确定")?.setClickListener(
                DeleteConfirmListener(this, position))?.show()
            // Returning true marks the long press as handled.
            return@setOnItemLongClickListener true
        }
        // A tap first asks the presenter to mark this single message read, by its messageid, and
        // then picks a destination from typeSub. Sub-types not listed below, such as 450, only
        // request the read mark.
        adapter.setOnItemClickListener { adapter, view, position ->
            val messageUserVO = list.get(position)
            val readBody = MessageReadBody()
            readBody.messageid = messageUserVO.messageid
            // The read mark is requested before navigating. When it is confirmed, markRead
            // updates only this row.
            presenter?.markTypeRead(readBody, position)
            // The cached user profile is read from MMKV under "MyUserInfo". Branches that need it
            // return early when it is null, and the read mark has already been requested by then.
            val userVo = MMKVUtlis.getInstance()
                .getObj("MyUserInfo", UserVO::class.java)
            var dynamicId = messageUserVO.contentExt.dynamicid//动态id
            val dynamicType = messageUserVO.contentExt.dynamicType
            val dynamicMediaType =
                messageUserVO.contentExt.dynamicMediaType;
            var orderId = messageUserVO.contentExt.orderid;
            // orderId and orderType come from the message's contentExt. Most order branches pass
            // orderId on as the "orderId" extra.
            var orderType = messageUserVO.contentExt.orderType;
            //按消息子类型跳转对应页面
            when (messageUserVO.typeSub) {
                // If orderIdentity is exactly 1, the row opens OrderDetailsActivity. If it is null
                // or any other value, the row opens the partner order screen OrderDetailActivity.
                220 -> {
                    val orderIdentity = messageUserVO.contentExt.orderIdentity
                    if (orderIdentity != null && orderIdentity == 1) {
                        startActivity(Intent(this,
                            OrderDetailsActivity::class.java)
                            .putExtra("orderId", orderId))
                    } else {
                        startActivity(Intent(this,
                            OrderDetailActivity::class.java)
                            .putExtra("orderId", orderId))
                    }
                }
                // The activity id comes from communityActivityId, not from orderId.
                300 -> {//活动详情
                    startActivity(Intent(this,
                        SignActiviteDetailsActivity::class.java)
                        .putExtra("activiteId",
                            messageUserVO.contentExt.communityActivityId))
                }
                301 -> {
                    startActivity(Intent(this,
                        ActiviteOrderActivity::class.java)
                        .putExtra("orderId",
                            orderId))
                }

                526 -> {
                    startActivity(Intent(this,
                        CourseOrderDetailsActivity::class.java)
                        .putExtra(
                            "orderId",
                            orderId))
                }
                527 -> {
                    startActivity(Intent(this,
                        CourseOrderDetailsActivity::class.java)
                        .putExtra(
                            "orderId",
                            orderId))
                }
                // Here the order id field is sent as "activiteId" to the community activity
                // details screen.
                302 -> {
                    startActivity(Intent(this,
                        ActiviteDetailsActivity::class.java)
                        .putExtra("activiteId", orderId))
                }
                303 -> {
                    startActivity(Intent(this, MyAccountActivity::class.java))
                }
                // Sub-types 350, 351 and 352 all open SuretyActivity and pass the cached user
                // object, which may be null.
                350 -> {
                    val intent = Intent(this, SuretyActivity::class.java)
                    intent.putExtra("userVo", userVo)
                    startActivity(intent)
                }
                351 -> {
                    val intent = Intent(this, SuretyActivity::class.java)
                    intent.putExtra("userVo", userVo)
                    startActivity(intent)
                }
                352 -> {
                    val intent = Intent(this, SuretyActivity::class.java)
                    intent.putExtra("userVo", userVo)
                    startActivity(intent)
                }
                // A non-empty earnest string is parsed into BigDecimal. For example, "500.00"
                // becomes the extra "500.00", and an empty string becomes "0". The value is also
                // stored in the shared TextViewUtils.bigDecimal field before its string form is
                // passed.
                353 -> {
                    if (userVo == null) {
                        return@setOnItemClickListener
                    }
                    if (userVo.partnerVO == null) {
                        return@setOnItemClickListener
                    }
                    val partnerVO = userVo.partnerVO!!
                    // A string that BigDecimal cannot parse makes the constructor throw.
                    if (!StringUtils.isEmpty(partnerVO.earnest)) {
                        TextViewUtils.bigDecimal = BigDecimal(userVo.partnerVO!!.earnest)
                    } else {
                        TextViewUtils.bigDecimal = BigDecimal(BigInteger.ZERO)
                    }
                    startActivity(Intent(this,
                        SureDetailActivity::class.java).putExtra("bigDecimal",
                        TextViewUtils.bigDecimal.toString()))
                }
                353 -> {
                    if (userVo == null) {
                        return@setOnItemClickListener
                    }
                    if (userVo.partnerVO == null) {
                        return@setOnItemClickListener
                    }
                    val partnerVO = userVo.partnerVO!!
                    if (!StringUtils.isEmpty(partnerVO.earnest)) {
                        TextViewUtils.bigDecimal = BigDecimal(userVo.partnerVO!!.earnest)
                    } else {
                        TextViewUtils.bigDecimal = BigDecimal(BigInteger.ZERO)
                    }
                    startActivity(Intent(this,
                        SureDetailActivity::class.java).putExtra("bigDecimal",
                        TextViewUtils.bigDecimal.toString()))
                }
                370 -> {
                    startActivity(Intent(this, SiteFeeOrderDetailsActivity::class.java)
                        .putExtra(
                            "orderId",
                            orderId))
                }
                371 -> {
                    startActivity(Intent(this, SiteFeeOrderDetailsActivity::class.java)
                        .putExtra(
                            "orderId",
                            orderId))
                }
                390 -> {
                    startActivity(Intent(this,
                        MyRightsListActivity::class.java))
                }
                410 -> {
                    startActivity(Intent(this,
                        CouponListActivity::class.java))
                }
                // The order type string picks the screen. "8", "20" and "21" open
                // OrderDetailsActivity, "17" opens the course order, "15" opens the site fee
                // order, and any other value, for example "3", falls through to
                // ActiviteOrderActivity.
                430 -> {
                    if (orderType.equals("8") || orderType.equals("20") || orderType.equals("21")) {
                        startActivity(Intent(this,
                            OrderDetailsActivity::class.java)
                            .putExtra("orderId",
                                orderId))
                    } else if (orderType.equals("17")) {//课程订单
                        startActivity(Intent(this,
                            CourseOrderDetailsActivity::class.java)
                            .putExtra(
                                "orderId",
                                orderId))
                    } else if (orderType.equals("15")) {
                        startActivity(Intent(this, SiteFeeOrderDetailsActivity::class.java)
                            .putExtra(
                                "orderId",
                                orderId))
                    } else {
                        startActivity(Intent(this,
                            ActiviteOrderActivity::class.java)
                            .putExtra("orderId",
                                orderId))
                    }
                }
                431 -> {
                    if (orderType.equals("8") || orderType.equals("20") || orderType.equals("21")) {
                        startActivity(Intent(this,
                            OrderDetailsActivity::class.java)
                            .putExtra("orderId",
                                orderId))
                    } else if (orderType.equals("17")) {//课程
                        startActivity(Intent(this,
                            CourseOrderDetailsActivity::class.java)
                            .putExtra(
                                "orderId",
                                orderId))
                    } else if (orderType.equals("15")) {
                        startActivity(Intent(this, SiteFeeOrderDetailsActivity::class.java)
                            .putExtra(
                                "orderId",
                                orderId))
                    } else {
                        startActivity(Intent(this,
                            ActiviteOrderActivity::class.java)
                            .putExtra("orderId",
                                orderId))
                    }
                }
                450 -> {
                }
                // The guide link is read from the cached "AppConfig3" config. A non-empty URL
                // opens in the in-app web view with a fixed title; otherwise the native
                // PartnerGuideActivity opens.
                470 -> {//接单引导
                    val config3VO = MMKVUtlis.getInstance()
                        .getObj("AppConfig3",
                            Config3VO::class.java)
                    val url = config3VO.my_home_order_receive_guidance_h5_url
                    if (StringUtils.isNotEmpty(url)) {
                        val intent = Intent(this, WebViewActivity::class.java)
                        intent.putExtra("activity_title", "接单引导")
                        intent.putExtra("activity_url", url)
                        startActivity(intent)
                    } else {
                        startActivity(Intent(this, PartnerGuideActivity::class.java))
                    }
                }
                471 -> {//接单引导
                    val config3VO = MMKVUtlis.getInstance()
                        .getObj("AppConfig3",
                            Config3VO::class.java)
                    val url = config3VO.my_home_order_receive_guidance_h5_url
                    if (StringUtils.isNotEmpty(url)) {
                        val intent = Intent(this, WebViewActivity::class.java)
                        intent.putExtra("activity_title", "接单引导")
                        intent.putExtra("activity_url", url)
                        startActivity(intent)
                    } else {
                        startActivity(Intent(this, PartnerGuideActivity::class.java))
                    }
                }
                480 -> {//实名认证
                    startActivity(Intent(this,
                        CertificationActivity::class.java))
                }
                481 -> {//实名认证
                    startActivity(Intent(this,
                        CertificationActivity::class.java))
                }
                // This branch picks a content screen from the message's dynamic fields.
                // dynamicType 2 with media type 0 or 1 opens NewDynamicActivity, dynamicType 2
                // with any other media type (for example 2) opens VideoDynamicActivity, and any
                // dynamicType other than 2 opens EssayDetailsActivity. The id is always passed as
                // a string.
                500 -> {
                    val intent = Intent()
                    if (dynamicType == 2) {
                        if (dynamicMediaType == 1 || dynamicMediaType == 0) {
                            intent.setClass(this, NewDynamicActivity::class.java)
                        } else
                            intent.setClass(this, VideoDynamicActivity::class.java)

                    } else {
                        intent.setClass(this, EssayDetailsActivity::class.java)
                    }
                    intent.putExtra("dynamicId", dynamicId.toString())
                    startActivity(intent)
                }

                502 -> {
                    val intent = Intent()
                    if (dynamicType == 2) {
                        if (dynamicMediaType == 1 || dynamicMediaType == 0) {
                            intent.setClass(this, NewDynamicActivity::class.java)
                        } else
                            intent.setClass(this, VideoDynamicActivity::class.java)

                    } else {
                        intent.setClass(this, EssayDetailsActivity::class.java)
                    }
                    intent.putExtra("dynamicId", dynamicId.toString())
                    startActivity(intent)
                }
                501 -> {
                    val intent = Intent()
                    if (dynamicType == 2) {
                        if (dynamicMediaType == 1 || dynamicMediaType == 0) {
                            intent.setClass(this, NewDynamicActivity::class.java)
                        } else
                            intent.setClass(this, VideoDynamicActivity::class.java)

                    } else {
                        intent.setClass(this, EssayDetailsActivity::class.java)
                    }
                    intent.putExtra("dynamicId", dynamicId.toString())
                    startActivity(intent)
                }
                // Course order sub-types 520 to 527 all open CourseOrderDetailsActivity with the
                // same orderId extra.
                520 -> {
                    startActivity(Intent(this,
                        CourseOrderDetailsActivity::class.java)
                        .putExtra(
                            "orderId",
                            orderId))
                }
                522 -> {
                    startActivity(Intent(this,
                        CourseOrderDetailsActivity::class.java)
                        .putExtra(
                            "orderId",
                            orderId))
                }
                523 -> {
                    startActivity(Intent(this,
                        CourseOrderDetailsActivity::class.java)
                        .putExtra(
                            "orderId",
                            orderId))
                }
                524 -> {
                    startActivity(Intent(this,
                        CourseOrderDetailsActivity::class.java)
                        .putExtra(
                            "orderId",
                            orderId))
                }
                525 -> {
                    startActivity(Intent(this,
                        CourseOrderDetailsActivity::class.java)
                        .putExtra(
                            "orderId",
                            orderId))
                }
                // The ticket page is a web URL built from a fixed base with "?orderId=" and the id
                // appended. For example, order 88 ends in "?orderId=88".
                540 -> {//雪票详情
                    val url =
                        "http://ac.resort.example/skifield/#/pages/my/myOrderDetails" + "?orderId=" + orderId;
                    startActivity(Intent(this,
                        WebViewActivity::class.java).putExtra("activity_url",
                        url)
                        .putExtra("activity_title", "雪票详情"))
                }
                541 -> {//雪票详情
                    val url =
                        "http://ac.resort.example/skifield/#/pages/my/myOrderDetails" + "?orderId=" + orderId;
                    startActivity(Intent(this,
                        WebViewActivity::class.java).putExtra("activity_url",
                        url)
                        .putExtra("activity_title", "雪票详情"))
                }
                // A user who is neither a photographer nor a true partner goes to
                // CertificationActivity, and anyone else goes to ServiceManageActivity. Sub-types
                // 241 and 242 work the same way.
                240 -> {
                    if (userVo == null) {
                        return@setOnItemClickListener
                    }
                    val intent = Intent()
                    if (!userVo.isPhotographer
                        && !userVo.isPhotographer
                        && !userVo.isTruePartner
                    ) {
                        intent.setClass(this, CertificationActivity::class.java)
                    } else {
                        intent.setClass(this, ServiceManageActivity::class.java)
                    }
                    startActivity(intent)
                }
                241 -> {
                    if (userVo == null) {
                        return@setOnItemClickListener
                    }
                    val intent = Intent()
                    if (!userVo.isPhotographer
                        && !userVo.isPhotographer
                        && !userVo.isTruePartner
                    ) {
                        intent.setClass(this, CertificationActivity::class.java)
                    } else {
                        intent.setClass(this, ServiceManageActivity::class.java)
                    }
                    startActivity(intent)
                }
                242 -> {
                    if (userVo == null) {
                        return@setOnItemClickListener
                    }
                    val intent = Intent()
                    if (!userVo.isPhotographer
                        && !userVo.isPhotographer
                        && !userVo.isTruePartner
                    ) {
                        intent.setClass(this, CertificationActivity::class.java)
                    } else {
                        intent.setClass(this, ServiceManageActivity::class.java)
                    }
                    startActivity(intent)
                }
                260 -> {//接单引导
                    val config3VO = MMKVUtlis.getInstance()
                        .getObj("AppConfig3",
                            Config3VO::class.java)
                    val url = config3VO.my_home_order_receive_guidance_h5_url
                    if (StringUtils.isNotEmpty(url)) {
                        val intent = Intent(this, WebViewActivity::class.java)
                        intent.putExtra("activity_title", "接单引导")
                        intent.putExtra("activity_url", url)
                        startActivity(intent)
                    } else {
                        startActivity(Intent(this, PartnerGuideActivity::class.java))
                    }
                }
                // The page address comes from the message itself (contentExt.contentH5), not from
                // config. Sub-types 291 and 290 use the same path.
                1000 -> {
                    startActivity(Intent(this,
                        WebViewActivity::class.java).putExtra("activity_url",
                        messageUserVO.contentExt.contentH5)
                        .putExtra("activity_title", "Frostline官方"))
                }
                291 -> {
                    startActivity(Intent(this,
                        WebViewActivity::class.java).putExtra("activity_url",
                        messageUserVO.contentExt.contentH5)
                        .putExtra("activity_title", "Frostline官方"))
                }
                290 -> {
                    startActivity(Intent(this,
                        WebViewActivity::class.java).putExtra("activity_url",
                        messageUserVO.contentExt.contentH5)
                        .putExtra("activity_title", "Frostline官方"))
                }
                251 -> {
                    startActivity(Intent(this, FansListActivity::class.java))
                }
                270 -> {
                    val intent = Intent()
                    if (dynamicType == 2) {
                        if (dynamicMediaType == 1 || dynamicMediaType == 0) {
                            intent.setClass(this, NewDynamicActivity::class.java)
                        } else
                            intent.setClass(this, VideoDynamicActivity::class.java)

                    } else {
                        intent.setClass(this, EssayDetailsActivity::class.java)
                    }
                    intent.putExtra("dynamicId", dynamicId.toString())
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * BaseActivity calls this to get the presenter. The presenter is given this activity as its
     * view.
     */
    override fun createPresenter(): AttentMessageListPresenter {
        return AttentMessageListPresenter(this)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page number is raised before the request goes out, so on failure it has to be
        // lowered again in onLoadMoreFailed.
        pageNum++
        presenter?.loadList(11, pageNum, pageSize)
    }

    /**
     * A refresh always asks for page 1 of type 11. The answer goes to showMessages, which replaces
     * every row.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum = 1
        presenter?.loadList(11, pageNum, pageSize)
    }

    /**
     * This is the view callback after a read request. Position -1 sets isRead to 1 on every loaded
     * row and redraws the whole list, and does nothing when the list is empty. Any other position
     * updates and redraws only that row, so it must still be a valid index.
     */
    override fun markRead(position: Int) {
        //-1 表示全部标记已读
        if (position == -1) {
            if (ListUtils.isNotEmpty(list)) {
                for (messageUserVO in list) {
                    messageUserVO.isRead = 1
                }
                adapter.notifyDataSetChanged()
            }
        } else {
            val messageUserVO = list.get(position)
            messageUserVO?.isRead = 1
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * This receives a first page. It stops the refresh spinner and replaces all rows. An empty or
     * null result shows the empty placeholder instead of the RecyclerView.
     */
    override fun showMessages(list: List<MessageUserVO>?) {
        mSmartRefreshLayout.finishRefresh()
        this.list.clear()
        if (ListUtils.isNotEmpty(list)) {
            this.list.addAll(list!!)
            adapter.notifyDataSetChanged()
            emptLayout.visibility = View.GONE
            mRecyclerView.visibility = View.VISIBLE
        } else {
            emptLayout.visibility = View.VISIBLE
            mRecyclerView.visibility = View.GONE
        }
        // The end of the data is judged by the page length. For example, 7 rows (fewer than 10)
        // turns load-more off, while exactly 10 keeps it on in case another page exists.
        if (this.list.size < pageSize) {
            mSmartRefreshLayout.setNoMoreData(true)
            mSmartRefreshLayout.setEnableLoadMore(false)
        } else {
            mSmartRefreshLayout.setNoMoreData(false)
            mSmartRefreshLayout.setEnableLoadMore(true)
        }
    }

    override fun finishRefresh() {
        mSmartRefreshLayout.finishRefresh()
    }

    /**
     * Removes one row and animates its removal. The rows after it are then rebound so their
     * positions stay correct.
     */
    override fun removeItem(position: Int) {

        list.removeAt(position)
        adapter.notifyItemRemoved(position)
        // Example: with 5 rows, removing position 2 leaves 4, so positions 2 to 3 are rebound.
        // Removing the last row (position 4) leaves 4, and no rebind is needed.
        if (position != list.size) {
            adapter.notifyItemRangeChanged(position, list.size - position)
        }
    }

    /**
     * This undoes the early increment in onLoadMore, so the next attempt asks for the same page
     * again.
     */
    override fun onLoadMoreFailed() {
        pageNum--
        mSmartRefreshLayout.finishLoadMore()
    }

    /**
     * This receives a load-more page. The rows are appended, not replaced. Whether more pages may
     * exist is decided from the running total, not from the page length.
     */
    override fun showRefreshedList(list: MutableList<MessageUserVO>?) {
        mSmartRefreshLayout.finishLoadMore()
        if (ListUtils.isNotEmpty(list)) {
            this.list.addAll(list!!)
            adapter.notifyDataSetChanged()
            // Example: 20 rows in total (20 % 10 = 0) keeps load-more on, and 25 rows turns it
            // off. A total that is an exact multiple of 10 needs one more, empty page to reach the
            // else branch below.
            if (this.list.size % pageSize != 0) {
                mSmartRefreshLayout.setNoMoreData(true)
                mSmartRefreshLayout.setEnableLoadMore(false)
            } else {
                mSmartRefreshLayout.setNoMoreData(false)
                mSmartRefreshLayout.setEnableLoadMore(true)
            }
        } else {
            // An empty or null page means the data has ended, so load-more is turned off and no
            // rows change.
            mSmartRefreshLayout.setNoMoreData(true)
            mSmartRefreshLayout.setEnableLoadMore(false)
        }
    }

    /**
     * Starts the first load. autoRefresh shows the refresh header and calls onRefresh through the
     * listener set in initView.
     */
    override fun start() {
        mSmartRefreshLayout.autoRefresh()
    }

    /**
     * No separate progress view is used here. Progress is shown only by the refresh layout's
     * header and footer.
     */
    override fun showProgress() {

    }

    override fun hideProgress() {

    }

    /**
     * The delete dialog is shared by all long presses and stays null until the first one. It is
     * reused afterwards, and only its listener changes.
     */
    var confirmDialog: ConfirmDialog? = null

    /**
     * This binds a delete confirmation to one position. It reads the row from the activity's list
     * when it is built, so the position must be valid at long-press time.
     */
    class DeleteConfirmListener(
        private val activity: FOrderMessageListActivity,
        private val position: Int
    ) : ConfirmDialog.MyListener {
        // The row is taken at long-press time, so a reload before the confirm cannot change it.
        private val messageUserVO = activity.list.get(position)

        /**
         * Closes the dialog and sends the presenter a body whose messageids list holds this one
         * message's id. The position goes with it for the row callback.
         */
        override fun onConfrimClickListener() {
            activity.confirmDialog?.dismiss()
            val readBody = MessageReadBody()
            // The list has capacity 1 because one message is deleted per confirmation.
            val messageids = ArrayList<Int>(1)
            messageids.add(messageUserVO.messageid)
            readBody.messageids = messageids
            activity.presenter?.markRead(readBody, position)
        }

    }

    /**
     * BaseActivity inflates this layout. It supplies the views used above, such as titleTxt,
     * mRecyclerView, mSmartRefreshLayout and emptLayout.
     */
    override fun setLayout(): Int {
        return R.layout.activity_foider_message_list
    }
}
