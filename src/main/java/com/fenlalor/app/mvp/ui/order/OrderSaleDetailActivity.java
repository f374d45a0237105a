package com.fenlalor.app.mvp.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** An after-sale record, by its id (written from its callers; only what they pass is shown). */
public class OrderSaleDetailActivity extends AppCompatActivity {

    public static void getDef(Context context, String afterId) {
        context.startActivity(new Intent(context, OrderSaleDetailActivity.class).putExtra("afterId", afterId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("售后详情\n" + getIntent().getStringExtra("afterId"));
        setContentView(text);
    }
}
