/*
 * Binds the twelve view fields of OrderTrueListActivity to views found by id under a root view,
 * and unbind sets them all back to null. Each lookup uses Utils.findRequiredViewAsType, which
 * fails with the field name in its message if the id is missing or the view has another type, so
 * the layout must contain all twelve ids.
 */
package com.fenlalor.app.mvp.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlalor.app.R;

public class OrderTrueListActivity_ViewBinding implements Unbinder {
  private OrderTrueListActivity target;

  public OrderTrueListActivity_ViewBinding(OrderTrueListActivity target) {
    // Searches the activity window's decor view, so the content layout must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes any root view, so the same bindings work on a view other than the window's decor view.
   */
  public OrderTrueListActivity_ViewBinding(OrderTrueListActivity target, View source) {
    this.target = target;

    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvStateDes = Utils.findRequiredViewAsType(source, R.id.tv_state_des, "field 'tvStateDes'", TextView.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
  }

  /**
   * After this runs, the activity's view fields are null and must not be used.
   */
  @Override
  public void unbind() {
    OrderTrueListActivity target = this.target;
    // target is cleared below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvState = null;
    target.tvStateDes = null;
    target.llGoods = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvNum = null;
    target.tvDes = null;
    target.tvDetail = null;
    target.tvTime = null;
    target.llAll = null;
    target.llState = null;
    target.tvLine = null;
  }
}
