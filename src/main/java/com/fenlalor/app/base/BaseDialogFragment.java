/*
 * Base for bottom sheet style dialogs built on a presenter and view pair. On creation it makes the
 * window full size and transparent, lets the subclass adjust the window, inflates the layout and
 * slides it up. Once the view exists it runs the init hooks, creates the presenter a single time
 * and registers it as a lifecycle observer. Loading the first data is deferred to lazyLoad, which
 * runs straight away after showNow or when the view is created after show. Dismissing, directly or
 * after the slide down animation, detaches the presenter.
 */
package com.fenlalor.app.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;
import com.fenlalor.net.LoadingDialog;

import me.jessyan.autosize.internal.CustomAdapt;

public abstract class BaseDialogFragment<V extends BaseView, P extends BasePresenter<V>> extends RxDialogFragment implements BaseView, CustomAdapt {

    public LoadingDialog loadingDialog;

    private P mPresenter;

    private View mRootView;

    /**
     * Set by show and consumed in onViewCreated, so lazyLoad runs once per show even though the
     * view is created later.
     */
    private boolean mPendingLazyLoad;

    @Override
    public void dimissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void show401() {

    }

    @Override
    public void dismiss() {
        // The presenter is detached after the dialog closes, which clears its view and disposes
        // its subscriptions.
        super.dismiss();
        if (mPresenter != null) {
            mPresenter.dettachView();
        }
    }

    public P getmPresenter() {
        return mPresenter;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Window flags must be set before the content view is returned, which is why this happens
        // in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams dialogParams = getDialog().getWindow().getAttributes();
        dialogParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // Subclasses may change the full screen, bottom aligned params here before the layout is
        // inflated.
        setWidow(dialogParams);
        mRootView = inflater.inflate(layoutId(), null);
        AnimationUtil.slideToUp(mRootView);
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views exist before createPresenter runs, and the presenter exists before initEvent,
        // so event hooks can call getmPresenter.
        initView();
        initViewUseBundle(savedInstanceState, view);
        // Kept across view recreation, so a dialog whose view is rebuilt reuses its presenter.
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        if (mPresenter != null){
            // Registered after creation so the presenter's onDestroy, and with it dettachView,
            // follows this fragment's lifecycle.
            getLifecycle().addObserver(mPresenter);
        }
        initEvent();
        if (mPendingLazyLoad) {
            mPendingLazyLoad = false;
            lazyLoad();
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
        // show commits asynchronously, so lazyLoad is deferred until the view is created; after
        // showNow the view is already created.
        mPendingLazyLoad = true;
    }

    @Override
    public void showLoading() {
        // Created on first use and reused, and show is skipped if it is already visible, so
        // repeated calls do not stack dialogs.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this.requireContext());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

    }

    @Override
    public void showMessage(@NonNull String msg) {
        ToastUtil.toastShortMessage(msg);
    }

    @Override
    public void showNow(@NonNull FragmentManager manager, @Nullable String tag) {
        super.showNow(manager, tag);
        // showNow does not set the pending flag, so onViewCreated skips lazyLoad and it runs only
        // from here.
        lazyLoad();
    }

    public void slideDown() {
        // Dismisses only when the slide down animation ends, so the dialog stays visible while it
        // animates.
        AnimationUtil.slideToDown(mRootView, new AnimationUtil.AnimationEndListener() {
            @Override
            public void onFinish() {
                dismiss();
            }
        });
    }

    public abstract P createPresenter();

    /**
     * 布局文件
     */
    public abstract int layoutId();

    /**
     * 初始化View
     */
    public abstract void initView();

    public void initViewUseBundle(@Nullable Bundle savedInstanceState, View v){}
    /**
     * 初始化事件
     */
    public abstract void initEvent();

    /**
     * 懒加载
     */
    public abstract void lazyLoad();

    public abstract void setWidow(WindowManager.LayoutParams layoutParams);

    /**
     * AutoSize scales this dialog's layout by screen width against a design width of 375 dp.
     */
    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        return 375;
    }
}
