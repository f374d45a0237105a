package com.fenlalor.app.base.expandablerecycleradapter;

/**
 * Base of the expandable group lists; a group bean tells how many children it has, gives each,
 * and whether it can open.
 */
public abstract class BaseExpandableRecyclerViewAdapter {
    public interface BaseGroupBean<C> {
        int getChildCount();

        C getChildAt(int position);

        boolean isExpandable();
    }
}
