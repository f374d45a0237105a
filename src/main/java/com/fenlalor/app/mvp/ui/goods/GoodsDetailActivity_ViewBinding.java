/*
 * Connects GoodsDetailActivity's view fields to the views of its layout through ButterKnife. The
 * constructor looks up each id under a root view and writes the typed view into the matching
 * activity field. unbind() later sets every one of those fields back to null, so the activity no
 * longer points at the views. The constructor must run first, and unbind() may run only once.
 */
package com.fenlalor.app.mvp.ui.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baselibrary.view.MyViewPage;
import com.fenlalor.app.R;
import com.fenlalor.app.weight.MyWebView;
import com.fenlalor.app.weight.SunLineaLayoutView;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup goes through Utils.findRequiredViewAsType, which throws an error naming the field
   * when an id is missing or its view has another type. Every one of these ids therefore has to
   * exist under source with the listed class.
   */
  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    // Kept so that unbind() knows which activity's fields to clear.
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.pvImg = Utils.findRequiredViewAsType(source, R.id.pv_img, "field 'pvImg'", MyViewPage.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.tvImg = Utils.findRequiredViewAsType(source, R.id.tv_img, "field 'tvImg'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
    target.llCart = Utils.findRequiredViewAsType(source, R.id.ll_cart, "field 'llCart'", LinearLayout.class);
    target.tvJhonCart = Utils.findRequiredViewAsType(source, R.id.tv_jhon_cart, "field 'tvJhonCart'", TextView.class);
    target.tvBuyNow = Utils.findRequiredViewAsType(source, R.id.tv_buy_now, "field 'tvBuyNow'", TextView.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    target.web1 = Utils.findRequiredViewAsType(source, R.id.web1, "field 'web1'", MyWebView.class);
    target.sll = Utils.findRequiredViewAsType(source, R.id.sll, "field 'sll'", SunLineaLayoutView.class);
    target.ivGoodsShare = Utils.findRequiredViewAsType(source, R.id.iv_goods_share, "field 'ivGoodsShare'", ImageView.class);
    target.sl = Utils.findRequiredViewAsType(source, R.id.sl, "field 'sl'", ScrollView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
  }

  /**
   * Only drops the field references held by the activity; the views themselves are not detached or
   * destroyed here.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails at the check above instead of clearing
    // again.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.pvImg = null;
    target.rlHead = null;
    target.tvImg = null;
    target.tvPrice = null;
    target.tvSaleNum = null;
    target.tvCoupon = null;
    target.tvName = null;
    target.tvType = null;
    target.llType = null;
    target.llService = null;
    target.llCart = null;
    target.tvJhonCart = null;
    target.tvBuyNow = null;
    target.llOther = null;
    target.web1 = null;
    target.sll = null;
    target.ivGoodsShare = null;
    target.sl = null;
    target.ivCollect = null;
  }
}
