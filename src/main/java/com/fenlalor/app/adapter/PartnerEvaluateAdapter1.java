/*
 * ListView adapter that lists the partner evaluations in ll. Each row shows an avatar and name, or
 * fixed placeholders when the review is anonymous, plus the date, the score as text and as stars,
 * the content, and a divider under every row except the last. Rows reuse their child views through
 * a MyViewHolder kept in the view tag, and every field is set again on each getView call.
 */
package com.fenlalor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.rx.schedule.StringUtils;

import com.tencent.qcloud.tim.uikit.R;
import com.fenlalor.app.utils.ImageLoader;
import com.fenlalor.app.view.circleimageview.CircleImageView;
import com.fenlalor.app.view.star.StarIndicator;

import io.swagger.client.PartnerEvaluateVO;

import java.util.ArrayList;

public class PartnerEvaluateAdapter1 extends BaseAdapter {

    public Context context;
    public ArrayList<PartnerEvaluateVO> ll;

    public PartnerEvaluateAdapter1(Context context, ArrayList<PartnerEvaluateVO> ll){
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
    public View getView(int position, View convertView, ViewGroup parent) {
        PartnerEvaluateVO partnerEvaluateVO = ll.get(position);
        MyViewHolder myViewHolder = null;
        // A recycled view with no tag is inflated again, so the cast in the else branch always
        // finds a MyViewHolder.
        if (convertView==null||convertView.getTag()==null){
            myViewHolder = new MyViewHolder() ;
            convertView = LayoutInflater.from(context).inflate(R.layout.item_partner_evaluate, parent, false);
            myViewHolder.userHeader = (CircleImageView)convertView.findViewById(R.id.partner_evaluate_header);
            myViewHolder.userName = (TextView)convertView.findViewById(R.id.partner_evaluate_username);
            myViewHolder.evaluateDate = (TextView)convertView.findViewById(R.id.partner_evaluate_date);
            myViewHolder.evaluateContent = (TextView)convertView.findViewById(R.id.partner_evaluate_content);
            myViewHolder.mStarIndicator = (StarIndicator)convertView.findViewById(R.id.partner_evaluate_star);
            myViewHolder.scoreTxt = (TextView)convertView.findViewById(R.id.partner_evaluate_score);
            myViewHolder.underLine = convertView.findViewById(R.id.under_line);
            convertView.setTag(myViewHolder);
        }else {
            myViewHolder = (MyViewHolder)convertView.getTag();
        }

        // Anonymous reviews get a fixed default avatar and a fixed anonymous label instead of the
        // reviewer's own head image and name.
        if (partnerEvaluateVO.getAnonymous()){
            ImageLoader.getInstance().showImage(context, "https://images.example/head/component/defaulthead.png", myViewHolder.userHeader);
            myViewHolder.userName.setText("匿名用户");
        }else {
            ImageLoader.getInstance().showImage(context,partnerEvaluateVO.getUserhead(), myViewHolder.userHeader);
            myViewHolder.userName.setText(partnerEvaluateVO.getUsername());
        }
        myViewHolder.evaluateDate.setText(partnerEvaluateVO.getCreateTime());
        // An empty score falls back to "5.0". The same string is shown as text and also parsed for
        // the stars: "4.5" rounds to 5 and "4.4" rounds to 4. A score string that is not a number
        // makes parseFloat throw NumberFormatException.
        String score = "5.0";
        if (StringUtils.isNotEmpty(partnerEvaluateVO.getScore())){
            score = partnerEvaluateVO.getScore();
        }

        myViewHolder.scoreTxt.setText("评分" + score);
        myViewHolder.mStarIndicator.setChoseNumber(Math.round(Float.parseFloat(score)));
        myViewHolder.evaluateContent.setText(partnerEvaluateVO.getContent()+"");
        // The divider is set on both branches because rows are recycled, and only the final
        // position hides it.
        if (position==getCount()-1){
            myViewHolder.underLine.setVisibility(View.GONE);
        }else {
            myViewHolder.underLine.setVisibility(View.VISIBLE);
        }

        return convertView;
    }


    /**
     * Child views of one row, filled once at inflation and stored as the row's tag.
     */
    public class MyViewHolder {
        public TextView userName,evaluateDate,evaluateContent,scoreTxt;
        public CircleImageView userHeader;
        public StarIndicator mStarIndicator;
        public View underLine;
    }
}
