/*
 * Fetches the user's captain info through CaptainModel and routes the reply to the CaptainView.
 * Code 200 shows the data, 401 triggers show401, and any other code takes the same failure path as
 * a request error.
 */
package com.fenlalor.app.ui.activity.invitation

import app.captain.CaptainModel
import app.captain.CaptainView
import app.captain.UserCaptainCallback
import com.fenlalor.app.base.BasePresenter
import io.swagger.client.UserCaptainVO
import io.swagger.client.base.BaseVO

class CreateBitmapPresenter(activity: CreateBitmapActivity) : BasePresenter<CaptainView>(activity) {

    private val model by lazy { CaptainModel(activity) }

    fun loadCaptain() {
        model.getCaptain(object : UserCaptainCallback {
            override fun onComplete(vo: BaseVO<UserCaptainVO>?) {
                if (vo!!.code == 200) {
                    view?.showCaptainInfo(vo.data)
                } else if (vo.code == 401) {
                    view?.show401()
                } else {
                    onError(vo.msg)
                }
            }

            // This runs for both request errors and codes other than 200 and 401. A null message
            // is shown as empty text before onCaptainInfoFail is called.
            override fun onError(s: String?) {
                view?.showMessage(s.orEmpty())
                view?.onCaptainInfoFail()
            }
        })
    }
}
