// Stand-in for hongyangAndroid's flowlayout (not served): the data of a TagFlowLayout, one view per item.
package com.zhy.view.flowlayout;

import android.view.View;
import java.util.Arrays;
import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> data;
    TagFlowLayout owner;

    public TagAdapter(List<T> data) { this.data = data; }

    @SafeVarargs
    public TagAdapter(T... data) { this(Arrays.asList(data)); }

    public int getCount() { return data == null ? 0 : data.size(); }

    public T getItem(int position) { return data.get(position); }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() { if (owner != null) owner.refresh(); }
}
