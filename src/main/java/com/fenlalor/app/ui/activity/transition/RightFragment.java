/*
 * A transition pager page whose login text opens LoginActivity with a slide-up animation. It has
 * no presenter and loads nothing lazily.
 */
package com.fenlalor.app.ui.activity.transition;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenlalor.app.R;
import com.fenlalor.app.base.BaseFragment;
import com.fenlalor.app.base.BasePresenter;
import com.fenlalor.app.ui.activity.login.LoginActivity;

public class RightFragment extends BaseFragment {
    @Override
    public void initView() {
        // The root view is the layout inflated from layoutId, so login_tv must exist in that
        // layout.
        View rootView = getMRootView();
        TextView loginTv = rootView.findViewById(R.id.login_tv);
        loginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                requireActivity().startActivity(intent);
                // Must follow startActivity to replace the default animation for this transition:
                // the new screen enters from the bottom and the old one leaves toward the top.
                requireActivity().overridePendingTransition(R.anim.fast_slide_in_from_bottom, R.anim.fast_slide_out_to_top);
            }
        });

    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int layoutId() {
        return R.layout.activity_right;
    }
}
