/*
 * A presenter for PartnerView with no requests of its own, built through a protected constructor
 * that passes a null view.
 */
package com.fenlalor.app.ui.activity.training;

import com.fenlalor.app.base.BasePresenter;

public class PartnerPresenter extends BasePresenter<PartnerView> {

    protected PartnerPresenter() {
        super(null);
    }

}
