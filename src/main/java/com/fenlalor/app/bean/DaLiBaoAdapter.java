/*
 * Binds each VoucherMainVO in a list to one row of the dialog_adapter_dalibao layout through
 * BaseQuickAdapter. convert copies price and title straight into the row, then builds three texts:
 * a minimum-spend condition, a validity date, and a usage-range line. Each of the three falls back
 * to empty text when its source field is blank.
 */
package com.fenlalor.app.bean;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenlalor.app.R;
import app.rx.schedule.StringUtils;
import com.fenlalor.bean.VoucherMainVO;

import java.util.List;

public class DaLiBaoAdapter extends BaseQuickAdapter<VoucherMainVO, BaseViewHolder> {
    public DaLiBaoAdapter(List<VoucherMainVO> data) {
        super(R.layout.dialog_adapter_dalibao,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VoucherMainVO voucherMainVO) {
        holder.setText(R.id.couponPrice,voucherMainVO.getMoney());
        holder.setText(R.id.couponType,voucherMainVO.getTitle());

        // 满减条件
        TextView couponCondition = holder.getView(R.id.couponCondition);
        if(StringUtils.isNotBlank(voucherMainVO.getMoneyReq())){
            couponCondition.setText("满¥"+voucherMainVO.getMoneyReq()+"可用");
            couponCondition.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE keeps the view's space in the row. Clearing the text stops a reused row
            // from still holding an earlier voucher's condition.
            couponCondition.setVisibility(View.INVISIBLE);
            couponCondition.setText("");
        }
        // 有效期
        String validity="";
        // A blank date leaves validity as the empty string, so the view is still set and cleared
        // on reuse.
        if(StringUtils.isNotBlank(voucherMainVO.getExpiredDate())){
            String expiredDate = voucherMainVO.getExpiredDate();
            // Keeps only the text before the first space, so "A B" shows as "A". A value without a
            // space is shown whole.
            if(expiredDate.contains(" ")){
                validity = expiredDate.split(" ")[0];
            }else{
                validity = expiredDate;
            }
        }
        holder.setText(R.id.validityContent,validity);
        // 适用范围
        String userscopeContent="";
        // A blank range still shows the label, followed by nothing rather than by null.
        if (StringUtils.isNotBlank(voucherMainVO.getUseRangeIdentity())){
            userscopeContent = voucherMainVO.getUseRangeIdentity();
        }
        holder.setText(R.id.userscopeContent,"使用范围："+userscopeContent);
    }
}
