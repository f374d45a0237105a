/*
 * Finds the four row views of an OrderTrueListAdapter.ViewHolder by id inside one row view and
 * stores them in that holder. unbind sets them back to null, and it can succeed only once because
 * target is cleared on the first call.
 */
package com.fenlalor.app.mvp.ui.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlalor.app.R;

public class OrderTrueListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderTrueListAdapter.ViewHolder target;

  public OrderTrueListAdapter$ViewHolder_ViewBinding(OrderTrueListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The row layout must contain each id with the matching type; otherwise the lookup fails and
    // names the field in its message.
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderTrueListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLine = null;
    target.tvDetail = null;
    target.tvTime = null;
    target.llAll = null;
  }
}
