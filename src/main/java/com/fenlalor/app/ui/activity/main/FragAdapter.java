/*
 * Supplies ViewPager pages from the public fragments list and optional titles list, both filled by
 * the caller before pages are requested; when titles is set, it must be at least as long as
 * fragments.
 */
package com.fenlalor.app.ui.activity.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;
    public List<String> titles;

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
       if(titles == null){
           return null;
       }
       return titles.get(position);
    }

    protected FragAdapter(FragmentManager fm) {
        super(fm);
    }
}
