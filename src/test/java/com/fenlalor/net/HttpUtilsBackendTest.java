/*
 * Sends a sensitive-word check through the app's HTTP stack under Robolectric and checks what
 * comes back. A BaseModule subclass posts the request with the CommonApi service from HttpUtils.
 * The RxRequestCallBack it registers appends either the parsed BaseBoolean or the error string to
 * one shared list. check() polls that list while advancing the paused main looper, since the
 * callback arrives there. Each test first stores an access token in MMKVUtlis: a real one from an
 * SMS-code login against Backend, a bogus one, or none. It then asserts on the reply's code and
 * data flag.
 */
package com.fenlalor.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenlalor.app.base.BaseModule;
import com.fenlalor.net.utils.RxRequestCallBack;

import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.fragment.app.FragmentActivity;
import backend.Backend;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Requests go through HttpUtils, BaseModule and RxRequestCallBack to the backend stand-in and back. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsBackendTest {
    /**
     * Written by the callback on the main looper and read by check(). It is cleared before each
     * request, so index 0 holds the latest request's reply.
     */
    private final List<Object> replies = new ArrayList<>();

    /** The shape of the tree's *Module classes: a request through addActSubscribe, the reply to a RxRequestCallBack. */
    static class CheckModule extends BaseModule {
        CheckModule(FragmentActivity activity) { super(activity); }

        /**
         * Both callbacks write to the same list, so success and error are told apart only by type.
         * check() casts the first entry to BaseBoolean, so an error string there fails the test
         * with a ClassCastException.
         */
        void check(String text, List<Object> replies) {
            ReqVO req = new ReqVO();
            req.setText(text);
            addActSubscribe(HttpUtils.getInstance().getService(CommonApi.class).postCommonSensitiveWordCheck(req),
                    new RxRequestCallBack<BaseBoolean>(mActivity) {
                        @Override public void onSuccess(BaseBoolean data) { replies.add(data); }
                        @Override public void OnError(String error) { replies.add(error); }
                    });
        }
    }

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    private BaseBoolean check(String text) throws InterruptedException {
        replies.clear();
        new CheckModule(Robolectric.buildActivity(FragmentActivity.class).setup().get()).check(text, replies);
        // Each round sleeps 25 ms so the network thread can work, then runs 25 ms of main-looper
        // time so the posted callback can fire. If nothing arrives in 1200 rounds, get(0) throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < 1200 && replies.isEmpty(); i++) { // up to 30 s on a busy machine
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(25, TimeUnit.MILLISECONDS);
        }
        return (BaseBoolean) replies.get(0);
    }

    /** What the login screen does: ask for a code, read it off the phone, log in, keep the token. */
    private void login(String phone) throws IOException {
        OkHttpClient client = new OkHttpClient();
        // The SMS request must come first: the code passed to login on the next line is read back
        // from Backend.state for this phone.
        client.newCall(new Request.Builder().url(Backend.URL + "common/sms?phone=" + phone).build()).execute().close();
        String url = Backend.URL + "login/phone?phone=" + phone + "&phoneCode=" + Backend.state.smsCode(phone);
        // The login is a POST with an empty body; the phone and its code travel in the query
        // string.
        try (Response r = client.newCall(new Request.Builder().url(url).post(RequestBody.create(null, new byte[0])).build()).execute()) {
            String token = JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
            // Later requests pass or fail by this stored token, as the 401 test shows by replacing
            // and removing it.
            MMKVUtlis.getInstance().put("ACCESSTOKEN", token);
        }
    }

    @Test
    public void loggedInRequestReachesTheCallbackWithTheComputedReply() throws Exception {
        login("13800000001");
        // The two texts differ in one word: the first must come back flagged (data true), the
        // second not, and both with code 200.
        BaseBoolean flagged = check("周末一起赌博吗");
        assertEquals(200, flagged.getCode());
        assertTrue(flagged.isData());
        BaseBoolean clean = check("周末一起滑雪吗");
        assertEquals(200, clean.getCode());
        assertFalse(clean.isData());
    }

    @Test
    public void withoutAValidTokenTheReplyIs401() throws Exception {
        // An unknown token and then no token at all must both give code 401. That reply still
        // reaches onSuccess as a BaseBoolean, not OnError, or check() would fail on the cast.
        MMKVUtlis.getInstance().put("ACCESSTOKEN", "not-a-token");
        BaseBoolean reply = check("滑雪");
        assertEquals(401, reply.getCode());
        MMKVUtlis.getInstance().removeKey("ACCESSTOKEN");
        assertEquals(401, check("滑雪").getCode());
    }
}
