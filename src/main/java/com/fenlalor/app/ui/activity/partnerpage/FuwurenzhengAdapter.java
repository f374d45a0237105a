/*
 * Binds each tag string into one item_lable row by writing it into that row's text view.
 */
package com.fenlalor.app.ui.activity.partnerpage;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenlalor.net.R;

import java.util.List;

public class FuwurenzhengAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public FuwurenzhengAdapter(List<String> data) {
        super(R.layout.item_lable, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        // Concatenating with "" means a null tag shows as the text "null" instead of passing null
        // to setText.
        helper.setText(R.id.tv_lable_item, "" + item);
    }
}
