/*
 * A two-role chat screen: a shopper talks to support, or a support agent answers one shopper,
 * chosen by SendInfoBean.isIsUser(). initView binds the views, registers for EventBus events and a
 * window layout listener, and wires the click handlers. initData then loads credentials, history
 * and quick replies over HTTP. Outgoing messages go through the application's WebSocket service in
 * sendMeg. Incoming ones arrive as WebSocketEvent and are added to the shared conversation array
 * that backs SerChatAdapter. The order and goods pickers page their results into separate arrays
 * and send the chosen item as a chat message; onDestroy undoes the registrations made in initView.
 */
package com.soltazo.service_sdk.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.widget.PopupWindowCompat;

import com.soltazo.service_sdk.R;
import com.soltazo.service_sdk.call_back.ObjectBackData;
import com.soltazo.service_sdk.chat.NsApplication;
import com.soltazo.service_sdk.chat.WebSocketEvent;
import com.soltazo.service_sdk.common.ActivityManagerJumpImp;
import com.soltazo.service_sdk.common.SendInfoBean;
import com.soltazo.service_sdk.common.ServiceSdkHttp;
import com.soltazo.service_sdk.utils.SerAliyunUploadFile;
import com.soltazo.service_sdk.utils.SerDataTool;
import com.soltazo.service_sdk.utils.SerGlideEngine;
import com.soltazo.service_sdk.utils.SerGlideWithLineUtils;
import com.soltazo.service_sdk.utils.SerKeyboardTool;
import com.soltazo.service_sdk.utils.SerLoadingUtil;
import com.soltazo.service_sdk.utils.SerStringUtil;
import com.soltazo.service_sdk.utils.WebUtil;
import com.soltazo.service_sdk.weight.SerListView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.DensityUtil;

/**
 * getLayout, initView and initData override BaseActivity hooks. initData's network callbacks write
 * to views that initView binds, so initView must have run before any of those callbacks arrive.
 */
public class SerChatActivity extends BaseActivity {
    private ImageView ivSerIvBack, ivOrderDelete, ivGoodsDelete, ivPopDelete, ivTopOrder, ivOrderSearchDelete,
            ivGoodsSearchDelete, ivMore;
    private TextView tvSerTvTitle, tvOrderTitle, tvGoodsTitle, tvReplyMsg, tvEditReply;
    private EditText etInput, etOrderSearch, etGoodsSearch;
    private LinearLayout llMore, llCamera, llPicture, llSend, llMoreMessage, llOrder, llGoods, llOrderPop,
            llGoodsPop, llPop, llRecommend;
    private SerListView lvData, orderLvData, goosdLvData, popLvData;
    private ScrollView sv, orderSv, goodsSv, popSv;
    private SmartRefreshLayout smart, orderSmart, goosdSmart;
    private CircleImageView ivTopLogo;
    /**
     * The conversation, oldest first. History loads put older pages in front of it and live socket
     * messages are added to its end. Each entry uses the socket message keys (send_type, user_id,
     * news_type, news_info, news_info_add, send_time), and history entries also carry
     * news_info_id, which the refresh cursor and message recall both read.
     */
    private JSONArray array = new JSONArray();
    /**
     * Stays null until the first history response or socket message builds it; every later update
     * goes through setData on this same instance.
     */
    private SerChatAdapter adapter = null;
    /**
     * True while the extra panel (camera, picture, order, goods) is open; llMore flips it together
     * with the panel's visibility and icon.
     */
    private boolean isSendMore = false;
    /**
     * Shared by order-number copying and message copying in the long-press popup.
     */
    private ClipboardManager cmb;

    @Override
    public int getLayout() {
        return R.layout.ser_activity_chat;
    }

    @Override
    public void initView() {
        // Registration lets onMessageEvent receive socket messages. onDestroy unregisters it and
        // removes the same layout listener, so both must stay paired with this setup.
        EventBus.getDefault().register(this);
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
        cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ivSerIvBack = (ImageView) findViewById(R.id.ser_iv_back);
        ivTopOrder = (ImageView) findViewById(R.id.iv_top_order);
        tvSerTvTitle = (TextView) findViewById(R.id.ser_tv_title);
        etInput = (EditText) findViewById(R.id.et_input);
        llMore = (LinearLayout) findViewById(R.id.ll_more);
        ivMore = (ImageView) findViewById(R.id.iv_more);
        llCamera = (LinearLayout) findViewById(R.id.ll_camera);
        llPicture = (LinearLayout) findViewById(R.id.ll_picture);
        llOrder = (LinearLayout) findViewById(R.id.ll_order);
        llGoods = (LinearLayout) findViewById(R.id.ll_goods);
        lvData = (SerListView) findViewById(R.id.lv_data);
        llSend = (LinearLayout) findViewById(R.id.ll_send);
        llMoreMessage = (LinearLayout) findViewById(R.id.ll_more_message);
        llRecommend = (LinearLayout) findViewById(R.id.ll_recommend);
        ivTopLogo = (CircleImageView) findViewById(R.id.iv_top_logo);
        tvReplyMsg = (TextView) findViewById(R.id.tv_reply_msg);
        smart = (SmartRefreshLayout) findViewById(R.id.smart);
        sv = (ScrollView) findViewById(R.id.sv);
        // The main list only pages backwards through pull-down refresh; pulling up is turned off
        // here and is never turned back on.
        smart.setEnableLoadMore(false);
        tvEditReply = (TextView) findViewById(R.id.tv_edit_reply);
        llOrderPop = (LinearLayout) findViewById(R.id.ll_order_pop);
        tvOrderTitle = findViewById(R.id.tv_order_title);
        ivOrderDelete = findViewById(R.id.iv_order_delete);
        orderSmart = (SmartRefreshLayout) findViewById(R.id.order_smart);
        orderLvData = (SerListView) findViewById(R.id.order_lv_data);
        orderSv = findViewById(R.id.order_sv);
        llGoodsPop = (LinearLayout) findViewById(R.id.ll_goods_pop);
        tvGoodsTitle = findViewById(R.id.tv_goods_title);
        ivGoodsDelete = findViewById(R.id.iv_goods_delete);
        goosdSmart = (SmartRefreshLayout) findViewById(R.id.goods_smart);
        goosdLvData = (SerListView) findViewById(R.id.goods_lv_data);
        goodsSv = findViewById(R.id.goods_sv);
        llPop = (LinearLayout) findViewById(R.id.ll_pop);
        ivPopDelete = findViewById(R.id.iv_pop_delete);
        popSv = findViewById(R.id.pop_sv);
        popLvData = (SerListView) findViewById(R.id.pop_lv_data);
        etGoodsSearch = (EditText) findViewById(R.id.et_goods_search);
        etOrderSearch = (EditText) findViewById(R.id.et_order_search);
        ivGoodsSearchDelete = (ImageView) findViewById(R.id.iv_goods_search_delete);
        ivOrderSearchDelete = (ImageView) findViewById(R.id.iv_order_search_delete);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Takes the id of the oldest loaded message as the history cursor, because array
                // is kept oldest first. An empty list sends "0" instead. For example, if the first
                // entry has news_info_id "57", the next request sends msg_info_id "57".
                if (array != null && array.length() > 0) {
                    JSONObject obj = array.optJSONObject(0);
                    newsInfoId = obj.optString("news_info_id");
                } else {
                    newsInfoId = "0";
                }

                // The role picks the endpoint; only the shopper path passes false here, so a
                // refresh never reconnects the socket.
                if (SendInfoBean.isIsUser()) {
                    getHistory(false);
                } else {
                    getServiceHistory();
                }
            }
        });

        orderSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes getOrders replace ordersArray instead of adding to it, and re-show
                // the order popup.
                orderPageIndex = 1;
                getOrders();
            }
        });

        orderSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page before the request; if the request fails, Fail steps the
                // index back one page.
                orderPageIndex++;
                getOrders();
            }
        });

        // The goods list has load-more only; a fresh first page comes from the goods, recommend
        // and search actions, which reset goodsPageIndex to 1.
        goosdSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                goodsPageIndex++;
                getGoods();
            }
        });


        // Shopper layout: goods and order buttons, a fixed title, and no quick reply or avatar.
        // Agent layout: a top order icon, a recommend button, quick replies, and the shopper's
        // name and avatar in the header. Nothing else in this class changes llGoods or llOrder
        // visibility, which decides whether mGlobalLayoutListener adjusts the input bar.
        if (SendInfoBean.isIsUser()) {
            ivTopOrder.setVisibility(View.GONE);
            llRecommend.setVisibility(View.GONE);
            llGoods.setVisibility(View.VISIBLE);
            llOrder.setVisibility(View.VISIBLE);
            tvReplyMsg.setVisibility(View.GONE);
            ivTopLogo.setVisibility(View.GONE);
            tvSerTvTitle.setText("SHOP客服");
            tvOrderTitle.setText("请选择要咨询的订单");
            tvGoodsTitle.setText("请选择要咨询的商品");
        } else {
            ivTopOrder.setVisibility(View.VISIBLE);
            llRecommend.setVisibility(View.VISIBLE);
            llGoods.setVisibility(View.GONE);
            // INVISIBLE keeps the button's space in the row while hiding it. Like GONE, it counts
            // as "not VISIBLE" in the keyboard padding check.
            llOrder.setVisibility(View.INVISIBLE);
            tvSerTvTitle.setText(SendInfoBean.getUser_name());
            tvReplyMsg.setVisibility(View.VISIBLE);
            ivTopLogo.setVisibility(View.VISIBLE);
            SerGlideWithLineUtils.setImage(this, ivTopLogo, SendInfoBean.getUser_head_img());
            etInput.setHint("请输入回复内容");
            tvOrderTitle.setText("在我店铺的订单");
            tvGoodsTitle.setText("请选择商品");
        }

        // Starts closed, which matches isSendMore starting false.
        llMoreMessage.setVisibility(View.GONE);
        eventInit();
    }

    /**
     * Attaches all click, editor and text listeners. Every action that opens the goods or order
     * list first sets its page index to 1, because that index is what makes the fetch show the
     * popup and start a fresh array.
     */
    private void eventInit() {
        ivSerIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action sends a message, yet true is returned for every action,
                // so no editor action falls through to default handling. The field is cleared even
                // when sendMeg rejects blank text; for example, "   " trims to "" and shows the
                // empty-message toast.
                if (EditorInfo.IME_ACTION_SEND == actionId) {
                    String msg = etInput.getText().toString().trim();
                    sendMeg(msg, "", 1);
                    etInput.setText("");
                }
                return true;
            }
        });

        llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the draft and hides the keyboard before toggling, so the panel does not
                // open under an active keyboard.
                etInput.setText("");
                SerKeyboardTool.hideSoftInput(etInput);
                if (isSendMore) {
                    llMoreMessage.setVisibility(View.GONE);
                    ivMore.setImageResource(R.mipmap.ser_ic_add);
                    isSendMore = false;
                } else {
                    llMoreMessage.setVisibility(View.VISIBLE);
                    ivMore.setImageResource(R.mipmap.ser_ic_add_more);
                    isSendMore = true;
                }
            }
        });

        llCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both pickers return with request code 188; picSelect sets isVideo to false, and
                // onActivityResult reads that flag to choose the image branch.
                picSelect();
            }
        });

        llPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the video picker, which sets isVideo to true, so the 188 result takes the
                // video upload branch.
                videoSelect();
            }
        });

        llGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The goods popup itself only appears once the first page comes back successfully.
                goodsPageIndex = 1;
                getGoods();
            }
        });

        llRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agent's recommend button opens the same goods list the shopper's goods
                // button opens.
                goodsPageIndex = 1;
                getGoods();
            }
        });

        llOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderPageIndex = 1;
                getOrders();
            }
        });

        ivTopOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agent's top order icon reaches the same paged order list as the shopper's
                // order button.
                orderPageIndex = 1;
                getOrders();
            }
        });

        ivOrderDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing either popup hides both, so neither can stay open behind the other.
                llOrderPop.setVisibility(View.GONE);
                llGoodsPop.setVisibility(View.GONE);
            }
        });

        ivGoodsDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llOrderPop.setVisibility(View.GONE);
                llGoodsPop.setVisibility(View.GONE);
            }
        });

        // Setting a listener makes llPop clickable, so taps on the panel's background are consumed
        // by it and do not reach the views underneath.
        llPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        tvReplyMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quick reply panel takes the place of the more button until ivPopDelete, a
                // sent reply or tvEditReply restores it.
                llPop.setVisibility(View.VISIBLE);
                llMore.setVisibility(View.GONE);
                llOrderPop.setVisibility(View.GONE);
                llGoodsPop.setVisibility(View.GONE);
            }
        });

        ivPopDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llPop.setVisibility(View.GONE);
                llMore.setVisibility(View.VISIBLE);
                llOrderPop.setVisibility(View.GONE);
                llGoodsPop.setVisibility(View.GONE);
            }
        });

        tvEditReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 5555 is matched in onActivityResult, which reloads the quick
                // replies whatever result the editor returns.
                Intent intent = new Intent();
                intent.setClass(SerChatActivity.this, SerEditReplyMsgActivity.class);
                intent.putExtra("customerId", customerId);
                startActivityForResult(intent, 5555);
                llPop.setVisibility(View.GONE);
                llMore.setVisibility(View.VISIBLE);
                llOrderPop.setVisibility(View.GONE);
                llGoodsPop.setVisibility(View.GONE);
            }
        });

        etGoodsSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers the Enter key from a hardware keyboard, and IME_ACTION_SEARCH
                // covers the soft keyboard's search key. Returning false leaves the event to
                // default handling after the search starts.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    goodsName = etGoodsSearch.getText().toString().trim();
                    goodsPageIndex = 1;
                    getGoods();
                    goodsSv.scrollTo(0, 0);
                }
                return false;
            }
        });

        etGoodsSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown exactly when the search box has text.
                if (s.length() > 0) {
                    ivGoodsSearchDelete.setVisibility(View.VISIBLE);
                } else {
                    ivGoodsSearchDelete.setVisibility(View.GONE);
                }
            }
        });

        ivGoodsSearchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which hides the clear icon. The
                // filter is then reset and page 1 reloaded, and the list is scrolled back to the
                // top.
                etGoodsSearch.setText("");
                goodsName = "";
                goodsPageIndex = 1;
                getGoods();
                goodsSv.scrollTo(0, 0);
            }
        });

        etOrderSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyword is kept in orderName, so the refresh and load-more requests for
                    // orders also use it.
                    orderName = etOrderSearch.getText().toString().trim();
                    orderPageIndex = 1;
                    getOrders();
                    orderSv.scrollTo(0, 0);
                }
                return false;
            }
        });

        etOrderSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    ivOrderSearchDelete.setVisibility(View.VISIBLE);
                } else {
                    ivOrderSearchDelete.setVisibility(View.GONE);
                }
            }
        });

        ivOrderSearchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etOrderSearch.setText("");
                orderName = "";
                orderPageIndex = 1;
                getOrders();
                orderSv.scrollTo(0, 0);
            }
        });

    }

    /**
     * userId comes from the intent for both roles, while token and customerId are read only on the
     * agent path. newsInfoId is the history cursor that the refresh listener updates.
     */
    private String userId = "", token = "", customerId = "", newsInfoId = "0";
    /**
     * One page size is used for history, orders and goods. A response exactly this long (10 items)
     * is taken to mean more may follow.
     */
    private int pageSize = 10;
    /**
     * Set by picSelect or videoSelect just before the picker opens, and read when the picker
     * returns.
     */
    private boolean isVideo = false;
    /**
     * Filled asynchronously by getUserAliYunInfo or getCustomAliYunInfo, and passed to the upload
     * tool in onActivityResult.
     */
    private String accessKeyId, accessKeySecret, securityToken;
    private ArrayList<LocalMedia> selectListVideo = new ArrayList<>();
    private ArrayList<LocalMedia> selectList = new ArrayList<>();
    private int goodsPageIndex = 1;
    private int orderPageIndex = 1;
    private int goodsPageSize = 20;
    private String goodsName = "";
    private String orderName = "";
    /**
     * Sent unchanged as the state filter on every order request.
     */
    private String orderState = "-1";

    @Override
    public void initData() {
        userId = getIntent().getStringExtra("userId");

        // Shopper path: getUserInfo fills SendInfoBean, then loads history, then starts the
        // socket. Agent path: loads history directly and never calls connect here, and it also
        // fetches the quick reply list.
        if (SendInfoBean.isIsUser()) {
            getUserInfo();
            getUserAliYunInfo();
            clearUserMessage();
        } else {
            token = getIntent().getStringExtra("token");
            customerId = getIntent().getStringExtra("customerId");
            getCustomAliYunInfo();
            getServiceHistory();
            clearServiceMessage();
            getReplyMsg();
        }
    }

    /**
     * Quick reply texts. The reply adapter reports a position, which is looked up here.
     */
    private JSONArray messageArray;

    /**
     * Types in use here: 1 is text (input or quick reply), 2 is an image URL, 3 is a video URL, 5
     * is an order, 6 is goods, and 7 is a recall whose add field is {"msg_id": id}. Types 1 to 4
     * must have msg, and types 5 to 7 must have add; any other type is not checked. The message is
     * not added to array here; the list only changes through onMessageEvent or a history load.
     */
    private void sendMeg(String msg, String add, int type) {
        if (type == 1 || type == 2 || type == 3 || type == 4) {
            // 是否为空？
            if (TextUtils.isEmpty(msg)) {
                Toast.makeText(this, "消息内容不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (type == 5 || type == 6 || type == 7) {
            // 是否为空？
            if (TextUtils.isEmpty(add)) {
                Toast.makeText(this, "消息内容不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // 发送消息
        JSONObject jsonObject = new JSONObject();
        try {
            // 1是客户发，2是客服发
            jsonObject.put("send_type", SendInfoBean.isIsUser() ? "1" : "2");
            // user_id and to_user_id trade places by role, so the shopper's id and the agent's
            // customer id are always the two ends. On the shopper path, both come from the config
            // that getUserInfo stored.
            jsonObject.put("user_id", SendInfoBean.isIsUser() ? SendInfoBean.getUser_id() : SendInfoBean.getCustomer_id());
            jsonObject.put("to_user_id", SendInfoBean.isIsUser() ? SendInfoBean.getCustomer_id() : SendInfoBean.getUser_id());
            jsonObject.put("news_type", type);
            jsonObject.put("news_info", msg);
            jsonObject.put("news_info_add", add);
            // Milliseconds since the epoch. History entries carry the server's created_at string
            // in this key instead.
            jsonObject.put("send_time", System.currentTimeMillis());
            // The JSON travels as one text frame through the application-wide service; a
            // JSONException from the puts is rethrown as a RuntimeException.
            NsApplication.getInstance().mWebSocketService.sendMsg(jsonObject.toString());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    // 商品
    private void getGoods() {
        // Sends the name filter, page and page size as strings.
        Map<String, Object> map = new HashMap<>();
        map.put("name", goodsName);
        map.put("pageIndex", String.valueOf(goodsPageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        WebUtil.getInstance().PostOk(null, 0, "https://www.shop.example/public/home/PubApi/getCateGoodsPage", map, new ObjectBackData() {
            @Override
            public void Success(String data, int id) {
                // Both indicators are stopped whichever gesture started the request, so neither
                // spinner is left running.
                goosdSmart.finishRefresh();
                goosdSmart.finishLoadMore();
                try {
                    JSONObject object = new JSONObject(data);
                    String errorCode = object.getString("errorCode");
                    String errorInfo = object.getString("errorInfo");
                    if (errorCode.equals("0")) {
                        JSONObject obj = object.optJSONObject("data");
                        JSONArray tempArray = obj.optJSONArray("dataList");
                        // Page 1 swaps the order popup for the goods popup and drops any earlier
                        // results. For example, page 1 returns 10 items and load-more turns on;
                        // page 2 returns 4, goodsArray grows to 14, and load-more turns off.
                        if (goodsPageIndex == 1) {
                            // 首次加载
                            llOrderPop.setVisibility(View.GONE);
                            llGoodsPop.setVisibility(View.VISIBLE);
                            goodsArray = new JSONArray();
                        }
                        if (tempArray.length() > 0) {
                            // When the list is empty, the response array is used directly;
                            // otherwise the new page goes through SerDataTool.joinJSONArray with
                            // the older items first.
                            if (goodsArray.length() == 0) {
                                goodsArray = tempArray;
                            } else {
                                goodsArray = SerDataTool.joinJSONArray(goodsArray, tempArray);
                            }
                        }

                        if (tempArray.length() == pageSize) {
                            goosdSmart.setEnableLoadMore(true);
                        } else {
                            goosdSmart.setEnableLoadMore(false);
                        }

                        // A new adapter is built over the whole accumulated array on every page,
                        // so the item click listener has to be set again each time.
                        SerChatGoodsAdapter adapter = new SerChatGoodsAdapter(SerChatActivity.this, goodsArray);
                        goosdLvData.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        goosdLvData.invalidate();
                        adapter.setOnClickListener(new SerChatGoodsAdapter.OnClickListener() {
                            @Override
                            public void itemClick(String data) {
                                // The goods payload travels only in news_info_add with an empty
                                // news_info, which is why type 6 passes sendMeg's check on add.
                                sendMeg("", data, 6);
                                llGoodsPop.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        // When errorCode is not "0", the list is left unchanged and only the
                        // server's errorInfo is shown.
                        Toast.makeText(SerChatActivity.this, errorInfo, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void Fail(String data, String msg, int id) {
                goosdSmart.finishRefresh();
                goosdSmart.finishLoadMore();
                if (goodsPageIndex > 1) goodsPageIndex--; // the next load-more asks for this page again
            }
        });
    }

    /**
     * Order and goods results kept across pages; getOrders and getGoods reset them on page 1.
     */
    private JSONArray ordersArray = new JSONArray();
    private JSONArray goodsArray = new JSONArray();


    // 订单
    private void getOrders() {
        Map<String, Object> map = new HashMap<>();
        // Lists the shopper's orders filtered by the fixed state and by the keyword from the order
        // search box.
        map.put("user_id", userId);
        map.put("state", orderState);
        map.put("keyword", orderName);
        map.put("pageIndex", String.valueOf(orderPageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        WebUtil.getInstance().PostOk(null, 0, "https://www.shop.example/public/home/PubApi/pagingOrder", map, new ObjectBackData() {
            @Override
            public void Success(String data, int id) {
                orderSmart.finishRefresh();
                orderSmart.finishLoadMore();
                try {
                    JSONObject object = new JSONObject(data);
                    String errorCode = object.getString("errorCode");
                    String errorInfo = object.getString("errorInfo");
                    if (errorCode.equals("0")) {
                        JSONObject obj = object.optJSONObject("data");
                        JSONArray tempArray = obj.optJSONArray("dataList");
                        // Page 1 shows the order popup, hides the goods popup and starts a fresh
                        // array, as in getGoods.
                        if (orderPageIndex == 1) {
                            // 首次加载
                            llOrderPop.setVisibility(View.VISIBLE);
                            llGoodsPop.setVisibility(View.GONE);
                            ordersArray = new JSONArray();
                        }
                        if (tempArray.length() > 0) {
                            if (ordersArray.length() == 0) {
                                ordersArray = tempArray;
                            } else {
                                ordersArray = SerDataTool.joinJSONArray(ordersArray, tempArray);
                            }
                        }

                        // A full page of 10 enables load-more; a shorter page means the end was
                        // reached.
                        if (tempArray.length() == pageSize) {
                            orderSmart.setEnableLoadMore(true);
                        } else {
                            orderSmart.setEnableLoadMore(false);
                        }

                        SerChatOrderAdapter adapter = new SerChatOrderAdapter(SerChatActivity.this, ordersArray);
                        orderLvData.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        orderLvData.invalidate();
                        adapter.setOnClickListener(new SerChatOrderAdapter.OnClickListener() {
                            @Override
                            public void itemClick(String data) {
                                // The chosen order is sent as type 5, with its data in
                                // news_info_add.
                                sendMeg("", data, 5);
                                llOrderPop.setVisibility(View.GONE);
                            }

                            @Override
                            public void copyClick(String data) {
                                // Copies the order number the adapter passes and confirms with a
                                // toast.
                                cmb.setText(data);
                                Toast.makeText(SerChatActivity.this, "订单编号复制成功", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        Toast.makeText(SerChatActivity.this, errorInfo, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void Fail(String data, String msg, int id) {
                orderSmart.finishRefresh();
                orderSmart.finishLoadMore();
                if (orderPageIndex > 1) orderPageIndex--; // the next load-more asks for this page again
                // Unlike the goods Fail handler, a failed order load still shows the order popup
                // with whatever ordersArray already holds.
                llOrderPop.setVisibility(View.VISIBLE);
                llGoodsPop.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shopper only: posts the name and avatar from the intent and copies the returned conversation
     * config into SendInfoBean's static fields. sendMeg later reads user_id and customer_id from
     * there. History and the socket start only after a parsed success; Fail does nothing, so a
     * failed request leaves neither started.
     */
    private void getUserInfo() {
        String userName = getIntent().getStringExtra("userName");
        String userHeaderImg = getIntent().getStringExtra("userHeaderImg");
        String url = ServiceSdkHttp.BaseHttpUrl + "user/get_customer_config";
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("user_name", userName);
        map.put("user_head_img", userHeaderImg);
        WebUtil.getInstance().PostOk(null, 1, url, map, new ObjectBackData() {
            @Override
            public void Success(String data, int id) {
                try {
                    JSONObject object = new JSONObject(data);
                    String code = object.getString("code");
                    String msg = object.getString("msg");
                    JSONObject jsonData = object.optJSONObject("data");
                    SendInfoBean.setId(jsonData.optString("id"));
                    SendInfoBean.setUser_id(jsonData.optString("user_id"));
                    SendInfoBean.setUser_name(jsonData.optString("user_name"));
                    SendInfoBean.setUser_head_img(jsonData.optString("user_head_img"));
                    SendInfoBean.setCustomer_id(jsonData.optString("customer_id"));
                    SendInfoBean.setCustomer_name(jsonData.optString("customer_name"));
                    SendInfoBean.setCustomer_head_img(jsonData.optString("customer_head_img"));
                    SendInfoBean.setCreated_at(jsonData.optString("created_at"));
                    SendInfoBean.setUpdated_at(jsonData.optString("updated_at"));
                    if (!SendInfoBean.isIsUser()) {
                        tvSerTvTitle.setText(SendInfoBean.getUser_name());
                        SerGlideWithLineUtils.setImage(SerChatActivity.this, ivTopLogo, SendInfoBean.getUser_head_img());
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                // Runs only after SendInfoBean is filled, so messages sent once the socket
                // connects carry both ids.
                getHistory(true);
            }

            @Override
            public void Fail(String data, String msg, int id) {
            }
        });
    }

    /**
     * Loads the quick reply list into the pop panel. initData calls it on the agent path, and
     * onActivityResult calls it again after the reply editor (5555) returns. A fresh adapter and
     * click listener are set on each load.
     */
    private void getReplyMsg() {
        String url = ServiceSdkHttp.BaseHttpUrl + "user/getQuickReplyKf";
        HashMap<String, Object> map = new HashMap<>();
        WebUtil.getInstance().PostOk(null, 0, url, map, new ObjectBackData() {
            @Override
            public void Success(String data, int id) {
                try {
                    JSONObject object = new JSONObject(data);
                    String code = object.getString("code");
                    String msg = object.getString("msg");
                    JSONObject jsonData = object.optJSONObject("data");
                    messageArray = jsonData.optJSONArray("list");
                    SerMoreReplyAdapter adapter = new SerMoreReplyAdapter(SerChatActivity.this, messageArray);
                    popLvData.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    popLvData.invalidate();
                    adapter.setOnClickListener(new SerMoreReplyAdapter.OnClickListener() {
                        @Override
                        public void onClick(int title) {
                            // The reported position indexes messageArray; optString gives "" for a
                            // position with no value, which sendMeg then rejects with the
                            // empty-message toast.
                            sendMeg(messageArray.optString(title), "", 1);
                            llPop.setVisibility(View.GONE);
                            llMore.setVisibility(View.VISIBLE);
                        }
                    });
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void Fail(String data, String msg, int id) {

            }
        });
    }

    /**
     * Starts the application's socket service; onDestroy closes it, on the shopper path only.
     */
    private void connect() {
        NsApplication.getInstance().startWebSocketService();
    }

    /**
     * Fetches temporary upload credentials by user_id on the shopper path. errorCode is not
     * checked, so the three fields take whatever data holds, and Fail leaves them unchanged.
     */
    private void getUserAliYunInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        WebUtil.getInstance().PostOk(null, 0, "https://www.shop.example/public/home/Kefu/getAliyunStsTokenWeb", map, new ObjectBackData() {
            @Override
            public void Success(String data, int id) {
                try {
                    JSONObject object = new JSONObject(data);
                    String errorCode = object.getString("errorCode");
                    String errorInfo = object.getString("errorInfo");
                    JSONObject dataObj = object.optJSONObject("data");
                    accessKeyId = dataObj.optString("AccessKeyId");
                    accessKeySecret = dataObj.optString("AccessKeySecret");
                    securityToken = dataObj.optString("SecurityToken");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void Fail(String data, String msg, int id) {

            }
        });
    }

    /**
     * Agent counterpart of getUserAliYunInfo: it uses the intent's token and writes the same three
     * credential fields.
     */
    private void getCustomAliYunInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        WebUtil.getInstance().PostOk(null, 0, "https://www.shop.example/public/home/Kefu/getAliyunStsTokenAdmin", map, new ObjectBackData() {
            @Override
            public void Success(String data, int id) {
                try {
                    JSONObject object = new JSONObject(data);
                    String errorCode = object.getString("errorCode");
                    String errorInfo = object.getString("errorInfo");
                    JSONObject dataObj = object.optJSONObject("data");
                    accessKeyId = dataObj.optString("AccessKeyId");
                    accessKeySecret = dataObj.optString("AccessKeySecret");
                    securityToken = dataObj.optString("SecurityToken");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void Fail(String data, String msg, int id) {

            }
        });
    }

    // 选择图片
    private void picSelect() {
        // Tells onActivityResult that the 188 result holds images.
        isVideo = false;
        // Picks exactly one image from the gallery or the camera and compresses it before
        // returning; cropping is off, so the crop settings below have no effect here.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(SerGlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .imageFormat(PictureMimeType.PNG)
                .enableCrop(false)
                .compress(true)
                .compressQuality(50)
                .synOrAsy(true)
                // glideOverride(160, 160) is not in PictureSelector v2.7.3 (the list size is the image engine's)
                .withAspectRatio(1, 1)
                .hideBottomControls(false)
                .isGif(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .minimumCompressSize(100)
                .videoMinSecond(3)
                .videoMaxSecond(0)
                .recordVideoSecond(30)
                .forResult(188);
    }

    private void videoSelect() {
        // Tells onActivityResult that the 188 result holds a video, which gets a size check before
        // upload.
        isVideo = true;
        // Picks one video in single mode; recording from the camera is capped at 20 * 60 = 1200
        // seconds.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .loadImageEngine(SerGlideEngine.createGlideEngine())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true)
                .imageFormat(PictureMimeType.PNG)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                // glideOverride(160, 160) is not in PictureSelector v2.7.3 (the list size is the image engine's)
                .withAspectRatio(1, 1)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .videoMinSecond(0)
                .minimumCompressSize(150)
                .videoQuality(1)
                .recordVideoSecond(20 * 60)
                .forResult(188);
    }

    /**
     * Shopper history: asks for up to pageSize messages at the cursor, converts them to the socket
     * message shape, and puts them in front of array. isConnect is true only for the first load
     * from getUserInfo; refresh passes false so the socket is not restarted.
     */
    private void getHistory(boolean isConnect) {
        String url = ServiceSdkHttp.BaseHttpUrl + "user/user_get_msg_list";
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("msg_info_id", newsInfoId);
        map.put("page_size", String.valueOf(pageSize));
        WebUtil.getInstance().PostOk(null, 0, url, map, new ObjectBackData() {
            @Override
            public void Success(String data, int id) {
                // Both indicators are stopped before parsing, so a parse error still leaves the
                // list usable.
                smart.finishLoadMore();
                smart.finishRefresh();
                Log.e("============历史=>>>", data);
                try {
                    JSONObject object = new JSONObject(data);
                    String code = object.getString("code");
                    String msg = object.getString("msg");
                    JSONObject jsonData = object.optJSONObject("data");
                    JSONArray array = jsonData.optJSONArray("data");

                    // A full page keeps pull-down refresh available; a shorter page disables it,
                    // since no older messages remain.
                    if (array.length() == pageSize) {
                        smart.setEnableRefresh(true);
                    } else {
                        smart.setEnableRefresh(false);
                    }

                    // Built in reverse server order, so the last server item comes first in temp,
                    // matching array's oldest-first order.
                    JSONArray temp = new JSONArray();
                    if (array != null && array.length() > 0) {
                        for (int i = array.length() - 1; i >= 0; i--) {
                            // msg_type 4 entries are left out; onMessageEvent ignores news_type 4
                            // the same way.
                            if (array.optJSONObject(i).optInt("msg_type") != 4) {
                                JSONObject tempObject = new JSONObject();
                                // Server field names are mapped to the keys sendMeg and
                                // onMessageEvent use, so the adapter sees one shape for history
                                // and for live messages.
                                tempObject.put("send_type", array.optJSONObject(i).optString("user_type"));
                                tempObject.put("user_id", array.optJSONObject(i).optString("user_id"));
                                tempObject.put("news_type", array.optJSONObject(i).optInt("msg_type"));
                                tempObject.put("news_info", array.optJSONObject(i).optString("msg_content"));
                                tempObject.put("send_time", array.optJSONObject(i).optString("created_at"));
                                tempObject.put("news_info_id", array.optJSONObject(i).optString("id"));
                                tempObject.put("news_info_add", array.optJSONObject(i).optString("msg_content_add"));
                                temp.put(tempObject);
                            }
                        }

                        if (temp.length() > 0) {
                            if (SerChatActivity.this.array.length() == 0) {
                                SerChatActivity.this.array = temp;
                            } else {
                                // Older messages go in front: temp first, then the current array.
                                SerChatActivity.this.array = SerDataTool.joinJSONArray(temp, SerChatActivity.this.array);
                            }
                        }

                        // The first load scrolls to the newest message. Later loads scroll to
                        // index temp.length, which is the previously oldest message. For example,
                        // 10 old plus 10 new gives 20 entries, and pos 10 keeps the reader at the
                        // same spot.
                        if (adapter == null) {
                            adapter = new SerChatAdapter(SerChatActivity.this, SerChatActivity.this.array);
                            lvData.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            lvData.invalidate();
                            scrollListViewToBottom();
                        } else {
                            adapter.setData(SerChatActivity.this.array);
                            int pos = temp.length();
                            // Keeps pos within the list: with 3 entries in total and temp.length
                            // 3, pos becomes 2.
                            if (pos > SerChatActivity.this.array.length() - 1) {
                                pos = SerChatActivity.this.array.length() - 1;
                            }
                            scrollListViewToPos(pos);
                        }

                        // The listeners are set again after every load, matching what
                        // onMessageEvent does after each live message.
                        adapter.setOnClickListener(new SerChatAdapter.OnClickListener() {
                            @Override
                            public void picClick(String data) {
                                List<LocalMedia> list = new ArrayList<>();
                                LocalMedia l = new LocalMedia();
                                l.setPath(data);
                                list.add(l);
                                SerPictureGalleryActivity.getDef(SerChatActivity.this, 0, list);
                            }

                            @Override
                            public void videoClick(String data) {
                                SerVideoActivity.getDef(SerChatActivity.this, data);
                            }

                            @Override
                            public void orderClick(String orderId) {
                                ActivityManagerJumpImp.getIntance().startOrderDetail(SerChatActivity.this, orderId);
                            }

                            @Override
                            public void goodsClick(String goodsUrl) {
                                ActivityManagerJumpImp.getIntance().startGoodsDetail(SerChatActivity.this, goodsUrl);
                            }
                        });

                        adapter.setOnLongClickListener(new SerChatAdapter.OnLongClickListener() {
                            @Override
                            public void longClickClick(View v, String id, String msg, int type, boolean isMine) {
                                // A long press opens the copy or recall popup for that message.
                                initTip(v, id, msg, type, isMine);
                            }
                        });

                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                // The socket starts only after the first history page has been merged, so live
                // messages are added after it; a failed request never reaches this point.
                if (isConnect) {
                    connect();
                }
            }

            @Override
            public void Fail(String data, String msg, int id) {
                // A failed request only stops the spinners; the cursor and array stay as they
                // were, so the next pull asks for the same page.
                smart.finishLoadMore();
                smart.finishRefresh();
            }
        });
    }


    /**
     * Marks the shopper's messages read on entry and again in onDestroy; both outcomes are
     * ignored.
     */
    private void clearUserMessage() {
        String url = ServiceSdkHttp.BaseHttpUrl + "user/user_msg_set_read";
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        WebUtil.getInstance().PostOk(null, 0, url, map, new ObjectBackData() {
            @Override
            public void Success(String data, int id) {
            }

            @Override
            public void Fail(String data, String msg, int id) {

            }
        });
    }

    /**
     * Agent counterpart of clearUserMessage, identified by both customer_id and the shopper's
     * to_user_id.
     */
    private void clearServiceMessage() {
        String url = ServiceSdkHttp.BaseHttpUrl + "user/customer_msg_set_read";
        Map<String, Object> map = new HashMap<>();
        map.put("customer_id", customerId);
        map.put("to_user_id", userId);

        WebUtil.getInstance().PostOk(null, 0, url, map, new ObjectBackData() {
            @Override
            public void Success(String data, int id) {

            }

            @Override
            public void Fail(String data, String msg, int id) {

            }
        });
    }

    /**
     * Agent history: same request cursor, conversion, prepending and scrolling as getHistory. The
     * differences are that refresh is not toggled by page length, and the socket is never started
     * here.
     */
    private void getServiceHistory() {
        String url = ServiceSdkHttp.BaseHttpUrl + "user/customer_get_msg_list";
        Map<String, Object> map = new HashMap<>();
        map.put("to_user_id", userId);
        map.put("customer_id", customerId);
        map.put("msg_info_id", newsInfoId);
        map.put("page_size", String.valueOf(pageSize));

        // As in getHistory, the response is reversed into temp and msg_type 4 is dropped before it
        // is placed in front of array.
        WebUtil.getInstance().PostOk(null, 0, url, map, new ObjectBackData() {
            @Override
            public void Success(String data, int id) {
                smart.finishLoadMore();
                smart.finishRefresh();
                Log.e("============历史=>>>", data);
                try {
                    JSONObject object = new JSONObject(data);
                    String code = object.getString("code");
                    String msg = object.getString("msg");
                    JSONObject jsonData = object.optJSONObject("data");
                    JSONArray array = jsonData.optJSONArray("data");
                    JSONArray temp = new JSONArray();
                    if (array != null && array.length() > 0) {
                        for (int i = array.length() - 1; i >= 0; i--) {
                            if (array.optJSONObject(i).optInt("msg_type") != 4) {
                                JSONObject tempObject = new JSONObject();
                                tempObject.put("send_type", array.optJSONObject(i).optString("user_type"));
                                tempObject.put("user_id", array.optJSONObject(i).optString("user_id"));
                                tempObject.put("news_type", array.optJSONObject(i).optInt("msg_type"));
                                tempObject.put("news_info", array.optJSONObject(i).optString("msg_content"));
                                tempObject.put("send_time", array.optJSONObject(i).optString("created_at"));
                                tempObject.put("news_info_id", array.optJSONObject(i).optString("id"));
                                tempObject.put("news_info_add", array.optJSONObject(i).optString("msg_content_add"));
                                temp.put(tempObject);
                            }
                        }

                        if (temp.length() > 0) {
                            if (SerChatActivity.this.array.length() == 0) {
                                SerChatActivity.this.array = temp;
                            } else {
                                SerChatActivity.this.array = SerDataTool.joinJSONArray(temp, SerChatActivity.this.array);
                            }
                        }

                        // The first response scrolls to the bottom; a refresh scrolls to the old
                        // first message, using the same clamping as getHistory.
                        if (adapter == null) {
                            adapter = new SerChatAdapter(SerChatActivity.this, SerChatActivity.this.array);
                            lvData.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            lvData.invalidate();
                            scrollListViewToBottom();
                        } else {
                            adapter.setData(SerChatActivity.this.array);
                            int pos = temp.length();
                            if (pos > SerChatActivity.this.array.length() - 1) {
                                pos = SerChatActivity.this.array.length() - 1;
                            }
                            scrollListViewToPos(pos);
                        }

                        adapter.setOnClickListener(new SerChatAdapter.OnClickListener() {
                            @Override
                            public void picClick(String data) {
                                List<LocalMedia> list = new ArrayList<>();
                                LocalMedia l = new LocalMedia();
                                l.setPath(data);
                                list.add(l);
                                SerPictureGalleryActivity.getDef(SerChatActivity.this, 0, list);
                            }

                            @Override
                            public void videoClick(String data) {
                                SerVideoActivity.getDef(SerChatActivity.this, data);
                            }

                            @Override
                            public void orderClick(String orderId) {
                                ActivityManagerJumpImp.getIntance().startOrderDetail(SerChatActivity.this, orderId);
                            }

                            @Override
                            public void goodsClick(String goodsUrl) {
                                ActivityManagerJumpImp.getIntance().startGoodsDetail(SerChatActivity.this, goodsUrl);
                            }
                        });

                        adapter.setOnLongClickListener(new SerChatAdapter.OnLongClickListener() {
                            @Override
                            public void longClickClick(View v, String id, String msg, int type, boolean isMine) {
                                initTip(v, id, msg, type, isMine);
                            }
                        });

                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }


            }

            @Override
            public void Fail(String data, String msg, int id) {
                smart.finishLoadMore();
                smart.finishRefresh();
            }
        });
    }

    /**
     * Request code 188 comes from both pickers, and isVideo chooses the branch. Upload callbacks
     * close the loading dialog and send the returned URL as type 2 (image) or type 3 (video).
     * Request code 5555 only reloads the quick replies.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 188) {
            // A new upload helper is made for each result; its callbacks are the only place an
            // uploaded file becomes a chat message.
            SerAliyunUploadFile fileTool = new SerAliyunUploadFile(new SerAliyunUploadFile.AliyunUploadView() {
                @Override
                public void UploadSuccess(List<String> data) {
                    SerLoadingUtil.closeDialog();
                    selectList = new ArrayList<>();
                    // Only the first URL is sent, in line with the picker allowing a single
                    // selection.
                    sendMeg(data.get(0), "", 2);
                    Log.e("=====2222=>>", data.get(0));
                }

                @Override
                public void UploadVideoSuccess(String data) {
                    SerLoadingUtil.closeDialog();
                    selectListVideo = new ArrayList<>();
                    sendMeg(data, "", 3);
                }

                @Override
                public void Uploaddefeated(String msg) {
                    SerLoadingUtil.closeDialog();
                    Toast.makeText(SerChatActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                }
            });

            if (isVideo) {
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                // A video result with no selection returns without opening the loading dialog.
                if (list == null || list.size() == 0) {
                    return;
                }
                // 0x01 << 30 is 1,073,741,824 bytes. A 1,200,000,000-byte video is rejected with a
                // toast, and nothing is uploaded.
                if (list.get(0).getSize() > (0x01 << 30)) {
                    Toast.makeText(this, "选择的视频不能大于1G", Toast.LENGTH_SHORT).show();
                } else {
                    // 阿里云视频上传
                    SerLoadingUtil.createLoadingDialog(this, "上传中");
                    // The list is rebuilt from the picker result before upload; the credentials
                    // are the ones the earlier credential request stored.
                    selectListVideo = new ArrayList<>();
                    selectListVideo.addAll(PictureSelector.obtainMultipleResult(data));
                    fileTool.UploadFile(this, accessKeyId, accessKeySecret, securityToken, "https://oss-cn-shanghai.aliyuncs.com/", "shop-bucket", selectListVideo, "", isVideo, 2);
                }
            } else if (!PictureSelector.obtainMultipleResult(data).isEmpty()) { // the gallery left with back gives none
                // 阿里云图片上传
                SerLoadingUtil.createLoadingDialog(this, "上传中");
                selectList = new ArrayList<>();
                selectList.addAll(PictureSelector.obtainMultipleResult(data));
                // Images always go up with false for the video flag, so UploadSuccess reports them
                // as a URL list.
                fileTool.UploadFile(this, accessKeyId, accessKeySecret, securityToken, "https://oss-cn-shanghai.aliyuncs.com/", "shop-bucket", selectList, "", false, 2);
            }
        }

        if (requestCode == 5555) {
            getReplyMsg();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Marks messages read once more on exit, then removes the listeners added in initView. The
     * socket is closed only for the shopper, which mirrors connect being called only on that path.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (SendInfoBean.isIsUser()) {
            clearUserMessage();
        } else {
            clearServiceMessage();
        }
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
        EventBus.getDefault().unregister(this);
        if (SendInfoBean.isIsUser()) {
            NsApplication.getInstance().closeWebSocketService();
        }
    }

    /**
     * Runs on the main thread, so it can touch array and the views directly. Only JSON object
     * frames that have both "code" and "news_type" change the list. Type 4 is ignored, type 7
     * recalls a message in place, and any other type is added to the end.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebSocketEvent msg) {
        if (msg != null) {
            Log.e("==========bbbb=>>>", "接收消息内容：" + msg.getMessage());
            String message = msg.getMessage();
            // Filters out frames that are not JSON objects before parsing.
            if (message.startsWith("{") && message.endsWith("}")) {
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    if (jsonObject.has("code")) {
                        if (jsonObject.has("news_type")) {
                            if (jsonObject.optInt("news_type") != 4) {
                                // The frame is stored as received, so its keys must already match
                                // the adapter's shape.
                                if (jsonObject.optInt("news_type") != 7) {
                                    // 如果不是消息撤回
                                    array.put(jsonObject);
                                } else {
                                    // 是消息撤回
                                    if (array.length() > 0) {
                                        // Recall: news_info_add is parsed as JSON, and each entry
                                        // whose news_info_id equals msg_id has its news_type
                                        // changed to 7 in place. A news_info_add that is not JSON
                                        // makes the parse throw, and the catch below rethrows that
                                        // as a RuntimeException.
                                        for (int i = 0; i < array.length(); i++) {
                                            String newsInfoAdd = jsonObject.optString("news_info_add");
                                            JSONObject object = new JSONObject(newsInfoAdd);
                                            String msgId = object.optString("msg_id");
                                            if (array.optJSONObject(i).optString("news_info_id").equals(msgId)) {
                                                JSONObject objectTemp = array.optJSONObject(i);
                                                objectTemp.put("news_type", 7);
                                            }
                                        }
                                    }
                                }

                                // A socket message can arrive before any history, so the adapter
                                // may be created here instead.
                                if (adapter == null) {
                                    adapter = new SerChatAdapter(this, array);
                                    lvData.setAdapter(adapter);
                                    lvData.invalidate();
                                } else {
                                    adapter.setData(array);
                                }
                                adapter.notifyDataSetChanged();
                                // Every accepted frame, including a recall, scrolls the list to
                                // the newest message.
                                scrollListViewToBottom();

                                adapter.setOnClickListener(new SerChatAdapter.OnClickListener() {
                                    @Override
                                    public void picClick(String data) {
                                        List<LocalMedia> list = new ArrayList<>();
                                        LocalMedia l = new LocalMedia();
                                        l.setPath(data);
                                        list.add(l);
                                        SerPictureGalleryActivity.getDef(SerChatActivity.this, 0, list);
                                    }

                                    @Override
                                    public void videoClick(String data) {
                                        SerVideoActivity.getDef(SerChatActivity.this, data);
                                    }

                                    @Override
                                    public void orderClick(String orderId) {
                                        ActivityManagerJumpImp.getIntance().startOrderDetail(SerChatActivity.this, orderId);
                                    }

                                    @Override
                                    public void goodsClick(String goodsUrl) {
                                        ActivityManagerJumpImp.getIntance().startGoodsDetail(SerChatActivity.this, goodsUrl);
                                    }
                                });

                                adapter.setOnLongClickListener(new SerChatAdapter.OnLongClickListener() {
                                    @Override
                                    public void longClickClick(View v, String id, String msg, int type, boolean isMine) {
                                        initTip(v, id, msg, type, isMine);
                                    }
                                });

                            }
                        }
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * Posting defers the scroll until after the pending layout, so the ScrollView's height already
     * includes the newly added rows.
     */
    private void scrollListViewToBottom() {
        sv.post(new Runnable() {
            @Override
            public void run() {
                sv.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * ScrollView.scrollToDescendant exists from API 29; on older devices the call is skipped and
     * the scroll position stays unchanged after a refresh.
     */
    private void scrollListViewToPos(int pos) {
        sv.post(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= 29) {
                    sv.scrollToDescendant(lvData.getChildAt(pos));
                }
            }
        });
    }

    /**
     * Long-press popup: copy is offered only for text (type 1), and recall only when isMine is
     * false. Recall sends type 7 with {"msg_id": id}; the list changes only when that comes back
     * through onMessageEvent. The popup is shown only if at least one option is visible.
     */
    private void initTip(View v, String id, String msg, int type, boolean isMine) {
        View popupView = View.inflate(this, R.layout.ser_view_order_tip, null);
        TextView tvCopy = popupView.findViewById(R.id.tv_copy);
        TextView tvBack = popupView.findViewById(R.id.tv_back);

        if (type == 1) {
            tvCopy.setVisibility(View.VISIBLE);
        } else {
            tvCopy.setVisibility(View.GONE);
        }

        if (isMine) {
            tvBack.setVisibility(View.GONE);
        } else {
            tvBack.setVisibility(View.VISIBLE);
        }

        // The focusable flag plus outside touch let a tap elsewhere dismiss the popup.
        PopupWindow mShowPopWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mShowPopWindow.setOutsideTouchable(true);
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cmb.setText(msg);
                Toast.makeText(SerChatActivity.this, "消息复制成功", Toast.LENGTH_SHORT).show();
                mShowPopWindow.dismiss();
            }
        });

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject object = new JSONObject();
                try {
                    object.put("msg_id", id);
                    sendMeg("", object.toString(), 7);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mShowPopWindow.dismiss();
            }
        });

        final View contentView = mShowPopWindow.getContentView();
        // The content view is measured first, because getMeasuredHeight is zero until a measure
        // pass runs.
        contentView.measure(SerStringUtil.makeDropDownMeasureSpec(mShowPopWindow.getWidth()), SerStringUtil.makeDropDownMeasureSpec(mShowPopWindow.getHeight()));
        int offsetX = Math.abs(v.getWidth());
        // Moves the popup above the anchor. With an 80 px anchor and a 60 px popup, offsetY is
        // 140, so the popup's top sits 140 px above the anchor's bottom and its bottom meets the
        // anchor's top.
        int offsetY = contentView.getMeasuredHeight() + v.getHeight();
        if (tvCopy.getVisibility() == View.VISIBLE || tvBack.getVisibility() == View.VISIBLE) {
            PopupWindowCompat.showAsDropDown(mShowPopWindow, v, -offsetX, -offsetY, Gravity.RIGHT);
        }
    }

    /**
     * The first visible height seen becomes the baseline; later heights are compared against it.
     */
    private int mWindowHeight = 0;//用来计算窗口高度是否有变化的临时变量

    /**
     * On each layout pass, the visible window height is compared with the baseline; a shrink means
     * the keyboard is taking space. The difference, less the open panel's height, becomes llSend's
     * bottom padding, which lifts the input bar above the keyboard. Any other height restores the
     * 8dp padding.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            //获取当前界面可视部分
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

            int currentHeight = r.height();

            if (mWindowHeight == 0) { //初始化窗口高度
                mWindowHeight = currentHeight;
            } else { //两次窗口高度相减，就可以得到键盘高度
                // Runs only while neither llGoods nor llOrder is VISIBLE, which is the agent
                // layout; the shopper layout keeps both visible, so its input bar is never padded
                // here.
                if (llGoods.getVisibility() != View.VISIBLE && llOrder.getVisibility() != View.VISIBLE) {
                    if (mWindowHeight != currentHeight) {
                        // With the panel open, 120dp (shopper) or 160dp (agent) is taken off. For
                        // example, a baseline of 2000 px and a current height of 1200 px give 800
                        // px of padding with the panel closed. With the agent's panel open at
                        // density 3, 480 px is subtracted, leaving 320 px.
                        int offset = llMoreMessage.getVisibility() == View.VISIBLE ? (SendInfoBean.isIsUser() ? DensityUtil.dip2px(120) : DensityUtil.dip2px(160)) : 0;
                        int isOpen = mWindowHeight - currentHeight - offset;
                        // Focus is forced onto the input whenever the height differs, so typed
                        // text goes to the message field.
                        etInput.setFocusable(true);
                        etInput.setFocusableInTouchMode(true);
                        etInput.requestFocus();
                        llSend.setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(8), DensityUtil.dip2px(12), isOpen);
                    } else {
                        llSend.setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(8), DensityUtil.dip2px(12), DensityUtil.dip2px(8));
                    }
                }
            }
        }
    };
}
