/*
 * Binds each cart entry into an item_cart row. It fills the names, price, image and quantity, and
 * it shows a sold-out overlay and dims the minus and plus buttons based on the entry's state and
 * stock. Taps on those buttons become calls on the owning MailActivity. Every decision reads the
 * bound CartItemVO, so the row only changes after the activity refreshes the list.
 */
package com.fenlalor.app.pop

import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.rx.schedule.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.fenlalor.app.R
import com.fenlalor.app.ui.activity.mall.MailActivity
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.utils.TextViewUtils
import com.fenlalor.app.view.roundimageview.RoundImageView
import com.fenlalor.bean.CartItemVO

/**
 * Rows come from the list passed in. The activity reference is used here only for the button
 * callbacks.
 */
class CartAdapter(var activity: MailActivity, list: ArrayList<CartItemVO>) :
    BaseQuickAdapter<CartItemVO, BaseViewHolder>(
        R.layout.item_cart,
        list
    ) {


    override fun convert(helper: BaseViewHolder, item: CartItemVO) {

        var mRoundImageViewProduce = helper.getView<RoundImageView>(R.id.product_img)
        var mRelativeSoldOutLayout = helper.getView<RelativeLayout>(R.id.soldOutLayout)
        var skuTvProductName = helper.getView<TextView>(R.id.TvProductName)
        var skuTvClassIfy = helper.getView<TextView>(R.id.TvClassIfy)
        var skuTvPrice = helper.getView<TextView>(R.id.tv_title_cost)
        var skuTvPrefix = helper.getView<TextView>(R.id.tv_price_num)
        var skuTvCurrentPrice = helper.getView<TextView>(R.id.TvCurrentPrice)
        var skuTvNum = helper.getView<TextView>(R.id.tv_num)
        var skuSub = helper.getView<ImageView>(R.id.sub)
        var skuAdd = helper.getView<ImageView>(R.id.add)

        // An entry counts as sold out when skuState is 0 or skuStock is 0. Both buttons are then
        // dimmed to half opacity, but their click listeners are still set below.
        if(item.skuState==0 || item.skuStock==0){
            mRelativeSoldOutLayout.visibility = View.VISIBLE
            skuSub.alpha = 0.5f
            skuAdd.alpha = 0.5f
        }else{
            mRelativeSoldOutLayout.visibility = View.GONE
            skuSub.alpha = 1f
            // Plus is fully opaque only while quantity is below stock. With skuStock 5, a skuNum
            // of 4 gives 1f and a skuNum of 5 gives 0.5f.
            if(item.skuStock>0){
                if(item.skuNum<item.skuStock){
                    skuAdd.alpha = 1f
                }else{
                    skuAdd.alpha = 0.5f
                }
            }
        }


        // Rows are recycled, so listeners are set again on every bind and each lambda captures the
        // entry currently shown. At quantity 1, a minus tap goes to deleteCartItem with false
        // instead of lowering the count.
        skuSub.setOnClickListener {
            if (item.skuNum == 1) {
                //如果购物车数量为1，则删除购物车
                activity.deleteCartItem(item,false)
            } else {
                activity.onCartItemChecked(item)
            }
        }
        // Stock is checked again here, so a dimmed plus still does not call updateCartItem. When
        // skuNum equals skuStock, the tap only shows a short stock-shortage toast.
        skuAdd.setOnClickListener {
            if(item.skuNum<item.skuStock){
                activity.updateCartItem(item)
            }else{
                ToastUtil.toastShortMessage("库存不足")
            }

        }
        // Appending an empty string turns a null title into the text null rather than failing.
        skuTvProductName.text = item.spuTitle + ""
        skuTvClassIfy.text = item.skuTitle + ""
        TextViewUtils.setPrice(item.skuCurrentPrice, 1, skuTvPrice, skuTvPrefix)
        ImageLoader.getInstance().showImage(context, item.skuImg, mRoundImageViewProduce)
        skuTvNum.text = item.skuNum.toString() + ""
        // The original price is shown struck through with a yuan sign in front, and the span
        // covers the whole text. For example, 99 becomes ¥99 with the span over indices 0 to 3. An
        // empty value hides the view.
        if(StringUtils.isNotEmpty(item.skuOriginPrice)) {
            var ssb = SpannableString("¥"+item.skuOriginPrice)
            var strikeSpan = StrikethroughSpan()
            ssb.setSpan(
                strikeSpan,
                0,
                ssb.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            skuTvCurrentPrice.text =ssb
            skuTvCurrentPrice.visibility=View.VISIBLE
        }else{
            skuTvCurrentPrice.visibility=View.GONE
        }
    }

    interface MyListener{
        fun postCartAddCart(position: Int)
        fun deleteCartDeleteSku(position: Int)
        fun deleteCartDeleteSkuAll(position: Int)
    }

    var listener: MyListener? = null

    /**
     * Returns the adapter so the setter can be chained after construction.
     */
    fun setListeer(ll : MyListener):CartAdapter{
        listener = ll
        return this
    }
}
