/*
 * Binds each CommunitySpecialVO into an item_community_grid cell. The first image of its img list
 * goes into a center-cropped rounded picture, and its name and intro go into the title and content
 * views, with empty text used for missing values.
 */
package com.fenlalor.community.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.king.costom_roundimage.CustomRoundedImageView
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.net.R
import io.swagger.client.CommunitySpecialVO

class CommunityGridAdapter(list: MutableList<CommunitySpecialVO>) :
    BaseQuickAdapter<CommunitySpecialVO, BaseViewHolder>(
        R.layout.item_community_grid, list
    ) {
    override fun convert(holder: BaseViewHolder, item: CommunitySpecialVO) {
        val picture = holder.getView<CustomRoundedImageView>(R.id.picture)
        picture.scaleType = ImageView.ScaleType.CENTER_CROP
        val title = holder.getView<TextView>(R.id.title)
        val content = holder.getView<TextView>(R.id.content)
        // The check guards the [0] access, and only the first image of the list is shown.
        if (ListUtils.isNotEmpty(item.img)) {
            ImageLoader.getInstance().showImage(context, item.img[0].image, picture)
        }
        // A null or empty name becomes "", because StringBuilder.append(null) would otherwise put
        // the text null on screen; intro is handled the same way below.
        title.text = StringBuilder().append(
            if(StringUtils.isNotEmpty(item.name)) item.name else ""
        ).toString()
        content.text=StringBuilder().append(
            if(StringUtils.isNotEmpty(item.intro)) item.intro else ""
        ).toString()
    }


}
