/*
 * Binds each PartnerVO to a row of the partner list. Colours and icons are chosen by gender and by
 * projectAttr. The row switches between two layouts: a partner layout with score, type icon,
 * optional service list and lowest price, and an order layout with the region. Play/pause icons
 * are read from fragment.audioStatusList at the holder's layout position, so that list must have
 * an entry for every bound position. Taps on the voice area go through handlePlayClick, which
 * passes the position to the OnPlayClickListener set through setPlayClickListener.
 */
package com.fenlalor.app.ui.fragment.practice

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.rx.schedule.ListUtils as ListTools
import app.rx.schedule.StringUtils as StringTools
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.app.utils.AudioStatus
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.view.roundimageview.RoundImageView
import com.fenlalor.net.MMKVUtlis
import io.swagger.client.PartnerVO
import me.jessyan.autosize.utils.AutoSizeUtils
import java.util.ArrayList

/**
 * @desc   : 技能广场adapter
 */

class PracticeAdapter(private var fragment: PracticeFragment, data: ArrayList<PartnerVO>) :
    BaseQuickAdapter<PartnerVO, PracticeViewHolder>(R.layout.item_partner_list, data) {

    /**
     * Stays null until setPlayClickListener is called; until then taps still run the idle check in
     * handlePlayClick but notify no listener.
     */
    private var playClickListener: OnPlayClickListener? = null


    /**
     * Gets the tap's target from holder.layoutPosition rather than the bind-time position, so it
     * still points at the right entry if rows have moved since binding.
     */
    private fun handlePlayClick(
        item: PartnerVO,
        adapter: PracticeAdapter,
        holder: PracticeViewHolder,
        v: View
    ) {

        // An item without an intro voice, or with a voice of duration 0, ignores the tap entirely.
        if (item.getIntroVoice() == null) {
            return
        }
        if (item.introVoice.duration == 0L) {
            return
        }
        // When this row's audio state is IDLE, the fragment's onAudioComplete runs before the
        // listener is told the position.
        if (fragment.audioStatusList[holder.layoutPosition].audioState == AudioStatus.AUDIO_STATE.IDLE.ordinal) {
            fragment.onAudioComplete()
        }

        playClickListener?.onPlayClickener(holder.layoutPosition)
    }

    fun setPlayClickListener(ll: OnPlayClickListener) {
        this.playClickListener = ll
    }

    /**
     * Implemented by the host to receive the adapter position of the tapped voice area.
     */
    interface OnPlayClickListener {
        fun onPlayClickener(position: Int)
    }

    private val anim: AnimationDrawable by lazy {
        AnimationDrawable()
    }

    private val voiceIconIds: Array<Int> = arrayOf(
        R.drawable.icon_voice_big_0,
        R.drawable.icon_voice_big_1,
        R.drawable.icon_voice_big_2,
        R.drawable.icon_voice_big_3,
        R.drawable.icon_voice_big_4,
        R.drawable.icon_voice_big_5,
        R.drawable.icon_voice_big_6,
        R.drawable.icon_voice_big_7,
        R.drawable.icon_voice_big_8,
        R.drawable.icon_voice_big_9,
        R.drawable.icon_voice_big_10,
        R.drawable.icon_voice_big_11,
        R.drawable.icon_voice_big_12,
        R.drawable.icon_voice_big_13,
        R.drawable.icon_voice_big_14,
        R.drawable.icon_voice_big_15,
        R.drawable.icon_voice_big_16,
        R.drawable.icon_voice_big_17,
        R.drawable.icon_voice_big_18,
        R.drawable.icon_voice_big_19,
        R.drawable.icon_voice_big_20,
        R.drawable.icon_voice_big_21,
        R.drawable.icon_voice_big_22,
        R.drawable.icon_voice_big_23,
        R.drawable.icon_voice_big_24,
        R.drawable.icon_voice_big_25,
        R.drawable.icon_voice_big_26,
        R.drawable.icon_voice_big_27,
        R.drawable.icon_voice_big_28,
        R.drawable.icon_voice_big_29
    )

    /**
     * BaseQuickAdapter calls this for every bound row, and rows are recycled. For that reason
     * every visibility that depends on the item is set in both of its branches.
     */
    override fun convert(holder: PracticeViewHolder, item: PartnerVO) {

        val head = holder.getView<RoundImageView>(R.id.receive_riv_head)
        val rlUrl = holder.getView<RelativeLayout>(R.id.rl_url)
        val rlTime = holder.getView<RelativeLayout>(R.id.rl_time)
        val ivTime = holder.getView<ImageView>(R.id.iv_sex)
        val llDuration = holder.getView<LinearLayout>(R.id.ll_duration)
        val tvTips2 = holder.getView<TextView>(R.id.tv_tips2)
        val ivLevel = holder.getView<ImageView>(R.id.iv_level)
        val tvTips1 = holder.getView<TextView>(R.id.tv_tips1)
        val llOrder = holder.getView<LinearLayout>(R.id.ll_order)
        val rlOuter = holder.getView<RelativeLayout>(R.id.rl_outer)
        val llOuter = holder.getView<LinearLayout>(R.id.outer_added_service)
        val rlOrder = holder.getView<RelativeLayout>(R.id.rl_order)
        val rvService = holder.getView<RecyclerView>(R.id.rv_sevice_added)
        val clInfo = holder.getView<ConstraintLayout>(R.id.cl_info)
        val tvNickname = holder.getView<TextView>(R.id.tv_nickname)
        val tvScoreNum = holder.getView<TextView>(R.id.tv_score_num)
        val tvCount = holder.getView<TextView>(R.id.tv_count)
        val ivEarth = holder.getView<ImageView>(R.id.iv_earth)
        val tvTips = holder.getView<TextView>(R.id.tv_tips)
        val tvPrice = holder.getView<TextView>(R.id.tv_pice)
        val tvTimeUnit = holder.getView<TextView>(R.id.tv_time_unit)
        val tvOrderNum = holder.getView<TextView>(R.id.tv_order_num)
        val tvIntro = holder.getView<TextView>(R.id.tv_intro)
        // Shows the intro voice duration as a plain number, for example 15 for a duration of 15,
        // or 0 when there is no intro voice.
        holder.getView<TextView>(R.id.voice_duration).text =
            if (item.introVoice != null) item.introVoice.duration.toString() else 0.toString()
        ImageLoader.getInstance().showImage(context, item.avataUrl, head)
        tvNickname.text = item.nickname.toString()
        // A gender of 1 selects the nan drawables; any other value, including null, selects the nv
        // ones.
        rlTime.background = context.resources.getDrawable(
            if (item.gender == 1) R.drawable.audio_nan_bg else R.drawable.audio_nv_bg
        )
        llDuration.background = context.resources.getDrawable(
            if (item.gender == 1) R.drawable.user_sex_bg_nan else R.drawable.user_sex_bg_nv
        )
        ivTime.setImageResource(
            if (item.gender == 1) R.drawable.icon_v1_sex_man else R.drawable.icon_v1_sex_women
        )
        // The click listener is attached even when the voice area is hidden because there is no
        // intro voice.
        rlTime.setVisibility(if (item.introVoice != null) View.VISIBLE else View.GONE)
        rlTime.setOnClickListener { v -> handlePlayClick(item, this, holder, v) }
        // The pause icon shows for any state other than IDLE or PAUSED; the background is the same
        // in both branches. The icon reflects audioStatusList only at bind time.
        if (fragment.audioStatusList[holder.getLayoutPosition()].audioState != AudioStatus.AUDIO_STATE.IDLE.ordinal
            && fragment.audioStatusList[holder.getLayoutPosition()].audioState != AudioStatus.AUDIO_STATE.PAUSED.ordinal
        ) {
            holder.playIcon.setImageResource(R.drawable.icon_v1_list_pause)
            holder.audioBackground.setBackgroundResource(R.drawable.icon_v1_audio)
        } else {
            holder.playIcon.setImageResource(R.drawable.icon_v1_audio_play)
            holder.audioBackground.setBackgroundResource(R.drawable.icon_v1_audio)
        }
        // A missing count or a count of 0 shows the "no reviews yet" text instead of "0 reviews".
        tvCount.text = if (item.totalEvaluates != null && item.totalEvaluates != 0){
            // For example, totalEvaluates of 12 shows 12条评价.
            item.totalEvaluates.toString() + "条评价"
        }else{
            "暂无评价"
        }
        tvTips2.text = item.projectAttr.toString()
        tvTips1.text = item.typeTag.toString()
        // The appointment tag is shown only for a non-empty value and hidden otherwise, so
        // recycled rows do not keep an old tag.
        if (StringTools.isNotEmpty(item.appointment)) {
            tvTips.text = item.appointment.toString()
            tvTips.visibility = View.VISIBLE
        } else {
            tvTips.visibility = View.GONE
        }
        // The level icon and both tags show only when projectAttr is non-empty. "双板滑雪" selects the
        // _b/doubleplate resources, while "单板滑雪" and any other value select the _y/veneer ones.
        if (StringTools.isNotEmpty(item.projectAttr)) {
            ivLevel.setImageResource(
                when (item.projectAttr) {
                    "单板滑雪" -> R.drawable.icon_v1_veneer
                    "双板滑雪" -> R.drawable.icon_v1_doubleplate
                    else -> R.drawable.icon_v1_veneer
                }
            )
            tvTips1.visibility = View.VISIBLE
            tvTips2.visibility = View.VISIBLE
            ivLevel.visibility = View.VISIBLE
            tvTips2.background =
                context.resources.getDrawable(
                    when (item.projectAttr) {
                        "单板滑雪" -> R.drawable.icon_v1_skate_type_y
                        "双板滑雪" -> R.drawable.icon_v1_skate_type_b
                        else -> R.drawable.icon_v1_skate_type_y
                    }
                )
            tvTips1.background =
                context.resources.getDrawable(
                    when (item.projectAttr) {
                        "单板滑雪" -> R.drawable.level_bg_y
                        "双板滑雪" -> R.drawable.level_bg_b
                        else -> R.drawable.level_bg_y
                    }
                )
        } else {
            tvTips1.visibility = View.GONE
            tvTips2.visibility = View.GONE
            ivLevel.visibility = View.GONE
        }
        if (StringTools.isNotEmpty(item.intro)) {
            tvIntro.setText(item.intro.toString())
            tvIntro.visibility = View.VISIBLE
        } else {
            tvIntro.visibility = View.GONE
        }
        // The partner layout is used only when getPartner() is non-null and true. Null or false
        // fall through to the order layout after this block.
        if (item.getPartner() != null) {
            if (item.getPartner()) {
                llOrder.visibility = View.GONE
                rlUrl.visibility = View.VISIBLE
                rlOuter.visibility = View.VISIBLE
                llOuter.visibility = View.VISIBLE
                // An empty score or a score of exactly "0.0" leaves the text blank. For example,
                // "4.8" shows 4.8, and "0" still shows 0.
                tvScoreNum.setText(if (StringTools.isNotEmpty(item.score)) if (item.score.equals("0.0")) "" else item.score.toString() else "")
                // The type icon source is the string stored in MMKV under "PARTNERTYPE" plus
                // typeid; for typeid 3 the key is PARTNERTYPE3.
                Glide.with(context).load(
                    MMKVUtlis.getInstance()
                        .getString("PARTNERTYPE" + item.typeid)
                ).into(ivEarth)
                // A non-empty operateVO gives tighter top margins of 3, 4, 5 and 6 dp and shows
                // the service list. Otherwise the margins are 7, 8 and 14 dp and the list is
                // hidden. A new PartnerOperateAdapter is created on each bind.
                if (ListTools.isNotEmpty(item.operateVO)) {
                    (rlOuter.getLayoutParams() as RelativeLayout.LayoutParams).topMargin =
                        AutoSizeUtils.dp2px(context, 3f)
                    (rlOrder.getLayoutParams() as RelativeLayout.LayoutParams).topMargin =
                        AutoSizeUtils.dp2px(context, 4f)
                    (clInfo.getLayoutParams() as RelativeLayout.LayoutParams).topMargin =
                        AutoSizeUtils.dp2px(context, 5f)
                    (rvService.getLayoutParams() as RelativeLayout.LayoutParams).topMargin =
                        AutoSizeUtils.dp2px(context, 6f)
                    rvService.visibility = View.VISIBLE
                    rvService.adapter = PartnerOperateAdapter(item.openedPartnerService)
                } else {
                    (rlOuter.getLayoutParams() as RelativeLayout.LayoutParams).topMargin =
                        AutoSizeUtils.dp2px(context, 7f)
                    (rlOrder.getLayoutParams() as RelativeLayout.LayoutParams).topMargin =
                        AutoSizeUtils.dp2px(context, 8f)
                    (clInfo.getLayoutParams() as RelativeLayout.LayoutParams).topMargin =
                        AutoSizeUtils.dp2px(context, 14f)
                    rvService.setVisibility(View.GONE)
                }
                // For example, lowestPrice "200" with timeUnit "小时" shows 200 and 元/小时. An empty
                // lowestPrice hides both views.
                if (StringTools.isNotEmpty(item.lowestPrice)) {
                    tvPrice.setText(item.lowestPrice.toString())
                    tvTimeUnit.text = "元/" + item.timeUnit
                    tvPrice.visibility = View.VISIBLE
                    tvTimeUnit.visibility = View.VISIBLE
                } else {
                    tvPrice.visibility = View.GONE
                    tvTimeUnit.visibility = View.GONE
                }
                // Returning here keeps the order-layout lines below from undoing the partner
                // layout.
                return
            }
        }
        // Order layout: the partner views are hidden, and the region is shown in tvOrderNum only
        // when it is non-empty.
        llOrder.visibility = View.VISIBLE
        rlUrl.visibility = View.GONE
        rlOuter.visibility = View.GONE
        llOuter.visibility = View.GONE
        if (StringTools.isNotEmpty(item.region)) {
            tvOrderNum.setText(item.region.toString())
            tvOrderNum.visibility = View.VISIBLE
        } else {
            tvOrderNum.visibility = View.GONE
        }
    }

}
