/*
 * Runs one-key login on LoginFragment hosted inside LoginActivity's content view. setUp removes
 * the stored token and user id, so the values asserted later can only come from this login. The
 * static SIM number given to PhoneNumberAuthHelper is the number the login resolves, and tearDown
 * clears it, since it would otherwise carry into later tests. A known number leads to the main
 * screen opening, user id 1 and a non-empty token being stored, and the login activity finishing.
 */
package com.fenlalor.app.ui.fragment.login;

import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenlalor.app.R;
import com.fenlalor.app.ui.activity.login.LoginActivity;
import com.fenlalor.app.ui.activity.main.NewMainActivity;
import com.fenlalor.net.MMKVUtlis;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The older login screen, hosted by the login activity as its code expects. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        for (String key : new String[] {"ACCESSTOKEN", "APP_USERID"}) MMKVUtlis.getInstance().removeKey(key);
    }

    @After
    public void tearDown() {
        // setSimNumber is static, so leaving it set would give later tests a SIM number.
        PhoneNumberAuthHelper.setSimNumber(null);
    }

    @Test
    public void oneKeyLoginOfAKnownNumberStoresTheTokenAndOpensTheMainScreen() throws Exception {
        LoginActivity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginFragment f = LoginFragment.Companion.getInstance();
        // commitNow makes the fragment's view exist before requireView is called.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        PhoneNumberAuthHelper.setSimNumber("13800000001");
        f.requireView().findViewById(R.id.loginByPhone).performClick();
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the poll that sees it keeps it
        // in the array cell for the asserts.
        waitFor(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null);
        assertEquals(NewMainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(1, MMKVUtlis.getInstance().getInt("APP_USERID"));
        assertTrue(MMKVUtlis.getInstance().getString("ACCESSTOKEN").length() > 0);
        assertTrue(host.isFinishing());
    }
}
