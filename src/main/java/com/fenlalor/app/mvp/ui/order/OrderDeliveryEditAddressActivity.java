package com.fenlalor.app.mvp.ui.order;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** Changing the delivery address of the order in "orderId" (written from its callers; only what they pass is shown). */
public class OrderDeliveryEditAddressActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("修改收货地址\n订单:" + getIntent().getStringExtra("orderId"));
        setContentView(text);
    }
}
