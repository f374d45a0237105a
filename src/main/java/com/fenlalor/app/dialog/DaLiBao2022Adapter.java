/*
 * Binds each VoucherMainVO to one row of the voucher list: amount, title, an optional spending
 * requirement, the expiry day and a usage-scope line. The scope text comes from the voucher's own
 * useRangeIdentity when that is present. Otherwise it is a fixed label chosen by the numeric
 * useRange.
 */
package com.fenlalor.app.dialog;

import android.view.View;
import android.widget.TextView;

import app.rx.schedule.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenlalor.app.R;
import com.fenlalor.bean.VoucherMainVO;

import java.util.List;

public class DaLiBao2022Adapter extends BaseQuickAdapter<VoucherMainVO, BaseViewHolder> {
    public DaLiBao2022Adapter(List<VoucherMainVO> data) {
        super( R.layout.dalibao_2022_layou_item, data);

    }

    @Override
    public void convert(BaseViewHolder helper, VoucherMainVO item) {
        helper.setText(R.id.dalibao_price_txt,item.getMoney());
        helper.setText(R.id.type_txt,item.getTitle());
        TextView requires_txt = (TextView) helper.getView(R.id.requires_txt);
        // With no requirement, the label is blanked and made INVISIBLE rather than GONE, so the
        // row keeps its layout space.
        if (!StringUtils.isNotEmpty(item.getMoneyReq())) {
            requires_txt.setVisibility(View.INVISIBLE);
            requires_txt.setText("");
        } else {
            // Puts the requirement between a fixed prefix and suffix; a requirement of "100" gives
            // a label containing ¥100.
            requires_txt.setText("满¥" + item.getMoneyReq() + "可用");
            requires_txt.setVisibility(View.VISIBLE);
        }
        String date = "";
        String timeStr = "";
        // only the day part of "date time" is shown; a value without a time is shown whole
        if (StringUtils.isNotEmpty(item.getExpiredDate())) {
            String expiredDate = item.getExpiredDate();
            if (expiredDate.contains(" ")) {
                timeStr = expiredDate.split(" ")[0];
            } else {
                timeStr = expiredDate;
            }
        }
        // A server-given scope text takes precedence over the numeric code.
        if (StringUtils.isNotEmpty(item.getUseRangeIdentity())) {
            date = item.getUseRangeIdentity();
        } else {
            // Codes 1 to 4 each map to one fixed label. Any other code leaves date empty, so only
            // the prefix is shown.
            switch (item.getUseRange()) {
                case 1: {
                    date = "适用于课程、雪票、陪滑服务、教练";
                    break;
                }
                case 2: {
                    date = "适用于课程";
                    break;
                }
                case 3: {
                    date = "适用于雪票";
                    break;
                }
                case 4: {
                    date = "适用于教学服务";
                    break;
                }
            }
        }
        // An empty expiry leaves timeStr empty, so a reused row's old text is cleared rather than
        // kept.
        helper.setText(R.id.date_txt,timeStr);
        helper.setText(R.id.yongfanweiTxt,"使用范围："+date);
    }
}
