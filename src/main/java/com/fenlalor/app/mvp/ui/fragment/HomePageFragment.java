/*
 * Builds the shop home screen: a banner carousel, two featured goods cards, a category grid, a
 * notice row, two draw entries and a two-column staggered goods list. initData sets up the list
 * and sends five presenter requests, and the presenter answers through the matching *Show
 * callbacks. Those callbacks fill fields (goodsBean1, goodsBean2, goodsList, cateListBean,
 * newsBean) that the click handlers read later. The message row and the customer-chat button first
 * check the user id stored in shared preferences, and open login with request code 1000 when it is
 * empty. A holiday popup may appear half a second after setup, depending on flags read from
 * UserBean.
 */
package com.fenlalor.app.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.utils.DensityUtil;
import com.base.baselibrary.view.MyGridView;
import com.base.baselibrary.view.MyRecyclerView;
import com.base.baselibrary.view.banner.BannerView;
import com.soltazo.service_sdk.activity.SerChatActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlalor.app.R;
import com.fenlalor.app.di.component.DaggerHomePageComponent;
import com.fenlalor.app.mvp.contract.HomePageContract;
import com.fenlalor.app.mvp.model.entity.GetCloudServiceUserSigBean;
import com.fenlalor.app.mvp.model.entity.GetNoticeListTopNewBean;
import com.fenlalor.app.mvp.model.entity.GetSlideListBean;
import com.fenlalor.app.mvp.model.entity.GetWechatCateListBean;
import com.fenlalor.app.mvp.model.entity.GetcommondListBean;
import com.fenlalor.app.mvp.model.entity.UserBean;
import com.fenlalor.app.mvp.presenter.HomePageAdapter;
import com.fenlalor.app.mvp.presenter.HomePagePresenter;
import com.fenlalor.app.mvp.ui.activity.WebViewActivity;
import com.fenlalor.app.mvp.ui.draw.DrawListActivity;
import com.fenlalor.app.mvp.ui.freedraw.FreeDrawActivity;
import com.fenlalor.app.mvp.ui.goods.GoodsClassifyActivity;
import com.fenlalor.app.mvp.ui.goods.GoodsDetailActivity;
import com.fenlalor.app.mvp.ui.login.LoginActivity;
import com.fenlalor.app.mvp.ui.user.NoticeCenterActivity;
import com.fenlalor.app.utils.GlideWithLineUtils;
import com.fenlalor.app.weight.SunLineaLayoutView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the contract's View so the injected presenter (mPresenter, set through the members
 * injector) can push each server response back to the matching *Show method.
 */
public class HomePageFragment extends BaseFragment<HomePagePresenter> implements HomePageContract.View {



    @BindView(R.id.bv_photo)
    BannerView bvPhoto;
    @BindView(R.id.cv_banner)
    CardView cvBanner;
    @BindView(R.id.iv_sun_1)
    ImageView ivSun1;
    @BindView(R.id.tv_goods_sun_title_1)
    TextView tvGoodsSunTitle1;
    @BindView(R.id.sll_1)
    SunLineaLayoutView sll1;
    @BindView(R.id.tv_goods_sun_price_1)
    TextView tvGoodsSunPrice1;
    @BindView(R.id.tv_goods_sun_sale_1)
    TextView tvGoodsSunSale1;
    @BindView(R.id.ll_goods_1)
    LinearLayout llGoods1;
    @BindView(R.id.iv_sun_2)
    ImageView ivSun2;
    @BindView(R.id.tv_goods_sun_title_2)
    TextView tvGoodsSunTitle2;
    @BindView(R.id.sll_2)
    SunLineaLayoutView sll2;
    @BindView(R.id.tv_goods_sun_price_2)
    TextView tvGoodsSunPrice2;
    @BindView(R.id.tv_goods_sun_sale_2)
    TextView tvGoodsSunSale2;
    @BindView(R.id.ll_goods_2)
    LinearLayout llGoods2;
    @BindView(R.id.gv_cate)
    MyGridView gvCate;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.gv_goods)
    MyGridView gvGoods;
    @BindView(R.id.tv_message_num)
    TextView tvMessageNum;
    @BindView(R.id.fl_message)
    FrameLayout flMessage;
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_draw)
    LinearLayout llDraw;
    @BindView(R.id.ll_free_draw)
    LinearLayout llFreeDraw;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.ll_all_tip)
    LinearLayout llAllTip;
    @BindView(R.id.ll_true)
    LinearLayout llTrue;
    @BindView(R.id.recylerview)
    MyRecyclerView rvGoods;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.ll_draw_view)
    LinearLayout llDrawView;
    @BindView(R.id.iv_draw)
    ImageView ivDraw;
    @BindView(R.id.iv_free_draw)
    ImageView ivFreeDraw;

    /**
     * Adapter of the staggered list; it only ever receives the goods after the first two of a
     * response.
     */
    private HomeRvAdapter homeAdapter;
    /**
     * Goods from index 2 onward of the recommended list; replaced with a new list on each
     * successful response that has three or more items.
     */
    private List<GetcommondListBean.DataBean> goodsList = new ArrayList<>();
    /**
     * Item shown in the first top card; while it is null, initTopGoods hides that card.
     */
    private GetcommondListBean.DataBean goodsBean1 = null;
    private GetcommondListBean.DataBean goodsBean2 = null;
    /**
     * Categories from the last successful response; ll_all opens the first entry and ll_search
     * opens the last.
     */
    private List<GetWechatCateListBean.DataBean> cateListBean = new ArrayList<>();
    /**
     * Last successful notice response, kept so the message-row click can read the first notice's
     * category id.
     */
    private GetNoticeListTopNewBean newsBean;

    public static HomePageFragment newInstance() {
        HomePageFragment fragment = new HomePageFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerHomePageComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_page, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Marks the host activity's intent with isInitBar=false and then turns on dark status-bar
        // icons; onResume repeats both so the bar is restored when the user comes back to this
        // screen.
        getActivity().getIntent().putExtra("isInitBar",false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();


        // The list's size does not depend on its content, and it has no item animator, so
        // replacing the list does not animate item changes.
        rvGoods.setHasFixedSize(true);
        rvGoods.setItemAnimator(null);
        // Two vertical columns; each item goes into whichever column is currently shorter.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvGoods.setLayoutManager(mLayoutManager);
        rvGoods.addItemDecoration(new StaggeredGridItemDecoration(0, DensityUtil.dp2px(8)));
        homeAdapter = new HomeRvAdapter(getActivity());
        rvGoods.setAdapter(homeAdapter);
        // Binds the empty starting list; initGoods later hands the adapter the list built from the
        // response.
        homeAdapter.setList(goodsList);

        llTrue.setVisibility(View.GONE);

        // These listeners are set before the config request returns. setOnClickListener makes a
        // view clickable, so getActivityConfigShow must run after it for its setClickable(false)
        // to take effect.
        llDraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DrawListActivity.getDef(getActivity());
            }
        });
        llFreeDraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FreeDrawActivity.getDef(getActivity());
            }
        });
        // Each call only sends a request; its result arrives later in the matching *Show callback.
        getActivityConfig();
        getData();
        getBanner();
        getCateList();
        NoticeListTop();
        //是否要弹
        if (UserBean.getHoliday_tip_is_open()==1){
            //是否一直弹
            if (UserBean.getHoliday_tip_type()==1){
                holidayShow();
            }
        }
    }

    /**
     * Shows the popup 500 ms later, after initData has returned, anchored to llFreeDraw; the
     * Handler posts to the looper of the calling thread, which is the main thread when called from
     * initData.
     */
    public void holidayShow(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initHolidayPop(llFreeDraw);
            }
        },500);


    }


    /**
     * terminalType 1 goes with the recommended-goods request and the category request.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("terminalType", "1");
        mPresenter.getcommondList(map);
    }

    private void getBanner() {
        HashMap<String, String> map = new HashMap<>();
        mPresenter.getSlideList(map);
    }

    private void getCateList() {
        Map<String, String> map = new HashMap<>();
        map.put("terminalType", "1");
        mPresenter.getWechatCateList(map);
    }

    /**
     * Reads the user id under key user_id, the same key the click handlers test to decide whether
     * the user is logged in.
     */
    private void NoticeListTop() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(getActivity(), "user_id"));
        mPresenter.getNoticeListTopNew(map);
    }

    private void getActivityConfig() {
        HashMap<String, String> map = new HashMap<>();
        mPresenter.getActivityConfig(map);
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().getIntent().putExtra("isInitBar",false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Rejects a null message before showing it in a snackbar.
     */
    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void setData(@Nullable Object data) {

    }


    /**
     * ButterKnife routes clicks from the six listed views here; ll_draw and ll_free_draw are
     * handled by the listeners set in initData instead.
     */
    @OnClick({R.id.ll_all, R.id.ll_message, R.id.ll_search, R.id.ll_goods_1, R.id.ll_goods_2, R.id.fl_message})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ll_all:
                // Does nothing until the category list has loaded with at least one entry.
                if (cateListBean != null && cateListBean.size() > 0) {
                    GoodsClassifyActivity.getDef(getActivity(), cateListBean.get(0).getId(), "");
                }
                break;
            case R.id.ll_message:
                // An empty stored user id means not logged in.
                if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                    Intent intentLogin = new Intent();
                    intentLogin.setClass(getActivity(), LoginActivity.class);
                    startActivityForResult(intentLogin, 1000);
                } else if (newsBean.getData() != null && newsBean.getData().size() > 0) {
                    NoticeCenterActivity.getDef(getActivity(), String.valueOf(newsBean.getData().get(0).getCat_id()));
                }

                break;
            case R.id.ll_search:
                if (cateListBean != null && cateListBean.size() > 0) {
                    // Opens the last category, e.g. index 4 when there are 5 categories.
                    GoodsClassifyActivity.getDef(getActivity(), cateListBean.get(cateListBean.size() - 1).getId(), "");
                }
                break;
            case R.id.ll_goods_1:

                // goodsBean1 is filled by getcommondListShow; the card is hidden while it is null.
                GoodsDetailActivity.getDef(getActivity(), goodsBean1.getId());
                break;
            case R.id.ll_goods_2:

                GoodsDetailActivity.getDef(getActivity(), goodsBean2.getId());
                break;
            case R.id.fl_message:
                //判断是否登录
                if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                    Intent intentLogin = new Intent();
                    intentLogin.setClass(getActivity(), LoginActivity.class);
                    startActivityForResult(intentLogin, 1000);
                } else {
                    //客服聊天
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), SerChatActivity.class);
                    intent.putExtra("userId", RxSPTool.getString(getActivity(), "user_id"));
                    intent.putExtra("userName", RxSPTool.getString(getActivity(), "user_nick"));
                    intent.putExtra("userHeaderImg", RxSPTool.getString(getActivity(), "user_header"));
                    startActivityForResult(intent, 1000);
                }

                break;
        }
    }

    private void getCloudServiceUserSig() {
    }


    /**
     * Splits the list. Item 0 goes to the first card and item 1 to the second; items from index 2
     * go to the staggered list. For example, 5 items give cards 0 and 1 and list items 2, 3 and 4,
     * and initGoods then rebinds the list. With 1 or 2 items only the cards are filled, and the
     * list keeps its earlier content. A non-zero error code shows the server's message as a toast.
     */
    @Override
    public void getcommondListShow(GetcommondListBean bean) {
        if (bean.getErrorCode() == 0) {
            if (bean.getData() == null || bean.getData().size() == 0) {
                // An empty list returns early, leaving both cards as they were.
                return;
            } else {
                if (bean.getData().size() == 1) {
                    goodsBean1 = bean.getData().get(0);
                } else if (bean.getData().size() == 2) {
                    goodsBean1 = bean.getData().get(0);
                    goodsBean2 = bean.getData().get(1);
                } else {
                    // Builds a new list instance, so the adapter gets a different object rather
                    // than the one it already holds.
                    goodsList = new ArrayList<>();
                    for (int i = 2; i < bean.getData().size(); i++) {
                        goodsList.add(bean.getData().get(i));
                    }

                    goodsBean1 = bean.getData().get(0);
                    goodsBean2 = bean.getData().get(1);
                    initGoods();
                }
            }
            // Refreshes both cards from goodsBean1 and goodsBean2 after any non-empty successful
            // response.
            initTopGoods();
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    @Override
    public void getCloudServiceUserSigShow(GetCloudServiceUserSigBean bean, String userType) {
    }

    /**
     * No slides hides the banner card. One slide gets no dots, no swiping and no auto-loop. Two or
     * more get dots, swiping and looping. Page changes scroll over 1000 ms.
     */
    @Override
    public void getSlideListShow(GetSlideListBean bean) {
        if (bean.getErrorCode() == 0) {
            List<GetSlideListBean.DataBean> list = bean.getData();

            if (list.size() == 0) {
                cvBanner.setVisibility(View.GONE);
            } else {
                cvBanner.setVisibility(View.VISIBLE);
                MallBannerAdapter adapter = new MallBannerAdapter(getActivity(), list);
                bvPhoto.setAdapter(adapter);
                bvPhoto.setScrollerDuration(1000);
                if (list.size() == 1) {
                    bvPhoto.setDotShow(View.GONE);
                    bvPhoto.setScrollEnable(false);
                    bvPhoto.stopLoop();
                } else {
                    bvPhoto.setDotShow(View.VISIBLE);
                    bvPhoto.setScrollEnable(true);
                    bvPhoto.startLoop();

                }
                adapter.setOnClickListener(new MallBannerAdapter.OnClickListener() {
                    @Override
                    public void onClick(int position) {
                        // url_type 1 opens the url in the web view when it is not empty; type 2
                        // opens goods detail with url_link_id; other types do nothing.
                        GetSlideListBean.DataBean bean = list.get(position);
                        Intent intent = new Intent();
                        switch (bean.getUrl_type()) {
                            case 1:
                                if (!TextUtils.isEmpty(bean.getUrl())) {
                                    WebViewActivity.getDefaultJust(getActivity(), bean.getUrl());
                                }
                                break;
                            case 2:
                                GoodsDetailActivity.getDef(getActivity(), bean.getUrl_link_id());
                                break;
                        }
                    }
                });


            }
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    @Override
    public void getNoticeListTopNewShow(GetNoticeListTopNewBean newsBean) {

        // On success the notice row is shown even with no notices, and the tip then keeps its
        // previous text.
        if (newsBean.getErrorCode() == 0) {
            llMessage.setVisibility(View.VISIBLE);
            this.newsBean = newsBean;
            if (newsBean.getData() != null && newsBean.getData().size() > 0) {
                tvTip.setText(newsBean.getData().get(0).getTitle());
            }
        } else {
            llMessage.setVisibility(View.GONE);
        }

    }

    @Override
    public void getWechatCateListShow(GetWechatCateListBean bean) {
        // Builds a new grid adapter on every successful response; the click reads cateListBean by
        // position, so it follows the latest list.
        if (bean.getErrorCode() == 0) {
            cateListBean = bean.getData();
            HomePageCateAdapter adapter = new HomePageCateAdapter(getActivity(), cateListBean);
            gvCate.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            gvCate.invalidate();
            adapter.setOnClickListener(new HomePageCateAdapter.OnClickListener() {
                @Override
                public void onClick(int position) {
                    GoodsClassifyActivity.getDef(getActivity(), cateListBean.get(position).getId(), "");
                }
            });
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    /**
     * Parses the raw body itself with org.json. The OkHttp body can be read with string() only
     * once. optInt returns 0 for a missing key, so a missing errorCode counts as success and a
     * missing status counts as disabled.
     */
    @Override
    public void getActivityConfigShow(ResponseBody responseBody) {
        try {
            String json = responseBody.string();
            JSONObject job = new JSONObject(json);
            if (job.optInt("errorCode") == 0) {
                llDrawView.setVisibility(View.VISIBLE);
                JSONObject dataJob = job.optJSONObject("data");
                // Loads the two entry images from the ccl_img_url and zero_prize_img_url fields of
                // data.
                GlideWithLineUtils.setImageWithLine(getActivity(), ivDraw, dataJob.optString("ccl_img_url"), 1, 2, R.color.transparent);
                GlideWithLineUtils.setImageWithLine(getActivity(), ivFreeDraw, dataJob.optString("zero_prize_img_url"), 1, 2, R.color.transparent);


                // Status 0 stops clicks on that entry and any other value allows them; the view
                // stays visible either way.
                if (dataJob.optInt("ccl_status") == 0) {
                    llDraw.setClickable(false);
                } else {
                    llDraw.setClickable(true);
                }
                if (dataJob.optInt("zero_prize_status") == 0) {
                    llFreeDraw.setClickable(false);
                } else {
                    llFreeDraw.setClickable(true);
                }

            } else {
                RxToast.showToast(job.optString("errorInfo"));
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills each top card on its own, and a null bean hides its card. An image path that lacks the
     * shop's public path is prefixed with the shop's public base URL; a path that already contains
     * it is used as is, and an empty one is passed through empty.
     */
    private void initTopGoods() {
        if (goodsBean1 == null) {
            llGoods1.setVisibility(View.GONE);
        } else {
            llGoods1.setVisibility(View.VISIBLE);
            tvGoodsSunTitle1.setText(goodsBean1.getName());
            // The sub-station tag badge is shown only when the tag is not empty.
            if (TextUtils.isEmpty(goodsBean1.getSub_station_tag())) {
                sll1.setVisibility(View.GONE);
            } else {
                sll1.setVisibility(View.VISIBLE);
                sll1.setSunName(goodsBean1.getSub_station_tag());
            }
            String url = goodsBean1.getImg_url();
            if (!TextUtils.isEmpty(url)) {
                if (!url.contains("www.shop.example/public")) {
                    url = "https://www.shop.example/public/" + url;
                }
            }

            GlideWithLineUtils.setImageWithLine(getActivity(), ivSun1, url, 0.5f, 2, R.color.transparent);

            tvGoodsSunPrice1.setText("¥" + goodsBean1.getPrice());
            // sale_is_hide 1 replaces the count with a hidden-sales label; otherwise, for example,
            // sale 12 is shown as 12 sold.
            if (goodsBean1.getSale_is_hide() == 1) {
                tvGoodsSunSale1.setText("销量隐藏");
            } else {
                tvGoodsSunSale1.setText("已售" + goodsBean1.getSale() + "件");
            }
        }
        if (goodsBean2 == null) {
            llGoods2.setVisibility(View.GONE);
        } else {
            llGoods2.setVisibility(View.VISIBLE);
            tvGoodsSunTitle2.setText(goodsBean2.getName());
            if (TextUtils.isEmpty(goodsBean2.getSub_station_tag())) {
                sll2.setVisibility(View.GONE);
            } else {
                sll2.setVisibility(View.VISIBLE);
                sll2.setSunName(goodsBean2.getSub_station_tag());
            }

            String url = goodsBean2.getImg_url();
            if (!TextUtils.isEmpty(url)) {
                if (!url.contains("www.shop.example/public")) {
                    url = "https://www.shop.example/public/" + url;
                }
            }

            GlideWithLineUtils.setImageWithLine(getActivity(), ivSun2, url, 0.5f, 2, R.color.transparent);

            tvGoodsSunPrice2.setText("¥" + goodsBean2.getPrice());
            if (goodsBean2.getSale_is_hide() == 1) {
                tvGoodsSunSale2.setText("销量隐藏");
            } else {
                tvGoodsSunSale2.setText("已售" + goodsBean2.getSale() + "件");
            }
        }
    }

    /**
     * Hands the adapter the new goodsList and opens goods detail with the id the adapter passes on
     * an item click.
     */
    private void initGoods() {
        homeAdapter.setList(goodsList);
        homeAdapter.setOnClickListener(new HomePageAdapter.OnClickListener() {
            @Override
            public void onClick(String pid) {
                GoodsDetailActivity.getDef(getActivity(), pid);
            }
        });
    }

    /**
     * Sets the unread badge and posts to the UI thread, so it may be called from any thread. It
     * does nothing if the views are not bound yet. Empty text or 0 hides the badge, and values
     * above 99 show 99: "150" shows "99" and "7" shows "7". Non-numeric text makes
     * Integer.parseInt throw NumberFormatException.
     */
    public void setNum(final String num) {
        if (tvMessageNum != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(num)) {
                        tvMessageNum.setVisibility(View.GONE);
                    } else if (Integer.parseInt(num) == 0) {
                        tvMessageNum.setVisibility(View.GONE);
                    } else {
                        tvMessageNum.setVisibility(View.VISIBLE);
                        if (Integer.parseInt(num) > 99) {
                            tvMessageNum.setText("99");
                        } else {
                            tvMessageNum.setText(num);
                        }
                    }
                }
            });
        }
    }

    /**
     * A focusable, full-screen popup that outside touches do not dismiss; tapping tvKnow closes
     * it. The title comes from UserBean, and the content is rendered from HTML.
     */
    private void initHolidayPop(View view) {
        View popView = View.inflate(getActivity(), R.layout.view_pop_holiday, null);

        final PopupWindow mShowPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout ll_all = popView.findViewById(R.id.ll_all);
        TextView tvTitle = popView.findViewById(R.id.tv_title);
        TextView tvContent = popView.findViewById(R.id.tv_content);
        TextView tvKnow = popView.findViewById(R.id.tv_know);
        tvTitle.setText(UserBean.getHoliday_tip_title());
        tvContent.setText(Html.fromHtml(UserBean.getHoliday_tip_content()));

        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowPopWindow.dismiss();
            }
        });


        // The anchor view only supplies the window. The popup fills the screen, so Gravity.BOTTOM
        // with zero offsets covers the whole window.
        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
