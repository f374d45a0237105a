package com.fenlalor.app.ui.activity.receiving;

import com.fenlalor.app.base.BasePresenter;

/**
 * The protected constructor passes null as the view to the base presenter. Only subclasses and
 * code in the same package can create one.
 */
public class OrderReceivingDetailsPresenter extends BasePresenter<Object> {

    protected OrderReceivingDetailsPresenter() {
        super(null);
    }
}
