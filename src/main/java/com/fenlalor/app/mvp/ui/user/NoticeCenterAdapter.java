package com.fenlalor.app.mvp.ui.user;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlalor.app.R;
import com.fenlalor.app.mvp.model.entity.GetNoticeListBean;

import java.util.List;

/** Rows of a notice list: title (bold while unread), time and content; a tap reports the row's position. */
public class NoticeCenterAdapter extends BaseAdapter {
    private final Context context;
    private final List<GetNoticeListBean.DataBean.DataListBean> list;
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onClick(int position);
    }

    public NoticeCenterAdapter(Context context, List<GetNoticeListBean.DataBean.DataListBean> list) {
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
        if (view == null) view = LayoutInflater.from(context).inflate(R.layout.item_notice_center, parent, false);
        GetNoticeListBean.DataBean.DataListBean bean = list.get(position);
        TextView title = view.findViewById(R.id.tv_title);
        title.setText(bean.getTitle());
        title.setTypeface(null, bean.getIs_read() == 1 ? Typeface.NORMAL : Typeface.BOLD);
        ((TextView) view.findViewById(R.id.tv_time)).setText(bean.getAdd_time());
        ((TextView) view.findViewById(R.id.tv_content)).setText(bean.getContent());
        view.setOnClickListener(v -> {
            if (onClickListener != null) onClickListener.onClick(position);
        });
        return view;
    }
}
