/*
 * Shows a paged list of order and delivery messages, built the same way as the notice list except
 * for the category it requests. getList posts paging values to the presenter, and
 * getNoticeListShow takes the reply, filling listBeans, setting load-more and choosing between the
 * list and the empty view. A row tap marks the row read and opens a screen picked by its type_id,
 * with login first for the types that need a user id. Returning from login or chat with result
 * code 1000 reloads page one.
 */
package com.fenlalor.app.mvp.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.view.ListViewChangeView;
import com.soltazo.service_sdk.activity.SerChatActivity;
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
import com.fenlalor.app.di.component.DaggerOrderMessageListComponent;
import com.fenlalor.app.mvp.contract.OrderMessageListContract;
import com.fenlalor.app.mvp.model.entity.GetCloudServiceUserSigBean;
import com.fenlalor.app.mvp.model.entity.GetNoticeListBean;
import com.fenlalor.app.mvp.presenter.OrderMessageListPresenter;
import com.fenlalor.app.mvp.ui.activity.WebViewActivity;
import com.fenlalor.app.mvp.ui.freedraw.FreeDrawActivity;
import com.fenlalor.app.mvp.ui.freedraw.PrizeListActivity;
import com.fenlalor.app.mvp.ui.goods.GoodsDetailActivity;
import com.fenlalor.app.mvp.ui.login.LoginActivity;
import com.fenlalor.app.mvp.ui.order.OrderDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the contract view that receives list pages from the presenter; the user signature
 * callback is left empty here.
 */
public class OrderMessageListActivity extends BaseActivity<OrderMessageListPresenter> implements OrderMessageListContract.View {
    

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_goods)
    ListViewChangeView lvGoods;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.tv_no_data_name)
    TextView tvNoDataName;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;
    /**
     * 1-based page number: refresh sets it to 1, load-more raises it, and a failed page lowers it
     * again.
     */
    private int pageIndex = 1;
    /**
     * Rows asked for per page; a reply of exactly this many rows is what keeps load-more enabled.
     */
    private int pageSize = 20;
    /**
     * Rows gathered across pages. It is reset on page 1 and extended on later pages, and both the
     * adapter and the click handler index into it.
     */
    private List<GetNoticeListBean.DataBean.DataListBean> listBeans=new ArrayList<>();
    
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Wires the presenter into mPresenter through the app component and this view.
        DaggerOrderMessageListComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }
    
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_order_message_list; 
    }
    
    @Override
    public void initData(Bundle savedInstanceState) {
        getIntent().putExtra("isInitBar",false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        tvTitle.setText("订单与物流");
        getList();
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised first so the request is for the next page; on an error reply
                // getNoticeListShow lowers it back.
                pageIndex++;
                getList();
            }
        });
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes getNoticeListShow replace the rows instead of
                // appending to them.
                pageIndex = 1;
                getList();
            }
        });
        
    }


    /**
     * Posts the paging state plus the stored user id, which is empty when nobody is logged in.
     * cat_id 2 selects this screen's category; everything else matches the notice list request.
     */
    private void getList() {
        Map<String,String> map=new HashMap<>();
        map.put("pageIndex",String.valueOf(pageIndex));
        map.put("pageSize",String.valueOf(pageSize));
        map.put("user_id", RxSPTool.getString(this,"user_id"));
        map.put("cat_id","2");
        mPresenter.getNoticeList(map);
        
    }
    
   
    @Override
    protected void onResume() {
        // Reapplies the status bar styling from initData whenever the screen is resumed.
        super.onResume();
        getIntent().putExtra("isInitBar",false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }
    
    /**
     * Loading is shown only by the refresh layout, which getNoticeListShow stops.
     */
    @Override
    public void showLoading() {
        
    }
    
    @Override
    public void hideLoading() {
        
    }
    
    @Override
    public void showMessage(String message) {
        // Throws on a null message before showing a snackbar.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the annotated view fields from the layout through the view binding class.
        ButterKnife.bind(this);
    }

    @Override
    public void getNoticeListShow(GetNoticeListBean body) {
        // Stops both the footer and the header, whichever one started the request, so neither
        // keeps animating after the reply.
        smart.finishLoadMore();
        smart.finishRefresh();
        if (body.getErrorCode() == 0) {
            // Only page 1 starts a new list, so a refresh discards earlier pages.
            if (pageIndex == 1) {
                listBeans = new ArrayList<>();
            }
            listBeans.addAll(body.getData().getDataList());
            // For example, with pageSize 20 a reply of 20 rows keeps load-more on, while a reply
            // of 12 rows switches it off until a later full page.
            if (body.getData().getDataList().size() == pageSize) {
                smart.setEnableLoadMore(true);
            } else {
                smart.setEnableLoadMore(false);
            }
            // An empty total list hides the refresh layout and shows the empty view; otherwise a
            // fresh adapter is built over every loaded row.
            if (listBeans.size() > 0) {
                smart.setVisibility(View.VISIBLE);
                llCommonNoData.setVisibility(View.GONE);
                initListData();
            } else {
                smart.setVisibility(View.GONE);
                llCommonNoData.setVisibility(View.VISIBLE);
            }
        } else {
            // On an error reply the list is kept. A failed load-more steps the page number back,
            // so the next load-more asks for the same page; after a failed page 3, for example,
            // pageIndex returns to 2.
            if (pageIndex > 1) {
                pageIndex--;
            }
            RxToast.showToast(body.getErrorInfo());
        }
    }

    /**
     * Installs a new adapter over listBeans on each successful page and registers the tap handler,
     * which looks rows up by adapter position.
     */
    private void initListData() {
        NoticeCenterAdapter adapter=new NoticeCenterAdapter(this,listBeans);
        lvGoods.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        lvGoods.invalidate();
        adapter.setOnClickListener(new NoticeCenterAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                // Sets the read flag on the local row only and redraws; no request records it.
                listBeans.get(position).setIs_read(1);
                adapter.notifyDataSetChanged();
                listBeans.get(position).getCat_id();
                int type_id=listBeans.get(position).getType_id();
                String type_link_url=listBeans.get(position).getType_link_url().toString();
                String type_link_id=listBeans.get(position).getType_link_id();
                Intent intent=new Intent();
                // Dispatch on type_id: 0 web view with the link URL, 1 goods detail with the link
                // id, 2 order detail with the link id as oid, 3 chat with the stored user id, nick
                // and header, 4 notice detail with the row id, 5 free draw, 6 prize list. Any
                // other value does nothing.
                if(type_id==0){
                    WebViewActivity.getDefaultJust(OrderMessageListActivity.this,type_link_url);
                }else if(type_id==1){
                    GoodsDetailActivity.getDef(OrderMessageListActivity.this,type_link_id);
                }else if(type_id==2){
                    // Types 2, 3 and 6 require a stored user id. Otherwise the login screen opens
                    // with request code 1000, and a matching result reloads the list.
                    if (TextUtils.isEmpty(RxSPTool.getString(OrderMessageListActivity.this,"user_id"))) {
                        intent.setClass(OrderMessageListActivity.this, LoginActivity.class);
                        startActivityForResult(intent, 1000);
                    } else {
                        intent.setClass(OrderMessageListActivity.this, OrderDetailActivity.class);
                        intent.putExtra("oid",type_link_id);
                        startActivity(intent);
                    }
                }else if(type_id==3){
                    if (TextUtils.isEmpty(RxSPTool.getString(OrderMessageListActivity.this,"user_id"))) {
                        intent.setClass(OrderMessageListActivity.this, LoginActivity.class);
                        startActivityForResult(intent, 1000);
                    } else {
                        intent.setClass(OrderMessageListActivity.this, SerChatActivity.class);
                        intent.putExtra("userId", RxSPTool.getString(OrderMessageListActivity.this,"user_id"));
                        intent.putExtra("userName", RxSPTool.getString(OrderMessageListActivity.this,"user_nick"));
                        intent.putExtra("userHeaderImg", RxSPTool.getString(OrderMessageListActivity.this, "user_header"));
                        // Chat is started with the same request code 1000, so returning from it
                        // may also reload the list.
                        startActivityForResult(intent, 1000);
                    }
                }else if(type_id==4){
                    intent.setClass(OrderMessageListActivity.this, NoticeCenterDetailActivityActivity.class);
                    // The detail screen gets the row id as a string, not the link id.
                    intent.putExtra("id",String.valueOf(listBeans.get(position).getId()));
                    startActivity(intent);
                }else if(type_id==5){
                    FreeDrawActivity.getDef(OrderMessageListActivity.this);
                }else if(type_id==6){
                    if (TextUtils.isEmpty(RxSPTool.getString(OrderMessageListActivity.this,"user_id"))) {
                        intent.setClass(OrderMessageListActivity.this, LoginActivity.class);
                        startActivityForResult(intent, 1000);
                    } else {
                        intent.setClass(OrderMessageListActivity.this, PrizeListActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 only when both the request code and the returned result code are
        // 1000.
        if(requestCode==1000&&resultCode==1000){
            pageIndex = 1;
            getList();
        }
    }
    private void getCloudServiceUserSig() {
    }

    @Override
    public void getCloudServiceUserSigShow(GetCloudServiceUserSigBean body, String userId) {
    }
}
