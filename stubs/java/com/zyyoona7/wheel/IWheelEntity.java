/* Stand-in for zyyoona7 WheelView's IWheelEntity (not served by Maven Central): the text a wheel shows for an entry. */
package com.zyyoona7.wheel;

public interface IWheelEntity {
    String getWheelText();
}
