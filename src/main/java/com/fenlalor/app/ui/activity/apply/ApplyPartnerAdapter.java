/*
 * Shows each MyPartnerService in the list as a row of the item_v1_my_service_type layout, with its
 * title and a selected or unselected icon chosen from the item's isSelector flag.
 */
package com.fenlalor.app.ui.activity.apply;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.R;
import com.fenlalor.bean.MyPartnerService;

import java.util.List;

public class ApplyPartnerAdapter extends BaseQuickAdapter<MyPartnerService, BaseViewHolder> {


    public ApplyPartnerAdapter( List<MyPartnerService> myPartnerServices) {
        super(R.layout.item_v1_my_service_type, myPartnerServices);
    }



    @Override
    public void convert(@NonNull BaseViewHolder helper, MyPartnerService item) {
        ImageView imgLogo = helper.getView(R.id.imgLogo);
        TextView  tvTitle = helper.getView(R.id.tvTitle);
        tvTitle.setText(item.getTitle());
        // Both branches set an image, so a recycled row never keeps the icon of the item it showed
        // before.
        if (item.isSelector()){

            imgLogo.setImageResource(R.drawable.icon_v1_apply_selector);
        }else {
            imgLogo.setImageResource(R.drawable.icon_v1_apply_un_selector);
        }
    }
}
