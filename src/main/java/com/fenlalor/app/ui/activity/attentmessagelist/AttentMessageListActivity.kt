/*
 * Shows a paged list of interaction messages, lets the user delete one with a long press, and
 * opens a screen for a tapped message chosen by its typeSub. Paging state lives in pageIndex and
 * the shared list: onRefresh asks the presenter for page 1 and showMessages replaces the rows,
 * while onLoadMore asks for the next page and showRefreshedList appends it or onLoadMoreFailed
 * rolls the index back. Read and delete requests go to the presenter, and the markRead and
 * removeItem callbacks then update the matching rows in the list. start must run after initView,
 * because autoRefresh reaches onRefresh through the listener that initView installs.
 */
package com.fenlalor.app.ui.activity.attentmessagelist

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.ConfirmDialog
import com.fenlalor.app.ui.activity.account.view.MyAccountActivity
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
import java.math.BigDecimal
import java.math.BigInteger
import kotlinx.android.synthetic.main.attent_message_list_activity.*
import statusbar.StatusBarUtils
import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

/**
 * Acts as the view for AttentMessageListPresenter and as the refresh and load-more listener of its
 * own SmartRefreshLayout. The rows live in one mutable list that every callback below edits in
 * place before it notifies the adapter.
 */
class AttentMessageListActivity :
    BaseActivity<AttentMessageListView, AttentMessageListPresenter>(), AttentMessageListView,
    OnRefreshLoadMoreListener {
    /**
     * Built on the first long press and reused after that, so repeated long presses only
     * reconfigure one dialog with a new listener.
     */
    var dialog: ConfirmDialog? = null
    /**
     * Created lazily so that the list and the adapter, which is built from it, come into being
     * together on first use, in initView.
     */
    private val listLazy = lazy {
        arrayListOf<MessageUserVO>()
    }
    val list by listLazy
    private val adapterLazy = lazy {
        AttentMessageAdapter(list)
    }
    val adapter by adapterLazy
    /**
     * The page last requested. It is 1 after a refresh, goes up by one for each load-more, and
     * goes back down by one when a load-more fails.
     */
    private var pageIndex: Int = 1
    private val pageSize: Int = 10

    override fun showProgress() {
    }

    override fun hideProgress() {
    }

    override fun setLayout(): Int {
        return R.layout.attent_message_list_activity;
    }

    override fun initData() {
        titleTxt.text = "互动消息"
    }

    override fun initEvent() {
        backImg.setOnClickListener {
            closeOpration()
        }
        // Sends a type-wide read request. The -1 position is the value that markRead treats as
        // "every row".
        actionReadAll.setOnClickListener {
            val messageReadBody = MessageReadBody()
            messageReadBody.type = 10
            presenter?.markTypeRead(messageReadBody, -1)
        }
    }

    /**
     * Starts in the empty state: the placeholder is shown and the list is hidden until
     * showMessages receives rows.
     */
    override fun initView() {
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        emptLayout.removeAllViews()
        emptLayout.addView(
            LayoutInflater.from(this)
                .inflate(R.layout.id_list_empty, emptLayout, false)
        )
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = adapter
        emptLayout.visibility = View.VISIBLE
        mRecyclerView.visibility = View.GONE
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)
        // A long press only opens the confirm dialog. Deletion happens later in
        // DeleteConfirmListener, with the position captured here.
        adapter.setOnItemLongClickListener { adapter, view, position ->
            if (dialog == null) {
                dialog = ConfirmDialog(this)
            }
            dialog?.setTitle("提示")
                ?.setMessage("确认删除此条消息?")
                ?.setCancle("取消")
                ?.setConfirm("确定")
                ?.setClickListener(DeleteConfirmListener(this, position))?.show()
            return@setOnItemLongClickListener true
        }
        // A tap first asks the presenter to mark that one message read by its messageid, then
        // picks a screen from typeSub. The local helpers below all read the values captured here
        // from the tapped row.
        adapter.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            val messageVo = list[position]
            val messageReadBody = MessageReadBody()
            messageReadBody.messageid = messageVo.messageid
            presenter?.markTypeRead(messageReadBody, position)
            // The cached user is read on each tap, and it can be null. openSure returns early on
            // null, and openCertOrService falls back to the certification screen.
            val userVoCache: UserVO? = MMKVUtlis.getInstance().getObj(
                "MyUserInfo",
                UserVO::class.java
            )
            var dynamicid: Int? = messageVo.contentExt.dynamicid
            var dynamicType: Int? = messageVo.contentExt.dynamicType
            var dynamicMediaType: Int? = messageVo.contentExt.dynamicMediaType
            val orderid = messageVo.contentExt.orderid
            val orderType = messageVo.contentExt.orderType
            val typeSub: Int? = messageVo.typeSub

            // A dynamicType of 2 opens a dynamic screen: media type 0 or 1 opens the picture/text
            // screen, and any other media type opens the video screen. Every other dynamicType
            // opens the essay details. The id is always passed as a string.
            fun openEssay() {
                var homePageIntent = Intent()
                if (dynamicType == 2) {
                    if (dynamicMediaType == 1 || dynamicMediaType == 0) {
                        homePageIntent.setClass(this, NewDynamicActivity::class.java)
                    } else {
                        homePageIntent.setClass(this, VideoDynamicActivity::class.java)
                    }
                } else {
                    homePageIntent.setClass(this, EssayDetailsActivity::class.java)
                }
                homePageIntent.putExtra("dynamicId", dynamicid.toString())
                startActivity(homePageIntent)
            }

            // Users who pass the role checks go to service management. Everyone else, including a
            // tap with no cached user, goes to certification.
            fun openCertOrService() {
                var homePageIntent = Intent()
                if (userVoCache != null && (userVoCache.isPhotographer() || userVoCache.isPhotographer() || userVoCache.isTruePartner())) {
                    homePageIntent.setClass(this@AttentMessageListActivity, ServiceManageActivity::class.java)
                } else {
                    homePageIntent.setClass(this@AttentMessageListActivity, CertificationActivity::class.java)
                }
                startActivity(homePageIntent)
            }

            // Prefers the configured H5 guidance page and falls back to the native
            // PartnerGuideActivity when that URL is empty.
            fun openGuidance() {
                val config3: Config3VO? = MMKVUtlis.getInstance()
                    .getObj("AppConfig3", Config3VO::class.java)
                val config3Url = config3!!.my_home_order_receive_guidance_h5_url
                if (StringUtils.isNotEmpty(config3Url)) {
                    var toIntentInfo =
                        Intent(this@AttentMessageListActivity, WebViewActivity::class.java)
                    toIntentInfo.putExtra("activity_title", "接单引导")
                    toIntentInfo.putExtra("activity_url", config3Url)
                    startActivity(toIntentInfo)
                } else {
                    startActivity(
                        Intent(
                            this@AttentMessageListActivity,
                            PartnerGuideActivity::class.java
                        )
                    )
                }
            }

            // orderType is compared as a string. "8", "20" and "21" open the general order
            // details, "17" opens a course order and "15" a site fee order. Any other value falls
            // through to the activity order screen.
            fun openOrderByType() {
                if (orderType.equals(
                        "8"
                    ) || orderType.equals(
                        "20"
                    ) || orderType.equals("21")
                ) {
                    startActivity(
                        Intent(
                            this@AttentMessageListActivity,
                            OrderDetailsActivity::class.java
                        )
                            .putExtra("orderId", orderid)
                    )
                } else if (orderType.equals("17")) {
                    startActivity(
                        Intent(
                            this,
                            CourseOrderDetailsActivity::class.java
                        )
                            .putExtra("orderId", orderid)
                    )
                } else if (orderType.equals("15")) {
                    startActivity(
                        Intent(
                            this,
                            SiteFeeOrderDetailsActivity::class.java
                        )
                            .putExtra("orderId", orderid)
                    )
                } else {
                    startActivity(
                        Intent(
                            this,
                            ActiviteOrderActivity::class.java
                        )
                            .putExtra("orderId", orderid)
                    )
                }
            }

            fun openWebH5() {
                startActivity(
                    Intent(this, WebViewActivity::class.java)
                        .putExtra("activity_url", messageVo.contentExt.contentH5)
                        .putExtra("activity_title", "Northpeak官方")
                )
            }

            // Ends without navigating when there is no cached user or no partner data. An empty
            // earnest becomes zero, so for example "" gives "0" and "500" gives "500". The value
            // is stored in TextViewUtils.bigDecimal and also passed as a string extra.
            fun openSure() {
                if (userVoCache == null) {
                    return;
                }
                if (userVoCache.getPartnerVO() == null) {
                    return;
                }
                if (StringUtils.isEmpty(userVoCache.getPartnerVO().earnest)) {
                    TextViewUtils.bigDecimal = BigDecimal(BigInteger.ZERO)
                } else {
                    TextViewUtils.bigDecimal = BigDecimal(userVoCache.getPartnerVO().earnest)
                }
                startActivity(
                    Intent(this, SureDetailActivity::class.java)
                        .putExtra("bigDecimal", TextViewUtils.bigDecimal.toString())
                )
            }

            fun openSurety() {
                startActivity(
                    Intent(this, SuretyActivity::class.java)
                        .putExtra("userVo", userVoCache)
                )

            }

            fun openFee() {
                startActivity(
                    Intent(this, SiteFeeOrderDetailsActivity::class.java)
                        .putExtra("orderId", orderid)
                )
            }

            fun openCourse() {
                startActivity(
                    Intent(this, CourseOrderDetailsActivity::class.java)
                        .putExtra("orderId", orderid)
                )
            }

            fun openCert() {
                startActivity(Intent(this, CertificationActivity::class.java))
            }

            // Unlike openFee, this opens a web page rather than a native screen, with the order id
            // added to the route's query string.
            fun openSiteFeeNamed() {
                var route =
                    "http://ac.skiapp.example/skifield/#/pages/my/myOrderDetails?orderId=$orderid"
                startActivity(
                    Intent(this, WebViewActivity::class.java)
                        .putExtra("activity_title", "雪票详情")
                        .putExtra("activity_url", route)
                )
            }

            // Message types without a branch here (e.g. 450) open nothing
            when {
                // orderIdentity 1 opens OrderDetailsActivity. Any other value, null included,
                // opens the partner OrderDetailActivity. Both receive the same orderId extra.
                typeSub == 220 -> {
                    val orderIdentity: Int? = messageVo.contentExt.orderIdentity
                    if (orderIdentity == 1) {
                        startActivity(
                            Intent(
                                this@AttentMessageListActivity,
                                OrderDetailsActivity::class.java
                            )
                                .putExtra("orderId", orderid)
                        )
                    } else {
                        startActivity(
                            Intent(
                                this@AttentMessageListActivity,
                                OrderDetailActivity::class.java
                            )
                                .putExtra("orderId", orderid)
                        )
                    }
                }
                typeSub == 300 -> startActivity(
                    Intent(
                        this@AttentMessageListActivity,
                        SignActiviteDetailsActivity::class.java
                    )
                        .putExtra("activiteId", messageVo.contentExt.communityActivityId)
                )
                typeSub == 301 -> startActivity(
                    Intent(
                        this@AttentMessageListActivity,
                        ActiviteOrderActivity::class.java
                    )
                        .putExtra("orderId", orderid)
                )
                // This branch passes the message's orderid as the activiteId extra, whereas 300
                // uses communityActivityId.
                typeSub == 302 -> startActivity(
                    Intent(
                        this@AttentMessageListActivity,
                        ActiviteDetailsActivity::class.java
                    )
                        .putExtra("activiteId", orderid)
                )
                typeSub == 303 -> startActivity(
                    Intent(
                        this@AttentMessageListActivity,
                        MyAccountActivity::class.java
                    )
                )
                typeSub == 350 || typeSub == 351 || typeSub == 352 -> openSurety()
                typeSub == 353 -> openSure()
                typeSub == 370 || typeSub == 371 -> openFee()
                typeSub == 390 -> startActivity(
                    (Intent(
                        this@AttentMessageListActivity,
                        MyRightsListActivity::class.java
                    ))
                )
                typeSub == 410 -> startActivity(
                    Intent(
                        this@AttentMessageListActivity,
                        CouponListActivity::class.java
                    )
                )
                // These subtypes do not fix a screen: openOrderByType picks one from the order's
                // type string.
                typeSub == 430 || typeSub == 431 -> openOrderByType()
                typeSub == 470 || typeSub == 471 -> openGuidance()
                typeSub == 480 || typeSub == 481 -> openCert()
                typeSub == 500 || typeSub == 501 || typeSub == 502 -> openEssay()
                typeSub == 520 || typeSub == 522 || typeSub == 523 ||
                        typeSub == 524 || typeSub == 525 ||
                        typeSub == 526 || typeSub == 527 -> openCourse()
                typeSub == 540 || typeSub == 541 -> openSiteFeeNamed()
                typeSub == 240 || typeSub == 241
                    || typeSub == 242 -> openCertOrService()
                // Subtype 260 shares the guidance page with 470 and 471, and 270 (further down)
                // shares openEssay with 500–502.
                typeSub == 260 -> openGuidance()
                typeSub == 1000 || typeSub == 291 || typeSub == 290 -> openWebH5()
                typeSub == 251 -> startActivity(
                    Intent(
                        this@AttentMessageListActivity,
                        FansListActivity::class.java
                    )
                )
                typeSub == 270 ->
                    openEssay()
            }
        })
    }

    /**
     * Confirms deletion of the row that was long-pressed. Both the row and its position are fixed
     * when the dialog opens.
     */
    inner class DeleteConfirmListener(
        private val activity: AttentMessageListActivity,
        private val position: Int
    ) : ConfirmDialog.MyListener {
        // The row is taken when the dialog opens, so a reload before the confirm cannot change it.
        private val messageVo = activity.list[position]

        /**
         * Dismisses the dialog, then sends a one-element messageids list. The request goes through
         * presenter.markRead together with the position, and this listener does not remove the row
         * itself.
         */
        override fun onConfrimClickListener() {
            activity.dialog?.dismiss()
            val messageReadBody = MessageReadBody()
            var messageIdList = arrayListOf<Int>()
            messageIdList.add(messageVo.messageid)
            messageReadBody.messageids = messageIdList
            activity.presenter?.markRead(messageReadBody, position)
        }
    }

    /**
     * A refresh always starts over from page 1, whatever page was loaded before.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        presenter?.loadList(10, pageIndex, pageSize)
    }

    /**
     * The index is raised before the request, so a failure has to undo it. onLoadMoreFailed does
     * this: for example, 2 becomes 3 here, drops back to 2 on failure, and the next load-more asks
     * for page 3 again.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageIndex++
        presenter?.loadList(10, pageIndex, pageSize)
    }

    override fun createPresenter(): AttentMessageListPresenter {
        return AttentMessageListPresenter(this)
    }

    /**
     * Starts the first load through the same refresh path a pull-down would use, so pageIndex is
     * reset to 1.
     */
    override fun start() {
        mSmartRefreshLayout.autoRefresh()
    }

    /**
     * Appends a further page to the rows already shown and stops the load-more spinner. Unlike
     * showMessages, it does not toggle the empty placeholder.
     */
    override fun showRefreshedList(list: MutableList<MessageUserVO>?) {
        mSmartRefreshLayout.finishLoadMore()
        if (ListUtils.isNotEmpty(list)) {
            this.list.addAll(list!!)
            adapter.notifyDataSetChanged()
            // A returned page shorter than pageSize means the last page came back short. Example:
            // a page of 7 rows takes the first branch, and a full page of 10 takes the else branch.
            if (list.size < pageSize) {
                mSmartRefreshLayout.setNoMoreData(true)
                mSmartRefreshLayout.setEnableLoadMore(false)
            } else {
                mSmartRefreshLayout.setNoMoreData(false)
                mSmartRefreshLayout.setEnableLoadMore(true)
            }
        } else {
            // A null or empty page also ends paging, so load-more stays off until the next refresh
            // turns it back on.
            mSmartRefreshLayout.setNoMoreData(true)
            mSmartRefreshLayout.setEnableLoadMore(false)
        }
    }

    /**
     * Keeps pageIndex pointing at the last page that did load, so a retry asks for the same page
     * again.
     */
    override fun onLoadMoreFailed() {
        pageIndex--
        mSmartRefreshLayout.finishLoadMore()
    }

    /**
     * Replaces every row with the first page and ends the refresh spinner. It swaps between the
     * placeholder and the list depending on whether any rows came back.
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
        // Uses the total row count after the replace: for example, 10 rows leave load-more on,
        // while 0 or 7 rows turn it off.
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
     * Removes one row and then rebinds every row after it, so the positions those rows hold match
     * the list again.
     */
    override fun removeItem(position: Int) {
        list.removeAt(position)
        adapter.notifyItemRemoved(position)
        // For example, removing position 1 from 5 rows leaves 4, and rows 1 to 3 are rebound.
        // Removing the last row, position 4, leaves the position equal to the size, so there is
        // nothing to rebind.
        if (position != list.size) {
            adapter.notifyItemRangeChanged(position, list.size - position);
        }
    }

    /**
     * Sets isRead to 1 locally and redraws the list, either for one row or for all of them.
     */
    override fun markRead(position: Int) {
        // -1 is the position the read-all button sends. On an empty list nothing is marked or
        // redrawn.
        if (position == -1) {
            if (ListUtils.isNotEmpty(list)) {
                for (messageVo in list) {
                    messageVo.isRead = 1
                }
                adapter.notifyDataSetChanged()
            }
        } else {
            list.get(position).isRead = 1
            adapter.notifyDataSetChanged()
        }
    }

}
