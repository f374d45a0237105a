/*
 * Shows picked media as grid tiles plus a trailing add tile while fewer than maxCount (10) items
 * exist. It reuses GridImageAdapter's listener interfaces. isAddPosition and getItemCount set
 * where the add tile sits, and getItemViewType maps that to type 1 or 2 for onBindViewHolder.
 * Delete removes the entry from the shared list and notifies the RecyclerView before calling the
 * delete listener. Audio media get a fixed drawable; other media load through Glide.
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

public class MyGridImageAdapter extends RecyclerView.Adapter<MyGridImageAdapter.ViewHolder> {
    /**
     * After setData this is the caller's list itself, so deletions here change it.
     */
    public List<LocalMedia> data = new ArrayList<>();
    public GridImageAdapter.OnItemLongClickListener2 itemLongClickListener;
    public GridImageAdapter.OnItemClickListener2 itemClickListener;
    public final LayoutInflater inflater;
    public final GridImageAdapter.OnAddClickListener addClickListener;
    /**
     * Up to 10 media tiles; at 10 the add tile is dropped.
     */
    public int maxCount = 10;
    public GridImageAdapter.OnDeleteClickListener deleteClickListener;

    public MyGridImageAdapter(Context context, GridImageAdapter.OnAddClickListener listener) {
        inflater = LayoutInflater.from(context);
        addClickListener = listener;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView deleteButton;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.fiv);
            deleteButton = itemView.findViewById(R.id.iv_delete);
        }
    }

    public void setData(List<LocalMedia> data) {
        // No copy and no notify call; the grid shows the new list only after a notify method runs.
        this.data = data;
    }

    // 末尾一项为添加按钮
    public final boolean isAddPosition(int position) {
        // With 4 media the add tile is position 4; with 10, positions run 0 to 9 and none matches.
        return position == data.size();
    }

    public List<LocalMedia> getData() {
        // A null list gives a new empty list, which is not stored.
        return data != null ? data : new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // For example 7 media give 8 tiles, and 10 media give exactly 10.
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
    public void onBindViewHolder(@NonNull MyGridImageAdapter.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            holder.image.setImageResource(R.drawable.ic_add_image);
            holder.image.setOnClickListener(this::onAddClick);
            holder.deleteButton.setVisibility(View.INVISIBLE); // 隐藏删除按钮
        } else {
            holder.deleteButton.setVisibility(View.VISIBLE);
            // The holder is captured so the click reads the tile's current position.
            holder.deleteButton.setOnClickListener(v -> onDeleteClick(holder, v));

            LocalMedia media = data.get(position);
            int mimeType = media.getChooseModel();
            final String path;
            // Compression takes priority over cropping; a cut-only item uses getCutPath, and an
            // untouched item uses getPath.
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
            // Audio items get a drawable instead of a Glide load.
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.image.setImageResource(R.drawable.picture_audio_placeholder);
            } else {
                // Only an untouched path may be a content URI, so only then is it turned into a
                // Uri; cut or compressed outputs load as file paths.
                Glide.with(holder.itemView.getContext())
                        .load(PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed() ? Uri.parse(path) : path)
                        .centerCrop()
                        .placeholder(R.color.color_f8f8f8)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.image);
            }

            // 设置点击事件
            if (itemClickListener != null) {
                // Bound only when a listener already exists, so setting one later affects tiles as
                // they are rebound.
                holder.itemView.setOnClickListener(v -> onItemClicked(holder, v));
            }

            if (itemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(v -> onItemLongClicked(holder, v));
            }
        }
    }

    @NonNull
    @Override
    public MyGridImageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every tile, add or media, inflates this one layout; viewType is ignored.
        View view = inflater.inflate(R.layout.picture_image_grid_item, parent, false);
        return new MyGridImageAdapter.ViewHolder(view);

    }

    private void onAddClick(View v) {
        addClickListener.onAddClick();
    }


    private void onDeleteClick(MyGridImageAdapter.ViewHolder holder, View v) {
        int pos = holder.getAbsoluteAdapterPosition();
        // -1 means the holder has no adapter position; that case and out-of-range positions leave
        // the list untouched.
        if (pos != -1 && data.size() > pos) {
            data.remove(pos);
            notifyItemRemoved(pos);
            // Refreshes every tile from pos onward so their later clicks read shifted positions;
            // removing position 0 of 2 media refreshes 1 item from position 0.
            notifyItemRangeChanged(pos, data.size());
        }

        if (deleteClickListener != null) {
            // Runs whether or not removal happened, so the listener can receive -1.
            deleteClickListener.onDelete(holder.deleteButton, pos);
        }
    }


    /**
     * 单项被点击事件
     *
     * @param listener 回调事件
     */
    public void setOnItemClickListener(GridImageAdapter.OnItemClickListener2 listener) {
        this.itemClickListener = listener;
    }

    /**
     * 单项长按事件
     *
     * @param listener 回调事件
     */
    public void setItemLongClickListener(GridImageAdapter.OnItemLongClickListener2 listener) {
        this.itemLongClickListener = listener;
    }

    /**
     * 单项中删除按钮点击事件
     *
     * @param listener 回调事件
     */
    public void setOnDeleteClickListener(GridImageAdapter.OnDeleteClickListener listener) {
        this.deleteClickListener = listener;
    }

    private void onItemClicked(MyGridImageAdapter.ViewHolder holder, View v) {
        int pos = holder.getAbsoluteAdapterPosition();
        itemClickListener.onItemClick(v, pos);
    }

    private boolean onItemLongClicked(MyGridImageAdapter.ViewHolder holder, View v) {
        int pos = holder.getAbsoluteAdapterPosition();
        itemLongClickListener.onItemLongClick(holder, pos, v);
        // true marks the long press as handled, so no click follows.
        return true;
    }
}
