/*
 * Shows one goods item by id. It loads the detail through the presenter, fills the image pager,
 * tags, price, service list and HTML description, and lets the user pick a property combination in
 * a bottom popup to buy now or add to the cart. Loading waits for storage permission, either at
 * once or through a permission screen's result, and that same step attaches a screenshot listener
 * which opens a share-picture popup. Property state lives in typeList (per-property values and
 * flags), defList (SKU entries with their property values, stock, price and id) and listSelect
 * (the chosen value per property). initData recomputes which values can be chosen, setAdapterData
 * preselects the first in-stock combination, and getSelect resolves the SKU, while server replies
 * return through the contract's *Show callbacks.
 */
package com.fenlalor.app.mvp.ui.goods;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxEncodeTool;
import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.view.ListViewChangeView;
import com.base.baselibrary.view.MyViewPage;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.luck.picture.lib.entity.LocalMedia;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.fenlalor.app.R;
import com.fenlalor.app.di.component.DaggerGoodsDetailComponent;
import com.fenlalor.app.mvp.contract.GoodsDetailContract;
import com.fenlalor.app.mvp.model.entity.AddCartGoodsBean;
import com.fenlalor.app.mvp.model.entity.AddFavoriteBean;
import com.fenlalor.app.mvp.model.entity.GetGoodsConfigInfoBean;
import com.fenlalor.app.mvp.model.entity.GetGoodsInfoBean;
import com.fenlalor.app.mvp.model.entity.SelectBean;
import com.fenlalor.app.mvp.model.entity.TypeBean;
import com.fenlalor.app.mvp.presenter.GoodsDetailPresenter;
import com.fenlalor.app.mvp.ui.activity.PictureGalleryActivity;
import com.fenlalor.app.mvp.ui.login.LoginActivity;
import com.fenlalor.app.mvp.ui.order.OrderSureActivity;
import com.fenlalor.app.update.PermissionActivity;
import com.fenlalor.app.update.PermissionUtil;
import com.fenlalor.app.utils.GlideWithLineUtils;
import com.fenlalor.app.utils.QRCodeUtil;
import com.fenlalor.app.utils.SavePhotoFromViewUtil;
import com.fenlalor.app.utils.ScreenShotListenManager;
import com.fenlalor.app.utils.ShareUtils;
import com.fenlalor.app.weight.MyWebView;
import com.fenlalor.app.weight.NumSelectView;
import com.fenlalor.app.weight.SunLineaLayoutView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * @类名称 商品详情界面
 */
public class GoodsDetailActivity extends BaseActivity<GoodsDetailPresenter> implements GoodsDetailContract.View {
    /**
     * Adapter of the property list in the current property popup; it is recreated each time the
     * popup opens, and its getSelect result is read back when a value is tapped.
     */
    private GoodsDetailPopNewAdapter popAdapter;
    /**
     * Goods id from the launching intent; it is sent as the detail query id, the favorite gid and
     * the order or cart gid.
     */
    private String id = "";//商品ID
    /**
     * Last successful detail response; it is set only when errorCode is 0, and both the property
     * popup and the share popups read it.
     */
    private GetGoodsInfoBean goodsBean = null;//商品详情
    /**
     * Set before each property popup opens: true routes the commit button to order confirmation,
     * false to add-to-cart, and it also picks the button text.
     */
    private boolean isBuy = true;//是否购买
    private boolean isFirstClick = true;//是否第一次点击
    /**
     * Favorite state, seeded from is_favorite and flipped only after a successful favorite
     * response, so a failed request leaves both state and icon unchanged.
     */
    private boolean isCollect = false;//是否收藏
    private GetGoodsConfigInfoBean configInfoBean;//商品分类配置
    /**
     * One TypeBean per property name, rebuilt by getArray from propertyAll; initData rewrites its
     * value flags in place.
     */
    private List<TypeBean> typeList = new ArrayList<>();//属性集合
    /**
     * Holds only the property popup; the share popups use locals of the same name, so
     * addCartGoodsShow never dismisses them.
     */
    private PopupWindow mShowPopWindow;
    private GoodsDetailImgAdapter goodsImgAdapter;
    private ClipboardManager cmb;
    /**
     * Static, so every instance shares it and each initWeiBo call replaces it; onActivityResult
     * forwards results to it.
     */
    private static IWBAPI mWBAPI;
    private String shareImageUrl = "";//分享的图片地址
    private ScreenShotListenManager screenManager;
    /**
     * Container in the share-picture popup that is rendered into shareBitmap.
     */
    private LinearLayout llShareImage;
    private boolean isNeedSave = false;

    private SavePhotoFromViewUtil savePhoto;
    /**
     * Written by the background thread in initPopPic about 500 ms after that popup opens; the save
     * and share buttons read it.
     */
    private Bitmap shareBitmap;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.pv_img)
    MyViewPage pvImg;
    @BindView(R.id.tv_img)
    TextView tvImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.sll)
    SunLineaLayoutView sll;
    @BindView(R.id.tv_sale_num)
    TextView tvSaleNum;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.web1)
    MyWebView web1;
    @BindView(R.id.ll_cart)
    LinearLayout llCart;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.tv_jhon_cart)
    TextView tvJhonCart;
    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_goods_share)
    ImageView ivGoodsShare;
    @BindView(R.id.sl)
    ScrollView sl;
    /**
     * SKU resolved from the current selection; it stays null for goods without properties, which
     * makes the commit use spec id "0".
     */
    private SelectBean selectBean;//当前被选中的属性组合
    /**
     * SKU entries from propertyList; each holds its property name/value pairs (propertyListN),
     * inventory, price and id.
     */
    private List<GetGoodsInfoBean.DataBean.PropertyListBeanX> defList = new ArrayList<>();
    /**
     * Scratch list that initData fills with the in-stock SKUs compatible with the other
     * properties' choices.
     */
    private List<GetGoodsInfoBean.DataBean.PropertyListBeanX> select = new ArrayList<>();
    /**
     * Slot i holds the chosen value of typeList[i], or "" when nothing is chosen; it is created
     * with one empty slot per property when the popup opens.
     */
    private List<String> listSelect = new ArrayList<>();//当前被选中的属性
    /**
     * Purchase quantity, reset to 1 on each popup open and updated by the quantity view; initData
     * and getSelect declare locals of the same name that leave this field untouched.
     */
    private int selectNum;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_goods_detail;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component for this screen, passing this activity as the contract view,
        // and injects into it.
        DaggerGoodsDetailComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Static launcher; the id extra it puts is the one initData reads back into id.
     */
    public static void getDef(Context context, String id) {
        Intent intent = new Intent();
        intent.setClass(context, GoodsDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sets isInitBar to false on the intent before applying this screen's own immersion bar
        // with dark status-bar icons; onResume repeats both steps.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // Registers the Weibo SDK on each creation, so mWBAPI is ready for the share popup and for
        // onActivityResult.
        initWeiBo(this);
        cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        id = getIntent().getStringExtra("id");
        tvTitle.setText("商品详情");
        llCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCartActivity.getDef(GoodsDetailActivity.this);
            }
        });
        llService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This row works as the favorite toggle: when the goods is already collected it
                // sends type "1" to remove it, otherwise "0" to add it; the icon changes only in
                // addFavoriteShow.
                if (isCollect) {
                    addFavorite("1");
                } else {
                    addFavorite("0");
                }
            }
        });

        //截屏功能
        screenManager = ScreenShotListenManager.newInstance(this);
        // Listening starts here in every case and stops in onDestroy, but no listener is attached
        // until storage permission is confirmed.
        screenManager.startListen();

        // With storage permission, the screenshot listener and the detail request start now;
        // otherwise both wait for PermissionActivity to return result code 1112, and the page
        // stays unfilled until then.
        if (PermissionUtil.checkStoragePermission(this)) {//如果申请了权限
            listenerScreenShot();
            getData();
        } else {
            Intent intent = new Intent();
            intent.setClass(this, PermissionActivity.class);
            // The type extra and request code 1112 must match the check in onActivityResult.
            intent.putExtra("type", "1112");
            startActivityForResult(intent, 1112);
        }

    }

    /**
     * 截屏开启监听
     */
    protected void listenerScreenShot() {
        // Each detected screenshot opens the share-picture popup anchored to the share icon, and
        // passes the screenshot file path so that file is used in place of a capture of the page.
        screenManager.setListener(new ScreenShotListenManager.OnScreenShotListener() {
            @Override
            public void onShot(String imagePath) {
                try {
                    initPopPic(ivGoodsShare, imagePath);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Log.e("==================", "地址是:" + imagePath);

            }
        });
    }

    public static void initWeiBo(Context context) {
        // AuthInfo carries the app key, the redirect address and the permission scope list; the
        // API object built from it is kept in the static mWBAPI.
        AuthInfo authInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "https://www.shop.example",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        mWBAPI = WBAPIFactory.createWBAPI(context);
        mWBAPI.registerApp(context, authInfo);
        mWBAPI.setLoggerEnable(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the dark status-bar style every time the screen returns to the foreground, not
        // only on creation.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    private void getData() {
        // The detail request carries the goods id and the stored user_id; the reply arrives in
        // getGoodsInfoShow.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("userId", RxSPTool.getString(this, "user_id"));
        mPresenter.getGoodsInfo(map);
    }

    private void getGoodsConfig() {
        HashMap<String, String> map = new HashMap<>();
        mPresenter.getGoodsConfigInfo(map);
    }

    // 添加商品到购物车
    private void addCart(String gid, String gpid, String count) {
        // Login is judged only by a non-empty user_id in shared preferences; without one the user
        // is sent to LoginActivity and no request is made.
        if (TextUtils.isEmpty(RxSPTool.getString(GoodsDetailActivity.this, "user_id"))) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Map<String, String> map = new HashMap<>();
            // Cart request fields are all strings: uid, gid (goods id), gpid (spec id, "0" for
            // goods without properties) and count.
            map.put("uid", RxSPTool.getString(GoodsDetailActivity.this, "user_id"));
            map.put("gid", gid);
            map.put("gpid", gpid);
            map.put("count", count);
            mPresenter.addCartGoods(map);
        }
    }

    //添加/取消商品到收藏
    private void addFavorite(String type) {
        if (TextUtils.isEmpty(RxSPTool.getString(GoodsDetailActivity.this, "user_id"))) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Map<String, String> map = new HashMap<>();
            // Favorite request fields: user_id, gid set to this screen's goods id, and type, "0"
            // to add or "1" to remove.
            map.put("user_id", RxSPTool.getString(GoodsDetailActivity.this, "user_id"));
            map.put("gid", id);
            map.put("type", type);
            mPresenter.addFavorite(map);
        }
    }


    @Override
    public void showMessage(String message) {
        // Throws on a null message instead of showing an empty snackbar.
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

    /*****************************************接口返回数据*********************************************/
    @Override
    public void getGoodsInfoShow(GetGoodsInfoBean goodsBean) {
        // errorCode 0 means success: the bean is kept and the whole page is filled; any other code
        // only shows the server's errorInfo and leaves the page as it was.
        if (goodsBean.getErrorCode() == 0) {
            this.goodsBean = goodsBean;
            initGoods();
        } else {

            RxToast.showToast(goodsBean.getErrorInfo());
        }
    }

    @Override
    public void getGoodsConfigInfoShow(GetGoodsConfigInfoBean configInfoBean) {
        this.configInfoBean = configInfoBean;
    }

    @Override
    public void addCartGoodsShow(AddCartGoodsBean bean) {
        // On success, an is_hunhe_order_tip of 1 shows the server's tip message in place of the
        // generic added-to-cart toast.
        if (bean.getErrorCode() == 0) {
            //商品加入购物车成功
            if (bean.getData().getIs_hunhe_order_tip() == 1) {
                RxToast.showToast(bean.getData().getIs_hunhe_order_tipmsg());
            } else {
                RxToast.showToast("已加入购物车");
            }
            // The property popup is dismissed only on success, so after a failure the user can
            // change the selection and retry.
            if (mShowPopWindow != null && mShowPopWindow.isShowing()) {
                mShowPopWindow.dismiss();
            }

        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    @Override
    public void addFavoriteShow(AddFavoriteBean bean) {
        if (bean.getErrorCode() == 0) {
            // The flip mirrors the request: the request type was chosen from this same isCollect,
            // so true means a removal was asked for and it now becomes false.
            if (isCollect) {
                isCollect = false;
                RxToast.showToast("取消收藏成功");
            } else {
                isCollect = true;
                RxToast.showToast("添加收藏成功");
            }
            if (isCollect) {
                ivCollect.setImageResource(R.mipmap.ic_collection_ed);
            } else {
                ivCollect.setImageResource(R.mipmap.ic_collection);
            }
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    /****************************************
     * 界面相关初始化
     ****************************************/
    private void initGoods() {
        tvName.setText(goodsBean.getData().getName());
        // sub_station_tag is turned into a string, so both an empty value and the text "null" hide
        // the tag view; any other text is shown in it.
        if (TextUtils.isEmpty(goodsBean.getData().getSub_station_tag().toString())) {
            sll.setVisibility(View.GONE);
        } else if (goodsBean.getData().getSub_station_tag().toString().equals("null")) {
            sll.setVisibility(View.GONE);
        } else {
            sll.setVisibility(View.VISIBLE);
            sll.setSunName(goodsBean.getData().getSub_station_tag().toString());
        }
        // A sale_is_hide of 1 replaces the sold count with a hidden-sales label; the property
        // popup uses the same flag to hide the stock count.
        if (goodsBean.getData().getSale_is_hide() == 1) {
            tvSaleNum.setText("销量隐藏");
        } else {
            tvSaleNum.setText("已售" + goodsBean.getData().getSale() + "件");
        }

        tvPrice.setText("¥" + goodsBean.getData().getPrice());
        // The spec row and buy-now open the popup in buy mode, while join-cart opens it in cart
        // mode; each tap builds a new popup.
        llType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isBuy = true;
                initProperty(view);
            }
        });
        tvJhonCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isBuy = false;
                initProperty(view);
            }
        });
        tvBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isBuy = true;
                initProperty(view);
            }
        });
        ivGoodsShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPopupWindow(view);
            }
        });
        initImageView();
    }

    // 填充商品详情
    private void initImageView() {
        List<View> list = new ArrayList<>();
        // When the goods has no gallery images, the main image is added to the list returned by
        // getImg_list so the pager still shows one page.
        final List imgUrl = goodsBean.getData().getImg_list();
        if (imgUrl.size() == 0) {
            imgUrl.add(goodsBean.getData().getImg_url());
        }
        if (imgUrl.size() > 0) {
            for (int i = 0; i < imgUrl.size(); i++) {
                View view = View.inflate(GoodsDetailActivity.this, R.layout.view_picture_show, null);
                ImageView iv = (ImageView) view.findViewById(R.id.iv);
                String url = (String) imgUrl.get(i);
                // Relative paths get the shop's public image base in front; paths that already
                // contain it, and empty ones, are left as they are. The gallery tap and the popup
                // thumbnail use the same rule.
                if (!TextUtils.isEmpty(url)) {
                    if (!url.contains("www.shop.example/public")) {
                        url = "https://www.shop.example/public/" + url;
                    }
                }
                GlideWithLineUtils.setImage(GoodsDetailActivity.this, iv, url);
                list.add(view);
            }
            goodsImgAdapter = new GoodsDetailImgAdapter(list);
            pvImg.setAdapter(goodsImgAdapter);
            pvImg.setCurrentItem(0);
            tvImg.setVisibility(View.VISIBLE);
            // The counter starts at "1/N"; onPageSelected converts the zero-based index, so index
            // 2 of 5 shows "3/5".
            tvImg.setText("1/" + imgUrl.size());
            pvImg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    tvImg.setText((i + 1) + "/" + imgUrl.size());
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
            // Tapping page i builds a LocalMedia list from the same urls with the same prefix rule
            // and opens the full-screen gallery at index i.
            goodsImgAdapter.setOnClickListener(new GoodsDetailImgAdapter.OnClickListener() {
                @Override
                public void onClick(int i) {
                    List<LocalMedia> list = new ArrayList<>();
                    for (int j = 0; j < imgUrl.size(); j++) {
                        LocalMedia localMedia = new LocalMedia();
                        String url = (String) imgUrl.get(j);
                        if (!TextUtils.isEmpty(url)) {
                            if (!url.contains("www.shop.example/public")) {
                                url = "https://www.shop.example/public/" + url;
                            }
                        }
                        localMedia.setPath(url);
                        list.add(localMedia);
                    }
                    PictureGalleryActivity.getDef(GoodsDetailActivity.this, i, list);
                }
            });
        }
        //保障服务列表
        List<String> commitment = goodsBean.getData().getCommitment();
        if (commitment != null) {
            if (commitment.size() > 0) {
                // Old rows are cleared first, so filling the page again does not duplicate the
                // service entries.
                if (llOther.getChildCount() > 0) {
                    llOther.removeAllViews();
                }
                for (int i = 0; i < commitment.size(); i++) {
                    View otherView = View.inflate(GoodsDetailActivity.this, R.layout.view_goods_commitment, null);
                    TextView tvName = (TextView) otherView.findViewById(R.id.tv_name);
                    tvName.setText(commitment.get(i));
                    llOther.addView(otherView);
                }
            }
        }
        // The description HTML is restyled, then given to the WebView as base64 of its UTF-8 bytes
        // with a matching charset, so non-ASCII text and characters such as '#' or '%' are not
        // read as URL syntax.
        String content = getNewContent(goodsBean.getData().getDetail_desc());
        String encode = RxEncodeTool.base64Encode2String(content.getBytes(StandardCharsets.UTF_8));
        web1.loadData(encode, "text/html; charset=utf-8", "base64");
        // Property data is rebuilt here, before any popup can open, because initProperty reads
        // typeList.
        getArray();
        // Any non-zero is_favorite counts as favorited.
        isCollect = goodsBean.getData().getIs_favorite() != 0;
        if (isCollect) {
            ivCollect.setImageResource(R.mipmap.ic_collection_ed);
        } else {
            ivCollect.setImageResource(R.mipmap.ic_collection);
        }
    }

    //解析属性数据
    private void getArray() {
        // Starts from a fresh list, so a reload keeps no properties from an earlier response.
        typeList = new ArrayList<>();
        if (goodsBean.getData().getPropertyAll() != null) {
            if (goodsBean.getData().getPropertyAll().size() > 0) {
                for (int i = 0; i < goodsBean.getData().getPropertyAll().size(); i++) {
                    TypeBean bean = new TypeBean();
                    bean.setName(goodsBean.getData().getPropertyAll().get(i).getName());
                    // Every value starts selectable and unselected, and initData narrows this once
                    // the popup opens; a property with a null or empty value list gets only its
                    // raw list and no ValueBeans.
                    if (goodsBean.getData().getPropertyAll().get(i).getValue_list() != null) {
                        if (goodsBean.getData().getPropertyAll().get(i).getValue_list().size() > 0) {
                            List<TypeBean.ValueBean> valueBeans = new ArrayList<>();
                            for (int j = 0; j < goodsBean.getData().getPropertyAll().get(i).getValue_list().size(); j++) {
                                TypeBean.ValueBean valueBean = new TypeBean.ValueBean();
                                valueBean.setSunName(goodsBean.getData().getPropertyAll().get(i).getValue_list().get(j));
                                valueBean.setIsCanSelect(true);
                                valueBean.setSelect(false);
                                valueBeans.add(valueBean);
                                bean.setValue(valueBeans);
                            }
                        }
                    }
                    // The raw value strings are kept beside the ValueBeans; initData pairs them by
                    // index, so list entry j and value entry j describe the same option.
                    bean.setList(goodsBean.getData().getPropertyAll().get(i).getValue_list());
                    typeList.add(bean);
                }
            }
        }
    }

    //Butterknife初始化
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this bind call has run.
        ButterKnife.bind(this);
    }


    /**
     * 调整详情HTML中图片和文字的样式
     */
    public static String getNewContent(String htmltext) {
        // Parses the description with Jsoup and rewrites styles in place: images span the full
        // width with proportional height, paragraphs get a 5vw font size, and spans keep their
        // other declarations.
        Document doc = Jsoup.parse(htmltext);
        Elements elements1 = doc.getElementsByTag("img");
        Elements elements = doc.getElementsByTag("p");
        Elements elements2 = doc.getElementsByTag("span");
        if (elements1.size() != 0) {
            for (Element element : elements1) {
                // The whole style attribute of each image, and below of each paragraph, is
                // replaced, so any earlier inline style on them is dropped.
                element.attr("style", "width:100%;height:auto;");
            }
        }
        if (elements.size() != 0) {
            for (Element element2 : elements) {
                element2.attr("style", "font-size:5vw;");
            }
        }
        if (elements2.size() != 0) {
            for (Element element3 : elements2) {
                // Only the first font-size declaration of a span is swapped:
                // "color:red;font-size:12px" becomes "color:red;font-size:5vw". A span without
                // font-size keeps its declarations, and a span with no style gets an empty style
                // attribute.
                String style = element3.attr("style");
                String[] split = style.split(";");
                for (int i = 0; i < split.length; i++) {
                    if (split[i].contains("font-size")) {
                        split[i] = "font-size:5vw";
                        break;
                    }
                }
                element3.attr("style", StringUtil.join(split, ";"));
            }
        }
        // Returns the whole serialised document, including the html, head and body wrappers that
        // Jsoup adds.
        String s = doc.toString();
        return s;
    }

    /**
     * 属性弹窗
     */
    private void initProperty(View view) {
        // Each call inflates and shows a new focusable popup and stores it in mShowPopWindow; its
        // close icon and a successful add-to-cart dismiss it.
        View popView = View.inflate(this, R.layout.view_goods_detail_property, null);
        mShowPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        NumSelectView ll_num = (NumSelectView) popView.findViewById(R.id.ll_num);
        TextView tv_commit = (TextView) popView.findViewById(R.id.tv_commit);
        ImageView iv_goods_img = (ImageView) popView.findViewById(R.id.iv_goods_img);
        TextView tv_price = (TextView) popView.findViewById(R.id.tv_price);
        ScrollView sv = (ScrollView) popView.findViewById(R.id.sv);
        TextView tv_select = (TextView) popView.findViewById(R.id.tv_select);
        TextView tv_inventory = (TextView) popView.findViewById(R.id.tv_inventory);
        ListViewChangeView lv_type = (ListViewChangeView) popView.findViewById(R.id.lv_type);
        ImageView iv_close = (ImageView) popView.findViewById(R.id.iv_close);
        if (isBuy) {
            tv_commit.setText("立即购买");
        } else {
            tv_commit.setText("加入购物车");
        }
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no resolved SKU (goods without properties) the spec id is "0". Otherwise an
                // empty id means no SKU matched the chosen values and zero stock blocks the
                // action; only an in-stock SKU goes ahead and copies its name into the page's spec
                // row.
                if (selectBean == null) {
                    if (isBuy) {
                        goodsConfirm(id, "0", String.valueOf(selectNum));
                    } else {
                        addCart(id, "0", String.valueOf(selectNum));
                    }
                } else {
                    if (TextUtils.isEmpty(selectBean.getId())) {
                        RxToast.showToast("请选择完整属性");
                    } else {
                        if (selectBean.getInventory() == 0) {
                            RxToast.showToast("请选择库存大于0的商品");
                        } else {
                            if (isBuy) {
                                goodsConfirm(id, selectBean.getId(), String.valueOf(selectNum));
                            } else {
                                addCart(id, selectBean.getId(), String.valueOf(selectNum));
                            }
                            tvType.setText(selectBean.getName());
                        }
                    }
                }
            }
        });
        // The popup thumbnail is the main image, with the same prefix rule as the pager.
        String img_url = goodsBean.getData().getImg_url();
        if (!TextUtils.isEmpty(img_url)) {
            if (!img_url.contains("www.shop.example/public")) {
                img_url = "https://www.shop.example/public/" + img_url;
            }
        }
        GlideWithLineUtils.setImage(GoodsDetailActivity.this, iv_goods_img, img_url);
        // Quantity restarts at 1 for each popup, and the text-change listener keeps selectNum in
        // step with the view.
        selectNum = 1;
        ll_num.setDefNum(1);
        ll_num.setOnClickListener(new NumSelectView.OnClickListener() {
            @Override
            public void click(int num) {
            }
        });
        ll_num.setOnTextChangeListener(new NumSelectView.OnTextChangeListener() {
            @Override
            public void onChange(int num) {
                selectNum = num;
            }
        });
        // Without properties, the popup hides the property list and uses goods-level price and
        // stock, and the quantity maximum is the goods inventory.
        if (typeList.size() == 0) {
            sv.setVisibility(View.INVISIBLE);
            tv_select.setVisibility(View.INVISIBLE);
            tv_price.setText("¥" + goodsBean.getData().getPrice());
            if (goodsBean.getData().getSale_is_hide() == 1) {
                tv_inventory.setText("销量隐藏");
            } else {
                tv_inventory.setText("库存: " + goodsBean.getData().getInventory());
            }
            ll_num.setMax(goodsBean.getData().getInventory());
        } else {
            sv.setVisibility(View.VISIBLE);
            tv_select.setVisibility(View.VISIBLE);
            // One empty slot per property means nothing is chosen yet; setAdapterData then fills
            // the slots with the first selectable combination and sets selectBean before the
            // adapter is built.
            listSelect = new ArrayList<>();
            for (int i = 0; i < typeList.size(); i++) {
                listSelect.add("");
            }
            defList = goodsBean.getData().getPropertyList();
            setAdapterData();
            // The adapter is built after the preselection, so the labels set below show that first
            // combination.
            popAdapter = new GoodsDetailPopNewAdapter(GoodsDetailActivity.this, typeList, defList, listSelect);
            lv_type.setAdapter(popAdapter);
            popAdapter.notifyDataSetInvalidated();
            lv_type.invalidate();
            tv_select.setText("已选: " + selectBean.getName());
            if (goodsBean.getData().getSale_is_hide() == 1) {
                tv_inventory.setText("销量隐藏");
            } else {
                tv_inventory.setText("库存: " + selectBean.getInventory());
            }
            tv_price.setText("¥" + selectBean.getPrice());
            ll_num.setMax(selectBean.getInventory());
            // On each tap, the adapter's getSelect result replaces selectBean, the popup labels
            // and the page's spec row update, and the quantity resets to 1 with the new SKU's
            // stock as its maximum.
            popAdapter.setOnClickListener(new GoodsDetailPopNewAdapter.OnClickListener() {
                @Override
                public void onClick() {
                    selectBean = popAdapter.getSelect();
                    tv_select.setText("已选: " + selectBean.getName());
                    if (goodsBean.getData().getSale_is_hide() == 1) {
                        tv_inventory.setText("销量隐藏");
                    } else {
                        tv_inventory.setText("库存: " + selectBean.getInventory());
                    }
                    tv_price.setText("¥" + selectBean.getPrice());
                    tvType.setText(selectBean.getName());
                    ll_num.setDefNum(1);
                    ll_num.setMax(selectBean.getInventory());
                }
            });
        }
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowPopWindow.dismiss();
            }
        });
        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Buy-now path: guests are sent to login; others go to order confirmation with gids, gpids and
     * counts extras, each holding one value here.
     */
    private void goodsConfirm(String ids, String gpids, String count) {
        if (TextUtils.isEmpty(RxSPTool.getString(GoodsDetailActivity.this, "user_id"))) {
            Intent intent = new Intent();
            intent.setClass(GoodsDetailActivity.this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(GoodsDetailActivity.this, OrderSureActivity.class);
            intent.putExtra("gids", ids);
            intent.putExtra("gpids", gpids);
            intent.putExtra("counts", count);
            startActivity(intent);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Recomputes, for each property, which values can be chosen and which is selected, using
        // listSelect and the SKUs in defList; first every property's selectList is emptied.
        for (int i = 0; i < typeList.size(); i++) {
            for (int j = 0; j < typeList.get(i).getList().size(); j++) {
                typeList.get(i).setSelectList(new ArrayList<String>());
            }
        }
        // With a single property, selectList takes the values of the first SKU entry only, while
        // the flags further down for this case are computed from stock instead.
        if (typeList.size() == 1) {
            List<String> list = new ArrayList<>();
            for (int j = 0; j < defList.get(0).getPropertyListN().size(); j++) {
                String value = defList.get(0).getPropertyListN().get(j).getValue();
                list.add(value);
            }
            typeList.get(0).setSelectList(list);
        } else {
            // For each property k, the choices made in the other properties decide its options.
            // k's selectList becomes k's values found in compatible in-stock SKUs, in first-seen
            // order and without duplicates. When no other property has a choice, k's selectList
            // stays empty.
            for (int k = 0; k < typeList.size(); k++) {
                select = new ArrayList<>();
                //获取哪些item被选中
                int selectNum = 0;
                for (int z = 0; z < listSelect.size(); z++) {
                    if (k != z) {
                        if (!TextUtils.isEmpty(listSelect.get(z))) {
                            selectNum++;
                        }
                    }
                }
                if (selectNum != 0) {

                    for (int i = 0; i < defList.size(); i++) {
                        int chooseNums = 0;
                        if (defList.get(i).getInventory() > 0) {
                            for (int l = 0; l < listSelect.size(); l++) {
                                if (k != l) {
                                    String sx2 = listSelect.get(l);
                                    if (!TextUtils.isEmpty(sx2)) {
                                        String sx = typeList.get(l).getName();
                                        for (int j = 0; j < defList.get(i).getPropertyListN().size(); j++) {
                                            if (defList.get(i).getPropertyListN().get(j).getValue().equals(sx2) && defList.get(i).getPropertyListN().get(j).getName().equals(sx)) {
                                                chooseNums++;
                                            }
                                        }
                                    }
                                }
                            }
                            // chooseNums equals selectNum only when the SKU matches each chosen
                            // value of the other properties by both name and value; with colour
                            // red chosen, for example, the size options come from in-stock red
                            // SKUs.
                            if (chooseNums == selectNum) {
                                select.add(defList.get(i));
                            }
                        }
                    }
                    String sx = typeList.get(k).getName();
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < select.size(); i++) {
                        for (int j = 0; j < select.get(i).getPropertyListN().size(); j++) {
                            if (select.get(i).getPropertyListN().get(j).getName().equals(sx)) {
                                for (int m = 0; m < typeList.get(k).getList().size(); m++) {
                                    if (typeList.get(k).getList().get(m).equals(select.get(i).getPropertyListN().get(j).getValue())) {
                                        if (!list.contains(select.get(i).getPropertyListN().get(j).getValue())) {
                                            list.add(select.get(i).getPropertyListN().get(j).getValue());
                                        }
                                    }
                                }
                            }
                        }
                    }
                    typeList.get(k).setSelectList(list);
                }
            }
        }

        // Counts the chosen slots across all properties to decide which branch sets the flags.
        int selectNum = 0;
        for (int i = 0; i < listSelect.size(); i++) {
            if (!TextUtils.isEmpty(listSelect.get(i))) {
                selectNum++;
            }
        }
        if (selectNum > 0) {
            // Single property: a value is selectable when some in-stock SKU carries it under this
            // property's name, and it is marked selected when it equals slot 0.
            if (typeList.size() == 1) {
                for (int j = 0; j < typeList.get(0).getList().size(); j++) {
                    typeList.get(0).getValue().get(j).setSelect(false);
                    typeList.get(0).getValue().get(j).setIsCanSelect(false);
                    for (int p = 0; p < defList.size(); p++) {
                        for (int m = 0; m < defList.get(p).getPropertyListN().size(); m++) {
                            if (typeList.get(0).getName().equals(defList.get(p).getPropertyListN().get(m).getName())
                                    && typeList.get(0).getValue().get(j).getSunName().equals(defList.get(p).getPropertyListN().get(m).getValue()) && defList.get(p).getInventory() > 0) {
                                typeList.get(0).getValue().get(j).setIsCanSelect(true);
                            }
                        }
                    }
                    if (typeList.get(0).getList().get(j).equals(listSelect.get(0))) {
                        typeList.get(0).getValue().get(j).setSelect(true);
                    }
                }
            } else {
                // With several properties, a value is selectable only if it is in its selectList,
                // and the chosen value is always made selectable and selected. So with only colour
                // chosen, every other colour becomes unselectable, while the sizes follow the red
                // SKUs.
                for (int i = 0; i < typeList.size(); i++) {
                    for (int j = 0; j < typeList.get(i).getList().size(); j++) {
                        typeList.get(i).getValue().get(j).setSelect(false);
                        typeList.get(i).getValue().get(j).setIsCanSelect(false);
                        for (int l = 0; l < typeList.get(i).getSelectList().size(); l++) {
                            if (typeList.get(i).getSelectList().get(l).equals(typeList.get(i).getValue().get(j).getSunName())) {
                                typeList.get(i).getValue().get(j).setIsCanSelect(true);
                            }
                        }
                        if (typeList.get(i).getList().get(j).equals(listSelect.get(i))) {
                            typeList.get(i).getValue().get(j).setSelect(true);
                            typeList.get(i).getValue().get(j).setIsCanSelect(true);
                        }
                    }

                }
            }
        } else {
            // Nothing chosen: any value that appears under its property name in at least one
            // in-stock SKU is selectable.
            for (int i = 0; i < typeList.size(); i++) {
                for (int j = 0; j < typeList.get(i).getList().size(); j++) {
                    typeList.get(i).getValue().get(j).setSelect(false);
                    typeList.get(i).getValue().get(j).setIsCanSelect(false);
                    for (int p = 0; p < defList.size(); p++) {
                        for (int m = 0; m < defList.get(p).getPropertyListN().size(); m++) {
                            if (typeList.get(i).getName().equals(defList.get(p).getPropertyListN().get(m).getName())
                                    && typeList.get(i).getValue().get(j).getSunName().equals(defList.get(p).getPropertyListN().get(m).getValue()) && defList.get(p).getInventory() > 0) {
                                typeList.get(i).getValue().get(j).setIsCanSelect(true);
                            }
                        }
                    }
                    if (typeList.get(i).getList().get(j).equals(listSelect.get(i))) {
                        typeList.get(i).getValue().get(j).setSelect(true);
                    }
                }
            }
        }
    }

    /**
     * Greedy preselection: for each property in order, the first value still selectable is chosen
     * and initData runs again, so earlier choices narrow later properties. With colours red and
     * blue, sizes S and M, and SKUs red-S (stock 0), red-M (stock 3) and blue-S (stock 2), red is
     * chosen first, then only M is left, which resolves to red - M.
     */
    private void setAdapterData() {
        initData();
        for (int i = 0; i < listSelect.size(); i++) {
            for (int j = 0; j < typeList.get(i).getValue().size(); j++) {
                // If no value of a property is selectable, its slot stays empty; getSelect then
                // returns an SKU with an empty id, which the commit button rejects.
                if (typeList.get(i).getValue().get(j).isIsCanSelect()) {
                    Log.e("===============j>>>", typeList.get(i).getValue().get(j).getSunName());
                    listSelect.set(i, typeList.get(i).getValue().get(j).getSunName());
                    initData();
                    break;
                }
            }
        }
        selectBean = getSelect();
    }

    /**
     * Resolves the chosen values to one SKU. Any empty slot returns a placeholder with empty name
     * and id, price "0" and stock 0. Otherwise each SKU whose first value equals slot 0 is
     * compared position by position, so its propertyListN must follow typeList order. Only a full
     * match fills the name (values joined by " - "), stock, price and id: [red, M] matching SKU id
     * 7 gives "red - M" and "7". With no match, the placeholder is returned.
     */
    public SelectBean getSelect() {
        SelectBean bean = new SelectBean();
        int selectNum = 0;
        for (int i = 0; i < listSelect.size(); i++) {
            if (TextUtils.isEmpty(listSelect.get(i))) {
                selectNum++;
            }
        }
        if (selectNum > 0) {
            bean.setName("");
            bean.setId("");
            bean.setPrice("0");
            bean.setInventory(0);
            return bean;
        } else {
            bean.setName("");
            bean.setId("");
            bean.setPrice("0");
            bean.setInventory(0);
            for (int j = 0; j < defList.size(); j++) {
                if (defList.get(j).getPropertyListN().get(0).getValue().equals(listSelect.get(0))) {

                    String s = "";
                    int hasSelectNum = 0;
                    for (int i = 0; i < defList.get(j).getPropertyListN().size(); i++) {
                        if (listSelect.get(i).equals(defList.get(j).getPropertyListN().get(i).getValue())) {
                            hasSelectNum++;
                            if (TextUtils.isEmpty(s)) {
                                s = listSelect.get(i);
                            } else {
                                s = s + " - " + listSelect.get(i);
                            }
                            if (hasSelectNum == listSelect.size()) {
                                bean.setName(s);
                                bean.setInventory(defList.get(j).getInventory());
                                bean.setPrice(defList.get(j).getPrice());
                                bean.setId(String.valueOf(defList.get(j).getId()));
                            }
                        }
                    }
                }
            }
            return bean;
        }
    }

    /**
     * 分享弹窗
     */
    private void initPopupWindow(View view) {
        // Share sheet built fresh on each tap; it is kept in a local, so it does not replace the
        // property popup field, and every entry uses the share link, title, content and image from
        // the detail response.
        View popView = View.inflate(this, R.layout.view_pop_share, null);
        final PopupWindow mShowPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout ll_we_chat = (LinearLayout) popView.findViewById(R.id.ll_we_chat);
        LinearLayout ll_we_ = (LinearLayout) popView.findViewById(R.id.ll_we_);
        LinearLayout ll_qq = (LinearLayout) popView.findViewById(R.id.ll_qq);
        LinearLayout ll_sina = (LinearLayout) popView.findViewById(R.id.ll_sina);
        LinearLayout ll_report = (LinearLayout) popView.findViewById(R.id.ll_report);
        LinearLayout ll_pic = (LinearLayout) popView.findViewById(R.id.ll_pic);
        // The link-copy entry is made visible here and copies the share link to the clipboard.
        ll_report.setVisibility(View.VISIBLE);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        String dataUrl = goodsBean.getData().getShareLink();
        String dataTitle = goodsBean.getData().getShareTitle();
        String dataContent = goodsBean.getData().getShareContent();
        String dataImg = goodsBean.getData().getShareImg();
        ll_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty path makes the share-picture popup capture the page's scroll view
                // instead of loading a file; this sheet then closes.
                try {
                    initPopPic(view, "");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mShowPopWindow.dismiss();
            }
        });
        ll_we_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two chat entries differ only in the last flag passed to weChatShare.
                ShareUtils.weChatShare(GoodsDetailActivity.this, "YOUR_WECHAT_APP_ID", dataUrl, dataTitle, dataContent, dataImg, true);
            }
        });
        ll_we_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtils.weChatShare(GoodsDetailActivity.this, "YOUR_WECHAT_APP_ID", dataUrl, dataTitle, dataContent, dataImg, false);
            }
        });
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtils.qqShare(GoodsDetailActivity.this, dataTitle, dataContent, dataUrl, dataImg);
            }
        });
        ll_sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Weibo text is the title, four tabs and then the share link.
                ShareUtils.weboShare(GoodsDetailActivity.this, mWBAPI, dataTitle + "\t\t\t\t" + dataUrl, dataImg);
            }
        });
        ll_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cmb.setText(dataUrl);
                RxToast.showToast("链接复制成功");
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowPopWindow.dismiss();
            }
        });
        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }


    /**
     * 分享图片弹窗（保存或分享截图与二维码）
     */
    private void initPopPic(View view, String url) throws ParseException {
        // Builds the share-picture popup: the share link as a 480x480 QR code beside a page image.
        // That image is a capture of the page's scroll view when url is empty, otherwise the
        // bitmap loaded from the screenshot file at url.
        isNeedSave = true;
        View popView = View.inflate(this, R.layout.view_pop_share_pic, null);
        final PopupWindow mShowPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        ImageView img_orc = (ImageView) popView.findViewById(R.id.img_orc);
        String dataUrl = goodsBean.getData().getShareLink();
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        llShareImage = popView.findViewById(R.id.ll_share_img);
        LinearLayout ll_pop_save = popView.findViewById(R.id.ll_pop_save);
        LinearLayout ll_pop_share = popView.findViewById(R.id.ll_pop_share);

        img_orc.setImageBitmap(QRCodeUtil.createQRCodeBitmap(dataUrl,
                480, 480));
        ImageView img_curt = popView.findViewById(R.id.img_curt);//截屏图片

        savePhoto = new SavePhotoFromViewUtil(this);
        if (TextUtils.isEmpty(url)) {
            img_curt.setImageBitmap(savePhoto.getBitmap(sl));
        } else {
            img_curt.setImageBitmap(savePhoto.returnLocalBitmap(url));
        }
        // The composite is captured off the main thread after a 500 ms pause, which gives the
        // popup shown at the end of this method time to lay out; until then shareBitmap keeps its
        // previous value.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(500);
                    shareBitmap = savePhoto.getBitmap(llShareImage);
                } catch (InterruptedException | ParseException e) {
                    e.printStackTrace();
                }
            }
        }.start();
        ll_pop_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves shareBitmap and shows the success toast only when the returned file
                // exists.
                if (savePhoto.saveBitWithData(shareBitmap).exists()) RxToast.showToast("保存成功");
            }
        });
        ll_pop_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes the bitmap to a file and hands it to shareImg, which does nothing if that
                // file is missing.
                shareImg(savePhoto.saveSingleFile(shareBitmap));
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowPopWindow.dismiss();
            }
        });
        mShowPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Hiding and reshowing the header leaves it visible but makes it lay out again
                // after the popup closes.
                rlHead.setVisibility(View.GONE);
                rlHead.setVisibility(View.VISIBLE);
            }
        });

        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 分享图片文件
     */
    private void shareImg(File file) {
        // A missing file ends the share silently, and so does a null Uri below.
        if (!file.exists()) {//如果图片不存在 那么分享无效
            return;
        }
        Uri uri = null;
        //最新版本的 Android 对向其他应用暴露的文件Uri进行了更为严格的管控，向外暴露出的Uri将由 file: //-->content: //Uri代替。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {        //如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24
            // The authority is the package name plus ".fileprovider" and has to match the provider
            // declared for the app.
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        if (uri == null) {
            return;
        }
        // ACTION_SEND with an image MIME type and the Uri as EXTRA_STREAM; the chooser appears
        // every time instead of a remembered default app.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("image/*");//设置分享内容的类型
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
        //设置分享列表的标题，并且每次都显示分享列表
        startActivity(Intent.createChooser(sendIntent, "分享"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1112 from the permission screen starts screenshot listening and the
        // detail request.
        if (requestCode == 1112) {
            if (resultCode == 1112) {
                listenerScreenShot();
                getData();
            }
        }
        // Every activity result, the permission one included, is also handed to the Weibo SDK,
        // which reports share success, failure or cancel through this callback.
        if (mWBAPI != null) {
            // 处理微博分享的回调结果
            mWBAPI.doResultIntent(data, new WbShareCallback() {
                @Override
                public void onComplete() {
                    //分享成功
                    Log.e("======1>>", "分享成功");
                }

                @Override
                public void onError(UiError error) {
                    //分享失败
                    RxToast.showToast("分享失败,请稍后重试");
                    Log.e("======2>>", "分享失败");
                }

                @Override
                public void onCancel() {
                    //分享取消
                    RxToast.showToast("分享取消");
                    Log.e("======>3>", "分享取消");
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the screenshot listening started in initData.
        screenManager.stopListen();
    }

    /**
     * The loading hooks are left empty, so this view shows no progress UI while requests run.
     */
    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }
}
