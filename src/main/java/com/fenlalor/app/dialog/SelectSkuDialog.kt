/*
 * Lets the user pick one SKU from a wrapping flexbox grid, fetches that SKU's details and passes
 * the chosen SKU to a listener for add-to-cart or buy. setData fills the shared skulist and clears
 * the selection. The adapter's click callback toggles the selection, disposes any earlier request
 * and, on a response with code 200, fills the info panel and records selectSku. The cart and buy
 * buttons act only when that panel is visible and selectSku is set, so a SKU reaches the listener
 * only after its fetch succeeded. dismiss empties the list, cancels the pending request and drops
 * the selection.
 */
package com.fenlalor.app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.fenlalor.app.R
import com.fenlalor.app.api.Api
import com.fenlalor.app.utils.TextViewUtils
import com.fenlalor.bean.ProductChainBankVO
import com.fenlalor.bean.ProductSkuVO
import com.fenlalor.net.HttpUtils
import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.swagger.client.base.BaseVO
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.layout_select_sku.*

class SelectSkuDialog(context: Activity) : Dialog(context, R.style.dialog) {
    // The adapter is built over this same list, so changing it and calling notifyDataSetChanged is
    // how the grid updates.
    private val skulist: ArrayList<ProductSkuVO> by lazy { ArrayList<ProductSkuVO>() }
    private val adapterMJ: SelectSkuAdapter by lazy { SelectSkuAdapter(skulist) }
    // Holds the in-flight detail request so that a new tap or dismiss can cancel it before a stale
    // response fills the panel.
    var subscribe: Disposable? = null

    // Set only inside a code-200 response; while it is null the cart and buy buttons do nothing.
    private var selectSku: ProductSkuVO? = null
    var listener: MyListener? = null
    override fun dismiss() {
        super.dismiss()
        skulist.clear()

        // A null subscribe or an already disposed one skips the dispose call.
        if (subscribe?.isDisposed == false) {
            subscribe!!.dispose()
        }
        selectSku = null
    }

    init {
        // Must run before any synthetic view reference such as dialogClose is touched.
        setContentView(R.layout.layout_select_sku)
        dialogClose.setOnClickListener { dismiss() }
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        // Row direction with wrapping lets SKU chips flow left to right onto new lines.
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.alignItems = AlignItems.STRETCH
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        mRecyclerView.layoutManager = flexboxLayoutManager
        mRecyclerView.adapter = adapterMJ
        setMaxHeight()
        /// 规格选择的点击
        adapterMJ.setMyListener(object : SelectSkuAdapter.MyListener {

            override fun onSkuSelectlistener(position: Int) {
                if (ListUtils.isEmpty(skulist)) {
                    return
                }
                val skuvo = skulist[position]
                // Out-of-stock SKUs ignore taps, so they can never become selected.
                if (skuvo.stock == 0) {
                    return
                }
                // Clearing every other SKU first keeps at most one selected, and toggling skuvo
                // afterwards makes a second tap on the selected chip deselect it.
                for (vo in skulist) {
                    if (vo !== skuvo) vo.isSelector = false
                }
                skuvo.isSelector = !skuvo.isSelector
                adapterMJ.notifyDataSetChanged()
                if (skuvo.isSelector) {
                    // 选中了,然后显示SKU信息
                    selectSkuInfo.visibility = View.GONE
                    selectSku = null
                    /// 去取数据
                    if (subscribe?.isDisposed == false) {
                        subscribe!!.dispose()
                    }
                    HttpUtils.getInstance().getService(Api::class.java)
                        .getActivityChinaBankSelectSku(skuvo.id)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Observer<BaseVO<ProductSkuVO>> {
                            override fun onSubscribe(d: Disposable) {
                                // Stored as soon as the subscription starts, so a later tap or
                                // dismiss can cancel it.
                                subscribe = d
                            }

                            override fun onNext(t: BaseVO<ProductSkuVO>) {
                                // Any other code leaves the panel hidden and selectSku null.
                                if (t.code == 200) {
                                    selectSkuInfo.visibility = View.VISIBLE
                                    // The SKU recorded is the tapped list item, not the response
                                    // data.
                                    selectSku = skuvo
                                    skuNameTxt.text = t.data.title.toString()
                                    if (StringUtils.isNotEmpty(t.data.slogan2)) {
                                        zyTxt.text = t.data.slogan2.toString()
                                        zyTxt.visibility = View.VISIBLE
                                    } else {
                                        zyTxt.visibility = View.GONE
                                    }
                                    TextViewUtils.setPrice(
                                        t.data.price,
                                        1,
                                        selectSkuPrice,
                                        selectSkuPriceXS
                                    )
                                    // Empty, or zero written as "0", "0.0" or "0.00", counts as no
                                    // original price; "0.000" would still be shown.
                                    if (StringUtils.isEmpty(t.data.priceOriginal) || t.data.priceOriginal == "0" || t.data.priceOriginal == "0.0" || t.data.priceOriginal == "0.00") {
                                        // 没有原价就不显示
                                        selectSkuPriceOriginal.visibility = View.GONE
                                        selectSkuPriceOriginalTtile.visibility = View.GONE
                                    } else {
                                        selectSkuPriceOriginal.visibility = View.VISIBLE
                                        selectSkuPriceOriginalTtile.visibility = View.VISIBLE
                                        val ss =
                                            SpannableString("¥" + t.data.priceOriginal)
                                        val span = StrikethroughSpan()
                                        // The strikethrough covers the whole string, currency sign
                                        // included, e.g. "¥99.00".
                                        ss.setSpan(span, 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        selectSkuPriceOriginal.text = ss
                                    }
                                    // Full opacity marks the buttons usable; the deselect branch
                                    // dims them to 0.5.
                                    toBuyBtn.alpha = 1f
                                    addShopCar.alpha = 1f
                                }
                            }

                            override fun onError(e: Throwable) {
                            }

                            override fun onComplete() {
                            }

                        })

                } else {
                    // Deselect path: panel hidden, texts emptied and buttons dimmed.
                    selectSkuInfo.visibility = View.GONE
                    selectSku = null
                    skuNameTxt.text = ""
                    zyTxt.text = ""
                    selectSkuPriceXS.text = ""
                    selectSkuPriceOriginal.text = ""
                    toBuyBtn.alpha = 0.5f
                    addShopCar.alpha = 0.5f
                }
            }
        })
        /// 加入购物车按钮的点击
        addShopCar.setOnClickListener {
            // Both checks must pass before the listener hears about the SKU.
            if (selectSkuInfo.visibility != View.VISIBLE) {
                return@setOnClickListener
            }
            if (null != selectSku) {
                listener?.onAddShpoCarClick(selectSku!!)
            }

        }
        // 立即购买的点击
        toBuyBtn.setOnClickListener {
            if (selectSkuInfo.visibility != View.VISIBLE) {
                return@setOnClickListener
            }
            if (null != selectSku) {
                listener?.onBuyProductClick(selectSku!!)
            }
        }
    }

    // Replaces the SKU list, clears the selection and shows either the buy layout or the sold-out
    // button; returns this for chaining.
    fun setData(list: List<ProductSkuVO>, spu: ProductChainBankVO): SelectSkuDialog {
        skulist.clear()
        if (ListUtils.isNotEmpty(list)) {
            skulist.addAll(list)
        }
        selectSku = null
        adapterMJ.notifyDataSetChanged()
        val llmanager = mRecyclerView.layoutManager
        // The cast relies on the FlexboxLayoutManager set in init.
        Log.e("setData", "flexLines = " + (llmanager as FlexboxLayoutManager).flexLines)
        selectSkuInfo.visibility = View.GONE
        // A spuStock of 0 swaps the purchase layout for the sold-out button.
        if (spu.spuStock == 0) {
            cellOuTLayout.visibility = View.GONE
            cellOuTBtn.visibility = View.VISIBLE
        } else {
            cellOuTLayout.visibility = View.VISIBLE
            cellOuTBtn.visibility = View.GONE
        }
        return this;
    }

    // Caps the grid at half the screen height once, at the first global layout after registration.
    // With a 1920-pixel screen, a 1200-pixel grid becomes 960 and a 600-pixel grid stays 600.
    fun setMaxHeight() {
        mRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val params = mRecyclerView.layoutParams
                // removeOnGlobalLayoutListener exists only from API 16; older devices use the
                // deprecated name.
                if (Build.VERSION.SDK_INT >= 16) {
                    // Removing the listener first makes the resize run only once.
                    mRecyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                } else {
                    @Suppress("DEPRECATION")
                    mRecyclerView.viewTreeObserver.removeGlobalOnLayoutListener(this)
                }
                val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val screenHeight = wm.defaultDisplay.height
                if (mRecyclerView.height < screenHeight / 2) {
                    params.height = mRecyclerView.height
                } else {
                    params.height = screenHeight / 2
                }
                mRecyclerView.layoutParams = params
            }
        })
    }

    // Both callbacks receive the SKU that was tapped, only after its details loaded.
    interface MyListener {
        fun onAddShpoCarClick(skuvo: ProductSkuVO)
        fun onBuyProductClick(skuvo: ProductSkuVO)
    }
}
