/*
 * Builds a child MeasureSpec from a parent spec and the child's LayoutParams, for code that
 * measures a child itself. Both methods use the same table, one reading width and the other
 * height. A positive fixed size always gives EXACTLY that size. WRAP_CONTENT gives AT_MOST the
 * parent size, and MATCH_PARENT gives EXACTLY the parent size. When the parent spec is
 * UNSPECIFIED, both give UNSPECIFIED with size 0. The parent size is used as is, with no padding
 * or margins taken off.
 */
package com.fenlalor.app.view;

import android.view.View;
import android.view.ViewGroup;

public class ViewMeasureUtils {

    /**
     * The view must already have LayoutParams, because the width is read from them directly; if
     * they are null, this throws NullPointerException.
     */
    public static int getChildWidthMeasureSpec(View view, int measureSpec) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        // If the layout width is 0, or negative but neither WRAP_CONTENT nor MATCH_PARENT, no
        // branch matches and 0 is returned, which is UNSPECIFIED with size 0.
        int spec = 0;

        int childDimension = view.getLayoutParams().width;
        switch (mode) {
            case View.MeasureSpec.EXACTLY:
                if (childDimension > 0) {
                    // A fixed size wins even when it exceeds the parent. For example, a parent
                    // EXACTLY 1080 and a width of 1200 give EXACTLY 1200.
                    spec = View.MeasureSpec.makeMeasureSpec(childDimension, View.MeasureSpec.EXACTLY);
                } else if (childDimension == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    // Parent EXACTLY 1080 with WRAP_CONTENT gives AT_MOST 1080, so the child may
                    // choose any width up to 1080.
                    spec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.AT_MOST);
                } else if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT) {
                    spec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
                }
                break;
            case View.MeasureSpec.AT_MOST:
                if (childDimension > 0) {
                    spec = View.MeasureSpec.makeMeasureSpec(childDimension, View.MeasureSpec.EXACTLY);
                } else if (childDimension == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    spec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.AT_MOST);
                } else if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT) {
                    spec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
                }
                break;
            case View.MeasureSpec.UNSPECIFIED:
                if (childDimension > 0) {
                    spec = View.MeasureSpec.makeMeasureSpec(childDimension, View.MeasureSpec.EXACTLY);
                } else if (childDimension == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    // With no parent limit, the wrap and match cases both give UNSPECIFIED 0,
                    // leaving the child to pick its own size.
                    spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                } else if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT) {
                    spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                }

                break;
        }
        return spec;
    }


    /**
     * Same mapping as getChildWidthMeasureSpec, applied to LayoutParams.height; it needs non-null
     * LayoutParams in the same way.
     */
    public static int getChildHeightMeasureSpec(View view, int measureSpec) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        int spec = 0;

        // A height of 0 or another unknown negative value returns 0, the same as in the width
        // method.
        int childDimension = view.getLayoutParams().height;
        switch (mode) {
            case View.MeasureSpec.EXACTLY:
                if (childDimension > 0) {
                    spec = View.MeasureSpec.makeMeasureSpec(childDimension, View.MeasureSpec.EXACTLY);
                } else if (childDimension == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    spec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.AT_MOST);
                } else if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT) {
                    spec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
                }
                break;
            case View.MeasureSpec.AT_MOST:
                if (childDimension > 0) {
                    spec = View.MeasureSpec.makeMeasureSpec(childDimension, View.MeasureSpec.EXACTLY);
                } else if (childDimension == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    spec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.AT_MOST);
                } else if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT) {
                    spec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
                }
                break;
            case View.MeasureSpec.UNSPECIFIED:
                if (childDimension > 0) {
                    spec = View.MeasureSpec.makeMeasureSpec(childDimension, View.MeasureSpec.EXACTLY);
                } else if (childDimension == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                } else if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT) {
                    spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                }

                break;
        }
        return spec;
    }


}
