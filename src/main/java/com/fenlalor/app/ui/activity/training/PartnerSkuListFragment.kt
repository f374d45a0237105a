/*
 * Shows partner services in a recycler. When a row's send view is tapped, it posts that service on
 * the LiveEventBus channel skuId for whoever observes it.
 */
package com.fenlalor.app.ui.activity.training

import android.view.View

import com.jeremyliao.liveeventbus.LiveEventBus
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseFragment
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager

import io.swagger.client.PartnerServiceVO

import kotlinx.android.synthetic.main.frg_partner_service.*

class PartnerSkuListFragment : BaseFragment<PartnerView, PartnerPresenter>(){
    private val list by lazy{ arrayListOf<PartnerServiceVO>()}
    private val adapter by lazy {  PartnerSkuAdapter(list)}

    override fun createPresenter(): PartnerPresenter? {
       return null
    }

    override fun layoutId(): Int {
        return  R.layout.frg_partner_service
    }
    override fun initView() {
        partenterServiceRecyclerView.layoutManager= FullyLinearLayoutManager(requireContext())
        partenterServiceRecyclerView.adapter=adapter

        // Hides the empty-state text and shows the list without checking whether the list has any
        // items.
        emptText.visibility=View.GONE
        partenterServiceRecyclerView.visibility=View.VISIBLE

        adapter.setOnItemClickListener(object :PartnerSkuAdapter.OnItemClickListener2{
            override fun onItemClick(position: Int) {
                // Looks the item up in the list shared with the adapter, then posts the whole
                // PartnerServiceVO object under the skuId key.
                val s=list[position]
                LiveEventBus
                 .get<Any>("skuId")
                 .post(s)
            }

        })
    }

    override fun lazyLoad() {

    }
}
