/*
 * Turns a list of ImageListBean items into square grid cells that show an image, plus a video
 * marker for items whose isVideo is true. Each getView call sizes the cell from the screen width,
 * loads the image through GlideWithLineUtils with options from its setDefault, and sends taps on
 * the cell to the optional OnClickListener with the cell's position.
 */
package com.fenlalor.app.mvp.ui.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.utils.DensityUtil;
import com.bumptech.glide.request.RequestOptions;
import com.fenlalor.app.R;
import com.fenlalor.app.mvp.model.entity.ImageListBean;
import com.fenlalor.app.utils.GlideWithLineUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 视频与图片适配器
 */
public class SaleListGvAdapter extends BaseAdapter {

    private Context context;
    /**
     * The empty list is replaced by the constructor argument, so getCount reflects the caller's
     * list.
     */
    private List<ImageListBean> list=new ArrayList<>();
    public SaleListGvAdapter(Context mContext, List<ImageListBean> list) {
        this.context = mContext;
        this.list=list;
    }


    @Override
    public int getCount() {
        return list.size();
    }


    @Override
    public ImageListBean getItem(int i) {
        if (list.size() == 0) {
            return null;
        } else {
            return list.get(i);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_sale_list_gv, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Both branches set visibility because a recycled cell may have shown a video before.
        if (getItem(position).isVideo()){
            holder.ivVideo.setVisibility(View.VISIBLE);
        }else {
            holder.ivVideo.setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // The cell width is the screen width (as given by DensityUtil) minus 400 and 64, divided
        // by four. For example, a width of 1080 gives (1080 - 400 - 64) / 4 = 154, so the cell is
        // 154 by 154 with 8 on each side.
        int width=(DensityUtil.getScreenWidth(context)-400-64)/4;
        linearParams.width=width;
        linearParams.height=width;
        linearParams.setMargins(8,8,8,8);
        holder.llAll.setLayoutParams(linearParams);
        RequestOptions options = GlideWithLineUtils.setDefault(R.mipmap.ic_yeti_logo);
        // The image is requested at width - 16 on each side, which is 138 by 138 in the 1080
        // example.
        GlideWithLineUtils.setImageWithHeight(context, options,holder.ivImg,getItem(position).getImageUrl(),width-16,width-16,8);
        // The listener is attached again on every bind so a recycled cell reports its current
        // position. The null check runs at tap time, so a listener set after binding still takes
        // effect.
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener!=null){
                    onClickListener.onClick(position);
                }
            }
        });
        return view;
    }

    public interface OnClickListener {
        void onClick(int position);
    }

    /**
     * Null until setOnClickListener is called; taps are ignored while it stays null.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    public static class ViewHolder {
        @BindView(R.id.iv_video)
        ImageView ivVideo;
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.ll_all)
        LinearLayout llAll;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
