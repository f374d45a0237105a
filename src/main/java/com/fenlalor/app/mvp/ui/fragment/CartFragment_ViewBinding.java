/*
 * Copies the ten views of the inflated cart layout into the fragment's fields by id, so the
 * fragment can use them after binding. unbind clears the same fields and the target reference, and
 * a second call throws.
 */
package com.fenlalor.app.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baselibrary.view.ListViewChangeView;
import com.fenlalor.app.R;

public class CartFragment_ViewBinding implements Unbinder {
  private CartFragment target;

  public CartFragment_ViewBinding(CartFragment target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of the wrong class throws, with
    // the quoted field name in the message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", ListViewChangeView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.ivSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'ivSelectAll'", ImageView.class);
    target.llSelectAll = Utils.findRequiredViewAsType(source, R.id.ll_select_all, "field 'llSelectAll'", LinearLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
  }

  @Override
  public void unbind() {
    CartFragment target = this.target;
    // The target is nulled on the first unbind, so any later call ends up here with an exception
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment keeps no references to
    // views once bindings are cleared.
    target.ivBack = null;
    target.tvTitle = null;
    target.lvGoods = null;
    target.llAll = null;
    target.ivSelectAll = null;
    target.llSelectAll = null;
    target.tvNum = null;
    target.tvAllPrice = null;
    target.tvDelete = null;
    target.tvPay = null;
  }
}
