/*
 * Presenter typed to DynamicDetailView; its protected constructor passes null to BasePresenter.
 */
package com.fenlalor.app.ui.activity.dynamic;

import com.fenlalor.app.base.BasePresenter;

public class DynamicDetailPresenter extends BasePresenter<DynamicDetailView> {

    protected DynamicDetailPresenter() {
        super(null);
    }
}
