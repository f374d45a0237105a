/*
 * Builds a two-view screen in code: an input and a query button. Each tap sends the trimmed input
 * with the stored user id, and the reply decides between opening the result list and showing a
 * toast.
 */
package com.fenlalor.app.mvp.ui.order;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.fenlalor.app.mvp.model.api.YetitoolApiService;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/** 验证订单: looks an order up by its security number (getOrderSecuritySelect) and shows the result in OrderTrueListActivity (written from its caller, MineFragment). */
public class OrderTrueActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText code = new EditText(this);
        code.setHint("请输入防伪码");
        Button query = new Button(this);
        query.setText("查询");
        root.addView(code);
        root.addView(query);
        setContentView(root);
        query.setOnClickListener(v -> {
            // The trimmed text is both sent and passed on, so leading or trailing spaces never
            // reach the list screen. An empty field is sent as an empty string.
            String keyWord = code.getText().toString().trim();
            Map<String, String> map = new HashMap<>();
            map.put("user_id", RxSPTool.getString(this, "user_id"));
            map.put("security_num", keyWord);
            ArmsUtils.obtainAppComponentFromContext(this).repositoryManager().obtainRetrofitService(YetitoolApiService.class)
                    .getOrderSecuritySelect(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bean -> {
                        // Error code 0 counts as found. Any other code shows the server's
                        // errorInfo, and a failed request shows the exception message.
                        if (bean.getErrorCode() == 0) OrderTrueListActivity.getDef(this, keyWord);
                        else RxToast.showToast(bean.getErrorInfo());
                    }, e -> RxToast.showToast(e.getMessage()));
        });
    }
}
