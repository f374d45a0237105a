/*
 * Serves ViewPager pages straight from a fragment list that the caller owns and shares.
 */
package com.fenlalor.app.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** ViewPager pages: the fragments of the caller's own list (callers add to it, then notifyDataSetChanged). */
public class VpAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;

    public VpAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        // Only the page in front is resumed, while the other pages are held at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as no pages. getItem needs the list to hold an entry at every
        // position below getCount.
        return fragments == null ? 0 : fragments.size();
    }
}
