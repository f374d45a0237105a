/* Stand-in for MVPArms (com.jess.arms, not on Maven Central): only the members the app calls. */
package com.jess.arms.utils;

public final class Preconditions {
    public static <T> T checkNotNull(T ref) {
        if (ref == null) throw new NullPointerException();
        return ref;
    }
}
