/*
 * List adapter over a JSONArray of order objects. Each row shows the order number, goods title,
 * price and image. Clicking a row hands the whole object as a JSON string; the copy button hands
 * only order_num.
 */
package com.soltazo.service_sdk.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltazo.service_sdk.R;
import com.soltazo.service_sdk.utils.SerGlideWithLineUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/** The user's orders to ask about (PubApi/pagingOrder rows); a row's click hands the row (the order card's fields) as JSON, its copy button the order number. */
public class SerChatOrderAdapter extends BaseAdapter {
    private final Context context;
    private final JSONArray array;
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void itemClick(String data);

        void copyClick(String data);
    }

    public SerChatOrderAdapter(Context context, JSONArray array) {
        this.context = context;
        this.array = array;
    }

    public void setOnClickListener(OnClickListener onClickListener) { this.onClickListener = onClickListener; }

    @Override
    public int getCount() { return array.length(); }

    /**
     * optJSONObject gives null for an out-of-range index or an entry that is not an object.
     */
    @Override
    public JSONObject getItem(int i) { return array.optJSONObject(i); }

    @Override
    public long getItemId(int i) { return i; }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // A recycled row view is reused, and every field and listener is set again below.
        if (view == null) view = View.inflate(context, R.layout.ser_item_chat_order, null);
        // optString gives "" for a missing key, so an order without total_price shows just "¥".
        JSONObject o = getItem(i);
        ((TextView) view.findViewById(R.id.tv_name)).setText(o.optString("order_num"));
        ((TextView) view.findViewById(R.id.tv_title)).setText(o.optString("goods_title"));
        ((TextView) view.findViewById(R.id.tv_price)).setText("¥" + o.optString("total_price"));
        SerGlideWithLineUtils.setImage(context, (ImageView) view.findViewById(R.id.iv_header), o.optString("goods_img"));
        // Listeners are replaced on each bind, so a recycled row always reports the order it
        // currently shows.
        view.setOnClickListener(v -> { if (onClickListener != null) onClickListener.itemClick(o.toString()); });
        view.findViewById(R.id.tv_copy).setOnClickListener(v -> { if (onClickListener != null) onClickListener.copyClick(o.optString("order_num")); });
        return view;
    }
}
