package com.fenlalor.app.ui.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenlalor.app.R;
import com.fenlalor.app.dialog.MyPricateOrorocalDialog;
import com.fenlalor.net.MMKVUtlis;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The consent dialog's agreement link opens the web container, which loads the page with the login token. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void agreementLinkOpensThePageWithTheTokenAndTheJsBridgeReloadsIt() throws Exception {
        MMKVUtlis.getInstance().put("ACCESSTOKEN", "tok-1");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyPricateOrorocalDialog dialog = new MyPricateOrorocalDialog(host);
        dialog.show();
        TextView config = dialog.findViewById(R.id.dialog_config);
        Spanned text = (Spanned) config.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(config);

        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, opened).setup().get();
        WebView webView = web.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(webView);
        String page = shadow.getLastLoadedUrl();
        assertEquals(opened.getStringExtra("activity_url") + "?&token=tok-1", page);

        webView.loadUrl("about:blank");
        Object bridge = shadow.getJavascriptInterface("android");
        bridge.getClass().getMethod("callAndroidMethod", int.class).invoke(bridge, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page, shadow.getLastLoadedUrl());
        assertTrue(shadow.wasClearHistoryCalled());
    }
}
