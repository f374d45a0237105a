/*
 * Robolectric tests of MainActivity and of the push route into it. Before each test the Backend is
 * started and user_id "1" is stored, so any screen built afterwards requests as that user. One
 * test opens page 1 and waits for the asynchronous goods list to fill. The other sends opened
 * JPush notifications through openPush and reads the next started activity in three cases: with a
 * faked app task whose base is MainActivity, with no tasks, and with empty extras.
 */
package com.fenlalor.app.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;
import com.base.baselibrary.rxkit.RxSPTool;
import com.fenlalor.app.R;
import com.fenlalor.app.mvp.ui.activity.MainActivity;
import com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppTask;

import java.util.Collections;

import backend.Backend;

/** The shop's MainActivity (its cart tab against the stand-in) and the pushes MyReceiver routes to it. */
@RunWith(RobolectricTestRunner.class)
public class ShopMainTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        // Screens read the logged-in user from preferences as they are built, so this must be
        // written before any buildActivity call.
        RxSPTool.putString(app, "user_id", "1");
    }

    @Test
    public void cartTabListsTheUsersGoods() throws Exception {
        Intent intent = new Intent(app, MainActivity.class).putExtra("currentPage", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ListView goods = main.findViewById(R.id.lv_goods);
        // The adapter is set only after the cart request answers, so the wait covers both its
        // arrival and the two rows before the assert reads the count.
        ConfirmOrderActivityTest.waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 2);
        assertEquals(2, goods.getAdapter().getCount());
    }

    /**
     * Delivers an opened notification carrying the given extras JSON, then idles the main looper
     * so the receiver's start happens. It returns the next started activity, or null when nothing
     * was started.
     */
    private Intent openPush(String extras) {
        JPushInterface.deliverNotification(app, "商城", "新品上架", extras, true);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void openedPushGoesToTheLiveShopOrElseThroughTheAppsLaunch() {
        // A recent task whose base activity is MainActivity makes the app look running. The push
        // then goes straight to MainActivity with FLAG_ACTIVITY_NEW_TASK.
        ActivityManager am = (ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE);
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.baseActivity = new ComponentName(app, MainActivity.class);
        shadowOf(task).setTaskInfo(info);
        shadowOf(am).setAppTasks(Collections.singletonList(task));
        Intent live = openPush("{\"type_id\":2,\"type_link_id\":\"1\",\"cat_id\":3}");
        assertEquals(MainActivity.class.getName(), live.getComponent().getClassName());
        assertTrue((live.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Bundle msg = live.getBundleExtra("message_bundle");
        assertTrue(msg.getBoolean("isFromMsg"));
        assertEquals(2, msg.getInt("typeId"));
        assertEquals("1", msg.getString("typeLinkId"));
        assertEquals(3, msg.getInt("catId"));
        // An absent type_link_url reaches the bundle as an empty string, not null.
        assertEquals("", msg.getString("typeLinkUrl"));

        // With no app tasks, the same kind of push goes to the package's launch component and
        // still carries the message_bundle.
        shadowOf(am).setAppTasks(Collections.emptyList());
        Intent launch = openPush("{\"type_id\":1,\"type_link_url\":\"http://127.0.0.1:18080/a\"}");
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), launch.getComponent());
        assertEquals("http://127.0.0.1:18080/a", launch.getBundleExtra("message_bundle").getString("typeLinkUrl"));

        // Extras without any of the keys start nothing.
        assertNull(openPush("{}"));
    }
}
