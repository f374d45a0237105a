/*
 * Wires OrderSureActivity's view fields to the views of its layout and clears them again. The
 * constructor looks up each id under a source view and assigns the typed view to the activity's
 * matching field. unbind sets each of those fields back to null and then drops the activity. A
 * binding has to be created after the content view is set, and can be unbound only once.
 */
package com.fenlalor.app.mvp.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.fenlalor.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/** ButterKnife binding of OrderSureActivity (as butterknife-compiler writes it from the @BindView/@OnClick members). */
public class OrderSureActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is null once unbind has run, which is how a second
   * unbind is detected.
   */
  private OrderSureActivity target;

  public OrderSureActivity_ViewBinding(OrderSureActivity target) {
    // With no source given, the search starts at the window's decor view, so the activity's
    // content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public OrderSureActivity_ViewBinding(final OrderSureActivity target, View source) {
    this.target = target;
    // Each findRequiredViewAsType call throws if the id is absent under source or the view is not
    // of the stated class, and the quoted field name goes into that error message. Adding a field
    // to the activity means adding its lookup here and its clearing in unbind.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.llNoAddress = Utils.findRequiredViewAsType(source, R.id.ll_no_address, "field 'llNoAddress'", LinearLayout.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvRealMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_money, "field 'tvRealMoney'", TextView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.ivWeChat = Utils.findRequiredViewAsType(source, R.id.iv_we_chat, "field 'ivWeChat'", ImageView.class);
    target.llWeChat = Utils.findRequiredViewAsType(source, R.id.ll_we_chat, "field 'llWeChat'", LinearLayout.class);
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    target.llAlipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    target.ivTipSelect = Utils.findRequiredViewAsType(source, R.id.iv_tip_select, "field 'ivTipSelect'", ImageView.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    target.ivInfo = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'ivInfo'", ImageView.class);
    target.etDes = Utils.findRequiredViewAsType(source, R.id.et_des, "field 'etDes'", EditText.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After these assignments the activity no longer references any of the bound views.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.llNoAddress = null;
    target.llGoods = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.tvMoney = null;
    target.tvCoupon = null;
    target.tvRealMoney = null;
    target.tvCommit = null;
    target.ivWeChat = null;
    target.llWeChat = null;
    target.ivAlipay = null;
    target.llAlipay = null;
    target.ivTipSelect = null;
    target.llTip = null;
    target.tvCardNum = null;
    target.ivInfo = null;
    target.etDes = null;
    target = null;
  }
}
