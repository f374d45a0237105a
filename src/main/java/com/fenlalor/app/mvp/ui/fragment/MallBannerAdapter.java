/*
 * Gives a ViewPager one centre-cropped, lined image per slide bean and reports taps by page
 * position to a single optional listener. Pages are built fresh in instantiateItem and removed in
 * destroyItem.
 */
package com.fenlalor.app.mvp.ui.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.fenlalor.app.R;
import com.fenlalor.app.mvp.model.entity.GetSlideListBean;
import com.fenlalor.app.utils.GlideWithLineUtils;

import java.util.List;

/** The home banner's pages: one image per slide; a tap reports the slide's position. */
public class MallBannerAdapter extends PagerAdapter {
    private final Context context;
    /**
     * Held by reference; if its size changes, notifyDataSetChanged must be called, since ViewPager
     * throws when the count changes without it.
     */
    private final List<GetSlideListBean.DataBean> list;
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onClick(int position);
    }

    public MallBannerAdapter(Context context, List<GetSlideListBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page key returned by instantiateItem is the ImageView itself, so identity is the
        // match.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideWithLineUtils.setImageWithLine(context, image, list.get(position).getImg_url(), 0, 2, R.color.transparent);
        image.setOnClickListener(v -> {
            // position is fixed when the page is built, so the reported position stays right only
            // while the list order is unchanged.
            if (onClickListener != null) onClickListener.onClick(position);
        });
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
