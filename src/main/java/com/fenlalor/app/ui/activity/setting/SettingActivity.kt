/*
 * Settings screen that lists account, cache, push, update, rating, about and legal-page options,
 * and signs the user out or closes the account. Most option clicks open another activity; version
 * checks and account cancellation go to SettingPresenter, which answers later through the
 * AppVersionView callbacks showAppVersion, onAppVersionFail, show401 and showMessage. Logging out
 * and a successful cancellation run the same sequence: clear the stored ACCESSTOKEN, call
 * TUIKit.logout, remove activities through MyApplication, then open LoginActivity. The push switch
 * shows JPush's stopped state inverted, and each toggle stores 1 or 0 under USERPHUS.
 */
package com.fenlalor.app.ui.activity.setting

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View

import app.rx.schedule.AppVersionUtils
import utils.CacheUtils

import app.setting.cancel.AppVersionView
import settings.UpdateInfoConverter

import cn.jpush.android.api.JPushInterface

import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.fenlalor.app.R
import com.fenlalor.app.application.MyApplication
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.ConfirmDialog
import com.fenlalor.app.dialog.LogoutDialog
import com.fenlalor.app.ui.activity.about.AboutActivity
import com.fenlalor.app.ui.activity.blacklist.BlackListActivity
import com.fenlalor.app.ui.activity.login.LoginActivity
import com.fenlalor.app.ui.activity.security.AccountSecurityActivity
import com.fenlalor.app.ui.activity.web.WebViewActivity
import com.fenlalor.app.view.switchbutton.SwitchButton
import com.fenlalor.net.MMKVUtlis

import io.swagger.client.AppVersionVO
import io.swagger.client.UserVO

import kotlinx.android.synthetic.main.activity_setting_layout.*

import update.UpdateDialogBuilder

import statusbar.StatusBarUtils

class SettingActivity : BaseActivity<AppVersionView, SettingPresenter>(), AppVersionView {

    /**
     * Created on the first logout click and reused afterwards; its listener is set again on every
     * click.
     */
    var logoutDialog: LogoutDialog? = null
    /**
     * Created on the first account-cancellation click and reused, in the same way as logoutDialog.
     */
    var confirmDialog:ConfirmDialog?=null
    override fun setLayout(): Int {
        return R.layout.activity_setting_layout
    }


    /**
     * A null response or a null versionCode counts as "no newer version". Only a server code
     * strictly greater than the installed one opens the update dialog. For example, 12 against 10
     * shows the dialog, while 10 against 10 shows the up-to-date message.
     */
    override fun showAppVersion(vo: AppVersionVO?) {
        if (vo == null) {
            showMessage("已是最新版本")
            return
        }
        if (vo.versionCode == null) {
            showMessage("已是最新版本")
            return
        }
        val versionCode = vo.versionCode

        if (versionCode.toInt() > AppVersionUtils.getVersionCode(this)) {
            UpdateDialogBuilder.with(this)
                .create()
                .show(UpdateInfoConverter.convert(vo))
        } else {
            showMessage("已是最新版本")
        }
    }


    override fun createPresenter(): SettingPresenter {
        return SettingPresenter(this)
    }

    override fun initData() {

        // Shows the size text from CacheUtils as it is, with no formatting here.
        var size = CacheUtils.getCacheSize(this)
        itemTextContent.text = size
        versonTxt.text = "V" + AppVersionUtils.getVersionName(this)

    }

    override fun initEvent() {


        zhaqBtn.setOnClickListener {
            startActivity(
                Intent(this, AccountSecurityActivity::class.java)
            )
        }

        qchcBtn.setOnClickListener {
            CacheUtils.clearCache(this)
            // The size is read again after clearing, so the label shows what is left rather than
            // the old value.
            var size = CacheUtils.getCacheSize(this)
            itemTextContent.text = size
        }
        hmdBtn.setOnClickListener {
            startActivity(
                Intent(this, BlackListActivity::class.java)
            )
        }

        jcgxBtn.setOnClickListener {
            // The result does not come back here. It arrives asynchronously in showAppVersion.
            getPresenter()?.checkAppVersion()
        }

        pjxdBtn.setOnClickListener {
            //跳转市场
            val uri: Uri = Uri.parse("market://details?id=" + packageName)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                showMessage("尚未安装应用市场，无法评分")
            }
        }

        gyxdBtn.setOnClickListener {
            startActivity(
                Intent(this, AboutActivity::class.java)
            )
        }


        yhxyBtn.setOnClickListener {
            startActivity(
                Intent(this, WebViewActivity::class.java)
                    .putExtra("activity_title", "用户协议")
                    .putExtra("activity_url", "https://app.example/agreement/useragree.html")
            )
        }

        yszcBtn.setOnClickListener {
            startActivity(
                Intent(this, WebViewActivity::class.java)
                    .putExtra("activity_title", "隐私政策")
                    .putExtra(
                        "activity_url",
                        "https://app.example/agreement/privacyagree.html"
                    )
            )
        }
        loginCancleLation.setOnClickListener {
            if(confirmDialog==null){
                confirmDialog = ConfirmDialog(this)
            }

            // Only the confirm callback is overridden. After the dialog is dismissed, the
            // presenter's cancelAccount result comes back through onAppVersionFail when the code
            // is 200, or through show401.
            confirmDialog?.setTitle("提示")?.setMessage("是否注销账户")
                ?.setConfirm("确认")?.setCancle("取消")?.setClickListener(object :
                    ConfirmDialog.MyListener {

                    override fun onConfrimClickListener() {
                        confirmDialog?.dismiss()
                        getPresenter()?.cancelAccount()
                    }
                })?.show()


        }



        logoutBtn.setOnClickListener {
            if (logoutDialog == null) {
                logoutDialog = LogoutDialog(this)
            }
            logoutDialog?.setTitle("确定要退出登录吗？")
            logoutDialog?.setListener(object : LogoutDialog.MyListener {


                // The token is cleared before navigation. TUIKit.logout's callbacks are empty, so
                // LoginActivity opens without waiting for the IM logout to succeed or fail.
                override fun onConfirmClickListener() {
                    logoutDialog?.dismiss()
                    MMKVUtlis.getInstance().put("ACCESSTOKEN", "")
                    TUIKit.logout(object : IUIKitCallBack {
                        override fun onError(module: String?, errCode: Int, errMsg: String?) {

                        }

                        override fun onSuccess(data: Any?) {

                        }

                    });
                    (application as MyApplication).removeLoginActivity_()
                    startActivity(
                        Intent(this@SettingActivity, LoginActivity::class.java)
                    )
                }
            })
            logoutDialog?.show()


        }
        backImg.setOnClickListener {
            closeOpration()
        }
    }

    override fun initView() {

        // Makes the top spacer exactly as tall as the status bar.
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)

        // The switch itself is disabled. Toggling goes through mSwitchButtonLayout's listener in
        // start(), which sets the checked state directly.
        mSwitchButton.isChecked = false
        mSwitchButton.isEnabled = false
    }

    override fun start() {


        var userInfo =
            MMKVUtlis.getInstance().getObj("MyUserInfo", UserVO::class.java) as UserVO

        // Club users have zhaqBtn hidden. Everyone else sees it.
        if (userInfo.isClub()) {
            zhaqBtn.visibility = View.GONE
        } else {
            zhaqBtn.visibility = View.VISIBLE
        }


        var push = JPushInterface.isPushStopped(application)
        Log.e("点击前", push.toString() + "");
        // Checked means push is running, so the value is the inverse of isPushStopped.
        mSwitchButton.isChecked = !push

        //点击事件
        mSwitchButtonLayout.setOnClickListener {
            // Each click reads JPush's current state instead of trusting the switch. If push is
            // stopped, it resumes push, checks the switch and stores 1; if push is running, it
            // stops push, unchecks the switch and stores 0.
            var push = JPushInterface.isPushStopped(application)
            Log.e("点击前", push.toString() + "");
            if (push) {
                mSwitchButton.setChecked(true)
                JPushInterface.resumePush(application);
                MMKVUtlis.getInstance().put("USERPHUS", 1)
            } else {
                mSwitchButton.setChecked(false)
                JPushInterface.stopPush(application);
                MMKVUtlis.getInstance().put("USERPHUS", 0)
            }

        }
    }

    /**
     * The presenter calls this when cancelAccount returns code 200. It repeats the logout sequence
     * without showing a dialog.
     */
    override fun onAppVersionFail() {
        MMKVUtlis.getInstance().put("ACCESSTOKEN", "")
        TUIKit.logout(object : IUIKitCallBack {
            override fun onError(module: String?, errCode: Int, errMsg: String?) {

            }

            override fun onSuccess(data: Any?) {

            }

        });
        (application as MyApplication).removeLoginActivity_()
        startActivity(
            Intent(this, LoginActivity::class.java)
        )
    }

}
