package com.fenlalor.app.mvp.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlalor.app.R;
import com.fenlalor.app.mvp.model.entity.GetWechatCateListBean;
import com.fenlalor.app.utils.GlideWithLineUtils;

import java.util.List;

/** The home page's category grid: icon and name of each category; a tap reports its position. */
public class HomePageCateAdapter extends BaseAdapter {
    private final Context context;
    private final List<GetWechatCateListBean.DataBean> list;
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onClick(int position);
    }

    public HomePageCateAdapter(Context context, List<GetWechatCateListBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) view = LayoutInflater.from(context).inflate(R.layout.item_home_page_cate, parent, false);
        GlideWithLineUtils.setImage(context, view.findViewById(R.id.iv_cate), list.get(position).getImg_url());
        ((TextView) view.findViewById(R.id.tv_cate_name)).setText(list.get(position).getName());
        view.setOnClickListener(v -> {
            if (onClickListener != null) onClickListener.onClick(position);
        });
        return view;
    }
}
