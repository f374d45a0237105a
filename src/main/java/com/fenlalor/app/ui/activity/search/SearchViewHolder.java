/*
 * Same view lookups as SearchRecViewHolder: the row's cover and avatar ImageViews, found by id
 * through BaseViewHolder's getView, for a separate search list adapter.
 */
package com.fenlalor.app.ui.activity.search;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenlalor.app.R;

public class SearchViewHolder extends BaseViewHolder {
    public SearchViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public ImageView getCoverImage() {
        return getView(R.id.iv_cover);
    }

    public ImageView getAvatarImage() {
        return getView(R.id.avatarView);
    }
}
