/*
 * Draws a withdrawal progress timeline with one row per list entry. Each row's text, icon and
 * colours come from its position and the shared status, not from the entry's string. The first row
 * is the request step, the last row is the result, and any rows between are the review step.
 * status and arrivalEstimate are fields read on every bind, so changing them shows only after the
 * rows are bound again. Icon sizes are set in dp through AutoSizeUtils.
 */
package com.fenlalor.app.ui.activity.account.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.rx.schedule.StringUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.net.R

import java.util.ArrayList

import me.jessyan.autosize.utils.AutoSizeUtils

class WithdrawalAdapter(list: ArrayList<String>, var status: Int, var arrivalEstimate: String?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_withdrawal_item, list) {
    override fun convert(holder: BaseViewHolder, item: String) {
        val title = holder.getView<TextView>(R.id.title)
        val iv_iocn = holder.getView<ImageView>(R.id.iv_iocn)
        val tv_arrivalEstimate = holder.getView<TextView>(R.id.tv_arrivalEstimate)
        val left_1 = holder.getView<View>(R.id.left_1)
        val left_2 = holder.getView<View>(R.id.left_2)
        // With 3 entries, positions 0, 1 and 2 map to request, review and result. With a single
        // entry, position 0 takes the first branch, so no result row appears.
        val position = holder.getAdapterPosition()
        // Every branch sets the visibility of left_1, left_2 and tv_arrivalEstimate, so a recycled
        // row never keeps another step's visibility.
        if (position == 0) {
            left_1.visibility = View.GONE
            tv_arrivalEstimate.visibility = View.GONE
            left_2.visibility = View.VISIBLE
            title.setText("发起提现申请")
            iv_iocn.getLayoutParams().width = AutoSizeUtils.dp2px(context, 24f)
            iv_iocn.getLayoutParams().height = AutoSizeUtils.dp2px(context, 24f)
            // The first row always uses the 24 dp complete icon and a green left_2, whatever the
            // status.
            iv_iocn.setImageResource(R.drawable.icon_v1_tixian_complete);
            left_2.setBackgroundColor(context.getResources().getColor(R.color.color_048C5C))

        } else if (position == itemCount - 1) {
            left_1.visibility = View.VISIBLE
            left_2.visibility = View.GONE
            tv_arrivalEstimate.visibility = View.GONE
            // Status 1 or 2 gives the success title, and any other value gives the failure title.
            // The title colour maps 1 to 1C1C1C, 2 to 048C5C, and anything else to FE3A3A.
            title.setText(if (status == 1 || status == 2) "到账成功" else "到账失败")
            title.setTextColor(context.getResources().getColor(
                    when (status) {
                        1 -> {
                            R.color.color_1C1C1C
                        }
                        2 -> {
                            R.color.color_048C5C
                        }
                        else -> {
                            R.color.color_FE3A3A
                        }
                    }
            ))
            // Here left_1 follows status: 1 gives E8E9F4, 2 gives 048C5C, and anything else gives
            // FE3A3A.
            left_1.setBackgroundColor(context.getResources().getColor(when (status) {
                1 -> {
                    R.color.color_E8E9F4
                }
                2 -> {
                    R.color.color_048C5C
                }
                else -> {
                    R.color.color_FE3A3A
                }
            }))
            // Status 2 gets the 24 dp complete icon. Status 1 gets the 14 dp stop icon, and any
            // other value gets the 14 dp failure icon.
            when (status) {
                1 -> {
                    iv_iocn.getLayoutParams().width = AutoSizeUtils.dp2px(context, 14f)
                    iv_iocn.getLayoutParams().height = AutoSizeUtils.dp2px(context, 14f)
                    iv_iocn.setImageResource(R.drawable.icon_v1_tixian_stop);

                }
                2 -> {
                    iv_iocn.getLayoutParams().width = AutoSizeUtils.dp2px(context, 24f)
                    iv_iocn.getLayoutParams().height = AutoSizeUtils.dp2px(context, 24f)
                    iv_iocn.setImageResource(R.drawable.icon_v1_tixian_complete);

                }
                else -> {
                    iv_iocn.getLayoutParams().width = AutoSizeUtils.dp2px(context, 14f)
                    iv_iocn.getLayoutParams().height = AutoSizeUtils.dp2px(context, 14f)
                    iv_iocn.setImageResource(R.drawable.iocn_vi_tixian_shibai);

                }

            }

        } else {

            title.setText("审核中")
            left_1.visibility = View.VISIBLE
            tv_arrivalEstimate.visibility = View.VISIBLE
            // A non-empty arrivalEstimate is shown after a prefix. A null or empty one falls back
            // to fixed default text.
            if (StringUtils.isNotEmpty(arrivalEstimate))
                tv_arrivalEstimate.setText("预计${arrivalEstimate}")
            else
                tv_arrivalEstimate.setText("预计7个工作日内到账")
            left_2.visibility = View.VISIBLE
            // In review rows, left_1 is always green, while left_2 uses the same status mapping as
            // the result row's left_1.
            left_1.setBackgroundColor(context.getResources().getColor(R.color.color_048C5C))
            left_2.setBackgroundColor(context.getResources().getColor(when (status) {
                1 -> {
                    R.color.color_E8E9F4
                }
                2 -> {
                    R.color.color_048C5C
                }
                else -> {
                    R.color.color_FE3A3A
                }
            }))
            // Status 1 gets the 14 dp start icon. Status 2 and every other value both get the 24
            // dp complete icon.
            when (status) {
                1 -> {
                    iv_iocn.getLayoutParams().width = AutoSizeUtils.dp2px(context, 14f)
                    iv_iocn.getLayoutParams().height = AutoSizeUtils.dp2px(context, 14f)
                    iv_iocn.setImageResource(R.drawable.iocn_vi_tixian_start);
                }
                2 -> {
                    iv_iocn.getLayoutParams().width = AutoSizeUtils.dp2px(context, 24f)
                    iv_iocn.getLayoutParams().height = AutoSizeUtils.dp2px(context, 24f)
                    iv_iocn.setImageResource(R.drawable.icon_v1_tixian_complete);
                }
                else -> {
                    iv_iocn.getLayoutParams().width = AutoSizeUtils.dp2px(context, 24f)
                    iv_iocn.getLayoutParams().height = AutoSizeUtils.dp2px(context, 24f)
                    iv_iocn.setImageResource(R.drawable.icon_v1_tixian_complete);
                }

            }

        }

    }

}
