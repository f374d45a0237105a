/*
 * Builds a screen with five FOrderFragment pages, one per type 0 to 4, in a ViewPager driven by a
 * tab indicator whose titles come from tabTitles. initData creates the pager adapter and fills the
 * fragments list, then calls initMagicIndicator, which refreshes the adapter and binds the
 * indicator to the pager. The call-police button is hidden in initView but still gets a click
 * handler. That handler opens a reused CallPoliceDialog whose listener reads AppConfig from MMKV
 * and routes numbers to callPhone. callPhone shows a reused CallPhoneDialig and passes the number
 * to the system dialer on confirm.
 */
package com.fenlalor.app.ui.activity.order

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.fenlalor.app.R
import com.fenlalor.app.adapter.VpAdapter
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.CallPhoneDialig
import com.fenlalor.app.dialog.CallPoliceDialog
import com.fenlalor.app.dialog.LongTxtDialog
import com.fenlalor.app.ui.fragment.order.FOrderFragment
import com.fenlalor.magicindicator.buildins.commonnavigator.CommonNavigator
import com.fenlalor.magicindicator.buildins.commonnavigator.indicators.HXLinePagerIndicator
import com.fenlalor.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView
import com.fenlalor.net.MMKVUtlis
import io.swagger.client.ConfigVO
import kotlinx.android.synthetic.main.activity_order_normal_mode.*
import me.jessyan.autosize.utils.AutoSizeUtils
import statusbar.StatusBarUtils

class OrderListActivity : BaseActivity<Nothing, Nothing>() {
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()
    private var policeDialog: CallPoliceDialog? = null
    private var longTxtDialog: LongTxtDialog? = null

    /**
     * Titles pair with fragmentTypes by index, so "全部" goes with type 0, and so on up to "已取消"
     * with type 4.
     */
    private val tabTitles = arrayOf("全部", "待接单", "进行中", "已完成", "已取消")
    private val fragmentTypes = arrayOf(0, 1, 2, 3, 4)
    private var pagerAdapter: VpAdapter? = null
    /**
     * Created empty with capacity 5 on first access; initData fills it with one fragment per type.
     */
    val fragments by lazy { ArrayList<Fragment>(5) }

    override fun createPresenter(): Nothing? {
        return null
    }

    override fun setLayout(): Int {
        return R.layout.activity_order_normal_mode
    }

    override fun start() {
    }

    override fun initView() {
        // Sizes the topView placeholder to the status bar height so the content starts below the
        // status bar.
        findViewById<View>(R.id.topView).layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        actionCallPolice.visibility = View.INVISIBLE
    }

    override fun initData() {
        titleTxt.text = "订单"
        // The adapter receives the fragments list before any fragment is added; initMagicIndicator
        // later calls notifyDataSetChanged on it.
        pagerAdapter = VpAdapter(supportFragmentManager, fragments)
        viewPager.adapter = pagerAdapter
        viewPager.currentItem = fragmentTypes.size

        fragmentTypes.forEach {
            fragments.add(FOrderFragment.newInstance(it))
        }
        initMagicIndicator()
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
            }
        })
    }

    override fun initEvent() {
        // Both handlers pass this activity explicitly to the public click methods below.
        actionCallPolice.setOnClickListener { view: View -> onCallPoliceClick(activity = this, view = view) }
        backImg.setOnClickListener { view: View -> onBackClick(activity = this, view = view) }
    }


    /**
     * 点击了拨打电话
     */
    fun onCallPoliceClick(activity: OrderListActivity, view: View) {
        // The dialog is created on first click and reused afterwards; the listener is reassigned
        // before every show.
        if (activity.policeDialog == null) {
            activity.policeDialog = CallPoliceDialog(activity)
        }
        activity.policeDialog!!.listener = policeListener
        activity.policeDialog!!.show()
    }

    /**
     * 返回
     */
    fun onBackClick(activity: OrderListActivity, view: View) {
        activity.closeOpration()
    }

    private val policeListener: CallPoliceDialog.MyCallPoliceListener = object : CallPoliceDialog.MyCallPoliceListener {
        override fun onClickCallPolice() {
            // The config is read fresh from MMKV under the "AppConfig" key on each tap, so the
            // numbers shown match whatever is stored at that moment.
            val config: ConfigVO = MMKVUtlis.getInstance().getObj("AppConfig", ConfigVO::class.java)
            // The customer-service number is passed as serviceTel so that callPhone can compare it
            // with the police number.
            dialPhone(activity = this@OrderListActivity, phone = config.policeTel, type = R.drawable.icon_v1_call_police_img, serviceTel = config.customerServiceTel)
            // Closes the police dialog after the phone dialog opens; the explanation option below
            // leaves it open instead.
            getDialog()?.dismiss()
        }

        override fun onClickCallMe() {
            val config: ConfigVO = MMKVUtlis.getInstance().getObj("AppConfig", ConfigVO::class.java)
            dialPhone(activity = this@OrderListActivity, phone = config.customerServiceTel, type = R.drawable.icon_v1_call_we_img, serviceTel = config.customerServiceTel)
            getDialog()?.dismiss()
        }

        // The explanation dialog is also created once and reused, and its message is reset from
        // callPoliceExplain on each show.
        override fun onClickShuoMing() {
            if (longTxtDialog == null) {
                longTxtDialog = LongTxtDialog(this@OrderListActivity)
            }
            val config: ConfigVO = MMKVUtlis.getInstance().getObj("AppConfig", ConfigVO::class.java)
            longTxtDialog!!.setMessage(config.callPoliceExplain)
            longTxtDialog!!.setTitle("说明")
            longTxtDialog!!.show()
        }

    }

    var callPhoneDialog: CallPhoneDialig? = null

    fun dialPhone(activity: OrderListActivity, phone: String, type: Int, serviceTel: String) {
        activity.callPhone(phone, type, serviceTel)
    }

    fun callPhone(phone: String, type: Int, serviceTel: String) {
        if (callPhoneDialog == null) {
            callPhoneDialog = CallPhoneDialig(this)
        }
        // When the number equals the service number, the dialog shows the label "客服电话" instead of
        // digits. onClickCallMe passes the same value for both, so it always gets the label. The
        // police path shows its digits unless the two configured numbers are equal.
        if (phone == serviceTel) {
            callPhoneDialog!!.setPhone("客服电话")
        } else {
            callPhoneDialog!!.setPhone(phone)
        }
        // Each call attaches a new DialListener bound to the current number, which replaces the
        // previous one.
        callPhoneDialog!!.setType(type).setMyListener(DialListener(phone, this))
        callPhoneDialog!!.show()
    }

    private class DialListener(private val phone: String, private val activity: OrderListActivity) : CallPhoneDialig.MyListener {
        override fun onCallBtnClick() {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call,
            // so no call permission is needed.
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
            activity.startActivity(intent)
        }
    }

    /**
     * policeListener uses this to dismiss the police dialog; it returns null if the button was
     * never clicked.
     */
    fun getDialog(): CallPoliceDialog? {
        return policeDialog
    }

    fun getLongTxtDialog(): LongTxtDialog? {
        return longTxtDialog
    }

    fun getTabTitles(): Array<String> {
        return tabTitles
    }

    fun setLongTxtDialog(longTxtDialog: LongTxtDialog?) {
        this.longTxtDialog = longTxtDialog
    }

    /**
     * Needs pagerAdapter already assigned, because the !! here throws otherwise; initData sets it
     * before calling this method.
     */
    private fun initMagicIndicator() {
        pagerAdapter!!.notifyDataSetChanged()
        val commonNavigator = CommonNavigator(this@OrderListActivity)
        commonNavigator.isAdjustMode = true
        // getCount() returns the tab count, getTitleView() builds the title view for one index, and getIndicator() builds the
        // indicator line.
        commonNavigator.adapter = object : com.fenlalor.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getTitleView(context: Context?, index: Int): com.fenlalor.magicindicator.buildins.commonnavigator.abs.IPagerTitleView {
                val simplePagerTitleView: ScaleTransitionPagerTitleView = ScaleTransitionPagerTitleView(context)
                // Unselected titles are grey (999999) and the selected one darker (333333); both
                // sizes are 14sp, so only the colour changes on selection.
                simplePagerTitleView.setNormalColor(context!!.resources!!.getColor(R.color.color_999999))
                simplePagerTitleView.setSelectedColor(context.resources!!.getColor(R.color.color_333333))
                simplePagerTitleView.setNormalSize(sp2px(14f))
                simplePagerTitleView.setSelectedSize(sp2px(14f))
                simplePagerTitleView.text = tabTitles[index]
                // A tap on a title selects the page at the same index, which relies on tabTitles
                // and fragments sharing one order.
                simplePagerTitleView.setOnClickListener {
                    viewPager.currentItem = index
                }
                return simplePagerTitleView
            }

            private fun sp2px(spVal: Float): Int {
                return AutoSizeUtils.sp2px(this@OrderListActivity, spVal)
            }

            override fun getIndicator(context: Context?): com.fenlalor.magicindicator.buildins.commonnavigator.abs.IPagerIndicator {
                val indicator: HXLinePagerIndicator = HXLinePagerIndicator(context)
                // Line height, width and corner radius are given in dp and converted to pixels for
                // the current screen.
                indicator.setLineHeight(AutoSizeUtils.dp2px(context, 5f).toFloat())
                indicator.setLineWidth(AutoSizeUtils.dp2px(context, 22f).toFloat())
                indicator.setRoundRadius(AutoSizeUtils.dp2px(context, 3f).toFloat())
                indicator.mode = 2
                return indicator
            }
        }
        magicIndicator.setNavigator(commonNavigator)
        // Binds the indicator to the pager so that swipes move the indicator and selected title.
        com.fenlalor.magicindicator.ViewPagerHelper.bind(magicIndicator, viewPager)
        // A limit of 5 with five pages keeps all fragments alive instead of recreating them when
        // they scroll out of view.
        viewPager.offscreenPageLimit = fragmentTypes.size
    }
}
