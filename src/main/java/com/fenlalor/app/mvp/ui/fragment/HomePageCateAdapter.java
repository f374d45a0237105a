/*
 * Fills each cell of the home page's category grid with a category's image and name, reusing a
 * recycled cell when the grid hands one back.
 */
package com.fenlalor.app.mvp.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlalor.app.R;
import com.fenlalor.app.mvp.model.entity.GetWechatCateListBean;
import com.fenlalor.app.mvp.ui.ShopRowAdapter;
import com.fenlalor.app.utils.GlideWithLineUtils;

import java.util.List;

/** The home page's category grid: icon and name of each category; a tap reports its position. */
public class HomePageCateAdapter extends ShopRowAdapter<GetWechatCateListBean.DataBean> {
    public HomePageCateAdapter(Context context, List<GetWechatCateListBean.DataBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Inflated against parent without attaching it, as an adapter's views must be.
        if (view == null) view = LayoutInflater.from(context).inflate(R.layout.item_home_page_cate, parent, false);
        GlideWithLineUtils.setImage(context, view.findViewById(R.id.iv_cate), list.get(position).getImg_url());
        ((TextView) view.findViewById(R.id.tv_cate_name)).setText(list.get(position).getName());
        // Rebinding resets the tap listener, so a reused cell reports its new position rather than
        // the one it first showed.
        return clickable(view, position);
    }
}
