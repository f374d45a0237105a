/*
 * Shows a paged list of account messages and lets the user mark them read, remove one with a long
 * press, and open the screen each message refers to. The refresh layout calls onRefresh and
 * onLoadMore, which set pageNum and ask the presenter for a page. The presenter answers through
 * the view callbacks, which fill list, notify the adapter and switch load-more on or off. list and
 * adapter share one ArrayList, so every change to list is followed by an adapter notify call. A
 * tap first asks the presenter to mark the row read, then picks an activity from the message's
 * typeSub.
 */
package com.fenlalor.app.ui.activity.notifymessagelsit

import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.ConfirmDialog
import com.fenlalor.app.ui.activity.account.view.MyAccountActivity
import com.fenlalor.app.ui.activity.account.view.WithdrawalActivity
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

import kotlinx.android.synthetic.main.activity_withdraw_number_message_list.*

import statusbar.StatusBarUtils

class WithdrawNumberMessageListActivity:BaseActivity<WithdrawNumberMessageListView, WithdrawNumberMessageListPresenter>(),
    WithdrawNumberMessageListView, OnRefreshLoadMoreListener
{
    // Single backing store for the rows. The adapter below is built from this same instance, so
    // changes here only show once the adapter is notified.
    val list:ArrayList<MessageUserVO> by lazy { arrayListOf<MessageUserVO>() }
    val adapter:WithdrawNumberMessageAdapter by lazy { WithdrawNumberMessageAdapter(list) }

    // 1-based index of the last page requested. onRefresh resets it, onLoadMore advances it and
    // onMessageuserMoreFail steps it back.
    var pageNum=1
    // Used both as the request size and as the full-page test that decides whether another page
    // may exist.
    val pageSize=10
    // A position of -1 means every row, which is the value onReadAllClick sends. Any other value
    // is taken as a row index, so position 3 sets list[3].isRead to 1 and redraws only row 3.
    override fun MessageUesrReadTpyeSuc(position: Int) {
        if (position==-1){
            // With an empty list there is nothing to mark, so the full redraw is skipped.
            if (ListUtils.isNotEmpty(list)){
                list.forEach {
                    it.isRead=1;
                }
                adapter.notifyDataSetChanged();
            }
        }else{
            list[position].isRead=1
            adapter.notifyItemChanged(position)
        }
    }
    override fun setLayout()=R.layout.activity_withdraw_number_message_list


    override fun MessageUesrReadTpyeFail() {

    }

    // First-page result: the old rows are always cleared before the new ones are added, and a null
    // or empty result shows the empty layout instead of the list.
    override fun onMessageuserFilstSuc(result: MutableList<MessageUserVO>?) {
        mSmartRefreshLayout.finishRefresh();
        list.clear();
        if (ListUtils.isNotEmpty(result)){
            list.addAll(result!!);
            adapter.notifyDataSetChanged();
            emptLayout.visibility = View.GONE;
            mRecyclerView.visibility = View.VISIBLE;
        }else{
            emptLayout.visibility = View.VISIBLE;
            mRecyclerView.visibility = View.GONE;
        }

        // Only a full first page can have a next page. With 10 rows load-more stays on; with 7, or
        // with 0 after an empty result, it is turned off.
        if(list.size < pageSize){
            mSmartRefreshLayout.setNoMoreData(true);
            mSmartRefreshLayout.setEnableLoadMore(false);
        }else{
            mSmartRefreshLayout.setNoMoreData(false);
            mSmartRefreshLayout.setEnableLoadMore(true);
        }
    }

    // Only the spinner stops; the rows on screen and pageNum are left as they were.
    override fun onMessageuserFilstFail() {
        mSmartRefreshLayout.finishRefresh();
    }

    // Later pages are appended to the rows already shown, never replacing them.
    override fun onMessageuserMoreSuc(result: MutableList<MessageUserVO>?) {
        mSmartRefreshLayout.finishLoadMore();
        if (ListUtils.isNotEmpty(result)){
            list.addAll(result!!);
            adapter.notifyDataSetChanged();
            // A total that is not a multiple of pageSize means the last page came back short. For
            // example 10 + 10 + 4 = 24 and 24 % 10 = 4, so loading stops; at 20 it stays on, and
            // an empty next page then reaches the else branch below.
            if (list.size % pageSize != 0) {
                mSmartRefreshLayout.setNoMoreData(true);
                mSmartRefreshLayout.setEnableLoadMore(false);
            }else {
                mSmartRefreshLayout.setNoMoreData(false);
                mSmartRefreshLayout.setEnableLoadMore(true);
            }
        }else{
            mSmartRefreshLayout.setNoMoreData(true);
            mSmartRefreshLayout.setEnableLoadMore(false);
        }
    }

    // Removes the row and renumbers those after it. With 5 rows and position 2, the list drops to
    // 4 and rows 2 and 3 are rebound; when the last row is removed, position equals the new size
    // and no range update is needed.
    override fun onMessageDeleteSuc(position: Int) {
        list.removeAt(position);
        adapter.notifyItemRemoved(position);
        if (position != list.size){
            adapter.notifyItemRangeChanged(position,list.size - position)
        }
    }

    override fun onMessageDeleteFail() {

    }

    // Undoes the increment made in onLoadMore, so the next pull asks for the same page again.
    override fun onMessageuserMoreFail() {
        pageNum--;
        mSmartRefreshLayout.finishLoadMore();
    }

    // Refreshing goes through the listener registered in initView, which calls onRefresh and loads
    // page 1.
    override fun start() {
        mSmartRefreshLayout.autoRefresh();
    }

    override fun initData() {
        titleTxt.text="账户消息"
    }

    override fun initEvent() {
        backImg.setOnClickListener { onBackClick(it) }
        actionReadAll.setOnClickListener { onReadAllClick(it) }

    }

    override fun initView() {
        // Sizes the top spacer to the status bar height.
        topView.layoutParams.height= StatusBarUtils.getStatusBarHeight(this)
        // The empty view is inflated without being attached, then added as the only child of
        // emptLayout.
        emptLayout.removeAllViews();
        emptLayout.addView(
            LayoutInflater.from(this).inflate(R.layout.em_empty_layout,
            emptLayout,false))
        mRecyclerView.adapter=adapter;
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);

        // Long press asks for confirmation in a dialog that is built once and reused for later
        // long presses.
        adapter.setOnItemLongClickListener { adapter, view, position ->
            if (null == dialog) {
                dialog = ConfirmDialog(this)
            }
            // The row is taken when the dialog opens, so a reload before the confirm cannot change it.
            val messageUserVO = list[position]
            dialog
                ?.setTitle("提示")
                ?.setMessage("确认删除此条消息?")
                ?.setCancle("取消")
                ?.setConfirm("确定")
                ?.setClickListener(object:ConfirmDialog.MyListener{
                    override fun onConfrimClickListener() {
                        dialog?.dismiss();
                        // Only that message's id is sent.
                        val messageReadBody= MessageReadBody()
                        var ids= arrayListOf<Int>()
                        // messageid is read from the row captured above, but the position given to
                        // the presenter is the one from the long press.
                        ids.add(messageUserVO.messageid)
                        messageReadBody.messageids=ids
                        presenter?.readMessage(messageReadBody, position)
                    }

                })?.show()
            // Returning true marks the long press as handled.
            true
        }
        // A plain tap is passed on to onItemClick.
        adapter.setOnItemClickListener { adapter, view, position->onItemClick(adapter, view, position) }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // pageNum is advanced before the request is sent. onMessageuserMoreFail undoes it.
        pageNum++;
        // Asks for the next page with the same type value that onReadAllClick uses.
        presenter?.loadMessages(13,pageNum,pageSize);
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A refresh always restarts from page 1, and onMessageuserFilstSuc replaces the list instead of
        // appending.
        pageNum=1;
        // The request uses the same type and pageSize as load-more, so both callbacks count rows
        // in the same units.
        presenter?.loadMessages(13,pageNum,pageSize);
    }

    override fun createPresenter()=WithdrawNumberMessageListPresenter(this)

    fun onBackClick(v: View){
        closeOpration();
    }
   // Confirmation dialog shared by all long presses; it stays null until the first one.
   var dialog: ConfirmDialog? = null
    // Sends a body with only the type set and position -1, the value MessageUesrReadTpyeSuc treats
    // as every row.
    fun onReadAllClick(v: View){

        var messageReadBody= MessageReadBody()
        messageReadBody.type=13;
        presenter?.readMessageItem(messageReadBody, -1);
    }

    // The read request and the navigation both start straight away; the screen opens without
    // waiting for the presenter's answer.
    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int){
        var messageUserVO=list[position]
        val messageReadBody= MessageReadBody()
        messageReadBody.messageid=list[position].messageid
        // The tapped row's position is passed so only that row is marked read.
        presenter?.readMessageItem(messageReadBody, position);
        // The cached user may be null. Branch 353 then stops, and branch 240–242 opens
        // certification.
        val userVo=MMKVUtlis.getInstance().getObj("MyUserInfo",UserVO::class.java)
        // contentExt is read here on every tap, before typeSub is checked, and these values feed
        // the branches below.
        val orderid = messageUserVO.getContentExt().getOrderid()
        val dynamicid= messageUserVO.getContentExt().getDynamicid()
        val dynamicMediaType= messageUserVO.getContentExt().getDynamicMediaType()
        val dynamicType= messageUserVO.getContentExt().getDynamicType()
        val orderType= messageUserVO.getContentExt().getOrderType()
        // Each message sub-type opens the screen of the item it refers to
        messageUserVO.typeSub?.also {
            when(it){
                230,231,232-> {
                    // The message's withdrawNumber is passed as the "relationMark" extra.
                    Intent(this,WithdrawalActivity::class.java).apply {
                        this.putExtra("relationMark",list[position].contentExt.withdrawNumber );
                    }.also{
                        startActivity(it)
                    }

                }
                303-> startActivity(Intent(this,MyAccountActivity::class.java))
                220->{
                    // orderIdentity 1 picks OrderDetailsActivity; any other value picks
                    // OrderDetailActivity from the partner order package. Both receive the same
                    // "orderId" extra.
                    startActivity(Intent(this, if (messageUserVO.contentExt.orderIdentity==1) OrderDetailsActivity::class.java else OrderDetailActivity::class.java).putExtra("orderId", orderid));
                }
                300-> startActivity(Intent(this, SignActiviteDetailsActivity::class.java).putExtra("activiteId",messageUserVO.contentExt.communityActivityId ))
                301->startActivity(Intent(this, ActiviteOrderActivity::class.java).putExtra("orderId", orderid))
                302->{
                    startActivity(Intent(this, ActiviteDetailsActivity::class.java).putExtra("activiteId", orderid))
                }
                240,241,242->{
                    if (userVo?.isPhotographer == true||userVo?.isPhotographer == true||userVo?.isTruePartner == true){
                        startActivity(Intent(this, ServiceManageActivity::class.java));
                    }else{
                        startActivity(Intent(this, CertificationActivity::class.java));
                    }

                }
                540,541 ->{
                    // The web page address is built by putting orderid into the query string.
                    var h5=
                    "http://ac.tickets.example/skifield/#/pages/my/myOrderDetails?orderId=$orderid";
                    startActivity(
                        Intent(
                            this, WebViewActivity::class.java)
                            .putExtra("activity_title","雪票详情")
                            .putExtra("activity_url",h5))
                }
                260,470,471->{
                    // Uses the guidance page URL from the cached app config when it is non-empty;
                    // otherwise it opens the native partner guide.
                    var obj= MMKVUtlis.getInstance().getObj("AppConfig3",Config3VO::class.java);
                    var s=  obj.getMy_home_order_receive_guidance_h5_url();
                    if (StringUtils.isNotEmpty(s)){
                        var intent=Intent(this,WebViewActivity::class.java);
                        intent.putExtra("activity_title","接单引导");
                        intent.putExtra("activity_url",s);
                        startActivity(intent);

                    }else{
                        startActivity(Intent(this, PartnerGuideActivity::class.java));
                    }
                }
                270->{
                    var intent=Intent();
                    // Any dynamicType other than 2 opens the essay screen. Type 2 with media type
                    // 0 or 1 opens the picture dynamic, and any other media type opens the video
                    // screen. Sub-types 500, 501 and 502 make the same choice.
                    if (2!=dynamicType){
                        intent.setClass(this, EssayDetailsActivity::class.java);
                    }else{
                        if(0==dynamicMediaType || 1==dynamicMediaType){
                            intent.setClass(this, NewDynamicActivity::class.java);
                        }else{
                            intent.setClass(this, VideoDynamicActivity::class.java)
                        }
                    }
                    // The dynamic id is passed as a String, not as a number.
                    intent.putExtra("dynamicId",dynamicid.toString());
                    startActivity(intent);
        }
                // Sub-types 290, 1000 and 291 all load the message's own contentH5 page under the
                // same title.
                290,1000->{
                    startActivity(Intent(this, WebViewActivity::class.java)
                        .putExtra("activity_url",messageUserVO.contentExt.contentH5)
                        .putExtra("activity_title","Frostline官方"));

                }
                291->{
                    startActivity(Intent(this, WebViewActivity::class.java)
                        .putExtra("activity_url",messageUserVO.contentExt.contentH5)
                        .putExtra("activity_title","Frostline官方"));
                }

                // These sub-types always open certification, whatever the cached user holds.
                480,481->startActivity(Intent(this, CertificationActivity::class.java))

                251->{
                    startActivity(Intent(this, FansListActivity::class.java));
                }
                353->{
                    if (userVo == null)return;
                    if (userVo.partnerVO == null)return
                    // A missing or empty earnest is taken as zero. Otherwise the text is parsed as
                    // BigDecimal, so "500.00" goes on as "500.00" and text that is not a number
                    // throws NumberFormatException.
                    if (StringUtils.isEmpty(userVo.partnerVO!!.earnest)) {
                        TextViewUtils.bigDecimal = BigDecimal(BigInteger.ZERO);
                    } else {
                        TextViewUtils.bigDecimal = BigDecimal(userVo.partnerVO!!.earnest);
                    }
                    // The amount is stored in the shared TextViewUtils.bigDecimal and also sent as
                    // a string extra.
                    startActivity(Intent(this, SureDetailActivity::class.java).putExtra("bigDecimal", TextViewUtils.bigDecimal.toString()));
                }
                350,351,352->{
                    var intent=Intent(this, SuretyActivity::class.java);
                    // The cached user goes in as the "userVo" extra and may be null here.
                    intent.putExtra("userVo",userVo);
                    startActivity(intent);
                }
                370,371->{
                    startActivity(Intent(this, SiteFeeOrderDetailsActivity::class.java).putExtra("orderId", orderid));
                }
                390->startActivity(Intent(this, MyRightsListActivity::class.java))
                410->startActivity(Intent(this, CouponListActivity::class.java));
                430,431->{
                    // orderType is compared as text: "8", "20" and "21" open the order details,
                    // "17" the course order, "15" the site fee order, and any other value the
                    // activity order.
                    when {
                        orderType.equals("8") || orderType.equals("20") || orderType.equals("21")->{
                            startActivity(Intent(this, OrderDetailsActivity::class.java).putExtra("orderId", orderid));
                        }
                        orderType.equals("17")->{
                            startActivity(Intent(this, CourseOrderDetailsActivity::class.java).putExtra("orderId", orderid));
                        }
                        orderType.equals("15")->{
                            startActivity(Intent(this, SiteFeeOrderDetailsActivity::class.java).putExtra("orderId", orderid));
                        }
                        else ->{
                            startActivity(Intent(this, ActiviteOrderActivity::class.java).putExtra("orderId", orderid));
                        }
                    }
                }
                500->{
                    var intent=Intent();
                    if (2!=dynamicType){
                        intent.setClass(this, EssayDetailsActivity::class.java);
                    }else{
                        if(0==dynamicMediaType || 1==dynamicMediaType){
                            intent.setClass(this, NewDynamicActivity::class.java);
                        }else{
                            intent.setClass(this, VideoDynamicActivity::class.java)
                        }
                    }
                    intent.putExtra("dynamicId",dynamicid.toString());
                    startActivity(intent);
                }
                501,502->{
                    var intent=Intent();
                    if (dynamicType!=2){
                        intent.setClass(this, EssayDetailsActivity::class.java);
                    }else{
                        if(0==dynamicMediaType || 1==dynamicMediaType){
                            intent.setClass(this, NewDynamicActivity::class.java);
                        }else{
                            intent.setClass(this, VideoDynamicActivity::class.java)
                        }
                    }
                    intent.putExtra("dynamicId","$dynamicid");
                    startActivity(intent);
        }

                520,522,523,524,525->{
                    // Sub-types 520 and 522 to 525 all open the course order details with the same
                    // "orderId" extra.
                    startActivity(Intent(this, CourseOrderDetailsActivity::class.java).putExtra("orderId", orderid))
                }
            }
        }
    }
}
