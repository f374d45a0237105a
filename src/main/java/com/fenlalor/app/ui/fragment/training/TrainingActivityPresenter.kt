/*
 * Fetches training-screen data through three lazily created models and sends each callback result
 * to the TrainingActivity it was built with. Every load method follows one pattern: code 200
 * passes the payload to an activity method, 401 calls view.show401(), and any other code goes to a
 * branch chosen per call. Each model is built on the first read of its getter and receives the
 * same activity.
 */
package com.fenlalor.app.ui.fragment.training

import com.fenlalor.app.base.BaseField
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.CommonModel
import com.fenlalor.app.model.CommonModelImp
import com.fenlalor.app.model.CommonUserModel
import com.fenlalor.app.model.CommonUserModelImp
import io.swagger.client.BannerVO
import io.swagger.client.PartnerServiceVO
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO
import training.TrainingActivityView

class TrainingActivityPresenter(view: TrainingActivity) : BasePresenter<TrainingActivityView>(view) {


    /**
     * Holds the constructor argument with its concrete TrainingActivity type, so the callbacks
     * below can call activity-only methods such as showBanners and onTitlesLoaded.
     */
    var activity:TrainingActivity = view

    /**
     * Nothing is constructed until the model getter is first read, so a presenter that never loads
     * banners or partners never builds this model.
     */
    val modelLazy = lazy { TrainingModelImp(activity) }

    val commonModelLazy = lazy { CommonModelImp(activity) }

    val commonUserModelLazy = lazy { CommonUserModelImp(activity) }


    val commonUserModel:CommonUserModelImp
        get() {
            return commonUserModelLazy.value
        }


    val model:TrainingModel
        get() {
            return modelLazy.value
        }

    val commonModel:CommonModelImp
        get() {
            return commonModelLazy.value
        }

    fun loadBanners(){
        model.getBanners("12",object :TrainingModel.OperateListCallBack {
            override fun onComplete(vo: BaseVO<List<BannerVO>?>?) {
                if (vo!!.code == 200) {
                    activity.showBanners((vo.data))
                }
                else if (vo.code == 401) {
                    view.show401()
                } else {
                    // This calls the callback's own onError, so an unexpected code and a transport
                    // failure end the same way, in activity.onLoadEmpty().
                    onError(vo.msg)
                }
            }

            override fun onError(s: String?) {
                activity.onLoadEmpty()
            }
        })
    }

    fun loadPartners(){
        model.getPartnerServiceType(object :TrainingModel.GetPartnerServiceTypeCallBack{
            override fun onComplete(vo: BaseVO<List<PartnerServiceVO>?>?) {
                if (vo!!.code == 200) {
                    activity.onTitlesLoaded((vo.data))
                }
                else if (vo.code == 401) {
                    view.show401()
                } else {
                    // Unlike loadBanners, an unexpected code here reports no error; the activity
                    // is only asked to refresh its tabs.
                    activity.refreshTabs()
                }
            }

            override fun onError(s: String?) {
                // A null message becomes an empty string through orEmpty(), so showMessage always
                // receives a non-null String.
                activity.showMessage(s.orEmpty())
            }
        })
    }

    fun loadUserInfo(id:Int){
        commonUserModel.getUserInfoBaseOther(id,object :CommonUserModel.CommonUserCallBack{
            override fun onComplete(vo: BaseVO<UserVO?>?) {
                // Only codes 200 and 401 lead to a call on the activity; any other code, and any
                // failure through onError, leaves the screen as it is.
                if (vo!!.code == 200) {
                    activity.onUserInfoLoaded(vo.data)
                }else if (vo.code == 401) {
                    view.show401()
                }
            }

            override fun onError(s: String?) {
            }

        })
    }

    fun getFieldPartnerTree(){
       commonModel.getFieldPartnerTree(object :CommonModel.GetFieldPartnerTreeCallBack{
           override fun onComplete(vo: BaseVO<BaseField>) {
               if (vo!!.code == 200) {
                   // The field list is read from vo.data with no null check, so a 200 response
                   // must carry a data object.
                   activity.onGetFieldPartnerTree(vo.data.field)
               } else if (vo.code == 401) {
                   view.show401()
               } else {
                   // An unexpected code is passed to onError below with the server's msg, so the
                   // user sees the same message path as a transport failure.
                   onError(vo.msg)
               }
           }

           override fun onError(s: String) {
               activity.showMessage(s.orEmpty())
           }
       })
    }

}
