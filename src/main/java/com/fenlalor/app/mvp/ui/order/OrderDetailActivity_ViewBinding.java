/*
 * Looks up 47 views of OrderDetailActivity by id and stores each one in its field on the activity,
 * then nulls all 47 in unbind. The one-argument constructor binds against the window's decor view,
 * so the activity's content must already be set when it runs. The two-argument constructor accepts
 * any root view. Once unbind has run, the binder rejects a second call.
 */
package com.fenlalor.app.mvp.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.fenlalor.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/** ButterKnife binding of OrderDetailActivity (as butterknife-compiler writes it from the @BindView/@OnClick members). */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set for as long as the binding lasts. unbind nulls it last, and a null value marks the
   * bindings as cleared.
   */
  private OrderDetailActivity target;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The decor view is the window's root, so every view of the activity's content can be reached
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    // Kept so unbind can later null the same activity's fields.
    this.target = target;
    // Each lookup searches source and fails with an exception quoting the field's description if
    // the id is missing or the view is not of the given class. A layout change that drops or
    // retypes one of these ids therefore stops the screen at bind time, not at first use. The
    // lookups don't depend on each other, so their order has no effect.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvWuliuName = Utils.findRequiredViewAsType(source, R.id.tv_wuliu_name, "field 'tvWuliuName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAddressEdit = Utils.findRequiredViewAsType(source, R.id.tv_address_edit, "field 'tvAddressEdit'", TextView.class);
    target.tvAddressList = Utils.findRequiredViewAsType(source, R.id.tv_address_list, "field 'tvAddressList'", TextView.class);
    target.tvWuLiuNum = Utils.findRequiredViewAsType(source, R.id.tv_wu_liu_num, "field 'tvWuLiuNum'", TextView.class);
    target.tvWuLiuCopy = Utils.findRequiredViewAsType(source, R.id.tv_wu_liu_copy, "field 'tvWuLiuCopy'", TextView.class);
    target.llWuLiuNum = Utils.findRequiredViewAsType(source, R.id.ll_wu_liu_num, "field 'llWuLiuNum'", LinearLayout.class);
    // tv_wu_liu_sun_num is also the id of the row text in item_order_delivery_sun. This lookup
    // searches only this activity's own tree and returns the first matching view found there.
    target.tvWuLiuSunNum = Utils.findRequiredViewAsType(source, R.id.tv_wu_liu_sun_num, "field 'tvWuLiuSunNum'", TextView.class);
    target.llWuLiuSunNum = Utils.findRequiredViewAsType(source, R.id.ll_wu_liu_sun_num, "field 'llWuLiuSunNum'", LinearLayout.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCounpPrice = Utils.findRequiredViewAsType(source, R.id.tv_counp_price, "field 'tvCounpPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    // The declared class must match the layout. For example, ll_do has to be a LinearLayout in the
    // XML, or binding fails here.
    target.llDo = Utils.findRequiredViewAsType(source, R.id.ll_do, "field 'llDo'", LinearLayout.class);
    target.tvStateName = Utils.findRequiredViewAsType(source, R.id.tv_state_name, "field 'tvStateName'", TextView.class);
    target.tvStateDes = Utils.findRequiredViewAsType(source, R.id.tv_state_des, "field 'tvStateDes'", TextView.class);
    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvCarCopy = Utils.findRequiredViewAsType(source, R.id.tv_car_copy, "field 'tvCarCopy'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderCopy = Utils.findRequiredViewAsType(source, R.id.tv_order_copy, "field 'tvOrderCopy'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    // Views found here are only stored. No click listener is attached in this constructor.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
    target.tvAddressState = Utils.findRequiredViewAsType(source, R.id.tv_address_state, "field 'tvAddressState'", TextView.class);
    target.tvEditDes = Utils.findRequiredViewAsType(source, R.id.tv_edit_des, "field 'tvEditDes'", TextView.class);
    target.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'llPayType'", LinearLayout.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.llOrderWrong = Utils.findRequiredViewAsType(source, R.id.ll_order_wrong, "field 'llOrderWrong'", LinearLayout.class);
    target.tvOrderWrong = Utils.findRequiredViewAsType(source, R.id.tv_order_wrong, "field 'tvOrderWrong'", TextView.class);
    target.ivInfo = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'ivInfo'", ImageView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvMakeSure = Utils.findRequiredViewAsType(source, R.id.tv_make_sure, "field 'tvMakeSure'", TextView.class);
    target.ivGetCouponTip = Utils.findRequiredViewAsType(source, R.id.iv_get_coupon_tip, "field 'ivGetCouponTip'", ImageView.class);
    target.llWuLiu = Utils.findRequiredViewAsType(source, R.id.ll_wu_liu, "field 'llWuLiu'", LinearLayout.class);
    target.tvOrderSale = Utils.findRequiredViewAsType(source, R.id.tv_order_sale, "field 'tvOrderSale'", TextView.class);
    target.tvList = Utils.findRequiredViewAsType(source, R.id.tv_list, "field 'tvList'", TextView.class);
    target.llWuliuMore = Utils.findRequiredViewAsType(source, R.id.ll_wuliu_more, "field 'llWuliuMore'", LinearLayout.class);
    target.llCarNum = Utils.findRequiredViewAsType(source, R.id.ll_car_num, "field 'llCarNum'", LinearLayout.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    // Adding a bound field means adding one lookup here and one matching null in unbind.
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
  }

  /**
   * Nulls every bound field so the activity stops holding the views. The list mirrors the
   * constructor's lookups one for one.
   */
  @Override
  public void unbind() {
    // Guard: any unbind after the first throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivBack = null;
    target.tvTitle = null;
    target.tvShare = null;
    target.tvWuliuName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvAddressEdit = null;
    target.tvAddressList = null;
    target.tvWuLiuNum = null;
    target.tvWuLiuCopy = null;
    target.llWuLiuNum = null;
    target.tvWuLiuSunNum = null;
    target.llWuLiuSunNum = null;
    target.llGoods = null;
    target.tvPrice = null;
    target.tvCounpPrice = null;
    target.tvTotalPrice = null;
    target.llDo = null;
    target.tvStateName = null;
    target.tvStateDes = null;
    target.ivOpen = null;
    target.tvCarNum = null;
    target.tvCarCopy = null;
    target.tvOrderNum = null;
    target.tvOrderCopy = null;
    target.tvCreateTime = null;
    target.tvCancel = null;
    target.tvPay = null;
    target.llState = null;
    target.tvAddressState = null;
    target.tvEditDes = null;
    target.llPayType = null;
    target.tvPayType = null;
    target.tvDes = null;
    target.llOrderWrong = null;
    target.tvOrderWrong = null;
    target.ivInfo = null;
    target.tvDelete = null;
    target.tvMakeSure = null;
    target.ivGetCouponTip = null;
    target.llWuLiu = null;
    target.tvOrderSale = null;
    target.tvList = null;
    target.llWuliuMore = null;
    target.llCarNum = null;
    target.tvMore = null;
    target.llShare = null;
    // This clears the binder's own field, because this method declares no local target. The guard
    // above then trips on any later unbind.
    target = null;
  }
}
