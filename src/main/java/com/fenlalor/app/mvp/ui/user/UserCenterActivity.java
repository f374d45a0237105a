/*
 * Profile screen that shows the stored avatar and nickname and lets the user pick one image as a
 * new avatar. It uploads that image with temporary credentials and saves the new address on the
 * server. initData asks the presenter for the credentials, and getAliyunStsTokenAdminShow stores
 * them in three fields. Picking an image returns through onActivityResult with request code 188,
 * which starts the upload. On upload success, headerUrl is built from the object key and sent by
 * updateInfo. setUserInfoShow then stores it locally once the server reports error code 0.
 * onResume refreshes the nickname label from storage.
 */
package com.fenlalor.app.mvp.ui.user;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.fenlalor.app.R;
import com.fenlalor.app.di.component.DaggerUserCenterComponent;
import com.fenlalor.app.mvp.contract.UserCenterContract;
import com.fenlalor.app.mvp.model.entity.GetAliyunStsTokenAdminBean;
import com.fenlalor.app.mvp.model.entity.SetUserInfoBean;
import com.fenlalor.app.mvp.presenter.UserCenterPresenter;
import com.fenlalor.app.utils.AliyunUploadFile;
import com.fenlalor.app.utils.MyGlideEngine;
import com.fenlalor.app.utils.GlideWithLineUtils;
import com.fenlalor.app.utils.LoadingUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人资料
 */
public class UserCenterActivity extends BaseActivity<UserCenterPresenter> implements UserCenterContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_header)
    FrameLayout flHeader;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.ll_nick)
    LinearLayout llNick;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;

    /**
     * Only one image may be chosen; this is passed to picSelect as the maximum.
     */
    private int maxSelectNum = 1;
    /**
     * Collects the picked items for one upload; both upload callbacks replace it with a new empty
     * list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * The three credentials stay null until getAliyunStsTokenAdminShow receives a success;
     * headerUrl holds the last uploaded avatar address used by updateInfo and setUserInfoShow.
     */
    private String accessKeyId, accessKeySecret, securityToken, nick = "", headerUrl = "";

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerUserCenterComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_user_center; //如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请返回 0
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Same status-bar steps as onResume: the intent extra is written first, then the dark font
        // is applied.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f) //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行透明度
                .init();
        tvTitle.setText("个人资料");

        // Requests the upload credentials as soon as the screen opens; the reply is handled in
        // getAliyunStsTokenAdminShow.
        getUpdateInfo();

        // This local variable shadows the field, so the field stays empty until an upload
        // succeeds.
        String headerUrl = RxSPTool.getString(this, "user_header");
        GlideWithLineUtils.setImage(this, ivHeader, headerUrl);

        // Asks for write-storage permission; if it is refused, a toast shows the permission text.
        // An error in the request is ignored.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean isGranted) {
                        if (isGranted) {
                            // 清空图片缓存，包括裁剪、压缩后的图片 注意:必须要在上传完成后调用 必须要获取权限
                            PictureFileUtils.deleteCacheDirFile(getApplicationContext(), PictureMimeType.ofImage());
                        } else {
                            Toast.makeText(UserCenterActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        flHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker for images only, limited to maxSelectNum.
                picSelect(PictureMimeType.ofImage(), maxSelectNum, 1);

            }
        });
        llNick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(UserCenterActivity.this, UserNickActivity.class);
                startActivity(intent);
            }
        });

    }


    //获取上传图片的token
    private void getUpdateInfo() {
        // Only the stored user_id is sent; the reply arrives in getAliyunStsTokenAdminShow.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        mPresenter.getAliyunStsTokenAdmin(map);
    }

    //更新用户信息
    private void updateInfo() {
        Log.e("====>>", "1111");
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        // The stored nickname is resent unchanged together with the new avatar address from
        // headerUrl.
        map.put("nick_name", RxSPTool.getString(this, "user_nick"));
        map.put("head_img_url", headerUrl);
        mPresenter.setUserInfo(map);
    }

    /**
     * Starts the gallery for result with request code 188. It compresses to quality 50 and skips
     * images under 100 KB. Cropping is off, and the result comes back to onActivityResult.
     */
    private void picSelect(int type, int number, int mType) {
        PictureSelector.create(this)
                .openGallery(type)
                .loadImageEngine(MyGlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .maxSelectNum(number)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片(播放视频) true or false
                .previewVideo(false)// 是否可播放视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀,默认jpeg，PictureMimeType.PNG
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .compressQuality(50)// 图片压缩后输出质量 0~ 100
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(true)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音 true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .videoMinSecond(3)
                .videoMaxSecond(0)   //单位是s
                .recordVideoSecond(30)
                .forResult(188);  //结果回调onActivityResult
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns here, so no upload starts.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 188:
                // Both the success and failure callbacks reset selectList so the next pick starts
                // empty; view changes go through runOnUiThread.
                AliyunUploadFile aliyunUploadFile = new AliyunUploadFile(new AliyunUploadFile.AliyunUploadView() {
                    @Override
                    public void UploadSuccess(List<String> ObjectKey) {
                        Log.e("=======>>", "333");
                        LoadingUtil.closeDialog();
                        selectList = new ArrayList<>();
                        // Only the first key is used, which fits the one-image limit; for a key
                        // a.png the address is the oss_endpoint text followed by
                        // /example-bucket/a.png.
                        headerUrl = getString(R.string.oss_endpoint) + "/example-bucket/" + ObjectKey.get(0); // its served address
                        Log.e("========>>", headerUrl);
                        Log.e("========>>", "00000");
                        // The server is updated right after the upload; the local user_header key
                        // changes only when that call reports success.
                        updateInfo();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                GlideWithLineUtils.setImageNoCenter(UserCenterActivity.this, ivHeader, headerUrl);
                            }
                        });
                    }

                    @Override
                    public void UploadVideoSuccess(String ObjectKey) {

                    }

                    @Override
                    public void Uploaddefeated(String info) {
                        selectList = new ArrayList<>();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingUtil.closeDialog();
                                RxToast.showToast("上传失败");
                            }
                        });

                    }


                });

                // The loading dialog opens before the upload starts, and either callback closes
                // it.
                LoadingUtil.createLoadingDialog(this, "上传中");
                // Reads the picked items from the result intent; with one image allowed, the list
                // holds one entry.
                selectList.addAll(PictureSelector.obtainMultipleResult(data));
                // Precondition: getAliyunStsTokenAdminShow must already have stored the three
                // credentials used here.
                aliyunUploadFile.UploadFile(this, accessKeyId, accessKeySecret,
                        securityToken, "https://oss-cn-shanghai.aliyuncs.com/",
                        "example-bucket", selectList, "", false, 1);
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f) //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行透明度
                .init();
        // Reading the nickname on every resume picks up a change made on the nickname screen when
        // the user comes back.
        tvNickName.setText(RxSPTool.getString(this, "user_nick"));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setUserInfoShow(SetUserInfoBean result) {
        // Error code 0 is handled as success; only then is headerUrl saved as user_header, so the
        // next visit loads the new avatar.
        if (result.getErrorCode() == 0) {
            RxToast.showToast("头像修改成功");
            RxSPTool.putString(UserCenterActivity.this, "user_header", headerUrl);

        } else {
            RxToast.showToast(result.getErrorInfo());
        }
    }

    @Override
    public void getAliyunStsTokenAdminShow(GetAliyunStsTokenAdminBean result) {
        if (result.getErrorCode() == 0) {

            // getData() is read without a null check, so it must be present whenever the code is
            // 0.
            accessKeyId = result.getData().getAccessKeyId();
            accessKeySecret = result.getData().getAccessKeySecret();
            securityToken = result.getData().getSecurityToken();

        } else {
            RxToast.showToast(result.getErrorInfo());
        }
    }
}
