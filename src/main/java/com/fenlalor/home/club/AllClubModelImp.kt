/*
 * Fulfils AllClubModel by taking service interfaces from HttpUtils and handing each request to
 * addActSubscribe. That call is inherited from BaseModule and built on the activity passed in. An
 * RxRequestCallBack adapter forwards each outcome to the AllClubCallBack unchanged. The
 * parameter-map variant calls Api.getClubChannelList, and the region variant calls
 * Api3.getAllClub. Response codes are not checked here; the presenter does that.
 */
package com.fenlalor.home.club

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BaseModule
import com.fenlalor.community.api3.Api3
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.CommunityClubVO
import io.swagger.client.base.BaseVO

class AllClubModelImp(activity: BaseActivity<*, *>) : BaseModule(activity), AllClubModel {

    override fun getAllClub(
        params: HashMap<String, String>?,
        page: Int,
        size: Int,
        callBack: AllClubModel.AllClubCallBack
    ) {
        addActSubscribe(
            HttpUtils.getInstance().getService(Api::class.java).getClubChannelList(
                params!!, page, size
            ),
            object : RxRequestCallBack<BaseVO<MutableList<CommunityClubVO>>>() {
                override fun OnError(value: String?) {
                    // The error text must be non-null for the !! to pass.
                    callBack.onError(value!!)
                }

                override fun onSuccess(result: BaseVO<MutableList<CommunityClubVO>>?) {
                    // The whole response is passed on, including non-200 codes.
                    callBack.onComplete(result!!)
                }
            }
        )
    }

    override fun getAllClub(
        region: String?,
        keyword: String?,
        page: Int,
        size: Int,
        callBack: AllClubModel.AllClubCallBack
    ) {
        // The region and keyword variant calls getAllClub on Api3. With no channel, the presenter
        // passes the list's region or the search's keyword.
        addActSubscribe(
            HttpUtils.getInstance().getService(Api3::class.java).getAllClub(
                keyword,
                region,
                page, size
            ),
            object : RxRequestCallBack<BaseVO<MutableList<CommunityClubVO>>>() {
                override fun OnError(value: String?) {
                    callBack.onError(value!!)
                }

                override fun onSuccess(result: BaseVO<MutableList<CommunityClubVO>>?) {
                    callBack.onComplete(result!!)
                }
            }
        )
    }

}
