/*
 * Shows one product order with its sub-items and reloads it on pull-down. start calls autoRefresh,
 * which reaches onRefresh through the listener set in initView; onRefresh asks the presenter for
 * the order whose id came in the "ProductOrder" extra, and the presenter answers through
 * showProductOrder. That method stops the spinner, masks the student's personal fields, fills each
 * labelled row while hiding rows with no value, and refills the list shared with the adapter. Row
 * taps open the refund screen for that sub-item, and rights taps open a reused dialog.
 */
package com.fenlalor.app.ui.activity.productorder

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.MyAlertDialog
import com.fenlalor.app.dialog.ProductRightsDialog
import com.fenlalor.app.utils.TextViewUtils
import com.fenlalor.app.view.MyListView
import com.fenlalor.bean.ProductOrderSubVO
import com.fenlalor.bean.ProductOrderVO

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import productorder.ProductOrderDetailAdapter
import productorder.ProductOrderDetailView

import statusbar.StatusBarUtils

import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

/**
 * 订单列表详情页面
 *
 */
class ProductOrderDetailsActivity : BaseActivity<ProductOrderDetailView, ProductOrderDetailsPresenter>(), ProductOrderDetailView, OnRefreshListener {
    /**
     * Built on the first rights tap and reused afterwards, each time given the tapped sub-item's
     * values.
     */
    var productRightsDialog: ProductRightsDialog? = null
    /**
     * Built on the first tap of the cancel button and reused; it only shows a fixed message and
     * sends no request.
     */
    private var alertDialog: MyAlertDialog? = null
    val orderId by lazy {
        intent.getStringExtra("ProductOrder")
    }
    /**
     * The adapter's rows: the same instance is handed to the adapter and changed in place, and the
     * click handlers index into it by position.
     */
    val list by lazy {
        ArrayList<ProductOrderSubVO>()
    }
    val adapter by lazy {
        ProductOrderDetailAdapter(this, list)
    }

    override fun showProductOrder(data: ProductOrderVO?) {
        // The spinner is stopped before the null check, so a null result still ends the refresh
        // and leaves the previous content on screen.
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh()
        if (data == null) return

        // Each known state code maps to a fixed label; any other code gives an empty label.
        findViewById<TextView>(R.id.orderState).setText(when (data.state) {
            1 -> "已支付"
            98 ->  "已取消"
            99 ->  "已完成"
            90 -> "退款中"
            91 -> "退款成功"
            92 -> "退款失败"

            else -> ""
        })

        findViewById<TextView>(R.id.orderCancleBtn).visibility = if (data.state == 90 || data.state == 91 || data.state == 92) {
            View.GONE
        } else {
            View.GONE
        }

        // Masking overwrites the fields on the received object before binding; empty values are
        // left alone, so their rows get hidden below.
        if (StringUtils.isNotEmpty(data.stuName)) {
            data.stuName = StringUtils.maskName(data.stuName)
        }
        if (StringUtils.isNotEmpty(data.stuPhone)) {
            data.stuPhone = StringUtils.maskPhone(data.stuPhone)
        }
        if (StringUtils.isNotEmpty(data.stuIdnum)) {
            data.stuIdnum = StringUtils.maskIdNumber(data.stuIdnum)
        }
        // A row is shown only when its value is non-empty; otherwise its whole layout is hidden.
        bindText(data.stuName, findViewById(R.id.userName), findViewById(R.id.userNameLayout))
        bindText(data.stuPhone, findViewById(R.id.userPhone), findViewById(R.id.userPhoneLayout))
        bindText(data.stuIdnum, findViewById(R.id.userCardId), findViewById(R.id.userCardIdLayout))
        bindText(data.note, findViewById(R.id.orderNote), findViewById(R.id.orderNoteLayout))

        bindText(data.orderNo, findViewById(R.id.orderNo), findViewById(R.id.orderNoLayout))
        bindText(data.stuName, findViewById(R.id.userName), findViewById(R.id.orderPayWayLayout))
        // Codes 1 and 2 pick their own labels; every other paymentMode gets the third label.
        bindText(when (data.paymentMode) {
            1 -> "微信支付"
            2 -> "支付宝支付"
            else -> "余额支付"
        }, findViewById(R.id.orderPayWay), findViewById(R.id.orderPayWayLayout))
        bindText(data.paymentTime, findViewById(R.id.orderPayTime), findViewById(R.id.orderPayTimelayout))
        // Empty or plain-zero amounts hide their rows, so an order whose voucher amount is "0.00"
        // shows no voucher line.
        bindPrice(data.priceOrigin, findViewById(R.id.orderPrice), findViewById(R.id.orderPriceXS), findViewById(R.id.orderPriceLayout))
        bindPrice(data.payPromotionMoney, findViewById(R.id.orderPriceVoucher), findViewById(R.id.orderPriceVoucherXs), findViewById(R.id.orderPriceVoucherLayout))
        bindPrice(data.pricePay, findViewById(R.id.orderPricePay), findViewById(R.id.orderPricePayXS), findViewById(R.id.realPayLayout))

        // This local list shadows the field. The field is cleared first and the adapter told, so
        // the old rows are gone even when the new list is null or empty.
        val list = data.productOrderSubVOS
        this.list.clear()
        if (ListUtils.isNotEmpty(list)) {
            this.list.addAll(list)
        }
        adapter.notifyDataSetChanged()
    }


    override fun initData() {
        findViewById<TextView>(R.id.titleTxt).text = "订单详情"
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.backImg).setOnClickListener {
            closeOpration()
        }
        findViewById<TextView>(R.id.orderCancleBtn).setOnClickListener {
            if (alertDialog == null) {
                alertDialog = MyAlertDialog(this)
            }
            alertDialog?.setMessage("请联系客服取消订单！")?.setBtnTxt("确定")?.show()
        }
    }

    override fun initView() {
        findViewById<View>(R.id.topView).layoutParams.height = StatusBarUtils.getStatusBarHeight(this)

        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnRefreshListener(this)
        findViewById<MyListView>(R.id.mListviewSku).adapter = adapter
        adapter.setOnItemClickListener(object : ProductOrderDetailAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                val productOrderSubVO = list[position]
                val intent = Intent(this@ProductOrderDetailsActivity, ProductDetialRefundActivity::class.java)
                intent.putExtra("ProductOrderSubVO", productOrderSubVO)
                startActivity(intent)
            }

            override fun onRightsClick(position: Int) {
                val productOrderSubVO = list[position]
                if (productRightsDialog == null) {
                    productRightsDialog = ProductRightsDialog(this@ProductOrderDetailsActivity)
                }
                // The dialog gets the sub-item's orderId, and its skuTypeContent goes to
                // setbBnefitCouponId.
                productRightsDialog?.setOrderId(productOrderSubVO.orderId)?.setbBnefitCouponId(productOrderSubVO.skuTypeContent)?.show()
            }
        })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Runs for both a pull and the autoRefresh from start; the reply comes back through
        // showProductOrder or the presenter's error path.
        presenter?.loadOrderDetail(orderId!!)
    }

    override fun createPresenter(): ProductOrderDetailsPresenter {
        return ProductOrderDetailsPresenter(this)
    }

    override fun setLayout(): Int {
        return R.layout.activity_product_order_info
    }

    override fun start() {
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh()
    }

    fun bindPrice(value: String?, text1: TextView, text2: TextView, layout: View) {
        // Only the exact strings "0", "0.0" and "0.00" count as zero, so "0.000" would still show;
        // a value such as "12.50" makes the row visible and goes to TextViewUtils.setPrice with
        // both text views.
        if (StringUtils.isEmpty(value) || value.equals("0") || value.equals("0.0") || value.equals("0.00")) {
            layout.visibility = View.GONE
        } else {
            layout.visibility = View.VISIBLE
            TextViewUtils.setPrice(value, 1, text1, text2)
        }
    }

    fun bindText(value: String?, text: TextView, layout: View) {
        if (StringUtils.isNotEmpty(value)) {
            layout.visibility = View.VISIBLE
            text.text = value.toString()
        } else {
            layout.visibility = View.GONE
        }
    }

    /**
     * The presenter calls this after showing an error message; this screen does nothing then.
     */
    override fun onDetailStart() {}
}
