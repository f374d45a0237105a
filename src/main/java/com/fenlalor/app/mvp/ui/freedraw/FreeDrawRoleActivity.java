/*
 * Shows the draw rules. onCreate sets a titled text layout and requests the rules with an empty
 * parameter map on the IO scheduler. On the main thread it then either toasts the server's
 * errorInfo or renders data.content as HTML into tv_content. The subscription is kept in call and
 * disposed in onDestroy, so a reply that arrives after the screen closes is not delivered.
 */
package com.fenlalor.app.mvp.ui.freedraw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.base.baselibrary.rxkit.view.RxToast;
import com.fenlalor.app.R;
import com.fenlalor.app.mvp.model.api.YetitoolApiService;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.HashMap;

import org.json.JSONObject;

/** The zero-price draws' rules (getZeroPrizeRuleInfo), as HTML. */
public class FreeDrawRoleActivity extends AppCompatActivity {
    private Disposable call;

    /**
     * Starts the screen with no extras, since onCreate reads none.
     */
    public static void getDef(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, FreeDrawRoleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_title_text);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("活动规则");
        TextView tvContent = findViewById(R.id.tv_content);
        call = ArmsUtils.obtainAppComponentFromContext(this).repositoryManager().obtainRetrofitService(YetitoolApiService.class)
                .getZeroPrizeRuleInfo(new HashMap<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> {
                    JSONObject job = new JSONObject(body.string());
                    // errorCode 0 means success, and any other value toasts errorInfo and leaves
                    // the text empty. An exception thrown inside this consumer, such as a JSON
                    // parse error, is routed to the error consumer below and shows as a toast of
                    // its message.
                    if (job.optInt("errorCode") != 0) RxToast.showToast(job.optString("errorInfo"));
                    else tvContent.setText(Html.fromHtml(job.optJSONObject("data").optString("content")));
                }, e -> RxToast.showToast(String.valueOf(e.getMessage())));
    }

    @Override
    protected void onDestroy() {
        call.dispose();
        super.onDestroy();
    }
}
