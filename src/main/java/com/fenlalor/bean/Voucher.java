/*
 * Pairs a client-generated VoucherVO with a selector flag. The fields are public and mutable, so
 * callers can change them directly or through the accessors, with the same effect.
 */
package com.fenlalor.bean;

import io.swagger.client.VoucherVO;

// 优惠券
public class Voucher {

    public VoucherVO voucherVO;
    /**
     * Starts with whatever the constructor is given, and nothing here keeps it in step with the
     * wrapped VoucherVO.
     */
    public boolean selector;

    public Voucher(VoucherVO voucherVO, boolean selector) {
        this.voucherVO = voucherVO;
        this.selector = selector;
    }

    public VoucherVO getVoucherVO() {
        return voucherVO;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }

    public void setVoucherVO(VoucherVO voucherVO) {
        this.voucherVO = voucherVO;
    }
}
