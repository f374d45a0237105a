/*
 * Shows the result of a lookup by a code passed in through the launching intent. initData sends
 * the stored user id and that code to the presenter, which answers through
 * getOrderSecuritySelectObjectShow with the raw response. That method parses the JSON, keeps the
 * "data" object in orderObject and fills the status, count, tip, latest delivery entry and goods
 * rows from it. Tapping the whole layout opens a full-screen popup that lists the stored delivery
 * log through OrderTrueListAdapter. Views are bound with ButterKnife, and the presenter comes from
 * the Dagger component built in setupActivityComponent.
 */
package com.fenlalor.app.mvp.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.utils.StringUtil;
import com.base.baselibrary.view.ListViewChangeView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.fenlalor.app.R;
import com.fenlalor.app.di.component.DaggerOrderTrueListComponent;
import com.fenlalor.app.mvp.contract.OrderTrueListContract;
import com.fenlalor.app.mvp.presenter.OrderTrueListPresenter;
import com.fenlalor.app.utils.GlideWithLineUtils;
import com.fenlalor.app.weight.SunLineaLayoutView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderTrueListActivity extends BaseActivity<OrderTrueListPresenter>
        implements OrderTrueListContract.View {
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_state_des)
    TextView tvStateDes;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.tv_line)
    TextView tvLine;
    /**
     * Read from the "keyWord" extra in initData and sent as "security_num" by getData.
     */
    private String keyWord;
    /**
     * Holds no delivery log until a response with errorCode 0 and a "data" object replaces it
     * with that object.
     */
    private JSONObject orderObject=new JSONObject();
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_order_true_list;
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerOrderTrueListComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Launches this screen with keyWord in the "keyWord" extra, which initData reads back as the
     * code to look up.
     */
    public static void getDef(Context context, String keyWord) {
        Intent intent = new Intent();
        intent.setClass(context, OrderTrueListActivity.class);
        intent.putExtra("keyWord", keyWord);
        context.startActivity(intent);
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        // Sets "isInitBar" to false on the intent, then sets up dark status bar text with
        // ImmersionBar; onResume repeats both steps each time the screen comes back.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        keyWord = getIntent().getStringExtra("keyWord");
        tvTitle.setText("查询结果");
        // The request is sent once here, and the views stay unfilled until the response reaches
        // getOrderSecuritySelectObjectShow.
        getData();
        // The popup reads orderObject at tap time, so it shows the log from the latest response
        // with errorCode 0 and a "data" object.
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPop(llAll,orderObject.optJSONArray("delivery_log_list"));
            }
        });
    }

    /**
     * Builds the request from "user_id" (read from shared preferences through RxSPTool) and
     * "security_num" (keyWord); the presenter makes the call and reports back through
     * getOrderSecuritySelectObjectShow.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("security_num", keyWord);
        mPresenter.getOrderSecuritySelectObject(map);
    }

    /**
     * Fills the screen from one "data" object, and it runs again for every later response that
     * passes the errorCode check.
     */
    private void initDataView(JSONObject jsonObject) {
        tvNum.setText(StringUtil.formatString2(jsonObject.optInt("select_count")));
        tvDes.setText(jsonObject.optString("tip_msg"));
        // Maps "state" values 0 to 10 to a title and a description, with 9 and 10 sharing one
        // branch that also hides the description; any other value leaves both empty. optInt
        // returns 0 when "state" is missing, so a missing state shows the texts for 0.
        int state = jsonObject.optInt("state");
        String stateStr="";
        String stateDes="";
        switch (state){
            case 0:
                stateStr="订单代付款";
                stateDes="请尽快付款，超时订单将会关闭";
                break;
            case 1:
                stateStr="订单待发货";
                stateDes="客服将会尽快安排发货";
                break;
            case 2:
                stateStr="订单待收货";
                stateDes="请注意物流信息";
                break;
            case 3:
                stateStr="交易成功";
                stateDes="感谢您对NORTHSTORE的信任，期待您再次选择";
                break;
            case 4:
                stateStr="订单交易关闭";
                stateDes="由于您未在规定时间内完成付款，交易已关闭，期待您再次选择";
                break;
            case 5:
                stateStr="订单已结束";
                stateDes="感谢您对NORTHSTORE的信任，期待您再次选择";
                break;
            case 6:
                stateStr="订单退款中";
                stateDes="订单退款中";
                break;
            case 7:
                stateStr="订单已退款";
                stateDes="交易已退款，期待您再次选择";
                break;
            case 8:
                stateStr="已取货";
                stateDes="感谢您对NORTHSTORE的信任，期待您再次选择";
                break;
            case 9:
            case 10:
                tvStateDes.setVisibility(View.GONE);
                stateStr="交易已删除";
                stateDes="";
                break;
            default:
                break;
        }
        tvState.setText(stateStr);
        tvStateDes.setText(stateDes);
        // A log with at least one entry shows its first entry's "title" and "time" in place of the
        // state description; a missing or empty log shows the description and hides the log row.
        if (jsonObject.optJSONArray("delivery_log_list")!=null&&jsonObject.optJSONArray("delivery_log_list").length()>0){
            tvStateDes.setVisibility(View.GONE);
            llState.setVisibility(View.VISIBLE);
            tvDetail.setText(jsonObject.optJSONArray("delivery_log_list").optJSONObject(0).optString("title"));
            tvTime.setText(jsonObject.optJSONArray("delivery_log_list").optJSONObject(0).optString("time"));
            tvLine.setVisibility(View.VISIBLE);
        }else {
            tvStateDes.setVisibility(View.VISIBLE);
            llState.setVisibility(View.GONE);
        }
        // Clears rows from an earlier response so repeated calls don't stack goods.
        if (llGoods.getChildCount() > 0) {
            llGoods.removeAllViews();
        }
        JSONArray jsonArray = jsonObject.optJSONArray("goods_list");
        // The null check in the loop condition skips the loop when "goods_list" is missing or not
        // an array.
        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
            View view = View.inflate(this, R.layout.view_order_detail_goods, null);
            LinearLayout all = (LinearLayout) view.findViewById(R.id.ll_all);
            ImageView ivHeader = (ImageView) view.findViewById(R.id.iv_header);
            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            TextView tvStyle = (TextView) view.findViewById(R.id.tv_style);
            TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
            TextView tvCount = (TextView) view.findViewById(R.id.tv_count);
            SunLineaLayoutView sll = (SunLineaLayoutView) view.findViewById(R.id.sll);
            // optString returns an empty string for a missing key, so the tag view shows only when
            // "sub_station_tag" has text.
            if (TextUtils.isEmpty(jsonArray.optJSONObject(i).optString("sub_station_tag"))) {
                sll.setVisibility(View.GONE);
            } else {
                sll.setVisibility(View.VISIBLE);
                sll.setSunName(jsonArray.optJSONObject(i).optString("sub_station_tag"));
            }
            // A non-empty "thumb" that does not already contain the shop's public path gets the
            // fixed base address prepended, so a relative value such as "img/1.jpg" becomes that
            // base followed by "img/1.jpg".
            String imageUrl = jsonArray.optJSONObject(i).optString("thumb");
            if (!TextUtils.isEmpty(imageUrl)) {
                if (!(imageUrl.contains("www.shop.example/public"))) {
                    imageUrl = "https://www.shop.example/public/" + imageUrl;
                }
            }
            GlideWithLineUtils.setImageWithLine(this, ivHeader, imageUrl,0.5f,2,R.color.transparent);
            tvName.setText(jsonArray.optJSONObject(i).optString("goods_name"));
            // "property" holds a JSON array encoded as a string. If it parses and is non-empty,
            // the first element's "value" is shown after the spec label. A parse failure leaves
            // styleJsonArray null, and the line is then hidden with INVISIBLE, which keeps its
            // space in the row.
            String style = jsonArray.optJSONObject(i).optString("property");
            JSONArray styleJsonArray = null;
            try {
                styleJsonArray = new JSONArray(style);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (styleJsonArray != null && styleJsonArray.length() > 0) {
                tvStyle.setVisibility(View.VISIBLE);
                tvStyle.setText("规格：" + styleJsonArray.optJSONObject(0).optString("value"));
            } else {
                tvStyle.setVisibility(View.INVISIBLE);
            }
            // Both values are read as strings; for example, price "12.50" and count "2" show as
            // ¥12.50 and x2.
            tvPrice.setText("¥" + jsonArray.optJSONObject(i).optString("price"));
            tvCount.setText("x" + jsonArray.optJSONObject(i).optString("count"));
            llGoods.addView(view);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * checkNotNull throws on a null message before the text reaches ArmsUtils.snackbarText.
     */
    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * The body is read into a string once. A response whose errorCode is 0, or absent (optInt then
     * returns 0), and that has a "data" object replaces orderObject and redraws the screen. A
     * non-zero code shows "errorInfo" as a toast. Read or parse failures are only printed and
     * leave the screen as it was.
     */
    @Override
    public void getOrderSecuritySelectObjectShow(ResponseBody responseBody) {
        try {
            String json = responseBody.string();
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.optInt("errorCode") == 0) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    orderObject=data;
                    initDataView(data);
                }
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds a new focusable full-screen PopupWindow on each call and fills its list with array
     * through OrderTrueListAdapter. Both the close icon and the popup's root layout dismiss it. It
     * is shown at the bottom of the window that holds view.
     */
    private void initPop(View view,JSONArray array){
        View popView = View.inflate(this, R.layout.view_order_true_pop, null);
        PopupWindow mShowPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llPopAll=(LinearLayout)popView.findViewById(R.id.ll_all);
        ImageView ivClose=(ImageView)popView.findViewById(R.id.iv_close);
        ListViewChangeView listView=(ListViewChangeView) popView.findViewById(R.id.lv_list);
        TextView tvSure=(TextView)popView.findViewById(R.id.tv_sure);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        OrderTrueListAdapter myOrderAdapter = new OrderTrueListAdapter(this, array);
        listView.setAdapter(myOrderAdapter);
        myOrderAdapter.notifyDataSetChanged();
        listView.invalidate();
        llPopAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
