/*
 * Shows a pull-to-refresh list of certification entries and sends each tap to a screen or dialog
 * based on the entry's type and state. A refresh can come from start, from a "submit_renzheng"
 * event, or from a returned partner service call. Each refresh asks the presenter for the list and
 * the user info. onCertigicationSuc stores both and redraws the list, then requests apply states,
 * and onGetUserApplyState overwrites rows 1 to 3 in place. The click handler reads userInfo, so
 * taps rely on a finished successful load, and its dialogs are created once and reused.
 */
package com.fenlalor.culb.real_name

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.dialog.ViewPromptDialog
import com.fenlalor.app.dialog.CustomAlertNewDialog
import com.fenlalor.app.dialog.LongTxtDialog
import com.fenlalor.app.dialog.PickRegonDialog
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager
import com.fenlalor.bean.CertificationVo
import com.fenlalor.culb.clut_authentication.ClubAuthenticationActivity
import com.fenlalor.culb.create_crew.CreateCrewActivity
import com.fenlalor.net.MMKVUtlis
import com.fenlalor.web.MyWebX5Activity
import io.swagger.client.ConfigVO
import io.swagger.client.UserApplyPartnerStateVO
import io.swagger.client.UserVO
import kotlinx.android.synthetic.main.activity_certification.*
import logging.Logger as LogUtils
import statusbar.StatusBarUtils

class CertificationActivity :
    BaseActivity<CertificationView, CertificationPresenter>(),
    OnRefreshListener,
    CertificationView {
    /**
     * Created on the first tap of an approved coach, partner or photographer row, then reused with
     * a new message each time.
     */
    var alertDialog: CustomAlertNewDialog? = null
    /**
     * Created on first use and reused; its listener is replaced on every show, so the confirm
     * action follows the latest type passed in.
     */
    var longContentDialog: LongTxtDialog? = null
    /**
     * The adapter wraps this same list, so clearing, refilling and notifyDataSetChanged is how
     * rows change. onGetUserApplyState writes indexes 1, 2 and 3, so the server order must put the
     * coach, partner and photographer entries there.
     */
    val list: ArrayList<CertificationVo> by lazy { ArrayList<CertificationVo>() }
    val adapter: CertificationAdapter by lazy { CertificationAdapter(list) }
    /**
     * Set only by onCertigicationSuc and null before the first successful load; the click handler
     * dereferences it with !!.
     */
    var userInfo: UserVO? = null

    override fun createPresenter() = CertificationPresenter(this)

    override fun setLayout(): Int = R.layout.activity_certification

    override fun initView() {
        // Sizes the top spacer to the status bar height so the header sits below the status bar.
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        mSmartRefreshLayout.setOnRefreshListener(this)
        // Only pull-down refresh is used, because the whole list arrives in one request.
        mSmartRefreshLayout.setEnableLoadMore(false)

        mRecyclerView.adapter = adapter
        mRecyclerView.layoutManager = FullyLinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    override fun initEvent() {
        backImg.setOnClickListener { closeOpration() }

        // The position indexes list directly, which works because the adapter shows this same
        // list.
        adapter.setOnItemClickListener { adapter, view, position ->
            val vo = list[position]
            // The type codes match the adapter labels: "1" real-name, "2" coach, "3" partner, "4"
            // photographer, and "5" club.
            when (vo.type) {
                "1" -> {
                    // For the real-name row, state 1 (in review) and state 2 (approved) only show
                    // a message. Any other state opens RealNameActivity.
                    if (1 == vo.state) {
                        showMessage("您的实名认证正在审核中，请耐心等待审核结果")
                    } else if (2 == vo.state) {
                        showMessage("您的实名认证已通过")
                    } else {
                        startActivity(Intent(this, RealNameActivity::class.java))
                    }
                }
                "2" -> {
                    // Club accounts only get a message on the coach, partner and photographer
                    // rows; these rows never open a screen for them.
                    if (userInfo!!.isClub) {
                        showMessage("俱乐部不能认证教练员")
                    } else {
                        // Coach row: state 1 opens the shared RenZhengAcitivity screen with a
                        // title extra. States 0 or 3 start an application, and state 2 shows an
                        // alert. For example, state 3 with authState 2 calls showLongTxtDialog(1),
                        // and confirming opens the coach web page; with any other authState the
                        // real-name prompt appears instead.
                        if (1 == vo.state) {
                            startActivity(
                                Intent(
                                    this,
                                    RenZhengAcitivity::class.java
                                ).putExtra("title", "教练员认证")
                            )
                        } else if (vo.state == 0 || vo.state == 3) {
                            if (userInfo!!.authState == 2) {
                                showLongTxtDialog(1)
                            } else {
                                showRzDialog()
                            }
                        } else if (vo.state == 2) {
                            if (alertDialog == null) {
                                alertDialog = CustomAlertNewDialog(this)
                            }
                            if (alertDialog == null) return@setOnItemClickListener
                            alertDialog!!.setMessage("您已认证教练员身份")
                                ?.show()
                        }
                    }
                }
                "3" -> {
                    if (userInfo!!.isClub) {
                        showMessage("俱乐部不能认证陪滑员")
                    } else {
                        // Same flow as the coach row, but with its own title and dialog type 2.
                        if (1 == vo.state) {
                            startActivity(
                                Intent(
                                    this,
                                    RenZhengAcitivity::class.java
                                ).putExtra("title", "陪滑员认证")
                            )
                        } else if (vo.state == 0 || vo.state == 3) {
                            if (userInfo!!.authState == 2) {
                                showLongTxtDialog(2)
                            } else {
                                showRzDialog()
                            }
                        } else if (vo.state == 2) {
                            if (alertDialog == null) {
                                alertDialog = CustomAlertNewDialog(this)
                            }
                            if (alertDialog == null) return@setOnItemClickListener
                            alertDialog!!.setMessage("您已认证陪滑员员身份")
                                ?.show()
                        }
                    }
                }
                "4" -> {
                    if (userInfo!!.isClub) {
                        showMessage("俱乐部不能认证摄影师")
                    } else {
                        // Same flow as the coach row, but with its own title and dialog type 3.
                        if (1 == vo.state) {
                            startActivity(
                                Intent(
                                    this,
                                    RenZhengAcitivity::class.java
                                ).putExtra("title", "摄影师认证")
                            )
                        } else if (vo.state == 0 || vo.state == 3) {
                            if (userInfo!!.authState == 2) {
                                showLongTxtDialog(3)
                            } else {
                                showRzDialog()
                            }
                        } else if (vo.state == 2) {
                            if (alertDialog == null) {
                                alertDialog = CustomAlertNewDialog(this)
                            }
                            if (alertDialog == null) return@setOnItemClickListener
                            alertDialog!!.setMessage("您已认证摄影师身份")
                                ?.show()
                        }
                    }


                }
                "5" -> {
                    // The club row needs authState 2. State 4 opens crew creation, and state 5 or
                    // 6 opens club authentication with "renzheng" false or true. Any other state,
                    // such as 7, does nothing.
                    if (userInfo!!.authState == 2) {
                        LogUtils.log(vo.state.toString())
                        when (vo.state) {
                            4 -> {
                                startActivity(Intent(this, CreateCrewActivity::class.java))
                            }
                            5 -> {
                                startActivity(
                                    Intent(
                                        this,
                                        ClubAuthenticationActivity::class.java
                                    ).putExtra("renzheng", false)
                                )
                            }
                            6 -> {
                                startActivity(
                                    Intent(
                                        this,
                                        ClubAuthenticationActivity::class.java
                                    ).putExtra("renzheng", true)
                                )
                            }
                        }
                    } else {
                        showRzDialog()
                    }


                }
            }
        }
    }

    override fun start() {
        // Starts a refresh after a 150 ms delay, which ends in onRefresh and the first load.
        mSmartRefreshLayout.autoRefresh(150)
    }

    override fun initData() {
        // Bound to this activity's lifecycle: any string posted under "submit_renzheng" reloads
        // the list.
        LiveEventBus.get<String>("submit_renzheng").observe(this, Observer {
            mSmartRefreshLayout.autoRefresh()
        })
    }

    /**
     * The type follows the click handler's mapping: 1 coach, 2 partner, 3 photographer. The dialog
     * shows the partner agreement from the stored app config, and confirming opens the matching
     * web page.
     */
    private fun showLongTxtDialog(type: Int) {
        if (longContentDialog == null) {
            longContentDialog = LongTxtDialog(this)
        }
        // Reads the ConfigVO saved under "AppConfig" through MMKVUtlis; its partnerAgreement
        // becomes the dialog body.
        val obj = MMKVUtlis.getInstance().getObj("AppConfig", ConfigVO::class.java)
        longContentDialog?.setMessage(obj.partnerAgreement)
        longContentDialog?.setTitle("平台服务人员合作协议")
        longContentDialog?.setListener(object : PickRegonDialog.MyListener {
            override fun onSelectDate(s: String) {
                if (type == 1) {
                    startActivity(
                        Intent(
                            this@CertificationActivity,
                            MyWebX5Activity::class.java
                        ).putExtra("activity_title", "教练员认证")
                            .putExtra(
                                "activity_url",
                                "http://h5.appservice.example/skifield/index.html#/pages/h5/coachAuth"
                            )
                    )
                } else if (type == 2) {
                    if (userInfo!!.isCoach) {
                        // A coach applying as a partner goes through the presenter instead of a
                        // web page; its result arrives in onPartnerOpenService, which reloads.
                        presenter?.getPartnerOpenService()
                    } else {
                        startActivity(
                            Intent(
                                this@CertificationActivity,
                                MyWebX5Activity::class.java
                            ).putExtra("activity_title", "陪滑员认证")
                                .putExtra(
                                    "activity_url",
                                    "http://h5.appservice.example/skifield/index.html#/pages/h5/skierAuth"
                                )
                        )
                    }
                } else if (type == 3) {
                    startActivity(
                        Intent(
                            this@CertificationActivity,
                            MyWebX5Activity::class.java
                        ).putExtra("activity_title", "摄影师认证")
                            .putExtra(
                                "activity_url",
                                "http://h5.appservice.example/skifield/index.html#/pages/h5/photographerAuth"
                            )
                    )
                }
            }

        })
        longContentDialog?.show()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reloads the base list; on success, the apply states are requested next.
        presenter?.getCertigication()
    }

    override fun onCertigicationSuc(info: List<CertificationVo>, data: UserVO) {
        // The spinner stops first, and userInfo is then set before taps need it. Apply states are
        // requested only after the base rows exist, so their overwrite lands on filled rows.
        mSmartRefreshLayout.finishRefresh()
        userInfo = data
        list.clear()
        list.addAll(info)
        adapter.notifyDataSetChanged()
        presenter?.getUserApplyState()
    }

    override fun onCertigicationFail() {
        mSmartRefreshLayout.finishRefresh()
    }

    override fun onGetUserApplyState(vo: UserApplyPartnerStateVO) {
        if (vo == null) return
        // Replaces the states of the coach, partner and photographer rows; the list must hold at
        // least four entries.
        list[1].state = vo!!.coachAuthState
        list[2].state = vo!!.partnerAuthState
        list[3].state = vo!!.photographerAuthState
        adapter.notifyDataSetChanged()
    }

    /**
     * On failure, the rows keep the states from the base list.
     */
    override fun onGetUserApplyStateFail() {

    }

    override fun onPartnerOpenService(index: Int) {
        // Reloads everything with the same delay as start, so the rows show the new state.
        mSmartRefreshLayout.autoRefresh(150)
    }

    /**
     * Shows a centred prompt asking for real-name verification first. It is tied to the lifecycle
     * and cannot be dismissed by an outside touch. The cancel text closes it, and the confirm text
     * opens RealNameActivity and then closes it.
     */
    private fun showRzDialog() {
        ViewPromptDialog.BaseDialogBuilder(this, R.layout.dialog_view_prompt)
            .bindLifecycle(this)
            .setCanceledOnTouchOutside2(false)
            .setText2(R.id.text1, "提示")
            .setText2(R.id.text2, "请先进行实名认证")
            .setText2(R.id.text3, "取消")
            .setText2(R.id.text4, "去认证")
            .setOnViewClickListener(R.id.text3) { dialog, i, view -> dialog.dismiss() }
            .setOnViewClickListener(R.id.text4) { dialog, i, view ->
                startActivity(
                    Intent(
                        this,
                        RealNameActivity::class.java
                    )
                );dialog.dismiss()
            }
            .create().showCenter()
    }
}
