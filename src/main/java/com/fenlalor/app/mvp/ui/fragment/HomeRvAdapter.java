/*
 * Binds recommended-goods beans into inflated item views through a view holder, showing name,
 * price, sales and a lined image. The list starts empty, and setList swaps in the caller's list
 * and redraws everything. A tap passes the goods' id to the listener set through
 * setOnClickListener.
 */
package com.fenlalor.app.mvp.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlalor.app.R;
import com.fenlalor.app.mvp.model.entity.GetcommondListBean;
import com.fenlalor.app.mvp.presenter.HomePageAdapter;
import com.fenlalor.app.utils.GlideWithLineUtils;

import java.util.ArrayList;
import java.util.List;

/** The home page's goods grid (the recommended goods after the top two); a tap reports the goods' id. */
public class HomeRvAdapter extends RecyclerView.Adapter<HomeRvAdapter.Holder> {
    private final Context context;
    private List<GetcommondListBean.DataBean> list = new ArrayList<>();
    private HomePageAdapter.OnClickListener onClickListener;

    public HomeRvAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<GetcommondListBean.DataBean> list) {
        // Keeps the caller's list object, so later edits to that list show only after another
        // notify.
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnClickListener(HomePageAdapter.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_home_rv_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        GetcommondListBean.DataBean bean = list.get(position);
        holder.name.setText(bean.getName());
        holder.price.setText("¥" + bean.getPrice());
        // sale_is_hide of 1 shows "销量隐藏"; any other value shows the count, so a sale of 12 gives
        // "已售12件".
        holder.sale.setText(bean.getSale_is_hide() == 1 ? "销量隐藏" : "已售" + bean.getSale() + "件");
        GlideWithLineUtils.setImageWithLine(context, holder.img, bean.getImg_url(), 0.5f, 2, R.color.transparent);
        // The bean is captured at bind time, so a tap reports the id of the goods bound last to
        // this row; with no listener the tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (onClickListener != null) onClickListener.onClick(bean.getId());
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the four child views once per inflated row, so binding avoids repeated findViewById
     * calls.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView img;
        final TextView name, price, sale;

        Holder(View view) {
            super(view);
            img = view.findViewById(R.id.iv_goods);
            name = view.findViewById(R.id.tv_goods_name);
            price = view.findViewById(R.id.tv_goods_price);
            sale = view.findViewById(R.id.tv_goods_sale);
        }
    }
}
