/*
 * Callbacks the certification presenter invokes on the screen: results and failures for the
 * certification list, the apply-state request and the open-service request.
 */
package com.fenlalor.culb.real_name

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.CertificationVo
import io.swagger.client.UserApplyPartnerStateVO
import io.swagger.client.UserVO

interface CertificationView: BaseView {
    fun onCertigicationSuc(list: List<CertificationVo>, data: UserVO)

    fun onCertigicationFail()

    fun onGetUserApplyState(data:UserApplyPartnerStateVO)
    fun onGetUserApplyStateFail()
    fun onPartnerOpenService(type: Int)


}
