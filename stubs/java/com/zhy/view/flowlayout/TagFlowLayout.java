// Stand-in for hongyangAndroid's flowlayout (not served): a FlowLayout filled from a TagAdapter, reporting tag clicks.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Adds each tag's view directly and keeps no selected tags, unlike the library's TagFlowLayout,
 * which supports selecting tags.
 */
public class TagFlowLayout extends FlowLayout {
    public interface OnTagClickListener { boolean onTagClick(View view, int position, FlowLayout parent); }

    private TagAdapter<?> adapter;
    private OnTagClickListener listener;

    public TagFlowLayout(Context c, AttributeSet a) { super(c, a); }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.owner = this;
        refresh();
    }

    public TagAdapter<?> getAdapter() { return adapter; }

    public void setOnTagClickListener(OnTagClickListener l) { listener = l; }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void refresh() {
        removeAllViews();
        TagAdapter a = adapter;
        for (int i = 0; i < a.getCount(); i++) {
            View v = a.getView(this, i, a.getItem(i));
            final int pos = i;
            v.setOnClickListener(view -> { if (listener != null) listener.onTagClick(view, pos, this); });
            addView(v);
        }
    }
}
