package com.fenlalor.app.mvp.ui.draw;

import com.fenlalor.app.mvp.model.api.YetitoolApiService;
import com.fenlalor.app.mvp.ui.ShopListActivity;

/** The user's draw (抽签) orders, from pagingUserCclOrder (written from its caller, MineFragment, which starts it with no extras). */
public class MyDrawedListActivity extends ShopListActivity {
    @Override
    protected void load(YetitoolApiService api) {
        map.put("pageIndex", "1");
        map.put("pageSize", "20");
        call(api.pagingUserCclOrder(map), body -> showRows(body, "ccl_title", "state_text"));
    }
}
