/*
 * Tests opening a chat from a coach's page, with the backend, the IM manager and the map privacy
 * flags prepared in setUp. coachPage builds the page for partner 2, waits until its name view
 * shows the coach sent by the backend, then drains the intents already started so later checks see
 * only what the chat button starts. One test has the main screen log the user in to IM and expects
 * a ChatActivity intent for user 2. The other adds a block row and expects a toast and no started
 * activity.
 */
package com.fenlalor.app.chat;

import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.amap.api.maps.MapsInitializer;
import com.fenlalor.app.R;
import com.fenlalor.app.ui.activity.main.NewMainActivity;
import com.fenlalor.net.MMKVUtlis;
import com.fenlalor.partner.partner_page.PartnerPageV2Activity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import app.order.OrderDetailsModelImpTest;
import backend.Backend;

/** Chat reached from a coach's page: the main screen logs the user in to IM, the page's chat button opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatFromCoachPageTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Logging out first makes the IM login check depend on what the main screen does in this
        // test, not on a session left by another test.
        V2TIMManager.getInstance().logout(null);
        // Both map privacy flags are set before any screen is built.
        MapsInitializer.updatePrivacyAgree(RuntimeEnvironment.getApplication(), true);
        MapsInitializer.updatePrivacyShow(RuntimeEnvironment.getApplication(), true, true);
        OrderDetailsModelImpTest.login("13800000001");
        // APP_USERID is set to 1, the same id the IM login is later checked against.
        MMKVUtlis.getInstance().put("APP_USERID", 1);
    }

    /** The coach page as the home tab opens it, once its info has arrived. */
    private static PartnerPageV2Activity coachPage() throws InterruptedException {
        PartnerPageV2Activity page = Robolectric.buildActivity(PartnerPageV2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), PartnerPageV2Activity.class).putExtra("partnerId", 2)).setup().get();
        // The page's info arrives asynchronously, so waitFor polls until the name view holds the
        // coach name the backend returns.
        waitFor(() -> "教练阿山".equals(((TextView) page.findViewById(R.id.userName)).getText().toString()));
        // The loop has an empty body and pops started intents until none is left.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        return page;
    }

    @Test
    public void theCoachPagesChatButtonOpensTheChatWithTheCoach() throws Exception {
        Robolectric.buildActivity(NewMainActivity.class).setup();
        // The main screen's IM login completes asynchronously, so this polls until user "1" is the
        // logged-in user.
        waitFor(() -> "1".equals(V2TIMManager.getInstance().getLoginUser()));

        coachPage().findViewById(R.id.view_bottom_yuetaBtn).performClick();
        Intent[] chat = new Intent[1];
        // The one-element array lets the lambda keep the intent it found; each poll pops at most
        // one intent.
        waitFor(() -> (chat[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ChatActivity.class.getName(), chat[0].getComponent().getClassName());
        assertEquals("2", ((ChatInfo) chat[0].getSerializableExtra("chatInfo")).getId());
        assertEquals(true, chat[0].getBooleanExtra("isPartner", false));
    }

    @Test
    public void aCoachWhoBlockedTheUserCannotBeChattedWith() throws Exception {
        // The row records that user 2 has blocked user 1, who is the logged-in user.
        Map<String, Object> block = new LinkedHashMap<>();
        block.put("userid", 2);
        block.put("blackUserId", 1);
        Backend.state.table("blacks").add(block);
        coachPage().findViewById(R.id.view_bottom_yuetaBtn).performClick();
        waitFor(() -> ShadowToast.showedToast("对方没有该权限"));
        // Only the toast follows the click; no activity was started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
