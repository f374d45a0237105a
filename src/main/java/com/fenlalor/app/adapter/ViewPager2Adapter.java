/*
 * Supplies the pages of a ViewPager2 from a fixed list of fragment instances, where the list order
 * is the page order and its size is the page count. The three constructors differ only in which
 * host's fragment manager and lifecycle the pages are tied to.
 */
package com.fenlalor.app.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class ViewPager2Adapter extends FragmentStateAdapter {

    public List<Fragment> fragments;
    public ViewPager2Adapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> frag) {
        super(fragmentActivity);
        fragments = frag;
    }

    public ViewPager2Adapter(@NonNull Fragment fragment, List<Fragment> frag) {
        super(fragment);
        fragments = frag;
    }

    public ViewPager2Adapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> frag) {
        super(fragmentManager, lifecycle);
        fragments = frag;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the list's own instance for the position instead of building a new one, so each
        // page is the fragment passed in.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
