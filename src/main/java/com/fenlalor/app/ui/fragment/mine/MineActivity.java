/*
 * Hosts the "mine" fragment and forwards new-message prompts to it. initView attaches or reuses
 * the fragment under the "mineFragment" tag and stores it in a field before subscribing to the
 * "AppHasNewMessage" event. The observer calls that field, so the fragment is set before any event
 * can arrive. The event is observed with this activity as lifecycle owner. Finishing takes two
 * back presses within two seconds.
 */
package com.fenlalor.app.ui.fragment.mine;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BasePresenter;
import com.fenlalor.bean.MyNewMessage;
import com.fenlalor.bean.MyNewMessagePromptVO;
import com.fenlalor.net.R;

public class MineActivity extends BaseActivity {
    /**
     * Time in milliseconds of the last back press that showed the exit prompt; 0 means none yet,
     * so the first press always prompts.
     */
    public long lastBackPressTime = 0;

    public MineFragment fragment;
    @Override
    public void initEvent() {
    }

    @Override
    public void initView() {
        // 处理被回收的情况：判断fragment是否存在
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Assigned before the event observer below is registered, because the observer reads this
        // field.
        fragment = (MineFragment) fm.findFragmentByTag("mineFragment");
        if (fragment == null) {
            fragment = MineFragment.Companion.newInstance();
            ft.add(R.id.container, fragment, "mineFragment").commit();
        } else {
            ft.show(fragment).commit();
        }
        LiveEventBus.get("AppHasNewMessage").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // Events that are not MyNewMessage instances, including null, are ignored.
                if (o == null || !(o instanceof MyNewMessage)) {
                    return;
                } else {
                    MyNewMessage mewMsg = (MyNewMessage)o;
                    // 新消息处理
                    MyNewMessagePromptVO mMyNewMessagePromptVO = mewMsg.getmMyNewMessagePromptVO();
                    // A missing prompt object is replaced by one with all three counts at zero, so
                    // the fragment is told to clear its prompts rather than being skipped.
                    if (mMyNewMessagePromptVO == null) {
                        mMyNewMessagePromptVO = new MyNewMessagePromptVO();
                        mMyNewMessagePromptVO.setBenefitInfo(0);
                        mMyNewMessagePromptVO.setDiscountCoupon(0);
                        mMyNewMessagePromptVO.setWaitingOrder(0);
                    }
                    fragment.updateNewMessagePrompt(mMyNewMessagePromptVO);
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void start() {

    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // For example, presses at t=10000 and t=11500 differ by 1500 ms, so the second press
        // finishes the activity. Presses at 10000 and 12500 differ by 2500 ms, so the prompt shows
        // again and the two-second window restarts.
        if ((currentTime - lastBackPressTime) > 2000) {
            showMessage("再按一次退出程序");
            lastBackPressTime = currentTime;
        } else {
            finish();
        }
    }

    @Nullable
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_nar;
    }
}
