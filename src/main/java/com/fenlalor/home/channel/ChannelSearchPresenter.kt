/*
 * Fetches one page of partner channels through the partner model and hands it to the search
 * screen. Page 1 and later pages go to separate success and failure callbacks, so the view can
 * either replace its list or append to it.
 */
package com.fenlalor.home.channel

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.PartnerModel
import com.fenlalor.app.model.PartnerModelImp
import io.swagger.client.PartnerVO
import io.swagger.client.base.BaseVO
import java.util.HashMap

class ChannelSearchPresenter(activity: ChannelSearchActivity) : BasePresenter<ChannelSearchView>(activity) {

    private val partnerModel: PartnerModelImp by lazy { PartnerModelImp(activity) }


    fun getpartnerList(map: HashMap<String, String>, page: Int, pageSize: Int) {
        partnerModel.getPartnerChannelListV3(map, page, pageSize, object : PartnerModel.PartnerListCallBack {
            override fun onComplete(info: BaseVO<List<PartnerVO>>) {
                // A non-200 code is passed to this callback's own onError, which drops the
                // message. For example, page 1 answered with code 500 ends in
                // onGetPartnerFristListFail.
                if (info.code == 200) {
                    if (page == 1) {
                        this@ChannelSearchPresenter.view.onGetPartnerFristListSuc(info.data)
                    } else {
                        this@ChannelSearchPresenter.view.onGetPartnerMoreListSuc(info.data)
                    }
                } else {
                    onError(info.msg)
                }
            }

            override fun onError(error: String) {
                // The page number captured at call time picks the failure callback, just as it
                // picks the success one.
                if (page == 1) {
                    this@ChannelSearchPresenter.view.onGetPartnerFristListFail()
                } else {
                    this@ChannelSearchPresenter.view.onGetPartnerMoreListFail()
                }
            }
        })
    }

}
