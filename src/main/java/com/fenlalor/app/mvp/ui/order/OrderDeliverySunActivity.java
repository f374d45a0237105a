package com.fenlalor.app.mvp.ui.order;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** The parcels of an order: "list" is the order's delivery_num_list_w JSON array (written from its callers; only what they pass is shown). */
public class OrderDeliverySunActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("list"));
        setContentView(text);
    }
}
