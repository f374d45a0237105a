/*
 * Shows a web page in a WebView, loading the URL passed in the launching Intent with the stored
 * access token appended, and lets the page drive native features. The page mostly signals the app
 * through JavaScript alerts carrying query-style text, which onJsAlert parses to open screens,
 * request share data or offer payment; the JsBridge object lets script reload the start page. A
 * chosen payment way goes to the presenter's getPayForWx or getPayForAli, onGetPayWx and
 * onGetPayAli start the matching SDK, and outcomes arrive through the wxpay event or payHandler
 * before PayResultActivity opens. The orderId field links these steps.
 */
package com.fenlalor.app.ui.activity.web;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alipay.sdk.app.PayTask;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fenlalor.app.R;
import com.fenlalor.app.ali.PayResult;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.dialog.SelectPayWayDialog;
import com.fenlalor.app.dialog.ShareDialog;
import com.fenlalor.app.ui.activity.coupon.CouponListActivity;
import com.fenlalor.app.ui.activity.payresult.PayResultActivity;
import com.fenlalor.app.ui.activity.rights.MyRightsListActivity;
import com.fenlalor.bean.AlipayVO;
import com.fenlalor.bean.ShareVO;
import com.fenlalor.bean.WxPayVOWxPayVO;
import com.fenlalor.net.MMKVUtlis;

import com.gyf.immersionbar.ImmersionBar;
import statusbar.StatusBarUtils;
import app.rx.schedule.StringUtils;
import webview.ImageClickListener;
import webview.PayView;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class WebViewActivity extends BaseActivity<PayView, MyWebPresenter>
        implements PayView, SelectPayWayDialog.SelectCallBack {
    public ImageView backButton;
    public View statusBar;
    public TextView titleView;
    public WebView webView;
    public String title;
    /**
     * Raw activity_url extra, kept apart from currentUrl because the csb=1 checks and the
     * permission host check read this value, not the tokenized one.
     */
    public String url;
    public ShareDialog shareDialog;
    /**
     * Start URL with the token appended; back handling compares the WebView's current URL with it
     * to decide whether to close rather than go back.
     */
    public String currentUrl;
    /**
     * Set from a type-8 alert and read by the payment and result steps afterwards; it keeps its
     * old value when a later type-8 alert has no orderId.
     */
    public String orderId;
    /**
     * Created on first use and then reused; this activity sets itself as its callback each time it
     * is shown.
     */
    public SelectPayWayDialog payWayDialog;

    @Override
    public int setLayout() {
        return R.layout.activity_webview_layout;
    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra("activity_title");
        // The activity_url extra must be non-null, because the StringBuilder constructor and the
        // contains calls below dereference it.
        url = getIntent().getStringExtra("activity_url");

        StringBuilder sb = new StringBuilder(url);
        if (!url.contains("?")) {
            sb.append("?");
        }
        sb.append("&token=" + MMKVUtlis.getInstance().getString("ACCESSTOKEN"));
        Log.e("initData", "" + url);
        currentUrl = sb.toString();
        Log.e("webview", "fitstUrl = " + url);
        // The image-click interface is registered only when the URL contains csb=1;
        // InjectWebViewClickListener applies the same test, so the script it injects can find
        // window.imagelistner.
        if (url.contains("csb=1")) {
            ImageClickListener showImage = new ImageClickListener();
            showImage.setContext(this);
            webView.addJavascriptInterface(showImage, "imagelistner");
        }
        // webView must already be assigned by initView. The android bridge is added after loadUrl,
        // and injected objects become visible to script only once a page loads again, so the first
        // page may not see it.
        webView.loadUrl(currentUrl);
        webView.addJavascriptInterface(new JsBridge(), "android");

        // The observer is tied to this activity's lifecycle, and only Boolean values are acted on.
        // True leads to the success page with orderId. False cancels orderId through the
        // presenter, then opens the result page with only the from extra.
        LiveEventBus.get("wxpay").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object value) {
                if (value instanceof Boolean) {
                    boolean result = (Boolean) value;
                    if (result) {
                        // 跳转成功页面
                        navigateToPayResult();
                    } else {
                        getPresenter().canclePay(orderId);
                        // 失败页面
                        Intent intent = new Intent(WebViewActivity.this, PayResultActivity.class);
                        intent.putExtra("from", "WebActivity");
                        startActivity(intent);
                        closeOpration();
                    }
                }
            }
        });
    }

    @Override
    public void initEvent() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the WebView still shows the tokenized start URL the screen closes even if
                // history exists. Otherwise it steps back through history and closes only when
                // none is left. onBackPressed applies the same rule.
                if (currentUrl.equals(webView.getUrl())) {
                    closeOpration();
                } else {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        closeOpration();
                    }
                }
            }
        });
    }



    /**
     * Runs after every finished load, but acts only when the original url has csb=1. The script
     * gathers every img src into picArray, tags each image with its index, and makes a click call
     * imagelistner.openImage with the JSON array and that index. For example, clicking the second
     * of three images passes index 1.
     */
    public final void InjectWebViewClickListener(){
        if (url.contains("csb=1")){
            webView.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName(\"img\"); " +
                    "var picArray = new Array(); " +
                    "for(var i=0;i<objs.length;i++) { " +
                    " picArray[i] = objs[i].src  " +
                    "  } " +
                    " for(var i=0;i<objs.length;i++) " +
                    " { objs[i].index = i;  " +
                    "   objs[i].onclick=function()  " +
                    "    {  " +
                    "        window.imagelistner.openImage(JSON.stringify(picArray),this.index); " +
                    "     }  " +
                    "}" +
                    "})()");
        }
    }

    @Override
    public MyWebPresenter createPresenter() {
        return new MyWebPresenter(this);
    }

    /**
     * Registered under the name android, so script calls window.android.callAndroidMethod(type);
     * the type argument is only logged.
     */
    public class JsBridge {
        @JavascriptInterface
        public void callAndroidMethod(int type) {
            // 注意，使用JS调用Android方法，该方法是运行在子线程中的，为了更新UI需要切换到主线程
            Log.e("callAndroidMethod", "type = " + type);
            // Reloading the tokenized start URL makes the back handling see currentUrl again and
            // close; clearHistory drops the earlier entries.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(currentUrl);
                    webView.clearHistory();
                }
            });
        }
    }

    @Override
    public void initView() {
        statusBar = findViewById(R.id.statusBar);
        // Sizes the placeholder view to the status bar height so the page starts below the status
        // bar.
        statusBar.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
        backButton = findViewById(R.id.backButton);
        // The id comes from the com.tencent.qcloud.tim.uikit R class, so the layout must contain a
        // view with that id.
        titleView = findViewById(com.tencent.qcloud.tim.uikit.R.id.titleTxt);
        webView = findViewById(R.id.webView);
        //设置背景色
        webView.setBackgroundResource(R.color.colorPrimary);

        ImmersionBar.with(this).init();

        WebSettings webSettings = webView.getSettings();
        // Returning here also skips setting the chrome and view clients below, so alerts, titles
        // and payment URLs would get default handling.
        if (webSettings == null) return;

        // JavaScript must stay on: onJsAlert, the injected image script, JsBridge and onCancle's
        // cancelPay call all depend on it.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUserAgentString("ExampleApp");
        //设置支持文档对象模型存储
        webSettings.setDomStorageEnabled(true);
        // 开启数据库缓存
        webSettings.setDatabaseEnabled(true);
        // 设置自动加载图片
        webSettings.setLoadsImagesAutomatically(true);

        //使用默认缓存策略
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        //开启应用程序缓存功能
        webSettings.setAppCacheEnabled(true);

        //支持地理位置
        webSettings.setGeolocationEnabled(true);

        //设置缓存路径
        webSettings.setAppCachePath(getCacheDir().getAbsolutePath());

        // 设置数据库路径
        webSettings.setDatabasePath(getDatabasePath("html").getPath());

        // 允许访问内容URL
        webSettings.setAllowContentAccess(true);
        // 允许file文件显示
        webSettings.setAllowFileAccess(true);

        //设置密码的保存
        webSettings.setSavePassword(false);
        //设置是否支持缩放操作
        webSettings.setSupportZoom(true);
        //设置用户代理
        webSettings.setUserAgentString("");
        //设置是否允许访问文件数据

        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Pages without a title get a fixed fallback title.
                if (StringUtils.isNotEmpty(title)) {
                    titleView.setText(title);
                } else {
                    titleView.setText("Example App");
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture,
                                          Message resultMsg) {
                Log.e("onCreateWindow", "创建新窗口：" + isDialog + ";" + isUserGesture + ";" + resultMsg);
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            }

            /*处理javascript中的alert*/
            @Override
            public boolean onJsAlert(WebView webView, String url, String message,
                                     final JsResult result) {
                Log.e("onJsAlert", "url = " + url);
                Log.e("onJsAlert", "message = " + message);
                // Only alerts whose text contains type= are treated as commands; anything else
                // returns false and the WebView shows its normal alert. The match is a substring
                // test, so "subtype=3" passes it but yields no type key and reaches the default
                // branch.
                if (!StringUtils.isEmpty(message) && !message.equals("null") && message.contains("type=")) {
                    Map<String, String> params = new HashMap<>();
                    // Parses query-style text, so "type=5&activityId=12" gives {type=5,
                    // activityId=12}. Pieces without = are skipped, split with limit 2 keeps any
                    // further = inside the value, and a repeated key keeps its last value.
                    if (message.contains("&")) {
                        String[] split = message.split("&");
                        for (String str : split) {
                            if (str.contains("=")) {
                                String[] strs = str.split("=", 2);
                                params.put(strs[0], strs[1]);
                            }
                        }
                    } else if (message.contains("=")) {
                        String[] strs = message.split("=", 2);
                        params.put(strs[0], strs[1]);
                    }

                    // A missing type becomes the empty string, so the switch never receives null
                    // and takes the default branch.
                    String type = params.get("type");
                    Set<String> keySet = params.keySet();
                    switch (type == null ? "" : type) {
                        case "3"://进入微信小程序
                            String wxId = "WX_BUSINESS_TICKET";
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("weixin://dl/business/?t=" + wxId));
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Log.e("onJsAlert", "no activity for intent", e);
                            }

                            if (message.startsWith("https://hd.faisco.cn/wxBusiness.jsp")) {
                                Intent contain = new Intent();
                                contain.setAction(Intent.ACTION_VIEW);
                                contain.setDataAndType(Uri.parse(message), "text/html");
                                contain.addCategory(Intent.CATEGORY_BROWSABLE);
                                startActivity(contain);
                            }
                            break;
                        // Closes the screen and then, by falling through, also requests share data
                        // exactly as type 5 does.
                        case "4":
                            closeOpration();
                            // 无 break，继续执行下一分支
                        case "5":
                            // Without an activityId key nothing is requested.
                            if (keySet.contains("activityId")) {
                                String activityId = params.get("activityId");
                                requestActivity(activityId);
                            }
                            break;
                        // 打开指定的activity
                        case "6":
                            startActivity(new Intent(WebViewActivity.this, CouponListActivity.class));
                            break;
                        case "7":
                            startActivity(new Intent(WebViewActivity.this, MyRightsListActivity.class));
                            break;
                        // Payment is offered only when source is "1" and orderId is non-empty, as
                        // in "type=8&source=1&orderId=77". orderId is stored in the field before
                        // the check, so the chosen payment and later result screens use it.
                        case "8":
                            // 打开并支付
                            String source = null;
                            if (keySet.contains("source")) {
                                source = params.get("source");
                            }

                            if (keySet.contains("orderId")) {
                                orderId = params.get("orderId");
                            }

                            if (StringUtils.isNotEmpty(source) && source.equals("1") && StringUtils.isNotEmpty(orderId)) {
                                if (payWayDialog == null) {
                                    payWayDialog = new SelectPayWayDialog(WebViewActivity.this);
                                }
                                // The callback is set on every show, so onCancle and onPayWay
                                // reach this activity even when the dialog is reused.
                                payWayDialog.setCallback(WebViewActivity.this);
                                payWayDialog.show();
                            }
                            break;
                        default:
                            break;
                    }
                    // Cancelling the JsResult and returning true marks the alert as handled: no
                    // alert dialog appears and the page's alert call returns.
                    result.cancel();
                    return true;
                }
                return false;
            }


            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Requested resources are granted only when the origin's host equals the host of
                // the raw url extra; a null or different origin is denied. Nothing is done below
                // Lollipop.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Uri origin = request.getOrigin();
                    if (origin != null && TextUtils.equals(origin.getHost(), Uri.parse(url).getHost())) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                }
            }
        });


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                // The image click script is injected again after every finished load, because each
                // new page has its own DOM.
                InjectWebViewClickListener();

            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                System.out.println("开始加载了");
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler,
                                           SslError sslError) {
                // 默认处理：证书有误时取消加载
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Payment scheme URLs are handed to an external app with ACTION_VIEW. Both
                // branches return true even when no app is found, so the WebView never tries to
                // load the custom scheme itself; every other URL gets the default handling.
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.e("webview", "no activity for url", e);
                    }
                    return true;
                } else if (url.startsWith("alipays://platformapi/startApp?")) {//跳转到支付宝
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.e("webview", "no activity for url", e);
                    }

                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });

    }


    @Override
    public void onBackPressed() {
        // Same rule as the back button, but finishing goes through the default back handling
        // instead of closeOpration.
        if (currentUrl.equals(webView.getUrl())) {
            super.onBackPressed();
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * 分享网络
     */
    public final void requestActivity(String activityId) {
        // Asks the presenter for this activity's share data with order type 1; onGetShare handles
        // a ShareVO when one is delivered.
        getPresenter().loadShare(activityId, 1);
    }

    /**
     * One listener shared by every share call; it only reports cancel, success or failure as a
     * message.
     */
    public final PlatformActionListener shareListener = new PlatformActionListener() {
        @Override
        public void onCancel(Platform platform, int i) {
            showMessage("取消分享");
        }

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            showMessage("分享成功");

        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            showMessage("分享失败");
        }
    };

    /**
     * 分享内容
     */

    public final void shareContent(Platform platform, ShareVO shareVO) {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setTitle(shareVO.getTitle());
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        // When the share data has no title, the intent's title replaces the empty one set above.
        if (StringUtils.isEmpty(shareVO.getTitle())) {
            shareParams.setTitle(title);
        }
        shareParams.setImageUrl(shareVO.getImage());
        shareParams.setText(shareVO.getContent());
        shareParams.setUrl(shareVO.getWebUrl());
        platform.setPlatformActionListener(shareListener);
        platform.share(shareParams);
    }

    @Override
    public void onGetShare(ShareVO shareVO) {
        // A null share result is ignored and no dialog is shown.
        if (shareVO == null) return;

        // The dialog is built once, but its listener is replaced on every call so the handlers use
        // the newest shareVO.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
        }
        shareDialog.setTypeAndAid(shareVO.getType(), shareVO.getActivityType());
        shareDialog.setListener(new ShareDialog.ShareDialogListener() {
            @Override
            public void onShareCopyUrl() {
                shareDialog.dismiss();
                // The dialog is dismissed either way; the URL is copied only when it is present.
                if (StringUtils.isEmpty(shareVO.getWebUrl())) return;
                //获取剪贴板管理器：
                ClipData myClip = ClipData.newPlainText("com.fenlalor.app", shareVO.getWebUrl());
                ClipboardManager cm = (ClipboardManager) WebViewActivity.this
                        .getSystemService(CLIPBOARD_SERVICE);
                // 设置系统剪贴板的内容。
                cm.setPrimaryClip(myClip);

                showMessage("复制成功");
            }

            @Override
            public void onShareWXListener() {
                shareDialog.dismiss();
                Platform p = ShareSDK.getPlatform(Wechat.NAME);
                shareContent(p, shareVO);
            }

            @Override
            public void onShareWMListener() {
                Platform p = ShareSDK.getPlatform(WechatMoments.NAME);
                shareDialog.dismiss();
                shareContent(p, shareVO);
            }

            // onShareQQListener and onShareWBListener only dismiss the dialog and share nothing.
            @Override
            public void onShareQQListener() {
                shareDialog.dismiss();
            }

            @Override
            public void onShareWBListener() {
                shareDialog.dismiss();
            }
        });
        shareDialog.show();
    }

    //支付宝支付结果handler
    public Handler payHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only messages with the what value set in onGetPayAli are handled; msg.obj is then
            // the result map returned by payV2.
            if (msg.what == 65792) {

                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 * PayResult 是对支付结果返回字段的封装
                 */
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();// 获取交易状态码
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    //支付跳转
                    navigateToPayResult();
                } else {
                    // Any status other than 9000, a null one included, cancels orderId and opens
                    // the result page with no extras before closing.
                    getPresenter().canclePay(orderId);
                    //支付跳转
                    startActivity(new Intent(WebViewActivity.this, PayResultActivity.class));
                    closeOpration();
                }
            }
        }
    };

    /**
     * Sends orderId and the WebActivity marker to the result screen, then closes this one; orderId
     * is still null if no type-8 alert set it.
     */
    public final void navigateToPayResult() {
        Log.e("toSeccuss", "orderid = " + orderId);
        Intent intent = new Intent(WebViewActivity.this, PayResultActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("from", "WebActivity");
        startActivity(intent);
        closeOpration();
    }

    @Override
    public void start() {

    }


    /**
     * 支付宝
     */
    @Override
    public void onGetPayAli(AlipayVO alipayVO) {
        // payV2 returns its result map only when it is done, so it runs on its own thread, and the
        // map is handed to payHandler with the matching what value.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(WebViewActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(alipayVO.getBody(), true);
                Message msg = payHandler.obtainMessage();
                msg.what = 65792;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * 微信
     */

    @Override
    public void onGetPayWx(WxPayVOWxPayVO wxPayVO) {
        // Copies the server-supplied fields into a PayReq and registers the app id before sending.
        // This class learns the outcome only through the wxpay event observed in initData.
        String appid = wxPayVO.getAppid();
        String partnerid = wxPayVO.getPartnerid();
        String prepayid = wxPayVO.getPrepayid();
        String noncestr = wxPayVO.getNonceStr();
        String packAge = wxPayVO.getPackAge();
        String timestamp = wxPayVO.getTimeStamp();
        String sign = wxPayVO.getSign();

        IWXAPI api = WXAPIFactory.createWXAPI(this, appid);
        api.registerApp(appid);

        PayReq request = new PayReq();
        request.appId = appid;
        request.partnerId = partnerid;
        request.prepayId = prepayid;
        request.nonceStr = noncestr;
        request.timeStamp = timestamp;
        request.packageValue = packAge;
        request.sign = sign;

        request.extData = "APP"; // optional
        api.sendReq(request);
    }

    @Override
    public void onGetShareFail() {

    }

    @Override
    public void onCancle() {
        if (payWayDialog != null && payWayDialog.isShowing()) {
            payWayDialog.dismiss();
        }
        // Tells the page the payment was cancelled by calling its cancelPay function.
        webView.loadUrl("javascript:cancelPay(123)");
        showMessage("取消支付");
    }

    @Override
    public void onPayWay(int payWay) {
        if (payWayDialog != null && payWayDialog.isShowing()) {
            payWayDialog.dismiss();
        }
        // A payWay of 1 selects WeChat and any other value selects Alipay; both use the orderId
        // stored by the type-8 alert.
        if (payWay == 1) {
            getPresenter().getPayForWx(orderId);
        } else {
            getPresenter().getPayForAli(orderId);
        }
    }
}
