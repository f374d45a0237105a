/*
 * Binds one user row in the combined search results and picks which badge views to show from the
 * user's flags. Clubs get an auth icon from communityClubVO.authIcon and an auth name text.
 * Coaches, partners and photographers get a horizontal strip of role images instead. Every branch
 * sets the visibility of each badge view, because rows are recycled and a view left untouched
 * would keep the previous row's state.
 */
package com.fenlalor.community.ui.fragment.search.all

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.rx.schedule.StringUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.app.R
import com.fenlalor.app.adapter.ImageSAdapter
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager
import com.fenlalor.app.view.roundimageview.RoundImageView

import io.swagger.client.UserVO
import io.swagger.client.base.ImageInfo

import java.util.ArrayList

/**
 * 搜索综合里的用户
 */

class SearchAllUserAdapter(list: ArrayList<UserVO>) :
    BaseQuickAdapter<UserVO, BaseViewHolder>(R.layout.item_search_user, list) {

    override fun convert(helper: BaseViewHolder, item: UserVO) {

        val mHead = helper.getView<RoundImageView>(R.id.mHead)
        val mIcon = helper.getView<ImageView>(R.id.mIcon)

        ImageLoader.getInstance().showImage(context, item.avataUrl, mHead)
        helper.setText(R.id.mName, "${item.nickname}")

        val mType = helper.getView<RecyclerView>(R.id.mType)
        val mTypeName = helper.getView<TextView>(R.id.mTypeName)

        //是否是个俱乐部
        if (item.isClub) {
            // The role-image strip is only for non-club users, so a club row hides it before
            // deciding on the icon and the name.
            mType.visibility = View.GONE
            //authIcon
            if (null != item.communityClubVO) {
                if (null != item.communityClubVO.authIcon) {
                    mIcon.visibility = View.VISIBLE
                    ImageLoader.getInstance()
                        .showImage(context, item.communityClubVO.authIcon.image, mIcon)
                } else {
                    mIcon.visibility = View.GONE
                }

                // The auth name shows only when it is non-empty; an empty or missing name hides
                // the text view rather than leaving a blank line.
                if (StringUtils.isNotEmpty(item.communityClubVO.authName)) {
                    mTypeName.text = "${item.communityClubVO.authName}"
                    mTypeName.visibility = View.VISIBLE
                } else {
                    mTypeName.visibility = View.GONE
                }
            } else {
                mIcon.visibility = View.GONE
                mTypeName.visibility = View.GONE
            }
        } else {
            //角色类型
            if (item.isCoach || item.isTruePartner || item.isPhotographer) {
                mType.visibility = View.VISIBLE
                // Any one of the three role flags is enough to show the strip, but its images come
                // from userTypeImgList, not from the flags themselves.
                val userTypeImgList: List<ImageInfo> = item.userTypeImgList
                mType.adapter = ImageSAdapter(userTypeImgList)
                // A new adapter and layout manager are attached on every bind, so the strip always
                // reflects the current item's list.
                mType.layoutManager = FullyLinearLayoutManager(context, LinearLayout.HORIZONTAL, false)
                mIcon.visibility = View.GONE
                mTypeName.visibility = View.GONE
            } else {
                // A plain user shows no badge at all, so all the badge views are hidden.
                mIcon.visibility = View.GONE
                mType.visibility = View.GONE
                mIcon.visibility = View.GONE
                mTypeName.visibility = View.GONE
            }
        }
    }
}
