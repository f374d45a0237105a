/*
 * Binds article items to carousel rows, each showing the article image and title. Every image view
 * is given the fixed width and height passed to the constructor. The image is loaded through
 * ImageLoader with the adapter's context.
 */
package com.fenlalor.app.ui.fragment.found;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenlalor.app.utils.ImageLoader;
import com.fenlalor.net.R;

import io.swagger.client.ArticleVO;

import java.util.ArrayList;

public class GoskiAdapter extends BaseQuickAdapter<ArticleVO, BaseViewHolder>{
    public final int width, height;

    public GoskiAdapter(ArrayList<ArticleVO> datas, int width, int height) {
        super(R.layout.itme_main_carousel, datas);
        this.width = width;
        this.height = height;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, ArticleVO articleVO) {
        ImageView image = baseViewHolder.getView(R.id.img_image);
        TextView name = baseViewHolder.getView(R.id.tv_name);
        // New LinearLayout params are set on each bind, so recycled rows always get the
        // constructor's size; this assumes the image's parent is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        image.setLayoutParams(layoutParams);
        // The image URL comes from getFimg and the title from getTitle; a failed load shows the
        // loader's default image.
        ImageLoader.getInstance().showImage(getContext(),articleVO.getFimg(),image);
        name.setText(articleVO.getTitle());
    }
}
