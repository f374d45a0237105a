/*
 * Binds each PartnerVO to an item_hot_practice row in a list used by the home, channel-list and
 * search screens. convert splits on item.partner. Partner rows show online status, score, review
 * count, user-type and project badges, operate slots and a price, while other rows show only a
 * region line. It then reads the row's audio state from the hosting activity's audioStatusList at
 * the holder position to choose the play or pause icon. Tapping the voice area may first call the
 * host's onAudioComplete, then reports the position to the single OnPlayClickListener.
 */
package com.fenlalor.app.ui.activity.new_home

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.app.ui.activity.channel.ChannelListActivity
import com.fenlalor.app.ui.activity.search.SearchActivity
import com.fenlalor.app.ui.fragment.practice.PartnerOperateAdapter
import com.fenlalor.app.ui.fragment.practice.PracticeViewHolder
import com.fenlalor.app.utils.AudioStatus
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.view.roundimageview.RoundImageView
import com.fenlalor.net.MMKVUtlis
import io.swagger.client.PartnerVO
import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils
import java.util.ArrayList

/**
 * The context used below is the adapter's own from BaseQuickAdapter. PracticeViewHolder supplies
 * the playIcon and audioBackground views.
 */
class NewPartnerAdapter(private var activity: Context, data: ArrayList<PartnerVO>) :
    BaseQuickAdapter<PartnerVO, PracticeViewHolder>(R.layout.item_hot_practice, data) {

    /**
     * Only one listener is kept, and each setOnPlayClickListener call replaces the previous one.
     * When none is set, a tap still runs the host check but reports no position.
     */
    private var onPlayClickListener: OnPlayClickListener? = null

    fun setOnPlayClickListener(ll: OnPlayClickListener) {
        this.onPlayClickListener = ll
    }

    interface OnPlayClickListener {
        fun onPlayClickener(position: Int)
    }


    /**
     * Rows are recycled, so each section's visibility is set in both the partner and non-partner
     * branches. A view left out of a branch would keep the state of an earlier item.
     */
    override fun convert(holder: PracticeViewHolder, item: PartnerVO) {
        val voiceLayout: RelativeLayout = holder.getView(R.id.voice_layout)
        val ivPracticeHead: RoundImageView = holder.getView(R.id.iv_practice_head)
        val tvPlayNum: TextView = holder.getView(R.id.play_num_view)
        val ivPracticePosition: ImageView = holder.getView(R.id.position_status_iv)
        val ivPracticeCertification: ImageView = holder.getView(R.id.iv_partner_certification)
        val idOnlineStatus: ImageView = holder.getView(R.id.id_online_status)
        val llScoreLayout: LinearLayout = holder.getView(R.id.ll_score_layout)
        val tvScoreTv: TextView = holder.getView(R.id.tv_score)
        val tvScoreLine: View = holder.getView(R.id.tv_score_line)
        val tvPartnerEvaluate: TextView = holder.getView(R.id.tv_partner_evaluate)
        val layoutInfo: RelativeLayout = holder.getView(R.id.layout_info)
        val llTypeTagLayout: LinearLayout = holder.getView(R.id.ll_type_tag_layout)
        val tvPartnerTags: TextView = holder.getView(R.id.tv_partner_tags)
        val tvPartnerTypeTv: TextView = holder.getView(R.id.tv_partner_type)
        val ivTypeIv: ImageView = holder.getView(R.id.iv_type)
        val operatesRecyclerView: RecyclerView = holder.getView(R.id.operates_recyclerview)
        val layoutPrice: LinearLayout = holder.getView(R.id.layout_price)
        val tvPriceTv: TextView = holder.getView(R.id.tv_price)
        val tvTimeUnitTv: TextView = holder.getView(R.id.tv_time_unit)
        val layout_region: TextView = holder.getView(R.id.layout_region)
        val audioTimeTv: TextView = holder.getView(R.id.num_time_tv)
        //设置音频时长
        audioTimeTv.text =
            "${if (item?.introVoice != null) item.introVoice.duration else 0}"
        // The avatar goes into the round head image, and the nickname goes into the view named
        // play_num_view.
        ImageLoader.getInstance().showImage(context, item.avataUrl, ivPracticeHead)
        tvPlayNum.text = "${item.nickname}"
        // Gender 1 selects the male icon; null or any other value, such as 0 or 2, selects the
        // female icon.
        ivPracticeCertification.setImageDrawable(
            context.resources.getDrawable(
                if (item.gender != null && item.gender == 1) {
                    R.drawable.icon_v2_usergender_man
                } else {
                    R.drawable.icon_v2_usergender_women
                }
            )
        )
        // The five partner-only sections are first made visible. Online status, the operate list
        // and the price may then be hidden again below, depending on the item's data.
        if (item.partner) {
            idOnlineStatus.visibility = View.VISIBLE
            llScoreLayout.visibility = View.VISIBLE
            layoutInfo.visibility = View.VISIBLE
            operatesRecyclerView.visibility = View.VISIBLE
            layoutPrice.visibility = View.VISIBLE
            layout_region.visibility = View.GONE

            //设置在线状态
            idOnlineStatus.visibility =
                if (item!!.isOnline != null && item.isOnline == 1) View.VISIBLE else View.GONE

            //评分
            if (StringUtils.isNotEmpty(item.score)) {
                // The score text stays blank when StringUtils reports the score empty or when it
                // is exactly "0.0"; for example, "4.5" shows 4.5 while "0.0" shows nothing.
                tvScoreTv.text = "${
                    if (item.score.equals("0.0")) {
                        ""
                    } else {
                        "${item.score}"
                    }
                }"
            } else {
                tvScoreTv.text = ""
            }


            //评价
            if (item.totalEvaluates == null || item.totalEvaluates == 0) {
                // A missing count or a count of 0 shows "暂无评价".
                tvPartnerEvaluate.text = "暂无评价"
            } else {
                // A count of 12 reads "12条评价".
                tvPartnerEvaluate.text = "${item.totalEvaluates}条评价"
            }

            // The separator shows only when a score is present and the review count is not 0, and
            // a null count still shows it. For example, score "4.8" with 0 reviews hides it, and
            // with null reviews shows it.
            if (!StringUtils.isEmpty(item.score) && (item.totalEvaluates == null || item.totalEvaluates != 0)) {
                tvScoreLine.visibility = View.VISIBLE
            } else {
                tvScoreLine.visibility = View.GONE
            }

            //用户类型图标
            when (item.userType) {
                // Types 10002 and 10003 each load the image URL stored in MMKV under
                // PARTNERTYPE10002, and every other user type hides the badge.
                10002 -> {
                    ivPracticePosition.visibility = View.VISIBLE
                    ImageLoader.getInstance().showImage(
                        context,
                        MMKVUtlis.getInstance().getString("PARTNERTYPE10002"),
                        ivPracticePosition
                    )
                }
                10003 -> {
                    ivPracticePosition.visibility = View.VISIBLE
                    ImageLoader.getInstance().showImage(
                        context,
                        MMKVUtlis.getInstance().getString("PARTNERTYPE10002"),
                        ivPracticePosition
                    )
                }
                else -> {
                    ivPracticePosition.visibility = View.GONE
                }
            }
            //项目图标
            ivTypeIv.setImageResource(
                when (item.projectAttr) {
                    "单板滑雪" -> {
                        // Only "双板滑雪" gets the shuangban icon; any other project, null included,
                        // falls back to the danban icon.
                        R.drawable.icon_v2_new_type_danban
                    }
                    "双板滑雪" -> {
                        R.drawable.icon_v2_new_type_shuangban
                    }
                    else -> {
                        R.drawable.icon_v2_new_type_danban
                    }
                }
            )

            // The tag background follows the same split: "双板滑雪" gets level_bg_b and every other
            // value gets level_bg_y.
            llTypeTagLayout.background = context.resources.getDrawable(
                when (item.projectAttr) {
                    "单板滑雪" -> {
                        R.drawable.level_bg_y
                    }
                    "双板滑雪" -> {
                        R.drawable.level_bg_b
                    }
                    else -> {
                        R.drawable.level_bg_y
                    }
                }
            )

            //运营位渲染
            if (ListUtils.isNotEmpty(item.operateVO)) {
                // The nested list is shown only when operateVO has entries, and its adapter is
                // filled from openedPartnerService.
                var adapter =
                    PartnerOperateAdapter(item.openedPartnerService);
                operatesRecyclerView.adapter = adapter
                operatesRecyclerView.visibility = View.VISIBLE
            } else {
                operatesRecyclerView.visibility = View.GONE
            }

            // With lowestPrice "200" and an empty timeUnit, the row reads 200 followed by "元起". A
            // missing price hides the whole price block.
            if (StringUtils.isNotEmpty(item.lowestPrice)) {
                tvPriceTv.text = "${item.lowestPrice}"
                tvTimeUnitTv.text =
                    "${if (StringUtils.isNotEmpty(item.timeUnit)) item.timeUnit else "元起"}"
                layoutPrice.visibility = View.VISIBLE
            } else {
                layoutPrice.visibility = View.GONE
            }
        } else {
            // Non-partner rows hide every partner section and the position badge, and show the
            // region, which is blank when empty.
            idOnlineStatus.visibility = View.GONE
            llScoreLayout.visibility = View.GONE
            layoutInfo.visibility = View.GONE
            operatesRecyclerView.visibility = View.GONE
            layoutPrice.visibility = View.GONE
            layout_region.visibility = View.VISIBLE
            ivPracticePosition.visibility = View.GONE
            layout_region.text =
                "${if (StringUtils.isNotEmpty(item.region)) item.region else ""}"

        }

        // The host's audioStatusList is indexed by holder.layoutPosition, so it must hold an entry
        // for every adapter position. IDLE or PAUSED shows the play icon, and any other state
        // shows the pause icon. If the context is none of the three hosts, the icon keeps whatever
        // the recycled view last had.
        if (context is NewHomeActivity) {
            if ((context as NewHomeActivity).audioStatusList[holder.layoutPosition].audioState == AudioStatus.AUDIO_STATE.IDLE.ordinal ||
                (context as NewHomeActivity).audioStatusList[holder.layoutPosition].audioState == AudioStatus.AUDIO_STATE.PAUSED.ordinal
            ) {
                holder.playIcon.setImageResource(R.drawable.icon_v1_audio_play)
                holder.audioBackground.setBackgroundResource(R.drawable.icon_v1_audio)
            } else {
                //修改item的音频状态
                holder.playIcon.setImageResource(R.drawable.icon_v1_list_pause)
                holder.audioBackground.setBackgroundResource(R.drawable.icon_v1_audio)
            }
        } else if (context is ChannelListActivity) {
            if ((context as ChannelListActivity).audioStatusList[holder.layoutPosition].audioState == AudioStatus.AUDIO_STATE.IDLE.ordinal ||
                (context as ChannelListActivity).audioStatusList[holder.layoutPosition].audioState == AudioStatus.AUDIO_STATE.PAUSED.ordinal
            ) {
                holder.playIcon.setImageResource(R.drawable.icon_v1_audio_play)
                holder.audioBackground.setBackgroundResource(R.drawable.icon_v1_audio)
            } else {
                //修改item的音频状态
                holder.playIcon.setImageResource(R.drawable.icon_v1_list_pause)
                holder.audioBackground.setBackgroundResource(R.drawable.icon_v1_audio)
            }
        } else if (context is SearchActivity) {
            if ((context as SearchActivity).audioStatusList[holder.layoutPosition].audioState == AudioStatus.AUDIO_STATE.IDLE.ordinal ||
                (context as SearchActivity).audioStatusList[holder.layoutPosition].audioState == AudioStatus.AUDIO_STATE.PAUSED.ordinal
            ) {
                holder.playIcon.setImageResource(R.drawable.icon_v1_audio_play)
                holder.audioBackground.setBackgroundResource(R.drawable.icon_v1_audio)
            } else {
                //修改item的音频状态
                holder.playIcon.setImageResource(R.drawable.icon_v1_list_pause)
                holder.audioBackground.setBackgroundResource(R.drawable.icon_v1_audio)
            }
        }

        // The type tag block is shown only for a non-empty typeTag, and its text is cleared
        // otherwise, so recycled rows lose an earlier tag.
        if (StringUtils.isNotEmpty(item.typeTag)) {
            tvPartnerTags.text = "${item.typeTag}"
            llTypeTagLayout.visibility = View.VISIBLE
        } else {
            tvPartnerTags.text = ""
            llTypeTagLayout.visibility = View.GONE
        }
        // The voice area appears only when introVoice is present, and audioTimeTv above shows its
        // duration, or 0 when there is no voice.
        voiceLayout.visibility = if (item?.introVoice != null) View.VISIBLE else View.GONE
        voiceLayout.setOnClickListener {
            // Taps are ignored when no voice exists or its duration is 0, so neither the host nor
            // the listener is called.
            if (item?.introVoice == null) return@setOnClickListener
            if (item.introVoice.duration == 0L) return@setOnClickListener

            // When this row's state is IDLE, the host's onAudioComplete runs before the listener
            // gets the position. Rows in other states go straight to the listener.
            if (context is NewHomeActivity) {
                //判断是否为空闲状态
                if ((context as NewHomeActivity).audioStatusList[holder.layoutPosition].audioState == AudioStatus.AUDIO_STATE.IDLE.ordinal) {
                    (context as NewHomeActivity).onAudioComplete()
                }
            } else if (context is ChannelListActivity) {
                //判断是否为空闲状态
                if ((context as ChannelListActivity).audioStatusList[holder.layoutPosition].audioState == AudioStatus.AUDIO_STATE.IDLE.ordinal) {
                    (context as ChannelListActivity).onAudioComplete()
                }
            } else if (context is SearchActivity) {
                //判断是否为空闲状态
                if ((context as SearchActivity).audioStatusList[holder.layoutPosition].audioState == AudioStatus.AUDIO_STATE.IDLE.ordinal) {
                    (context as SearchActivity).onAudioComplete()
                }
            }
            // The listener receives holder.layoutPosition as read at tap time, not the position at
            // binding.
            if (onPlayClickListener != null) {
                //点击时的位置
                onPlayClickListener!!.onPlayClickener(holder.layoutPosition)
            }


        }
    }

}
