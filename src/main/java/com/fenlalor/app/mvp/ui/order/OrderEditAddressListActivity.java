package com.fenlalor.app.mvp.ui.order;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** The address changes asked for the order in "orderId" (written from its callers; only what they pass is shown). */
public class OrderEditAddressListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("地址修改记录\n订单:" + getIntent().getStringExtra("orderId"));
        setContentView(text);
    }
}
