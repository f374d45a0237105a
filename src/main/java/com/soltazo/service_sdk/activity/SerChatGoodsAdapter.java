/*
 * List adapter that shows goods from a JSONArray, one row per object, with a name, image, price,
 * sales text and an optional tag. Rows reuse inflated views through a ViewHolder kept in the
 * view's tag. Clicking a row rebuilds a JSON object from that row's fields and passes it as a
 * string to the listener set through setOnClickListener, if there is one.
 */
package com.soltazo.service_sdk.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltazo.service_sdk.R;
import com.soltazo.service_sdk.utils.SerGlideWithLineUtils;
import com.soltazo.service_sdk.utils.SerSunLineaLayoutView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SerChatGoodsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Replaced by the constructor argument, which must be non-null because getCount calls length
     * on it.
     */
    private JSONArray array = new JSONArray();

    public SerChatGoodsAdapter(Context context, JSONArray array) {
        this.context = context;
        this.array = array;
    }

    @Override
    public int getCount() {
        return array.length();
    }

    @Override
    public JSONObject getItem(int i) {
        // Returns null for an empty array, and optJSONObject also gives null for an index out of
        // range or a non-object entry. getView uses the result directly, so every entry must be a
        // JSON object.
        if (array.length() == 0) {
            return null;
        }
        return array.optJSONObject(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        SerChatGoodsAdapter.ViewHolder holder;
        // A null view means a fresh row slot; a recycled view brings back its holder, so
        // findViewById is not repeated.
        if (view == null) {
            view = View.inflate(context, R.layout.ser_item_chat_goods, null);
            holder = new SerChatGoodsAdapter.ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (SerChatGoodsAdapter.ViewHolder) view.getTag();
        }
        // optString yields "" for a missing key, so absent fields show as empty text.
        String id = getItem(index).optString("id");
        String name = getItem(index).optString("name");
        String sub_station_id = getItem(index).optString("sub_station_id");
        String sub_station_tag = getItem(index).optString("sub_station_tag");
        String thumb = getItem(index).optString("thumb");
        // relative image paths are completed with the server's public prefix
        if (!TextUtils.isEmpty(thumb)) {
            // A thumb of "img/1.jpg" gets the full https prefix and ends in public/img/1.jpg,
            // while a value that already contains the host path is left unchanged.
            if (!thumb.contains("www.shop.example/public")) {
                thumb = "https://www.shop.example/public/" + thumb;
            }
        }
        String price = getItem(index).optString("price");
        String sale = getItem(index).optString("sale");
        String sale_is_hide = getItem(index).optString("sale_is_hide");

        holder.tvTitle.setText(name);

        SerGlideWithLineUtils.setImage(context, holder.ivHeader, thumb);

        holder.tvPrice.setText("¥ " + price);

        // A value of "1" replaces the sales figure with a hidden label, and any other value,
        // including a missing one, shows the sale count.
        if (sale_is_hide.equals("1")) {
            holder.tvSaleNum.setText("销量隐藏");
        } else {
            holder.tvSaleNum.setText("已售" + sale + "元");
        }


        // A JSON null tag comes back from optString as the text "null", so it is hidden just like
        // an empty tag.
        if (TextUtils.isEmpty(sub_station_tag)) {
            holder.sll.setVisibility(View.GONE);
        } else {
            if (sub_station_tag.equals("null")) {
                holder.sll.setVisibility(View.GONE);
            } else {
                holder.sll.setVisibility(View.VISIBLE);
                holder.sll.setSunName(sub_station_tag);
            }
        }


        // The listener is attached again on every bind, so a recycled row always reports the
        // values of its current index, which are captured as effectively final locals.
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("id", id);
                        jsonObject.put("name", name);
                        jsonObject.put("sub_station_id", sub_station_id);
                        jsonObject.put("sub_station_tag", sub_station_tag);
                        // The thumb is read again from the item, so the listener receives the raw
                        // value rather than the prefixed URL.
                        jsonObject.put("thumb", getItem(index).optString("thumb"));
                        jsonObject.put("price", price);
                        jsonObject.put("sale", sale);
                        jsonObject.put("sale_is_hide", sale_is_hide);
                        onClickListener.itemClick(jsonObject.toString());
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }

                }
            }
        });


        return view;
    }

    /**
     * Optional; while it is null, row clicks do nothing.
     */
    private SerChatGoodsAdapter.OnClickListener onClickListener;

    public void setOnClickListener(SerChatGoodsAdapter.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void itemClick(String item);
    }

    /**
     * Holds a row's child views, looked up once per inflated row.
     */
    public static class ViewHolder {
        LinearLayout llAll;
        ImageView ivHeader;
        TextView tvTitle;
        TextView tvPrice;
        TextView tvSaleNum;
        SerSunLineaLayoutView sll;

        ViewHolder(View view) {
            llAll = view.findViewById(R.id.ll_all);
            ivHeader = view.findViewById(R.id.iv_header);
            tvTitle = view.findViewById(R.id.tv_title);
            tvPrice = view.findViewById(R.id.tv_price);
            tvSaleNum = view.findViewById(R.id.tv_sale_num);
            sll = view.findViewById(R.id.sll);
        }
    }
}
