/*
 * Runs the order-confirmation screen for a shop purchase, from loading the account summary to
 * starting payment and handling its result. On load it asks the presenter for the account summary
 * of the SKU passed in the intent. `showChinaBankAccount` then fills the cart list, the totals and
 * the buyer-info fields the server requires. Submitting is gated by `verified`, which only
 * `showTipDialog` sets, and by `selectedPayMethod`. Both flags are reset whenever the name or ID
 * number changes. A submitted order comes back through `showTipMessage` with an order number,
 * which routes to WeChat or Alipay. The payment result, from the `wxpay` event bus channel or from
 * `payHandler`, ends in `requestOrderAfterPay`, which loads the order detail or cancels the order.
 */
package com.fenlalor.app.ui.activity.confirmorder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.rx.schedule.CountdownTimer;
import app.rx.schedule.ListUtils;
import app.rx.schedule.ScheduledTask;
import app.rx.schedule.StringUtils;

import com.alipay.sdk.app.PayTask;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fenlalor.app.R;
import com.fenlalor.app.ali.PayResult;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.dialog.ProductOrderAlertDialog;
import com.fenlalor.app.dialog.SelectBank2PayDialog;
import com.fenlalor.app.ui.activity.payresult.ProductPayResultActivity;
import com.fenlalor.app.utils.TextViewUtils;
import com.fenlalor.app.view.MyListView;
import com.fenlalor.baseutils.IScheduler;
import com.fenlalor.bean.Activity6ChinaBankGoAccountVO;
import com.fenlalor.bean.AlipayVO;
import com.fenlalor.bean.CartItemVO;
import com.fenlalor.bean.ChinaBankProductOrderReqBody;
import com.fenlalor.bean.ProductOrderVO;
import com.fenlalor.bean.ProductSkuVO;
import com.fenlalor.bean.TipMessage;
import com.fenlalor.net.MMKVUtlis;

import io.swagger.client.WxPayVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import app.order.pay.CartAdapter;
import app.order.pay.PaymentView2;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.BiFunction;
import textchanges.TextViewKt;

import statusbar.StatusBarUtils;

/**
 * 商城订单确认页
 */
public class ConfirmProductOrderActivity extends BaseActivity<PaymentView2, ConfirmProductOrderPresenter> implements PaymentView2 {
    public View statusBarView;

    public RelativeLayout titleBarLayout;
    public ImageView backImage;
    public TextView titleText;

    public MyListView cartListView;

    public RelativeLayout nameLayout;
    public EditText nameEdit;

    public RelativeLayout phoneLayout;
    public EditText phoneEdit;

    public RelativeLayout verifyLayout;
    public EditText verifyCodeEdit;

    public RelativeLayout idCardLayout;
    public LinearLayout writeInfoContainer;
    public EditText cardIdEdit;
    public TextView sloganText;

    public EditText noteEdit;

    public TextView priceYuanText;
    public TextView priceFenText;

    public TextView tipText;

    public RelativeLayout payMethodOneLayout;
    public TextView payMethodOneSubtitle;

    public RelativeLayout payMethodTwoLayout;

    public TextView payMethodOneTipLabel;

    public TextView sendCodeText;
    public TextView verifyButton;
    public TextView submitButton;
    public TextView sumYuanText;
    public TextView sumFenText;
    public TextView skuCountText;

    public ImageView payMethodOneIcon;
    public ImageView payMethodTwoIcon;


    /**
     * Bound to `cartItems` in `initView`, so refreshing the list means mutating that list and
     * calling `notifyDataSetChanged`.
     */
    public CartAdapter cartAdapter;
    /**
     * Final because the adapter holds this exact list; `showChinaBankAccount` clears and refills
     * it rather than assigning a new one.
     */
    public final List<CartItemVO> cartItems = new ArrayList<>();

    /**
     * 可写的信息
     * [1=姓名,2=手机+验证码,3=身份证]
     */
    public List<Integer> writeInfoTypes;
    /**
     * Set by `showTipDialog`; when the first pay method is chosen, its `payTipByBack` value
     * decides whether submitting first asks about the bank card.
     */
    public TipMessage tipMessage;
    /**
     * Text shown under the first pay method while it is selected; an empty or null value hides
     * both labels in `updatePayMethodViews`.
     */
    public String vxTipMessage;

    /**
     * Order number from the last `showTipMessage`; `requestOrderAfterPay` and `reportPayError`
     * pass it to the presenter, and it is still null if no order was created yet.
     */
    public String currentOrderNo;
    /**
     * Stays null until the account summary arrives, and both the verify and submit handlers return
     * silently while it is null.
     */
    public Activity6ChinaBankGoAccountVO goAccountInfo;

    public SelectBank2PayDialog bankSelectDialog;
    public ProductOrderAlertDialog orderAlertDialog;
    public CountdownTimer countdownTimer;
    /**
     * Digits plus lower and upper x, the only characters `idCardFilter` lets into the ID number
     * field.
     */
    public String[] keyChars = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "x", "X"};
    public final List<String> allowedChars = Arrays.asList(keyChars);

    /**
     * Seconds left before the verification code may be requested again; `onGetSmsSuc` resets it to
     * 60 and its task counts it down.
     */
    public int countdownSeconds = 60;
    /**
     * True only after `showTipDialog`; edits to name or ID number and `showPayProcessing` set it
     * back to false, and the pay method rows ignore taps while it is false.
     */
    public boolean verified = false;
    /**
     * 0 means no pay method chosen, 1 the first row (WeChat pay info in `showTipMessage`) and 2
     * the second row (Alipay info).
     */
    public int selectedPayMethod = 0;
    /**
     * Null unless the intent carried a `ProductSkuVO` under "skus"; its id scopes both the account
     * request and the order request.
     */
    public ProductSkuVO selectedSku;

    @Nullable
    @Override
    public ConfirmProductOrderPresenter createPresenter() {
        return new ConfirmProductOrderPresenter(this);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_confirm_product_order;
    }

    /**
     * Binds every view and sets the starting state: no pay method highlighted, and the submit
     * button dimmed and unclickable until verification passes.
     */
    @Override
    public void initView() {
        statusBarView = findViewById(R.id.statusBarView);
        titleBarLayout = findViewById(com.tencent.qcloud.tim.uikit.R.id.relativeLayout2);
        backImage = findViewById(R.id.backImg);
        titleText = findViewById(com.tencent.qcloud.tim.uikit.R.id.titleTxt);

        cartListView = findViewById(R.id.cartListView);

        nameLayout = findViewById(R.id.nameLayout);
        nameEdit = findViewById(R.id.nameEdit);

        phoneLayout = findViewById(R.id.phoneLayout);
        phoneEdit = findViewById(R.id.phoneEdit);

        verifyLayout = findViewById(R.id.verifyLayout);
        verifyCodeEdit = findViewById(R.id.verifyCodeEdit);

        idCardLayout = findViewById(R.id.idCardLayout);
        writeInfoContainer = findViewById(R.id.writeInfoContainer);
        cardIdEdit = findViewById(R.id.cardIdEdit);
        sloganText = findViewById(R.id.sloganText);

        noteEdit = findViewById(R.id.noteEdit);

        priceYuanText = findViewById(R.id.priceYuanText);
        priceFenText = findViewById(R.id.priceFenText);

        tipText = findViewById(R.id.tipText);
        payMethodOneLayout = findViewById(R.id.payMethodOneLayout);
        payMethodOneSubtitle = findViewById(R.id.payMethodOneSubtitle);
        payMethodTwoLayout = findViewById(R.id.payMethodTwoLayout);
        payMethodOneTipLabel = findViewById(R.id.payMethodOneTipLabel);

        sendCodeText = findViewById(R.id.sendCodeText);
        verifyButton = findViewById(R.id.verifyButton);
        submitButton = findViewById(R.id.submitButton);
        sumYuanText = findViewById(R.id.sumYuanText);
        sumFenText = findViewById(R.id.sumFenText);
        skuCountText = findViewById(R.id.skuCountText);

        payMethodOneIcon = findViewById(R.id.payMethodOneIcon);
        payMethodTwoIcon = findViewById(R.id.payMethodTwoIcon);


        // Sizes the placeholder view to the status bar height so the custom title bar sits below
        // it.
        statusBarView.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);

        cartAdapter = new CartAdapter(this, cartItems);
        cartListView.setAdapter(cartAdapter);

        payMethodOneTipLabel.setVisibility(View.GONE);
        payMethodOneSubtitle.setVisibility(View.GONE);

        sloganText.setVisibility(View.GONE);
        // With `selectedPayMethod` still 0, this shows both pay icons unselected and hides the
        // first method's tip labels.
        updatePayMethodViews();
        submitButton.setClickable(false);
        submitButton.setAlpha(.5f);
    }

    /**
     * Starts the account request, restores the name, phone and ID number saved by a previous
     * submit, and applies the same enable rules that `initEvent` later keeps in step with typing.
     */
    @Override
    public void initData() {

        titleText.setText("订单确认");

        // An extra of any other type is ignored, leaving `selectedSku` null so the account request
        // is made without a SKU id.
        Parcelable parcelableExtra = getIntent().getParcelableExtra("skus");
        if (parcelableExtra != null) {
            if (parcelableExtra instanceof ProductSkuVO) {
                ProductSkuVO productSkuVO = (ProductSkuVO) parcelableExtra;
                selectedSku = productSkuVO;
            }
        }

        if (selectedSku == null) {
            getPresenter().loadBankAccount(null);
        } else {
            getPresenter().loadBankAccount(selectedSku.getId());
        }

        payMethodOneTipLabel.setVisibility(View.GONE);
        payMethodOneSubtitle.setVisibility(View.GONE);

        if (StringUtils.isNotEmpty(MMKVUtlis.getInstance().getString("PRODUCTNAME"))) {
            nameEdit.setText(MMKVUtlis.getInstance().getString("PRODUCTNAME"));
        } else {
            nameEdit.setText("");
        }

        if (StringUtils.isNotEmpty(MMKVUtlis.getInstance().getString("PRODUCTPHONE"))) {
            phoneEdit.setText(MMKVUtlis.getInstance().getString("PRODUCTPHONE"));
        } else {
            phoneEdit.setText("");
        }

        String productCardId = MMKVUtlis.getInstance().getString("PRODUCTCARDID");
        if (StringUtils.isNotEmpty(productCardId)) {
            cardIdEdit.setText(productCardId);
        } else {
            cardIdEdit.setText("");
        }

        // The length filter caps input at 18 characters, and `idCardFilter` restricts which
        // characters are allowed and where x may appear.
        cardIdEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18), idCardFilter});

        String phoneNum = phoneEdit.getText().toString();
        // The send-code link is enabled only for exactly 11 characters starting with "1"; 10
        // characters, or 11 starting with "2", leave it dimmed and unclickable.
        if (phoneNum.length() == 11 && phoneNum.startsWith("1")) {
            sendCodeText.setAlpha(1);
            sendCodeText.setClickable(true);
        } else {
            sendCodeText.setAlpha(0.5f);
            sendCodeText.setClickable(false);
        }

        // 姓名和18位身份证号均已填写时，验证按钮可以点
        String realName = nameEdit.getText().toString();
        String cardNum = cardIdEdit.getText().toString();
        if (StringUtils.isNotEmpty(realName) && StringUtils.isNotEmpty(cardNum) &&
                cardNum.length() == 18) {
            verifyButton.setAlpha(1);
            verifyButton.setClickable(true);
        } else {
            verifyButton.setAlpha(0.5f);
            verifyButton.setClickable(false);
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void initEvent() {
        // Re-applies the phone rule on each change to the phone field so the send-code link
        // follows what is typed.
        TextViewKt.textChanges(phoneEdit)
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        String phoneNum = phoneEdit.getText().toString();
                        if (phoneNum.length() == 11 && phoneNum.startsWith("1")) {
                            sendCodeText.setAlpha(1);
                            sendCodeText.setClickable(true);
                        } else {
                            sendCodeText.setAlpha(0.5f);
                            sendCodeText.setClickable(false);
                        }
                    }
                });

        // `combineLatest` emits only after both fields have emitted and then on every change to
        // either, recomputing the rule from the current texts: non-empty name and an ID number of
        // exactly 18 characters.
        Observable.combineLatest(TextViewKt.textChanges(nameEdit), TextViewKt.textChanges(cardIdEdit), new BiFunction<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(CharSequence charSequence, CharSequence charSequence2) throws Exception {
                String realName = nameEdit.getText().toString();
                String cardNum = cardIdEdit.getText().toString();
                return StringUtils.isNotEmpty(realName) && StringUtils.isNotEmpty(cardNum) &&
                        cardNum.length() == 18;
            }
        }).subscribe(new Consumer<Boolean>() {
            // Every emission, even for an edit that keeps the input valid, resets verification and
            // clears the pay method. A changed identity therefore has to pass verification again
            // before a method can be chosen.
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // 信息变动后需要重新验证
                verifyButton.setAlpha(aBoolean ? 1f : 0.5f);
                verifyButton.setText("验证");
                verified = false;
                selectedPayMethod = 0;
                updatePayMethodViews();

                verifyButton.setClickable(aBoolean);
            }
        });

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeOpration();
            }
        });

        sendCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().getCode(phoneEdit.getText().toString());
            }
        });
        // Verification sends the ID number, name and the server's total price, so it needs the
        // account summary loaded first.
        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goAccountInfo == null) {
                    return;
                }
                String realName = nameEdit.getText().toString();
                String cardId = cardIdEdit.getText().toString();
                getPresenter().submitBankCardPay(cardId, realName, goAccountInfo.getSumPrice());
            }
        });

        // Choosing a method is refused until verification has passed, since `verified` is the only
        // gate here.
        payMethodOneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!verified) {
                    return;
                }
                selectedPayMethod = 1;
                updatePayMethodViews();
            }
        });

        payMethodTwoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!verified) {
                    return;
                }
                selectedPayMethod = 2;
                updatePayMethodViews();
            }
        });

        // Shows the tip's current text as a message, so a long tip can be read in full.
        tipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMessage(tipText.getText().toString());
            }
        });

        // Validates the required fields, builds the order request, saves the entered buyer details
        // for the next visit, and then either submits directly or first asks about the bank card.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A method must be chosen, and it is reset to 0 whenever the name or ID number
                // changes.
                if (selectedPayMethod == 0) {
                    showMessage("请选择支付方式");
                    return;
                }
                if (goAccountInfo == null) {
                    return;
                }

                final List<Integer> writeInfos = goAccountInfo.getWriteInfos();
                final ChinaBankProductOrderReqBody reqBody = new ChinaBankProductOrderReqBody();

                if (selectedSku != null) {
                    reqBody.setSkuId(selectedSku.getId());
                }

                // An empty or missing `writeInfos` means every field is required: name, phone,
                // code and ID number, and verification must have passed.
                if (ListUtils.isEmpty(writeInfos)) {
                    String realName = nameEdit.getText().toString();
                    if (StringUtils.isEmpty(realName)) {
                        showMessage("姓名不能为空");
                        return;
                    }
                    String phone = phoneEdit.getText().toString();
                    if (StringUtils.isEmpty(phone)) {
                        showMessage("手机号不能为空");
                        return;
                    }
                    String verifyCode = verifyCodeEdit.getText().toString();
                    if (StringUtils.isEmpty(verifyCode)) {
                        showMessage("验证码不能为空");
                        return;
                    }
                    String cardId = cardIdEdit.getText().toString();
                    if (StringUtils.isEmpty(cardId)) {
                        showMessage("身份证号码不能为空");
                        return;
                    }
                    if (!verified) return;

                    reqBody.setStuName(realName);
                    reqBody.setStuPhone(phone);
                    reqBody.setVerify(verifyCode);
                    reqBody.setStuIdnum(cardId);

                    // Values are saved only after every check above has passed, so `initData`
                    // restores the last details that were actually submitted.
                    MMKVUtlis.getInstance().put("PRODUCTNAME", realName);
                    MMKVUtlis.getInstance().put("PRODUCTPHONE", phone);
                    MMKVUtlis.getInstance().put("PRODUCTCARDID", cardId);
                } else {
                    // With a list, type 1 requires the name, type 2 the phone and code, and type 3
                    // both name and ID number plus passed verification. For example, [2] alone
                    // needs only phone and code and skips the `verified` check.
                    if (writeInfos.contains(1)) {
                        String realName = nameEdit.getText().toString();
                        if (StringUtils.isEmpty(realName)) {
                            showMessage("姓名不能为空");
                            return;
                        }
                        reqBody.setStuName(realName);
                        MMKVUtlis.getInstance().put("PRODUCTNAME", realName);
                    }
                    if (writeInfos.contains(2)) {
                        String phone = phoneEdit.getText().toString();
                        String verifyCode = verifyCodeEdit.getText().toString();
                        if (StringUtils.isEmpty(phone)) {
                            showMessage("手机号不能为空");
                            return;
                        }
                        if (StringUtils.isEmpty(verifyCode)) {
                            showMessage("验证码不能为空");
                            return;
                        }
                        reqBody.setStuPhone(phone);
                        reqBody.setVerify(verifyCode);
                        MMKVUtlis.getInstance().put("PRODUCTPHONE", phone);
                    }
                    if (writeInfos.contains(3)) {
                        String realName = nameEdit.getText().toString();
                        if (StringUtils.isEmpty(realName)) {
                            showMessage("姓名不能为空");
                            return;
                        }
                        reqBody.setStuName(realName);
                        MMKVUtlis.getInstance().put("PRODUCTNAME", realName);

                        String cardNum = cardIdEdit.getText().toString();
                        if (StringUtils.isEmpty(cardNum)) {
                            showMessage("身份证号码不能为空");
                            return;
                        }
                        if (!verified) return;
                        reqBody.setStuIdnum(cardNum);
                        MMKVUtlis.getInstance().put("PRODUCTCARDID", cardNum);
                    }
                }

                // Source 2 and activity id 7 are sent as fixed values on every order from this
                // screen.
                reqBody.setSource(2);
                reqBody.setActivityId(7);

                String note = noteEdit.getText().toString();
                if (StringUtils.isNotEmpty(note)) {
                    reqBody.setNote(note);
                }


                // The second method, a null tip or an empty `payTipByBack` or "0" all submit at
                // once. Only "1" with the first method opens the bank-card dialog.
                if (selectedPayMethod == 2) {
                    getPresenter().submitProductOrder(reqBody);
                } else if (tipMessage == null) {
                    getPresenter().submitProductOrder(reqBody);
                } else {
                    String payTipByBack = tipMessage.getPayTipByBack();
                    if (StringUtils.isEmpty(payTipByBack)) {
                        getPresenter().submitProductOrder(reqBody);
                        return;
                    }
                    if (payTipByBack.equals("0")) {
                        getPresenter().submitProductOrder(reqBody);
                    } else if (payTipByBack.equals("1")) {
                        if (bankSelectDialog == null) {
                            bankSelectDialog = new SelectBank2PayDialog(ConfirmProductOrderActivity.this);
                        }
                        // The listener is set again on each click because it captures this click's
                        // `reqBody`. The user's answer becomes `payTip` 1 or 2 before the order is
                        // submitted.
                        bankSelectDialog.setListener(new SelectBank2PayDialog.SelectBank2PayDialogClickListener() {
                            @Override
                            public void cancleBtnClickListener() {
                                closeBankDialog();
                            }

                            @Override
                            public void hasChinaBackCardClickListener() {
                                reqBody.setPayTip(1);
                                getPresenter().submitProductOrder(reqBody);
                                closeBankDialog();
                            }

                            @Override
                            public void noHasChinaBackCardClickListener() {
                                reqBody.setPayTip(2);
                                getPresenter().submitProductOrder(reqBody);
                                closeBankDialog();
                            }
                        });
                        bankSelectDialog.show();
                    }
                }
            }
        });
    }

    /**
     * Dismisses the dialog and clears the field so the next submit builds a fresh dialog.
     */
    public final void closeBankDialog() {
        if (bankSelectDialog != null && bankSelectDialog.isShowing()) {
            bankSelectDialog.dismiss();
            bankSelectDialog = null;
        }
    }

    /**
     * Listens on the `wxpay` channel for as long as this screen's lifecycle allows. A Boolean
     * payload is taken as the payment outcome, and any other payload is reported as an error and
     * cancels the order.
     */
    @Override
    public void start() {
        LiveEventBus.get("wxpay")
                .observe(this, new Observer<Object>() {
                    @Override
                    public void onChanged(@Nullable Object o) {
                        if (o instanceof Boolean) {
                            Boolean isSuccess = (Boolean) o;
                            requestOrderAfterPay(isSuccess);
                        } else {
                            reportPayError();
                        }
                    }
                });
    }

    /**
     * Created with the no-argument constructor on the thread building the activity, so Alipay
     * results sent from the background pay thread are handled on the UI thread.
     */
    public final Handler payHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // 65792 is the `what` value `showAlipayOrder` stamps on its message, so only Alipay
            // results are processed here.
            if (msg.what == 65792) {
                @SuppressWarnings("unchecked") PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    requestOrderAfterPay(true);
                } else {
                    requestOrderAfterPay(false);
                }
            }
        }
    };

    @Override
    public void showPayLoading() {

    }

    @Override
    public void showPayFailure() {

    }

    @Override
    public void showPayRetry() {

    }

    /**
     * Opens the result page without order data and then closes this screen.
     */
    @Override
    public void showPaySuccess() {
        Intent intent = new Intent(this, ProductPayResultActivity.class);
        startActivity(intent);
        closeOpration();
    }

    /**
     * Passes the order to the result page before closing, so the result page can show its details.
     */
    @Override
    public void showProductOrder(@Nullable ProductOrderVO productOrderVO) {
        Intent intent = new Intent(this, ProductPayResultActivity.class);
        intent.putExtra("ProductOrderVO", productOrderVO);
        startActivity(intent);
        closeOpration();
    }

    /**
     * `payV2` blocks until the Alipay flow finishes, so it runs on a new thread and posts its
     * result map to `payHandler`. A null order object starts nothing.
     */
    @Override
    public void showAlipayOrder(@Nullable AlipayVO alipayVO) {
        if (alipayVO == null) {
            return;
        }

        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ConfirmProductOrderActivity.this);
                Map<String, String> result = alipay.payV2(alipayVO.getBody(), true);
                Message msg = payHandler.obtainMessage();
                msg.what = 65792;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Remembers the new order number for the later detail or cancel call, then asks for pay info
     * matching the chosen method. A missing tip or empty order number stops the flow.
     */
    @Override
    public void showTipMessage(@Nullable TipMessage tipMessage) {
        if (tipMessage == null) {
            return;
        }

        String orderNo = tipMessage.getOrderNo();
        if (StringUtils.isEmpty(orderNo)) {
            return;
        }
        currentOrderNo = orderNo;

        if (selectedPayMethod == 1) {
            getPresenter().loadWxPayInfo(orderNo);
        } else if (selectedPayMethod == 2) {
            getPresenter().loadAlipayInfo(orderNo);
        } else {
            showMessage("请选择支付方式");
        }
    }

    /**
     * Marks verification as passed, preselects the first method and enables submit. `vxTipMessage`
     * is assigned before `updatePayMethodViews` so the first method's tip labels show the new
     * text.
     */
    @Override
    public void showTipDialog(@Nullable TipMessage tipMessage) {
        if (tipMessage == null) {
            vxTipMessage = "";
        } else {
            vxTipMessage = tipMessage.getVxTipMessage();
        }

        verified = true;
        selectedPayMethod = 1;
        updatePayMethodViews();

        submitButton.setClickable(true);
        submitButton.setAlpha(1);

        // The verify button is locked after success, and only a name or ID edit or
        // `showPayProcessing` makes it usable again.
        verifyButton.setText("已通过");
        verifyButton.setClickable(false);
        verifyButton.setAlpha(.5f);
        this.tipMessage = tipMessage;
    }

    /**
     * Copies the server's signed fields into a `PayReq` and hands it to the WeChat SDK under the
     * app id the server returned. The outcome comes back later on the `wxpay` channel observed in
     * `start`.
     */
    @Override
    public void showWxPay(WxPayVO TPayInfo) {
        if (TPayInfo == null) {
            return;
        }

        String partnerid = TPayInfo.getPartnerid();
        String productNum = TPayInfo.getPrepayid();
        String noncestr = TPayInfo.getNonceStr();
        String packageValue = TPayInfo.getPackAge();
        String timestamp = TPayInfo.getTimeStamp();
        String sign = TPayInfo.getSign();
        String productId = TPayInfo.getAppid();

        IWXAPI api = WXAPIFactory.createWXAPI(this, productId);
        api.registerApp(productId);

        PayReq request = new PayReq();
        request.appId = productId;
        request.partnerId = partnerid;
        request.prepayId = productNum;
        request.nonceStr = noncestr;
        request.timeStamp = timestamp;
        request.packageValue = packageValue;
        request.sign = sign;
        request.extData = "APP";
        api.sendReq(request);
    }

    /**
     * Closes the screen rather than just hiding a loading state.
     */
    @Override
    public void hidePayLoading() {
        closeOpration();
    }

    /**
     * Drops verification so the user must verify again before submitting, and re-enables the
     * verify button.
     */
    @Override
    public void showPayProcessing() {
        verified = false;
        submitButton.setClickable(false);
        submitButton.setAlpha(.5f);

        verifyButton.setText("验证");
        verifyButton.setClickable(true);
        verifyButton.setAlpha(1.0f);
    }

    @Override
    public void showAlipayPage() {

    }

    @Override
    public void showSmsCodeInput() {

    }

    /**
     * Starts the resend countdown. Any previous task is cancelled first so two tasks never
     * decrement the same counter.
     */
    @Override
    public void onGetSmsSuc() {
        showMessage("我们已将验证码发送至您的手机，请注意查收");
        sendCodeText.setClickable(false);
        if (countdownTimer == null) {
            countdownTimer = new CountdownTimer();
        }
        countdownTimer.cancel();

        countdownSeconds = 60;
        // Each run decrements before checking, so from 60 the first run shows "(59) s" and the
        // 60th shows "(0) s". The 61st run reaches -1, stops the timer and offers "重新获取" again.
        countdownTimer.schedule(new ScheduledTask() {
            @Override
            public void run() {
                if (--countdownSeconds < 0) {
                    countdownTimer.cancel();
                    sendCodeText.setClickable(true);
                    sendCodeText.setText("重新获取");
                    sendCodeText.setAlpha(1);
                } else {
                    sendCodeText.setClickable(false);
                    sendCodeText.setText("(" + countdownSeconds + ") s");
                    sendCodeText.setAlpha(.5f);
                }
            }
        }, 0, 1000, IScheduler.ThreadType.UI);
    }

    /**
     * Lets the user request a code again at once, since no countdown was started.
     */
    @Override
    public void onGetSmsFail() {
        sendCodeText.setClickable(true);
    }

    /**
     * Stores the summary that verify and submit depend on and fills the cart and slogan. It also
     * decides which buyer-info rows are shown, writes both price displays and the item count, and
     * may show a warning dialog.
     */
    @Override
    public void showChinaBankAccount(@Nullable Activity6ChinaBankGoAccountVO chinaBankGoAccountVO) {
        if (chinaBankGoAccountVO == null) {
            return;
        }
        goAccountInfo = chinaBankGoAccountVO;

        List<CartItemVO> cartItemVos = chinaBankGoAccountVO.getCartItemVOs();
        cartItems.clear();
        if (ListUtils.isNotEmpty(cartItemVos)) {
            cartItems.addAll(cartItemVos);
        }
        cartAdapter.notifyDataSetChanged();

        if (StringUtils.isNotEmpty(chinaBankGoAccountVO.getSlogan3())) {
            sloganText.setText(chinaBankGoAccountVO.getSlogan3());
            sloganText.setVisibility(View.VISIBLE);
        } else {
            sloganText.setVisibility(View.GONE);
        }

        writeInfoTypes = chinaBankGoAccountVO.getWriteInfos();
        // These visibility rules mirror the submit checks: type 1 shows name, type 2 shows phone
        // and code, type 3 shows the ID row, and no list shows every row.
        if (ListUtils.isEmpty(writeInfoTypes)) {
            nameLayout.setVisibility(View.VISIBLE);
            phoneLayout.setVisibility(View.VISIBLE);
            verifyLayout.setVisibility(View.VISIBLE);
            idCardLayout.setVisibility(View.VISIBLE);
        } else {
            if (writeInfoTypes.contains(1)) {
                nameLayout.setVisibility(View.VISIBLE);
            } else {
                nameLayout.setVisibility(View.GONE);
            }

            if (writeInfoTypes.contains(2)) {
                phoneLayout.setVisibility(View.VISIBLE);
                verifyLayout.setVisibility(View.VISIBLE);
            } else {
                phoneLayout.setVisibility(View.GONE);
                verifyLayout.setVisibility(View.GONE);
            }


            if (writeInfoTypes.contains(3)) {
                idCardLayout.setVisibility(View.VISIBLE);
            } else {
                idCardLayout.setVisibility(View.GONE);
            }
        }

        TextViewUtils.setPrice(chinaBankGoAccountVO.getSumPrice(), 1, priceYuanText, priceFenText);

        // The total is split at the point, so "128.50" shows "128" and "50" and "128" shows "128"
        // and "00". For "128.", `split` drops the trailing empty part, `split[1]` throws, and the
        // catch leaves the fen text unchanged.
        String sumPrice = chinaBankGoAccountVO.getSumPrice();
        if (StringUtils.isNotEmpty(sumPrice)) {
            if (sumPrice.contains(".")) {
                String[] split = sumPrice.split("\\.");
                try {
                    sumYuanText.setText(split[0]);
                    sumFenText.setText(split[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                sumYuanText.setText(sumPrice);
                sumFenText.setText("00");
            }
        }


        // Shows the server's item count, for example 3 becomes "共3件，合计 ".
        skuCountText.setText("共" + chinaBankGoAccountVO.getSkuSumNum() + "件，合计 ");
        //显示警告弹框
        if (goAccountInfo.getIsWarning() == 1) {
            if (orderAlertDialog == null) {
                orderAlertDialog = new ProductOrderAlertDialog(this);
            }
            orderAlertDialog.setMCount(goAccountInfo.getTime());
            orderAlertDialog.setDialogMessage(goAccountInfo.getWarning());
            orderAlertDialog.setMListener(new ProductOrderAlertDialog.MyListener() {
                @Override
                public void onConfirmBtnClick() {
                    orderAlertDialog.dismiss();
                }
            });
            orderAlertDialog.show();
        }

    }

    /**
     * Drops an inserted chunk if any character is outside `allowedChars`, so pasting "12a" inserts
     * nothing. x or X is rejected while the field holds fewer than 17 characters, so it is
     * accepted only after 17 characters are in place. Returning null keeps the input unchanged.
     */
    public InputFilter idCardFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            for (int i = 0; i < source.toString().length(); i++) {
                if (!allowedChars.contains("" + source.charAt(i))) {
                    return "";
                } else {
                    if (cardIdEdit.getText().toString().length() < 17) {
                        //判断现在输入的是不是x
                        if ("x".equals("" + source.charAt(i)) || "X".equals("" + source.charAt(i))) {
                            return "";
                        }
                    }
                }
            }
            return null;
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Tells the user to contact support and cancels the current order, which may still be null.
     */
    public final void reportPayError() {
        showMessage("发生错误，请联系客服");
        getPresenter().cancelOrder(currentOrderNo);
    }

    /**
     * Highlights the chosen method's icon and shows the first method's tip text only when that
     * method is selected and the text is non-empty. State 0 resets both icons.
     */
    public final void updatePayMethodViews() {
        if (selectedPayMethod == 1) {
            payMethodOneIcon.setImageResource(com.tencent.qcloud.tim.uikit.R.drawable.icon_v1_pay_way_select);
            payMethodTwoIcon.setImageResource(com.tencent.qcloud.tim.uikit.R.drawable.icon_v1_apply_un_selector);

            if (StringUtils.isNotEmpty(vxTipMessage)) {
                payMethodOneTipLabel.setText(vxTipMessage);
                payMethodOneSubtitle.setText(vxTipMessage);
                payMethodOneTipLabel.setVisibility(View.VISIBLE);
                payMethodOneSubtitle.setVisibility(View.VISIBLE);
            } else {
                payMethodOneTipLabel.setVisibility(View.GONE);
                payMethodOneSubtitle.setVisibility(View.GONE);
            }
        } else if (selectedPayMethod == 2) {
            payMethodOneIcon.setImageResource(com.tencent.qcloud.tim.uikit.R.drawable.icon_v1_apply_un_selector);
            payMethodTwoIcon.setImageResource(com.tencent.qcloud.tim.uikit.R.drawable.icon_v1_pay_way_select);

            payMethodOneTipLabel.setVisibility(View.GONE);
            payMethodOneSubtitle.setVisibility(View.GONE);
        } else {
            payMethodOneTipLabel.setVisibility(View.GONE);
            payMethodOneSubtitle.setVisibility(View.GONE);
            payMethodOneIcon.setImageResource(com.tencent.qcloud.tim.uikit.R.drawable.icon_v1_apply_un_selector);
            payMethodTwoIcon.setImageResource(com.tencent.qcloud.tim.uikit.R.drawable.icon_v1_apply_un_selector);
        }

    }

    /**
     * Posts "1" on `addShopCarttoPay` for both outcomes, then loads the order detail on success or
     * cancels the order on failure or user cancel.
     */
    public final void requestOrderAfterPay(boolean isSuccess) {
        LiveEventBus.get("addShopCarttoPay")
                .post("1");
        if (isSuccess) {
            //成功
            getPresenter().loadOrderDetail(currentOrderNo);
        } else {
            //取消订单
            getPresenter().cancelOrder(currentOrderNo);
        }
    }
}
