/*
 * NestedScrollView that passes each scroll-position change to at most one optional listener, after
 * the parent class has handled the change itself.
 */
package com.fenlalor.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class CustomScrollView extends NestedScrollView {

    public interface Callbacks {
        /**
         * Arguments arrive in the framework's onScrollChanged order: current horizontal scroll,
         * current vertical scroll, previous horizontal, previous vertical.
         */
        void onScrollChanged(int s_t, int s_l, int o_t, int o_l);
    }

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Null means changes are not forwarded; setCallbacks replaces any earlier listener rather than
     * adding another.
     */
    public Callbacks mCallbacks;

    @Override
    public void onScrollChanged(int s_t, int s_l, int o_t, int o_l) {
        // The parent's handling runs first, so the listener is called only after NestedScrollView
        // has processed the change.
        super.onScrollChanged(s_t, s_l, o_t, o_l);
        if(mCallbacks!=null){
            mCallbacks.onScrollChanged(s_t, s_l, o_t, o_l);
        }
    }

    public void setCallbacks(Callbacks callbacks) {
        mCallbacks = callbacks;
    }
}
