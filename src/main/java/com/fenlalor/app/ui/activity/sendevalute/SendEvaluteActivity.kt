/*
 * Collects a star score, optional text and an anonymity choice for one order passed in the
 * launching intent, then sends them through SendEvalutePresenter. Non-empty text first goes to the
 * presenter's sensitive-word check, and its verdict comes back in setLoadingVisible, which builds
 * and submits the evaluation. Empty text is submitted at once with a fixed placeholder content.
 * Both paths fill a PartnerEvaluateVO from the score and anonymous fields, and add the stored user
 * header, id and name only when the evaluation is not anonymous. A 200 reply reaches
 * onEvaluateFail, which posts a refresh event and closes the screen.
 */
package com.fenlalor.app.ui.activity.sendevalute

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.rx.schedule.StringUtils

import com.jeremyliao.liveeventbus.LiveEventBus
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.utils.ImageLoader
import statusbar.StatusBarUtils
import com.fenlalor.app.view.roundimageview.RoundImageView
import com.fenlalor.app.view.star.StarIndicator
import com.fenlalor.net.MMKVUtlis
import com.fenlalor.net.ReqVO

import app.evaluate.EvaluateView

import io.swagger.client.OrderListV3VO
import io.swagger.client.PartnerEvaluateVO

class SendEvaluteActivity : BaseActivity<EvaluateView, SendEvalutePresenter>(), EvaluateView {
    /**
     * Toggled by the anonymity row and read when each evaluation is built, so a non-anonymous
     * submission carries the stored user details.
     */
    private var anonymous = false
    /**
     * Starts at 5 to match the five stars and the "5.0" text set in initData; the star listener
     * overwrites it, and the submit button rejects anything below 1.
     */
    var score = 5
    /**
     * Resolved on first access; the cast throws if the intent has no "orderVo" extra of this type,
     * so the extra must be present before initData or initView run.
     */
    val orderListVO: OrderListV3VO by lazy {
        intent.getSerializableExtra("orderVo") as OrderListV3VO
    }

    override fun setLayout(): Int {
        return R.layout.activity_sendevalute
    }

    override fun start() {

    }

    override fun initData() {
        ImageLoader.getInstance().showImage(this, orderListVO.avataUrl, findViewById<RoundImageView>(R.id.userHeader))
        findViewById<TextView>(R.id.userName).text = orderListVO.nickName
        findViewById<TextView>(R.id.serviceContent).text ="服务内容：" + orderListVO.serviceTitle
        findViewById<TextView>(R.id.serviceField).text = "服务雪场：" + orderListVO.fieldName
        findViewById<TextView>(R.id.serviceTime).text = "服务时间：" + orderListVO.subStartTime
        findViewById<StarIndicator>(R.id.mStarIndicator).setChoseNumber(score)
        findViewById<TextView>(R.id.scoreTxt).text = "评分:5.0"
    }

    override fun initEvent() {
        // Keeps the label and the field in step: picking 3 stars shows "3.0" in the score text and
        // sets score to 3.
        findViewById<StarIndicator>(R.id.mStarIndicator).setStarChoseListener { _score->
            this@SendEvaluteActivity.findViewById<TextView>(R.id.scoreTxt).text = "评分:"+_score+".0"
            score = _score
        }
        findViewById<ImageView>(R.id.backImg).setOnClickListener { v->
            closeOpration()
        }
        findViewById<EditText>(R.id.editContent).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
                val content = findViewById<EditText>(R.id.editContent).text.toString()
                // The remaining count is 200 minus the current length, so 37 typed characters show
                // 163.
                findViewById<TextView>(R.id.editCount).text = "剩余" + (200 - content.length) + "字"
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })

        // Each tap flips the flag, and updateAnonymousIcon copies it into the icon's selected
        // state so the display mirrors the stored choice.
        findViewById<LinearLayout>(R.id.nimingLayout).setOnClickListener {
            anonymous = !anonymous
            updateAnonymousIcon()
        }
        findViewById<TextView>(R.id.actionSubmit).setOnClickListener {
            if(score < 1){
                showMessage("评分不能小于1")
                return@setOnClickListener
            }
            // With text, submission waits for the sensitive-word result, which arrives in
            // setLoadingVisible; without text, the evaluation is sent directly from here.
            if(StringUtils.isNotEmpty(findViewById<EditText>(R.id.editContent).text.toString())){
                val req = ReqVO()
                req.text = findViewById<EditText>(R.id.editContent).text.toString()
                presenter?.checkSensitiveWord(req)
            } else{
                //有评分无评审
                val vo = PartnerEvaluateVO()
                // The same fields are filled in setLoadingVisible, so any change to the request
                // shape belongs in both places.
                vo.orderid = orderListVO.orderId.toLong()
                vo.content = "该用户默默留下了评分什么也没说"
                vo.anonymous = isAnonymous()
                vo.score = "$score"
                if (!vo.anonymous) {
                    vo.userhead = MMKVUtlis.getInstance().getString("APP_USERHEADER")
                    vo.userid = MMKVUtlis.getInstance().getInt("APP_USERID")
                    vo.username = MMKVUtlis.getInstance().getString("APP_USERNAME")
                }
                presenter?.submitEvaluate(vo)
            }

        }

    }

    override fun initView() {
        val params = findViewById<View>(R.id.topView).layoutParams
        // Sizes the top spacer to the status bar height.
        params.height = StatusBarUtils.getStatusBarHeight(this)
        findViewById<TextView>(R.id.servicePrice).text = orderListVO.pricePay.toString()
        findViewById<TextView>(R.id.actionSubmit).setBackgroundResource(com.tencent.qcloud.tim.uikit.R.drawable.radius_6_bg_gradient)
        findViewById<TextView>(R.id.actionSubmit).setTextColor(resources.getColor(com.tencent.qcloud.tim.uikit.R.color.colorWhiteRe))
        findViewById<TextView>(R.id.actionSubmit).isClickable = true
        // Resets to non-anonymous and syncs the icon before any tap.
        anonymous = false
        updateAnonymousIcon()
    }

    override fun createPresenter(): SendEvalutePresenter {
        return SendEvalutePresenter(this)
    }

    override fun onEvaluateSuccess() {

    }

    override fun onEvaluateFail() {
        // Reached when the presenter sees code 200 on submission: it shows a message, posts "1" on
        // the "orderdetialsrefresh" channel so listeners reload the order, then closes the screen.
        showMessage("评价完成")
        LiveEventBus.get<String>("orderdetialsrefresh").post("1")
        closeOpration()
    }

    // Result of the sensitive-word check: true means the text contains sensitive content
    override fun setLoadingVisible(result: Boolean) {
        // When false, the evaluation is built from the typed text and submitted; when true, only a
        // message is shown and the screen stays open for editing.
        if(!result){
            val vo = PartnerEvaluateVO()
            vo.orderid = orderListVO.orderId.toLong()
            vo.content = findViewById<EditText>(R.id.editContent).text.toString()
            vo.anonymous = isAnonymous()
            vo.score = "$score"
            if (!vo.anonymous) {
                vo.userhead = MMKVUtlis.getInstance().getString("APP_USERHEADER")
                vo.userid = MMKVUtlis.getInstance().getInt("APP_USERID")
                vo.username = MMKVUtlis.getInstance().getString("APP_USERNAME")
            }
            presenter?.submitEvaluate(vo)
        }else{
            showMessage("评价中含有敏感内容")
        }
    }

    /**
     * Its value becomes vo.anonymous, which decides whether user details are added to the request.
     */
    fun isAnonymous(): Boolean {
        return anonymous
    }

    fun updateAnonymousIcon() {
        this@SendEvaluteActivity.findViewById<ImageView>(R.id.nimingLayoutImg).isSelected = anonymous
    }
}
