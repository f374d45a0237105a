/*
 * Serves fragments from the caller's list by position. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps
 * every fragment except the current page at STARTED.
 */
package com.fenlalor.app.widget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** Pages of fixed fragments, in list order. */
public class HorizontalPagerAdapter extends FragmentPagerAdapter {
    /**
     * The list is stored as passed, and getCount reads its size on each call.
     */
    private final List<Fragment> fragments;

    public HorizontalPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
