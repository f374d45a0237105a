/*
 * Builds the Intent that the WeChat SDK's own channel sends with a PayResp and starts
 * WXPayEntryActivity with it. The test checks that the activity finishes and posts a Boolean on
 * the LiveEventBus key "wxpay". weChatPayResult is public so that pay-screen tests can reuse it to
 * play back a result.
 */
package com.fenlalor.app.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** WeChat's answer to a PayReq, delivered as WeChat delivers it, reaches the pay screens on the "wxpay" bus. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /** The intent WeChat sends to the app's WXPayEntryActivity with a pay result (built by the SDK's own channel). */
    public static Intent weChatPayResult(int errCode) {
        // The PayResp is serialized with toBundle, exactly as the SDK carries it, so the
        // activity's handler parses a real response rather than a hand-made extra.
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx_prepay";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        // MMessageActV2.send starts the target activity through the application. Robolectric
        // records that start instead of running it, and the next line collects the recorded
        // Intent.
        MMessageActV2.send(app, args);
        // The Intent is returned with the token extra set to the value shown, added on top of what
        // the channel put in.
        return shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
    }

    /**
     * Subscribes to "wxpay" before the activity is created, so a value posted during creation is
     * caught. It then builds the activity, drains the main looper so any posted work runs, and
     * requires the activity to be finishing.
     */
    private List<Boolean> deliver(int errCode) {
        List<Boolean> posted = new ArrayList<>();
        // observeForever is never removed, so each call adds one more observer to the bus. Each
        // call still returns its own fresh list.
        LiveEventBus.get("wxpay", Boolean.class).observeForever(posted::add);
        ActivityController<WXPayEntryActivity> c = Robolectric.buildActivity(WXPayEntryActivity.class, weChatPayResult(errCode)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(c.get().isFinishing());
        return posted;
    }

    @Test
    public void paidAndCancelledResultsArePostedAsTrueAndFalse() {
        List<Boolean> posted = deliver(BaseResp.ErrCode.ERR_OK);
        // Only the last posted value is checked: ERR_OK must end with TRUE and ERR_USER_CANCEL
        // with FALSE.
        assertEquals(Boolean.TRUE, posted.get(posted.size() - 1));
        posted = deliver(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals(Boolean.FALSE, posted.get(posted.size() - 1));
    }
}
