/*
 * Turns a JSON push payload into an Android Intent and opens the matching screen. toStartIntent
 * parses the message with Gson into a JpushBean and reads the cached user and app config from
 * MMKV. It turns the string fields into ints through StringToInt, then picks the target Activity
 * by the numeric type. Branches that set no component fall back to NewMainActivity. Some branches
 * return early with no launch at all when required cached data is missing. Flags are set last,
 * just before startActivity.
 */
package com.fenlalor.app.jpush

import android.content.Context
import android.content.Intent

import app.rx.schedule.StringUtils

import com.google.gson.Gson
import com.fenlalor.app.ui.activity.account.view.MyAccountActivity
import com.fenlalor.app.ui.activity.account.view.WithdrawalActivity
import com.fenlalor.app.ui.activity.attentmessagelist.AttentMessageListActivity
import com.fenlalor.app.ui.activity.coupon.CouponListActivity
import com.fenlalor.app.ui.activity.main.NewMainActivity
import com.fenlalor.app.ui.activity.order.OrderDetailsActivity
import com.fenlalor.app.ui.activity.partnerguide.PartnerGuideActivity
import com.fenlalor.app.ui.activity.rights.MyRightsListActivity
import com.fenlalor.app.ui.activity.servicemanager.ServiceManageActivity
import com.fenlalor.app.ui.activity.surety.SureDetailActivity
import com.fenlalor.app.ui.activity.surety.SuretyActivity
import com.fenlalor.app.ui.activity.web.WebViewActivity
import com.fenlalor.app.utils.TextViewUtils
import com.fenlalor.bean.JpushBean
import com.fenlalor.community.ui.activity.essay.EssayDetailsActivity
import com.fenlalor.community.ui.activity.newdynamic.NewDynamicActivity
import com.fenlalor.community.ui.activity.video.VideoDynamicActivity
import com.fenlalor.course.usercourseorder.CourseOrderDetailsActivity
import com.fenlalor.culb.real_name.CertificationActivity
import com.fenlalor.culb.signdetail.SignActiviteDetailsActivity
import com.fenlalor.net.MMKVUtlis
import com.fenlalor.order.activite.ActiviteOrderActivity
import com.fenlalor.partnerorderv2.OrderDetailActivity
import com.fenlalor.sitefee.SiteFeeOrderDetailsActivity

import logging.Logger

import io.swagger.client.Config3VO
import io.swagger.client.UserVO

import java.math.BigDecimal
import java.math.BigInteger

/**
 * Holds no state of its own; the only shared state it touches is what it reads from MMKV and the
 * static TextViewUtils.bigDecimal written by types 353 and 354.
 */
object JpushStartIntent {

    /**
     * Gives 0 for every value that cannot be read, so 0 also means missing: "12" gives 12, while
     * "", "null", "12.5" and "abc" all give 0.
     */
    private fun StringToInt(str: String): Int {
        if (StringUtils.isEmpty(str)) return 0
        if (str == "null") return 0
        // toInt throws for non-digits and for values outside the Int range, so "3000000000" also
        // ends up as 0 through the catch.
        return try {
            str.toInt()
        }catch (e: Exception){
            0
        }
    }

    /**
     * Builds exactly one Intent and launches it once, unless a branch returns first. The message
     * must be JSON that Gson can map onto JpushBean. Because FLAG_ACTIVITY_NEW_TASK is set below,
     * the context does not have to be an Activity.
     */
    fun toStartIntent(context: Context, message: String){
        val intent = Intent()
        Logger.log("jPushMessageBean = $message")
        // Parsing comes before any other work, so malformed JSON throws here and nothing is
        // launched.
        val jPushMessageBean = Gson().fromJson(message, JpushBean::class.java)
        Logger.log("jPushMessageBean1 = $jPushMessageBean")

        // Null when no user is cached. Types 240, 242, 300, 352, 353 and 354 return in that case,
        // while 351 passes the null straight through as an extra.
        val myUserInfo = MMKVUtlis.getInstance().getObj("MyUserInfo", UserVO::class.java)
        val withdrawNumber: String? = jPushMessageBean.withdrawNumber // 提现编号
        val dynamicid: String = jPushMessageBean.dynamicid // 动态id
        // Ids make a round trip through Int and back to String: "0042" becomes 42, then "42", and
        // a missing id becomes "0".
        val dynamicid1 = StringToInt(dynamicid)
        val dynamicType: String = jPushMessageBean.dynamicType
        val dynamicType1 = StringToInt(dynamicType)
        val dynamicMediaType: String = jPushMessageBean.dynamicMediaType
        val dynamicMediaType1 = StringToInt(dynamicMediaType)
        val communityActivityId: String = jPushMessageBean.communityActivityId
        val communityActivityId1 = StringToInt(communityActivityId)
        val orderNumber: String? = jPushMessageBean.orderid// 订单id
        // A missing or non-numeric type gives 0, which matches no branch and so ends at
        // NewMainActivity.
        val orderType: Int = try {
            jPushMessageBean.type.toInt()
        }catch (e: Exception){
            0
        }
        // Pick the target screen by the push message type
        when (orderType) {
            220 -> {
                // Only the exact text "1" selects the user-side order screen; any other value,
                // null included, goes to the partner screen. Both screens get the same "orderId"
                // extra.
                if (jPushMessageBean.orderIdentity == "1"){// 用户端
                    intent.setClass(context, OrderDetailsActivity::class.java).putExtra("orderId", orderNumber)
                } else {// 合作方
                    intent.setClass(context, OrderDetailActivity::class.java).putExtra("orderId", orderNumber)
                }
            }
            // Types 230, 231 and 232 all open the same screen with withdrawNumber as
            // "relationMark", so a null number is passed as a null extra.
            230 -> {
                intent.setClass(context, WithdrawalActivity::class.java).putExtra("relationMark", withdrawNumber)
            }
            231 -> {
                intent.setClass(context, WithdrawalActivity::class.java).putExtra("relationMark", withdrawNumber)
            }
            232 -> {
                intent.setClass(context, WithdrawalActivity::class.java).putExtra("relationMark", withdrawNumber)
            }
            240 -> {
                // With no cached user this returns, so no screen opens at all, not even the main
                // one.
                if (myUserInfo == null) return
                // Users with the photographer or true-partner flag go to service management; all
                // other users go to certification.
                if (myUserInfo.isPhotographer || myUserInfo.isPhotographer || myUserInfo.isTruePartner) {
                    intent.setClass(context, ServiceManageActivity::class.java)
                } else {
                    intent.setClass(context, CertificationActivity::class.java)
                }
            }
            242 -> {
                if (myUserInfo == null) return
                if (myUserInfo.isPhotographer || myUserInfo.isPhotographer || myUserInfo.isTruePartner) {
                    intent.setClass(context, ServiceManageActivity::class.java)
                } else {
                    intent.setClass(context, CertificationActivity::class.java)
                }
            }
            251 -> {
                intent.setClass(context, AttentMessageListActivity::class.java)
            }
            260 -> {
                // The guidance URL comes from the cached AppConfig3. Types 470 and 471 repeat this
                // same choice.
                val obj: Config3VO = MMKVUtlis.getInstance().getObj("AppConfig3", Config3VO::class.java)
                val guideUrl = obj.my_home_order_receive_guidance_h5_url
                // A non-empty URL opens in the web view with a fixed title; an empty one falls
                // back to the native PartnerGuideActivity.
                if (StringUtils.isNotEmpty(guideUrl)) {
                    intent.setClass(context, WebViewActivity::class.java)
                        .putExtra("activity_title", "接单引导")
                        .putExtra("activity_url", guideUrl)
                } else {
                    intent.setClass(context, PartnerGuideActivity::class.java)
                }
            }
            270 -> {
                intent.setClass(context, AttentMessageListActivity::class.java)
            }
            280 -> {
                intent.setClass(context, CertificationActivity::class.java)
            }
            281 -> {
                intent.setClass(context, CertificationActivity::class.java)
            }
            290 -> {
                // The page URL is taken straight from contentH5 in the payload. Types 291 and 1000
                // do the same.
                intent.setClass(context, WebViewActivity::class.java).putExtra("activity_url", jPushMessageBean.contentH5).putExtra("activity_title", "Frostline官方")
            }
            291 -> {
                intent.setClass(context, WebViewActivity::class.java).putExtra("activity_url", jPushMessageBean.contentH5).putExtra("activity_title", "Frostline官方")
            }
            300 -> {
                // A missing user means no launch. A cached user who is not a club leaves no class
                // set, so the fallback below opens the main screen.
                if (myUserInfo == null) return
                if (myUserInfo.isClub) {
                    // The activity id goes through StringToInt first, so "15" stays "15" and an
                    // unreadable id is sent as "0".
                    intent.setClass(context, SignActiviteDetailsActivity::class.java).putExtra("activiteId", communityActivityId1.toString())
                }
            }
            301 -> {
                intent.setClass(context, ActiviteOrderActivity::class.java).putExtra("orderId", orderNumber)
            }
            303 -> {
                intent.setClass(context, MyAccountActivity::class.java)
            }
            351 -> {
                // No null check here, unlike 352, so whatever was cached is passed as "userVo",
                // even null.
                intent.setClass(context, SuretyActivity::class.java).putExtra("userVo", myUserInfo)
            }
            352 -> {
                if (myUserInfo == null) return
                intent.setClass(context, SuretyActivity::class.java).putExtra("userVo", myUserInfo)
            }
            353 -> {
                if (myUserInfo == null) return
                // Both the user and its partnerVO are needed. Without either, the method returns
                // with no launch.
                if (myUserInfo.partnerVO == null) return
                // Stores the deposit in the shared TextViewUtils.bigDecimal before it is sent, so
                // other code reading that field sees this value. Empty text gives
                // BigDecimal(BigInteger.ZERO), which prints as "0". Text such as "500.00" gives
                // "500.00". Text that is not a number makes the BigDecimal constructor throw. Type
                // 354 does the same.
                TextViewUtils.bigDecimal = if (StringUtils.isEmptyText(myUserInfo.partnerVO!!.earnest)) {
                    BigDecimal(BigInteger.ZERO)
                } else {
                    BigDecimal(myUserInfo.partnerVO!!.earnest)
                }
                intent.setClass(context, SureDetailActivity::class.java).putExtra("bigDecimal", TextViewUtils.bigDecimal.toString())
            }
            354 -> {
                if (myUserInfo == null) return
                if (myUserInfo.partnerVO == null) return
                TextViewUtils.bigDecimal = if (StringUtils.isEmptyText(myUserInfo.partnerVO!!.earnest)) {
                    BigDecimal(BigInteger.ZERO)
                } else {
                    BigDecimal(myUserInfo.partnerVO!!.earnest)
                }
                intent.setClass(context, SureDetailActivity::class.java).putExtra("bigDecimal", TextViewUtils.bigDecimal.toString())
            }
            371 -> {
                intent.setClass(context, SiteFeeOrderDetailsActivity::class.java).putExtra("orderId", orderNumber)
            }
            390 -> {
                intent.setClass(context, MyRightsListActivity::class.java)
            }
            410 -> {
                intent.setClass(context, CouponListActivity::class.java)
            }
            470 -> {
                val obj: Config3VO = MMKVUtlis.getInstance().getObj("AppConfig3", Config3VO::class.java)
                val guideUrl = obj.my_home_order_receive_guidance_h5_url
                if (StringUtils.isNotEmpty(guideUrl)) {
                    intent.setClass(context, WebViewActivity::class.java)
                        .putExtra("activity_title", "接单引导")
                        .putExtra("activity_url", guideUrl)
                } else {
                    intent.setClass(context, PartnerGuideActivity::class.java)
                }
            }
            471 -> {
                val obj: Config3VO = MMKVUtlis.getInstance().getObj("AppConfig3", Config3VO::class.java)
                val guideUrl = obj.my_home_order_receive_guidance_h5_url
                if (StringUtils.isNotEmpty(guideUrl)) {
                    intent.setClass(context, WebViewActivity::class.java)
                        .putExtra("activity_title", "接单引导")
                        .putExtra("activity_url", guideUrl)
                } else {
                    intent.setClass(context, PartnerGuideActivity::class.java)
                }
            }
            480 -> {
                intent.setClass(context, CertificationActivity::class.java)
            }
            481 -> {
                intent.setClass(context, CertificationActivity::class.java)
            }
            500 -> {
                // dynamicType 1 opens an essay. Type 2 opens NewDynamicActivity for media type 0
                // or 1 and VideoDynamicActivity for any other value. Any other dynamicType sets no
                // class. Types 501 and 502 repeat this.
                when (dynamicType1) {
                    1 -> {
                        intent.setClass(context, EssayDetailsActivity::class.java)
                    }
                    2 -> {
                        when (dynamicMediaType1) {
                            0, 1 -> {
                                intent.setClass(context, NewDynamicActivity::class.java)
                            }
                            else -> {
                                intent.setClass(context, VideoDynamicActivity::class.java)
                            }
                        }
                    }
                }
                // The id extra is added even when no class was set. In that case it travels with
                // the main-screen fallback.
                intent.putExtra("dynamicId", dynamicid1.toString())
            }
            501 -> {
                when (dynamicType1) {
                    1 -> {
                        intent.setClass(context, EssayDetailsActivity::class.java)
                    }
                    2 -> {
                        when (dynamicMediaType1) {
                            0, 1 -> {
                                intent.setClass(context, NewDynamicActivity::class.java)
                            }
                            else -> {
                                intent.setClass(context, VideoDynamicActivity::class.java)
                            }
                        }
                    }
                }
                intent.putExtra("dynamicId", dynamicid1.toString())
            }
            502 -> {
                when (dynamicType1) {
                    1 -> {
                        intent.setClass(context, EssayDetailsActivity::class.java)
                    }
                    2 -> {
                        when (dynamicMediaType1) {
                            0, 1 -> {
                                intent.setClass(context, NewDynamicActivity::class.java)
                            }
                            else -> {
                                intent.setClass(context, VideoDynamicActivity::class.java)
                            }
                        }
                    }
                }
                intent.putExtra("dynamicId", dynamicid1.toString())
            }
            541 -> {
                // Kotlin string templates print a null orderNumber as the text "null", so the URL
                // is still built with that text in it.
                val url = "http://ac.frostline.example/skifield/#/pages/my/myOrderDetails?orderId=${orderNumber}"
                intent.setClass(context, WebViewActivity::class.java).putExtra("activity_title", "雪票详情").putExtra("activity_url", url)
            }
            522 -> {
                // Types 522, 523, 524, 526 and 527 share this screen. 525 is not listed, so it
                // falls through to the main screen.
                intent.setClass(context, CourseOrderDetailsActivity::class.java).putExtra("orderId", orderNumber)
            }
            523 -> {
                intent.setClass(context, CourseOrderDetailsActivity::class.java).putExtra("orderId", orderNumber)
            }
            524 -> {
                intent.setClass(context, CourseOrderDetailsActivity::class.java).putExtra("orderId", orderNumber)
            }
            526 -> {
                intent.setClass(context, CourseOrderDetailsActivity::class.java).putExtra("orderId", orderNumber)
            }
            527 -> {
                intent.setClass(context, CourseOrderDetailsActivity::class.java).putExtra("orderId", orderNumber)
            }
            1000 -> {
                intent.setClass(context, WebViewActivity::class.java).putExtra("activity_url", jPushMessageBean.contentH5).putExtra("activity_title", "Frostline官方")
            }
        }
        // A type with no screen of its own opens the main screen.
        if (intent.component == null) intent.setClass(context, NewMainActivity::class.java)
        // NEW_TASK is needed to start an Activity from a context that is not an Activity.
        // CLEAR_TOP removes any activities above an existing instance of the target in its task,
        // so that instance comes to the top instead of stacking duplicates above it.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        // Only reached when no branch returned early, so each call launches at most one screen.
        context.startActivity(intent)
    }

}
