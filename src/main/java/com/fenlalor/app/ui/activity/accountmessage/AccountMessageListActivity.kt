/*
 * Shows an account message screen with a title, a back button and an empty-state placeholder. The
 * list starts empty, and the adapter is created lazily over that same list. initView attaches the
 * placeholder and the adapter. start() adds nothing, so the list stays empty in this code.
 */
package com.fenlalor.app.ui.activity.accountmessage

import android.view.LayoutInflater

import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity

import statusbar.StatusBarUtils

import kotlinx.android.synthetic.main.activity_account_message_list.*

class AccountMessageListActivity : BaseActivity<AccountMessageListView, AccountMessageListPresenter>(), AccountMessageListView {


    val list by lazy {
        ArrayList<String>(0)
    }
    val adapter: AccountMessageAdapter by lazy {
        AccountMessageAdapter(list)
    }

    override fun initView() {
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)

        // Removing existing children first means only one placeholder is ever present if initView
        // runs again.
        emptLayout.removeAllViews()
        // The placeholder is inflated with attachToRoot false and then added explicitly, so it
        // takes emptLayout's layout params without being added twice.
        emptLayout.addView(
            LayoutInflater.from(this).inflate(
                R.layout.layout_account_message_empty,
                emptLayout,
                false
            )
        )


        mRecyclerView.setAdapter(adapter)
    }

    override fun initData() {
        titleTxt.setText("账户消息")
    }

    override fun initEvent() {
        backImg.setOnClickListener() {
            closeOpration()
        }
    }

    override fun createPresenter(): AccountMessageListPresenter {
        return AccountMessageListPresenter(activity = this)
    }

    override fun setLayout(): Int {
        return R.layout.activity_account_message_list
    }

    override fun start() {
    }


}
