/*
 * Shows picked media as a grid of tiles followed by one add tile, which disappears once maxCount
 * media are present. getItemCount and isAddPosition agree on that layout, getItemViewType turns it
 * into type 1 (add) or 2 (media), and onBindViewHolder branches on it. A tap on the add tile, a
 * delete icon or a media tile goes to a listener. Delete also removes the entry from the shared
 * data list and notifies the RecyclerView before the listener runs. Video tiles show a fixed
 * drawable; other tiles load the best local path with Glide.
 */
package com.fenlalor.community.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tim.uikit.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * After setData this is the caller's own list, so removals in onDeleteClick change that same
     * list.
     */
    public List<LocalMedia> data = new ArrayList<>();
    public final LayoutInflater inflater;
    public final OnAddClickListener addClickListener;
    /**
     * Cap on media tiles; once it is reached, no add tile is shown.
     */
    public int maxCount = 9;
    public OnDeleteClickListener deleteClickListener;
    public OnItemLongClickListener2 itemLongClickListener;
    public OnItemClickListener2 itemClickListener;

    public GridImageAdapter(Context context, OnAddClickListener listener) {
        inflater = LayoutInflater.from(context);
        addClickListener = listener;
    }

    public interface OnAddClickListener {
        void onAddClick();
    }

    public interface OnItemClickListener2 {

        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener2 {

        void onItemLongClick(RecyclerView.ViewHolder holder, int position, View v);
    }

    public interface OnDeleteClickListener {
        void onDelete(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView deleteButton;
        public TextView durationText;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.fiv);
            deleteButton = itemView.findViewById(R.id.iv_delete);
            durationText = itemView.findViewById(R.id.tv_duration);
            // Hidden here and never shown again in this class, so no tile displays a duration.
            durationText.setVisibility(View.GONE);
        }
    }

    public void setData(List<LocalMedia> data) {
        // Stores the reference without copying or notifying; the grid only refreshes when a notify
        // method is called.
        this.data = data;
    }

    // 末尾一项为添加按钮
    public final boolean isAddPosition(int position) {
        // With 3 media the add tile sits at position 3; with 9 media (maxCount) positions stop at
        // 8, so no tile counts as the add tile.
        return position == data.size();
    }

    public List<LocalMedia> getData() {
        // A null list yields a fresh empty list that is not kept.
        return data != null ? data : new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // For example 4 media give 5 tiles (4 plus the add tile), while 9 media give 9 tiles.
        if (data.size() < maxCount) {
            return data.size() + 1;
        } else {
            return data.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position)) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both types share one layout, so this branch is all that tells them apart.
        if (getItemViewType(position) == 1) {
            holder.image.setImageResource(R.drawable.ic_add_image);
            holder.image.setOnClickListener(this::onAddClick);
            holder.deleteButton.setVisibility(View.INVISIBLE); // 隐藏删除按钮
        } else {
            holder.deleteButton.setVisibility(View.VISIBLE);
            // Capturing the holder lets the position be read at click time rather than fixed at
            // bind time.
            holder.deleteButton.setOnClickListener(v -> onDeleteClick(holder, v));

            LocalMedia media = data.get(position);
            int mimeType = media.getChooseModel();
            final String path;
            // A compressed path wins whenever the media was compressed, the cut path is used only
            // for cut-only media, and the original path otherwise; cut plus compressed loads
            // getCompressPath.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCut() && media.isCompressed()) {
                // 裁剪过,也压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else if (!media.isCut() && media.isCompressed()) {
                // 没有裁剪，压缩过
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }

            // 原图地址
            Log.i("PictureSelector", "原图地址::" + media.getPath());

            if (media.isCut()) {
                Log.i("PictureSelector", "裁剪地址::" + media.getCutPath());
            }

            if (media.isCompressed()) {
                Log.i("PictureSelector", "压缩地址::" + media.getCompressPath());
                Log.i("PictureSelector", "压缩后文件大小::" + (new File(media.getCompressPath()).length() / 1024) + "k");
            }

            if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                Log.i("PictureSelector", "Android Q特有地址::" + media.getAndroidQToPath());
            }

            if (media.isOriginal()) {
                Log.i("PictureSelector", "是否开启原图功能::" + true);
                Log.i("PictureSelector", "开启原图功能后地址::" + media.getOriginalPath());
            }
            if (mimeType == PictureMimeType.ofVideo()) {
                holder.image.setImageResource(R.drawable.picture_audio_placeholder);
            } else {
                // Only an uncut, uncompressed path can be a content URI, so only then is it parsed
                // to a Uri.
                Glide.with(holder.itemView.getContext())
                        .load(PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed() ? Uri.parse(path) : path)
                        .centerCrop()
                        .placeholder(R.color.app_color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.image);
            }

            // 设置点击事件
            if (itemClickListener != null) {
                // Attached only if a listener was set before this bind; a tile bound earlier picks
                // up a new listener only when it is rebound.
                holder.itemView.setOnClickListener(v -> onItemClicked(holder, v));
            }

            if (itemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(v -> onItemLongClicked(holder, v));
            }
        }
    }

    @NonNull
    @Override
    public GridImageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored here; both kinds of tile inflate the same layout.
        View view = inflater.inflate(R.layout.picture_image_grid_item2, parent, false);
        return new ViewHolder(view);

    }

    private void onAddClick(View v) {
        addClickListener.onAddClick();
    }


    private void onDeleteClick(GridImageAdapter.ViewHolder holder, View v) {
        // The check skips removal for -1 (the holder has no adapter position) and for positions
        // past the list.
        int pos = holder.getAbsoluteAdapterPosition();
        if (pos != -1 && data.size() > pos) {
            data.remove(pos);
            notifyItemRemoved(pos);
            // Rebinds the tiles from the removed spot on, so later tiles read fresh positions;
            // removing position 1 of 3 media leaves 2 and refreshes 2 items from position 1.
            notifyItemRangeChanged(pos, data.size());
        }

        if (deleteClickListener != null) {
            // Called even when nothing was removed, so pos may be -1.
            deleteClickListener.onDelete(holder.deleteButton, pos);
        }
    }


    /**
     * 单项被点击事件
     *
     * @param listener 回调事件
     */
    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.itemClickListener = listener;
    }

    /**
     * 单项长按事件
     *
     * @param listener 回调事件
     */
    public void setItemLongClickListener(OnItemLongClickListener2 listener) {
        this.itemLongClickListener = listener;
    }

    /**
     * 单项中删除按钮点击事件
     *
     * @param listener 回调事件
     */
    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.deleteClickListener = listener;
    }

    private void onItemClicked(GridImageAdapter.ViewHolder holder, View v) {
        int pos = holder.getAbsoluteAdapterPosition();
        itemClickListener.onItemClick(v, pos);
    }

    private boolean onItemLongClicked(GridImageAdapter.ViewHolder holder, View v) {
        int pos = holder.getAbsoluteAdapterPosition();
        itemLongClickListener.onItemLongClick(holder, pos, v);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
