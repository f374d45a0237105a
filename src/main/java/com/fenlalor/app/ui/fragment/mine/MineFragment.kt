/*
 * Shows the signed-in user's "mine" screen and turns what the presenter returns into header text,
 * stats, badges and a role-dependent menu. Pull-to-refresh or lazyLoad calls
 * MinePresenter.getUserInfo(). The answer comes back through onGetUserInfoSuc or
 * onGetUserInfoFail, which cache the user in userVO and rebuild list, the rows that mineAdapter
 * draws. Clicks on those rows, the popup menu and the QR scanner then read userVO to pick where to
 * go. initView has to run initMenuButtons before any presenter callback arrives, because the
 * list-building code unwraps the button fields with !!.
 */
package com.fenlalor.app.ui.fragment.mine

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.king.zxing.activity.CaptureActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.qcloud.tim.uikit.TUIKit
import com.fenlalor.app.R
import com.fenlalor.app.adapter.ImageSAdapter
import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseFragment
import com.fenlalor.app.dialog.CallPhoneDialig
import com.fenlalor.app.dialog.ConfirmDialog
import com.fenlalor.app.dialog.LianXikefuDialog
import com.fenlalor.app.dialog.MyQrcodeDialog
import com.fenlalor.app.jpush.JPushUtils
import com.fenlalor.app.pop.MineMorePop
import com.fenlalor.app.ui.activity.account.view.MyAccountActivity
import com.fenlalor.app.ui.activity.attent.AttentListActivity
import com.fenlalor.app.ui.activity.chat.UserInfo
import com.fenlalor.app.ui.activity.coupon.CouponListActivity
import com.fenlalor.app.ui.activity.dynamic.DynamicActivity
import com.fenlalor.app.ui.activity.evaluate.EvaluateActivity
import com.fenlalor.app.ui.activity.fans.FansListActivity
import com.fenlalor.app.ui.activity.feed.FeedActivity
import com.fenlalor.app.ui.activity.invitation.InvitationActivity
import com.fenlalor.app.ui.activity.order.OrderListActivity
import com.fenlalor.app.ui.activity.partnerguide.PartnerGuideActivity
import com.fenlalor.app.ui.activity.partnerpage.NewPartnerPageActivity
import com.fenlalor.app.ui.activity.partnerpage.PartnerDataActivity
import com.fenlalor.app.ui.activity.rights.MyRightsListActivity
import com.fenlalor.app.ui.activity.setting.SettingActivity
import com.fenlalor.app.ui.activity.surety.SuretyActivity
import com.fenlalor.app.ui.activity.web.WebViewActivity
import com.fenlalor.app.ui.fragment.chat.MainChatActivity
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.utils.MyUMengUtils
import com.fenlalor.app.utils.ToChatListener
import com.fenlalor.app.utils.ToChatUtils
import com.fenlalor.app.view.circleimageview.CircleImageView
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager
import com.fenlalor.bean.MineBtnBen
import com.fenlalor.bean.MyNewMessagePromptVO
import com.fenlalor.bean.MyOrderVO
import com.fenlalor.bean.SendType
import com.fenlalor.community.ui.activity.sendactivite.SendActiviteActivity
import com.fenlalor.community.ui.pop.SendTypePopup
import com.fenlalor.culb.manager_activite.ActiviteManagerActivity
import com.fenlalor.culb.real_name.CertificationActivity
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.MMKVUtlis
import com.fenlalor.organization.OrganizationActivity
import com.fenlalor.otherorder.ProductOrderV2Activity
import com.fenlalor.partner.partner_page.PartnerPageV2Activity
import com.fenlalor.personal.PersonalPageNewActivity
import com.fenlalor.sitefee.PaySiteFeeActivity
import com.orhanobut.logger.Logger
import io.swagger.client.ClubRegisterCheckInfoVO
import io.swagger.client.Config3VO
import io.swagger.client.ConfigVO
import io.swagger.client.LoginVO
import io.swagger.client.PantnerAccountVO
import io.swagger.client.PartnerVO
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO
import io.swagger.client.base.ImageInfo
import io.reactivex.Observer
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.mine.MineView
import io.reactivex.disposables.Disposable
import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * Acts as the MineView that MinePresenter reports to. It is also the refresh listener, so a pull
 * calls getUserInfo(), and the SendTypePopup listener that receives MineMorePop selections in
 * onTypeSelct.
 */
class MineFragment :
    BaseFragment<MineView, MinePresenter>(), MineView, OnRefreshListener, SendTypePopup.OnTypeSelectListener {
    /**
     * initMenuButtons creates these once. Each refresh puts the same instances back into list, so
     * a change such as orderBtn's top badge from showOrder, or the tip set in onGetUserInfoSuc,
     * carries over to later rebuilds.
     */
    private var orderBtn: MineBtnBen? = null
    private var contactServiceBtn: MineBtnBen? = null
    private var certificationBtn: MineBtnBen? = null
    private var depositBtn: MineBtnBen? = null
    private var teachingVenueBtn: MineBtnBen? = null
    private var publishActivityBtn: MineBtnBen? = null
    private var scanBtn: MineBtnBen? = null
    private var feedbackBtn: MineBtnBen? = null
    private var inviteBtn: MineBtnBen? = null
    private var settingsBtn: MineBtnBen? = null


    /**
     * 拨打电话窗口
     */
    private var callPhoneDialig: CallPhoneDialig? = null

    /**
     * 确定窗口的
     */
    private var mConfirmDialog: ConfirmDialog? = null

        /**
         * Created on the first tap of the more button and reused afterwards. onMoreClick sets its
         * listener again on every show.
         */
        private var mineMorePop: MineMorePop? = null

    /**
     * 联系客服窗口
     */
    private var lianXikefuDialog: LianXikefuDialog? = null

    /**
     * 当前用户的信息
     */
    private var  userVO: UserVO? = null

    /**
     * Backing list shared with mineAdapter. onMenuItemClick indexes it by adapter position, so
     * every change must be followed by notifyDataSetChanged, or positions and items fall out of
     * step.
     */
    private val list:ArrayList<MineBtnBen> by lazy {  ArrayList<MineBtnBen>() }
    private val mineAdapter: MineAdapter by lazy{   MineAdapter(list) }
    /**
     * Holds the user's identity images for imgsAdapter. onGetUserInfoSuc replaces its contents in
     * place so the adapter keeps the same list object.
     */
    private val userTypeImgs: ArrayList<ImageInfo> by lazy{ ArrayList<ImageInfo>() }
    private val imgsAdapter: ImageSAdapter by lazy{ ImageSAdapter(userTypeImgs) }

    /**
     * 二维码窗口
     */
    private var qrcodeDialog: MyQrcodeDialog? = null

    /**
     * A new CheckInfoDialog is built for each successful showClubCheckInfo lookup, and
     * checkResultDialog is rebuilt the same way by checkQrCode.
     */
    private var checkInfoDialog: CheckInfoDialog? = null
    private var checkResultDialog: CheckResaultDialog? = null
    /**
     * Keeps only the subscription from the latest showClubCheckInfo call. onDestroyView disposes
     * it; the other network calls in this class do not store theirs.
     */
    private var clubCheckInfoDisposable: Disposable? = null


    companion object {

        /**
         * Takes no arguments, so the fragment carries no Bundle and gets all its state from the
         * presenter and local storage.
         */
        fun newInstance(): MineFragment {
            return MineFragment()
        }
    }


    /**
     * BaseFragment inflates this layout before initView runs, which is why initView can call
     * requireView() right away.
     */
    override fun layoutId(): Int {
        return R.layout.fragment_mine
    }

    /**
     * Runs once per view. It fills placeholder values, wires every click target and subscribes to
     * two LiveEventBus channels bound to this fragment's lifecycle.
     */
    override fun initView() {

        // These unread dots stay hidden until updateNewMessagePrompt reports a count above zero.
        requireView().findViewById<View>(R.id.noQYQRead).visibility = View.GONE
        requireView().findViewById<View>(R.id.noYHQRead).visibility = View.GONE


        // The adapter is attached while list is still empty. Rows appear only after the first
        // success or failure callback fills it.
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mineAdapter
        requireView().findViewById<TextView>(R.id.orderCount).text = "0"
        requireView().findViewById<TextView>(R.id.reOrderCount).text = "0"
        requireView().findViewById<TextView>(R.id.refund).text = "0"
        requireView().findViewById<TextView>(R.id.score).text = "100%"
        requireView().findViewById<TextView>(R.id.fansCount).text = "0"

        requireView().findViewById<TextView>(R.id.userUnReadMessageCount).visibility = View.GONE
        // Hidden until onGetUserInfoSuc or onGetUserInfoFail makes it visible, so the placeholder
        // values are not shown as real data.
        requireView().findViewById<NestedScrollView>(R.id.mNestedScrollView).visibility = View.INVISIBLE
        // The identity images scroll horizontally. onGetUserInfoSuc hides this row entirely when
        // the user has none.
        requireView().findViewById<RecyclerView>(R.id.shenfenImgsList).adapter = imgsAdapter
        requireView().findViewById<RecyclerView>(R.id.shenfenImgsList).layoutManager = FullyLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Only pull-to-refresh is enabled. Each pull reaches onRefresh, and the spinner is stopped
        // in onGetUserInfoSuc or onGetUserInfoFail.
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnRefreshListener(this)
        requireView().findViewById<LinearLayout>(R.id.toAccount).setOnClickListener { onAccountClick(it) }

        requireView().findViewById<CircleImageView>(R.id.userHeader).setOnClickListener { onUserHeaderClick(it) }
        requireView().findViewById<TextView>(R.id.userName).setOnClickListener { onUserNameClick(it) }
        requireView().findViewById<LinearLayout>(R.id.toPenseralPage).setOnClickListener { onPersonalPageClick(it) }
        requireView().findViewById<ImageView>(R.id.myMessageImg).setOnClickListener { onMessageClick(it) }
        requireView().findViewById<ImageView>(R.id.mineMoreBtn).setOnClickListener { onMoreClick(it) }
        requireView().findViewById<RelativeLayout>(R.id.toOrderList).setOnClickListener { onOrderListClick(it) }
        requireView().findViewById<RelativeLayout>(R.id.toProductOrderList).setOnClickListener { onProductOrderClick(it) }
        requireView().findViewById<RelativeLayout>(R.id.toCoupon).setOnClickListener { onCouponClick(it) }
        requireView().findViewById<RelativeLayout>(R.id.toRights).setOnClickListener { onRightsClick(it) }
        requireView().findViewById<LinearLayout>(R.id.toFans).setOnClickListener { onFansClick(it) }
        requireView().findViewById<LinearLayout>(R.id.toAttent).setOnClickListener { onAttentClick(it) }
        requireView().findViewById<RelativeLayout>(R.id.toMyDynamic).setOnClickListener { onMyDynamicClick(it) }
        requireView().findViewById<RelativeLayout>(R.id.toPingjia).setOnClickListener { onEvaluateClick(it) }
        // The payload is cast to String, so anything else posted on this channel throws
        // ClassCastException. The value itself is ignored; only the delayed refresh matters.
        LiveEventBus.get<Any>("updataUserinfo").observe(this) { onUpdateUserInfoEvent(it as String) }
        requireView().findViewById<RelativeLayout>(R.id.toPartnerPage).setOnClickListener { onPartnerPageClick(it) }
        requireView().findViewById<RelativeLayout>(R.id.toyindao).setOnClickListener { onGuideClick(it) }
        requireView().findViewById<TextView>(R.id.toRenZheng).setOnClickListener { onCertificationClick(it) }
        // The adapter's position is turned back into a MineBtnBen from list, and the branch is
        // chosen by that item's id rather than by its position.
        mineAdapter.setOnItemClickListener{ adapter, view, position ->  onMenuItemClick(adapter,view,position)
        }
        // Must come before any presenter callback, because onGetUserInfoSuc and onGetUserInfoFail
        // add the button fields with !!.
        initMenuButtons()
        requireView().findViewById<TextView>(R.id.loginClub).setOnClickListener { onLoginClubClick(it) }
        // Payloads on this channel must be Long because of the cast. The value drives the unread
        // badge on the message icon.
        LiveEventBus.get<Any>("AppMessage").observe(this) { onUnreadCountChanged(it as Long) }
    }

    /**
     * The presenter gets this fragment as its view and reports results back through the MineView
     * overrides below.
     */
    override fun createPresenter(): MinePresenter {
        return MinePresenter(this)
    }

    /**
     * A null account shows "0.00" in all three amount fields. Otherwise each numeric field is
     * shown with String.valueOf, so a value of 12.5 shows as "12.5" and not with two decimals.
     */
    override fun showPartnerAccount(pantnerAccountVO: PantnerAccountVO?) {
        if(pantnerAccountVO != null){
           requireView().findViewById<AppCompatTextView>(R.id.accountTotal).setText(java.lang.String.valueOf(pantnerAccountVO.accountTotal))
            requireView().findViewById<AppCompatTextView>(R.id.account).setText(java.lang.String.valueOf(pantnerAccountVO.account))
            requireView().findViewById<AppCompatTextView>(R.id.totalExpectMoney).setText(java.lang.String.valueOf(pantnerAccountVO.totalExpectMoney))
        }else{
            requireView().findViewById<AppCompatTextView>(R.id.accountTotal).setText(java.lang.String.valueOf("0.00"))
            requireView().findViewById<AppCompatTextView>(R.id.account).setText(java.lang.String.valueOf("0.00"))
            requireView().findViewById<AppCompatTextView>(R.id.totalExpectMoney).setText(java.lang.String.valueOf("0.00"))
        }
    }

    override fun showUnreadCount(count: Int) {
    }

    /**
     * Triggers the refresh layout rather than calling the presenter directly, so the first load
     * shows the spinner and goes through onRefresh.
     */
    override fun lazyLoad() {
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh()

    }

    /**
     * Puts back the same "0.00" placeholders that showPartnerAccount uses for a null account.
     */
    override fun showLoading10() {
        requireView().findViewById<AppCompatTextView>(R.id.accountTotal).setText(java.lang.String.valueOf("0.00"))
        requireView().findViewById<AppCompatTextView>(R.id.account).setText(java.lang.String.valueOf("0.00"))
        requireView().findViewById<AppCompatTextView>(R.id.totalExpectMoney).setText(java.lang.String.valueOf("0.00"))
    }

    override fun showEmptyOrders() {
    }

    /**
     * The badge on orderBtn shows when either count is non-zero. For example, going 0 and waiting
     * 3 shows it, while 0 and 0 hides it. A null order hides it too.
     */
    override fun showOrder(myOrderVO: MyOrderVO?) {

        if (null == myOrderVO) {
            orderBtn?.setShowTopImg(false)

        } else {
            orderBtn?.setShowTopImg(myOrderVO.goingOrderNumbers != 0 || myOrderVO.waitOrderNumbers != 0)
        }
        // Needed even though list is not changed, because orderBtn is drawn from list and the
        // badge flag lives on that object.
        mineAdapter.notifyDataSetChanged()
    }

    /**
     * 按请求类型处理获取到的用户信息：-5 打开个人主页，1 打开接单/活动管理
     */
    override fun onGetUserInfoByType(vo: UserVO?, type: Int) {
        // A null user ends the request with no navigation and no message.
        if (vo == null) return
        // Only -5 (header, name, personal page) and 1 (the order/activity menu row) lead anywhere;
        // any other type does nothing.
        if (type != -5) {
            if (type == 1) {
                // Accounts with none of the coach, photographer or partner flags go to club
                // activity management if they are a club, and to certification otherwise.
                if (!vo.isCoach && !vo.isPhotographer && !vo.isTruePartner) {
                    if (vo.isClub) {
                        activity?.let {
                            it.startActivity(Intent(it, ActiviteManagerActivity::class.java))
                            it.overridePendingTransition(R.anim.bottom_in_8, R.anim.bottom_out_8)
                        }
                    } else {
                        activity?.let {
                            it.startActivity(Intent(it, CertificationActivity::class.java))
                            it.overridePendingTransition(R.anim.bottom_in_8, R.anim.bottom_out_8)
                        }
                    }
                } else {
                    // Partner accounts reset whatever item is at index 0 to the order-management
                    // look before opening the partner page. In the partner menu built by
                    // onGetUserInfoSuc that item is orderBtn.
                    val item = list[0]
                    item.setIcon(R.drawable.icon_v1_mine_img1)
                    item.id = 1
                    item.setTip("接单管理")
                    item.setPartner(false)
                    mineAdapter.notifyDataSetChanged()
                    activity?.let {
                        it.startActivity(Intent(it, NewPartnerPageActivity::class.java))
                        it.overridePendingTransition(R.anim.bottom_in_8, R.anim.bottom_out_8)
                    }
                }
            }
        } else if (!vo.isCoach && !vo.isPhotographer && !vo.isTruePartner) {
            if (vo.isClub) {
                activity?.let {
                    val intent1 = Intent(it, OrganizationActivity::class.java)
                    // The club page gets clubID as a String together with the club's type.
                    it.startActivity(intent1.putExtra("clubID", userVO!!.id.toString())
                        .putExtra("type", userVO!!.communityClubVO.type))
                    it.overridePendingTransition(R.anim.bottom_in_8, R.anim.bottom_out_8)
                }
            } else {
                activity?.let {
                    val intent1 = Intent(it, PersonalPageNewActivity::class.java)
                    // The personal page receives partnerId as a String, while the partner page
                    // below receives it as an Int. Each target reads its own type.
                    it.startActivity(intent1.putExtra("partnerId", userVO!!.id.toString()))
                    it.overridePendingTransition(R.anim.bottom_in_8, R.anim.bottom_out_8)
                }
            }
        } else {
            activity?.let {
                it.startActivity(Intent(it, PartnerPageV2Activity::class.java)
                    .putExtra("partnerId", userVO!!.id.toInt()))
                it.overridePendingTransition(R.anim.bottom_in_8, R.anim.bottom_out_8)
            }
        }
    }

    /**
     * On failure the content is still revealed so the screen is usable, and the menu drops to
     * three rows: certification, settings and contact service. Header and stats keep whatever they
     * showed before.
     */
    override fun onGetUserInfoFail() {
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh()
        requireView().findViewById<NestedScrollView>(R.id.mNestedScrollView).visibility = View.VISIBLE
        list.clear()
        list.add(certificationBtn!!)
        list.add(settingsBtn!!)
        list.add(contactServiceBtn!!)
        mineAdapter.notifyDataSetChanged()
    }

    private fun onAccountClick(view: View) {
        activity?.let { it.startActivity(Intent(it, MyAccountActivity::class.java)) }
    }

    /**
     * Header, name and the personal-page row all ask for type -5, so where they lead is decided in
     * onGetUserInfoByType.
     */
    private fun onUserHeaderClick(view: View) {
        presenter?.getUserInfo(-5)
    }

    private fun onUserNameClick(view: View) {
        presenter?.getUserInfo(-5)
    }

    private fun onProductOrderClick(view: View) {
        activity?.let {
            it.startActivity(Intent(it, ProductOrderV2Activity::class.java))
            it.overridePendingTransition(R.anim.bottom_in_8, R.anim.bottom_out_8)
        }
    }

    /**
     * Does nothing until a user is loaded. A user with no communityClubVO is sent to certification
     * instead of being offered a switch.
     */
    private fun onLoginClubClick(view: View) {
        val vo = userVO ?: return
        if (vo.communityClubVO == null) {
            activity?.let { it.startActivity(Intent(it, CertificationActivity::class.java)) }
            return
        }
        // Read when the dialog is opened and captured by the listener below. onGetUserInfoSuc
        // stores it with any "club" text removed.
        val loginTel = MMKVUtlis.getInstance().getString("USER_LOGIN_TEL")
        // The dialog is reused, but its listener is replaced on every tap, so the captured
        // loginTel and the isClub check are always from this tap.
        if (mConfirmDialog == null) {
            mConfirmDialog = ConfirmDialog(requireContext())
        }
        val dialog = mConfirmDialog?.setTitle("提示")
            ?.setMessage(if (userVO!!.isClub) "是否返回个人账号登录" else "是否切换为俱乐部账号")
            ?.setCancle("再等等")?.setConfirm("确定切换")
        dialog?.setClickListener(object : ConfirmDialog.MyDialogListener {
            override fun onCancleClickListener() {
                mConfirmDialog?.dismiss()
            }

            override fun onConfrimClickListener() {
                // Switching appends or drops the "club" suffix on the login key. If the stored
                // number is 12345, a personal account sends "12345club" and a club account sends
                // "12345". The result arrives in onLoginChanged.
                if (userVO!!.isClub) {
                    presenter?.switchLogin(loginTel)
                } else {
                    presenter?.switchLogin(loginTel + "club")
                }
                mConfirmDialog?.dismiss()
            }
        })
        mConfirmDialog?.show()
    }

    /**
     * Ignored until a user has loaded, the same guard used by menu id 7.
     */
    private fun onCertificationClick(view: View) {
        if (userVO != null) {
            activity?.let {
                it.startActivity(Intent(it, CertificationActivity::class.java))
                it.overridePendingTransition(R.anim.bottom_in_8, R.anim.bottom_out_8)
            }
        }
    }

    private fun onMyDynamicClick(view: View) {
        activity?.let { it.startActivity(Intent(it, DynamicActivity::class.java)) }
    }

    private fun onEvaluateClick(view: View) {
        activity?.let { it.startActivity(Intent(it, EvaluateActivity::class.java)) }
    }

    private fun onPartnerPageClick(view: View) {
        activity?.let { it.startActivity(Intent(it, PartnerDataActivity::class.java)) }
    }

    private fun onOrderListClick(view: View) {
        activity?.let {
            it.startActivity(Intent(it, OrderListActivity::class.java))
            it.overridePendingTransition(R.anim.bottom_in_8, R.anim.bottom_out_8)
        }
    }

    /**
     * Passes the loaded fansNum, or null before the first successful load.
     */
    private fun onFansClick(view: View) {
        activity?.let {
            it.startActivity(Intent(it, FansListActivity::class.java).putExtra("fansCount", userVO?.fansNum))
            it.overridePendingTransition(R.anim.bottom_in_8, R.anim.bottom_out_8)
        }
    }

    private fun onCouponClick(view: View) {
        activity?.let {
            it.startActivity(Intent(it, CouponListActivity::class.java))
            it.overridePendingTransition(R.anim.bottom_in_8, R.anim.bottom_out_8)
        }
    }

    /**
     * Passes the same "fansCount" extra as the fans screen.
     */
    private fun onRightsClick(view: View) {
        activity?.let {
            it.startActivity(Intent(it, MyRightsListActivity::class.java).putExtra("fansCount", userVO?.fansNum))
            it.overridePendingTransition(R.anim.bottom_in_8, R.anim.bottom_out_8)
        }
    }

    /**
     * Passes followNum under "attentCount", or null before the first successful load.
     */
    private fun onAttentClick(view: View) {
        activity?.let {
            it.startActivity(Intent(it, AttentListActivity::class.java).putExtra("attentCount", userVO?.followNum))
            it.overridePendingTransition(R.anim.bottom_in_8, R.anim.bottom_out_8)
        }
    }

    /**
     * The popup's selections come back to onTypeSelct, where type 5 scans and type 6 shows the
     * user's QR code.
     */
    private fun onMoreClick(view: View) {
        if (mineMorePop == null) {
            mineMorePop = MineMorePop(requireActivity())
        }
        mineMorePop!!.setListener(this)
        mineMorePop!!.show(requireView().findViewById(R.id.mineMoreBtn))
    }

    /**
     * Expects "AppConfig3" to be saved already, because the result is used without a null check. A
     * non-empty guidance URL opens a web page; otherwise the native guide screen opens.
     */
    private fun onGuideClick(view: View) {
        val ctx = activity ?: return
        val config3 = MMKVUtlis.getInstance().getObj("AppConfig3", Config3VO::class.java)
        val orderGuideUrl = config3.my_home_order_receive_guidance_h5_url
        if (StringUtils.isNotEmpty(orderGuideUrl)) {
            val intent = Intent(ctx, WebViewActivity::class.java)
            intent.putExtra("activity_title", "接单引导")
            intent.putExtra("activity_url", orderGuideUrl)
            ctx.startActivity(intent)
        } else {
            ctx.startActivity(Intent(ctx, PartnerGuideActivity::class.java))
        }
    }

    private fun onMessageClick(view: View) {
        activity?.let { it.startActivity(Intent(it, MainChatActivity::class.java)) }
    }

    /**
     * The String argument is not used. The 150 ms delay only postpones the automatic refresh.
     */
    private fun onUpdateUserInfoEvent(it: String?) {
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh(150)
    }

    /**
     * Counts above 99 are capped in the label: 5 shows "5", 120 shows "99+", and 0 or any negative
     * count hides the badge.
     */
    private fun onUnreadCountChanged(it: Long) {
        if (it > 0) {
            val unreadText = requireView().findViewById<TextView>(R.id.userUnReadMessageCount)
            unreadText.visibility = View.VISIBLE
            unreadText.text = if (it > 99) "99+" else it.toString()
        } else {
            requireView().findViewById<TextView>(R.id.userUnReadMessageCount).visibility = View.GONE
        }
    }

    private fun onMenuItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = list[position]
        when (item.id) {
            // Does not navigate directly. It asks for user info with type 1, and
            // onGetUserInfoByType chooses between activity management, certification and the
            // partner page.
            1 -> {
                if (presenter == null) return
                presenter?.getUserInfo(item.id)
            }
            // Tried in this order: the WeChat QR code from AppConfig3 opens a dialog; otherwise a
            // non-empty serviceChatId starts an in-app chat; otherwise the phone dialog is shown
            // with customerServiceTel.
            2 -> {
                val config3 = MMKVUtlis.getInstance().getObj("AppConfig3", Config3VO::class.java)
                val wechatQr = config3.enterprise_wechat_customer_service_QR_code
                if (StringUtils.isEmpty(wechatQr)) {
                    val config = MMKVUtlis.getInstance()
                        .getObj("AppConfig", ConfigVO::class.java)
                    if (StringUtils.isNotEmpty(config.serviceChatId)) {
                        showLoading()
                        // The loading indicator shown above is dismissed in toChatSuccess, the
                        // only callback this listener implements.
                        val toChatUtils = ToChatUtils()
                        toChatUtils.setListener(object : ToChatListener {
                            override fun toChatSuccess() {
                                dimissLoading()
                            }
                        })
                        // serviceChatId must be a decimal integer string, since parseInt throws
                        // NumberFormatException on anything else.
                        toChatUtils.addFriend(
                            requireContext(),
                            Integer.parseInt(config.serviceChatId), false
                        )
                    } else {
                        callCustomerService(config.customerServiceTel, R.drawable.icon_v1_call_we_img)
                    }
                } else {
                    // Built once from the first QR value seen. Later changes to that config value
                    // reach the dialog only after the fragment is recreated.
                    if (lianXikefuDialog == null) {
                        lianXikefuDialog = LianXikefuDialog(wechatQr, requireActivity())
                    }
                    lianXikefuDialog?.show()
                }
            }
            3 -> activity?.let {
                it.startActivity(Intent(it, SettingActivity::class.java))
                it.overridePendingTransition(R.anim.bottom_in_8, R.anim.bottom_out_8)
            }
            4 -> activity?.let {
                it.startActivity(Intent(it, FeedActivity::class.java))
                it.overridePendingTransition(R.anim.bottom_in_8, R.anim.bottom_out_8)
            }
            5 -> activity?.let {
                it.startActivity(Intent(it, InvitationActivity::class.java))
                it.overridePendingTransition(R.anim.bottom_in_8, R.anim.bottom_out_8)
            }
            // Needs a loaded user, like the certification link in the header.
            7 -> {
                if (userVO == null) return
                activity?.let {
                    it.startActivity(Intent(it, CertificationActivity::class.java))
                    it.overridePendingTransition(R.anim.bottom_in_8, R.anim.bottom_out_8)
                }
            }
            // Passes the whole cached user to the deposit screen, so userVO must be loaded before
            // this row is tapped.
            8 -> activity?.let {
                val intent = Intent(it, SuretyActivity::class.java)
                intent.putExtra("userVo", userVO!!)
                it.startActivity(intent)
                it.overridePendingTransition(R.anim.bottom_in_8, R.anim.bottom_out_8)
            }
            // The venue fee screen opens only for club, partner, coach or photographer accounts.
            // Plain users get no response.
            9 -> {
                val vo = userVO ?: return
                if (!vo.isClub && !vo.isTruePartner && !vo.isCoach && !vo.isPhotographer) {
                    return
                }
                activity?.let {
                    it.startActivity(Intent(it, PaySiteFeeActivity::class.java))
                    it.overridePendingTransition(R.anim.bottom_in_8, R.anim.bottom_out_8)
                }
            }
            // Publishing opens only for club accounts. The club menu is also the only one that
            // contains this row.
            10 -> {
                val vo = userVO ?: return
                if (!vo.isClub) {
                    return
                }
                activity?.let {
                    it.startActivity(Intent(it, SendActiviteActivity::class.java))
                    it.overridePendingTransition(R.anim.bottom_in_8, R.anim.bottom_out_8)
                }
            }
            // The menu scan uses permissionRequestCode (114), so its result is handled by the else
            // branch of onActivityResult rather than the scanRequestCode branch.
            11 -> scanQrCode(permissionRequestCode)
            else -> activity?.let {
                it.startActivity(Intent(it, InvitationActivity::class.java))
                it.overridePendingTransition(R.anim.bottom_in_8, R.anim.bottom_out_8)
            }
        }
    }

    /**
     * Opens the capture screen for a result, using whatever request code the caller passes. Menu
     * id 11 passes 114 and the popup scan passes 113.
     */
    @permission.Permissions(Manifest.permission.CAMERA)
    fun scanQrCode(requestCode: Int) {
        startActivityForResult(Intent(activity, CaptureActivity::class.java), requestCode)
    }

    /**
     * Both codes lead to the same QR handling in onActivityResult: 113 through its first branch
     * and 114 through the else branch.
     */
    private val scanRequestCode = 113
    private val permissionRequestCode = 114

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == scanRequestCode) {
            val result = data
            if (result == null) return

            /**
             * 响应扫码结果
             */
            val bundle = result.extras ?: return
            // Missing extras end handling quietly, and a result_type other than 1 or 2 does
            // nothing.
            if (bundle.getInt("result_type") == 1) {
                val string = bundle.getString("result_string")
                Logger.d("result = $string")
                if (!string!!.contains("yeti://?")) {
                    showMessage("没有处理权限")
                    showMessage("---------")
                } else {
                    // Every occurrence of the prefix is removed, not only the leading one, before
                    // the rest is split into parameters.
                    val trim = string.replace("yeti://?", "")
                    if (trim.contains("&")) {
                        val params = HashMap<String, String>()
                        trim.split("&").forEach { splitItem ->
                            if (splitItem.contains("=")) {
                                // Pairs without "=" are skipped. With extra "=" signs only the
                                // text between the first two is kept, so "a=b=c" stores a→b. A
                                // repeated key keeps its last value.
                                val split2 = splitItem.split("=")
                                params[split2[0]] = split2[1]
                            }
                        }
                        // Type "1" opens a user page from a numeric id, type "2" looks up a club
                        // check record, and anything else, including a missing type, shows two
                        // messages.
                        val type = params["type"]
                        if (type.equals("1")) {
                            openUserPageFromCode(params["value"])
                        } else if (type.equals("2")) {
                            Logger.d(java.lang.String.valueOf(params["value"]))
                            showClubCheckInfo(params["value"])
                        } else {
                            showMessage("++++++++++++")
                            showMessage("没有处理权限")
                        }
                    }
                }
            } else if (bundle.getInt("result_type") == 2) {
                // Decode failures show a long toast instead of the short messages used for
                // unsupported content.
                Toast.makeText(context, "解析二维码失败", Toast.LENGTH_LONG).show()
            }
        } else {
            // Parses and dispatches exactly as the branch above, and handles every other request
            // code, which includes the menu scan's 114.
            val result = data
            if (result == null) return
            val bundle = result.extras ?: return
            if (bundle.getInt("result_type") == 1) {
                val qrValue = bundle.getString("result_string")
                Logger.d("result = $qrValue")
                if (!qrValue!!.contains("yeti://?")) {
                    showMessage("没有处理权限")
                    showMessage("---------")
                } else {
                    val trim = qrValue.replace("yeti://?", "")
                    if (trim.contains("&")) {
                        val params = HashMap<String, String>()
                        trim.split("&").forEach { splitItem ->
                            if (splitItem.contains("=")) {
                                val split2 = splitItem.split("=")
                                params[split2[0]] = split2[1]
                            }
                        }
                        val type = params["type"]
                        if (type.equals("1")) {
                            openUserPageFromCode(params["value"])
                        } else if (type.equals("2")) {
                            Logger.d(java.lang.String.valueOf(params["value"]))
                            showClubCheckInfo(params["value"])
                        } else {
                            showMessage("++++++++++++")
                            showMessage("没有处理权限")
                        }
                    }
                }
            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(context, "解析二维码失败", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Sends the code to qrcodeCheck. A 200 reply opens a CheckResaultDialog with the returned map;
     * any other code shows a failure message. Network errors reach the empty onError, so the user
     * sees nothing.
     */
    fun checkQrCode(qrCode: String?) {
        HttpUtils.getInstance().getService(Api::class.java)
            .qrcodeCheck(qrCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseVO<Map<String, String>>> {

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: BaseVO<Map<String, String>>) {
                    if (t.code == 200) {
                        checkResultDialog = CheckResaultDialog(requireContext(), t.data)
                        checkResultDialog?.show()
                    } else {
                        showMessage("核销失败")
                    }
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * The id must be a decimal integer, since it goes through parseInt both for the request and
     * for the partner extra. If the activity is gone by the time the reply arrives, nothing opens.
     */
    private fun openUserPageFromCode(value: String?) {
        val api = HttpUtils.getInstance().getService(Api::class.java)
        api.getUserInfoBaseOther(Integer.parseInt(value!!)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseVO<UserVO>> {

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: BaseVO<UserVO>) {
                    if (t.code == 200) {
                        val ctx = activity ?: return
                        val user = t.data!!
                        // Photographer is checked first, then partner or coach; both open the
                        // partner page with an Int id. Club opens the organization page with the
                        // id as a String, and every other account opens the personal page with a
                        // String id.
                        val intent: Intent = when {
                            user.isPhotographer -> {
                                Intent(ctx, PartnerPageV2Activity::class.java)
                                    .putExtra("partnerId", Integer.parseInt(value))
                            }
                            user.isTruePartner || user.isCoach -> {
                                Intent(ctx, PartnerPageV2Activity::class.java)
                                    .putExtra("partnerId", Integer.parseInt(value))
                            }
                            user.isClub -> {
                                Intent(ctx, OrganizationActivity::class.java)
                                    .putExtra("clubID", value)
                                    .putExtra("type", user.communityClubVO.type)
                            }
                            else -> {
                                Intent(ctx, PersonalPageNewActivity::class.java)
                                    .putExtra("partnerId", value)
                            }
                        }
                        ctx.startActivity(intent)
                    } else {
                        // Non-200 replies show the server's message; network errors are ignored by
                        // the empty onError.
                        showMessage(t.msg)
                    }
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Sends the scanned value unchanged to qrcodeGetInfo. The subscription is stored so
     * onDestroyView can dispose of it.
     */
    private fun showClubCheckInfo(value: String?) {
        val api = HttpUtils.getInstance().getService(Api::class.java)
        api.qrcodeGetInfo(value!!).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseVO<ClubRegisterCheckInfoVO>> {

                override fun onSubscribe(d: Disposable) {
                    clubCheckInfoDisposable = d
                }

                // On 200 a fresh dialog is built for the returned record, and its listener gets
                // both this fragment and the original scanned value.
                override fun onNext(t: BaseVO<ClubRegisterCheckInfoVO>) {
                    if (t.code == 200) {
                        checkInfoDialog = CheckInfoDialog(requireContext(), t.data)
                        if (checkInfoDialog != null) {
                            checkInfoDialog!!.setListener(CheckInfoListener(this@MineFragment, value))
                        }
                        checkInfoDialog?.show()
                    } else {
                        showMessage("核销失败")
                    }
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Called with the result of a login switch. A null result is ignored; otherwise the chat SDK
     * is logged out, and LogoutCallBack, holding the new login and this fragment, handles what
     * follows.
     */
    override fun onLoginChanged(loginVO: LoginVO?) {
        if (loginVO == null) return
        TUIKit.logout(LogoutCallBack(loginVO, this@MineFragment))
    }

    /**
     * Ids map to onMenuItemClick branches: 1 order, 2 contact service, 3 settings, 4 feedback, 5 invite, 7
     * certification, 8 deposit, 9 venue fee, 10 publish, 11 scan.
     */
    private fun initMenuButtons() {
        // orderBtn starts with its top badge on. showOrder later sets the badge from the order
        // counts; the tip is overwritten per role in onGetUserInfoSuc.
        orderBtn = MineBtnBen()
        orderBtn?.id = 1
        orderBtn?.setIcon(R.drawable.icon_v1_mine_img1)
        orderBtn?.setTip("接单管理")
        orderBtn?.setTopImg(R.drawable.ic_v2_mine_has_new_order)
        orderBtn?.setShowTopImg(true)
        orderBtn?.setShowMiddleImg(false)

        contactServiceBtn = MineBtnBen()
        contactServiceBtn?.id = 2
        contactServiceBtn?.setIcon(R.drawable.icon_v1_mine_img2)
        contactServiceBtn?.setTip("联系客服")
        contactServiceBtn?.setShowTopImg(false)
        contactServiceBtn?.setShowMiddleImg(false)

        // The only button with a middle image, which is always shown.
        certificationBtn = MineBtnBen()
        certificationBtn?.id = 7
        certificationBtn?.setIcon(R.drawable.ic_v2_mine_fwrz_icon)
        certificationBtn?.setTip("服务认证")
        certificationBtn?.setShowTopImg(false)
        certificationBtn?.setShowMiddleImg(true)
        certificationBtn?.setMiddleImt(R.drawable.ic_v2_mine_fwrz)

        // Deposit and venue fee both show a fixed top image that no other method in this class
        // turns off.
        depositBtn = MineBtnBen()
        depositBtn?.id = 8
        depositBtn?.setIcon(R.drawable.ic_v2_mine_jnbzj_icon)
        depositBtn?.setTip("缴纳保证金")
        depositBtn?.setShowTopImg(true)
        depositBtn?.setShowMiddleImg(false)
        depositBtn?.setTopImg(R.drawable.ic_v2_mine_jnbzj)

        teachingVenueBtn = MineBtnBen()
        teachingVenueBtn?.id = 9
        teachingVenueBtn?.setIcon(R.drawable.ic_v2_mine_jnzcf_icon)
        teachingVenueBtn?.setTip("教学场地费")
        teachingVenueBtn?.setShowTopImg(true)
        teachingVenueBtn?.setShowMiddleImg(false)
        teachingVenueBtn?.setTopImg(R.drawable.ic_v2_mine_jnxcf)

        publishActivityBtn = MineBtnBen()
        publishActivityBtn?.id = 10
        publishActivityBtn?.setIcon(R.drawable.ic_v2_mine_send_activite)
        publishActivityBtn?.setTip("发布活动")
        publishActivityBtn?.setShowTopImg(false)
        publishActivityBtn?.setShowMiddleImg(false)

        scanBtn = MineBtnBen()
        scanBtn?.id = 11
        scanBtn?.setIcon(R.drawable.ic_v2_mine_zxing)
        scanBtn?.setTip("验券核销")
        scanBtn?.setShowTopImg(false)
        scanBtn?.setShowMiddleImg(false)

        feedbackBtn = MineBtnBen()
        feedbackBtn?.id = 4
        feedbackBtn?.setIcon(R.drawable.icon_v1_mine_img4)
        feedbackBtn?.setTip("用户反馈")
        feedbackBtn?.setShowTopImg(false)
        feedbackBtn?.setShowMiddleImg(false)

        inviteBtn = MineBtnBen()
        inviteBtn?.id = 5
        inviteBtn?.setIcon(R.drawable.icon_v1_mine_img5)
        inviteBtn?.setTip("邀请有礼")
        inviteBtn?.setShowTopImg(false)
        inviteBtn?.setShowMiddleImg(false)

        settingsBtn = MineBtnBen()
        settingsBtn?.id = 3
        settingsBtn?.setIcon(R.drawable.icon_v1_mine_img3)
        settingsBtn?.setTip("设置")
        settingsBtn?.setShowTopImg(false)
        settingsBtn?.setShowMiddleImg(false)
    }

    /**
     * 新消息提醒
     */
    fun updateNewMessagePrompt(mMyNewMessagePromptVO: MyNewMessagePromptVO) {

        // Each count controls its own dot: above zero shows it, and zero or below hides it.
        if (mMyNewMessagePromptVO.getBenefitInfo() > 0) {
            requireView().findViewById<View>(R.id.noQYQRead).visibility = View.VISIBLE
        } else {
            requireView().findViewById<View>(R.id.noQYQRead).visibility = View.GONE
        }
        if (mMyNewMessagePromptVO.getDiscountCoupon() > 0) {
            requireView().findViewById<View>(R.id.noYHQRead).visibility = View.VISIBLE
        } else {
            requireView().findViewById<View>(R.id.noYHQRead).visibility = View.GONE
        }
        // Both branches only redraw the menu. The waiting-order count does not change any button
        // here.
        if (mMyNewMessagePromptVO.getWaitingOrder() > 0) {
            mineAdapter.notifyDataSetChanged()
        } else {
            mineAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Stops the spinner and reveals the content before the null check, so a null reply still
     * leaves the screen visible with its previous values.
     */
    override fun onGetUserInfoSuc(t: UserVO?) {
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh();
        requireView().findViewById<NestedScrollView>(R.id.mNestedScrollView).setVisibility(View.VISIBLE);
        if (t == null) return
        // Before any view changes, the user is given to JPush, cached under "MyUserInfo" and
        // "APP_USERID", and announced on "changeUserInfo" for other screens.
        JPushUtils.setAlisAndTags(requireContext(), t)
        MMKVUtlis.getInstance().putObj("MyUserInfo", t)
        MMKVUtlis.getInstance().put("APP_USERID", t.id.toInt())
        LiveEventBus.get<Any>("changeUserInfo").post("1")
        // The login key is stored without its "club" suffix, so "12345club" is saved as "12345".
        // onLoginClubClick adds the suffix back when switching to a club.
        if (StringUtils.isNotBlank(t.tel)) {
            var phone = t.tel
            if (t.tel!!.contains("club")) {
                phone = t.tel.replace("club", "")
            }
            Logger.d("手机号 = $phone")
            MMKVUtlis.getInstance().put("USER_LOGIN_TEL", phone)
        }
        // Every menu handler and the popup read this field, so they work only after the first
        // successful load.
        userVO = t
        requireView().findViewById<TextView>(R.id.fansCount).text = t.fansNum.toString()
        requireView().findViewById<TextView>(R.id.attentCount).text = t.followNum.toString()
        requireView().findViewById<TextView>(R.id.likeCount).text = t.likeNum.toString()
        var userName: String
        var userHeader: String
        // The menu is rebuilt from scratch for one of three roles. isClub is checked first, so a
        // club that also has partner flags gets the club menu.
        list.clear()
        if (t.isClub) {
            // Empty nickname or avatar fall back to the club's own name and head image, so
            // communityClubVO must be present for such clubs.
            userName = if (StringUtils.isNotEmpty(t.nickname)) t.nickname else t.communityClubVO.clubName
            userHeader = if (StringUtils.isNotEmpty(t.avataUrl)) t.avataUrl else t.communityClubVO.headImg
            // Club menu: activity management, publish, deposit, venue fee, certification, scan,
            // feedback, settings, contact service.
            orderBtn!!.tip = "活动管理"
            list.add(orderBtn!!)
            list.add(publishActivityBtn!!)
            list.add(depositBtn!!)
            list.add(teachingVenueBtn!!)
            list.add(certificationBtn!!)
            list.add(scanBtn!!)
            list.add(feedbackBtn!!)
            list.add(settingsBtn!!)
            list.add(contactServiceBtn!!)
            // Shown for now; the authIcon check below decides its final visibility.
            requireView().findViewById<ImageView>(R.id.clubVipImg).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.clubEditImg).visibility = View.INVISIBLE
            requireView().findViewById<CardView>(R.id.layout2).visibility = View.GONE
            requireView().findViewById<CardView>(R.id.partnerDataLayout).visibility = View.VISIBLE
            requireView().findViewById<CardView>(R.id.hkgjLayout).visibility = View.GONE
            // The certification link stays hidden for clubs whether or not authName is set.
            requireView().findViewById<TextView>(R.id.toRenZheng).visibility = View.GONE
            if (StringUtils.isNotEmpty(t.communityClubVO.authName)) {
                requireView().findViewById<TextView>(R.id.toRenZheng).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.toRenZheng).visibility = View.GONE
            }
            requireView().findViewById<TextView>(R.id.textView31).text =
                if (StringUtils.isNotBlank(t.communityClubVO.authName)) t.communityClubVO.authName else ""

            // Without partnerVO, the club order stats fall back to the same placeholders that
            // initView sets.
            if (t.partnerVO == null) {
                requireView().findViewById<TextView>(R.id.orderCount).text = "0"
                requireView().findViewById<TextView>(R.id.reOrderCount).text = "0"
                requireView().findViewById<TextView>(R.id.refund).text = "0"
                requireView().findViewById<TextView>(R.id.score).text = "100%"
                requireView().findViewById<TextView>(R.id.fansCount).text = t.fansNum.toString()
            } else {
                requireView().findViewById<TextView>(R.id.orderCount).text = t.partnerVO.orderNum.toString()
                requireView().findViewById<TextView>(R.id.reOrderCount).text = "${t.partnerVO.repeatBuyRate}%"
                requireView().findViewById<TextView>(R.id.refund).text = "${t.partnerVO.refundRate}%"
                requireView().findViewById<TextView>(R.id.score).text = "${t.partnerVO.praiseRate}%"
                requireView().findViewById<TextView>(R.id.fansCount).text = t.fansNum.toString()
            }
            // The badge is shown and loaded only when the club has an auth icon.
            if (t.communityClubVO.authIcon == null) {
                requireView().findViewById<ImageView>(R.id.clubVipImg).visibility = View.GONE
            } else {
                requireView().findViewById<ImageView>(R.id.clubVipImg).visibility = View.VISIBLE
                ImageLoader.getInstance().showImage(
                    context, t.communityClubVO.authIcon.image, requireView().findViewById<ImageView>(
                        R.id.clubVipImg))
            }
            // For club accounts the club card becomes the way back to the personal account: its
            // title, hint and button text change, and the hint is hidden.
            requireView().findViewById<TextView>(R.id.clubName).text = java.lang.String.valueOf(t.communityClubVO.userName)
            requireView().findViewById<View>(R.id.clubHasNewMessage).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.clubVipImg1).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.myClubTitle).text = "我的个人账号"
            requireView().findViewById<TextView>(R.id.clubTishi).text = "管理俱乐部相关功能请切换俱乐部账号登录"
            requireView().findViewById<TextView>(R.id.loginClub).text = "返回个人账号登录"
            requireView().findViewById<TextView>(R.id.clubTishi).visibility = View.INVISIBLE
            // Club-specific data is loaded only here, on each successful refresh of a club
            // account.
            presenter?.loadClubData()
        } else if (t.isCoach || t.isPhotographer || t.isTruePartner) {
            // Puts the tip back in case this same object was shown as a club's "活动管理" before.
            orderBtn!!.tip = "接单管理"
            requireView().findViewById<ImageView>(R.id.clubVipImg).visibility = View.GONE
            // These fallbacks read partnerVO, so a partner with an empty nickname or avatar must
            // have partnerVO set.
            userName = if (StringUtils.isNotEmpty(t.nickname)) t.nickname else t.partnerVO.nickname
            userHeader = if (StringUtils.isNotEmpty(t.avataUrl)) t.avataUrl else t.partnerVO.avataUrl
            // Partner menu: order management, certification, deposit, venue fee, invite only when
            // the AppConfig invite switch is on, then feedback, settings and contact service.
            list.add(orderBtn!!)
            list.add(certificationBtn!!)
            list.add(depositBtn!!)
            list.add(teachingVenueBtn!!)
            // Also called from onResume for partner roles, so the partner figures refresh when the
            // screen returns.
            presenter?.loadPartnerData()
            requireView().findViewById<TextView>(R.id.textView31).visibility = View.INVISIBLE
            // "AppConfig" may be missing here; the null check just leaves the invite row out.
            val obj = MMKVUtlis.getInstance().getObj("AppConfig", ConfigVO::class.java)
            if (obj != null && obj.isInviteSwitch) {
                list.add(inviteBtn!!)
            }
            list.add(feedbackBtn!!)
            list.add(settingsBtn!!)
            list.add(contactServiceBtn!!)
            requireView().findViewById<CardView>(R.id.layout2).visibility = View.VISIBLE
            requireView().findViewById<CardView>(R.id.partnerDataLayout).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.toRenZheng).visibility = View.GONE
            requireView().findViewById<CardView>(R.id.hkgjLayout).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.toRenZheng).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.clubVipImg).visibility = View.INVISIBLE
            requireView().findViewById<ImageView>(R.id.clubEditImg).visibility = View.INVISIBLE
            // With no club the card offers to create one. Tapping loginClub then opens
            // certification, because onLoginClubClick checks communityClubVO.
            if (t.communityClubVO == null) {
                requireView().findViewById<View>(R.id.clubHasNewMessage).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.clubVipImg1).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.clubName).text = "暂未创建俱乐部"
                requireView().findViewById<TextView>(R.id.clubTishi).text = "创建俱乐部后可拥有相关功能"
                requireView().findViewById<TextView>(R.id.loginClub).text = "创建俱乐部"
                requireView().findViewById<TextView>(R.id.myClubTitle).text = "我的俱乐部"
                requireView().findViewById<TextView>(R.id.clubTishi).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(R.id.clubHasNewMessage).visibility = View.GONE
                if (t.communityClubVO.authIcon == null) {
                    requireView().findViewById<ImageView>(R.id.clubVipImg1).visibility = View.GONE
                } else {
                    requireView().findViewById<ImageView>(R.id.clubVipImg1).visibility = View.VISIBLE
                    ImageLoader.getInstance().showImage(
                        context, t.communityClubVO.authIcon.image,
                        requireView().findViewById<ImageView>(R.id.clubVipImg1))
                }
                requireView().findViewById<TextView>(R.id.clubTishi).text = "管理俱乐部相关功能请切换俱乐部账号登录"
                requireView().findViewById<TextView>(R.id.loginClub).text = "切换俱乐部账号登录"
                requireView().findViewById<TextView>(R.id.myClubTitle).text = "我的俱乐部"
                requireView().findViewById<TextView>(R.id.clubName).text = java.lang.String.valueOf(t.communityClubVO.clubName)
                requireView().findViewById<TextView>(R.id.clubTishi).visibility = View.VISIBLE
            }
        } else {
            requireView().findViewById<ImageView>(R.id.clubVipImg).visibility = View.GONE
            userName = t.nickname
            userHeader = t.avataUrl
            // Only authState 2 hides the certification link; every other value shows it.
            if (t.authState != 2) {
                requireView().findViewById<TextView>(R.id.toRenZheng).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.toRenZheng).visibility = View.GONE
            }
            requireView().findViewById<TextView>(R.id.textView31).visibility = View.INVISIBLE
            // Plain-user menu: certification, invite when the switch is on, feedback, settings,
            // contact service.
            list.add(certificationBtn!!)
            val obj = MMKVUtlis.getInstance().getObj("AppConfig", ConfigVO::class.java)
            if (obj != null && obj.isInviteSwitch) {
                list.add(inviteBtn!!)
            }
            list.add(feedbackBtn!!)
            list.add(settingsBtn!!)
            list.add(contactServiceBtn!!)
            requireView().findViewById<CardView>(R.id.layout2).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.toRenZheng).visibility = if (t.authState != 2) View.VISIBLE else View.GONE
            requireView().findViewById<CardView>(R.id.partnerDataLayout).visibility = View.GONE
            requireView().findViewById<CardView>(R.id.hkgjLayout).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.clubVipImg).visibility = View.INVISIBLE
            requireView().findViewById<ImageView>(R.id.clubEditImg).visibility = View.INVISIBLE
            // Unlike the partner branch, this branch does not set myClubTitle or the hint's
            // visibility, so those keep their values from the layout or an earlier load.
            if (t.communityClubVO == null) {
                requireView().findViewById<View>(R.id.clubHasNewMessage).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.clubVipImg1).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.clubName).text = "暂未创建俱乐部"
                requireView().findViewById<TextView>(R.id.clubTishi).text = "创建俱乐部后可拥有相关功能"
                requireView().findViewById<TextView>(R.id.loginClub).text = "创建俱乐部"
            } else {
                requireView().findViewById<View>(R.id.clubHasNewMessage).visibility = View.GONE
                if (t.communityClubVO.authIcon == null) {
                    requireView().findViewById<ImageView>(R.id.clubVipImg1).visibility = View.GONE
                } else {
                    requireView().findViewById<ImageView>(R.id.clubVipImg1).visibility = View.VISIBLE
                    ImageLoader.getInstance().showImage(
                        context, t.communityClubVO.authIcon.image,
                        requireView().findViewById<ImageView>(R.id.clubVipImg1))
                }
                requireView().findViewById<TextView>(R.id.clubTishi).text = "管理俱乐部相关功能请切换俱乐部账号登录"
                requireView().findViewById<TextView>(R.id.loginClub).text = "切换俱乐部账号登录"
                requireView().findViewById<TextView>(R.id.myClubTitle).text = "我的俱乐部"
                requireView().findViewById<TextView>(R.id.clubName).text = java.lang.String.valueOf(t.communityClubVO.clubName)
                requireView().findViewById<TextView>(R.id.clubTishi).visibility = View.VISIBLE
            }
        }
        // A single redraw after the role branch, so list and adapter match before any click can
        // index list.
        mineAdapter.notifyDataSetChanged()
        // An empty or missing list hides the row. Otherwise the shared list is replaced and
        // redrawn.
        if (ListUtils.isEmpty(t.userTypeImgList)) {
            requireView().findViewById<RecyclerView>(R.id.shenfenImgsList).visibility = View.GONE
        } else {
            requireView().findViewById<RecyclerView>(R.id.shenfenImgsList).visibility = View.VISIBLE
            userTypeImgs.clear()
            userTypeImgs.addAll(t.userTypeImgList)
            imgsAdapter.notifyDataSetChanged()
        }
        // Runs for every role, so partner stats overwrite whatever the club branch wrote. Rates
        // get a "%" suffix, so a repeatBuyRate of 12 shows as "12%". The partner's fans go to
        // fansCount1, not fansCount.
        val partnerVO: PartnerVO? = t.partnerVO
        if (partnerVO != null) {
            requireView().findViewById<TextView>(R.id.orderCount).text = partnerVO.orderNum.toString()
            requireView().findViewById<TextView>(R.id.reOrderCount).text = "${partnerVO.repeatBuyRate}%"
            requireView().findViewById<TextView>(R.id.refund).text = "${partnerVO.refundRate}%"
            requireView().findViewById<TextView>(R.id.score).text = "${partnerVO.praiseRate}%"
            requireView().findViewById<TextView>(R.id.fansCount1).text = partnerVO.fansNum.toString()
        }
        // Uses the fallback header and name chosen in the role branch above.
        ImageLoader.getInstance().showImage(
            requireContext(),
            userHeader, requireView().findViewById<CircleImageView>(R.id.userHeader))
        requireView().findViewById<TextView>(R.id.userName).text = userName
        // The chat profile and UserInfo get the raw nickname and avatar, not the fallbacks. A
        // failed update is only logged.
        val timSelfInfo = V2TIMUserFullInfo()
        timSelfInfo.faceUrl = t.avataUrl
        UserInfo.getInstance().avatar = t.avataUrl
        timSelfInfo.nickname = t.nickname
        V2TIMManager.getInstance().setSelfInfo(timSelfInfo, object : V2TIMCallback {
            override fun onSuccess() {}
            override fun onError(code: Int, desc: String?) {
                Logger.d("修改用户信息失败: $code, msg:$desc")
            }
        })
    }

    /**
     * Calls getUserInfo with no type, so the reply goes to onGetUserInfoSuc or onGetUserInfoFail
     * rather than to onGetUserInfoByType.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter?.getUserInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the club check lookup is disposed here.
        clubCheckInfoDisposable?.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Before the first load nothing happens. Club accounts get no refresh here; their data is
        // loaded only in onGetUserInfoSuc.
        val vo = userVO ?: return
        if (vo.isTruePartner || vo.isPhotographer || vo.isCoach) {
            presenter?.loadPartnerData()
        }
    }

    /**
     * 菜单中的. 相关的
     */
    override fun onTypeSelct(sendType: SendType?) {
        // sendType must be non-null. Type 5 logs an analytics event and scans with 113, type 6
        // logs one and shows the user's QR code, which needs userVO, and other types are ignored.
        when (sendType!!.type) {
            5 -> {
                val map6 = HashMap<String, String>()
                map6["PageName"] = "我的页面"
                MyUMengUtils.onEventObject(requireContext(), "Click_Scan_v3", map6)
                scanQrCode(scanRequestCode)
            }
            6 -> {
                val map4 = HashMap<String, String>()
                map4["PageName"] = "我的页面"
                MyUMengUtils.onEventObject(requireContext(), "Click_MyQRCode_v3", map4)
                qrcodeDialog = MyQrcodeDialog(requireContext(), userVO!!)
                qrcodeDialog?.show()
            }
        }
    }

    /**
     * Same request as tapping the header or the name.
     */
    fun onPersonalPageClick(view: View) {
        presenter?.getUserInfo(-5)
    }

    /**
     * 联系客服
     */
    private fun callCustomerService(phoneNumber: String?, image: Int) {
        // The dialog is created once and reused. Each call sets a fixed title text, the given
        // image and a new CallPhoneListener holding the number and this fragment.
        if (callPhoneDialig == null) {
            callPhoneDialig = CallPhoneDialig(requireContext())
        }
        callPhoneDialig!!.setPhone("客服电话").setType(image)
            .setMyListener(CallPhoneListener(phoneNumber, this@MineFragment))
        callPhoneDialig!!.show()
    }

}
