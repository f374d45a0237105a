/*
 * Callback for a long press on a RecyclerView row, given holder, position and view.
 */
package com.fenlalor.app.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemLongClickListener {

    void onItemLongClick(RecyclerView.ViewHolder holder, int position, View view);
}
