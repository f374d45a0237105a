/*
 * Receives practice-screen results. Partner lists arrive through separate methods for an initial
 * load and a "More" load. Every payload is nullable, and partner-list loading has no failure
 * method.
 */
package practice.partner

import com.fenlalor.app.base.BaseView
import io.swagger.client.FieldSelectVO
import io.swagger.client.OperateVO
import io.swagger.client.PartnerVO

interface PracticeView : BaseView {
    fun onGetFieldPartnerTreeFail()

    fun onGetPartnerListSuc(data: List<PartnerVO>?)

    fun onGetFieldPartnerTree(data: List<FieldSelectVO>?)

    fun onGetPartnerListMoreSuc(data: List<PartnerVO>?)

    fun onGetOperateFail()

    fun onGetOperateSuc(datas: List<OperateVO>?)
}
