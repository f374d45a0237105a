/*
 * Connects FreeDrawActivity's @BindView fields to views in its layout and routes clicks on six of
 * them to onViewClicked. The constructor looks up each view by id, casts it to the field's type
 * and keeps the clickable ones, so unbind can detach their listeners later. unbind clears every
 * field and listener, and a second call throws.
 */
package com.fenlalor.app.mvp.ui.freedraw;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baselibrary.view.ListViewChangeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlalor.app.R;

public class FreeDrawActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets target to null, which is how a repeated unbind is detected.
   */
  private FreeDrawActivity target;

  /**
   * The six click views are kept only so that unbind can remove their listeners.
   */
  private View tvNameClickView;
  private View tvRoleClickView;
  private View llTodayClickView;
  private View llOtherClickView;
  private View ivPrizeDeleteClickView;
  private View tvPrizeClickView;

  public FreeDrawActivity_ViewBinding(FreeDrawActivity target) {
    // Binding against the activity searches its whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FreeDrawActivity_ViewBinding(final FreeDrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is absent or the view has the
    // wrong type. The quoted text names the field and method in that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameClickView = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a double tap
    // doesn't run onViewClicked twice and open two screens or send two joins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_role, "field 'tvRole' and method 'onViewClicked'");
    target.tvRole = Utils.castView(view, R.id.tv_role, "field 'tvRole'", TextView.class);
    tvRoleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvToday, viewToday, tvOther and viewOther get no listener of their own. The tab click
    // handlers change their color and visibility.
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
    target.viewToday = Utils.findRequiredView(source, R.id.view_today, "field 'viewToday'");
    view = Utils.findRequiredView(source, R.id.ll_today, "field 'llToday' and method 'onViewClicked'");
    target.llToday = Utils.castView(view, R.id.ll_today, "field 'llToday'", LinearLayout.class);
    llTodayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    target.viewOther = Utils.findRequiredView(source, R.id.view_other, "field 'viewOther'");
    view = Utils.findRequiredView(source, R.id.ll_other, "field 'llOther' and method 'onViewClicked'");
    target.llOther = Utils.castView(view, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    llOtherClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lvList and smart are bound as the library types ListViewChangeView and SmartRefreshLayout,
    // which carry the list and its refresh and load-more behaviour.
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListViewChangeView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.ivNoDataImg = Utils.findRequiredViewAsType(source, R.id.iv_no_data_img, "field 'ivNoDataImg'", ImageView.class);
    target.tvNoDataName = Utils.findRequiredViewAsType(source, R.id.tv_no_data_name, "field 'tvNoDataName'", TextView.class);
    target.llCommonNoData = Utils.findRequiredViewAsType(source, R.id.ll_common_no_data, "field 'llCommonNoData'", LinearLayout.class);
    // The close icon of the join panel; its click hides llPrize.
    view = Utils.findRequiredView(source, R.id.iv_prize_delete, "field 'ivPrizeDelete' and method 'onViewClicked'");
    target.ivPrizeDelete = Utils.castView(view, R.id.iv_prize_delete, "field 'ivPrizeDelete'", ImageView.class);
    ivPrizeDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrizeTitle = Utils.findRequiredViewAsType(source, R.id.tv_prize_title, "field 'tvPrizeTitle'", TextView.class);
    target.ivPrize = Utils.findRequiredViewAsType(source, R.id.iv_prize, "field 'ivPrize'", ImageView.class);
    target.tvPrizeContent = Utils.findRequiredViewAsType(source, R.id.tv_prize_content, "field 'tvPrizeContent'", TextView.class);
    // tv_prize is the join button. Its click either submits the join or opens login.
    view = Utils.findRequiredView(source, R.id.tv_prize, "field 'tvPrize' and method 'onViewClicked'");
    target.tvPrize = Utils.castView(view, R.id.tv_prize, "field 'tvPrize'", TextView.class);
    tvPrizeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPrizeContent = Utils.findRequiredViewAsType(source, R.id.ll_prize_content, "field 'llPrizeContent'", LinearLayout.class);
    target.llPrize = Utils.findRequiredViewAsType(source, R.id.ll_prize, "field 'llPrize'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FreeDrawActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the activity no longer holds its views after unbind.
    target.ivBack = null;
    target.tvName = null;
    target.tvRole = null;
    target.tvToday = null;
    target.viewToday = null;
    target.llToday = null;
    target.tvOther = null;
    target.viewOther = null;
    target.llOther = null;
    target.lvList = null;
    target.smart = null;
    target.ivNoDataImg = null;
    target.tvNoDataName = null;
    target.llCommonNoData = null;
    target.ivPrizeDelete = null;
    target.tvPrizeTitle = null;
    target.ivPrize = null;
    target.tvPrizeContent = null;
    target.tvPrize = null;
    target.llPrizeContent = null;
    target.llPrize = null;

    // Removing each listener drops the listener's reference to the activity, so the views stop
    // keeping it reachable.
    tvNameClickView.setOnClickListener(null);
    tvNameClickView = null;
    tvRoleClickView.setOnClickListener(null);
    tvRoleClickView = null;
    llTodayClickView.setOnClickListener(null);
    llTodayClickView = null;
    llOtherClickView.setOnClickListener(null);
    llOtherClickView = null;
    ivPrizeDeleteClickView.setOnClickListener(null);
    ivPrizeDeleteClickView = null;
    tvPrizeClickView.setOnClickListener(null);
    tvPrizeClickView = null;
  }
}
