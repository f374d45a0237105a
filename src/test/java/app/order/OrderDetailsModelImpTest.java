/*
 * Exercises OrderDetailsModelImp against the backend started by Backend.start. A user is logged in
 * by phone code, and the token is kept in MMKV under ACCESSTOKEN. The model's list and action
 * requests report through two callbacks into one shared replies queue. await polls that queue
 * while advancing the main looper, so each request is awaited before the next one is made, and
 * replies are read in arrival order. The single test checks the tab sizes and contents, a refused
 * action and a delete that shrinks the all-orders tab.
 */
package app.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.fenlalor.net.MMKVUtlis;
import com.google.gson.JsonParser;

import io.swagger.client.OrderListV3VO;
import io.swagger.client.base.BaseVO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** My orders (the list tabs of OrderListActivity) and the actions on a finished or cancelled order, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsModelImpTest {
    /**
     * Both callbacks append here and await removes the head, so each reply is read exactly once,
     * first in first out.
     */
    private final List<Object> replies = new ArrayList<>();
    private OrderDetailsModelImp model;

    /** What the login screen does: code by SMS, read off the phone, log in, keep the token. */
    public static void login(String phone) throws Exception {
        OkHttpClient client = new OkHttpClient();
        client.newCall(new Request.Builder().url(Backend.URL + "common/sms?phone=" + phone).build()).execute().close();
        // The SMS request above runs first, so the backend has issued a code for this phone before
        // its state is asked for it.
        String url = Backend.URL + "login/phone?phone=" + phone + "&phoneCode=" + Backend.state.smsCode(phone);
        try (Response r = client.newCall(new Request.Builder().url(url).post(RequestBody.create(null, new byte[0])).build()).execute()) {
            // Reads data.token from the JSON reply; a reply without that path throws, which fails
            // the setup before any test runs.
            MMKVUtlis.getInstance().put("ACCESSTOKEN",
                    JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data").get("token").getAsString());
        }
    }

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Login runs before the model is built, so the token is already stored when the model
        // makes its first request.
        login("13800000001");
        model = new OrderDetailsModelImp(Robolectric.buildActivity(FragmentActivity.class).setup().get());
    }

    /**
     * Each pass sleeps 25 ms of real time and then advances the main looper by 25 ms, so callbacks
     * posted to the main thread get to run; 1200 passes of 25 ms make the 30 s limit. If nothing
     * arrives, remove(0) on the empty list throws IndexOutOfBoundsException and the test fails.
     */
    private Object await() throws InterruptedException {
        for (int i = 0; i < 1200 && replies.isEmpty(); i++) { // up to 30 s on a busy machine
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(25, TimeUnit.MILLISECONDS);
        }
        return replies.remove(0);
    }

    private final OrderDetailsModel.OrderListCallback list = new OrderDetailsModel.OrderListCallback() {
        // Only the list data is queued, so tab can cast the reply; an error string queued by
        // onError instead would fail that cast with ClassCastException.
        @Override public void onComplete(BaseVO<List<OrderListV3VO>> mData) { replies.add(mData.getData()); }
        @Override public void onError(String error) { replies.add(error); }
    };

    private final OrderDetailsModel.DetailsCallBack action = new OrderDetailsModel.DetailsCallBack() {
        // Queued as one string, code then message, for example "200 success", so a single equality
        // check covers both.
        @Override public void onComplete(BaseVO<Object> vo) { replies.add(vo.getCode() + " " + vo.getMsg()); }
        @Override public void onError(String s) { replies.add(s); }
    };

    @SuppressWarnings("unchecked")
    private List<OrderListV3VO> tab(int tab) throws InterruptedException {
        // The tab index is passed as a string while the other arguments stay fixed, and the call
        // then blocks until the reply is queued.
        model.requestOrderUserList(String.valueOf(tab), "1", 1, 10, list);
        return (List<OrderListV3VO>) await();
    }

    @Test
    public void tabsSplitOrdersByStateAndOnlyEndedOrdersAreDeleted() throws Exception {
        // Tab 0 lists all three of the user's orders; order 100001 is in tab 3, an order in state
        // 90 is in tab 4, and tab 2 is empty.
        assertEquals(3, tab(0).size());
        assertEquals("100001", tab(3).get(0).getOrderId());
        assertEquals(90, tab(4).get(0).getState());
        assertEquals(0, tab(2).size());

        model.loadDetail("100001", action); // confirming completion of a finished order is refused
        assertEquals("410 指导员尚未发起完成", await());
        // A successful delete of 100002 drops tab 0 from 3 orders to 2.
        model.requestDeleteOrder("100002", action);
        assertEquals("200 success", await());
        assertEquals(2, tab(0).size());
    }
}
