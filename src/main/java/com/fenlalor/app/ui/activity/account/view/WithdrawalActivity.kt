/*
 * Shows the details of a single withdrawal record. start() passes the intent's relationMark to the
 * presenter's submitWithdrawal. A WithdrawalApplyVO given to showWithdrawalApply then fills the
 * header fields and a three-row state list. It also shows or hides the arrival and failure rows
 * according to the record's state. Both the back button and showWithdrawalSubmitted close the
 * screen.
 */
package com.fenlalor.app.ui.activity.account.view

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import app.rx.schedule.StringUtils

import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.ui.activity.account.adapter.WithdrawalAdapter
import com.fenlalor.app.ui.activity.account.presenter.WithdrawalPresenter

import statusbar.StatusBarUtils

import withdrawal.WithdrawalView

import io.swagger.client.WithdrawalApplyVO

import kotlinx.android.synthetic.main.activity_account_withdrawal.*

class WithdrawalActivity : BaseActivity<WithdrawalView, WithdrawalPresenter>(), WithdrawalView {

    // Read lazily from the intent extra on first access, so start() and the order-number field use
    // the same value.
    val relationMark by lazy {
        intent.getStringExtra("relationMark")
    }


    override fun showWithdrawalApply(mData: WithdrawalApplyVO) {
        state = mData.state
        // Clearing first keeps the list at exactly three entries when showWithdrawalApply is
        // called more than once.
        list.clear()
        list.add("1")
        list.add("1")
        list.add("1")
        // A new adapter is built on each call so that it carries this record's state and
        // getAccountDays.
        adapter = WithdrawalAdapter(list, state,mData.getAccountDays)
        stateRecyclerView.adapter = adapter

        //        赋值当前提现单信息
        tixianshijian.setText("${mData.createTime}")
        tixianjine.setText("￥" + mData.money)
        tixiandanhao.setText("${relationMark}")
        // For state 1, all three optional rows are hidden. For state 2, the arrival time and mode
        // rows are shown. Any other state shows only the failure reason row.
        when (mData.state) {
            1 -> {
                daozhangshijianLayout.visibility = View.GONE
                fangshiLayout.visibility = View.GONE
                shibaiyuanyinLayout.visibility = View.GONE
            }
            2 -> {
                daozhangshijianLayout.visibility = View.VISIBLE
                fangshiLayout.visibility = View.VISIBLE
                shibaiyuanyinLayout.visibility = View.GONE

                //                        赋值当前提现单信息
                daozhangfangshi.setText("${mData.mode}")
                daozhangshijian.setText("${mData.handleTime}")
            }
            else -> {
                daozhangshijianLayout.visibility = View.GONE
                fangshiLayout.visibility = View.GONE
                shibaiyuanyinLayout.visibility = View.VISIBLE
                // If StringUtils reports resultNote as empty, the field is set to an empty string
                // instead.
                shibaiyuanyin.setText("${if (StringUtils.isNotEmpty(mData.resultNote)) mData.resultNote else ""}")
            }
        }
    }

    override fun showWithdrawalSubmitted() {
        closeOpration()
    }

    var adapter: WithdrawalAdapter? = null
    val list by lazy {
        ArrayList<String>(3)
    }
    // Starts at 1 and is overwritten by each showWithdrawalApply call.
    var state = 1

    override fun initEvent() {
        backImg.setOnClickListener() {
            closeOpration()
        }
    }

    override fun initView() {
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        stateRecyclerView.layoutManager = LinearLayoutManager(this)
    }

    override fun createPresenter(): WithdrawalPresenter {
        return WithdrawalPresenter(activity = this)
    }

    override fun initData() {
    }

    override fun start() {
        // If presenter is null, the safe call skips the request.
        presenter?.submitWithdrawal(relationMark)
    }

    override fun setLayout(): Int {
        return R.layout.activity_account_withdrawal
    }

}
