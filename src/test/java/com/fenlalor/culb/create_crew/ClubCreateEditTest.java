package com.fenlalor.culb.create_crew;

import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.fenlalor.app.R;
import com.fenlalor.net.MMKVUtlis;
import com.fenlalor.organization.EditClubActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tim.uikit.fragment.MySendPoiItem;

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

/** Clubs (issue 8): a user creates a club (logo, region, a place from the map picker, SMS code), then edits it. */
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
    }

    private static Map<String, Object> myClub() { return Backend.state.find("clubs", "userId", 1L); }

    /** Asks for the SMS code, types it and taps the screen's create/save button. */
    private static void codeAndSubmit(Activity a) throws InterruptedException {
        ShadowToast.reset();
        a.findViewById(R.id.getCodeBtn).performClick();
        waitFor(() -> ShadowToast.showedToast("我们已将短信发送至您的手机，请注意查收"));
        ((EditText) a.findViewById(R.id.editPhoneCode)).setText(Backend.state.smsCode(PHONE));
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
        MySendPoiItem place = new MySendPoiItem(); // what the map's place picker posts for a tapped place
        place.setTitle("南山滑雪场");
        place.setSnippet("北京市密云区");
        place.setLatLonPoint(new LatLonPoint(40.3, 116.9));
        LiveEventBus.get("select_location").post(place);
        return a;
    }

    @Test
    public void aClubIsCreatedWithItsLogoAndMapPlaceThenEditedByItsOwner() throws Exception {
        CreateCrewActivity create = filledForm("雪友单板俱乐部");
        assertEquals("创建", ((TextView) create.findViewById(R.id.createBtn)).getText().toString());
        codeAndSubmit(create);
        waitFor(() -> ShadowToast.showedToast("创建成功"));
        Map<String, Object> club = myClub();
        assertEquals("雪友单板俱乐部", club.get("clubName"));
        assertEquals(1, ((Number) club.get("state")).intValue()); // under review
        assertEquals("40.3", club.get("placeLat"));
        String logo = String.valueOf(club.get("headImg")); // the upload's address
        assertTrue(logo.startsWith(Backend.URL + "oss/upload/1/") && Backend.state.files.containsKey(logo.substring((Backend.URL + "oss/").length())));
        com.fenlalor.organization.OrganizationActivity page = Robolectric.buildActivity(com.fenlalor.organization.OrganizationActivity.class,
                new Intent(app, com.fenlalor.organization.OrganizationActivity.class).putExtra("clubID", "1").putExtra("type", 1)).setup().get(); // as the mine tab opens it
        waitFor(() -> page.getUserInfo() != null && logo.equals(page.getUserInfo().getCommunityClubVO().getHeadImg()));

        // the owner's club page opens the edit screen, which reads the user (and the club) from user/info
        EditClubActivity edit = Robolectric.buildActivity(EditClubActivity.class, new Intent(app, EditClubActivity.class)).setup().get();
        waitFor(() -> "雪友单板俱乐部".contentEquals(((TextView) edit.findViewById(R.id.editClubName)).getText()));
        assertEquals("保存", ((TextView) edit.findViewById(R.id.createBtn)).getText().toString());
        assertTrue(edit.findViewById(R.id.relativeLayout8).getHeight() > 0);
        ((EditText) edit.findViewById(R.id.editTextIntro)).setText("每周六南山见");
        codeAndSubmit(edit);
        waitFor(() -> ShadowToast.showedToast("修改成功"));
        assertEquals("每周六南山见", myClub().get("intro"));
        assertEquals("南山滑雪场", myClub().get("place"));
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
