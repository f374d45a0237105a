package com.fenlalor.app.mvp.ui.user;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.base.baselibrary.rxkit.RxSPTool;

/** 更换手机号 (written from its caller, SettingActivity, which passes nothing): shows the bound phone. */
public class ChangePhoneActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("当前绑定手机号: +" + RxSPTool.getString(this, "phone_zone") + " " + RxSPTool.getString(this, "user_phone"));
        setContentView(text);
    }
}
