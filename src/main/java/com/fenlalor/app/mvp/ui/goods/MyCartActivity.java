/*
 * Shows the user's shopping cart as a list where rows can be selected one by one or all at once,
 * quantities edited, selected rows deleted after a confirmation popup, and the selection sent to
 * order confirmation. Requests go out through mPresenter as string maps, and results come back
 * through the *Show callbacks, which update the shared list and then call isSelectAll() to
 * recompute totals. configInfoBean comes from the goods-config response, and when its
 * is_order_hunhe value is "0" every selected row must share one gid. Checkout takes two steps: the
 * pay handler fills the comma-joined id fields, isCanBuy sends gids and gpids, and only a
 * successful cartIsCanBuyShow opens OrderSureActivity with those fields.
 */
package com.fenlalor.app.mvp.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.view.ListViewChangeView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.fenlalor.app.R;
import com.fenlalor.app.di.component.DaggerMyCartComponent;
import com.fenlalor.app.mvp.contract.MyCartContract;
import com.fenlalor.app.mvp.model.entity.CartIsCanBuyBean;
import com.fenlalor.app.mvp.model.entity.DeleteCartGoodsBean;
import com.fenlalor.app.mvp.model.entity.GetCartGoodsBean;
import com.fenlalor.app.mvp.model.entity.GetGoodsConfigInfoBean;
import com.fenlalor.app.mvp.presenter.MyCartPresenter;
import com.fenlalor.app.mvp.ui.login.LoginActivity;
import com.fenlalor.app.mvp.ui.order.OrderSureActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>我的购物车</p>
 */
public class MyCartActivity extends BaseActivity<MyCartPresenter> implements MyCartContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_goods)
    ListViewChangeView lvGoods;
    @BindView(R.id.iv_select_all)
    ImageView ivSelectAll;
    @BindView(R.id.ll_select_all)
    LinearLayout llSelectAll;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    /**
     * Set by getGoodsConfigInfoShow; while it is null, the single-gid selection rule is skipped in
     * both the row and select-all handlers.
     */
    private GetGoodsConfigInfoBean configInfoBean = null;
    /**
     * Rows shown by the adapter, which is built over this same list, so setSelect and
     * setGoods_count changes appear after notifyDataSetChanged. getCartGoodsShow replaces the
     * list, possibly with null.
     */
    private List<GetCartGoodsBean.DataBean.DataListBean> list = new ArrayList<>();
    /**
     * Stays null until a non-empty cart has loaded.
     */
    private MyCartAdapter adapter;
    /**
     * The four fields are parallel comma-joined values, one entry per selected row, built by the
     * pay handler and read back in cartIsCanBuyShow when the server reply arrives.
     */
    String ids = "";
    String gids = "";
    String gpids = "";
    String counts = "";
    /**
     * Mirrors whether every row is selected; only isSelectAll() writes it, and the select-all
     * click reads it to choose the toggle direction.
     */
    private boolean isSelectAll = false;

    public static void getDef(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MyCartActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component and injects the presenter into mPresenter, which every request
        // method below relies on.
        DaggerMyCartComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout resource that holds every view bound above.
        return R.layout.activity_my_cart;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getIntent().putExtra("isInitBar",false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        tvTitle.setText("购物车");
        getData();
        getGoodsConfig();
        llSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list != null && list.size() > 0) {
                    // The check runs only when moving to all-selected with mixing off: each row's
                    // gid must equal the first row's, otherwise the configured message shows and
                    // nothing changes. Deselecting all is never blocked.
                    if (!isSelectAll && configInfoBean != null && "0".equals(configInfoBean.getIs_order_hunhe())) {
                        for (int i = 0; i<list.size();i++){
                            if (!list.get(0).getGid().equals(list.get(i).getGid())) {
                                RxToast.showToast(configInfoBean.getIs_order_hunhe_msg());
                                return;
                            }
                        }
                    }
                    // Sets every row to the opposite of the current all-selected state, then
                    // recomputes totals and the icon before redrawing.
                    for (int i = 0; i<list.size();i++){
                        if (isSelectAll){
                            list.get(i).setSelect(false);
                        } else {
                            list.get(i).setSelect(true);
                        }
                    }
                    isSelectAll();
                    adapter.notifyDataSetChanged();
                }
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the cart ids of the selected rows; an empty cart does nothing, and no
                // selection shows a prompt.
                List<String> list1 = new ArrayList<>();
                if (list.size() > 0) {
                    int count = 0;
                    for (int i = 0; i<list.size();i++){
                        if (list.get(i).isSelect()){
                            count++;
                            list1.add(String.valueOf(list.get(i).getId()));
                        }
                    }
                    if (count == 0) {
                        RxToast.showToast("请先选择要删除的商品");
                        return;
                    }
                    // This local ids shadows the field, so a delete leaves the checkout fields
                    // untouched; selected ids 3 and 7 give "3,7".
                    String ids = "";
                    for (int j = 0;j<list1.size();j++){
                        if (TextUtils.isEmpty(ids)) {
                            ids = list1.get(j);
                        } else {
                            ids = ids + "," + list1.get(j);
                        }
                    }
                    // Deletion happens only if the popup is confirmed.
                    initPop(tvDelete,ids);
                }
            }
        });
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<GetCartGoodsBean.DataBean.DataListBean> list1 = new ArrayList<>();
                if (list.size() > 0) {
                    int count = 0;
                    for (int i = 0; i<list.size();i++){
                        if (list.get(i).isSelect()){
                            count++;
                            list1.add(list.get(i));
                        }
                    }
                    if (count == 0) {
                        RxToast.showToast("请先选择要购买的商品");
                        return;
                    }
                    // The fields are cleared first so that a previous checkout's values are not
                    // prefixed. The isEmpty(ids) test picks between start and append; rows (id 5,
                    // gid 2, count 1) and (id 8, gid 4, count 3) give ids "5,8", gids "2,4",
                    // counts "1,3".
                    ids = "";
                    gids = "";
                    gpids = "";
                    counts = "";
                    for (int j = 0;j<list1.size();j++){
                        if (TextUtils.isEmpty(ids)) {
                            ids = String.valueOf(list1.get(j).getId());
                            gids = String.valueOf(list1.get(j).getGid());
                            gpids = String.valueOf(list1.get(j).getGpid());
                            counts = String.valueOf(list1.get(j).getGoods_count());
                        } else {
                            ids = ids + "," + list1.get(j).getId();
                            gids = gids + "," + list1.get(j).getGid();
                            gpids = gpids + "," + list1.get(j).getGpid();
                            counts = counts + "," + list1.get(j).getGoods_count();
                        }
                    }
                    // Navigation waits for the server's answer in cartIsCanBuyShow.
                    isCanBuy();
                }
            }
        });
    }

    private void getGoodsConfig() {
        Map<String, String> params = new HashMap<>();
        mPresenter.getGoodsConfigInfo(params);
    }

    /**
     * Only gids and gpids are sent; ids and counts stay in the fields for the next screen's
     * intent.
     */
    private void isCanBuy() {
        Map<String, String> params = new HashMap<>();
        params.put("gids",gids);
        params.put("gpids",gpids);
        mPresenter.cartIsCanBuy(params);
    }

    /**
     * Sends one row's new quantity; position is passed through so that setCartGoodsInfoShow
     * updates the same row.
     */
    private void setCartGoodsInfo(String id,String gid,String gpid,int count,int position) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", RxSPTool.getString(this, "user_id"));
        params.put("cart_id", id);
        params.put("cart_googs_id", gid);
        params.put("cart_googs_p_id", gpid);
        params.put("cart_googs_count", String.valueOf(count));
        mPresenter.setCartGoodsInfo(params,position);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches cart (only when logged in) and config each time the screen returns to the
        // foreground, so on first launch they load in both initData and here.
        getIntent().putExtra("isInitBar",false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        if (!TextUtils.isEmpty(RxSPTool.getString(this, "user_id"))) {
            getData();
        }
        getGoodsConfig();
    }

    private void getData() {
        // With no stored user_id, opens login with request code 1000; onActivityResult reloads the
        // cart when login answers with result 1000.
        if (TextUtils.isEmpty(RxSPTool.getString(this, "user_id"))) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivityForResult(intent, 1000);
        } else {
            Map<String,String> params = new HashMap<>();
            params.put("user_id", RxSPTool.getString(this, "user_id"));
            mPresenter.getCartGoods(params);
        }
    }

    /**
     * Applies the same login fallback as getData; the comma-joined cart ids go under "ids" and the
     * user id under "uid".
     */
    private void deleteGoods(String id) {
        if (TextUtils.isEmpty(RxSPTool.getString(this, "user_id"))) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivityForResult(intent, 1000);
        } else {
            Map<String,String> params = new HashMap<>();
            params.put("ids", id);
            params.put("uid", RxSPTool.getString(this, "user_id"));
            mPresenter.deleteCartGoods(params);
        }
    }

    @Override
    public void showMessage(String message) {
        // Throws on a null message before showing the snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * No loading indicator is shown for any request.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getCartGoodsShow(GetCartGoodsBean getCartGoodsBean) {
        // Any non-zero errorCode only shows errorInfo and keeps the current list.
        if (getCartGoodsBean.getErrorCode() == 0) {
            // The previous rows and their selection flags are dropped in favour of the server's
            // list.
            list = getCartGoodsBean.getData().getDataList();
            if (list != null && list.size() != 0) {
                llAll.setVisibility(View.VISIBLE);
                // A new adapter and new listeners are attached on every successful load.
                adapter = new MyCartAdapter(this, list);
                lvGoods.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                lvGoods.invalidate();
                adapter.setOnClickListener(new MyCartAdapter.OnClickListener() {
                    @Override
                    public void onClick(int position) {
                        // With mixing off, gid ends up as the last selected row's gid, or "0" if
                        // nothing is selected. Tapping a row with a different gid is refused: with
                        // a selected row of gid "4", tapping a gid "2" row shows the message,
                        // while tapping a gid "4" row toggles it.
                        if (configInfoBean != null && configInfoBean.getIs_order_hunhe().equals("0")) {
                            String gid = "0";
                            for (int i = 0; i<list.size();i++){
                                if (list.get(i).isSelect()) {
                                    gid = list.get(i).getGid();
                                }
                            }
                            if (!gid.equals("0") && !gid.equals(list.get(position).getGid())) {
                                RxToast.showToast(configInfoBean.getIs_order_hunhe_msg());
                            } else {
                                if (list.get(position).isSelect()) {
                                    list.get(position).setSelect(false);
                                } else {
                                    list.get(position).setSelect(true);
                                }
                                isSelectAll();
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            if (list.get(position).isSelect()) {
                                list.get(position).setSelect(false);
                            } else {
                                list.get(position).setSelect(true);
                            }
                            isSelectAll();
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void deleteClick(View view, int position) {
                        // A single row's delete button uses the same confirmation popup.
                        initPop(view,String.valueOf(list.get(position).getId()));
                    }

                    // Left empty; quantity changes arrive through textChange instead.
                    @Override
                    public void numClick(int position, int num) {

                    }
                });
                adapter.setOnTextChangeListener(new MyCartAdapter.OnTextChangeListener() {
                    @Override
                    public void textChange(int position, int count) {
                        // Each quantity change is sent at once; the row's count changes only when
                        // setCartGoodsInfoShow applies the server's goods_count.
                        setCartGoodsInfo(list.get(position).getId(),list.get(position).getGid(),list.get(position).getGpid(),count,position);
                    }
                });
            } else {
                // A null or empty cart hides the bottom bar, and the isSelectAll() call below
                // shows zero totals.
                llAll.setVisibility(View.GONE);
            }
            isSelectAll();
        } else {
            RxToast.showToast(getCartGoodsBean.getErrorInfo());
        }
    }

    /**
     * allNum counts selected rows, not units. For a null or empty list it shows zero totals and
     * leaves the isSelectAll field unchanged.
     */
    private void isSelectAll() {
        if (list == null || list.size() == 0) {
            ivSelectAll.setImageResource(R.mipmap.ic_cart_no_select);
            tvNum.setText("共0件");
            tvAllPrice.setText("\u00a50.00");
        } else {
            double allPrice = 0.0;
            int allNum = 0;
            for (int i = 0; i<list.size();i++){
                if (list.get(i).isSelect()) {
                    allNum++;
                    // Sums price × quantity, e.g. 10 × 3 + 5 × 1 = 35, printed with two
                    // decimals as "¥35.00".
                    allPrice = allPrice + list.get(i).getPrice() * list.get(i).getGoods_count();
                }
            }
            tvNum.setText("共"+allNum+"件");
            // Locale.US keeps "." as the decimal separator whatever the device locale is.
            tvAllPrice.setText("\u00a5"+String.format(Locale.US, "%.2f", allPrice));
            // For example, 3 rows with all 3 selected shows the selected icon and sets the field
            // to true.
            if (allNum == list.size()) {
                ivSelectAll.setImageResource(R.mipmap.ic_cart_selected);
                isSelectAll = true;
            } else {
                ivSelectAll.setImageResource(R.mipmap.ic_cart_no_select);
                isSelectAll = false;
            }
        }
    }

    @Override
    public void deleteCartGoodsShow(DeleteCartGoodsBean deleteCartGoodsBean) {
        // The server's message shows in both cases; on success the cart is reloaded, which
        // rebuilds the list and totals.
        RxToast.showToast(deleteCartGoodsBean.getErrorInfo());
        if (deleteCartGoodsBean.getErrorCode() == 0) {
            getData();
        }
    }

    @Override
    public void getGoodsConfigInfoShow(GetGoodsConfigInfoBean getGoodsConfigInfoBean) {
        // Replaced on each response, and onResume requests it again every time.
        configInfoBean = getGoodsConfigInfoBean;
    }

    @Override
    public void cartIsCanBuyShow(CartIsCanBuyBean cartIsCanBuyBean) {
        // The cart ids go under the key "cgids", next to gids, gpids and counts.
        if (cartIsCanBuyBean.getErrorCode() == 0) {
            Intent intent = new Intent();
            intent.setClass(this, OrderSureActivity.class);
            intent.putExtra("cgids",ids);
            intent.putExtra("gids",gids);
            intent.putExtra("gpids",gpids);
            intent.putExtra("counts",counts);
            startActivity(intent);
        } else {
            RxToast.showToast(cartIsCanBuyBean.getErrorInfo());
        }
    }

    @Override
    public void setCartGoodsInfoShow(ResponseBody responseBody,int position) {
        try {
            // The body is read once. An IOException or JSONException is only printed, and the row
            // stays as it was.
            String jsonStr = responseBody.string();
            JSONObject jsonObject = new JSONObject(jsonStr);
            // optInt gives 0 for a missing key, so a body without errorCode counts as success.
            if (jsonObject.optInt("errorCode") == 0) {
                // Stores the server's confirmed count, then recomputes the totals.
                list.get(position).setGoods_count(jsonObject.optInt("goods_count"));
                adapter.notifyDataSetChanged();
                isSelectAll();
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when both the request code and the result code are 1000.
        if (requestCode == 1000 && resultCode == 1000) {
            getData();
        }
    }

    /**
     * Full-screen focusable popup (-1 is MATCH_PARENT) anchored to the bottom of the window
     * holding view. The left button and the ll_all background dismiss it, and the right button
     * deletes id.
     */
    private void initPop(View view,String id) {
        View customView = View.inflate(this, R.layout.view_person_pop_new, null);
        final PopupWindow mShowPopWindow = new PopupWindow(customView,
                -1, -1, true);
        // Outside touches are off, so dismissal relies on the ll_all and button handlers.
        mShowPopWindow.setOutsideTouchable(false);

        LinearLayout ll_all = (LinearLayout) customView.findViewById(R.id.ll_all);
        LinearLayout ll_dialog = (LinearLayout) customView.findViewById(R.id.ll_dialog);
        TextView tv_title = (TextView) customView.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) customView.findViewById(R.id.tv_content);
        TextView tv_left = (TextView) customView.findViewById(R.id.tv_left);
        TextView tv_right = (TextView) customView.findViewById(R.id.tv_right);
        tv_title.setText("确定删除该商品么？");

        tv_left.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // id is the comma-joined cart ids captured when the popup was built.
                deleteGoods(id);
                mShowPopWindow.dismiss();
            }
        });

        //响应事件
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        mShowPopWindow.showAtLocation(view,
                Gravity.BOTTOM, 0, 0);
    }
}
