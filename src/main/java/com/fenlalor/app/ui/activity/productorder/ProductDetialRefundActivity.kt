/*
 * Shows one product sub-order passed in through the launching intent, with its after-sale refund
 * records listed below it. initData reads the ProductOrderSubVO extra, asks the presenter to load
 * refunds by its id, and fills the header views. If the extra is missing, the screen closes. The
 * presenter reports back through showRefundList, which appends to refundList, the same list the
 * adapter holds, and then notifies the adapter.
 */
package com.fenlalor.app.ui.activity.productorder

import android.view.View

import app.rx.schedule.ListUtils

import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.utils.TextViewUtils
import com.fenlalor.bean.ProductOrderSubVO
import com.fenlalor.bean.RefundformVO

import kotlinx.android.synthetic.main.activity_product_detial_refund.*

import productorder.RefundListView

import statusbar.StatusBarUtils

/**
 * 商品售后列表
 */
public class ProductDetialRefundActivity : BaseActivity<RefundListView, ProductDetialRefundPresenter>(), RefundListView {
    
    /**
     * Null until initData reads the intent extra. The later uses of !! depend on the null check
     * made there.
     */
    var productOrderSub: ProductOrderSubVO? = null
    private val refundList: ArrayList<RefundformVO> by lazy { arrayListOf<RefundformVO>() }//列表
    override fun showRefundList(list: List<RefundformVO>?) {
        // A null or empty result leaves the list unchanged. Otherwise the items are appended, so
        // repeated calls add to what is already shown.
        if (ListUtils.isEmpty(list)) return
        getList().addAll(list!!)
        refundAdapter.notifyDataSetChanged()
    }
    
    override fun showRefundEmpty() {
    }
    
    
    override fun initData() {
        titleTxt.text = "订单详情"
        productOrderSub = intent.getParcelableExtra<ProductOrderSubVO>("ProductOrderSubVO");
        if (productOrderSub != null) {
            // The request starts before the header is filled, and its result arrives later through
            // showRefundList.
            presenter?.loadRefunds(productOrderSub!!.id.toString())
            // Any state code not listed here shows empty text. For example, state 92 shows 退款失败.
            orderState.text = when (productOrderSub!!.state) {
                1 -> "已支付"
                90 -> "退款中"
                91 -> "退款成功"
                92 -> "退款失败"
                99 -> "已完成"
                98 -> "已取消"
                else -> ""
            }
            ImageLoader.getInstance().showImage(this, productOrderSub!!.skuImg, skuImg)
            toShowRight.visibility = View.GONE
            toReturn.visibility = View.GONE
            // String concatenation turns a null title into the text "null" instead of throwing.
            skuTitle.text = "" + productOrderSub!!.spuTitle
            skuAttr.text = "" + productOrderSub!!.skuTitle
            TextViewUtils.setPrice(productOrderSub!!.pricePay, 1, skuPrice, skuPriceSx)
            skuCount.text = "X ${productOrderSub!!.num}"
        } else {
            //跳转过来出现了问题
            closeOpration()
        }
        
        
    }
    
    override fun initView() {
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        mRecyclerView.adapter = refundAdapter
    }
    
    override fun initEvent() {
        backImg.setOnClickListener { closeOpration() }
    }
    
    override fun setLayout(): Int {
        return R.layout.activity_product_detial_refund
    }
    
    override fun start() {
        
    }
    
    override fun createPresenter(): ProductDetialRefundPresenter {
        return ProductDetialRefundPresenter(this);
    }
    
    fun getList(): ArrayList<RefundformVO> {
        return refundList
    }
    
    fun getAdapter(): ProductDetialRefundAdapter {
        return refundAdapter;
    }
    
    /**
     * Built on first access, from initView or showRefundList. It wraps the refundList object
     * itself, so additions made through getList appear after a notify.
     */
    private val refundAdapter: ProductDetialRefundAdapter by lazy {
        ProductDetialRefundAdapter(getList())
    }
}
