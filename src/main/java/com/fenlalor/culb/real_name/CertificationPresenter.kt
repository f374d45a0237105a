/*
 * Turns model results into view calls for the certification screen. Each of the three requests
 * treats code 200 as success. Any other code goes through the callback's own onError, so the view
 * gets the message and the same failure hook as a network error. The one exception is 401 in the
 * user-info request, which calls show401 instead.
 */
package com.fenlalor.culb.real_name

import app.mine.UserInfoCallback
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.bean.CertificationVo
import io.swagger.client.UserApplyPartnerStateVO
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

class CertificationPresenter constructor(activity: CertificationActivity) :
    BasePresenter<CertificationView>(activity) {

    /**
     * Created on first access, so a presenter holds at most one model, bound to the activity given
     * to the constructor.
     */
    val model: CertificationModelImp by lazy {
        CertificationModelImp(activity)
    }

    val mMineModelImp: MineModelImp by lazy {
        MineModelImp(activity)
    }
    //获取用户申请状态
    fun getUserApplyState() {
        model.getUserApplyState(object : CertificationModel.UserApplyStateCallBack{
            override fun onComplete(data: BaseVO<UserApplyPartnerStateVO>) {
                if (data.code == 200) {
                    view.onGetUserApplyState(data.data)
                } else {
                    onError(data.msg)
                }
            }

            // The model's getUserApplyState only calls the one-argument onComplete, so this
            // overload is left empty.
            override fun onComplete(data: BaseVO<Any>, type: Int) {
            }

            override fun onError(error: String) {
                view?.showMessage(error)
                view.onGetUserApplyStateFail()
            }
        })
    }

    //开通服务
    fun getPartnerOpenService() {
        // The type is fixed at 1, and the model echoes it back, so onPartnerOpenService always
        // receives 1.
        model.getPartnerOpenService(1,object : CertificationModel.UserApplyStateCallBack{
            override fun onComplete(data: BaseVO<Any>, type: Int) {
                if (data.code == 200) {
                   view.onPartnerOpenService(type)
                } else {
                    onError(data.msg)
                }
            }

            override fun onError(error: String) {
                view?.showMessage(error)
                // Failure here reports onGetUserApplyStateFail, the same hook the apply-state
                // request uses.
                view.onGetUserApplyStateFail()
            }
            override fun onComplete(data: BaseVO<UserApplyPartnerStateVO>) {
          }
        })
    }

    /**
     * 获取认证状态
     */
    fun getCertigication() {
        mMineModelImp.getUserInfo(object : UserInfoCallback {
            override fun onComplete(data: BaseVO<UserVO>) {
                if (data.code == 200) {

                    // Five entries are built in a fixed order, typed "1" to "5", and the view
                    // receives them in this order.
                    var list=ArrayList<CertificationVo>()

                    CertificationVo().apply {
                        type="1"
                        // Only type 1 copies a server value as-is; the other entries derive their
                        // state from flags.
                        state=data.data.authState
                        list.add(this)
                    }

                    CertificationVo().apply {
                        type="2"
                        // A flag maps to state 2 when true and 0 when false; for example, isCoach
                        // true gives 2.
                        state=if(data.data.isCoach) 2 else 0
                        list.add(this)
                    }

                    CertificationVo().apply {
                        type="3"
                        state=if(data.data.isTruePartner) 2 else 0
                        list.add(this)
                    }

                    CertificationVo().apply {
                        type="4"
                        state=if(data.data.isPhotographer) 2 else 0
                        list.add(this)
                    }

                    CertificationVo().apply {
                        type="5"
                        //根据社区俱乐部信息设置状态
                       state=if(data.data.communityClubVO==null) 4 else if(data.data.communityClubVO.state==1) 5 else 6
                        list.add(this)
                    }

                    view.onCertigicationSuc(list,data.data)
                } else if (data.code == 401) {
                    view?.show401()
                } else {
                    // This goes to onError below, so failure codes other than 401 take the same
                    // path as a network failure.
                    onError(data.msg)
                }
            }

            // Transport errors show the message, then report failure to the view.
            override fun onError(error: String) {
                view?.showMessage(error)
                view?.onCertigicationFail()
            }
        })
    }

}
