/*
 * Hosts the chat list in the container of a shared layout, with no presenter and no event or data
 * setup of its own. initView first looks for a fragment under the "chatfragment" tag. When the
 * fragment manager has restored one after the activity was recreated, that fragment is shown
 * instead of a second one being added.
 */
package com.fenlalor.app.ui.fragment.chat;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BasePresenter;
import com.fenlalor.net.R;

public class MainChatActivity extends BaseActivity {
    @Override
    public void initEvent() {

    }

    @Override
    public void initView() {
        // 处理被回收的情况：判断fragment是否存在
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ChatListFragment fragment = (ChatListFragment) fm.findFragmentByTag("chatfragment");
        // The fragment is added only when the lookup finds nothing; the tag used here must match
        // the lookup tag, or each recreation would add another copy.
        if (fragment == null) {
            fragment = ChatListFragment.Companion.newInstance();
            ft.add(R.id.container, fragment, "chatfragment").commit();
        } else {
            ft.show(fragment).commit();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void start() {

    }

    @Nullable
    @Override
    public BasePresenter createPresenter() {
        // Returning null runs this screen without a presenter.
        return null;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_nar;
    }
}
