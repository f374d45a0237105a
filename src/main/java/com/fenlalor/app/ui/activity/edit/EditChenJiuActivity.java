/*
 * Edits a short text titled as a personal achievement and hands it back to the calling screen. The
 * "content" extra pre-fills the field. On each edit a newline filter, a remaining-characters
 * counter and the button styling react. Confirming sends the text to a sensitive-word check, and
 * if it passes, the text returns as the "message" extra with RESULT_OK and the screen closes.
 * initData and initEvent use views found in initView, so initView must run first.
 */
package com.fenlalor.app.ui.activity.edit;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.rx.schedule.StringUtils;

import com.fenlalor.app.R;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BasePresenter;
import com.fenlalor.net.BaseBoolean;
import com.fenlalor.net.CommonApi;
import com.fenlalor.net.HttpUtils;
import com.fenlalor.net.ReqVO;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import statusbar.StatusBarUtils;
import io.reactivex.schedulers.Schedulers;

//个人成就界面
public class EditChenJiuActivity extends BaseActivity {

    public EditText contentEditText;
    public TextView confirmButton, titleText;
    public TextView counterText;
    public ImageView backButton;
    public View statusBarView;

    /**
     * Returning null accepts the inserted text as typed. Otherwise the inserted slice comes back
     * without line breaks, so pasting "ab\ncd" puts "abcd" into the field.
     */
    public InputFilter newlineFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            String input = source.subSequence(start, end).toString();
            if (input.indexOf('\n') < 0) {
                return null;
            }
            return input.replace("\n", ""); // 输入时直接移除换行符
        }
    };

    @Override
    public void start() {

    }

    @Override
    public int setLayout() {
        // EditIntorActivity uses the same layout; here the title is set in initData.
        return R.layout.activity_edit_nickname_layout;
    }

    @Override
    public BasePresenter createPresenter() {
        // There is no presenter, because checkSensitiveWord makes the check request directly.
        return null;
    }

    @Override
    public void initData() {
        String content = getIntent().getStringExtra("content");
        // A null or empty extra leaves the field blank.
        if (StringUtils.isNotEmpty(content)) {
            contentEditText.setText(content);
        }
        titleText.setText("修改个人成就");
    }

    @Override
    public void initEvent() {
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Non-empty text gives the confirm button the gradient with white text, and empty
                // text gives it the grey style.
                if (editable.length() > 0) {
                    confirmButton.setBackgroundResource(R.drawable.radius_6_bg_gradient);
                    confirmButton.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                } else {
                    confirmButton.setBackgroundResource(R.drawable.radius_4_bg_f5f5f7);
                    confirmButton.setTextColor(getResources().getColor(R.color.color_989898));
                }
                // The remaining count is 50 minus the current length, so 12 characters show
                // "剩余38个字".
                counterText.setText("剩余" + (50 - editable.length()) + "个字");
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeOpration();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The screen stays open until the check answers, and each click sends its own
                // request.
                ReqVO vo = new ReqVO();
                vo.setText(contentEditText.getText().toString());
                checkSensitiveWord(vo);
            }
        });
    }

    @Override
    public void initView() {
        statusBarView = findViewById(R.id.status_bar_view);
        contentEditText = findViewById(R.id.content_edit_text);
        confirmButton = findViewById(R.id.action);
        titleText = findViewById(R.id.titleTxt);
        counterText = findViewById(R.id.counter_text);
        backButton = findViewById(R.id.back_button);
        statusBarView.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
        // Keeps the first filter the field already has and appends newlineFilter. Any further
        // filters are dropped, and the field needs at least one filter or index 0 throws.
        contentEditText.setFilters(new InputFilter[]{contentEditText.getFilters()[0], newlineFilter});
    }


    public void checkSensitiveWord(ReqVO vo) {
        // The request runs on the io scheduler and results arrive on the main thread, where the
        // views and setResult are used.
        HttpUtils.getInstance().getService(CommonApi.class)
                .postCommonSensitiveWordCheck(vo)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBoolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BaseBoolean baseVO) {
                        // Only code 200 is acted on. Other codes leave the screen open with no
                        // message; network errors are reported in onError.
                        if (baseVO.getCode() == 200) {
                            // true means the text was flagged: a message is shown and the field
                            // stays open for editing.
                            if (baseVO.isData()) {
                                showMessage("个人成就中含有敏感内容");
                            } else {
                                Intent intent = new Intent();
                                // The returned text is read again from the field when the reply
                                // arrives, not taken from vo.
                                intent.putExtra("message", contentEditText.getText().toString());
                                // The result is recorded before closeOpration runs.
                                setResult(RESULT_OK, intent);
                                closeOpration();
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Any request failure shows a generic network message and leaves the text
                        // in place for another try.
                        showMessage("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
