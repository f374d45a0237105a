/*
 * Shows the user's profile screen: nickname, avatar and phone number read from RxSPTool
 * preferences, plus entries that open order lists, coupons, collection, addresses, settings and a
 * service popup. Dagger injects a MessagePresenter through setupFragmentComponent, initView
 * inflates the layout, and initData fills the header and wires the settings icon. The isOpen flag
 * is shared by initData, the eye-toggle click and updateView, and decides whether the phone number
 * is shown in full or passed through StringUtil.phoneHidden. Every entry that opens another screen
 * first checks the stored "user_id" and opens LoginActivity instead when it is empty.
 */
package com.fenlalor.app.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.utils.StringUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.fenlalor.app.R;
import com.fenlalor.app.di.component.DaggerMessageComponent;
import com.fenlalor.app.mvp.contract.MessageContract;
import com.fenlalor.app.mvp.presenter.MessagePresenter;
import com.fenlalor.app.mvp.ui.draw.MyDrawedListActivity;
import com.fenlalor.app.mvp.ui.login.LoginActivity;
import com.fenlalor.app.mvp.ui.order.OrderListActivity;
import com.fenlalor.app.mvp.ui.order.OrderSaleListActivity;
import com.fenlalor.app.mvp.ui.order.OrderTrueActivity;
import com.fenlalor.app.mvp.ui.other.OtherOrderListActivity;
import com.fenlalor.app.mvp.ui.user.AddressManagerActivity;
import com.fenlalor.app.mvp.ui.user.MyCollectionActivity;
import com.fenlalor.app.mvp.ui.user.MyCouponActivity;
import com.fenlalor.app.mvp.ui.user.SettingActivity;
import com.fenlalor.app.utils.GlideWithLineUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements MessageContract.View, but only showMessage and launchActivity do anything; the
 * remaining view callbacks are empty.
 */
public class MineFragment extends BaseFragment<MessagePresenter> implements MessageContract.View {

    @BindView(R.id.iv_user_header)
    CircleImageView ivUserHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.ll_order_all)
    LinearLayout llOrderAll;
    @BindView(R.id.ll_order_waite)
    LinearLayout llOrderWaite;
    @BindView(R.id.ll_order_waite_driving)
    LinearLayout llOrderWaiteDriving;
    @BindView(R.id.ll_order_refund)
    LinearLayout llOrderRefund;
    @BindView(R.id.ll_order_complete)
    LinearLayout llOrderComplete;
    @BindView(R.id.ll_order_true)
    LinearLayout llOrderTrue;
    @BindView(R.id.ll_other_order)
    LinearLayout llOtherOrder;
    @BindView(R.id.ll_sale_order)
    LinearLayout llSaleOrder;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.ll_order_receive)
    LinearLayout llOrderReceive;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.ll_draw_order)
    LinearLayout llDrawOrder;
    @BindView(R.id.ic_setting)
    ImageView icSetting;

    /**
     * Creates the fragment without an arguments Bundle; everything it displays is read from
     * preferences later, so nothing has to be passed in.
     */
    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // The builder needs both the app-wide AppComponent and this fragment as the
        // MessageContract.View before build(); inject() then fills the presenter, the one member
        // MineFragment_MembersInjector sets.
        DaggerMessageComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; attaching it here as well would fail.
        return inflater.inflate(R.layout.fragment_shop_mine, container, false);
    }

    /**
     * Whether the full phone number is visible; it starts false, so the number is masked first. It
     * is not written to the Bundle, so a recreated fragment starts masked again.
     */
    private boolean isOpen = false;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Marks the host activity's intent with "isInitBar" set to false before this fragment
        // configures the status bar; onResume repeats the same two steps.
        getActivity().getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        tvName.setText(RxSPTool.getString(getActivity(), "user_nick"));

        tvId.setText("手机号: +" + RxSPTool.getString(getActivity(), "phone_zone") + " " + RxSPTool.getString(getActivity(), "user_phone"));
        // The stored avatar value is handed to GlideWithLineUtils as is, together with the round
        // image view it should fill.
        String userHeader = RxSPTool.getString(getActivity(), "user_header");
        GlideWithLineUtils.setImage(getActivity(), ivUserHeader, userHeader);
        // On first load isOpen is false, so this branch replaces the unmasked text set just above
        // with the phoneHidden result and shows the closed-eye icon.
        if (!isOpen) {
            tvId.setText("手机号: +" + RxSPTool.getString(getActivity(), "phone_zone") + " " + StringUtil.phoneHidden(RxSPTool.getString(getActivity(), "user_phone")));
            ivOpen.setImageResource(R.mipmap.ic_eye_close);
        } else {
            tvId.setText("手机号: +" + RxSPTool.getString(getActivity(), "phone_zone") + " " + RxSPTool.getString(getActivity(), "user_phone"));
            ivOpen.setImageResource(R.mipmap.ic_eye_open);
        }
        // The settings icon uses its own listener rather than onViewClicked; with an empty
        // "user_id" it opens LoginActivity, otherwise SettingActivity.
        icSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), SettingActivity.class);
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public void onResume() {
        // Re-applies the intent extra and the dark status-bar font each time the fragment resumes,
        // for example after returning from one of the screens it launches.
        super.onResume();
        getActivity().getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }


    @Override
    public void showMessage(String message) {
        // Rejects a null message before it reaches ArmsUtils.snackbarText.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        // Same null guard as showMessage, applied to the intent before ArmsUtils.startActivity.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    /**
     * contentLayout and tv_id are bound here too but match no case, so taps on them reach the
     * default branch and do nothing.
     */
    @OnClick({R.id.contentLayout, R.id.tv_id, R.id.ll_order_all, R.id.ll_order_waite, R.id.ll_order_waite_driving,
            R.id.ll_order_refund, R.id.ll_order_complete, R.id.ll_order_true, R.id.ll_other_order,
            R.id.ll_sale_order, R.id.ll_coupon, R.id.iv_open, R.id.ll_order_receive, R.id.ll_collect,
            R.id.ll_address, R.id.ll_service, R.id.ll_draw_order})
    public void onViewClicked(View view) {
        // One Intent serves all branches; each case only sets its target class (and, for order
        // lists, the "state" extra) before startActivity.
        Intent intent = new Intent();
        RxSPTool.getString(getActivity(), "user_id");
        switch (view.getId()) {
            case R.id.iv_open:
                // Toggles isOpen and redraws number and eye icon together, so text and icon always
                // agree; from the start state (false) one tap shows the full number with
                // ic_eye_open, and a second tap masks it again.
                if (!isOpen) {
                    isOpen = true;
                    tvId.setText("手机号: +" + RxSPTool.getString(getActivity(), "phone_zone") + " " + RxSPTool.getString(getActivity(), "user_phone"));
                    ivOpen.setImageResource(R.mipmap.ic_eye_open);
                } else {
                    isOpen = false;
                    tvId.setText("手机号: +" + RxSPTool.getString(getActivity(), "phone_zone") + " " + StringUtil.phoneHidden(RxSPTool.getString(getActivity(), "user_phone")));
                    ivOpen.setImageResource(R.mipmap.ic_eye_close);
                }
                break;

            case R.id.ll_order_all://全部订单
                // The order-list entries differ only in the int "state" extra passed to
                // OrderListActivity: -1 here, then 0, 1, 2, 3 and 4 in the cases that follow; the
                // login check in front of each is identical.
                if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), OrderListActivity.class);
                    intent.putExtra("state", -1);
                    startActivity(intent);
                }

                break;
            case R.id.ll_order_waite://待付款
                if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), OrderListActivity.class);
                    intent.putExtra("state", 0);
                    startActivity(intent);
                }

                break;
            case R.id.ll_order_waite_driving://待出行
                if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), OrderListActivity.class);
                    intent.putExtra("state", 1);
                    startActivity(intent);
                }

                break;
            case R.id.ll_order_receive://待收货
                if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), OrderListActivity.class);
                    intent.putExtra("state", 2);
                    startActivity(intent);
                }

                break;
            case R.id.ll_order_complete://已完成
                if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), OrderListActivity.class);
                    intent.putExtra("state", 3);
                    startActivity(intent);
                }

                break;
            case R.id.ll_order_refund://退款/售后
                if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), OrderListActivity.class);
                    intent.putExtra("state", 4);
                    startActivity(intent);
                }

                break;
            case R.id.ll_order_true://验证订单
                // From here on each branch only chooses the target class, and the single
                // startActivity after the if/else launches whichever one was set.
                if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                    intent.setClass(getActivity(), LoginActivity.class);
                } else {
                    intent.setClass(getActivity(), OrderTrueActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.ll_draw_order://抽签
                if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                    intent.setClass(getActivity(), LoginActivity.class);
                } else {
                    intent.setClass(getActivity(), MyDrawedListActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.ll_other_order:
                if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                    intent.setClass(getActivity(), LoginActivity.class);
                } else {
                    intent.setClass(getActivity(), OtherOrderListActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.ll_sale_order:
                if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                    intent.setClass(getActivity(), LoginActivity.class);
                } else {
                    intent.setClass(getActivity(), OrderSaleListActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.ll_coupon:
                if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), MyCouponActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.ll_collect:
                if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), MyCollectionActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.ll_address:
                if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), AddressManagerActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.ll_service:
                // The service entry needs no login; it only opens the popup anchored on the tapped
                // view.
                initPop(view);
                break;
            default:
                break;
        }
    }

    /**
     * 在线客服
     *
     * @param view
     */
    private void initPop(View view) {
        // A new popup view and window are built on every tap and none is kept in a field, so
        // closing is left to the window itself and the listeners below.
        View popView = View.inflate(getActivity(), R.layout.view_person_more, null);

        // Full-screen in both directions so the backdrop covers the page; the final true makes the
        // popup focusable, which lets the back key dismiss it.
        PopupWindow mShowPopWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Touches outside the window don't dismiss it; with a full-screen window there is no
        // outside area anyway, so closing relies on tv_right, ll_all and the back key.
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout ll_all = popView.findViewById(R.id.ll_all);
        LinearLayout ll_dialog = popView.findViewById(R.id.ll_dialog);
        TextView tv_title = popView.findViewById(R.id.tv_title);
        TextView tv_content = popView.findViewById(R.id.tv_content);
        TextView tv_left = popView.findViewById(R.id.tv_left);
        TextView tv_right = popView.findViewById(R.id.tv_right);
        // tv_right is made visible and closes the popup when tapped.
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowPopWindow.dismiss();
            }
        });
        // ll_all is the dimmed backdrop around the panel (ll_dialog, which keeps its own taps), so
        // tapping outside the panel closes the popup, as tv_right does.
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowPopWindow.dismiss();
            }
        });

        // Shown at the bottom of the window that holds the tapped view, with no offset; the view
        // supplies only that window.
        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * This and the following MessageContract.View callbacks are empty, so calls to them have no
     * effect on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setData(Object data) {

    }

    /**
     * Empty too: a call to killMyself leaves the fragment in place.
     */
    @Override
    public void killMyself() {

    }

    /**
     * Rereads nickname, avatar and phone number from preferences and redraws them, keeping the
     * current isOpen choice for masking; it uses the bound views, so it must not run before the
     * layout is bound.
     */
    public void updateView() {
        if (!isOpen) {
            tvId.setText("手机号: +" + RxSPTool.getString(getActivity(), "phone_zone") + " " + StringUtil.phoneHidden(RxSPTool.getString(getActivity(), "user_phone")));
            ivOpen.setImageResource(R.mipmap.ic_eye_close);
        } else {
            tvId.setText("手机号: +" + RxSPTool.getString(getActivity(), "phone_zone") + " " + RxSPTool.getString(getActivity(), "user_phone"));
            ivOpen.setImageResource(R.mipmap.ic_eye_open);
        }
        tvName.setText(RxSPTool.getString(getActivity(), "user_nick"));
        String userHeader = RxSPTool.getString(getActivity(), "user_header");
        GlideWithLineUtils.setImage(getActivity(), ivUserHeader, userHeader);

    }
}
