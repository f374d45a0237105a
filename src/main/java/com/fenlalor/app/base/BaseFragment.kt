/*
 * Base for fragments that own a presenter. onCreateView inflates layoutId(). onViewCreated runs
 * initView, then initViewUseBundle, then creates the presenter if none exists and registers it as
 * a lifecycle observer. onDestroy detaches the presenter's view. lazyLoad runs from
 * onActivityCreated unless isLazyLoad is true. The BaseView callbacks share one loading dialog
 * built on first use and show short toasts. show401 wipes the stored login values before opening
 * LoginActivity. Screen scaling is based on a 375 dp design width.
 */
package com.fenlalor.app.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.trello.rxlifecycle3.components.support.RxFragment
import com.fenlalor.app.application.MyApplication
import com.fenlalor.app.dialog.MyAlertDialog
import com.fenlalor.app.ui.activity.login.LoginActivity
import com.fenlalor.net.LoadingDialog
import com.fenlalor.net.MMKVUtlis
import me.jessyan.autosize.internal.CustomAdapt

abstract class BaseFragment<V : BaseView, out P : BasePresenter<V>> : RxFragment(), BaseView,
    CustomAdapt {


    var loading: LoadingDialog? = null

    var mRootView: View? = null

    /**
     * When true, onActivityCreated skips lazyLoad; nothing in this class sets it.
     */
    var isLazyLoad = false
    /**
     * Set in onCreate; this class never reads it.
     */
    var isCreated = false

    private var mPresenter: P? = null

    // Kotlin fragments read it as presenter too (like BaseActivity).
    @get:JvmName("presenterOrNull")
    val presenter: P? get() = mPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCreated = true

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so layout_ attributes on the layout's root are not resolved
        // against the container.
        mRootView = inflater.inflate(layoutId(), null)
        return mRootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (!isLazyLoad) {
            lazyLoad()
        }

    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initViewUseBundle(savedInstanceState, view)
        // The presenter is created only once per fragment instance, so a recreated view keeps the
        // same presenter. On the first creation, initView and initViewUseBundle run before the
        // presenter exists.
        if (mPresenter == null) {
            mPresenter = createPresenter()
        }
        mPresenter?.let {
            lifecycle.addObserver(it)
        }
    }


    abstract fun initView()

    /**
     * Description:创建presenter
     */
    abstract fun createPresenter(): P?

    /**
     * 获取到Bundle数据后 进行控件初始化
     *
     * @param savedInstanceState
     * @param view
     */
    open fun initViewUseBundle(savedInstanceState: Bundle?, view: View) {

    }



    @LayoutRes
    abstract fun layoutId(): Int


    abstract fun lazyLoad()

    fun getPresenter(): P? {
        return mPresenter
    }


    override fun onDestroy() {
        super.onDestroy()
        // Detached in onDestroy rather than onDestroyView, so the presenter outlives each view.
        mPresenter?.dettachView()
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }


    override fun show401() {
        showMessage("账号已在其他设备登录")
        // The toast is queued first. Then the stored token and user values are blanked, with the
        // user ID reset to 0, before TUIKit is shut down and the login screen opens.
        MMKVUtlis.getInstance().put("ACCESSTOKEN", "")
        MMKVUtlis.getInstance().put("APP_USERHEADER", "")
        MMKVUtlis.getInstance().put("APP_USERNAME", "")
        MMKVUtlis.getInstance().put("APP_USERID", 0)
        TUIKit.unInit()


        // requireActivity throws if the fragment is not attached, so this must run while attached.
        val application: MyApplication =  requireActivity().application as MyApplication
        application.removeLoginActivity_()
        startActivity(Intent(requireActivity(), LoginActivity::class.java))
    }

    override fun showLoading() {
        // The dialog is built on first use and reused. The isShowing check keeps repeated calls
        // from showing it again.
        if (null == loading) {
            loading = LoadingDialog(requireContext())
        }

        loading?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }


    override fun dimissLoading() {
        // No-op when the dialog was never created or is already hidden.
        if (null != loading && loading!!.isShowing) {
            loading!!.dismiss()
        }
    }

    override fun showMessage(message: String) {
        ToastUtil.toastShortMessage(message)
    }


    /**
     * AutoSize scales this fragment by width against the 375 dp design width below.
     */
    override fun isBaseOnWidth(): Boolean {
        return true
    }

    override fun getSizeInDp(): Float {
        return 375f
    }


    var mOtherLoginDialog: MyAlertDialog? = null
}
