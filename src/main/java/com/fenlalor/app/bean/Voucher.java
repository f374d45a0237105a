/*
 * Pairs a VoucherVO with a selector flag. The constructor sets both at once, and the setters let
 * either be replaced later, so one instance can be toggled in place.
 */
package com.fenlalor.app.bean;

import io.swagger.client.VoucherVO;

public class Voucher {
    VoucherVO voucherVO;
    boolean selector;

    public Voucher(VoucherVO voucherVO, boolean selector) {
        this.voucherVO = voucherVO;
        this.selector = selector;
    }

    public VoucherVO getVoucherVO() {
        return voucherVO;
    }

    public void setVoucherVO(VoucherVO voucherVO) {
        this.voucherVO = voucherVO;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }
}
