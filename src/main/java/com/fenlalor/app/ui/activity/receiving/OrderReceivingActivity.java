/*
 * Shows the coach's received orders in four tabs. Each tab is an OrderFragment for one order
 * state, paged by a ViewPager and headed by a MagicIndicator tab strip. initData fills the shared
 * fragment list, builds the indicator and then moves to the page index from the "state" extra. The
 * filter button toggles an overlay panel that swallows touches. A notice text ends with a link
 * span that opens a web view at a URL taken from the cached app config.
 */
package com.fenlalor.app.ui.activity.receiving;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.rx.schedule.AppContext;

import com.fenlalor.net.R;
import com.fenlalor.app.adapter.VpAdapter;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BasePresenter;
import com.fenlalor.app.ui.activity.web.WebViewActivity;
import com.fenlalor.app.ui.fragment.order.OrderFragment;
import com.fenlalor.app.utils.RecordClickSpan;
import com.fenlalor.magicindicator.MagicIndicator;
import com.fenlalor.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.fenlalor.magicindicator.buildins.commonnavigator.indicators.HXLinePagerIndicator;
import com.fenlalor.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicatorEx;
import com.fenlalor.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;
import com.fenlalor.net.MMKVUtlis;

import com.fenlalor.magicindicator.ViewPagerHelper;

import io.swagger.client.Config3VO;

import java.util.ArrayList;
import java.util.List;

import com.fenlalor.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.fenlalor.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.fenlalor.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import me.jessyan.autosize.utils.AutoSizeUtils;

import statusbar.StatusBarUtils;

public class OrderReceivingActivity extends BaseActivity {

    /**
     * Tab titles in page order; the navigator's tab count is this array's length, so it must stay
     * the same length as tabStates.
     */
    public final String[] tabTitles = {
            "待接单",
            "进行中",
            "已完成",
            "已取消"
    };
    /**
     * State values passed to OrderFragment.newInstance, one per tab in the same order. For
     * example, page index 2 gets state 3.
     */
    public final int[] tabStates = {
            1,
            2,
            3,
            4
    };

    public View statusBarView;
    public LinearLayout filter;
    public ImageView back;
    public ViewPager vpContent;
    public VpAdapter pagerAdapter;
    /**
     * Starts empty with room for one page per state. The same list is given to VpAdapter before
     * initData fills it, so the adapter only sees the pages after setupIndicator calls
     * notifyDataSetChanged.
     */
    public final List<Fragment> fragments = new ArrayList<>(tabStates.length);
    public MagicIndicator magicIndicator;
    public ConstraintLayout parent;
    public TextView notice;

    @Override
    public int setLayout() {
        return R.layout.activity_order_receiving;
    }

    @Override
    public void initView() {
        statusBarView = findViewById(R.id.status_bar_view);
        back = findViewById(R.id.back_button);
        vpContent = findViewById(R.id.viewPager);
        filter = findViewById(R.id.layout_filter);
        notice = findViewById(R.id.tv_order_detail);
        parent = findViewById(R.id.constraint_parent_copy);
        magicIndicator = findViewById(R.id.magicIndicator);

        statusBarView.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
        filter.setVisibility(View.VISIBLE);
    }

    @Override
    public void initEvent() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeOpration();
            }
        });

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the filter panel between VISIBLE and GONE.
                if (parent.getVisibility() == View.VISIBLE) {
                    parent.setVisibility(View.GONE);
                } else {
                    parent.setVisibility(View.VISIBLE);
                }
            }
        });

        parent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch on the open panel, so taps do not fall
                // through to the list behind it.
                return true;
            }
        });
    }

    @Override
    public void start() {
    }

    @Override
    public void initData() {
        // The adapter is built on the still-empty fragment list; the pages are added just below.
        pagerAdapter = new VpAdapter(getSupportFragmentManager(), fragments);
        vpContent.setAdapter(pagerAdapter);

        Intent intent = getIntent();
        // The extra is used as a page index, not as a state value. The default 0 opens the first
        // tab, and a value of 1 opens the second tab, whose fragment has state 2.
        int state = intent.getIntExtra("state", 0);

        // A limit equal to the tab count keeps all four fragments alive when switching tabs.
        vpContent.setOffscreenPageLimit(tabStates.length);
        for (int tabState : tabStates) {
            fragments.add(OrderFragment.Companion.newInstance(tabState));
        }

        setupIndicator();
        vpContent.setCurrentItem(state); // once the pages are in: an empty pager stays on page 0

        // The config object is read from the MMKV cache under the key "AppConfig3"; it supplies
        // the link's URL.
        Config3VO result = MMKVUtlis.getInstance().getObj("AppConfig3", Config3VO.class);
        // A fixed notice, a line break and a lead-in are appended first, then the link span, so
        // the link ends the text.
        notice.append("合规化提醒：2022年9月10日起，Frost平台将代收教练员订单所在滑雪场教学场地费用，自此所有在FrostTeam平台产生的订单将自动向所在滑雪场官方进行报备，收到报备通知的教练员请按照订单提示入场领取教学标志或临时教学卡。");
        notice.append("\n");
        notice.append("具体场地费用请参考：");
        notice.append(createLinkSpan("合作滑雪场场地费一览", result.getService_detail_field_site_fee_info_h5_url(), true));
        // Without LinkMovementMethod the TextView would not pass taps to the clickable span.
        notice.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // 点击事件
    public static void openWeb(OrderReceivingActivity context, String url) {
        context.openWebView(url);
    }

    /**
     * These static accessors return the activity's fields; the anonymous navigator classes read
     * the titles and the pager through them.
     */
    public static String[] getTabTitles(OrderReceivingActivity activity) {
        return activity.tabTitles;
    }

    public static ViewPager getViewPager(OrderReceivingActivity activity) {
        return activity.vpContent;
    }

    public static ConstraintLayout getFilterPanel(OrderReceivingActivity activity) {
        return activity.parent;
    }

    // 内容文字点击
    public final SpannableString createLinkSpan(String text, String url, Boolean underLine) {
        SpannableString spanString = new SpannableString(text);

        RecordClickSpan span1 = new RecordClickSpan() {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                openWeb(OrderReceivingActivity.this, url);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(AppContext.get().getResources().getColor(com.tencent.qcloud.tim.uikit.R.color.c0066CC));
                ds.setUnderlineText(underLine);
            }
        };

        // The span covers the range from 0 to text.length(), so every character of the link text
        // is clickable.
        spanString.setSpan(span1, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * Opens WebViewActivity with a fixed title under "activity_title" and the URL under
     * "activity_url".
     */
    public final void openWebView(String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("activity_title", "Frost Team");
        intent.putExtra("activity_url", url);
        startActivity(intent);
    }

    public final void setupIndicator() {
        // Called first so the pager registers the fragments added after the adapter was built.
        pagerAdapter.notifyDataSetChanged();

        final CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count is read from the titles array, which gives four tabs.
                return getTabTitles(OrderReceivingActivity.this).length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicatorEx indicatorEx = new HXLinePagerIndicator(context);
                indicatorEx.setLineHeight(AutoSizeUtils.dp2px(context, 5f));
                indicatorEx.setLineWidth(AutoSizeUtils.dp2px(context, 22));
                indicatorEx.setRoundRadius(AutoSizeUtils.dp2px(context, 3f));
                indicatorEx.setMode(2);
                return indicatorEx;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setPadding(AutoSizeUtils.dp2px(context, 20f));
                colorTransitionPagerTitleView.setNormalColor(context.getResources().getColor(com.tencent.qcloud.tim.uikit.R.color.color_999999));
                colorTransitionPagerTitleView.setSelectedColor(context.getResources().getColor(com.tencent.qcloud.tim.uikit.R.color.color_333333));
                colorTransitionPagerTitleView.setNormalSize(AutoSizeUtils.sp2px(context, 14));
                // Normal and selected sizes are both 14sp; only the two colors set above differ
                // between the states.
                colorTransitionPagerTitleView.setSelectedSize(AutoSizeUtils.sp2px(context, 14));
                colorTransitionPagerTitleView.setText(getTabTitles(OrderReceivingActivity.this)[position]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to that tab's position, which is
                        // captured when the title view is built.
                        getViewPager(OrderReceivingActivity.this).setCurrentItem(position);
                    }
                });
                return colorTransitionPagerTitleView;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Binding links the indicator to the pager's scrolling and page changes after the
        // navigator is set.
        ViewPagerHelper.bind(magicIndicator, vpContent);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
