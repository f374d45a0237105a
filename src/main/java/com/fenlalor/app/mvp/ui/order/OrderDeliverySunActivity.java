/*
 * Lists an order's parcel numbers. The "list" extra is parsed with Gson as a JSON array of
 * strings, and each entry gets a row inflated into ll_list.
 */
package com.fenlalor.app.mvp.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenlalor.app.R;
import com.google.gson.Gson;

/** The parcels of an order: "list" is the order's delivery_num_list_w JSON array (written from its callers), one 物流单号 row each. */
public class OrderDeliverySunActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_delivery_sun);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayout list = findViewById(R.id.ll_list);
        // Requires the "list" extra to be a JSON array of strings. For example, ["A","B"] gives
        // two rows.
        for (String parcel : new Gson().fromJson(getIntent().getStringExtra("list"), String[].class)) {
            // Each row is inflated without a parent and then added, so every row is a separate
            // view.
            View row = View.inflate(this, R.layout.item_order_delivery_sun, null);
            ((TextView) row.findViewById(R.id.tv_wu_liu_sun_num)).setText(parcel);
            list.addView(row);
        }
    }
}
