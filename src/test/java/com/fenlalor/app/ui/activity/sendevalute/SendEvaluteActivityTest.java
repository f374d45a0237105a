/*
 * Drives the review of the finished seed order through Robolectric. setUp starts the backend and
 * logs in the first seed user. review() follows the detail screen's button into the review screen,
 * and send() types a text and submits it. One test checks that the text lands in the order row's
 * evaluate map and that the detail button then opens the review details. The other checks that a
 * text with a sensitive word is refused and that nothing is stored.
 */
package com.fenlalor.app.ui.activity.sendevalute;

import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.assertToast;
import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.waitFor;
import static com.fenlalor.app.ui.activity.order.OrderDetailsActivityTest.detail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlalor.app.R;
import com.fenlalor.app.ui.activity.evaluate.EvalueDetailActivity;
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

/** Reviewing the finished seed order 100001 from its detail screen, then reading the review back. */
@RunWith(RobolectricTestRunner.class)
public class SendEvaluteActivityTest {
    /**
     * Runs before each test, so every detail screen is built with the backend running and the
     * first seed user already logged in.
     */
    @Before
    public void setUp() throws Exception {
        Backend.start();
        OrderDetailsModelImpTest.login("13800000001");
    }

    /** Taps the finished order's review button and opens the screen it starts. */
    private static SendEvaluteActivity review() throws InterruptedException {
        // The button must still read 去评价, so the order has no review yet. The review screen is
        // then built from the same intent the tap started, so it gets whatever extras the detail
        // screen put in it.
        OrderDetailsActivity d = detail("100001");
        assertEquals("去评价", ((TextView) d.findViewById(R.id.wanchengTitle)).getText().toString());
        d.findViewById(R.id.querenwancheng).performClick();
        Intent next = shadowOf(d).getNextStartedActivity();
        return Robolectric.buildActivity(SendEvaluteActivity.class, next).setup().get();
    }

    private static void send(SendEvaluteActivity a, String text) throws InterruptedException {
        ((EditText) a.findViewById(R.id.editContent)).setText(text);
        // The toast record is cleared just before the tap, so assertToast sees only the toast this
        // submission raises.
        ShadowToast.reset();
        a.findViewById(R.id.actionSubmit).performClick();
    }

    @Test
    public void reviewIsStoredAndShownOnTheOrder() throws Exception {
        SendEvaluteActivity a = review();
        send(a, "讲得很细");
        assertToast("评价完成");
        // The review is read straight from the order row in Backend.state, where it sits as a map
        // under evaluate.
        Map<?, ?> ev = (Map<?, ?>) Backend.state.find("bookOrders", "orderId", "100001").get("evaluate");
        assertEquals("讲得很细", ev.get("content"));

        // A fresh detail screen reloads the order, so its button now shows the reviewed state and
        // starts EvalueDetailActivity instead.
        OrderDetailsActivity d = detail("100001");
        assertEquals("查看我的评价", ((TextView) d.findViewById(R.id.wanchengTitle)).getText().toString());
        d.findViewById(R.id.querenwancheng).performClick();
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(EvalueDetailActivity.class.getName(), next.getComponent().getClassName());
        EvalueDetailActivity shown = Robolectric.buildActivity(EvalueDetailActivity.class, next).setup().get();
        // The details screen fills its text only after loading, so this polls until the review
        // appears before the exact checks below.
        waitFor(() -> "讲得很细".contentEquals(((TextView) shown.findViewById(R.id.Evalue)).getText()));
        assertEquals("讲得很细", ((TextView) shown.findViewById(R.id.Evalue)).getText().toString());
        assertEquals("我的评价", ((TextView) shown.findViewById(R.id.titleTxt)).getText().toString());
        assertEquals("雪友小白", ((TextView) shown.findViewById(R.id.userName)).getText().toString()); // the reviewer
        // getGlobalVisibleRect is true only when part of the view lies inside the window's visible
        // area.
        assertTrue(shown.findViewById(R.id.Evalue).getGlobalVisibleRect(new android.graphics.Rect())); // the review on the first screen
    }

    @Test
    public void reviewWithASensitiveWordIsNotSent() throws Exception {
        send(review(), "可以赌博吗");
        assertToast("评价中含有敏感内容");
        // The order row has no evaluate entry, so the refused text was never written.
        assertNull(Backend.state.find("bookOrders", "orderId", "100001").get("evaluate"));
    }
}
