package com.fenlalor.culb.manager_activite;

import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlalor.app.R;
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

/** Events (issue 8): the organiser's event list (mine tab), its registrants, and cancelling an event. */
@RunWith(RobolectricTestRunner.class)
public class ActiviteManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        ShadowToast.reset();
    }

    @Test
    public void theOrganiserSeesWhoSignedUpAndCancelsAnEvent() throws Exception {
        OrderDetailsModelImpTest.login("13800000001"); // a skier signs up for the free event 502
        new OkHttpClient().newCall(new Request.Builder().url(Backend.URL + "order/many/activity/order/confirm")
                .header("token", MMKVUtlis.getInstance().getString("ACCESSTOKEN"))
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"activityid\":\"502\",\"num\":1,\"stuTel\":\"13800000001\"}"))
                .build()).execute().close();
        OrderDetailsModelImpTest.login("13800000002"); // the organiser
        MMKVUtlis.getInstance().put("APP_USERID", 2);

        ActiviteManagerActivity m = Robolectric.buildActivity(ActiviteManagerActivity.class,
                new Intent(app, ActiviteManagerActivity.class)).setup().get();
        RecyclerView rows = m.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows.getChildCount() == 2);
        rows.getChildAt(1).findViewById(R.id.manageBtn).performClick(); // 502
        Intent open = shadowOf(m).getNextStartedActivity();
        SignActiviteDetailsActivity d = Robolectric.buildActivity(SignActiviteDetailsActivity.class, open).setup().get();
        waitFor(() -> "报名客户：1人".contentEquals(((TextView) d.findViewById(R.id.activiteRegistCount)).getText()));
        assertEquals("报名客户：1人", ((TextView) d.findViewById(R.id.activiteRegistCount)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.manageBtn).performClick(); // 501, which the list shows with 1人
        SignActiviteDetailsActivity seeded = Robolectric.buildActivity(SignActiviteDetailsActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
        waitFor(() -> "报名客户：1人".contentEquals(((TextView) seeded.findViewById(R.id.activiteRegistCount)).getText()));
        assertEquals("报名客户：1人", ((TextView) seeded.findViewById(R.id.activiteRegistCount)).getText().toString());

        rows.getChildAt(0).findViewById(R.id.cancleActiviteBtn).performClick(); // 501
        waitFor(() -> ((Number) Backend.state.find("events", "id", 501L).get("state")).intValue() == 2);
        assertEquals(2, ((Number) Backend.state.find("events", "id", 501L).get("state")).intValue());
    }
}
