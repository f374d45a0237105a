/*
 * Fetches the first page of up to 20 draws from getCclList once in onCreate and lists each one as
 * its title and price. The reply is parsed by hand: a nonzero errorCode shows errorInfo as a toast
 * instead of rows. The single subscription is disposed in onDestroy.
 */
package com.fenlalor.app.mvp.ui.draw;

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
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** The draws (抽抽乐, getCclList) the home's draw tile opens: one row per draw with its title and price. */
public class DrawListActivity extends AppCompatActivity {
    /**
     * Set in onCreate; onDestroy disposes it so a late reply does not touch a finished screen.
     */
    private Disposable call;

    public static void getDef(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, DrawListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_title_list);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("抽抽乐");
        ListView lvList = findViewById(R.id.lv_list);
        Map<String, String> map = new HashMap<>();
        // Only page 1 is ever requested; nothing here loads rows beyond the first 20.
        map.put("pageIndex", "1");
        map.put("pageSize", "20");
        call = ArmsUtils.obtainAppComponentFromContext(this).repositoryManager().obtainRetrofitService(YetitoolApiService.class)
                .getCclList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> {
                    // An exception in this consumer, such as one from body.string() or from JSON
                    // parsing, goes to the error consumer below and becomes a toast.
                    JSONObject job = new JSONObject(body.string());
                    // optInt gives 0 when errorCode is absent, so a reply without it is treated as
                    // success.
                    if (job.optInt("errorCode") != 0) {
                        RxToast.showToast(job.optString("errorInfo"));
                        return;
                    }
                    JSONArray array = job.optJSONObject("data").optJSONArray("dataList");
                    List<String> rows = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++)
                        rows.add(array.optJSONObject(i).optString("title") + "  ¥" + array.optJSONObject(i).optString("price"));
                    lvList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
                }, e -> RxToast.showToast(String.valueOf(e.getMessage())));
    }

    @Override
    protected void onDestroy() {
        call.dispose();
        super.onDestroy();
    }
}
