/*
 * Shows a cart's items in a popup list and reports quantity clicks through a listener, without
 * changing quantities itself. setdata fills the two header texts and refills the shared list in
 * place, and the adapter reads that same list. The minus and plus buttons on a row become listener
 * calls. If no listener is set, those clicks do nothing. dismiss empties the list and header
 * texts, so setdata must be called again before the next show.
 */
package com.fenlalor.app.pop

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.fenlalor.app.R
import com.fenlalor.app.ui.activity.mall.MailActivity
import com.fenlalor.bean.CartItemVO
import com.fenlalor.bean.CartVO

import me.jessyan.autosize.utils.ScreenUtils

class ShopCartPopWindow(var context: Context) : PopupWindow(context) {
    private val inflater: LayoutInflater
    var mRootView: View? = null
    var listener: MyListener? = null
    /**
     * The adapter is built with this same list instance, so clearing or adding here changes what
     * the adapter shows once it is notified.
     */
    val list: ArrayList<CartItemVO> by lazy {
        arrayListOf<CartItemVO>()
    }

    var mCartNum: TextView? = null
    var mShopCartMJ: TextView? = null
    var mCartClearALL: LinearLayout? = null
    var mMRecyclerView: RecyclerView? = null
    val adapter: CartAdapter by lazy {
        // The cast needs the popup's context to be a MailActivity. Any other Context throws here
        // on first access, and that happens in init.
        CartAdapter(context as MailActivity, list!!)
    }


    override fun dismiss() {
        // Clearing the list and header texts on every close means a reopened popup shows nothing
        // until setdata runs again.
        list?.clear()
        mCartNum!!.text = ""
        mShopCartMJ!!.text = ""
        super.dismiss()
    }

    init {
        this.inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mRootView = inflater.inflate(R.layout.popupwindowhopcart, null)
        mCartNum = mRootView!!.findViewById(R.id.mCartNum)
        mShopCartMJ = mRootView!!.findViewById(R.id.mShopCartMJ)
        mCartClearALL = mRootView!!.findViewById(R.id.mCartClearALL)
        mMRecyclerView = mRootView!!.findViewById(R.id.mMRecyclerView)
        mMRecyclerView!!.adapter = adapter
        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The position indexes the popup's own list directly, because the adapter holds
                // the same instance.
                val cartItemVO: CartItemVO = list!![position]
                if (view.getId() == R.id.mCartJian) {
                    // At a count of 1, minus asks for a delete rather than a decrement, so the
                    // count never reaches 0 through onProductJian. For example, skuNum 1 calls
                    // onProductDelete, while skuNum 3 calls onProductJian.
                    if (cartItemVO.skuNum == 1) {
                        listener?.onProductDelete(cartItemVO)
                    } else {
                        listener?.onProductJian(cartItemVO)
                    }
                } else if (view.getId() == R.id.mCartPlus) {
                    // Plus is passed on only while below stock. With skuNum 5 and skuStock 5, no
                    // callback fires.
                    if (cartItemVO.skuNum < cartItemVO.skuStock) {
                        listener?.onProductJia(cartItemVO)
                    }
                }
            }
        })
        mCartClearALL!!.setOnClickListener { listener?.clearAll() }
        // This runs from init while the list is still empty, so the first height comes from
        // measuring the content.
        setPopup()
    }


    fun setPopup() {
        contentView = mRootView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // Under 5 items, the height wraps the content by measuring it with unspecified specs. With
        // 5 or more, it is half the screen height, for example 960 px on a 1920 px screen.
        if (list!!.size < 5) {
            contentView.measure(0, 0)

            height = contentView.measuredHeight
        } else {
            height = ScreenUtils.getScreenSize(contentView.context)[1] / 2
        }

        // A focusable popup takes key and touch input while it is shown.
        isFocusable = true
        animationStyle = R.style.popwin_anim_style1
        // Colour 0 gives a fully transparent background drawable.
        setBackgroundDrawable(ColorDrawable(0))

    }

    fun setdata(data: CartVO) {
        mCartNum!!.text = "已选${data.num}件"
        mShopCartMJ!!.text = "${data.slogan1}"
        val cartItemVOs = data.cartItemVOs
        // The list is refilled in place rather than replaced, so the adapter keeps seeing the same
        // reference.
        list!!.clear()
        list?.addAll(cartItemVOs)
        adapter.notifyDataSetChanged()
        // This resets only the list's height. setPopup is not called again, so the popup's own
        // height is not recomputed here.
        mMRecyclerView!!.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * These callbacks are raised by the row buttons and the clear-all view. Each one carries the
     * clicked item, except clearAll.
     */
    interface MyListener {
        fun onProductJia(data: CartItemVO?)
        fun onProductJian(data: CartItemVO?)
        fun onProductDelete(data: CartItemVO?)
        fun clearAll()
    }
}
