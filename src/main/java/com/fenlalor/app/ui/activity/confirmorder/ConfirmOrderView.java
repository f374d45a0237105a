/*
 * Screen callbacks for the order confirmation flow: field, date and time lists for booking,
 * vouchers grouped by string key, order creation returning a string map, user info, code requests,
 * and payment data for WeChat Pay or Alipay. Several steps pair a success call with a failure call
 * that carries no data.
 */
package com.fenlalor.app.ui.activity.confirmorder;

import com.fenlalor.app.base.BaseView;
import com.fenlalor.bean.AlipayVO;
import com.fenlalor.bean.WxPayVOWxPayVO;

import io.swagger.client.PartnerDateFieldVO;
import io.swagger.client.PartnerVO;
import io.swagger.client.VoucherVO;

import java.util.List;
import java.util.Map;

public interface ConfirmOrderView extends BaseView {
    void onOrderGetFieldsSuc(List<PartnerDateFieldVO> dateList);

    void onOrderGetDatesSuc(List<String> dateList);

    void onOrderGetTimesSuc(List<String> timeList);

    void onGetVoucherOrderPartnerSerSuc(Map<String, List<VoucherVO>> voucherMap);

    void onGetVoucherOrderPartnerSerFail();

    void onOrderCreateSuc(Map<String, String> orderNo);

    void onOrderCreateFail();

    void onUserInfoSuc(PartnerVO partnerVO);

    void onUserInfoFail();

    void onGetCodeSuc();

    void onGetCodeFail();

    void onGetPayWx(WxPayVOWxPayVO wxPayVO);

    void onGetPayAli(AlipayVO aliPayVo);

    void onGetPayFail();
}
