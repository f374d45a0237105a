/*
 * ListView adapter that draws each DynamicVO post in ll as one row. A row shows the date and time,
 * the text, a review badge, a single thumbnail, an optional place and the like count and state.
 * getView reuses rows through a MyViewHolder kept in the view tag, then sets every field again
 * from the item at that position. Like taps are not handled here: the row position is posted on
 * the "LIKEDYNAMIC" LiveEventBus channel, and a subscriber has to map it back to its list and
 * refresh. getItem and getItemId return null and 0.
 */
package com.fenlalor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.rx.schedule.ListUtils;
import app.rx.schedule.StringUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.qcloud.tim.uikit.R;
import com.fenlalor.app.utils.ImageLoader;

import io.swagger.client.DynamicVO;
import io.swagger.client.base.ImageInfo;
import io.swagger.client.base.VideoInfo;

import java.util.ArrayList;

public class PartnerDynamicAdapter1 extends BaseAdapter {
    public Context context;
    /**
     * Read directly by getCount and getView; it is the same list object the caller passed in.
     */
    public ArrayList<DynamicVO> ll;

    /**
     * Caches a row's child views so findViewById runs only when a row is first inflated.
     */
    public class MyViewHolder{
        public TextView partnerDynamicDate,partnerDynamicTime,partnerDynamicContent,dyanamicPlace;
        public ImageView partnerDynamicFimg;
        public RelativeLayout partnerDynamicImg;
        public ImageView partnerDynamicVideoType,locationImg;
        public LinearLayout likeLayout;
        public TextView dynamicLikeCount,dynamicIsShenhe;
        public ImageView likeImage;
    }
    public PartnerDynamicAdapter1(Context context,ArrayList<DynamicVO> ll){
        this.context = context;
        this.ll = ll;
    }
    @Override
    public int getCount() {
        return ll.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DynamicVO dynamicVO = ll.get(position);

        MyViewHolder myViewHolder = null;
        // A recycled view with no tag is treated like a missing view and inflated again, so the
        // cast in the else branch only ever sees a MyViewHolder set here.
        if (convertView == null || convertView.getTag() == null) {
            myViewHolder = new MyViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_partner_dynamic, parent, false);
            myViewHolder.partnerDynamicDate = (TextView) convertView.findViewById(R.id.partner_dynamic_date);
            myViewHolder.partnerDynamicTime = (TextView) convertView.findViewById(R.id.partner_dynamic_time);
            myViewHolder.partnerDynamicContent = (TextView) convertView.findViewById(R.id.partner_dynamic_content);
            myViewHolder.partnerDynamicImg = (RelativeLayout) convertView.findViewById(R.id.partner_dynamic_img);
            myViewHolder.partnerDynamicFimg = (ImageView) convertView.findViewById(R.id.partner_dynamic_fimg);
            myViewHolder.locationImg = (ImageView) convertView.findViewById(R.id.item_partner_dynamic_location_img);
            myViewHolder.partnerDynamicVideoType = (ImageView) convertView.findViewById(R.id.partner_dynamic_video_type);
            myViewHolder.dyanamicPlace = (TextView) convertView.findViewById(R.id.dyanamic_place);
            myViewHolder.dynamicLikeCount = (TextView) convertView.findViewById(R.id.dynamic_like_count);
            myViewHolder.dynamicIsShenhe = (TextView) convertView.findViewById(R.id.dynamic_is_shenhe);
            myViewHolder.likeLayout = (LinearLayout) convertView.findViewById(R.id.dynamic_like_count_layout);
            myViewHolder.likeImage = (ImageView) convertView.findViewById(R.id.like_image);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) convertView.getTag();
        }

        // Prefers the pre-split createTimeArr when it has exactly two parts, using the first as
        // the date and the second as the time; any other size falls back to splitting createTime.
        if (ListUtils.isNotEmpty(dynamicVO.getCreateTimeArr())&&dynamicVO.getCreateTimeArr().size()==2){
            myViewHolder.partnerDynamicDate.setText(dynamicVO.getCreateTimeArr().get(0));
            myViewHolder.partnerDynamicTime.setText(dynamicVO.getCreateTimeArr().get(1));
            myViewHolder.partnerDynamicTime.setVisibility(View.VISIBLE);
        }else {
            String str = dynamicVO.getCreateTime();
            // With a space, "X Y" splits into s[0] for the date and s[1] for the time, and later
            // parts are dropped. Without a space, the whole string becomes the date and the time
            // label is hidden. split drops trailing empty strings, so "X " yields a single part
            // and neither label is changed.
            if (str.contains(" ")){
                String [] s = str.split(" ");
                if (s.length>1){
                    myViewHolder.partnerDynamicDate.setText(s[0]);
                    myViewHolder.partnerDynamicTime.setText(s[1]);
                    myViewHolder.partnerDynamicTime.setVisibility(View.VISIBLE);
                }
            }else {
                myViewHolder.partnerDynamicDate.setText(str);
                myViewHolder.partnerDynamicTime.setVisibility(View.GONE);
            }
        }

        myViewHolder.partnerDynamicContent.setText(dynamicVO.getContent());
        // State 2 shows the badge and any other value hides it; a null state leaves the badge's
        // visibility as it is.
        if (dynamicVO.getState()!=null){
            if (dynamicVO.getState()==2){
                myViewHolder.dynamicIsShenhe.setVisibility(View.VISIBLE);
            }else{
                myViewHolder.dynamicIsShenhe.setVisibility(View.GONE);
            }
        }

        String imageUrl = "";
        // The video marker is hidden first so that only the video branch below can turn it on
        // again.
        myViewHolder.partnerDynamicVideoType.setVisibility(View.GONE);
        // Media type 2 takes the cover frame of the first video and shows the video marker, and
        // type 1 takes the first image; with no matching list, imageUrl keeps its initial value
        // and is passed on to the loader.
        if (dynamicVO.getMediaType() == 2){
            if (ListUtils.isNotEmpty(dynamicVO.getVideo())){
                imageUrl = dynamicVO.getVideo().get(0).getFimage();
                myViewHolder.partnerDynamicVideoType.setVisibility(View.VISIBLE);
            }
        } else if(dynamicVO.getMediaType() == 1){
            if (ListUtils.isNotEmpty(dynamicVO.getImage())){
                imageUrl = dynamicVO.getImage().get(0).getImage();
                myViewHolder.partnerDynamicVideoType.setVisibility(View.GONE);
            }
        }

        ImageLoader.getInstance().showImage(context, imageUrl, myViewHolder.partnerDynamicFimg);
        // The place text and its pin icon are shown together only for a non-empty place, and are
        // hidden together otherwise.
        if (StringUtils.isNotEmpty(dynamicVO.getPlace())){
            myViewHolder.dyanamicPlace.setText(dynamicVO.getPlace());
            myViewHolder.dyanamicPlace.setVisibility(View.VISIBLE);
            myViewHolder.locationImg.setVisibility(View.VISIBLE);
        }else {
            myViewHolder.dyanamicPlace.setVisibility(View.GONE);
            myViewHolder.locationImg.setVisibility(View.GONE);
        }

        // 点赞数量
        myViewHolder.dynamicLikeCount.setText("" + dynamicVO.getLikeNum());
        // Picks the liked or unliked drawable on every bind, so a recycled row never keeps the
        // other state's icon.
        if (dynamicVO.getLike()) {
            myViewHolder.likeImage.setImageResource(R.drawable.icon_v1_dynamic_liked);
        } else {
            myViewHolder.likeImage.setImageResource(R.drawable.icon_v1_dynamic_unliked);

        }
        // Each bind sets a new listener on the row, replacing the old one, so a tap posts the
        // position this row was last bound to.
        myViewHolder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the index is posted, not the DynamicVO, so the receiver must look it up in
                // the same list order.
                LiveEventBus.get("LIKEDYNAMIC").post(position);
            }
        });
        return convertView;
    }


}
