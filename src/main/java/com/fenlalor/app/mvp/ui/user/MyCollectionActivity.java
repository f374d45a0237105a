package com.fenlalor.app.mvp.ui.user;

import com.base.baselibrary.rxkit.view.RxToast;
import com.fenlalor.app.mvp.model.api.YetitoolApiService;
import com.fenlalor.app.mvp.model.entity.GetlikeListBean;
import com.fenlalor.app.mvp.ui.ShopListActivity;
import com.fenlalor.app.mvp.ui.goods.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;

/** The user's favourite goods, from getlikeListV1; a row opens the goods (written from its caller, MineFragment, which starts it with no extras). */
public class MyCollectionActivity extends ShopListActivity {
    @Override
    protected void load(YetitoolApiService api) {
        call(api.getlikeListV1(map), bean -> {
            if (bean.getErrorCode() != 0) {
                RxToast.showToast(bean.getErrorInfo());
                return;
            }
            List<String> out = new ArrayList<>();
            for (GetlikeListBean.DataListBean g : bean.getData().getDataList()) out.add(g.getGoods_name() + "  ¥" + g.getPrice());
            show(out);
            list.setOnItemClickListener((parent, view, position, id) -> GoodsDetailActivity.getDef(this, bean.getData().getDataList().get(position).getGid()));
        });
    }
}
