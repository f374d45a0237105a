package com.fenlalor.app.mvp.ui.order;

import com.fenlalor.app.mvp.model.api.YetitoolApiService;
import com.fenlalor.app.mvp.ui.ShopListActivity;

/** The user's refund/after-sale orders (pagingOrderV2 state 4, as MineFragment numbers the order states) (written from its caller, MineFragment, which starts it with no extras). */
public class OrderSaleListActivity extends ShopListActivity {
    @Override
    protected void load(YetitoolApiService api) {
        map.put("state", "4");
        map.put("pageIndex", "1");
        map.put("pageSize", "20");
        call(api.pagingOrderV2(map), body -> showRows(body, "order_num", "state_text"));
    }
}
