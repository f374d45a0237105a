/*
 * Both slides use one 300 ms TranslateAnimation whose Y is measured in the view's own height, so 1
 * means one full height below its place.
 */
package com.fenlalor.app.base;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/** Slide animations of a bottom sheet's root view: up into place, and down out of sight with a callback at the end. */
public class AnimationUtil {
    public interface AnimationEndListener {
        void onFinish();
    }

    public static void slideToUp(View view) {
        view.startAnimation(slide(1f, 0f));
    }

    /**
     * Nothing keeps the end state, so once the animation ends the view is drawn back at its place.
     * The listener, which may be null, is where the view gets hidden or dismissed.
     */
    public static void slideToDown(View view, AnimationEndListener listener) {
        Animation animation = slide(0f, 1f);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation a) {}
            @Override public void onAnimationRepeat(Animation a) {}
            @Override public void onAnimationEnd(Animation a) {
                if (listener != null) listener.onFinish();
            }
        });
        view.startAnimation(animation);
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(300);
        return animation;
    }
}
