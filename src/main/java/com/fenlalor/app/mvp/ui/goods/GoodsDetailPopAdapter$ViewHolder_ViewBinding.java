/*
 * Binds the two views of a GoodsDetailPopAdapter row holder through ButterKnife. The constructor
 * fills tvName and idFlowlayout from the row view and fails if either id is missing or has another
 * type. unbind() clears both fields and throws if it is called a second time.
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

public class GoodsDetailPopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsDetailPopAdapter.ViewHolder target;

  @UiThread
  public GoodsDetailPopAdapter$ViewHolder_ViewBinding(GoodsDetailPopAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailPopAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind() stops at the check above.
    this.target = null;

    target.tvName = null;
    target.idFlowlayout = null;
  }
}
