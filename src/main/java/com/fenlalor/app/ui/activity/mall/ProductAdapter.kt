/*
 * Binds one ProductChainBankVO to an item_product row in a RecyclerView list. convert runs for
 * each bound row and sets the name, image, tag, struck-through original price and a look that
 * depends on stock. Items with spuStock of 0 get grey text, the not-available overlay and no add
 * button. Other items get red text and the add button. The add button's id is registered as a
 * child-click view, so the hosting screen can handle taps on it separately from taps on the whole
 * row.
 */
package com.fenlalor.app.ui.activity.mall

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
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.utils.TextViewUtils
import com.fenlalor.app.view.roundimageview.RoundImageView
import com.fenlalor.bean.ProductChainBankVO

class ProductAdapter(list: ArrayList<ProductChainBankVO>) :
    BaseQuickAdapter<ProductChainBankVO, BaseViewHolder>(
        R.layout.item_product, list
    ) {
    init {
        // Registering img_add_buy makes BaseQuickAdapter forward taps on that view to the
        // OnItemChildClickListener rather than only to the row-level item click.
        addChildClickViewIds(R.id.img_add_buy)
    }

    public override fun convert(holder: BaseViewHolder, item: ProductChainBankVO) {

        val cov_PdtImage: RoundImageView = holder.getView(R.id.cov_PdtImage)
        holder.setText(R.id.txt_Name, item.title.toString())
        holder.setText(R.id.txt_Price, item.price.toString())
        val txt_Tag: TextView = holder.getView(R.id.txt_Tag)
        ImageLoader.getInstance().showImage(context, item.spuImg, cov_PdtImage)
        holder.setVisible(
            R.id.rl_Notavailable, item.spuStock == 0
        )
        holder.setVisible(
            R.id.img_add_buy, item.spuStock != 0
        )
        val tv_pdtPrice: TextView = holder.getView(R.id.txt_Price)
        val tv_Symbol: TextView = holder.getView(R.id.txt_Symbol)
        val img_add_buy: ImageView = holder.getView(R.id.img_add_buy)
        val tv_PdtStaus: TextView = holder.getView(R.id.tv_PdtStaus)
        val rl_Notavailable: RelativeLayout = holder.getView(R.id.rl_Notavailable)
        val txt_oldPrice: TextView = holder.getView(R.id.txt_oldPrice)
        // Every view changed in one branch is also set in the other because rows are recycled;
        // otherwise a row last bound to an out-of-stock item would keep its grey colours and
        // overlay.
        if (item.spuStock == 0) {
            rl_Notavailable.visibility = View.VISIBLE
            img_add_buy.visibility = View.GONE
            tv_PdtStaus.setTextColor(context.resources.getColor(R.color.color_969696))
            tv_pdtPrice.setTextColor(context.resources.getColor(R.color.color_969696))
            tv_Symbol.setTextColor(context.resources.getColor(R.color.color_969696))
            // The tag is restyled only when it has text; an empty tag is hidden further down, so
            // its stale style never shows.
            if (StringUtils.isNotEmpty(item.tag)) {
                txt_Tag.setTextColor(context.resources.getColor(R.color.color_969696))
                txt_Tag.background =
                    context.resources.getDrawable(R.drawable.radius3_bgwhite_bordergray)
            }
        } else {
            if (StringUtils.isNotEmpty(item.tag)) {
                txt_Tag.setTextColor(context.resources.getColor(R.color.color_ff3d44))
                txt_Tag.background =
                    context.resources.getDrawable(R.drawable.radius3_bgwhite_borderred)
            }
            rl_Notavailable.visibility = View.GONE
            img_add_buy.visibility = View.VISIBLE
            tv_PdtStaus.setTextColor(context.resources.getColor(R.color.color_ff3d44))
            tv_pdtPrice.setTextColor(context.resources.getColor(R.color.color_ff3d44))
            tv_Symbol.setTextColor(context.resources.getColor(R.color.color_ff3d44))
        }
        // Zero written as "0", "0.0" or "0.00" counts as no original price and hides the view. For
        // example, "12.5" is shown as "¥12.5" with a line through it, while "0.000" would still be
        // shown.
        if (!StringUtils.isEmpty(item.priceOriginal) && item.priceOriginal != "0" && item.priceOriginal != "0.0" && item.priceOriginal != "0.00") {
            txt_oldPrice.visibility = View.VISIBLE
            var builder = SpannableString("\u00A5" + item.priceOriginal)
            // strike through the currency sign and the whole original price
            builder.setSpan(
                StrikethroughSpan(), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            txt_oldPrice.text = builder
        } else {
            txt_oldPrice.visibility = View.GONE
        }
        if (StringUtils.isNotEmpty(item.tag)) {
            txt_Tag.text = item.tag.toString()
            txt_Tag.visibility = View.VISIBLE
        } else {
            txt_Tag.visibility = View.GONE
        }
        // Called last, after the price and symbol colours for the stock state are already set; the
        // formatting itself is left to TextViewUtils.
        TextViewUtils.setPrice(
            item.price, 1, tv_pdtPrice, tv_Symbol
        )
    }


}
