/*
 * Shows a paged list of prize draw entries under two time tabs, lets the user follow an entry's
 * link or open a join panel, and sends the join request. getData builds each request from
 * pageIndex, pageSize, the stored user_id and timeType and hands it to the injected presenter. The
 * presenter answers through getZeroPrizeListShow, which merges pages into the shared array and
 * rebuilds the adapter. Pull-to-refresh, the tabs and a successful join all reset pageIndex to 1,
 * so the next response replaces the list instead of appending to it. The join control on a row
 * fills prizeObject and shows the llPrize panel, whose tv_prize button either calls prize() or
 * sends the user to login.
 */
package com.fenlalor.app.mvp.ui.freedraw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.view.ListViewChangeView;
import com.soltazo.service_sdk.utils.SerDataTool;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.fenlalor.app.R;
import com.fenlalor.app.di.component.DaggerFreeDrawComponent;
import com.fenlalor.app.mvp.contract.FreeDrawContract;
import com.fenlalor.app.mvp.presenter.FreeDrawPresenter;
import com.fenlalor.app.mvp.ui.activity.WebViewActivity;
import com.fenlalor.app.mvp.ui.goods.GoodsClassifyActivity;
import com.fenlalor.app.mvp.ui.goods.GoodsDetailActivity;
import com.fenlalor.app.mvp.ui.login.LoginActivity;
import com.fenlalor.app.utils.GlideWithLineUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreeDrawActivity extends BaseActivity<FreeDrawPresenter> implements FreeDrawContract.View {

    /**
     * pageIndex starts at 1. Load-more increments it, and every other path that calls getData sets
     * it back to 1 first.
     */
    private int pageIndex = 1;
    /**
     * pageSize also decides whether more pages may exist: a response with exactly 20 rows keeps
     * load-more enabled.
     */
    private int pageSize = 20;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.view_today)
    View viewToday;
    @BindView(R.id.ll_today)
    LinearLayout llToday;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.view_other)
    View viewOther;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.lv_list)
    ListViewChangeView lvList;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.tv_no_data_name)
    TextView tvNoDataName;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;
    @BindView(R.id.iv_prize_delete)
    ImageView ivPrizeDelete;
    @BindView(R.id.tv_prize_title)
    TextView tvPrizeTitle;
    @BindView(R.id.iv_prize)
    ImageView ivPrize;
    @BindView(R.id.tv_prize_content)
    TextView tvPrizeContent;
    @BindView(R.id.tv_prize)
    TextView tvPrize;
    @BindView(R.id.ll_prize_content)
    LinearLayout llPrizeContent;
    @BindView(R.id.ll_prize)
    LinearLayout llPrize;
    /**
     * timeType is 1 for the today tab and 2 for the other tab, and it is sent as time_type.
     */
    private int timeType = 1;
    /**
     * array holds every row loaded so far and is replaced on page 1. The click listeners read it
     * by position, so it has to match the rows the adapter was built from.
     */
    private JSONArray array = new JSONArray();
    /**
     * prizeObject is the row whose join panel was last opened. It starts empty, so calling prize()
     * before any selection sends an empty id.
     */
    private JSONObject prizeObject = new JSONObject();

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app component and this view, then injects
        // mPresenter through FreeDrawActivity_MembersInjector. getData and prize call mPresenter
        // without a null check, so injection has to have happened before they run.
        DaggerFreeDrawComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Starts this screen from the given Context with an explicit intent and no extras.
     */
    public static void getDef (Context context){
        Intent intent = new Intent();
        intent.setClass(context,FreeDrawActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate so the layout views exist for the required lookups in
        // FreeDrawActivity_ViewBinding, which throw if a view is missing.
        ButterKnife.bind(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_free_draw;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initData and onResume both set the intent's isInitBar extra to false and apply a dark
        // status-bar font, so the style is reapplied whenever the screen returns to the front.
        this.getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // The first request loads page 1 of tab 1. The listeners below only adjust pageIndex and
        // call getData again.
        getData();
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Load-more asks for the next page, and the response appends it because pageIndex
                // is no longer 1.
                pageIndex += 1;
                getData();
            }
        });
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                pageIndex = 1;
                getData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Every request carries the current pageIndex, pageSize, the user_id read through RxSPTool and
     * timeType, all as strings. The reply arrives in getZeroPrizeListShow.
     */
    private void getData(){
        Map<String,String>map = new HashMap<>();
        map.put("pageIndex",String.valueOf(pageIndex));
        map.put("pageSize",String.valueOf(pageSize));
        map.put("user_id", RxSPTool.getString(this,"user_id"));
        map.put("time_type",String.valueOf(timeType));
        mPresenter.getZeroPrizeList(map);
    }

    /**
     * Sends the selected row's id along with the user_id. The reply arrives in
     * userPartZeroPrizeShow.
     */
    private void prize(){
        Map<String,String>map = new HashMap<>();
        map.put("user_id",RxSPTool.getString(this,"user_id"));
        map.put("id",prizeObject.optString("id"));
        mPresenter.userPartZeroPrize(map);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // checkNotNull throws on a null message before anything is shown.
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

    @Override
    public void getZeroPrizeListShow(ResponseBody responseBody) {
        // Both the refresh and load-more indicators are stopped first, so they end even when the
        // body can't be read or parsed.
        smart.finishRefresh();
        smart.finishLoadMore();
        try {
            String result = responseBody.string();
            JSONObject object = new JSONObject(result);
            if (object.optInt("errorCode") == 0) {
                JSONArray array1 = object.optJSONObject("data").optJSONArray("dataList");
                // On page 1 the old rows are dropped, so a refresh or tab switch replaces the
                // list.
                if (pageIndex == 1) {
                    array = new JSONArray();
                }
                // An empty page leaves array unchanged. The first non-empty page is taken as it
                // is, and later pages are joined after the existing rows; for example, 20 rows
                // then 7 rows gives 27.
                if (array1.length() > 0) {
                    if (array.length() == 0){
                        array = array1;
                    }else {
                        array = SerDataTool.joinJSONArray(array, array1);
                    }
                }
                // A full page means more may follow: 20 rows keep load-more on, while 7 rows turn
                // it off. When exactly 20 rows remain, one extra request returns an empty page.
                if (array1.length() == pageSize){
                    smart.setEnableLoadMore(true);
                }else {
                    smart.setEnableLoadMore(false);
                }
                if (array.length() > 0){
                    smart.setVisibility(View.VISIBLE);
                    llCommonNoData.setVisibility(View.GONE);

                    // A new adapter over the whole merged array is set on every response instead
                    // of the old adapter being updated.
                    FreeDrawAdapter adapter = new FreeDrawAdapter(this,array);
                    lvList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    lvList.invalidate();

                    // onClick opens the join panel for a row and itemClick follows the row's link.
                    // Both look rows up in the array field as it stands at the time of the click.
                    adapter.setOnClickListener(new FreeDrawAdapter.OnClickListener() {
                        @Override
                        public void onClick(int index) {
                            // The chosen row is kept in prizeObject so that prize() can send its
                            // id.
                            prizeObject = array.optJSONObject(index);
                            llPrize.setVisibility(View.VISIBLE);
                            tvPrizeTitle.setText(prizeObject.optString("title"));
                            GlideWithLineUtils.setImageWithLine(
                                    FreeDrawActivity.this,
                                    ivPrize,
                                    prizeObject.optString("img_url"),
                                    0f,
                                    6f,
                                    R.color.transparent
                            );
                            int count = prizeObject.optInt("part_count");
                            // Above 10000 participants the count is shown in units of ten thousand
                            if (count > 10000){
                                // Integer division drops the last two digits before scaling. For
                                // example, 123456 / 100 = 1234, then / 100.0
                                // = 12.34, shown with the 万 suffix.
                                tvPrizeContent.setText(count / 100 / 100.0+"万人已参加");
                            }else {
                                // Counts up to and including 10000 are shown in full; for example,
                                // 10000 gives 10000人已参加.
                                tvPrizeContent.setText(count+"人已参加");
                            }

                        }

                        @Override
                        public void itemClick(int index) {
                            // linkty picks the target. Value 1 opens linkurl in WebViewActivity, 2
                            // opens goods detail for linkid, 3 opens the classify screen for
                            // linkid with an empty keyword, and 4 uses linkid_class and
                            // link_keyword. A missing key reads as 0, and 0 or any other value
                            // falls to default and does nothing.
                            int linkTy = array.optJSONObject(index).optInt("linkty");
                            String linkUrl = array.optJSONObject(index).optString("linkurl");
                            String linkId = array.optJSONObject(index).optString("linkid");
                            String linkClass = array.optJSONObject(index).optString("linkid_class");
                            String linkKeyword = array.optJSONObject(index).optString("link_keyword");
                            switch (linkTy){
                                case 1:
                                    WebViewActivity.getDefaultJust(FreeDrawActivity.this,linkUrl);
                                    break;
                                case 2:
                                    GoodsDetailActivity.getDef(FreeDrawActivity.this,linkId);
                                    break;
                                case 3:
                                    GoodsClassifyActivity.getDef(FreeDrawActivity.this,linkId,"");
                                    break;
                                case 4:
                                    GoodsClassifyActivity.getDef(FreeDrawActivity.this,linkClass,linkKeyword);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });

                }else {
                    // With no rows, an adapter over the empty array clears the list and the
                    // no-data view is shown. The refresh layout stays visible so pull-to-refresh
                    // still works.
                    lvList.setAdapter(new FreeDrawAdapter(this,array));
                    llCommonNoData.setVisibility(View.VISIBLE);
                    smart.setVisibility(View.VISIBLE);
                }
            }else {
                // A non-zero errorCode shows the server's errorInfo and leaves the list and the
                // load-more state untouched.
                RxToast.showToast(object.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            // Read or parse failures are only printed, and the list keeps its previous contents.
            e.printStackTrace();
        }
    }

    @Override
    public void userPartZeroPrizeShow(ResponseBody ResponseBody) {
        try {
            String result = ResponseBody.string();
            JSONObject object = new JSONObject(result);
            if (object.optInt("errorCode") == 0) {
                RxToast.showToast("抽奖成功");

                // On success the join panel closes and page 1 is reloaded, so the list reflects
                // the new entry.
                llPrize.setVisibility(View.GONE);
                pageIndex = 1;
                getData();
            }else {
                RxToast.showToast(object.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the six views wired in FreeDrawActivity_ViewBinding. The intent is created up front
     * but is only used by the tv_name and login branches.
     */
    @OnClick({R.id.iv_prize_delete, R.id.tv_name, R.id.tv_role, R.id.ll_today, R.id.ll_other, R.id.tv_prize})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_prize_delete:
                llPrize.setVisibility(View.GONE);
                break;
            case R.id.tv_name:
                intent.setClass(this,PrizeListActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_role:
                FreeDrawRoleActivity.getDef(this);
                break;
            case R.id.ll_today:
                // Switching tabs swaps the highlight color and underline, sets timeType and
                // reloads from page 1, so the response replaces the other tab's rows.
                tvToday.setTextColor(getResources().getColor(R.color.color_3d));
                viewToday.setVisibility(View.VISIBLE);
                tvOther.setTextColor(getResources().getColor(R.color.color_86));
                viewOther.setVisibility(View.INVISIBLE);
                timeType = 1;
                pageIndex = 1;
                getData();
                break;
            case R.id.ll_other:
                tvOther.setTextColor(getResources().getColor(R.color.color_3d));
                viewOther.setVisibility(View.VISIBLE);
                tvToday.setTextColor(getResources().getColor(R.color.color_86));
                viewToday.setVisibility(View.INVISIBLE);
                timeType = 2;
                pageIndex = 1;
                getData();
                break;
            case R.id.tv_prize:
                // Without a stored user_id, the login screen opens with request code 1000 and no
                // join is sent. Otherwise prize() submits the row held in prizeObject.
                if (TextUtils.isEmpty(RxSPTool.getString(this,"user_id"))){
                    intent.setClass(FreeDrawActivity.this,LoginActivity.class);
                    startActivityForResult(intent,1000);
                }else {
                    prize();
                }
                break;
            default:
                break;
        }
    }
}
