package com.fenlalor.app.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.fenlalor.app.R;
import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** ButterKnife binding of MineFragment (as butterknife-compiler writes it from the @BindView/@OnClick members). */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;
    target.ivUserHeader = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'ivUserHeader'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    target.llOrderAll = Utils.findRequiredViewAsType(source, R.id.ll_order_all, "field 'llOrderAll'", LinearLayout.class);
    target.llOrderWaite = Utils.findRequiredViewAsType(source, R.id.ll_order_waite, "field 'llOrderWaite'", LinearLayout.class);
    target.llOrderWaiteDriving = Utils.findRequiredViewAsType(source, R.id.ll_order_waite_driving, "field 'llOrderWaiteDriving'", LinearLayout.class);
    target.llOrderRefund = Utils.findRequiredViewAsType(source, R.id.ll_order_refund, "field 'llOrderRefund'", LinearLayout.class);
    target.llOrderComplete = Utils.findRequiredViewAsType(source, R.id.ll_order_complete, "field 'llOrderComplete'", LinearLayout.class);
    target.llOrderTrue = Utils.findRequiredViewAsType(source, R.id.ll_order_true, "field 'llOrderTrue'", LinearLayout.class);
    target.llOtherOrder = Utils.findRequiredViewAsType(source, R.id.ll_other_order, "field 'llOtherOrder'", LinearLayout.class);
    target.llSaleOrder = Utils.findRequiredViewAsType(source, R.id.ll_sale_order, "field 'llSaleOrder'", LinearLayout.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    target.llOrderReceive = Utils.findRequiredViewAsType(source, R.id.ll_order_receive, "field 'llOrderReceive'", LinearLayout.class);
    target.llCollect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
    target.llDrawOrder = Utils.findRequiredViewAsType(source, R.id.ll_draw_order, "field 'llDrawOrder'", LinearLayout.class);
    target.icSetting = Utils.findRequiredViewAsType(source, R.id.ic_setting, "field 'icSetting'", ImageView.class);
    Utils.findRequiredView(source, 2131296773, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) { target.onViewClicked(v); }
    });
    Utils.findRequiredView(source, R.id.tv_id, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) { target.onViewClicked(v); }
    });
    Utils.findRequiredView(source, R.id.ll_order_all, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) { target.onViewClicked(v); }
    });
    Utils.findRequiredView(source, R.id.ll_order_waite, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) { target.onViewClicked(v); }
    });
    Utils.findRequiredView(source, R.id.ll_order_waite_driving, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) { target.onViewClicked(v); }
    });
    Utils.findRequiredView(source, R.id.ll_order_refund, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) { target.onViewClicked(v); }
    });
    Utils.findRequiredView(source, R.id.ll_order_complete, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) { target.onViewClicked(v); }
    });
    Utils.findRequiredView(source, R.id.ll_order_true, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) { target.onViewClicked(v); }
    });
    Utils.findRequiredView(source, R.id.ll_other_order, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) { target.onViewClicked(v); }
    });
    Utils.findRequiredView(source, R.id.ll_sale_order, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) { target.onViewClicked(v); }
    });
    Utils.findRequiredView(source, R.id.ll_coupon, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) { target.onViewClicked(v); }
    });
    Utils.findRequiredView(source, R.id.iv_open, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) { target.onViewClicked(v); }
    });
    Utils.findRequiredView(source, R.id.ll_order_receive, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) { target.onViewClicked(v); }
    });
    Utils.findRequiredView(source, R.id.ll_collect, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) { target.onViewClicked(v); }
    });
    Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) { target.onViewClicked(v); }
    });
    Utils.findRequiredView(source, R.id.ll_service, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) { target.onViewClicked(v); }
    });
    Utils.findRequiredView(source, R.id.ll_draw_order, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) { target.onViewClicked(v); }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivUserHeader = null;
    target.tvName = null;
    target.tvId = null;
    target.ivOpen = null;
    target.llUser = null;
    target.llOrderAll = null;
    target.llOrderWaite = null;
    target.llOrderWaiteDriving = null;
    target.llOrderRefund = null;
    target.llOrderComplete = null;
    target.llOrderTrue = null;
    target.llOtherOrder = null;
    target.llSaleOrder = null;
    target.llCoupon = null;
    target.llOrderReceive = null;
    target.llCollect = null;
    target.llAddress = null;
    target.llService = null;
    target.llDrawOrder = null;
    target.icSetting = null;
    target = null;
  }
}
