/*
 * Creates one ActiviteListFragment per ActiviteType and gives it to ViewPager2, so page count and
 * order follow activiteTypes.
 */
package com.fenlalor.community.ui.fragment.activitepage

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.fenlalor.community.ui.fragment.activitelist.ActiviteListFragment

import io.swagger.client.ActiviteType

/**
 * activiteTypes is held by reference, so the caller can change it and then call
 * notifyDataSetChanged.
 */
class ActivitePageAdapter(fragment: Fragment, var activiteTypes: List<ActiviteType>) :
    FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment {
        return ActiviteListFragment.newInstance(activiteTypes[position])
    }

    override fun getItemCount(): Int {
        return activiteTypes.size
    }

}
