/*
 * Binds each partner review to a row with avatar, name, time, score text, star count and content,
 * and hides who wrote it when the review is anonymous.
 */
package com.fenlalor.app.ui.activity.training

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.app.R
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.view.circleimageview.CircleImageView
import com.fenlalor.app.view.star.StarIndicator

import io.swagger.client.PartnerEvaluateVO

class PartnerEvaluateAdapter(data: ArrayList<PartnerEvaluateVO>) : BaseQuickAdapter<PartnerEvaluateVO,BaseViewHolder>(R.layout.item_partner_evaluate,data){
    override fun convert(helper: BaseViewHolder, item: PartnerEvaluateVO) {

        val avatar=helper.getView<CircleImageView>(R.id.avatar)
        val username=helper.getView<TextView>(R.id.name)
        val time=helper.getView<TextView>(R.id.time)
        val evaluate=helper.getView<TextView>(R.id.evaluate)
        val star=helper.getView<StarIndicator>(R.id.starIndicator)

        // Anonymous reviews get the built-in placeholder avatar and a fixed anonymous-user label
        // instead of the reviewer's head image and name.
        if(item.anonymous){

            avatar.setImageResource(R.mipmap.jdm_profile_picture)
            username.text="匿名用户"
        }else{
            ImageLoader.getInstance().showImage(context!!,item!!.userhead,avatar)
            username.text=item!!.username.toString()
        }
        time.text=item!!.createTime.toString()
        // The score feeds both the label, prefixed with the word for rating, and the number of
        // chosen stars.
        evaluate.text="评分"+item!!.score

        star.setChoseNumber(item.score.toInt())

        helper.setText(R.id.evaluateContent,item.content)
    }
}
