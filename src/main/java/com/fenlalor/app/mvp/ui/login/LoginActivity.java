/*
 * Signs the user in by phone and SMS code, using a layout built in code. The send button asks the
 * presenter for a code. The login button calls loginSms, and its success stores user_id and token,
 * then requests getUserInfo with that user_id. getUserInfoShow stores the profile fields, sets the
 * push alias, sets result 1000 and finishes. A failure at either step toasts errorInfo and keeps
 * the screen open.
 */
package com.fenlalor.app.mvp.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.fenlalor.app.di.component.DaggerLoginComponent;
import com.fenlalor.app.mvp.contract.LoginContract;
import com.fenlalor.app.mvp.model.entity.GetUserInfoBean;
import com.fenlalor.app.mvp.model.entity.LoginSmsBean;
import com.fenlalor.app.mvp.model.entity.LoginUserRelationBean;
import com.fenlalor.app.mvp.model.entity.SendPhoneVerifyNumberNewBean;
import com.fenlalor.app.mvp.model.entity.UserBean;
import com.fenlalor.app.mvp.presenter.LoginPresenter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import java.util.HashMap;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

/**
 * The shop's sign-in by phone and SMS code. On success the user_id and token are stored, the user is
 * loaded and kept as the other shop screens read it, and the caller gets result code 1000 (the
 * screens that open it for a result reload on 1000).
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {
    /**
     * Created in initData. phone() reads etPhone, so neither it nor phone() can be used before
     * initData runs.
     */
    EditText etPhone, etCode;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerLoginComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Returns no layout resource. initData calls setContentView with its own view tree
        // instead.
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        etPhone = new EditText(this);
        etPhone.setHint("手机号");
        etCode = new EditText(this);
        etCode.setHint("验证码");
        Button send = new Button(this);
        send.setText("获取验证码");
        Button login = new Button(this);
        login.setText("登录");
        root.addView(etPhone);
        root.addView(etCode);
        root.addView(send);
        root.addView(login);
        setContentView(root);
        send.setOnClickListener(v -> {
            // Only the length is checked, after trimming. Any 11 characters pass and 10 do not.
            if (phone().length() != 11) {
                RxToast.showToast("请输入正确的手机号");
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("phone", phone());
            // The reply comes back through sendPhoneVerifyNumberNewShow.
            mPresenter.sendPhoneVerifyNumberNew(map);
        });
        login.setOnClickListener(v -> {
            // Both inputs are trimmed, so a code made only of spaces counts as empty.
            if (phone().length() != 11 || TextUtils.isEmpty(etCode.getText().toString().trim())) {
                RxToast.showToast("请输入手机号和验证码");
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("phone", phone());
            map.put("code", etCode.getText().toString().trim());
            // The reply comes back through loginSmsShow.
            mPresenter.loginSms(map);
        });
    }

    private String phone() {
        return etPhone.getText().toString().trim();
    }

    @Override
    public void sendPhoneVerifyNumberNewShow(SendPhoneVerifyNumberNewBean bean) {
        // errorInfo is toasted whatever the errorCode, so the server's text is the only feedback
        // for the send step.
        RxToast.showToast(bean.getErrorInfo());
    }

    @Override
    public void loginSmsShow(LoginSmsBean bean) {
        if (bean.getErrorCode() == 0) {
            // user_id and token are saved as soon as loginSms succeeds, so they remain stored even
            // if the profile request below fails.
            RxSPTool.putString(this, "user_id", bean.getData().getUser_id());
            RxSPTool.putString(this, "token", bean.getData().getToken());
            Map<String, String> map = new HashMap<>();
            map.put("user_id", bean.getData().getUser_id());
            // The reply comes back through getUserInfoShow, which is the step that finishes the
            // screen.
            mPresenter.getUserInfo(map);
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    @Override
    public void loginUserRelationShow(LoginUserRelationBean bean) {
    }

    @Override
    public void getUserInfoShow(GetUserInfoBean bean) {
        if (bean.getErrorCode() == 0) {
            UserBean.setAccount(bean.getData().getAccount());
            UserBean.setUserHeader(bean.getData().getHead_img_url());
            RxSPTool.putString(this, "phone_zone", bean.getData().getPhone_zone());
            RxSPTool.putString(this, "user_phone", bean.getData().getPhone());
            // Stores the account value that was just set on UserBean.
            RxSPTool.putString(this, "user_account", UserBean.getAccount());
            RxSPTool.putString(this, "user_nick", bean.getData().getNick_name());
            RxSPTool.putString(this, "user_header", bean.getData().getHead_img_url());
            RxSPTool.putString(this, "jpush_alias", bean.getData().getJpush_alias());
            // The second argument is the sequence number JPush passes back for this alias request.
            JPushInterface.setAlias(this, 100011, bean.getData().getJpush_alias());
            // The result is set before finish so the opening screen receives 1000.
            setResult(1000);
            finish();
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    @Override
    public void showMessage(String message) {
        RxToast.showToast(message);
    }
}
