/*
 * Lists the vouchers of one VoucherPackVO inside a MyDialog-styled dialog, using
 * DaLiBao2022Adapter for the rows. The constructor takes the pack's voucher list and builds the
 * whole view at once, so the list is bound a single time. Cancel just closes the dialog. Confirm
 * closes it and then calls the optional ConfirmDialog.MyListener.
 */
package com.fenlalor.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlalor.app.R;
import com.fenlalor.app.utils.MaxCountLayoutManager;
import com.fenlalor.bean.VoucherMainVO;
import com.fenlalor.bean.VoucherPackVO;

import logging.Logger;

import java.util.List;

public class DaLiBao2022Dialog extends Dialog {

    public Context context;
    private DaLiBao2022Adapter adapter;
    /**
     * The same list object the pack returns; the adapter is built directly on it.
     */
    private final List<VoucherMainVO> datas;
    private RelativeLayout mDiadialogLayou;
    private RecyclerView mMRecyclerView;
    private ImageView mDialogConfirmBtn;
    private ImageView mDialogCanaleBtn;
    private ConfirmDialog.MyListener listener;

    public DaLiBao2022Dialog(@NonNull Context context, VoucherPackVO voucherPackVO) {
        super(context, R.style.MyDialog);
        this.context = context;
        // Must be assigned before init runs, because init hands datas to the adapter.
        this.datas = voucherPackVO.getVoucherMainVOS();
        init();
    }
    private void init() {
        setContentView(R.layout.dalibao_2022_dialog);
        mDiadialogLayou = findViewById(R.id.diadialogLayou);
        mMRecyclerView = findViewById(R.id.mRecyclerView);
        mDialogConfirmBtn = findViewById(R.id.dialogconfirmBtn);
        mDialogCanaleBtn = findViewById(R.id.dialogcanaleBtn);
        adapter = new DaLiBao2022Adapter(datas);
        Logger.log("adapter = "+adapter.getItemCount());
        Logger.log("datas = "+datas.size());
        MaxCountLayoutManager maxCountLayoutManager = new MaxCountLayoutManager(context);
        // The list uses MaxCountLayoutManager with a max count of 2 instead of a plain linear
        // manager.
        maxCountLayoutManager.setMaxCount(2);
        mMRecyclerView.setLayoutManager(maxCountLayoutManager);
        mMRecyclerView.setAdapter(adapter);
        mDialogCanaleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mDialogConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the callback, and it is dismissed even when no
                // listener is set.
                dismiss();
                if (listener != null) {
                    listener.onConfrimClickListener();
                }
            }
        });
    }

    /**
     * Only read when confirm is tapped, so it may be set after construction.
     */
    public void setListener(ConfirmDialog.MyListener listener) {
        this.listener = listener;
    }
}
