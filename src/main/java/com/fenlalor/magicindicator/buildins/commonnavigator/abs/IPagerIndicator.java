package com.fenlalor.magicindicator.buildins.commonnavigator.abs;

import com.fenlalor.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * ViewPager指示器
 */
public interface IPagerIndicator {

    /**
     * @param positionDataList 位置偏移
     */
    void onPositionDataProvide(List<PositionData> positionDataList);

    /**
     * 绘制偏移
     *
     * @param position             当前位置
     * @param positionOffset       偏移百分比 0.0f-1.0f
     * @param positionOffsetPixels 偏移像素
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * 回调滚动状态
     *
     * @param state 滚动状态
     */
    void onPageScrollStateChanged(int state);

    //回调选择位置
    void onPageSelected(int position);
}
