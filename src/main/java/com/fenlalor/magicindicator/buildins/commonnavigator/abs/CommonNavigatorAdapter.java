/*
 * Abstract source of the tab count, title views and indicator for a navigator. Its
 * DataSetObservable lets observers learn of changes: notifyDataSetChanged calls onChanged on every
 * registered observer.
 */
package com.fenlalor.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/** Supplies CommonNavigator with its tab count, a title view per tab and the indicator. */
public abstract class CommonNavigatorAdapter {
    private final DataSetObservable mObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    public final void registerDataSetObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }

    /**
     * CommonNavigator's observer responds by rebuilding all of its views, so call this after the
     * data behind getCount or the title views changes.
     */
    public final void notifyDataSetChanged() {
        mObservable.notifyChanged();
    }
}
