/*
 * Robolectric tests of the organiser's side of events, run against the test backend. Each test
 * first signs a skier up for event 502 with a raw HTTP call, then logs in as the organiser and
 * drives the screens. The first test opens each event's registrant screen from the organiser's
 * list and cancels event 501. The second switches to the club account and checks the registrant in
 * by decoding the QR ticket the backend serves. It then uploads an invoice from the registrant
 * screen and, logged in as the registrant, opens that invoice from the event order.
 */
package com.fenlalor.culb.manager_activite;

import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.await;
import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

import com.fenlalor.app.R;
import com.fenlalor.app.ui.activity.partnerpage.CoachWorkTest;
import com.fenlalor.community.CommunityJobsTest;
import com.fenlalor.invoice.InvoiceImageDetailActivity;
import com.fenlalor.order.activite.ActiviteOrderActivity;
import com.fenlalor.culb.signdetail.SignActiviteDetailsActivity;
import com.fenlalor.net.MMKVUtlis;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.order.OrderDetailsModelImpTest;
import backend.Backend;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Events: the organiser's event list (mine tab), its registrants, and cancelling an event. */
@RunWith(RobolectricTestRunner.class)
public class ActiviteManagerTest {
    /**
     * The context for the explicit intents that start the activities under test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Clears toasts recorded by earlier tests.
        ShadowToast.reset();
    }

    /** A skier signs up for the free event 502. */
    private static void signUpFor502() throws Exception {
        OrderDetailsModelImpTest.login("13800000001");
        // Sends the token that the login stored. The response is closed unread: the sign-up is
        // only checked later, through the backend's state and the screens.
        new OkHttpClient().newCall(new Request.Builder().url(Backend.URL + "order/many/activity/order/confirm")
                .header("token", MMKVUtlis.getInstance().getString("ACCESSTOKEN"))
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"activityid\":\"502\",\"num\":1,\"stuTel\":\"13800000001\"}"))
                .build()).execute().close();
    }

    @Test
    public void theOrganiserSeesWhoSignedUpAndCancelsAnEvent() throws Exception {
        signUpFor502();
        OrderDetailsModelImpTest.login("13800000002"); // the organiser
        MMKVUtlis.getInstance().put("APP_USERID", 2);

        ActiviteManagerActivity m = Robolectric.buildActivity(ActiviteManagerActivity.class,
                new Intent(app, ActiviteManagerActivity.class)).setup().get();
        RecyclerView rows = m.findViewById(R.id.mRecyclerView);
        // The list is asynchronous, so the test waits until both of the organiser's events, 501
        // and 502, have rows laid out.
        waitFor(() -> rows.getChildCount() == 2);
        rows.getChildAt(1).findViewById(R.id.manageBtn).performClick(); // 502
        // Robolectric does not start activities on its own, so the test captures the started
        // intent and builds the detail screen from it.
        Intent open = shadowOf(m).getNextStartedActivity();
        SignActiviteDetailsActivity d = Robolectric.buildActivity(SignActiviteDetailsActivity.class, open).setup().get();
        // The single sign-up from signUpFor502 makes the count 1.
        waitFor(() -> "报名客户：1人".contentEquals(((TextView) d.findViewById(R.id.activiteRegistCount)).getText()));
        assertEquals("报名客户：1人", ((TextView) d.findViewById(R.id.activiteRegistCount)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.manageBtn).performClick(); // 501, which the list shows with 1人
        SignActiviteDetailsActivity seeded = Robolectric.buildActivity(SignActiviteDetailsActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
        waitFor(() -> "报名客户：1人".contentEquals(((TextView) seeded.findViewById(R.id.activiteRegistCount)).getText()));
        assertEquals("报名客户：1人", ((TextView) seeded.findViewById(R.id.activiteRegistCount)).getText().toString());

        rows.getChildAt(0).findViewById(R.id.cancleActiviteBtn).performClick(); // 501
        // Cancelling goes through the backend, so the test polls until event 501's stored state
        // turns to 2.
        waitFor(() -> ((Number) Backend.state.find("events", "id", 501L).get("state")).intValue() == 2);
        assertEquals(2, ((Number) Backend.state.find("events", "id", 501L).get("state")).intValue());
    }

    @Test
    public void theOrganiserAttachesAnInvoiceThatTheRegistrantOpensFromTheEventOrder() throws Exception {
        signUpFor502();
        // The new order is the first row of the table. Later waits read this same map and expect
        // its state and invoice to change, so the test relies on the backend updating this map in
        // place.
        Map<String, Object> order = Backend.state.table("eventOrders").get(0);
        OrderDetailsModelImpTest.login("13800000002"); // the organiser, in the club's account (the mine tab's switch)
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(Backend.URL + "login/changeAccount?phone=13800000002club")
                .header("token", MMKVUtlis.getInstance().getString("ACCESSTOKEN")).post(RequestBody.create(null, new byte[0])).build()).execute()) {
            // The token from the account switch replaces the stored one, so every later request
            // acts as the club account.
            MMKVUtlis.getInstance().put("ACCESSTOKEN", com.google.gson.JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data").get("token").getAsString());
        }
        com.fenlalor.app.ui.fragment.mine.MineActivity mine = Robolectric.buildActivity(com.fenlalor.app.ui.fragment.mine.MineActivity.class).setup().get();
        RecyclerView menu = mine.findViewById(R.id.mRecyclerView);
        // Waits until more than five menu items are laid out, so the item search below can find
        // the check-in entry.
        waitFor(() -> CommunityJobsTest.laidOut(menu).getChildCount() > 5);
        for (int i = 0; i < menu.getChildCount(); i++) // 验券核销 opens the scanner
            if ("验券核销".contentEquals(((TextView) menu.getChildAt(i).findViewById(R.id.mine_tv)).getText())) menu.getChildAt(i).performClick();
        // The scanner was started for a result; its intent is kept so that receiveResult below
        // answers that request.
        Intent scanner = shadowOf(mine).getNextStartedActivityForResult().intent;
        BufferedImage code = ImageIO.read(new java.net.URL(Backend.URL + "qrcode/activity/" + order.get("orderId"))); // the registrant's ticket
        // The image's ARGB pixels are fed to the ZXing reader to recover the ticket's text.
        int[] pixels = code.getRGB(0, 0, code.getWidth(), code.getHeight(), null, 0, code.getWidth());
        String read = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // Returns the decoded text in place of a real camera scan, as a successful scan result.
        shadowOf(mine).receiveResult(scanner, android.app.Activity.RESULT_OK, new Intent().putExtra("result_type", 1).putExtra("result_string", read));
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.fenlalor.app.ui.fragment.mine.CheckInfoDialog);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.toCheck).performClick(); // 核销
        // The map holds an Integer, so the test compares with Integer.valueOf(99), not a long.
        waitFor(() -> Integer.valueOf(99).equals(order.get("state"))); // checked in
        SignActiviteDetailsActivity d = Robolectric.buildActivity(SignActiviteDetailsActivity.class,
                new Intent(app, SignActiviteDetailsActivity.class).putExtra("ActiviteDetails", "502")).setup().get();
        RecyclerView registrants = d.findViewById(R.id.signList);
        waitFor(() -> CommunityJobsTest.laidOut(registrants).getChildCount() == 1);
        // Before any upload, the registrant row's button offers an upload.
        assertEquals("上传发票", ((TextView) d.findViewById(R.id.daka)).getText().toString());
        File photo = File.createTempFile("invoice", ".png");
        // A blank 8×8 PNG is enough as a readable image to upload.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        CoachWorkTest.pick(d, R.id.daka, photo);
        // After the upload the list reloads. It still shows the one registrant, and the button now
        // offers a view instead.
        await(() -> CommunityJobsTest.laidOut(registrants).getChildCount() == 1 && "查看发票".contentEquals(((TextView) d.findViewById(R.id.daka)).getText())); // the list reloaded in full
        // The order's invoice field now holds the uploaded image's address on the backend.
        assertTrue(String.valueOf(order.get("invoice")).startsWith(Backend.URL + "oss/img/")); // the upload's address

        // Logging in again switches the token to the registrant for the order page.
        OrderDetailsModelImpTest.login("13800000001"); // the registrant, on the event order
        ActiviteOrderActivity page = Robolectric.buildActivity(ActiviteOrderActivity.class,
                new Intent(app, ActiviteOrderActivity.class).putExtra("orderId", (String) order.get("orderId"))).setup().get();
        // The order page reuses its cancel button to show the invoice once one is attached.
        waitFor(() -> "查看发票".contentEquals(((TextView) page.findViewById(R.id.cancleBtn)).getText()));
        page.findViewById(R.id.cancleBtn).performClick();
        InvoiceImageDetailActivity invoice = Robolectric.buildActivity(InvoiceImageDetailActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        // The viewer gets the same address that was stored on the order.
        assertEquals(order.get("invoice"), invoice.pdfUrl);
        // The registrant may only download the invoice, so the upload control is hidden.
        assertTrue(invoice.tv_download.isShown() && !invoice.tv_upload.isShown());
    }
}
