// Stand-in for zyyoona7 WheelView's IWheelEntity (not on Maven Central): an item that gives the wheel its text.
package com.zyyoona7.wheel;

public interface IWheelEntity {
    String getWheelText();
}
