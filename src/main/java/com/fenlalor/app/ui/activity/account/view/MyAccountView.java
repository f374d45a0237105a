/*
 * View callbacks for the account summary and its income and expense record lists. None of the
 * failure methods carries error text.
 */
package com.fenlalor.app.ui.activity.account.view;

import com.fenlalor.app.base.BaseView;

import io.swagger.client.IncomeExpendVO;
import io.swagger.client.PantnerAccountVO;

import java.util.List;

public interface MyAccountView extends BaseView {
    void onPartnerAccountInfosSuc(PantnerAccountVO moneyInfo);
    void onPartnerAccountInfosFail();
    /**
     * The first-load and load-more pairs share one payload type, so only the method called tells
     * the view which case it is.
     */
    void onListFristSuc(List<IncomeExpendVO> bills);
    void onListFristFail();

    void onListMoreSuc(List<IncomeExpendVO> bills);
    void onListMoreFail();
}
