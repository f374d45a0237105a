/*
 * Binds each PartnerVO search result into a reused row, and item.partner picks either a partner
 * layout or a plain-user layout. Play state for each row is read from the activity's
 * audioStatusList by layout position, so activity must be assigned, and that list must hold an
 * entry for every row, before the first bind. Tapping the voice block sends the row position to
 * playListener; the adapter itself only chooses the play or pause icon from the stored state. Each
 * branch sets the visibility of both alternatives, because holders are recycled and would
 * otherwise keep the previous row's views.
 */
package com.fenlalor.app.ui.activity.search

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.app.ui.fragment.practice.PartnerOperateAdapter
import com.fenlalor.app.utils.AudioStatus
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.view.roundimageview.RoundImageView
import com.fenlalor.net.MMKVUtlis

import io.swagger.client.PartnerVO

import me.jessyan.autosize.utils.AutoSizeUtils

class SearchAdapter protected constructor() : BaseQuickAdapter<PartnerVO, SearchViewHolder>(0) {

    /**
     * Being lateinit, reading it before the owner assigns it throws
     * UninitializedPropertyAccessException, and that happens on the first bind.
     */
    lateinit var activity: SearchActivity
    /**
     * Optional; when it is null, a tap still runs the idle check in the click handler but notifies
     * nobody.
     */
    var playListener: PlayClickListener? = null

    override fun convert(holder: SearchViewHolder, item: PartnerVO) {
        val image_avater: RoundImageView = holder.getView(R.id.image_avater)
        val rl_header: RelativeLayout = holder.getView(R.id.rl_header)
        val rl_voice: RelativeLayout = holder.getView(R.id.rl_voice)
        val iv_sex: ImageView = holder.getView(R.id.iv_sex)
        val ll_header_sex: LinearLayout = holder.getView(R.id.ll_header_sex)
        val tv_skate_type: TextView = holder.getView(R.id.tv_skate_type)
        val iv_skate_type: ImageView = holder.getView(R.id.iv_skate_type)
        val tv_level: TextView = holder.getView(R.id.tv_level)
        val rl_partner_info_text: LinearLayout = holder.getView(R.id.rl_partner_info_text)
        val rl_partner_info: RelativeLayout = holder.getView(R.id.rl_partner_info)
        val rl_partner_info2: LinearLayout = holder.getView(R.id.rl_partner_info2)
        val rl_tag_info: RelativeLayout = holder.getView(R.id.rl_tag_info)
        val rv_operate: RecyclerView = holder.getView(R.id.rv_operate)
        val cl_partner_info: ConstraintLayout = holder.getView(R.id.cl_partner_info)
        val tv_nickname: TextView = holder.getView(R.id.tv_nickname)
        val tv_rating: TextView = holder.getView(R.id.tv_rating)
        val tv_evaluation_num: TextView = holder.getView(R.id.tv_evaluation_num)
        val iv_partner_type: ImageView = holder.getView(R.id.iv_partner_type)
        val btn_apt: TextView = holder.getView(R.id.btn_apt)
        val tv_price_val: TextView = holder.getView(R.id.tv_price_val)
        val tv_price_unit: TextView = holder.getView(R.id.tv_price_unit)
        val tv_region: TextView = holder.getView(R.id.tv_region)
        val tv_intro: TextView = holder.getView(R.id.tv_intro)

        val tv_duration: TextView = holder.getView(R.id.tv_duration)
        // Rows without an intro voice show a duration of 0 rather than an empty field.
        tv_duration.text = "${if (item.introVoice != null) item.introVoice.duration else 0}"

        ImageLoader.getInstance().showImage(context, item.avataUrl, image_avater)
        tv_nickname.text = "${item.nickname}"

        // Gender 1 picks the nan drawables in this call and the next two; null, 2 or any other
        // value picks the nv ones, so a missing gender looks the same as gender 2.
        rl_voice.background = context.resources.getDrawable(
            if (item.gender == null || item.gender != 1) R.drawable.audio_nv_bg else R.drawable.audio_nan_bg
        )
        ll_header_sex.background = context.resources.getDrawable(
            if (item.gender == null || item.gender != 1) R.drawable.user_sex_bg_nv else R.drawable.user_sex_bg_nan
        )
        iv_sex.setImageResource(
            if (item.gender == null || item.gender != 1) R.drawable.icon_v1_sex_women else R.drawable.icon_v1_sex_man
        )
        // The voice block is hidden when there is no intro voice, but its click listener is still
        // replaced on every bind, so the holder never keeps the previous item's handler.
        rl_voice.visibility = if (item.introVoice != null) View.VISIBLE else View.GONE
        rl_voice.setOnClickListener {
            // layoutPosition is read when the tap happens, not at bind time. For a row in IDLE
            // state, the activity's onAudioComplete runs first and only then does the listener get
            // the position.
            if (activity.audioStatusList[holder.layoutPosition].audioState == AudioStatus.AUDIO_STATE.IDLE.ordinal) {
                activity.onAudioComplete()
            }
            if (playListener != null) {
                playListener!!.onPlayClickener(holder.layoutPosition)
            }
        }
        // Any state other than IDLE or PAUSED counts as playing and shows the pause icon, while
        // IDLE and PAUSED both show the play icon; the cover background is the same either way.
        if (activity.audioStatusList[holder.layoutPosition].audioState != AudioStatus.AUDIO_STATE.IDLE.ordinal && activity!!.audioStatusList[holder.layoutPosition].audioState != AudioStatus.AUDIO_STATE.PAUSED.ordinal) {
            holder.avatarImage.setImageResource(R.drawable.icon_v1_list_pause)
            holder.coverImage.setBackgroundResource(R.drawable.icon_v1_audio)
        } else {
            holder.avatarImage.setImageResource(R.drawable.icon_v1_audio_play)
            holder.coverImage.setBackgroundResource(R.drawable.icon_v1_audio)
        }
        // A missing count or a count of 0 shows the no-evaluations text.
        tv_evaluation_num.text = if (item.totalEvaluates != null && item.totalEvaluates != 0) "${item.totalEvaluates}条评价" else "暂无评价"
        tv_skate_type.text = "${item.projectAttr}"
        tv_level.text = "${item.typeTag}"
        // A blank appointment hides the button, so a recycled row does not show the previous
        // item's appointment.
        if (StringUtils.isNotEmpty(item.appointment)) {
            btn_apt.text = "${item.appointment}"
            btn_apt.visibility = View.VISIBLE
        } else btn_apt.visibility = View.GONE
        // The two listed project strings choose matching icon, tag and level backgrounds, and any
        // other non-empty value falls back to the drawables of the first string. tv_level
        // visibility follows projectAttr, not typeTag, so a level tag without a project is hidden.
        if (StringUtils.isNotEmpty(item.projectAttr)) {
            iv_skate_type.setImageResource(
                when (item.projectAttr) {
                    "单板滑雪" -> R.drawable.icon_v1_veneer
                    "双板滑雪" -> R.drawable.icon_v1_doubleplate
                    else -> R.drawable.icon_v1_veneer
                }
            )
            tv_level.visibility = View.VISIBLE
            tv_skate_type.visibility = View.VISIBLE
            iv_skate_type.visibility = View.VISIBLE
            tv_skate_type.background = context.resources.getDrawable(
                when (item.projectAttr) {
                    "单板滑雪" -> R.drawable.icon_v1_skate_type_y
                    "双板滑雪" -> R.drawable.icon_v1_skate_type_b
                    else -> R.drawable.icon_v1_skate_type_y
                }
            )
            tv_level.background = context.resources.getDrawable(
                when (item.projectAttr) {
                    "单板滑雪" -> R.drawable.level_bg_y
                    "双板滑雪" -> R.drawable.level_bg_b
                    else -> R.drawable.level_bg_y
                }
            )
        } else {
            tv_level.visibility = View.GONE
            tv_skate_type.visibility = View.GONE
            iv_skate_type.visibility = View.GONE
        }
        if (StringUtils.isNotEmpty(item.intro)) {
            tv_intro.text = "${item.intro}"
            tv_intro.visibility = View.VISIBLE
        } else {
            tv_intro.visibility = View.GONE
        }

        // A null partner flag counts as false, so such items get the plain-user layout with the
        // region line.
        if (item.partner != null && item.partner) {
            rl_partner_info_text.visibility = View.GONE
            rl_header.visibility = View.VISIBLE
            rl_partner_info.visibility = View.VISIBLE
            rl_partner_info2.visibility = View.VISIBLE
            if (StringUtils.isNotEmpty(item.score)) {
                // The test compares exact text: "0.0" gives a blank rating, while "0" or "4.5" are
                // shown as they are.
                tv_rating.text = "${if (item.score != "0.0") item.score else ""}"
            } else {
                tv_rating.text = ""
            }
            // The badge URL is read from MMKV under "PARTNERTYPE" plus typeid; for example, typeid
            // 3 reads the key PARTNERTYPE3, and Glide loads the result into the badge view.
            Glide.with(context).load(MMKVUtlis.getInstance().getString("PARTNERTYPE" + item.typeid)).into(iv_partner_type)
            // With operations present, the four top margins become 3, 4, 5 and 6 dp, converted to
            // pixels by AutoSizeUtils, and the list gets a new adapter built from
            // openedPartnerService. Without them, the first three margins become 7, 8 and 14 dp
            // and rv_operate is hidden with its margin left as before. Each cast requires the
            // view's parent to be a RelativeLayout, or it throws ClassCastException.
            if (ListUtils.isNotEmpty(item.operateVO)) {
                (rl_partner_info.getLayoutParams() as RelativeLayout.LayoutParams).topMargin = AutoSizeUtils.dp2px(context, 3f)
                (rl_tag_info.getLayoutParams() as RelativeLayout.LayoutParams).topMargin = AutoSizeUtils.dp2px(context, 4f)
                (cl_partner_info.getLayoutParams() as RelativeLayout.LayoutParams).topMargin = AutoSizeUtils.dp2px(context, 5f)
                (rv_operate.getLayoutParams() as RelativeLayout.LayoutParams).topMargin = AutoSizeUtils.dp2px(context, 6f)
                rv_operate.visibility = View.VISIBLE
                rv_operate.adapter = PartnerOperateAdapter(item.openedPartnerService)
            } else {
                (rl_partner_info.getLayoutParams() as RelativeLayout.LayoutParams).topMargin = AutoSizeUtils.dp2px(context, 7f)
                (rl_tag_info.getLayoutParams() as RelativeLayout.LayoutParams).topMargin = AutoSizeUtils.dp2px(context, 8f)
                (cl_partner_info.getLayoutParams() as RelativeLayout.LayoutParams).topMargin = AutoSizeUtils.dp2px(context, 14f)
                rv_operate.visibility = View.GONE
            }
            // The price value and unit are shown or hidden together, and the unit text is the
            // fixed prefix followed by timeUnit.
            if (StringUtils.isNotEmpty(item.lowestPrice)) {
                tv_price_val.text = "${item.lowestPrice}"
                tv_price_unit.text = "元/" + item.timeUnit
                tv_price_val.visibility = View.VISIBLE
                tv_price_unit.visibility = View.VISIBLE
            } else {
                tv_price_val.visibility = View.GONE
                tv_price_unit.visibility = View.GONE
            }
        } else {
            // Plain users hide every partner block and show only the text block, with the region
            // line when a region is present.
            rl_partner_info_text.visibility = View.VISIBLE
            rl_header.visibility = View.GONE
            rl_partner_info.visibility = View.GONE
            rl_partner_info2.visibility = View.GONE
            if (StringUtils.isNotEmpty(item.region)) {
                tv_region.text = "${item.region}"
                tv_region.visibility = View.VISIBLE
            } else {
                tv_region.visibility = View.GONE
            }
        }
    }

    /**
     * Receives the layout position of the row whose voice block was tapped.
     */
    interface PlayClickListener {
        fun onPlayClickener(position: Int)
    }
}
