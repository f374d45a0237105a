/*
 * Base presenter that reaches its view through a dynamic proxy and collects RxJava subscriptions
 * in one container. Calls on the proxy are forwarded to the real view only while the presenter is
 * attached and the view has not been garbage collected; otherwise they do nothing and return null.
 * dettachView, called on dismiss or on the owner's ON_DESTROY, clears the view reference and
 * disposes every subscription.
 */
package com.fenlalor.app.base;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<V extends BaseView> implements IPresenter<V> {

    // View接口类型的弱引用
    private WeakReference<V> weakView;
    /**
     * The proxy implements only the interfaces the view's class declares directly, so getView can
     * be cast only to those.
     */
    public V proxyView;
    //保存rxjava订阅事件
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BasePresenter(V mView) {
        this.weakView = new WeakReference<>(mView);
        //创建View层的动态代理对象
        MvpViewInvocationHandler mvpViewInvocationHandler = new MvpViewInvocationHandler(weakView.get());
        proxyView = (V) Proxy.newProxyInstance(mView.getClass().getClassLoader(), mView.getClass().getInterfaces(), mvpViewInvocationHandler);
        Proxy.getProxyClass(mView.getClass().getClassLoader(), mView.getClass().getInterfaces());
    }

    /**
     * 添加订阅
     */
    public void addSubscription(Disposable disposable) {

        // After dettachView or stopRequest has disposed the container, RxJava disposes any newly
        // added subscription at once.
        compositeDisposable.add(disposable);

    }


    /**
     * 解除与View层的绑定并取消所有订阅
     */
    public void dettachView() {
        if (weakView != null) {
            // Nulling the reference makes isAttachView false, which turns every later call on the
            // proxy into a no-op.
            weakView.clear();
            weakView = null;
        }
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    public V getView() {
        return proxyView;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        Log.d("tag","BasePresenter.onCreate" + getClass() + "");
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        Log.d("tag","BasePresenter.onResume" + getClass() + "");
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        Log.d("tag","BasePresenter.onPause" + getClass() + "");
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        Log.d("tag","BasePresenter.onDestroy" + getClass() + "");
        dettachView();
    }

    /**
     * 返回跟view的绑定状态
     */
    public boolean isAttachView() {
        return weakView != null && weakView.get() != null;
    }

    /**
     * 停止所有请求
     */
    public void stopRequest() {
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    public class MvpViewInvocationHandler implements InvocationHandler {

        private final WeakReference<BaseView> mvpView;

        public MvpViewInvocationHandler(BaseView mvpView) {
            this.mvpView = new WeakReference<>(mvpView);
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            //当前代理对象的声明的周期大于view时，会出现空指针
            BaseView view = mvpView.get();
            // Both checks are needed: isAttachView fails after dettachView, and the view can be
            // null once garbage collected even while attached.
            if (isAttachView() && view != null) {
                //Method类中的invoke方法功能，调用mvpView对象的method函数，传的参数为args
                return method.invoke(view, args);
            }
            return null;
        }
    }
}
