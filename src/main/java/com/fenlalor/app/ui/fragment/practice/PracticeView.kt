/*
 * Receives the practice screen's results: the operate list, the field tree for partner filtering,
 * and first or later pages of partners with their failures.
 */
package com.fenlalor.app.ui.fragment.practice

import com.fenlalor.app.base.BaseView

import io.swagger.client.FieldSelectVO
import io.swagger.client.OperateVO
import io.swagger.client.PartnerVO

interface PracticeView : BaseView {
    fun onOperateSuc(data: List<OperateVO>)
    /**
     * The field tree has a success callback only.
     */
    fun onGetFieldPartnerTree(data: List<FieldSelectVO>)

    fun onPartnerListMoreSuc(data: List<PartnerVO>)
    fun onPartnerListMoreFail()

    fun onPartnerListFirstSuc(data: List<PartnerVO>)
    fun onPartnerListFirstFail()


}
