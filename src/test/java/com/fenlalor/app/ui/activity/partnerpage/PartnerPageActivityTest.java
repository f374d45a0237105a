/*
 * Robolectric tests of the coach's own page and the profile screens reached from it, run against
 * the Backend's seeded data while logged in as the coach. Each test builds an activity and waits
 * on loaded data or on a Backend row. It then clicks views and checks one of three things: the
 * intent the shadow recorded, the stored partner or user row, or a dialog or toast. open() is the
 * shared entry: it returns only after the page's user info is present, so the switch and entry
 * checks run against a filled-in page.
 */
package com.fenlalor.app.ui.activity.partnerpage;

import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlalor.app.R;
import com.fenlalor.app.ui.activity.account.view.MyAccountActivity;
import com.fenlalor.app.ui.activity.audio.AudioRecordActivity;
import com.fenlalor.app.ui.activity.edit.EditChenJiuActivity;
import com.fenlalor.app.ui.activity.edit.EditIntorActivity;
import com.fenlalor.app.ui.activity.edit.EditNickNameActivity;
import com.fenlalor.app.ui.activity.receiving.OrderReceivingActivity;
import com.fenlalor.app.view.switchbutton.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import app.order.OrderDetailsModelImpTest;
import backend.Backend;

/** The older coach page (seed: user 2 is a coach, profile complete, not working). */
@RunWith(RobolectricTestRunner.class)
public class PartnerPageActivityTest {
    /**
     * Each test begins with Backend.start() and a login as the seeded coach's number, so the page
     * loads user 2's data.
     */
    @Before
    public void setUp() throws Exception {
        Backend.start();
        OrderDetailsModelImpTest.login("13800000002");
    }

    /**
     * Looks up the partners row with partnerid 2 each time it is called, so reading it after a
     * click shows what the page sent.
     */
    private static Map<String, Object> partner() { return Backend.state.find("partners", "partnerid", 2); }

    /**
     * setup() drives the activity through create, start and resume; the user info arrives later,
     * hence the wait before returning.
     */
    private static PartnerPageActivity open() throws InterruptedException {
        PartnerPageActivity a = Robolectric.buildActivity(PartnerPageActivity.class).setup().get();
        waitFor(() -> a.getUserInfo() != null);
        return a;
    }

    @Test
    public void workSwitchStoresWorkingAndEntriesOpenAccountAndOrders() throws Exception {
        PartnerPageActivity a = open();
        SwitchButton sw = a.findViewById(R.id.mSwitchButton);
        // The seed has the coach not working, so the switch starts unchecked.
        assertFalse(sw.isChecked());
        sw.performClick();
        // Integer.valueOf(1).equals(...) is false rather than throwing while isWork is still
        // absent (null), and it would also be false for a Long 1.
        waitFor(() -> Integer.valueOf(1).equals(partner().get("isWork")));
        assertEquals(1, partner().get("isWork"));

        a.findViewById(R.id.toAccount).performClick();
        // getNextStartedActivity takes the oldest recorded intent off the queue, so each click is
        // checked against the start it caused.
        assertEquals(MyAccountActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.orderhistory).performClick();
        assertEquals(OrderReceivingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAVoiceIntroTheSwitchFlipsBackAndNothingIsSent() throws Exception {
        // Removing introVoice from user 2's row before opening makes the page load a user with no
        // voice intro.
        Backend.state.find("users", "id", 2).remove("introVoice");
        PartnerPageActivity a = open();
        SwitchButton sw = a.findViewById(R.id.mSwitchButton);
        sw.performClick();
        // Running the main looper's pending tasks lets the switch flip back and the dialog appear
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sw.isChecked());
        assertEquals("请先设置语音介绍", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        a.findViewById(R.id.toAccount).performClick();
        // In this state the account entry starts nothing, unlike in the first test.
        assertNull(shadowOf(a).getNextStartedActivity());
        // The key was never written, so the row has no isWork at all.
        assertNull(partner().get("isWork"));
    }

    @Test
    public void profileRowsOpenTheirEditorsAndTheEditorsAndRecorderWork() throws Exception {
        // the coach page's profile entry starts Intent(this, PartnerDataActivity.class); no edit is under review
        PartnerDataActivity data = Robolectric.buildActivity(PartnerDataActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PartnerDataActivity.class)).setup().get();
        // The partner info loads after setup(), so the profile rows are clicked only once it is
        // present.
        waitFor(() -> data.getPartnerInfo() != null);
        assertNotNull(data.getPartnerInfo());
        data.findViewById(R.id.editNameLayout).performClick();
        assertEquals(EditNickNameActivity.class.getName(), shadowOf(data).getNextStartedActivity().getComponent().getClassName());

        data.findViewById(R.id.editIntorLayout).performClick();
        EditIntorActivity intro = Robolectric.buildActivity(EditIntorActivity.class, shadowOf(data).getNextStartedActivity()).setup().get();
        EditText box = intro.findViewById(R.id.content_edit_text);
        // new char[60] is sixty '\0' characters; replacing them gives a 60-character string, of
        // which the field keeps 50.
        box.setText(new String(new char[60]).replace('\0', '雪'));
        assertEquals(50, box.length()); // the intro is capped at the 50 characters its counter counts down from
        assertEquals("剩余0个字", ((TextView) intro.findViewById(R.id.counter_text)).getText().toString());

        data.findViewById(R.id.chengjiuLayout).performClick();
        EditChenJiuActivity achieve = Robolectric.buildActivity(EditChenJiuActivity.class, shadowOf(data).getNextStartedActivity()).setup().get();
        // The achievements field carries exactly two input filters.
        assertEquals(2, ((EditText) achieve.findViewById(R.id.content_edit_text)).getFilters().length); // the layout's length cap and its newline filter

        data.findViewById(R.id.editVoiceLayout).performClick();
        AudioRecordActivity recorder = Robolectric.buildActivity(AudioRecordActivity.class, shadowOf(data).getNextStartedActivity()).setup().get();
        // Starting the recording swaps the start button for the stop button.
        recorder.findViewById(R.id.start_button).performClick();
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.stop_button).getVisibility());
        recorder.findViewById(R.id.stop_button).performClick(); // stopped at once: too short
        com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.assertToast("录音时间太短");
        // After the too-short stop the start button is shown again, so the user can record afresh.
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.start_button).getVisibility());
    }

    @Test
    public void theMenuListsItsEntriesAndTheFirstOpensTheServiceTimes() throws Exception {
        PartnerPageActivity a = open();
        androidx.recyclerview.widget.RecyclerView menu = a.findViewById(R.id.mRecyclerView);
        // The menu has five entries, and position 0 opens the service-time list.
        assertEquals(5, menu.getAdapter().getItemCount());
        com.fenlalor.app.ui.activity.mall.MallShoppingTest.row(menu, 0).performClick();
        assertEquals(com.fenlalor.app.ui.activity.servicetime.ServiceTimeListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
