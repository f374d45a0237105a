/*
 * Checks where a tapped push lands, and the read and delete paths of the interaction list, against
 * a locally started backend. Setup signs in over HTTP and stores the token before any screen is
 * built. Each test then builds its screens and polls with await until the backend or the adapter
 * reaches the expected state.
 */
package com.fenlalor.app.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlalor.app.R;
import com.fenlalor.app.ui.activity.attentmessagelist.AttentMessageListActivity;
import com.fenlalor.app.ui.activity.main.NewMainActivity;
import com.fenlalor.net.MMKVUtlis;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.Backend;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** A tapped push opens its screen from the main screen; the interaction list it opens reads, marks and deletes. */
@RunWith(RobolectricTestRunner.class)
public class PushAndMessageListTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        OkHttpClient client = new OkHttpClient();
        String phone = "13800000001";
        // Requests an SMS code so the backend holds one for this phone; the response body is not
        // needed.
        client.newCall(new Request.Builder().url(Backend.URL + "common/sms?phone=" + phone).build()).execute().close();
        String url = Backend.URL + "login/phone?phone=" + phone + "&phoneCode=" + Backend.state.smsCode(phone);
        // Posts the code read back from the backend's state, with an empty body since the values
        // travel in the query.
        try (Response r = client.newCall(new Request.Builder().url(url).post(RequestBody.create(null, new byte[0])).build()).execute()) {
            // Stores the token from data.token under ACCESSTOKEN before any screen is built.
            MMKVUtlis.getInstance().put("ACCESSTOKEN", JsonParser.parseString(r.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("token").getAsString());
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps for background work and then advances the main looper by the same 25
        // ms, so posted UI updates run.
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) { // up to 30 s on a busy machine
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(25, TimeUnit.MILLISECONDS);
        }
        // A condition still false after the last round fails here.
        assertTrue(done.getAsBoolean());
    }

    /** A push's extras as the push server sends them: every key, empty where it does not apply. */
    private static String push(String type) {
        return "{\"type\":\"" + type + "\",\"orderid\":\"\",\"dynamicid\":\"\",\"dynamicType\":\"\",\"dynamicMediaType\":\"\",\"communityActivityId\":\"\"}";
    }

    /** What the main screen does with the "clickNotify" extras the splash hands it for a tapped push. */
    private static Intent openedFromPush(String extras) {
        // The helper starts its screen on the application, so the started intent is read from the
        // application's shadow.
        JpushStartIntent.INSTANCE.toStartIntent(RuntimeEnvironment.getApplication(), extras);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aPushOfAKnownTypeOpensItsScreenAndAnUnknownOneTheMainScreen() {
        assertEquals(AttentMessageListActivity.class.getName(), openedFromPush(push("251")).getComponent().getClassName());
        // Type 251 maps to the interaction list, while 999 has no screen and falls back to the
        // main screen.
        assertEquals(NewMainActivity.class.getName(), openedFromPush(push("999")).getComponent().getClassName());
    }

    private static Map<String, Object> message(int id) {
        // Returns the message row with this messageid, or null once it is deleted.
        for (Map<String, Object> m : Backend.state.table("messages")) if (((Number) m.get("messageid")).intValue() == id) return m;
        return null;
    }

    @Test
    public void interactionMessagesAreListedAndReadAllMarksThemRead() throws Exception {
        AttentMessageListActivity list = Robolectric.buildActivity(AttentMessageListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        // The list settles at one row, message 1.
        await(() -> rows.getAdapter().getItemCount() == 1);
        // Without measure and layout the RecyclerView has no child rows for getChildAt to return.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        assertEquals("新的关注", ((TextView) rows.getChildAt(0).findViewById(R.id.content)).getText().toString());
        // tvRedRemind is the unread mark, so message 1 starts unread.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.tvRedRemind).getVisibility());
        int[] head = new int[2], text = new int[2];
        rows.getChildAt(0).findViewById(R.id.imgHead).getLocationInWindow(head);
        rows.getChildAt(0).findViewById(R.id.content).getLocationInWindow(text);
        // In window coordinates, the text's left edge must sit at or to the right of the avatar's
        // right edge.
        assertTrue(text[0] >= head[0] + rows.getChildAt(0).findViewById(R.id.imgHead).getWidth()); // the text beside the avatar

        list.findViewById(R.id.actionReadAll).performClick();
        await(() -> ((Number) message(1).get("isRead")).intValue() == 1);
        assertEquals(0, ((Number) message(2).get("isRead")).intValue()); // an order message is not an interaction
    }

    @Test
    public void aLongPressedMessageIsDeletedOnConfirm() throws Exception {
        AttentMessageListActivity list = Robolectric.buildActivity(AttentMessageListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        await(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        // The long press opens a dialog; Robolectric records it as the latest dialog, and its
        // confirm button deletes the message.
        rows.getChildAt(0).performLongClick();
        ((android.app.Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.dialogConfirmBtn).performClick();
        await(() -> rows.getAdapter().getItemCount() == 0);
        assertNull(message(1));
    }
}
