package com.fenlalor.magicindicator.buildins.commonnavigator.abs;

/**
 * Callbacks a pager title receives as pages are selected or scrolled; index is this title's
 * position and total is the page count.
 */
public interface IPagerTitleView {

    /**
     * 选中
     *
     * @param index 位置
     * @param total 总数
     */
    void onSelected(int index, int total);

    /**
     * 未选中
     *
     * @param index 位置
     * @param total 总数
     */
    void onDeselected(int index, int total);

    /**
     * 滚动进入
     *
     * @param index             位置
     * @param total             总数
     * @param enterPercent      百分比
     * @param leftToRight 是否从左到右裕兴
     */
    void onEnter(int index, int total, float enterPercent, boolean leftToRight);

    /**
     * 滚动离开
     *
     * @param index             位置
     * @param total             总数
     * @param leavePercent      百分比
     * @param leftToRight 是否从左到右裕兴
     */
    void onLeave(int index, int total, float leavePercent, boolean leftToRight);
}
