/*
 * Connects a pager to a MagicIndicator by registering a listener that forwards each scroll,
 * selection and scroll-state event unchanged. One overload serves ViewPager and the other
 * ViewPager2, whose callback methods share the same signatures.
 */
package com.fenlalor.magicindicator;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

/** Feeds a ViewPager's (or ViewPager2's) page events to a MagicIndicator. */
public class ViewPagerHelper {
    /**
     * Adds a listener without removing any earlier one, so binding the same pager twice delivers
     * every event twice. The pager keeps the indicator reachable for as long as it holds the
     * listener.
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Same forwarding for ViewPager2, through registerOnPageChangeCallback instead of a listener.
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager2 viewPager) {
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }
}
