/*
 * Binds each PageCourseListVO to a course card in recycle_pinke_adapter, using a card width and a
 * place-line switch that are fixed when the adapter is constructed. The card background, text
 * color and icon set all follow supplierType, and skiType as well. Type 2 uses one vertical
 * gradient, type 3 uses one of three horizontal gradients chosen by skiType, and every other type
 * gets back the layout's own background. Each gradient is built on first need, kept in a field and
 * shared by every later card of that kind. Left and right icons load the item's images through
 * Glide, with local fallbacks when none is given.
 */
package com.fenlalor.home.newhome

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import drawable.DrawableUtils
import app.rx.schedule.StringUtils

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.app.view.roundimageview.RoundImageView
import com.fenlalor.app.view.xcindenttextview.XCIndentTextView

import io.swagger.client.PageCourseListVO

import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 新首页拼客展示适配器
 */
class PinkeAdapter(
    pinkeData: MutableList<PageCourseListVO>,
    var widht:Int,
    var showPlace:Boolean
) :
    BaseQuickAdapter<PageCourseListVO, BaseViewHolder>(
        R.layout.recycle_pinke_adapter,
        pinkeData
    ) {

    /**
     * Lazily built card backgrounds, one per look. Each is null until the first card that needs it
     * is bound, and the same instance is reused for all later cards of that look.
     */
    var shuangban:GradientDrawable?=null
    var danban:GradientDrawable?=null
    var danShuangban:GradientDrawable?=null
    var burtonBg:GradientDrawable?=null


    override fun convert(helper: BaseViewHolder, item: PageCourseListVO) {
        //设置板子放置地
        val tv_place = helper.getView<TextView>(R.id.tv_place)
        // showPlace is set once per adapter, so every card either shows or removes the place line
        // in the same way.
        if(showPlace){
            tv_place.visibility=View.VISIBLE
        }else{
            tv_place.visibility=View.GONE
        }

        //设置item宽度
        val item_root = helper.getView<CardView>(R.id.item_root)
        // A width equal to 331dp as converted by AutoSizeUtils gets 10dp on the right and none on
        // the left, while any other width gets 8dp on both sides. The match is exact: a caller
        // passing dp2px(context,331f) takes the first branch, but one passing dp2px(context,330f)
        // takes the second. Both casts require the card's layout params to be
        // LinearLayout.LayoutParams.
        if(widht==AutoSizeUtils.dp2px(context,331f)){
            (item_root.layoutParams as LinearLayout.LayoutParams).rightMargin=AutoSizeUtils.dp2px(context,10f)
            (item_root.layoutParams as LinearLayout.LayoutParams).leftMargin=AutoSizeUtils.dp2px(context,0f)
        }else{
            (item_root.layoutParams as LinearLayout.LayoutParams).rightMargin=AutoSizeUtils.dp2px(context,8f)
            (item_root.layoutParams as LinearLayout.LayoutParams).leftMargin=AutoSizeUtils.dp2px(context,8f)
        }

        // Replaces the layout's width on every card with the constructor value, which is in
        // pixels.
        item_root.layoutParams.width=widht

        //拼课标题
        val pinkeTitle = helper.getView<XCIndentTextView>(R.id.pinkeTitle)
        val pinkePrice = helper.getView<TextView>(R.id.pinkePrice)
        val pinkeClassType = helper.getView<TextView>(R.id.pinkeClassType)
        val icon_left = helper.getView<RoundImageView>(R.id.icon_left)
        val icon_right = helper.getView<ImageView>(R.id.icon_right)
        val tv_class_time = helper.getView<TextView>(R.id.tv_class_time)
        val pinke_classHolder = helper.getView<TextView>(R.id.tv_classHolder)
        val pinkeLine = helper.getView<View>(R.id.line)
        val pinke_time_icon = helper.getView<ImageView>(R.id.pinke_time_icon)
        val pinke_holder_icon = helper.getView<ImageView>(R.id.pinke_holder_icon)

        //设置标题及标题文字样式
        var right=R.drawable.ic_v2_pinke_location_white
        var textColor=R.color.white
        var line=R.drawable.ic_v2_split_line_white
        var time_icon=R.drawable.ic_v2_pinke_time_white

        // skiType 1, 2 and 3 set the badge label; any other value clears it, so a recycled card
        // shows no leftover label.
        when(item.skiType){
            1->{
                pinkeTitle.setIndentText("单板")
            }
            2->{
                pinkeTitle.setIndentText("双板")
            }
            3->{
                pinkeTitle.setIndentText("单双板")
            }
            else->{
                pinkeTitle.setIndentText("")
            }
        }

        // On a holder's first bind, the layout's own background is stored in a view tag keyed by
        // item_root's id, before any gradient can replace it. The final else restores it, so a
        // recycled card that once carried a gradient loses it again.
        if(item_root.getTag(R.id.item_root)==null){
            item_root.setTag(R.id.item_root, item_root.background)
        }
        // supplierType 2 uses its background whatever the skiType, together with the gray split
        // line.
        if(item.supplierType == 2){
            if(burtonBg==null){
                burtonBg=createBurtonBg(context)
            }

            item_root.background=burtonBg
            right=R.drawable.ic_v2_pinke_location_white
            textColor=R.color.white
            line=R.drawable.ic_v2_split_line_gray
            time_icon=R.drawable.ic_v2_pinke_time_white
        }else if (item.supplierType == 3){
            // skiType 1 and 2 each get their own gradient; 3 and every other value share
            // danShuangban.
            if(item.skiType==1){
                if(danban==null){
                    danban=createDanBanBg(context)
                }
                item_root.background=danban
            }else if (item.skiType==2){
                if(shuangban==null){
                    shuangban=createShuangBanBg(context)
                }
                item_root.background=shuangban
            }else{
                if(danShuangban==null){
                    danShuangban=createDanShuangBanBg(context)
                }
                item_root.background=danShuangban
            }

            right=R.drawable.ic_v2_pinke_location_black
            textColor=R.color.color_09063C
            line=R.drawable.ic_v2_split_line_white
            time_icon=R.drawable.ic_v2_pinke_time_black
        }else{
            // as? gives null when the tag is not a Drawable, and the card is then left with no
            // background.
            item_root.background=item_root.getTag(R.id.item_root) as? android.graphics.drawable.Drawable
        }
        // The split line, time icon and place icon come from the values chosen above, so they
        // change with supplierType.
        pinkeLine.background=context.resources.getDrawable(line)
        pinke_time_icon.setImageResource(time_icon)
        pinke_holder_icon.setImageResource(right)

        // Title, price, class type, time and place text all use the supplier-dependent color,
        // while the badge text is always white.
        pinkeTitle.setText("${item.title}")
        pinkeTitle.setTextColor(context.resources.getColor(textColor))
        pinkeTitle.setIndentTextColor(context.resources.getColor(R.color.white))
        // The badge size of 17x36dp and the 8dp extra line spacing are written to the child views
        // on every bind.
        pinkeTitle.indentView.layoutParams.height=AutoSizeUtils.dp2px(context,17f)
        pinkeTitle.indentView.layoutParams.width=AutoSizeUtils.dp2px(context,36f)
        pinkeTitle.contentView.setLineSpacing(AutoSizeUtils.dp2px(context,8f).toFloat(),1f)
        // The badge color is color_0057ff for every skiType except 2, including cards whose badge
        // label is empty.
        var tagBG=R.color.color_0057ff
        when(item.skiType){
            2->{tagBG = R.color.color_7400ff}
        }

        pinkeTitle.setTextSize(13f)
        pinkeTitle.setIndentTextSize(11f)
        // A round badge background with a 9dp radius is built again on each bind, unlike the
        // cached card backgrounds.
        pinkeTitle.setIndentBackground(DrawableUtils.createRoundDrawable(AutoSizeUtils.dp2px(context,9f),context.resources.getColor(tagBG)))


        pinkePrice.setText("${item.lowestPrice}")
        pinkePrice.setTextColor(context.resources.getColor(textColor))
        pinkeClassType.setTextColor(context.resources.getColor(textColor))


        //左侧图标
        if (item.iconLeft == null) {
            // With no left icon, supplierType 2 shows its bundled brand icon and every other type
            // shows the app's head logo; otherwise the item's image loads through Glide.
            when (item.supplierType) {
                2 -> {
                    icon_left.setImageResource(R.drawable.ic_v2_pinke_burton_left_icon)
                }
                else -> {
                    //默认左侧图标
                    icon_left.setImageResource(com.fenlalor.app.R.mipmap.head_logo)
                }
            }
        } else {
            Glide.with(context).load(item.iconLeft.image).into(icon_left)
        }


        //右侧拼课图标
        if (item.iconRight == null) {
            // A missing right icon hides the view but keeps its space, and the placeholder image
            // replaces whatever a recycled view still held.
            icon_right.visibility = View.INVISIBLE
            icon_right.setImageResource(R.drawable.ic_v2_pinke_xcgfk)
        } else {
            icon_right.visibility = View.VISIBLE
            Glide.with(context).load(item.iconRight.image).into(icon_right)
        }


        // Time and field name fall back to an empty string whenever StringUtils reports them
        // empty.
        tv_class_time.setText("${if(StringUtils.isNotEmpty(item.getTime)) item.getTime else ""}")

        pinke_classHolder.setText("${if(StringUtils.isNotEmpty(item.fieldname)) item.fieldname else ""}")
        pinke_classHolder.setTextColor(context.resources.getColor(textColor))
        tv_class_time.setTextColor(context.resources.getColor(textColor))
    }

    /**
     * A three-stop horizontal linear gradient for supplierType 3 cards whose skiType is neither 1
     * nor 2. cornerRadii takes an x and a y radius for each of the four corners, so eight equal
     * 14dp values round every corner alike.
     */
    private fun createDanShuangBanBg(context: Context):GradientDrawable{

        val startColor2 = Color.parseColor("#FEF9EA")
        val centerColor2 = Color.parseColor("#FFFFFF")
        val endColor2 = Color.parseColor("#FFF6F2")
        val endColor3 = Color.parseColor("#FFFEDF")

        val tag2=GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
            startColor2, centerColor2,
            endColor3
        )
        )

        val cornerRadius = AutoSizeUtils.dp2px(context,14f).toFloat()
        tag2.gradientType=GradientDrawable.LINEAR_GRADIENT
        tag2.shape=GradientDrawable.RECTANGLE
        val radii = floatArrayOf(
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius
        )
        tag2.cornerRadii = radii
        return tag2
    }

    /**
     * A top-to-bottom gradient for supplierType 2 cards, with the same 14dp corners as the other
     * backgrounds.
     */
    private fun createBurtonBg(context: Context):GradientDrawable{

        val startColor0 = Color.parseColor("#6D6A74")
        val centerColor0 = Color.parseColor("#44434A")
        val endColor0 = Color.parseColor("#000000")
        val tag0=GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
            startColor0, centerColor0,
            endColor0
        )
        )

        val cornerRadius = AutoSizeUtils.dp2px(context,14f).toFloat()
        tag0.gradientType=GradientDrawable.LINEAR_GRADIENT
        tag0.shape=GradientDrawable.RECTANGLE
        val radii = floatArrayOf(
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius
        )
        tag0.cornerRadii = radii
        return tag0
    }

    /**
     * A horizontal gradient for supplierType 3 cards with skiType 1, rounded by 14dp on all
     * corners.
     */
    private fun createDanBanBg(context: Context):GradientDrawable{

        val startColor1 = Color.parseColor("#FEEAF8")
        val centerColor1 = Color.parseColor("#FFFFFF")
        val endColor1 = Color.parseColor("#F2F7FF")
        val endColor2 = Color.parseColor("#E9DFFF")
        val tag1=GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
            startColor1, centerColor1,
            endColor2
        )
        )
        val cornerRadius = AutoSizeUtils.dp2px(context,14f).toFloat()
        tag1.gradientType=GradientDrawable.LINEAR_GRADIENT
        tag1.shape=GradientDrawable.RECTANGLE
        val radii = floatArrayOf(
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius
        )
        tag1.cornerRadii = radii
        return tag1
    }

    /**
     * A horizontal gradient for supplierType 3 cards with skiType 2. Its corner radius is
     * converted once with the context passed in and then kept, because the drawable is cached.
     */
    private fun createShuangBanBg(context: Context):GradientDrawable{

        val startColor2 = Color.parseColor("#FFE7DC")
        val centerColor2 = Color.parseColor("#FFFFFF")
        val endColor2 = Color.parseColor("#F2FFF2")
        val endColor3 = Color.parseColor("#DFEBFF")

        val tag2=GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
            startColor2, centerColor2,
            endColor3
        )
        )

        val cornerRadius = AutoSizeUtils.dp2px(context,14f).toFloat()
        tag2.gradientType=GradientDrawable.LINEAR_GRADIENT
        tag2.shape=GradientDrawable.RECTANGLE
        val radii = floatArrayOf(
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius
        )
        tag2.cornerRadii = radii
        return tag2
    }

}
