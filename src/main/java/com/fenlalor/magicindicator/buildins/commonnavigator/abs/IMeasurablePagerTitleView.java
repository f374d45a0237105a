package com.fenlalor.magicindicator.buildins.commonnavigator.abs;

/**
 * Title view that also reports the bounds of its drawn content, which can differ from the view's
 * own edges.
 */
public interface IMeasurablePagerTitleView extends IPagerTitleView {

    /**
     * content left
     *
     * @return content left
     */
    int getContentLeft();

    /**
     * content top
     *
     * @return content top
     */
    int getContentTop();

    /**
     * content right
     *
     * @return content right
     */
    int getContentRight();

    /**
     * content bottom
     *
     * @return content bottom
     */
    int getContentBottom();
}
