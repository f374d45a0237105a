package com.fenlalor.app.mvp.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.base.baselibrary.view.MyGridView;
import com.base.baselibrary.view.MyRecyclerView;
import com.base.baselibrary.view.banner.BannerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlalor.app.R;
import com.fenlalor.app.weight.SunLineaLayoutView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** ButterKnife binding of HomePageFragment (as butterknife-compiler writes it from the @BindView/@OnClick members). */
public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;
    target.bvPhoto = Utils.findRequiredViewAsType(source, R.id.bv_photo, "field 'bvPhoto'", BannerView.class);
    target.cvBanner = Utils.findRequiredViewAsType(source, R.id.cv_banner, "field 'cvBanner'", CardView.class);
    target.ivSun1 = Utils.findRequiredViewAsType(source, R.id.iv_sun_1, "field 'ivSun1'", ImageView.class);
    target.tvGoodsSunTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_goods_sun_title_1, "field 'tvGoodsSunTitle1'", TextView.class);
    target.sll1 = Utils.findRequiredViewAsType(source, R.id.sll_1, "field 'sll1'", SunLineaLayoutView.class);
    target.tvGoodsSunPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_goods_sun_price_1, "field 'tvGoodsSunPrice1'", TextView.class);
    target.tvGoodsSunSale1 = Utils.findRequiredViewAsType(source, R.id.tv_goods_sun_sale_1, "field 'tvGoodsSunSale1'", TextView.class);
    target.llGoods1 = Utils.findRequiredViewAsType(source, R.id.ll_goods_1, "field 'llGoods1'", LinearLayout.class);
    target.ivSun2 = Utils.findRequiredViewAsType(source, R.id.iv_sun_2, "field 'ivSun2'", ImageView.class);
    target.tvGoodsSunTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_goods_sun_title_2, "field 'tvGoodsSunTitle2'", TextView.class);
    target.sll2 = Utils.findRequiredViewAsType(source, R.id.sll_2, "field 'sll2'", SunLineaLayoutView.class);
    target.tvGoodsSunPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_goods_sun_price_2, "field 'tvGoodsSunPrice2'", TextView.class);
    target.tvGoodsSunSale2 = Utils.findRequiredViewAsType(source, R.id.tv_goods_sun_sale_2, "field 'tvGoodsSunSale2'", TextView.class);
    target.llGoods2 = Utils.findRequiredViewAsType(source, R.id.ll_goods_2, "field 'llGoods2'", LinearLayout.class);
    target.gvCate = Utils.findRequiredViewAsType(source, R.id.gv_cate, "field 'gvCate'", MyGridView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.llMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    target.gvGoods = Utils.findRequiredViewAsType(source, R.id.gv_goods, "field 'gvGoods'", MyGridView.class);
    target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tvMessageNum'", TextView.class);
    target.flMessage = Utils.findRequiredViewAsType(source, R.id.fl_message, "field 'flMessage'", FrameLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.llDraw = Utils.findRequiredViewAsType(source, R.id.ll_draw, "field 'llDraw'", LinearLayout.class);
    target.llFreeDraw = Utils.findRequiredViewAsType(source, R.id.ll_free_draw, "field 'llFreeDraw'", LinearLayout.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.llAllTip = Utils.findRequiredViewAsType(source, R.id.ll_all_tip, "field 'llAllTip'", LinearLayout.class);
    target.llTrue = Utils.findRequiredViewAsType(source, R.id.ll_true, "field 'llTrue'", LinearLayout.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'rvGoods'", MyRecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.llDrawView = Utils.findRequiredViewAsType(source, R.id.ll_draw_view, "field 'llDrawView'", LinearLayout.class);
    target.ivDraw = Utils.findRequiredViewAsType(source, R.id.iv_draw, "field 'ivDraw'", ImageView.class);
    target.ivFreeDraw = Utils.findRequiredViewAsType(source, R.id.iv_free_draw, "field 'ivFreeDraw'", ImageView.class);
    Utils.findRequiredView(source, R.id.ll_all, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) { target.onViewClicked(v); }
    });
    Utils.findRequiredView(source, R.id.ll_message, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) { target.onViewClicked(v); }
    });
    Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) { target.onViewClicked(v); }
    });
    Utils.findRequiredView(source, R.id.ll_goods_1, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) { target.onViewClicked(v); }
    });
    Utils.findRequiredView(source, R.id.ll_goods_2, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) { target.onViewClicked(v); }
    });
    Utils.findRequiredView(source, R.id.fl_message, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) { target.onViewClicked(v); }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target = null;
  }
}
