/*
 * Runs the splash screen, which uses a chain of server replies to choose between offering an
 * update, showing an opening ad, or going straight on to the home screen. On every resume it asks
 * the presenter for the app version. getAppVersionShow then either takes the update path
 * (getAndroidUpApp, then getAndroidUpAppShow, then updateApp with its dialog and download) or
 * requests platform config. The config reply stores share texts in UserBean and may run the ad
 * countdown. The skip label, the end of the countdown, failed version or config replies and
 * timeouts all call judgeJumpInto. The fields progress, file, path and timer are shared by the
 * download callbacks, the polling handler, the dialogs and onActivityResult.
 */
package com.fenlalor.app.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.fenlalor.app.R;
import com.fenlalor.app.di.component.DaggerStartComponent;
import com.fenlalor.app.mvp.contract.StartContract;
import com.fenlalor.app.mvp.model.entity.GetAndroidUpAppBean;
import com.fenlalor.app.mvp.model.entity.GetAppVersionBean;
import com.fenlalor.app.mvp.model.entity.GetPlatformConfigInfoBean;
import com.fenlalor.app.mvp.model.entity.UserBean;
import com.fenlalor.app.mvp.presenter.StartPresenter;
import com.fenlalor.app.update.ApkUtil;
import com.fenlalor.app.update.AppUpdateConfig;
import com.fenlalor.app.update.DownloadIntentService;
import com.fenlalor.app.update.OnDownloadListener;
import com.fenlalor.app.update.PermissionActivity;
import com.fenlalor.app.update.PermissionUtil;
import com.fenlalor.app.update.UpdateDialog;
import com.fenlalor.app.utils.AppUtil;
import com.fenlalor.app.utils.GlideWithLineUtils;
import com.fenlalor.app.weight.MyDialog;
import com.fenlalor.app.view.roundimageview.RoundImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class StartActivity extends BaseActivity<StartPresenter> implements StartContract.View {
    @BindView(R.id.tv_last_time)
    TextView tvLastTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.ll_ad)
    RelativeLayout llAd;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Set when the upgrade reply is switched on and no other client is installed; updateClick then
     * opens path in a viewer instead of downloading it.
     */
    private boolean isUpdateNewApp = false;
    private GetAppVersionBean infoBean;
    /**
     * Download percent, written by the download listener and read by the handler; reaching 100
     * ends the polling loop.
     */
    private int progress = 0;
    private File file;
    /**
     * Ad duration in seconds from config; the countdown shows it on the skip label and decrements
     * it on each tick.
     */
    private int time = 3;
    /**
     * Holds either the ad countdown or the short delay after a declined optional update; onDestroy
     * cancels whichever was set last.
     */
    private CountDownTimer timer;
    /**
     * Download URL: first the apkUrl from the version reply, replaced by the upgrade URL when that
     * switch is on; updateClick and down() read it.
     */
    private String path;
    @BindView(R.id.iv_goods)
    RoundImageView ivGoods;
    /**
     * Polls progress. Each message 1 updates the label and re-posts itself at once while progress
     * is below 100, so repainting continues until done() or error() set 100. It then resets
     * progress to 0, drops queued messages and hides the panel.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (progress < 100) {
                    if (llProgress != null && llProgress.getVisibility() == View.GONE) {
                        llProgress.setVisibility(View.VISIBLE);
                    }
                    if (tvContent != null) {
                        tvContent.setText("已下载" + progress + "%");
                    }
                    if (handler != null) {
                        handler.sendEmptyMessage(1);
                    }
                } else {
                    progress = 0;
                    if (handler != null) {
                        handler.removeMessages(1);
                    }
                    if (llProgress != null) {
                        llProgress.setVisibility(View.GONE);
                    }

                }
            }
        }
    };

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerStartComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_start;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Puts isInitBar=false on the launch intent before ImmersionBar gives the status bar dark
        // text.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // The skip label leaves without waiting for the countdown; onStart, onRestart and onResume
        // set the same listener again, each replacing the previous one.
        tvLastTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                judgeJumpInto();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from screens this activity started, so each
        // return sends a fresh version request.
        getVersion();
        tvLastTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                judgeJumpInto();
            }
        });
    }

    private void getVersion() {
        HashMap<String, String> map = new HashMap<>();
        mPresenter.getAppVersion(map);
    }

    private void getPlatformConfigInfo() {
        Map<String, String> map = new HashMap<>();
        // Sends a fixed terminalType value; the reply arrives in getPlatformConfigInfoShow.
        map.put("terminalType", "1");
        mPresenter.getPlatformConfigInfo(map);
    }

    @Override
    public void showMessage(String message) {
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
    public void showLoading() {

    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void getAppVersionShow(GetAppVersionBean getAppVersionBean) {
        // A non-zero errorCode skips both the update check and the ad and leaves at once.
        if (getAppVersionBean.getErrorCode() == 0) {
            GetAppVersionBean infoBean = getAppVersionBean;
            this.infoBean = infoBean;
            path = infoBean.getData().getApkUrl();
            boolean isForce = this.infoBean.getData().isIsMust();
            String content = this.infoBean.getData().getRemark();
            int versionNum = this.infoBean.getData().getVersionNum();
            String contentTip = this.infoBean.getData().getVersion();
            // The server versionNum is compared with the installed version code: for example, 12
            // against 11 starts the update path, while 11 against 11 moves on to platform config
            // and the ad.
            if (versionNum > ApkUtil.getVersionCode(this)) {
                HashMap<String,String> m=new HashMap<>();
                //请求接口高发更新APP
                mPresenter.getAndroidUpApp(m,isForce, versionNum,content, contentTip);

            } else {

                getPlatformConfigInfo();
            }
        } else {
            judgeJumpInto();
        }
    }

    @Override
    public void getPlatformConfigInfoShow(GetPlatformConfigInfoBean getPlatformConfigInfoBean) {
        if (getPlatformConfigInfoBean.getErrorCode() == 0) {
            // Share and holiday settings are stored through UserBean's static setters before any
            // ad decision, so they are saved even when no ad follows.
            UserBean.setShareContent(getPlatformConfigInfoBean.getData().getOrder_share().getOrder_share_content());
            UserBean.setShareTitle(getPlatformConfigInfoBean.getData().getOrder_share().getOrder_share_title());
            UserBean.setShareUrl(getPlatformConfigInfoBean.getData().getOrder_share().getOrder_share_weburl());
            UserBean.setZeroPrizeShareTitle(getPlatformConfigInfoBean.getData().getZero_prize_share().getZero_prize_share_title());
            UserBean.setZeroPrizeShareContent(getPlatformConfigInfoBean.getData().getZero_prize_share().getZero_prize_share_content());
            UserBean.setZeroPrizeShareUrl(getPlatformConfigInfoBean.getData().getZero_prize_share().getZero_prize_share_weburl());
            UserBean.setHoliday_tip_content(getPlatformConfigInfoBean.getData().getHoliday_tip_content());
            UserBean.setHoliday_tip_title(getPlatformConfigInfoBean.getData().getHoliday_tip_title());
            UserBean.setHoliday_tip_is_open(getPlatformConfigInfoBean.getData().getHoliday_tip_is_open());
            UserBean.setHoliday_tip_type(getPlatformConfigInfoBean.getData().getHoliday_tip_type());
            // A missing ad block is treated the same as a disabled one.
            if (getPlatformConfigInfoBean.getData().getApp_open_ad() == null) {
                judgeJumpInto();
                return;
            }
            time = getPlatformConfigInfoBean.getData().getApp_open_ad().getApp_open_ad_time();
            if (time == 0) {
                //没开启广告,直接跳转至首页
                judgeJumpInto();
            } else {
                llAd.setVisibility(View.VISIBLE);
                String imagePath = getPlatformConfigInfoBean.getData().getApp_open_ad().getApp_open_ad_img();
                String typeLinkUrl = getPlatformConfigInfoBean.getData().getApp_open_ad().getApp_open_ad_linkurl();
                int typeId = getPlatformConfigInfoBean.getData().getApp_open_ad().getApp_open_ad_linkty();
                //广告的linkId
                String typeLinkId = getPlatformConfigInfoBean.getData().getApp_open_ad().getApp_open_ad_linkid();
                String classId = getPlatformConfigInfoBean.getData().getApp_open_ad().getApp_open_ad_linkid_class();
                String keyWord = getPlatformConfigInfoBean.getData().getApp_open_ad().getApp_open_ad_link_keyword();
                //点击跳转
                llAd.setOnClickListener(new View.OnClickListener() {
                    Intent intent = new Intent();

                    @Override
                    public void onClick(View v) {
                        // Either ad target passes the link fields to MainActivity.getAdDef, stops
                        // the countdown and closes this screen without calling judgeJumpInto.
                        MainActivity.getAdDef(StartActivity.this, typeId, typeLinkUrl, typeLinkId, classId, keyWord);
                        timer.cancel();
                        finish();
                    }
                });
                // View type 2 shows a default background plus a goods card, and only tvDetail
                // opens the ad because the whole area is made unclickable. Any other type loads
                // imagePath into the full area and makes it clickable.
                if (getPlatformConfigInfoBean.getData().getApp_open_ad().getApp_open_ad_view_ty() == 2) {
                    GlideWithLineUtils.setImage(this,ivAd,getResources().getDrawable(R.mipmap.ic_start_def_bg),GlideWithLineUtils.setDefault(R.color.color_ae));
                    //下方商品广告
                    llBottom.setVisibility(View.VISIBLE);
                    llGoods.setVisibility(View.VISIBLE);
                    tvTitle.setText(getPlatformConfigInfoBean.getData().getApp_open_ad().getApp_open_ad_goods_title());
                    tvDes.setText(getPlatformConfigInfoBean.getData().getApp_open_ad().getApp_open_ad_goods_subtitle());
                    GlideWithLineUtils.setImage(this, ivGoods, getPlatformConfigInfoBean.getData().getApp_open_ad().getApp_open_ad_goods_img());
                    llAd.setClickable(false);
                    tvDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MainActivity.getAdDef(StartActivity.this, typeId, typeLinkUrl, typeLinkId, classId, keyWord);
                            timer.cancel();
                            finish();
                        }
                    });
                } else {
                    llBottom.setVisibility(View.GONE);
                    llGoods.setVisibility(View.GONE);
                    llAd.setClickable(true);
                    GlideWithLineUtils.setImage(this, ivAd, imagePath, GlideWithLineUtils.setDefault(R.color.color_ae));
                }


                // Runs for time*1000 ms with 1 s ticks. Each tick shows the current count and then
                // decrements it, so with time 3 the label typically reads 3, then 2, then 1 before
                // onFinish moves on.
                timer = new CountDownTimer(time * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvLastTime.setText(String.format("跳过 %d", time));
                        time--;
                    }

                    @Override
                    public void onFinish() {
                        timer.cancel();
                        judgeJumpInto();
                    }
                };
                timer.start();
            }
        } else {
            judgeJumpInto();
        }
    }

    @Override
    public void timeOutShow() {
        // A timed-out request is treated like a failed one and leaves for the home screen.
        judgeJumpInto();
    }

    @Override
    public void getAndroidUpAppShow(GetAndroidUpAppBean getAndroidUpAppBean, boolean isForce, int versionNum,String content, String  contentTip) {
        if(getAndroidUpAppBean.getErrorCode()==0){
            // When is_on is 1 the upgrade is redirected: if the other client is installed it is
            // launched and this screen closes; otherwise path and content are replaced with the
            // upgrade URL and text.
            if(getAndroidUpAppBean.getData().getIs_on()==1){
                if(AppUtil.isOtherClientAvailable(this,"com.yetimall2023.brickcoltd")){
                    Intent intent = getPackageManager().getLaunchIntentForPackage("com.yetimall2023.brickcoltd");
                    startActivity(intent);
                    finish();
                    return;
                }
                //判断是否下载新的安卓APP地址
                isUpdateNewApp = true;
                path=getAndroidUpAppBean.getData().getUpapp_url();
                content=getAndroidUpAppBean.getData().getUpapp_content();
            }
        }


        // Reached whether or not the upgrade request succeeded, so on failure the update dialog
        // still uses the version reply's path and remark.
        updateApp( isForce, versionNum,content, contentTip);
    }

    /**
     * Registers download settings and a listener on the AppUpdateConfig singleton, then shows the
     * update dialog if the server version is newer than the installed one.
     */
    private void updateApp(boolean isForce, int versionNum,String content, String  contentTip) {

        AppUpdateConfig.getInstance(this).setForcedUpgrade(isForce).setAppDownloadUrl(path)
                .setAppExplain(content).setApkVersionName(contentTip).
                setOnDownloadListener(new OnDownloadListener() {
                    @Override
                    public void start() {
                        // Starts the handler's polling loop, which repaints the percentage until
                        // progress reaches 100.
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void downloading(int max, int progress) {
                        // The parameter shadows the field, hence the qualified write.
                        StartActivity.this.progress = progress;
                    }

                    @Override
                    public void done(File apk) {
                        file = apk;
                        // Setting 100 ends the handler loop; file is kept for applayInstall after
                        // the install-permission screen returns.
                        progress = 100;
                        llProgress.setVisibility(View.GONE);
                    }

                    @Override
                    public void error(Exception e) {
                        // Also set to 100 so that a failed download stops the polling.
                        progress = 100;
                        Toast.makeText(StartActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void cancel() {

                    }
                });
        if (versionNum > ApkUtil.getVersionCode(this)) {
            UpdateDialog finalDialog = new UpdateDialog(this);
            finalDialog.show();
            finalDialog.setOnClickListener(new UpdateDialog.OnClickListener() {
                @Override
                public void cancelClick() {
                    finalDialog.dismiss();
                    // A forced update offers no way past: declining it closes this screen.
                    if (isForce) {
                        finish();
                    } else {
                        // onTick is empty, so this timer only adds a half-second pause before
                        // judgeJumpInto.
                        timer = new CountDownTimer(500, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                            }

                            @Override
                            public void onFinish() {
                                timer.cancel();
                                judgeJumpInto();
                            }
                        };
                        timer.start();
                    }

                }

                @Override
                public void updateClick() {
                    finalDialog.dismiss();
                    // The redirected upgrade is opened rather than downloaded: the other client if
                    // it is now installed, otherwise the URL through an ACTION_VIEW intent.
                    if (isUpdateNewApp) {
                        if(AppUtil.isOtherClientAvailable(StartActivity.this,"com.yetimall2023.brickcoltd")){
                            Intent intent = getPackageManager().getLaunchIntentForPackage("com.yetimall2023.brickcoltd");
                            startActivity(intent);
                            finish();
                        }else {
                            Uri uri = Uri.parse(path);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }

                    } else {
                        // Without storage permission, PermissionActivity is started with request
                        // 1112; onActivityResult calls down() only when the result code is also
                        // 1112.
                        if (!PermissionUtil.checkStoragePermission(StartActivity.this)) {
                            Intent intent = new Intent();
                            intent.setClass(StartActivity.this, PermissionActivity.class);
                            intent.putExtra("type", "1112");
                            startActivityForResult(intent, 1112);
                            return;
                        }
                        if (ApkUtil.isServiceRunning(StartActivity.this, DownloadIntentService.class.getName())) {
                            Toast.makeText(StartActivity.this, "正在下载", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        down();
                    }


                }
            });
        }
    }

    private void down() {
        // Prevents a second download while DownloadIntentService is running; updateClick makes the
        // same check before calling here, but onActivityResult does not.
        if (ApkUtil.isServiceRunning(this, DownloadIntentService.class.getName())) {
            Toast.makeText(this, "正在下载", Toast.LENGTH_SHORT).show();
            return;
        }

        String url = path;
        Intent intent = new Intent(this, DownloadIntentService.class);
        Bundle bundle = new Bundle();
        bundle.putString("download_url", url);

        bundle.putInt("download_id", 1111);
        // The file name is the text after the last slash, so dir/app.apk gives app.apk; a URL with
        // no slash keeps the whole string because lastIndexOf returns -1.
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        bundle.putString("download_file", fileName);
        intent.putExtras(bundle);
        startService(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending countdown so it cannot call judgeJumpInto after destruction, and drops
        // message 1 so the polling loop ends.
        if (timer != null) {
            timer.cancel();
        }
        if (handler != null && handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
    }

    /**
     * 判断是否要跳转至首页
     */
    private void judgeJumpInto() {


        // Looks up MainActivity in AppManager's activity list. A new one is started only if none
        // exists, forwarding any message_bundle extra, and this screen closes either way.
        Activity activity = AppManager.getAppManager().findActivity(MainActivity.class);
        if (activity == null) {
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            if(getIntent().getBundleExtra("message_bundle")!=null){
                intent.putExtra("message_bundle",getIntent().getBundleExtra("message_bundle"));
            }
            startActivity(intent);

        }
        finish();


    }

    @Override
    protected void onRestart() {
        super.onRestart();
        tvLastTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                judgeJumpInto();
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
        tvLastTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                judgeJumpInto();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through StartActivity_ViewBinding, which throws if a required
        // view is missing.
        ButterKnife.bind(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1112 returns from PermissionActivity after the storage request; request 10000
        // returns from the unknown-sources settings page opened by applayInstall.
        if (requestCode == 1112 && resultCode == 1112) {
            down();
        } else if (requestCode == 10000) {
            applayInstall(file);
        }
    }


    /**
     * On Android 8.0 and later, installing needs the unknown-sources permission. Without it, a
     * non-cancelable dialog sends the user to settings (request 10000 returns here and retries).
     * Its negative button calls this method again, which shows the dialog anew while permission is
     * still off.
     */
    public void applayInstall(final File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean haveInstallPermission;
            haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission) {
                MyDialog dialog = new MyDialog(StartActivity.this);
                dialog.setCancelable(false);
                dialog.setMessage("请前往设置中开启安装应用所需的权限");
                dialog.setMessageColor(R.color.color_text_9);
                dialog.setTitle("温馨提示");
                dialog.setTitleStyleBold();
                dialog.setTitleColor(R.color.color_text_3);
                dialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Uri uri = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri);
                        startActivityForResult(intent, 10000);
                    }
                });
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        applayInstall(file);
                    }
                });
                dialog.setPositiveButtonColor(R.color.white);
                dialog.setPositiveButtonBackGround(R.drawable.shape_theme_bottom_button_white);
                dialog.builder().show();
                return;
            }
        }
        // Reached directly below API 26, or once installs are allowed.
        ApkUtil.installApk(this, file);
    }
}
