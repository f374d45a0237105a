/*
 * Full-screen pager of images. getDef starts it with the image paths and a start index as extras.
 * initData builds one tappable ImageView per path, and a tap on any image closes the screen.
 */
package com.soltazo.service_sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.entity.LocalMedia;
import com.soltazo.service_sdk.R;
import com.soltazo.service_sdk.utils.SerGlideWithLineUtils;

import java.util.ArrayList;
import java.util.List;

/** A chat's pictures full screen, paged, starting at the tapped one; a tap closes it. */
public class SerPictureGalleryActivity extends BaseActivity {
    /**
     * Only each LocalMedia's path is passed on, in list order, so the position indexes the same
     * list.
     */
    public static void getDef(Context context, int position, List<LocalMedia> list) {
        ArrayList<String> paths = new ArrayList<>();
        for (LocalMedia m : list) paths.add(m.getPath());
        context.startActivity(new Intent(context, SerPictureGalleryActivity.class).putExtra("position", position).putStringArrayListExtra("paths", paths));
    }

    @Override
    public int getLayout() { return R.layout.ser_activity_picture_gallery; }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        List<View> pages = new ArrayList<>();
        // One page per path; the path list is loaded into each view through the shared image
        // helper.
        for (String path : getIntent().getStringArrayListExtra("paths")) {
            ImageView iv = new ImageView(this);
            iv.setOnClickListener(v -> finish());
            SerGlideWithLineUtils.setImage(this, iv, path);
            pages.add(iv);
        }
        ViewPager pager = findViewById(R.id.vp_gallery);
        pager.setAdapter(new SerPictureGalleryAdapter(pages));
        // The start index is applied after the adapter is set. With 5 paths and position 2 the
        // third image shows first; with no extra it starts at 0.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
