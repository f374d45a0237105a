/*
 * Lists the reference points a badge can be anchored to: the view's edges, its content edges and
 * centre lines.
 */
package com.fenlalor.magicindicator.buildins.commonnavigator.titles.badge;

public enum BadgeAnchor {

    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
    CONTENT_LEFT,
    CONTENT_TOP,
    CONTENT_RIGHT,
    CONTENT_BOTTOM,
    CENTER_X,
    CENTER_Y,
    LEFT_EDGE_CENTER_X,
    TOP_EDGE_CENTER_Y,
    RIGHT_EDGE_CENTER_X,
    BOTTOM_EDGE_CENTER_Y;
}
