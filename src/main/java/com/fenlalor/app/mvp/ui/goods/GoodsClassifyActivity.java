/*
 * Lists the goods of one category. getDef passes cate_id and keyword as extras. onCreate puts them
 * with page 1 and a page size of 20 into a request map, calls getCateGoodsPage off the main
 * thread, and on the main thread fills the list with name-and-price rows. Tapping a row opens
 * GoodsDetailActivity with that goods' id, and the subscription is disposed in onDestroy.
 */
package com.fenlalor.app.mvp.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.base.baselibrary.rxkit.view.RxToast;
import com.fenlalor.app.R;
import com.fenlalor.app.mvp.model.api.YetitoolApiService;
import com.fenlalor.app.mvp.model.entity.GetcommondListBean;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The goods of one category ("cate_id"), narrowed by "keyword" when given (getCateGoodsPage); a tap opens the goods. */
public class GoodsClassifyActivity extends AppCompatActivity {
    private Disposable call;

    /**
     * Either argument may be null. getStringExtra then returns null and the request map holds a
     * null value for that key.
     */
    public static void getDef(Context context, String cateId, String keyword) {
        Intent intent = new Intent();
        intent.setClass(context, GoodsClassifyActivity.class);
        intent.putExtra("cate_id", cateId);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_title_list);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("商品分类");
        ListView lvList = findViewById(R.id.lv_list);
        Map<String, String> map = new HashMap<>();
        map.put("cate_id", getIntent().getStringExtra("cate_id"));
        map.put("keyword", getIntent().getStringExtra("keyword"));
        map.put("pageIndex", "1");
        map.put("pageSize", "20");
        call = ArmsUtils.obtainAppComponentFromContext(this).repositoryManager().obtainRetrofitService(YetitoolApiService.class)
                .getCateGoodsPage(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // errorCode 0 means success. Anything else toasts errorInfo and leaves the
                    // list empty, with no click listener.
                    if (bean.getErrorCode() != 0) {
                        RxToast.showToast(bean.getErrorInfo());
                        return;
                    }
                    List<GetcommondListBean.DataBean> goods = bean.getData().getDataList();
                    List<String> rows = new ArrayList<>();
                    // One row per goods in list order. For example, name Tea with price 12.5 gives
                    // "Tea  ¥12.5".
                    for (GetcommondListBean.DataBean g : goods) rows.add(g.getName() + "  ¥" + g.getPrice());
                    lvList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
                    // Row i maps to goods.get(i) because rows was built from goods in the same
                    // order, one row each.
                    lvList.setOnItemClickListener((p, v, i, id) -> GoodsDetailActivity.getDef(this, goods.get(i).getId()));
                }, e -> RxToast.showToast(String.valueOf(e.getMessage())));
    }

    @Override
    protected void onDestroy() {
        // call is assigned in onCreate, so it is set by the time onDestroy runs.
        call.dispose();
        super.onDestroy();
    }
}
