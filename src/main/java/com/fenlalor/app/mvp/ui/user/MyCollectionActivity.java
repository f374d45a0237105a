package com.fenlalor.app.mvp.ui.user;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.fenlalor.app.mvp.model.api.YetitoolApiService;
import com.jess.arms.utils.ArmsUtils;
import com.fenlalor.app.mvp.model.entity.GetlikeListBean;
import com.fenlalor.app.mvp.ui.goods.GoodsDetailActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The user's favourite goods, from getlikeListV1; a row opens the goods (written from its caller, MineFragment, which starts it with no extras). */
public class MyCollectionActivity extends AppCompatActivity {
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ListView(this);
        setContentView(list);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        YetitoolApiService api = ArmsUtils.obtainAppComponentFromContext(this).repositoryManager().obtainRetrofitService(YetitoolApiService.class);
        api.getlikeListV1(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bean -> {
            if (bean.getErrorCode() != 0) {
                RxToast.showToast(bean.getErrorInfo());
                return;
            }
            List<String> out = new ArrayList<>();
            for (GetlikeListBean.DataListBean g : bean.getData().getDataList()) out.add(g.getGoods_name() + "  ¥" + g.getPrice());
            show(out);
            list.setOnItemClickListener((parent, view, position, id) -> GoodsDetailActivity.getDef(this, bean.getData().getDataList().get(position).getGid()));
        }, e -> RxToast.showToast(e.getMessage()));
    }

    private void show(List<String> rows) {
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
