package com.fenlalor.culb.create_crew;

import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.assertToast;
import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.await;
import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.fenlalor.app.R;
import com.fenlalor.app.ui.fragment.mine.MineActivity;
import com.fenlalor.net.MMKVUtlis;
import com.fenlalor.organization.EditClubActivity;
import com.fenlalor.organization.OrganizationActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tim.uikit.fragment.SelectLocationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import app.order.OrderDetailsModelImpTest;
import backend.Backend;

/** Clubs: a user creates a club (logo, region, a place near them from the place picker, SMS code); its owner, switched to the club's account, opens it by 编辑 on its page and moves it to a place found by name. */
@RunWith(RobolectricTestRunner.class)
public class ClubCreateEditTest {
    private static final String PHONE = "13800000001";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        OrderDetailsModelImpTest.login(PHONE);
        MMKVUtlis.getInstance().put("USER_LOGIN_TEL", PHONE);
        ShadowToast.reset();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AMapLocation here = new AMapLocation("gps"); // the user stands at 南山
        here.setLatitude(40.3);
        here.setLongitude(116.9);
        AMapLocationClient.setDeviceLocation(here);
    }

    @After
    public void tearDown() { AMapLocationClient.setDeviceLocation(null); }

    private static Map<String, Object> myClub() { return Backend.state.find("clubs", "userId", 1L); }

    /** Asks for the SMS code, types it and taps the screen's create/save button. */
    private static void codeAndSubmit(Activity a) throws InterruptedException {
        ShadowToast.reset();
        a.findViewById(R.id.getCodeBtn).performClick();
        waitFor(() -> ShadowToast.showedToast("我们已将短信发送至您的手机，请注意查收"));
        ((EditText) a.findViewById(R.id.editPhoneCode)).setText(Backend.state.smsCode(((TextView) a.findViewById(R.id.editPhone)).getText().toString()));
        a.findViewById(R.id.createBtn).performClick();
    }

    /** The create screen as the real-name screen opens it, filled: logo from the gallery, name, intro, region, a map place. */
    private CreateCrewActivity filledForm(String name) throws Exception {
        CreateCrewActivity a = Robolectric.buildActivity(CreateCrewActivity.class, new Intent(app, CreateCrewActivity.class)).setup().get();
        java.lang.reflect.Field guard = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
        guard.setAccessible(true);
        guard.setLong(null, Long.MIN_VALUE / 2); // the picker's 800 ms double-tap guard is static: another test's tap must not count
        assertTrue(a.findViewById(R.id.relativeLayout8).getHeight() > 0); // the logo row can be seen and tapped
        assertEquals("获取验证码", ((TextView) a.findViewById(R.id.getCodeBtn)).getText().toString());
        a.findViewById(R.id.relativeLayout8).performClick();
        File img = File.createTempFile("logo", ".jpg");
        java.nio.file.Files.write(img.toPath(), new byte[] {1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(img.getPath());
        media.setRealPath(img.getPath());
        media.setMimeType("image/jpeg");
        media.setWidth(1);
        media.setHeight(1);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.clubImg).getVisibility()); // the picked logo shows in its row
        ((EditText) a.findViewById(R.id.editClubName)).setText(name);
        ((EditText) a.findViewById(R.id.editTextIntro)).setText("周末一起刷雪");
        a.findViewById(R.id.toSelectAddress).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
        tap(picker(a), "南山滑雪场"); // one of the places near the user
        return a;
    }

    /** Taps the screen's place row: the picker it opens, once it lists the places near the device. */
    private static SelectLocationActivity picker(Activity form) throws InterruptedException {
        form.findViewById(R.id.toSelectLocation).performClick();
        SelectLocationActivity picker = Robolectric.buildActivity(SelectLocationActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        await(() -> ((RecyclerView) picker.findViewById(R.id.mRecyclerView)).getChildCount() == 2); // 圣水头村, 南山滑雪场
        return picker;
    }

    /** Types the word in the picker's box and presses the keyboard's action key. */
    private static void search(SelectLocationActivity picker, String word) {
        EditText box = picker.findViewById(R.id.searchEditText);
        box.setText(word);
        box.onEditorAction(box.getImeOptions());
    }

    /** Puts a finger on the listed place's name: the picker hands it to the screen that opened it and closes. */
    private static void tap(SelectLocationActivity picker, String name) throws InterruptedException {
        RecyclerView list = picker.findViewById(R.id.mRecyclerView);
        View[] title = new View[1];
        await(() -> {
            for (int i = 0; i < list.getChildCount(); i++)
                if (name.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.address_title_et)).getText())) title[0] = list.getChildAt(i).findViewById(R.id.address_title_et);
            return title[0] != null;
        });
        int[] at = new int[2];
        title[0].getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + title[0].getWidth() / 2f, at[1] + title[0].getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aClubIsCreatedWithItsLogoAndAPlaceNearTheUser() throws Exception {
        CreateCrewActivity create = filledForm("雪友单板俱乐部");
        assertEquals("北京市密云区河南寨镇圣水头村", ((TextView) create.findViewById(R.id.toSelectLocation)).getText().toString()); // the picked place's address
        assertEquals("创建", ((TextView) create.findViewById(R.id.createBtn)).getText().toString());
        codeAndSubmit(create);
        waitFor(() -> ShadowToast.showedToast("创建成功"));
        Map<String, Object> club = myClub();
        assertEquals("雪友单板俱乐部", club.get("clubName"));
        assertEquals(1, ((Number) club.get("state")).intValue()); // under review
        assertEquals("南山滑雪场", club.get("place"));
        assertEquals("40.3036", club.get("placeLat"));
        String logo = String.valueOf(club.get("headImg")); // the upload's address
        assertTrue(logo.startsWith(Backend.URL + "oss/upload/1/") && Backend.state.files.containsKey(logo.substring((Backend.URL + "oss/").length())));
        com.fenlalor.organization.OrganizationActivity page = Robolectric.buildActivity(com.fenlalor.organization.OrganizationActivity.class,
                new Intent(app, com.fenlalor.organization.OrganizationActivity.class).putExtra("clubID", "1").putExtra("type", 1)).setup().get(); // as the mine tab opens it
        waitFor(() -> page.getUserInfo() != null && logo.equals(page.getUserInfo().getCommunityClubVO().getHeadImg()));
    }

    @Test
    public void itsOwnerMovesTheClubToAPlaceFoundByItsName() throws Exception {
        OrderDetailsModelImpTest.login("13800000002"); // the owner of the seed's approved club 1 at 南山滑雪场
        MMKVUtlis.getInstance().putObj("AppConfig3", new io.swagger.client.Config3VO()); // common/config3 as kept at start
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        waitFor(() -> "切换俱乐部账号登录".contentEquals(((TextView) mine.findViewById(R.id.loginClub)).getText()));
        mine.findViewById(R.id.loginClub).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogConfirmBtn).performClick();
        waitFor(() -> Backend.state.find("users", "tel", "13800000002club") != null
                && MMKVUtlis.getInstance().getInt("APP_USERID") == ((Number) Backend.state.find("users", "tel", "13800000002club").get("id")).intValue());
        // the club account's own page (主页 on the mine tab) reads 编辑, which opens the edit screen; it reads the user (and the club) from user/info
        MineActivity club = Robolectric.buildActivity(MineActivity.class).setup().get();
        waitFor(() -> "返回个人账号登录".contentEquals(((TextView) club.findViewById(R.id.loginClub)).getText()));
        club.findViewById(R.id.toPenseralPage).performClick();
        Intent[] open = new Intent[1];
        waitFor(() -> (open[0] = shadowOf(club).getNextStartedActivity()) != null && OrganizationActivity.class.getName().equals(open[0].getComponent().getClassName())); // past the switch's restart
        OrganizationActivity page = Robolectric.buildActivity(OrganizationActivity.class, open[0]).setup().get();
        ImageView btn = page.findViewById(R.id.btnReport2);
        waitFor(() -> btn.getDrawable() != null && shadowOf(btn.getDrawable()).getCreatedFromResId() == R.drawable.icon_v1_personal_edit);
        btn.performClick();
        EditClubActivity edit = Robolectric.buildActivity(EditClubActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        waitFor(() -> "阿山滑雪俱乐部".contentEquals(((TextView) edit.findViewById(R.id.editClubName)).getText()));
        assertEquals("保存", ((TextView) edit.findViewById(R.id.createBtn)).getText().toString());
        assertTrue(edit.findViewById(R.id.relativeLayout8).getHeight() > 0);
        SelectLocationActivity picker = picker(edit);
        search(picker, "月球背面");
        assertToast("无搜索结果");
        search(picker, "松花湖");
        tap(picker, "松花湖滑雪场");
        codeAndSubmit(edit);
        waitFor(() -> ShadowToast.showedToast("修改成功"));
        assertEquals("松花湖滑雪场", Backend.state.find("clubs", "id", 1).get("place"));
        assertEquals("43.754", Backend.state.find("clubs", "id", 1).get("placeLat"));
    }

    @Test
    public void aSecondClubIsRefused() throws Exception {
        Map<String, Object> mine = new java.util.LinkedHashMap<>();
        mine.put("id", 9L);
        mine.put("userId", 1L);
        mine.put("clubName", "雪友单板俱乐部");
        Backend.state.table("clubs").add(mine);
        codeAndSubmit(filledForm("第二个俱乐部"));
        waitFor(() -> ShadowToast.showedToast("您已创建过俱乐部"));
        assertEquals(1, Backend.state.table("clubs").size());
    }

    @Test
    public void aMissingClubNameIsNamedByTheFieldsHint() throws Exception {
        codeAndSubmit(filledForm(""));
        com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.assertToast("请输入俱乐部名称");
        assertEquals(null, myClub());
    }
}
