/*
 * Feeds the community post list, choosing a row layout from each item's type: single media,
 * multiple images, single video, long video, or a default. convert first fills the shared views:
 * author, club label, verification mark, follow button, title, text, first tag, likes and comment
 * count. It then fills the media area for the row's view type. Author data comes from the post's
 * userVO or, failing that, userForCommunityVO. A club account shows its club name and head image
 * instead of the personal ones. Taps on the author block, follow button, like area and tag go to
 * the host's child click listener.
 */
package com.fenlalor.community.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.app.adapter.ImageSAdapter
import com.fenlalor.app.utils.HtmlToText
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager
import com.fenlalor.app.view.roundimageview.RoundImageView
import com.fenlalor.bean.MyCommunityObjectVo
import com.fenlalor.net.MMKVUtlis
import logging.Logger
import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

/**
 * 0 单视频或者单图片
 * 1 多图
 * 2 单视频
 * 3 长视频
 */
class CommunityAdapter(list: MutableList<MyCommunityObjectVo>) :
    BaseMultiItemQuickAdapter<MyCommunityObjectVo, BaseViewHolder>(list) {

    /**
     * Each item's itemType picks its layout. -1 maps to the default layout, which gets no media
     * binding in convert.
     */
    init {
        addItemType(0, R.layout.item_home_tag_single_on)
        addItemType(1, R.layout.item_home_tag_mul_image)
        addItemType(2, R.layout.item_home_tag_single_video)
        addItemType(3, R.layout.item_home_tag_long_video)
        addItemType(-1, R.layout.item_home_tag_def)

        addChildClickViewIds(
            R.id.llUserInfo,
            R.id.tvFollow,
            R.id.llLike,
            R.id.llTag
        )
    }

    /**
     * The views fetched here are read for every type, so each registered layout must contain these
     * ids.
     */
    override fun convert(holder: BaseViewHolder, item: MyCommunityObjectVo) {
        val ivHead = holder.getView<RoundImageView>(R.id.ivUserHead)
        val ivMark = holder.getView<ImageView>(R.id.ivMark)
        val tvNickName = holder.getView<TextView>(R.id.tvNickName)
        val tvClub = holder.getView<TextView>(R.id.tvClubAuth)
        val recyclerView = holder.getView<RecyclerView>(R.id.rvUserType)
        val tvItemTitle = holder.getView<TextView>(R.id.tvItemTitle)
        val tvItemContent = holder.getView<TextView>(R.id.tvItemContent)
        val llTag = holder.getView<LinearLayout>(R.id.llTag)
        val tvTag = holder.getView<TextView>(R.id.tvTag)
        val tvTime = holder.getView<TextView>(R.id.tvItemTime)
        val llLike = holder.getView<LinearLayout>(R.id.llLike)
        val ivLike = holder.getView<ImageView>(R.id.ivLike)
        val tvLike = holder.getView<TextView>(R.id.tvLike)
        val llShowDetail = holder.getView<LinearLayout>(R.id.llShowDetail)
        val ivTalk = holder.getView<ImageView>(R.id.ivTalk)
        val tvTalk = holder.getView<TextView>(R.id.tvTalk)
        val tvFollow = holder.getView<TextView>(R.id.tvFollow)

        // 关注
        val userVO = if (item.vo.dataList.userVO != null) {
            item.vo.dataList.userVO
        } else {
            item.vo.dataList.userForCommunityVO
        }
        // userVO is the display profile: userVO when present, else userForCommunityVO. Both can be
        // null, so later reads go through safe calls.
        val userId = userVO?.id
        val myUserId = MMKVUtlis.getInstance().getInt("APP_USERID")
        // On the user's own posts the follow button is INVISIBLE rather than GONE, so it still
        // keeps its space in the row.
        if (userId != null && userId == myUserId) {
            tvFollow.visibility = View.INVISIBLE
        } else {
            tvFollow.visibility = View.VISIBLE
        }
        var userName = userVO?.nickname
        var userHead = userVO?.avataUrl
        // User type badge images go in a horizontal list; a null or empty list hides it.
        if (ListUtils.isNotEmpty(userVO?.userTypeImgList)) {
            Logger.log("${userVO.nickname}")
            val userTypeImgList = userVO.userTypeImgList
            val imageSAdapter =
                ImageSAdapter(userTypeImgList)
            recyclerView.layoutManager = FullyLinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false
            )
            recyclerView.adapter = imageSAdapter
            recyclerView.visibility = View.VISIBLE
        } else {
            recyclerView.visibility = View.GONE
        }
        // Club accounts swap in the club's name and head image, but only when the club object
        // exists.
        if (userVO?.isClub == true) {
            if (userVO.communityClubVO != null) {
                userName = userVO.communityClubVO.clubName
                userHead = userVO.communityClubVO.headImg
            }
        }
        // 社团标识
        if (userVO?.communityClubVO != null) {
            tvClub.visibility = View.VISIBLE
            // The label text is authName, or empty when authName is null or empty.
            tvClub.text = "${if (StringUtils.isNotEmpty(userVO.communityClubVO.authName)) userVO.communityClubVO.authName else ""}"
        } else {
            tvClub.visibility = View.GONE
        }
        // 用户认证标志
        if (userVO?.communityClubVO?.authIcon != null) {
            // The verification icon loads from authIcon.image; without an icon the mark turns
            // INVISIBLE and keeps its space.
            Logger.log("authIcon = ${userVO.communityClubVO.authIcon.image}")
            ImageLoader.getInstance()
                .showImage(
                    context,
                    userVO.communityClubVO.authIcon.image,
                    ivMark
                )
            ivMark.visibility = View.VISIBLE
        } else {
            ivMark.visibility = View.INVISIBLE
        }

        tvNickName.text = "${userName}"
        ImageLoader.getInstance().showImage(
            context,
            userHead,
            ivHead!!
        )
        tvTime.text = "${item.vo.dataList.timeAndIp}"
        // Follow state checks userForCommunityVO first and userVO second, the reverse of the
        // profile choice above. It stays false when neither exists, and the label then reads "关注"
        // rather than "已关注".
        var isFollow = false
        if (item.vo.dataList.userForCommunityVO != null) {
            isFollow = item.vo.dataList.userForCommunityVO.follow
        } else {
            if (item.vo.dataList.userVO != null) {
                isFollow = item.vo.dataList.userVO.follow
            }
        }
        tvFollow.text = if (isFollow) "已关注" else "关注"

        if (item.vo.dataList.isLike) {
            ivLike.setImageResource(R.drawable.ic_v2_community_like)
        } else {
            ivLike.setImageResource(R.drawable.ic_v2_community_like_un)
        }
        tvLike.text = "${item.vo.dataList.likeNum}"
        tvTalk.text = "${item.vo.dataList.discussNum}"

        // 文章标题
        if (StringUtils.isNotBlank(item.vo?.dataList?.title)) {
            // The title line shows only when the title has non-blank text.
            tvItemTitle.text = "${item.vo.dataList.title}"
            tvItemTitle.visibility = View.VISIBLE
        } else {
            tvItemTitle.visibility = View.GONE
        }
        // 文章内容
        if (StringUtils.isNotBlank(item.vo?.dataList?.content)) {
            tvItemContent.text = "${item.vo.dataList.content}"
        } else {
            // Plain content wins. Otherwise contentExt is treated as HTML and stripped to text.
            // With neither, the text is cleared, so a recycled row drops the old content.
            if (StringUtils.isNotEmpty(item.vo.dataList.contentExt)) {
                tvItemContent.text = "${HtmlToText.StripHT(item.vo.dataList.contentExt)}"
            } else {
                tvItemContent.text = ""
            }
        }
        // 标签
        if (ListUtils.isNotEmpty(item.vo.dataList.tagVOList)) {
            // Only the first tag's title is shown.
            tvTag.text = "${item.vo.dataList.tagVOList[0].title}"
            llTag.visibility = View.VISIBLE
        } else {
            llTag.visibility = View.GONE
        }

        Logger.log("item.itemType = ${item.itemType}")
        // The branch follows the view type at this adapter position, which is the type the
        // holder's layout was inflated for, so each branch reads views from that type's layout.
        when (getItemViewType(holder.adapterPosition)) {
            0 -> {
                val ivVideo = holder.getView<ImageView>(R.id.ivVideo)
                val mVideoLayout = holder.getView<RelativeLayout>(R.id.mVideoLayout)
                var imageUrl = ""
                // The cover image comes first, then the first plain image. With no cover and
                // images [a, b], imageUrl is a. With neither, it is empty and the media block is
                // hidden.
                imageUrl = if (ListUtils.isNotEmpty(item.vo.dataList.coverImg)) {
                    item.vo.dataList.coverImg[0].image
                } else if (ListUtils.isNotEmpty(item.vo.dataList.image)) {
                    item.vo.dataList.image[0].image
                } else ""
                Logger.log("imageUrl = ${imageUrl}")
                if (StringUtils.isNotBlank(imageUrl)) {
                    Glide.with(context).load(imageUrl).into(ivVideo)
                    mVideoLayout.visibility = View.VISIBLE
                } else {
                    mVideoLayout.visibility = View.GONE
                }
            }
            1 -> {
                val image1 = holder.getView<ImageView>(R.id.image1)
                val image2 = holder.getView<ImageView>(R.id.image2)
                val image3 = holder.getView<ImageView>(R.id.image3)
                val image4 = holder.getView<ImageView>(R.id.image4)
                val image5 = holder.getView<ImageView>(R.id.image5)

                if (ListUtils.isNotEmpty(item.vo.dataList.image)) {
                    // Four or more images put the first four into image1, image2, image4 and
                    // image5 and hide image3; any beyond four are not shown.
                    if (item.vo.dataList.image.size > 3) {
                        image1.visibility = View.VISIBLE
                        image2.visibility = View.VISIBLE
                        image3.visibility = View.GONE
                        image4.visibility = View.VISIBLE
                        image5.visibility = View.VISIBLE
                        Glide.with(context).load(item.vo.dataList.image[0].image).into(image1)
                        Glide.with(context).load(item.vo.dataList.image[1].image).into(image2)
                        Glide.with(context).load(item.vo.dataList.image[2].image).into(image4)
                        Glide.with(context).load(item.vo.dataList.image[3].image).into(image5)
                    } else if (item.vo.dataList.image.size == 3) {
                        image1.visibility = View.VISIBLE
                        image2.visibility = View.VISIBLE
                        image3.visibility = View.VISIBLE
                        image4.visibility = View.GONE
                        image5.visibility = View.GONE
                        Glide.with(context).load(item.vo.dataList.image[0].image).into(image1)
                        Glide.with(context).load(item.vo.dataList.image[1].image).into(image2)
                        Glide.with(context).load(item.vo.dataList.image[2].image).into(image3)
                    } else if (item.vo.dataList.image.size == 2) {
                        image1.visibility = View.VISIBLE
                        image2.visibility = View.VISIBLE
                        image3.visibility = View.GONE
                        image4.visibility = View.GONE
                        image5.visibility = View.GONE
                        Glide.with(context).load(item.vo.dataList.image[0].image).into(image1)
                        Glide.with(context).load(item.vo.dataList.image[1].image).into(image2)
                    }
                }

            }
            // Both video types show the first video's fimage as the thumbnail. With no videos,
            // ivVideo is left as it was.
            2, 3 -> {
                val ivVideo = holder.getView<ImageView>(R.id.ivVideo)
                if (ListUtils.isNotEmpty(item.vo.dataList.video)) {
                    ImageLoader.getInstance().showImage(
                        context,
                        item.vo.dataList.video[0].fimage,
                        ivVideo!!
                    )
                }
            }


        }

    }


}
