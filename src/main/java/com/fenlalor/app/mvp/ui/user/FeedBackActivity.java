/*
 * Builds an input and a submit button in code. Each tap sends the trimmed text with the stored
 * user id, shows the server's message, and closes the screen only when the reply's error code is
 * 0.
 */
package com.fenlalor.app.mvp.ui.user;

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

/** 意见反馈 (written from its caller, SettingActivity): sends what the user writes through subProblemFeedback. */
public class FeedBackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText content = new EditText(this);
        content.setHint("请输入反馈内容");
        Button submit = new Button(this);
        submit.setText("提交");
        root.addView(content);
        root.addView(submit);
        setContentView(root);
        submit.setOnClickListener(v -> {
            Map<String, String> map = new HashMap<>();
            map.put("user_id", RxSPTool.getString(this, "user_id"));
            // Blank input is sent as an empty string, because no check happens on this side.
            map.put("content", content.getText().toString().trim());
            ArmsUtils.obtainAppComponentFromContext(this).repositoryManager().obtainRetrofitService(YetitoolApiService.class)
                    .subProblemFeedback(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bean -> {
                        // The message is shown before the code is checked, so success and
                        // rejection both give a toast. After a rejection the text stays for
                        // another try. A failed request shows the exception message instead.
                        RxToast.showToast(bean.getErrorInfo());
                        if (bean.getErrorCode() == 0) finish();
                    }, e -> RxToast.showToast(e.getMessage()));
        });
    }
}
