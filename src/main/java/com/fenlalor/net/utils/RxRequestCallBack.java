/*
 * RxJava observer base that can show a loading dialog while a request runs, hands each item to
 * onSuccess, and turns errors into a user-facing message for OnError. The dialog exists only with
 * the Context constructors. onStart shows it, and onNext, onComplete and onError each dismiss it.
 * Cancelling the dialog disposes the subscription, which stops further callbacks.
 */
package com.fenlalor.net.utils;

import android.content.Context;
import android.content.DialogInterface;

import android.util.Log;

import com.fenlalor.net.LoadingDialog;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 自定义观察者，实现通用的操作。
 */
public abstract class RxRequestCallBack<T> extends DisposableObserver<T> implements DialogInterface.OnCancelListener {

    private static final String TAG = "RxRequestCallBack";

    /**
     * Null when built with the no-argument constructor, so each use checks for null first.
     */
    private LoadingDialog dialog;

    public RxRequestCallBack() {
    }

    public RxRequestCallBack(Context context) {
        super();
        dialog = new LoadingDialog(context);
        dialog.setOnCancelListener(this);
    }

    public RxRequestCallBack(Context context, String msg) {
        dialog = new LoadingDialog(context);
        dialog.setOnCancelListener(this);
    }

    /**
     * 请求开始时候调用
     */
    @Override
    public void onStart() {
        super.onStart();
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * 请求完成的时候调用,
     */
    @Override
    public void onComplete() {
        dismissDialog();
    }

    /**
     * 关闭dialog
     */
    private void dismissDialog() {
        // The isShowing check makes repeat calls do nothing, since onNext and onComplete both
        // dismiss.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 异常信息处理
     *
     * @param throwable
     */
    @Override
    public void onError(Throwable throwable) {
        dismissDialog();
        // Timeouts, refused connections and unknown hosts share one network message; all three
        // extend IOException, so they must be tested before the IOException branch or they would
        // fall into it.
        if (throwable instanceof SocketTimeoutException) {
            OnError("网络中断，请检查您的网络状态");
            Log.d(TAG, "SocketTimeoutException: 网络中断，请检查您的网络状态");
        } else if (throwable instanceof ConnectException) {
            OnError("网络中断，请检查您的网络状态");
            Log.d(TAG, "ConnectException: 网络中断，请检查您的网络状态");
        } else if (throwable instanceof UnknownHostException) {
            OnError("网络中断，请检查您的网络状态");
            Log.d(TAG, "UnknownHostException: 网络中断，请检查您的网络状态");
        } else if (throwable instanceof IOException) {
            Log.d(TAG, "IOException: IOException");
            OnError("其他错误：IOException: IOException");

        } else {
            // Any other error reports its message and cause, which may print as null.
            Log.d(TAG, "onError:其他错误：" + throwable.getMessage() + "  cause: " + throwable.getCause());
            OnError("其他错误：" + throwable.getMessage() + "  cause: " + throwable.getCause());
        }
        throwable.printStackTrace();
    }

    @Override
    public void onNext(T data) {
        // onSuccess runs before dismissal, so in a stream of several items the dialog closes after
        // the first.
        onSuccess(data);
        dismissDialog();
    }

    /**
     * 请求成功
     *
     * @param data 服务器返回的数据
     */
    public abstract void onSuccess(T data);

    /**
     * 出现错误
     */
    protected abstract void OnError(String error);

    /**
     * 取消时调用这个方法
     *
     * @param dialog
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // Disposing cancels the upstream so no later onNext or onError reaches this observer.
        if (!isDisposed()) {
            dispose();
        }
    }
}
