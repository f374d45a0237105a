package com.fenlalor.app.mvp.ui.draw;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.fenlalor.app.mvp.model.api.YetitoolApiService;
import com.jess.arms.utils.ArmsUtils;
import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The user's draw (抽签) orders, from pagingUserCclOrder (written from its caller, MineFragment, which starts it with no extras). */
public class MyDrawedListActivity extends AppCompatActivity {
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ListView(this);
        setContentView(list);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        YetitoolApiService api = ArmsUtils.obtainAppComponentFromContext(this).repositoryManager().obtainRetrofitService(YetitoolApiService.class);
        map.put("pageIndex", "1");
        map.put("pageSize", "20");
        api.pagingUserCclOrder(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(body -> {
            JSONArray rows = new JSONObject(body.string()).getJSONObject("data").getJSONArray("dataList");
            List<String> out = new ArrayList<>();
            for (int i = 0; i < rows.length(); i++) out.add(rows.getJSONObject(i).optString("ccl_title") + "  " + rows.getJSONObject(i).optString("state_text"));
            show(out);
        }, e -> RxToast.showToast(e.getMessage()));
    }

    private void show(List<String> rows) {
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
