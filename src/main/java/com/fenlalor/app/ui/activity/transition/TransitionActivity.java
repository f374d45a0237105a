/*
 * Hosts a three-page horizontal pager with a bitmap background, a slower scroller swapped in by
 * reflection, and a circle indicator bound to the pager. initView builds the views and pages and
 * initEvent wires the login button. The pages are added as left, home, right, matching the index
 * constants, and the indicator's circle count is 3 to match them.
 */
package com.fenlalor.app.ui.activity.transition;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenlalor.app.R;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BasePresenter;
import com.fenlalor.app.ui.activity.login.LoginActivity;
import com.fenlalor.app.widget.FixedSpeedScroller;
import com.fenlalor.app.widget.HorizontalPagerAdapter;
import com.fenlalor.app.widget.HorizontalViewPager;
import com.fenlalor.magicindicator.MagicIndicator;
import com.fenlalor.magicindicator.buildins.circlenavigator.CircleNavigator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import com.fenlalor.magicindicator.ViewPagerHelper;

import statusbar.StatusBarUtils;

public class TransitionActivity extends BaseActivity {

    public HorizontalViewPager viewPager;
    public HorizontalPagerAdapter pagerAdapter;

    public final int leftIndex = 0;
    public final int homeIndex = 1;
    public final int rightIndex = 2;

    /**
     * Filled once in initView; its order sets the page order that the adapter and indicator both
     * follow.
     */
    public final List<Fragment> fragments = new ArrayList<>(3);

    public TextView loginView;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_transition;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        // loginView is assigned in initView, so this needs initView to have run first.
        loginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TransitionActivity.this,LoginActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initView() {

        //状态栏填充
        loginView = findViewById(R.id.login_tv);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) loginView.getLayoutParams();
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        // The login text sits in a RelativeLayout; its top margin becomes the status bar height so
        // it starts below the status bar.
        layoutParams.topMargin = statusBarHeight;

        viewPager = findViewById(R.id.nv_view_pager);
        // Catching Error covers an OutOfMemoryError while decoding the large background, so the
        // screen still opens without it.
        try {
            Bitmap bitmap =
                    BitmapFactory.decodeResource(getResources(), R.drawable.transition_background);
            viewPager.setBackGround(bitmap);
        } catch (Error e) {
            e.printStackTrace();
        }

        // Called before setAdapter so the custom scroller is in place before any page scrolls.
        setFixedSpeedScroller();

        Fragment leftFragment = new LeftFragment();
        Fragment rightFragment = new RightFragment();
        Fragment homeFragment = new HomeFragment();

        fragments.add(leftFragment);
        fragments.add(homeFragment);
        fragments.add(rightFragment);

        pagerAdapter = new HorizontalPagerAdapter(getSupportFragmentManager(), fragments);
        // A limit of 3 covers both neighbours of any page, so no page is destroyed while swiping
        // among them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);

        //导航指示器
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.indicator);
        CircleNavigator circleNavigator = new CircleNavigator(this);
        circleNavigator.setCircleCount(3);
        circleNavigator.setCircleColor(Color.BLACK);
        magicIndicator.setNavigator(circleNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Opens on index 0, the left page, not homeIndex.
        viewPager.setCurrentItem(0);
    }

    /**
     * Replaces ViewPager's private mScroller with FixedSpeedScroller through reflection to change
     * the page-change scroll speed. The field is read from ViewPager.class, so it works on
     * HorizontalViewPager only as a subclass. If the field is missing or not settable, the
     * exception is swallowed and the default scroller remains.
     */
    public final void setFixedSpeedScroller() {
        try {
            Class<?> clazz = ViewPager.class;
            Field mScroller = clazz.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(viewPager.getContext());
            mScroller.set(viewPager, scroller);
        } catch (NoSuchFieldException e) {

        } catch (IllegalArgumentException e) {

        } catch (IllegalAccessException e) {

        }

    }

    @Override
    public void start() {

    }

}
