package account

import io.swagger.client.PantnerAccountVO
import io.swagger.client.base.BaseVO

/** The coach's (partner's) account: balance and earnings from partner/account/infos. */
interface AccountModel {
    fun getAccount(callback: AccountCallback)
    fun getPartnerAccount(callback: AccountCallback)

    interface AccountCallback {
        fun onComplete(data: BaseVO<PantnerAccountVO>)
        fun onError(error: String)
    }
}
