package com.fenlalor.magicindicator;

/**
 * ViewPager滚动状态
 */
public interface ScrollState {

    /**
     * state_idle
     */
    int SCROLL_STATE_IDLE = 0;

    /**
     * dragging
     */
    int SCROLL_STATE_DRAGGING = 1;
    /**
     * settling
     */
    int SCROLL_STATE_SETTLING = 2;
}
