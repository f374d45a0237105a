/*
 * Renders orders held in a JSONArray as list rows, each with its header, goods, totals and action
 * buttons. getView reuses a ViewHolder stored in the row's tag and first hides every action
 * button. It then shows buttons according to the numeric state field, rebuilds the nested goods
 * views from scratch, and wires each button to the OnClickListener along with the row position. A
 * listener set through setOnClickListener is read when the tap happens, and taps are ignored while
 * it is null. The constructor keeps the caller's array by reference, so changes the caller makes
 * to it show up on the next redraw.
 */
package com.fenlalor.app.mvp.ui.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlalor.app.R;
import com.fenlalor.app.utils.GlideWithLineUtils;
import com.fenlalor.app.weight.SunLineaLayoutView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListAdapter extends BaseAdapter {
    /**
     * The constructor overwrites this initial value, so a null argument makes getCount throw when
     * it calls length.
     */
    private JSONArray array = new JSONArray();
    private Context context;
    private OnClickListener onClickListener;

    public OrderListAdapter(Context context, JSONArray array) {
        this.context = context;
        this.array = array;
    }

    @Override
    public int getCount() {
        return array.length();
    }

    @Override
    public JSONObject getItem(int i) {
        // optJSONObject already returns null for an index out of range or an element that is not
        // an object, so the empty check only shortcuts the zero-length case.
        return array.length() == 0 ? null : array.optJSONObject(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are stable only while the array keeps its order.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated only when there is no recycled view; otherwise the holder saved in
        // the tag is reused, which is why every field below is overwritten or reset.
        if (view == null) {
            view = View.inflate(context, R.layout.item_order_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A final copy lets the listeners below capture the position. They are replaced on each
        // bind, so a recycled row never fires with an old position.
        final int position = i;
        holder.tvOrderNum.setText("订单号: " + getItem(i).optString("order_num"));//订单号

        int state = getItem(i).optInt("state");
        // A recycled row may still show the buttons of its previous order, so every action view
        // starts out hidden and the switch turns on only the ones this state needs.
        holder.llDo.setVisibility(View.GONE);
        holder.tvCancel.setVisibility(View.GONE);
        holder.tvDelete.setVisibility(View.GONE);
        holder.tvOrderSale.setVisibility(View.GONE);
        holder.tvOrderSaleDetail.setVisibility(View.GONE);
        holder.tvMakeSure.setVisibility(View.GONE);
        holder.tvPay.setVisibility(View.GONE);
        holder.tvEditAddress.setVisibility(View.GONE);
        holder.llTip.setVisibility(View.GONE);
        // For example, state 0 shows cancel and pay; state 1 shows edit address; state 2 shows
        // confirm plus one of the after-sales buttons; states 4, 5, 7 and 8 show delete. Any other
        // value, such as 3 or 6, leaves the whole action bar hidden.
        switch (state) {
            case 0:
                holder.llDo.setVisibility(View.VISIBLE);
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvPay.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.llDo.setVisibility(View.VISIBLE);
                holder.tvEditAddress.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.llDo.setVisibility(View.VISIBLE);
                if (getItem(i).optInt("is_sales_after") == 1) {// 查看售后
                    holder.tvOrderSaleDetail.setVisibility(View.VISIBLE);
                    holder.tvOrderSale.setVisibility(View.GONE);
                } else {// 申请售后
                    holder.tvOrderSale.setVisibility(View.VISIBLE);
                    holder.tvOrderSaleDetail.setVisibility(View.GONE);
                }
                // 修改配送地址
                if (getItem(i).optInt("is_up_address_status") == 1 && "86".equals(getItem(i).optString("send_phone_zone"))) {
                    holder.tvEditAddress.setVisibility(View.VISIBLE);
                }
                holder.tvMakeSure.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.llDo.setVisibility(View.VISIBLE);
                holder.tvDelete.setVisibility(View.VISIBLE);
                break;
            case 5:
                holder.llDo.setVisibility(View.VISIBLE);
                holder.tvDelete.setVisibility(View.VISIBLE);
                break;
            case 7:
                holder.llDo.setVisibility(View.VISIBLE);
                holder.tvDelete.setVisibility(View.VISIBLE);
                break;
            case 8:
                holder.llDo.setVisibility(View.VISIBLE);
                holder.tvDelete.setVisibility(View.VISIBLE);
                break;
        }
        String stateStr = getItem(i).optString("state_text");
        holder.tvState.setText(stateStr);

        // The tip bar is used only in state 1; for every other state it stays hidden from the
        // reset above.
        if (state == 1) {
            if (getItem(i).optInt("is_sky_order") == 1) {
                holder.llTip.setVisibility(View.VISIBLE);
                holder.tvTip.setText(getItem(i).optString("is_sky_msg"));
            } else {
                holder.llTip.setVisibility(View.GONE);
            }
        }

        JSONArray goodsList = null;
        try {
            // optString returns the array's text, which is parsed again here. A missing goods_list
            // gives an empty string, which throws; goodsList then stays null and the loop draws no
            // goods.
            goodsList = new JSONArray(getItem(i).optString("goods_list"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The holder's goods container still holds the previous order's goods views, so it has to
        // be emptied before this order's goods are added.
        if (holder.llGoods.getChildCount() > 0) {
            holder.llGoods.removeAllViews();
        }
        for (int j = 0; goodsList != null && j < goodsList.length(); j++) {
            View mView = View.inflate(context, R.layout.view_order_list_goods, null);
            LinearLayout ll_all = mView.findViewById(R.id.ll_all);
            ImageView iv_header = mView.findViewById(R.id.iv_header);
            TextView tv_name = mView.findViewById(R.id.tv_name);
            TextView tv_style = mView.findViewById(R.id.tv_style);
            TextView tv_price = mView.findViewById(R.id.tv_price);
            TextView tv_count = mView.findViewById(R.id.tv_count);
            SunLineaLayoutView sll_sun = mView.findViewById(R.id.sll);
            // An empty or missing sub_station_tag hides the tag view; otherwise the tag text is
            // shown.
            if (TextUtils.isEmpty(goodsList.optJSONObject(j).optString("sub_station_tag"))) {
                sll_sun.setVisibility(View.GONE);
            } else {
                sll_sun.setVisibility(View.VISIBLE);
                sll_sun.setSunName(goodsList.optJSONObject(j).optString("sub_station_tag"));
            }
            //图片
            String url = goodsList.optJSONObject(j).optString("thumb");
            // A relative path such as "img/a.jpg" gets the shop's public base prefixed. A value
            // that already contains that path is left as it is, and an empty value stays empty.
            if (!TextUtils.isEmpty(url) && !url.contains("www.shop.example/public")) {
                url = "https://www.shop.example/public/" + url;
            }
            GlideWithLineUtils.setImageWithLine(context, iv_header, url, 0.5f, 2.0f, R.color.transparent);
            tv_name.setText(goodsList.optJSONObject(j).optString("goods_name"));
            JSONArray propertyList = null;
            try {
                propertyList = new JSONArray(goodsList.optJSONObject(j).optString("property"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Property values are joined with " - ", so the values "Red" and "XL" give "规格：Red -
            // XL". INVISIBLE hides the line but keeps its space, so rows with and without a spec
            // keep the same height.
            if (propertyList != null && propertyList.length() > 0) {
                tv_style.setVisibility(View.VISIBLE);
                String str = "";
                for (int k = 0; k < propertyList.length(); k++) {
                    if (TextUtils.isEmpty(str)) {
                        str = propertyList.optJSONObject(k).optString("value");
                    } else {
                        str = str + " - " + propertyList.optJSONObject(k).optString("value");
                    }
                }
                tv_style.setText("规格：" + str);
            } else {
                tv_style.setVisibility(View.INVISIBLE);
            }

            tv_price.setText("¥" + goodsList.optJSONObject(j).optString("price"));

            tv_count.setText("x" + goodsList.optJSONObject(j).optString("count"));

            holder.llGoods.addView(mView);
        }

        // These footer values are copied as strings, exactly as the server sent them, with no
        // number formatting.
        holder.tvNum.setText("共" + getItem(i).optString("goods_counts") + "件 小计：");// 订单商品总数
        holder.tvPrice.setText("¥" + getItem(i).optString("total_price"));// 订单总价
        holder.tvDrivePrice.setText("(含运费：¥" + getItem(i).optString("delivery_fee") + ")");// 订单运费


        // The holder is copied into a final variable so the anonymous listeners can reach the
        // button views and pass them to the callback.
        final ViewHolder finalHolder = holder;
        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {// 取消订单
                if (null != onClickListener) {
                    onClickListener.cancelClick(finalHolder.tvCancel, position);
                }
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {// 删除订单
                if (null != onClickListener) {
                    onClickListener.deleteClick(finalHolder.tvDelete, position);
                }
            }
        });
        holder.tvOrderSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {// 申请售后
                if (null != onClickListener) {
                    onClickListener.orderSaleClick(position);
                }
            }
        });
        holder.tvOrderSaleDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {// 查看售后详情
                if (null != onClickListener) {
                    onClickListener.orderSaleDetailClick(position);
                }
            }
        });
        holder.tvMakeSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {// 确认收货
                if (null != onClickListener) {
                    onClickListener.makeSureClick(finalHolder.tvMakeSure, position);
                }
            }
        });
        holder.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { // 去支付
                if (null != onClickListener) {
                    onClickListener.payClick(position);
                }
            }
        });
        holder.tvEditAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {// 修改地址
                // editDeliveAddressClick is called only for a state 2 order that meets the same
                // flag and zone condition that showed the button. For example, a state 1 order
                // goes to editAddressClick, and so does a state 2 order whose zone is not "86".
                if (null != onClickListener) {
                    // 修改配送地址
                    if (getItem(position).optInt("is_up_address_status") == 1 && "86".equals(getItem(position).optString("send_phone_zone"))) {
                        if (getItem(position).optInt("state") == 2) {
                            onClickListener.editDeliveAddressClick(position);
                        } else {
                            onClickListener.editAddressClick(position);
                        }
                    } else {
                        onClickListener.editAddressClick(position);
                    }
                }
            }
        });
        holder.ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {// 复制
                if (null != onClickListener) {
                    // The order number is read again when the tap happens, so it reflects whatever
                    // the array holds at position at that moment.
                    onClickListener.copyClick(getItem(position).optString("order_num"));
                }
            }
        });
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {// 点击订单
                if (null != onClickListener) {
                    onClickListener.allClick(position);
                }
            }
        });
        return view;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Callbacks for row actions; each int argument is an index into the adapter's array, and the
     * View arguments are the buttons that were tapped.
     */
    public interface OnClickListener {
        void payClick(int i);  // 去支付

        void copyClick(String orderNum);// 复制

        void editAddressClick(int i);// 修改地址

        void cancelClick(View view, int i);// 取消订单

        void deleteClick(View view, int i);// 删除订单

        void orderSaleClick(int i);// 申请售后

        void orderSaleDetailClick(int i);// 售后详情

        void makeSureClick(View view, int i);// 确认收货

        void allClick(int i);// 点击跳转订单详情

        void editDeliveAddressClick(int i);// 修改配送地址
    }

    /**
     * Its fields are package-private so that the binding class in the same package can assign
     * them.
     */
    public static class ViewHolder {

        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.iv_copy)
        ImageView ivCopy;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_tip)
        TextView tvTip;
        @BindView(R.id.ll_tip)
        LinearLayout llTip;
        @BindView(R.id.ll_goods)
        LinearLayout llGoods;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_drive_price)
        TextView tvDrivePrice;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.tv_order_sale)
        TextView tvOrderSale;
        @BindView(R.id.tv_make_sure)
        TextView tvMakeSure;
        @BindView(R.id.tv_pay)
        TextView tvPay;
        @BindView(R.id.tv_edit_address)
        TextView tvEditAddress;
        @BindView(R.id.ll_do)
        LinearLayout llDo;
        @BindView(R.id.ll_all)
        LinearLayout llAll;
        @BindView(R.id.tv_order_sale_detail)
        TextView tvOrderSaleDetail;

        ViewHolder(View view) {
            // This fills every annotated field from the row view and throws if the layout lacks
            // any of them, so a holder is never half bound.
            ButterKnife.bind(this, view);
        }
    }
}
