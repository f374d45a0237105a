/*
 * Opens a full-screen black pager of images: getDef turns LocalMedia items into path strings and
 * passes them with a start index as extras, and onCreate builds one ImageView per page from those
 * paths. Tapping any image closes the screen.
 */
package com.fenlalor.app.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenlalor.app.utils.GlideWithLineUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/** The goods' pictures full screen, paged, starting at the tapped one. */
public class PictureGalleryActivity extends AppCompatActivity {

    public static void getDef(Context context, int position, List<LocalMedia> list) {
        ArrayList<String> paths = new ArrayList<>();
        for (LocalMedia m : list) paths.add(m.getPath());
        // onCreate reads paths without a null check, so the screen must be started with this
        // extra, as getDef always does.
        context.startActivity(new Intent(context, PictureGalleryActivity.class).putExtra("position", position).putStringArrayListExtra("paths", paths));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> paths = getIntent().getStringArrayListExtra("paths");
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(0xFF000000);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() { return paths.size(); }

            @Override
            public boolean isViewFromObject(View view, Object object) { return view == object; }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A fresh view per page; the view itself is the key returned to the pager, matched
                // by isViewFromObject and removed in destroyItem.
                ImageView iv = new ImageView(PictureGalleryActivity.this);
                iv.setOnClickListener(v -> finish());
                GlideWithLineUtils.setImage(PictureGalleryActivity.this, iv, paths.get(position));
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }
        });
        setContentView(pager);
        // Runs after setAdapter so the pager has pages to move to; with no position extra it
        // starts at page 0.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
