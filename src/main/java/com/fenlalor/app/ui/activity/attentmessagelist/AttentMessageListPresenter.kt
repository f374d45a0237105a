/*
 * Drives the message list screen by calling MessageModel and routing each reply to
 * AttentMessageListView. All three requests handle a reply the same way: code 200 updates the
 * list, 401 calls show401, and any other code passes its msg to the same callback's onError.
 * Server errors and transport errors therefore share one path. Every view call goes through view?,
 * so a reply that arrives while view is null changes nothing.
 */
package com.fenlalor.app.ui.activity.attentmessagelist

import contract.AttentMessageListView
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.bean.MessageReadBody
import io.swagger.client.MessageUserVO
import io.swagger.client.base.BaseVO

class AttentMessageListPresenter(activity: AttentMessageListView) : BasePresenter<AttentMessageListView>(activity) {
    /**
     * Built on first access by casting the constructor's view to BaseActivity, so that view must
     * be a BaseActivity.
     */
    val model: MessageModel by lazy { MessageModelImp(activity as BaseActivity<*, *>) }

    /**
     * 删除消息
     */
    fun markRead(body: MessageReadBody, position: Int) {
        // On success only the row at position is removed, so the caller's position must still
        // match the adapter's list when the reply arrives.
        model.deleteMessage(body, object : MessageModel.DeleteMessageBack {
            override fun onComplete(vo: BaseVO<Any>?) {
                when (vo!!.code) {
                    200 -> {
                        view?.removeItem(position)
                    }
                    401 -> {
                        view?.show401()
                    }
                    else -> {
                        onError(vo.msg)
                    }
                }
            }

            override fun onError(s: String?) {
                view?.hideProgress()
                view?.showMessage(s.orEmpty())
            }
        })
    }

    /**
     * 加载消息列表
     */
    fun loadList(type: Int, pageNo: Int, pageSize: Int) {
        model.getMessageuser(type, pageNo, pageSize, object : MessageModel.MessageCallBack {
            override fun onComplete(vo: BaseVO<MutableList<MessageUserVO>>?) {
                when (vo!!.code) {
                    200 -> {
                        // Page 1 goes to showMessages, and every other page number, such as 2,
                        // goes to showRefreshedList.
                        if (pageNo == 1) {
                            view?.showMessages(vo.data)
                        } else {
                            view?.showRefreshedList(vo.data)
                        }
                    }
                    401 -> {
                        view?.show401()
                    }
                    else -> {
                        onError(vo.msg)
                    }
                }
            }

            override fun onError(s: String?) {
                // On failure, page 1 ends the refresh and later pages report a failed load-more,
                // before the message is shown in both cases.
                if (pageNo == 1) {
                    view?.finishRefresh()
                } else {
                    view?.onLoadMoreFailed()
                }
                view?.showMessage(s.orEmpty())
            }
        })
    }

    /**
     * 标记一个类型为已读
     */
    fun markTypeRead(type:MessageReadBody, position: Int) {
        model.putMessageUesrReadTpye(type, object : MessageModel.MessageAllReadBack {
            override fun onComplete(vo: BaseVO<Any>?) {
                when (vo!!.code) {
                    200 -> {
                        view?.markRead(position)
                    }
                    401 -> {
                        view?.show401()
                    }
                    else -> {
                        onError(vo.msg)
                    }
                }
            }

            override fun onError(s: String?) {
                view?.hideProgress()
                view?.showMessage(s.orEmpty())
            }
        })
    }
}
