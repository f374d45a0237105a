/*
 * Runs an order confirmation screen. It reads the goods ids, property ids and counts from the
 * intent and loads the user's address; when that address result arrives (success or error) it asks
 * for the confirmation data, and that reply in turn triggers the coupon request. The user can
 * change the address, coupon or payment method, and each address or coupon change asks the server
 * for the confirmation data again. Submitting builds comma-joined id lists from the returned
 * goods_list, posts the order and opens the payment page in WebViewActivity. addressId,
 * user_coupon_id, pay_method, confirmInfoObject, cardNum and isMakeSure are shared by the click
 * handlers, request builders and presenter callbacks.
 */
package com.fenlalor.app.mvp.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.PopupWindowCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.utils.DensityUtil;
import com.base.baselibrary.utils.StringUtil;
import com.base.baselibrary.view.ListViewChangeView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.fenlalor.app.R;
import com.fenlalor.app.di.component.DaggerOrderSureComponent;
import com.fenlalor.app.mvp.contract.OrderSureContract;
import com.fenlalor.app.mvp.model.entity.AddOrderBean;
import com.fenlalor.app.mvp.model.entity.AliPayH5PayBean;
import com.fenlalor.app.mvp.model.entity.AppPayBean;
import com.fenlalor.app.mvp.model.entity.GetAddressBean;
import com.fenlalor.app.mvp.model.entity.GetIsCanCouponListBeam;
import com.fenlalor.app.mvp.model.entity.OnlineH5PayBean;
import com.fenlalor.app.mvp.presenter.OrderSurePresenter;
import com.fenlalor.app.mvp.ui.activity.WebViewActivity;
import com.fenlalor.app.mvp.ui.login.LoginActivity;
import com.fenlalor.app.mvp.ui.user.AddressManagerActivity;
import com.fenlalor.app.utils.CommonUtils;
import com.fenlalor.app.utils.GlideWithLineUtils;
import com.fenlalor.app.weight.SunLineaLayoutView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述: 确认订单界面
 */
public class OrderSureActivity extends BaseActivity<OrderSurePresenter> implements OrderSureContract.View {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_no_address)
    LinearLayout llNoAddress;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_real_money)
    TextView tvRealMoney;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.iv_we_chat)
    ImageView ivWeChat;
    @BindView(R.id.ll_we_chat)
    LinearLayout llWeChat;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.iv_tip_select)
    ImageView ivTipSelect;
    @BindView(R.id.ll_tip)
    LinearLayout llTip;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.iv_info)
    ImageView ivInfo;
    @BindView(R.id.et_des)
    EditText etDes;

    /**
     * Set from the intent in initData. cgids goes unchanged into the order request; gids, gpids
     * and counts feed only the confirmation and coupon requests, because addOrder rebuilds its own
     * lists from goods_list.
     */
    private String cgids = "";
    private String gids = "";
    private String gpids = "";
    private String counts = "";
    /**
     * Computed in getConfirmInfoNewV1Show as total_price minus coupn and shown in tvRealMoney with
     * a currency sign.
     */
    private double totailMoney = 0.00;
    private double coupn = 0.00;
    /**
     * "0" means no coupon is chosen; it is set back to "0" when the coupon popup is confirmed with
     * nothing selected.
     */
    private String user_coupon_id = "0";
    /**
     * Stays empty until an address arrives from getAddressShow or onActivityResult; while empty,
     * addOrder refuses to submit and the ivInfo tip never opens.
     */
    private String addressId = "";
    /**
     * The ll_we_chat row sets "1" (the default) and the ll_alipay row sets "4"; addOrderShow calls
     * onlineH5Pay for "1" and aliPayH5Pay for any other value.
     */
    private String pay_method = "1";
    /**
     * Starts as an empty object, so the opt calls before the first confirmation reply give empty
     * strings or null, and addOrder then asks for the data again instead of submitting.
     */
    private JSONObject confirmInfoObject = new JSONObject();
    /**
     * Set in addOrderShow and reused by every payment request and payment page opened afterwards.
     */
    private String oid = "";
    /**
     * Tick state of the delivery-info confirmation; it must be true to submit only when cardNum is
     * non-empty, and is reset to false every time an address is applied.
     */
    private boolean isMakeSure = false;
    /**
     * Null until getIsCanCouponListShow receives a successful coupon list.
     */
    private GetIsCanCouponListBeam couponListBeam = null;
    /**
     * Index into the coupon list of the chosen coupon, or -1 for none; it is handed to the adapter
     * so the popup opens with the previous choice marked.
     */
    private int pos = -1;
    private String getUser_coupon_name;
    /**
     * Identify number of the chosen address; when it is non-empty, the tip row shows and the
     * confirmation tick becomes required.
     */
    private String cardNum = "";

    /**
     * Builds the Dagger component from the app component with this activity as the view and
     * injects it, which supplies the mPresenter that every request helper below calls.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerOrderSureComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_order_sure;
    }

    /**
     * Intent extras that are missing arrive as null and are passed on as null map values. The data
     * chain starts with getAddress; the other steps here only attach click listeners.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The same two steps are repeated in onResume so the dark status-bar font is applied again
        // each time the screen comes back.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        tvTitle.setText("确认订单");
        cgids = getIntent().getStringExtra("cgids");
        gids = getIntent().getStringExtra("gids");
        gpids = getIntent().getStringExtra("gpids");
        counts = getIntent().getStringExtra("counts");
        // Confirmation data is requested only after the address reply, so the first confirmation
        // request already carries address_id.
        getAddress();
        // The two payment rows swap their icons so that only the row just tapped shows as
        // selected.
        llWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_method = "1";
                ivWeChat.setImageResource(R.mipmap.ic_cart_selected);
                ivAlipay.setImageResource(R.mipmap.ic_cart_no_select);
            }
        });
        llAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_method = "4";
                ivWeChat.setImageResource(R.mipmap.ic_cart_no_select);
                ivAlipay.setImageResource(R.mipmap.ic_cart_selected);
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addOrder();
            }
        });
        // The tick toggles on each tap; this row is visible only when the address has an identify
        // number.
        llTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isMakeSure) {
                    ivTipSelect.setImageResource(R.mipmap.ic_cart_selected);
                    isMakeSure = true;
                } else {
                    isMakeSure = false;
                    ivTipSelect.setImageResource(R.mipmap.ic_cart_no_select);
                }
            }
        });
        // Both address rows behave the same way: with no stored user_id they open login, otherwise
        // they open the address manager with isFromOrder set, and the choice comes back through
        // onActivityResult under request code 1000.
        llAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(RxSPTool.getString(OrderSureActivity.this, "user_id"))) {
                    Intent intent = new Intent();
                    intent.setClass(OrderSureActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(OrderSureActivity.this, AddressManagerActivity.class);
                    intent.putExtra("isFromOrder", true);
                    startActivityForResult(intent, 1000);
                }
            }
        });
        llNoAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(RxSPTool.getString(OrderSureActivity.this, "user_id"))) {
                    Intent intent = new Intent();
                    intent.setClass(OrderSureActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(OrderSureActivity.this, AddressManagerActivity.class);
                    intent.putExtra("isFromOrder", true);
                    startActivityForResult(intent, 1000);
                }
            }
        });
        // The tip popup opens only once an address is chosen and that address has no identify
        // number.
        ivInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(addressId) && TextUtils.isEmpty(cardNum)) {
                    initTip(ivInfo);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * Sends the stored user_id; the reply goes to getAddressShow, which always goes on to call
     * getData.
     */
    private void getAddress() {
        Map<String, String> addressMap = new HashMap<>();
        addressMap.put("user_id", RxSPTool.getString(OrderSureActivity.this, "user_id"));
        mPresenter.getAddress(addressMap);
    }

    /**
     * Requests confirmation data for the intent's goods together with the current addressId and
     * user_coupon_id. It runs after the address loads, after an address is picked and after a
     * coupon is confirmed; the reply goes to getConfirmInfoNewV1Show.
     */
    private void getData() {
        Map<String, String> confirmMap = new HashMap<>();
        confirmMap.put("gids", gids);
        confirmMap.put("gpids", gpids);
        confirmMap.put("counts", counts);
        confirmMap.put("user_id", RxSPTool.getString(OrderSureActivity.this, "user_id"));
        confirmMap.put("address_id", addressId);
        confirmMap.put("user_coupon_id", user_coupon_id);
        mPresenter.getConfirmInfoNewV1(confirmMap);
    }

    /**
     * Posts the current pay_method and oid; the reply goes to appPayShow.
     */
    private void appPay() {
        Map<String, String> appPayMap = new HashMap<>();
        appPayMap.put("pay_method", pay_method);
        appPayMap.put("oid", oid);
        mPresenter.appPay(appPayMap);
    }

    /**
     * Used when pay_method is "1"; the reply goes to onlineH5PayShow.
     */
    private void onlineH5Pay(String oId) {
        Map<String, String> googleMap = new HashMap<>();
        googleMap.put("oid", oId);
        mPresenter.onlineH5Pay(googleMap);
    }

    /**
     * Reads total_price from confirmInfoObject, so it must run after that object is replaced;
     * getConfirmInfoNewV1Show calls it right after the assignment.
     */
    private void getIsCanCouponList() {
        Map<String, String> eMap = new HashMap<>();
        eMap.put("user_id", RxSPTool.getString(OrderSureActivity.this, "user_id"));
        eMap.put("goods_id", gids);
        eMap.put("order_price", confirmInfoObject.optString("total_price"));
        mPresenter.getIsCanCouponList(eMap);

    }

    /**
     * Used for any pay_method other than "1"; the reply goes to aliPayH5PayShow.
     */
    private void aliPayH5Pay(String oId) {
        Map<String, String> googleMap = new HashMap<>();
        googleMap.put("oid", oId);
        mPresenter.aliPayH5Pay(googleMap);
    }

    /**
     * Checks run in order: an address is required first, then the tick when cardNum is set, and
     * only then is the button disabled and the request built.
     */
    private void addOrder() {
        if (TextUtils.isEmpty(addressId)) {
            RxToast.showToast("请选择收货地址");
        } else {
            if (!TextUtils.isEmpty(cardNum)) {
                if (!isMakeSure) {
                    RxToast.showToast("请确认配送信息! ");
                    return;
                }
            }
            // Disabling the button blocks duplicate submits. It is enabled again when goods_list
            // is missing or when addOrderShow gets an error, but it stays disabled after a
            // successful order.
            tvCommit.setClickable(false);
            tvCommit.setAlpha(0.4f);
            // These locals shadow the fields, so the intent values used by getData stay untouched.
            String gids, gpids, counts;
            gids = "";
            gpids = "";
            counts = "";
            JSONArray goodsList = confirmInfoObject.optJSONArray("goods_list");
            // Without confirmation data there is nothing to submit; the button is enabled again
            // and the data is requested, so the user has to tap again.
            if (goodsList == null) {
                tvCommit.setClickable(true);
                tvCommit.setAlpha(1f);
                getData();
                return;
            }
            for (int i = 0; i < goodsList.length(); i++) {
                // Items with a property object take gid and id from it; items without one use the
                // goods id and gpid "0". Example:
                // [{property:{gid:"12",id:"5"},goods_count:"2"},{id:"30",goods_count:"1"}] gives
                // gids "12,30", gpids "5,0" and counts "2,1".
                if (goodsList.optJSONObject(i).optJSONObject("property") != null) {
                    JSONObject property = goodsList.optJSONObject(i).optJSONObject("property");
                    if (i == 0) {
                        gids = property.optString("gid");
                        gpids = property.optString("id");
                        counts = goodsList.optJSONObject(i).optString("goods_count");
                    } else {
                        gids += "," + property.optString("gid");
                        gpids += "," + property.optString("id");
                        counts += "," + goodsList.optJSONObject(i).optString("goods_count");
                    }
                } else {
                    if (i == 0) {
                        gids = goodsList.optJSONObject(i).optString("id");
                        counts = goodsList.optJSONObject(i).optString("goods_count");
                        gpids = "0";
                    } else {
                        gids += "," + goodsList.optJSONObject(i).optString("id");
                        gpids += "," + "0";
                        counts += "," + goodsList.optJSONObject(i).optString("goods_count");
                    }
                }
            }
            Map<String, String> addOrderMap = new HashMap<>();
            addOrderMap.put("uid", RxSPTool.getString(OrderSureActivity.this, "user_id"));
            addOrderMap.put("user_coupon_id", user_coupon_id);
            addOrderMap.put("gids", gids);
            addOrderMap.put("gpids", gpids);
            addOrderMap.put("counts", counts);
            addOrderMap.put("cgids", this.cgids);
            addOrderMap.put("open_id","");
            addOrderMap.put("address_id", addressId);
            // The price and delivery fee are sent as the server's confirmation strings, not as the
            // amount shown in tvRealMoney.
            addOrderMap.put("total_price", confirmInfoObject.optString("total_price"));
            addOrderMap.put("pay_method", pay_method);
            addOrderMap.put("delivery_fee", confirmInfoObject.optString("price_delivery"));
            addOrderMap.put("remarks_user", etDes.getText().toString().trim());
            addOrderMap.put("order_type", "3");
            mPresenter.addOrder(addOrderMap);
        }
    }

    @Override
    public void showLoading() {

    }


    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }


    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void hideLoading() {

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
     * On success with an address, it shows the address row and stores addressId and cardNum; with
     * null data, it shows the no-address row and leaves addressId as it was. getData runs in every
     * branch, on error after a toast.
     */
    @Override
    public void getAddressShow(GetAddressBean data) {
        if (data.getErrorCode() == 0) {
            if (data.getData() != null) {
                llAddress.setVisibility(View.VISIBLE);
                llNoAddress.setVisibility(View.GONE);
                addressId = String.valueOf(data.getData().getId());
                // The name is followed by two spaces and the phone number as masked by
                // phoneHidden.
                tvPhone.setText(data.getData().getName() + "  " + StringUtil.phoneHidden(data.getData().getSend_phone()));
                tvAddress.setText(data.getData().getAddress() + data.getData().getAddress_detail());
                cardNum = data.getData().getIdentify_num();
                // Both branches reset the tick, so each newly loaded address has to be confirmed
                // again.
                if (TextUtils.isEmpty(cardNum)) {
                    llTip.setVisibility(View.GONE);
                    ivTipSelect.setImageResource(R.mipmap.ic_cart_no_select);
                    isMakeSure = false;
                    tvCardNum.setVisibility(View.GONE);
                } else {
                    llTip.setVisibility(View.VISIBLE);
                    ivTipSelect.setImageResource(R.mipmap.ic_cart_no_select);
                    isMakeSure = false;
                    tvCardNum.setVisibility(View.VISIBLE);
                    tvCardNum.setText("身份号: " + data.getData().getIdentify_num());
                }
            } else {
                llAddress.setVisibility(View.GONE);
                llNoAddress.setVisibility(View.VISIBLE);
            }
            getData();
        } else {
            getData();
            RxToast.showToast(data.getErrorInfo());
        }
    }

    /**
     * Reads the raw body once and parses it. On errorCode 0 it stores the data, requests coupons,
     * fills the price labels and rebuilds the goods rows; otherwise it toasts errorInfo. An
     * IOException or JSONException is only printed.
     */
    @Override
    public void getConfirmInfoNewV1Show(ResponseBody data) {
        try {
            String content = data.string();
            JSONObject contentObject = new JSONObject(content);
            if (contentObject.optInt("errorCode") == 0) {
                confirmInfoObject = contentObject.optJSONObject("data");
                getIsCanCouponList();
                tvPrice.setText("¥" + confirmInfoObject.optString("price_delivery"));
                tvNum.setText("共" + confirmInfoObject.optString("counts") + "件 小计: ");
                tvMoney.setText(confirmInfoObject.optString("total_price"));
                // Example: total_price "99.5" with coupn 0.0 gives 99.5, shown as "¥99.5".
                totailMoney = confirmInfoObject.optDouble("total_price") - coupn;
                tvRealMoney.setText("¥" + totailMoney);
                // The method runs again after every address or coupon change, so old rows are
                // removed before new ones are added.
                if (llGoods.getChildCount() > 0) {
                    llGoods.removeAllViews();
                }
                JSONArray goodsList = confirmInfoObject.optJSONArray("goods_list");
                // A missing goods_list adds no rows.
                for (int i = 0; goodsList != null && i < goodsList.length(); i++) {
                    View goodsView = View.inflate(this, R.layout.view_order_sure_goods, null);
                    LinearLayout ll_all = goodsView.findViewById(R.id.ll_all);
                    ImageView ivGoods = goodsView.findViewById(R.id.iv_goods_header);
                    // These locals shadow the activity's tvTitle and tvPrice, so the settings
                    // below go to the row's own views.
                    TextView tvTitle = goodsView.findViewById(R.id.tv_title);
                    TextView tvStyle = goodsView.findViewById(R.id.tv_style);
                    TextView tvPrice = goodsView.findViewById(R.id.tv_price);
                    TextView tvCount = goodsView.findViewById(R.id.tv_count);
                    SunLineaLayoutView sll = goodsView.findViewById(R.id.sll);
                    // The sub-station tag appears in sll only when it is non-empty.
                    boolean isEmpty = TextUtils.isEmpty(goodsList.optJSONObject(i).optString("sub_station_tag"));
                    if (isEmpty) {
                        sll.setVisibility(View.GONE);
                    } else {
                        sll.setVisibility(View.VISIBLE);
                        sll.setSunName(goodsList.optJSONObject(i).optString("sub_station_tag"));
                    }
                    String thumb = goodsList.optJSONObject(i).optString("thumb");
                    // A non-empty thumb that lacks the site's public path gets the full public
                    // base address put in front of it; an empty thumb is passed on unchanged.
                    if (!TextUtils.isEmpty(thumb)) {
                        if (!thumb.contains("www.shop.example/public")) {
                            thumb = "https://www.shop.example/public/" + thumb;
                        }
                    }
                    GlideWithLineUtils.setImageWithLine(this, ivGoods, thumb, 0.5f, 2f, R.color.transparent);
                    tvTitle.setText(goodsList.optJSONObject(i).optString("name"));
                    // A missing or null property leaves the style line
                    // blank.
                    if (goodsList.optJSONObject(i).optJSONObject("property") == null) {
                        tvStyle.setText("");
                    } else {
                        JSONObject property = goodsList.optJSONObject(i).optJSONObject("property");
                        // property_json is a string holding a JSON array; if it fails to parse,
                        // the JSONException skips the rest of the rows. Its values are joined with
                        // " - ", so [{"value":"Red"},{"value":"XL"}] gives "Red - XL", and an
                        // empty array leaves tvStyle as it was.
                        JSONArray propertyJson = new JSONArray(property.optString("property_json"));
                        String content_style = "";
                        if (propertyJson.length() > 0) {
                            for (int j = 0; j < propertyJson.length(); j++) {
                                if (TextUtils.isEmpty(content_style)) {
                                    content_style = propertyJson.optJSONObject(j).optString("value");
                                } else {
                                    content_style += " - " + propertyJson.optJSONObject(j).optString("value");
                                }
                            }
                            tvStyle.setText(content_style);
                        }
                    }
                    tvPrice.setText("¥" + goodsList.optJSONObject(i).optString("price"));
                    tvCount.setText("x" + goodsList.optJSONObject(i).optString("goods_count"));
                    llGoods.addView(goodsView);
                }
            } else {
                RxToast.showToast(contentObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On success it stores the new order id and starts the payment request chosen by pay_method.
     * On failure it enables the submit button again and toasts the error.
     */
    @Override
    public void addOrderShow(AddOrderBean data) {
        if (data.getErrorCode() == 0) {
            oid = data.getData().getAddOrderId();
            if (pay_method.equals("1")) {
                onlineH5Pay(data.getData().getAddOrderId());
            } else {
                aliPayH5Pay(data.getData().getAddOrderId());
            }
        } else {
            tvCommit.setClickable(true);
            tvCommit.setAlpha(1f);
            RxToast.showToast(data.getErrorInfo());
        }
    }

    /**
     * Here success is the string code "0000". The first character of payinfo is dropped and the
     * rest is appended as the query of the payment page opened in WebViewActivity.
     */
    @Override
    public void appPayShow(AppPayBean data) {
        if (data.getErrorCode().equals("0000")) {

            WebViewActivity.getDefault(OrderSureActivity.this, "https://mclient.alipay.com/home/exterfaceAssign.htm?" +
                    data.getData().getPayinfo().substring(1), oid);

        } else {
            RxToast.showToast(data.getErrorInfo());
        }
    }

    /**
     * The response content plays no part in what happens next: the cashier page opens with the
     * stored oid and payType=1.
     */
    @Override
    public void onlineH5PayShow(OnlineH5PayBean data) {
        data.getResmsg();
        WebViewActivity.getDefault(this, "https://www.shop.example/h5/#/pages/cashier/index?oid=" + oid + "&payType=1", oid);
    }

    /**
     * On success the data string itself is the address loaded in WebViewActivity.
     */
    @Override
    public void aliPayH5PayShow(AliPayH5PayBean data) {
        if (data.getErrorCode() == 0) {
            WebViewActivity.getDefault(this, data.getData(), oid);
        } else {
            RxToast.showToast(data.getErrorInfo());
        }
    }

    /**
     * Only a successful list is stored and attaches the click listener that opens the coupon
     * popup.
     */
    @Override
    public void getIsCanCouponListShow(GetIsCanCouponListBeam data) {
        if (data.getErrorCode() == 0) {
            couponListBeam = data;
            tvCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initCOupon(v);
                }
            });
        }
    }

    /**
     * Only request 1000 with result 1000 and a non-empty id extra is applied. It fills the address
     * views from the extras, resets the tick, stores addressId and asks for the confirmation data
     * again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            if (resultCode == 1000) {
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("id"))) {
                    String name = data.getStringExtra("name");
                    String phone = data.getStringExtra("phone");
                    String address = data.getStringExtra("address");
                    String add_detail = data.getStringExtra("address_detail");
                    String id = data.getStringExtra("id");
                    String id_num = data.getStringExtra("id_num");
                    cardNum = id_num;
                    llNoAddress.setVisibility(View.GONE);
                    llAddress.setVisibility(View.VISIBLE);
                    tvPhone.setText(name + " " + StringUtil.phoneHidden(phone));
                    tvAddress.setText(address + "" + add_detail);
                    // The label text is set before its visibility is decided; it is hidden when
                    // id_num is empty.
                    tvCardNum.setText("身份号: " + id_num);
                    if (TextUtils.isEmpty(id_num)) {
                        llTip.setVisibility(View.GONE);
                        ivTipSelect.setImageResource(R.mipmap.ic_cart_no_select);
                        isMakeSure = false;
                        tvCardNum.setVisibility(View.GONE);
                    } else {
                        llTip.setVisibility(View.VISIBLE);
                        ivTipSelect.setImageResource(R.mipmap.ic_cart_no_select);
                        isMakeSure = false;
                        tvCardNum.setVisibility(View.VISIBLE);
                    }
                    addressId = id;
                    getData();
                }
            }
        }
    }

    /**
     * Shows a focusable, full-width popup at the bottom of the screen. The list and the confirm
     * button are wired only when coupons exist; otherwise only the close button does anything.
     */
    private void initCOupon(View v) {
        View popView = View.inflate(OrderSureActivity.this, R.layout.view_order_coupon, null);
        PopupWindow mShowPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ImageView ivClose = popView.findViewById(R.id.iv_close);
        TextView tvSure = popView.findViewById(R.id.tv_sure);
        ListViewChangeView lv = popView.findViewById(R.id.lv_coupon);
        if (couponListBeam != null && couponListBeam.getData() != null && couponListBeam.getData().getDataList().size() > 0) {
            OrderCouponAdapter couponAdapter = new OrderCouponAdapter(this, couponListBeam.getData().getDataList(), pos);
            lv.setAdapter(couponAdapter);
            couponAdapter.notifyDataSetChanged();
            lv.invalidate();
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getSelect returning -1 means no coupon, which resets the coupon id to "0"
                    // and the labels to the undiscounted total.
                    pos = couponAdapter.getSelect();
                    mShowPopWindow.dismiss();
                    if (pos == -1) {
                        getUser_coupon_name = "";
                        user_coupon_id = "0";
                        tvCoupon.setText("-¥0.00");
                        tvRealMoney.setText(confirmInfoObject.optString("total_price"));
                    } else {
                        getUser_coupon_name = couponListBeam.getData().getDataList().get(pos).getName();
                        user_coupon_id = String.valueOf(couponListBeam.getData().getDataList().get(pos).getId());
                        tvCoupon.setText("-¥" + couponListBeam.getData().getDataList().get(pos).getAmount());
                        // Example: total_price 100 with a coupon amount of 20 shows 80 as the real
                        // money.
                        tvRealMoney.setText(String.valueOf(confirmInfoObject.optDouble("total_price") - couponListBeam.getData().getDataList().get(pos).getAmount()));
                    }
                    // Asks for the confirmation data again with the new user_coupon_id; that reply
                    // then rewrites tvRealMoney in getConfirmInfoNewV1Show.
                    getData();
                }
            });
        }
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        mShowPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Because the popup is WRAP_CONTENT, its height is unknown until its content is measured; the
     * measured height is used to lift the popup above the anchor instead of below it.
     */
    private void initTip(View v) {
        //加载布局文件
        View popView = View.inflate(OrderSureActivity.this, R.layout.view_order_tip, null);
        //声明PopupWindow

        PopupWindow mShowPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Lets a touch outside the popup dismiss it.
        mShowPopWindow.setOutsideTouchable(true);
        // 预先测量内容视图，以便计算弹窗高度
        int measureSpecWidth = CommonUtils.makeDropDownMeasureSpec(mShowPopWindow.getWidth());
        int measureSpecHeight = CommonUtils.makeDropDownMeasureSpec(mShowPopWindow.getHeight());
        mShowPopWindow.getContentView().measure(measureSpecWidth, measureSpecHeight);
        //向左偏移，并显示在锚点视图上方
        int offsetX = -Math.abs(DensityUtil.dp2px(30));
        // Example: a popup 120px tall and an anchor 40px tall give -160, which moves the popup
        // from just below the anchor to just above it.
        int offsetY = -(mShowPopWindow.getContentView().getMeasuredHeight() + v.getHeight());
        // With Gravity.RIGHT the popup's right edge lines up with the anchor's right edge before
        // the 30dp left shift is applied.
        PopupWindowCompat.showAsDropDown(mShowPopWindow, v, offsetX, offsetY, Gravity.RIGHT);
    }

}
