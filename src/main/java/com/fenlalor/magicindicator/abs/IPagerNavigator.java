/*
 * Contract for a navigator hosted by a MagicIndicator: it receives page selection, scroll and
 * scroll-state events, attach and detach notices, and data-change calls.
 */
package com.fenlalor.magicindicator.abs;

public interface IPagerNavigator {

    /**
     * 发射给指示器, 页面被选中
     */
    void onPageSelected(int position);

    /**
     * 滚动状态改变
     * @param state
     */
    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float positionOffSet, int positionOffsetPixels);

    /**
     * 当绑定到MagicIndicator时调用
     */
    void onAttachToMagicIndicator();

    /**
     * 当从MagicIndicator解绑时调用
     */
    void onDetachFromMagicIndicator();

    /**
     * 当数据有变化时调用
     */
    void notifyDataSetChanged();
}
