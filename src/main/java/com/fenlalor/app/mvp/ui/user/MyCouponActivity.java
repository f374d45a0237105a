/*
 * Lists one text line per coupon from the shared request map, or shows the server's message when
 * the error code is not 0.
 */
package com.fenlalor.app.mvp.ui.user;

import com.base.baselibrary.rxkit.view.RxToast;
import com.fenlalor.app.mvp.model.api.YetitoolApiService;
import com.fenlalor.app.mvp.model.entity.GetUserCouponListBean;
import com.fenlalor.app.mvp.ui.ShopListActivity;

import java.util.ArrayList;
import java.util.List;

/** The user's coupons, from getUserCouponList (written from its caller, MineFragment, which starts it with no extras). */
public class MyCouponActivity extends ShopListActivity {
    @Override
    protected void load(YetitoolApiService api) {
        call(api.getUserCouponList(map), bean -> {
            if (bean.getErrorCode() != 0) {
                RxToast.showToast(bean.getErrorInfo());
                return;
            }
            List<String> out = new ArrayList<>();
            for (GetUserCouponListBean.DataListBean c : bean.getData().getDataList())
                out.add(c.getTitle() + "  ¥" + c.getMoney() + (c.getMin_money() > 0 ? " 满" + c.getMin_money() + "可用" : "") + "  " + (c.getState() == 0 ? "至" + c.getEnd_time() : "已使用"));
            show(out);
        });
    }
}
