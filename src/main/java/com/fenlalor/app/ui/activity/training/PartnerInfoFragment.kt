/*
 * Shows a training-camp partner's profile: setData fills the inflated layout's views from one
 * PartnerVO, choosing drawables by its gender, project attribute and partner type. The fragment
 * creates no presenter and loads nothing itself, so every value shown comes from whoever calls
 * setData.
 */
package com.fenlalor.app.ui.activity.training

import com.fenlalor.app.R
import com.fenlalor.app.base.BaseFragment
import com.fenlalor.image.ImageLoader
import io.swagger.client.PartnerVO
import kotlinx.android.synthetic.main.fragment_partner_info.*

/**
 * @描述 训练营陪练详情PartnerInfoFragment
 */
class PartnerInfoFragment : BaseFragment<PartnerView, PartnerPresenter>(), PartnerView {
    override fun createPresenter(): PartnerPresenter? = null
    override fun layoutId() = R.layout.fragment_partner_info
    override fun initView() {

    }

    override fun lazyLoad() {
    }

    // Must run after the fragment's layout is inflated, because the synthetic view properties are
    // looked up in the fragment's view.
    fun setData(mPartnerVO: PartnerVO) {
        ImageLoader.getInstance()
            .showImage(userHeader.context, mPartnerVO.avataUrl, userHeader)
        userName.text = mPartnerVO.nickname.toString()
        //性别
        userGenderLayout.setBackgroundResource(
            if (mPartnerVO.gender?:2 == 1) R.drawable.user_sex_bg_nan
            else R.drawable.user_sex_bg_nv)
        // The same (gender ?: 2) == 1 test as the background above: only 1 gets the male icon and
        // background; null falls back to 2 and, like any other value, gets the female ones.
        userGenderImg.setImageResource(
            if (mPartnerVO.gender?:2 == 1) R.drawable.icon_v1_sex_man
            else R.drawable.icon_v1_sex_women)

        //年龄生日
        birthday.text = mPartnerVO.birthday.toString()

        userprojectAttr.text = mPartnerVO.projectAttr.toString()
        userTypeTag.text = mPartnerVO.typeTag.toString()
        // Substring match: any projectAttr containing 单板 takes the _y drawables, and everything
        // else, empty text included, takes the _b drawables.
        if (mPartnerVO.projectAttr.contains("单板")) {
            userprojectAttrImg.setImageResource(R.drawable.icon_v1_veneer)
            userTypeTag.setBackgroundResource(R.drawable.level_bg_y)
            userprojectAttr.setBackgroundResource(R.drawable.icon_v1_skate_type_y)
        } else {
            userprojectAttrImg.setImageResource(R.drawable.icon_v1_doubleplate)
            userTypeTag.setBackgroundResource(R.drawable.level_bg_b)
            userprojectAttr.setBackgroundResource(R.drawable.icon_v1_skate_type_b)
        }


        //好评率
        userpraiseRate.text = "好评率" + mPartnerVO.score + "%"

        // Unrecognised types fall back to the same ordinary drawable as 普通陪练.
        partnerType.background = resources.getDrawable(
            when (mPartnerVO.type) {
                "大神陪练" -> R.drawable.icon_v1_grouping_okami
                "专业教练" -> R.drawable.icon_v1_grouping_major
                "普通陪练" -> R.drawable.icon_v1_grouping_ordinary
                else -> R.drawable.icon_v1_grouping_ordinary
            }
        )
        //粉丝数、被点赞数、关注数
        fansCount.text = mPartnerVO.fansNum.toString()
        followNum.text = mPartnerVO.followNum.toString()
        likeNum.text = mPartnerVO.likeNum.toString()

        //介绍
        userIntro.text = mPartnerVO.intro.toString()
        userRegion.text = mPartnerVO.region.toString()
    }

}
