/*
 * RecyclerView that scrolls to the first item whose pinyin name starts with a letter chosen on an
 * IndexBar. When attached, it finds the bar by id in the host Activity and registers as its
 * listener; when detached, it unregisters. The lookup requires the adapter to be a
 * RecyclerViewAdapter and the layout manager to be a LinearLayoutManager, since both are cast
 * without a check.
 */
package com.fenlalor.app.view.indexbar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlalor.app.R;
import com.fenlalor.bean.ItemInfo;

import java.util.ArrayList;

public class ClassifiedRecyclerView extends RecyclerView implements IndexBar.LetterListener {
    public IndexBar indexBar;

    public ClassifiedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLetterSelected(String letter) {
        // Null arrives when the finger lifts from the bar; that case, and a letter with no
        // matching item, return false, so IndexBar does not redraw for it.
        if (letter == null || findPositionForLetter(letter) == -1) {
            return false;
        }
        ((LinearLayoutManager) this.getLayoutManager()).scrollToPositionWithOffset(findPositionForLetter(letter), 0);
        return true;
    }

    public final int findPositionForLetter(String letter) {
        ArrayList<ItemInfo> items;
        items = ((RecyclerViewAdapter) this.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) {
            // Compares the first pinyin character with the lowercased letter. For example, "B"
            // matches a name starting with 'b', and "#" matches only names that begin with '#'. An
            // empty pinyin name makes charAt throw.
            if ((items.get(i).getmAppNameInPinyin().charAt(0) + "").equals(letter.toLowerCase())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getContext() instanceof Activity) {
            // The bar is looked up only when the context is an Activity; otherwise indexBar stays
            // null and no listener is registered.
            indexBar = ((Activity) getContext()).findViewById(R.id.index_bar);
        }
        if (indexBar != null) {
            indexBar.addListener(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (indexBar != null) {
            indexBar.removeListener(this);
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

    }




}
