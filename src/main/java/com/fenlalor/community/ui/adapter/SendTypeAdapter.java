/*
 * Binds each send type's name and icon into a row and hides the divider line under the row at the
 * last position.
 */
package com.fenlalor.community.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenlalor.app.R;
import com.fenlalor.bean.SendType;

import java.util.List;

public class SendTypeAdapter extends BaseQuickAdapter<SendType, BaseViewHolder> {

    public SendTypeAdapter(List<SendType> list) {
        super(R.layout.item_send_type, list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, SendType sendType) {
        View view = baseViewHolder.getView(R.id.sendTypeLine);
        baseViewHolder.setText(R.id.typeTxt, sendType.getName());
        baseViewHolder.setImageResource(R.id.sendTypeIcon, sendType.getTypeIcon());
        // 最后一项不显示分隔线
        if (getItemPosition(sendType) == getItemCount() - 1){
            view.setVisibility(View.INVISIBLE);
        }else {
            view.setVisibility(View.VISIBLE);
        }
    }
}
