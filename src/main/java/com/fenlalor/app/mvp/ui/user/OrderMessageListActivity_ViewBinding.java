/*
 * Binds the seven view fields of OrderMessageListActivity to views looked up by id in a view tree,
 * and clears them again in unbind. The one-argument constructor uses the activity window's decor
 * view as that tree and passes it to the two-argument constructor, and unbind may run only once
 * per binding.
 */
package com.fenlalor.app.mvp.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baselibrary.view.ListViewChangeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlalor.app.R;

public class OrderMessageListActivity_ViewBinding implements Unbinder {
  private OrderMessageListActivity target;

  public OrderMessageListActivity_ViewBinding(OrderMessageListActivity target) {
    // The decor view is the search root here, so the activity's content view must already be set,
    // or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public OrderMessageListActivity_ViewBinding(OrderMessageListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name goes into that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", ListViewChangeView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.tvNoDataName = Utils.findRequiredViewAsType(source, R.id.tv_no_data_name, "field 'tvNoDataName'", TextView.class);
    target.llCommonNoData = Utils.findRequiredViewAsType(source, R.id.ll_common_no_data, "field 'llCommonNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderMessageListActivity target = this.target;
    // A second unbind finds target already null and fails at once instead of quietly running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.lvGoods = null;
    target.sv = null;
    target.smart = null;
    target.tvNoDataName = null;
    target.llCommonNoData = null;
  }
}
