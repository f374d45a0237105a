/*
 * Pages through a fixed list of views in a ViewPager. Each page is one of the supplied views,
 * added to the container when shown and removed when discarded. A tap on a page reports that
 * page's index to an optional listener.
 */
package com.fenlalor.app.mvp.ui.goods;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailImgAdapter extends PagerAdapter {

    private List<View> listView = new ArrayList<>();

    public GoodsDetailImgAdapter(List<View> listView) {
        this.listView = listView;
    }

    @Override
    public int getCount() {
        return listView.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so a page matches only when
        // both are the same object.
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        container.addView(listView.get(position)); //将list的图片项添加到pagerAdapter
        // The listener field is read at click time, so a listener set after the pages are built
        // still receives taps.
        listView.get(position).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(position);
                }
            }
        });
        return listView.get(position);        //显示图片项，相当于listview.getview
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A view can have only one parent, so it must be removed here before a later
        // instantiateItem adds it again.
        container.removeView(listView.get(position));
    }

    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onClick(int pos);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
