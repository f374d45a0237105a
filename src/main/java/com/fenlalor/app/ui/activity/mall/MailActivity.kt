/*
 * Runs a shop screen that implements ProductView, so MailPresenter reports its results back
 * through the show and hide callbacks here. start() builds two MailFragment tabs and requests the
 * campaign info. showActivity then draws the header images and, in the default mode, requests the
 * full-reduction campaign list. The cart callbacks keep the bottom bar and a slide-up cart sheet
 * in step, using the shared list that the sheet adapter and the sheet height both read. The pay
 * button's alpha doubles as its enabled flag: 1 when the cart has items and 0.5 when it is empty.
 * LiveEventBus events posted elsewhere (add to cart, buy, coupon) are turned into presenter calls.
 */
package com.fenlalor.app.ui.activity.mall

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.flipboard.bottomsheet.BottomSheetLayout
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.appbar.AppBarLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil
import com.fenlalor.app.R
import com.fenlalor.app.adapter.VpAdapter
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.CallPhoneDialig
import com.fenlalor.app.dialog.ConfirmDialog
import com.fenlalor.app.dialog.CustomerServiceDialog
import com.fenlalor.app.dialog.LianXikefuDialog
import com.fenlalor.app.pop.CartAdapter
import com.fenlalor.app.ui.activity.confirmorder.ConfirmProductOrderActivity
import com.fenlalor.app.ui.activity.web.WebViewActivity
import com.fenlalor.app.utils.TextViewUtils
import com.fenlalor.app.utils.ToChatListener
import com.fenlalor.app.utils.ToChatUtils
import com.fenlalor.bean.Activity6MjVO
import com.fenlalor.bean.ActivityVO
import com.fenlalor.bean.CartItemVO
import com.fenlalor.bean.CartVO
import com.fenlalor.bean.ProductSkuVO
import com.fenlalor.bean.ShareVO
import com.fenlalor.bean.YetiCrewCoupon
import com.fenlalor.magicindicator.MagicIndicator
import com.fenlalor.magicindicator.buildins.commonnavigator.CommonNavigator
import com.fenlalor.magicindicator.buildins.commonnavigator.abs.LinePagerIndicator
import com.fenlalor.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView
import com.fenlalor.net.MMKVUtlis

import chinabank.ProductView

import statusbar.StatusBarUtils

import io.swagger.client.Config3VO
import io.swagger.client.ConfigVO

import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Acts as its own ProductView, so the presenter built in createPresenter calls straight back into
 * these methods.
 */
class MailActivity : BaseActivity<ProductView, MailPresenter>(),ProductView{

    /**
     * Natural pixel size of the header background. showActivity sets it from the server image
     * record, or from the decoded bundled banner in the fallback case. It stays 0 until then, and
     * setData returns early while the width is 0.
     */
    var backgroundWidth = 0f
    var backgroundHeight = 0f
    /**
     * Background height after scaling to screen width, written by setData and used to size the
     * AppBarLayout.
     */
    private var scaledHeight = 0f

    /**
     * This view and the other sheet views below live inside bottomSheet, not the activity layout.
     * initView looks them up on the inflated sheet, so they are null until it has run.
     */
    private var clearLayout: LinearLayout? = null
    private var slogan1Text: TextView? = null
    private var selectedCountText: TextView? = null
    private var sheetContainer: LinearLayout? = null
    /**
     * Inflated once from dialog_shopcart in initView and passed to showWithSheetView each time the
     * cart sheet opens.
     */
    var bottomSheet: View? = null
    private var mHandler: Handler? = null
    /** 最近一次按下返回键的时间戳（毫秒） */
    private var lastBackPressTime: Long = 0

    /**
     * Lazy, so the adapter is built when initView attaches it. It reads list directly, so any
     * change to list needs a notifyDataSetChanged call afterwards.
     */
    private val cartAdapter: CartAdapter by lazy { CartAdapter(this, list) }

    private var sheetRecyclerView: RecyclerView? = null
    /**
     * The two tab fragments in page order; a page index here matches the same index in tabTitles.
     */
    var fragments: ArrayList<Fragment>? = null
    private var firstFragment: MailFragment? = null
    private var secondFragment: MailFragment? = null
    /**
     * Single store of cart rows. showCartWithCount clears and refills it, showRefreshDone empties
     * it, and updateCartSummary derives the sheet height from its size.
     */
    val list: ArrayList<CartItemVO> by lazy { ArrayList(0) }
    private var pagerAdapter: VpAdapter? = null
    /**
     * Campaigns for the top flex list. showActivity6MjList only appends, so repeated results add
     * up.
     */
    private val mjActivities: ArrayList<Activity6MjVO> by lazy { ArrayList(0) }
    private val mjAdapter: MailMJAdater by lazy { MailMJAdater(mjActivities) }

    // 判断是否是中国银行模式
    private var isChinaBankMode = true
    /**
     * Built on first use in onZXkefuClick with that call's QR code and reused on later taps.
     */
    var mLianXikefuDialog: LianXikefuDialog? = null
    /**
     * Reused between calls; callPhone replaces its listener each time, so the number dialled is
     * the latest one passed in.
     */
    private var callPhoneDialog: CallPhoneDialig? = null
    private var activityInfo: ActivityVO? = null

    override fun createPresenter(): MailPresenter {
        return MailPresenter(this)
    }

    /**
     * A null result is ignored. Each image URL is used as is when it starts with http; otherwise
     * the record's osshost is put in front of the relative path.
     */
    override fun showActivity(info: ActivityVO?) {
        if(info == null){
            return
        }
        activityInfo = info
        // Stays empty when there is no background record, which selects the bundled-banner branch
        // below.
        val bgUrl = StringBuilder()
        if(info.getBackgroundImg()!=null){
            backgroundWidth = info.getBackgroundImg()!!.width.toFloat()
            backgroundHeight = info.getBackgroundImg()!!.height.toFloat()
            val imageStr = info.getBackgroundImg()!!.image

            if(imageStr.startsWith("http")){
                bgUrl.append("${imageStr}")
            }else{
                bgUrl.append("${info.getBackgroundImg()!!.osshost}")
                bgUrl.append("${imageStr}")
            }
        }

        // With a server image the size already came from the record, so only the bitmap is set
        // here. The header resize comes later, from hideLoading or showActivity6MjList calling
        // setData.
        if(StringUtils.isNotEmpty(bgUrl.toString())){
            Glide.with(this)
                .asBitmap()
                .load(bgUrl.toString())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        findViewById<ImageView>(R.id.shopBg).setImageBitmap(resource)
                    }
                })
        }else{
            // Fallback: the bundled banner's own pixel size becomes the background size once it
            // decodes, and setData then resizes the header with it.
            Glide.with(this)
                .asBitmap()
                .load(R.drawable.icon_v1_mail_banner)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        backgroundWidth = resource.width.toFloat()
                        backgroundHeight = resource.height.toFloat()
                        findViewById<ImageView>(R.id.shopBg).setImageBitmap(resource)
                        setData()
                    }
                })
        }

        // The logo follows the same absolute-or-host-relative rule; an empty URL falls back to the
        // bundled title logo.
        val logoUrl = StringBuilder()
        if(info.getLogoImg() != null){
            val imageStr = info.getLogoImg()!!.image
            if(imageStr.startsWith("http")){
                logoUrl.append("${imageStr}")
            }else{
                logoUrl.append("${info.getLogoImg()!!.osshost}")
                logoUrl.append("${imageStr}")
            }
        }
        if(StringUtils.isNotEmpty(logoUrl.toString())){
            Glide.with(this).asBitmap().load(logoUrl.toString()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(findViewById<ImageView>(R.id.titleLogoImg))
        }else{
            Glide.with(this).asBitmap().load(R.drawable.icon_v1_mail_title_logo).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(findViewById<ImageView>(R.id.titleLogoImg))
        }

        // The full-reduction list is only requested in this mode, and its result arrives in
        // showActivity6MjList. In the other mode the list view is hidden.
        if(isChinaBankMode){
            // 查询满减活动列表
            presenter?.loadFullReduce()
            findViewById<RecyclerView>(R.id.mRecyclerView).visibility = View.VISIBLE
        }else{
            findViewById<RecyclerView>(R.id.mRecyclerView).visibility = View.GONE
        }
    }

    /**
     * Updates the bottom bar from a cart summary. A count of zero hands off to showRefreshDone,
     * which resets the bar and empties the sheet. Otherwise it shows the count and total and sets
     * the pay button alpha to 1, which onToPayClick treats as enabled.
     */
    override fun showCart(info: CartVO?) {
        if(info == null){
            return
        }
        if(info.getNum() == 0){
            showRefreshDone()
            findViewById<TextView>(R.id.chinaBankTishi).setTextColor(this.resources.getColor(R.color.color_969696))
        }else{
            findViewById<TextView>(R.id.gouwucheCount).visibility = View.VISIBLE
            findViewById<TextView>(R.id.gouwucheCount).text = "${info.getNum()}"
            findViewById<TextView>(R.id.gouwucheNoData).visibility = View.GONE
            findViewById<LinearLayout>(R.id.gouwucheDataLayout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.chinaBankTishi).setTextColor(this.resources.getColor(R.color.color_ff3d44))
            findViewById<TextView>(R.id.toPayBtn).alpha = 1f// 刷新后按钮变亮

            TextViewUtils.setPrice(info.getSumPrice(),1,findViewById(R.id.gouwuchePrice), findViewById(R.id.gouwuchePriceXiaoShu))
        }
    
        // 更新底部支付提示条文字
        findViewById<TextView>(R.id.chinaBankTishi).visibility = View.VISIBLE
        // An empty slogan2 falls back to the fixed default tip, the same text showRefreshDone
        // restores.
        if (StringUtils.isNotEmpty(info.getSlogan2())) {
            findViewById<TextView>(R.id.chinaBankTishi).text = "${info.getSlogan2()}"
        } else {
            findViewById<TextView>(R.id.chinaBankTishi).text = "使用微信绑定中国银行卡支付更优惠"
        }
    }

    /**
     * Opens order confirmation. A null sku still opens the screen, just without the skus extra.
     */
    override fun showProductSku(sku: ProductSkuVO?) {
        startActivity(
            Intent(this,
            ConfirmProductOrderActivity::class.java)
                 .apply {
                    if(sku!=null){
                        putExtra("skus", sku)
                    }
            }
        )
    }

    /**
     * A non-null share record is passed to onShareUrlSuc1, which is not defined in this class.
     */
    override fun showShare(info: ShareVO?){
        if(info == null){
            return
        }
        onShareUrlSuc1(info)
    }

    /**
     * Full cart reload. list is cleared first so rows never duplicate. With items, it refills
     * list, redraws the sheet and lets updateCartSummary size and open the sheet; with none, it
     * resets through showRefreshDone.
     */
    override fun showCartWithCount(info: CartVO?, shopCarCount: Int) {
        if(info == null){
            return
        }
    
        // 清空旧数据
        list.clear()
        if(ListUtils.isNotEmpty(info.getCartItemVOs())) {
            // 更新购物车条目列表
            list.addAll(info.getCartItemVOs()!!)
            // 通知适配器刷新 RecyclerView
            cartAdapter.notifyDataSetChanged()
            updateCartSummary(info)
        } else {
            showRefreshDone()
        }
    }

    override fun showEmptyCart() {

    }

    /**
     * 更新弹出层及底部条的购物车信息和支付按钮
     */
    private fun updateCartSummary(info: CartVO) {
        // Shows the number of rows in the item list, while the bar badge below shows getNum.
        selectedCountText?.text = "已选" + info.getCartItemVOs().size + "件"
        if (StringUtils.isNotEmpty(info.getSlogan1())) {
            slogan1Text?.text = "${info.getSlogan1()}"
            slogan1Text?.visibility = View.VISIBLE
        } else {
            slogan1Text?.visibility = View.GONE
        }

        // 弹出层高度随条目数增长，最高为屏幕高度的 2/3
        val contentHeight = AutoSizeUtils.dp2px(this, 50f) + AutoSizeUtils.dp2px(this, 114f) * list.size
        val maxHeight = (ScreenUtil.getScreenHeight(this) * 2f / 3).toInt()
        // Example at 3 px per dp: 50 dp is 150 px and each row is 342 px. Three rows give 150 +
        // 1026 = 1176 px, which is under the 1600 px cap of a 2400 px screen. Five rows give 1860
        // px and are capped at 1600.
        if (contentHeight > maxHeight) {
            // Needs initView to have found sheetContainer, or the non-null assertion throws.
            sheetContainer!!.layoutParams.height = maxHeight
        } else {
            sheetContainer!!.layoutParams.height = contentHeight
        }

        // Opens the sheet only if it is not already showing, so a reload while it is open just
        // refreshes its contents.
        if (list.size != 0) {
            if (!findViewById<BottomSheetLayout>(R.id.bottomSheetLayout).isSheetShowing()) {
                findViewById<BottomSheetLayout>(R.id.bottomSheetLayout).showWithSheetView(bottomSheet)
            }
        }

        // Repeats the bar update from showCart, so the bar matches the freshly loaded rows.
        findViewById<TextView>(R.id.gouwucheCount).visibility = View.VISIBLE
        findViewById<TextView>(R.id.gouwucheCount).text = "${info.getNum()}"
        findViewById<TextView>(R.id.gouwucheNoData).visibility = View.GONE
        findViewById<LinearLayout>(R.id.gouwucheDataLayout).visibility = View.VISIBLE
        findViewById<TextView>(R.id.toPayBtn).alpha = 1f
        if (StringUtils.isNotEmpty(info.getSlogan2())) {
            findViewById<TextView>(R.id.chinaBankTishi).text = "${info.getSlogan2()}"
        } else {
            findViewById<TextView>(R.id.chinaBankTishi).text = "使用微信绑定中国银行卡支付更优惠"
        }
        TextViewUtils.setPrice(info.getSumPrice(),1,findViewById(R.id.gouwuchePrice), findViewById(R.id.gouwuchePriceXiaoShu))
    }

    override fun hideProductSku() {
    }

    /**
     * 加入购物车事件
     */
    private fun onAddShopCartEvent(info: ProductSkuVO?) {
        Log.e("MailActivity","onAddShpoCarClick,sku = $info")
        // 刷新购物车数据
        presenter?.loadCart()
    }

    /*
     * 是在购买中选择加入购物车事件
     * */
    private fun onAddShopCartToPayEvent(info: ProductSkuVO?) {
        Log.e("MailActivity","onAddShpoCarClick,sku = $info")

        // 刷新购物车数据
        presenter?.refreshCart(1)
        // Unlike the plain add-to-cart event, this also calls refreshCart(1), the same call
        // onCartBarClick makes before the sheet opens, so the sheet rows reload along with the
        // bar.
        presenter?.loadCart()
    }

    private fun onBuyProductEvent(info: ProductSkuVO?) {
        // Buying starts with a coupon lookup for the chosen sku; onToPayClick makes the same call
        // with null instead of a single sku.
        presenter?.loadCoupon(info)
    }

    /*
     * 分享
     * */
    private fun onShareClick(view: View?) {
        presenter?.loadShare()
    }

    /**
     * Puts the bar back into its empty look, like initView's starting state. The pay button is
     * dimmed to 0.5, so onToPayClick ignores taps. Unlike showRefreshDone, it leaves list and the
     * sheet as they are.
     */
    override fun showCouponEmpty() {

        findViewById<TextView>(R.id.gouwucheCount).visibility = View.GONE
        findViewById<TextView>(R.id.gouwucheNoData).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.gouwucheDataLayout).visibility = View.GONE
        findViewById<TextView>(R.id.chinaBankTishi).visibility = View.GONE
        findViewById<TextView>(R.id.toPayBtn).alpha = 0.5f

        // 清空价格显示
        findViewById<TextView>(R.id.gouwuchePrice).text = ""
        findViewById<TextView>(R.id.gouwuchePriceXiaoShu).text = ""
    }

    /**
     * Same launch as showProductSku: a null sku opens the screen without the skus extra.
     */
    override fun showCouponForSku(coupon: YetiCrewCoupon?, sku: ProductSkuVO?) {

        startActivity(
            Intent(this,
            ConfirmProductOrderActivity::class.java)
                .apply {
                    if(sku!=null){
                        putExtra("skus", sku)
                    }
                }
        )
    }

    /*初始化数据*/
    override fun initData() {

        // 优惠券信息
        LiveEventBus.get<YetiCrewCoupon>("YetiCrewCoupon").observe(this,
            Observer { t ->
                if(t!=null){
                    // Coupon summary strings go straight into the header text; null events are
                    // skipped.
                    findViewById<TextView>(R.id.yiteTitleTxt).text = "${t.getAllDiscountOrderStr()}"
                    findViewById<TextView>(R.id.yiteTitleCut).text = "${t.getResidueNumStr()}"
                }
            })

        // 加入购物车事件
        LiveEventBus.get<ProductSkuVO>("addShopCart").observe(this,
            Observer { t -> onAddShopCartEvent(t) })

        // 在我要支付中选择加入购物车事件
        LiveEventBus.get<ProductSkuVO>("addShopCarttoPay").observe(this,
            Observer { t -> onAddShopCartToPayEvent(t) })

        // Two observers are registered for tobuyproduct, so each event is both logged by
        // logSkuClick and passed to onBuyProductEvent. Observing with this binds both observers to
        // the activity lifecycle.
        LiveEventBus.get<ProductSkuVO>("tobuyproduct").observe(this,
            Observer { t -> logSkuClick(t) })

        // 去支付事件
        LiveEventBus.get<ProductSkuVO>("tobuyproduct").observe(this,
            Observer { t -> onBuyProductEvent(t) })
    }



    /**
     * 初始加载数据
     */
    fun loadInitialData() {
        // The tabs are created without the two price arguments, so both fragments get null for
        // them.
        loadDefaultFragments()
    }

    /**
     * 加载默认 Fragment
     */
    private fun loadDefaultFragments() {
        // Passes null for both values. initFragments creates the fragments only on its first call,
        // so later calls keep the existing ones and their arguments.
        initFragments(null, null)
    }



    /*普通事件监听*/
    override fun initEvent() {

        // 清空购物车
        clearLayout!!.setOnClickListener { v: View? -> onClearSelectionClick(v) }

        // 底部条点击 - 切换弹出层显示状态
        findViewById<RelativeLayout>(R.id.bottomLayout).setOnClickListener { v: View? -> onCartBarClick(v) }

        // 去支付按钮
        findViewById<TextView>(R.id.toPayBtn).setOnClickListener { v: View? -> onToPayClick(v) }

        // 极速通道
        findViewById<LinearLayout>(R.id.fastTrackLayout).setOnClickListener { v: View? -> onFastTrackClick(v) }

        // Each listener only forwards to a private handler. The clear button above lives in
        // bottomSheet, so initView has to run before initEvent.
        findViewById<TextView>(R.id.shareBtn).setOnClickListener { v: View? -> onShareClick(v) }

        // 联系客服
        findViewById<TextView>(R.id.lxkf).setOnClickListener { v: View? -> onCustomerServiceClick(v) }

        // 活动规则
        findViewById<ImageView>(R.id.mruller).setOnClickListener { v: View? -> onActivityRuleClick(v) }
    }

    /**
     * Prepares views before any data arrives. It sizes the status bar spacer, inflates the cart
     * sheet and wires its list, and gives the campaign list a wrapping flex layout. It also puts
     * the bar into its empty state with the pay button at 0.5 alpha.
     */
    override fun initView() {
        mHandler = Handler(mainLooper)

        // 初始化状态栏占位高度
        findViewById<RelativeLayout>(R.id.topView).layoutParams.height = StatusBarUtils.getStatusBarHeight(this)

        // 初始化弹出层布局 & 控件
        bottomSheet = LayoutInflater.from(this).inflate(R.layout.dialog_shopcart, null)
        // Looked up on bottomSheet rather than the activity, because the sheet is not attached to
        // the activity layout at this point.
        sheetRecyclerView = bottomSheet!!.findViewById(R.id.recyclerView)
        selectedCountText = bottomSheet!!.findViewById(R.id.selectedCount)
        sheetContainer = bottomSheet!!.findViewById(R.id.sheet)

        sheetRecyclerView?.setLayoutManager(LinearLayoutManager(this))
        clearLayout = bottomSheet!!.findViewById(R.id.clearLayout)
        slogan1Text = bottomSheet!!.findViewById(R.id.slogan1)
        sheetRecyclerView?.setAdapter(cartAdapter)

        // Campaign chips wrap into rows from the left and stretch to the row height.
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP)
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW)
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH)
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START)
        findViewById<RecyclerView>(R.id.mRecyclerView).setLayoutManager(flexboxLayoutManager)
        findViewById<RecyclerView>(R.id.mRecyclerView).setAdapter(mjAdapter)
        findViewById<TextView>(R.id.gouwucheCount).setVisibility(View.GONE)
        findViewById<TextView>(R.id.gouwucheNoData).setVisibility(View.VISIBLE)
        findViewById<LinearLayout>(R.id.gouwucheDataLayout).setVisibility(View.GONE)
        findViewById<TextView>(R.id.chinaBankTishi).setTextColor(resources.getColor(R.color.color_969696))
        findViewById<TextView>(R.id.toPayBtn).alpha = 0.5f

        // Assigning flags replaces every paint flag, which is why anti-aliasing is switched back
        // on right after setting the underline.
        findViewById<TextView>(R.id.fastTrackTxt).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        findViewById<TextView>(R.id.fastTrackTxt).paint.isAntiAlias = true

        // The mode decides which header strip shows; the fast-track entry is hidden in both modes.
        if(isChinaBankMode){
            findViewById<LinearLayout>(R.id.chinabackTitleLayout).visibility = View.VISIBLE//中国银行
            findViewById<LinearLayout>(R.id.yiteTitleLayout).visibility = View.GONE

        }else{
            findViewById<LinearLayout>(R.id.chinabackTitleLayout).visibility = View.GONE//中国银行
            findViewById<LinearLayout>(R.id.yiteTitleLayout).visibility = View.VISIBLE
        }
        findViewById<LinearLayout>(R.id.fastTrackLayout).visibility = View.GONE
    }

    /**
     * Builds the tab strip for the ViewPager. Adjust mode spreads the tabs across the width, each
     * title switches the page on tap, and ViewPagerHelper.bind keeps the indicator following
     * swipes. The tab count comes from tabTitles, which must match the number of fragments.
     */
    private fun initViewPager() { // 通知 ViewPager 适配器数据集变化
        pagerAdapter!!.notifyDataSetChanged()

        // 创建 CommonNavigator 实现顶部 Tab 导航
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true

        // Tab 数量、指示器及标题设定
        commonNavigator.adapter = object : com.fenlalor.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles.size
            }

            // 底部指示线
            override fun getIndicator(context: Context): com.fenlalor.magicindicator.buildins.commonnavigator.abs.IPagerIndicator {
                val indicator = LinePagerIndicator(this@MailActivity)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY // 指示线使用固定宽度
                indicator.setLineHeight(AutoSizeUtils.dp2px(context, 2f).toFloat())
                indicator.setLineWidth(AutoSizeUtils.dp2px(context, 14f).toFloat())
                indicator.roundRadius = AutoSizeUtils.dp2px(context, 0.5f).toFloat()
                val colors: ArrayList<String> = ArrayList()
                colors.add("#282828")
                indicator.colorList = colors
                return indicator
            }

            // Tab 标题样式 & 点击切换
            override fun getTitleView(context: Context, index: Int): com.fenlalor.magicindicator.buildins.commonnavigator.abs.IPagerTitleView {
                val titleView = ScaleTransitionPagerTitleView(this@MailActivity)
                titleView.selectedColor = this@MailActivity.resources.getColor(R.color.color_282828)
                titleView.normalColor = this@MailActivity.resources.getColor(R.color.color_969696)
                // Selected and normal sizes are both 16 sp, so a selected title changes colour but
                // not size.
                titleView.setSelectedSize(AutoSizeUtils.sp2px(this@MailActivity, 16f).toFloat())
                titleView.setNormalSize(AutoSizeUtils.sp2px(this@MailActivity, 16f).toFloat())
                titleView.text = tabTitles[index]
                // Tapping a title jumps to that page index, which lines up with fragments because
                // both are in creation order.
                titleView.setOnClickListener { v: View? -> findViewById<ViewPager>(R.id.mViewPager).setCurrentItem(index) }
                return titleView
            }
        }

        // 绑定指示器与 ViewPager 切换监听
        findViewById<MagicIndicator>(R.id.magicIndicator).navigator = commonNavigator
        com.fenlalor.magicindicator.ViewPagerHelper.bind(findViewById(R.id.magicIndicator), findViewById<ViewPager>(R.id.mViewPager))
    }

    // 顶部 Tab 标题
    val tabTitles: Array<String> = arrayOf("单板专区", "双板专区")

    /**
     * Appends campaigns when there are any, and always calls setData afterwards. The header is
     * therefore resized even for an empty list, unless no background size is known yet.
     */
    override fun showActivity6MjList(activity6MjVOList: List<Activity6MjVO>?) {
        if (ListUtils.isNotEmpty(activity6MjVOList)) {
            mjActivities.addAll(activity6MjVOList!!)
            mjAdapter.notifyDataSetChanged()
        }

        setData()
    }

    /**
     * 初始化 Fragment
     */
    private fun initFragments(chinaBack: Double?, huawei: Double?) {
        // Type 1 goes to the first tab and type 2 to the second. Each fragment is created once,
        // but every call still builds and sets a fresh VpAdapter.
        if (fragments == null) {
            fragments = ArrayList(2)
        }

        if (firstFragment == null) {
            firstFragment = MailFragment.newInstance(1, chinaBack, huawei)
            fragments!!.add(firstFragment!!)
        }

        if (secondFragment == null) {
            secondFragment = MailFragment.newInstance(2, chinaBack, huawei)
            fragments!!.add(secondFragment!!)
        }

        // 更新 ViewPager 适配器
        pagerAdapter = VpAdapter(supportFragmentManager, fragments)
        findViewById<ViewPager>(R.id.mViewPager).setAdapter(pagerAdapter)
        findViewById<ViewPager>(R.id.mViewPager).setCurrentItem(0)
        // A limit of 2 keeps both pages alive, so switching tabs does not recreate either
        // fragment's view.
        findViewById<ViewPager>(R.id.mViewPager).setOffscreenPageLimit(2)
        initViewPager()
    }

    /**
     * Builds the tabs first, then requests the campaign info that showActivity consumes.
     */
    override fun start() {
        loadInitialData()
        presenter?.loadChinaBackInfo()
    }

    /**
     * Uses the end of loading as the trigger to resize the header. This covers the server-image
     * case, where showActivity does not call setData itself.
     */
    override fun hideLoading() {
        setData()
    }

    /**
     * 删除购物车商品，isClear 为 true 时先弹窗确认
     */
    fun deleteCartItem(item: CartItemVO, isClear: Boolean) {


        // With isClear true, deletion waits for confirmation: the request goes out only from the
        // confirm callback, which also closes the dialog. Otherwise deleteSkuAll is sent at once.
        if (isClear) {
            val confirmDialog = ConfirmDialog(this)
            confirmDialog
                .setCancle("取消")
                .setConfirm("确认")
                .setMessage("确认要删除？")
                .setTitle("")
                .setConfirmBg(R.color.white)
                .setCancleBg(R.color.white)
                .setConfirmTextColor(R.color.color_ff3d44)
                .setClickListener(object : ConfirmDialog.MyListener {
                    override fun onConfrimClickListener() {
                        presenter?.deleteSkuAll(item)

                        confirmDialog.dismiss()
                    }
                })
                .show()
        } else {

            presenter?.deleteSkuAll(item)

        }
    }

    /**
     * Row actions each map to one presenter call: deleteCartItem uses deleteSkuAll, this method
     * uses deleteSku, and updateCartItem uses addToCart.
     */
    fun onCartItemChecked(item: CartItemVO) {

        presenter?.deleteSku(item)

    }

    fun updateCartItem(item: CartItemVO) {

        presenter?.addToCart(item)

    }

    /**
     * Empty-cart reset, used by both showCart and showCartWithCount when nothing is left. It
     * clears list and the sheet adapter and restores the bar's empty look with the default tip and
     * a 0.5 alpha pay button. It also closes the sheet if it is open.
     */
    override fun showRefreshDone() {
        list.clear()
        cartAdapter.notifyDataSetChanged()
        findViewById<TextView>(R.id.gouwucheCount).visibility = View.GONE
        findViewById<TextView>(R.id.gouwucheNoData).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.gouwucheDataLayout).visibility = View.GONE
        findViewById<TextView>(R.id.chinaBankTishi).setTextColor(resources.getColor(R.color.color_969696))
        findViewById<TextView>(R.id.chinaBankTishi).text = "使用微信绑定中国银行卡支付更优惠"
        findViewById<TextView>(R.id.toPayBtn).alpha = 0.5f
        findViewById<TextView>(R.id.gouwuchePrice).text = ""
        findViewById<TextView>(R.id.gouwuchePriceXiaoShu).text = ""

        // 关闭 bottomsheet
        if (findViewById<BottomSheetLayout>(R.id.bottomSheetLayout).isSheetShowing()) {
            findViewById<BottomSheetLayout>(R.id.bottomSheetLayout).dismissSheet()
        }
    }

    override fun showLoading4() {}

    /**
     * Two-press exit. A press more than 2000 ms after the recorded time only shows a hint and
     * records the new time. Presses at 10000 and 11500 ms exit; presses at 10000 and 12500 ms only
     * hint again. The first press always hints, because lastBackPressTime starts at 0.
     */
    override fun onBackPressed() {
        val now = System.currentTimeMillis()
        if (now - lastBackPressTime > 2000) {
            showMessage("再按一次退出程序")
            lastBackPressTime = now
        } else {
            finish()
        }
    }

    /**
     * Called from hideLoading, showActivity6MjList and the fallback image callback. Each call
     * recomputes from the current sizes and overwrites the previous result.
     */
    fun setData() {
        val imageWidth = ScreenUtil.getScreenWidth(this).toFloat()
        val imageHeight = backgroundHeight
        // Scales the background to the screen width while keeping its aspect ratio. For example, a
        // 750×600 image on a 1080 px wide screen gives 600 × 1080 / 750 = 864 px. This expects
        // backgroundWidth and backgroundHeight to have been set by showActivity first. In the
        // fallback branch those sizes are only known once the bundled drawable finishes decoding,
        // which calls this again with them.
        if (backgroundWidth <= 0f) return
        // The header height is scaledHeight minus the status bar and 77 dp. For example, 864 − 72
        // − 231 = 561 px with a 72 px status bar at 3 px per dp. The content layout gets
        // ScrollingViewBehavior so it sits below the AppBarLayout and scrolls with it.
        scaledHeight = imageHeight * imageWidth / backgroundWidth
        // 获取 AppBarLayout 的布局参数
        val appBarLayoutParams: ViewGroup.LayoutParams =
            findViewById<AppBarLayout>(R.id.appbar).getLayoutParams()
        // 设置 AppBarLayout 的高度
        appBarLayoutParams.height =
            (scaledHeight - StatusBarUtils.getStatusBarHeight(this) - ScreenUtil.dip2px(77f)).toInt()
        // 获取 LinearLayout 的布局参数
        val recyclerViewLayoutParams: ViewGroup.LayoutParams =
            findViewById<LinearLayout>(R.id.mLinearLayout).getLayoutParams()
        (recyclerViewLayoutParams as CoordinatorLayout.LayoutParams).behavior =
            AppBarLayout.ScrollingViewBehavior()
        // 将修改后的布局参数设置回 AppBarLayout
        findViewById<AppBarLayout>(R.id.appbar).setLayoutParams(appBarLayoutParams)
    }

    /**
     * Reloads the bar every time the screen comes back. If the sheet was left open, its rows are
     * reloaded as well.
     */
    override fun onResume() {
        super.onResume()
        // 刷新购物车
        presenter?.loadCart()
        // 如果 BottomSheet 处于展开状态，再刷新列表
        if (findViewById<BottomSheetLayout>(R.id.bottomSheetLayout).isSheetShowing()) {
            presenter?.refreshCart(1)
        }
    }

    /**
     * Only logs; it runs for every tobuyproduct event alongside onBuyProductEvent.
     */
    private fun logSkuClick(sku: ProductSkuVO?) {
        Log.e("MailActivity","onAddShpoCarClick,sku = $sku")
    }


    /*
    * 去支付
    * */
    private fun onToPayClick(view: View?) {
        // Alpha is the enabled flag: the non-empty cart paths set it to 1 and the empty paths set
        // 0.5, so a dimmed button ignores taps.
        if (findViewById<TextView>(R.id.toPayBtn).alpha != 1f) {
            return
        }

        presenter?.loadCoupon(null)

    }

    /*
    * 极速通道
    * */
    private fun onFastTrackClick(view: View?) {
        // Prefers the channel URL from the cached AppConfig; a missing config or an empty value
        // falls back to the built-in URL. The URL is opened with ACTION_VIEW, so another app
        // handles it.
        val configVO = MMKVUtlis.getInstance().getObj("AppConfig", ConfigVO::class.java)
        val runUrl: String =
            if (configVO != null && StringUtils.isNotEmpty(configVO.getBankOfChinaFastCardChannel())) {
                configVO.getBankOfChinaFastCardChannel()
            } else {
                "https://openapi.boc.cn/appserver/zxkh_single/index.html#/?appLoading=0&titleBar=0&clientId=YOUR_CLIENT_ID&bancs=02757&marketMobile=10000000000&marketEhr=0000000&marketActivity=%E7%A4%BA%E4%BE%8B%E5%B9%B3%E5%8F%B0%E7%94%B3%E8%AF%B7%E4%BA%8C%E7%B1%BB%E6%88%B7"
            }

        val mIntent = Intent()
        mIntent.setAction(Intent.ACTION_VIEW)
        mIntent.setData(Uri.parse(runUrl))
        startActivity(mIntent)
    }

    /*
    * * 1.清空（bottomsheet）*
    * */
    private fun onClearSelectionClick(view: View?) {
        // Nothing is cleared until the user confirms; the confirm callback sends clearCart and
        // then closes the dialog.
        val confirmDialog = ConfirmDialog(this)
        confirmDialog
            .setCancle("取消")
            .setConfirm("确认")
            .setTitle("")
            .setConfirmBg(R.color.white)
            .setCancleBg(R.color.white)
            .setMessage("确认要清空所选吗？")
            .setConfirmTextColor(R.color.color_ff3d44)
            .setClickListener(object : ConfirmDialog.MyListener {
                override fun onConfrimClickListener() {
                    presenter?.clearCart() // 清空购物车
                    confirmDialog.dismiss()
                }
            })
            .show()
    }

    /*
    * 2,购物车点击 （bottomsheet）
    * */
    private fun onCartBarClick(view: View?) {
        // Works as a toggle: an open sheet is closed. Otherwise only a reload is requested, and
        // opening is left to updateCartSummary, which shows the sheet only for a non-empty list.
        if (findViewById<BottomSheetLayout>(R.id.bottomSheetLayout).isSheetShowing()) {
            findViewById<BottomSheetLayout>(R.id.bottomSheetLayout).dismissSheet()
            return
        }

        // 打开弹出层前刷新数据
        presenter?.refreshCart(1)

    }

    /*
    * 联系客服
    * */
    private fun onCustomerServiceClick(view: View?) {
        // Offers three support routes. Two open web pages whose URLs come from the cached
        // AppConfig, and the second opens only when its URL is non-empty.
        val customerServiceDialog = CustomerServiceDialog(this@MailActivity)
        customerServiceDialog.listener = (object : CustomerServiceDialog.MyCustomerServiceListener {
            override fun onXCkefuClick() {
                val configVO = MMKVUtlis.getInstance().getObj("AppConfig", ConfigVO::class.java)
                startActivity(
                    Intent(this@MailActivity, WebViewActivity::class.java)
                        .putExtra("activity_title", "Acme Team")
                        .putExtra("activity_url", "${configVO.getFieldAppointPhone()}")
                )
            }

            override fun onZSkefuClick() {
                val configVO = MMKVUtlis.getInstance().getObj("AppConfig", ConfigVO::class.java)
                if (StringUtils.isNotEmpty(configVO.getCustomerServiceH5())) {
                    startActivity(
                        Intent(this@MailActivity, WebViewActivity::class.java)
                            .putExtra("activity_title", "Acme")
                            .putExtra("activity_url", "${configVO.getCustomerServiceH5()}")
                    )
                }
            }

            // 没有企业微信客服二维码时走在线客服或电话，否则展示二维码
            override fun onZXkefuClick() {
                showLoading()
                // Fallback order: a QR code from AppConfig3 comes first. Without one, a non-empty
                // service chat id opens a chat through ToChatUtils, and only after that is the
                // support phone offered. Each branch ends by dismissing the loading indicator; the
                // chat branch does so only when toChatSuccess fires.
                val config3VO = MMKVUtlis.getInstance().getObj("AppConfig3", Config3VO::class.java)
                val qrCode = config3VO.getEnterprise_wechat_customer_service_QR_code()
                if (StringUtils.isEmpty(qrCode)) {
                    val configVO = MMKVUtlis.getInstance().getObj("AppConfig", ConfigVO::class.java)
                    if (StringUtils.isNotEmpty(configVO.getServiceChatId())) {
                        showLoading()
                        val toChatUtils = ToChatUtils()
                        toChatUtils.setListener(object : ToChatListener {
                            override fun toChatSuccess() {
                                dimissLoading()
                            }
                        })
                        // The chat id is stored as text and converted with toInt before it is
                        // passed on.
                        toChatUtils.addFriend(mContext, configVO.getServiceChatId().toInt(), false)
                    } else {
                        val tel = configVO.getCustomerServiceTel()
                        dimissLoading()
                        callPhone(tel, R.drawable.icon_v1_call_we_img)
                    }
                } else {
                    if (mLianXikefuDialog == null) {
                        mLianXikefuDialog = LianXikefuDialog(
                            qrCode,
                            mContext
                        )
                    }
                    dimissLoading()
                    mLianXikefuDialog?.show()
                }
            }
        })
        customerServiceDialog.show()
    }

    /*
    * 活动规则
    * */
    private fun onActivityRuleClick(view: View?) {
        // The rules page URL comes from the cached AppConfig and is handed to WebViewActivity as a
        // string extra.
        val configVO = MMKVUtlis.getInstance().getObj("AppConfig", ConfigVO::class.java)
        startActivity(
            Intent(this@MailActivity, WebViewActivity::class.java)
                .putExtra("activity_title", "活动规则")
                .putExtra("activity_url", "${configVO.getEvteDorAgreementH5()}")
        )
    }

    /*打电话*/
    private fun callPhone(phoneNumber: String, imgId: Int) {
        // The dialog gets a fixed label while the number stays in the listener closure.
        // ACTION_DIAL only fills in the dialer and does not place the call.
        if (callPhoneDialog == null) {
            callPhoneDialog = CallPhoneDialig(this@MailActivity)
        }
        callPhoneDialog!!.setPhone("客服电话").setType(imgId).setMyListener(object : CallPhoneDialig.MyListener {
            override fun onCallBtnClick() {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber))
                startActivity(intent)
            }
        })
        callPhoneDialog!!.show()
    }

    override fun setLayout(): Int {
        return R.layout.activity_mail
    }
}
