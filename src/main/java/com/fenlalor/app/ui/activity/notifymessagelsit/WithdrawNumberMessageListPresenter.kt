/*
 * Drives the withdrawal-message list screen: each method sends one request through the shared,
 * lazily built message model and turns the reply into view callbacks. A reply code of 200 is
 * success and 401 triggers show401. Any other code is passed to the same callback's onError, so
 * server rejections and transport failures reach the view through one failure path with a message.
 * Loading splits results into first-page and more-page callbacks by the page argument.
 */
package com.fenlalor.app.ui.activity.notifymessagelsit

import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.bean.MessageReadBody
import io.swagger.client.MessageUserVO
import io.swagger.client.base.BaseVO
import com.fenlalor.app.ui.activity.attentmessagelist.MessageModel
import com.fenlalor.app.ui.activity.attentmessagelist.MessageModelImp

class WithdrawNumberMessageListPresenter(view: WithdrawNumberMessageListView) : BasePresenter<WithdrawNumberMessageListView>(view) {
    /**
     * Built on first use, and the view must be a BaseActivity or the cast throws.
     */
    val model: MessageModel by lazy { MessageModelImp(view as BaseActivity<*, *>) }

    //加载数据
    fun loadMessages(messageReadBody: Int, page: Int, pagesize: Int) {
        model.getMessageuser(messageReadBody, page, pagesize, object : MessageModel.MessageCallBack {
            override fun onComplete(info: BaseVO<List<MessageUserVO>>?) {
                if (info!!.code == 200) {
                    // Page 1 is reported as a fresh first load; any other page number is reported
                    // as an appended page.
                    if (page == 1) {
                        getView()?.onMessageuserFilstSuc(info.data)
                    } else {
                        getView()?.onMessageuserMoreSuc(info.data)
                    }
                } else if (info.code == 401) {
                    getView()?.show401()
                } else {
                    // Reusing onError means a rejected reply also fires the first or more failure
                    // callback and shows info.msg.
                    onError(info.msg)
                }
            }

            override fun onError(error: String?) {
                if (page == 1) {
                    getView()?.onMessageuserFilstFail()
                } else {
                    getView()?.onMessageuserMoreFail()
                }
                // orEmpty passes an empty string when the error text is null, so showMessage is
                // still called.
                getView()?.showMessage(error.orEmpty())
            }
        })
    }

    //阅读消息
    fun readMessage(body: MessageReadBody, postion: Int) {
        // Sends the body to the model's delete request and, on success, hands the position back
        // unchanged so the view can update that row.
        model.deleteMessage(body, object : MessageModel.DeleteMessageBack {
            override fun onComplete(info: BaseVO<Any>?) {
                if (info!!.code == 200) {
                    getView()?.onMessageDeleteSuc(postion)
                } else if (info.code == 401) {
                    getView()?.show401()
                } else {

                    onError(info.msg)
                }
            }

            override fun onError(error: String?) {
                getView()?.onMessageDeleteFail()
                getView()?.showMessage(error.orEmpty())
            }
        })
    }

    //阅读消息项
    fun readMessageItem(type: MessageReadBody, postion: Int) {
        // Sends the body to the read-by-type request; on success the position is echoed back to
        // the view unchanged.
        model.putMessageUesrReadTpye(type, object : MessageModel.MessageAllReadBack {
            override fun onComplete(info: BaseVO<Any>?) {
                if (info!!.code == 200) {
                    getView()?.MessageUesrReadTpyeSuc(postion)
                } else if (info.code == 401) {
                    getView()?.show401()
                } else {
                    onError(info.msg)
                }
            }

            override fun onError(error: String?) {
                getView()?.MessageUesrReadTpyeFail()
                getView()?.showMessage(error.orEmpty())
            }
        })
    }

}
