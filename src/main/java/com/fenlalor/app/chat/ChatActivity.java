/*
 * Hosts a single chat conversation. The launching intent, either a normal start or an offline
 * push, is turned into a ChatInfo and a ChatFragment placed in the empty_view container. For a
 * nonzero userid that is not the configured service chat id, the presenter fetches the user; if
 * that user is a partner, their services are fetched and shown in a paged card strip with a dot
 * indicator. Every failure or empty result hides the strip and sets the container's top margin to
 * 10 dp, while a visible strip sets it to 88 dp. Users not logged in to the IM SDK are sent to the
 * splash screen.
 */
package com.fenlalor.app.chat;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;

import app.rx.schedule.ListUtils;
import app.rx.schedule.StringUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivity;
import com.fenlalor.app.ui.activity.operation.ChatOperationActivity;
import com.fenlalor.app.ui.activity.splash.SplashActivity;
import com.fenlalor.app.widget.CustomViewPager;
import com.fenlalor.bean.MyPartnerServiceVO;
import com.fenlalor.coachserice.CoachSerciceDetailActivity;
import com.fenlalor.magicindicator.MagicIndicator;
import com.fenlalor.magicindicator.buildins.circlenavigator.CircleNavigator;
import com.fenlalor.net.MMKVUtlis;

import io.swagger.client.ConfigVO;
import io.swagger.client.PartnerServiceVO;
import io.swagger.client.UserVO;

import java.util.ArrayList;
import java.util.List;

import com.fenlalor.magicindicator.ViewPagerHelper;

import me.jessyan.autosize.utils.AutoSizeUtils;

import call.CallHandler;
import call.CallManager;

import offlinepush.OfflineMessageParser;

public class ChatActivity extends BaseActivity<ChatView, ChatPresenter> implements ChatView {

    private static final String TAG = ChatActivity.class.getSimpleName();

    //主页面
    public View topView;
    public ImageView backImg;
    public TextView titleTxt;
    public ImageView actionBtn;
    public RelativeLayout empty_view;
    public View bottomView;
    public CardView serviceLayout;
    public CustomViewPager      mViewPager;
    public MagicIndicator magic_indicator1;
    /**
     * Wraps each partner service with a selector flag; the list is shared by the adapter and the
     * expand/collapse toggle.
     */
    public List<MyPartnerServiceVO> list =new ArrayList<>();
    private ChatFragment mChatFragment;
    private ChatInfo mChatInfo;
    public MyViewPagerAdapter    adapter;
    /**
     * Peer user id from the intent extra; 0 means it is absent and disables the service strip.
     */
    public int userid;
    public UserVO userVO=null;

    @Override
    public int setLayout() {
        return R.layout.chat_activity;
    }

    @Override
    public void initData() {
        // Sets up the conversation first. chat() can call finish(), but initData continues
        // afterwards regardless.
        chat(getIntent());
        userid = getIntent().getIntExtra("userid", 0);
        if(userid==0){
            serviceLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) empty_view.getLayoutParams();
            params.topMargin = AutoSizeUtils.dp2px(this, 10);
        }else{
            // The service chat id comes from the cached app config as a string. A missing, empty
            // or non-numeric value leaves -1, which never matches below.
            ConfigVO appConfig = MMKVUtlis.getInstance().getObj("AppConfig", ConfigVO.class);
            int serviceChatId=-1;
            if (appConfig!=null&& StringUtils.isNotEmpty(appConfig.getServiceChatId())){
                try {
                    serviceChatId = Integer.parseInt(appConfig.getServiceChatId());
                } catch (Exception e) {
                    serviceChatId = -1;
                }
            }
            // Chatting with the service account hides the strip without a network call, for
            // example with config "1001" and userid 1001.
            if(serviceChatId==userid&&serviceChatId!=-1){
                serviceLayout.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) empty_view.getLayoutParams();
                params.topMargin = AutoSizeUtils.dp2px(this, 10);
            }else{
                // The result arrives in onUserInfoSuc or onUserInfoFail.
                getPresenter().getUserInfo(userid);
            }

        }
    }

    @Override
    public void start() {

    }

    @Override
    public void initEvent() {
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeOpration();
            }
        });
        actionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // userVO is set only by a successful user lookup, so the operation screen is
                // blocked until then.
                if(userVO!=null){
                    Intent intent = new Intent(ChatActivity.this, ChatOperationActivity.class);
                    intent.putExtra("UserId", userVO.getId());
                    intent.putExtra("UserName", userVO.getNickname());
                    startActivity(intent);
                }else{
                    showMessage("请稍后");
                }
            }
        });
    }

    @Override
    public void initView() {
        topView=findViewById(com.fenlalor.app.R.id.topView);
        backImg = findViewById(com.fenlalor.app.R.id.backImg);
        titleTxt = findViewById(R.id.titleTxt);
        actionBtn = findViewById(com.fenlalor.app.R.id.chatRightBtn);
        empty_view = findViewById(com.fenlalor.app.R.id.empty_view);
        bottomView = findViewById(com.fenlalor.app.R.id.bottomView);


        serviceLayout = findViewById(com.fenlalor.app.R.id.serviceLayout);
        mViewPager = findViewById(com.fenlalor.app.R.id.mViewPager);
        magic_indicator1 = findViewById(com.fenlalor.app.R.id.magic_indicator1);

        // Collapses the top view to zero height and starts with the strip hidden and the 10 dp
        // margin, the same state that every failure path restores.
        ViewGroup.LayoutParams params = topView.getLayoutParams();
        params.height=0;
        serviceLayout.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) empty_view.getLayoutParams();
        params2.topMargin = AutoSizeUtils.dp2px(this, 10);
        // When another screen posts addBlack, this chat closes and the event is re-posted as
        // addBlack1 with the same payload. The observation is bound to this activity's lifecycle.
        LiveEventBus
                .get("addBlack", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String event) {
                        closeOpration();
                        LiveEventBus.get("addBlack1", String.class).post(event);
                    }
                });
    }

    @Override
    public void onGetPartnerServiceFail() {
        serviceLayout.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) empty_view.getLayoutParams();
        params.topMargin = AutoSizeUtils.dp2px(this, 10);
    }

    @Override
    public void onGetPartnerServiceSuc(@NonNull List<PartnerServiceVO> users) {
        // Clearing first keeps repeated results from appending duplicates.
        list.clear();
        if(ListUtils.isEmpty(users)){
            serviceLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) empty_view.getLayoutParams();
            params.topMargin = AutoSizeUtils.dp2px(this, 10);
        }else{
            serviceLayout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) empty_view.getLayoutParams();
            params.topMargin = AutoSizeUtils.dp2px(this, 88);
            // Each service starts unselected, the same state that onshowViewClick(true) produces.
            for(PartnerServiceVO entity:users){
                MyPartnerServiceVO my= new MyPartnerServiceVO();
                my.setSelector(false);
                my.setPartnerServiceVO(entity);
                list.add(my);
            }
            adapter = new MyViewPagerAdapter(list, this);
            mViewPager.setAdapter(adapter);
            // Keeping every page alive means no page is recreated while swiping, since the limit
            // equals the page count.
            mViewPager.setOffscreenPageLimit(list.size());

            adapter.setListener(listener);

            MagicIndicator      magic_indicator1 = findViewById(com.fenlalor.app.R.id.magic_indicator1);

            CircleNavigator circleNavigator = new CircleNavigator(this);
            circleNavigator.setCircleCount(list.size());
            circleNavigator.setCircleColor(0xff000000);
            magic_indicator1.setNavigator(circleNavigator);

            // Binding routes page changes to the circle indicator, which has one circle per
            // service.
            ViewPagerHelper.bind(magic_indicator1, mViewPager);
        }
    }

    private final MyViewPagerAdapter.onPageViewClickListener listener = new MyViewPagerAdapter.onPageViewClickListener() {
        @Override
        public void onOrderClick(PartnerServiceVO entity) {
            Intent intent = new Intent();
            // Type 1 opens order confirmation with the whole service object. Any other type opens
            // the service detail screen with only the service id and a marker naming this activity
            // as the caller.
            if (entity.getType() == 1) {
                intent.setClass(ChatActivity.this, ConfirmOrderActivity.class);
                intent.putExtra("info", userid);
                intent.putExtra("service", entity);
            } else {
                intent.setClass(ChatActivity.this, CoachSerciceDetailActivity.class);
                intent.putExtra("info", userid);
                intent.putExtra("service", entity.getId());
                intent.putExtra("from", "ChatActivity");
            }
            startActivity(intent);
        }

        @Override
        public void onshowViewClick(boolean isItem) {
            // Every item gets the opposite of isItem; for example, isItem true sets all selectors
            // to false.
            for(MyPartnerServiceVO my:list){
                my.setSelector(!isItem);
            }

            // Rebuilding the adapter resets the pager, so the current page is saved here and
            // restored at the end.
            int currentItem = mViewPager.getCurrentItem();

            adapter = new MyViewPagerAdapter(list, ChatActivity.this);
            mViewPager.setAdapter(adapter);
            mViewPager.setOffscreenPageLimit(list.size());

            adapter.setListener(listener);

            MagicIndicator      magic_indicator1 = findViewById(com.fenlalor.app.R.id.magic_indicator1);

            CircleNavigator circleNavigator = new CircleNavigator(ChatActivity.this);
            circleNavigator.setCircleCount(list.size());
            circleNavigator.setCircleColor(0xff000000);
            magic_indicator1.setNavigator(circleNavigator);

            ViewPagerHelper.bind(magic_indicator1, mViewPager);

            mViewPager.setCurrentItem(currentItem);
        }
    };


    @Override
    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent");
        super.onNewIntent(intent);
        chat(intent);
    }

    @Override
    public void onResume() {
        Log.i(TAG, "onResume");
        super.onResume();
    }

    /**
     * Order matters here. Extras are required, notifications are cleared for a push, login is
     * checked before any fragment is created, and an AV call push is handed off instead of opening
     * a chat.
     */
    private void chat(Intent intent) {

        Bundle bundle = intent.getExtras();
        Log.i(TAG, "bundle: " + bundle + " intent: " + intent);
        // With no extras there is nothing to open, so the app restarts from the splash screen and
        // this activity finishes.
        if (bundle == null) {
            startSplashActivity(null);
            return;
        }

        // A non-null bean marks a launch from an offline push notification; all notifications are
        // then cleared.
        OfflineMessageBean bean = OfflineMessageParser.parseOfflineMessage(intent);
        if (bean != null) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
        }
        // Any login status other than 1 defers to the splash screen, passing the extras along.
        if (V2TIMManager.getInstance().getLoginStatus() != 1) {
            startSplashActivity(bundle);
            finish();
            return;
        }

        if (bean != null) {
            // Action 2 is an audio/video call handed to the call handler. Action 1 builds a
            // ChatInfo from the push sender and stores it in the bundle the fragment receives.
            if (bean.action == 2) {
                Log.i(TAG, "offline push  AV CALL . bean: " + bean);
                startAVCall(bean);
                finish();
                return;
            } else if (bean.action == 1) {
                mChatInfo = new ChatInfo();
                mChatInfo.setType(bean.chatType);
                mChatInfo.setId(bean.sender);
                mChatInfo.setChatName(bean.nickname);
                mChatInfo.setPartner(intent.getBooleanExtra("isPartner", false));
                bundle.putSerializable("chatInfo", mChatInfo);
                Log.i(TAG, "offline push mChatInfo: " + mChatInfo);
            }
        } else {
            // A normal launch must carry a serializable chatInfo extra.
            mChatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
            Log.i(TAG, "start chatActivity chatInfo: " + mChatInfo);
        }
        if (mChatInfo != null) {
            mChatFragment = new ChatFragment();
            mChatFragment.setArguments(bundle);
            titleTxt.setText(mChatInfo.getChatName());
            // Replacing the container means a new intent swaps out the previous conversation's
            // fragment. The state-loss commit lets this run from onNewIntent after state was
            // saved.
            getSupportFragmentManager().beginTransaction().replace(com.fenlalor.app.R.id.empty_view, mChatFragment).commitAllowingStateLoss();
            // Cleared so that a later push with an unhandled action finds null here and finishes
            // instead of reopening this chat.
            mChatInfo = null;
        } else {
            finish();
        }
    }

    private void startAVCall(OfflineMessageBean bean) {
        // Without a registered handler the call push is dropped, yet chat() still finishes the
        // activity.
        CallHandler handler = CallManager.getInstance().getHandler();
        if (handler == null) {
            return;
        }
        handler.handleOfflineCall(bean);
    }

    private void startSplashActivity(Bundle bundle) {
        Intent intent = new Intent(this, SplashActivity.class);
        // bundle is null when the activity was launched without extras, so the splash screen then
        // gets a plain intent.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onUserInfoFail() {
        serviceLayout.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) empty_view.getLayoutParams();
        params.topMargin = AutoSizeUtils.dp2px(this, 10);
    }

    @Override
    public void onUserInfoSuc(UserVO userVO) {
        if(userVO!=null){
            this.userVO = userVO;
            // The user is broadcast on userIsPartner before the partner check. getPartner() may be
            // null, which counts as not a partner.
            Boolean isPartner = userVO.getPartner();
            LiveEventBus
                    .get("userIsPartner")
                    .post(userVO);
            if(isPartner!=null&&isPartner){
                // The result arrives in onGetPartnerServiceSuc or onGetPartnerServiceFail.
                getPresenter().getPartnerServiceSelect(userid);
            }
            else{
                serviceLayout.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) empty_view.getLayoutParams();
                params.topMargin = AutoSizeUtils.dp2px(this, 10);
            }
        }else{
            serviceLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) empty_view.getLayoutParams();
            params.topMargin = AutoSizeUtils.dp2px(this, 10);
        }
    }

    @Nullable
    @Override
    public ChatPresenter createPresenter() {
        return new ChatPresenter(this);
    }

}
