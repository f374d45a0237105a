/*
 * Shows the chosen upload images and, while fewer than maxSize are present, one extra "add" tile
 * after the last image. getItemCount adds that extra slot and getItemViewType marks it.
 * onCreateViewHolder and onBindViewHolder then inflate and fill the matching holder. Taps go to
 * the UpLoadListener given through setLoadListener: the remove icon reports the bound position,
 * and the add tile asks for a new image. The adapter never edits datas itself, so whoever owns the
 * listener changes the list and notifies the adapter.
 */
package com.fenlalor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.R;
import com.fenlalor.app.utils.ImageLoader;
import com.fenlalor.bean.UploadImageVOData;

import java.util.List;

public class AddImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder; VIEW is an
     * image row and ADD_VIEW is the trailing add tile.
     */
    private static final int VIEW=1;
    private static final int ADD_VIEW=2;
    public int maxSize;
    /**
     * Stored by reference, so entries the caller adds or removes show up once the adapter is
     * notified.
     */
    public List<UploadImageVOData> datas;
    public Context context;
    public UpLoadListener loadListener;
    public AddImageAdapter(int maxSize, List<UploadImageVOData> datas, Context context) {
        this.maxSize = maxSize;
        this.datas = datas;
        this.context = context;
    }
    private boolean isShowAdd(int position){
        // The ternary yields datas.size() in both branches, so only the index just past the last
        // image is the add slot; with 3 images that is position 3, and with none it is position 0.
        return position==(datas.size()==0?0:datas.size());
    }

    @Override
    public int getItemCount() {
        // Example: maxSize 9 with 4 images gives 5 items, 4 images plus the add tile; with 9
        // images it gives 9, so index 9 is never bound and the add tile disappears.
        if (datas.size()<maxSize){
            return datas.size()+1;
        }else {
            return datas.size();
        }

    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAdd(position)){
            return ADD_VIEW;
        }else {
            return VIEW;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ImageViewHolder){
            ImageViewHolder imageViewHolder = ((ImageViewHolder) holder);
            // A holder of this type only exists for positions below datas.size(), because
            // getItemViewType gives every other index ADD_VIEW, so get(position) stays in range.
            ImageLoader.getInstance().showImage(context,datas.get(position).getFullUrl(),imageViewHolder.imageView);
            imageViewHolder.imageViewRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loadListener!=null){
                        // Sends the position this row was bound with; removing the entry is left
                        // to the listener.
                        loadListener.removeImage(position);
                    }
                }
            });
            imageViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }else if (holder instanceof AddImageHolder){
            ((AddImageHolder) holder).imageViewAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps made before setLoadListener is called are ignored by this null check.
                    if (loadListener!=null){
                        loadListener.addImage();
                    }
                }
            });
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any other type, which here means ADD_VIEW, gets the add-tile layout.
        if (viewType==VIEW){
            return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_updataimage,parent,false));
        }else {
            return new AddImageHolder(LayoutInflater.from(context).inflate(R.layout.item_addimage,parent,false));
        }
    }
    public class ImageViewHolder extends RecyclerView.ViewHolder{
        public ImageView imageView,imageViewRemove;
        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.upload_image);
            imageViewRemove = itemView.findViewById(R.id.item_remove);
        }
    }
    public class AddImageHolder extends RecyclerView.ViewHolder{
        public ImageView imageViewAdd;
        public AddImageHolder(@NonNull View itemView) {
            super(itemView);
            imageViewAdd = (ImageView)itemView.findViewById(R.id.add_image);
        }
    }
    public void setLoadListener(UpLoadListener listener){
        this.loadListener = listener;
    }
    /**
     * Callbacks fired by the remove icon of an image row and by the add tile.
     */
    public interface UpLoadListener{
        void addImage();
        void removeImage(int position);
    }
}
