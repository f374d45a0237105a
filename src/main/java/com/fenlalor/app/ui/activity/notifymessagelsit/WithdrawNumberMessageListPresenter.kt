package com.fenlalor.app.ui.activity.notifymessagelsit

import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.bean.MessageReadBody
import io.swagger.client.MessageUserVO
import io.swagger.client.base.BaseVO
import messagemodel.AttentMessageListModel
import messagemodel.MessageBodyCallback
import messagemodel.MessageListCallback
import messagemodel.MessageReadCallback
import messageview.WithdrawNumberMessageView

class WithdrawNumberMessageListPresenter(view: WithdrawNumberMessageView) : BasePresenter<WithdrawNumberMessageView>(view) {
    val model: AttentMessageListModel by lazy { AttentMessageListModel(view as BaseActivity<*, *>) }

    //加载数据
    fun loadMessages(messageReadBody: Int, page: Int, pagesize: Int) {
        model.fetchMessageList(messageReadBody, page, pagesize, object : MessageListCallback {
            override fun onComplete(info: BaseVO<List<MessageUserVO>>?) {
                // info is asserted non-null, so a null response throws here. 200 delivers data,
                // 401 goes to show401, and any other code goes to onError.
                if (info!!.code == 200) {
                    // Page 1 replaces the list and every other page is appended, so paging must
                    // start at 1.
                    if (page == 1) {
                        getView()?.showMessages(info.data)
                    } else {
                        getView()?.appendMessages(info.data)
                    }
                } else if (info.code == 401) {
                    getView()?.show401()
                } else {
                    // The server's msg is routed through onError, so the matching load-error state
                    // shows with that text.
                    onError(info.msg)
                }
            }

            override fun onError(error: String?) {
                if (page == 1) {
                    getView()?.showLoadError()
                } else {
                    getView()?.showLoadMoreError()
                }
                // error is asserted non-null: a null message throws after the error state is
                // shown.
                getView()?.showMessage(error!!)
            }
        })
    }

    //阅读消息
    fun readMessage(body: MessageReadBody, postion: Int) {
        model.postReadMessage(body, object : MessageReadCallback {
            override fun onComplete(info: BaseVO<Any>?) {
                if (info!!.code == 200) {
                    // postion is handed back unchanged so the view can update that row.
                    getView()?.markReadSuccess(postion)
                } else if (info.code == 401) {
                    getView()?.show401()
                } else {

                    onError(info.msg)
                }
            }

            override fun onError(error: String?) {
                getView()?.showReadError()
                getView()?.showMessage(error!!)
            }
        })
    }

    //阅读消息项
    fun readMessageItem(type: MessageReadBody, postion: Int) {
        // Same flow as readMessage, but it calls postReadItem and reports through the
        // item-specific success and error hooks.
        model.postReadItem(type, object : MessageBodyCallback {
            override fun onComplete(info: BaseVO<Any>?) {
                if (info!!.code == 200) {
                    getView()?.markItemReadSuccess(postion)
                } else if (info.code == 401) {
                    getView()?.show401()
                } else {
                    onError(info.msg)
                }
            }

            override fun onError(error: String?) {
                getView()?.showReadItemError()
                getView()?.showMessage(error!!)
            }
        })
    }

}
