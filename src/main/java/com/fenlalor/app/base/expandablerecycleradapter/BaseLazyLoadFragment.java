/*
 * Defers data loading until the fragment both has a view and is marked visible to the user.
 * lazyLoad() is called from onActivityCreated or setUserVisibleHint, whichever of them completes
 * that condition.
 */
package com.fenlalor.app.base.expandablerecycleradapter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenlalor.app.base.BaseLazyFragment;
import com.fenlalor.app.base.BasePresenter;
import com.fenlalor.app.base.BaseView;

public abstract class BaseLazyLoadFragment<V extends BaseView, P extends BasePresenter<V>>
        extends BaseLazyFragment<V, P> {
    /**
     * View 是否已创建
     */
    public boolean isViewCreated;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setLazyLoad(true);
        // The flag is reset in onDestroyView, so a hint change while the view is gone does not
        // trigger loading.
        isViewCreated = true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onVisibleToUser();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        onVisibleToUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        isViewCreated = false;
        super.onDestroyView();
    }

    /**
     * This can run more than once, for example on each hint change to true while the view exists.
     */
    public final void onVisibleToUser() {
        if (isViewCreated) {
            if (getUserVisibleHint()) {
                lazyLoad();
            }
        }
    }
}
