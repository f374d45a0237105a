/*
 * Connects MyCartActivity's @BindView fields to real views. The one-argument constructor searches
 * the window's decor view, and the two-argument constructor looks up each id in source and casts
 * it to the field's type. unbind clears the target reference and then every field, so a stale
 * activity no longer holds its views.
 */
package com.fenlalor.app.mvp.ui.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baselibrary.view.ListViewChangeView;
import com.fenlalor.app.R;

public class MyCartActivity_ViewBinding implements Unbinder {
  private MyCartActivity target;

  public MyCartActivity_ViewBinding(MyCartActivity target) {
    // The decor view is the root, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MyCartActivity_ViewBinding(MyCartActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the quoted field if the id is missing or has another type, so
    // a layout without one of these views cannot bind partly.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", ListViewChangeView.class);
    target.ivSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'ivSelectAll'", ImageView.class);
    target.llSelectAll = Utils.findRequiredViewAsType(source, R.id.ll_select_all, "field 'llSelectAll'", LinearLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyCartActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.lvGoods = null;
    target.ivSelectAll = null;
    target.llSelectAll = null;
    target.tvNum = null;
    target.tvAllPrice = null;
    target.tvDelete = null;
    target.tvPay = null;
    target.llAll = null;
  }
}
