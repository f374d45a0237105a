package com.fenlalor.app.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.fenlalor.app.R;
import com.fenlalor.app.mvp.ui.fragment.CartFragment;
import com.fenlalor.app.mvp.ui.fragment.HomePageFragment;
import com.fenlalor.app.mvp.ui.goods.GoodsClassifyActivity;
import com.fenlalor.app.mvp.ui.fragment.MineFragment;
import com.fenlalor.app.mvp.ui.goods.GoodsDetailActivity;

/**
 * The shop's home: a tab bar over its home, cart and mine pages; "currentPage" picks the page (0 = home), and a
 * "message_bundle" from a push (MyReceiver, StartActivity) opens what the push links to, as an ad does (getAdDef).
 */
public class MainActivity extends AppCompatActivity {
    private RadioGroup rgTab;

    /**
     * Opens what an ad links to: type 1 a web page (typeLinkUrl), 2 a goods detail (typeLinkId), 3 the goods of a
     * category (typeLinkId), 4 a category's goods matching keyWord (classId); others nothing.
     */
    public static void getAdDef(Context context, int typeId, String typeLinkUrl, String typeLinkId, String classId, String keyWord) {
        switch (typeId) {
            case 1:
                WebViewActivity.getDefaultJust(context, typeLinkUrl);
                break;
            case 2:
                GoodsDetailActivity.getDef(context, typeLinkId);
                break;
            case 3:
                GoodsClassifyActivity.getDef(context, typeLinkId, "");
                break;
            case 4:
                GoodsClassifyActivity.getDef(context, classId, keyWord);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_main);
        rgTab = findViewById(R.id.rg_shop_tab);
        rgTab.setOnCheckedChangeListener((group, id) -> showPage(id == R.id.rb_shop_cart ? 1 : id == R.id.rb_shop_mine ? 2 : 0));
        if (savedInstanceState != null) getIntent().removeExtra("message_bundle");
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        int page = intent.getIntExtra("currentPage", 0);
        rgTab.check(page == 1 ? R.id.rb_shop_cart : page == 2 ? R.id.rb_shop_mine : R.id.rb_shop_home);
        Bundle msg = intent.getBundleExtra("message_bundle");
        if (msg != null && msg.getBoolean("isFromMsg")) {
            getAdDef(this, msg.getInt("typeId"), msg.getString("typeLinkUrl"), msg.getString("typeLinkId"), String.valueOf(msg.getInt("catId")), "");
        }
    }

    private void showPage(int page) {
        String tag = "page" + page;
        Fragment shown = getSupportFragmentManager().findFragmentByTag(tag);
        if (shown == null) shown = page == 1 ? CartFragment.newInstance() : page == 2 ? MineFragment.newInstance() : HomePageFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, shown, tag).commitNow();
    }
}
