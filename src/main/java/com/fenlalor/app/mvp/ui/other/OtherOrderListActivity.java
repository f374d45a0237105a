package com.fenlalor.app.mvp.ui.other;

import com.fenlalor.app.mvp.model.api.YetitoolApiService;
import com.fenlalor.app.mvp.ui.ShopListActivity;

/** The user's other after-sale requests, from getSalesAfterOtherList (written from its caller, MineFragment, which starts it with no extras). */
public class OtherOrderListActivity extends ShopListActivity {
    @Override
    protected void load(YetitoolApiService api) {
        call(api.getSalesAfterOtherList(map), body -> showRows(body, "type_name", "state_text"));
    }
}
