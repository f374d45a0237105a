/*
 * Receives partner evaluation page results or an error string.
 */
package partner

import com.fenlalor.bean.BaseVoListPartnerEvaluateVO

interface PartnerEvaluateCallback {
    fun onEvaluateLoaded(data: BaseVoListPartnerEvaluateVO)
    fun onError(error: String)
}
