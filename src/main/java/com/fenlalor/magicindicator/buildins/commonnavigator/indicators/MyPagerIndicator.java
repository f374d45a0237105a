/*
 * A bare View that can stand wherever an IPagerIndicator is expected: its three constructors only
 * defer to View's, and every pager callback and the position data list are accepted and ignored,
 * so it draws nothing of its own.
 */
package com.fenlalor.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.List;

import com.fenlalor.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import com.fenlalor.magicindicator.buildins.commonnavigator.model.PositionData;

public class MyPagerIndicator extends View implements IPagerIndicator{

    public MyPagerIndicator(Context context) {
        super(context);
    }

    /**
     * Form used when the view is inflated from an XML layout.
     */
    public MyPagerIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPagerIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {

    }
}
