/*
 * Shows a list of image sources as circular header images, one per item_select_header row, handing
 * each string item unchanged to ImageLoader for the CircleImageView.
 */
package com.fenlalor.community.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.view.circleimageview.CircleImageView

class HeaderImageAdapter(list: MutableList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_select_header, list) {
    override fun convert(holder: BaseViewHolder, item: String) {
        val headerImage = holder.getView<CircleImageView>(R.id.headerImage)
        ImageLoader.getInstance().showImage(context, item,
                headerImage)
    }
}
