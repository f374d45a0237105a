/*
 * Shows a paged list of notification messages, lets the user mark them read, and opens a detail
 * screen chosen by each message's sub-type. start() triggers the refresh layout, whose onRefresh
 * and onLoadMore callbacks ask the presenter for type 12 messages with the current page and
 * pageSize. Results come back through showMessages, which replaces the list, and
 * showRefreshedList, which appends to it. The list field is shared by the adapter and every
 * callback, so every change to it is followed by an adapter notify call. markRead and removeItem
 * update single rows by position, and markRead treats position -1 as every row.
 */
package com.fenlalor.app.ui.activity.notifymessagelsit

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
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

import contract.AttentMessageListView

import io.swagger.client.Config3VO
import io.swagger.client.MessageUserVO
import io.swagger.client.UserVO

import kotlinx.android.synthetic.main.activity_message_list.*

import statusbar.StatusBarUtils

import utils.CommonUtils
import app.rx.schedule.StringUtils

import java.math.BigDecimal
import java.math.BigInteger

/**
 * Acts as the contract view for AttentMessageListPresenter and as the refresh layout's listener,
 * so pull-to-refresh and load-more gestures drive the paging state held here.
 */
class NotifyMessageListActivity : BaseActivity<AttentMessageListView, AttentMessageListPresenter>(),
    AttentMessageListView,
    OnRefreshLoadMoreListener {

    /**
     * Backing list for the adapter; positions passed by adapter and presenter callbacks index into
     * it directly.
     */
    val list by lazy { ArrayList<MessageUserVO>() }
    /**
     * The adapter is built over this same list instance, so edits to list appear once a notify
     * call is made.
     */
    val adapter by lazy { NotifyMessageAdapter(list) }


    /**
     * One-based page counter: onRefresh resets it to 1, onLoadMore increments it before
     * requesting, and onLoadMoreFailed decrements it so the next attempt asks for the same page
     * again.
     */
    private var page = 1
    /**
     * Used both as the request size and as the threshold that decides whether load-more stays
     * enabled.
     */
    private val pageSize = 10

    /**
     * Created on the first long-press and reused afterwards; DeleteConfirmListener reads it back
     * through the activity to dismiss it.
     */
    var confirmDialog: ConfirmDialog? = null


    /**
     * 确认删除消息
     */
    class DeleteConfirmListener(private val activity: NotifyMessageListActivity, private val position: Int) :
        ConfirmDialog.MyListener {

        /**
         * The position is captured when the dialog is opened, so the list must still hold that row
         * when confirm is pressed or list[position] throws.
         */
        override fun onConfrimClickListener() {

            val dialog = activity.confirmDialog
            dialog?.dismiss()

            val data = activity.list[position]
            val body = MessageReadBody()
            // messageids takes a list, so the single id is wrapped; the position goes along so the
            // result can be applied to this row.
            body.messageids = arrayListOf(data.messageid)
            activity.presenter?.markRead(body, position)

        }


    }


    override fun setLayout(): Int {
        return R.layout.activity_message_list
    }


    override fun initData() {

        titleTxt.text = "通知"


    }

    override fun initEvent() {

        // Back and read-all are wired here rather than in initView; both only call private
        // handlers below.
        backImg.setOnClickListener { onBackClick(it) }
        actionReadAll.setOnClickListener { onReadAllClick(it) }

    }

    override fun initView() {



        // Sizes the top spacer to the status bar height taken from StatusBarUtils.
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)

        // Existing children are removed first so the placeholder is never stacked; inflating with
        // attachToRoot false and then calling addView attaches it exactly once.
        emptLayout.removeAllViews()
        emptLayout.addView(
                LayoutInflater.from(this).inflate(
                        R.layout.common_empty_view,
                        emptLayout,
                        false
                )
        )
        mRecyclerView.adapter = adapter

        // The activity handles both refresh and load-more from the same layout.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)

        adapter.setOnItemLongClickListener(object : OnItemLongClickListener {
            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {

                Log.e("adapter", "setOnItemLongClickListener")

                val data = list[position]
                val body = MessageReadBody()
                body.messageids = arrayListOf(data.messageid)
                presenter?.markRead(body, position)


                return true
            }

        })

        // A long-press opens the shared confirm dialog; a new DeleteConfirmListener carrying this
        // row's position is set on each show, so confirm acts on the row most recently pressed.
        adapter.setOnItemLongClickListener(object : OnItemLongClickListener {
            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {

                if (confirmDialog == null) {
                    confirmDialog = ConfirmDialog(this@NotifyMessageListActivity)
                }

                val dialog = confirmDialog

                dialog
                    ?.setTitle("提示")
                    ?.setMessage("确认删除此条消息?")
                    ?.setCancle("取消")
                    ?.setConfirm("确定")
                    ?.setClickListener(DeleteConfirmListener(this@NotifyMessageListActivity, position))
                    ?.show()


                return true
            }

        })


        // A tap first sends a read mark for the row and then navigates; both happen on every tap,
        // even for sub-types with no matching screen.
        adapter.setOnItemClickListener { adapter, view, position ->

            //标记已读
            val data = list[position]
            val body = MessageReadBody()
            body.messageid = data.messageid
            // Unlike the long-press path, this uses the single messageid field and markTypeRead,
            // passing the row position so markRead can flag just this row.
            presenter?.markTypeRead(body, position)


            //进去相关页面
            val userVO = MMKVUtlis.getInstance().getObj("MyUserInfo", UserVO::class.java)
            // The dynamic fields feed openDynamicDetail and the order fields feed the order
            // screens; contentExt is read without a null check.
            val dynamicid = data.contentExt.dynamicid
            val dynamicType = data.contentExt.dynamicType
            val dynamicMediaType = data.contentExt.dynamicMediaType

            val orderId = data.contentExt.orderid
            val orderType = data.contentExt.orderType


            val typeSub = data.typeSub

            // Sub-type 526 is handled before the when block and returns early, opening the course
            // order screen with the order id.
            if (typeSub != null && typeSub == 526) {
                startActivity(
                    Intent(this, CourseOrderDetailsActivity::class.java)
                        .putExtra("orderId", orderId)
                )
                return@setOnItemClickListener
            }

            //按消息子类型跳转
            when (typeSub) {


                527 -> {
                    startActivity(
                        Intent(this, CourseOrderDetailsActivity::class.java)
                            .putExtra("orderId", orderId)
                    )

                }
                220 -> {
                    // An orderIdentity of 1 opens OrderDetailsActivity; any other value, including
                    // null (for example 2), opens OrderDetailActivity from the partner order
                    // package.
                    val orderIdentity = data.contentExt.orderIdentity


                    if (orderIdentity != null && orderIdentity == 1) {
                        startActivity(
                            Intent(this, OrderDetailsActivity::class.java).putExtra("orderId", orderId)
                        )
                    } else {
                        startActivity(
                            Intent(this, OrderDetailActivity::class.java).putExtra("orderId", orderId)
                        )
                    }
                }

                260, 470, 471 -> {
                    //接单引导
                    openOrderGuide()
                }

                480, 481 -> {
                    //实名认证
                    startActivity(
                        Intent(this, CertificationActivity::class.java)
                    )

                }

                303 -> {
                    startActivity(
                        Intent(this, MyAccountActivity::class.java)
                    )
                }

                350, 351, 352 -> {
                    val intent = Intent(this, SuretyActivity::class.java)
                    intent.putExtra("userVo", userVO)
                    startActivity(intent)
                }


                353 -> {
                    // Opens nothing if the cached user or its partner data is missing.
                    openSureDetail(userVO)

                }

                300 -> {
                    // Sub-type 300 passes communityActivityId as activiteId, while 302 below
                    // passes the order id under the same key.
                    startActivity(
                        Intent(this, SignActiviteDetailsActivity::class.java)
                            .putExtra("activiteId", data.contentExt.communityActivityId)
                    )
                }
                301 -> {
                    startActivity(
                        Intent(this, ActiviteOrderActivity::class.java)
                            .putExtra("orderId", orderId)
                    )

                }

                302 -> {
                    startActivity(
                        Intent(this, ActiviteDetailsActivity::class.java)
                            .putExtra("activiteId", orderId)
                    )

                }

                390 -> {
                    startActivity(
                        Intent(this, MyRightsListActivity::class.java)
                    )
                }

                410 -> {
                    startActivity(
                        Intent(this, CouponListActivity::class.java)
                    )
                }

                430, 431 -> {
                    //订单详情

                    openOrderType(orderType, orderId)

                }

                370, 371 -> {
                    //场地订单信息
                    startActivity(
                        Intent(this, SiteFeeOrderDetailsActivity::class.java)
                            .putExtra("orderId", orderId)
                    )
                }


                520, 522, 523, 524, 525 -> {
                    //课程订单详情
                    startActivity(
                        Intent(this, CourseOrderDetailsActivity::class.java)
                            .putExtra("orderId", orderId)
                    )
                }

                540, 541 -> {
                    //雪票详情

                    val s =
                        "http://tickets.example/skifield/#/pages/my/myOrderDetails?orderId=" + orderId

                    startActivity(
                        Intent(this, WebViewActivity::class.java)
                            .putExtra("activity_title", "雪票详情")
                            .putExtra("activity_url", s)
                    )

                }

                240, 241, 242 -> {
                    openCertOrService(userVO)
                }

                1000, 291, 290 -> {
                    // Opens the message's own H5 content in the web view.
                    startActivity(
                        Intent(this, WebViewActivity::class.java)
                            .putExtra("activity_url", data.contentExt.contentH5)
                            .putExtra("activity_title", "Acme官方")
                    )
                }


                251 -> {
                    startActivity(
                        Intent(this, FansListActivity::class.java)
                    )

                }

                500, 501, 502, 270 -> {
                    openDynamicDetail(dynamicid, dynamicType, dynamicMediaType)
                }

            }

        }


    }


    /**
     * Position -1 is sent by the read-all action and flags every row when CommonUtils.isShow
     * accepts the list; any other value flags only that row.
     */
    override fun markRead(position: Int) {

        if (position == -1) {
            if (CommonUtils.isShow(list)) {
                list.forEach {
                    it.isRead = 1
                }
                adapter.notifyDataSetChanged()

            }
        } else {
            list[position].apply {
                isRead = 1
            }

             adapter.notifyItemChanged(position)
        }

    }


    /**
     * Rows below the removed one shift up, so they are rebound to refresh position-based state;
     * skipped when the last row was removed. Example: 5 rows, remove position 2 leaves 4, so
     * positions 2 to 3 (count 2) are rebound.
     */
    override fun removeItem(position: Int) {
        list.removeAt(position)
        adapter.notifyItemRemoved(position)
        if (position != list.size) {
            adapter.notifyItemRangeChanged(position, list.size - position)
        }
    }

    //打开动态详情
    private fun openDynamicDetail(dynamicid: Int?, dynamicType: Int?, dynamicMediaType: Int?) {


        val intent = Intent()

        // dynamicType 2 with media type 1 or 0 opens NewDynamicActivity, any other media type
        // including null opens VideoDynamicActivity, and every other dynamicType opens
        // EssayDetailsActivity.
        if (dynamicType != null && dynamicType == 2) {
            if (dynamicMediaType != null && dynamicMediaType == 1) {
                intent.setClass(this, NewDynamicActivity::class.java)

            } else if (dynamicMediaType != null && dynamicMediaType == 0) {
                intent.setClass(this, NewDynamicActivity::class.java)

            } else {
                //视频
                intent.setClass(this, VideoDynamicActivity::class.java)
            }
        } else {
            intent.setClass(this, EssayDetailsActivity::class.java)
        }

        // toString on a null Int yields the text "null", which is what the screen receives when
        // the id is missing.
        intent.putExtra("dynamicId", dynamicid.toString())
        startActivity(intent)
    }

    //接单引导：有配置的h5地址时打开网页，否则打开引导页
    private fun openOrderGuide() {
        // App config cached under the "AppConfig3" key; the declared non-null type means a missing
        // entry fails here.
        val configVO: Config3VO = MMKVUtlis.getInstance().getObj("AppConfig3", Config3VO::class.java)
        val url = configVO.my_home_order_receive_guidance_h5_url

        // A non-empty guide URL opens the web view; otherwise the native partner guide screen
        // opens.
        if (StringUtils.isNotEmpty(url)) {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("activity_title", "接单引导")
            intent.putExtra("activity_url", url)
            startActivity(intent)

        } else {
            val intent = Intent(this, PartnerGuideActivity::class.java)
            startActivity(intent)
        }


    }

    //认证或服务管理
    private fun openCertOrService(userVO: UserVO?) {

        val intent = Intent()
        // Any true flag opens service management; a null userVO makes every check false and falls
        // through to certification.
        if (userVO?.isPhotographer == true || userVO?.isPhotographer == true || userVO?.isTruePartner == true) {
            intent.setClass(this, ServiceManageActivity::class.java)

        } else {
            //去认证
            intent.setClass(this, CertificationActivity::class.java)
        }
        startActivity(intent)
    }

    //保证金详情
    private fun openSureDetail(userVO: UserVO?) {

        // Returns without navigating when there is no cached user or no partner data.
        userVO ?: return

        val partnerVO = userVO?.partnerVO ?: return


        // An empty earnest string becomes zero; any other value is parsed by BigDecimal(String),
        // which throws NumberFormatException on text that is not a number. The result is stored in
        // the shared TextViewUtils field and also sent as a string extra.
        TextViewUtils.bigDecimal = if (StringUtils.isEmpty(partnerVO.earnest)) {
            BigDecimal(BigInteger.ZERO)
        } else {
            BigDecimal(partnerVO.earnest)
        }

        startActivity(
            Intent(this, SureDetailActivity::class.java)
                .putExtra("bigDecimal", TextViewUtils.bigDecimal.toString())
        )
    }


    /**
     * "8", "20" and "21" open the general order screen, "17" the course order, "15" the site fee
     * order, and any other value, including an empty string, the activity order screen.
     */
    private fun openOrderType(orderType: String, orderid: String?) {
        when (orderType) {
            "8", "20", "21" -> {

                startActivity(
                    Intent(this, OrderDetailsActivity::class.java)
                        .putExtra("orderId", orderid)
                )

            }
            "17" -> {
                startActivity(
                    Intent(this, CourseOrderDetailsActivity::class.java)
                        .putExtra("orderId", orderid)
                )
            }
            "15" -> {
                startActivity(
                    Intent(this, SiteFeeOrderDetailsActivity::class.java)
                        .putExtra("orderId", orderid)
                )
            }

            else -> {
                //活动
                startActivity(
                    Intent(this, ActiviteOrderActivity::class.java)
                        .putExtra("orderId", orderid)
                )

            }
        }

    }


    /*
   * 返回
   * */
    private fun onBackClick(v: View) {
        closeOpration()
    }

    /*
     * 全部已读
     * */
    private fun onReadAllClick(v: View) {
        val body = MessageReadBody()
        // Type 12 matches the type used by loadList; position -1 makes markRead flag every row
        // once the call succeeds.
        body.type = 12
        presenter?.markTypeRead(body, -1)
    }


    override fun start() {

        // autoRefresh shows the refresh header and fires onRefresh, which loads page 1.
        mSmartRefreshLayout.autoRefresh()
    }

    override fun showMessages(list: List<MessageUserVO>?) {

        mSmartRefreshLayout.finishRefresh()

        // The old rows are cleared even when the result is empty; in that branch the adapter is
        // not notified, but the recycler is hidden.
        this.list.clear()


        if (CommonUtils.isShow(list)) {
            this.list.addAll(list!!)
            adapter.notifyDataSetChanged()
            emptLayout.visibility = View.GONE
            mRecyclerView.visibility = View.VISIBLE
        } else {
            emptLayout.visibility = View.VISIBLE
            mRecyclerView.visibility = View.GONE

        }


        // Fewer rows than a page means the server has no more. Example: 7 rows disables load-more,
        // while 10 keeps it enabled.
        if (this.list.size < pageSize) {
            //不够一页
            mSmartRefreshLayout.setNoMoreData(true)
            mSmartRefreshLayout.setEnableLoadMore(false)

        } else {
            mSmartRefreshLayout.setNoMoreData(false)
            mSmartRefreshLayout.setEnableLoadMore(true)
        }


    }

    /**
     * Appends a loaded page; a total that is not a multiple of pageSize disables load-more.
     * Example: 10 plus 7 gives 17, so it stops; 10 plus 10 gives 20, so it continues, and an empty
     * next page then disables it in the else branch.
     */
    override fun showRefreshedList(events: MutableList<MessageUserVO>?) {


        mSmartRefreshLayout.finishLoadMore()

        if (CommonUtils.isShow(events)) {
            this.list.addAll(events!!)
            adapter.notifyDataSetChanged()
            if (this.list.size % pageSize != 0) {
                //不够一页
                mSmartRefreshLayout.setNoMoreData(true)
                mSmartRefreshLayout.setEnableLoadMore(false)

            } else {
                mSmartRefreshLayout.setNoMoreData(false)
                mSmartRefreshLayout.setEnableLoadMore(true)
            }
        } else {
            //没有更多消息了
            mSmartRefreshLayout.setNoMoreData(true)
            mSmartRefreshLayout.setEnableLoadMore(false)

        }

    }


    override fun onLoadMoreFailed() {
        // Rolls back the increment from onLoadMore so the failed page is requested again on the
        // next attempt.
        page--
        mSmartRefreshLayout.finishLoadMore()

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {

        // Incremented before the request so the presenter receives the next page number.
        page++
        presenter?.loadList(12, page, pageSize)

    }

    override fun finishRefresh() {

        mSmartRefreshLayout.finishRefresh()

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {

        // Refresh always starts again from page 1. showMessages then replaces the list rather
        // than appending to it.
        page = 1
        presenter?.loadList(12, page, pageSize)

    }

    override fun hideProgress() {

    }

    override fun showProgress() {

    }

    override fun createPresenter(): AttentMessageListPresenter {
        return AttentMessageListPresenter(this)
    }
}
