/*
 * Shows the detail screen for one order and runs the actions a buyer can take on it. initData
 * reads the "oid" extra, registers the Weibo share API and asks the presenter for the order;
 * getOrderInfoShow stores the response's "data" object in orderInfo, switches sections and buttons
 * on by the numeric order state, rebuilds the goods rows and then wires the click listeners. Each
 * action builds a parameter map, usually with user_id from shared preferences plus orderId, and
 * hands it to the presenter; the matching *Show callback toasts the outcome and often calls
 * getDate to reload. Address and after-sale screens report back through onActivityResult with
 * request codes 1000 and 10001, and any other result goes to the Weibo SDK, whose success callback
 * asks for the order's give-away coupon. orderInfo is the shared state that every listener reads
 * at the moment it is clicked.
 */
package com.fenlalor.app.mvp.ui.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxActivityTool;
import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.utils.DensityUtil;
import com.base.baselibrary.utils.StringUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.fenlalor.app.R;
import com.fenlalor.app.di.component.DaggerOrderDetailComponent;
import com.fenlalor.app.mvp.contract.OrderDetailContract;
import com.fenlalor.app.mvp.model.entity.AddOrderRemarksBean;
import com.fenlalor.app.mvp.model.entity.AliPayH5PayBean;
import com.fenlalor.app.mvp.model.entity.CancelOrderStateBean;
import com.fenlalor.app.mvp.model.entity.DeleteOrderBean;
import com.fenlalor.app.mvp.model.entity.GetOrderGiveCouponBean;
import com.fenlalor.app.mvp.model.entity.OnlineH5PayBean;
import com.fenlalor.app.mvp.model.entity.SetOrderConfirmReceiptBean;
import com.fenlalor.app.mvp.model.entity.UpdateOrderAddressBean;
import com.fenlalor.app.mvp.model.entity.UserBean;
import com.fenlalor.app.mvp.presenter.OrderDetailPresenter;
import com.fenlalor.app.mvp.ui.activity.WebViewActivity;
import com.fenlalor.app.mvp.ui.user.AddressManagerActivity;
import com.fenlalor.app.utils.CommonUtils;
import com.fenlalor.app.utils.GlideWithLineUtils;
import com.fenlalor.app.utils.SavePhotoFromViewUtil;
import com.fenlalor.app.utils.ShareUtils;
import com.fenlalor.app.weight.SunLineaLayoutView;

import java.io.IOException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * View side of the order-detail contract: the presenter, reached as mPresenter, receives every
 * request built here and answers through the *Show methods below.
 */
public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter> implements OrderDetailContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_wuliu_name)
    TextView tvWuliuName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_address_edit)
    TextView tvAddressEdit;
    @BindView(R.id.tv_address_list)
    TextView tvAddressList;
    @BindView(R.id.tv_wu_liu_num)
    TextView tvWuLiuNum;
    @BindView(R.id.tv_wu_liu_copy)
    TextView tvWuLiuCopy;
    @BindView(R.id.ll_wu_liu_num)
    LinearLayout llWuLiuNum;
    @BindView(R.id.tv_wu_liu_sun_num)
    TextView tvWuLiuSunNum;
    @BindView(R.id.ll_wu_liu_sun_num)
    LinearLayout llWuLiuSunNum;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_counp_price)
    TextView tvCounpPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.ll_do)
    LinearLayout llDo;
    @BindView(R.id.tv_state_name)
    TextView tvStateName;
    @BindView(R.id.tv_state_des)
    TextView tvStateDes;
    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_car_copy)
    TextView tvCarCopy;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_copy)
    TextView tvOrderCopy;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.tv_address_state)
    TextView tvAddressState;
    @BindView(R.id.tv_edit_des)
    TextView tvEditDes;
    @BindView(R.id.ll_pay_type)
    LinearLayout llPayType;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.ll_order_wrong)
    LinearLayout llOrderWrong;
    @BindView(R.id.tv_order_wrong)
    TextView tvOrderWrong;
    @BindView(R.id.iv_info)
    ImageView ivInfo;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_make_sure)
    TextView tvMakeSure;
    @BindView(R.id.iv_get_coupon_tip)
    ImageView ivGetCouponTip;
    @BindView(R.id.ll_wu_liu)
    LinearLayout llWuLiu;
    @BindView(R.id.tv_order_sale)
    TextView tvOrderSale;
    @BindView(R.id.tv_list)
    TextView tvList;
    @BindView(R.id.ll_wuliu_more)
    LinearLayout llWuliuMore;
    @BindView(R.id.ll_car_num)
    LinearLayout llCarNum;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.ll_share)
    LinearLayout llShare;

    private SavePhotoFromViewUtil savePhoto;//分享VIEW转图片帮助类
    /**
     * Kept as a field rather than a local so the Weibo result callback in onActivityResult can
     * close it after a successful share; each initShareTip call replaces it.
     */
    private PopupWindow sharePop;
    /**
     * Static, so it is shared by every instance of this screen; initWeiBo reassigns it on each
     * initData, and the share thread and onActivityResult both use whatever was registered last.
     */
    private static IWBAPI mWBAPI;

    /**
     * Taken from the "oid" intent extra and sent as "oid" or "order_id" depending on the request;
     * it stays fixed for the life of the screen.
     */
    private String orderId = "";
    /**
     * Starts as an empty object and is replaced by the "data" object of each successful order
     * response; every click listener reads it when tapped, so a reload changes what later taps
     * send or open.
     */
    private JSONObject orderInfo = new JSONObject();
    /**
     * Numeric order state from the last successful response; it chooses which sections and buttons
     * getOrderInfoShow turns on and gates the wrong-order message.
     */
    private int state = 0;
    /**
     * Compared with "韩国" when the info icon is tapped; set from the response's address_city and
     * overwritten by the region of an address picked in onActivityResult.
     */
    private String addressCity = "";
    /**
     * Staged by onActivityResult before the address update is sent, and written to tvPhone only
     * when updateOrderAddressShow reports success.
     */
    private String addressName = "";
    /**
     * Region plus detail of the picked address, shown in tvAddress only after a successful update.
     */
    private String addressDetail = "";
    /**
     * Whether the security number is shown in plain text; because it is a field, a reload keeps
     * the visibility the user chose instead of falling back to the mask.
     */
    private boolean isOpen = false;
    /**
     * System clipboard, fetched in initData and used by the three copy buttons.
     */
    private ClipboardManager cmb;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app-wide component and this view, and injects the
        // presenter into this activity.
        DaggerOrderDetailComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout resource for this screen; the @BindView ids above refer to views in it.
        return R.layout.activity_order_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sets the "isInitBar" extra to false before the status bar is configured here with dark
        // icons; onResume repeats both steps.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // Registers the activity with RxActivityTool; onDestroy removes it with finishActivity.
        RxActivityTool.addActivity(this);
        cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // orderId must be set before getDate below, because every request map reads it.
        orderId = getIntent().getStringExtra("oid");

        // Registers the Weibo API before the first load, so mWBAPI is ready by the time the share
        // popup can be opened.
        initWeiBo(this);

        getDate();
    }

    /**
     * Builds the SDK auth info from an app key, a redirect address and a comma-separated list of
     * permission scopes, creates the API object for this context and registers it. The result is
     * kept in the static mWBAPI, which ShareUtils and onActivityResult use later; debug logging is
     * turned on.
     */
    public static void initWeiBo(Context context) {
        AuthInfo authInfo = new AuthInfo(context,
                "YOUR_WEIBO_APP_KEY",
                "https://www.shop.example",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write," +
                        "statuses_to_me_read,follow_app_official_microblog,invitation_write");

        mWBAPI = WBAPIFactory.createWBAPI(context);
        mWBAPI.registerApp(context, authInfo);
        //开启调试日志
        mWBAPI.setLoggerEnable(true);
    }

    /**
     * Repeats the status-bar setup from initData so the dark status-bar icons are applied again
     * each time the screen returns to the front, for example after the address or payment screens
     * close.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * Loads the order for orderId with the user id from shared preferences; the answer arrives in
     * getOrderInfoShow. It runs on start and again after cancelling, confirming receipt, getting a
     * coupon, closing the share or coupon popups, and returning from the after-sale screens.
     */
    private void getDate() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("oid", orderId);
        mPresenter.getOrderInfo(map);
    }

    /**
     * Sends the address id chosen in the picker together with the order id, which this request
     * carries under "order_id" rather than "oid". The reply goes to updateOrderAddressShow, which
     * displays the name and address staged in onActivityResult.
     */
    private void updateOrderAddress(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("order_id", orderId);
        map.put("address_id", id);
        mPresenter.updateOrderAddress(map);
    }

    /**
     * Cancel request for the current order, sent only after the user confirms in initPop type 1;
     * cancelOrderStateShow reloads the order on success.
     */
    private void cancelOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("oid", orderId);
        mPresenter.cancelOrderState(map);
    }

    /**
     * Delete request, sent after confirming in initPop type 2; on success deleteOrderShow closes
     * the screen with result code 2000.
     */
    private void deleteOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("oid", orderId);
        mPresenter.deleteOrder(map);
    }

    /**
     * Confirm-receipt request, sent from the right button of the one-argument initPop; on success
     * the order is reloaded and the coupon popup is shown.
     */
    private void setOrderConfirmReceipt() {
        Map<String, String> map = new HashMap<>();
        map.put("oid", orderId);
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        mPresenter.setOrderConfirmReceipt(map);
    }

    /**
     * Online payment request carrying only the order id, with no user id; onlineH5PayShow then
     * opens the cashier page in a web view.
     */
    private void onlineH5Pay() {
        Map<String, String> map = new HashMap<>();
        map.put("oid", orderId);
        mPresenter.onlineH5Pay(map);
    }

    /**
     * Request for an H5 payment page, used when pay_method is 4; aliPayH5PayShow opens the
     * returned data in a web view.
     */
    private void aliPayH5Pay() {
        Map<String, String> map = new HashMap<>();
        map.put("oid", orderId);
        mPresenter.aliPayH5Pay(map);
    }

    /**
     * The remark travels twice: in the map under "remarks_user" for the server, and as a separate
     * argument so addOrderRemarksShow can show it on success without reloading.
     */
    private void addOrderRemarks(String des) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("order_id", orderId);
        map.put("remarks_user", des);
        mPresenter.addOrderRemarks(map, des);
    }

    /**
     * Asks the server for the coupon tied to this order; called only from the Weibo share success
     * callback in onActivityResult.
     */
    private void getOrderGiveCoupon() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("order_id", orderId);
        mPresenter.getOrderGiveCoupon(map);
    }

    @Override
    public void showMessage(String message) {
        // Preconditions.checkNotNull rejects a null message before it reaches the snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    /**
     * No loading indicator is drawn on this screen, so presenter calls to showLoading and
     * hideLoading have no visible effect.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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
        // Fills the @BindView fields; they stay null until this runs after super.onCreate.
        ButterKnife.bind(this);
    }


    /**
     * Called at the end of every order response, including ones with a non-zero error code, but
     * not when parsing throws. setOnClickListener replaces any earlier listener, so each view
     * keeps one listener however often the order reloads. Until the first response arrives no
     * listeners are attached and taps do nothing.
     */
    private void initClick() {

        ivInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tip popup opens only when the stored address region is "韩国"; for any other
                // region the icon ignores taps.
                if (addressCity.equals("韩国")) {
                    initTip(ivInfo);
                }

            }
        });

        tvAddressEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // States 0 and 1 (before shipping) use the general address picker. State 2
                // allows the delivery address editor only for is_up_address_status 1 and phone
                // zone "86". Both use request code 1000. Any other state does nothing on click.
                if (orderInfo.optInt("state") <= 1) {
                    Intent intent = new Intent();
                    intent.setClass(OrderDetailActivity.this, AddressManagerActivity.class);
                    intent.putExtra("isFromOrder", true);
                    startActivityForResult(intent, 1000);
                } else if (orderInfo.optInt("state") == 2) {
                    if (orderInfo.optInt("is_up_address_status") == 1) {
                        if (orderInfo.optString("send_phone_zone").equals("86")) {
                            Intent intent = new Intent();
                            intent.setClass(OrderDetailActivity.this, OrderDeliveryEditAddressActivity.class);
                            intent.putExtra("isFromOrder", true);
                            intent.putExtra("orderId", orderId);
                            startActivityForResult(intent, 1000);
                        }
                    }
                }

            }
        });

        // Type 1 makes initPop ask about cancelling and send cancelOrder on confirm.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPop(tvCancel, 1);
            }
        });
        // Type 2 makes initPop ask about deleting and send deleteOrder on confirm.
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPop(tvDelete, 2);
            }
        });

        // The one-argument initPop overload is the receipt-confirmation dialog, not the
        // cancel/delete one.
        tvMakeSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPop(tvMakeSure);
            }
        });

        // Only pay_method 1 and 4 start a request: 1 through onlineH5Pay and 4 through
        // aliPayH5Pay. Any other value sends nothing.
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderInfo.optInt("pay_method") == 1) {
                    onlineH5Pay();
                } else if (orderInfo.optInt("pay_method") == 2) {

                } else if (orderInfo.optInt("pay_method") == 3) {

                } else if (orderInfo.optInt("pay_method") == 4) {
                    aliPayH5Pay();
                }
            }
        });

        tvEditDes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the remark editor pre-filled with the remark from the last response, so
                // the user edits it rather than starting over.
                initDesPop(tvEditDes, orderInfo.optString("remarks_user"));
            }
        });

        tvWuLiuCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // optString returns an empty string when the key is missing, so the copy still
                // runs and the toast still appears.
                cmb.setText(orderInfo.optString("delivery_num"));
                RxToast.showToast("快递单号复制成功");
            }
        });

        tvOrderCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cmb.setText(orderInfo.optString("order_num"));
                RxToast.showToast("订单编号复制成功");
            }
        });

        // Opens the sub-tracking list only when delivery_num_list_w parses as a non-empty JSON
        // array; the whole array is passed as its JSON text in the "list" extra. A plain string in
        // that field makes optJSONArray return null, so nothing opens.
        llWuLiuSunNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(orderInfo.optString("delivery_num_list_w"))) {
                    JSONArray jsonArray = orderInfo.optJSONArray("delivery_num_list_w");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        Intent intent = new Intent();
                        intent.setClass(OrderDetailActivity.this, OrderDeliverySunActivity.class);
                        intent.putExtra("list", orderInfo.optString("delivery_num_list_w"));
                        startActivity(intent);
                    }
                }
            }
        });

        // Same check and same target as the sub-tracking row above, so both views open one list
        // screen.
        llWuliuMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(orderInfo.optString("delivery_num_list_w"))) {
                    JSONArray jsonArray = orderInfo.optJSONArray("delivery_num_list_w");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        Intent intent = new Intent();
                        intent.setClass(OrderDetailActivity.this, OrderDeliverySunActivity.class);
                        intent.putExtra("list", orderInfo.optString("delivery_num_list_w"));
                        startActivity(intent);
                    }
                }
            }
        });

        // Toggles between the ten-asterisk mask and the real security_num, swapping the eye icon
        // to match; isOpen records the choice for later reloads.
        ivOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOpen) {
                    tvCarNum.setText("**********");
                    ivOpen.setImageResource(R.mipmap.ic_eye_close);
                    isOpen = false;
                } else {
                    tvCarNum.setText(orderInfo.optString("security_num"));
                    ivOpen.setImageResource(R.mipmap.ic_eye_open);
                    isOpen = true;
                }
            }
        });

        tvCarCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the real security_num even while the on-screen value is masked.
                cmb.setText(orderInfo.optString("security_num"));
                RxToast.showToast("订单车牌复制成功");
            }
        });

        tvOrderSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // is_sales_after 0 opens the apply screen with the order's "id" and request code
                // 10001, so returning with result 10001 reloads the order; any other value opens
                // the existing after-sale record by sales_after_id.
                if (orderInfo.optInt("is_sales_after") == 0) {
                    String goodsId = orderInfo.optString("id");
                    Intent intent = new Intent();
                    intent.setClass(OrderDetailActivity.this, OrderSaleApplyActivity.class);
                    intent.putExtra("orderId", goodsId);
                    startActivityForResult(intent, 10001);

                } else {
                    String goodsId = orderInfo.optString("sales_after_id");
                    OrderSaleDetailActivity.getDef(OrderDetailActivity.this, goodsId);
                }
            }
        });

        tvList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown on its own only when the order has an after-sale record and no paid
                // address change, so sales_after_id is expected here.
                String goodsId = orderInfo.optString("sales_after_id");
                OrderSaleDetailActivity.getDef(OrderDetailActivity.this, goodsId);
            }
        });

        tvAddressList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the address-change list with request code 10001; a matching result reloads
                // the order in onActivityResult.
                String goodsId = orderInfo.optString("id");
                Intent intent = new Intent();
                intent.setClass(OrderDetailActivity.this, OrderEditAddressListActivity.class);
                intent.putExtra("orderId", goodsId);
                startActivityForResult(intent, 10001);
            }
        });

        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "more" button appears only when both after-sale and paid address change
                // apply, and its popup offers both entries.
                initMoreTip(tvMore);
            }
        });

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the share popup directly from the title bar, without passing through the
                // coupon prompt.
                initShareTip(tvShare);
            }
        });
    }

    @Override
    public void getOrderInfoShow(ResponseBody p) {
        try {
            String result = p.string();
            JSONObject json = new JSONObject(result);
            int code = json.optInt("errorCode");
            if (code == 0) {
                // From here on the listeners and later reloads see this new object.
                orderInfo = json.optJSONObject("data");
                //订单状态
                state = orderInfo.optInt("state");
                // The share section is shown only for states 3, 5 and 8, and then only while
                // is_give_soupon is 0.
                if (state == 3 || state == 5 || state == 8) {
                    if (orderInfo.optInt("is_give_soupon") == 0) {
                        llShare.setVisibility(View.VISIBLE);
                    } else {
                        llShare.setVisibility(View.GONE);
                    }
                } else {
                    llShare.setVisibility(View.GONE);
                }

                // Two flags pick one of three entry points. Example: is_sales_after 2 and
                // is_pay_up_address 1 show only tvMore, whose popup offers both; is_sales_after 0
                // and is_pay_up_address 1 show only tvAddressList.
                int saleFunction = orderInfo.optInt("is_sales_after");
                int saleOnlyFunction = orderInfo.optInt("is_pay_up_address");

                if (saleFunction > 0 && saleOnlyFunction > 0) {
                    tvMore.setVisibility(View.VISIBLE);
                    tvList.setVisibility(View.GONE);
                    tvAddressList.setVisibility(View.GONE);
                } else if (saleFunction > 0) {
                    tvMore.setVisibility(View.GONE);
                    tvList.setVisibility(View.VISIBLE);
                    tvAddressList.setVisibility(View.GONE);
                } else if (saleOnlyFunction > 0) {
                    tvMore.setVisibility(View.GONE);
                    tvList.setVisibility(View.GONE);
                    tvAddressList.setVisibility(View.VISIBLE);
                } else {
                    tvMore.setVisibility(View.GONE);
                    tvList.setVisibility(View.GONE);
                    tvAddressList.setVisibility(View.GONE);
                }

                // Hides every state-dependent view first so a reload after a state change, such as
                // cancel or confirm, does not leave the previous state's buttons on screen; each
                // case below turns on only its own views.
                llDo.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
                tvAddressEdit.setVisibility(View.GONE);
                tvEditDes.setVisibility(View.GONE);
                llWuLiu.setVisibility(View.GONE);
                llWuLiuNum.setVisibility(View.GONE);
                llWuLiuSunNum.setVisibility(View.GONE);
                llWuliuMore.setVisibility(View.GONE);
                tvMakeSure.setVisibility(View.GONE);
                ivGetCouponTip.setVisibility(View.GONE);
                llState.setVisibility(View.GONE);
                tvOrderSale.setVisibility(View.GONE);
                tvDelete.setVisibility(View.GONE);

                // States without a case, such as 6, keep everything from the reset above hidden.
                switch (state) {
                    // Unpaid order: address and remark can still be edited, and cancel and pay are
                    // offered.
                    case 0:
                        tvAddressEdit.setVisibility(View.VISIBLE);
                        tvEditDes.setVisibility(View.VISIBLE);
                        llDo.setVisibility(View.VISIBLE);
                        tvCancel.setVisibility(View.VISIBLE);
                        tvPay.setVisibility(View.VISIBLE);
                        break;
                    // The main tracking number is shown only when delivery_num is non-empty; the
                    // action bar stays hidden in this state.
                    case 1:
                        tvAddressEdit.setVisibility(View.VISIBLE);
                        tvEditDes.setVisibility(View.VISIBLE);

                        if (!TextUtils.isEmpty(orderInfo.optString("delivery_num"))) {
                            llWuLiu.setVisibility(View.VISIBLE);
                            llWuLiuNum.setVisibility(View.VISIBLE);
                            tvWuLiuNum.setText(orderInfo.optString("delivery_num"));
                        }

                        // Sub-tracking rows need delivery_num_list_w to be a non-empty JSON array;
                        // the first entry is shown inline, and the full list opens from
                        // llWuLiuSunNum or llWuliuMore. An empty string or an empty array hides
                        // both rows.
                        if (TextUtils.isEmpty(orderInfo.optString("delivery_num_list_w"))) {
                            llWuLiuSunNum.setVisibility(View.GONE);
                            llWuliuMore.setVisibility(View.GONE);
                        } else {
                            JSONArray jsonArray = orderInfo.optJSONArray("delivery_num_list_w");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                llWuLiuSunNum.setVisibility(View.VISIBLE);
                                llWuliuMore.setVisibility(View.VISIBLE);
                                tvWuLiuSunNum.setText(jsonArray.optString(0));
                            } else {
                                llWuLiuSunNum.setVisibility(View.GONE);
                                llWuliuMore.setVisibility(View.GONE);
                            }
                        }

                        break;
                    // Shipped order: tracking is shown unconditionally, and the action bar offers
                    // confirm receipt with the coupon hint plus the after-sale button.
                    case 2:
                        llWuLiu.setVisibility(View.VISIBLE);
                        llWuLiuNum.setVisibility(View.VISIBLE);
                        tvWuLiuNum.setText(orderInfo.optString("delivery_num"));

                        if (TextUtils.isEmpty(orderInfo.optString("delivery_num_list_w"))) {
                            llWuLiuSunNum.setVisibility(View.GONE);
                            llWuliuMore.setVisibility(View.GONE);
                        } else {
                            JSONArray jsonArray = orderInfo.optJSONArray("delivery_num_list_w");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                llWuLiuSunNum.setVisibility(View.VISIBLE);
                                llWuliuMore.setVisibility(View.VISIBLE);
                                tvWuLiuSunNum.setText(jsonArray.optString(0));
                            } else {
                                llWuLiuSunNum.setVisibility(View.GONE);
                                llWuliuMore.setVisibility(View.GONE);
                            }
                        }

                        llDo.setVisibility(View.VISIBLE);
                        tvMakeSure.setVisibility(View.VISIBLE);
                        ivGetCouponTip.setVisibility(View.VISIBLE);

                        // Uses the same two conditions as the address-edit click listener, so the
                        // button is shown only when a tap can act. Both remaining branches hide
                        // the edit button and the state row.
                        if (orderInfo.optInt("is_up_address_status") == 1
                                && orderInfo.optString("send_phone_zone").equals("86")) {
                            tvAddressEdit.setVisibility(View.VISIBLE);
                            llState.setVisibility(View.GONE);
                        } else if (orderInfo.optInt("is_pay_up_address") == 1
                                && orderInfo.optInt("pay_up_address_status") == 0) {
                            llState.setVisibility(View.GONE);
                            tvAddressEdit.setVisibility(View.GONE);
                        } else {
                            llState.setVisibility(View.GONE);
                            tvAddressEdit.setVisibility(View.GONE);
                        }

                        // is_sales_after 0 labels the button as an application, 1 and 2 as
                        // details; any other value keeps the layout's own text.
                        switch (saleFunction) {
                            case 0:
                                tvOrderSale.setText("申请售后");
                                break;
                            case 1:
                                tvOrderSale.setText("售后详情");
                                break;
                            case 2:
                                tvOrderSale.setText("售后详情");
                                break;
                        }

                        tvOrderSale.setVisibility(View.VISIBLE);

                        break;
                    // Shows the same tracking rows as state 2, with only the delete button in the
                    // action bar.
                    case 3:
                        llWuLiu.setVisibility(View.VISIBLE);
                        llWuLiuNum.setVisibility(View.VISIBLE);
                        tvWuLiuNum.setText(orderInfo.optString("delivery_num"));

                        if (TextUtils.isEmpty(orderInfo.optString("delivery_num_list_w"))) {
                            llWuLiuSunNum.setVisibility(View.GONE);
                            llWuliuMore.setVisibility(View.GONE);
                        } else {
                            JSONArray jsonArray = orderInfo.optJSONArray("delivery_num_list_w");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                llWuLiuSunNum.setVisibility(View.VISIBLE);
                                llWuliuMore.setVisibility(View.VISIBLE);
                                tvWuLiuSunNum.setText(jsonArray.optString(0));
                            } else {
                                llWuLiuSunNum.setVisibility(View.GONE);
                                llWuliuMore.setVisibility(View.GONE);
                            }
                        }

                        llDo.setVisibility(View.VISIBLE);
                        tvDelete.setVisibility(View.VISIBLE);

                        break;
                    // Delete only, and the payment-method row is hidden.
                    case 4:
                        llDo.setVisibility(View.VISIBLE);
                        tvDelete.setVisibility(View.VISIBLE);
                        llPayType.setVisibility(View.GONE);
                        break;
                    case 5:
                        llDo.setVisibility(View.VISIBLE);
                        tvDelete.setVisibility(View.VISIBLE);

                        break;
                    // Tracking information only, with no action buttons.
                    case 7:
                        llWuLiu.setVisibility(View.VISIBLE);
                        llWuLiuNum.setVisibility(View.VISIBLE);
                        tvWuLiuNum.setText(orderInfo.optString("delivery_num"));

                        if (TextUtils.isEmpty(orderInfo.optString("delivery_num_list_w"))) {
                            llWuLiuSunNum.setVisibility(View.GONE);
                            llWuliuMore.setVisibility(View.GONE);
                        } else {
                            JSONArray jsonArray = orderInfo.optJSONArray("delivery_num_list_w");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                llWuLiuSunNum.setVisibility(View.VISIBLE);
                                llWuliuMore.setVisibility(View.VISIBLE);
                                tvWuLiuSunNum.setText(jsonArray.optString(0));
                            } else {
                                llWuLiuSunNum.setVisibility(View.GONE);
                                llWuliuMore.setVisibility(View.GONE);
                            }
                        }

                        break;
                    case 8:
                        llDo.setVisibility(View.VISIBLE);
                        tvDelete.setVisibility(View.VISIBLE);

                        break;
                    // No buttons; the payment-method row is hidden.
                    case 9:
                    case 10:
                        llPayType.setVisibility(View.GONE);
                        break;
                }

                String stateName = orderInfo.optString("state_title");
                String stateDes = orderInfo.optString("state_describe");
                tvStateName.setText(stateName);
                tvStateDes.setText(stateDes);

                // Refreshed on every load so the Korea tip follows the order's stored address
                // until the user picks another.
                addressCity = orderInfo.optString("address_city");

                tvPhone.setText(orderInfo.optString("name") + " " + StringUtil.phoneHidden(orderInfo.optString("send_phone")));
                tvAddress.setText(orderInfo.optString("address"));

                // Without a security number the row is hidden; otherwise the mask or plain text
                // follows isOpen, keeping the user's choice across reloads.
                if (TextUtils.isEmpty(orderInfo.optString("security_num"))) {
                    llCarNum.setVisibility(View.GONE);
                } else {
                    llCarNum.setVisibility(View.VISIBLE);
                    if (isOpen) {
                        tvCarNum.setText(orderInfo.optString("security_num"));
                    } else {
                        tvCarNum.setText("**********");
                    }
                }

                JSONArray goodsArray = orderInfo.optJSONArray("goods_list");

                // Goods rows are rebuilt from scratch on every load; clearing first keeps reloads
                // from stacking duplicate rows.
                if (llGoods.getChildCount() > 0) {
                    llGoods.removeAllViews();
                }

                for (int i = 0; i < goodsArray.length(); i++) {
                    View view = View.inflate(OrderDetailActivity.this, R.layout.view_order_detail_goods, null);
                    LinearLayout llAll = view.findViewById(R.id.ll_all);
                    ImageView img = view.findViewById(R.id.iv_header);
                    TextView tvName = view.findViewById(R.id.tv_name);
                    TextView tvStyle = view.findViewById(R.id.tv_style);
                    TextView tvPrice = view.findViewById(R.id.tv_price);
                    TextView tvCount = view.findViewById(R.id.tv_count);
                    SunLineaLayoutView sunLineaLayoutView = view.findViewById(R.id.sll);

                    // The station tag view is shown only for goods carrying a non-empty
                    // sub_station_tag.
                    if (TextUtils.isEmpty(goodsArray.optJSONObject(i).optString("sub_station_tag"))) {
                        sunLineaLayoutView.setVisibility(View.GONE);
                    } else {
                        sunLineaLayoutView.setVisibility(View.VISIBLE);
                        sunLineaLayoutView.setSunName(goodsArray.optJSONObject(i).optString("sub_station_tag"));
                    }

                    // A non-empty thumb that lacks the site's public path is treated as relative
                    // and gets the public base prefixed, so "a/b.jpg" becomes base plus "a/b.jpg";
                    // full addresses and empty values pass through unchanged.
                    String headImg = goodsArray.optJSONObject(i).optString("thumb");
                    if (!TextUtils.isEmpty(headImg)) {
                        if (!headImg.contains("www.shop.example/public")) {
                            headImg = "https://www.shop.example/public/" + headImg;
                        }
                    }

                    GlideWithLineUtils.setImageWithLine(OrderDetailActivity.this, img, headImg, 0.5f, 2, R.color.transparent);
                    tvName.setText(goodsArray.optJSONObject(i).optString("goods_name"));

                    // property holds a JSON array as text; if parsing fails the array stays null
                    // and the style line is made INVISIBLE, which keeps its space in the row.
                    String propertyStr = goodsArray.optJSONObject(i).optString("property");

                    JSONArray propertyArray = null;

                    try {
                        propertyArray = new JSONArray(propertyStr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (propertyArray != null && propertyArray.length() > 0) {
                        tvStyle.setVisibility(View.VISIBLE);
                        String typeS = "";
                        // Joins each entry's "value" with " - ". Example:
                        // [{"value":"Red"},{"value":"XL"}] gives "规格：Red - XL". Because the
                        // separator is added only once typeS is non-empty, an empty first value
                        // drops out: ["", "XL"] gives just "XL".
                        for (int j = 0; j < propertyArray.length(); j++) {
                            if (TextUtils.isEmpty(typeS)) {
                                typeS = propertyArray.optJSONObject(j).optString("value");
                            } else {
                                typeS = typeS + " - " + propertyArray.optJSONObject(j).optString("value");
                            }
                        }
                        tvStyle.setText("规格：" + typeS);
                    } else {
                        tvStyle.setVisibility(View.INVISIBLE);
                    }

                    // This tvPrice is the row's local view, which shadows the field of the same
                    // name inside the loop.
                    tvPrice.setText("¥" + goodsArray.optJSONObject(i).optString("price"));
                    tvCount.setText("x" + goodsArray.optJSONObject(i).optString("count"));

                    llGoods.addView(view);
                }

                // Outside the loop tvPrice is the activity field again, and it shows the delivery
                // fee, not an item price.
                tvPrice.setText("¥" + orderInfo.optString("delivery_fee"));
                tvCounpPrice.setText("-¥" + orderInfo.optString("user_coupon_price"));
                tvTotalPrice.setText("¥" + orderInfo.optString("total_price"));

                tvOrderNum.setText(orderInfo.optString("order_num"));
                tvCreateTime.setText(orderInfo.optString("add_time"));

                String type = "";

                int pay = orderInfo.optInt("pay_method");

                // pay_method 2 and 3 share the balance label; values outside 1 to 5 leave the
                // label empty.
                switch (pay) {
                    case 1:
                        type = "微信支付";
                        break;
                    case 2:
                    case 3:
                        type = "余额支付";
                        break;
                    case 4:
                        type = "支付宝支付";
                        break;
                    case 5:
                        type = "H5支付";
                        break;
                }

                tvPayType.setText(type);

                tvDes.setText(orderInfo.optString("remarks_user"));

                // The wrong-order message appears only when is_sky_order is 1 and the order is in
                // state 1; every other combination hides it.
                if (orderInfo.optInt("is_sky_order") == 1) {
                    if (state == 1) {
                        llOrderWrong.setVisibility(View.VISIBLE);
                        tvOrderWrong.setText(orderInfo.optString("is_sky_msg"));
                    } else {
                        llOrderWrong.setVisibility(View.GONE);
                    }
                } else {
                    llOrderWrong.setVisibility(View.GONE);
                }

            } else {
                // On a non-zero error code only the server's message is toasted; orderInfo and
                // everything on screen keep their previous values.
                RxToast.showToast(json.optString("errorInfo"));
            }

            initClick();

        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Full-screen focusable confirmation whose right button runs the action for the given type and
     * then closes. Type 1 is cancel and type 2 is delete; the left button and a tap on the
     * backdrop only close it. Any other type shows the layout's default text and its right button
     * just closes.
     */
    private void initPop(View view, int type) {
        View contentView = View.inflate(OrderDetailActivity.this, R.layout.view_person_pop_new, null);

        final PopupWindow mShowPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);

        LinearLayout llAll = contentView.findViewById(R.id.ll_all);
        LinearLayout llDialog = contentView.findViewById(R.id.ll_dialog);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        TextView tvLeft = contentView.findViewById(R.id.tv_left);
        TextView tvRight = contentView.findViewById(R.id.tv_right);

        if (type == 1) {
            tvTitle.setText("温馨提示");
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText("确定取消订单吗？");
        } else if (type == 2) {
            tvTitle.setText("温馨提示");
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText("确定删除订单吗？");
        }
        tvLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    cancelOrder();
                } else if (type == 2) {
                    deleteOrder();
                }
                mShowPopWindow.dismiss();
            }
        });

        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The right button sends the receipt confirmation. The left button (取消) and a background tap
     * dismiss without sending.
     */
    private void initPop(View view) {
        // Uses a different layout from the cancel/delete dialog; only the right button's
        // visibility is set here, and the left button keeps whatever the layout gives it.
        View contentView = View.inflate(OrderDetailActivity.this, R.layout.view_account_distory, null);

        final PopupWindow mShowPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);

        LinearLayout llAll = contentView.findViewById(R.id.ll_all);
        LinearLayout llDialog = contentView.findViewById(R.id.ll_dialog);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        TextView tvLeft = contentView.findViewById(R.id.tv_left);
        TextView tvRight = contentView.findViewById(R.id.tv_right);

        tvTitle.setText("确认收到货了么？");
        tvContent.setText("为保证您的权益，请收到商品确认无误后再确认收货");
        tvRight.setVisibility(View.VISIBLE);

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOrderConfirmReceipt();
                mShowPopWindow.dismiss();
            }
        });

        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Measures the wrap-content popup before showing it, because its height is needed for the
     * offset. The y offset is minus the popup height plus the anchor height, which lifts the popup
     * above the icon: a 120 px popup over a 60 px icon gives y -180. It is shifted 30 dp left and
     * aligned to the anchor's right edge; a tap outside closes it.
     */
    private void initTip(View view) {
        View contentView = View.inflate(this, R.layout.view_order_tip, null);

        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.getContentView().measure(CommonUtils.makeDropDownMeasureSpec(popupWindow.getWidth()),
                CommonUtils.makeDropDownMeasureSpec(popupWindow.getHeight()));

        PopupWindowCompat.showAsDropDown(popupWindow, view, -Math.abs((DensityUtil.dp2px(30))),
                -(popupWindow.getContentView().getMeasuredHeight() + view.getHeight()), Gravity.RIGHT);
    }

    /**
     * Shows the coupon the server returned: amount, validity written as start-end, name and usage
     * type. Closing by the backdrop or the close icon only dismisses, because
     * getOrderGiveCouponShow has already reloaded the order.
     */
    private void initGetCouponTip(View view, GetOrderGiveCouponBean getOrderGiveCouponBean) {

        View contentView = View.inflate(OrderDetailActivity.this, R.layout.view_get_coupon, null);

        final PopupWindow mShowPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);

        LinearLayout llAll = contentView.findViewById(R.id.ll_all);
        TextView tvPrice = contentView.findViewById(R.id.tv_price);
        TextView tvUse = contentView.findViewById(R.id.tv_use);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        TextView tvTime = contentView.findViewById(R.id.tv_time);

        tvPrice.setText(getOrderGiveCouponBean.getData().getAmount());
        tvTime.setText("有效期:" + getOrderGiveCouponBean.getData().getExpire_date_start() + "-" + getOrderGiveCouponBean.getData().getExpire_date_end());
        tvTitle.setText(getOrderGiveCouponBean.getData().getName());
        tvUse.setText(getOrderGiveCouponBean.getData().getUse_type_name());

        ImageView ivClose = contentView.findViewById(R.id.iv_close);

        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Prompt shown after a successful receipt confirmation. The close icon and view1 reload the
     * order and close; tvGetCoupon closes this popup and opens the share popup on the same anchor,
     * without reloading.
     */
    private void initCouponTip(View view) {
        View contentView = View.inflate(this, R.layout.view_coupon_tip, null);

        final PopupWindow mShowPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);

        View view1 = contentView.findViewById(R.id.view1);
        ImageView ivClose = contentView.findViewById(R.id.iv_close);
        TextView tvGetCoupon = contentView.findViewById(R.id.tv_get_coupon);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDate();
                mShowPopWindow.dismiss();
            }
        });

        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDate();
                mShowPopWindow.dismiss();
            }
        });

        tvGetCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
                initShareTip(view);
            }
        });

        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Each call builds a new popup and stores it in sharePop so the Weibo success callback can
     * close it. Closing by the backdrop or the close icon reloads the order first.
     */
    private void initShareTip(View view) {
        View contentView = View.inflate(this, R.layout.view_coupon_share, null);

        sharePop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        sharePop.setOutsideTouchable(false);

        ImageView ivClose = contentView.findViewById(R.id.iv_close);
        LinearLayout llAll = contentView.findViewById(R.id.ll_all);
        LinearLayout llShareBtn = contentView.findViewById(R.id.ll_share_btn);
        LinearLayout llPopShare = contentView.findViewById(R.id.ll_share);

        llShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A background thread waits 500 ms, renders llPopShare to a bitmap and hands it to
                // ShareUtils with a caption of title, newline, description and link. Example: "T",
                // "D" and "U" give "T\nDU", with no separator before the link. A ParseException or
                // InterruptedException is printed and no share is started.
                savePhoto = new SavePhotoFromViewUtil(OrderDetailActivity.this);

                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            sleep(500);
                            Bitmap bitmap = null;
                            bitmap = savePhoto.getBitmap(llPopShare);
                            String title = UserBean.getShareTitle(); //自定义分享标题
                            String description = UserBean.getShareContent();
                            String url = UserBean.getShareUrl();
                            String content = title + "\n" + description + url;
                            ShareUtils.weboShareBit(OrderDetailActivity.this, mWBAPI, content, bitmap);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        });

        // The backdrop and the close icon both reload the order before dismissing, so the screen
        // reflects any coupon state changed by sharing.
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDate();
                sharePop.dismiss();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDate();
                sharePop.dismiss();
            }
        });

        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDate();
                sharePop.dismiss();
            }
        });

        sharePop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Wrap-content popup with two entries: after-sale details by sales_after_id, and the
     * address-change list opened with request code 10001 so a matching result reloads the order.
     */
    private void initMoreTip(View view) {
        View contentView = View.inflate(this, R.layout.view_order_more_tip, null);

        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);

        TextView tvSale = contentView.findViewById(R.id.tv_sale);
        TextView tvAddress = contentView.findViewById(R.id.tv_address);

        tvSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String goodsId = orderInfo.optString("sales_after_id");
                OrderSaleDetailActivity.getDef(OrderDetailActivity.this, goodsId);
            }
        });
        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String goodsId = orderInfo.optString("id");
                Intent intent = new Intent();
                intent.setClass(OrderDetailActivity.this, OrderEditAddressListActivity.class);
                intent.putExtra("orderId", goodsId);
                startActivityForResult(intent, 10001);
            }
        });

        // Measured before showing, as in initTip, so the y offset can lift it above the anchor;
        // the x offset shifts it left by the anchor's full width.
        popupWindow.getContentView().measure(CommonUtils.makeDropDownMeasureSpec(popupWindow.getWidth()),
                CommonUtils.makeDropDownMeasureSpec(popupWindow.getHeight()));

        PopupWindowCompat.showAsDropDown(popupWindow, view, -Math.abs(view.getWidth()),
                -(popupWindow.getContentView().getMeasuredHeight() + view.getHeight()), Gravity.RIGHT);
    }

    /**
     * Full-screen remark editor pre-filled with defDes. The confirm button is dimmed to 0.4 alpha
     * and made unclickable while the field is empty; the watcher updates this as the user types.
     */
    private void initDesPop(View view, String defDes) {
        View contentView = View.inflate(OrderDetailActivity.this, R.layout.view_pop_input, null);

        final PopupWindow mShowPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);

        LinearLayout llAll = contentView.findViewById(R.id.ll_all);
        TextView tvSure = contentView.findViewById(R.id.tv_sure);
        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        EditText etDes = contentView.findViewById(R.id.et_des);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed here, while the watcher enables the button on raw length, so
                // input of only spaces enables the button, trims to empty, shows the "请输入备注" toast
                // and sends nothing. The popup closes after either outcome.
                String des = etDes.getText().toString().trim();
                if (TextUtils.isEmpty(des)) {
                    RxToast.showToast("请输入备注");
                } else {
                    addOrderRemarks(des);
                }
                mShowPopWindow.dismiss();
            }
        });

        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        etDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    tvSure.setAlpha(1);
                    tvSure.setClickable(true);
                } else {
                    tvSure.setAlpha((float) 0.4);
                    tvSure.setClickable(false);
                }
            }
        });

        // The watcher is already attached, so this setText also runs afterTextChanged; the block
        // below sets the same state directly from defDes.
        etDes.setText(defDes);

        if (TextUtils.isEmpty(defDes)) {
            tvSure.setAlpha((float) 0.4);
            tvSure.setClickable(false);
        } else {
            tvSure.setAlpha(1);
            tvSure.setClickable(true);
        }

        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void updateOrderAddressShow(UpdateOrderAddressBean updateOrderAddressBean) {
        switch (updateOrderAddressBean.getErrorCode()) {
            case 0:
                tvPhone.setText(addressName);
                tvAddress.setText(addressDetail);
                RxToast.showToast("收货地址修改成功");
                break;
            default:
                RxToast.showToast(updateOrderAddressBean.getErrorInfo());
                break;
        }
    }

    @Override
    public void cancelOrderStateShow(CancelOrderStateBean cancelOrderStateBean) {
        switch (cancelOrderStateBean.getErrorCode()) {
            case 0:
                RxToast.showToast("取消订单成功");
                getDate();

                break;
            default:
                RxToast.showToast(cancelOrderStateBean.getErrorInfo());
                break;
        }
    }

    @Override
    public void deleteOrderShow(DeleteOrderBean deleteOrderBean) {
        switch (deleteOrderBean.getErrorCode()) {
            case 0:
                RxToast.showToast("订单删除成功");
                setResult(2000);
                finish();
                break;
            default:
                RxToast.showToast(deleteOrderBean.getErrorInfo());
                break;
        }
    }

    @Override
    public void setOrderConfirmReceiptShow(SetOrderConfirmReceiptBean setOrderConfirmReceiptBean) {
        switch (setOrderConfirmReceiptBean.getErrorCode()) {
            case 0:
                RxToast.showToast("确认收货成功");
                getDate();
                initCouponTip(tvMakeSure);
                break;
            default:
                RxToast.showToast(setOrderConfirmReceiptBean.getErrorInfo());
                break;
        }
    }

    @Override
    public void aliPayH5PayShow(AliPayH5PayBean aliPayH5PayBean) {
        switch (aliPayH5PayBean.getErrorCode()) {
            case 0:
                WebViewActivity.getDefault(OrderDetailActivity.this, aliPayH5PayBean.getData(), orderId);
                break;
            default:
                RxToast.showToast(aliPayH5PayBean.getErrorInfo());
                break;
        }
    }

    @Override
    public void onlineH5PayShow(OnlineH5PayBean onlineH5PayBean) {
        onlineH5PayBean.getResmsg();
        String url = "https://www.shop.example/h5/#/pages/cashier/index?oid=" + orderId + "&payType=1";
        WebViewActivity.getDefault(OrderDetailActivity.this, url, orderId);
    }

    @Override
    public void addOrderRemarksShow(AddOrderRemarksBean addOrderRemarksBean, String des) {
        switch (addOrderRemarksBean.getErrorCode()) {
            case 0:
                RxToast.showToast("备注修改成功");
                tvDes.setText(des);
                break;
            default:
                RxToast.showToast(addOrderRemarksBean.getErrorInfo());
                break;
        }
    }

    @Override
    public void getOrderGiveCouponShow(GetOrderGiveCouponBean getOrderGiveCouponBean) {
        switch (getOrderGiveCouponBean.getErrorCode()) {
            case 0:
                getDate();
                initGetCouponTip(tvMakeSure, getOrderGiveCouponBean);

                break;
            default:
                RxToast.showToast(getOrderGiveCouponBean.getErrorInfo());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the activity from the RxActivityTool stack it joined in initData.
        RxActivityTool.finishActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == 1000) {
            // A cancelled picker can return no intent; without this check the extras below would
            // be read from null.
            if (data == null) {
                return;
            }
            // An empty or missing id means no address was chosen, so nothing is staged or sent.
            if (!TextUtils.isEmpty(data.getStringExtra("id"))) {
                String name = data.getStringExtra("name");
                String phone = data.getStringExtra("phone");
                String address = data.getStringExtra("address");
                String address_detail = data.getStringExtra("address_detail");
                String id = data.getStringExtra("id");
                data.getStringExtra("id_num");

                // Stages the display values used on success. Example: address "韩国" and detail "X"
                // set addressCity to "韩国", which enables the info tip, and addressDetail to "韩国X".
                addressCity = address;
                addressName = name + " " + StringUtil.phoneHidden(phone);
                addressDetail = address + address_detail;

                updateOrderAddress(id);
            }

        } else if (requestCode == 10001 && resultCode == 10001) {
            // Reload after returning from the after-sale or address-change screens, so any new
            // after-sale record or address shows up.
            getDate();
        } else {
            // Only a registered API can interpret the share result; onComplete closes the share
            // popup if it is still open and requests the order's coupon, while onError and
            // onCancel only toast and log, leaving the popup open.
            if (mWBAPI != null){
                //接收微博客户端分享后返回的数据
                mWBAPI.doResultIntent(data, new WbShareCallback() {
                    @Override
                    public void onComplete() {
                        if (sharePop != null && sharePop.isShowing()){
                            sharePop.dismiss();
                        }
                        Log.e("======1>>","分享成功");
                        getOrderGiveCoupon();
                    }

                    @Override
                    public void onError(UiError uiError) {
                        RxToast.showToast("分享失败,请稍后重试");
                        Log.e("======2>>","分享失败");
                    }

                    @Override
                    public void onCancel() {
                        RxToast.showToast("分享取消");
                        Log.e("======>3>","分享取消");

                    }
                });
            }

        }


    }
}
