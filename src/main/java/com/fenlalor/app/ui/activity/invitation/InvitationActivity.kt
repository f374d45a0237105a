/*
 * Shows the invite screen: a full-screen header, the invitee list, totals, and entry points to
 * become captain, enter an invite code and read the rules. InvitationPresenter drives it through
 * CaptainInviteView callbacks. start() loads captain info, which decides whether code entry is
 * offered, and initData() loads the totals and list. The code dialog submits through the
 * presenter, and its reply shows showDialogTxt again on failure or hides it on success.
 */
package com.fenlalor.app.ui.activity.invitation

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.captain.CaptainInviteView
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.InputTxtDialog
import com.fenlalor.app.ui.activity.web.WebViewActivity
import com.fenlalor.bean.UserCaptainInviteInfoVO
import com.fenlalor.bean.UserCaptainInviteVO
import com.fenlalor.net.MMKVUtlis
import io.swagger.client.ConfigVO
import io.swagger.client.UserCaptainVO
import me.jessyan.autosize.utils.ScreenUtils
import statusbar.StatusBarUtils
import app.rx.schedule.ListUtils

class InvitationActivity : BaseActivity<CaptainInviteView, InvitationPresenter>(), CaptainInviteView {

    /**
     * This is the same ArrayList instance the adapter holds, so it is refilled in place and each
     * change needs a notify call to appear.
     */
    val list: ArrayList<UserCaptainInviteVO> by lazy { arrayListOf<UserCaptainInviteVO>() }
    private val adapter: InvitationAdapter by lazy { InvitationAdapter(list) }


    override fun setLayout(): Int {
        return R.layout.activity_invitation
    }

    private fun onBackClick(v: View) {
        closeOpration()
    }

    private fun onBecomeCaptainClick(v: View) {
        startActivity(Intent(this, CreateBitmapActivity::class.java))
    }

    /**
     * The dialog is created on first click and cleared after a submit, so the next click builds a
     * fresh one. If it is dismissed without submitting, the same instance is reused.
     */
    var inputDialog: InputTxtDialog? = null
    private fun onShowDialogClick(v: View) {
        if (inputDialog == null) {
            inputDialog = InputTxtDialog(this)
        }
        inputDialog?.setListener(object : InputTxtDialog.MyListener {
            override fun onSubmitBtnClick(str: String) {
                // Without a presenter the code is dropped, but the dialog is still dismissed.
                getPresenter()?.let {
                    it.bindInviteCode(str)
                }
                inputDialog?.dismiss()
                inputDialog = null
            }
        })
        inputDialog?.show()
    }

    private fun onRuleClick(v: View) {
        // Reads the ConfigVO cached under the "AppConfig" key and opens its inviteAgreementH5 page
        // in WebViewActivity with a fixed title.
        val config =
            MMKVUtlis.getInstance().getObj("AppConfig", ConfigVO::class.java)
        startActivity(
            Intent(this, WebViewActivity::class.java)
                .putExtra("activity_title", "邀请好友协议")
                .putExtra("activity_url", config.inviteAgreementH5)
        )
    }

    override fun initView() {
        // Sizes firstLayout to the screen width and height (indices 0 and 1 of getScreenSize).
        // topView is set to the status bar height so the content sits below it.
        findViewById<RelativeLayout>(R.id.firstLayout).layoutParams.width = ScreenUtils.getScreenSize(this)[0]
        findViewById<RelativeLayout>(R.id.firstLayout).layoutParams.height = ScreenUtils.getScreenSize(this)[1]
        findViewById<View>(R.id.topView).layoutParams.height = StatusBarUtils.getStatusBarHeight(this)

        findViewById<RecyclerView>(R.id.mRecyclerView).setAdapter(adapter)
    }

    override fun initData() {
        getPresenter()?.loadInviteInfo()
        // These are the defaults until showInviteInfo runs: zero totals, and the empty text shown
        // in place of the list.
        findViewById<TextView>(R.id.totalInvitationCount).setText("0")
        findViewById<TextView>(R.id.totalOrderCount).setText("0")
        findViewById<TextView>(R.id.emptText).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.mRecyclerView).visibility = View.GONE
    }


    override fun initEvent() {
        findViewById<ImageView>(R.id.backImg).setOnClickListener { v ->
            onBackClick(v)
        }
        findViewById<ImageView>(R.id.imgBecomeCaptain).setOnClickListener { v ->
            onBecomeCaptainClick(v)
        }
        findViewById<TextView>(R.id.showDialogTxt).setOnClickListener { v ->
            onShowDialogClick(v)
        }
        findViewById<TextView>(R.id.toRule).setOnClickListener { v ->
            onRuleClick(v)
        }
    }

    override fun start() {
        getPresenter()?.loadCaptain()
    }


    override fun showCaptainInfo(vo: UserCaptainVO?) {
        vo?.let {
            // If the user was already invited, showDialogTxt is hidden with INVISIBLE, which keeps
            // its space. A false or null flag shows it, and a null vo leaves it unchanged.
            if (vo.beinvited == true) {
                findViewById<TextView>(R.id.showDialogTxt).visibility = View.INVISIBLE
            } else {
                findViewById<TextView>(R.id.showDialogTxt).visibility = View.VISIBLE
            }
        }

    }

    override fun onCaptainInfoFail() {

    }

    override fun showInviteInfo(vo: UserCaptainInviteInfoVO?) {
        // The list is cleared first so a reply replaces the old rows rather than appending to
        // them. Example: num 3, numOrder 1 and two entries show "3", "1" and two rows. A non-null
        // reply with an empty list still shows its totals but swaps in the empty text.
        list.clear()
        if (vo != null) {
            findViewById<TextView>(R.id.totalInvitationCount).setText("" + vo.num)
            findViewById<TextView>(R.id.totalOrderCount).setText("" + vo.numOrder)
            if (ListUtils.isNotEmpty(vo.list)) {
                findViewById<TextView>(R.id.emptText).visibility = View.GONE
                findViewById<RecyclerView>(R.id.mRecyclerView).visibility = View.VISIBLE
                list.addAll(vo.list)
                adapter.notifyDataSetChanged()
            } else {
                findViewById<TextView>(R.id.emptText).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.mRecyclerView).visibility = View.GONE
            }
        } else {
            findViewById<TextView>(R.id.totalInvitationCount).setText("0")
            findViewById<TextView>(R.id.totalOrderCount).setText("0")
            findViewById<TextView>(R.id.emptText).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.mRecyclerView).visibility = View.GONE
        }

    }

    /**
     * The presenter shows any non-null error text itself, so nothing more is done here.
     */
    override fun showInviteFail() {

    }

    // Binding the invite code failed: offer the code entry again.
    override fun showInviteSuccess() {
        findViewById<TextView>(R.id.showDialogTxt).visibility = View.VISIBLE
    }

    // Invite code bound: hide the code entry.
    override fun hideLoading() {
        findViewById<TextView>(R.id.showDialogTxt).visibility = View.INVISIBLE
    }

    override fun createPresenter(): InvitationPresenter {
        return InvitationPresenter(this)
    }


}
