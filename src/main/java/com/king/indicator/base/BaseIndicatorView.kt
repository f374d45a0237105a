/*
 * Base view for page indicators. It listens to a ViewPager and copies the slide count, the
 * selected page and the scroll fraction into the shared IndicatorOptions. The slider setters only
 * store values, so nothing redraws until refreshIndicator, notifyDataChanged or a page event runs.
 */
package com.king.indicator.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import indicator.options.IndicatorOptions

/**
 * A page indicator view: follows a ViewPager (slide count from its adapter, selection and scroll
 * progress from its page changes) and keeps the look in mIndicatorOptions.
 */
open class BaseIndicatorView(context: Context, attrs: AttributeSet?, defStyle: Int) : View(context, attrs, defStyle), IIndicator {
    var mIndicatorOptions = IndicatorOptions()
    private var viewPager: ViewPager? = null

    open fun setIndicatorOptions(options: IndicatorOptions) {
        mIndicatorOptions = options
    }

    /**
     * requestLayout lets a changed count or size be measured again; invalidate redraws.
     */
    open fun refreshIndicator() {
        requestLayout()
        invalidate()
    }

    fun setupWithViewPager(pager: ViewPager) {
        // Detaching from the previous pager first stops two pagers from driving the same
        // indicator.
        viewPager?.removeOnPageChangeListener(this)
        viewPager = pager
        pager.addOnPageChangeListener(this)
        notifyDataChanged()
    }

    /** Takes the slide count and selection from the pager again and redraws. */
    fun notifyDataChanged() {
        viewPager?.let {
            // A pager with no adapter gives a count of 0.
            mIndicatorOptions.indicatorCount = it.adapter?.count ?: 0
            mIndicatorOptions.selectedPosition = it.currentItem
        }
        refreshIndicator()
    }

    fun setSlideMode(mode: Int) { mIndicatorOptions.animationType = mode }

    fun setIndicatorStyle(style: Int) { mIndicatorOptions.indicatorType = style }

    fun setSliderHeight(height: Float) { mIndicatorOptions.width = height }

    fun setSliderGap(gap: Float) { mIndicatorOptions.spacing = gap }

    fun setSliderWidth(normalWidth: Float, checkedWidth: Float) {
        mIndicatorOptions.unselectedSize = normalWidth
        mIndicatorOptions.selectedSize = checkedWidth
    }

    fun setSliderColor(normalColor: Int, checkedColor: Int) {
        mIndicatorOptions.unselectedColor = normalColor
        mIndicatorOptions.selectedColor = checkedColor
    }

    /**
     * position is the page on the left of the scroll and the offset runs from 0 to 1. Halfway from
     * page 2 to page 3 gives position 2 and progress 0.5.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        mIndicatorOptions.selectedPosition = position
        mIndicatorOptions.progress = positionOffset
        invalidate()
    }

    override fun onPageSelected(position: Int) {
        mIndicatorOptions.selectedPosition = position
        // Once a page settles, the scroll progress is cleared.
        mIndicatorOptions.progress = 0f
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
