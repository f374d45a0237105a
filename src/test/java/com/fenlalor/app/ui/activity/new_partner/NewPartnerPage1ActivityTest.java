/*
 * Opens the older coach page as user 1 with the PID extra 2. It checks that the coach's name and
 * bottom bar show, and that tapping 关注 both relabels the button and adds a row to the backend's
 * follows table.
 */
package com.fenlalor.app.ui.activity.new_partner;

import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenlalor.app.R;
import com.fenlalor.net.MMKVUtlis;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.order.OrderDetailsModelImpTest;
import backend.Backend;

/** The older coach page, as the older received-order details open it (extra "PID"): profile shown, following kept. */
@RunWith(RobolectricTestRunner.class)
public class NewPartnerPage1ActivityTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        OrderDetailsModelImpTest.login("13800000001");
        // Stores user id 1 under APP_USERID, the same id that follows(1, 2) checks as the
        // follower.
        MMKVUtlis.getInstance().put("APP_USERID", 1);
    }

    /**
     * Compares through String.valueOf, so ids stored as Integer, Long or String all match. Returns
     * true if any row links who to whom.
     */
    private static boolean follows(long who, long whom) {
        for (Map<String, Object> f : Backend.state.table("follows"))
            if (String.valueOf(f.get("userid")).equals("" + who) && String.valueOf(f.get("followeduserid")).equals("" + whom)) return true;
        return false;
    }

    @Test
    public void aCoachsPageShowsTheCoachAndFollowingIsKept() throws Exception {
        NewPartnerPage1Activity page = Robolectric.buildActivity(NewPartnerPage1Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewPartnerPage1Activity.class).putExtra("PID", 2)).setup().get();
        TextView name = page.findViewById(R.id.titleLayoutName);
        waitFor(() -> "教练阿山".equals(name.getText().toString()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.bottomLayout).getVisibility());
        TextView attent = page.findViewById(R.id.attentBtn);
        assertEquals("关注", attent.getText().toString());
        attent.performClick();
        // The new label is awaited before the follows table is read.
        waitFor(() -> "已关注".equals(attent.getText().toString()));
        assertTrue(follows(1, 2));
    }
}
