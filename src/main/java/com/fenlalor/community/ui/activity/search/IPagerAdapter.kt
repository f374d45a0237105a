/*
 * Supplies a ViewPager2 with fragments taken directly from a caller-held list, one page for each
 * list entry.
 */
package com.fenlalor.community.ui.activity.search

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class IPagerAdapter(fragmentActivity: FragmentActivity, var listFragment: ArrayList<Fragment>) : FragmentStateAdapter(fragmentActivity) {


    override fun createFragment(position: Int): Fragment {
        // Hands back the list's own instance instead of building a new fragment.
        return listFragment[position]
    }

    override fun getItemCount(): Int {
        return listFragment.size
    }

}
