package com.king.indicator.base

import androidx.viewpager.widget.ViewPager

/**
 * 指示器基础实现接口
 */
interface IIndicator : ViewPager.OnPageChangeListener
