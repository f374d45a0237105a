/*
 * List adapter for a specification picker. Each row shows one TypeBean group's name and that
 * group's values as tags. Shared state comes in three parts: the groups with per-value select and
 * can-select flags, the stock combinations in defList, and listSelect. listSelect holds the chosen
 * value name for each group, with an empty string meaning no choice. A tap on a selectable tag
 * toggles that group's choice, rebuilds every flag from the combinations that still fit the
 * choices, and then redraws all rows.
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
import com.fenlalor.app.mvp.model.entity.GetGoodsInfoBean;
import com.fenlalor.app.mvp.model.entity.TypeBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailPopNew1Adapter extends BaseAdapter {
    //上下文
    private Context context;
    //数据源
    private List<TypeBean> list;

    /**
     * Each combination's getPropertyListN() must hold one entry per group, in the same order as
     * list, because its entries are read by group index.
     */
    private List<GetGoodsInfoBean.DataBean.PropertyListBeanX> defList = new ArrayList<>();
    /**
     * Rebuilt on each accepted tap with the combinations that pass the filter, and read only
     * within that same tap.
     */
    private List<GetGoodsInfoBean.DataBean.PropertyListBeanX> select = new ArrayList<>();
    /**
     * Must hold one string per group, in list's order. The adapter writes into the caller's own
     * list, so the caller sees the choices as they change.
     */
    private List<String> listSelect = new ArrayList<>();



    /**
     * The initial select and can-select flags come from the beans as passed in; the adapter
     * recomputes them only after a tap.
     */
    public GoodsDetailPopNew1Adapter(Context context, List<TypeBean> list,List<GetGoodsInfoBean.DataBean.PropertyListBeanX> defList,
                                     List<String> listSelect) {
        this.context = context;
        this.list = list;
        this.defList = defList;
        this.listSelect= listSelect;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public TypeBean getItem(int position) {
        if (list.size() == 0) return null;
        return list.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GoodsDetailPopNew1Adapter.ViewHolder vh;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_goods_detail_pop, null);
            vh = new GoodsDetailPopNew1Adapter.ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (GoodsDetailPopNew1Adapter.ViewHolder) convertView.getTag();
        }
        vh.tvName.setText(getItem(position).getName());

        List<TypeBean.ValueBean> value = getItem(position).getValue();
        // A new tag adapter is built on every getView call over this group's values, so the tags
        // always show the flags from the last recompute.
        final TagAdapter<TypeBean.ValueBean> adapter = new TagAdapter<TypeBean.ValueBean>(value) {
            @Override
            public View getView(FlowLayout parent, final int posi, final TypeBean.ValueBean list) {
                TextView tv = (TextView) LayoutInflater.from(context)
                        .inflate(R.layout.item_tag, parent, false);
                tv.setText(list.getSunName());

                // Chosen values are filled with white text. Other values are drawn fully opaque
                // when selectable and at 40% opacity when not.
                if (list.isSelect()) {
                    tv.setBackgroundResource(R.drawable.shape_roud_8_48);
                    tv.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    if (list.isIsCanSelect()) {
                        tv.setAlpha(1.0f);
                        tv.setBackgroundResource(R.drawable.shape_roud_8_f0);
                        tv.setTextColor(context.getResources().getColor(R.color.color_black));
                    } else {
                        tv.setAlpha(0.4f);
                        tv.setBackgroundResource(R.drawable.shape_roud_8_f0);
                        tv.setTextColor(context.getResources().getColor(R.color.color_black));
                    }
                }
                return tv;
            }
        };
        vh.idFlowlayout.setAdapter(adapter);


        vh.idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position1, FlowLayout parent) {
                // A tap on a value that is not marked selectable skips the recompute, but all rows
                // still redraw.
                if (list.get(position).getValue().get(position1).isIsCanSelect()) {//判断能不能选
                    //点击规格 计算查询出来的结果 计算那一列能选列表
                    String selectValue = list.get(position).getValue().get(position1).getSunName();

                    // Tapping the value already chosen clears that group's choice to an empty
                    // string, which mismatchCount treats as matching anything. Tapping a different
                    // value replaces the choice.
                    if (listSelect.get(position).equals(selectValue)) {
                        listSelect.set(position, "");
                    } else {
                        listSelect.set(position, selectValue);
                    }
                    //计算能点击的
                    //先都设置为false
                    for (int i = 0; i < list.size(); i++) {
                        // Every flag in every group is reset, so only the values reached by the
                        // loops below end up selectable or selected.
                        for (int j = 0; j < list.get(i).getValue().size(); j++) {
                            list.get(i).getValue().get(j).setSelect(false);
                            list.get(i).getValue().get(j).setIsCanSelect(false);
                        }
                    }

                    // A fresh list on each tap, so no combination kept by an earlier tap remains.
                    select = new ArrayList<>();
                    // Keeps the combinations that differ from the chosen values in at most one
                    // group. A group with no choice matches any value.
                    for (int i = 0; i < defList.size(); i++) {
                        // Passing -1 skips no group. For example, with choices Red and M, Blue/M
                        // has one mismatch and is kept, while Blue/S has two and is dropped.
                        if (mismatchCount(defList.get(i), -1) <= 1) {
                            select.add(defList.get(i));
                        }
                    }

                    // Checks every value of every group against every kept combination. The
                    // innermost loop acts only when j1 equals i, so in effect it reads each
                    // combination's entry for group i.
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < list.get(i).getValue().size(); j++) {
                            for (int s = 0; s < select.size(); s++) {
                                for (int j1 = 0; j1 < select.get(s).getPropertyListN().size(); j1++) {
                                    // A value becomes selectable when any kept combination with
                                    // inventory above 0 has its name at its own group's index and
                                    // agrees with the choices of every other group. It is also
                                    // marked selected when it equals its own group's chosen value.
                                    // For example, clicking Red with Red/S (stock 2) and Red/M
                                    // (stock 0) makes S selectable and M not.
                                    if (j1 == i && mismatchCount(select.get(s), i) == 0
                                            && list.get(i).getValue().get(j).getSunName().equals(select.get(s).getPropertyListN().get(j1).getValue())) {
                                        // Only combinations in stock make a value selectable. A
                                        // chosen value that matches only out-of-stock combinations
                                        // stays unselected and disabled, while its name remains in
                                        // listSelect.
                                        if (select.get(s).getInventory() > 0) {
                                            list.get(i).getValue().get(j).setIsCanSelect(true);
                                            if (select.get(s).getPropertyListN().get(j1).getValue()
                                                    .equals(listSelect.get(i))) {
                                                list.get(i).getValue().get(j).setSelect(true);
                                            }
                                        }
                                    }
                                }
                            }

                        }

                    }
                }
                // All rows redraw, since other rows' flags may have changed too.
                GoodsDetailPopNew1Adapter.this.notifyDataSetChanged();
                return false;
            }
        });

        return convertView;
    }

    /**
     * Counts the groups other than skip where the chosen value is non-empty and differs from this
     * combination's entry at the same index. Empty choices never count, so with no choices every
     * combination scores 0. For example, choices Red and empty checked against Blue/S give 1.
     */
    private int mismatchCount(GetGoodsInfoBean.DataBean.PropertyListBeanX item, int skip) {
        int count = 0;
        for (int k = 0; k < list.size(); k++) {
            if (k != skip && !listSelect.get(k).isEmpty()
                    && !listSelect.get(k).equals(item.getPropertyListN().get(k).getValue())) {
                count++;
            }
        }
        return count;
    }

    private GoodsDetailPopNew1Adapter.OnClickListener onClickListener;

    public interface OnClickListener {
        void onClick(int selectPos, int selectSonPos);
    }

    public void setOnClickListener(GoodsDetailPopNew1Adapter.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Holds a row's title and tag layout, bound by ButterKnife from the row view and reused
     * through the row's tag.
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
