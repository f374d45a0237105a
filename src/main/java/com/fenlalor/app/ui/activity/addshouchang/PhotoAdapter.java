/*
 * Shows Photo items in a RecyclerView using a single holder type. Each bind either shows an add
 * tile or loads the photo's real path with Glide. When a photo is in selecting state, a badge
 * overlays it. Clicks are forwarded with the photo and its position to an optional
 * OnItemClickListener2.
 */
package com.fenlalor.app.ui.activity.addshouchang;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.fragment.Photo;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference, so the caller's changes to the list appear only after a notify call.
     */
    public final List<Photo> photos;
    public final Context context;
    /**
     * May be null, in which case clicks do nothing; each bind passes the listener current at that
     * time.
     */
    public OnItemClickListener2 clickListener;

    public void setClickListener(OnItemClickListener2 clickListener) {
        this.clickListener = clickListener;
    }

    public PhotoAdapter(Context context, List<Photo> photos) {
        this.context = context;
        this.photos = photos;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // onCreateViewHolder only creates PhotoViewHolder, so this check always holds.
        if (holder instanceof PhotoViewHolder) {

            ((PhotoViewHolder) holder).bind(photos.get(position), position, clickListener);


        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new PhotoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hisphoto, parent, false));
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout rootLayout;
        public ImageView photoImage;
        public ImageView selectIcon;


        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.fl_root);
            photoImage = itemView.findViewById(R.id.photoImageView);
            selectIcon = itemView.findViewById(R.id.selectImageView);


        }

        public void bind(Photo photo, int position, OnItemClickListener2 listener) {
            // isState shows the badge, and isRreDelete picks between the selected and unselected
            // icon.
            if (photo.isState()) {
                selectIcon.setVisibility(View.VISIBLE);
                if (photo.isRreDelete()) {
                    selectIcon.setImageResource(R.drawable.ic_photo_selected);
                } else {
                    selectIcon.setImageResource(R.drawable.ic_un_photo_selected);
                }
            } else {
                selectIcon.setVisibility(View.GONE);
            }

            if (photo.isAdd()) {
                // Clears any Glide request left on a recycled view so a late image load cannot
                // overwrite the add icon.
                Glide.with(context).clear(photoImage);
                photoImage.setImageResource(R.drawable.ic_photo_add);
            } else {
                Glide.with(context).asBitmap().load(photo.getRealPath()).centerCrop().into(photoImage);
            }

            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // position is the value captured at bind time.
                        listener.onPhotoClick(photo, position);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener2 {
        void onPhotoClick(Photo photo, int position);


    }
}
