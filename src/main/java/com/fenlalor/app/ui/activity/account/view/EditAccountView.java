/*
 * View callbacks for withdrawal and bank-card list outcomes. The failure methods take no
 * arguments, so no error text reaches the view through them.
 */
package com.fenlalor.app.ui.activity.account.view;

import com.fenlalor.app.base.BaseView;

import io.swagger.client.BankCardInfoVO;

import java.util.List;

public interface EditAccountView extends BaseView {

    void onWithdrawSuc(String msg);

    void onWithdrawFail();

    void onBackCardListSuc(List<BankCardInfoVO> backcardLsit);

    void onBackCardListFail();


}
