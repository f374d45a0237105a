/*
 * Binds the eighteen child views of one order row to the fields of an OrderListAdapter.ViewHolder.
 * It sets up no click handling, because the adapter attaches its own listeners in getView. unbind
 * nulls every field, and a second call throws.
 */
package com.fenlalor.app.mvp.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlalor.app.R;

public class OrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderListAdapter.ViewHolder target;

  /**
   * The source is the inflated row view, and the holder's constructor passes it in through
   * ButterKnife.bind. Every lookup is required, so the row layout must contain all eighteen ids
   * with the matching widget types.
   */
  public OrderListAdapter$ViewHolder_ViewBinding(OrderListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.ivCopy = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'ivCopy'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDrivePrice = Utils.findRequiredViewAsType(source, R.id.tv_drive_price, "field 'tvDrivePrice'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvOrderSale = Utils.findRequiredViewAsType(source, R.id.tv_order_sale, "field 'tvOrderSale'", TextView.class);
    target.tvMakeSure = Utils.findRequiredViewAsType(source, R.id.tv_make_sure, "field 'tvMakeSure'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvEditAddress = Utils.findRequiredViewAsType(source, R.id.tv_edit_address, "field 'tvEditAddress'", TextView.class);
    target.llDo = Utils.findRequiredViewAsType(source, R.id.ll_do, "field 'llDo'", LinearLayout.class);
    // This ll_all lives inside the row layout and has nothing to do with the activity's tab of the
    // same id; the adapter uses it as the tap target for the whole order.
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.tvOrderSaleDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_sale_detail, "field 'tvOrderSaleDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderListAdapter.ViewHolder target = this.target;
    // The check comes before any field is cleared, so calling unbind twice fails loudly and does
    // not silently null fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNum = null;
    target.ivCopy = null;
    target.tvState = null;
    target.tvTip = null;
    target.llTip = null;
    target.llGoods = null;
    target.tvNum = null;
    target.tvPrice = null;
    target.tvDrivePrice = null;
    target.tvCancel = null;
    target.tvDelete = null;
    target.tvOrderSale = null;
    target.tvMakeSure = null;
    target.tvPay = null;
    target.tvEditAddress = null;
    target.llDo = null;
    target.llAll = null;
    target.tvOrderSaleDetail = null;
  }
}
