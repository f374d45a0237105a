/*
 * Shows a partner's account balances above a paged income and expense list, and decides whether
 * the withdrawal button opens the withdrawal editor or an explanation. The presenter does the
 * loading and reports back through showAccountInfo, onIncomeListLoaded (page 1, which replaces the
 * list) and onLoadMoreSuc (later pages, which are appended). onResume starts an automatic refresh,
 * which reaches onRefresh, resets currentPage to 1 and reloads both the account and the list. The
 * button reads pantnerAccount, which showAccountInfo sets, and the adapter renders the same list
 * object that the callbacks change.
 */
package com.fenlalor.app.ui.activity.account.view

import android.content.Intent
import android.view.View
import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.TiXianDialog
import com.fenlalor.app.ui.activity.account.adapter.MyAccountAdapter
import com.fenlalor.app.ui.activity.account.presenter.MyAccountPresenter
import com.fenlalor.net.MMKVUtlis
import com.fenlalor.partnerorderv2.OrderDetailActivity
import withdrawal.MyAccountView
import io.swagger.client.IncomeExpendVO
import io.swagger.client.PantnerAccountVO
import kotlinx.android.synthetic.main.activity_my_account_layout.*
import com.scwang.smart.refresh.layout.api.RefreshLayout
import listener.DynamicListView
import statusbar.StatusBarUtils
import java.math.BigDecimal

class MyAccountActivity : BaseActivity<MyAccountView, MyAccountPresenter>(), MyAccountView,
    DynamicListView {
    /**
     * Created on the first click that needs an explanation and then reused, with its text and
     * listener set again on each click.
     */
    var tixianDialog: TiXianDialog? = null
    /**
     * Holds the latest account from showAccountInfo; it stays null until the first load returns,
     * and until then the withdrawal button does nothing.
     */
    var pantnerAccount: PantnerAccountVO? = null
    override fun createPresenter(): MyAccountPresenter {
        return MyAccountPresenter(this)
    }

    override fun setLayout(): Int {
        return R.layout.activity_my_account_layout
    }

    /**
     * Page numbers start at 1; onRefresh resets this to 1 and onLoadMore increases it before each
     * request.
     */
    private var currentPage = 1
    private val pageSize = 10
    /**
     * Shared by reference with the adapter, so the callbacks change it in place and then call
     * notifyDataSetChanged.
     */
    val list: ArrayList<IncomeExpendVO> by lazy {
        arrayListOf()
    }
    private val adapter by lazy {
        MyAccountAdapter(list)
    }

    override fun initData() {
    }

    override fun initEvent() {
        adapter.setOnItemClickListener { adapter, view, position ->
            val vo = list[position];
            // relationMark goes out under a different extra key depending on the type: types 9 and
            // 10 open the withdrawal record, 1 and 3 open an order, and any other type ignores the
            // click.
            when (vo.type) {
                9, 10 -> {
                    startActivity(
                        Intent(
                            this@MyAccountActivity,
                            WithdrawalActivity::class.java
                        ).putExtra("relationMark", vo.relationMark)
                    )
                }
                1, 3 -> {
                    startActivity(
                        Intent(
                            this@MyAccountActivity,
                            OrderDetailActivity::class.java
                        ).putExtra("orderId", vo.relationMark)
                    )
                }
            }
        }
        backImg.setOnClickListener{
            closeOpration()
        }
        tixianBtn.setOnClickListener{
            if(pantnerAccount == null)return@setOnClickListener
            // When isWithdraw is 1, withdrawing is allowed; for any other value the button shows
            // the withdrawDocument text, or a short message if that text is empty.
            if(pantnerAccount!!.isWithdraw == 1){
                try {
                    // compareTo returns 1 only for a strictly positive balance, so "0.00" shows
                    // the insufficient-balance message; a balance that is not a number throws, and
                    // the exception is caught and only printed.
                    if(BigDecimal(pantnerAccount!!.account).compareTo(BigDecimal.ZERO)==1){
                        startActivity(Intent(this@MyAccountActivity,EditAccountActivity::class.java).putExtra("PantnerAccountVO",pantnerAccount))
                    }else{
                        showMessage("可体现余额不足！")
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }else{
                if (StringUtils.isEmpty(pantnerAccount!!.withdrawDocument)){
                    showMessage("当前不可体现")
                }else{
                    if (tixianDialog == null) {
                        tixianDialog = TiXianDialog(this@MyAccountActivity)
                    }
                    // The button text, message and listener are applied again on every click, so
                    // the reused dialog shows the current document.
                    tixianDialog?.setBtnTxt("好的")?.setMessage(pantnerAccount!!.withdrawDocument)
                        ?.setMlistener(object : TiXianDialog.MyListLister {
                            override fun onConfirmBtnClick() {
                                tixianDialog?.dismiss()
                            }
                        })
                    tixianDialog?.show()
                }
            }
        }
    }

    override fun initView() {
        topView.layoutParams.height= StatusBarUtils.getStatusBarHeight(this)
        mRecyclerView.adapter = adapter
        // The activity itself, as a DynamicListView, receives both the refresh and the load-more
        // callbacks.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)
        nodata.visibility =  View.GONE
    }

    override fun start() {
    }

    override fun showAccountInfo(accountVO: PantnerAccountVO?) {
        pantnerAccount = accountVO
        // Stores getAccountDays in MMKV under a fixed key so it can be read elsewhere.
        MMKVUtlis.getInstance().put("TIXIANDAOZHANGSHIJIAN",accountVO!!.getAccountDays)
        // A null or empty amount is shown as "0.00"; the same applies to the two lines below.
        accountTotal.text = if(StringUtils.isNotEmpty(accountVO?.accountTotal))accountVO?.accountTotal else "0.00"
        account.text = if(StringUtils.isNotEmpty(accountVO?.account))accountVO?.account else "0.00"
        yudaozhang.text = if(StringUtils.isNotEmpty(accountVO?.totalExpectMoney))accountVO?.totalExpectMoney else "0.00"
    }

    override fun onLoadMoreSuc(incomeList: MutableList<IncomeExpendVO>?) {
        mSmartRefreshLayout.finishLoadMore()
        if (ListUtils.isNotEmpty(incomeList)) {
            list.addAll(incomeList!!)
            // The list size stays a multiple of pageSize only while every page comes back full;
            // for example, 10 then 10 gives 20 and loading more stays on, while 10 then 5 gives 15
            // and turns it off.
            if (list.size % pageSize == 0) {
                mSmartRefreshLayout.setNoMoreData(false)
                mSmartRefreshLayout.setEnableLoadMore(true)
            } else {
                mSmartRefreshLayout.setNoMoreData(true)
                mSmartRefreshLayout.setEnableLoadMore(false)
            }
        } else {
            mSmartRefreshLayout.setNoMoreData(true)
            mSmartRefreshLayout.setEnableLoadMore(false)
        }
        adapter.notifyDataSetChanged()
    }

    override fun onIncomeListLoaded(incomeList: MutableList<IncomeExpendVO>?) {
        mSmartRefreshLayout.finishRefresh()
        list.clear()
        if (ListUtils.isNotEmpty(incomeList)) {
            list.addAll(incomeList!!)
            // A first page with fewer than pageSize rows means there are no later pages.
            if(list.size < pageSize){
                mSmartRefreshLayout.setNoMoreData(true)
                mSmartRefreshLayout.setEnableLoadMore(false)
            }
            else{
                mSmartRefreshLayout.setNoMoreData(false)
                mSmartRefreshLayout.setEnableLoadMore(true)
            }
            nodata.visibility =  View.GONE
        } else {
            // A null or empty first page shows the empty placeholder and turns off loading more.
            nodata.visibility =  View.VISIBLE
            mSmartRefreshLayout.setNoMoreData(true)
            mSmartRefreshLayout.setEnableLoadMore(false)
        }
        adapter.notifyDataSetChanged()
    }

    override fun finishRefresh() {
        mSmartRefreshLayout.finishRefresh()
    }

    /**
     * Ends the current load-more attempt and stops any further ones.
     */
    override fun onRefreshEnd() {
        mSmartRefreshLayout.finishLoadMore()
        mSmartRefreshLayout.setNoMoreData(true)
        mSmartRefreshLayout.setEnableLoadMore(false)
    }

    override fun onNoMoreData() {
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        currentPage ++
        presenter?.loadIncomeExpend(currentPage,pageSize)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reloads the balances together with the first page of the list.
        presenter?.loadAccount()
        currentPage = 1
        presenter?.loadIncomeExpend(currentPage,pageSize)
    }

    override fun onResume() {
        super.onResume()
        // Triggers onRefresh after a 150 ms delay each time the screen resumes, so the balances
        // and list reload when returning from the detail or withdrawal screens.
        mSmartRefreshLayout.autoRefresh(150)
    }
}
