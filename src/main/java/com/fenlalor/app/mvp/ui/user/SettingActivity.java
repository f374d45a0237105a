/*
 * Settings screen: it sets a dark status-bar font, shows the current cache size, and routes taps
 * on its rows either to other screens or to a full-screen confirmation popup. initPop builds a new
 * popup on each tap. On confirm it either clears the cache and resets the size label, or logs out.
 * Logging out wipes the stored user fields and push alias, opens the main screen on page 0,
 * finishes this screen and calls AppManager.killAll. The View callbacks only forward messages and
 * intents, and the presenter is not called anywhere in this class.
 */
package com.fenlalor.app.mvp.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.base.baselibrary.rxkit.RxActivityTool;
import com.base.baselibrary.rxkit.RxSPTool;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.fenlalor.app.R;
import com.fenlalor.app.di.component.DaggerSettingComponent;
import com.fenlalor.app.mvp.contract.SettingContract;
import com.fenlalor.app.mvp.model.entity.UserBean;
import com.fenlalor.app.mvp.presenter.SettingPresenter;
import com.fenlalor.app.mvp.ui.activity.MainActivity;
import utils.CacheUtils;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_user_center)
    LinearLayout llUserCenter;
    @BindView(R.id.ll_change_phone)
    LinearLayout llChangePhone;
    @BindView(R.id.ll_clean)
    LinearLayout llClean;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.tv_login_out)
    TextView tvLoginOut;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.ll_feed_back)
    LinearLayout llFeedBack;

    /**
     * Builds the Dagger component from the app-wide component and this view, then injects this
     * activity's members, including the presenter.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerSettingComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_setting; //如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请返回 0
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Marks the launching intent with isInitBar=false before styling the status bar here;
        // onResume repeats both steps so returning to this screen applies the style again.
        getIntent().putExtra("isInitBar",false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f) //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行透明度
                .init();
        tvTitle.setText("设置");
        RxActivityTool.addActivity(this);
        // Reading the cache size can throw; on failure the label keeps its layout text and the
        // screen still opens.
        try {
            tvClear.setText(CacheUtils.getCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar",false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f) //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行透明度
                .init();
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // A null message is rejected before it reaches the snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Taps are told apart by view id: four rows open a screen through the one shared Intent, while
     * the clean row and log-out button open the confirmation popup with type 1 or 2.
     */
    @OnClick({R.id.ll_user_center, R.id.ll_change_phone, R.id.ll_clean, R.id.ll_about, R.id.tv_login_out,R.id.ll_feed_back})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_user_center:
                intent.setClass(this, UserCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_change_phone:
                intent.setClass(this, ChangePhoneActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_clean:
                //清除缓存
                initPop(view,1);
                break;
            case R.id.ll_about:
                intent.setClass(this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_login_out:
                //退出登录
                initPop(view,2);
                break;
            case R.id.ll_feed_back:
                intent.setClass(this, FeedBackActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Type 1 means clear cache and type 2 means log out; any other value leaves the layout's title
     * and makes the right button only dismiss.
     */
    private void initPop(View view ,int type){
        View alphaView = View.inflate(this,R.layout.view_person_pop_new,null);
        // Full-size and focusable, so it covers the window. Outside touches are off, so the
        // listeners below on the left button, the ll_all backdrop and the right button are the
        // ways it is closed.
        PopupWindow mShowPopWindow = new PopupWindow(alphaView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);

        LinearLayout ll_all = (LinearLayout) alphaView.findViewById(R.id.ll_all);
        LinearLayout ll_dialog = (LinearLayout) alphaView.findViewById(R.id.ll_dialog);
        TextView tv_title = (TextView) alphaView.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) alphaView.findViewById(R.id.tv_content);
        TextView tv_left = (TextView) alphaView.findViewById(R.id.tv_left);
        TextView tv_right= (TextView) alphaView.findViewById(R.id.tv_right);
        if(type==1){
            tv_title.setText("您确定要清除缓存么？");
        }else if(type==2){
            tv_title.setText("您确定要退出账号么？");
        }
        // Both buttons are made visible here, whatever the layout's default is.
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);


        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(type==1){
                    CacheUtils.clearCache(SettingActivity.this);
                    // The label is set to 0MB directly rather than measuring the cache again.
                    tvClear.setText("0MB");
                }else if(type==2){
                    // Logout clears the in-memory user, blanks each stored user key including
                    // jpush_alias, and sets an empty JPush alias with sequence number 100011.
                    UserBean.clearAll();
                    RxSPTool.putString(SettingActivity.this,"user_id","");
                    RxSPTool.putString(SettingActivity.this,"user_phone","");
                    RxSPTool.putString(SettingActivity.this,"phone_zone","");
                    RxSPTool.putString(SettingActivity.this,"user_account","");
                    RxSPTool.putString(SettingActivity.this,"user_nick","");
                    RxSPTool.putString(SettingActivity.this,"user_header","");
                    RxSPTool.putString(SettingActivity.this,"jpush_alias","");
                    JPushInterface.setAlias(SettingActivity.this,
                            100011,"");

                    // The result code 10008 is set before finish so a caller started for result
                    // receives it; then MainActivity is started with currentPage 0, and
                    // AppManager.killAll runs last.
                    setResult(10008);
                    finish();
                    Intent intent = new Intent();
                    intent.setClass(SettingActivity.this,MainActivity.class);
                    intent.putExtra("currentPage",0);
                    startActivity(intent);
                    AppManager.getAppManager().killAll();

                }
                // Runs after either action, so the popup also closes on confirm.
                mShowPopWindow.dismiss();

            }
        });
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        // Shown at the bottom of the clicked view's window; since it is full-size, it covers the
        // whole screen.
        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0 );
    }


}
