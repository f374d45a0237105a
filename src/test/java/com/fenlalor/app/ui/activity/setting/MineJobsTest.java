package com.fenlalor.app.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlalor.app.R;
import com.fenlalor.app.ui.activity.invitation.InvitationActivity;
import com.fenlalor.app.ui.activity.login.LoginActivity;
import com.fenlalor.app.ui.activity.security.AccountSecurityActivity;
import com.fenlalor.net.MMKVUtlis;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import cn.sharesdk.framework.ShareSDK;
import io.swagger.client.UserVO;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The mine part's jobs from the screens the mine tab opens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    private final OkHttpClient client = new OkHttpClient();
    private String token;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        ShareSDK.setUser(null, null, null);
        token = login("13800000001");
    }

    /** As the login screen does: SMS code, login, token kept; the mine tab keeps user/info under MyUserInfo. */
    private String login(String phone) throws Exception {
        call("GET", "common/sms?phone=" + phone, null);
        JsonObject data = call("POST", "login/phone?phone=" + phone + "&phoneCode=" + Backend.state.smsCode(phone), null)
                .getAsJsonObject("data");
        String t = data.get("token").getAsString();
        MMKVUtlis.getInstance().put("ACCESSTOKEN", t);
        UserVO user = new Gson().fromJson(call("GET", "user/info", t).get("data"), UserVO.class);
        MMKVUtlis.getInstance().putObj("MyUserInfo", user);
        return t;
    }

    private JsonObject call(String method, String path, String withToken) throws Exception {
        Request.Builder b = new Request.Builder().url(Backend.URL + path);
        if (withToken != null) b.header("token", withToken);
        if (method.equals("POST")) b.post(RequestBody.create(null, new byte[0]));
        try (Response r = client.newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    private static void await(Callable<Boolean> cond) throws Exception {
        for (int i = 0; i < 200 && !cond.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(25, TimeUnit.MILLISECONDS);
        }
        assertTrue(cond.call());
    }

    private static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logoutClearsTheTokenAndOpensLoginAndTheNextRequestIsRefused() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, new Intent()).setup().get();
        click(setting, R.id.logoutBtn);
        click(ShadowDialog.getLatestDialog(), R.id.confirmBtn);
        assertEquals("", MMKVUtlis.getInstance().getString("ACCESSTOKEN"));
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertEquals(401, call("GET", "user/info", MMKVUtlis.getInstance().getString("ACCESSTOKEN")).get("code").getAsInt());
    }

    @Test
    public void versionCheckOffersTheNewerVersion() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, new Intent()).setup().get();
        click(setting, R.id.jcgxBtn);
        await(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        assertTrue(shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().contains("新增邀请好友"));
    }

    @Test
    public void cancellingTheAccountRevokesTheTokenAndOpensLogin() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, new Intent()).setup().get();
        click(setting, R.id.loginCancleLation);
        click(ShadowDialog.getLatestDialog(), R.id.dialogConfirmBtn);
        await(() -> shadowOf(setting).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertEquals(401, call("GET", "user/info", token).get("code").getAsInt());
        assertNull(Backend.state.find("users", "tel", "13800000001"));
    }

    @Test
    public void wechatIsBoundThroughTheSignInAndUnbound() throws Exception {
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class, new Intent()).setup().get();
        TextView state = security.findViewById(R.id.bindingWxState);
        await(() -> "去绑定".contentEquals(state.getText()));
        ShareSDK.setUser("wx-union-1", "雪友", "");
        click(security, R.id.bindingWxState);
        await(() -> "已绑定".contentEquals(state.getText()));
        assertEquals("wx-union-1", Backend.state.find("users", "tel", "13800000001").get("wxUnionid"));
        click(security, R.id.bindingWxState);
        click(ShadowDialog.getLatestDialog(), R.id.confirmBtn);
        await(() -> "去绑定".contentEquals(state.getText()));
    }

    @Test
    public void inviteCodeOfAnotherUserBindsOnceAndShowsInTheCaptainsList() throws Exception {
        InvitationActivity invitation = Robolectric.buildActivity(InvitationActivity.class, new Intent()).setup().get();
        View entry = invitation.findViewById(R.id.showDialogTxt);
        await(() -> entry.getVisibility() == View.VISIBLE);
        click(invitation, R.id.showDialogTxt);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.mEditCode)).setText("FL100002");
        click(input, R.id.submitBtn);
        await(() -> entry.getVisibility() == View.INVISIBLE);
        assertEquals(2L, Backend.state.find("users", "tel", "13800000001").get("invitedBy"));

        login("13800000002");
        InvitationActivity captain = Robolectric.buildActivity(InvitationActivity.class, new Intent()).setup().get();
        TextView count = captain.findViewById(R.id.totalInvitationCount);
        await(() -> "1".contentEquals(count.getText()));
    }
}
