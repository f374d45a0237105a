/*
 * Binds a list of strings to operation rows, one text view per item; a null entry keeps its row's
 * space but hides the text.
 */
package com.fenlalor.app.ui.fragment.practice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenlalor.net.R;

import java.util.List;

public class PartnerOperateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PartnerOperateAdapter(List<String> data) {
        super(R.layout.item_partner_operate, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, String item) {
        TextView tvOperate = baseViewHolder.getView(R.id.text_dynamic_operate);
        // A null item is made INVISIBLE rather than GONE, so it keeps its height and leaves a
        // blank slot. The visible branch must set visibility again, because a recycled holder may
        // have been hidden by an earlier bind.
        if (item != null) {
            tvOperate.setVisibility(View.VISIBLE);
            tvOperate.setText(item + "");
        } else {
            tvOperate.setVisibility(View.INVISIBLE);
        }
    }
}
