/*
 * Wires SettingActivity's view fields and its single onViewClicked handler to views found by id,
 * and undoes both in unbind. Three fields are only looked up and cast. The six clickable views are
 * also kept in private fields so their listeners can be removed later. Each listener is a
 * DebouncingOnClickListener that passes the clicked view to onViewClicked, which tells them apart
 * by id.
 */
package com.fenlalor.app.mvp.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalor.app.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These six fields hold the clickable views from the constructor until unbind, which needs them
   * to detach each listener.
   */
  private View userCenterClickView;
  private View changePhoneClickView;
  private View cleanClickView;
  private View aboutClickView;
  private View loginOutClickView;
  private View feedBackClickView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is the search root, so the content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // findRequiredView throws if the id is missing; the message names both the field and the
    // method, so the error shows what needed the view.
    view = Utils.findRequiredView(source, R.id.ll_user_center, "field 'llUserCenter' and method 'onViewClicked'");
    // castView then checks that the same view is a LinearLayout before storing it in the field.
    target.llUserCenter = Utils.castView(view, R.id.ll_user_center, "field 'llUserCenter'", LinearLayout.class);
    userCenterClickView = view;
    // The debouncing listener ignores further taps until its reset is posted on the main thread,
    // so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_phone, "field 'llChangePhone' and method 'onViewClicked'");
    target.llChangePhone = Utils.castView(view, R.id.ll_change_phone, "field 'llChangePhone'", LinearLayout.class);
    changePhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clean, "field 'llClean' and method 'onViewClicked'");
    target.llClean = Utils.castView(view, R.id.ll_clean, "field 'llClean'", LinearLayout.class);
    cleanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onViewClicked'");
    target.llAbout = Utils.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    aboutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'tvLoginOut' and method 'onViewClicked'");
    target.tvLoginOut = Utils.castView(view, R.id.tv_login_out, "field 'tvLoginOut'", TextView.class);
    loginOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tvClear has no click handler, so only its field is bound.
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_feed_back, "field 'llFeedBack' and method 'onViewClicked'");
    target.llFeedBack = Utils.castView(view, R.id.ll_feed_back, "field 'llFeedBack'", LinearLayout.class);
    feedBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call throws instead of repeating the clean-up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.llUserCenter = null;
    target.llChangePhone = null;
    target.llClean = null;
    target.llAbout = null;
    target.tvLoginOut = null;
    target.tvClear = null;
    target.llFeedBack = null;

    // Removing each listener drops the anonymous class's reference to the activity; then the
    // stored view is nulled.
    userCenterClickView.setOnClickListener(null);
    userCenterClickView = null;
    changePhoneClickView.setOnClickListener(null);
    changePhoneClickView = null;
    cleanClickView.setOnClickListener(null);
    cleanClickView = null;
    aboutClickView.setOnClickListener(null);
    aboutClickView = null;
    loginOutClickView.setOnClickListener(null);
    loginOutClickView = null;
    feedBackClickView.setOnClickListener(null);
    feedBackClickView = null;
  }
}
