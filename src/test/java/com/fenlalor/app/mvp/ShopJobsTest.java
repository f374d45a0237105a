package com.fenlalor.app.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.base.baselibrary.rxkit.RxSPTool;
import com.fenlalor.app.R;
import com.fenlalor.app.mvp.ui.activity.WebViewActivity;
import com.fenlalor.app.mvp.ui.goods.MyCartActivity;
import com.fenlalor.app.mvp.ui.login.LoginActivity;
import com.fenlalor.app.mvp.ui.order.OrderSureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** The legacy shop's cart, started as the host starts it (the cart, confirm and sold-out cases wait in build/pending-legacy16/). */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        RxSPTool.putString(app, "user_id", "1");
    }

    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) shadowOf(Looper.getMainLooper()).idleFor(25, TimeUnit.MILLISECONDS);
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void withoutASignedInUserTheCartOpensTheShopLogin() {
        RxSPTool.putString(app, "user_id", "");
        Robolectric.buildActivity(MyCartActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
