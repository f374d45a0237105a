/*
 * Lets the user edit the price of one service passed in through the intent. It shows the allowed
 * range, an optional discount badge and the expected income after the platform fee. initView looks
 * up the views that initData then fills from the PartnerServiceVO. initData also derives the price
 * limits and installs an input filter that caps and formats the typed price, plus a watcher that
 * recomputes the income on each change. On confirm, the handler checks the price against the low
 * limit or zero and posts an EditServicePriceEvent on the "editPrice" LiveEventBus channel with
 * the row position it received.
 */
package com.fenlalor.app.ui.activity.servicemanager;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.rx.schedule.PriceCalc;
import app.rx.schedule.StringUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fenlalor.app.R;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BasePresenter;
import com.fenlalor.app.dialog.LongTxtDialog;
import com.fenlalor.app.event.EditServicePriceEvent;
import com.fenlalor.app.utils.ImageLoader;
import com.fenlalor.net.MMKVUtlis;

import io.swagger.client.ConfigVO;
import io.swagger.client.PartnerServiceVO;

import java.io.Serializable;
import java.math.BigDecimal;

import statusbar.StatusBarUtils;

public class EditServiceManangeActivity extends BaseActivity {
    public TextView unitView,priceRangeView,sureView,expectedIncomeView,nameView;
    public ImageView closeIcon,helpIcon,discountIcon;
    public LongTxtDialog explainDialog;
    public EditText priceInput;
    public PartnerServiceVO serviceVO;
    /**
     * Fee rate as a string, read both by the initial income calculation and by the text watcher.
     */
    public String platformFee;
    /**
     * maxValue is enforced while typing by the input filter; miniValue is checked only at confirm,
     * and only when the low limit is on.
     */
    public BigDecimal maxValue,miniValue;
    /**
     * Echoed back in the posted event so the subscriber knows which row was edited.
     */
    public int position;

    /**
     * Set in initData from the VO flags; only the value 1 turns a limit on.
     */
    public boolean isLowpriceLimit = false;
    public boolean isHighpriceLimit = false;
    @Override
    public int setLayout() {
        return R.layout.activity_editservice;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        // The service arrives as a Serializable extra under "PartnerServiceVO" and the row index
        // under "postition"; the index defaults to 0 when absent.
        Serializable serializableExtra = getIntent().getSerializableExtra("PartnerServiceVO");
        position = getIntent().getIntExtra("postition",0);
        if (serializableExtra instanceof PartnerServiceVO){
            serviceVO = (PartnerServiceVO)serializableExtra;
        }
        // The discount badge is loaded and shown only when the service carries an operate VO;
        // otherwise GONE removes it from the layout.
        if (serviceVO.getOperateVO()!=null){
            discountIcon.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().showImage(this,serviceVO.getOperateVO().getDiscountPattern(),discountIcon);
        }else {
            discountIcon.setVisibility(View.GONE);
        }

        unitView.setText("元/"+serviceVO.getTimeUnit());



        platformFee = serviceVO.getPlatformFee();
        // The price is set before the filter and watcher below are installed, so it skips the cap
        // and format rules and does not fire the watcher; that is why the income is computed here
        // once by hand.
        priceInput.setText(serviceVO.getPrice());

        BigDecimal serviceAmont = PriceCalc.toBigDecimal(serviceVO.getPrice());
        BigDecimal feePer = PriceCalc.toBigDecimal(platformFee);
        BigDecimal bigDecimal = PriceCalc.subtract(1.0, feePer);
        // Income is the price multiplied by one minus the platform fee, each step done through
        // PriceCalc, and is shown as a double.
        double amont = PriceCalc.toDouble(PriceCalc.multiply(serviceAmont,bigDecimal));

        expectedIncomeView.setText("预计到手:" + amont + "元/" + serviceVO.getTimeUnit());

        nameView.setText(serviceVO.getName());




        // A null flag means no limit, and any number other than 1 also leaves the limit off.
        if (serviceVO.getIsLimitLowprice() == null){
            isLowpriceLimit = false;
        }else {
            isLowpriceLimit = serviceVO.getIsLimitLowprice()==1;
        }

        if (serviceVO.getIsLimitHighprice() == null){
            isHighpriceLimit = false;
        }else {
            isHighpriceLimit = serviceVO.getIsLimitHighprice()==1;
        }
        // Without a high limit the cap falls back to 9999, so the filter still rejects anything
        // larger.
        if (isHighpriceLimit){
            maxValue = new BigDecimal(serviceVO.getHighPrice());
        }else {
            maxValue = new BigDecimal("9999");
        }


        // Without a low limit the floor falls back to 1; the confirm handler compares against
        // miniValue only when the low limit is on.
        if (isLowpriceLimit){
            miniValue = new BigDecimal(serviceVO.getLowPrice());
        }else {
            miniValue = new BigDecimal("1");
        }

        // The range label shows the raw low and high strings from the VO whether or not either
        // limit is on.
        String lowPrice = serviceVO.getLowPrice();
        String highPrice = serviceVO.getHighPrice();


        /** 展示服务价格范围*/
        priceRangeView.setText(lowPrice+"-"+highPrice);

        // The candidate text is dest with source put in place of the replaced range. Input above
        // maxValue replaces the field with the cap and drops the keystroke. Text
        // that does not parse, such as "0.", skips this check and goes on to the format rules.
        priceInput.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String info = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
                try {
                    // Only a result of 1 (strictly greater) triggers the cap, so a value equal to
                    // maxValue is kept. Example: cap 500, field "50", typing "1" gives "501", so
                    // the field becomes "500" with the caret at the end.
                    if (new BigDecimal(info).compareTo(maxValue) == 1) {
                        // setText runs the filters again on the cap text; that text is not greater
                        // than maxValue, so the second pass lets it through.
                        priceInput.setText(maxValue.toString());
                        priceInput.setSelection(maxValue.toString().length());
                        return "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
                if (source.equals("0") && dest.toString().length() == 1 && dest.toString().equals("0")) {
                    //如果第一位为0，第二位仍输入0 则不让符合
                    return "";
                } else if (source.equals(".") && dest.toString().length() == 0) {
                    //如果第一位输入点.  则变成0.
                    return "0.";
                }else if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    // A substring of length 2 from the dot means exactly one digit already follows
                    // it. For dest "12.5", index is 2 and the tail is ".5", so typing at dstart 4
                    // is dropped while typing at dstart 1, before the dot, is still allowed.
                    if (dest.toString().substring(index).length() == 2 && dstart > index) {
                        //如果包含小数点，小数点后面仅限输入1位
                        return "";
                    }
                }
                // Returning null keeps the typed text unchanged.
                return null;
            }
        }});

        priceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // An emptied field shows an income of 0 instead of parsing an empty string.
                String servicePrice = priceInput.getText().toString();
                if (StringUtils.isNotEmpty(servicePrice)){
                    BigDecimal serviceAmont = PriceCalc.toBigDecimal(servicePrice);
                    BigDecimal feePer = PriceCalc.toBigDecimal(platformFee);
                    BigDecimal bigDecimal = PriceCalc.subtract(1.0, feePer);
                    double amont = PriceCalc.toDouble(PriceCalc.multiply(serviceAmont,bigDecimal));

                    expectedIncomeView.setText("预计到手:" + amont + "元/" + serviceVO.getTimeUnit());
                }else {
                    expectedIncomeView.setText("预计到手:" + 0 + "元/" + serviceVO.getTimeUnit());
                }
            }
        });

    }

    @Override
    public void initView() {
        // Sizes the spacer view at the top to the status bar height.
        View viewById = findViewById(R.id.view_statebar);
        ViewGroup.LayoutParams layoutParams = viewById.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(this);

        priceRangeView = findViewById(R.id.tv_price);
        expectedIncomeView = findViewById(R.id.tv_income);
        sureView = findViewById(R.id.tv_right);
        helpIcon = findViewById(R.id.icon_help);
        priceInput = findViewById(R.id.input_price);
        closeIcon = findViewById(R.id.icon_close);
        unitView = findViewById(R.id.tv_unit);
        nameView = findViewById(R.id.tv_name);
        discountIcon = findViewById(R.id.icon_discount);
    }

    @Override
    public void start() {

    }

    @Override
    public void initEvent() {
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeOpration();
            }
        });
        helpIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help text comes from the app config cached in MMKV under "AppConfig"; the
                // dialog is built on the first tap and reused with fresh text after that.
                ConfigVO configVO = MMKVUtlis.getInstance().getObj("AppConfig", ConfigVO.class);
                String servicePriceExplain = configVO.getServicePriceExplain();
                if (explainDialog == null){
                    explainDialog = new LongTxtDialog(EditServiceManangeActivity.this);
                }
                explainDialog.setMessage(servicePriceExplain);
                explainDialog.setTitle("到手价");
                explainDialog.show();
            }
        });

        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = priceInput.getText().toString();
                // An empty input or a leading "." is rejected before the value is parsed.
                if (input.isEmpty() || input.startsWith(".")){
                    showMessage("格式错误，请重新输入价格");
                    return;
                }

                // Text such as "12." still parses here, because the filter lets a trailing dot
                // through.
                BigDecimal inputValue = new BigDecimal(input);
                if (isLowpriceLimit){
                    // With a low limit, only a price strictly below the floor is rejected, so a
                    // price equal to miniValue passes.
                    if (inputValue.compareTo(miniValue) == -1){
                        showMessage("价格不得低于最低价");
                        return;
                    }
                }else {
                    // Without a low limit, a compareTo result below 1 rejects zero as well as
                    // negatives, so "0" or "0.0" fails here.
                    if (inputValue.compareTo(BigDecimal.ZERO)<1){
                        showMessage("价格不得低于0元");
                        return;
                    }
                }

                if (StringUtils.isNotEmpty(input)){
                    EditServicePriceEvent editPriceEvent = new EditServicePriceEvent();
                    editPriceEvent.setServicePrice(input);
                    editPriceEvent.setServiceId(serviceVO.getId());
                    editPriceEvent.setState(serviceVO.getPstate());
                    editPriceEvent.setPosition(position);
                    // The event carries the typed string, the service id, its state and the row
                    // position, so a subscriber on "editPrice" can update that row before
                    // closeOpration runs.
                    LiveEventBus.get("editPrice").post(editPriceEvent);
                }
                closeOpration();
            }
        });
    }

}
