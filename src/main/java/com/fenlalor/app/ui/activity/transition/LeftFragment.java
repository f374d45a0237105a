/*
 * A static page of the transition pager that inflates its layout, with no presenter, view setup or
 * lazy loading.
 */
package com.fenlalor.app.ui.activity.transition;

import com.fenlalor.app.R;
import com.fenlalor.app.base.BaseFragment;
import com.fenlalor.app.base.BasePresenter;

public class LeftFragment extends BaseFragment {

    @Override
    public int layoutId() {
        return R.layout.activity_left;
    }

    @Override
    public void initView() {
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
