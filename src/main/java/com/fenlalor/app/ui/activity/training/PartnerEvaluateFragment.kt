/*
 * Shows partner reviews in a vertical recycler backed by a PartnerEvaluateAdapter over the
 * fragment's own list; createPresenter returns null, so no presenter is attached.
 */
package com.fenlalor.app.ui.activity.training

import com.fenlalor.app.R
import com.fenlalor.app.base.BaseFragment
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager

import io.swagger.client.PartnerEvaluateVO

import kotlinx.android.synthetic.main.frg_partner_evaluate.*

class PartnerEvaluateFragment : BaseFragment<PartnerView, PartnerPresenter>(){
    private val list by lazy{ arrayListOf<PartnerEvaluateVO>()}
    private val adapter by lazy {  PartnerEvaluateAdapter(list)}

    override fun createPresenter(): PartnerPresenter? {
       return null
    }

    override fun layoutId(): Int {
        return R.layout.frg_partner_evaluate
    }
    override fun initView() {
        // Accessing adapter here builds it lazily over the list field.
        partenterServiceRecyclerView.layoutManager= FullyLinearLayoutManager(requireContext())
        partenterServiceRecyclerView.adapter=adapter
    }

    override fun lazyLoad() {

    }
}
