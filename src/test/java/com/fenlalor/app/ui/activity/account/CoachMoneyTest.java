/*
 * Drives the coach's money screens under Robolectric against Backend, with the seeded coach logged
 * in before each test. Tests seed rows in Backend.state tables (bookOrders, bankCards,
 * withdrawals), open each screen from the intent the previous one started, and wait with the
 * waitFor and await helpers of ConfirmOrderActivityTest. BookRoutes.paid and checkedIn move an
 * order's state as the outside notices would. The private helpers find the first RecyclerView in a
 * window, count its items, and lay it out at 1080 by 1920 so its view holders exist to read; drain
 * lets late replies land after each test.
 */
package com.fenlalor.app.ui.activity.account;

import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.assertToast;
import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.await;
import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlalor.app.R;
import com.fenlalor.app.ui.activity.account.view.EditAccountActivity;
import com.fenlalor.app.ui.activity.account.view.MyAccountActivity;
import com.fenlalor.app.ui.activity.account.view.AddBankActivity;
import com.fenlalor.app.ui.activity.account.view.VerifyCodeActivity;
import com.fenlalor.app.ui.activity.account.view.WithdrawalActivity;
import com.fenlalor.app.ui.activity.surety.CreateSuretyOrderActivity;
import com.fenlalor.app.ui.activity.surety.SuretyActivity;
import com.fenlalor.bean.PartnerDateField;
import com.fenlalor.sitefee.ConfirmPaySiteFeeActivity;
import com.fenlalor.sitefee.PaySiteFeeActivity;
import com.fenlalor.sitefee.PickerStringDialog;
import com.fenlalor.sitefee.SiteFeeOrderListActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import com.fenlalor.bean.MyCourseTypeVO;
import com.fenlalor.bean.FieldFeeConfirmVO;
import io.swagger.client.PartnerDateFieldVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import com.fenlalor.app.ui.activity.surety.SureDetailActivity;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import app.order.OrderDetailsModelImpTest;
import backend.Backend;
import backend.BookRoutes;

/** The coach's money: deposit, site fee, earnings and withdrawal, as Mine opens them, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CoachMoneyTest {
    /**
     * Phone of the seeded coach; the rows the tests add use userid 2, and the card and withdrawal
     * checks find them as this coach's.
     */
    private static final String COACH = "13800000002";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Stores a token for COACH, so every screen's requests run as the coach.
        OrderDetailsModelImpTest.login(COACH);
    }

    /** Lets replies still on the way (the waits above watch the stand-in's state) land before the next test. */
    @After
    public void drain() throws Exception {
        int[] rounds = {0};
        // The counter turns the condition true on its 21st call, so waitFor only spends its rounds
        // stepping the looper.
        waitFor(() -> ++rounds[0] > 20); // about half a second
    }

    /**
     * Neither waits nor skips: the very next started intent must be for type, so callers waitFor a
     * start that happens on a reply.
     */
    private Intent next(Class<?> type) {
        Intent i = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen opened", i);
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    private static Map<String, Object> order(String kind) {
        // The first row of that kind in table order; with several, the earliest added wins.
        for (Map<String, Object> o : Backend.state.table("bookOrders")) if (kind.equals(o.get("kind"))) return o;
        return null;
    }

    private static Map<String, Object> coach() { return Backend.state.find("users", "tel", COACH); }

    @Test
    public void depositIsOrderedUnpaidAndCountsOnceThePaymentArrives() throws Exception {
        // The coach's required deposit, which the pay button shows as ￥800.00.
        coach().put("ensureFeeLimit", "800.00");
        SuretyActivity surety = Robolectric.buildActivity(SuretyActivity.class, new Intent(app, SuretyActivity.class)).setup().get();
        // submitBtn turning selected tells that the screen's load has landed; with nothing paid
        // the total is 0.
        waitFor(() -> surety.findViewById(R.id.submitBtn).isSelected());
        assertEquals("0", ((TextView) surety.findViewById(R.id.totalBzjTxt)).getText().toString());
        surety.findViewById(R.id.submitBtn).performClick();
        CreateSuretyOrderActivity pay = Robolectric.buildActivity(CreateSuretyOrderActivity.class, next(CreateSuretyOrderActivity.class)).setup().get();
        assertEquals("￥800.00 立即支付", ((TextView) pay.findViewById(R.id.payBtn)).getText().toString());
        pay.findViewById(R.id.payBtn).performClick();
        // The order exists once the pay click reached the backend and recorded the payment method.
        waitFor(() -> order("ensure") != null && "微信支付".equals(order("ensure").get("payment")));
        assertEquals(0, ((Number) order("ensure").get("state")).intValue()); // WeChat has not answered: unpaid

        // BookRoutes.paid plays the payment notice for that order id; a new SuretyActivity then
        // loads the paid deposit.
        BookRoutes.paid((String) order("ensure").get("orderId"));
        SuretyActivity after = Robolectric.buildActivity(SuretyActivity.class).setup().get();
        // Now refundBtn is the selected one and submitBtn is not.
        waitFor(() -> after.findViewById(R.id.refundBtn).isSelected());
        assertEquals("800.00", ((TextView) after.findViewById(R.id.totalBzjTxt)).getText().toString());
        assertTrue(!after.findViewById(R.id.submitBtn).isSelected());

        after.findViewById(R.id.toSureDetail).performClick(); // the deposit's records
        SureDetailActivity detail = Robolectric.buildActivity(SureDetailActivity.class, next(SureDetailActivity.class)).setup().get();
        RecyclerView records = detail.findViewById(R.id.mRecyclerView);
        waitFor(() -> records.getAdapter().getItemCount() == 1);
        // Measuring and laying out makes the RecyclerView bind its rows; before that
        // findViewHolderForAdapterPosition returns null.
        records.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        records.layout(0, 0, 1080, 1920);
        assertEquals("+¥800.00", ((TextView) records.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.detailPrice)).getText().toString());
    }

    @Test
    public void depositIsReturnedAfterTheSmsCheck() throws Exception {
        // A paid deposit of 500.00 for userid 2, so there is one to return.
        Map<String, Object> paid = new LinkedHashMap<>();
        paid.put("orderId", "BZ1"); paid.put("kind", "ensure"); paid.put("userid", 2L); paid.put("pricePay", "500.00");
        paid.put("state", 10); paid.put("payTime", "2026-12-01 10:00:00");
        Backend.state.table("bookOrders").add(paid);
        Intent i = new Intent(app, com.fenlalor.app.ui.activity.changephone.InPutCodeActivity.class)
                .putExtra("phoneNum", COACH).putExtra("activityFrom", "SuretyActivity");
        Activity code = Robolectric.buildActivity(com.fenlalor.app.ui.activity.changephone.InPutCodeActivity.class, i).setup().get();
        // The screen asks for a code on start; waits until the backend has issued one.
        waitFor(() -> Backend.state.smsCode(COACH) != null);
        ((EditText) code.findViewById(R.id.mSplitEditTextView)).setText("0000".equals(Backend.state.smsCode(COACH)) ? "1111" : "0000");
        code.findViewById(R.id.toNewBinding).performClick();
        assertToast("验证码错误"); // a wrong code says so
        ((EditText) code.findViewById(R.id.mSplitEditTextView)).setText(Backend.state.smsCode(COACH));
        code.findViewById(R.id.toNewBinding).performClick();
        // The refund screen starts on the backend's reply, so wait for a start before next().
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        next(com.fenlalor.app.ui.activity.surety.RefundSuretyActivity.class);
        assertEquals(90, ((Number) paid.get("state")).intValue()); // returned: the earnest is 0 again
        assertNotNull(paid.get("returnTime"));
    }

    @Test
    public void siteFeeIsPricedByTheStandInAndListedAfterOrdering() throws Exception {
        io.swagger.client.Config3VO config = new io.swagger.client.Config3VO();
        // The note the site-fee screen reads from the cached AppConfig3.
        config.setSite_fee_order_explain("凭二维码入场"); // cached at start with the app's config
        com.fenlalor.net.MMKVUtlis.getInstance().putObj("AppConfig3", config);
        PaySiteFeeActivity a = Robolectric.buildActivity(PaySiteFeeActivity.class, new Intent(app, PaySiteFeeActivity.class)).setup().get();
        PartnerDateFieldVO field = new PartnerDateFieldVO();
        field.setSelectId("1");
        field.setFieldname("万龙滑雪场");
        // what the field and duration pickers leave behind
        set(a, R.id.selectorFeildTxt, "万龙滑雪场", new PartnerDateField(field));
        set(a, R.id.selectTimeText, "2小时", null);
        a.findViewById(R.id.selectTypeText).performClick(); // the course types of that field and duration
        // The type picker opens once the types for that field and duration have loaded.
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof PickerStringDialog);
        @SuppressWarnings("unchecked")
        PickerStringDialog<MyCourseTypeVO> types = (PickerStringDialog<MyCourseTypeVO>) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("私教课", types.wheelView.getItemText(types.wheelView.getSelectedItemData())); // the wheel shows the title
        types.confirmButton.performClick();
        assertEquals("私教课", ((TextView) a.findViewById(R.id.selectTypeText)).getText().toString());
        a.findViewById(R.id.toCreateOrder).performClick(); // no date picked yet
        com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.assertToast("请先选择日期");
        // the day from the calendar dialog: tomorrow (in the next month when today is the month's last day)
        a.findViewById(R.id.selectorDateText).performClick();
        android.view.View calendar = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.miui);
        org.joda.time.LocalDate tomorrow = org.joda.time.LocalDate.now().plusDays(1);
        // Days in the calendar are tagged with their LocalDate; if tomorrow isn't in the month
        // shown, the view tagged next turns the page.
        if (calendar.findViewWithTag(tomorrow) == null) calendar.findViewWithTag("next").performClick();
        calendar.findViewWithTag(tomorrow).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertEquals(tomorrow.toString("yyyy-MM-dd"), ((TextView) a.findViewById(R.id.selectorDateText)).getText().toString());
        assertEquals(android.view.View.INVISIBLE, a.findViewById(R.id.isCurrDate).getVisibility()); // the today-only notice
        a.findViewById(R.id.toCreateOrder).performClick();
        // The confirm screen starts on a reply, so wait for it first.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent confirm = next(ConfirmPaySiteFeeActivity.class);
        assertEquals("160.00", ((FieldFeeConfirmVO) confirm.getSerializableExtra("order")).getPrice()); // 2 h x 80

        ConfirmPaySiteFeeActivity c = Robolectric.buildActivity(ConfirmPaySiteFeeActivity.class, confirm).setup().get();
        c.findViewById(R.id.payBtn).performClick();
        // The order row exists once the pay click reached the backend and recorded a payment.
        waitFor(() -> order("siteFee") != null && order("siteFee").get("payment") != null);
        assertEquals(0, ((Number) order("siteFee").get("state")).intValue());
        assertEquals(tomorrow.toString("yyyy-MM-dd"), order("siteFee").get("date"));

        SiteFeeOrderListActivity list = Robolectric.buildActivity(SiteFeeOrderListActivity.class).setup().get();
        // count is -1 until the list exists, so this waits for the one order to be listed.
        waitFor(() -> count(list) == 1);
        assertEquals(1, count(list));
        assertEquals("当前状态：", siteFeeState(list)); // unpaid: no state of a paid order's

        backend.BookRoutes.paid((String) order("siteFee").get("orderId")); // the pay platform's notice
        // The same list opens the page again and reads the state after the notice.
        assertEquals("当前状态：未报到未换卡", siteFeeState(list)); // paid, its day still to come

        // a received order at that field and day: the fee's card, and once accepted 雪票 brings its ticket's QR on screen
        Backend.state.find("bookOrders", "orderId", "100003").put("subStartTime", tomorrow.toString("yyyy-MM-dd") + " 14:00:00"); // 万龙滑雪场
        // Order 100003 was moved to tomorrow at 14:00, matching the bought fee's field and day,
        // before its detail screen opens.
        com.fenlalor.partnerorderv2.OrderDetailActivity d = Robolectric.buildActivity(com.fenlalor.partnerorderv2.OrderDetailActivity.class,
                new Intent(app, com.fenlalor.partnerorderv2.OrderDetailActivity.class).putExtra("orderId", "100003")).setup().get();
        // The site-fee title is set once the order's details have loaded.
        await(() -> "服务场地费".equals(((TextView) d.findViewById(R.id.partnerOrderSiteTitle)).getText().toString()));
        assertTrue(d.findViewById(R.id.daijiedanSiteFeeLayout).isShown() && !d.findViewById(R.id.scrollImg).isShown()); // no ticket before accepting
        // Ticking the box and accepting the order is what makes scrollImg show.
        d.findViewById(R.id.mCheckBox).performClick();
        d.findViewById(R.id.jiedanBtn).performClick();
        waitFor(() -> d.findViewById(R.id.scrollImg).isShown());
        d.findViewById(R.id.scrollImg).performClick(); // 雪票
        // Drawing the window into a 320 by 470 bitmap runs frames, and these drive the scroll;
        // await repeats it until the QR image is on screen.
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888));
        await(() -> { d.getWindow().getDecorView().draw(frame); return com.fenlalor.home.HomeCoachesTest.onScreen(d.findViewById(R.id.mQRCodeImg)); }); // frames run the scroll
        assertEquals("当前状态：未报到未换卡", ((TextView) d.findViewById(R.id.mQRCodeState)).getText().toString());
    }

    /** The state line of the listed order's page, once its row is tapped and the page loaded. */
    private String siteFeeState(Activity list) throws InterruptedException {
        return ((TextView) siteFeePage(list).findViewById(R.id.cardState)).getText().toString();
    }

    /** The listed order's page, once its row is tapped and the page loaded. */
    private Activity siteFeePage(Activity list) throws InterruptedException {
        // Waits for at least one listed row before tapping the first.
        waitFor(() -> count(list) > 0);
        RecyclerView r = findRecycler(list.getWindow().getDecorView());
        r.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1080, 1920);
        // Tapping the first row must start the details screen next.
        r.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity d = Robolectric.buildActivity(com.fenlalor.sitefee.SiteFeeOrderDetailsActivity.class, next(com.fenlalor.sitefee.SiteFeeOrderDetailsActivity.class)).setup().get();
        TextView state = d.findViewById(R.id.cardState);
        // The state line is empty until the page's load lands.
        waitFor(() -> state.getText().length() > 0);
        return d;
    }

    @Test
    public void aCheckedInSiteFeeShowsItsCancelNoteAndItsCancelIsAnswered() throws Exception {
        Map<String, Object> fee = new LinkedHashMap<>(); // a paid fee of today
        fee.put("orderId", "CD1"); fee.put("recordId", 901L); fee.put("kind", "siteFee"); fee.put("userid", 2L); fee.put("pricePay", "160.00");
        // Today's date keeps the check-in and the cancel about a fee of today.
        fee.put("state", 10); fee.put("payTime", "2026-01-01 10:00:00"); fee.put("fieldId", "1"); fee.put("fieldName", "万龙滑雪场"); fee.put("date", java.time.LocalDate.now().toString());
        fee.put("time", "2小时"); fee.put("courseTypeName", "私教课");
        Backend.state.table("bookOrders").add(fee);
        BookRoutes.checkedIn("CD1"); // the ski school's desk scans its entrance code
        Activity d = siteFeePage(Robolectric.buildActivity(SiteFeeOrderListActivity.class).setup().get());
        assertEquals("当前状态：已报到已换卡", ((TextView) d.findViewById(R.id.cardState)).getText().toString());
        assertTrue(d.findViewById(R.id.showCancleShuoming).isShown() && d.findViewById(R.id.orderCancleBtn).isShown());
        d.findViewById(R.id.showCancleShuoming).performClick();
        assertEquals("教学场地费取消说明", ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString());
        d.findViewById(R.id.orderCancleBtn).performClick(); // 确定要取消订单么？ 确认
        // Confirms the cancel in the dialog the cancel button opened.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialogConfirmBtn).performClick();
        assertToast("订单已取消或已完成，不能取消");
        // The backend answered the cancel: the row's state is 99.
        assertEquals(99, ((Number) fee.get("state")).intValue());
    }

    private static void set(Activity a, int id, String text, Object tag) {
        TextView v = a.findViewById(id);
        v.setText(text);
        v.setTag(tag);
    }

    private static int count(Activity a) {
        // -1 when there is no RecyclerView or no adapter yet, so a wait for 0 or 1 can't pass
        // before the list is built.
        RecyclerView r = findRecycler(a.getWindow().getDecorView());
        return r == null || r.getAdapter() == null ? -1 : r.getAdapter().getItemCount();
    }

    private static RecyclerView findRecycler(android.view.View v) {
        // Depth first in child order; the first RecyclerView found is returned, null when there is
        // none.
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findRecycler(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        return null;
    }

    private void addCard() {
        // A bank card for userid 2, so the withdrawal form starts with a card.
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("id", 1L); card.put("userid", 2L); card.put("cardNum", "6222020200001234567");
        card.put("realname", "阿山"); card.put("bank", "工商银行"); card.put("bankDeposit", "崇礼支行");
        Backend.state.table("bankCards").add(card);
    }

    /** Types the code texted to the coach once the screen has sent it (its resend countdown runs). */
    private static void enterCode(VerifyCodeActivity verify) throws InterruptedException {
        // The resend label starts with ( once its countdown runs, which happens after the code was
        // sent.
        waitFor(() -> ((TextView) verify.findViewById(R.id.regetCode)).getText().toString().startsWith("("));
        ((EditText) verify.findViewById(R.id.mSplitEditTextView)).setText(Backend.state.smsCode(COACH));
    }

    /**
     * Opens the account screen, waits for its balance, taps withdraw and builds the form it
     * starts.
     */
    private EditAccountActivity withdrawForm() throws Exception {
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class, new Intent(app, MyAccountActivity.class)).setup().get();
        // 300.00 is the coach's seeded balance, which every withdrawal test starts from.
        waitFor(() -> "300.00".equals(((TextView) account.findViewById(R.id.account)).getText().toString()));
        account.findViewById(R.id.tixianBtn).performClick();
        EditAccountActivity form = Robolectric.buildActivity(EditAccountActivity.class, next(EditAccountActivity.class)).setup().get();
        // Returns once the form holds the card, or at once when the backend has no card for userid
        // 2.
        waitFor(() -> form.bankCard != null || Backend.state.find("bankCards", "userid", 2) == null);
        return form;
    }

    @Test
    public void aCardAddedOnTheFormAfterTheSmsCheckTakesAWithdrawal() throws Exception {
        EditAccountActivity form = withdrawForm();
        // The form's note ends with the arrival time.
        assertTrue(((TextView) form.findViewById(R.id.explainTv)).getText().toString().endsWith("3.3个工作日内到账")); // when it arrives
        form.findViewById(R.id.bankCardTv).performClick(); // no card yet: the form opens the card screen
        AddBankActivity add = Robolectric.buildActivity(AddBankActivity.class, next(AddBankActivity.class)).setup().get();
        ((EditText) add.findViewById(R.id.editBankName)).setText("-"); // the card list it loads on start (none) clears the fields:
        waitFor(() -> ((EditText) add.findViewById(R.id.editBankName)).length() == 0, 200); // type once it has
        ((EditText) add.findViewById(R.id.editCardId)).setText("6222020200001234567");
        ((EditText) add.findViewById(R.id.editBankName)).setText("工商银行");
        ((EditText) add.findViewById(R.id.editBankSubName)).setText("崇礼支行");
        add.findViewById(R.id.submitBtn).performClick();
        // Adding the card asks for the SMS code; entering it completes the add.
        enterCode(Robolectric.buildActivity(VerifyCodeActivity.class, next(VerifyCodeActivity.class)).setup().get());
        waitFor(() -> Backend.state.find("bankCards", "userid", 2) != null && form.bankCard != null);
        assertEquals("6222020200001234567", Backend.state.find("bankCards", "userid", 2).get("cardNum"));
        // Drops the intents of the card steps so next() sees the withdrawal's own.
        while (shadowOf(app).getNextStartedActivity() != null) { }

        ((EditText) form.findViewById(R.id.amountInput)).setText("120");
        ((EditText) form.findViewById(R.id.amountInput)).setText("120");
        // The withdrawal also asks for the SMS code first.
        form.findViewById(R.id.withdrawal_button).performClick();
        enterCode(Robolectric.buildActivity(VerifyCodeActivity.class, next(VerifyCodeActivity.class)).setup().get());
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent done = next(WithdrawalActivity.class);
        // 300.00 minus the 120 withdrawn leaves 180.00.
        assertEquals("180.00", coach().get("account"));
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class, new Intent(app, MyAccountActivity.class)).setup().get();
        RecyclerView records = account.findViewById(R.id.mRecyclerView);
        waitFor(() -> records.getChildCount() > 0); // the withdrawal listed on the account screen, signed once
        assertEquals("-120", ((TextView) records.getChildAt(0).findViewById(R.id.mImgNo)).getText().toString());
        // relationMark carries the number of the withdrawal's row.
        Map<String, Object> w = Backend.state.find("withdrawals", "number", done.getStringExtra("relationMark"));
        assertEquals("120", w.get("money"));
        WithdrawalActivity page = Robolectric.buildActivity(WithdrawalActivity.class, done).setup().get();
        RecyclerView steps = page.findViewById(R.id.stateRecyclerView);
        // Three steps are listed; the second is the current one and the third the step ahead.
        waitFor(() -> steps.getAdapter() != null && steps.getAdapter().getItemCount() == 3);
        steps.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        steps.layout(0, 0, 1080, 1920);
        assertEquals("预计3个工作日内到账", ((TextView) steps.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_arrivalEstimate)).getText().toString()); // 审核中
        assertEquals("审核中", ((TextView) steps.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title)).getText().toString());
        assertEquals("到账成功", ((TextView) steps.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.title)).getText().toString()); // the step ahead, not 到账失败
        assertEquals(android.view.View.GONE, page.findViewById(R.id.shibaiyuanyinLayout).getVisibility()); // no failure reason
    }

    @Test
    public void onceTheMonthsWithdrawalsAreUsedUpTheAccountShowsTheRefusalInsteadOfTheForm() throws Exception {
        for (int i = 0; i < 3; i++) { // this month's three withdrawals
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("userid", 2L);
            // The current month, so the three count against this month's withdrawals.
            w.put("month", java.time.YearMonth.now().toString());
            Backend.state.table("withdrawals").add(w);
        }
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class, new Intent(app, MyAccountActivity.class)).setup().get();
        waitFor(() -> "300.00".equals(((TextView) account.findViewById(R.id.account)).getText().toString()));
        account.findViewById(R.id.tixianBtn).performClick();
        // The refusal comes as a dialog on the account screen.
        android.app.Dialog refusal = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(refusal.isShowing());
        assertEquals("本月提现次数已用完", ((TextView) refusal.findViewById(R.id.dialogMessage)).getText().toString());
        assertEquals(null, shadowOf(app).peekNextStartedActivity()); // no withdrawal form
    }

    @Test
    public void withdrawingMoreThanTheBalanceIsRefused() throws Exception {
        // With a card stored the form opens without the card screen.
        addCard();
        EditAccountActivity form = withdrawForm();
        EditText amount = form.findViewById(R.id.amountInput);
        amount.setText("");
        // Appending one character at a time fires the amount watcher per keystroke: 4, then 40,
        // then 400, which is over 300.00, so the form sets 300.0.
        for (char ch : "400".toCharArray()) amount.append(String.valueOf(ch));
        assertEquals("300.0", amount.getText().toString()); // the form keeps the amount within the balance
        coach().put("account", "100.00"); // spent meanwhile: the stand-in refuses the 300 the form holds
        // Posting true here stands for a passed SMS check, and the form then sends the withdrawal
        // without the code screen.
        LiveEventBus.get("onCodeVerify_tixian").post(true);
        assertToast("提现金额超过可提现余额");
        // The refused withdrawal leaves the balance as it was and opens no screen.
        assertEquals("100.00", coach().get("account"));
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
    }
}
