/*
 * Backs a RecyclerView grid of upload thumbnails followed by one add tile. Items from the caller's
 * list are drawn as type 1 image rows. The slot at index images.size() becomes the type 2 add tile
 * until the list reaches max. The adapter never edits the list itself: delete and add taps go to
 * the OnImageActionListener, and with a null listener they are ignored.
 */
package com.fenlalor.app.ui.activity.servicemanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.rx.schedule.StringUtils;

import com.tencent.qcloud.tim.uikit.R;
import com.fenlalor.app.utils.ImageLoader;
import com.fenlalor.app.view.roundimageview.RoundImageView;
import com.fenlalor.bean.MyUploadVO;

import java.util.List;

/**
 * 功    能：展示九宫格图片
 * 使用场景：上传图片用的展示图片的页面
 */
public class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 最多添加多少张
     */
    public int max;
    /**
     * Held by reference and not copied, so changes the caller makes to this list appear on the
     * next bind.
     */
    public List<MyUploadVO> images;

    public Context context;

    public OnImageActionListener listener;

    /**
     * removeImage receives the position that was bound to the tapped delete icon; addImage takes
     * no argument.
     */
    public interface OnImageActionListener{
        void addImage();
        void removeImage(int postion);
    }

    public ImageGridAdapter(Context context, List<MyUploadVO> list, int max) {
        this.context = context;
        this.max = max;
        images = list;
    }

    @Override
    public int getItemCount() {
        // 达到最大数量时不显示添加按钮
        return (images.size() == max) ? max : images.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 根据添加的位置来判断类型，看是否展示添加按钮
        return isShowAdd(position) ? 2 : 1;
    }

    /**
     * 判断是否展示添加按钮
     */
    public final boolean isShowAdd(int position) {
        // Both branches of the conditional give images.size(), so the add tile is always the slot
        // just past the last image.
        return position == (images.size() == 0 ? 0 : images.size());
    }


    @Override
    public void onBindViewHolder( @NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // 区分图片和添加按钮
        if (holder instanceof ImageViewHolder) {
            MyUploadVO uploadVO = images.get(position);
            // A remote URL is preferred; an item with no URL falls back to the real path of its
            // local media.
            String showImage = StringUtils.isNotEmpty(uploadVO.getUrl())?uploadVO.getUrl():uploadVO.getLocalMedia().getRealPath();
            ImageLoader.getInstance().showImage(context, showImage,
                    ((ImageViewHolder) holder).image);
            ((ImageViewHolder) holder).deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.removeImage(position);
                    }
                }
            });
        } else if (holder instanceof AddViewHolder){
            ((AddViewHolder) holder).addIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.addImage();
                    }
                }
            });
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType) {
        // 根据viewType创建ViewHolder
        if (viewType == 1) {
            return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image,
                    parent, false));
        } else {
            return new AddViewHolder(LayoutInflater.from(context).inflate(R.layout.item_add_image,
                    parent, false));
        }
    }


    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public RoundImageView image;
        public ImageView deleteIcon;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.upload_image);
            deleteIcon = itemView.findViewById(R.id.delete_image);
        }
    }



    public class AddViewHolder extends RecyclerView.ViewHolder {
        public ImageView addIcon;

        public AddViewHolder(View itemView) {
            super(itemView);
            addIcon = itemView.findViewById(R.id.add_image);
        }
    }

}
