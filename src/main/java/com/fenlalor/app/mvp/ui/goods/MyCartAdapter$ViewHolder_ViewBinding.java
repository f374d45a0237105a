/*
 * Connects a cart row's ViewHolder to the views inside one inflated row. The constructor looks up
 * each view by id and stores it in the holder's matching field, and unbind releases those fields
 * again. A lookup fails at once if an id is absent from the row layout or the view there has
 * another type, so the layout and the holder's fields must change together.
 */
package com.fenlalor.app.mvp.ui.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlalor.app.R;
import com.fenlalor.app.weight.NumSelectView;
import com.fenlalor.app.weight.SunLineaLayoutView;

public class MyCartAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which marks the binding as released.
   */
  private MyCartAdapter.ViewHolder target;

  public MyCartAdapter$ViewHolder_ViewBinding(MyCartAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llNum = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'llNum'", NumSelectView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    target.sll = Utils.findRequiredViewAsType(source, R.id.sll, "field 'sll'", SunLineaLayoutView.class);
  }

  @Override
  public void unbind() {
    MyCartAdapter.ViewHolder target = this.target;
    // A second unbind call finds the target already cleared and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.ivHeader = null;
    target.tvTitle = null;
    target.tvStyle = null;
    target.tvPrice = null;
    target.llNum = null;
    target.llAll = null;
    target.llView = null;
    target.llDelete = null;
    target.sll = null;
  }
}
