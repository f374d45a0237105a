/*
 * Feeds shopping-cart entries to a list view, one row per entry, and turns touches on each row
 * into changes to the entries' select and delete flags or into calls to listeners the screen
 * registers. getView reuses a row's holder when the list recycles a view, then redraws every part
 * of the row from the entry, so nothing from the row's previous entry stays visible. The index
 * field is state shared by all rows: it records the row whose quantity control was last touched,
 * and only that row gets focus and passes quantity edits on. Long presses change entries and
 * refresh the list here, while row and delete taps are passed to the click listener.
 */
package com.fenlalor.app.mvp.ui.goods;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlalor.app.R;
import com.fenlalor.app.mvp.model.entity.GetCartGoodsBean;
import com.fenlalor.app.utils.GlideWithLineUtils;
import com.fenlalor.app.weight.NumSelectView;
import com.fenlalor.app.weight.SunLineaLayoutView;

import java.util.ArrayList;
import java.util.List;

public class MyCartAdapter extends BaseAdapter {

    /**
     * The constructor replaces this with the caller's list, so the adapter and the caller share
     * one list, and getList hands back that same object.
     */
    private List<GetCartGoodsBean.DataBean.DataListBean> list  = new ArrayList<>();
    private Context context ;
    /**
     * Position of the row whose quantity control was last touched, with -1 meaning none yet. Rows
     * are recycled, so this value is compared with the position on each bind rather than stored in
     * a view.
     */
    private int index=-1 ;
    private OnTextChangeListener onTextChangeListener ;
    private OnClickListener onClickListener ;
    private OnLongClickListener onLongClickListener ;

    public interface OnTextChangeListener{
        void textChange(int position, int num) ;
    }
    /**
     * Callbacks for a tap on the row body and a tap on its delete area. Each receives the adapter
     * position of the row.
     */
    public interface OnClickListener{
        void onClick(int position) ;
        void deleteClick(View view, int position) ;
        void numClick(int position, int num) ;
    }
    public interface OnLongClickListener{
        void onLongClick(int position) ;
    }

    public MyCartAdapter(Context context, List<GetCartGoodsBean.DataBean.DataListBean> list) {
        this.context = context ;
        this.list = list ;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GetCartGoodsBean.DataBean.DataListBean getItem(int position) {
        // With an empty list this returns null instead of throwing. A position outside a non-empty
        // list still throws from List.get.
        if (list.size() == 0){
            return null ;
        }
        return list.get(position) ;
    }

    public List<GetCartGoodsBean.DataBean.DataListBean> getList(){
        return list ;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        // The default quantity and the inventory upper bound are applied on every bind.
        if (convertView == null){
            convertView = View.inflate(context, R.layout.item_my_cart, null) ;
            holder = new ViewHolder(convertView) ;
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag() ;
        }
        holder.llNum.setDefNum(getItem(position).getGoods_count());
        holder.llNum.setMax(getItem(position).getInventory());
        if (getItem(position).isSelect()){
            holder.ivSelect.setImageResource(R.mipmap.ic_cart_selected);
        }else {
            holder.ivSelect.setImageResource(R.mipmap.ic_cart_no_select);
        }
        if (getItem(position).isCanDelete()){
            holder.llView.setVisibility(View.VISIBLE);
        }else {
            holder.llView.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(getItem(position).getSub_station_tag())){
            holder.sll.setVisibility(View.GONE);
        }else {
            holder.sll.setVisibility(View.VISIBLE);
            holder.sll.setSunName(getItem(position).getSub_station_tag());
        }
        // relative thumb paths are completed with the image host
        String url = "" ;
        // An empty thumb, or one that already contains the host path, is passed to the image
        // loader unchanged.
        if (!TextUtils.isEmpty(getItem(position).getThumb())&& !getItem(position).getThumb().contains("www.shop.example/public")){
            url = "https://www.shop.example/public/"+getItem(position).getThumb() ;
        }else {
            url = getItem(position).getThumb() ;
        }
        GlideWithLineUtils.setImageWithLine(context, holder.ivHeader, url, 0.5f, 2.0f, R.color.transparent) ;

        holder.tvTitle.setText(getItem(position).getGoods_name());
        // Without a property list, the style line repeats the goods name. With a list, the values
        // are joined by " - ", so values Red and XL give "Red - XL", and an empty list gives an
        // empty line.
        if (getItem(position).getProperty() == null){
            holder.tvStyle.setText(getItem(position).getGoods_name());
        }else {
            String style = "" ;
            if (getItem(position).getProperty().size() > 0){
                for (int i =0 ; i< getItem(position).getProperty().size() ; i++ ){
                    if (TextUtils.isEmpty(style)){
                        style = getItem(position).getProperty().get(i).getValue();
                    }else {
                        style = style +" - "+getItem(position).getProperty().get(i).getValue();
                    }
                }
            }
            holder.tvStyle.setText(style);
        }

        // The price is shown after a yuan sign as the entry's value converts to text, so 12.5
        // shows as ¥12.5.
        holder.tvPrice.setText("¥"+getItem(position).getPrice());

        // Touching the quantity control makes this row the focused one. The focus itself is
        // applied when the row is next bound, by the check below.
        holder.llNum.setOnTouchListener(new NumSelectView.OnTouchListener() {
            @Override
            public void onTouch() {
                index = position ;
            }
        });

        if (index == position){
            holder.llNum.setFouce(true);
        }else {
            holder.llNum.setFouce(false);
        }

        holder.llNum.setOnClickListener(new NumSelectView.OnClickListener() {
            @Override
            public void click(int num) {
            }
        });

        // Every entry's delete flag is cleared before the listener is notified. No refresh is
        // requested here, so delete panels stay as drawn until the list is next refreshed.
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i =0 ; i< list.size() ; i++){
                    getItem(i).setCanDelete(false);
                }
                if (onClickListener != null){
                    onClickListener.onClick(position);
                }
            }
        });

        holder.llNum.setOnTextChangeListener(new NumSelectView.OnTextChangeListener() {
            @Override
            public void onChange(int num) {
                // Edits are forwarded only for the row last touched, so quantity changes from any
                // other row reach no listener.
                if (index == position && onTextChangeListener != null){
                    onTextChangeListener.textChange(position, num) ;
                }
            }
        });

        // A long press turns delete mode off if it is on. Otherwise it deselects every entry and
        // puts this one into delete mode. Other entries keep their delete flags. Returning true
        // consumes the event.
        holder.llAll.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (getItem(position).isCanDelete()){
                    getItem(position).setCanDelete(false);
                }else {
                    for (int i =0 ; i< list.size();i++){
                        getItem(i).setSelect(false);
                    }
                    getItem(position).setCanDelete(true);
                }
                // The refresh redraws every row so the new select and delete flags appear.
                notifyDataSetChanged();
                return true;
            }
        });

        // The delete tap only reports the view and the position. Removing the entry is up to the
        // listener.
        holder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null){
                    onClickListener.deleteClick(v, position);
                }
            }
        });

        return convertView;
    }

    /**
     * Views of one row, filled by ButterKnife through the generated binding class and kept as the
     * row view's tag so a recycled row can reuse them.
     */
    public static class ViewHolder {

        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.iv_header)
        ImageView ivHeader;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_style)
        TextView tvStyle;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.ll_num)
        NumSelectView llNum;
        @BindView(R.id.ll_all)
        LinearLayout llAll;
        @BindView(R.id.ll_view)
        LinearLayout llView;
        @BindView(R.id.ll_delete)
        LinearLayout llDelete;
        @BindView(R.id.sll)
        SunLineaLayoutView sll;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnLongClickListener(OnLongClickListener onLongClickListener){
        this.onLongClickListener= onLongClickListener ;
    }
}
