package com.fenlalor.community.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenlalor.bean.SendType;

import java.util.List;

/**
 * Rows of send types showing a name and an icon, with the divider hidden on the final row.
 */
public class SendTypeAdapter extends BaseQuickAdapter<SendType, BaseViewHolder> {

    public SendTypeAdapter(List<SendType> list) {
        super(2131493123, list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, SendType sendType) {
        View view = baseViewHolder.getView(2131298863);
        baseViewHolder.setText(2131298856, sendType.getName());
        baseViewHolder.setImageResource(2131298853, sendType.getTypeIcon());
        // 最后一项不显示分隔线
        if (getItemPosition(sendType) == getItemCount() - 1){
            // Visibility is set in both branches so a recycled row does not keep the hidden state
            // it had as the last row.
            view.setVisibility(View.INVISIBLE);
        }else {
            view.setVisibility(View.VISIBLE);
        }
    }
}
