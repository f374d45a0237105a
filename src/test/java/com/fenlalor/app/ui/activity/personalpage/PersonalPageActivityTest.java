/*
 * Tests the user page against the seeded Backend as user 2, who is also stored under APP_USERID.
 * Opening with a PID extra shows that user's page with a follow bar. Opening without one shows the
 * user's own page with editing. open() waits until both the post list and the user info have
 * loaded. follow() reads the follows row for followed user 1, so the tests can see what following
 * and unfollowing stored.
 */
package com.fenlalor.app.ui.activity.personalpage;

import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.order.OrderDetailsModelImpTest;
import backend.Backend;

import com.fenlalor.app.R;
import com.fenlalor.app.ui.activity.chat.UserInfo;
import com.fenlalor.net.MMKVUtlis;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older user page: another user's page as the map's card opens it, and my own page. */
@RunWith(RobolectricTestRunner.class)
public class PersonalPageActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        OrderDetailsModelImpTest.login("13800000002");
        // APP_USERID is set to 2 to match the logged-in number; the page opened without a PID then
        // shows user 2's own page.
        MMKVUtlis.getInstance().put("APP_USERID", 2);
    }

    private static PersonalPageActivity open(Intent intent) throws InterruptedException {
        PersonalPageActivity page = Robolectric.buildActivity(PersonalPageActivity.class, intent).setup().get();
        // The list and the user info are waited on together, since either may still be empty or
        // null when setup() returns.
        waitFor(() -> !page.getList().isEmpty() && page.getUserinfo() != null);
        return page;
    }

    private static Object follow() {
        // Finds the follows row whose followeduserid is the Long 1, or null once none exists,
        // which the unfollow check relies on.
        return Backend.state.find("follows", "followeduserid", 1L);
    }

    @Test
    public void aSkiersPageShowsThemAndTheirPostsAndFollowingIsKept() throws Exception {
        PersonalPageActivity page = open(new Intent(RuntimeEnvironment.getApplication(), PersonalPageActivity.class).putExtra("PID", 1));
        assertEquals("雪友小白", ((TextView) page.findViewById(R.id.userName)).getText().toString());
        assertEquals(1, page.getList().size());
        assertEquals("第一次刻滑", page.getList().get(0).getContent());
        // Another user's page shows the bottom bar holding the follow button.
        assertEquals(View.VISIBLE, page.findViewById(R.id.bottomLayout).getVisibility());
        TextView attent = page.findViewById(R.id.attentBtn);
        assertEquals("关注", attent.getText().toString());

        attent.performClick();
        // Following is asynchronous; the button text turns to the followed state only after the
        // backend answers.
        waitFor(() -> "已关注".equals(attent.getText().toString()));
        assertNotNull(follow());
        attent.performClick(); // unfollowing asks first
        // Unfollowing goes through the page's confirm dialog; pressing its confirm button sends
        // the request.
        page.getDialog().findViewById(R.id.dialogConfirmBtn).performClick();
        waitFor(() -> "关注".equals(attent.getText().toString()));
        assertNull(follow());
    }

    @Test
    public void anotherUsersPageLeavesMyChatAvatarAlone() throws Exception {
        // The chat avatar is set to user 2's image before opening user 1's page; the assert checks
        // that loading user 1 did not overwrite it.
        UserInfo.getInstance().setAvatar("http://127.0.0.1:18080/oss/avatar/2.png");
        open(new Intent(RuntimeEnvironment.getApplication(), PersonalPageActivity.class).putExtra("PID", 1));
        assertEquals("http://127.0.0.1:18080/oss/avatar/2.png", UserInfo.getInstance().getAvatar());
    }

    @Test
    public void myOwnPageListsOnlyMyPostsAndOffersEditing() throws Exception {
        PersonalPageActivity page = open(new Intent(RuntimeEnvironment.getApplication(), PersonalPageActivity.class));
        assertEquals("教练阿山", ((TextView) page.findViewById(R.id.userName)).getText().toString());
        assertEquals(2, page.getList().size()); // 101 and 103 are mine; 102 is 雪友小白's
        assertEquals("重心在外脚", page.getList().get(0).getContent()); // newest first
        // On one's own page the edit action shows and the follow bar is hidden.
        assertEquals(View.VISIBLE, page.findViewById(R.id.actionEdit).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.bottomLayout).getVisibility());
    }
}
