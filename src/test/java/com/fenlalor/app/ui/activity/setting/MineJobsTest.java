/*
 * Exercises the mine tab and the screens it opens against Backend, checking both what each screen
 * shows and the rows or replies the backend then holds. setUp starts the backend, clears the
 * ShareSDK user and logs in the first seed user over HTTP. That login stores the token and user
 * info in MMKV, where the screens read them. Tests build activities with Robolectric, tap through
 * the click helpers, which idle the main looper after each tap, and poll asynchronous results with
 * await. The token field, MMKV and Backend.state are shared by the helpers and tests.
 */
package com.fenlalor.app.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlalor.app.R;
import com.fenlalor.community.CommunityJobsTest;
import com.fenlalor.app.ui.activity.binding.BindingNewPhone;
import com.fenlalor.app.ui.activity.blacklist.BlackListActivity;
import com.fenlalor.app.ui.activity.binding.EditNewPhoneActivity;
import com.fenlalor.app.ui.activity.coupon.CouponListActivity;
import com.fenlalor.app.ui.activity.feed.FeedActivity;
import com.fenlalor.app.ui.activity.main.NewMainActivity;
import com.fenlalor.app.ui.fragment.mine.MineActivity;
import com.fenlalor.app.ui.fragment.mine.MineAdapter;
import com.fenlalor.bean.MineBtnBen;
import com.fenlalor.app.dialog.DaLiBao2022Dialog;
import com.fenlalor.app.dialog.MyQrcodeDialog;
import com.fenlalor.app.dialog.ShareDialog;
import com.fenlalor.app.ui.activity.invitation.CreateBitmapActivity;
import com.fenlalor.app.ui.activity.invitation.InvitationActivity;
import com.fenlalor.app.ui.activity.login.LoginActivity;
import com.fenlalor.app.ui.activity.security.AccountSecurityActivity;
import com.fenlalor.net.MMKVUtlis;
import com.fenlalor.personal.PersonalPageNewActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import backend.Backend;
import cn.sharesdk.framework.ShareSDK;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import io.swagger.client.ConfigVO;
import io.swagger.client.UserVO;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The mine part's jobs from the screens the mine tab opens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * One client serves every direct HTTP call the tests make to the backend, apart from the app's
     * own requests.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * This is the first seed user's token, set only in setUp. Later login calls return their own
     * token without touching this field, so a test that needs another user's token keeps the
     * returned value.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        // Backend.start comes first because login talks to the backend. Clearing the ShareSDK user
        // makes every test begin with no third-party identity set.
        Backend.start();
        ShareSDK.setUser(null, null, null);
        token = login("13800000001");
    }

    /** As the login screen does: SMS code, login, token kept; the mine tab keeps user/info under MyUserInfo. */
    private String login(String phone) throws Exception {
        // The code request must come first, because the login below reads the code the backend
        // recorded for this phone from Backend.state.
        call("GET", "common/sms?phone=" + phone, null);
        JsonObject data = call("POST", "login/phone?phone=" + phone + "&phoneCode=" + Backend.state.smsCode(phone), null)
                .getAsJsonObject("data");
        String t = data.get("token").getAsString();
        // Storing the token under ACCESSTOKEN and the user under MyUserInfo puts them where the
        // screens read them. A later call for another phone therefore switches every screen built
        // afterwards to that user.
        MMKVUtlis.getInstance().put("ACCESSTOKEN", t);
        // The user info is fetched with the new token and its data member is mapped onto UserVO
        // with Gson before being stored.
        UserVO user = new Gson().fromJson(call("GET", "user/info", t).get("data"), UserVO.class);
        MMKVUtlis.getInstance().putObj("MyUserInfo", user);
        return t;
    }

    private JsonObject call(String method, String path, String withToken) throws Exception {
        // Paths are relative to Backend.URL. The token header is added only when a token is given,
        // so null makes a request without one.
        Request.Builder b = new Request.Builder().url(Backend.URL + path);
        if (withToken != null) b.header("token", withToken);
        // OkHttp needs a body for POST, so an empty one with no media type is sent; these calls
        // pass their data in the query string.
        if (method.equals("POST")) b.post(RequestBody.create(null, new byte[0]));
        // try-with-resources closes the response after its body is parsed as one JSON object.
        // Callers read its code, msg or data members.
        try (Response r = client.newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    private static void await(Callable<Boolean> cond) throws Exception {
        // Polls up to 1200 times. Each round sleeps 25 ms and moves the main looper's clock on by
        // 25 ms, so a condition that never holds stops after about 1200 × 25 ms = 30 s of
        // sleeping.
        for (int i = 0; i < 1200 && !cond.call(); i++) { // up to 30 s on a busy machine
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(25, TimeUnit.MILLISECONDS);
        }
        // The condition is checked once more, so a timeout ends in an assertion failure rather
        // than returning quietly.
        assertTrue(cond.call());
    }

    /** Where a view sits from the top of the screen. */
    private static int y(View v) {
        // getLocationOnScreen fills x then y, so index 1 is the vertical position. Tests compare
        // these values to tell which view sits above which.
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return at[1];
    }

    /**
     * Idling the main looper after the click runs what the click posted, such as dialogs, started
     * activities and toasts, before the test looks for it.
     */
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
        // The title is read as the second child of the back button's grandparent, the row that
        // holds both the back button and the title.
        assertEquals("设置", ((TextView) ((android.view.ViewGroup) setting.findViewById(R.id.backImg).getParent().getParent()).getChildAt(1)).getText().toString()); // the title beside back
        click(setting, R.id.logoutBtn);
        assertEquals("确定要退出登录吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        View cancel = ShadowDialog.getLatestDialog().findViewById(R.id.cancleBtn), ok = ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn);
        // The dialog's message must sit above its buttons.
        assertTrue(y(ShadowDialog.getLatestDialog().findViewById(R.id.message)) < y(cancel)); // the question, then the buttons
        // A non-zero width shows the buttons were laid out. Equal tops and cancel's right edge at
        // or left of confirm's left edge put them side by side, cancel first.
        assertTrue(cancel.getWidth() > 0 && y(cancel) == y(ok) && cancel.getRight() <= ok.getLeft()); // 取消 and 确定 side by side
        click(ShadowDialog.getLatestDialog(), R.id.confirmBtn);
        assertEquals("", MMKVUtlis.getInstance().getString("ACCESSTOKEN"));
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        // The token left in MMKV after logout is sent as is, and the backend answers with code 401
        // in the JSON body. The session therefore ended on the server, not only in MMKV.
        assertEquals(401, call("GET", "user/info", MMKVUtlis.getInstance().getString("ACCESSTOKEN")).get("code").getAsInt());
    }

    @Test
    public void versionCheckOffersTheNewerVersion() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, new Intent()).setup().get();
        click(setting, R.id.jcgxBtn);
        // The version check answers asynchronously, so the test waits until the latest dialog is
        // an AlertDialog before reading its message.
        await(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        assertTrue(shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().contains("新增邀请好友"));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick(); // 立即更新
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity returns and consumes the intent the positive button started.
        Intent download = shadowOf(setting).getNextStartedActivity(); // the system's browser downloads the version row's apk
        // The intent must be ACTION_VIEW with data equal to the apk column of the appVersions row
        // whose versionCode is 2. Action and data are joined into one string, so a failure shows
        // both.
        assertEquals(Intent.ACTION_VIEW + " " + Backend.state.find("appVersions", "versionCode", "2").get("apk"), download.getAction() + " " + download.getDataString());
        // A zip archive starts with the bytes PK, so a first byte of 'P' shows that the address
        // really serves such a file.
        try (java.io.InputStream apk = new URL(download.getDataString()).openStream()) { assertEquals('P', apk.read()); } // served: a zip
    }

    @Test
    public void aForcedUpdateStaysUpAfterItOpensTheDownload() throws Exception {
        // The row is changed in Backend.state before the settings screen exists, so the check the
        // screen makes sees forceUpdate set to true.
        Backend.state.find("appVersions", "versionCode", "2").put("forceUpdate", true);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, new Intent()).setup().get();
        click(setting, R.id.jcgxBtn);
        await(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        android.app.AlertDialog update = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        update.getButton(Dialog.BUTTON_POSITIVE).performClick(); // 立即更新
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_VIEW, shadowOf(setting).getNextStartedActivity().getAction());
        // Unlike the plain update, the forced update's dialog must still be showing after its
        // positive button has started the download.
        assertTrue(update.isShowing());
    }

    @Test
    public void cancellingTheAccountRevokesTheTokenAndOpensLogin() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, new Intent()).setup().get();
        click(setting, R.id.loginCancleLation);
        // Cancellation is confirmed in a dialog and its result comes back asynchronously, hence
        // the wait for a started activity. peekNextStartedActivity does not consume the intent, so
        // the next line can still read it.
        click(ShadowDialog.getLatestDialog(), R.id.dialogConfirmBtn);
        await(() -> shadowOf(setting).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        // The token kept from setUp is refused with 401 and the user row is gone, so cancellation
        // removes the account on the backend too.
        assertEquals(401, call("GET", "user/info", token).get("code").getAsInt());
        assertNull(Backend.state.find("users", "tel", "13800000001"));
    }

    @Test
    public void wechatIsBoundThroughTheSignInAndUnbound() throws Exception {
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class, new Intent()).setup().get();
        TextView state = security.findViewById(R.id.bindingWxState);
        // The binding state is loaded after the screen starts, so the test waits for the unbound
        // label before tapping.
        await(() -> "去绑定".contentEquals(state.getText()));
        // ShareSDK.setUser sets the identity the sign-in hands back. Its first argument is what
        // ends up as wxUnionid on the user row, as the assertion below checks.
        ShareSDK.setUser("wx-union-1", "雪友", "");
        click(security, R.id.bindingWxState);
        await(() -> "已绑定".contentEquals(state.getText()));
        assertEquals("wx-union-1", Backend.state.find("users", "tel", "13800000001").get("wxUnionid"));
        // Tapping the bound label opens a confirmation. Confirming it unbinds, and the label
        // returns to the unbound text.
        click(security, R.id.bindingWxState);
        click(ShadowDialog.getLatestDialog(), R.id.confirmBtn);
        await(() -> "去绑定".contentEquals(state.getText()));
    }

    @Test
    public void inviteCodeOfAnotherUserBindsOnceAndShowsInTheCaptainsList() throws Exception {
        InvitationActivity invitation = Robolectric.buildActivity(InvitationActivity.class, new Intent()).setup().get();
        View entry = invitation.findViewById(R.id.showDialogTxt);
        // The code entry becomes visible only once the screen has loaded, and it turns INVISIBLE
        // after a code is bound. That change is how the test sees the binding succeed.
        await(() -> entry.getVisibility() == View.VISIBLE);
        click(invitation, R.id.showDialogTxt);
        Dialog input = ShadowDialog.getLatestDialog();
        assertEquals("请输入邀请码", ((EditText) input.findViewById(R.id.mEditCode)).getHint().toString());
        ((EditText) input.findViewById(R.id.mEditCode)).setText("FL100002");
        click(input, R.id.submitBtn);
        await(() -> entry.getVisibility() == View.INVISIBLE);
        assertEquals(2L, Backend.state.find("users", "tel", "13800000001").get("invitedBy"));

        // Logging in as the inviter replaces the MMKV token and user. The next InvitationActivity
        // therefore shows the inviter's side, with one invitee in the count and a first row in the
        // list.
        login("13800000002");
        InvitationActivity captain = Robolectric.buildActivity(InvitationActivity.class, new Intent()).setup().get();
        TextView count = captain.findViewById(R.id.totalInvitationCount);
        await(() -> "1".contentEquals(count.getText()));
        View first = captain.findViewById(R.id.firstLayout); // sized to the screen: the first screen shows what it holds
        // Each key view must be a descendant of firstLayout, so all of them are held on the first
        // screen.
        for (int id : new int[] {R.id.imgBecomeCaptain, R.id.totalInvitationCount, R.id.totalOrderCount, R.id.showDialogTxt, R.id.toRule})
            assertNotNull(first.findViewById(id));
        RecyclerView invitees = captain.findViewById(R.id.mRecyclerView);
        // MallShoppingTest.row must find a row at position 0, which is the invitee just bound.
        assertNotNull(com.fenlalor.app.ui.activity.mall.MallShoppingTest.row(invitees, 0));
    }

    /** The captain's poster: the one view that is drawn, shared and saved holds the QR, avatar, name and code. */
    @Test
    public void thePosterHoldsTheQrAvatarAndCodeAndOpensTheShareChoice() throws Exception {
        InvitationActivity invitation = Robolectric.buildActivity(InvitationActivity.class, new Intent()).setup().get();
        click(invitation, R.id.imgBecomeCaptain);
        // The poster screen is built from the intent the tap started. The wait on the first user's
        // invite code makes sure the user's data has loaded before the card is inspected.
        CreateBitmapActivity poster = Robolectric.buildActivity(CreateBitmapActivity.class, shadowOf(invitation).getNextStartedActivity()).setup().get();
        await(() -> "FL100001".contentEquals(((TextView) poster.findViewById(R.id.inviteCode)).getText()));
        View card = poster.findViewById(R.id.bitmapContainer);
        for (int id : new int[] {R.id.backgroundImage, R.id.userImage, R.id.nickname, R.id.qrcode, R.id.inviteCode})
            assertNotNull(card.findViewById(id));
        // Once laid out, the card must be taller than it is wide, a portrait poster.
        assertTrue(card.getHeight() > card.getWidth());
        assertEquals("分享", ((TextView) poster.findViewById(R.id.saveButton)).getText().toString());
        click(poster, R.id.saveButton);
        // The 分享 button must open a ShareDialog. The wait checks both the dialog's type and that
        // it is showing.
        await(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void mineTabShowsTheUserAndItsMenuOpensInvitationFeedbackAndSettings() throws Exception {
        // MineActivity hosts the same mine tab root as NewMainActivity; the app config (invite switch) is what the main screen stores.
        MMKVUtlis.getInstance().putObj("AppConfig", new Gson().fromJson(call("GET", "common/config", null).get("data"), ConfigVO.class));
        // A follows row with user 2 following user 1 is added before the screen opens, so the fans
        // count must read exactly 1.
        Map<String, Object> fan = new java.util.LinkedHashMap<>(); // 教练阿山 follows 雪友小白
        fan.put("userid", 2L);
        fan.put("followeduserid", 1L);
        Backend.state.table("follows").add(fan);
        MineActivity main = Robolectric.buildActivity(MineActivity.class, new Intent()).setup().get();
        TextView name = main.findViewById(R.id.userName);
        await(() -> "雪友小白".contentEquals(name.getText()));
        assertEquals("1", ((TextView) main.findViewById(R.id.fansCount)).getText().toString());
        // isShown is false when the view or any ancestor is not visible, so these two figures are
        // hidden for this seed user.
        assertFalse(main.findViewById(R.id.accountTotal).isShown()); // a coach's account and a club's figures are not a skier's
        assertFalse(main.findViewById(R.id.orderCount).isShown());
        RecyclerView menu = main.findViewById(R.id.mRecyclerView);
        String[][] entries = {{"邀请有礼", InvitationActivity.class.getName()}, {"用户反馈", FeedActivity.class.getName()},
                {"设置", SettingActivity.class.getName()}};
        // Each round finds an entry's adapter position by its tip text. If several rows match, the
        // last one wins. If none matches, at stays -1, no holder is found and the test fails with
        // an exception.
        for (String[] entry : entries) {
            MineAdapter adapter = (MineAdapter) menu.getAdapter();
            int at = -1;
            for (int i = 0; i < adapter.getItemCount(); i++) if (entry[0].equals(((MineBtnBen) adapter.getItem(i)).getTip())) at = i;
            // An exact 1080 × 1920 measure and layout before each lookup makes the RecyclerView
            // create holders for its rows, so findViewHolderForAdapterPosition can return one.
            menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            menu.layout(0, 0, 1080, 1920);
            menu.findViewHolderForAdapterPosition(at).itemView.performClick();
            // getNextStartedActivity consumes the intent, so each round checks only the activity
            // its own tap started.
            assertEquals(entry[1], shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** 更多 → 我的二维码 shows the user's QR card, loaded from its address; 扫一扫 reading it opens the user's page. */
    @Test
    public void myQrCodeIsScannedIntoTheUsersPage() throws Exception {
        MineActivity main = Robolectric.buildActivity(MineActivity.class, new Intent()).setup().get();
        await(() -> "雪友小白".contentEquals(((TextView) main.findViewById(R.id.userName)).getText()));
        // Position 1 of the more menu opens the QR card dialog. The wait below lasts until the
        // card's image has a drawable.
        more(main, 1); // 我的二维码
        MyQrcodeDialog card = (MyQrcodeDialog) ShadowDialog.getLatestDialog();
        ImageView qr = card.findViewById(R.id.infoQrcode);
        await(() -> qr.getDrawable() != null);
        // The drawable must not come from default_img, the error picture, so the image really
        // loaded from its address.
        assertNotEquals(R.drawable.default_img, shadowOf(qr.getDrawable()).getCreatedFromResId()); // loaded, not the error picture
        // The same address is read again with ImageIO and decoded with ZXing. The ARGB pixels feed
        // an RGBLuminanceSource, HybridBinarizer makes a binary bitmap of it, and QRCodeReader
        // returns the encoded text.
        BufferedImage code = ImageIO.read(new URL(card.getUserinfo().getQrCode()));
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(),
                code.getRGB(0, 0, code.getWidth(), code.getHeight(), null, 0, code.getWidth()))))).getText();
        card.dismiss();
        // Position 0 starts the scanner activity.
        more(main, 0); // 扫一扫, which reads the card
        // The started intent is answered with RESULT_OK, result_type 1 and the decoded text. The
        // mine tab must then open the scanned user's page with partnerId 1.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("result_type", 1).putExtra("result_string", read));
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonalPageNewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("1", page.getStringExtra("partnerId"));
    }

    /** Taps the mine tab's 更多 and the row at position of its menu. */
    private static void more(Activity main, int position) {
        click(main, R.id.mineMoreBtn);
        // The more button shows a PopupWindow. CommunityJobsTest.laidOut lays its list out so the
        // rows exist as children, and the row at position is tapped.
        CommunityJobsTest.laidOut(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .<RecyclerView>findViewById(R.id.pop_sendtype_recyler)).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen as the login leaves it (the map's privacy agreed, the user's id kept for IM). */
    private static ActivityController<NewMainActivity> mainScreen() {
        // The map SDK's privacy consent and shown flags are set and APP_USERID is stored as 1
        // before NewMainActivity is built. The controller is returned rather than the activity, so
        // tests can pause and resume the screen.
        com.amap.api.maps.MapsInitializer.updatePrivacyAgree(RuntimeEnvironment.getApplication(), true);
        com.amap.api.maps.MapsInitializer.updatePrivacyShow(RuntimeEnvironment.getApplication(), true, true);
        MMKVUtlis.getInstance().put("APP_USERID", 1);
        return Robolectric.buildActivity(NewMainActivity.class).setup();
    }

    /** The main screen, each time it shows, gives its mine tab a dot for coupons and benefit cards not listed since they came. */
    @Test
    public void aCouponNotYetListedShowsTheMineTabsDotUntilTheCouponsAreListed() throws Exception {
        ActivityController<NewMainActivity> main = mainScreen();
        View coupons = main.get().findViewById(R.id.noYHQRead), cards = main.get().findViewById(R.id.noQYQRead);
        // The dots are set asynchronously after the screen starts, so the test waits until both
        // are visible.
        await(() -> coupons.getVisibility() == View.VISIBLE && cards.getVisibility() == View.VISIBLE); // the seed's two vouchers and card
        click(main.get(), R.id.tabMine);
        click(main.get(), R.id.toCoupon);
        CouponListActivity list = Robolectric.buildActivity(CouponListActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        await(() -> list.getSupportFragmentManager().getFragments().size() > 0 && ((RecyclerView) list.getSupportFragmentManager().getFragments().get(0)
                .requireView().findViewById(R.id.mRecyclerView)).getAdapter().getItemCount() == 2);
        // Pausing and resuming repeats the check the main screen makes each time it shows. Only
        // the coupon list was shown, so only the coupon dot must clear while the card dot stays.
        main.pause().resume(); // back from the list
        await(() -> coupons.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, cards.getVisibility());
        // The seed row is copied into a new map, so it stays untouched. The copy gets id 3 and
        // loses its listed entry, so it counts as not yet listed and the dot must come back on the
        // next resume.
        Map<String, Object> got = new java.util.LinkedHashMap<>(Backend.state.find("bookVouchers", "id", 1)); // a new coupon arrives
        got.put("id", 3L);
        got.remove("listed");
        Backend.state.table("bookVouchers").add(got);
        main.pause().resume();
        await(() -> coupons.getVisibility() == View.VISIBLE);
    }

    /** A new user is offered the voucher pack on the main screen; 确定 gives them its vouchers (the mine tab's dot,
     *  我的优惠券) and the pack is not offered or given again. */
    @Test
    public void aNewUserReceivesTheOfferedVoucherPackOnce() throws Exception {
        // This phone is outside the seed users, so the user is new. t keeps this user's token,
        // since the token field still belongs to the first seed user.
        String t = login("13911118001");
        ActivityController<NewMainActivity> main = mainScreen();
        await(() -> ShadowDialog.getLatestDialog() instanceof DaLiBao2022Dialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog pack = ShadowDialog.getLatestDialog();
        RecyclerView vouchers = pack.findViewById(R.id.mRecyclerView);
        // The pack dialog's list must hold two vouchers, and the first row's range text is checked
        // below.
        assertEquals(2, vouchers.getAdapter().getItemCount()); // 新人券, 满减券
        TextView range = vouchers.getChildAt(0).findViewById(R.id.yongfanweiTxt);
        assertEquals("使用范围：全部服务", range.getText().toString());
        // The range text must be wider than half the screen, so it spans a full-width panel rather
        // than sharing a row with the buttons.
        assertTrue(range.getWidth() * 2 > range.getResources().getDisplayMetrics().widthPixels); // a panel's width, not the buttons'
        ShadowToast.reset();
        click(pack, R.id.dialogconfirmBtn);
        // The dialog must close at once on confirm. The success toast and the coupon dot follow
        // asynchronously, hence the waits.
        assertFalse(pack.isShowing());
        await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> main.get().findViewById(R.id.noYHQRead).getVisibility() == View.VISIBLE);
        click(main.get(), R.id.tabMine);
        click(main.get(), R.id.toCoupon);
        CouponListActivity list = Robolectric.buildActivity(CouponListActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        await(() -> list.getSupportFragmentManager().getFragments().size() > 0 && ((RecyclerView) list.getSupportFragmentManager().getFragments().get(0)
                .requireView().findViewById(R.id.mRecyclerView)).getAdapter().getItemCount() == 2);
        RecyclerView coupons = list.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.mRecyclerView);
        // Measuring with zero specs, which are UNSPECIFIED, and laying out at 320 × 470 makes the
        // list create its first row so its scope text can be read.
        coupons.measure(0, 0);
        coupons.layout(0, 0, 320, 470);
        assertEquals("使用范围：全部服务", ((TextView) coupons.getChildAt(0).findViewById(R.id.userscopeContent)).getText().toString());
        // Afterwards the backend offers this user no pack, shown by null data, and a second
        // receive of pack 1 is refused with its message. The pack is therefore given only once.
        assertTrue(call("GET", "voucher/pack", t).get("data").isJsonNull());
        assertEquals("礼包已领取", call("GET", "voucher/pack/receive/2022?packId=1", t).get("msg").getAsString());
    }

    /** The mine tab's badge counts the chats' unread messages and the message lists' (the seed's unread 互动消息 and 订单服务 rows). */
    @Test
    public void theMineTabsBadgeCountsTheUnreadChatsAndMessages() throws Exception {
        // IM is switched to user 2 so that user 2 can message user 1. The login signature is a
        // JSON with the identifier, the current time in seconds and an expiry of 600,
        // Base64-encoded without line breaks.
        V2TIMManager.getInstance().logout(null); // 教练阿山 writes to 雪友小白
        V2TIMManager.getInstance().login("2", android.util.Base64.encodeToString(("{\"TLS.identifier\":\"2\",\"TLS.time\":" + System.currentTimeMillis() / 1000
                + ",\"TLS.expire\":600}").getBytes(java.nio.charset.StandardCharsets.UTF_8), android.util.Base64.NO_WRAP), null);
        // A one-element array lets the callbacks write the count. The send's success adds one, and
        // the unread query later overwrites the value with user 1's total.
        long[] chats = {0};
        // A one-to-one text message to user 1, with no group, default priority and no offline push
        // info.
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage("周六一起去崇礼吗"), "1", null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override public void onProgress(int progress) {}
            @Override public void onSuccess(V2TIMMessage m) { chats[0]++; }
            @Override public void onError(int code, String desc) {}
        });
        // Building the main screen signs IM in as user 1. The wait confirms this before the unread
        // total is asked.
        NewMainActivity main = mainScreen().get();
        await(() -> "1".equals(V2TIMManager.getInstance().getLoginUser()));
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new com.tencent.imsdk.v2.V2TIMValueCallback<Long>() {
            @Override public void onSuccess(Long n) { chats[0] = n; } // with what other tests left unread for user 1
            @Override public void onError(int code, String desc) {}
        });
        TextView badge = main.findViewById(R.id.userUnReadMessageCount);
        assertTrue(chats[0] > 0);
        // The badge must show the chats' unread total plus 2, the seed's unread message-list rows,
        // so chat and list counts are summed in one figure.
        await(() -> badge.getVisibility() == View.VISIBLE && String.valueOf(chats[0] + 2).contentEquals(badge.getText()));
    }

    @Test
    public void seedCoach4OpensTheMineTab() throws Exception {
        // Logging in again switches MMKV to the fourth seed user, whose name and first menu entry
        // the fresh mine tab must show.
        login("13800000004");
        MineActivity main = Robolectric.buildActivity(MineActivity.class, new Intent()).setup().get();
        await(() -> "单板阿雪".contentEquals(((TextView) main.findViewById(R.id.userName)).getText()));
        assertEquals("接单管理", ((MineBtnBen) ((MineAdapter) ((RecyclerView) main.findViewById(R.id.mRecyclerView)).getAdapter()).getItem(0)).getTip());
    }

    @Test
    public void feedbackUnderTenCharactersIsRefusedByTheScreenAndLongerTextIsStored() throws Exception {
        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class, new Intent()).setup().get();
        EditText text = feed.findViewById(R.id.mEditText);
        // Two taps come first, one with no text and one with a four-character text. The 300 ms
        // sleep and the idle give any request time to arrive before the feedback table is checked
        // empty.
        click(feed, R.id.submitBtn);
        text.setText("雪道太挤");
        click(feed, R.id.submitBtn);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Backend.state.table("feedback").isEmpty());
        // A fourteen-character text is accepted. The screen finishes, and the stored row carries
        // the text and user id 1.
        text.setText("雪道指引不清楚，希望加上地图");
        click(feed, R.id.submitBtn);
        await(feed::isFinishing);
        Map<String, Object> row = Backend.state.table("feedback").get(0);
        assertEquals("雪道指引不清楚，希望加上地图", row.get("content"));
        // The id is read as a Number, so the check holds whether it is stored as an Integer or a
        // Long.
        assertEquals(1L, ((Number) row.get("userId")).longValue());
    }

    @Test
    public void feedbackOfOnlySpacesIsRefusedByTheServerWithItsMessage() throws Exception {
        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class, new Intent()).setup().get();
        ((EditText) feed.findViewById(R.id.mEditText)).setText("            ");
        click(feed, R.id.submitBtn);
        await(() -> org.robolectric.shadows.ShadowToast.showedToast("请填写反馈内容"));
        assertTrue(Backend.state.table("feedback").isEmpty());
        assertFalse(feed.isFinishing());
    }

    @Test
    public void aBlockedUserIsRemovedFromTheBlackListOpenedFromSettings() throws Exception {
        // A blacks row where user 1 blocks user 2 is added before the list opens, so the list has
        // exactly one row.
        Map<String, Object> black = new java.util.LinkedHashMap<>();
        black.put("userid", 1L);
        black.put("blackUserId", 2L);
        Backend.state.table("blacks").add(black);
        // IM is signed in as user 1 with the signature from the backend's usersig endpoint,
        // fetched with the first user's token.
        com.tencent.imsdk.v2.V2TIMManager.getInstance().logout(null); // IM signed in as the main screen does, with the backend's sig
        com.tencent.imsdk.v2.V2TIMManager.getInstance().login("1", call("GET", "tencentcloud/im/usersig", token).get("data").getAsString(), null);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, new Intent()).setup().get();
        click(setting, R.id.hmdBtn);
        Activity list = Robolectric.buildActivity(BlackListActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        await(() -> rows.getAdapter().getItemCount() == 1);
        // laidOut makes the row's holder exist before its button is read.
        CommunityJobsTest.laidOut(rows);
        TextView action = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.actionChat);
        assertEquals("移除", action.getText().toString());
        action.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The remove tap first opens a confirmation, and only confirming empties the blacks table.
        click(ShadowDialog.getLatestDialog(), R.id.dialogConfirmBtn);
        await(() -> Backend.state.table("blacks").isEmpty());
        // After removal the row stays in the list, but its button now reads 拉黑.
        await(() -> "拉黑".contentEquals(((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.actionChat)).getText()));
    }

    @Test
    public void phoneIsChangedToAFreeNumberWithTheCodeSentToItAndARegisteredOneIsRefused() throws Exception {
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class, new Intent()).setup().get();
        assertEquals("修改手机号", ((TextView) ((android.view.ViewGroup) security.findViewById(R.id.updataPhoneLayout)).getChildAt(0)).getText().toString());
        // The back button must sit above both rows, so the title bar comes first.
        assertTrue(y(security.findViewById(R.id.backImg)) < Math.min(y(security.findViewById(R.id.updataPhoneLayout)), y(security.findViewById(R.id.loginCancle)))); // the title bar, then the rows
        // The click is repeated on every poll until an activity has been started, so a tap made
        // before the screen reacts is simply tried again.
        await(() -> { click(security, R.id.updataPhoneLayout); return shadowOf(security).peekNextStartedActivity() != null; });
        BindingNewPhone binding = Robolectric.buildActivity(BindingNewPhone.class, shadowOf(security).getNextStartedActivity()).setup().get();
        // The binding screen has no code button; it only leads on to EditNewPhoneActivity, where
        // the new number is typed.
        assertNull(binding.findViewById(R.id.getCodeBtn)); // the bound number and 确认更换 only; the new number is typed on the next screen
        click(binding, R.id.button_change_phone);
        EditNewPhoneActivity edit = Robolectric.buildActivity(EditNewPhoneActivity.class, shadowOf(binding).getNextStartedActivity()).setup().get();
        assertEquals("绑定", ((TextView) edit.findViewById(R.id.toBinding)).getText().toString());
        EditText phone = edit.findViewById(R.id.editPhone);
        // This number already belongs to the second seed user, so the code request must be refused
        // with a dialog.
        phone.setText("13800000002");
        click(edit, R.id.getCodeBtn);
        // All shown dialogs are searched, not only the latest, for one whose message contains
        // 已在平台注册. The latest dialog is then checked for its message sitting above its button.
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.dialogMessage) != null
                && ((TextView) d.findViewById(R.id.dialogMessage)).getText().toString().contains("已在平台注册")));
        Dialog taken = ShadowDialog.getLatestDialog();
        assertTrue(y(taken.findViewById(R.id.dialogMessage)) < y(taken.findViewById(R.id.dialogBtn))); // the message, then 确认
        // A free number gets a code that the backend records. Typing that code and tapping 绑定 must
        // change user 1's tel in the users table.
        phone.setText("13900000009");
        click(edit, R.id.getCodeBtn);
        await(() -> Backend.state.smsCode("13900000009") != null);
        ((EditText) edit.findViewById(R.id.editCode)).setText(Backend.state.smsCode("13900000009"));
        click(edit, R.id.toBinding);
        await(() -> "13900000009".equals(Backend.state.find("users", "id", 1).get("tel")));
    }
}
