/*
 * Binds each UserVO to a row of the audio list layout: avatar, nickname, gender styling and
 * intro-voice duration. Partner users also get a rating, badge, project type, service list and
 * starting price, while non-partner rows show their region instead. The play or pause icon comes
 * from the audioStatusList of whichever host activity the context is, indexed by the row's layout
 * position, so that list needs an entry for every position. Tapping the voice track goes through
 * onIntroVoiceClick, which may call the host's onAudioComplete and then passes the position to the
 * play listener.
 */
package com.fenlalor.app.ui.activity.userlist

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.app.ui.activity.channel.ChannelListActivity
import com.fenlalor.app.ui.activity.new_home.NewHomeActivity
import com.fenlalor.app.ui.activity.search.SearchActivity
import com.fenlalor.app.ui.activity.search.SearchAdapter
import com.fenlalor.app.ui.fragment.practice.PartnerOperateAdapter
import com.fenlalor.app.utils.AudioStatus
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.view.roundimageview.RoundImageView
import com.fenlalor.net.MMKVUtlis

import io.swagger.client.UserVO

import java.util.ArrayList

/**
 * Keeps the UserListActivity and hands the initial user list to BaseQuickAdapter, which calls
 * convert each time a row is bound.
 */
class UserListAdapter(val activity: UserListActivity, data: ArrayList<UserVO>) :  BaseQuickAdapter<UserVO, UserListViewHolder>(R.layout.item_audio_table, data) {

    /**
     * Receives the clicked row position from onIntroVoiceClick. It stays null until
     * setOnPlayClickListener is called, and until then clicks notify no one.
     */
    var listener: SearchAdapter.PlayClickListener? = null


    /**
     * Rows are recycled, so every optional view gets its visibility and text set on each branch; a
     * view left unset would keep the previous user's data.
     */
    override fun convert(holder: UserListViewHolder, item: UserVO) {
        val audioTrack: RelativeLayout = holder.getView(R.id.audio_track)
        val icon: RoundImageView = holder.getView(R.id.icon_avatar)
        val nickname: TextView = holder.getView(R.id.nickname)
        val badge: ImageView = holder.getView(R.id.icon_badge)
        val ivGender: ImageView = holder.getView(R.id.avatar_gender)
        val ivPartner: ImageView = holder.getView(R.id.img_iconpartner)
        val layoutPartner: LinearLayout = holder.getView(R.id.avatar_layout_partner)
        val evaluateScore: TextView = holder.getView(R.id.evaluate_score)
        val divider: View = holder.getView(R.id.ocach_divider)
        val evaluateCount: TextView = holder.getView(R.id.score_tv)
        val partnerLayout: RelativeLayout = holder.getView(R.id.relay_partner_rl)
        val typeLayout: LinearLayout = holder.getView(R.id.relay_type_ll)
        val typeTextView: TextView = holder.getView(R.id.relay_type_tv)
        val districtTextView: TextView = holder.getView(R.id.nickname_relay)
        val typeIcon: ImageView = holder.getView(R.id.image_typeicon)
        val operateList: RecyclerView = holder.getView(R.id.operate_list_ry)
        val priceLayout: LinearLayout = holder.getView(R.id.price_ll)
        val price: TextView = holder.getView(R.id.tv_price)
        val successNumber: TextView = holder.getView(R.id.tv_success_number)

        val commonDistanceTv: TextView = holder.getView(R.id.list_txt_distance)

        val commonTvTime: TextView = holder.getView(R.id.list_txt_time)

        // Shows the raw duration number, or 0 when the user has no intro voice.
        commonTvTime.text = (item.introVoice?.duration ?: 0L).toString()

        ImageLoader.getInstance().showImage(context, item.avataUrl, icon)
        nickname.text = item.nickname.toString()

        // A gender of 1 picks the _nan background and the _man icon; any other value, including
        // unknown ones, picks the other pair.
        audioTrack.background = context.resources.getDrawable(if (item.gender == 1) R.drawable.audio_nan_bg else R.drawable.audio_nv_bg)
        ivGender.setImageDrawable(context.resources.getDrawable(if (item.gender == 1) R.drawable.icon_v2_usergender_man else R.drawable.icon_v2_usergender_women))
        // Partner rows show the rating, service and price areas and hide the region text, and the
        // non-partner branch reverses each of these.
        if(item.partner){
            ivPartner.visibility = View.VISIBLE
            layoutPartner.visibility = View.VISIBLE
            partnerLayout.visibility = View.VISIBLE
            operateList.visibility = View.VISIBLE
            priceLayout.visibility = View.VISIBLE

            commonDistanceTv.visibility = View.GONE

            ivPartner.visibility = View.GONE

            if (item.partnerVO != null) {


                // An empty score and a score of "0.0" both show as blank, while "4.5" shows as
                // 4.5.
                if (StringUtils.isNotEmpty(item.partnerVO.score)){
                    evaluateScore.text = if (item.partnerVO.score != "0.0") item.partnerVO.score else ""
                }else{
                    evaluateScore.text = ""
                }

                // For example, 12 evaluations show 12 followed by the reviews suffix; null or 0
                // shows the no-reviews text.
                if (item.partnerVO.totalEvaluates != null && item.partnerVO.totalEvaluates != 0) {
                    evaluateCount.text = item.partnerVO.totalEvaluates.toString() + "条评价"
                } else {
                    evaluateCount.text = "暂无评价"
                }

                // The divider is hidden when the score is empty or the count is exactly 0. A null
                // count with a non-empty score keeps it visible.
                if (StringUtils.isEmpty(item.partnerVO.score) || (item.partnerVO.totalEvaluates != null && item.partnerVO.totalEvaluates == 0)) {
                    divider.visibility = View.GONE
                } else {
                    divider.visibility = View.VISIBLE
                }
            } else {
                // With no partnerVO, the rating area falls back to a blank score, the no-reviews
                // text and no divider.
                evaluateScore.text = ""
                evaluateCount.text = "暂无评价"
                divider.visibility = View.GONE
            }

            // Only user types 10002 and 10003 show a badge, loaded from an image string stored in
            // MMKV. Every other type hides it, including a null partnerVO.
            when (item.partnerVO?.userType) {
                10002 -> {
                    badge.visibility = View.VISIBLE
                    ImageLoader.getInstance().showImage(context, MMKVUtlis.getInstance().getString("PARTNERTYPE10002"), badge)
                }
                10003 -> {
                    badge.visibility = View.VISIBLE
                    ImageLoader.getInstance().showImage(context, MMKVUtlis.getInstance().getString("PARTNERTYPE10002"), badge)
                }
                else -> badge.visibility = View.GONE
            }

            // Only the second project string gets its own icon and background. The first string
            // and any other or null value share the fallback pair.
            typeIcon.setImageResource(when (item.partnerVO?.projectAttr) {
                "单板滑雪" -> R.drawable.icon_v2_new_type_danban
                "双板滑雪" -> R.drawable.icon_v2_new_type_shuangban
                else -> R.drawable.icon_v2_new_type_danban
            })

            typeLayout.background = context.resources.getDrawable(when (item.partnerVO?.projectAttr) {
                "单板滑雪" -> R.drawable.level_bg_y
                "双板滑雪" -> R.drawable.level_bg_b
                else -> R.drawable.level_bg_y
            })


            // A new PartnerOperateAdapter is built on every bind of a row that has operate
            // entries.
            if (item.partnerVO != null && ListUtils.isNotEmpty(item.partnerVO.operateVO)) {
                operateList.adapter = PartnerOperateAdapter(item.partnerVO.openedPartnerService)
                operateList.visibility = View.VISIBLE
            } else {
                operateList.visibility = View.GONE
            }

            // The price shows with timeUnit as its suffix, or with the 元起 text when timeUnit is
            // empty. A missing lowestPrice hides the whole price block.
            if (item.partnerVO != null && StringUtils.isNotEmpty(item.partnerVO.lowestPrice)) {
                price.text = item.partnerVO.lowestPrice.toString()
                successNumber.text = if (StringUtils.isNotEmpty(item.partnerVO.timeUnit)) item.partnerVO.timeUnit else "元起"
                priceLayout.visibility = View.VISIBLE
            } else {
                priceLayout.visibility = View.GONE
            }

            // The tag text is cleared as well as hidden, so a recycled row shows no old tag.
            if (item.partnerVO != null && StringUtils.isNotEmpty(item.partnerVO.typeTag)) {
                typeTextView.text = item.partnerVO.typeTag.toString()
                typeLayout.visibility = View.VISIBLE
            } else {
                typeTextView.text = ""
                typeLayout.visibility = View.GONE
            }

        }else{
            ivPartner.visibility = View.GONE
            layoutPartner.visibility = View.GONE
            partnerLayout.visibility = View.GONE
            operateList.visibility = View.GONE
            priceLayout.visibility = View.GONE

            commonDistanceTv.visibility = View.VISIBLE

            badge.visibility = View.GONE

            // An empty region leaves the distance text blank.
            commonDistanceTv.text = if (StringUtils.isNotEmpty(item.region)) item.region else ""

        }

        // Only the first matching host type is used. IDLE and PAUSED show the play icon, and any
        // other state shows the pause icon. If the context matches none of these types, the icons
        // keep whatever the recycled row already had.
        if (context is NewHomeActivity) {
            val index = (context as NewHomeActivity).audioStatusList[holder.layoutPosition] as AudioStatus
            if (index.audioState == AudioStatus.AUDIO_STATE.IDLE.ordinal || index.audioState == AudioStatus.AUDIO_STATE.PAUSED.ordinal) {
                holder.getAvatarView().setImageResource(R.drawable.icon_v1_audio_play)
                holder.getBadgeView().setBackgroundResource(R.drawable.icon_v1_audio)
            } else {
                holder.getAvatarView().setImageResource(R.drawable.icon_v1_list_pause)
                holder.getBadgeView().setBackgroundResource(R.drawable.icon_v1_audio)
            }
        } else if (context is ChannelListActivity) {
            val index = (context as ChannelListActivity).audioStatusList[holder.layoutPosition] as AudioStatus
            if (index.audioState == AudioStatus.AUDIO_STATE.IDLE.ordinal || index.audioState == AudioStatus.AUDIO_STATE.PAUSED.ordinal) {
                holder.getAvatarView().setImageResource(R.drawable.icon_v1_audio_play)
                holder.getBadgeView().setBackgroundResource(R.drawable.icon_v1_audio)
            } else {
                holder.getAvatarView().setImageResource(R.drawable.icon_v1_list_pause)
                holder.getBadgeView().setBackgroundResource(R.drawable.icon_v1_audio)
            }
        } else if (context is SearchActivity) {
            val index = (context as SearchActivity).audioStatusList[holder.layoutPosition] as AudioStatus
            if (index.audioState == AudioStatus.AUDIO_STATE.IDLE.ordinal || index.audioState == AudioStatus.AUDIO_STATE.PAUSED.ordinal) {
                holder.getAvatarView().setImageResource(R.drawable.icon_v1_audio_play)
                holder.getBadgeView().setBackgroundResource(R.drawable.icon_v1_audio)
            } else {
                holder.getAvatarView().setImageResource(R.drawable.icon_v1_list_pause)
                holder.getBadgeView().setBackgroundResource(R.drawable.icon_v1_audio)
            }
        } else if (context is UserListActivity) {
            val index = (context as UserListActivity).audioStatusList[holder.layoutPosition] as AudioStatus
            if (index.audioState == AudioStatus.AUDIO_STATE.IDLE.ordinal || index.audioState == AudioStatus.AUDIO_STATE.PAUSED.ordinal) {
                holder.getAvatarView().setImageResource(R.drawable.icon_v1_audio_play)
                holder.getBadgeView().setBackgroundResource(R.drawable.icon_v1_audio)
            } else {
                holder.getAvatarView().setImageResource(R.drawable.icon_v1_list_pause)
                holder.getBadgeView().setBackgroundResource(R.drawable.icon_v1_audio)
            }
        }
        // The click listener is attached even when the track is hidden, and onIntroVoiceClick then
        // returns at once.
        audioTrack.visibility = if (item.introVoice == null) View.GONE else View.VISIBLE
        audioTrack.setOnClickListener { onIntroVoiceClick(item, this, holder, it) }

    }

    /**
     * Ignores users with no intro voice or a zero duration. For NewHomeActivity,
     * ChannelListActivity and SearchActivity hosts, an IDLE row first triggers the host's
     * onAudioComplete; a UserListActivity host gets no such call. In every case that gets past the
     * early returns, the listener, if set, then receives the row's layout position.
     */
    fun onIntroVoiceClick(item: UserVO, adapter: UserListAdapter, holder: UserListViewHolder, v: View) {
        if (item.introVoice == null) {
            return
        }

        if (item.introVoice!!.duration == 0L) {
            return
        }

        if (adapter.context is NewHomeActivity) {
            // The state is read before the listener runs, so onAudioComplete always happens before
            // onPlayClickener.
            val index = (adapter.context as NewHomeActivity).audioStatusList[holder.layoutPosition] as AudioStatus
            if (index.audioState == AudioStatus.AUDIO_STATE.IDLE.ordinal) {
                (adapter.context as NewHomeActivity).onAudioComplete()
            }
        } else if (adapter.context is ChannelListActivity) {
            val index = (adapter.context as ChannelListActivity).audioStatusList[holder.layoutPosition] as AudioStatus
            if (index.audioState == AudioStatus.AUDIO_STATE.IDLE.ordinal) {
                (adapter.context as ChannelListActivity).onAudioComplete()
            }
        } else if (adapter.context is SearchActivity) {
            val index = (adapter.context as SearchActivity).audioStatusList[holder.layoutPosition] as AudioStatus
            if (index.audioState == AudioStatus.AUDIO_STATE.IDLE.ordinal) {
                (adapter.context as SearchActivity).onAudioComplete()
            }
        }
        adapter.listener?.onPlayClickener(holder.layoutPosition)
    }

    /**
     * Has the same effect as assigning listener directly, and a later call replaces the earlier
     * listener.
     */
    fun setOnPlayClickListener(ll: SearchAdapter.PlayClickListener) {
        this.listener = ll
    }
}
