/*
 * Binds UserVO entries into list_user rows that show avatar, nickname, intro-voice duration and a
 * voice block coloured by gender. The same adapter serves two activities: with a SearchActivity it
 * reads recAudioStatusList, and with a ChannelSearchActivity it reads audioStatusList, both
 * indexed by the row's layout position. For any other BaseActivity, taps only reach the play
 * listener and the play or pause icon is never set, so a recycled row keeps its previous icon.
 */
package com.fenlalor.app.ui.activity.search

import android.widget.RelativeLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.utils.AudioStatus
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.view.circleimageview.CircleImageView
import com.fenlalor.home.channel.ChannelSearchActivity

import io.swagger.client.UserVO

class SearchRecAdapter(val activity: BaseActivity<*, *>, list: ArrayList<UserVO>) : BaseQuickAdapter<UserVO, SearchRecViewHolder>(R.layout.list_user, list) {

    private var playListener: PlayClickListener? = null
    override fun convert(holder: SearchRecViewHolder, item: UserVO) {
        val cv_user_avater: CircleImageView = holder.getView(R.id.image_avater)
        ImageLoader.getInstance().showImage(context, item.avataUrl, cv_user_avater);
        holder.setText(R.id.tv_nickname, item.nickname)
        holder.setText(R.id.tv_duration, "${if (item.introVoice != null) item.introVoice.duration else 0}")

        val rl_voice: RelativeLayout = holder.getView(R.id.rl_audio)
        // Only gender 2 gets the ff40b0 background; 1, null and any other value get 429aff.
        rl_voice.background = context.resources.getDrawable(if (item.gender == 2) R.drawable.radius12_bg_ff40b0 else R.drawable.radius12_bg_429aff)
        rl_voice.setOnClickListener {
            // activity is a val, so each is check smart-casts it and gives access to that
            // activity's own status list and onAudioComplete.
            if (activity is SearchActivity) {
                if (activity.recAudioStatusList[holder.layoutPosition].audioState == AudioStatus.AUDIO_STATE.IDLE.ordinal)
                    activity.onAudioComplete()
            } else if (activity is ChannelSearchActivity) {
                if (activity.audioStatusList[holder.layoutPosition].audioState == AudioStatus.AUDIO_STATE.IDLE.ordinal)
                    activity.onAudioComplete()
            }
            // With no listener set through setPlayClickListener, a tap still runs the idle check
            // above but goes no further.
            if (playListener != null)
                playListener!!.onPlayClickener(holder.layoutPosition)
        }
        // Same rule as in the click path: states other than IDLE and PAUSED show the pause icon,
        // and IDLE or PAUSED shows the play icon.
        if (activity is SearchActivity) {
            if (activity.recAudioStatusList[holder.layoutPosition].audioState != AudioStatus.AUDIO_STATE.IDLE.ordinal && activity!!.recAudioStatusList[holder.layoutPosition].audioState != AudioStatus.AUDIO_STATE.PAUSED.ordinal) {
                holder.avatarImage.setImageResource(R.drawable.icon_v1_list_pause)
                holder.coverImage.setBackgroundResource(R.drawable.icon_v1_audio)
            } else {
                holder.avatarImage.setImageResource(R.drawable.icon_v1_audio_play)
                holder.coverImage.setBackgroundResource(R.drawable.icon_v1_audio)
            }
        } else if (activity is ChannelSearchActivity) {
            if (activity.audioStatusList[holder.layoutPosition].audioState != AudioStatus.AUDIO_STATE.IDLE.ordinal && activity!!.audioStatusList[holder.layoutPosition].audioState != AudioStatus.AUDIO_STATE.PAUSED.ordinal) {
                holder.avatarImage.setImageResource(R.drawable.icon_v1_list_pause)
                holder.coverImage.setBackgroundResource(R.drawable.icon_v1_audio)
            } else {
                holder.avatarImage.setImageResource(R.drawable.icon_v1_audio_play)
                holder.coverImage.setBackgroundResource(R.drawable.icon_v1_audio)
            }
        }
    }

    /**
     * Replaces any earlier listener; only one receives tap positions at a time.
     */
    fun setPlayClickListener(ll: PlayClickListener) {
        playListener = ll
    }

    interface PlayClickListener {
        fun onPlayClickener(position: Int)
    }
}
