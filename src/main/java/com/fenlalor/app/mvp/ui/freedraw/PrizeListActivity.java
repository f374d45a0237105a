/*
 * Shows two winner lists for the draws. initData builds one request map (page 1, 20 rows, plus the
 * stored user_id) and passes it to the presenter for both the all-users list and the user's own
 * list. The presenter answers through the two ...Show callbacks, and each one sends its reply body
 * through show into its own ListView. Because each reply fills only its own list, the order in
 * which they arrive does not matter.
 */
package com.fenlalor.app.mvp.ui.freedraw;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.fenlalor.app.R;
import com.fenlalor.app.di.component.DaggerPrizeListComponent;
import com.fenlalor.app.mvp.contract.PrizeListContract;
import com.fenlalor.app.mvp.presenter.PrizeListPresenter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONObject;

/** The zero-price draws' winners: the user's own wins (getUserZeroPrizeLogList) above everyone's (getAllZeroPrizeLogList). */
public class PrizeListActivity extends BaseActivity<PrizeListPresenter> implements PrizeListContract.View {

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injects mPresenter, which initData calls into.
        DaggerPrizeListComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_prize_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("中奖记录");
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", "1");
        map.put("pageSize", "20");
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        // Both requests share this one map.
        mPresenter.getAllZeroPrizeLogList(map);
        mPresenter.getUserZeroPrizeLogList(map);
    }

    @Override
    public void getAllZeroPrizeLogListShow(ResponseBody body) {
        // Everyone's wins go into lv_list.
        show(body, findViewById(R.id.lv_list));
    }

    @Override
    public void getUserZeroPrizeLogListShow(ResponseBody body) {
        // The user's own wins go into lv_mine.
        show(body, findViewById(R.id.lv_mine));
    }

    /** Lists a reply's rows as "nickname  prize title  time". */
    private void show(ResponseBody body, ListView list) {
        try {
            // ResponseBody.string() consumes the body, so each body can be read only once.
            JSONObject job = new JSONObject(body.string());
            if (job.optInt("errorCode") != 0) {
                RxToast.showToast(job.optString("errorInfo"));
                return;
            }
            // If data or dataList is missing, the calls below throw. The catch then turns that
            // into the load-failure toast.
            JSONArray array = job.optJSONObject("data").optJSONArray("dataList");
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.optJSONObject(i);
                // Two spaces separate the fields. For example, nickname A, title B and add_time C
                // give the row "A  B  C".
                rows.add(o.optString("nickname") + "  " + o.optString("title") + "  " + o.optString("add_time"));
            }
            // Each reply sets a new adapter, so it replaces the list's rows rather than appending
            // to them.
            list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        } catch (Exception e) {
            // Any failure from reading, parsing or building rows ends here. The list is left as it
            // was and a toast is shown.
            e.printStackTrace();
            RxToast.showToast("数据加载失败");
        }
    }

    @Override
    public void showMessage(String message) {
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        ArmsUtils.startActivity(intent);
    }
}
