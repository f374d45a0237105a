/*
 * Contract for an object that both creates a RecyclerView view holder inside a parent and binds
 * it, plus a bare holder class that wraps a given item view.
 */
package com.fenlalor.app.base.expandablerecycleradapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * view 生产者
 */
public interface ViewProducer{

    /**
     * 创建viewHolder
     */
    RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

    /**
     * 绑定viewHolder
     * @param holder
     */
    void bindViewHolder(RecyclerView.ViewHolder holder);

    /**
     * 一个空的ViewHolder
     */
    static class DefaultEmptyViewHolder extends RecyclerView.ViewHolder {
        protected DefaultEmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
