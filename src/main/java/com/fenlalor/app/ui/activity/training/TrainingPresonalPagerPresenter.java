package com.fenlalor.app.ui.activity.training;

import com.fenlalor.app.base.BasePresenter;

public class TrainingPresonalPagerPresenter extends BasePresenter<Object> {

    /**
     * Protected, so only this package or subclasses can create it; no view is passed.
     */
    protected TrainingPresonalPagerPresenter() {
        super(null);
    }
}
