/*
 * Robolectric test of the invoice flow for order 100001. It goes from the order detail's more menu
 * to the invoice form, through the validation toasts, to a submission recorded in backend state,
 * then the pending message, and finally, after BookRoutes.invoiced, the viewer loading a bundled
 * HTML page with the PDF's URL. The detail helper builds a fresh detail screen after each change
 * of state, so each screen shows the current invoice status.
 */
package com.fenlalor.invoice;

import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.waitFor;
import static com.fenlalor.app.ui.activity.order.OrderDetailsActivityTest.detail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlalor.app.R;
import com.fenlalor.app.ui.activity.order.OrderDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.order.OrderDetailsModelImpTest;
import backend.Backend;
import backend.BookRoutes;

/** Asking for an invoice for the finished seed order 100001 from its detail screen's menu, and viewing it once issued. */
@RunWith(RobolectricTestRunner.class)
public class EditInvoiceInfoActivityTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        OrderDetailsModelImpTest.login("13800000001");
    }

    /**
     * Taps apply and runs the pending main-looper work, so the validation toast is shown before
     * the caller reads it. The successful submit below waits on the layout instead, because it
     * needs a backend reply.
     */
    private static void apply(EditInvoiceInfoActivity a) {
        a.findViewById(R.id.shenqingBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRequestedInvoiceIssuedByTheBackOfficeOpensInTheBundledPdfViewer() throws Exception {
        OrderDetailsActivity d = detail("100001");
        d.findViewById(R.id.moreBtn).performClick(); // a completed order's 更多 menu holds 开具发票
        assertTrue(d.findViewById(R.id.kaifapiaoBtn).isShown());
        d.findViewById(R.id.kaifapiaoBtn).performClick();
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(EditInvoiceInfoActivity.class.getName(), next.getComponent().getClassName());
        EditInvoiceInfoActivity a = Robolectric.buildActivity(EditInvoiceInfoActivity.class, next).setup().get();

        assertTrue(com.fenlalor.home.HomeCoachesTest.onScreen(a.findViewById(R.id.shenqingBtn))); // 申请开票 under the form
        apply(a); // no title yet: the form asks for it
        // The toast for a missing field equals that field's hint, so the assertion reads the hint
        // rather than fixed text.
        assertEquals(((EditText) a.findViewById(R.id.invoiceTitleEdittext)).getHint().toString(), ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.mRadioBtnMore).performClick(); // a company header also needs its tax number
        ((EditText) a.findViewById(R.id.invoiceTitleEdittext)).setText("雪友科技");
        apply(a);
        assertEquals(((EditText) a.findViewById(R.id.qiyesuihaoEdit)).getHint().toString(), ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.qiyesuihaoEdit)).setText("91110000MA00000000");
        a.findViewById(R.id.shenqingBtn).performClick();
        waitFor(() -> a.findViewById(R.id.hasInvoiceLayout).getVisibility() == View.VISIBLE);
        // The submitted header name lands in the order's invoiceVO map.
        Map<?, ?> order = Backend.state.find("bookOrders", "orderId", "100001");
        assertEquals("雪友科技", ((Map<?, ?>) order.get("invoiceVO")).get("headerName"));

        // A new detail screen picks up the submitted request; tapping invoice there only shows the
        // pending toast.
        OrderDetailsActivity again = detail("100001");
        again.findViewById(R.id.kaifapiaoBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("正在开票，请等待开票结果!", ShadowToast.getTextOfLatestToast());

        BookRoutes.invoiced("100001"); // the back office issues it
        OrderDetailsActivity issued = detail("100001");
        assertEquals("查看发票", ((TextView) issued.findViewById(R.id.kaifapiaoTxt)).getText().toString());
        issued.findViewById(R.id.kaifapiaoBtn).performClick();
        Intent view = shadowOf(issued).getNextStartedActivity();
        assertEquals(InvoiceDetailActivity.class.getName(), view.getComponent().getClassName());
        InvoiceDetailActivity viewer = Robolectric.buildActivity(InvoiceDetailActivity.class, view).setup().get();
        android.webkit.WebView web = viewer.findViewById(R.id.pdfViewPager);
        String pdf = String.valueOf(((Map<?, ?>) order.get("invoiceVO")).get("pdfUrl"));
        // The PDF URL is encoded into the file query parameter of viewer.html, and JavaScript must
        // be on for that page to run.
        assertEquals("file:///android_asset/viewer.html?file=" + android.net.Uri.encode(pdf), shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // Reading as ISO-8859-1 maps each byte to one char, so the PDF header can be compared as
        // text.
        try (java.io.InputStream in = new java.net.URL(pdf).openStream()) { // the stand-in serves the PDF it points at
            assertTrue(new java.util.Scanner(in, "ISO-8859-1").useDelimiter("\\A").next().startsWith("%PDF-1.4"));
        }
        // the asset the URL names, and the PDF.js viewer and library it hands the file to
        for (String asset : new String[]{"viewer.html", "web/viewer.html", "web/viewer.js", "build/pdf.js", "build/pdf.worker.js"})
            viewer.getAssets().open(asset).close();
        try (java.io.InputStream shim = viewer.getAssets().open("viewer.html")) {
            // The shim forwards to web/viewer.html with the same query string.
            assertTrue(new java.util.Scanner(shim, "UTF-8").useDelimiter("\\A").next().contains("'web/viewer.html' + location.search"));
        }
    }
}
