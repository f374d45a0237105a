/*
 * Collects a phone number and an SMS code and sends them with the open id, union id, relation type
 * and nickname passed in by the starting intent. On success it stores the signed-in user and
 * closes with result 2000. The steps run in order through the presenter: requesting a code stores
 * smUuid and starts a 60-second countdown on tvCode, binding is refused until that id exists, and
 * a successful bind triggers a user-info request. The reply to that request saves the remaining
 * profile fields, sets the push alias and finishes the screen. The login button's enabled state is
 * set only by isCanClick, which runs after every change to the phone or code fields, the clear
 * icon and the agreement checkbox.
 */
package com.fenlalor.app.mvp.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.fenlalor.app.R;
import com.fenlalor.app.di.component.DaggerBindPhoneComponent;
import com.fenlalor.app.mvp.contract.BindPhoneContract;
import com.fenlalor.app.mvp.model.entity.GetUserInfoBean;
import com.fenlalor.app.mvp.model.entity.LoginUserRelationBdingPhoneBean;
import com.fenlalor.app.mvp.model.entity.SendPhoneVerifyNumberNewBean;
import com.fenlalor.app.mvp.model.entity.UserBean;
import com.fenlalor.app.mvp.presenter.BindPhonePresenter;
import com.fenlalor.app.mvp.ui.activity.WebViewActivity;
import com.fenlalor.app.mvp.ui.user.CountryAccountActivity;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneActivity extends BaseActivity<BindPhonePresenter> implements BindPhoneContract.View {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_clean)
    ImageView ivClean;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_account_code)
    TextView tvAccountCode;
    @BindView(R.id.ll_country_code)
    LinearLayout llCountryCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.iv_select)
    ImageView ivSelect;

    /**
     * Toggled by the checkbox image. bind refuses to send without it.
     */
    private boolean isSelect = false;//是否同意了用户协议

    /**
     * Seconds left in the code countdown. It is reset to 60 when a code is sent and when the
     * countdown ends.
     */
    private int time = 60;
    /**
     * Countdown label template. %02d pads the seconds to two digits, so 5 shows as 05.
     */
    private String formate = "重新获取(%02d)";

    /**
     * Id returned when a code is sent successfully. bind sends it with the code and refuses to run
     * while it is empty.
     */
    private String smUuid = "";
    /**
     * Country calling code sent with both requests. It defaults to 86 and changes when the country
     * picker returns one.
     */
    private String phone_zone = "86";

    /**
     * Drives the countdown with message 1. Each tick reschedules itself one second later, shows
     * the current seconds and decrements them. Starting from 60, the first tick shows 60 and
     * leaves 59. The tick that finds 0 does not reschedule; instead it makes tvCode clickable
     * again and restores its color and text, so the label counts down about once a second.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The null check skips any tick that arrives while tvCode is not bound.
            if (msg.what == 1 && tvCode != null) {
                if (time > 0 ){
                    handler.sendEmptyMessageDelayed(1, 1000);
                    tvCode.setText(String.format(formate, time));
                    time-- ;
                }else {
                    //恢复
                    tvCode.setClickable(true);
                    tvCode.setTextColor(getResources().getColor(R.color.color_04));
                    tvCode.setText("获取验证码");
                    time = 60 ;
                    removeHandleMessage();
                }
            }
        }
    };

    private String openId = "" ;
    private String unionid = "" ;
    private String relation_type = "" ;
    private String nickName = "" ;
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerBindPhoneComponent
            .builder()
            .appComponent(appComponent)
            .view(this)
            .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The extra is written into this activity's own intent before the status bar is set to
        // dark text. onResume repeats both steps.
        getIntent().putExtra("isInitBar",false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // Each value is null if the starting intent lacks it, and all are sent unchanged with the
        // bind request.
        openId = getIntent().getStringExtra("openId") ;
        unionid = getIntent().getStringExtra("unionid") ;
        relation_type = getIntent().getStringExtra("relation_type");
        nickName = getIntent().getStringExtra("nickName") ;
        initViewSHow();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取验证码
                getCOde();
            }
        });

        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //登录
                bind();
            }
        });
        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isSelect){
                    ivSelect.setImageResource(R.mipmap.ic_cart_no_select);
                    isSelect=false;
                }else {
                    ivSelect.setImageResource(R.mipmap.ic_cart_selected_green);
                    isSelect=true;
                }
                // The login button state depends on the checkbox, so it is recomputed after every
                // toggle.
                isCanClick();
            }
        });
        ivClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPhone.setText("");
                isCanClick();
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                isCanClick();
                // The clear icon shows only while the phone field has text.
                if (content.length() > 0) {
                    ivClean.setVisibility(View.VISIBLE);
                } else {
                    ivClean.setVisibility(View.GONE);
                }
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isCanClick();
            }
        });

    }

    private void initViewSHow() {
        String text = tvTip.getText().toString().trim();

        SpannableString span = new SpannableString(text);
        // The two clickable spans cover fixed character ranges of the tip text, so the layout's
        // tip string must keep those offsets; the second span runs to the end of the text. Each
        // span opens a page in WebViewActivity and is drawn in the link color without an
        // underline.
        span.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_27EAD8));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                WebViewActivity.getDefaultJust(BindPhoneActivity.this, "https://www.shop.example/fuwuxieyi.html", "用户协议");

            }
        }, 8, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        span.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_27EAD8));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                WebViewActivity.getDefaultJust(BindPhoneActivity.this, "https://www.shop.example/yinsishengming.html", "服务条款");
            }
        }, 14, tvTip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what lets taps reach the clickable spans.
        tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        tvTip.setText(span);

        llCountryCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(BindPhoneActivity.this, CountryAccountActivity.class);
                intent.putExtra("typeId", "1");
                // onActivityResult matches request code 1001 to read the chosen country code.
                startActivityForResult(intent, 1001); //跳转选择国家界面
            }
        });
    }

    /**
     * The checks run in order and stop at the first failure with a toast: empty phone, code
     * shorter than 4 characters, no smUuid yet, agreement not ticked. Only then is the map sent to
     * the presenter, whose reply arrives in loginUserRelationBdingPhoneShow.
     */
    private void bind() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            RxToast.showToast("请输入正确的手机号");
            return;
        }

        if (TextUtils.isEmpty(code) || code.length() < 4) {
            RxToast.showToast("请输入正确的验证码");
            return;
        }
        if (TextUtils.isEmpty(smUuid)) {
            RxToast.showToast("请先获取验证码");
            return;
        }
        if (!isSelect){
            RxToast.showToast("请同意用户协议");
            return ;
        }
        Map<String, String> map = new HashMap<>();
        map.put("relation_type", relation_type);
        map.put("open_id", openId);
        map.put("unionid", unionid);
        map.put("nickname",nickName);
        map.put("phone_zone", phone_zone);
        map.put("phone", phone);
        map.put("mobileCode", code);
        map.put("smUuid", smUuid);
        map.put("terminalType", "2");

        mPresenter.loginUserRelationBdingPhone(map);
    }

    /**
     * Only checks that the phone field is not empty. The reply comes back in
     * sendPhoneVerifyNumberNewShow, which starts the countdown.
     */
    private void getCOde() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            RxToast.showToast("请输入正确的手机号");
            return;
        }

        Map<String,String> map = new HashMap<>();
        map.put("phone_zone",phone_zone);
        map.put("phone",phone);
        mPresenter.sendPhoneVerifyNumberNew(map);
    }

    private void getUserInfo(String userId) {

        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        mPresenter.getUserInfo(map);
    }

    /**
     * The button is enabled only when the phone has text, the code is exactly 4 characters and the
     * agreement is ticked. Otherwise it is faded to 40% opacity and not clickable, so a
     * 5-character code leaves it disabled.
     */
    private void isCanClick() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (phone.length() > 0 && code.length() == 4 && isSelect) {
            tvLogin.setAlpha(1f);
            tvLogin.setClickable(true);
        } else {
            tvLogin.setClickable(false);
            tvLogin.setAlpha(0.4f);
        }

    }

    @Override
    public void showLoading() {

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

    /**
     * Stops the verification code countdown.
     */
    private void removeHandleMessage() {
        if (handler == null){
            return ;
        }
        // Removes any pending tick for message 1, so no later tick updates tvCode.
        if (handler.hasMessages(1)){
            handler.removeMessages(1);
        }
    }

    @Override
    public void sendPhoneVerifyNumberNewShow(SendPhoneVerifyNumberNewBean sendPhoneVerifyNumberNewBean) {
        // The server's message is shown whatever the result. Only error code 0 stores smUuid,
        // shows 60, greys out and disables tvCode, and sends the first tick at once.
        RxToast.showToast(sendPhoneVerifyNumberNewBean.getErrorInfo());
        if (sendPhoneVerifyNumberNewBean.getErrorCode() == 0){
            smUuid = sendPhoneVerifyNumberNewBean.getData().getSmUuid();
            time = 60 ;
            tvCode.setText(String.format(formate, time));
            tvCode.setTextColor(getResources().getColor(R.color.color_86));
            tvCode.setClickable(false);
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void loginUserRelationBdingPhoneShow(LoginUserRelationBdingPhoneBean loginUserRelationBdingPhoneBean) {
        // On success, the id, phone and nickname go into UserBean and into shared preferences
        // under user_id, user_phone and user_nick, and then user info is requested for the same
        // id. On failure, only the error text is shown.
        if (loginUserRelationBdingPhoneBean.getErrorCode() == 0){
            UserBean.setId(String.valueOf(loginUserRelationBdingPhoneBean.getData().getId()));
            UserBean.setPhone(loginUserRelationBdingPhoneBean.getData().getPhone());
            UserBean.setNickName(loginUserRelationBdingPhoneBean.getData().getNick_name());
            RxSPTool.putString(this,"user_id",UserBean.getId());
            RxSPTool.putString(this,"user_phone",UserBean.getPhone());
            RxSPTool.putString(this,"user_nick",UserBean.getNickName());
            getUserInfo(String.valueOf(loginUserRelationBdingPhoneBean.getData().getId()));
        }else {
            RxToast.showToast(loginUserRelationBdingPhoneBean.getErrorInfo());
        }
    }

    @Override
    public void getUserInfoShow(GetUserInfoBean getUserInfoBean) {
        // On success this completes sign-in. It saves account, header, zone, phone and push alias,
        // overwriting the user_phone stored after binding, registers the alias with JPush, and
        // closes with result code 2000 for the caller. On failure, the screen stays open with the
        // error shown.
        if (getUserInfoBean.getErrorCode() == 0){
            UserBean.setAccount(getUserInfoBean.getData().getAccount());
            UserBean.setUserHeader(getUserInfoBean.getData().getHead_img_url());
            RxSPTool.putString(this,"phone_zone",getUserInfoBean.getData().getPhone_zone());
            RxSPTool.putString(this,"user_phone",getUserInfoBean.getData().getPhone());
            RxSPTool.putString(this,"user_account",UserBean.getAccount());
            RxSPTool.putString(this,"user_header",getUserInfoBean.getData().getHead_img_url()) ;
            RxSPTool.putString(this,"jpush_alias",getUserInfoBean.getData().getJpush_alias());
            JPushInterface.setAlias(this,100011,getUserInfoBean.getData().getJpush_alias()) ;
            setResult(2000);
            finish();
        }else {
            RxToast.showToast(getUserInfoBean.getErrorInfo());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Taken only when the picker answers request 1001 with result 1001 and a non-empty
        // phone_zone. The label then shows the code after a plus sign, as in +86.
        if (requestCode == 1001 && resultCode == 1001 && data != null && !TextUtils.isEmpty(data.getStringExtra("phone_zone"))) {
            phone_zone = data.getStringExtra("phone_zone");
            tvAccountCode.setText("+" + phone_zone);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar",false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void onDestroy() {
        // Pending countdown ticks are removed before the activity is destroyed, so none runs
        // against a finished screen.
        removeHandleMessage();
        super.onDestroy();
    }
}
