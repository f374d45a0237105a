/*
 * Sends detail, share-link, cancel and delete requests for one dynamic id through DynamicModule,
 * and turns each BaseVO reply into calls on the attached DynamicView. Each callback branches on
 * result.code. A code of 200 delivers the data or a success signal, and 401 goes to show401 in
 * most methods. Other codes fall through to the callback's own onError, so server failures and
 * transport errors end in the same view call. Every view call uses a safe call, so a reply that
 * arrives while no view is attached is dropped.
 */
package com.fenlalor.app.ui.activity.trainingdynamic

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.bean.ShareVO

import dynamicapi.DeleteDynamicCallback
import dynamicapi.DynamicDetailCallback
import dynamicapi.DynamicModule
import dynamicapi.DynamicShareCallback
import dynamicapi.DynamicView
import dynamicapi.LikeDynamicCallback

import io.swagger.client.DynamicVO
import io.swagger.client.base.BaseVO

class TrainingDynamicPresenter (activity: TrainingDynamicActivity) : BasePresenter<DynamicView>(activity) {

    /**
     * Created lazily, so the module is built only when the first request is sent.
     */
    val model by lazy { DynamicModule(activity) }

    fun loadDynamicDetail(id: Int) {

        model.getDynamicDetail2(id, object : DynamicDetailCallback {
            override fun onComplete(result: BaseVO<DynamicVO>) {
                if (result.code == 200) {
                    view?.showDynamicDetail(result.data)
                } else if (result.code == 401) {
                    view?.show401()
                } else if (result.code == 410) {
                    // A 410 reply first signals onShareReady and then shows the server message
                    // through onError, in that order.
                    view?.onShareReady()
                    onError(result.msg)
                } else {
                    onError(result.msg)
                }
            }

            override fun onError(error: String) {
                view?.showMessage(error)
            }
        })
    }

    fun loadShareInfo(id: Int) {

        model.getDynamicShareUrl2(id, object : DynamicShareCallback {
            override fun onComplete(result: BaseVO<ShareVO>) {
                if (result.code == 200)
                    view?.showShareInfo(result.data)
                else if (result.code == 401)
                    view?.show401()
                else
                    view?.showMessage(result.msg)
            }

            override fun onError(error: String) {
                view?.showMessage(error)
            }
        })
    }

    /**
     * Any failure, whether a non-200 code or a transport error, ends only in hideLoading. No
     * message reaches the user, and 401 gets no separate handling here.
     */
    fun removeFavorite(id: Int) {
        model.cancelDynamic(id, object : LikeDynamicCallback {
            override fun onComplete(result: BaseVO<Any>) {
                if (result.code == 200) {
                    view?.onLikeSuccess()
                } else {
                    onError(result.msg)
                }
            }

            override fun onError(error: String) {
                view?.hideLoading()
            }
        })
    }

    fun removeLike(id: Int) {
        model.cancelDynamic(id, object : LikeDynamicCallback {
            override fun onComplete(result: BaseVO<Any>) {
                if (result.code == 200) {
                    // Success in this method is reported through showLoading9.
                    view?.showLoading9()
                } else if (result.code == 401) {
                    view?.show401()
                } else {
                    onError(result.msg)
                }
            }

            override fun onError(error: String) {
                view?.showMessage(error)
            }
        })
    }

    fun deleteDynamic(id: Int) {
        model.deleteDynamic2(id, object : DeleteDynamicCallback {
            override fun onComplete(result: BaseVO<Any>) {
                if (result.code == 200) {
                    view?.onDeleteSuccess()
                } else if (result.code == 401) {
                    view?.show401()
                } else {
                    onError(result.msg)
                }
            }

            // This runs for transport errors and also for codes other than 200 and 401, so
            // onDeleteFailed is called before the message in both cases.
            override fun onError(error: String) {
                view?.onDeleteFailed()
                view?.showMessage(error)
            }
        })
    }
}
