/*
 * Shows a paged list of benefit coupons in a dialog, filtered by an order id and a coupon id that
 * callers set through the chained setters before show. show triggers the refresh layout's
 * autoRefresh, which reaches onRefresh. onRefresh and onLoadMore adjust page and call getData.
 * getData's observer appends each result to list, redraws the shared adapter and decides whether
 * more pages may be loaded. Each request's Disposable is kept in listDisposable, and dismiss
 * disposes them so late responses stop reaching the views.
 */
package com.fenlalor.app.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rx.schedule.ListUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.fenlalor.app.R
import com.fenlalor.app.api.Api
import com.fenlalor.app.ui.activity.rights.RightsDetialsActivity
import com.fenlalor.net.HttpUtils
import io.reactivex.schedulers.Schedulers
import io.swagger.client.BenefitCouponVO
import io.swagger.client.base.BaseVO
import com.scwang.smart.refresh.layout.api.RefreshLayout
import io.reactivex.Observer
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import me.jessyan.autosize.utils.ScreenUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
class ProductRightsDialog(context: Context) : Dialog(context, R.style.ActionSheetDialogStyle), OnRefreshLoadMoreListener {
    /**
     * Sent as a request filter on every getData call, so it must be set before show for the first
     * page to use it.
     */
    var benefitCouponId: String? = null
    /**
     * onSubscribe adds one entry per request; the list is never emptied, only disposed in dismiss.
     */
    val listDisposable: ArrayList<Disposable> by lazy { arrayListOf<Disposable>() }
    var orderId: String? = null
    /**
     * The one backing list shared with the adapter; pages are appended to it and onRefresh clears
     * it, so it holds pages 1 to page in order.
     */
    val list: ArrayList<BenefitCouponVO> by lazy { arrayListOf<BenefitCouponVO>() }
    val adapter: NewRightsAdapter by lazy { NewRightsAdapter(list) }

    init {
        setContentView(R.layout.layout_product_rights_dialoog_new)
        findViewById<ImageView>(R.id.dialogClose)!!.setOnClickListener {
            dismiss()
        }
        // list area takes four fifths of the screen height
        val params = findViewById<RelativeLayout>(R.id.relativeLayout4)!!.layoutParams
        // Multiplying by 4F keeps the math in floats until the final truncation, e.g. a 1920 px
        // height gives 1536.
        params.height = (ScreenUtils.getScreenSize(context)[1] * 4F / 5).toInt()


        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)!!.setOnRefreshLoadMoreListener(this)
        findViewById<RecyclerView>(R.id.mRecyclerView)!!.layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.mRecyclerView)!!.adapter = adapter
        // position indexes list directly, which works because the adapter was built on the same
        // list.
        adapter.setOnItemClickListener { adapter, view, position ->
            val benefitCouponVO = list[position]
            // Items with useState 1 or 10 ignore taps; every other item opens
            // RightsDetialsActivity carrying the whole coupon as an extra.
            if (benefitCouponVO.useState != 1 && benefitCouponVO.useState != 10) {
                //点击进入权益说明
                context.startActivity(
                    Intent(
                        context,
                        RightsDetialsActivity::class.java
                    ).putExtra("mBenefitCouponVO", benefitCouponVO)
                )
            }
        }
    }

    /**
     * Requests page number page with size rows, using orderId and benefitCouponId. The call runs
     * on the IO scheduler and every callback below runs on the main thread, where the views and
     * list may be touched.
     */
    private fun getData() {
        HttpUtils.getInstance().getService(Api::class.java)
            .getBenefitCouponGetInfo(page, size, orderId, benefitCouponId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseVO<List<BenefitCouponVO>>> {
                override fun onError(e: Throwable) {
                    // Captured before the rollback so the branch below still reflects which
                    // request failed; rolling page back means the next load-more asks for the same
                    // page again.
                    val failedPage = page
                    if (page != 1) {
                        page--
                    }
                    when {
                        failedPage == 1 -> {
                            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)!!.finishRefresh()
                            // Applies the success-path rules to whatever list already holds, e.g.
                            // a failed first refresh leaves list empty, 0 < 10, so load-more is
                            // turned off.
                            if (list.size < size) {
                                findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)!!.setEnableLoadMore(
                                    false
                                )
                                findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)!!.setNoMoreData(
                                    true
                                )
                            } else {
                                findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)!!.setEnableLoadMore(
                                    true
                                )
                                findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)!!.setNoMoreData(
                                    false
                                )
                            }
                        }
                        else -> {
                            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)!!.finishLoadMore()
                            // A partial last page leaves a remainder, e.g. 25 items gives 25 % 10
                            // = 5, meaning no more data; 20 gives 0 and keeps load-more on.
                            if (list.size % size > 0) {
                                findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)!!.setEnableLoadMore(
                                    false
                                )
                                findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)!!.setNoMoreData(
                                    true
                                )
                            } else {
                                findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)!!.setEnableLoadMore(
                                    true
                                )
                                findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)!!.setNoMoreData(
                                    false
                                )
                            }
                        }
                    }
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    // Stored so dismiss can cancel this request if it is still running.
                    listDisposable.add(d)
                }

                override fun onNext(t: BaseVO<List<BenefitCouponVO>>) {
                    when (t.code) {
                        200 -> {
                            // An empty or null data list adds nothing but still redraws; a non-200
                            // code only shows the message and leaves list untouched.
                            if (ListUtils.isNotEmpty(t.data))
                                list.addAll(t.data)
                            adapter.notifyDataSetChanged()
                        }
                        else -> {
                            ToastUtil.toastShortMessage(t.msg)
                        }
                    }


                    //刷新头部加载尾部
                    when {
                        // page 1 means this response answered onRefresh, so the header is
                        // finished; otherwise it answered onLoadMore and the footer is finished.
                        page == 1 -> {
                            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)!!.finishRefresh()
                            when {
                                // Fewer than size items on the first page means there is nothing
                                // more, e.g. 7 items turns load-more off and shows the
                                // no-more-data footer.
                                list.size < size -> {
                                    findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)!!.setEnableLoadMore(
                                        false
                                    )
                                    findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)!!.setNoMoreData(
                                        true
                                    )
                                }
                                else -> {
                                    findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)!!.setEnableLoadMore(
                                        true
                                    )
                                    findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)!!.setNoMoreData(
                                        false
                                    )
                                }
                            }
                        }
                        else -> {
                            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)!!.finishLoadMore()
                            when {
                                // && binds tighter than ||, so this reads as (code 200 with empty
                                // data) or a partial last page. An empty page 2 after exactly 10
                                // items gives 10 % 10 = 0, but the first part still stops loading.
                                t.code == 200 && ListUtils.isEmpty(t.data) || list.size % size > 0 -> {
                                    findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)!!.setEnableLoadMore(
                                        false
                                    )
                                    findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)!!.setNoMoreData(
                                        true
                                    )
                                }
                                else -> {
                                    findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)!!.setEnableLoadMore(
                                        true
                                    )
                                    findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)!!.setNoMoreData(
                                        false
                                    )
                                }
                            }
                        }

                    }


                }

            })
    }

    /**
     * Runs super.dismiss first, then disposes every still-active request so no callback acts on
     * the closed dialog.
     */
    override fun dismiss() {
        super.dismiss()
        if (ListUtils.isNotEmpty(listDisposable)) {
            for (b in listDisposable) {
                if (b != null && !b.isDisposed) {
                    b.dispose()
                }
            }
        }

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incremented before the request; onError undoes it if the request fails.
        page++
        getData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting page and clearing list before getData makes the first page replace the old
        // rows instead of being appended to them; the notify keeps the adapter in step with the
        // emptied list while the request runs.
        page = 1
        list.clear()
        adapter.notifyDataSetChanged()
        getData()
    }

    /**
     * Returns this so it can be chained with setOrderId before show.
     */
    fun setbBnefitCouponId(benefitCouponId: String): ProductRightsDialog {
        this.benefitCouponId = benefitCouponId
        return this
    }

    /**
     * One-based page number shared by onRefresh, onLoadMore and both observer callbacks.
     */
    var page = 1
    /**
     * Page size sent with each request and used by every end-of-data check.
     */
    val size: Int = 10

    override fun show() {
        super.show()
        // Starts a refresh on every show, which reaches onRefresh and reloads from page 1.
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)!!.autoRefresh()
    }

    fun setOrderId(orderId: String): ProductRightsDialog {
        this.orderId = orderId
        return this
    }

}
