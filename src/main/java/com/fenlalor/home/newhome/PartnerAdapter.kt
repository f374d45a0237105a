/*
 * Binds each PartnerVO to a partner card in recycle_new_partner, showing avatar, tag images,
 * nickname, gender, price, intro, an insurance mark, a voice intro and a row of service icons. The
 * play/pause look of the voice area is read from an audioStatusList that the hosting activity
 * keeps, indexed by the holder's layout position, so that list needs an entry for every bound
 * position. A tap on the voice area may first call the host's onAudioComplete, then reports the
 * position to the MyListener given through setMyListener; the adapter itself starts no playback.
 */
package com.fenlalor.home.newhome

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.app.adapter.ImageSAdapter
import com.fenlalor.app.ui.activity.new_home.NewHomeActivity
import com.fenlalor.app.ui.activity.search.SearchActivity
import com.fenlalor.app.ui.fragment.practice.PartnerOperateAdapter
import com.fenlalor.app.ui.fragment.practice.PracticeViewHolder
import com.fenlalor.app.utils.AudioStatus
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager
import com.fenlalor.app.view.roundimageview.RoundImageView
import com.fenlalor.home.channel.ChannelSearchActivity
import com.fenlalor.home.channel.NewChannelListActivity

import logging.Logger

import io.swagger.client.PartnerVO

/**
 * 新首页首选 用户信息适配器
 */
class PartnerAdapter(var activity: Context,list: MutableList<PartnerVO>): BaseQuickAdapter<PartnerVO, PracticeViewHolder>(R.layout.recycle_new_partner,list){

    /**
     * Registers the insurance icon as a child-click view, so BaseQuickAdapter sends its taps to
     * the adapter's child-click listener instead of the row click.
     */
    init {
        addChildClickViewIds(R.id.tv_partner_ensure)
    }

    /**
     * Optional; while null, voice taps still reach the host's onAudioComplete but no position is
     * reported.
     */
    var listener:MyListener?=null

    fun setMyListener(ll:MyListener){
        listener=ll
    }

    /**
     * Most branches set both the shown and the hidden state of their view, because holders are
     * recycled and would otherwise keep values from another item.
     */
    override fun convert(
        holder: PracticeViewHolder,
        item: PartnerVO
    ) {
        val partnerItemImg = holder.getView<RoundImageView>(R.id.iv_partner_itemImg)
        val partnerItemOnBanImg = holder.getView<ImageView>(R.id.iv_partner_on_board)
        val partnerTagList = holder.getView<RecyclerView>(R.id.rv_partner_tag)
        val partnerVoiceDuration = holder.getView<TextView>(R.id.tv_partner_voiceDuration)
        val partnerVoiceRoot = holder.getView<RelativeLayout>(R.id.rl_partner_voice_root)
        val partnerAge = holder.getView<TextView>(R.id.tv_partner_age)
        val partnerGender = holder.getView<ImageView>(R.id.iv_partner_gender)

        val imgTag=item.userTypeImgList
        // A new ImageSAdapter and layout manager are created on every bind. An empty list hides
        // the row with INVISIBLE, which, unlike GONE, keeps its space in the layout.
        if(ListUtils.isNotEmpty(imgTag)){

            val imageS= ImageSAdapter(imgTag)
            partnerTagList.adapter=imageS
            partnerTagList.layoutManager=FullyLinearLayoutManager(context,FullyLinearLayoutManager.HORIZONTAL,false)
            partnerTagList.visibility=View.VISIBLE
        }else{
            partnerTagList.visibility=View.INVISIBLE
        }

        ImageLoader.getInstance().showImage(context, item.avataUrl, partnerItemImg)

        //设置图标
        //判断是否单板 根据项目类型判断
        var itemTipBox = false
        // The flag turns true only when projectAttr has text and contains the single-board word; a
        // null or blank value leaves it false, and the flag drives the icon's selected state.
        if(StringUtils.hasText(item.projectAttr)){
            itemTipBox=item.projectAttr.contains("单板")
        }

        //设置上板图标
        partnerItemOnBanImg.isSelected = itemTipBox

        //设置语音时长
        if(item.introVoice!=null){
            // Without an intro voice the whole voice area is removed with GONE; otherwise the
            // duration field is shown as its raw number.
            partnerVoiceRoot.visibility=View.VISIBLE
            partnerVoiceDuration.text="${item.introVoice.duration}"
        }else{
            partnerVoiceRoot.visibility=View.GONE
        }
        //设置用户名称
        holder.setText(R.id.tv_partner_displayName, "${item.nickname}")
        //隐藏用户年龄
        partnerAge.visibility=View.GONE

        //设置性别图标 1为男，否则为女
        partnerGender.setImageResource(if (item.gender == 1) R.drawable.icon_v2_usergender_man else R.drawable.icon_v2_usergender_women)

        //设置可保险项目为保险图标
        val insure = holder.getView<ImageView>(R.id.tv_partner_ensure)
        // Only the value 1 shows the insurance icon; any other value hides it but keeps its space.
        if(item.isEnsureFeeShow==1){
            insure.visibility=View.VISIBLE
        }else insure.visibility=View.INVISIBLE

        //设置标签
        holder.setText(R.id.tv_partner_tag,"${item.intro}")

        //设置价格
        holder.setText(R.id.tv_partner_price, "${item.lowestPrice}")

        // Gender 1 picks the nan background and any other value the nv one, matching the gender
        // icon choice above.
        partnerVoiceRoot.background=context.resources.getDrawable(when(item.gender){
            1->R.drawable.audio_nan_bg
            else->R.drawable.audio_nv_bg
        })
        val playIcon = holder.playIcon
        val audioBG = holder.audioBackground

        // The play icon shows when the host's status for this position is IDLE or PAUSED, and the
        // pause icon for any other state; the background image is the same either way. Only these
        // three host types are checked, so with any other host both images stay as the recycled
        // holder last had them.
        if(activity is NewHomePageActivity){
            if ((context as NewHomePageActivity).audioStatusList[holder.layoutPosition].let { it as AudioStatus }.audioState == AudioStatus.AUDIO_STATE.IDLE.ordinal
                || ((context as NewHomePageActivity).audioStatusList[holder.layoutPosition] as AudioStatus).audioState == AudioStatus.AUDIO_STATE.PAUSED.ordinal) {
            playIcon.setImageResource(R.drawable.icon_v1_audio_play)
            audioBG.setImageResource(R.drawable.icon_v1_audio)
            }else {
                playIcon.setImageResource(R.drawable.icon_v1_list_pause)
                audioBG.setImageResource(R.drawable.icon_v1_audio)
            }
        }else if(activity is NewChannelListActivity){
            if ((context as NewChannelListActivity).audioStatusList[holder.layoutPosition].let { it as AudioStatus }.audioState == AudioStatus.AUDIO_STATE.IDLE.ordinal
                || ((context as NewChannelListActivity).audioStatusList[holder.layoutPosition] as AudioStatus).audioState == AudioStatus.AUDIO_STATE.PAUSED.ordinal) {
                playIcon.setImageResource(R.drawable.icon_v1_audio_play)
                audioBG.setImageResource(R.drawable.icon_v1_audio)
            }else {
                playIcon.setImageResource(R.drawable.icon_v1_list_pause)
                audioBG.setImageResource(R.drawable.icon_v1_audio)
            }
        }else if(activity is ChannelSearchActivity){
            if ((context as ChannelSearchActivity).audioStatusList[holder.layoutPosition].let { it as AudioStatus }.audioState == AudioStatus.AUDIO_STATE.IDLE.ordinal
                || ((context as ChannelSearchActivity).audioStatusList[holder.layoutPosition] as AudioStatus).audioState == AudioStatus.AUDIO_STATE.PAUSED.ordinal) {
                playIcon.setImageResource(R.drawable.icon_v1_audio_play)
                audioBG.setImageResource(R.drawable.icon_v1_audio)
            }else {
                playIcon.setImageResource(R.drawable.icon_v1_list_pause)
                audioBG.setImageResource(R.drawable.icon_v1_audio)
            }
        }



        //语音播放点击事件
        partnerVoiceRoot.setOnClickListener {
            // Taps do nothing when there is no voice or its duration is 0.
            if(item.introVoice==null) {
                return@setOnClickListener
            }
            if(item.introVoice!!.duration==(0).toLong()){
                return@setOnClickListener
            }else{
                // For each of the five host types, a status of IDLE at this position makes the
                // host's onAudioComplete run before the listener call; any other status skips that
                // call.
                if (context is NewHomePageActivity){
                    if (((context as NewHomePageActivity).audioStatusList[holder.layoutPosition] as AudioStatus).audioState == AudioStatus.AUDIO_STATE.IDLE.ordinal) {
                        (context as NewHomePageActivity).onAudioComplete()
                    }
                }else if (context is NewHomeActivity){
                    if (((context as NewHomeActivity).audioStatusList[holder.layoutPosition] as AudioStatus).audioState == AudioStatus.AUDIO_STATE.IDLE.ordinal) {
                        (context as NewHomeActivity).onAudioComplete()
                    }
                } else if (context is NewChannelListActivity){
                    if (((context as NewChannelListActivity).audioStatusList[holder.layoutPosition] as AudioStatus).audioState == AudioStatus.AUDIO_STATE.IDLE.ordinal) {
                        (context as NewChannelListActivity).onAudioComplete()
                    }
                }else if (context is SearchActivity){
                    if (((context as SearchActivity).audioStatusList[holder.layoutPosition] as AudioStatus).audioState == AudioStatus.AUDIO_STATE.IDLE.ordinal) {
                        (context as SearchActivity).onAudioComplete()
                    }
                } else if(activity is ChannelSearchActivity) {
                    if (((context as ChannelSearchActivity).audioStatusList[holder.layoutPosition] as AudioStatus).audioState == AudioStatus.AUDIO_STATE.IDLE.ordinal) {
                        (context as ChannelSearchActivity).onAudioComplete()
                    }
                }

                // Runs for every tap that passed the checks above, whatever the audio state.
                // Because layoutPosition is read inside the click handler, it gives the position
                // at tap time, not at bind time.
                listener?.onPlayClickener(holder.layoutPosition)
            }
        }

        //圖標標識
        val iconContainer = holder.getView<RecyclerView>(R.id.iconContainer)

        //设置大icon
        val infoList = item.openedPartnerService
        // A non-empty service list is logged and shown through a fresh PartnerOperateAdapter; an
        // empty one hides the row but keeps its space.
        if(ListUtils.isNotEmpty(infoList)){
            Logger.debug("$infoList")
            iconContainer.visibility=View.VISIBLE
            val iconCQP = PartnerOperateAdapter(infoList)
            iconContainer.layoutManager=FullyLinearLayoutManager(context,FullyLinearLayoutManager.HORIZONTAL,false)
            iconContainer.adapter = iconCQP
        }else{
            iconContainer.visibility=View.INVISIBLE
        }
    }

    /**
     * Callback for voice taps; pos is the holder's layout position at the moment of the tap.
     */
    interface MyListener{
        fun onPlayClickener(pos:Int)
    }
}
