/*
 * Checks whether the whole input matches a regex; null or empty input gives false without running
 * the pattern.
 */
package com.tencent.qcloud.tim.uikit.component.photoview;

import java.util.regex.Pattern;

public class RegexUtils {

    /**
     * Throwing here also stops creation through reflection.
     */
    private RegexUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static boolean isMatch(String regex, CharSequence input) {
        return input != null
                && input.length() > 0
                && Pattern.matches(regex, input);
    }

}
