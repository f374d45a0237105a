/*
 * Fills a list built in code from a string array resource. A tap ends the screen with the code cut
 * from that row.
 */
package com.fenlalor.app.mvp.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenlalor.app.R;

/** Picks the phone's country/area code: the tapped row's zone goes back as "phone_zone" with result 1001. */
public class CountryAccountActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] zones = getResources().getStringArray(R.array.shop_country_zones);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, zones));
        list.setOnItemClickListener((parent, view, position, id) -> {
            String row = zones[position];
            // Only the text after the last '+' is returned, so a row ending in "+86" gives "86". A
            // row with no '+' gives lastIndexOf -1, and substring(0) returns the whole row.
            setResult(1001, new Intent().putExtra("phone_zone", row.substring(row.lastIndexOf('+') + 1)));
            finish();
        });
        setContentView(list);
    }
}
