package com.fenlalor.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * The H5 container's web view: JavaScript and DOM storage on, links stay inside, file inputs go
 * through MyWebChromeClient, and the page's calls to android.callAndroidMethod(type) reach the app
 * as the LiveEventBus event "type" + type (e.g. "type9", which MyWebX5Activity observes).
 */
public class MyWebView extends WebView {
    private final MyWebChromeClient myWebChromeClient = new MyWebChromeClient();

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebChromeClient getMyWebChromeClient() {
        return myWebChromeClient;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setup(boolean javaScript, Activity activity) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(javaScript);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        myWebChromeClient.setActivity(activity);
        setWebChromeClient(myWebChromeClient);
        setWebViewClient(new WebViewClient());
        addJavascriptInterface(new JsBridge(), "android");
    }

    public void loadPage(String url) {
        loadUrl(url);
    }

    public static class JsBridge {
        @JavascriptInterface
        public void callAndroidMethod(int type) {
            LiveEventBus.get("type" + type).post(type);
        }
    }
}
