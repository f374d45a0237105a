/*
 * Shows a static partner guide page with a close button. On init, a placeholder view is sized to
 * the status bar height, and tapping the close image calls closeOpration. The page has no
 * presenter and no data to load, so start and initData are empty.
 */
package com.fenlalor.app.ui.activity.partnerguide;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.fenlalor.app.R;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BasePresenter;

import statusbar.StatusBarUtils;

public class PartnerGuideActivity extends BaseActivity {

    public View statusBarView;
    public ImageView closeButton;

    @Override
    public void start() {}

    @Override
    public int setLayout() {
        return R.layout.activity_partner_guide;
    }

    @Override
    public void initView() {
        statusBarView = findViewById(R.id.titleBar_partner_guide);
        closeButton = findViewById(R.id.iv_close);

        // The layout params of the placeholder view are edited in place to give it the status bar
        // height.
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(this);
    }

    @Override
    public void initEvent() {
        closeButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeOpration();
            }
        });
    }

    @Override
    public void initData() {}

    @Nullable
    @Override
    public BasePresenter createPresenter() {return null;}

}
