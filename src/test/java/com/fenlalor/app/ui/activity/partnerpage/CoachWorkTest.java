package com.fenlalor.app.ui.activity.partnerpage;

import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.assertToast;
import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlalor.app.R;
import com.fenlalor.app.ui.activity.order.OrderDetailsActivityTest;
import com.fenlalor.app.ui.activity.receiving.OrderReceivingActivity;
import com.fenlalor.app.ui.activity.servicemanager.EditServiceManangeActivity;
import com.fenlalor.app.ui.activity.servicemanager.ServiceManageActivity;
import com.fenlalor.app.ui.activity.servicetime.ServiceTimeListActivity;
import com.fenlalor.culb.real_name.CertificationActivity;
import com.fenlalor.culb.real_name.RealNameActivity;
import com.fenlalor.net.MMKVUtlis;
import com.fenlalor.partnerorderv2.OrderDetailActivity;
import com.fenlalor.web.MyWebX5Activity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.order.OrderDetailsModelImpTest;
import backend.Backend;
import io.swagger.client.ConfigVO;
import io.swagger.client.PartnerServiceVO;

/** The coach's side (seed: user 2 is a coach; order 100003 waits for him): certification, workbench, services, times, orders. */
@RunWith(RobolectricTestRunner.class)
public class CoachWorkTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        MMKVUtlis.getInstance().putObj("AppConfig", new Gson().fromJson("{\"partnerAgreement\":\"合作协议\"}", ConfigVO.class));
        OrderDetailsModelImpTest.login("13800000002");
        ShadowToast.reset();
    }

    private static <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i == null ? new Intent(RuntimeEnvironment.getApplication(), c) : i).setup().get();
    }

    private static RecyclerView list(View root, int rows) throws InterruptedException {
        RecyclerView rv = root.findViewById(R.id.mRecyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == rows);
        assertEquals(rows, rv.getAdapter().getItemCount());
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /** The user pulls the screen's refresh layout once it has settled. */
    private static void refresh(Activity a) throws InterruptedException {
        com.scwang.smart.refresh.layout.SmartRefreshLayout list = a.findViewById(R.id.mSmartRefreshLayout);
        waitFor(() -> list.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        list.autoRefresh();
    }

    private static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    private static Map<String, Object> order() { return Backend.state.find("bookOrders", "orderId", "100003"); }

    @Test
    public void certificationAsksForRealNameFirstThenOpensTheCoachApplicationPage() throws Exception {
        OrderDetailsModelImpTest.login("13800000001");
        CertificationActivity a = open(CertificationActivity.class, null);
        list(a.findViewById(android.R.id.content), 5).findViewHolderForAdapterPosition(1).itemView.performClick(); // the coach row
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.text4).performClick(); // 去认证
        assertEquals(RealNameActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        Backend.state.find("users", "id", 1).put("authState", 2); // real name passed
        CertificationActivity b = open(CertificationActivity.class, null);
        list(b.findViewById(android.R.id.content), 5).findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView).performClick(); // agree
        Intent h5 = shadowOf(b).getNextStartedActivity();
        assertEquals(MyWebX5Activity.class.getName(), h5.getComponent().getClassName());
        assertTrue(h5.getStringExtra("activity_url").endsWith("coachAuth"));
    }

    @Test
    public void workbenchShowsTheCoachsFiguresSwitchesWorkOnAndOpensPendingOrders() throws Exception {
        NewPartnerPageActivity a = open(NewPartnerPageActivity.class, null);
        waitFor(() -> "1单".equals(text(a, R.id.daijiedan)) && "已设置".equals(text(a, R.id.hasServiceTime)));
        assertEquals("1单", text(a, R.id.daijiedan));
        assertEquals("已设置", text(a, R.id.hasServicetype));

        a.findViewById(R.id.mSwitchButtonLayout).performClick();
        waitFor(() -> ((android.widget.Checkable) a.findViewById(R.id.mSwitchButton)).isChecked());
        assertEquals(1, HomeRoutesRow.coachPartner().get("isWork"));

        a.findViewById(R.id.toOrderDaijiedan).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderReceivingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("state", -1));
    }

    @Test
    public void servicePriceOfZeroIsRefusedAndAValidPriceIsStored() throws Exception {
        ServiceManageActivity m = open(ServiceManageActivity.class, null);
        RecyclerView rv = list(m.findViewById(android.R.id.content), 2);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivPriceIcon).performClick();
        Intent edit = shadowOf(m).getNextStartedActivity();
        assertEquals(EditServiceManangeActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(201, (int) ((PartnerServiceVO) edit.getSerializableExtra("PartnerServiceVO")).getId());

        EditServiceManangeActivity e = open(EditServiceManangeActivity.class, edit);
        ((EditText) e.findViewById(R.id.input_price)).setText("0");
        e.findViewById(R.id.tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("价格不得低于0元", ShadowToast.getTextOfLatestToast());
        assertFalse(e.isFinishing());

        ((EditText) e.findViewById(R.id.input_price)).setText("350");
        e.findViewById(R.id.tv_right).performClick();
        waitFor(() -> "350".equals(HomeRoutesRow.service201().get("price")));
        assertEquals("350", HomeRoutesRow.service201().get("price"));
        assertTrue(e.isFinishing());

        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.flCheck).performClick(); // switch it off
        waitFor(() -> Integer.valueOf(0).equals(HomeRoutesRow.service201().get("pstate")));
        assertEquals(0, HomeRoutesRow.service201().get("pstate"));
    }

    @Test
    public void serviceTimesListTheCoachsDatesAndShowEmptyWithoutAny() throws Exception {
        ServiceTimeListActivity a = open(ServiceTimeListActivity.class, null);
        list(a.findViewById(android.R.id.content), 3);
        Backend.state.table("bookSchedule").clear();
        refresh(a);
        waitFor(() -> a.findViewById(R.id.emptLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.mRecyclerView).getVisibility());
    }

    @Test
    public void coachAcceptsAWaitingOrderAndTheUserSeesItAccepted() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", "100003");
        OrderDetailActivity d = open(OrderDetailActivity.class, i);
        waitFor(() -> d.findViewById(R.id.pageLayout).getVisibility() == View.VISIBLE);
        assertEquals("待接单", text(d, R.id.orderStateTxt));
        assertEquals("雪友小白", text(d, R.id.userName)); // the student, not the coach

        d.findViewById(R.id.jiedanBtn).performClick(); // the agreement is not ticked
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先同意《ALPINEBUDDY接单协议》", ShadowToast.getTextOfLatestToast());
        assertEquals(10, ((Number) order().get("state")).intValue());

        d.findViewById(R.id.mCheckBox).performClick();
        d.findViewById(R.id.jiedanBtn).performClick();
        waitFor(() -> ((Number) order().get("state")).intValue() == 11);
        assertEquals(11, ((Number) order().get("state")).intValue());

        ShadowToast.reset();
        d.findViewById(R.id.daodaBtn).performClick(); // arriving before departing is refused
        assertToast("订单状态已变化，请刷新");
        assertEquals(11, ((Number) order().get("state")).intValue());

        OrderDetailsModelImpTest.login("13800000001");
        Activity user = OrderDetailsActivityTest.detail("100003");
        assertEquals("指导员已接单", text(user, R.id.orderStateTxt));
    }

    /** Rows of the home part's coach tables. */
    private static final class HomeRoutesRow {
        static Map<String, Object> coachPartner() { return Backend.state.find("partners", "partnerid", 2); }
        static Map<String, Object> service201() { return Backend.state.find("partnerServices", "id", 201); }
    }
}
