package com.fenlalor.app.ui.activity.main

import android.app.Activity
import android.app.LocalActivityManager
import android.content.Intent
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fenlalor.app.R
import com.fenlalor.app.api.Api
import com.fenlalor.app.application.MyApplication
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.bean.MessageUserUnreadVO
import com.fenlalor.app.dialog.ConfirmDialog
import com.fenlalor.app.dialog.DaLiBao2022Dialog
import com.fenlalor.app.jpush.JpushStartIntent
import com.fenlalor.app.ui.activity.mall.MailActivity
import com.fenlalor.app.ui.fragment.mine.MineFragment
import com.fenlalor.bean.MyNewMessage
import com.fenlalor.bean.MyNewMessagePromptVO
import com.fenlalor.bean.MyPartnerService
import com.fenlalor.bean.VoucherPackVO
import com.fenlalor.community.ui.activity.community.CommunityActivity
import com.fenlalor.home.newhome.NewHomePageActivity
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.MMKVUtlis
import com.fenlalor.net.utils.RxRequestCallBack
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.swagger.client.AppVersionVO
import io.swagger.client.Config3VO
import io.swagger.client.ConfigVO
import io.swagger.client.base.BaseVO

/**
 * The main screen: a bottom bar of four tabs (home, community, mall, mine) over the tab's root screen, which is a
 * fragment or an activity hosted in place. All four roots are made when it opens (home shown, the others hidden), so
 * each loads at start; the mine tab's load stores the user (MyUserInfo) that other screens read.
 * On start it loads the IM user sig (and logs in to IM with it), the voucher pack (offered in DaLiBao2022Dialog), the app configs and the partner types, and opens a tapped push's target.
 * Each time it shows it loads the new-message counts for the mine tab: "AppMessage" (the chats' unread messages and the
 * four message lists') for its badge, "AppHasNewMessage" (new coupons, benefit cards, waiting orders) for its dots.
 */
class NewMainActivity : BaseActivity<MainView, MainPresenter>(), MainView {
    private val tabIds = intArrayOf(R.id.tabHome, R.id.tabCommunity, R.id.tabMall, R.id.tabMine)
    private lateinit var roots: Array<Any>
    private val localActivities by lazy { LocalActivityManager(this, true) }
    var currentTab = -1
        private set
    var userSig: String? = null
        private set

    override fun setLayout() = R.layout.activity_new_main

    override fun createPresenter() = MainPresenter(this)

    override fun initView() {
        localActivities.dispatchCreate(null)
        val mine = MineFragment()
        supportFragmentManager.beginTransaction().add(R.id.mainContent, mine).commitNowAllowingStateLoss()
        roots = arrayOf(host(NewHomePageActivity::class.java), host(CommunityActivity::class.java), host(MailActivity::class.java), mine)
        selectTab(0)
    }

    override fun initData() {}

    override fun start() {
        presenter?.loadUserSig()
        presenter?.loadVoucherPack()
        presenter?.loadAppConfig()
        presenter?.loadPartnerType()
        // common/config3 is kept as "AppConfig3", which the event, order, mall and mine screens read
        HttpUtils.getInstance().getService(Api::class.java).getCommonConfig3()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxRequestCallBack<BaseVO<Config3VO>>() {
                override fun onSuccess(data: BaseVO<Config3VO>) { data.data?.let { MMKVUtlis.getInstance().putObj("AppConfig3", it) } }
                override fun OnError(error: String) {}
            })
        // a tapped push reaches the main screen through the splash as "clickNotify": open its target
        intent.getStringExtra("clickNotify")?.let { JpushStartIntent.toStartIntent(this, it) }
    }

    override fun initEvent() {
        tabIds.forEachIndexed { i, id -> findViewById<TextView>(id).setOnClickListener { selectTab(i) } }
        LiveEventBus.get("toMine", String::class.java).observe(this) { selectTab(3) }
        LiveEventBus.get("AppHasNewMessage", MyNewMessage::class.java).observe(this) { msg ->
            (roots[3] as MineFragment).updateNewMessagePrompt(msg.getmMyNewMessagePromptVO() ?: MyNewMessagePromptVO())
        }
    }

    /** Shows tab [index]'s root (a hosted activity becomes the resumed one); the other tabs' roots are hidden. */
    fun selectTab(index: Int) {
        if (index == currentTab) return
        currentTab = index
        tabIds.forEachIndexed { i, id ->
            findViewById<TextView>(id).setTextColor(if (i == index) Color.parseColor("#8D56FF") else Color.parseColor("#666666"))
        }
        (roots[index] as? Activity)?.let { host(it.javaClass) }
        val transaction = supportFragmentManager.beginTransaction()
        roots.forEachIndexed { i, root ->
            when (root) {
                is Fragment -> if (i == index) transaction.show(root) else transaction.hide(root)
                is Activity -> root.window.decorView.visibility = if (i == index) android.view.View.VISIBLE else android.view.View.GONE
            }
        }
        transaction.commitAllowingStateLoss()
    }

    /** Starts [type] in this screen's content (the first time; after that the same one is resumed) and returns it. */
    private fun host(type: Class<out Activity>): Activity {
        val window = localActivities.startActivity(type.name, Intent(this, type))
        if (window.decorView.parent == null) findViewById<FrameLayout>(R.id.mainContent).addView(window.decorView)
        return localActivities.getActivity(type.name)
    }

    override fun onResume() {
        super.onResume()
        localActivities.dispatchResume()
        loadNewMessages()
    }

    private fun loadNewMessages() {
        val api = HttpUtils.getInstance().getService(Api::class.java)
        api.getMessageUserUnReadNum().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxRequestCallBack<BaseVO<MessageUserUnreadVO>>() {
                override fun onSuccess(data: BaseVO<MessageUserUnreadVO>) {
                    val vo = data.data ?: return
                    val lists = (vo.likeFollowNum + vo.orderNum + vo.noticeNum + vo.accountNum).toLong()
                    V2TIMManager.getConversationManager().getTotalUnreadMessageCount(object : V2TIMValueCallback<Long> {
                        override fun onSuccess(chats: Long) { LiveEventBus.get<Any>("AppMessage").post(chats + lists) }
                        override fun onError(code: Int, desc: String?) { LiveEventBus.get<Any>("AppMessage").post(lists) } // not in IM yet
                    })
                }
                override fun OnError(error: String) {}
            })
        api.getUserMyNewMessagePrompt().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxRequestCallBack<BaseVO<MyNewMessagePromptVO>>() {
                override fun onSuccess(data: BaseVO<MyNewMessagePromptVO>) {
                    LiveEventBus.get<Any>("AppHasNewMessage").post(MyNewMessage().apply { setmMyNewMessagePromptVO(data.data) })
                }
                override fun OnError(error: String) {}
            })
    }

    override fun onPause() {
        super.onPause()
        localActivities.dispatchPause(isFinishing)
    }

    override fun onDestroy() {
        localActivities.dispatchDestroy(isFinishing)
        super.onDestroy()
    }

    override fun onUserSigSuc(data: String) {
        userSig = data
        // the IM service takes the user in with the sig the backend issued for them (chat, message centre)
        V2TIMManager.getInstance().login(MMKVUtlis.getInstance().getInt("APP_USERID").toString(), data, object : V2TIMCallback {
            override fun onSuccess() = loadNewMessages() // the badge's chat count needs IM, which the first show is not in yet
            override fun onError(code: Int, desc: String?) {}
        })
    }

    override fun onUserSigFail() {}

    override fun onVoucherPackSuc(data: VoucherPackVO) {
        // the pack the user has not received: 取消 closes the dialog, 确定 closes it and receives the pack
        DaLiBao2022Dialog(this, data).apply {
            setListener(object : ConfirmDialog.MyListener {
                override fun onConfrimClickListener() {
                    HttpUtils.getInstance().getService(Api::class.java).getVoucherPack(data.voucherPackid)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : RxRequestCallBack<BaseVO<Any>>() {
                            override fun onSuccess(result: BaseVO<Any>) {
                                if (result.code == 200) { showMessage("领取成功"); loadNewMessages() } else showMessage(result.msg)
                            }
                            override fun OnError(error: String) = showMessage(error)
                        })
                }
            })
        }.show()
    }

    override fun onVoucherPackFail() {}

    override fun onVersonSuc(data: AppVersionVO) {}

    override fun onAppConfigSuc(data: ConfigVO) {
        MMKVUtlis.getInstance().putObj("AppConfig", data)
    }

    override fun onAppConfigFail() {}

    override fun onPartnerTypeSuc(data: List<MyPartnerService>) {
        (application as MyApplication).list = data.toMutableList()
    }
}
