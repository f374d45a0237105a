/*
 * Receiver for a partner info load: the full BaseVoPartnerVO on success, or an error message.
 */
package app.partner.detail

import com.fenlalor.bean.BaseVoPartnerVO

interface PartnerInfoCallBack {
    fun onPartnerInfo(vo: BaseVoPartnerVO)
    fun onError(error: String)
}
