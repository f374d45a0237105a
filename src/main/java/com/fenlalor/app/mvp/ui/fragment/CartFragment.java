/*
 * Shows the logged-in user's cart, lets the user select rows, change quantities, delete rows and
 * check out. getData asks the presenter for the cart, and getCartGoodsShow replaces the list,
 * builds a fresh adapter and wires the row callbacks. Every selection or count change then calls
 * isSelectAll() to recompute the footer count, the total and the select-all icon. The pay tap
 * joins the selected rows into four shared comma strings, isCanBuy asks the server to check them,
 * and cartIsCanBuyShow passes those same strings to OrderSureActivity. The config fetched by
 * getGoodsConfig decides whether rows with different gid may be selected together.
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

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.view.ListViewChangeView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.fenlalor.app.R;
import com.fenlalor.app.di.component.DaggerCartComponent;
import com.fenlalor.app.mvp.contract.CartContract;
import com.fenlalor.app.mvp.model.entity.CartIsCanBuyBean;
import com.fenlalor.app.mvp.model.entity.DeleteCartGoodsBean;
import com.fenlalor.app.mvp.model.entity.GetCartGoodsBean;
import com.fenlalor.app.mvp.model.entity.GetGoodsConfigInfoBean;
import com.fenlalor.app.mvp.presenter.CartPresenter;
import com.fenlalor.app.mvp.ui.goods.MyCartAdapter;
import com.fenlalor.app.mvp.ui.login.LoginActivity;
import com.fenlalor.app.mvp.ui.order.OrderSureActivity;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车
 */
public class CartFragment extends BaseFragment<CartPresenter> implements CartContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.lv_goods)
    ListViewChangeView lvGoods;

    @BindView(R.id.ll_all)
    LinearLayout llAll;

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
    /**
     * Set only in getCartGoodsShow when a non-empty list arrives, so it is non-null whenever list
     * has rows; the click handlers call notifyDataSetChanged on it on that basis.
     */
    private MyCartAdapter adapter = null;
    //后台配置表对象
    private GetGoodsConfigInfoBean configInfoBean;

    //购物车商品列表
    private List<GetCartGoodsBean.DataBean.DataListBean> list = new ArrayList<>();

    //要付款的数据
    String ids="", //购物车id
            gids="",//商品id
            gpids="",//商品属性id
            counts="";//数量

    /**
     * Kept in sync by the isSelectAll() method; the select-all tap reads it to choose between
     * clearing every row and selecting every row.
     */
    private boolean isSelectAll = false;//是否全选
    /**
     * Set right after the load in initData so that the next onResume skips its own load once, then
     * clears itself.
     */
    private boolean skipResumeLoad = false;//initData刚拿过数据


    public static CartFragment newInstance() {
        CartFragment fragment = new CartFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the cart component with this fragment as the view and injects it, which is how
        // mPresenter gets its value before the requests below use it.
        DaggerCartComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cart, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getActivity().getIntent().putExtra("isInitBar",false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        tvTitle.setText("购物车");
        // The cart and the config are requested one after the other with no ordering between the
        // replies.
        getData();
        skipResumeLoad = true;
        // Until this reply arrives, configInfoBean is null: the select-all tap skips the mixing
        // check, and a row tap refetches the config and drops the tap.
        getGoodsConfig();

        llSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list makes the tap do nothing, so the adapter is never touched before
                // one exists.
                if(list!=null&&list.size()>0){//有数据
                    // The gid check runs only when selecting all, not when clearing, and only if
                    // mixing is disallowed ("0"). Every row must match row 0: gids A, A, B toast
                    // the config message and leave every row unchanged.
                    if(!isSelectAll&&configInfoBean!=null&&configInfoBean.getIs_order_hunhe().equals("0")){//不允许混合购物
                        for (int i=1;i<list.size();i++){
                            if(!list.get(i).getGid().equals(list.get(0).getGid())){//不是同一个类型
                                RxToast.showToast(configInfoBean.getIs_order_hunhe_msg());
                                return;
                            }
                        }
                    }
                    // Each row gets the opposite of the current all-selected state, so the result
                    // is always all or none, never a partial toggle.
                    for (int i=0;i<list.size();i++){
                        if(isSelectAll){//全选
                            list.get(i).setSelect(false);
                        }else {//还没全选
                            list.get(i).setSelect(true);
                        }
                    }
                    //重置是几个全选还是都没选中
                    isSelectAll();
                    //刷新显示
                    adapter.notifyDataSetChanged();

                }
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the cart ids of the selected rows; with none selected it only shows a
                // toast, and with an empty list nothing happens.
                List<String> deleteLists=new ArrayList<>();//要删除的id
                int num =0;
                String deleteIds ="";
                if (list.size()>0){//有数据
                    for (int i=0;i<list.size();i++){
                        if(list.get(i).isSelect()){//被选中的
                            num++;
                            deleteLists.add(String.valueOf(list.get(i).getId()));
                        }
                    }
                    if (num==0){//就是一个都没有选啊
                        RxToast.showToast("请先选择要删除的商品");
                    }else{//选中了
                        // Joins without a leading comma, for example ids 5 and 9 become "5,9",
                        // which is the same format the popup's single-row path passes to
                        // deleteGoods.
                        for (int j=0;j<deleteLists.size();j++){
                            if (TextUtils.isEmpty(deleteIds)){//空的就不用拼,号
                                deleteIds = deleteLists.get(j);
                            }else{//有数据,就要拼,号
                                deleteIds = deleteIds + ","+deleteLists.get(j);
                            }
                        }
                        initPop(tvDelete,deleteIds);
                    }

                }
            }
        });

        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected rows are gathered in list order, so position i in each of the four
                // joined strings refers to the same cart row.
                List<GetCartGoodsBean.DataBean.DataListBean> payLists=new ArrayList<>();//要付款的对象
                int num =0;
                if (list.size()>0){//有数据
                    for (int i=0;i<list.size();i++){
                        if(list.get(i).isSelect()){//被选中的
                            num++;
                            payLists.add(list.get(i));
                        }
                    }
                    if (num==0){//就是一个都没有选啊
                        RxToast.showToast("请先选择要购买的商品");
                    }else{//选中了



                        // The shared fields are cleared first, because the first-item branch below
                        // depends on ids being empty; otherwise they would keep values from an
                        // earlier tap.
                        ids="";//购物车id
                        gids="";//商品id
                        gpids="";//商品属性id
                        counts="";//数量
                        // For two selected rows with ids 3 and 7 and counts 2 and 1, this gives
                        // ids "3,7" and counts "2,1". cartIsCanBuyShow reads these fields later,
                        // so a second tap before the reply replaces what the order screen
                        // receives.
                        for (int j=0;j<payLists.size();j++){
                            if (TextUtils.isEmpty(ids)){//空的就不用拼,号
                                ids = String.valueOf(payLists.get(j).getId());
                                gids = String.valueOf(payLists.get(j).getGid());
                                gpids = String.valueOf(payLists.get(j).getGpid());
                                counts = String.valueOf(payLists.get(j).getGoods_count());
                            }else{//有数据,就要拼,号
                                ids = ids + ","+payLists.get(j).getId();
                                gids = gids + ","+payLists.get(j).getGid();
                                gpids = gpids + ","+payLists.get(j).getGpid();
                                counts = counts + ","+payLists.get(j).getGoods_count();
                            }
                        }
                        //开始判断是否可以购买
                        isCanBuy();

                    }

                }
            }
        });

    }

    /**
     * 是否可以购买
     */
    private void isCanBuy() {
        // Only the goods ids and property ids are checked; the cart ids and counts wait in the
        // fields until the reply.
        Map<String, String> mMap = new HashMap<>();
        mMap.put("gids", gids); //商品id
        mMap.put("gpids", gpids); //商品属性id

        mPresenter.cartIsCanBuy(mMap);
    }

    /**
     * 拿后台配置
     */
    private void getGoodsConfig() {
        HashMap<String, String> mMap = new HashMap<>();
        // Sends an empty parameter map; the reply is stored by getGoodsConfigInfoShow.
        mPresenter.getGoodsConfigInfo(mMap);
    }


    /**
     * 设置购物车商品
     */
    private void setCartGoodsInfo(String id,String gid, String gpid, int nums, int position) {
        // Sends the new count for one row along with its cart, goods and property ids, using the
        // key spellings exactly as the server call uses them. The position rides along so
        // setCartGoodsInfoShow can update the same row.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(getActivity(), "user_id"));
        map.put("cart_id", id);
        map.put("cart_googs_id", gid);
        map.put("cart_googs_p_id", gpid);
        map.put("cart_googs_count", String.valueOf(nums));
        mPresenter.setCartGoodsInfo(map, position);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Status bar styling is reapplied each time the fragment returns, repeating the two steps
        // from initData.
        getActivity().getIntent().putExtra("isInitBar",false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        // After the first resume, reloads happen only when a user_id is stored. This differs from
        // getData, which would open the login screen again every time a logged-out user comes
        // back.
        if (skipResumeLoad) {
            skipResumeLoad = false;
        } else if (!TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
            getData();
        }
    }

    /**
     * 拿数据
     */
    public void getData() {
        //没有登录,就没有自己的购物车
        if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
            // With no stored user_id the login screen opens instead; once the user logs in, the
            // next onResume finds user_id and loads the cart.
            Intent intent = new Intent();
            intent.setClass(getActivity(), LoginActivity.class);
            startActivityForResult(intent, 1000);
        } else {//已经登录了,去拿自己的购物车

            Map<String, String> map = new HashMap<>();
            map.put("user_id", RxSPTool.getString(getActivity(), "user_id"));
            // The reply arrives in getCartGoodsShow.
            mPresenter.getCartGoods(map);
        }
    }


    /**
     * 删除购物车商品
     */
    private void deleteGoods(String ids) {
        // Uses the same login guard as getData; ids may be one cart id or a comma-joined list, and
        // the reply arrives in deleteCartGoodsShow.
        if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), LoginActivity.class);
            startActivityForResult(intent, 1000);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("ids", ids);//要删除的购物车id
            map.put("uid", RxSPTool.getString(getActivity(), "user_id"));
            mPresenter.deleteCartGoods(map);
        }


    }

    /**
     * 展示购物车
     *
     * @param bean
     */
    @Override
    public void getCartGoodsShow(GetCartGoodsBean bean) {
        // Only errorCode 0 replaces the list; any other code shows errorInfo and keeps the current
        // rows and selection.
        if (bean.getErrorCode() == 0) {
            // The list is swapped for the server's list (possibly null), so each row's select flag
            // now comes from the new data, not from earlier taps.
            list = bean.getData().getDataList();
            if (list != null && list.size() != 0) {//有数据
                llAll.setVisibility(View.VISIBLE);
                // A new adapter is built on every load, so the listeners below are registered
                // again each time.
                adapter = new MyCartAdapter(getActivity(), list);
                lvGoods.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                lvGoods.invalidate();
                adapter.setOnClickListener(new MyCartAdapter.OnClickListener() {
                    @Override
                    public void onClick(int position) {
                        if (configInfoBean == null) {//配置还没拿到
                            getGoodsConfig();
                            return;
                        }
                        if (configInfoBean.getIs_order_hunhe().equals("0")) {//不允许混合购物，没有选过其他类型
                            // "0" stands for "nothing selected yet". The loop keeps the gid of the
                            // last selected row, which is enough because this rule only lets
                            // selected rows share one gid.
                            String selectedType = "0";
                            for (int j=0;j<list.size();j++){
                                if (list.get(j).isSelect()){//选中的商品
                                    selectedType = list.get(j).getGid();

                                }
                            }
                            if (!selectedType.equals("0")){//选过了
                                // For example, with a gid A row selected, tapping a gid B row
                                // shows the config message, and tapping another gid A row toggles
                                // it.
                                if (!selectedType.equals(list.get(position).getGid())){//不是同一个类型
                                    RxToast.showToast(configInfoBean.getIs_order_hunhe_msg());
                                }else{
                                    if (list.get(position).isSelect()){
                                        list.get(position).setSelect(false);
                                    }else{
                                        list.get(position).setSelect(true);
                                    }
                                    //重置是几个全选还是都没选中
                                    isSelectAll();
                                    //刷新显示
                                    adapter.notifyDataSetChanged();
                                }

                            }else{//空的
                                // With nothing selected, any row may be toggled, and its gid then
                                // fixes the type for later taps.
                                if (list.get(position).isSelect()){
                                    list.get(position).setSelect(false);
                                }else{
                                    list.get(position).setSelect(true);
                                }
                                //重置是几个全选还是都没选中
                                isSelectAll();
                                //刷新显示
                                adapter.notifyDataSetChanged();
                            }

                        }else{//允许混合购物,直接切换选中
                            if (list.get(position).isSelect()){
                                list.get(position).setSelect(false);
                            }else{
                                list.get(position).setSelect(true);
                            }

                            //重置是几个全选还是都没选中
                            isSelectAll();
                            //刷新显示
                            adapter.notifyDataSetChanged();

                        }

                    }

                    @Override
                    public void numClick(int posotion, int type) {

                    }

                    @Override
                    public void deleteClick(View view, int position) {
                        // A single row's delete goes through the same confirmation popup as the
                        // bulk delete, with one cart id instead of a list.
                        initPop(view,String.valueOf(list.get(position).getId()));
                    }

                });

                adapter.setOnTextChangeListener(new MyCartAdapter.OnTextChangeListener() {
                    @Override
                    public void textChange(int position, int num) {
                        //改变了数量以后要更新服务器
                        setCartGoodsInfo(list.get(position).getId(),list.get(position).getGid(),
                                list.get(position).getGpid(),num,position);
                    }
                });

            } else {
                // A null result is replaced with an empty list so that isSelectAll() and the click
                // handlers can call size() safely.
                if (list == null) {
                    list = new ArrayList<>();
                }
                // Hides the footer; the old adapter and its rows stay attached to the list view.
                llAll.setVisibility(View.GONE);

            }
            // Recomputes the footer after every successful load, including an empty one.
            isSelectAll();
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }

    }

    /**
     * 重置是几个全选还是都没选中
     */
    private void isSelectAll() {
        // An empty cart resets the footer to zero and the unselected icon without changing the
        // isSelectAll flag; the select-all tap ignores that flag while the list is empty.
        if (list.size()==0){//都删除了
            ivSelectAll.setImageResource(R.mipmap.ic_cart_no_select);
            tvNum.setText("共0件");
            tvAllPrice.setText("¥0.00");
        }else{//有数据，重新判断是否全选

            // Total is the sum of price × goods_count over selected rows. For example, 2 × 10.5 +
            // 1 × 3 = 24, shown as "¥24.00", like the fixed "¥0.00"
            // above.
            BigDecimal allPrice = BigDecimal.ZERO;
            //统计一下全选状态
            int isSelectNum = 0;
            // Sums goods_count over the selected rows only: counts 2 and 1 give "共3件".
            int num = 0;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelect()) {//被选中
                    isSelectNum++;
                    //统计付款件数
                    num = num + list.get(i).getGoods_count();
                    //统计付款总金额
                    allPrice = allPrice.add(new BigDecimal(String.valueOf(list.get(i).getPrice()))
                            .multiply(BigDecimal.valueOf(list.get(i).getGoods_count())));

                }

            }
            tvNum.setText("共" + num + "件");//重置付款件数
            // Rounding to two places happens only for display, HALF_UP, so a sum of 0.125 shows as
            // "¥0.13".
            tvAllPrice.setText("¥" + allPrice.setScale(2, RoundingMode.HALF_UP).toPlainString());//重置付款总金额

            // With three rows and two selected, the flag goes false and the icon shows unselected.
            if (isSelectNum == list.size()) {//全选了  说明都选中了

                isSelectAll = true;
                ivSelectAll.setImageResource(R.mipmap.ic_cart_selected);
            } else {//不是全选
                isSelectAll = false;
                ivSelectAll.setImageResource(R.mipmap.ic_cart_no_select);

            }

        }
    }

    /**
     * 删除购物车商品后的回调
     * @param bean
     */
    @Override
    public void deleteCartGoodsShow(DeleteCartGoodsBean bean) {
        // The server's message is shown whatever the result; on success the whole cart reloads, so
        // selection comes from the fresh data.
        RxToast.showToast(bean.getErrorInfo());
        if (bean.getErrorCode() == 0) {
            getData();
        }
    }

    /**
     * 获取商城操作配置表回调
     * @param configInfoBean
     */
    @Override
    public void getGoodsConfigInfoShow(GetGoodsConfigInfoBean configInfoBean) {
        // Read by the select-all tap and by the row tap handler, which both check it for null
        // first.
        this.configInfoBean = configInfoBean;
    }

    /**
     * 商品是否可以购买回调
     *
     * @param bean
     */
    @Override
    public void cartIsCanBuyShow(CartIsCanBuyBean bean) {
        if (bean.getErrorCode() == 0) {//验证通过
            //开始下单
            Intent intent = new Intent();
            intent.setClass(getActivity(), OrderSureActivity.class);
            // The order screen gets the four strings from the last pay tap, with the cart ids
            // under the key cgids.
            intent.putExtra("cgids", ids);//购物车id
            intent.putExtra("gids",  gids);//商品id
            intent.putExtra("gpids",  gpids);//商品属性id
            intent.putExtra("counts", counts);//数量
            startActivity(intent);

        } else {//验证不通过
            RxToast.showToast(bean.getErrorInfo());
        }

    }

    /**
     * 设置购物车商品信息
     * @param body
     * @param position
     */
    @Override
    public void setCartGoodsInfoShow(ResponseBody body, int position) {
        // The body is read as a string and parsed as JSON. If reading or parsing fails, the stack
        // trace is printed and the row keeps its old count.
        try {
            String response = body.string();

            JSONObject jsobject = new JSONObject(response);//转化成JSONObject
            // optInt returns 0 when the key is absent, so a reply without errorCode counts as
            // success and one without goods_count sets the row to 0.
            if (jsobject.optInt("errorCode") == 0) {
                //取后台返回的数量

                list.get(position).setGoods_count(jsobject.optInt("goods_count"));
                adapter.notifyDataSetChanged();
                //从新设置
                isSelectAll();
            } else {
                RxToast.showToast(jsobject.optString("errorInfo"));
            }

        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showMessage(String message) {
        // Throws on a null message before any snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        // Throws on a null intent before the activity is started.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void killMyself() {

    }

    /**
     * Shows a full-screen, focusable confirmation popup for deleting the cart id or comma-joined
     * ids in id. Confirm calls deleteGoods and then dismisses, while cancel or a tap on the mask
     * only dismisses.
     */
    private void initPop(View v,String id) {

        View popView = View.inflate(getActivity(), R.layout.view_person_pop_new, null);

        //PopupWindow配置
        final PopupWindow mShowPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Outside touches do nothing here, and the popup fills the screen anyway, so the mask's
        // own click listener is what dismisses it.
        mShowPopWindow.setOutsideTouchable(false);

        //有蒙版的那个
        LinearLayout popLl = popView.findViewById(R.id.ll_all);
        //真正显示的
        LinearLayout dialogLl = popView.findViewById(R.id.ll_dialog);
        //标题
        TextView tvPopTitle = popView.findViewById(R.id.tv_title);
        //内容
        TextView tvPopContent = popView.findViewById(R.id.tv_content);
        //取消
        TextView tvPopLeft = popView.findViewById(R.id.tv_left);
        //确定
        TextView tvPopRight = popView.findViewById(R.id.tv_right);

        tvPopTitle.setText("确定删除该商品么？");

        tvPopLeft.setVisibility(View.VISIBLE);
        tvPopRight.setVisibility(View.VISIBLE);

        //取消
        tvPopLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();

            }
        });

        //确定
        tvPopRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteGoods(id);
                mShowPopWindow.dismiss();

            }
        });

        popLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();

            }
        });


        // Bottom gravity in the window that holds v.
        mShowPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }
}
