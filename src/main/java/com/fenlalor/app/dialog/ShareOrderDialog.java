/*
 * A confirmation dialog that, on confirm, fetches the order detail for `orderId`, then fetches the
 * order's share data, and passes both results to `MyListener.onShareClick`. The two requests run
 * one after the other, since the share request starts only inside the detail request's success
 * path. Both run on the io scheduler and deliver on the main thread. The `subscribe` field always
 * holds the handle of the most recent request so that `dismiss` can cancel it. Cancel simply
 * closes the dialog.
 */
package com.fenlalor.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenlalor.app.R;
import com.fenlalor.app.api.Api;
import com.fenlalor.bean.MyOrderDetilVO;
import com.fenlalor.bean.ShareVO;
import com.fenlalor.net.HttpUtils;

import io.swagger.client.OrderListV3VO;
import io.swagger.client.base.BaseVO;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
public class ShareOrderDialog extends Dialog {
    /**
     * Sent as the argument of both the detail request and the share request.
     */
    public String orderId;
    /**
     * Written by both onSubscribe callbacks and cleared only inside dismiss. While the chain runs
     * it refers to whichever request started last.
     */
    public Disposable subscribe = null;
    public TextView dialogCanaleBtn;
    public TextView dialogConfirmBtn;
    public MyListener listener;

    public ShareOrderDialog(@NonNull Context context, String id) {
        super(context, R.style.MyDialog);
        this.orderId = id;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_share_order);
        dialogCanaleBtn = findViewById(R.id.dialogCanaleBtn);
        dialogCanaleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialogConfirmBtn = findViewById(R.id.dialogConfirmBtn);
        dialogConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener no request is made, so confirm does nothing and the dialog
                // stays open.
                if (listener != null) {
                    HttpUtils.getInstance().getService(Api.class).getOrderUserDetail(orderId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<BaseVO<MyOrderDetilVO>>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    // Stored so that dismissing during the detail request cancels
                                    // it before the share request begins.
                                    subscribe = d;
                                }

                                @Override
                                public void onNext(BaseVO<MyOrderDetilVO> voBaseVO) {
                                    // Only a response code of 200 starts the share request. Any
                                    // other code ends the chain with the dialog still open.
                                    if (voBaseVO.getCode() == 200) {
                                        HttpUtils.getInstance().getService(Api.class).getOrderShare(orderId)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Observer<BaseVO<ShareVO>>() {
                                                    @Override
                                                    public void onSubscribe(@NonNull Disposable d) {
                                                        // This inner request's handle replaces the detail
                                                        // request's, so dismiss can cancel a share request
                                                        // that is still pending.
                                                        subscribe = d;
                                                    }

                                                    @Override
                                                    public void onNext(@NonNull BaseVO<ShareVO> shareVOBaseVO) {
                                                        // Only a code of 200 leads on to closing the dialog.
                                                        // Any other code leaves it open with no callback.
                                                        if (shareVOBaseVO.getCode() == 200) {
                                                            // When the share data is null the listener is
                                                            // skipped but the dialog still closes.
                                                            if (shareVOBaseVO.getData() != null) {
                                                                // Pairs the outer detail result, captured from the
                                                                // enclosing onNext, with the share data.
                                                                listener.onShareClick(voBaseVO.getData().getOrderListV3VO(), shareVOBaseVO.getData());
                                                            }
                                                            dismiss();
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(@NonNull Throwable e) {

                                                    }

                                                    @Override
                                                    public void onComplete() {

                                                    }
                                                });
                                    }
                                }

                                // A failed detail request calls nothing and leaves the dialog
                                // open. The same holds for the share request's empty onError
                                // above.
                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            });

                }
            }
        });
    }

    /**
     * Closes first, then disposes the pending detail or share request and clears the field, so a repeated
     * dismiss does nothing further.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
            subscribe = null;
        }
    }

    public void setListener(MyListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the order summary taken from the detail response together with the share data.
     */
    public interface MyListener {
        void onShareClick(OrderListV3VO orderVO, ShareVO shareVO);
    }
}
