package com.fenlalor.app.mvp.ui.user;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.fenlalor.app.mvp.model.api.YetitoolApiService;
import com.jess.arms.utils.ArmsUtils;
import com.fenlalor.app.mvp.model.entity.GetUserCouponListBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The user's coupons, from getUserCouponList (written from its caller, MineFragment, which starts it with no extras). */
public class MyCouponActivity extends AppCompatActivity {
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ListView(this);
        setContentView(list);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        YetitoolApiService api = ArmsUtils.obtainAppComponentFromContext(this).repositoryManager().obtainRetrofitService(YetitoolApiService.class);
        api.getUserCouponList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bean -> {
            if (bean.getErrorCode() != 0) {
                RxToast.showToast(bean.getErrorInfo());
                return;
            }
            List<String> out = new ArrayList<>();
            for (GetUserCouponListBean.DataListBean c : bean.getData().getDataList())
                out.add(c.getTitle() + "  ¥" + c.getMoney() + (c.getMin_money() > 0 ? " 满" + c.getMin_money() + "可用" : "") + "  " + (c.getState() == 0 ? "至" + c.getEnd_time() : "已使用"));
            show(out);
        }, e -> RxToast.showToast(e.getMessage()));
    }

    private void show(List<String> rows) {
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
