/*
 * Wires HomePageFragment's view fields to views found under a root view and routes taps on six of
 * them to onViewClicked; unbind undoes both. The constructor runs once per root, and unbind may
 * follow exactly once, since a second call throws. A missing or wrongly typed view fails the
 * binding at once with an exception naming the field.
 */
package com.fenlalor.app.mvp.ui.fragment;

import android.view.View;
import com.base.baselibrary.view.banner.BannerView;
import androidx.cardview.widget.CardView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.base.baselibrary.view.MyGridView;
import com.base.baselibrary.view.MyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlalor.app.weight.SunLineaLayoutView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalor.app.R;

/** HomePageFragment's ButterKnife binding, as butterknife-compiler writes it (the tree lacked it): its views, and six clicks to onViewClicked. */
public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind so that a second call is detected.
   */
  private HomePageFragment target;

  /**
   * Each *ClickView keeps the tapped view apart from the fragment's field, so unbind can clear its
   * listener even after the fields are nulled.
   */
  private View llAllClickView;
  private View llMessageClickView;
  private View llSearchClickView;
  private View llGoods1ClickView;
  private View llGoods2ClickView;
  private View flMessageClickView;

  /**
   * Every lookup searches source, so each id below must exist under the view passed in.
   */
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    // Reused for the six clickable views: each is found untyped, cast to its field's type,
    // remembered, then given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type; the quoted description names the field in that message.
    target.bvPhoto = Utils.findRequiredViewAsType(source, R.id.bv_photo, "field 'bvPhoto'", BannerView.class);
    target.cvBanner = Utils.findRequiredViewAsType(source, R.id.cv_banner, "field 'cvBanner'", CardView.class);
    target.ivSun1 = Utils.findRequiredViewAsType(source, R.id.iv_sun_1, "field 'ivSun1'", ImageView.class);
    target.tvGoodsSunTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_goods_sun_title_1, "field 'tvGoodsSunTitle1'", TextView.class);
    target.sll1 = Utils.findRequiredViewAsType(source, R.id.sll_1, "field 'sll1'", SunLineaLayoutView.class);
    target.tvGoodsSunPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_goods_sun_price_1, "field 'tvGoodsSunPrice1'", TextView.class);
    target.tvGoodsSunSale1 = Utils.findRequiredViewAsType(source, R.id.tv_goods_sun_sale_1, "field 'tvGoodsSunSale1'", TextView.class);
    // The description names both the field and onViewClicked, so a missing ll_goods_1 is reported
    // against both.
    view = Utils.findRequiredView(source, R.id.ll_goods_1, "field 'llGoods1' and method 'onViewClicked'");
    target.llGoods1 = Utils.castView(view, R.id.ll_goods_1, "field 'llGoods1'", LinearLayout.class);
    llGoods1ClickView = view;
    // DebouncingOnClickListener drops a tap that arrives before it re-enables itself on the next
    // main-thread post, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so one handler serves all six sources.
        target.onViewClicked(p0);
      }
    });
    target.ivSun2 = Utils.findRequiredViewAsType(source, R.id.iv_sun_2, "field 'ivSun2'", ImageView.class);
    target.tvGoodsSunTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_goods_sun_title_2, "field 'tvGoodsSunTitle2'", TextView.class);
    target.sll2 = Utils.findRequiredViewAsType(source, R.id.sll_2, "field 'sll2'", SunLineaLayoutView.class);
    target.tvGoodsSunPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_goods_sun_price_2, "field 'tvGoodsSunPrice2'", TextView.class);
    target.tvGoodsSunSale2 = Utils.findRequiredViewAsType(source, R.id.tv_goods_sun_sale_2, "field 'tvGoodsSunSale2'", TextView.class);
    // Same pattern as llGoods1: the second goods card shares onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_goods_2, "field 'llGoods2' and method 'onViewClicked'");
    target.llGoods2 = Utils.castView(view, R.id.ll_goods_2, "field 'llGoods2'", LinearLayout.class);
    llGoods2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // gvCate and gvGoods are bound as MyGridView but get no tap wiring in this binding.
    target.gvCate = Utils.findRequiredViewAsType(source, R.id.gv_cate, "field 'gvCate'", MyGridView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // llMessage and flMessage, bound next, both send their taps to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'llMessage' and method 'onViewClicked'");
    target.llMessage = Utils.castView(view, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    llMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gvGoods = Utils.findRequiredViewAsType(source, R.id.gv_goods, "field 'gvGoods'", MyGridView.class);
    target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tvMessageNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_message, "field 'flMessage' and method 'onViewClicked'");
    target.flMessage = Utils.castView(view, R.id.fl_message, "field 'flMessage'", FrameLayout.class);
    flMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up and checked as a TextView, so an EditText in the layout also passes.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llDraw and llFreeDraw get fields only, with no click wiring in this binding.
    target.llDraw = Utils.findRequiredViewAsType(source, R.id.ll_draw, "field 'llDraw'", LinearLayout.class);
    target.llFreeDraw = Utils.findRequiredViewAsType(source, R.id.ll_free_draw, "field 'llFreeDraw'", LinearLayout.class);
    // llAll is the last clickable view; after it only plain fields are bound.
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onViewClicked'");
    target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    llAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAllTip = Utils.findRequiredViewAsType(source, R.id.ll_all_tip, "field 'llAllTip'", LinearLayout.class);
    target.llTrue = Utils.findRequiredViewAsType(source, R.id.ll_true, "field 'llTrue'", LinearLayout.class);
    // The field rvGoods comes from the id recylerview, spelled as it stands among the layout ids.
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'rvGoods'", MyRecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.llDrawView = Utils.findRequiredViewAsType(source, R.id.ll_draw_view, "field 'llDrawView'", LinearLayout.class);
    target.ivDraw = Utils.findRequiredViewAsType(source, R.id.iv_draw, "field 'ivDraw'", ImageView.class);
    target.ivFreeDraw = Utils.findRequiredViewAsType(source, R.id.iv_free_draw, "field 'ivFreeDraw'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled.
    HomePageFragment target = this.target;
    // Guards against a second unbind, which would otherwise reach the already-cleared click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be collected once nothing else holds them.
    target.bvPhoto = null;
    target.cvBanner = null;
    target.ivSun1 = null;
    target.tvGoodsSunTitle1 = null;
    target.sll1 = null;
    target.tvGoodsSunPrice1 = null;
    target.tvGoodsSunSale1 = null;
    target.llGoods1 = null;
    target.ivSun2 = null;
    target.tvGoodsSunTitle2 = null;
    target.sll2 = null;
    target.tvGoodsSunPrice2 = null;
    target.tvGoodsSunSale2 = null;
    target.llGoods2 = null;
    target.gvCate = null;
    target.tvTip = null;
    target.llMessage = null;
    target.gvGoods = null;
    target.tvMessageNum = null;
    target.flMessage = null;
    target.etSearch = null;
    target.llSearch = null;
    target.llDraw = null;
    target.llFreeDraw = null;
    target.llAll = null;
    target.llAllTip = null;
    target.llTrue = null;
    target.rvGoods = null;
    target.smart = null;
    target.llDrawView = null;
    target.ivDraw = null;
    target.ivFreeDraw = null;

    // The anonymous listeners capture target, so removing them breaks the views' hold on the
    // fragment. Each click view must still be non-null here, which holds after one successful
    // constructor run.
    llAllClickView.setOnClickListener(null);
    llAllClickView = null;
    llMessageClickView.setOnClickListener(null);
    llMessageClickView = null;
    llSearchClickView.setOnClickListener(null);
    llSearchClickView = null;
    llGoods1ClickView.setOnClickListener(null);
    llGoods1ClickView = null;
    llGoods2ClickView.setOnClickListener(null);
    llGoods2ClickView = null;
    flMessageClickView.setOnClickListener(null);
    flMessageClickView = null;
  }
}
