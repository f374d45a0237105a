/*
 * Fetches the user's activity list and sends cancel requests through ClubModelImp, turning each
 * model callback into a call on the view. A result counts as success only when it is non-null and
 * has code 200. Anything else goes to onError, whose handling depends on the request.
 */
package com.fenlalor.culb.manager_activite

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.culb.model.ClubModel
import com.fenlalor.culb.model.ClubModelImp
import com.fenlalor.net.MMKVUtlis
import io.swagger.client.CommunityActivityVO
import io.swagger.client.base.BaseVO

class ActiviteManagerPresenter(it: ActiviteManagerActivity) : BasePresenter<ActiviteManagerView>(it) {

    val mClubModelImp by lazy { ClubModelImp(it) }




    fun cancleActivite( id:String,  position:Int) {


        // The position is not sent to the model; the callback holds on to it and hands it back to
        // the view on success.
        mClubModelImp.cancleActivite(id, object :
            ClubModel.CancleCallback {
            override fun onError(msg: String?) {
                view.showMessage(msg ?: "服务器错误")
            }

            override fun onComplete(result: BaseVO<Any>?) {
                if (result == null)
                    onError("服务器错误")
                else if (result.code == 200)
                    view.cancleActiviteSuc(position)
                else
                    onError(result.msg)
            }

        })



    }

    fun getList( page:Int, size:Int) {

        // The three filters are passed as null, and the user id is read from MMKV under APP_USERID
        // and turned into a string.
        mClubModelImp.getCommunityActviteList(null,null, null
            ,MMKVUtlis.getInstance().getInt("APP_USERID").toString(), page.toInt(), size,
            object :
                ClubModel.ActiviteListCallBack {
                override fun onError(msg: String?) {
                    // A page of 1 means the first-page callbacks fire and any other page uses the
                    // more-page ones, so a failure stops the matching indicator.
                    if(page==1)
                        view.onGetFristListFail()
                    else
                        view.onGetMoreListFail()
                }

                override fun onComplete(result: BaseVO<MutableList<CommunityActivityVO>>?) {
                    if(result==null)
                        onError("服务器错误")
                    else if(result.code==200 ){
                        if(page==1)
                            view.onGetFristListSuc(result.data)
                        else
                            view.onGetMoreListSuc(result.data)
                    }else if(result.code==401){
                        // A 401 also goes through onError, so the refresh or load-more indicator
                        // is still finished.
                        view.show401()
                        onError(result.msg)
                    }
                    else
                        onError(result.msg)
                }

            })

    }
}
