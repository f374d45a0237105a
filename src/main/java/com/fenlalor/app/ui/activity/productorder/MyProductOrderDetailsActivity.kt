/*
 * Shows one product order's details, with its order id taken from the "ProductOrder" intent extra.
 * Loading always goes through pull-to-refresh: start triggers an auto refresh, onRefresh asks the
 * presenter, and the presenter answers through showOrderProduct. That method ends the refresh and
 * fills the header, price and status views. It also replaces the contents of the list that backs
 * the RecyclerView adapter. The cancel button does not cancel anything; it opens a dialog telling
 * the user to contact customer service.
 */
package com.fenlalor.app.ui.activity.productorder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.MyAlertDialog
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.bean.MyOrderDetilVO
import com.fenlalor.bean.OrderProductVO
import java.util.ArrayList
import kotlinx.android.synthetic.main.activity_product_order_details.*
import productorder.OrderProductDetailView
import statusbar.StatusBarUtils
import app.rx.schedule.StringUtils

/**
 * 商品订单详情
 */
class MyProductOrderDetailsActivity : BaseActivity<OrderProductDetailView, MyProductOrderDetailsPresenter>(),
    OrderProductDetailView, OnRefreshListener {
    override fun setLayout(): Int = R.layout.activity_product_order_details

    /**
     * Read lazily, so the intent is only consulted at the first refresh, not at construction.
     */
    val orderId by lazy { intent.getStringExtra("ProductOrder") }

    override fun start() {
        // autoRefresh fires onRefresh through the listener registered in initView, so the first
        // load takes the same path as a manual pull.
        mSmartRefreshLayout.autoRefresh()
    }

    override fun initView() {
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        // The whole order arrives in one response, so only pull-to-refresh is enabled.
        mSmartRefreshLayout.setEnableLoadMore(false)
        mSmartRefreshLayout.setOnRefreshListener(this)

        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = adapter
    }

    override fun initData() {
        titleTxt.text = "订单详情"
    }

    override fun initEvent() {
        backImg.setOnClickListener { onBackClick(it) }
        orderCancleBtn.setOnClickListener { onCancelOrderClick(it) }
    }

    private fun onBackClick(v: View) {
        closeOpration()
    }

    private fun onCancelOrderClick(v: View) {
        // The dialog is created on the first tap and reused afterwards.
        if (null == alertDialog) {
            alertDialog = MyAlertDialog(this)
        }
        alertDialog?.setMessage("请联系客服取消订单！")?.setBtnTxt("确定")?.show()
    }

    private var alertDialog: MyAlertDialog? = null

    val list: ArrayList<MyOrderDetilVO.DataBen> by lazy { arrayListOf<MyOrderDetilVO.DataBen>() }
    val adapter: ProductOrderDetailsAdapter by lazy {
        ProductOrderDetailsAdapter(list)
    }

    override fun createPresenter(): MyProductOrderDetailsPresenter {
        return MyProductOrderDetailsPresenter(this)
    }

    override fun showOrderProduct(vo: OrderProductVO) {
        // The refresh is finished before the null check, so the spinner stops even when the method
        // returns early.
        mSmartRefreshLayout.finishRefresh()
        vo ?: return

        // Maps order state codes to labels, and any unlisted code, including 0, shows an empty
        // label. For example, state 98 displays "已取消".
        orderState.text = when (vo.state) {
            1 -> "已支付"
            98 -> "已取消"
            99 -> "已完成"
            90 -> "退款中"
            91 -> "退款成功"
            92 -> "退款失败"
            else -> ""
        }

        // The cancel button only appears for state 1.
        orderCancleBtn.visibility = if (vo.state == 1) View.VISIBLE else View.GONE

        ImageLoader.getInstance().showImage(this, vo.productFImg, productImg)

        productName.text = "${vo.productTitle}"
        productPrice.text = "¥" + vo.productSkuPrice
        productAttr.text = "${vo.productSkuTitle}"
        orderProductCount.text = "共${vo.num}件"

        // Clearing first keeps repeated refreshes from appending duplicate rows.
        list.clear()
        list.addAll(vo.jsonArray)
        adapter.notifyDataSetChanged()

        orderPrice.text = " 订单金额：¥${vo.priceOrigin}"
        // The discount line appears only when priceVoucher is non-empty. For example, "5" becomes
        // "优惠金额：-¥5".
        if (StringUtils.isNotEmpty(vo.priceVoucher)) {
            orderDiscount.visibility = View.VISIBLE
            orderDiscount.text = "优惠金额：-¥${vo.priceVoucher}"
        } else {
            orderDiscount.visibility = View.GONE
        }
        orderAmountPrice.text = "实付金额：¥${vo.pricePay}"
    }

    /**
     * The presenter calls this after showing an error message; this screen does nothing in
     * response.
     */
    override fun onDetailStart() {

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter?.loadOrderDetail(orderId!!)
    }
}
