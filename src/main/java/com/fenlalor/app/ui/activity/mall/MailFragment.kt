/*
 * Shows a two-pane mall screen: a left RecyclerView of product areas and a child ProductFragment
 * in mContainer for the selected area. newInstance packs the type and optional coordinates into
 * arguments. lazyLoad passes them to the presenter, whose reply reaches showProductArea. That
 * method fills leftList, marks the first area selected and adds its ProductFragment. Tapping
 * another row moves the selection and replaces the child fragment.
 */
package com.fenlalor.app.ui.activity.mall

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import chinabank.MailFragmentView
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseFragment
import com.fenlalor.bean.ProductAreaVO
import kotlinx.android.synthetic.main.fragment_mail.*
import app.rx.schedule.ListUtils

class MailFragment : BaseFragment<MailFragmentView, MailFragmentPresenter>() ,
    MailFragmentView {

    /**
     * getInt gives 0 when the key is absent, so this is null only when arguments is null;
     * lazyLoad's type!! then throws.
     */
    val type by lazy { arguments?.getInt("bean") }
    /**
     * If newInstance got null coordinates it stored no key, and they stay null rather than 0.0.
     */
    val latitude by lazy { arguments?.takeIf { it.containsKey("latitude") }?.getDouble("latitude") }
    val longitude by lazy { arguments?.takeIf { it.containsKey("longitude") }?.getDouble("longitude") }
    private val leftList by lazy { arrayListOf<ProductAreaVO>() }
    val leftAdapter by lazy { LeftAdapter(leftList) }

    override fun layoutId(): Int = R.layout.fragment_mail


    override fun createPresenter(): MailFragmentPresenter = MailFragmentPresenter(this)

    override fun showProductArea(data: List<ProductAreaVO>?) {
        // Cleared first, so a null or empty reply leaves leftList empty and adds no
        // ProductFragment.
        leftList.clear()
        if(ListUtils.isNotEmpty(data)){
            data!!.forEach {
                it.isSelector = false
                leftList.add(it)
            }
            // Every flag was reset just above, so exactly one area starts selected, and index 0
            // exists because the list is non-empty here.
            leftList[0].isSelector = true
            //填充右侧数据
            val productFragment = ProductFragment.newInstance(leftList[0].productAreaId)
            childFragmentManager.beginTransaction()
                .add(R.id.mContainer, productFragment)
                .commit()
            leftAdapter.notifyDataSetChanged()
        }
    }

    override fun initView() {
        mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        mRecyclerView.adapter = leftAdapter
        leftAdapter.setOnItemClickListener { adapter, view, position ->
            if(leftList[position].isSelector) return@setOnItemClickListener
            leftList.forEach { it.isSelector = false }
            leftList[position].isSelector = true
            leftAdapter.notifyDataSetChanged()
            val newProduct = ProductFragment.newInstance(leftList[position].productAreaId)
            // replace swaps out whatever showProductArea added, so mContainer holds only the
            // fragment for the tapped area.
            childFragmentManager.beginTransaction()
                .replace(R.id.mContainer,newProduct)
                .commit()
        }
    }

    override fun lazyLoad() {
        presenter?.loadProductArea(type!!,latitude,longitude)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun hideLoading() {

    }

    companion object{
        fun newInstance(beanId:Int,latitude:Double?,longitude:Double?): MailFragment {
            return MailFragment()
                .apply {
                    this.arguments = Bundle().apply {
                        this.putInt("bean",beanId)
                        // Null coordinates are not stored at all, which is what the latitude and
                        // longitude getters test with containsKey.
                        latitude?.let { putDouble("latitude",it) }
                        longitude?.let { putDouble("longitude",it) }
                    }
                }
        }
    }
}
