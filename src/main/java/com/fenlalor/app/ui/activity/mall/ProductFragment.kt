/*
 * Shows one product area's products as a paged, pull-to-refresh list and lets the user add items
 * to the cart or buy them. The first visible load calls autoRefresh, which reaches onRefresh and
 * requests page 1. The presenter answers through showChainBankList for page 1 and through
 * showChainBankOrders for later pages, and both turn load-more on or off. Tapping a row's add
 * button loads that product's SKUs into a reused SelectSkuDialog.
 */
package com.fenlalor.app.ui.activity.mall

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import chinabank.ChainBankProductView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseFragment
import com.fenlalor.app.dialog.SelectSkuDialog
import com.fenlalor.app.ui.activity.product.PorductDetailsActivity
import com.fenlalor.bean.ProductChainBankVO
import com.fenlalor.bean.ProductSkuVO

import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.fragment_product.*

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.rx.schedule.ListUtils

class ProductFragment : BaseFragment<ChainBankProductView, ProductFragmentPresenter>(),
    ChainBankProductView, OnRefreshLoadMoreListener {


    /**
     * Created once on first use and then reused; its data and listener are replaced each time it
     * is shown.
     */
    private var skuDialog: SelectSkuDialog? = null

    /**
     * Number of the last requested page. It starts at 1, is reset by onRefresh, is advanced by
     * onLoadMore and is stepped back when a later page fails.
     */
    private var page = 1
    val pageSize = 10

    val list by lazy { ArrayList<ProductChainBankVO>() }
    private val adapter by lazy {
        ProductAdapter(list)
    }

    /**
     * Read from the arguments set by newInstance. Without arguments this is null and the !! in
     * onRefresh and onLoadMore throws, so create the fragment through newInstance.
     */
    private val productAreaId: Int? by lazy { arguments?.getInt("productAreaId") }

    companion object Factory {
        fun newInstance(productAreaId: Int): ProductFragment {
            val f = ProductFragment()

            val args = Bundle()
            args.putInt("productAreaId", productAreaId)
            f.arguments = args
            return f
        }
    }

    override fun lazyLoad() {
        mSmartRefreshLayout.autoRefresh()
    }

    override fun createPresenter(): ProductFragmentPresenter {
        return ProductFragmentPresenter(this)
    }

    override fun layoutId() = R.layout.fragment_product

    override fun initView() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)
        mSmartRefreshLayout.setBackgroundColor(requireContext().resources.getColor(R.color.color_f2f2f2))

        mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        mRecyclerView.adapter = adapter
        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val spu = list[position]
                when (view.id) {
                    R.id.img_add_buy -> {
                        presenter?.loadSkus(spu.id.toString(), spu)
                    }
                }
            }
        })
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val spu = list[position]

        activity?.let { activity ->
            val intent = Intent(activity, PorductDetailsActivity::class.java)
            intent.putExtra("SPUID", spu.id.toString())
            startActivity(intent)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1

        presenter?.loadProducts(productAreaId!!, page, pageSize)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is advanced before the request; if the request fails, showChainBankLoading
        // steps it back so the next load-more asks for the same page again.
        page++
        presenter?.loadProducts(productAreaId!!, page, pageSize)
    }

    //ChainBankProductView
    override fun showChainBankList(data: List<ProductChainBankVO>?) {
        mSmartRefreshLayout.finishRefresh()

        // The list is cleared even when data is null or empty, so a refresh that returns nothing
        // leaves the list empty.
        list.clear()
        if (ListUtils.isNotEmpty(data)) {
            list.addAll(data!!)
            adapter.notifyDataSetChanged()
            // A first page shorter than pageSize means there are no more pages: 7 items turns
            // load-more off, while 10 leaves it on.
            if (list.size < pageSize) {
                mSmartRefreshLayout.setEnableLoadMore(false)
                mSmartRefreshLayout.setNoMoreData(true)
            } else {
                mSmartRefreshLayout.setEnableLoadMore(true)
                mSmartRefreshLayout.setNoMoreData(false)
            }
        } else {
            adapter.notifyDataSetChanged()
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        }
    }

    override fun showChainBankOrders(data: List<ProductChainBankVO>?) {
        mSmartRefreshLayout.finishLoadMore()

        if (ListUtils.isNotEmpty(data)) {
            list.addAll(data!!)
            adapter.notifyDataSetChanged()
            // With full pages the running total is a multiple of pageSize: 20 items gives 0 and
            // keeps load-more on, while 25 gives 5 and stops it. When the last page lands exactly
            // on a multiple, one more request is made and its empty answer takes the else branch.
            if (list.size % pageSize > 0) {
                mSmartRefreshLayout.setEnableLoadMore(false)
                mSmartRefreshLayout.setNoMoreData(true)
            } else {
                mSmartRefreshLayout.setEnableLoadMore(true)
                mSmartRefreshLayout.setNoMoreData(false)
            }
        } else {
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        }
    }

    override fun showChainBankEmpty() {
        mSmartRefreshLayout.finishRefresh()
    }

    override fun showChainBankLoading() {
        mSmartRefreshLayout.finishLoadMore()
        // Reached when a page after the first fails, undoing the page++ from onLoadMore.
        page--
    }

    override fun showChainBankSkuList(data: List<ProductSkuVO>?, spu: ProductChainBankVO) {
        // A null or empty SKU list opens no dialog.
        if (ListUtils.isEmpty(data)) {
            return
        }

        if (skuDialog == null) {
            skuDialog = SelectSkuDialog(requireActivity())
        }
        // Add-to-cart goes through the presenter, which calls showChainBankSku on success; buy
        // only posts the SKU on the tobuyproduct event channel, with no request from here.
        skuDialog?.setData(data!!, spu)?.listener = (object : SelectSkuDialog.MyListener {
            override fun onAddShpoCarClick(sku: ProductSkuVO) {
                presenter?.addToCart(sku)
            }

            override fun onBuyProductClick(sku: ProductSkuVO) {
                LiveEventBus.get<ProductSkuVO>("tobuyproduct").post(sku)
            }

        })

        skuDialog?.show()
    }

    override fun hideChainBankSku() {

    }

    /**
     * Success path of addToCart: shows a message, closes the dialog if it is open, and posts the
     * SKU on the addShopCart channel for its subscribers.
     */
    override fun showChainBankSku(sku: ProductSkuVO) {
        showMessage("添加至购物车")
        if (skuDialog != null && skuDialog!!.isShowing) {
            skuDialog?.dismiss()
        }

        LiveEventBus.get<ProductSkuVO>("addShopCart").post(sku)
    }

    override fun hideChainBankLoading() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }



}
