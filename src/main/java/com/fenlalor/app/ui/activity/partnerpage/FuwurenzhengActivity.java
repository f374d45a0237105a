/*
 * Shows a partner's service tags as a list of labels that wraps like text. The partner comes only
 * from the "partner" intent extra. initView finds the views, sizes the status-bar spacer and gives
 * the list a flexbox layout manager. initData then reads the extra and, only when it is a
 * PartnerVO, builds the adapter from its tag list. The back button closes the screen, and no
 * presenter is created.
 */
package com.fenlalor.app.ui.activity.partnerpage;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.fenlalor.net.R;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BasePresenter;

import io.swagger.client.PartnerVO;

import java.io.Serializable;

import statusbar.StatusBarUtils;

public class FuwurenzhengActivity extends BaseActivity {

    public FuwurenzhengAdapter adapter;

    public View statusBarView;
    public RelativeLayout container;
    public ImageView back;
    public TextView title;
    public ImageView icon;
    public TextView name;
    public RecyclerView labelList;
    public PartnerVO partnerVO;

    @Override
    public int setLayout() {
        return R.layout.activity_fuwurenzheng;
    }

    @Override
    public void initView() {
        statusBarView = findViewById(R.id.status_bar_view);
        container = findViewById(com.tencent.qcloud.tim.uikit.R.id.relativeLayout2);
        back = findViewById(R.id.back_button);
        title = findViewById(com.tencent.qcloud.tim.uikit.R.id.titleTxt);
        icon = findViewById(R.id.iv_image);
        name = findViewById(R.id.tv_name);
        labelList = findViewById(R.id.rv_yuedu_comment);

        // The spacer takes the device's status-bar height, so the title bar starts below the
        // system bar.
        statusBarView.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
        //为FlexboxLayoutManager设置子view排列方式
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        //设置主轴排列方式
        manager.setFlexDirection(FlexDirection.ROW);
        //这里设置是否换行
        manager.setFlexWrap(FlexWrap.WRAP);
        //设置对齐方式
        manager.setAlignItems(AlignItems.STRETCH);
        //设置主轴对齐方式
        manager.setJustifyContent(JustifyContent.FLEX_START);

        // With rows that wrap, start alignment and stretched items, each tag takes its own width
        // and moves to the next line when the row is full.
        labelList.setLayoutManager(manager);
    }

    @Override
    public void initEvent() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeOpration();
            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // If the extra is missing or is not a PartnerVO, no adapter is set and the tag list stays
        // empty.
        Serializable data = intent.getSerializableExtra("partner");
        if (data != null) {
            if (data instanceof PartnerVO) {
                partnerVO = (PartnerVO) data;
                // The adapter holds the partner's tag strings; each string becomes one label.
                adapter = new FuwurenzhengAdapter(partnerVO.getTypeTagArray());
                labelList.setAdapter(adapter);
            }
        }

    }

    @Nullable
    @Override
    public com.fenlalor.app.base.BasePresenter createPresenter() {
        // Returns null because the screen's data comes only from the intent extra.
        return null;
    }
}
