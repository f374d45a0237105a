/*
 * Activity hosting a web page whose title and address come from intent extras, with the stored
 * access token appended as a query parameter. It handles activity results for album (2222), camera
 * (1111) and recording (3333) requests, answering the web view's pending file-chooser callback
 * with a file URI or pushing a path into the page through the setInputText script. It keeps the
 * content view above the soft keyboard by changing its bottom margin. A post on the type9 bus
 * channel opens the real-name screen and closes this page. initView must run before initEvent and
 * initData, since both use the views it finds.
 */
package com.fenlalor.web;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.rx.schedule.ListUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BasePresenter;
import com.fenlalor.culb.real_name.RenZhengAcitivity;
import com.fenlalor.net.MMKVUtlis;
import com.fenlalor.net.R;

import files.FilePathUtils;

import java.io.File;
import java.util.List;

import com.gyf.immersionbar.ImmersionBar;
import webtools.CameraPathHolder;

import com.luck.picture.lib.PictureSelector;

public class MyWebX5Activity extends BaseActivity implements SoftKeyBoardUtil.SoftKeyboardStateListener {

    /**
     * Read from the activity_url and activity_title extras in initData.
     */
    public String activityUrl;
    public String activityTitle;

    public ImageView backButton;
    public TextView titleView;
    public MyWebView webView;
    public View rootView;
    @Override
    public int setLayout() {
        return R.layout.my_web_activity_tencent_x5;
    }

    @Override
    public void initData() {
        // Any post on this channel opens the real-name screen with the current title; the observer
        // is tied to this activity's lifecycle.
        LiveEventBus.get("type9").observe(this, new Observer<Object>() {
            @Override
            public void onChanged( Object s) {
                Intent  intent = new Intent(getMContext(), RenZhengAcitivity.class);
                intent.putExtra("title",activityTitle);
                getMContext().startActivity(intent);
                closeOpration();
            }
        });

        activityTitle = getIntent().getStringExtra("activity_title");
        titleView.setText(activityTitle);
        activityUrl = getIntent().getStringExtra("activity_url");
        // Requires the activity_url extra; a null value throws here.
        StringBuilder url = new StringBuilder(activityUrl);
        // Adds "?" only when absent so the token always lands in the query: "/p" becomes
        // "/p?&token=T", while "/p?a=1" becomes "/p?a=1&token=T".
        if(!activityUrl.contains("?")){
            url.append("?");
        }

        webView.getMyWebChromeClient().setPageTitle(activityTitle);
        url.append("&token="+ MMKVUtlis.getInstance().getString("ACCESSTOKEN"));
        webView.loadPage(url.toString());

        ImmersionBar.with(this).init();
        SoftKeyBoardUtil.calculateHeight(this);
        FrameLayout content = findViewById(android.R.id.content);
        // The first child of the window's content frame is the inflated layout; its params are
        // kept so the keyboard callbacks can shift it by margin.
        View contentparent = content.getChildAt(0);
        contentLayoutParams = (FrameLayout.LayoutParams) contentparent.getLayoutParams();

        SoftKeyBoardUtil.SoftKeyboardStateHelper(contentparent, this);
    }

    @Override
    public void start() {

    }

    @Override
    @Nullable
    public BasePresenter createPresenter() {
        // No presenter; this activity drives the web view directly.
        return null;
    }

    @Override
    public void initEvent() {
        webView.setup(true, this);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeOpration();
            }
        });
    }

    @Override
    public void initView() {
        rootView = findViewById(R.id.rootView);
        backButton = findViewById(R.id.back_button);
        titleView = findViewById(R.id.title_tv);
        webView = findViewById(R.id.main_web_bottom_web);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.w("MyWebX5Activity", "{onActivityResult}resultCode=" + resultCode);
        Log.w("MyWebX5Activity", "{onActivityResult}requestCode=" + requestCode);
        Log.w("MyWebX5Activity", "{onActivityResult}data=" + data);

        // 回调为空直接返回
        if (data == null) {
            // A null Intent means nothing came back: each pending callback gets null and is
            // cleared so it is answered once.
            if (webView.getMyWebChromeClient().getUploadMessage() != null) {
                webView.getMyWebChromeClient().getUploadMessage().onReceiveValue(null);
                webView.getMyWebChromeClient().setUploadMessage(null);
            }

            if (webView.getMyWebChromeClient().getFilePathCallback() != null) {
                webView.getMyWebChromeClient().getFilePathCallback().onReceiveValue(null);
                webView.getMyWebChromeClient().setFilePathCallback(null);
            }
            return;
        } else {
            if (resultCode == RESULT_OK) {
                // Album result: only the first selected item is used, and its real path is turned
                // into a file URI.
                if (requestCode == 2222) {
                    // 获取从本地相册返回的Uri路径
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (ListUtils.isNotEmpty(selectList)) {
                        LocalMedia localMedia = selectList.get(0);
                        Uri resultUri = Uri.fromFile(new File(localMedia.getRealPath()));

                        Log.w("MyWebX5Activity", "{onActivityResult}文件路径地址(js)：" + resultUri.toString());
                        // With no pending chooser callback the path goes to the page by script;
                        // otherwise the array callback is answered before the single-URI one.
                        if (webView.getMyWebChromeClient().getUploadMessage() == null && webView.getMyWebChromeClient().getFilePathCallback() == null) {
                            Log.w("MyWebX5Activity", "{onActivityResult}文件路径地址(js)：" + resultUri.toString());
                            // The file URI is converted back into a path for the page.
                            String path = FilePathUtils.Helper.getPath(MyWebX5Activity.this, Uri.parse(resultUri.toString()));
                            fillInputText(webView,"打开本地相册："+path);
                        } else if (webView.getMyWebChromeClient().getFilePathCallback() != null) {
                            sendFileChooserResult(requestCode, resultUri);
                        } else if (webView.getMyWebChromeClient().getUploadMessage() != null) {
                            webView.getMyWebChromeClient().getUploadMessage().onReceiveValue(resultUri);
                            webView.getMyWebChromeClient().setUploadMessage(null);
                        }
                    } else {
                        // An empty selection answers any pending callback with null, as for a null
                        // Intent.
                        if (webView.getMyWebChromeClient().getUploadMessage() != null) {
                            webView.getMyWebChromeClient().getUploadMessage().onReceiveValue(null);
                            webView.getMyWebChromeClient().setUploadMessage(null);
                        }
                        if (webView.getMyWebChromeClient().getFilePathCallback() != null) {
                            webView.getMyWebChromeClient().getFilePathCallback().onReceiveValue(null);
                            webView.getMyWebChromeClient().setFilePathCallback(null);
                        }
                    }
                }
                    // Camera result: the photo path comes from CameraPathHolder rather than the
                    // Intent, a media-scan broadcast registers the file, and the path is sent to
                    // the page.
                    if (requestCode == 1111) {
                        //JS调用相机
                        Uri resultUri = Uri.fromFile(new File(CameraPathHolder.path));

                        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        scanIntent.setData(resultUri);
                        sendBroadcast(scanIntent);

                        fillInputText(webView,"打开相机："+CameraPathHolder.path);
                    }

                    if (requestCode == 3333) {
                        // Recording result: the URI comes from the Intent and is converted to a
                        // file path before being sent to the page.
                        Uri uri = data.getData();
                        Log.w("MyWebX5Activity", "录音文件路径地址：" + uri.toString());
                        String path = FilePathUtils.Helper.getPath(MyWebX5Activity.this, Uri.parse(uri.toString()));
                        Log.w("MyWebX5Activity", "录音文件路径地址：" + path);
                        fillInputText(webView,"打开录音："+path);
                    }
            } else if (resultCode == RESULT_CANCELED) {
                // Cancellation clears pending callbacks the same way as a null Intent.
                if (webView.getMyWebChromeClient().getUploadMessage() != null) {
                    webView.getMyWebChromeClient().getUploadMessage().onReceiveValue(null);
                    webView.getMyWebChromeClient().setUploadMessage(null);
                }

                if (webView.getMyWebChromeClient().getFilePathCallback() != null) {
                    webView.getMyWebChromeClient().getFilePathCallback().onReceiveValue(null);
                    webView.getMyWebChromeClient().setFilePathCallback(null);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Child views are removed and the web view destroyed before the base teardown runs.
        webView.removeAllViews();
        webView.destroy();
        super.onDestroy();
    }

    /**5.0以上通知webview返回URI*/
    @TargetApi(21)
    public final void sendFileChooserResult(int requestCode, Uri uri) {
        // Callers check the callback is non-null first; the single URI is wrapped in the array the
        // callback takes, then cleared so it is answered once.
        webView.getMyWebChromeClient().getFilePathCallback().onReceiveValue(new Uri[]{uri});
        webView.getMyWebChromeClient().setFilePathCallback(null);
    }

    /**
     * 键盘展示、页面contentView跟随键盘高度调整布局
     */
    public FrameLayout.LayoutParams contentLayoutParams;

    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {
        // Changes the kept params object in place, raising the content by the keyboard height;
        // closing resets the margin to zero.
        contentLayoutParams.bottomMargin=keyboardHeight;
    }

    @Override
    public void onSoftKeyboardClosed() {
        contentLayoutParams.bottomMargin=0;
    }

    /**
     * 填充文件路径
     * @param path
     */
    public final void fillInputText(final WebView webView, final String path){
        // evaluateJavascript needs API 19, so older devices only get a toast. The page must define
        // setInputText taking one string argument.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 转义引号、反斜杠和换行，避免破坏脚本
            String escapedPath = path.replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\n", "\\n").replace("\r", "\\r");
            //等待js运行
            webView.evaluateJavascript("setInputText('"+escapedPath+"')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    // The callback only logs what the script returns.
                    Log.i("MyWebX5Activity", "onReceiveValue value=" + value);
                }
            });
        } else {
            Toast.makeText(this, "当前版本号小于19，无法支持evaluateJavascript，需要使用第三方库JSBridge", Toast.LENGTH_SHORT).show();
        }
    }
}
