/*
 * Opens on one notice category passed as "cat_id" and asks the injected presenter for the first 20
 * of the user's notices in it. The presenter answers through getNoticeListShow and
 * getNoticeInfoShow. The list shows through NoticeCenterAdapter, and a tap marks that notice read
 * locally and requests its full text, which fills the title and content views above the list.
 * listBeans is shared by the adapter and the tap handler, so positions map to the same beans.
 */
package com.fenlalor.app.mvp.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.fenlalor.app.R;
import com.fenlalor.app.di.component.DaggerNoticeCenterComponent;
import com.fenlalor.app.mvp.contract.NoticeCenterContract;
import com.fenlalor.app.mvp.model.entity.GetCloudServiceUserSigBean;
import com.fenlalor.app.mvp.model.entity.GetNoticeInfoBean;
import com.fenlalor.app.mvp.model.entity.GetNoticeListBean;
import com.fenlalor.app.mvp.presenter.NoticeCenterPresenter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The notice centre the shop's home opens on the category ("cat_id") of its newest notice: the user's notices of
 * that category; a tapped notice is loaded (getNoticeInfo) and shown above the list.
 */
public class NoticeCenterActivity extends BaseActivity<NoticeCenterPresenter> implements NoticeCenterContract.View {
    private TextView tvTitle, tvContent;
    private ListView lvList;
    /**
     * The same list object the adapter shows, so changing an item here changes its row after
     * notifyDataSetChanged.
     */
    private List<GetNoticeListBean.DataBean.DataListBean> listBeans;

    /**
     * Starts the screen with catId as the "cat_id" extra, which initData sends as the category
     * filter.
     */
    public static void getDef(Context context, String catId) {
        Intent intent = new Intent();
        intent.setClass(context, NoticeCenterActivity.class);
        intent.putExtra("cat_id", catId);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the injection component that supplies mPresenter. BaseActivity calls this before
        // initData, and initData depends on mPresenter.
        DaggerNoticeCenterComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_notice_center;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        lvList = findViewById(R.id.lv_list);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        Map<String, String> map = new HashMap<>();
        // Only page 1 with 20 items is requested, and no further pages are loaded here.
        map.put("pageIndex", "1");
        map.put("pageSize", "20");
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("cat_id", getIntent().getStringExtra("cat_id"));
        mPresenter.getNoticeList(map);
    }

    @Override
    public void getNoticeListShow(GetNoticeListBean bean) {
        if (bean.getErrorCode() != 0) {
            RxToast.showToast(bean.getErrorInfo());
            return;
        }
        listBeans = bean.getData().getDataList();
        NoticeCenterAdapter adapter = new NoticeCenterAdapter(this, listBeans);
        lvList.setAdapter(adapter);
        adapter.setOnClickListener(position -> {
            // Setting is_read to 1 before the request removes the row's bold title at once,
            // without waiting for the server.
            listBeans.get(position).setIs_read(1);
            adapter.notifyDataSetChanged();
            Map<String, String> map = new HashMap<>();
            map.put("id", String.valueOf(listBeans.get(position).getId()));
            map.put("user_id", RxSPTool.getString(this, "user_id"));
            mPresenter.getNoticeInfo(map);
        });
    }

    @Override
    public void getNoticeInfoShow(GetNoticeInfoBean bean) {
        if (bean.getErrorCode() != 0) {
            RxToast.showToast(bean.getErrorInfo());
            return;
        }
        tvTitle.setText(bean.getData().getTitle());
        tvContent.setText(bean.getData().getContent());
        // The content view is made visible only here, after a notice has loaded successfully. A
        // failed load leaves the title and content as they were.
        tvContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void getCloudServiceUserSigShow(GetCloudServiceUserSigBean data, String targetBusiness) {
    }

    @Override
    public void showMessage(String message) {
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
