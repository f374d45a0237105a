/*
 * Shows the signed-in user's orders as a paged list, filtered by status tab, and starts per-order
 * actions: pay, cancel, delete, confirm receipt, change address and after-sale. Each action builds
 * a string map, usually with the stored user_id and an order id, and calls a presenter method. The
 * presenter answers through the matching *Show callback. Pages are appended to one JSONArray, and
 * the adapter and every row handler read it by position. The oid field carries the current order
 * id from a row click to the later response or screen result that needs it, so a handler must set
 * it before its request goes out.
 */
package com.fenlalor.app.mvp.ui.order;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.view.ListViewChangeView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.fenlalor.app.R;
import com.fenlalor.app.di.component.DaggerOrderListComponent;
import com.fenlalor.app.mvp.contract.OrderListContract;
import com.fenlalor.app.mvp.model.entity.AliPayH5PayBean;
import com.fenlalor.app.mvp.model.entity.CancelOrderStateBean;
import com.fenlalor.app.mvp.model.entity.DeleteOrderBean;
import com.fenlalor.app.mvp.model.entity.OnlineH5PayBean;
import com.fenlalor.app.mvp.model.entity.SetOrderConfirmReceiptBean;
import com.fenlalor.app.mvp.model.entity.UpdateOrderAddressBean;
import com.fenlalor.app.mvp.presenter.OrderListPresenter;
import com.fenlalor.app.mvp.ui.activity.WebViewActivity;
import com.fenlalor.app.mvp.ui.user.AddressManagerActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListActivity extends BaseActivity<OrderListPresenter> implements OrderListContract.View {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.view_all)
    View viewAll;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.tv_waite_pay)
    TextView tvWaitePay;
    @BindView(R.id.view_waite_pay)
    View viewWaitePay;
    @BindView(R.id.ll_waite_pay)
    LinearLayout llWaitePay;
    @BindView(R.id.tv_waite_push)
    TextView tvWaitePush;
    @BindView(R.id.view_waite_push)
    View viewWaitePush;
    @BindView(R.id.ll_waite_push)
    LinearLayout llWaitePush;
    @BindView(R.id.tv_receive)
    TextView tvReceive;
    @BindView(R.id.view_receive)
    View viewReceive;
    @BindView(R.id.ll_receive)
    LinearLayout llReceive;
    @BindView(R.id.tv_order_complete)
    TextView tvOrderComplete;
    @BindView(R.id.view_order_complete)
    View viewOrderComplete;
    @BindView(R.id.ll_order_complete)
    LinearLayout llOrderComplete;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.lv_order)
    ListViewChangeView lvOrder;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;
    @BindView(R.id.tv_no_data_name)
    TextView tvNoDataName;
    @BindView(R.id.sv)
    ScrollView sv;

    /**
     * 1-based page number sent with each request. Load-more increments it before requesting,
     * refresh and tab changes reset it to 1, and a failed request steps it back.
     */
    private int pageIndex = 1;
    /**
     * Rows asked for per page. It is also the test for whether more pages may exist: a page of
     * exactly this many rows keeps load-more enabled.
     */
    private int pageSize = 20;
    /**
     * Status filter sent as "state". -1 is the all-orders tab, and 0 to 3 are the other four tabs
     * in their on-screen order.
     */
    private int state = -1;
    private OrderListAdapter adapter;
    /**
     * Accumulates every row loaded since the last page-1 response. Row positions from the adapter
     * index straight into this array.
     */
    private JSONArray array = new JSONArray();
    /**
     * Order id of the row last acted on. It is read by the pay callbacks, the confirm-receipt
     * popup and updateOrderAddress after the row handler has returned.
     */
    private String oid="";

    /**
     * System clipboard, used by the row copy action to place an order number.
     */
    private ClipboardManager cmb;
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerOrderListComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_order_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Writes the isInitBar flag into the launching intent before the status bar is set up
        // here. Status-bar icons are set to dark.
        getIntent().putExtra("isInitBar", false);

        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        tvTitle.setText("我的订单");
        cmb= (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        // The launcher may preselect a tab. Any value other than -1 selects the tab in the switch
        // below, and the raw value is still sent as the filter.
        int intExtra = getIntent().getIntExtra("state", -1);
        state=intExtra;
        if (intExtra!=-1){
            switch (intExtra){
                case 0:
                    viewShow(false,true,false,false,false);
                    break;
                case 1:
                    viewShow(false,false,true,false,false);
                    break;
                case 2:
                    viewShow(false,false,false,true,false);
                    break;
                case 3:
                    viewShow(false,false,false,false,true);
                    break;
            }

        }else {
            viewShow(true,false,false,false,false);
        }

        // First load uses page 1 and the state chosen above. The refresh and load-more listeners
        // are attached after it.
        getData();
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances before requesting. For example, with pages 1 and 2 shown, this asks for
                // page 3; if that fails, pagingOrderV2Show steps back to 2 so the next pull
                // retries page 3.
                pageIndex=pageIndex+1;
                getData();
            }
        });
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 makes pagingOrderV2Show replace the accumulated rows rather than append
                // to them.
                pageIndex = 1;
                getData();
            }
        });
    }

    /**
     * Requests one page using the current pageIndex, pageSize and state together with the stored
     * user id.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("state", String.valueOf(state));
        mPresenter.pagingOrderV2(map);
    }
    /**
     * pos travels through the presenter unchanged, so cancelOrderStateShow can patch the same row.
     */
    private void cancelOrder(int pos,String oid) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("oid", oid);
        mPresenter.cancelOrderState(map,pos);
    }
    private void deleteOrder(String oid) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("oid", oid);
        mPresenter.deleteOrder(map);
    }
    /**
     * The order id comes from the oid field, set by editAddressClick before the address picker
     * opened. The parameter is the chosen address id.
     */
    private void updateOrderAddress( String id) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("order_id", oid);
        map.put("address_id", id);
        mPresenter.updateOrderAddress(map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the status bar flag and dark icons each time the screen returns to the
        // foreground, for example after a payment web page or a detail screen.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }
    /**
     * Used for pay_method 1; the response arrives in onlineH5PayShow.
     */
    private void onlineH5Pay(String oid) {
        Map<String, String> map = new HashMap<>();
        map.put("oid", oid);
        mPresenter.onlineH5Pay(map);
    }
    /**
     * Used for pay_method 4; the response arrives in aliPayH5PayShow.
     */
    private void aliPayH5Pay(String oid) {
        Map<String, String> map = new HashMap<>();
        map.put("oid", oid);
        mPresenter.aliPayH5Pay(map);
    }
    /**
     * Sent from the confirm-receipt popup with the oid stored by makeSureClick.
     */
    private void setOrderConfirmReceipt(String oid) {
        Map<String, String> map = new HashMap<>();
        map.put("oid", oid);
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        mPresenter.setOrderConfirmReceipt(map);
    }
    @Override
    public void showLoading() {

    }

    @Override
    public void aliPayH5PayShow(AliPayH5PayBean bean) {
        // On success, bean data is handed to the web view screen as its page, together with the
        // pending oid. Otherwise the server's error text is shown.
        if (bean.getErrorCode()==0){
            WebViewActivity.getDefault(this,bean.getData(),oid);

        }else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    @Override
    public void onlineH5PayShow(OnlineH5PayBean bean) {
        bean.getResmsg();
        // Opens the cashier web page with the pending oid in its query and payType 1.
        WebViewActivity.getDefault(this,"https://mall.example/h5/#/pages/cashier/index?oid="+oid+"&payType=1",oid);

    }

    @Override
    public void setOrderConfirmReceiptShow(SetOrderConfirmReceiptBean bean) {
        if (bean.getErrorCode()==0){
            RxToast.showToast("确认收货成功");
            // Reloads from page 1 so the confirmed order shows its new status under the current
            // filter.
            pageIndex=1;
            getData();
        }else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    @Override
    public void hideLoading() {

    }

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

    @Override
    public void cancelOrderStateShow(CancelOrderStateBean bean, int pos) {
        // Error code 0 means success; any other code only shows the server's message and leaves
        // the row untouched.
        if (bean.getErrorCode()==0){
            RxToast.showToast("取消订单成功");
            try {
                // Only the cancelled row's state (and the words its label reads) is overwritten from
                // the response, which keeps the loaded pages and scroll position.
                array.optJSONObject(pos).put("state",bean.getData().getState()).put("state_text","已取消");
                // The adapter is null only before a non-empty page has been shown.
                if (adapter!=null){
                    adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    @Override
    public void deleteOrderShow(DeleteOrderBean bean) {
        if (bean.getErrorCode()==0){
            RxToast.showToast("订单删除成功");
            // A deleted row is dropped by reloading page 1 rather than by removing it from the
            // array.
            pageIndex=1;
            getData();
        }else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    @Override
    public void updateOrderAddressShow(UpdateOrderAddressBean bean) {
        // The list is not reloaded after an address change; only a message is shown.
        if (bean.getErrorCode()==0){
            RxToast.showToast("收货地址修改成功");
        }else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    /**
     * Highlights exactly the tabs whose flag is true. Every caller passes a single true, so one
     * tab is bold with its underline visible.
     */
    private void viewShow(boolean showAll, boolean showWaitePay, boolean showWaitePush,boolean showReceive,boolean showComplete) {
        viewShow2(showAll,tvAll,viewAll);
        viewShow2(showWaitePay,tvWaitePay,viewWaitePay);
        viewShow2(showWaitePush,tvWaitePush,viewWaitePush);
        viewShow2(showReceive,tvReceive,viewReceive);
        viewShow2(showComplete,tvOrderComplete,viewOrderComplete);

    }
    /**
     * Selected tabs use color_04 in bold with a visible indicator. Unselected tabs use color_4e in
     * the normal face with the indicator INVISIBLE, so it keeps its space and the tab row does not
     * shift.
     */
    private void viewShow2(boolean show, TextView textView, View view) {
        if (show) {
            textView.setTextColor(getResources().getColor(R.color.color_04));
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            view.setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(getResources().getColor(R.color.color_4e));
            textView.setTypeface(Typeface.DEFAULT);
            view.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Each tab sets the state code and highlight, then reloads from the first page.
     */
    @OnClick({R.id.ll_all, R.id.ll_waite_pay, R.id.ll_waite_push,R.id.ll_receive,R.id.ll_order_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_all:
                state=-1;
                viewShow(true,false,false,false,false);
                break;
            case R.id.ll_waite_pay:
                state=0;
                viewShow(false,true,false,false,false);
                break;
            case R.id.ll_waite_push:
                state=1;
                viewShow(false,false,true,false,false);
                break;
            case R.id.ll_receive:
                state=2;
                viewShow(false,false,false,true,false);
                break;
            case R.id.ll_order_complete:
                state=3;
                viewShow(false,false,false,false,true);
                break;
        }
        // Resets paging and scroll so the new filter's first page replaces the old rows.
        pageIndex=1;
        sv.scrollTo(0,0);
        getData();
    }

    @Override
    public void pagingOrderV2Show(ResponseBody responseBody) {
        // Both spinners are stopped first, whatever the outcome, since this one callback serves
        // refresh and load-more.
        smart.finishLoadMore();
        smart.finishRefresh();
        try {
            String string = responseBody.string();
            JSONObject object = new JSONObject(string);
            if (object.optInt("errorCode") == 0) {
                // A page-1 response starts a fresh list; later pages append to the existing array.
                if (pageIndex==1){
                    array=new JSONArray();
                    sv.scrollTo(0,0);
                }
                // A missing dataList leaves the rows and the load-more setting as they were.
                JSONArray tempArray = object.optJSONObject("data").optJSONArray("dataList");

                if (tempArray != null) {
                    // For example, 20 rows keeps load-more on, while 13 rows turns it off because
                    // the last page was reached.
                    if (tempArray.length() == pageSize) {
                        smart.setEnableLoadMore(true);
                    } else {
                        smart.setEnableLoadMore(false);
                    }
                    for (int i = 0; i < tempArray.length(); i++) {
                        array.put(tempArray.get(i));
                    }
                }

                // With no rows at all after this response, the list is hidden and the no-data view
                // shown instead.
                if (array.length() > 0) {
                    smart.setVisibility(View.VISIBLE);
                    llCommonNoData.setVisibility(View.GONE);

                    // A new adapter over the whole array is built for each response, so the click
                    // listener below is attached again each time.
                    adapter = new OrderListAdapter(this, array);
                    lvOrder.setAdapter(adapter);

                    adapter.notifyDataSetChanged();
                    lvOrder.invalidate();
                    adapter.setOnClickListener(new OrderListAdapter.OnClickListener() {
                        @Override
                        public void allClick(int pos) {
                            Intent intent = new Intent();
                            intent.setClass(OrderListActivity.this, OrderDetailActivity.class);
                            // Opens the order detail screen with the row's id.
                            intent.putExtra("oid", array.optJSONObject(pos).optString("id"));
                            startActivity(intent);
                        }

                        @Override
                        public void cancelClick(View view, int pos) {
                            initPop(view,pos,1);
                        }

                        @Override
                        public void deleteClick(View view, int pos) {
                            initPop(view,pos,2);
                        }

                        @Override
                        public void orderSaleClick(int pos) {
                            // Stored before opening the after-sale form. Its result code 10001
                            // triggers a reload in onActivityResult.
                            oid =array.optJSONObject(pos).optString("id");
                            Intent intent = new Intent();
                            intent.setClass(OrderListActivity.this, OrderSaleApplyActivity.class);
                            intent.putExtra("orderId", oid);
                            startActivityForResult(intent,10001);
                        }

                        @Override
                        public void orderSaleDetailClick(int pos) {
                            // The after-sale detail screen is opened with the row's
                            // sales_after_id.
                            String afterId = array.optJSONObject(pos).optString("sales_after_id");
                            OrderSaleDetailActivity.getDef(OrderListActivity.this,afterId);
                        }

                        @Override
                        public void makeSureClick(View view,int pos) {
                            // Stored for the confirm-receipt popup, whose confirm button sends it.
                            oid =array.optJSONObject(pos).optString("id");
                            initPop(view);
                        }

                        @Override
                        public void payClick(int pos) {
                            oid =array.optJSONObject(pos).optString("id");
                            // pay_method picks the payment request. 1 is the online cashier page
                            // and 4 is the Alipay web page; 2, 3 and other values send nothing.
                            int pay_method = array.optJSONObject(pos).optInt("pay_method");
                            switch (pay_method) {
                                case 1:
                                    onlineH5Pay(oid);
                                    break;
                                case 2:
                                    break;
                                case 3:
                                    break;
                                case 4:
                                    aliPayH5Pay(oid);
                                    break;

                            }
                        }

                        @Override
                        public void editAddressClick(int pos) {
                            // Stored because the address id only comes back later, in
                            // onActivityResult with request code 1000.
                            oid =array.optJSONObject(pos).optString("id");
                            Intent intent = new Intent();
                            intent.setClass(OrderListActivity.this, AddressManagerActivity.class);
                            intent.putExtra("isFromOrder", true);
                            startActivityForResult(intent, 1000);
                        }

                        @Override
                        public void editDeliveAddressClick(int post) {
                            // The delivery address edit screen receives the order id directly and
                            // returns no result here.
                            oid =array.optJSONObject(post).optString("id");
                            Intent intent = new Intent();
                            intent.setClass(OrderListActivity.this, OrderDeliveryEditAddressActivity.class);
                            intent.putExtra("isFromOrder", true);
                            intent.putExtra("orderId", oid);
                            startActivity(intent);
                        }

                        @Override
                        public void copyClick(String num) {
                            // Copies the order number passed in by the adapter.
                            cmb.setText(num);
                            RxToast.showToast("订单编号复制成功");

                        }
                    });

                } else {
                    smart.setVisibility(View.GONE);
                    llCommonNoData.setVisibility(View.VISIBLE);

                }


            } else {
                RxToast.showToast(object.optString("errorInfo"));
                // Undoes the load-more increment so the same page is requested again next time.
                // Page 1 is never decremented below 1.
                if (pageIndex > 1) pageIndex = pageIndex - 1;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // JSON and read failures roll back the page number the same way as a server error.
            if (pageIndex > 1) pageIndex = pageIndex - 1;
        } catch (IOException e) {
            e.printStackTrace();
            if (pageIndex > 1) pageIndex = pageIndex - 1;
        }
    }

    /**
     * Confirm popup for a row. kind 1 asks to cancel the order and kind 2 to delete it. The popup
     * fills the screen and takes focus, and the backdrop, the left button and the right button
     * each dismiss it.
     */
    private void initPop(View view, int pos, int kind) {
        View popViewShopSign = View.inflate(this, R.layout.view_person_pop_new, null);
        final PopupWindow mShowPopWindow = new PopupWindow(popViewShopSign,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout ll_all = popViewShopSign.findViewById(R.id.ll_all);
        LinearLayout ll_dialog = popViewShopSign.findViewById(R.id.ll_dialog);
        TextView tv_title = popViewShopSign.findViewById(R.id.tv_title);
        TextView tv_content = popViewShopSign.findViewById(R.id.tv_content);
        TextView tv_left = popViewShopSign.findViewById(R.id.tv_left);
        TextView tv_right = popViewShopSign.findViewById(R.id.tv_right);
        if (kind ==1) {
            tv_title.setText("温馨提示");
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText("确定取消订单吗？");
        }else if (kind==2){
            tv_title.setText("温馨提示");
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText("确定删除订单吗？");

        }
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read from the array at confirm time using the row position captured
                // when the popup opened.
                if (kind ==1) {
                    String id = array.optJSONObject(pos).optString("id");
                    cancelOrder(pos,id);
                }else if (kind==2){
                    String id = array.optJSONObject(pos).optString("id");
                    deleteOrder(id);
                }
                mShowPopWindow.dismiss();

            }
        });

        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        // Anchored to the tapped view only to find its window; the full-screen size makes the
        // bottom gravity place it over the whole window.
        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }
    /**
     * Confirm-receipt popup, built from a separate layout. The order id is not captured here but
     * read from the oid field when confirmed.
     */
    private void initPop(View view) {
        View popViewShopSign = View.inflate(this, R.layout.view_account_distory, null);
        final PopupWindow mShowPopWindow = new PopupWindow(popViewShopSign,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout ll_all = popViewShopSign.findViewById(R.id.ll_all);
        LinearLayout ll_dialog = popViewShopSign.findViewById(R.id.ll_dialog);
        TextView tv_title = popViewShopSign.findViewById(R.id.tv_title);
        TextView tv_content = popViewShopSign.findViewById(R.id.tv_content);
        TextView tv_left = popViewShopSign.findViewById(R.id.tv_left);
        TextView tv_right = popViewShopSign.findViewById(R.id.tv_right);
        tv_title.setText("确认收到货了么？");
        tv_content.setText("为保证您的权益，请收到商品确认无误后再确认收货");
        // The left button (取消) only dismisses, as the background tap does.
        tv_right.setVisibility(View.VISIBLE);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the confirmation, then closes the popup; the list reloads in
                // setOrderConfirmReceiptShow.
                setOrderConfirmReceipt(oid);
                mShowPopWindow.dismiss();
            }
        });

        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address picker must return result code 1000 and a non-empty id. Only that id is
        // used; the other extras are read into locals.
        if (requestCode == 1000 && resultCode == 1000) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("id"))) {
                String name = data.getStringExtra("name");
                String phone_num = data.getStringExtra("phone");
                String addressName = data.getStringExtra("address");
                String address = data.getStringExtra("address_detail");
                String id = data.getStringExtra("id");
                String idNum = data.getStringExtra("id_num");
                updateOrderAddress(id);

            }
        }else if (requestCode==10001&&resultCode==10001){
            // After an after-sale application, reloads from the top so the row shows its new
            // after-sale state.
            pageIndex=1;
            sv.scrollTo(0,0);
            getData();
        }
    }
}
