/*
 * Binds a list of partner service items to reusable list rows, showing each item's name, price,
 * time unit, intro and an optional discount image. Rows are inflated once and then recycled
 * through a holder stored in the view tag. The order button is shown only when the list is not the
 * user's own, and tapping it posts the row's item to the "skuId" event channel for other screens
 * to handle.
 */
package com.fenlalor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.rx.schedule.StringUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fenlalor.app.R;
import com.fenlalor.app.utils.ImageLoader;

import io.swagger.client.PartnerServiceVO;

import java.util.ArrayList;

/**
 * 伙伴服务（PartnerServiceVO）的商品列表
 */
public class PartnerSkuAdapter1 extends BaseAdapter {

    /**
     * Shared by the constructor and getView; each row is built from the item at its position in
     * this list, so the list must not change size between notifyDataSetChanged calls.
     */
    public Context context;
    public ArrayList<PartnerServiceVO> list;
    public boolean isMine;

    public PartnerSkuAdapter1(Context context, ArrayList<PartnerServiceVO> list, boolean isMine) {
        this.context = context;
        this.list = list;
        this.isMine = isMine;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View conView, ViewGroup parent) {
        // Read before the view is touched, so the click listener below can capture this exact
        // item.
        final PartnerServiceVO item = list.get(position);
        MyViwHolder holder = null;
        // A recycled view without a holder tag is inflated again rather than cast, so only views
        // this adapter built get reused.
        if (conView == null || conView.getTag() == null) {
            conView = LayoutInflater.from(context).inflate(R.layout.item_partner_sku1, parent,false);
            holder = new MyViwHolder();
            holder.skuTitle = (TextView) conView.findViewById(R.id.item_partner_sku_title);
            holder.item_partner_operate = (ImageView) conView.findViewById(R.id.item_partner_operate);
            holder.skuPrice = (TextView) conView.findViewById(R.id.item_partner_sku_price);
            holder.timeUt = (TextView) conView.findViewById(R.id.item_partner_sku_time);
            holder.toOrder = (TextView) conView.findViewById(R.id.item_partner_sku_to_order);
            holder.mContent = (TextView) conView.findViewById(R.id.item_partner_sku_content);
            holder.underLine = conView.findViewById(R.id.underLine);
            holder.emptyView = conView.findViewById(R.id.item_partner_empty);
            conView.setTag(holder);
        } else {
            holder = (MyViwHolder) conView.getTag();
        }

        holder.skuTitle.setText(item.getName() +"");
        holder.skuPrice.setText(item.getPrice() + "");
        holder.timeUt.setText("元/" + item.getTimeUnit());
        // Recycled rows keep their old text, so the intro is cleared explicitly when empty instead
        // of being left unset.
        if (StringUtils.isNotEmpty(item.getIntro())){
            holder.mContent.setText(item.getIntro() + "");
        }else{
            holder.mContent.setText("");
        }

        if(item.getOperateVO() != null){
            holder.item_partner_operate.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().showImage(context, item.getOperateVO().getDiscountPattern(), holder.item_partner_operate);
        }else{
            // INVISIBLE rather than GONE keeps the image's space, so rows with and without a
            // discount keep the same layout.
            holder.item_partner_operate.setVisibility(View.INVISIBLE);
        }

        // Hides the divider under the last row only: with 3 items, position 2 gives 2 + 1 == 3, so
        // its underline is gone and rows 0 and 1 keep theirs.
        if ((position + 1) == getCount()) {
            holder.underLine.setVisibility(View.GONE);
        }else {
            holder.underLine.setVisibility(View.VISIBLE);
        }

        if(isMine){
            holder.toOrder.setVisibility(View.GONE);
        }else{
            holder.toOrder.setVisibility(View.VISIBLE);
        }
        // The listener is set on every bind, not only at inflation, so a recycled row posts its
        // current item rather than the one it first showed.
        holder.toOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveEventBus.get("skuId").post(item);
            }
        });
        return conView;
    }


    public class MyViwHolder {
        public TextView skuTitle;
        public TextView skuPrice;
        public TextView timeUt;
        public TextView mContent;
        public TextView toOrder;

        public ImageView item_partner_operate;
        public View underLine;
        public View emptyView;
    }
}
