/*
 * Lets the user pick a first-level area and a second-level area from two linked wheels filled by
 * ParseHelper, and reports the choice as the two names joined by a space. The constructor inflates
 * the layout and runs init, which builds the lists, styles the picker and wires both buttons.
 * Confirm reads the picker's current selections and calls whichever listeners are set: MyListener
 * with the joined text, MyListener1 with the joined text plus the second-level name. Confirm does
 * not dismiss; cancel only dismisses.
 */
package com.fenlalor.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlalor.app.R;
import com.fenlalor.app.utils.ParseHelper;
import com.fenlalor.bean.ChinaArea;
import com.zyyoona7.picker.OptionsPickerView;

import com.zyyoona7.picker.listener.OnOptionsSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class PickRegonDialog extends Dialog {

    private OptionsPickerView<ChinaArea> towLinkageOpv;
    private final Context context;
    private TextView confirmBtn;
    private TextView cancleBtn;
    /**
     * Holds the joined names of the last selection the picker reported, starting from a fixed
     * default pair.
     */
    private String selectedArea = "北京市 东城区";
    private MyListener listener;
    private MyListener1 listener1;

    public PickRegonDialog(@NonNull Context context) {
        super(context, R.style.simple_dialog_not_dim);
        this.context = context;
        init();
    }

    private void init() {
        //设置能点击取消按钮销毁窗口

        setContentView(R.layout.pick_region_layout);
        towLinkageOpv = findViewById(R.id.opv_2);
        // ParseHelper fills both lists in place; they become the first level and the per-item
        // second-level lists given to setData.
        List<ChinaArea> oneLevelCityList = new ArrayList<>(1);
        List<List<ChinaArea>> twoLevelCityList = new ArrayList<>(1);

        ParseHelper.initTwoLevelCityList(context, oneLevelCityList, twoLevelCityList);
        towLinkageOpv.setData(oneLevelCityList, twoLevelCityList);
        // The later setTextSize(18f, true) call replaces this value, so 18 is the size that takes
        // effect.
        towLinkageOpv.setTextSize(24F, true);
        towLinkageOpv.setShowDivider(true);
        towLinkageOpv.setCurvedRefractRatio(0.95F);
        towLinkageOpv.setTextSize(18f, true);
        towLinkageOpv.setSelectedItemTextColorRes(com.fenlalor.app.R.color.appColor);
        towLinkageOpv.setLineSpacing(12f, true);
        towLinkageOpv.setDividerColorRes(com.tencent.qcloud.tim.uikit.R.color.color_e8e8e8);
        towLinkageOpv.setVisibleItems(5);

        towLinkageOpv.setOnOptionsSelectedListener(new OnOptionsSelectedListener<ChinaArea>() {
            @Override
            public void onOptionsSelected(int oneOption, @Nullable ChinaArea oneData, int twoOption, @Nullable ChinaArea twoData, int threeOption, @Nullable ChinaArea threeData) {
                // Either level can arrive as null, so the text is updated only when both are
                // present; for example, names A and B give "A B".
                if (oneData != null && twoData != null) {
                    selectedArea = oneData.getName() + " " + twoData.getName();
                }
            }
        });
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
                // Both listeners may be set at once; each is called on its own, MyListener first,
                // then MyListener1.
                if (listener != null) {
                    ChinaArea oneData = towLinkageOpv.getOpt1SelectedData();
                    ChinaArea twoData = towLinkageOpv.getOpt2SelectedData();

                    listener.onSelectDate(oneData.getName() + " " + twoData.getName());
                }

                if (listener1 != null) {
                    ChinaArea oneData = towLinkageOpv.getOpt1SelectedData();
                    ChinaArea twoData = towLinkageOpv.getOpt2SelectedData();

                    // The second argument is the second-level name alone, for callers that need it
                    // apart from the joined text.
                    listener1.onSelectDate(oneData.getName() + " " + twoData.getName(), twoData.getName());
                }
            }
        });
    }

    /**
     * The two overloads fill separate fields, so setting one kind of listener does not clear the
     * other.
     */
    public void setMyListener(MyListener listener) {
        this.listener = listener;
    }

    public void setMyListener(MyListener1 listener) {
       this.listener1 = listener;
    }


    public interface MyListener {

        void onSelectDate(String date);
    }

    public interface MyListener1 {

        void onSelectDate(String date, String twoData);
    }
}
