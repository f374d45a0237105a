/*
 * Drives the invite, feedback and version requests through the app's own models against Backend,
 * started before each test. login signs a phone in and stores its token. Each callback appends its
 * BaseVO to replies, and reply() waits for the oldest one while running the main looper. Refusals
 * arrive as code 410 through onComplete, so every onError throws and fails the test.
 */
package app.captain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.fenlalor.bean.UserCaptainInviteInfoVO;
import com.fenlalor.net.MMKVUtlis;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import feedback.FeedbackModel;
import feedback.ResponseCallback;
import io.swagger.client.AppVersionVO;
import io.swagger.client.FeedbackVO;
import io.swagger.client.UserCaptainVO;
import io.swagger.client.base.BaseVO;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import settings.AppVersionCallBack;
import settings.AppVersionModel;

/**
 * The mine part's requests through the app's own models (what the invite, feedback and settings screens call)
 * against the backend stand-in: the rules the replies follow.
 */
@RunWith(RobolectricTestRunner.class)
public class MineModelsBackendTest {
    /**
     * Replies in arrival order; reply() removes from the front, so each request's reply is read in
     * the order the requests were made.
     */
    private final List<BaseVO<?>> replies = Collections.synchronizedList(new ArrayList<>());
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        // Backend.start() runs before every test, so each test begins from Backend's starting
        // state.
        Backend.start();
        // A set-up Robolectric FragmentActivity gives the models the activity their constructors
        // need.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** As the login screen does: SMS code, login, token kept. */
    private String login(String phone) throws Exception {
        OkHttpClient client = new OkHttpClient();
        // The SMS request comes first, so that Backend.state holds a code for this phone.
        client.newCall(new Request.Builder().url(Backend.URL + "common/sms?phone=" + phone).build()).execute().close();
        String url = Backend.URL + "login/phone?phone=" + phone + "&phoneCode=" + Backend.state.smsCode(phone);
        // POST with an empty body; the token is read from the reply's data.token.
        try (Response r = client.newCall(new Request.Builder().url(url).post(RequestBody.create(null, new byte[0])).build()).execute()) {
            String token = JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
            // Stored under ACCESSTOKEN; the following model requests run as this phone's user,
            // which the assertions after each login rely on.
            MMKVUtlis.getInstance().put("ACCESSTOKEN", token);
            return token;
        }
    }

    private BaseVO<?> reply() throws InterruptedException {
        // Each pass sleeps 25 ms and then advances the main looper by 25 ms, so callbacks posted
        // to it run; 1200 × 25 ms gives 30 s at most.
        for (int i = 0; i < 1200 && replies.isEmpty(); i++) { // up to 30 s on a busy machine
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(25, TimeUnit.MILLISECONDS);
        }
        // If nothing arrived in time, remove(0) throws on the empty list and fails the test.
        return replies.remove(0);
    }

    private BindCodeCallback bind() {
        return new BindCodeCallback() {
            @Override public void onComplete(BaseVO<Object> vo) { replies.add(vo); }
            // A transport error fails at once; a refusal comes back as a code through onComplete
            // instead.
            @Override public void onError(String s) { throw new AssertionError(s); }
        };
    }

    @Test
    public void inviteCodeBindsToAnotherUserOnceAndCountsForTheCaptain() throws Exception {
        // The second phone owns the invite code; the first phone binds to it later.
        login("13800000002");
        CaptainModel model = new CaptainModel(host);
        model.getCaptain(new UserCaptainCallback() {
            @Override public void onComplete(BaseVO<UserCaptainVO> vo) { replies.add(vo); }
            @Override public void onError(String s) { throw new AssertionError(s); }
        });
        UserCaptainVO before = (UserCaptainVO) reply().getData();
        String code = before.getInviteCode();
        assertEquals(false, before.getCaptain()); // nobody has bound to the code yet
        model.bindCode(code, bind());
        // The code's owner binding their own code gets 410.
        assertEquals(410, reply().getCode()); // not one's own code

        login("13800000001");
        // An unknown code is refused with 410 before the real code is tried.
        model.bindCode("FL999999", bind());
        assertEquals(410, reply().getCode()); // no such code
        model.bindCode(code, bind());
        assertEquals(200, reply().getCode());
        model.bindCode(code, bind());
        // A second bind by the same user is refused, so the count below stays 1.
        assertEquals(410, reply().getCode()); // only once

        login("13800000002");
        model.getInviteInfo(new InviteInfoCallback() {
            @Override public void onComplete(BaseVO<UserCaptainInviteInfoVO> data) { replies.add(data); }
            @Override public void onError(String s) { throw new AssertionError(s); }
        });
        UserCaptainInviteInfoVO info = (UserCaptainInviteInfoVO) reply().getData();
        // The one bind by 13800000001 shows up in the owner's invite info.
        assertEquals(1, info.getNum());
        assertEquals("13800000001", info.getList().get(0).getPhone());
        model.getCaptain(new UserCaptainCallback() {
            @Override public void onComplete(BaseVO<UserCaptainVO> vo) { replies.add(vo); }
            @Override public void onError(String s) { throw new AssertionError(s); }
        });
        // After the bind, getCaptain reports true for the owner, where it was false before.
        assertEquals(true, ((UserCaptainVO) reply().getData()).getCaptain());
    }

    @Test
    public void feedbackIsKeptForTheUserAndEmptyTextIsRefused() throws Exception {
        login("13800000001");
        FeedbackModel model = new FeedbackModel(host);
        ResponseCallback cb = new ResponseCallback() {
            @Override public void onComplete(BaseVO<Object> t) { replies.add(t); }
            @Override public void onError(String msg) { throw new AssertionError(msg); }
        };
        FeedbackVO empty = new FeedbackVO();
        // Content of a single space is refused (410), so blank text counts as empty.
        empty.setContent(" ");
        model.submit(empty, cb);
        assertEquals(410, reply().getCode());
        FeedbackVO vo = new FeedbackVO();
        vo.setContent("雪场教练排课希望能按天筛选");
        vo.setSource(1);
        model.submit(vo, cb);
        assertEquals(200, reply().getCode());
        // The stored row is found under userId 1, the user that phone 13800000001 signed in as.
        assertEquals("雪场教练排课希望能按天筛选", Backend.state.find("feedback", "userId", 1).get("content"));
    }

    @Test
    public void newestVersionIsTheHighestOfTheSystem() throws Exception {
        // Runs without login; system 1 is passed as is.
        new AppVersionModel(host).requestAppVersion(1, new AppVersionCallBack() {
            @Override public void onComplete(BaseVO<AppVersionVO> data) { replies.add(data); }
            @Override public void onError(String error) { throw new AssertionError(error); }
        });
        AppVersionVO vo = (AppVersionVO) reply().getData();
        // The newest record for system 1 is expected to carry versionCode "2" and versionName
        // "1.1.0".
        assertEquals("2", vo.getVersionCode());
        assertEquals("1.1.0", vo.getVersionName());
    }
}
