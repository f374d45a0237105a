/*
 * Binds each ArticleVO to a list row. It loads the cover at the fixed size given by the caller,
 * fills in the title, read count and like count with fallbacks, and picks the liked or unliked
 * icon. A tap on the like area is only passed to the LikeListener. The adapter changes nothing
 * itself, so its owner must update the item and notify the adapter.
 */
package com.fenlalor.app.ui.activity.content

import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.view.roundimageview.RoundImageView
import io.swagger.client.ArticleVO
import app.rx.schedule.StringUtils

class ContentListAdapter(list: ArrayList<ArticleVO>, private val imageWidth: Int, private val imageHeight: Int) : BaseQuickAdapter<ArticleVO, BaseViewHolder>(R.layout.adapter_article_list_item, list) {
    override fun convert(holder: BaseViewHolder, item: ArticleVO) {
        val imageView = holder.getView<RoundImageView>(R.id.itemImg)
        val likeImg = holder.getView<ImageView>(R.id.imageLike)
        ImageLoader.getInstance().showImage(context, item.fimg, imageView)
        val likeLayout = holder.getView<LinearLayout>(R.id.likeLayout)
        // Set on every bind because rows are recycled.
        imageView.layoutParams.width = imageWidth
        imageView.layoutParams.height = imageHeight
        // An empty title is replaced with fixed placeholder text.
        holder.setText(R.id.articleTitle, if (StringUtils.isNotEmpty(item.title)) item.title else "暂无标题")
        holder.setText(R.id.pvText, if (item.readNum == null) "0" else "${item.readNum}")
        holder.setText(R.id.likeNum, if (item.likeNum != null) "${item.likeNum}" else "0")
        likeImg.setImageResource(if (item.like) R.drawable.icon_v1_goski_liked else R.drawable.icon_v1_goski_unlike)
        likeLayout.setOnClickListener {
            // The position is read when the tap happens, not at bind time, so a row that has moved
            // reports where it is now.
            likeListener?.onLike(holder.layoutPosition)
        }
    }

    interface LikeListener{
        fun onLike(position: Int)
    }
    /**
     * Stays null until one of the setters is called, and taps are ignored while it is null.
     */
    private var likeListener: LikeListener? = null

    fun setLikeListener(ll: LikeListener) {
        this.likeListener = ll
    }
    /**
     * Unlike setLikeListener, this setter accepts null, which stops like taps from being reported.
     */
    fun setListener(listener: LikeListener?) {
        this.likeListener = listener
    }

}
