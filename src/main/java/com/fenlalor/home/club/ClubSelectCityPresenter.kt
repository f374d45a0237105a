/*
 * Gets the club region list from ClubModelImp and sends it to the view: a code of 200 passes the
 * data to onGetSuc, 401 calls show401, and any other code goes through onError, which shows the
 * message and then calls onGetFail.
 */
package com.fenlalor.home.club

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.culb.model.ClubModel
import com.fenlalor.culb.model.ClubModelImp
import contract.ClubSelectCityView
import io.swagger.client.base.BaseVO

class ClubSelectCityPresenter( activity: ClubSelectCityActivity) : BasePresenter<ClubSelectCityView>(activity) {

    private  val mClubModel: ClubModelImp by lazy { ClubModelImp(activity) }
    fun  getCommunityregion(){
       mClubModel.getClubRegion(object : ClubModel.ActiviteRegionCallBack{
           override fun onComplete(info: BaseVO<List<String>>) {
               if (info.code==200){
                   getView()?.onGetSuc(info.data)
               }else if (info.code == 401) {
                   getView()?.show401()
               }else{
                   // This runs the callback's own onError, so non-200 codes and model errors are
                   // handled the same way.
                   onError(info.msg)
               }
           }

           override fun onError(error: String) {
               getView().showMessage(error)
               getView().onGetFail()
           }

       })

    }
}
