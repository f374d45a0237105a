package com.fenlalor.app.ui.activity.feed;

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
import com.bumptech.glide.RequestBuilder;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tim.uikit.R;
import com.fenlalor.app.listener.OnItemLongClickListener;
import com.fenlalor.app.view.roundimageview.RoundImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import listener.OnItemClickListener;

import util.TimeFormat;

/**
 * Grid of picked media, followed by an add cell while fewer than maxSelectNum items are shown.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final String TAG = "PictureSelector";
    public final LayoutInflater inflater;
    public List<LocalMedia> data = new ArrayList<>();
    public int maxSelectNum = 9;
    public final OnAddClickListener addClickListener;
    public OnItemLongClickListener itemLongClickListener;
    public OnItemClickListener itemClickListener;

    public interface OnAddClickListener {
        void onAddClick();
    }


    public GridImageAdapter(Context context, OnAddClickListener addClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.addClickListener = addClickListener;
    }

    private void onAddClick(View view) {
        addClickListener.onAddClick();
    }

    private void onDeleteClick(ViewHolder viewHolder, View view) {
        // The position is read at click time because earlier deletions shift rows. NO_POSITION is
        // skipped.
        int adapterPosition = viewHolder.getAbsoluteAdapterPosition();
        if (adapterPosition != RecyclerView.NO_POSITION && data.size() > adapterPosition) {
            data.remove(adapterPosition);
            notifyItemRemoved(adapterPosition);
            // Rebinds every row after the removed one so their positions and listeners match the
            // shorter list.
            notifyItemRangeChanged(adapterPosition, data.size());
        }
    }

    private void onItemClicked(ViewHolder viewHolder, View view) {
        int adapterPosition = viewHolder.getAbsoluteAdapterPosition();
        itemClickListener.onItemClick(view, adapterPosition);
    }

    private boolean onItemLongClicked(ViewHolder viewHolder, View v) {
        int adapterPosition = viewHolder.getAbsoluteAdapterPosition();
        itemLongClickListener.onItemLongClick(viewHolder, adapterPosition, v);
        return true;
    }

    /**
     * The add cell sits one past the last item. It exists only when getItemCount added it.
     */
    public final boolean isAddPosition(int position) {
        return position == data.size();
    }

    public List<LocalMedia> getData() {
        // When data is null this returns a new empty list, so anything added to it is not kept.
        return data == null ? new ArrayList<LocalMedia>() : data;
    }

    @Override
    public int getItemCount() {
        // With 3 items and a limit of 9 there are 4 cells, the last being the add cell. With 9
        // items there are 9 cells and no add cell.
        return data.size() < maxSelectNum ? data.size() + 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position)) {  // 点加号
            return 1;
        }
        return 2;   // 展示的小图
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types use the same layout, so each branch sets the delete icon's visibility
        // itself.
        View view = inflater.inflate( R.layout.item_selectable_filter_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        if (viewType == 1) {
            holder.imageView.setImageResource(R.drawable.ic_add_image);
            holder.imageView.setOnClickListener(this::onAddClick);
            // INVISIBLE rather than GONE, so the add cell keeps the delete icon's space.
            holder.deleteView.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener((view) -> {
                onDeleteClick(holder, view);
            });

            LocalMedia media = data.get(position);
            int mimeType = media.getChooseModel();
            final String path;

            // A compressed path wins whenever the item is compressed. The cut path is used only
            // for cut, uncompressed media, and the plain path otherwise.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            Log.i(TAG, "原图地址::" + media.getPath());

            if (media.isCut()) {
                Log.i(TAG, "裁剪地址::" + media.getCutPath());
            }

            if (media.isCompressed()) {
                Log.i(TAG, "压缩地址::" + media.getCompressPath());
                // Whole kilobytes by integer division, so 1500 bytes logs as 1k.
                Log.i(TAG, "压缩后文件大小::" + new File(media.getCompressPath()).length() / 1024 + "k");
            }
            String androidQToPath = media.getAndroidQToPath();
            if (!TextUtils.isEmpty(androidQToPath)) {
                Log.i(TAG, "Android Q特有地址::" + androidQToPath);
            }
            if (media.isOriginal()) {
                Log.i(TAG, "是否开启原图功能::" + true);
                Log.i(TAG, "开启原图功能后地址::" + media.getOriginalPath());
            }

            long duration = media.getDuration();
            // Shown for video; audio also forces it visible below, with the audio icon.
            holder.durationText.setVisibility(PictureMimeType.isHasVideo(media.getMimeType()) ? View.VISIBLE : View.GONE);
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.durationText.setVisibility(View.VISIBLE);
                holder.durationText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.picture_icon_audio, 0, 0, 0);
            } else {
                holder.durationText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.picture_icon_video, 0, 0, 0);
            }
            holder.durationText.setText(TimeFormat.formatDuration(duration));
            // Audio shows a fixed placeholder instead of loading an image.
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.imageView.setImageResource(R.drawable.picture_audio_placeholder);
            } else {
                // content:// paths of unprocessed media are loaded as Uri
                Object url = PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed() ? Uri.parse(path) : path;

                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(holder.itemView.getContext())
                        .load(url)
                        .centerCrop())
                        .placeholder(R.color.app_color_f6))
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(holder.imageView);
            }
            //itemView 的点击事件
            if (itemClickListener != null) {
                // Listeners are attached only if set before binding. Setting one later takes
                // effect after the next bind.
                holder.itemView.setOnClickListener((view) -> {
                    onItemClicked(holder, view);
                });
            }
            //长按
            if (itemLongClickListener != null) {
                holder.itemView.setOnLongClickListener((view) -> {
                    onItemLongClicked(holder, view);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                });
            }
        }
    }

    /**
     * Replaces the list reference only. The caller must notify the adapter for the grid to redraw.
     */
    public void setData(List<LocalMedia> data) {
        this.data = data;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public void remove(int position) {
        // Removes without notifying the adapter, unlike the delete icon.
        if (data != null && position < data.size()) {
            data.remove(position);
        }
    }

    /**
     * Sets the listener for the item
     *
     * @param itemLongClickListener The listener to be set
     */
    public void setItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
       public RoundImageView imageView;
       public ImageView deleteView;
       public TextView durationText;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView =  itemView.findViewById(R.id.fiv);
            deleteView =  itemView.findViewById(R.id.iv_delete);
            durationText =  itemView.findViewById(R.id.tv_duration);
        }
    }
}
