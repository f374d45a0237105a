/*
 * Connects the order list screen's views to fields on the activity and sends taps on five tab
 * containers to the activity's onClick. The constructor looks up each view by resource id under a
 * source view, and throws if a required view is missing or has the wrong type. It also keeps the
 * five clickable views so that unbind can detach their listeners later. unbind may run once: it
 * nulls the activity's view fields and the kept views, and a second call throws.
 */
package com.fenlalor.app.mvp.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baselibrary.view.ListViewChangeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlalor.app.R;

public class OrderListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; while it is null, the bindings count as
   * released.
   */
  private OrderListActivity target;

  /**
   * Kept apart from the activity's llAll field so that unbind can remove the listener even after
   * it has nulled the activity's fields; the four fields below follow the same pattern.
   */
  private View llAllClickView;
  private View llWaitePayClickView;
  private View llWaitePushClickView;
  private View llReceiveClickView;
  private View llOrderCompleteClickView;

  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // The decor view is the root of the whole window, so every id below is searched in the full
    // layout; the activity must already have its content view set, or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // findRequiredView throws an exception carrying this description if the id is absent, so a
    // layout without ll_all fails here, at bind time, not later in onClick.
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onClick'");
    // castView checks that the view found is a LinearLayout and fails with the field name if it is
    // not.
    target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    llAllClickView = view;
    // The debouncing listener ignores a second tap that arrives before the first one has been
    // handled, so a quick double tap calls onClick once. The same clicked view is passed on, so
    // the activity must tell the tabs apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'lvOrder'", ListViewChangeView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    // Bound as a plain View with no type check, so any widget with this id satisfies it.
    target.viewAll = Utils.findRequiredView(source, R.id.view_all, "field 'viewAll'");
    target.tvWaitePay = Utils.findRequiredViewAsType(source, R.id.tv_waite_pay, "field 'tvWaitePay'", TextView.class);
    target.viewWaitePay = Utils.findRequiredView(source, R.id.view_waite_pay, "field 'viewWaitePay'");
    view = Utils.findRequiredView(source, R.id.ll_waite_pay, "field 'llWaitePay' and method 'onClick'");
    target.llWaitePay = Utils.castView(view, R.id.ll_waite_pay, "field 'llWaitePay'", LinearLayout.class);
    llWaitePayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvWaitePush = Utils.findRequiredViewAsType(source, R.id.tv_waite_push, "field 'tvWaitePush'", TextView.class);
    target.viewWaitePush = Utils.findRequiredView(source, R.id.view_waite_push, "field 'viewWaitePush'");
    view = Utils.findRequiredView(source, R.id.ll_waite_push, "field 'llWaitePush' and method 'onClick'");
    target.llWaitePush = Utils.castView(view, R.id.ll_waite_push, "field 'llWaitePush'", LinearLayout.class);
    llWaitePushClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tvReceive'", TextView.class);
    target.viewReceive = Utils.findRequiredView(source, R.id.view_receive, "field 'viewReceive'");
    view = Utils.findRequiredView(source, R.id.ll_receive, "field 'llReceive' and method 'onClick'");
    target.llReceive = Utils.castView(view, R.id.ll_receive, "field 'llReceive'", LinearLayout.class);
    llReceiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvOrderComplete = Utils.findRequiredViewAsType(source, R.id.tv_order_complete, "field 'tvOrderComplete'", TextView.class);
    target.viewOrderComplete = Utils.findRequiredView(source, R.id.view_order_complete, "field 'viewOrderComplete'");
    view = Utils.findRequiredView(source, R.id.ll_order_complete, "field 'llOrderComplete' and method 'onClick'");
    target.llOrderComplete = Utils.castView(view, R.id.ll_order_complete, "field 'llOrderComplete'", LinearLayout.class);
    llOrderCompleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvNoDataName = Utils.findRequiredViewAsType(source, R.id.tv_no_data_name, "field 'tvNoDataName'", TextView.class);
    target.llCommonNoData = Utils.findRequiredViewAsType(source, R.id.ll_common_no_data, "field 'llCommonNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local and clears the field first, so a repeated call hits the
    // exception below and does not write through an already released reference.
    OrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.llAll = null;
    target.lvOrder = null;
    target.sv = null;
    target.smart = null;
    target.tvAll = null;
    target.viewAll = null;
    target.tvWaitePay = null;
    target.viewWaitePay = null;
    target.llWaitePay = null;
    target.tvWaitePush = null;
    target.viewWaitePush = null;
    target.llWaitePush = null;
    target.tvReceive = null;
    target.viewReceive = null;
    target.llReceive = null;
    target.tvOrderComplete = null;
    target.viewOrderComplete = null;
    target.llOrderComplete = null;
    target.tvNoDataName = null;
    target.llCommonNoData = null;

    // Removing the listeners drops the anonymous listener objects, which hold the activity. The
    // kept views are not null at this point, because the constructor sets all five or fails.
    llAllClickView.setOnClickListener(null);
    llAllClickView = null;
    llWaitePayClickView.setOnClickListener(null);
    llWaitePayClickView = null;
    llWaitePushClickView.setOnClickListener(null);
    llWaitePushClickView = null;
    llReceiveClickView.setOnClickListener(null);
    llReceiveClickView = null;
    llOrderCompleteClickView.setOnClickListener(null);
    llOrderCompleteClickView = null;
  }
}
