/*
 * Robolectric tests of the coach application form, run against the in-process backend. Before each
 * test, setUp starts the backend, logs in the seeded phone and stores the backend's first config
 * row in MMKV as "AppConfig", so the screens find it there. Each test builds the form with open
 * and drives it through submit the way a user would. It then reads the stored application back
 * from the backend state to check what the form sent.
 */
package com.fenlalor.app.ui.activity.apply;

import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlalor.app.R;
import com.fenlalor.app.ui.activity.web.WebViewActivity;
import com.fenlalor.net.MMKVUtlis;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.order.OrderDetailsModelImpTest;
import backend.Backend;
import io.swagger.client.ConfigVO;

/** Applying to be a coach on the older form (user 5 of the seed, no coach). */
@RunWith(RobolectricTestRunner.class)
public class ApplyParnerActivityTest {
    private static final String PHONE = "13800000005";

    @Before
    public void setUp() throws Exception {
        Backend.start();
        OrderDetailsModelImpTest.login(PHONE);
        // common/config as the start screens keep it.
        MMKVUtlis.getInstance().putObj("AppConfig", new Gson().fromJson(Backend.GSON.toJson(Backend.state.table("config").get(0)), ConfigVO.class));
        // Clears earlier toasts so each showedToast check below only sees toasts raised in this
        // test.
        ShadowToast.reset();
    }

    private static ApplyParnerActivity open() {
        return Robolectric.buildActivity(ApplyParnerActivity.class, new Intent(RuntimeEnvironment.getApplication(), ApplyParnerActivity.class)).setup().get();
    }

    /** Fills the form with the code last texted to the phone (or code) and sends it. */
    public static void submit(ApplyParnerActivity form, String phone, String code) throws Exception {
        // Waits until the type list holds its two rows, so the phone and code are not typed into a
        // form that has not loaded yet.
        waitFor(() -> ((RecyclerView) form.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount() == 2);
        ((EditText) form.findViewById(R.id.mEditPhone)).setText(phone);
        form.findViewById(R.id.getCodeBtn).performClick();
        // This toast comes after the backend has stored a code for the phone, so reading
        // Backend.state.smsCode(phone) below finds it when code is null.
        waitFor(() -> ShadowToast.showedToast("我们已将验证码发送至您的手机，请注意查收"));
        ((EditText) form.findViewById(R.id.mEditName)).setText("王小雪");
        ((EditText) form.findViewById(R.id.mEditPhoneCode)).setText(code != null ? code : Backend.state.smsCode(phone));
        form.findViewById(R.id.submitBtn).performClick();
    }

    private static Map<String, Object> application() {
        // Finds the user's id by phone, then the partnerApplies row with that uid;
        // wrongCodeOrPhoneIsRefused expects null here when no row was stored.
        return Backend.state.find("partnerApplies", "uid", Backend.state.find("users", "tel", PHONE).get("id"));
    }

    @Test
    public void opensTheApplicationPageAndKeepsTheSubmittedForm() throws Exception {
        ApplyParnerActivity form = open();
        // The agreement page is started as soon as the form opens, so it is the next started
        // activity even before anything is submitted.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://agreements.example/partner.html", web.getStringExtra("activity_url"));
        submit(form, PHONE, null);
        waitFor(() -> form.findViewById(R.id.shenheLayout).getVisibility() == View.VISIBLE);
        assertEquals(1, ((Number) application().get("state")).intValue());
        assertEquals(1, ((Number) application().get("typeid")).intValue()); // the first open type is preselected

        // A second form opened after submitting finds the stored application and shows the review
        // notice instead of the form.
        ApplyParnerActivity again = open(); // under review: the form is replaced by the review notice
        waitFor(() -> again.findViewById(R.id.shenheLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.tijiaoLayout).getVisibility());
    }

    @Test
    public void wrongCodeOrPhoneIsRefused() throws Exception {
        ApplyParnerActivity form = open();
        ((EditText) form.findViewById(R.id.mEditPhone)).setText("2380000000");
        form.findViewById(R.id.getCodeBtn).performClick();
        waitFor(() -> ShadowToast.showedToast("请填写正确的手机号"));
        assertNull(Backend.state.smsCode("2380000000"));
        // The valid phone gets a real code, but "0000x" replaces it.
        submit(form, PHONE, "0000x");
        waitFor(() -> ShadowToast.showedToast("验证码错误"));
        assertEquals(View.GONE, form.findViewById(R.id.shenheLayout).getVisibility());
        assertNull(application());
    }
}
