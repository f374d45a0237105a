/*
 * Shows a wheel of PartnerDateField items supplied by the caller under a fixed title, and hands
 * the item at the wheel's selection to the listener on confirm. The list must be given to the
 * constructor, because init binds it to the wheel at once and preselects the first item. Confirm
 * does not dismiss; cancel only dismisses.
 */
package com.fenlalor.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenlalor.app.R;
import com.fenlalor.bean.PartnerDateField;
import com.zyyoona7.wheel.WheelView;

import java.util.List;

public class PickeFieldlDialog extends Dialog {

    private WheelView<PartnerDateField> wheelView;
    private final Context context;
    private TextView confirmBtn;
    private TextView cancleBtn;
    /**
     * The wheel receives this list once, in init; assigning the field afterwards does not change
     * the wheel's data.
     */
    public List<PartnerDateField> list;
    private MyListener listener;

    public PickeFieldlDialog(@NonNull Context context, List<PartnerDateField> list) {
        super(context, R.style.simple_dialog_not_dim);
        this.list = list;
        this.context = context;
        init();
    }

    private void init() {
        setContentView(R.layout.pick_type_layout);
        wheelView = findViewById(R.id.wheelView);
        ((TextView) findViewById(com.fenlalor.net.R.id.title)).setText("请选择服务场地");
        wheelView.setData(list);
        // Starting at index 0 means a confirm without scrolling reports the first item.
        wheelView.setSelectedItemPosition(0);
        confirmBtn = findViewById(R.id.confirmBtn);
        cancleBtn = findViewById(R.id.cancleBtn);
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, confirm does nothing.
                if (listener != null) {

                    listener.onSelectDate(wheelView.getSelectedItemData());
                }
            }
        });
    }

    public void setMyListener(MyListener listener) {
        this.listener = listener;
    }



    public interface MyListener {

        void onSelectDate(PartnerDateField date);
    }


}
