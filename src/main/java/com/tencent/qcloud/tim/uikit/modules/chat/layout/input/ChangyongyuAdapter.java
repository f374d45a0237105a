package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.R;

import java.util.List;

public class ChangyongyuAdapter extends BaseQuickAdapter<String,BaseViewHolder> {



    /**
     * Passes the row layout and the phrase list to BaseQuickAdapter, which then owns binding; the
     * context argument is not stored.
     */
    public ChangyongyuAdapter(Context context, List<String> data) {
        super(R.layout.adapter_changyongyu,data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, String item) {
       holder.setText(R.id.changyonyu, item) ;
    }
}
