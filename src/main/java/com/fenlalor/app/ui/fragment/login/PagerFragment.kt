/*
 * Shows a three-page introductory ViewPager, one LoginPagerViewFragment per page with a title and
 * subtitle, and keeps three indicator dots in step with the selected page. onViewCreated builds
 * the page list and wraps it in VpAdapter using the child fragment manager. It then attaches the
 * adapter and registers a listener that swaps the dot images whenever a page is selected. The
 * layout and view IDs come from the R class of the imported UI kit package.
 */
package com.fenlalor.app.ui.fragment.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.app.R.id
import com.fenlalor.app.adapter.VpAdapter

class PagerFragment : Fragment() {
    lateinit var pagerAdapter: VpAdapter
    /**
     * Created lazily with room for three pages; the same list object is kept across view
     * recreations.
     */
    val fragments by lazy {
        ArrayList<Fragment>(3)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_login_pager, null);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cleared first because the list outlives the view, so a recreated view would otherwise
        // append a second set of three pages.
        fragments.clear()
        fragments.add(LoginPagerViewFragment.newInstance("成为滑雪陪练", "享受滑雪的乐趣的同时并挣钱"))
        fragments.add(LoginPagerViewFragment.newInstance("提升滑雪技术", "寻找专业教练提升滑雪水平"))
        fragments.add(LoginPagerViewFragment.newInstance("分享滑雪瞬间", "和我们的全国雪友"))

        // childFragmentManager makes the page fragments children of this fragment.
        pagerAdapter = VpAdapter(childFragmentManager, fragments)

        requireView().findViewById<ViewPager>(R.id.mViewPager1).adapter = pagerAdapter

        requireView().findViewById<ViewPager>(R.id.mViewPager1).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) {

            }

            // Each dot gets the pressed image only when its index matches the position; for
            // position 1, page2 is pressed while page1 and page3 show the normal image.
            override fun onPageSelected(position: Int) {
                requireView().findViewById<ImageView>(R.id.page1).setImageResource(if (position == 0) {
                    R.drawable.icon_v1_point_press
                } else {
                    R.drawable.icon_v1_point_normal
                })
                requireView().findViewById<ImageView>(R.id.page2).setImageResource(if (position == 1) {
                    R.drawable.icon_v1_point_press
                } else {
                    R.drawable.icon_v1_point_normal
                })

                requireView().findViewById<ImageView>(R.id.page3).setImageResource(if (position == 2) {
                    R.drawable.icon_v1_point_press
                } else {
                    R.drawable.icon_v1_point_normal
                })
            }
        })

    }
}
