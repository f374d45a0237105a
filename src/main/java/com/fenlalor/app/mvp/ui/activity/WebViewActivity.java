package com.fenlalor.app.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/** The shop's web pages (the payment cashier of an order among them), shown in a WebView. */
public class WebViewActivity extends AppCompatActivity {

    /** Opens url; oid is the order the page is about (empty when none). */
    public static void getDefault(Context context, String url, String oid) {
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", url).putExtra("oid", oid));
    }

    /** Opens url on its own (no order). */
    public static void getDefaultJust(Context context, String url) {
        getDefault(context, url, "");
    }

    /** Opens url under a title (the user agreement, the terms). */
    public static void getDefaultJust(Context context, String url, String title) {
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", url).putExtra("oid", "").putExtra("title", title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView web = new WebView(this);
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient());
        setContentView(web);
        if (getIntent().hasExtra("title")) setTitle(getIntent().getStringExtra("title"));
        web.loadUrl(getIntent().getStringExtra("url"));
    }
}
