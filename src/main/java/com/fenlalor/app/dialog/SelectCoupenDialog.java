/*
 * A voucher picker dialog that shows the vouchers in `list` in a selectable list and those in
 * `liss` in a second list, with a "N张可用" / "N张不可用" count label above each. At most one voucher
 * from `list` can be selected at a time, and tapping the noCoupon row clears the choice. The
 * item-click and noCoupon handlers share the `voucher` field and each item's selector flag. The
 * cancel and confirm buttons only report to `MyListener` and never close the dialog, so the caller
 * must dismiss it.
 */
package com.fenlalor.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.rx.schedule.ListUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fenlalor.app.R;
import com.fenlalor.bean.Voucher;

import logging.Logger;

import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

public class SelectCoupenDialog extends Dialog {
    /**
     * The current choice. It stays null until an item is tapped, is set back to null by the
     * noCoupon row, and is passed unchanged to onCouponSelect.
     */
    public Voucher voucher=null;
    public Context context;
    public List<Voucher> list;
    /**
     * Shown in canotuseList. No click listener is attached to that list here, so its entries can
     * never become the chosen voucher.
     */
    public List<Voucher> liss;
    public MyListener listener;
    private TextView confirmBtn;
    private CanUsedCouponAdapter canUsedCouponAdapter;
    private CanotUsedCouponAdapter canotUsedCouponAdapter;
    private ImageView selectorImg;
    private RelativeLayout noCoupon;
    private LinearLayout dialogLayout;
    private View viewClick;
    private TextView canuseCount;
    private TextView canotuseCount;
    private RecyclerView canuseList;
    private RecyclerView canotuseList;
    private ImageView cancleBtn;

    public SelectCoupenDialog(@NonNull Context context, List<Voucher> list, List<Voucher> liss) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.list = list;
        this.liss = liss;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_select);
        viewClick = findViewById(R.id.vvvv);
        dialogLayout = findViewById(R.id.dialogLayout);
        cancleBtn = findViewById(R.id.cancleBtn);
        confirmBtn = findViewById(R.id.confirmBtn);
        noCoupon = findViewById(R.id.noCoupon);
        selectorImg = findViewById(R.id.selectImg);
        canuseCount = findViewById(R.id.canuseCount);
        canuseList = findViewById(R.id.canuseList);
        canotuseCount = findViewById(R.id.canotuseCount);
        canotuseList = findViewById(R.id.canotuseList);

        // A null or empty list counts as 0, so the labels and the height rule below still work.
        int canUsed=ListUtils.isNotEmpty(list)?list.size():0;
        int cannotUSed=0;
        // The second header and list are hidden whenever `liss` is null or empty, which leaves
        // only the first section visible.
        if (ListUtils.isNotEmpty(liss)){
            cannotUSed=liss.size();
            canotuseCount.setVisibility(View.VISIBLE);
            canotuseList.setVisibility(View.VISIBLE);
        }else {
            canotuseCount.setVisibility(View.GONE);
            canotuseList.setVisibility(View.GONE);
        }
        // With more than four vouchers in total the sheet is held to half the screen height, taken
        // from index 1 of getScreenSize. For example, 3 + 2 = 5 gives half height, while 2 + 2 = 4
        // wraps its content.
        if (canUsed+cannotUSed>4){
            dialogLayout.getLayoutParams().height=ScreenUtils.getScreenSize(context)[1]/2;
        }else {
            dialogLayout.getLayoutParams().height= ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        canuseCount.setText(canUsed+"张可用");
        canotuseCount.setText(cannotUSed+"张不可用");
        canuseList.setLayoutManager(new LinearLayoutManager(context));
        canotuseList.setLayoutManager(new LinearLayoutManager(context));
        canUsedCouponAdapter = new CanUsedCouponAdapter(list);
        canotUsedCouponAdapter = new CanotUsedCouponAdapter(liss);
        canuseList.setAdapter(canUsedCouponAdapter);
        canotuseList.setAdapter(canotUsedCouponAdapter);
        selectorImg.setVisibility(View.VISIBLE);
        noCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every selector flag and the stored voucher, so confirming afterwards
                // reports null. The list null check lets this run even when no usable vouchers
                // were given.
                selectorImg.setImageResource(com.tencent.qcloud.tim.uikit.R.drawable.icon_v1_apply_selector);
                for (int i = 0; list != null && i < list.size(); i++) {
                    list.get(i).setSelector(false);
                }
                Logger.log("????????????");
                canUsedCouponAdapter.notifyDataSetChanged();
                voucher=null;
            }
        });
        canUsedCouponAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                selectorImg.setImageResource(com.tencent.qcloud.tim.uikit.R.drawable.icon_v1_apply_un_selector);
                // Works like a radio group: only the tapped position keeps its flag, so a
                // previously chosen item is unselected. For example, tapping position 1 of 3
                // leaves the flags false, true, false.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelector(i == position ? true : false);
                }
                Logger.log("!!!!!!!!!!!!!");
                voucher=list.get(position);
                canUsedCouponAdapter.notifyDataSetChanged();
            }
        });
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens if no listener has been set, and the dialog stays open either
                // way.
                if (listener != null) {
                    listener.onCancle();
                }
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCouponSelect(voucher);
                }
            }
        });
    }

    /**
     * Should be called before the buttons are tapped, because clicks made while this is null are
     * silently dropped.
     */
    public void setListener(MyListener listener) {
        this.listener = listener;
    }

    public interface MyListener {
        void onCancle();

        void onCouponSelect(Voucher voucher);
    }
}
