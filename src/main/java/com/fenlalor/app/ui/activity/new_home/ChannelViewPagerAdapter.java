/*
 * Pages a fixed list of prebuilt views in a ViewPager, using each View itself as its page key.
 */
package com.fenlalor.app.ui.activity.new_home;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class ChannelViewPagerAdapter extends PagerAdapter {

    /**
     * Views are added and removed on demand but never dropped from this list, so a page shown
     * again reuses the same View.
     */
    public final List<View> views;

    public ChannelViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull View container, int position) {
        ((ViewPager) container).addView(views.get(position));
        // Returning the View as the key lets isViewFromObject match pages by identity.
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
