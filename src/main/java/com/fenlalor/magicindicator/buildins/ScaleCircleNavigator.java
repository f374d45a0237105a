/*
 * Declares an empty class with no fields or methods.
 */
package com.fenlalor.magicindicator.buildins;

public class ScaleCircleNavigator {
}
