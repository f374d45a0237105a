/*
 * Backs a ViewPager with one blank View for each SnowFriendType entry, so the page count follows
 * the list size. Each page's key object is the View itself, which the adapter adds to and removes
 * from the container directly.
 */
package com.fenlalor.app.ui.activity.userlist

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.fenlalor.bean.SnowFriendType

class TitleAdapter(data: ArrayList<SnowFriendType>) : PagerAdapter() {
    /**
     * Holds the caller's list reference, so changes made through that reference change getCount
     * after notifyDataSetChanged.
     */
    private var types: ArrayList<SnowFriendType> = data
    override fun getCount(): Int {
        return types.size
    }

    override fun isViewFromObject(view: View, o: Any): Boolean {
        // This works because instantiateItem returns the added View as the key.
        return view == o
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = View(container.context)
        container.addView(view)
        return view
    }


    //当条目位置发生改变的时候刷新所有的视图
    override fun getItemPosition(`object`: Any): Int {
        // Returning POSITION_NONE for every page makes the ViewPager drop and rebuild all pages on
        // each notifyDataSetChanged.
        return PagerAdapter.POSITION_NONE
    }
}
