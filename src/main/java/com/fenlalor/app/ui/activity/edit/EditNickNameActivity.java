/*
 * Edits a nickname and returns it to the caller. The "content" extra pre-fills the field. A clear
 * button, an "n/8" counter and the confirm styling follow each edit. Confirming sends the text to
 * a sensitive-word check, and a pass returns it as the "message" extra with RESULT_OK and closes
 * the screen. Unlike the other edit screens, no newline filter is installed. initView has to run
 * before initData and initEvent, which use its views.
 */
package com.fenlalor.app.ui.activity.edit;

import android.content.Intent;
import android.text.Editable;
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

public class EditNickNameActivity extends BaseActivity {
    public EditText nickNameEditText;
    public TextView confirmButton;
    public TextView counterText;
    public ImageView backButton;
    public View statusBarView;
    /**
     * Shown only while the field has text. Tapping it empties the field.
     */
    public ImageView clearButton;

    @Override
    public void start() {

    }

    @Override
    public int setLayout() {
        // Its own layout, separate from the one the other edit screens share.
        return R.layout.activity_edit_nickname_layout_v5_3;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter; the check request is issued in checkSensitiveWord.
        return null;
    }

    @Override
    public void initData() {
        String nickName = getIntent().getStringExtra("content");
        // The field stays empty if the extra is null or empty.
        if (StringUtils.isNotEmpty(nickName)) {
            nickNameEditText.setText(nickName);
        }
    }

    @Override
    public void initEvent() {
        nickNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Non-empty text shows the clear button and the gradient confirm style. Empty text
                // hides the clear button and uses the grey style.
                if (editable.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                    confirmButton.setBackgroundResource(R.drawable.radius_6_bg_gradient);
                    confirmButton.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                } else {
                    clearButton.setVisibility(View.GONE);
                    confirmButton.setBackgroundResource(R.drawable.radius_4_bg_f5f5f7);
                    confirmButton.setTextColor(getResources().getColor(R.color.color_989898));
                }
                // The counter shows the current length against 8, so five characters read "5/8".
                counterText.setText(editable.length() + "/8");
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
                // The field's text is wrapped in a ReqVO for the check, and the screen waits for
                // the reply.
                ReqVO vo = new ReqVO();
                vo.setText(nickNameEditText.getText().toString());
                checkSensitiveWord(vo);
            }
        });
    }

    @Override
    public void initView() {
        statusBarView = findViewById(R.id.status_bar_view);
        nickNameEditText = findViewById(R.id.content_edit_text);
        confirmButton = findViewById(R.id.action);
        counterText = findViewById(R.id.counter_text);
        backButton = findViewById(R.id.back_button);
        clearButton = findViewById(R.id.iv_clearEdt);
        statusBarView.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
        // The clear button starts hidden because the watcher only updates it after the first text
        // change.
        clearButton.setVisibility(View.GONE);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires the watcher, which hides this button again and resets
                // the counter to "0/8".
                nickNameEditText.setText("");
            }
        });
    }

    public void checkSensitiveWord(ReqVO vo) {
        // The request is subscribed on the io scheduler, and its results come back on the main
        // thread for the UI calls.
        HttpUtils.getInstance().getService(CommonApi.class)
                .postCommonSensitiveWordCheck(vo)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBoolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BaseBoolean baseVO) {
                        // Only code 200 is handled. Other codes leave the screen open silently;
                        // network errors are reported in onError.
                        if (baseVO.getCode() == 200) {
                            // A true flag means the nickname was flagged; the warning is shown and
                            // the screen stays open.
                            if (baseVO.isData()) {
                                showMessage("昵称中含有敏感内容");
                            } else {
                                Intent intent = new Intent();
                                // The nickname returned is the field's text when the reply
                                // arrives.
                                intent.putExtra("message", nickNameEditText.getText().toString());
                                // The result is recorded before closeOpration is called.
                                setResult(RESULT_OK, intent);
                                closeOpration();
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Any request failure shows the generic network message and keeps the
                        // entered nickname.
                        showMessage("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
