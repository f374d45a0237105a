/*
 * Lists a VoucherPackVO's vouchers through DaLiBaoAdapter in a MyDialog-styled dialog that is
 * built entirely in the constructor. Both the confirm and the cancel images only dismiss it. No
 * callback is offered, so callers can only learn of the close through Dialog's own dismiss
 * listener.
 */
package com.fenlalor.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlalor.app.R;
import com.fenlalor.app.utils.MaxCountLayoutManager;
import com.fenlalor.app.bean.DaLiBaoAdapter;
import com.fenlalor.bean.VoucherMainVO;
import com.fenlalor.bean.VoucherPackVO;

import java.util.List;

public class DaLiBaoDialog extends Dialog {

    public Context context;
    private DaLiBaoAdapter adapter;
    private final List<VoucherMainVO> datas;
    private LinearLayout mDiadialogLayou;
    private RecyclerView mMRecyclerView;
    private ImageView mDialogConfirmBtn;
    private ImageView mDialogCanaleBtn;

    public DaLiBaoDialog(@NonNull Context context, VoucherPackVO voucherPackVO){
        super(context, R.style.MyDialog);
        this.context = context;
        // Taken before init, which passes it to the adapter; the pack's list is used as it is.
        this.datas = voucherPackVO.getVoucherMainVOS();
        init();
    }
    private void init() {
        setContentView(R.layout.dalibao_dialog);
        mDiadialogLayou = findViewById(R.id.diadialogLayou);
        mMRecyclerView = findViewById(R.id.mRecyclerView);
        mDialogConfirmBtn = findViewById(R.id.dialogconfirmBtn);
        mDialogCanaleBtn = findViewById(R.id.dialogcanaleBtn);
        adapter = new DaLiBaoAdapter(datas);
        MaxCountLayoutManager maxCountLayoutManager = new MaxCountLayoutManager(context);
        // Same max count of 2 as the 2022 dialog, set through MaxCountLayoutManager.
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
                // Confirm behaves exactly like cancel here.
                dismiss();
            }
        });
    }
}
