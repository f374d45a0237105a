/*
 * Shows the bound phone number passed in the "phone" intent extra and lets the user either close
 * the screen or go on to EditNewPhoneActivity to change it. initData and initEvent both use the
 * views found in initView, so they depend on it having run first. There is no presenter, and the
 * class issues no requests of its own.
 */
package com.fenlalor.app.ui.activity.binding;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.rx.schedule.StringUtils;

import com.fenlalor.app.R;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BasePresenter;
import statusbar.StatusBarUtils;

public class BindingNewPhone extends BaseActivity {
    public View topView;
    public TextView phoneText;
    /**
     * Raw number from the intent: it is displayed formatted but forwarded unformatted.
     */
    public String phone;
    public TextView changePhoneButton;
    public ImageView closeButton;

    @Override
    public void initData() {
        // A missing extra leaves phone null, and that null is then passed to formatPhone and
        // forwarded to the next screen as is.
        phone = getIntent().getStringExtra("phone");
        phoneText.setText(StringUtils.formatPhone(phone));
    }

    @Override
    public void initEvent() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeOpration();
            }
        });
        changePhoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw number is forwarded in an extra with the same "phone" name, and this
                // screen is closed right after the editor is started.
                Intent intent = new Intent(BindingNewPhone.this, EditNewPhoneActivity.class);
                intent.putExtra("phone", phone);
                startActivity(intent);
                closeOpration();
            }
        });
    }

    @Override
    public void initView() {
        topView = findViewById(R.id.view_top);
        phoneText = findViewById(R.id.text_phone);
        changePhoneButton = findViewById(R.id.button_change_phone);
        closeButton = findViewById(R.id.iv_back);
        // the top view takes the height of the status bar
        topView.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_bound_phone;
    }

    @Override
    public void start() {

    }

    @Nullable
    @Override
    public BasePresenter createPresenter() {
        // No presenter is created because this screen only displays a number and navigates.
        return null;
    }
}
