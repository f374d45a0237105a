/*
 * Reads the notice id from the "id" extra and asks the injected presenter for that notice with the
 * stored user id. When the presenter answers through getNoticeInfoShow, the reply fills a
 * title/text layout. The back icon closes the screen.
 */
package com.fenlalor.app.mvp.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.fenlalor.app.R;
import com.fenlalor.app.di.component.DaggerNoticeCenterDetailActivityComponent;
import com.fenlalor.app.mvp.contract.NoticeCenterDetailActivityContract;
import com.fenlalor.app.mvp.model.entity.GetNoticeInfoBean;
import com.fenlalor.app.mvp.presenter.NoticeCenterDetailActivityPresenter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.HashMap;
import java.util.Map;

/** One notice ("id"), loaded with getNoticeInfo: its title, time and content (HTML). */
public class NoticeCenterDetailActivityActivity extends BaseActivity<NoticeCenterDetailActivityPresenter> implements NoticeCenterDetailActivityContract.View {

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Supplies mPresenter, which initData uses, so this has to run first. BaseActivity calls
        // it before initData.
        DaggerNoticeCenterDetailActivityComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // The shared shop_title_text layout holds the back icon, title and content views looked up
        // below.
        return R.layout.shop_title_text;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        Map<String, String> map = new HashMap<>();
        map.put("id", getIntent().getStringExtra("id"));
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        mPresenter.getNoticeInfo(map);
    }

    /**
     * Title and add time share one view, separated by two spaces. The content is rendered as HTML,
     * so its markup shows as formatting and not as tags.
     */
    @Override
    public void getNoticeInfoShow(GetNoticeInfoBean bean) {
        // On a non-zero error code only a toast shows, and the views are left untouched.
        if (bean.getErrorCode() != 0) {
            RxToast.showToast(bean.getErrorInfo());
            return;
        }
        ((TextView) findViewById(R.id.tv_title)).setText(bean.getData().getTitle() + "  " + bean.getData().getAdd_time());
        ((TextView) findViewById(R.id.tv_content)).setText(Html.fromHtml(bean.getData().getContent()));
    }

    @Override
    public void showMessage(String message) {
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        ArmsUtils.startActivity(intent);
    }
}
