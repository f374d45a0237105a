/*
 * Binds the title text and tag flow layout of a GoodsDetailPopNew1Adapter row holder through
 * ButterKnife. Both ids must exist with the listed types. unbind() nulls both fields and throws on
 * any call after the first.
 */
package com.fenlalor.app.mvp.ui.goods;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlalor.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GoodsDetailPopNew1Adapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsDetailPopNew1Adapter.ViewHolder target;

  @UiThread
  public GoodsDetailPopNew1Adapter$ViewHolder_ViewBinding(
      GoodsDetailPopNew1Adapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailPopNew1Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind() fails at the check above.
    this.target = null;

    target.tvName = null;
    target.idFlowlayout = null;
  }
}
