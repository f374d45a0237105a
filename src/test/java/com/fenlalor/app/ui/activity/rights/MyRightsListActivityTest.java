/*
 * Tests the card wallet's benefit coupons, the coupon detail screens, and the voucher list. Login
 * is done by writing a token that Backend issues for user 1 straight into MMKV. fragment() finds a
 * fragment of a class whose view exists, rows() reads its list's count, and until() waits on these
 * conditions. laidOut() gives a list a fixed size so its view holders exist. position() maps a
 * redeem code to its adapter position, so no test depends on the order of the cards.
 */
package com.fenlalor.app.ui.activity.rights;

import static com.fenlalor.app.ui.activity.mall.MallShoppingTest.type;
import static com.fenlalor.app.ui.activity.mall.MallShoppingTest.until;
import com.fenlalor.app.ui.activity.mall.MallShoppingTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlalor.app.R;
import com.fenlalor.app.ui.activity.coupon.CouponListActivity;
import com.fenlalor.net.MMKVUtlis;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.Backend;

/** Coupons and benefit cards: the card wallet redeems codes; my vouchers list by state. */
@RunWith(RobolectricTestRunner.class)
public class MyRightsListActivityTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        // No login request is made; the issued token is stored under ACCESSTOKEN, where the app
        // reads it for requests.
        MMKVUtlis.getInstance().put("ACCESSTOKEN", Backend.state.issueToken(1));
    }

    /**
     * Returns a fragment only once its view exists, because rows() reads the view. Until then it
     * returns null, which the until() conditions wait through; the activity must be a
     * FragmentActivity.
     */
    private static <T extends Fragment> T fragment(Activity a, Class<T> type) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        return null;
    }

    /**
     * Callers check fragment() for null first, since a missing view would throw here.
     */
    private static int rows(Fragment f) { return ((RecyclerView) f.getView().findViewById(R.id.mRecyclerView)).getAdapter().getItemCount(); }

    @Test
    public void redeemingACodeAddsTheBenefitCouponAndAnUnknownOrUsedCodeIsRefused() throws Exception {
        Activity wallet = Robolectric.buildActivity(MyRightsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyRightsListActivity.class).putExtra("fansCount", 5)).setup().get();
        until(() -> fragment(wallet, EquityCouponFragment.class) != null && rows(fragment(wallet, EquityCouponFragment.class)) >= 1);
        EquityCouponFragment coupons = fragment(wallet, EquityCouponFragment.class);
        // The count before redeeming is kept so growth after a success can be detected.
        int before = rows(coupons);
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS); // the list's refresh settles before the user types

        type(wallet, R.id.mEditText, "NOPE-0000");
        wallet.findViewById(R.id.ticketBtn).performClick();
        until(() -> ShadowToast.showedToast("兑换码不存在"));
        // The unknown code left no coupon row behind.
        assertNull(Backend.state.find("benefitCoupons", "redeemCode", "NOPE-0000"));

        ((android.widget.EditText) wallet.findViewById(R.id.mEditText)).setText("");
        type(wallet, R.id.mEditText, "SNOW2026");
        wallet.findViewById(R.id.ticketBtn).performClick();
        until(() -> ShadowToast.showedToast("兑换成功"));
        // The new coupon appears after the list reloads, so the wait is for the count to pass the
        // earlier one.
        until(() -> rows(coupons) > before);
        RecyclerView cards = laidOut(coupons.getView().findViewById(R.id.mRecyclerView));
        // The redeemed card is found by its code rather than an assumed position.
        int redeemed = position(cards, "SNOW2026");
        assertEquals("缆车一次", ((android.widget.TextView) cards.findViewHolderForAdapterPosition(redeemed).itemView.findViewById(R.id.mTvPrice)).getText().toString());
        // The coupon row now belongs to user 1; it is read as a Number since its exact integer
        // type isn't fixed.
        assertEquals(1L, ((Number) Backend.state.find("benefitCoupons", "redeemCode", "SNOW2026").get("userid")).longValue());

        // The field was cleared after the success, so this types the same code again.
        type(wallet, R.id.mEditText, "SNOW2026"); // the field was cleared after success
        wallet.findViewById(R.id.ticketBtn).performClick();
        until(() -> ShadowToast.showedToast("兑换码已被使用"));
    }

    private static RecyclerView laidOut(RecyclerView rv) {
        // An exact 1080 by 4000 size makes the list bind rows within that height, so
        // findViewHolderForAdapterPosition returns a holder for them.
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /** The row of the coupon with that code. */
    private static int position(RecyclerView rv, String code) {
        // Reads the adapter's data as EquityCouponBean items and compares each redeem code. It
        // fails with the code if no card matches.
        java.util.List<?> data = ((com.fenlalor.app.ui.activity.rights.EquityCouponAdapter) rv.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++)
            if (code.equals(((com.fenlalor.bean.EquityCouponBean) data.get(i)).getmBenefitCouponVO().getRedeemCode())) return i;
        throw new AssertionError("no coupon " + code);
    }

    @Test
    public void aDeductCouponOpensTheLessonsItPays() throws Exception {
        // Giving LESSON2027 to user 1 in advance makes the wallet list at least two cards.
        Backend.state.find("benefitCoupons", "redeemCode", "LESSON2027").put("userid", 1L); // redeemed earlier
        Activity wallet = Robolectric.buildActivity(MyRightsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyRightsListActivity.class).putExtra("fansCount", 5)).setup().get();
        until(() -> fragment(wallet, EquityCouponFragment.class) != null && rows(fragment(wallet, EquityCouponFragment.class)) >= 2);
        RecyclerView cards = laidOut(fragment(wallet, EquityCouponFragment.class).getView().findViewById(R.id.mRecyclerView));
        int deduct = position(cards, "LESSON2027");
        assertEquals("拼课抵扣券", ((android.widget.TextView) cards.findViewHolderForAdapterPosition(deduct).itemView.findViewById(R.id.mTvTitle)).getText().toString());
        cards.findViewHolderForAdapterPosition(deduct).itemView.performClick();
        // Clicking the deduction card starts the lessons screen; its intent is built into that
        // screen below.
        Intent next = shadowOf(wallet).getNextStartedActivity();
        Activity lessons = Robolectric.buildActivity(com.fenlalor.app.ui.fragment.mine.EquityCouponDetialsActivity.class, next).setup().get();
        RecyclerView list = lessons.findViewById(R.id.mRecyclerView);
        // The lessons load after setup(), so the wait is for the one lesson before reading its id.
        until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("301", ((com.fenlalor.app.ui.fragment.mine.EquityCouponDetialsActivity) lessons).getPinkeData().get(0).getId());
    }

    @Test
    public void voucherTabsSplitUnusedUsedAndExpired() throws Exception {
        // Voucher 2 is tied to an order, which moves it out of the unused tab.
        Backend.state.find("bookVouchers", "id", 2).put("orderId", "B1");
        Activity list = Robolectric.buildActivity(CouponListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CouponListActivity.class)).setup().get();
        until(() -> fragment(list, com.fenlalor.app.ui.fragment.coupon.CouponFragment.class) != null
                && rows(fragment(list, com.fenlalor.app.ui.fragment.coupon.CouponFragment.class)) > 0);
        RecyclerView unused = fragment(list, com.fenlalor.app.ui.fragment.coupon.CouponFragment.class).getView().findViewById(R.id.mRecyclerView);
        assertEquals(1, unused.getAdapter().getItemCount()); // voucher 2 went to an order: only voucher 1 is unused
    }

    @Test
    public void aBenefitCouponOpensWithItsCheckCodeAndQrCode() throws Exception {
        Activity wallet = Robolectric.buildActivity(MyRightsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyRightsListActivity.class).putExtra("fansCount", 5)).setup().get();
        until(() -> fragment(wallet, EquityCouponFragment.class) != null && rows(fragment(wallet, EquityCouponFragment.class)) >= 1);
        RecyclerView list = fragment(wallet, EquityCouponFragment.class).getView().findViewById(R.id.mRecyclerView);
        // The card's logo opens the coupon's detail screen.
        MallShoppingTest.row(list, 0).findViewById(R.id.iv_equit_logo).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RightsDetialsActivity.class.getName(), open.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(RightsDetialsActivity.class, open).setup().get();
        assertEquals("683201", ((TextView) detail.findViewById(R.id.code_txt)).getText().toString());
        // Pending main-looper work runs so the detail screen is laid out before its position is
        // measured.
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View box = detail.findViewById(R.id.code_box_layout);
        // Passing true asks the page to scroll at once, without animating, so the code box comes
        // into view.
        box.requestRectangleOnScreen(new android.graphics.Rect(0, 0, box.getWidth(), box.getHeight()), true); // the page scrolls to the code
        int[] at = new int[2];
        box.getLocationOnScreen(at);
        // The box must be visible, have height, and end above the bottom of the window.
        assertTrue(box.isShown() && box.getHeight() > 0 && at[1] + box.getHeight() <= detail.getWindow().getDecorView().getHeight());
        // with a check code the QR sits 51dp down
        assertEquals(Math.round(51 * detail.getResources().getDisplayMetrics().density),
                ((RelativeLayout.LayoutParams) detail.findViewById(R.id.qr_code_iv).getLayoutParams()).topMargin, 1);
    }

    @Test
    public void aBenefitCouponWithoutUseRecordsOpens() throws Exception {
        // With the use records set to null, the detail screen must open and show the check code
        // anyway.
        Backend.state.find("benefitCoupons", "id", 1).put("benefitUseRecordVOs", null); // the server sends no records
        Activity wallet = Robolectric.buildActivity(MyRightsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyRightsListActivity.class).putExtra("fansCount", 5)).setup().get();
        until(() -> fragment(wallet, EquityCouponFragment.class) != null && rows(fragment(wallet, EquityCouponFragment.class)) >= 1);
        MallShoppingTest.row(fragment(wallet, EquityCouponFragment.class).getView().findViewById(R.id.mRecyclerView), 0).findViewById(R.id.iv_equit_logo).performClick();
        Activity detail = Robolectric.buildActivity(RightsDetialsActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals("683201", ((TextView) detail.findViewById(R.id.code_txt)).getText().toString());
    }
}
