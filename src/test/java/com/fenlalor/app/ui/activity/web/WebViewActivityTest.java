/*
 * Tests the web container through two entries, each driving a JavaScript interface fetched from
 * the ShadowWebView and called by reflection by name and parameter types. The first reaches it
 * through the consent dialog's first clickable link and checks that it loads the intent's
 * activity_url with "?&token=" and the stored token appended. It then calls the "android" bridge
 * and checks that the page reloads. The second opens a csb=1 page and calls the "imagelistner"
 * bridge to launch the picture preview at a chosen index.
 */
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The consent dialog's agreement link opens the web container, which loads the page with the login token. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void agreementLinkOpensThePageWithTheTokenAndTheJsBridgeReloadsIt() throws Exception {
        // Stored before the dialog opens, so the loaded URL ends in "?&token=tok-1".
        MMKVUtlis.getInstance().put("ACCESSTOKEN", "tok-1");
        // A bare Activity hosts the dialog; its shadow records the intent the link starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyPricateOrorocalDialog dialog = new MyPricateOrorocalDialog(host);
        dialog.show();
        TextView config = dialog.findViewById(R.id.dialog_config);
        Spanned text = (Spanned) config.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The span's onClick is called directly, so no touch on the text is needed.
        links[0].onClick(config);

        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, opened).setup().get();
        WebView webView = web.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(webView);
        String page = shadow.getLastLoadedUrl();
        // For an activity_url of U, the page loaded is exactly U + "?&token=tok-1".
        assertEquals(opened.getStringExtra("activity_url") + "?&token=tok-1", page);

        // The WebView is moved away first, so a later last URL equal to page can only come from a
        // reload.
        webView.loadUrl("about:blank");
        Object bridge = shadow.getJavascriptInterface("android");
        bridge.getClass().getMethod("callAndroidMethod", int.class).invoke(bridge, 1);
        // The bridge's work is posted to the main looper; idling it runs the reload and the
        // history clear before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page, shadow.getLastLoadedUrl());
        assertTrue(shadow.wasClearHistoryCalled());
    }

    /** A picture tapped on a page opened with csb=1 opens the preview on the page's images, which the page's script hands over as JSON. */
    @Test
    public void aPictureTappedOnThePageOpensThePreviewAtIt() throws Exception {
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("activity_title", "文章").putExtra("activity_url", "http://127.0.0.1:18080/article?csb=1")).setup().get();
        Object bridge = shadowOf((WebView) web.findViewById(R.id.webView)).getJavascriptInterface("imagelistner");
        java.lang.reflect.Field guard = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
        guard.setAccessible(true);
        // The guard is static, so a tap recorded by an earlier test could make this opening count
        // as a double tap; pushing it far into the past prevents that.
        guard.setLong(null, Long.MIN_VALUE / 2); // the picker's 800 ms double-tap guard is static: an earlier test's opening must not count
        // A JSON array of two image URLs and index 1, so the preview should open on b.png at
        // position 1.
        bridge.getClass().getMethod("openImage", String.class, int.class).invoke(bridge, "[\"http://127.0.0.1:18080/a.png\",\"http://127.0.0.1:18080/b.png\"]", 1);
        Intent preview = shadowOf(web).getNextStartedActivity();
        assertEquals("com.luck.picture.lib.PictureExternalPreviewActivity", preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("position", -1));
        // Checked against the string form of the extra's list, looking for b.png's path.
        assertTrue(String.valueOf(preview.getExtras().get("previewSelectList")).contains("path='http://127.0.0.1:18080/b.png'"));
    }
}
