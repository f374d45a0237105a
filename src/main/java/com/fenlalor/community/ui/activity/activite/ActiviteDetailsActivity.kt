/*
 * Shows one community activity, loaded by the presenter and refreshed by pulling down. A refresh
 * calls presenter.getCommunityActivite, and the result arrives in onActiviteDetailSuc. That method
 * stores activiteInfo and fills the views, including two lazily created lists that back the header
 * and image adapters. The click handlers read activiteInfo to offer sign-up, calling, chat,
 * navigation and sharing. Sharing goes through presenter.share, which returns to onShareCallBack
 * and then onShareUrlSuc1. The dialogs are kept in nullable fields and reused, and most handlers
 * dereference activiteInfo with !!, so they expect a load to have succeeded first.
 */
package com.fenlalor.community.ui.activity.activite

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.amap.api.location.AMapLocation
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tencent.qcloud.tim.uikit.utils.MapNaviUtils
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.CallPhoneDialig
import com.fenlalor.app.dialog.LianXikefuDialog
import com.fenlalor.app.dialog.ShareDialog
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.utils.MyUMengUtils
import com.fenlalor.app.utils.ToChatListener
import com.fenlalor.app.utils.ToChatUtils
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager
import com.fenlalor.bean.ShareVO
import com.fenlalor.bean.UserBehaviorStateVO
import com.fenlalor.community.dialog.SignActiviteDialog
import com.fenlalor.community.ui.adapter.ActiviteImageAdapter
import com.fenlalor.community.ui.adapter.HeaderImageAdapter
import com.fenlalor.mapsdk.ui.MyLocationListener
import com.fenlalor.net.MMKVUtlis
import community.CommunityActivityView
import io.swagger.client.CommunityActivityVO
import io.swagger.client.Config3VO
import io.swagger.client.ConfigVO
import io.swagger.client.base.ImageInfo
import statusbar.StatusBarUtils
import logging.Logger as LogUtils

class ActiviteDetailsActivity : BaseActivity<CommunityActivityView, ActiviteDetailsPresenter>(), CommunityActivityView, OnRefreshListener, MyLocationListener {


    /**
     * Created on the first callPhone call and reused afterwards; only its listener, label and icon
     * are set again on each call.
     */
    private var callPhoneDialog: CallPhoneDialig? = null
    /**
     * Built once with the QR code read at that moment, so later clicks show the same dialog even
     * if the cached config changes.
     */
    private var lianXikefuDialog: LianXikefuDialog? = null
    /**
     * Reset to null from the dialog's own click callback through setSignDialog, so the next
     * sign-up click builds a fresh dialog from the current activiteInfo.
     */
    private var signDialog: SignActiviteDialog? = null

    /**
     * Readable from outside but assigned only inside onShareUrlSuc1, which creates it on first
     * use.
     */
    var shareDialog1: ShareDialog? = null
        private set


    /**
     * Null until the first successful load; it is replaced on every refresh and read with !! by
     * most click handlers.
     */
    var activiteInfo: CommunityActivityVO ?= null
        private set




    /**
     * Opens the system dialer with the number prefilled through ACTION_DIAL, which does not place
     * the call itself; a null phone becomes the text "tel:null".
     */
    class DialListener(private val phone: String?, private val activity: ActiviteDetailsActivity) : CallPhoneDialig.MyListener {
        override fun onCallBtnClick() {
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
            activity.startActivity(intent)
        }
    }


    /**
     * Receives the presenter's share payload and opens the share dialog; the type value 1 is
     * passed along but onShareUrlSuc1 does not read it.
     */
    override fun onShareCallBack(vo: ShareVO?) {
         onShareUrlSuc1(vo, 1)
    }

    override fun setLayout(): Int  = R.layout.activity_actice_details

    override fun createPresenter(): ActiviteDetailsPresenter = ActiviteDetailsPresenter(this)



    /**
     * Lets the sign-up dialog's callback clear the cached instance so it is rebuilt on the next
     * click.
     */
    fun setSignDialog(dialog :SignActiviteDialog? ){
        signDialog = dialog
    }





    /**
     * Opens a chat only when both checks pass: first the current user's IM permission, then the
     * other side's. Each failed check shows a message and stops. A null vo does nothing at all.
     * The loading indicator shown here is dismissed only when ToChatListener reports success.
     */
    override fun showUserBehaviorState(vo: UserBehaviorStateVO?,clubId :Int, isIM: Boolean) {
        //检查IM权限后发起聊天
        if (null != vo) {
            if (!vo.isImMy){
                showMessage("您没有该权限，请联系客服！")
                return
            }else if (!vo.isImOther){
                showMessage("对方没有该权限")
                return
            }
            showLoading()
            var toChatUtils = ToChatUtils()
            toChatUtils.setListener(object :ToChatListener{
                override fun toChatSuccess() {
                    dimissLoading()
                }
            })
            toChatUtils.addFriend(this, clubId, false)
        }
    }


    override fun onUserBehaviorStateIMFail() {

    }

    /**
     * Stops the refresh spinner before filling the views, so a pull-down ends even if a later step
     * throws.
     */
    override fun onActiviteDetailSuc(info: CommunityActivityVO) {
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh()
        this.activiteInfo = info

        // Clearing before addAll keeps repeated refreshes from stacking duplicate avatars in the
        // shared list.
        headers.clear()
        if (ListUtils.isNotEmpty(info.registerHeadImg)){
           headers.addAll(info.registerHeadImg)
           headerAdapter.notifyDataSetChanged()
           findViewById<RecyclerView>(R.id.signUserHeaders).visibility = View.VISIBLE
           findViewById<TextView>(R.id.noBodyTxt).visibility = View.GONE
        }else{
            findViewById<TextView>(R.id.noBodyTxt).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.signUserHeaders).visibility = View.GONE
        }

        // Reads the cached app config stored under the key "AppConfig3"; its optional notice image
        // is appended after the activity images.
        val appConfig3 = MMKVUtlis.getInstance().getObj("AppConfig3",Config3VO::class.java) as Config3VO

        // The list holds the activity images followed by the notice entry, if the notice has a
        // non-empty image. For example, 3 images plus a notice give 4 rows, and 0 images plus a
        // notice give 1 row.
        imagesList.clear()
        if (ListUtils.isNotEmpty(info.img)){
            imagesList.addAll(info.img);
            //追加活动详情页的通知图片
            if (appConfig3.club_activity_detail_notice !=null && StringUtils.isNotEmpty(appConfig3.club_activity_detail_notice.image)){
                imagesList.add(appConfig3.club_activity_detail_notice)
            }
        }else if (appConfig3.club_activity_detail_notice !=null && StringUtils.isNotEmpty(appConfig3.club_activity_detail_notice.image)){
            imagesList.add(appConfig3.club_activity_detail_notice)
        }
        // The images list is shown only when at least one entry, activity image or notice, is
        // present.
        if (ListUtils.isNotEmpty(imagesList)){
            adapter.notifyDataSetChanged()
            findViewById<RecyclerView>(R.id.images).visibility = View.VISIBLE
        }else{
            findViewById<RecyclerView>(R.id.images).visibility = View.GONE
        }

        //加载顶部封面图
        if (ListUtils.isNotEmpty(info.coverImg)){
            // Only the first cover image is used for the header.
            ImageLoader.getInstance().showImage(this, info.coverImg[0].image, findViewById(R.id.fimg))
        }
        //标题
        findViewById<TextView>(R.id.activiteTile).text = info.title.toString()
        //费用
        if (info.feeType == 1){
            findViewById<TextView>(R.id.pricesymbol).visibility = View.GONE
            findViewById<TextView>(R.id.priceunit).visibility = View.GONE
            findViewById<TextView>(R.id.price).text = info.feeTypeTitle.toString()
        }else{
            findViewById<TextView>(R.id.pricesymbol).visibility = View.VISIBLE
            findViewById<TextView>(R.id.priceunit).visibility = View.VISIBLE
            findViewById<TextView>(R.id.price).text = info.fee.toString()
        }

        findViewById<TextView>(R.id.activiteTime).setText("活动时间：" + info.time.toString())
        //地址
        findViewById<TextView>(R.id.activiteLocation).text = info.placeDetail.toString()
        // Shows signed-up count over capacity, e.g. registeredNum 12 and registerNum 30 give
        // "12/30".
        findViewById<TextView>(R.id.signCount).text = info.registeredNum.toString() + "/" + info.registerNum

        //主办方
        if (info.clubVO !=null) {
            findViewById<TextView>(R.id.activiteClubName).text = "本活动由" + info.clubVO.clubName + "提供并负责售后支持"

            ImageLoader.getInstance().showImage(this, info.clubVO.headImg, findViewById(R.id.organizerHeader))
            findViewById<TextView>(R.id.organizerName).text = info.clubVO.clubName.toString()
        }
        findViewById<TextView>(R.id.activiteIntro).text = info.content.toString()

        LogUtils.log("state = " + activiteInfo!!.state)
        // State 2 means registration has ended. Otherwise the button greys out once registeredNum
        // reaches registerNum.
        if (info.state == 2){
            findViewById<TextView>(R.id.signTxt).text = "报名终止"
            findViewById<CardView>(R.id.signBtn).setCardBackgroundColor(Color.parseColor("#d4d4d4"))
        }else{
            // Capacity is full when registeredNum is at or above registerNum, e.g. 30 of 30.
            if (info.registeredNum >= info.registerNum){
                findViewById<CardView>(R.id.signBtn).setCardBackgroundColor(Color.parseColor("#d4d4d4"))
                findViewById<TextView>(R.id.signTxt).text = "暂无名额"
            }else{
                findViewById<CardView>(R.id.signBtn).setCardBackgroundColor(Color.parseColor("#775CFF"))
                findViewById<TextView>(R.id.signTxt).text = "立即报名"
            }
        }

    }

    override fun onActiviteDetailFail() {

    }


    /**
     * Triggers a pull-down refresh after a 150 ms delay; the refresh listener set in initView
     * turns this into a presenter load.
     */
    override fun initData() {
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh(150)
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.btnShare2).setOnClickListener {
            // The share URL is requested from the presenter; the dialog opens only when the result
            // comes back through onShareCallBack.
            presenter?.share(activiteId!!)

        }
        findViewById<LinearLayout>(R.id.toShareActivite).setOnClickListener {
            presenter?.share(activiteId!!)

        }
        findViewById<LinearLayout>(R.id.toLXKF).setOnClickListener {
            // Picks a customer-service channel in order. A non-empty QR code opens the QR dialog.
            // Otherwise, a non-empty service chat id starts an IM chat with that id parsed as Int.
            // Otherwise, the customer-service phone is offered through CallPhoneDialig.
            val  appConfig3 = MMKVUtlis.getInstance().getObj("AppConfig3",Config3VO::class.java)
            val qrCode = appConfig3.enterprise_wechat_customer_service_QR_code
            if (StringUtils.isEmpty(qrCode)){

                val appConfig = MMKVUtlis.getInstance().getObj("AppConfig",ConfigVO::class.java)
                if (StringUtils.isNotEmpty(appConfig.getServiceChatId())){
                    //IM
                    showLoading()
                    var toChatUtils = ToChatUtils()
                    toChatUtils.setListener(object :ToChatListener{
                        override fun toChatSuccess() {
                            dimissLoading()
                        }
                    })

                    toChatUtils.addFriend(mContext, appConfig!!.getServiceChatId().toInt(),false)
                }else{
                    val phone = appConfig.getCustomerServiceTel()
                    callPhone(phone, com.tencent.qcloud.tim.uikit.R.drawable.icon_v1_call_we_img)
                }

            }else{
                if (lianXikefuDialog == null){
                    lianXikefuDialog = LianXikefuDialog(qrCode,mContext)
                }
                if (lianXikefuDialog !=null){
                    lianXikefuDialog!!.show()
                }
            }

        }
        findViewById<ImageView>(R.id.toImorganizer).setOnClickListener {
            // Asks the presenter to check IM permissions for the club's userId; the permission
            // result is handled in showUserBehaviorState.
            presenter?.loadUserBehaviorState(activiteInfo!!.clubVO.userId,false)
        }
        findViewById<ImageView>(R.id.toTelorganizer).setOnClickListener {
            // The organizer's number goes straight to the dialer without the confirmation dialog
            // that customer-service calls use.
            val url = "tel:" + activiteInfo!!.phone
            val intent = Intent("android.intent.action.DIAL", Uri.parse(url))
            startActivity(intent)

        }
        findViewById<ImageView>(R.id.toNavigate).setOnClickListener { daohang() }
        findViewById<ImageView>(R.id.backImg).setOnClickListener { closeOpration() }

        // The button stays clickable when greyed out, so the same ended and full checks used for
        // its styling are repeated here before any dialog opens.
        findViewById<TextView>(R.id.signTxt).setOnClickListener {

            if (activiteInfo == null)return@setOnClickListener


            if (activiteInfo!!.state == 2){
                showMessage("活动报名结束")
                return@setOnClickListener
            }else if (activiteInfo!!.registeredNum >= activiteInfo!!.registerNum){
                showMessage("活动报名名额已满")
                return@setOnClickListener
            }

            // Reuses an existing dialog; it is only rebuilt after the dialog's callback has
            // cleared the field.
            if (signDialog == null){
                 signDialog = SignActiviteDialog.getInstance(activiteInfo!!)
            }

            // The listener is set again on every click so the current dialog always clears the
            // field when clicked.
            if (signDialog != null) {
                signDialog!!.setOnDialogListener(object :SignActiviteDialog.OnDialogListener{
                    override fun onDialogClick() {
                        setSignDialog(null)
                    }
                })
            }
            if (signDialog !=null){
                this.signDialog!!.show(this.supportFragmentManager, "android")
            }
        }
    }


    /**
     * The dialog label is always the customer-service text; type selects the icon drawable, and
     * the phone number reaches the dialer only through DialListener.
     */
    fun callPhone(phone: String, type: Int) {

        if (this.callPhoneDialog == null) {
            this.callPhoneDialog = CallPhoneDialig(this)
        }
        this.callPhoneDialog!!.setPhone("客服电话").setType(type).setMyListener(DialListener(phone, this))
        this.callPhoneDialog!!.show()
    }


    fun daohang() {
        if (MapNaviUtils.isGdMapInstalled()) {
            MapNaviUtils.openGaoDeNavi(this,0.0, 0.0, "", activiteInfo!!.placeLat.toDouble(), activiteInfo!!.placeLng.toDouble(), findViewById<TextView>(R.id.activiteLocation).text.toString())
        } else {
            showMessage("请安装高德地图后再试")
        }
    }


    /**
     * Location callback used as the navigation origin; a null location or a non-zero errorCode,
     * which AMap uses for failures, is ignored without a message.
     */
    override fun onMyLocationchanle(location: AMapLocation?) {
        if (location == null || location.errorCode != 0) {
            return
        }

        if (MapNaviUtils.isGdMapInstalled()) {
            // Unlike daohang, this passes the device's real position as the start point and uses
            // placeDetail directly as the destination name.
            MapNaviUtils.openGaoDeNavi(this,location.latitude, location.longitude, "", activiteInfo!!.placeLat.toDouble(), activiteInfo!!.placeLng.toDouble(), activiteInfo!!.placeDetail)
        } else {
            Toast.makeText(this, "请安装高德地图后再试", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Sizes the top spacer to the status bar height so the content sits below it. Avatars scroll
     * horizontally and images vertically. Load-more is disabled, so the refresh layout only
     * reloads.
     */
    override fun initView() {
        //沉浸式状态栏
        findViewById<View>(R.id.topView).layoutParams.height = StatusBarUtils.getStatusBarHeight(this)

        findViewById<RecyclerView>(R.id.signUserHeaders).adapter = headerAdapter
        findViewById<RecyclerView>(R.id.signUserHeaders).layoutManager =  FullyLinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)

        findViewById<RecyclerView>(R.id.images).adapter = adapter
        findViewById<RecyclerView>(R.id.images).layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)

        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnRefreshListener(this)
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(false)

    }

    /**
     * Same delayed refresh as initData, so each call of either method issues another detail
     * request.
     */
    override fun start() {
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh(150)
    }

    /**
     * Read from the intent extra "activiteId" on first access and then fixed for the activity's
     * lifetime.
     */
    val activiteId by lazy { intent.getStringExtra("activiteId") }

    /**
     * The lazy lists are single instances shared with their adapters, so clear and addAll in
     * onActiviteDetailSuc change what the adapters show once they are notified.
     */
    val headers by lazy { arrayListOf<String>() }
    val headerAdapter by lazy { HeaderImageAdapter(headers) }

    val imagesList by lazy { arrayListOf<ImageInfo>() }
    val adapter by lazy { ActiviteImageAdapter(imagesList) }


    /**
     * Every pull-down, manual or triggered by autoRefresh, reloads the whole activity by id.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter?.getCommunityActivite(activiteId!!)
    }


    /**
     * Pairs with onPageStart in onResume under the same page name, so analytics time covers only
     * the visible period.
     */
    override fun onPause() {
        super.onPause()
        MyUMengUtils.onPageEnd(this, "活动详情页")
    }

    override fun onResume() {
        super.onResume()
        MyUMengUtils.onPageStart(this, "活动详情页")
    }


    /**
     * Creates the share dialog once but replaces its listener on every call, so the callbacks
     * always use the latest payload b. The QQ and Weibo options only dismiss the dialog. Both
     * WeChat options share through ShareSDK and then log a "Click_ActivityShare_v3" event built
     * from activiteInfo.
     */
    fun onShareUrlSuc1(b :ShareVO?,type: Int){
        if (shareDialog1 == null){
            shareDialog1 = ShareDialog(this);
        }
        shareDialog1?.listener = object:ShareDialog.ShareDialogListener{
            override fun onShareQQListener() {
                //QQ
                shareDialog1?.dismiss();
            }

            override fun onShareWBListener() {
                //新浪微博
                shareDialog1?.dismiss();
            }

            override fun onShareWMListener() {
                //微信朋友圈
                val wechatMoments =  ShareSDK.getPlatform(WechatMoments.NAME);
                share(wechatMoments, b!!.title, b!!.content, b!!.webUrl, b!!.image);
                shareDialog1?.dismiss();

                // The Moments event also carries an empty PageType that the WeChat friend event
                // leaves out. ClubType is labelled by whether clubVO.type is 1, and
                // ClubCertification by whether clubVO.state is 1.
                val  jsonObject = HashMap<String,String>();
                jsonObject.put("ShareType", "朋友圈")
                jsonObject.put("PageType", "")
                jsonObject.put("ActivityName", this@ActiviteDetailsActivity.activiteInfo!!.title.toString())
                jsonObject.put("ActivityCity", this@ActiviteDetailsActivity.activiteInfo!!.region.toString())
                jsonObject.put("ActivityType", this@ActiviteDetailsActivity.activiteInfo!!.type.toString())
                jsonObject.put("ChargeType", this@ActiviteDetailsActivity.activiteInfo!!.feeTypeTitle.toString())
                jsonObject.put("DisplayPrice", this@ActiviteDetailsActivity.activiteInfo!!.preFee.toString())
                jsonObject.put("ClubName", this@ActiviteDetailsActivity.activiteInfo!!.clubVO.clubName.toString())
                jsonObject.put("ClubType", if (this@ActiviteDetailsActivity.activiteInfo!!.clubVO.type  == 1)"俱乐部" else "雪场")
                jsonObject.put("ClubCertification", if (this@ActiviteDetailsActivity.activiteInfo!!.clubVO.state == 1)"未认证" else "已认证")
                MyUMengUtils.onEventObject(mContext,"Click_ActivityShare_v3",jsonObject);
            }
            override fun onShareWXListener() {
                //微信好友
                val wechat =  ShareSDK.getPlatform(Wechat.NAME);
                share(wechat, b!!.title, b!!.content, b!!.webUrl, b!!.image);
                shareDialog1?.dismiss();

                val jsonObject = HashMap<String,String>();
                jsonObject.put("ShareType", "微信");
                jsonObject.put("ActivityName", this@ActiviteDetailsActivity.activiteInfo!!.title.toString());
                jsonObject.put("ActivityCity", this@ActiviteDetailsActivity.activiteInfo!!.region.toString());
                jsonObject.put("ActivityType", this@ActiviteDetailsActivity.activiteInfo!!.type.toString());
                jsonObject.put("ChargeType", this@ActiviteDetailsActivity.activiteInfo!!.feeTypeTitle.toString());
                jsonObject.put("DisplayPrice", this@ActiviteDetailsActivity.activiteInfo!!.preFee.toString());
                jsonObject.put("ClubName", this@ActiviteDetailsActivity.activiteInfo!!.clubVO.clubName.toString());
                jsonObject.put("ClubType", if (this@ActiviteDetailsActivity.activiteInfo!!.clubVO.type  == 1)"俱乐部" else "雪场");
                jsonObject.put("ClubCertification", if (this@ActiviteDetailsActivity.activiteInfo!!.clubVO.state == 1)"未认证" else "已认证");
                MyUMengUtils.onEventObject(mContext,"Click_ActivityShare_v3",
                        jsonObject);
            }

            // Copies the share payload's webUrl to the clipboard after closing the dialog.
            override fun onShareCopyUrl() {
                shareDialog1?.dismiss();
                this@ActiviteDetailsActivity.copyToClip(b!!.webUrl);

            }
        }
        if (shareDialog1!=null){
            shareDialog1!!.show();
        }
    }
}
