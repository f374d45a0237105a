/*
 * Supplies ViewPager2 pages from a caller-filled fragment list: the pager asks getItemCount for
 * the page count and createFragment for each position.
 */
package com.fenlalor.app.ui.activity.training;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class DoppelgangerAdapter extends FragmentStateAdapter {

    /**
     * Must be assigned before the adapter is attached, because both overrides read it directly;
     * list order is page order.
     */
    public List<Fragment> fragments;
    public DoppelgangerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
