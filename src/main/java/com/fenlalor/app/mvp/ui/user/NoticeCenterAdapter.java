/*
 * Binds one list item layout per notice, reusing the given row view when there is one. The tap
 * wiring comes from the shared row adapter's clickable.
 */
package com.fenlalor.app.mvp.ui.user;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlalor.app.R;
import com.fenlalor.app.mvp.model.entity.GetNoticeListBean;
import com.fenlalor.app.mvp.ui.ShopRowAdapter;

import java.util.List;

/** Rows of a notice list: title (bold while unread), time and content; a tap reports the row's position. */
public class NoticeCenterAdapter extends ShopRowAdapter<GetNoticeListBean.DataBean.DataListBean> {
    public NoticeCenterAdapter(Context context, List<GetNoticeListBean.DataBean.DataListBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Inflated with attachToRoot false, because the list itself adds the returned row.
        if (view == null) view = LayoutInflater.from(context).inflate(R.layout.item_notice_center, parent, false);
        GetNoticeListBean.DataBean.DataListBean bean = list.get(position);
        TextView title = view.findViewById(R.id.tv_title);
        title.setText(bean.getTitle());
        // The weight is set in both cases because a reused row may still carry the previous
        // notice's bold title. Any is_read other than 1 counts as unread.
        title.setTypeface(null, bean.getIs_read() == 1 ? Typeface.NORMAL : Typeface.BOLD);
        ((TextView) view.findViewById(R.id.tv_time)).setText(bean.getAdd_time());
        ((TextView) view.findViewById(R.id.tv_content)).setText(bean.getContent());
        return clickable(view, position);
    }
}
