/*
 * Shows one order together with the evaluation left for it. initData fills the order section from
 * the OrderListV3VO passed in the intent, and start asks EvalueDetailPresenter to load the
 * evaluation by that order's id. The presenter answers through showEvaluate, through show401, or
 * through hideLoading followed by showMessage. The calls must come in the order initView,
 * initData, start, because each one reads fields that the one before it set.
 */
package com.fenlalor.app.ui.activity.evaluate;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlalor.app.R;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.utils.ImageLoader;
import com.fenlalor.app.view.circleimageview.CircleImageView;
import com.fenlalor.app.view.roundimageview.RoundImageView;
import com.fenlalor.app.view.star.StarIndicator;



import io.swagger.client.OrderListV3VO;
import io.swagger.client.PartnerEvaluateVO;

import statusbar.StatusBarUtils;

/**
 * 订单评论
 *
 */
public class EvalueDetailActivity extends BaseActivity<EvalueDetailView,EvalueDetailPresenter> implements EvalueDetailView {

    public View statusBar;
    public RelativeLayout titleLayout;
    public ImageView backButton;
    public TextView titleText;
    public TextView tipText;
    public TextView infoText;

    public RoundImageView avatarImage;
    public TextView nicknameText;
    public TextView serviceTitleText;
    public TextView fieldNameText;
    public TextView serviceTimeText;
    public TextView priceText;

    // 评论
    public CircleImageView userAvatar;
    public TextView userNameText;
    public TextView createTimeText;
    public TextView contentText;

    public StarIndicator starIndicator;
    public TextView scoreText;

    /**
     * Set only in initData from the intent extra, and read again in start for the order id.
     */
    public OrderListV3VO order;

    @Override
    public void initEvent() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeOpration();
            }
        });
    }

    @Override
    public void initView() {
        statusBar = findViewById(R.id.statusBar);
        titleLayout = findViewById(com.tencent.qcloud.tim.uikit.R.id.relativeLayout2);
        backButton = findViewById(R.id.backButton);
        titleText = findViewById(com.tencent.qcloud.tim.uikit.R.id.titleTxt);
        tipText = findViewById(R.id.UnderReview);
        infoText = findViewById(R.id.UnderReviewTip);

        avatarImage = findViewById(R.id.userImage);
        nicknameText = findViewById(R.id.nickname);
        serviceTitleText = findViewById(R.id.ServiceContent);
        fieldNameText = findViewById(R.id.ServiceVenue);
        serviceTimeText = findViewById(R.id.ServiceTime);
        priceText = findViewById(R.id.ServicePrice);

        // 评论
        userAvatar = findViewById(R.id.bgImage1);
        userNameText = findViewById(R.id.userName);
        createTimeText = findViewById(R.id.date);
        contentText = findViewById(R.id.Evalue);

        starIndicator = findViewById(R.id.starIndicator);
        scoreText = findViewById(R.id.Score);

        // Sizes the spacer view to the device's status bar height so the title bar sits below it.
        statusBar.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
    }

    @Override
    public void initData() {
        // The caller must put an OrderListV3VO under the key orderVo; if it is absent the cast
        // yields null and the next line throws.
        order = (OrderListV3VO) getIntent().getSerializableExtra("orderVo");
        ImageLoader.getInstance().showImage(this,order.getAvataUrl(),avatarImage);
        nicknameText.setText(order.getNickName());
        serviceTitleText.setText("服务内容：" + order.getServiceTitle());
        fieldNameText.setText("服务雪场：" + order.getFieldName());
        serviceTimeText.setText("服务时间：" + order.getSubStartTime());
        tipText.setVisibility(View.GONE);
        // Returning false leaves every touch unconsumed, so the indicator's own touch handling
        // still receives it.
        starIndicator.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Concatenating with an empty string turns the price into text, so the CharSequence
        // overload of setText is used.
        priceText.setText(order.getPricePay() + "");
        // showEvaluate overwrites this text with the score once the evaluation loads.
        scoreText.setText("服务内容：" + order.getServiceTitle());
    }

    @Override
    public EvalueDetailPresenter createPresenter() {
        return new EvalueDetailPresenter(this);
    }

    @Override
    public int setLayout() {
        return R.layout.user_myorder_evaluate;
    }

    @Override
    public void start() {
        // Depends on order already being set by initData; the reply comes back later through the
        // presenter.
        getPresenter().loadEvaluate(order.getOrderId());
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEvaluate(PartnerEvaluateVO vo) {
        // Anonymous evaluations get a fixed drawable and a fixed name instead of the reviewer's
        // head image and username.
        if (vo.getAnonymous()) {
            userAvatar.setImageResource(R.drawable.anonymous_head);
            userNameText.setText("匿名用户");
        } else {
            ImageLoader.getInstance().showImage(this,vo.getUserhead(),userAvatar);
            userNameText.setText(vo.getUsername());
        }
        // The score string is parsed and then truncated toward zero for the indicator, so "4.5"
        // passes 4 while scoreText still shows 4.5; a score that is not a number throws
        // NumberFormatException.
        starIndicator.setChoseNumber((int) Float.parseFloat(vo.getScore()));
        createTimeText.setText(vo.getCreateTime());
        scoreText.setText("评分" + vo.getScore());
        contentText.setText(vo.getContent());

    }
}
