/*
 * A ViewPager indicator view that passes measuring, layout and drawing to a DrawerProxy built from
 * the shared mIndicatorOptions. The constructor fills those options from XML attributes before the
 * first proxy is created. refreshIndicator replaces the proxy so changed options take effect,
 * while setIndicatorOptions resets the existing proxy. onDraw rotates the canvas for orientations
 * 1 and 3 before the proxy draws.
 */
package com.king.indicator

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.king.indicator.base.BaseIndicatorView
import indicator.DrawerProxy
import indicator.options.IndicatorOptions
import indicator.options.OptionsInitializer

/**
 * viewpager 图形指示器容器view
 */
class IndicatorView : BaseIndicatorView {
    private var drawerProxy: DrawerProxy

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {
        //解析配置属性
        OptionsInitializer.initOptions(context, attrs, mIndicatorOptions)
        //初始化绘制类
        drawerProxy = DrawerProxy(mIndicatorOptions)
    }



    /**
     * A new proxy is built from the current options rather than reset, so every option change is
     * picked up.
     */
    override fun refreshIndicator() {
        //更新支持属性变化后的状态
        drawerProxy = DrawerProxy(mIndicatorOptions)
        super.refreshIndicator()
    }

    /**
     * 旋转画布
     */
    fun rotateCanvas(canvas: Canvas) {
        // 1: 右侧方向, 3: 底部方向
        if(mIndicatorOptions.orientation == 1){
            //画布顺逆时针旋转90度
            canvas.rotate(90f, width / 2f, width / 2f)
        }else if(mIndicatorOptions.orientation == 3){
            //画布旋转180度
            canvas.rotate(180f, width / 2f, height / 2f)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The rotation has to come first, because the proxy draws in the rotated coordinate space.
        rotateCanvas(canvas)
        drawerProxy.draw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        drawerProxy.onLayout(changed, left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val range = drawerProxy.computeRange(widthMeasureSpec, heightMeasureSpec)
        // The proxy's range replaces the size from super: start becomes the measured width and end
        // the measured height.
        setMeasuredDimension(range.start, range.end)
    }

    override fun setIndicatorOptions(options: IndicatorOptions) {
        super.setIndicatorOptions(options)
        // The existing proxy is reset with the new options; it is not replaced here.
        drawerProxy.resetDrawer(options)
    }

    /**
     * 设置翻转
     */
    fun setOrientation(orientation:Int){
        // Only the option changes here; it shows once the view is refreshed or drawn again.
        mIndicatorOptions.orientation = orientation
    }

}
