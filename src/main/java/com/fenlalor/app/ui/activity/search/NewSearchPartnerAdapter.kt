/*
 * Binds each user to a partner row in a search or listing list: avatar, name, gender icon, intro,
 * a snowboard flag, price and service tags from the user's partner record, and a voice intro with
 * a play or pause icon. The icon state and the voice tap both read the host activity's
 * audioStatusList at the row's layout position, so the host must keep one status entry per row. A
 * tap on the voice area goes to onVoiceClick. That method may call the host's onAudioComplete, and
 * then tells the listener set through setMyListener which row was tapped.
 */
package com.fenlalor.app.ui.activity.search

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.app.adapter.ImageSAdapter
import com.fenlalor.app.ui.activity.new_home.NewHomeActivity
import com.fenlalor.app.ui.fragment.practice.PartnerOperateAdapter
import com.fenlalor.app.ui.fragment.practice.PracticeViewHolder
import com.fenlalor.app.utils.AudioStatus.AUDIO_STATE
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager
import com.fenlalor.app.view.roundimageview.RoundImageView
import com.fenlalor.home.channel.ChannelSearchActivity
import com.fenlalor.home.channel.NewChannelListActivity
import com.fenlalor.home.newhome.NewHomePageActivity
import com.fenlalor.home.newhome.PartnerAdapter

import io.swagger.client.PartnerVO
import io.swagger.client.UserVO

import logging.Logger

/**
 * activity is used only as the host type in the checks of convert and in the last check of
 * onVoiceClick, while the casts read the adapter's own context, so both must be the same activity.
 */
class NewSearchPartnerAdapter(
    private val activity: Context,
    data: ArrayList<UserVO>
) :
    BaseQuickAdapter<UserVO, PracticeViewHolder>(
        R.layout.partner_classes_item,
        data
    ) {
    /**
     * Most views are set in both the shown and the hidden branch, since a recycled row would
     * otherwise keep the previous user's values.
     */
    public override fun convert(holder: PracticeViewHolder, userVO: UserVO) {
        val imageView: RoundImageView = holder.getView(R.id.tech_image_view)
        val levelImg: ImageView = holder.getView(R.id.tech_lever_img)
        val money1: TextView = holder.getView(R.id.money_unit)
        val moneyTxt: TextView = holder.getView(R.id.tech_money)
        val organizeRecycler: RecyclerView = holder.getView(R.id.organize_recycler)
        val projectTypeRecycler: RecyclerView = holder.getView(R.id.project_type_recycler)
        val ifTeachService: ImageView = holder.getView(R.id.if_teach_service)

        val voiceLength: TextView // 语音长度
        voiceLength = holder.getView(R.id.voice_length)

        val levelLayout: RelativeLayout // 等级
        levelLayout = holder.getView(R.id.tech_lever_layout)
        val levelTxt: TextView
        levelTxt = holder.getView(R.id.tech_lever_txt)
        val genderImg: ImageView
        genderImg = holder.getView(R.id.genderImg)

        // Null when the user has no partner record; every partner-only view below is then hidden.
        val partnerVO: PartnerVO? = userVO.getPartnerVO()

        val userTypeImgList =
            userVO.getUserTypeImgList()
        // User type images show as a horizontal strip; when there are none, INVISIBLE keeps the
        // row's layout from shifting.
        if (ListUtils.isNotEmpty(userTypeImgList)) {
            val adapterS = ImageSAdapter(userTypeImgList)
            organizeRecycler.setAdapter(adapterS)
            organizeRecycler.setLayoutManager(
                FullyLinearLayoutManager(
                    context, LinearLayoutManager.HORIZONTAL, false
                )
            )
            organizeRecycler.setVisibility(View.VISIBLE)
        } else {
            organizeRecycler.setVisibility(View.INVISIBLE)
        }
        ImageLoader.getInstance().showImage(context, userVO.getAvataUrl(), imageView)
        holder.setText(R.id.tech_name, userVO.getNickname() + "")

        // The voice area shows only when an intro voice exists, and it displays the voice's
        // duration as a plain number.
        if (userVO.getIntroVoice() != null) {
            levelLayout.visibility = View.VISIBLE
            voiceLength.text = userVO.getIntroVoice().getDuration().toString()
        } else {
            levelLayout.visibility = View.GONE
        }
        val skiType: Boolean
        // True when the user's ski type text contains "单板" (snowboard); when that text is blank,
        // the partner's project attribute is checked instead. For example, skiTypeStr "双板,单板"
        // gives true, and a blank skiTypeStr with no partner gives false.
        if (StringUtils.isNotBlank(userVO.getSkiTypeStr())) {
            skiType = if (StringUtils.isNotBlank(userVO.getSkiTypeStr())) {
                userVO.getSkiTypeStr().contains("单板")
            } else {
                false
            }
        } else {
            skiType = partnerVO != null && StringUtils.isNotBlank(partnerVO.getProjectAttr()) && partnerVO.getProjectAttr()
                .contains("单板")
        }
        // The flag is shown only through the image's selected state.
        levelImg.setSelected(skiType)
        levelTxt.visibility = View.GONE
        // Gender 1 picks the male icon, and null or any other value picks the female icon; the
        // voice area background below follows the same rule.
        genderImg.setImageResource(
            if (userVO.getGender() != null && userVO.getGender() == 1) R.drawable.icon_v2_usergender_man else R.drawable.icon_v2_usergender_women
        )

        holder.setText(
            R.id.tech_brief,
            (if (StringUtils.isNotEmpty(userVO.getIntro())) userVO.getIntro() else "") + ""
        )


        if (partnerVO != null) {
            // The price and its unit label are shown together, and only when the lowest price is
            // non-empty.
            val moneyIdentified: String? = partnerVO.getLowestPrice()
            if (StringUtils.isNotEmpty(moneyIdentified)) {
                moneyTxt.text = moneyIdentified + ""
                money1.visibility = View.VISIBLE
                moneyTxt.visibility = View.VISIBLE
            } else {
                money1.visibility = View.INVISIBLE
                moneyTxt.visibility = View.INVISIBLE
            }
            val typeServiceIdList =
                partnerVO.getOpenedPartnerService()
            // Service tags get a new adapter and a horizontal layout manager on every bind; an
            // empty list hides the strip.
            if (ListUtils.isNotEmpty(typeServiceIdList)) {
                Logger.log(typeServiceIdList.toString() + "")
                projectTypeRecycler.visibility = View.VISIBLE
                val typeServiceAdapter = PartnerOperateAdapter(typeServiceIdList)
                projectTypeRecycler.setLayoutManager(
                    FullyLinearLayoutManager(
                        context, LinearLayoutManager.HORIZONTAL, false
                    )
                )
                projectTypeRecycler.adapter = typeServiceAdapter
            } else {
                projectTypeRecycler.visibility = View.INVISIBLE
            }
            // 担保标识 1 是
            if (partnerVO.getIsEnsureFeeShow() == 1) {
                ifTeachService.setVisibility(View.VISIBLE)
            } else {
                ifTeachService.setVisibility(View.INVISIBLE)
            }
        } else {
            // With no partner record, the price, unit, service tags and guarantee icon are all
            // hidden.
            moneyTxt.visibility = View.INVISIBLE
            projectTypeRecycler.visibility = View.INVISIBLE
            money1.visibility = View.INVISIBLE
            ifTeachService.visibility = View.INVISIBLE
        }

        levelLayout.background = context.resources.getDrawable(
            if (userVO.getGender() != null && userVO.getGender() == 1) R.drawable.audio_nan_bg else R.drawable.audio_nv_bg
        )

        // 更换播放状态
        val playImageView: ImageView = holder.playIcon
        val imageView1: ImageView = holder.audioBackground
        // IDLE or PAUSED shows the play icon and any other status shows the pause icon; the
        // background is the same in both cases. Each branch handles one host type, and a host not
        // listed here leaves the icons as they were.
        if (activity is NewHomePageActivity) {
            // Indexes the host's status list by layout position, so that list must be at least as
            // long as the adapter's data.
            if ((context as NewHomePageActivity).audioStatusList.get(holder.getLayoutPosition())
                    .audioState == AUDIO_STATE.IDLE.ordinal || (context as NewHomePageActivity).audioStatusList.get(
                    holder.getLayoutPosition()
                ).audioState == AUDIO_STATE.PAUSED.ordinal
            ) {
                playImageView.setImageResource(R.drawable.icon_v1_audio_play)
                imageView1.setBackgroundResource(R.drawable.icon_v1_audio)
            } else {
                playImageView.setImageResource(R.drawable.icon_v1_list_pause)
                imageView1.setBackgroundResource(R.drawable.icon_v1_audio)
            }
        } else if (activity is NewChannelListActivity) {
            if ((context as NewChannelListActivity).audioStatusList
                    .get(holder.getLayoutPosition()).audioState == AUDIO_STATE.IDLE.ordinal || (context as NewChannelListActivity).audioStatusList.get(
                    holder.getLayoutPosition()
                ).audioState == AUDIO_STATE.PAUSED.ordinal
            ) {
                playImageView.setImageResource(R.drawable.icon_v1_audio_play)
                imageView1.setBackgroundResource(R.drawable.icon_v1_audio)
            } else {
                playImageView.setImageResource(R.drawable.icon_v1_list_pause)
                imageView1.setBackgroundResource(R.drawable.icon_v1_audio)
            }
        } else if (activity is ChannelSearchActivity) {
            if ((context as ChannelSearchActivity).audioStatusList
                    .get(holder.getLayoutPosition()).audioState == AUDIO_STATE.IDLE.ordinal || (context as ChannelSearchActivity).audioStatusList.get(
                    holder.getLayoutPosition()
                ).audioState == AUDIO_STATE.PAUSED.ordinal
            ) {
                playImageView.setImageResource(R.drawable.icon_v1_audio_play)
                imageView1.setBackgroundResource(R.drawable.icon_v1_audio)
            } else {
                playImageView.setImageResource(R.drawable.icon_v1_list_pause)
                imageView1.setBackgroundResource(R.drawable.icon_v1_audio)
            }
        } else if (activity is SearchActivity) {
            if ((context as SearchActivity).audioStatusList.get(holder.getLayoutPosition())
                    .audioState == AUDIO_STATE.IDLE.ordinal || (context as SearchActivity).audioStatusList.get(
                    holder.getLayoutPosition()
                ).audioState == AUDIO_STATE.PAUSED.ordinal
            ) {
                playImageView.setImageResource(R.drawable.icon_v1_audio_play)
                imageView1.setBackgroundResource(R.drawable.icon_v1_audio)
            } else {
                playImageView.setImageResource(R.drawable.icon_v1_list_pause)
                imageView1.setBackgroundResource(R.drawable.icon_v1_audio)
            }
        }
        // Re-attached on every bind so that the click captures this row's user and holder.
        levelLayout.setOnClickListener { view: View? ->
            onVoiceClick(
                userVO, this, holder, view
            )
        }
    }

    // 播放行为监听
    private var myListener: PartnerAdapter.MyListener? = null

    /**
     * Only one listener is kept, and a later call replaces the earlier one; onVoiceClick passes it
     * the tapped row's layout position.
     */
    fun setMyListener(ll: PartnerAdapter.MyListener) {
        myListener = ll
    }

    /**
     * 语音点击事件
     * **/
    private fun onVoiceClick(
        vo: UserVO,
        adapter: NewSearchPartnerAdapter,
        holder: PracticeViewHolder,
        v: View?
    ) {
        // Taps do nothing when there is no intro voice or when its duration is zero.
        if (vo.getIntroVoice() == null) return
        if (vo.getIntroVoice().getDuration() == 0L) return

        // Unlike convert, this chain also accepts NewHomeActivity; in every branch,
        // onAudioComplete is called on the host only when the tapped row's status is IDLE.
        if (adapter.context is NewHomePageActivity) {

            if ((adapter.context as NewHomePageActivity).audioStatusList
                    .get(holder.layoutPosition).audioState == AUDIO_STATE.IDLE.ordinal
            ) {

                (adapter.context as NewHomePageActivity).onAudioComplete()
            }
        } else if (adapter.context is NewHomeActivity) {

            if ((adapter.context as NewHomeActivity).audioStatusList
                    .get(holder.layoutPosition).audioState == AUDIO_STATE.IDLE.ordinal
            ) {

                (adapter.context as NewHomeActivity).onAudioComplete()
            }
        } else if (adapter.context is NewChannelListActivity) {
            if ((adapter.context as NewChannelListActivity).audioStatusList
                    .get(holder.layoutPosition).audioState == AUDIO_STATE.IDLE.ordinal
            ) {

                (adapter.context as NewChannelListActivity).onAudioComplete()
            }
        } else if (adapter.context is SearchActivity) {
            if ((adapter.context as SearchActivity).audioStatusList
                    .get(holder.layoutPosition).audioState == AUDIO_STATE.IDLE.ordinal
            ) {

                (adapter.context as SearchActivity).onAudioComplete()
            }
        } else if (adapter.activity is ChannelSearchActivity) {
            if ((adapter.context as ChannelSearchActivity).audioStatusList
                    .get(holder.layoutPosition).audioState == AUDIO_STATE.IDLE.ordinal
            ) {

                (adapter.context as ChannelSearchActivity).onAudioComplete()
            }
        }
        // The listener is told of the tap whatever the audio state, after any onAudioComplete call
        // above.
        if (myListener != null) {
            myListener!!.onPlayClickener(holder.layoutPosition)
        }
    }
}
