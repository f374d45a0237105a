/*
 * Finds the image, video marker and container views of a SaleListGvAdapter.ViewHolder by id inside
 * one row view. unbind sets them back to null and fails on a second call because target has been
 * cleared.
 */
package com.fenlalor.app.mvp.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlalor.app.R;

public class SaleListGvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SaleListGvAdapter.ViewHolder target;

  public SaleListGvAdapter$ViewHolder_ViewBinding(SaleListGvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The row layout must contain each id with the matching type; otherwise the lookup fails and
    // names the field.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SaleListGvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.ivVideo = null;
    target.llAll = null;
  }
}
