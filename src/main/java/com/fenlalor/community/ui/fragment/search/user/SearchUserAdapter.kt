/*
 * Binds each UserVO search result to an item_search_user row. Every row gets the avatar and
 * nickname, plus one of three badge styles chosen by the user's flags. Clubs show an auth icon and
 * auth name from communityClubVO. Coaches, true partners and photographers show a horizontal strip
 * of userTypeImgList images, and other users show no badge. Each branch sets the visibility of the
 * badge views it uses, because rows are recycled and a view left unset keeps the state of an
 * earlier user.
 */
package com.fenlalor.community.ui.fragment.search.user

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.app.R
import com.fenlalor.app.adapter.ImageSAdapter
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager
import com.fenlalor.app.view.roundimageview.RoundImageView
import io.swagger.client.UserVO
import app.rx.schedule.StringUtils

class SearchUserAdapter(list: ArrayList<UserVO>) :
    BaseQuickAdapter<UserVO, BaseViewHolder>(R.layout.item_search_user, list) {

    override fun convert(holder: BaseViewHolder, item: UserVO) {
        val mImage = holder.getView<RoundImageView>(R.id.mImage)
        val authIcon = holder.getView<ImageView>(R.id.authIcon)
        ImageLoader.getInstance().showImage(context, item.avataUrl, mImage)
        // The string template turns a null nickname into the text null instead of failing.
        holder.setText(R.id.mUserName, "${item.nickname}")
        var mRecyclerView = holder.getView<RecyclerView>(R.id.mRecyclerView)
        var tvAuthName = holder.getView<TextView>(R.id.tvAuthName)

        // isClub is checked first, so a club that also has a coach, partner or photographer flag
        // still gets the club layout.
        if (item.isClub) {
            mRecyclerView.visibility = View.GONE
            if (item.communityClubVO != null) {
                if (item.communityClubVO.authIcon != null) {
                    authIcon.visibility = View.VISIBLE
                    ImageLoader.getInstance().showImage(
                        context,
                        item.communityClubVO.authIcon.image,
                        authIcon
                    )
                } else {
                    authIcon.visibility = View.GONE
                }

                if (StringUtils.isNotEmpty(item.communityClubVO.authName)) {
                    tvAuthName.text = "${item.communityClubVO.authName}"
                    tvAuthName.visibility = View.VISIBLE
                } else {
                    tvAuthName.visibility = View.GONE
                }
            } else {
                authIcon.visibility = View.GONE
                tvAuthName.visibility = View.GONE
            }
        } else if (item.isCoach || item.isTruePartner || item.isPhotographer) {
            mRecyclerView.visibility = View.VISIBLE
            // A new ImageSAdapter and layout manager are set on every bind, replacing whatever the
            // recycled row held.
            val adapter = ImageSAdapter(item.userTypeImgList)
            mRecyclerView.adapter = adapter
            mRecyclerView.layoutManager =
                FullyLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            authIcon.visibility = View.GONE

            tvAuthName.visibility = View.GONE
        } else {
            authIcon.visibility = View.GONE

            mRecyclerView.visibility = View.GONE

            authIcon.visibility = View.GONE

            tvAuthName.visibility = View.GONE
        }
    }

}
