/*
 * Assigns MineFragment's view fields from a root view, then gives seventeen ids a debounced
 * listener that forwards to onViewClicked, keeping those views in one array so unbind can detach
 * them. Binding fails at once with an exception if any id is missing or a field's view has the
 * wrong type.
 */
package com.fenlalor.app.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalor.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

/** MineFragment's ButterKnife binding (the tree lacked it): its @BindView fields and its @OnClick ids, as butterknife-compiler writes them. */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;
  /**
   * Runs parallel to the ids array in the constructor: entry i holds the view for ids[i].
   */
  private View[] clickViews;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;
    // Each lookup throws IllegalStateException, with the description in its message, when the id
    // is absent or the view has another type.
    target.ivUserHeader = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'ivUserHeader'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The mention of onViewClicked in the description only affects the error text; the click
    // itself is attached in the loop below.
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId' and method 'onViewClicked'", TextView.class);
    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen' and method 'onViewClicked'", ImageView.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    target.llOrderAll = Utils.findRequiredViewAsType(source, R.id.ll_order_all, "field 'llOrderAll' and method 'onViewClicked'", LinearLayout.class);
    target.llOrderWaite = Utils.findRequiredViewAsType(source, R.id.ll_order_waite, "field 'llOrderWaite' and method 'onViewClicked'", LinearLayout.class);
    target.llOrderWaiteDriving = Utils.findRequiredViewAsType(source, R.id.ll_order_waite_driving, "field 'llOrderWaiteDriving' and method 'onViewClicked'", LinearLayout.class);
    target.llOrderRefund = Utils.findRequiredViewAsType(source, R.id.ll_order_refund, "field 'llOrderRefund' and method 'onViewClicked'", LinearLayout.class);
    target.llOrderComplete = Utils.findRequiredViewAsType(source, R.id.ll_order_complete, "field 'llOrderComplete' and method 'onViewClicked'", LinearLayout.class);
    target.llOrderTrue = Utils.findRequiredViewAsType(source, R.id.ll_order_true, "field 'llOrderTrue' and method 'onViewClicked'", LinearLayout.class);
    target.llOtherOrder = Utils.findRequiredViewAsType(source, R.id.ll_other_order, "field 'llOtherOrder' and method 'onViewClicked'", LinearLayout.class);
    target.llSaleOrder = Utils.findRequiredViewAsType(source, R.id.ll_sale_order, "field 'llSaleOrder' and method 'onViewClicked'", LinearLayout.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'", LinearLayout.class);
    target.llOrderReceive = Utils.findRequiredViewAsType(source, R.id.ll_order_receive, "field 'llOrderReceive' and method 'onViewClicked'", LinearLayout.class);
    target.llCollect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'llCollect' and method 'onViewClicked'", LinearLayout.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'", LinearLayout.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService' and method 'onViewClicked'", LinearLayout.class);
    target.llDrawOrder = Utils.findRequiredViewAsType(source, R.id.ll_draw_order, "field 'llDrawOrder' and method 'onViewClicked'", LinearLayout.class);
    // ivUserHeader, tvName, llUser and icSetting are bound without a tap handler.
    target.icSetting = Utils.findRequiredViewAsType(source, R.id.ic_setting, "field 'icSetting'", ImageView.class);
    // contentLayout is the only listed id with no field, yet its taps still reach onViewClicked.
    int[] ids = {R.id.contentLayout, R.id.tv_id, R.id.ll_order_all, R.id.ll_order_waite, R.id.ll_order_waite_driving,
            R.id.ll_order_refund, R.id.ll_order_complete, R.id.ll_order_true, R.id.ll_other_order,
            R.id.ll_sale_order, R.id.ll_coupon, R.id.iv_open, R.id.ll_order_receive, R.id.ll_collect,
            R.id.ll_address, R.id.ll_service, R.id.ll_draw_order};
    // Sized from ids, so adding an id to that array is enough to wire it here and unwire it in
    // unbind.
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Finds the same view again for ids that already have a field; findRequiredView throws if
      // the id is absent.
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      // Debounced: a tap that arrives before the listener re-enables on the next main-thread post
      // is dropped.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          // All seventeen sources share this handler, and the tapped view is its only argument.
          target.onViewClicked(clicked);
        }
      });
    }
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws here, before the loop could run over the nulled clickViews array.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Clears every bound field; contentLayout has no field, so it is cleared only through
    // clickViews.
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
    // Removing the listeners drops their captured reference to target from the views.
    for (View v : clickViews) v.setOnClickListener(null);
    clickViews = null;
  }
}
