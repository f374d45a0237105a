/*
 * Shows an action screen for a chat partner, offering report and block. The user id and name come
 * from intent extras, and the id is 0 when "UserId" is absent. Blocking runs in sequence: a
 * confirm dialog, then the IM SDK's block list, then the presenter's server call. Only when the
 * server answers 200 does showContentState close the screen and post the id on the "addBlack"
 * event bus channel. A server failure leaves the screen open.
 */
package com.fenlalor.app.ui.activity.operation

import android.content.Intent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.ConfirmDialog
import com.fenlalor.app.ui.activity.report.ReportActivity
import kotlinx.android.synthetic.main.activity_operation_layout.*
import app.common.status.StatusView
import statusbar.StatusBarUtils

//操作弹框,举报 拉黑
class ChatOperationActivity : BaseActivity<StatusView, ChatOperationPresenter>(), StatusView {
    /**
     * Read once on first access and reused by every later getUserId call.
     */
    val userIdLazy = lazy { intent.getIntExtra("UserId", 0) }
    override fun getUserId() = userIdLazy.value
    private var confirmDialog: ConfirmDialog? = null
    override fun start() {
        backImg.setOnClickListener { closeOpration() }
    }

    override fun initData() {
        titleTxt.text = intent.getStringExtra("UserName")
    }

    override fun initEvent() {
        toReport.setOnClickListener {//举报
            // Passes the fixed reportType 3 with this user's id as reportId.
            startActivity(Intent(this, ReportActivity::class.java).putExtra("reportType", 3).putExtra("reportId", getUserId()))
        }
        takeBlack.setOnClickListener {//拉黑 不再收到对方消息，互相看不到对方朋友圈
            // The dialog is created once and reused, while its title, message and listener are set
            // again on every tap.
            if (confirmDialog == null) {
                confirmDialog = ConfirmDialog(this)
            }
            confirmDialog?.setTitle("提示")?.setMessage("加入黑名单后，你将不再收到对方的消息，并且你们互相看不到对方的动态更新。可在黑名单列表中将其移出。")
                    ?.setClickListener(object : ConfirmDialog.MyListener {
                        override fun onConfrimClickListener() {
                            confirmDialog?.dismiss()
                            val userids = java.util.ArrayList<String>()
                            userids.add(getUserId().toString())
                            // The IM block list is updated first, and the server call runs only if
                            // it succeeds, so an IM failure never reaches the server.
                            V2TIMManager.getFriendshipManager().addToBlackList(userids, object : V2TIMValueCallback<List<V2TIMFriendOperationResult>> {
                                override fun onSuccess(results: List<V2TIMFriendOperationResult>?) {
                                    presenter?.addUserToBlackList(getUserId().toString())
                                }

                                override fun onError(code: Int, desc: String?) {
                                    showMessage("加入黑名单失败")
                                }
                            })
                        }
                    })
            confirmDialog!!.show()
        }
    }

    override fun setLayout(): Int {
        return R.layout.activity_operation_layout
    }

    override fun initView() {
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
    }

    override fun createPresenter(): ChatOperationPresenter {
        return ChatOperationPresenter(this)
    }

    /**
     * Left empty, so a failed server block keeps this screen open while the presenter still shows
     * the error text.
     */
    override fun showEmptyState() {

    }

    override fun showContentState() {
        closeOpration()
        // The id is posted as a string after closing so listeners elsewhere can react to the newly
        // blocked user.
        LiveEventBus.get<String>("addBlack").post(getUserId().toString())
    }

}
