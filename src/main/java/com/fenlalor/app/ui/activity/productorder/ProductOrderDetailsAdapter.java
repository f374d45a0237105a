/*
 * Binds each order-detail entry into one row of item_product_order_detail_testing. The entry's
 * label goes in the title view and its value in the content view, so the list reads as label and
 * value pairs.
 */
package com.fenlalor.app.ui.activity.productorder;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenlalor.bean.MyOrderDetilVO;
import com.fenlalor.net.R;

import java.util.List;

public class ProductOrderDetailsAdapter extends BaseQuickAdapter<MyOrderDetilVO.DataBen, BaseViewHolder> {

    public ProductOrderDetailsAdapter(List<MyOrderDetilVO.DataBen> data) {
        super(com.fenlalor.net.R.layout.item_product_order_detail_testing, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MyOrderDetilVO.DataBen item) {
        // Label and value are set as given; there is no "" + concatenation here, unlike the tag
        // adapter.
        helper.setText(R.id.title, item.getLabel());
        helper.setText(R.id.content, item.getValue());
    }
}
