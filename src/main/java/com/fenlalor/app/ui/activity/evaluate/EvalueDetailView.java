/*
 * Screen hooks for showing an evaluation and for hiding its loading indicator.
 */
package com.fenlalor.app.ui.activity.evaluate;

import com.fenlalor.app.base.BaseView;

import io.swagger.client.PartnerEvaluateVO;

public interface EvalueDetailView extends BaseView {


    void showEvaluate(PartnerEvaluateVO data);
    void hideLoading();
}
