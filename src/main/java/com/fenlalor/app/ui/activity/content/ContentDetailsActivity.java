/*
 * Shows an article page in a WebView and lets the user share it. initData reads the "articleid"
 * extra and asks the presenter for the article. onArticleLoaded then sets the title, appends the
 * stored access token to the page URL, keeps that URL in currentUrl and loads it. After each page
 * finishes, the WebViewClient injects a script that, when currentUrl contains "csb=1", routes
 * image clicks to the JsImageBridge registered as "imagelistner". The share button asks the
 * presenter for share data, which returns through onShareUrlSuccess.
 */
package com.fenlalor.app.ui.activity.content;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenlalor.app.R;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.bean.ShareVO;
import com.fenlalor.net.MMKVUtlis;

import app.article.ArticleDetailsView;

import io.swagger.client.ArticleVO;

import jsbridge.JsImageBridge;

import statusbar.StatusBarUtils;

/**
 * onArticleLoaded uses webView and titleView, so initView must have bound them before the article
 * arrives.
 */
public class ContentDetailsActivity extends BaseActivity<ArticleDetailsView, ContentDetailsPresenter> implements ArticleDetailsView {
    public View shareButton;
    public View backButton;
    public WebView webView;
    public TextView titleView;
    public View statusBarView;
    /**
     * Set from the "articleid" extra and sent to both loadArticle and loadShare; it stays -1 when
     * the extra is missing.
     */
    public int articleId;
    /**
     * Stays null until onArticleLoaded assigns it, which happens just before the first loadUrl, so
     * it is already set when that page's onPageFinished runs.
     */
    public String currentUrl;

    /**
     * Static helper used from the anonymous WebViewClient so that it can reach this activity's
     * injection method.
     */
    public static void onPageFinishedInject(ContentDetailsActivity context){
        context.InjectWebViewClickListener();
    }

    // Makes every image on the page open through the "imagelistner" bridge
    public final void InjectWebViewClickListener(){
        Log.i("Tag","注入 js");
        // The test is made against currentUrl, the article URL with the token, and not against the
        // URL of the page that just finished.
        if(currentUrl.contains("csb=1")){
            // The script first copies every img src into picArray and stores each image's position
            // in its index. A click then calls openImage with the JSON array of all sources plus
            // that index, so three images and a click on the second give the array and 1.
            webView.loadUrl("javascript:(function(){" +
                   "var objs = document.getElementsByTagName(\"img\"); " +
                    "var picArray = new Array(); " +
                    "for(var i=0;i<objs.length;i++) { " +
                     " picArray[i] = objs[i].src    }"+
                    "  for(var i=0;i<objs.length;i++)  { " +
                    "objs[i].index = i;    " +
                    " objs[i].onclick=function()  " +
                    "    {          " +
                    "window.imagelistner.openImage(JSON.stringify(picArray),this.index);   " +
                    "   }  " +
                    "}})()");
        }
    }


    @Override
    public int setLayout() {
        return R.layout.activity_content_details;
    }

    @Override
    public void onShareUrlSuccess(@Nullable ShareVO shareVO) {
        // Passes the share data, which may be null, to onShareUrlSuc1 without checking it.
        onShareUrlSuc1(shareVO);
    }

    @Override
    public void initData() {

        articleId = getIntent().getIntExtra("articleid", -1);
        // The id goes to the presenter even when it is -1, and any result comes back through
        // onArticleLoaded.
        getPresenter().loadArticle(articleId);

    }

    @Override
    public void initEvent() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeOpration();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share request takes the article id as a string.
                getPresenter().loadShare(String.valueOf(articleId));
            }
        });
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void start() {

    }


    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    public void initView() {
        statusBarView = findViewById(R.id.status_bar_view);
        // Sets the placeholder view's height to the system status bar height, so the title bar
        // starts below it.
        statusBarView.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
        backButton = findViewById(R.id.title_leftbutton_fl);
        shareButton = findViewById(R.id.share_imageview);
        webView = findViewById(R.id.article_webview);
        titleView = findViewById(R.id.title_content);


        WebSettings webSettings = webView.getSettings();
        // If there are no settings, the method stops here and neither the image bridge nor the
        // page clients are set.
        if (webSettings == null) return;
        webSettings.setJavaScriptEnabled(true);//支持Js
        webSettings.setDomStorageEnabled(true); //开启本地DOM存储
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        //cache mode
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // open the app cache
        webSettings.setAppCacheEnabled(true);
        //app cache size and path
        webSettings.setAppCacheMaxSize(8388608L);
        // The app cache goes in the app's private cache directory and can grow to 8 MiB (8388608
        // bytes).
        webSettings.setAppCachePath(getCacheDir().getAbsolutePath());


        // database storage path
        String dir = getDatabasePath("html").getPath();
        // Web database files are stored under the path Android gives for a database named "html".
        webSettings.setDatabasePath(dir);

        webSettings.setSavePassword(false);

        webSettings.setSupportZoom(true);

        // empty user agent keeps the system default
        webSettings.setUserAgentString("");

        webSettings.setAllowFileAccess(true);

        // disable read file from URL
        webSettings.setAllowFileAccessFromFileURLs(false);

        // Whether to allow access through the file system from the file url load content of other sources
        webSettings.setAllowUniversalAccessFromFileURLs(false);


        final JsImageBridge jsImageBridge = new JsImageBridge();
        jsImageBridge.setActivity(this);
        // The name "imagelistner" must match the window.imagelistner object that the injected
        // script calls.
        webView.addJavascriptInterface(jsImageBridge, "imagelistner");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlToProcess) {
                Log.e("setWebViewClient", "url = " + urlToProcess);
                // http and https links are loaded in this same WebView. Any other scheme also
                // returns true, so the WebView does not handle it and nothing opens.
                if (urlToProcess.startsWith("http://") || urlToProcess.startsWith("https://")) {
                    view.loadUrl(urlToProcess);     //本地加载
                    return true;
                }
                return true;
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {

            }
        });
        // In addition to handling links as above, this client runs the image-click injection after
        // every finished page.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlToProcess) {
                Log.e("setWebViewClient", "url = " + urlToProcess);
                if (urlToProcess.startsWith("http://") || urlToProcess.startsWith("https://")) {
                    view.loadUrl(urlToProcess);     //本地加载
                    return true;
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Called for every finished page, so the script is injected again after each
                // navigation inside the WebView.
                onPageFinishedInject(ContentDetailsActivity.this);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                   System.out.println("开始加载了");
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                handler.cancel();// refuse pages with an invalid certificate
            }
        });
    }

    @Override
    public void onArticleLoaded(ArticleVO articleVO) {
        titleView.setText(articleVO.getTitle());
        String url = articleVO.getContentH5();
        StringBuilder sb = new StringBuilder(url);
        if (!url.contains("?")) {
            sb.append("?");
        }
        sb.append("&token="+ MMKVUtlis.getInstance().getString("ACCESSTOKEN"));
        // The full URL with the token is kept so that the "csb=1" check in the injection step can
        // read it.
        currentUrl = sb.toString();
        webView.loadUrl(sb.toString());
    }

    @Override
    public ContentDetailsPresenter createPresenter() {
        return new ContentDetailsPresenter(this);
    }
}
