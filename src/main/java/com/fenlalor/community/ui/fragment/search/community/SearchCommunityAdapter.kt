/*
 * Binds one post card in the community search results. The author avatar, name, auth icon and
 * cover image come from different nested objects depending on the item's type. These strings start
 * empty and are filled only when their source exists, so a missing cover or auth icon falls
 * through to the defaults below. Title, content and a one-line info summary are then written, each
 * one set explicitly because views are reused across rows.
 */
package com.fenlalor.community.ui.fragment.search.community

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.app.R
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.view.roundimageview.RoundImageView

import io.swagger.client.CommunityObjectVo

import java.util.ArrayList

class SearchCommunityAdapter(list:ArrayList<CommunityObjectVo>) :
    BaseQuickAdapter<CommunityObjectVo, BaseViewHolder>(R.layout.item_search_community, list) {

    override fun convert(helper: BaseViewHolder, item: CommunityObjectVo) {

        val mIcon = helper.getView<ImageView>(R.id.mIcon)

        var userImage = ""
        var userName = ""
        var cover = ""
        var authIcon = ""

        // Type 1 items carry their author in userForCommunityVO and their cover in coverImg. All
        // other types use userVO and choose the cover by mediaType.
        if (item.type == 1) {
            userImage = item.dataList.userForCommunityVO.avataUrl
            userName = item.dataList.userForCommunityVO.nickname
            if (ListUtils.isNotEmpty(item.dataList.coverImg)) {
                cover = item.dataList.coverImg[0].image
            }

            //authIcon
            if (item.dataList.userForCommunityVO.communityClubVO != null &&
                item.dataList.userForCommunityVO.communityClubVO.authIcon != null
            ) {
                authIcon = item.dataList.userForCommunityVO.communityClubVO.authIcon.image
            }
        } else {
            userImage = item.dataList.userVO.avataUrl
            userName = item.dataList.userVO.nickname
            // mediaType 1 takes the first image, and any other value takes the first video's
            // fimage; an empty list leaves cover unset.
            if (item.dataList.mediaType == 1) {
                if (ListUtils.isNotEmpty(item.dataList.image)) {
                    cover = item.dataList.image[0].image
                }
            } else {
                if (ListUtils.isNotEmpty(item.dataList.video)){
                    cover = item.dataList.video[0].fimage
                }

            }


            //authIcon
            if (item.dataList.userVO.communityClubVO != null &&
                item.dataList.userVO.communityClubVO.authIcon != null
            ) {
                authIcon = item.dataList.userVO.communityClubVO.authIcon.image
            }
        }

        val mHead = helper.getView<RoundImageView>(R.id.mHead)
        val mName = helper.getView<TextView>(R.id.mName)
        val mImage = helper.getView<RoundImageView>(R.id.mImage)
        val mTitle = helper.getView<TextView>(R.id.mTitle)
        val mContent = helper.getView<TextView>(R.id.mContent)
        val mInfo = helper.getView<TextView>(R.id.mInfo)

        // The icon view is hidden when authIcon was never filled, either because there is no club
        // or because the club has no auth icon.
        if (StringUtils.isNotEmpty(authIcon)) {
            ImageLoader.getInstance().showImage(context, authIcon, mIcon)
            mIcon.visibility = View.VISIBLE
        }else {
            mIcon.visibility = View.GONE
        }

        ImageLoader.getInstance().showImage(context, userImage, mHead)
        mName.text = "$userName"
        ImageLoader.getInstance().showImage(context, cover, mImage)

        // Blank text is written as empty so that a recycled row does not keep the previous post's
        // title or content.
        if (StringUtils.isNotBlank(item.dataList.title)) {
            mTitle.text = "${item.dataList.title}"
        } else {
            mTitle.text = ""
        }

        if (StringUtils.isNotBlank(item.dataList.content)) {
            mContent.text = "${item.dataList.content}"
        } else {
            mContent.text = ""
        }

        // Uses only the first tag. With tag "running", likeNum 3 and discussNum 5 this builds "#
        // running <timeAndIp> 点赞3 评论5". Without tags the text starts with a single space.
        val content = StringBuilder()
        if (ListUtils.isNotEmpty(item.dataList.tagVOList)) {
            content.append("# ")
            content.append(item.dataList.tagVOList[0].title)
        }

        content.append(" ").append(item.dataList.timeAndIp).append(" ").append("点赞")
            .append(item.dataList.likeNum).append(" ").append("评论").append(item.dataList.discussNum)

        mInfo.text = "${content}"

    }

}
