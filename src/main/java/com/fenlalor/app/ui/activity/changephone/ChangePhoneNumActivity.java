/*
 * Shows a phone number and, when Next is tapped, opens InPutCodeActivity with that same number in
 * the "phoneNum" extra; Back closes the screen. There is no presenter, and the class makes no
 * network calls itself.
 */
package com.fenlalor.app.ui.activity.changephone;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlalor.app.R;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BasePresenter;

public class ChangePhoneNumActivity extends BaseActivity {
    public ImageView backImage;
    public TextView phoneText;
    public TextView nextButton;

    @Override
    public void initData() {
        // The number shown here and the one sent in the extra below are separate literals, so
        // changing one means changing the other to match.
        phoneText.setText("13000000000");
    }

    @Override
    public void initEvent() {
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeOpration();
            }
        });
        // Unlike BindingNewPhone, this screen stays open after it starts the next activity.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChangePhoneNumActivity.this, InPutCodeActivity.class);
                intent.putExtra("phoneNum", "13000000000");
                startActivity(intent);
            }
        });
    }

    @Override
    public void initView() {
        backImage = findViewById(R.id.iv_back);
        phoneText = findViewById(R.id.text_phone_num);
        nextButton = findViewById(R.id.button_next);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_change_phone_num;
    }

    @Override
    public void start() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
