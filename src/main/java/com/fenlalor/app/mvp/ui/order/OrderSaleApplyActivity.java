package com.fenlalor.app.mvp.ui.order;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** After-sale application for the order in "orderId"; the caller (request 10001) refreshes when it answers 10001 (written from its callers; only what they pass is shown). */
public class OrderSaleApplyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("售后申请\n订单:" + getIntent().getStringExtra("orderId"));
        setContentView(text);
    }
}
