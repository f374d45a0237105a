/*
 * Each load method asks MainModel for one piece of data and hands the outcome to MainView. A reply
 * with code 200 goes to the matching success method. Voucher pack, app config and partner types
 * also require non-null data. Any other reply goes through the same callback's onError with
 * data.msg, so server refusals and transport failures end in one place.
 */
package com.fenlalor.app.ui.activity.main

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.bean.MyPartnerService
import com.fenlalor.bean.VoucherPackVO
import io.swagger.client.ConfigVO
import io.swagger.client.base.BaseVO

/** Loads what the main screen needs once the user is in: IM user sig, voucher pack, app config, partner types. */
class MainPresenter(activity: NewMainActivity) : BasePresenter<MainView>(activity) {
    private val model: MainModel = MainModelImp(activity)

    fun loadUserSig() = model.getTencentCloudImUserSig(object : MainModel.UserSigCallBack {
        override fun onComplete(data: BaseVO<String>) {
            // Success here checks only the code, not data, so whatever data holds is passed on.
            if (data.code == 200) view.onUserSigSuc(data.data) else onError(data.msg)
        }
        override fun onError(error: String) = view.onUserSigFail()
    })

    fun loadVoucherPack() = model.getVoucherPack(object : MainModel.VoucherPackCallBack {
        override fun onComplete(data: BaseVO<VoucherPackVO>) {
            if (data.code == 200 && data.data != null) view.onVoucherPackSuc(data.data) else onError(data.msg)
        }
        override fun onError(error: String) = view.onVoucherPackFail()
    })

    fun loadAppConfig() = model.getAppConfig(object : MainModel.AppConfigCallBack {
        override fun onComplete(data: BaseVO<ConfigVO>) {
            if (data.code == 200 && data.data != null) view.onAppConfigSuc(data.data) else onError(data.msg)
        }
        override fun onError(error: String) = view.onAppConfigFail()
    })

    fun loadPartnerType() = model.getParentType(object : MainModel.PartnerTypeCallBack {
        override fun onComplete(data: BaseVO<List<MyPartnerService>>) {
            if (data.code == 200 && data.data != null) view.onPartnerTypeSuc(data.data) else onError(data.msg)
        }
        // Partner-type failure shows the error text; the other three loads call a fail method and
        // drop it.
        override fun onError(error: String) = view.showMessage(error)
    })
}
