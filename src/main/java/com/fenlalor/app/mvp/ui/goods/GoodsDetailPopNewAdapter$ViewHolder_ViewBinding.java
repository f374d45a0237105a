/*
 * Connects a GoodsDetailPopNewAdapter.ViewHolder to the name text and tag flow layout inside one
 * inflated row, and clears those references again on unbind.
 */
package com.fenlalor.app.mvp.ui.goods;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlalor.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GoodsDetailPopNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsDetailPopNewAdapter.ViewHolder target;

  public GoodsDetailPopNewAdapter$ViewHolder_ViewBinding(GoodsDetailPopNewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view has another type,
    // so a layout change fails here, not later.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    GoodsDetailPopNewAdapter.ViewHolder target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.idFlowlayout = null;
  }
}
