/*
 * Builds an invitation image from captain data loaded by the presenter and lets the user save it
 * to the gallery or share it over WeChat. initData asks CreateBitmapPresenter for the data, and
 * showCaptainInfo stores it in captainInfo and loads the background, QR code and avatar into
 * bitmapContainer. The save click runs BitmapFileSubscriber on the io scheduler to write the
 * container to a file, and SaveFileObserver then handles that file on the main thread. The share
 * click snapshots the container once into cachedBitmap and opens ShareDialog, whose choices hand
 * the bitmap to shareBitmap. Both paths emit nothing until captainInfo is set, and onDestroy
 * recycles the cached bitmap.
 */
package com.fenlalor.app.ui.activity.invitation;

import app.captain.CaptainView;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.fenlalor.app.R;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.dialog.ShareDialog;
import com.fenlalor.app.utils.ViewUtils;
import com.fenlalor.app.view.circleimageview.CircleImageView;

import io.swagger.client.UserCaptainVO;

import java.io.File;
import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import permission.Permissions;

import statusbar.StatusBarUtils;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CreateBitmapActivity extends BaseActivity<CaptainView, CreateBitmapPresenter> implements CaptainView {

    /**
     * The view that both the save and share paths capture, so whatever is laid out inside it is
     * what ends up in the image.
     */
    public RelativeLayout bitmapContainer;
    public ImageView backgroundImage;
    public TextView shareTipText;
    public TextView inviteCodeText;
    public ImageView qrCodeImage;
    public CircleImageView avatarImage;
    public TextView captainTitleText;
    public TextView shareButton;
    public TextView saveButton;

    public View statusBar;
    public RelativeLayout titleLayout;
    public ImageView closeButton; // 关闭这页
    public TextView titleText;

    public File savedFile = null; // 保存的位图文件
    public Bitmap cachedBitmap = null; // 导出的位图对象
    /**
     * Created on the first share click and reused afterwards; its listener is replaced on each
     * click.
     */
    public ShareDialog shareDialog;

    /**
     * Null until showCaptainInfo runs; both capture paths check it and emit nothing while it is
     * null.
     */
    public UserCaptainVO captainInfo = null;

    public TextView nicknameText;

    @Override
    public void initEvent() {
        // 关闭这页
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeOpration();
            }
        });

        // 申请权限后把位图保存到相册
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through save2File, so the @Permissions annotation on that method covers
                // this save.
                save2File();
            }
        });

        // 生成位图并弹出分享框
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The container is captured only on the first successful click; later clicks reuse
                // cachedBitmap and go straight to the dialog.
                if (cachedBitmap == null) {
                    Observable.create(new ObservableOnSubscribe<Bitmap>() {
                        @Override
                        public void subscribe(@NonNull ObservableEmitter<Bitmap> emitter) throws Exception {
                            if (captainInfo != null) {
                                String publicityImg = captainInfo.getPublicityImg();
                                String inviteCode = captainInfo.getInviteCode();
                                Bitmap bitmap = ViewUtils.view2Bitmap(bitmapContainer);
                                emitter.onNext(bitmap);
                            }
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Bitmap>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull Bitmap bitmap) {
                            // Caching here is what makes the else branch below reachable on later
                            // clicks.
                            cachedBitmap = bitmap;
                            if (shareDialog == null) {
                                shareDialog = new ShareDialog(CreateBitmapActivity.this);
                            }
                            // This listener captures the freshly made bitmap, which is the same
                            // object now held in cachedBitmap.
                            shareDialog.setListener(new ShareDialog.ShareDialogListener() {
                                @Override
                                public void onShareCopyUrl() {
                                    shareDialog.dismiss();
                                }

                                @Override
                                public void onShareWMListener() {
                                    Platform cn = ShareSDK.getPlatform(WechatMoments.NAME);
                                    shareBitmap(cn, "Frostline", bitmap);
                                    shareDialog.dismiss();
                                }

                                // The WB and QQ choices have empty handlers, so picking them
                                // neither shares nor closes the dialog.
                                @Override
                                public void onShareWBListener() {

                                }

                                @Override
                                public void onShareWXListener() {
                                    // Unlike the moments choice, the dialog is dismissed before
                                    // sharing starts.
                                    shareDialog.dismiss();
                                    Platform cn = ShareSDK.getPlatform(Wechat.NAME);
                                    shareBitmap(cn, "Frostline", bitmap);
                                }

                                @Override
                                public void onShareQQListener() {

                                }
                            });
                            shareDialog.show();
                        }

                        // If the capture throws, no dialog appears and cachedBitmap stays null, so
                        // the next click tries the capture again.
                        @Override
                        public void onError(@NonNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                } else {
                    if (shareDialog == null) {
                        shareDialog = new ShareDialog(CreateBitmapActivity.this);
                    }
                    // Same choices as above, but they read the cachedBitmap field rather than a
                    // captured local.
                    shareDialog.setListener(new ShareDialog.ShareDialogListener() {
                        @Override
                        public void onShareCopyUrl() {
                            shareDialog.dismiss();
                        }

                        @Override
                        public void onShareWMListener() {
                            Platform cn = ShareSDK.getPlatform(WechatMoments.NAME);
                            shareBitmap(cn, "Frostline", cachedBitmap);
                            shareDialog.dismiss();
                        }

                        @Override
                        public void onShareWBListener() {

                        }

                        @Override
                        public void onShareWXListener() {
                            shareDialog.dismiss();
                            Platform cn = ShareSDK.getPlatform(Wechat.NAME);
                            shareBitmap(cn, "Frostline", cachedBitmap);
                        }

                        @Override
                        public void onShareQQListener() {

                        }
                    });
                    shareDialog.show();
                }
            }
        });
    }

    @Override
    public void initData() {
        // The presenter answers through showCaptainInfo on success or through onCaptainInfoFail,
        // which does nothing here.
        getPresenter().loadCaptain();
    }

    @Override
    public void initView() {

        bitmapContainer = findViewById(R.id.bitmapContainer);
        backgroundImage = findViewById(R.id.backgroundImage);
        shareTipText = findViewById(R.id.shareTip);
        inviteCodeText = findViewById(R.id.inviteCode);
        qrCodeImage = findViewById(R.id.qrcode);
        avatarImage = findViewById(R.id.userImage);
        captainTitleText = findViewById(R.id.title);
        shareButton = findViewById(R.id.shareButton);
        saveButton = findViewById(R.id.saveButton);

        statusBar = findViewById(R.id.statusBar);
        titleLayout = findViewById(com.tencent.qcloud.tim.uikit.R.id.relativeLayout2);
        closeButton = findViewById(R.id.backButton);
        titleText = findViewById(com.tencent.qcloud.tim.uikit.R.id.titleTxt);
        nicknameText = findViewById(R.id.nickname);

        // Sizes the spacer view to the status bar height so the title bar sits below it.
        statusBar.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
    }

    @Override
    @Nullable
    public CreateBitmapPresenter createPresenter() {
        return new CreateBitmapPresenter(this);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_create_bitmap;
    }

    /**
     * Loading already begins in initData, so nothing is needed here.
     */
    @Override
    public void start() {

    }

    @Override
    public void showCaptainInfo(@Nullable UserCaptainVO vo) {
        // Stored before the image loads start, so the capture paths can run while the images are
        // still loading.
        captainInfo = vo;
        // A SimpleTarget lets the loaded drawable become the view's background rather than its
        // image content.
        Glide.with(this).load(vo.getPublicityImg()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                backgroundImage.setBackground(resource);
            }
        });
        inviteCodeText.setText(vo.getInviteCode());
        nicknameText.setText(vo.getNickname());
        Glide.with(this).load(vo.getQrcode()).into(qrCodeImage);
        Glide.with(this).load(vo.getAvataUrl()).into(avatarImage);
    }

    @Override
    public void onCaptainInfoFail() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the pixel memory of the share snapshot; the bitmap must not be drawn after this.
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
        }
    }

    /**
     * 切面的方式 动态获取权限，获取后把位图保存到文件
     */
    @Permissions("android.permission.READ_EXTERNAL_STORAGE")
    public final void save2File() {
        // 我们的要把 这个 view 变成位图，存到文件夹中， 需要耗时
        Observable.create(new BitmapFileSubscriber(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SaveFileObserver(this));
    }

    /**
     * Shares the bitmap itself as image data with the given title, and reports success, failure or
     * cancel to the user through showMessage.
     */
    public final void shareBitmap(Platform platform, String title, Bitmap bitmap) {
        Platform.ShareParams params = new Platform.ShareParams();
        // SHARE_IMAGE with setImageData sends the in-memory bitmap, so sharing needs no saved
        // file.
        params.setShareType(Platform.SHARE_IMAGE);
        params.setTitle(title);
        params.setImageData(bitmap);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                showMessage("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                showMessage("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                showMessage("分享取消");
            }
        });
        // Results arrive later through the listener set above.
        platform.share(params);
    }
}
