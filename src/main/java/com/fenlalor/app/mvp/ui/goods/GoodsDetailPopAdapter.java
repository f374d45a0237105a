/*
 * List adapter for the goods detail popup. Each row shows one attribute group's name and that
 * group's values as tags in a TagFlowLayout. The adapter keeps a single choice across all groups.
 * Tapping a value with inventory above 0 clears the select flag on every value in every group,
 * sets the flag on the tapped value, and stores the group and value indexes. It then tells the
 * outer listener. getPos and getSunPos return that index pair, and the flags live on the bean list
 * itself.
 */
package com.fenlalor.app.mvp.ui.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlalor.app.R;
import com.fenlalor.app.mvp.model.entity.GoodsAttributeNameBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailPopAdapter extends BaseAdapter {
    //上下文
    private Context context;
    //数据源
    private List<GoodsAttributeNameBean> list = new ArrayList<>();

    /**
     * Group index and value index of the current choice. They start from the constructor arguments
     * and change only on an accepted tag tap; they are not checked against the beans' select
     * flags.
     */
    private int selectPops = 0;
    private int selectSonPos = 0;

    public GoodsDetailPopAdapter(Context context, List<GoodsAttributeNameBean> list, int selectPops
            , int selectSonPos) {
        this.context = context;
        this.list = list;
        this.selectPops = selectPops;
        this.selectSonPos = selectSonPos;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GoodsAttributeNameBean getItem(int position) {
        // Returns null only for an empty list. getView is not reached in that case, because
        // getCount is 0.
        if (list.size() == 0) return null;
        return list.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getPos() {
        return selectPops;
    }

    public int getSunPos() {
        return selectSonPos;
    }

    /**
     * Returns the same list that the adapter edits, so callers see the select flags set by taps.
     */
    public List<GoodsAttributeNameBean> getList() {
        return list;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GoodsDetailPopAdapter.ViewHolder vh;
        // A null convertView means a new row: it is inflated and its holder is cached in the tag.
        // Otherwise the cached holder is reused.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_goods_detail_pop, null);
            vh = new GoodsDetailPopAdapter.ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (GoodsDetailPopAdapter.ViewHolder) convertView.getTag();
        }
        vh.tvName.setText(getItem(position).getName());

        // A new tag adapter is built on every getView call over this group's values, so the tags
        // always reflect the current select and inventory flags.
        final TagAdapter<GoodsAttributeNameBean.ListNameBean> adapter = new TagAdapter<GoodsAttributeNameBean.ListNameBean>(
                getItem(position).getNameBeanList()) {
            @Override
            public View getView(FlowLayout parent, final int posi, final GoodsAttributeNameBean.ListNameBean list) {
                TextView tv = (TextView) LayoutInflater.from(context)
                        .inflate(R.layout.item_tag, parent, false);
                tv.setText(list.getValue());
                // Selected tags get the filled style with white text. Unselected tags with
                // inventory of 0 or less are drawn at 40% opacity, and the others are drawn fully
                // opaque.
                if (list.isSelect()) {
                    tv.setBackgroundResource(R.drawable.shape_roud_8_48);
                    tv.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    if (list.getInventory() > 0){
                        tv.setAlpha(1.0f);
                        tv.setBackgroundResource(R.drawable.shape_roud_8_f0);
                        tv.setTextColor(context.getResources().getColor(R.color.color_black));

                    }else{
                        tv.setAlpha(0.4f);
                        tv.setBackgroundResource(R.drawable.shape_roud_8_f0);
                        tv.setTextColor(context.getResources().getColor(R.color.color_black));
                    }
                }
                return tv;
            }
        };
        vh.idFlowlayout.setAdapter(adapter);


        // position comes from the enclosing getView call and names the row's group; position1 is
        // the index of the tapped tag inside that row.
        vh.idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position1, FlowLayout parent) {
                // A tap on a value with inventory of 0 or less changes nothing.
                if (list.get(position).getNameBeanList().get(position1).getInventory() > 0) {
                    // Clearing every group leaves at most one value selected in the whole list,
                    // not one per group. For example, with Color and Size groups, picking S after
                    // Red leaves only S selected, with selectPops 1 and selectSonPos set to S's
                    // index.
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < list.get(i).getNameBeanList().size(); j++) {
                            list.get(i).getNameBeanList().get(j).setSelect(false);
                        }
                    }
                    list.get(position).getNameBeanList().get(position1).setSelect(true);
                    selectPops = position;
                    selectSonPos = position1;
                    if (onClickListener != null) {
                        onClickListener.onClick(selectPops, selectSonPos);
                    }
                    // Only this row's tags redraw here; other rows show their cleared flags the
                    // next time their getView runs.
                    adapter.notifyDataChanged();
                }
                return false;
            }
        });
        return convertView;
    }

    /**
     * Receives the group index and the value index after each accepted tap.
     */
    private GoodsDetailPopAdapter.OnClickListener onClickListener;

    public interface OnClickListener {
        void onClick(int selectPos, int selectSonPos);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Holds a row's two views, bound by ButterKnife from the row view and reused through the row's
     * tag.
     */
    public static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.id_flowlayout)
        TagFlowLayout idFlowlayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
