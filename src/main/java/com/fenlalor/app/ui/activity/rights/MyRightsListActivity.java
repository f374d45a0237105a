/*
 * Shows the user's coupon wallet as two swipeable pages, exchange coupons and rights cards, with a
 * tab strip above them. initView must run before initEvent and initData, because both use the
 * views it looks up. initData builds the fragment list and the pager adapter, then calls
 * initIndicator, which needs pagerAdapter and vpList to be set already. The tab strip is bound to
 * the pager, so swiping and tapping a tab keep each other in step. Each title's click handler
 * reaches the pager through the static getViewPager.
 */
package com.fenlalor.app.ui.activity.rights;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenlalor.app.R;
import com.fenlalor.app.adapter.VpAdapter;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BasePresenter;
import com.fenlalor.magicindicator.MagicIndicator;
import com.fenlalor.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.fenlalor.magicindicator.buildins.commonnavigator.abs.LinePagerIndicator;
import com.fenlalor.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import com.fenlalor.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.fenlalor.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.fenlalor.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import me.jessyan.autosize.utils.AutoSizeUtils;

import statusbar.StatusBarUtils;

/**
 * 权益列表
 */
public class MyRightsListActivity extends BaseActivity {

    public View statusBarView;
    public RelativeLayout title_layout;
    public ImageView returnImg;
    public TextView titleTxt;
    public MagicIndicator magicIndicator;
    public ViewPager vpList;

    public VpAdapter pagerAdapter;
    public List<Fragment> fragments;
    /**
     * The order must match the fragment order in initData. The tab count comes from this array's
     * length, so a fragment added without a title here gets no tab.
     */
    public String[] tabTitles = new String[]{"兑换券","权益卡"};



    @Override
    public int setLayout() {
        return R.layout.my_rights_list_act;
    }

    @Nullable
    @Override
    public BasePresenter createPresenter() {
        // Returns no presenter, so this screen makes no requests of its own.
        return null;
    }

    @Override
    public void initView() {
        statusBarView = findViewById(R.id.status_bar_view);
        // The title bar and title text ids come from the IM UI kit's R class, not the app's. If
        // the layout lacks them, findViewById returns null and the setText call in initData
        // throws.
        title_layout = (RelativeLayout) findViewById(com.tencent.qcloud.tim.uikit.R.id.relativeLayout2);
        returnImg = (ImageView) findViewById(R.id.return_iv);
        titleTxt = (TextView) findViewById(com.tencent.qcloud.tim.uikit.R.id.titleTxt);
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        vpList = (ViewPager) findViewById(R.id.vp_list);

        // Sets the placeholder's height to the system status bar height so the title bar sits
        // below the status bar.
        statusBarView.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
    }

    @Override
    public void initEvent() {

        // The back icon closes the screen through the base class's closeOpration.
        returnImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 关闭操作
                closeOpration();
            }
        });

    }

    @Override
    public void initData() {
        titleTxt.setText("我的卡券包");
        // The capacity is 2 because exactly two pages are added below.
        fragments = new ArrayList<>(2);
        fragments.add(new EquityCouponFragment());//兑换券
        fragments.add(new EquityCardFragment());//权益卡
        pagerAdapter = new VpAdapter(getSupportFragmentManager(), fragments);

        vpList.setAdapter(pagerAdapter);
        // Page 0 is the exchange-coupon fragment, the first one added.
        vpList.setCurrentItem(0); // 默认展示兑换券

        // Must come after the adapter is created, since initIndicator calls notifyDataSetChanged
        // on it and binds to vpList.
        initIndicator();
    }

    @Override
    public void start() {

    }


    /**
     * 初始化切换栏
     */
    public final void initIndicator() {
        // 适配器更新
        pagerAdapter.notifyDataSetChanged();
        // 设置导航栏属性
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode lets the navigator spread the two titles across the bar's width rather than
        // size each one to its text.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(MyRightsListActivity.this);
                indicator.setMode(2);
                // The line is 2dp high, 14dp wide and has 0.5dp corners, each converted to pixels
                // through AutoSize.
                indicator.setLineHeight(AutoSizeUtils.dp2px(context, 2f));
                indicator.setLineWidth(AutoSizeUtils.dp2px(context, 14f));
                indicator.setRoundRadius(AutoSizeUtils.dp2px(context, 0.5f));
                ArrayList<String> mDataList = new ArrayList<>();
                // The list holds one color, so the indicator line is the same color under every
                // tab.
                mDataList.add("#282828");
                indicator.setColorList(mDataList);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(MyRightsListActivity.this);
                // The selected and normal colors come from the UI kit's color resources.
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(com.tencent.qcloud.tim.uikit.R.color.color_282828));
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(com.tencent.qcloud.tim.uikit.R.color.color_969696));
                // The selected and normal sizes are both 16sp, so the scale transition shows no
                // size change and only the color changes.
                colorTransitionPagerTitleView.setSelectedSize(AutoSizeUtils.sp2px(MyRightsListActivity.this,16f));
                colorTransitionPagerTitleView.setNormalSize(AutoSizeUtils.sp2px(MyRightsListActivity.this,16f));
                colorTransitionPagerTitleView.setText(tabTitles[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured per title, so tapping the second title moves the pager
                        // to page 1.
                        getViewPager(MyRightsListActivity.this).setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator so the line
        // follows the current page.
        com.fenlalor.magicindicator.ViewPagerHelper.bind(magicIndicator, vpList);
    }

    /**
     * 获取viewpager
     */
    public static ViewPager getViewPager(MyRightsListActivity activity) {
        // Returns null if initView has not run yet.
        return activity.vpList;
    }

}
