/*
 * Lets the user change the nickname. The field starts with the stored "user_nick", the save button
 * sends the trimmed text through the injected presenter, and setUserInfoShow handles the reply.
 * The typed nickname waits in a field until the reply, so the stored value changes only once the
 * server accepts it.
 */
package com.fenlalor.app.mvp.ui.user;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.fenlalor.app.R;
import com.fenlalor.app.di.component.DaggerUserNickComponent;
import com.fenlalor.app.mvp.contract.UserNickContract;
import com.fenlalor.app.mvp.model.entity.SetUserInfoBean;
import com.fenlalor.app.mvp.presenter.UserNickPresenter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import java.util.HashMap;
import java.util.Map;

/** 修改昵称 (written from its caller, UserCenterActivity, which reads "user_nick" again on resume): sends the new nickname with the stored header. */
public class UserNickActivity extends BaseActivity<UserNickPresenter> implements UserNickContract.View {
    private EditText etNick;
    private String nick;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Dagger builds the component with this activity as the view and injects mPresenter, which
        // the save button uses.
        DaggerUserNickComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_user_nick;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("修改昵称");
        etNick = findViewById(R.id.et_user_nick);
        etNick.setText(RxSPTool.getString(this, "user_nick"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_user_nick_save).setOnClickListener(v -> {
            // Kept in the field because setUserInfoShow stores this exact text; a second tap
            // before the reply replaces it.
            nick = etNick.getText().toString().trim();
            Map<String, String> map = new HashMap<>();
            map.put("user_id", RxSPTool.getString(this, "user_id"));
            map.put("nick_name", nick);
            // The stored user id and header are sent along with the nickname, so the avatar goes
            // back unchanged.
            map.put("head_img_url", RxSPTool.getString(this, "user_header"));
            mPresenter.setUserInfo(map);
        });
    }

    @Override
    public void setUserInfoShow(SetUserInfoBean result) {
        // Error code 0 saves the new nickname locally and closes the screen; any other code shows
        // the server's error text and the screen stays open.
        if (result.getErrorCode() == 0) {
            RxSPTool.putString(this, "user_nick", nick);
            RxToast.showToast("昵称修改成功");
            finish();
        } else {
            RxToast.showToast(result.getErrorInfo());
        }
    }

    @Override
    public void showMessage(String message) {
        RxToast.showToast(message);
    }
}
