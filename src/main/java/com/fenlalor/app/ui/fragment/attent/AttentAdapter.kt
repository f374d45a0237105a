/*
 * Binds feed items into cards of a two-column grid, with a cover image and, for videos, a duration
 * label, plus the author's avatar and name, a friendly time, the text and the like state. Cover
 * height comes from computeHeight, which scales the media's own width and height to itemWidth. The
 * height is kept in an ImageCacheEntry in map, keyed by URL, together with a SoftReference to the
 * loaded bitmap. convert shows a cached bitmap at once if it is still alive and otherwise reloads
 * it through Glide. Like taps pass the holder position to the listener set through
 * setOnLikeClickListener.
 */
package com.fenlalor.app.ui.fragment.attent

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cache.ImageCacheEntry
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.app.R
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.utils.TimeUtils
import com.fenlalor.app.view.circleimageview.CircleImageView
import com.fenlalor.app.view.roundimageview.RoundImageView
import format.DurationFormatter
import io.swagger.client.DynamicVO
import io.swagger.client.base.ImageInfo
import io.swagger.client.base.VideoInfo
import java.lang.ref.SoftReference
import me.jessyan.autosize.utils.AutoSizeUtils
import me.jessyan.autosize.utils.ScreenUtils

class AttentAdapter(list: MutableList<DynamicVO>) :
    BaseQuickAdapter<DynamicVO, BaseViewHolder>(R.layout.item_attent_recommend_header, list) {
    /**
     * Stays null until setOnLikeClickListener is called, and like taps do nothing while it is
     * null.
     */
    private var listener: OnLikeClickListener? = null
    /**
     * Entries are added only inside Glide success callbacks, so the first bind of any URL always
     * starts a load and computes its height.
     */
    val map: HashMap<String?, ImageCacheEntry> by lazy { HashMap<String?, ImageCacheEntry>() }

    /**
     * Half of the screen width after 32dp is taken off; for example, a 1080px screen at 3x density
     * gives (1080 - 96) / 2 = 492px. It is lazy because it needs context, which is first read
     * during binding.
     */
    val itemWidth: Int by lazy {
        (ScreenUtils.getScreenSize(context)[0] - AutoSizeUtils.dp2px(context, 32f)) / 2
    }
    /**
     * Clamp bounds for cover height; with itemWidth 492 they are 410 and 1476.
     */
    val minHeight: Float by lazy { itemWidth * 2.5f / 3 }
    val maxHeight: Float by lazy { itemWidth * 3f }

    override fun convert(holder: BaseViewHolder, dynamicVO: DynamicVO) {
        val rivImg = holder.getView<RoundImageView>(R.id.iv_img)
        val tvDuration = holder.getView<TextView>(R.id.tv_duration)
        val tvTime = holder.getView<TextView>(R.id.tv_time)
        val tvContent = holder.getView<TextView>(R.id.tv_content)
        val cvIcon = holder.getView<CircleImageView>(R.id.cv_icon)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val ivLiked = holder.getView<ImageView>(R.id.iv_liked)
        val tvLiked = holder.getView<TextView>(R.id.tv_liked)
        val llLike = holder.getView<LinearLayout>(R.id.ll_like)
        val fl_pal = holder.getView<RelativeLayout>(R.id.fl_pal)
        // Hidden by default; only the video branch makes it visible again.
        tvDuration.visibility = View.INVISIBLE
        rivImg.setCurrMode(2)
        rivImg.setCurrRound(AutoSizeUtils.dp2px(context, 8f))
        val url: String?
        val width: Float
        val height: Float
        // A mediaType of 1 is treated as an image, and any other value takes the video path.
        if (dynamicVO.mediaType == 1) {
            //图片
            if (dynamicVO.image != null) {
                // Only the first image supplies the cover URL and size.
                url = dynamicVO.image[0].image
                height = dynamicVO.image[0].height!!.toFloat()
                width = dynamicVO.image[0].width!!.toFloat()
            } else {
                // With no media the size is 0 by 0, so computeHeight gets NaN, and NaN.toInt() is
                // 0, which falls to minHeight.
                url = null
                height = 0F
                width = 0F
            }
            tvDuration.visibility = View.INVISIBLE
        } else {
            //视频
            if (dynamicVO.video != null) {
                url = dynamicVO.video[0].fimage
                height = dynamicVO.video[0].height!!.toFloat()
                width = dynamicVO.video[0].width!!.toFloat()
            } else {
                url = null
                height = 0F
                width = 0F
            }
            tvDuration.visibility = View.VISIBLE
            if (dynamicVO.video != null) {
                // The duration is multiplied by 1000 before formatting, so 15 becomes 15000.
                tvDuration.text = DurationFormatter.format(dynamicVO.video[0].duration!! * 1000)
            }
        }

        // Records which URL this view should show now, so late callbacks for a recycled view can
        // detect a mismatch.
        rivImg.setTag(R.id.iv_img, url)
        // There are three cases: no entry, an entry with no live bitmap, or a cached bitmap that
        // can be shown at once.
        val t = map[url]
        if (t == null) {
            val entry = ImageCacheEntry()
            // The height comes from the media's stated size, not from the decoded bitmap, so the
            // layout does not depend on Glide's scaling.
            entry.height = computeHeight(width, height)
            Glide.with(context)
                .asBitmap()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {}
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        entry.reference = SoftReference(resource)
                        map[url!!] = entry
                        // The holder may have been rebound to another item during the load;
                        // applying the result then would put the wrong cover and size on it.
                        if (rivImg.getTag(R.id.iv_img) != url) return
                        rivImg.layoutParams =
                            RelativeLayout.LayoutParams(itemWidth, entry.height.toInt())
                        fl_pal.layoutParams = LinearLayout.LayoutParams(itemWidth,entry.height.toInt())
                        rivImg.setImageBitmap(resource)
                    }
                })
        } else {
            // An entry without a reference is reloaded like a miss, but it keeps its stored
            // height.
            val bitmapSoftReference: SoftReference<Bitmap>? = t.reference
            if (bitmapSoftReference == null) {
                Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onLoadCleared(placeholder: Drawable?) {}
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            t.reference = SoftReference(resource)
                            map[url!!] = t
                            if (rivImg.getTag(R.id.iv_img) != url) return
                            rivImg.layoutParams = RelativeLayout.LayoutParams(itemWidth, t.height.toInt())
                            fl_pal.layoutParams = LinearLayout.LayoutParams(itemWidth,t.height.toInt())
                            rivImg.setImageBitmap(resource)
                        }
                    })
            } else {
                // The SoftReference can be cleared by the garbage collector under memory pressure,
                // and that case also needs a reload.
                val reference: Bitmap? = bitmapSoftReference.get()
                if (reference == null) {
                    Glide.with(context)
                        .asBitmap()
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onLoadCleared(placeholder: Drawable?) {}
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                t.reference = SoftReference(resource)
                                map[url!!] = t
                                if (rivImg.getTag(R.id.iv_img) != url) return
                                rivImg.layoutParams =
                                    RelativeLayout.LayoutParams(itemWidth, t.height.toInt())
                                rivImg.setImageBitmap(resource)
                                fl_pal.layoutParams = LinearLayout.LayoutParams(itemWidth,t.height.toInt())
                            }
                        })
                } else {
                    // Cache hit: the size and bitmap are applied at once, with no async load.
                    rivImg.layoutParams = RelativeLayout.LayoutParams(itemWidth, t.height.toInt())
                    fl_pal.layoutParams = LinearLayout.LayoutParams(itemWidth,t.height.toInt())
                    rivImg.setImageBitmap(reference)
                }
            }

        }
        if (dynamicVO.createTime == null) {
            // The fallback is written back into the item, so later binds of the same item skip
            // this check.
            dynamicVO.createTime = "2021-09-08 12:00:00"
        }
        tvTime.text = (TimeUtils.friendly_time(dynamicVO.createTime))
        tvContent.text = dynamicVO.content
        ImageLoader.getInstance().showImage(context, dynamicVO.userVO.avataUrl, cvIcon)
        tvName.text = dynamicVO.userVO.nickname
        // Comparing with true treats a null like as not liked.
        if (dynamicVO.like == true) {
            ivLiked.setImageResource(com.tencent.qcloud.tim.uikit.R.drawable.icon_v1_dynamic_liked)
        } else {
            ivLiked.setImageResource(com.tencent.qcloud.tim.uikit.R.drawable.icon_v1_dynamic_unliked)
        }
        tvLiked.text = (dynamicVO.likeNum.toString())

        llLike.setOnClickListener {
            // The position is read when the tap happens, not when the view was bound, so it
            // follows any shifts in the list since then.
            val pos = holder.layoutPosition
            if (listener != null) {
                listener!!.onLikeClick(pos)
            }
        }

        cvIcon.setOnClickListener {
            dynamicVO.userVO.partner
        }
    }

    // Scales the image height to the item width, clamped between minHeight and maxHeight
    fun computeHeight(width: Float, height: Float): Float {
        // The clamp compares a truncated Int but returns the untruncated Float. For example,
        // itemWidth 492 with a 1080x1920 image gives 874.67, which lies between 410 and 1476, so
        // 874.67 is returned. A very wide 1920x400 image gives 102, which is clamped up to 410.
        val calHeight = (itemWidth * height * 1.0f / width).toInt()
        return when {
            calHeight >= maxHeight -> {
                maxHeight
            }
            calHeight <= minHeight -> {
                minHeight
            }
            else -> {
                (itemWidth * height * 1.0f / width)
            }
        }
    }

    fun setOnLikeClickListener(listener: OnLikeClickListener) {
        this.listener = listener
    }

    /**
     * Receives the adapter position of the card whose like area was tapped.
     */
    interface OnLikeClickListener {
        fun onLikeClick(position: Int)
    }
}
