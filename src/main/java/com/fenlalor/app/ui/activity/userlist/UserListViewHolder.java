/*
 * Gives typed access to a user list row's avatar and badge images on top of BaseViewHolder.
 */
package com.fenlalor.app.ui.activity.userlist;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenlalor.app.R;

public class UserListViewHolder extends BaseViewHolder {
    public UserListViewHolder(@NonNull View view) {
        super(view);
    }

    public ImageView getAvatarView() {
        // The row layout must contain iv_userlist_avatar as an ImageView, or this lookup-and-cast
        // fails.
        return (ImageView) getView(R.id.iv_userlist_avatar);
    }

    public ImageView getBadgeView() {
        return (ImageView) getView(R.id.iv_userlist_badge);
    }
}
