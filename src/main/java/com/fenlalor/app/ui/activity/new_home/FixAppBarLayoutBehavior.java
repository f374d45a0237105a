/*
 * Extends the app bar's coordinator behavior so that a fling stops when the bar is already fully
 * expanded or fully collapsed. Both nested-scroll hooks let the parent behavior move the bar first
 * and then check the resulting offset with the vertical delta that was offered or left over.
 */
package com.fenlalor.app.ui.activity.new_home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {


    public FixAppBarLayoutBehavior() {
    }


    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Stops a fling once the app bar has reached its top or bottom edge.
    public final void stopNestedScrollAtEdge(int dy, AppBarLayout child, View target,
                                        int type ) {
        // Only non-touch (fling) scrolls are stopped, so a finger drag is never cut off here.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            int curOffset = getTopAndBottomOffset();
            // An offset of 0 means fully expanded, so a further upward scroll (dy < 0) has nowhere
            // to go.
            if (dy < 0 && curOffset == 0) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
            // With a total scroll range of 300, an offset of -300 is fully collapsed, so a
            // downward dy cannot move the bar any further.
            if (dy > 0 && curOffset == -child.getTotalScrollRange()) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        stopNestedScrollAtEdge(dy, child, target, type);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // Only the unconsumed part is checked, since that is what the target could not absorb
        // itself.
        stopNestedScrollAtEdge(dyUnconsumed, child, target, type);
    }
}
