/*
 * Adapter that lists ItemInfo entries by package name under uppercase pinyin section headers. A
 * row shows its header only when its group differs from the previous item's, and shows a divider
 * only when the next item is in the same group, so the list must be sorted by group for each
 * header to appear once. Tapping a name passes its package name to an optional listener.
 */
package com.fenlalor.app.view.indexbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlalor.app.R;
import com.fenlalor.bean.ItemInfo;

import java.util.ArrayList;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ItemViewHolder> {
    public Context context;
    /**
     * ClassifiedRecyclerView searches this same list through getItems, so letter jumps index the
     * rows as bound here.
     */
    public ArrayList<ItemInfo> items;
    public OnPackageClickListener listener;
    public int sectionGap;

    public RecyclerViewAdapter(Context context, ArrayList<ItemInfo> items) {
        this.context = context;
        this.items = items;
        sectionGap = context.getResources().getDimensionPixelSize(R.dimen.x38);
    }

    public ArrayList<ItemInfo> getItems() {
        return items;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_package_list, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Binding depends on neighbouring items, so the header and divider of an adjacent row
        // change whenever the list order changes.
        holder.bind(position);
    }

    public void setListener(OnPackageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnPackageClickListener {
        void onPackageClick(String packageName);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView packageNameView;
        public TextView letterView;
        public View dividerView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            packageNameView = (TextView) itemView.findViewById(R.id.title);
            letterView = (TextView) itemView.findViewById(R.id.letter);
            dividerView = itemView.findViewById(R.id.divider);

        }

        public void bind(final int position) {
            packageNameView.setText(items.get(position).getmPackageName());
            items.get(position).getmAppNameInPinyin();
            letterView.setText(items.get(position).getmAppNameInPinyinUp());
            // The first row always shows its header.
            if (position == 0) {
                letterView.setVisibility(View.VISIBLE);
            } else {
                ItemInfo item = items.get(position);
                ItemInfo itemLast = items.get(position - 1);
                // Example: a previous group "A" and a current group "A" hide the header; a current
                // group "B" shows it.
                if (itemLast.getmAppNameInPinyinUp().equals(item.getmAppNameInPinyinUp())) {
                    letterView.setVisibility(View.GONE);
                } else {
                    letterView.setVisibility(View.VISIBLE);
                }
            }
            // The last row never has a divider, and neither does any row whose next item starts a
            // new group.
            if (position + 1 < getItemCount()) {
                ItemInfo item = items.get(position);
                ItemInfo itemNext = items.get(position + 1);
                if (itemNext.getmAppNameInPinyinUp().equals(item.getmAppNameInPinyinUp())) {
                    dividerView.setVisibility(View.VISIBLE);
                } else {
                    dividerView.setVisibility(View.GONE);
                }
            } else {
                dividerView.setVisibility(View.GONE);
            }

            // Each bind replaces the click listener. The position is captured at bind time, so a
            // later click reads the item at that index.
            packageNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the tap happens, so a listener set after binding
                    // still receives clicks.
                    if (listener != null) {
                        listener.onPackageClick(items.get(position).getmPackageName());
                    }
                }
            });
        }
    }
}
