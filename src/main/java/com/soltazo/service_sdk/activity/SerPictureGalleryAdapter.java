/*
 * Pages over a fixed list of prebuilt views. The view for a position is added to the container
 * when the pager instantiates it and removed when the pager destroys it. The view itself serves as
 * the page key, so isViewFromObject is a plain identity check.
 */
package com.soltazo.service_sdk.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览适配器
 */
public class SerPictureGalleryAdapter extends PagerAdapter {
    private List<View> listView = new ArrayList<>();

    public SerPictureGalleryAdapter(List<View> listView) {
        this.listView = listView;
    }

    @Override
    public int getCount() {
        return listView.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so destroyItem must remove it before the pager
        // instantiates that position again.
        container.addView(listView.get(position));
        return listView.get(position);
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(listView.get(position));
    }
}
