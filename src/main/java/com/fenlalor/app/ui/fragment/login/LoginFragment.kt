/*
 * Drives the login screen through two routes: a phone route that first tries a token-based login
 * through NeedLoginUtils and falls back to a manual phone entry panel, and a WeChat route through
 * ShareSDK. Input is checked here and handed to LoginFragmentPresenter, whose results come back
 * through the LoginView callbacks. The isAgree flag, toggled by the agreement row, must be true
 * before a code request or a WeChat login can start. After a WeChat login, the reply's bindPhone
 * decides between saving the session and moving on, or sending the WeChat profile to the
 * phone-binding screen.
 */
package com.fenlalor.app.ui.fragment.login

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View

import cn.jpush.android.api.JPushInterface
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.PlatformDb
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat

import com.orhanobut.logger.Logger
import com.fenlalor.app.R
import com.fenlalor.app.application.MyApplication
import com.fenlalor.app.base.BaseFragment
import com.fenlalor.bean.LoginWxBean
import com.fenlalor.app.jpush.JpushTagAliasUtils
import com.fenlalor.app.ui.activity.binding.BindingPhoneActivity
import com.fenlalor.app.ui.activity.login.LoginActivity
import com.fenlalor.app.ui.activity.main.NewMainActivity
import com.fenlalor.app.ui.activity.selectgender.SelectGenderActivity
import com.fenlalor.app.ui.activity.verifiationcode.VerificationCodeActivity
import com.fenlalor.app.ui.activity.web.WebViewActivity
import app.rx.schedule.StringUtils as UtilString
import com.fenlalor.net.MMKVUtlis

import io.swagger.client.LoginVO

import kotlinx.android.synthetic.main.fragment_login.*

class LoginFragment : BaseFragment<LoginView, LoginFragmentPresenter>(), LoginView {
    // Whether the user has ticked the agreement. initView resets it to false, and the code and
    // WeChat click handlers read it.
    var isAgree = false
    companion object {
        fun getInstance()=LoginFragment()
    }
    override fun createPresenter(): LoginFragmentPresenter = LoginFragmentPresenter(this)

    override fun layoutId(): Int = R.layout.fragment_login

    // Resets the screen to its first state, with the agreement unticked and only loginLayout
    // showing, then wires the phone, agreement and link listeners. The WeChat button is wired in
    // lazyLoad instead.
    override fun initView() {
        isAgree = false
        setAgree()
        loginLayout.visibility= View.VISIBLE
        loginByPhoneEdit.visibility= View.GONE
        closeBtn.visibility= View.GONE
        clearBtn.visibility= View.GONE
        loginByPhone.setOnClickListener {
            // The listener is registered before startLogin is called, so the callbacks are in
            // place when the login flow reports back. Both callbacks switch to the UI thread
            // because they touch views or the presenter.
            activity?.let { activity ->
                NeedLoginUtils.getInstance().setLoginListener(object : LoginListener{
                    override fun ssoLoginListener(token: String) {
                        activity.runOnUiThread(Runnable {
                            presenter?.postLoginPhoneOneKey(token)

                        })
                    }

                    // On failure, the manual entry panel and closeBtn replace loginLayout so the
                    // user can type a number.
                    override fun onError() {
                        activity.runOnUiThread(Runnable {
                            loginLayout.visibility= View.GONE
                            closeBtn.visibility= View.VISIBLE
                            loginByPhoneEdit.visibility= View.VISIBLE
                        })

                    }
                })
                NeedLoginUtils.getInstance().startLogin(activity.application)
            }

        }
        closeBtn.setOnClickListener {
            // Switches back from manual entry to the first panel.
            loginLayout.visibility= View.VISIBLE
            loginByPhoneEdit.visibility= View.GONE

        }
        clearBtn.setOnClickListener {
            // Clearing the text also fires afterTextChanged, which hides clearBtn as well.
            mEditPhone.setText("")
            clearBtn.visibility= View.GONE

        }
        mEditPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Reads the field again instead of s. clearBtn shows whenever there is non-blank text,
            // and getCodeBtn becomes clickable only at exactly 11 characters. For example, 10
            // digits keep it unclickable on the white background.
            override fun afterTextChanged(s: Editable?) {
                val phone = mEditPhone.text.toString()
                if (UtilString.isNotBlank(phone)) {
                    clearBtn.visibility = View.VISIBLE

                } else {
                    clearBtn.visibility = View.GONE
                }
                if (phone.length==11){
                    getCodeBtn.isClickable=true
                    getCodeBtn.background = resources.getDrawable(R.drawable.radius_4_bg_gradient)
                    getCodeBtn.setTextColor(resources.getColor(R.color.color_c3c3c3))
                }else{
                    getCodeBtn.isClickable=false
                    getCodeBtn.background = resources.getDrawable(R.drawable.radius_4_bg_white)
                    getCodeBtn.setTextColor(resources.getColor(R.color.color_c3c3c3))
                }
            }

        })
        getCodeBtn.setOnClickListener {
            // Checks run in this order: agreement, non-blank, leading 1, then exactly 11
            // characters. The first failed check shows its message and stops, so "2345678901" with
            // the agreement ticked fails on its first digit before its length is checked.
            if (!isAgree) {
                showMessage("请阅读并同意YETI 用户协议、隐私协议")
                return@setOnClickListener
            }
            val phone = mEditPhone.text.toString()
            if (UtilString.isBlank(phone)) {
                showMessage("请填写手机号")
                return@setOnClickListener
            }
            if (!phone.startsWith("1")) {
                showMessage("请填写正确的手机号")
                return@setOnClickListener
            }
            if (phone.length != 11) {
                showMessage("请填写正确的手机号")
                return@setOnClickListener
            }
            presenter?.getCode(phone)
        }
        agreelayout.setOnClickListener {
            // Flips the flag, then refreshes the tick icon to match.
            isAgree = !isAgree
            setAgree()
        }
        toYhxy.setOnClickListener {
            // Opens the agreement page in WebViewActivity, passing the title and address as
            // extras.
            activity?.let { activity ->
                val content_url = "https://app.example/agreement/useragree.html"
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("activity_title", "用户协议")
                intent.putExtra("activity_url", content_url)
                startActivity(intent)
            }
        }
        toYsxy.setOnClickListener {
            activity?.let { activity ->
                val content_url = "https://app.example/agreement/privacyagree.html"
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("activity_title", "隐私协议")
                intent.putExtra("activity_url", content_url)
                startActivity(intent)
            }
        }
    }

    // Keeps agreeImage in step with isAgree. Call it after every change to the flag.
    private fun setAgree() {
        if (isAgree) {
            agreeImage.setImageResource(R.drawable.icon_v1_login_selector)
        } else {
            agreeImage.setImageResource(R.drawable.icon_v1_login_unselector)
        }
    }

    override fun lazyLoad() {
        // Blocks the WeChat login until the agreement is ticked, the same rule that getCodeBtn
        // applies.
        loginByWx.setOnClickListener {
            if (!isAgree) {
                showMessage("请阅读并同意YETI 用户协议、隐私协议")
                return@setOnClickListener
            }
            val platform = ShareSDK.getPlatform(Wechat.NAME)
            platform.platformActionListener = qq_listener
            //这个方法把上次授权的用户数据清空了，实际情况看需不需要调用
            platform.removeAccount(true)
            // Starts the WeChat authorization and profile request, and the result arrives through
            // qq_listener.
            platform.showUser(null)
        }
    }

    // Receives ShareSDK results for the WeChat login. Of its three callbacks, only onError
    // switches to the UI thread before touching the screen.
    val qq_listener: PlatformActionListener = object : PlatformActionListener {
        override fun onComplete(platform: Platform?, i: Int, hashMap: HashMap<String, Any>?) {
            // Only action code 8 goes on to the presenter. The platform's PlatformDb is sent as
            // third-party type "wx" and is later returned with the reply.
            if (i == 8) {
                val db = platform!!.db
                //用户的id
                val userId = db.userId
                Logger.e(" $userId")
                Logger.e(" $hashMap")
                presenter?.loginThirdLogin("wx", db)
            }
        }

        override fun onError(platform: Platform?, i: Int, throwable: Throwable?) {
            Log.d("ShareSDK", "onError ---->  登录失败" + throwable?.toString())
            Log.d("ShareSDK", "onError ---->  登录失败" + throwable?.stackTrace)
            Log.d("ShareSDK", "onError ---->  登录失败" + throwable?.message)
            activity?.runOnUiThread(Runnable {
                // Only a message equal to WechatClientNotExistException shows a hint to the user,
                // and any other error is only logged.
                if (throwable?.message==("WechatClientNotExistException")) {
                    showMessage("请安装微信客户端")
                }
            })
        }

        override fun onCancel(platform: Platform?, i: Int) {
            Log.d("ShareSDK", "onCancel ---->  登录取消")
            showMessage("登录取消")
        }
    }
    /**
     * 获取验证码回调
     */
    override fun onGetCodeSuc() {
        // Opens the code entry screen with the typed number under "userPhone". The transition
        // slides the new screen in from the right while this one stays in place.
        showMessage("我们已将短信发送至您的手机，请注意查收")
        activity?.let {
            val intent = Intent(it, VerificationCodeActivity::class.java)
            startActivity(intent.putExtra("userPhone", mEditPhone.text.toString()
            ))
            it.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain)
        }

    }

    // Does nothing, so a failed code request leaves the screen as it is.
    override fun onGetCodeFail() {
    }

    /**
     * 微信登录回调
     */
    override fun onLoginThirdLoginSuc(data: LoginVO?, openid: PlatformDb?) {
        // A null reply is ignored.
        data?.let {
            Logger.e("data = $it")
            // A null bindPhone throws, so neither the bound nor the unbound branch runs.
            when(data.bindPhone!!){
                true->{
                    // The token, avatar, user id (stored as an Int) and nickname are saved before
                    // push setup and navigation, so screens opened next can read them.
                    MMKVUtlis.getInstance().put("ACCESSTOKEN", it.token)
                    MMKVUtlis.getInstance().put("APP_USERHEADER", it.avataUrl)
                    MMKVUtlis.getInstance().put("APP_USERID", it.userid!!.toInt())
                    MMKVUtlis.getInstance().put("APP_USERNAME", it.nickname)
                    // Push is resumed if it was stopped, and then the user id is set as the alias.
                    // Users with userIdentity 2 get the push tag added, and all others have it
                    // removed.
                    if (JPushInterface.isPushStopped(requireContext())) {
                        JPushInterface.resumePush(requireContext().applicationContext)
                    }
                    JpushTagAliasUtils.addTagAliasAction(requireContext(),it.userid)
                    if (it.userIdentity == 2){
                        JpushTagAliasUtils.addJpushTag(requireContext())
                    }else{
                        JpushTagAliasUtils.deleteTag(requireContext())
                    }
                    activity?.let { activity ->
                        when (it.gender) {
                            0 -> {
                                activity.startActivity(Intent(activity, SelectGenderActivity::class.java).putExtra("token",it.token))

                            }
                            else -> {
                                activity.startActivity(Intent(activity, NewMainActivity::class.java))
                                (activity as LoginActivity).closeOpration()
                                requireActivity().application.let { application ->
                                    application as MyApplication
                                    application.removeMainActivity_()
                                }
                            }
                        }
                    }
                }
                false->{
                    // The WeChat profile stored in PlatformDb fills the bean. A gender of null or
                    // "m" becomes 1 and anything else becomes 2, so "f" gives 2.
                    val userSex = openid!!.userGender
                    val userName = openid.userName
                    val userAvatar = openid.userIcon
                    val userId = openid.userId
                    val loginWxBean = LoginWxBean(
                            userName,
                            userId,
                            when (userSex) {
                                null, "m" -> 1
                                else -> 2
                            },
                            userAvatar
                    )
                    // No session is saved on this branch. Only the bean goes to the binding
                    // screen, under "loginWxBean".
                    activity?.let { activity ->
                        activity.startActivity(Intent(activity, BindingPhoneActivity::class.java).putExtra("loginWxBean",loginWxBean))

                    }
                }
            }

        }

    }

    // Does nothing, so a failed WeChat login leaves the screen unchanged.
    override fun onLoginThirdLoginFail() {
    }


}
