package com.fenlalor.app.ui.activity.partnerpage;

import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.fenlalor.app.R;
import com.fenlalor.app.ui.activity.account.view.MyAccountActivity;
import com.fenlalor.app.ui.activity.receiving.OrderReceivingActivity;
import com.fenlalor.app.view.switchbutton.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import app.order.OrderDetailsModelImpTest;
import backend.Backend;

/** The older coach page (seed: user 2 is a coach, profile complete, not working). */
@RunWith(RobolectricTestRunner.class)
public class PartnerPageActivityTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        OrderDetailsModelImpTest.login("13800000002");
    }

    private static Map<String, Object> partner() { return Backend.state.find("partners", "partnerid", 2); }

    private static PartnerPageActivity open() throws InterruptedException {
        PartnerPageActivity a = Robolectric.buildActivity(PartnerPageActivity.class).setup().get();
        waitFor(() -> a.getUserInfo() != null);
        return a;
    }

    @Test
    public void workSwitchStoresWorkingAndEntriesOpenAccountAndOrders() throws Exception {
        PartnerPageActivity a = open();
        SwitchButton sw = a.findViewById(R.id.mSwitchButton);
        assertFalse(sw.isChecked());
        sw.performClick();
        waitFor(() -> Integer.valueOf(1).equals(partner().get("isWork")));
        assertEquals(1, partner().get("isWork"));

        a.findViewById(R.id.toAccount).performClick();
        assertEquals(MyAccountActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.orderhistory).performClick();
        assertEquals(OrderReceivingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAVoiceIntroTheSwitchFlipsBackAndNothingIsSent() throws Exception {
        Backend.state.find("users", "id", 2).remove("introVoice");
        PartnerPageActivity a = open();
        SwitchButton sw = a.findViewById(R.id.mSwitchButton);
        sw.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sw.isChecked());
        assertEquals("请先设置语音介绍", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        a.findViewById(R.id.toAccount).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(partner().get("isWork"));
    }
}
