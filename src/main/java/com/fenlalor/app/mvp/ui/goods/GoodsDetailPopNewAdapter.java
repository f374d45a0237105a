/*
 * Drives the multi-spec picker of a goods detail pop-up: one row per spec type, each showing its
 * values as tags in a TagFlowLayout. listSelect holds the chosen value per type, with "" for none,
 * and is indexed like list. A click on a selectable tag toggles that entry; initData then
 * recomputes every value's selected and selectable flags from the SKUs in defList and their
 * inventory and calls notifyDataSetChanged, after which the optional listener is told. getSelect
 * turns a full choice into the matching SKU's name, id, price and inventory.
 */
package com.fenlalor.app.mvp.ui.goods;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlalor.app.R;
import com.fenlalor.app.mvp.model.entity.GetGoodsInfoBean;
import com.fenlalor.app.mvp.model.entity.SelectBean;
import com.fenlalor.app.mvp.model.entity.TypeBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

// 商品详情多规格选择
public class GoodsDetailPopNewAdapter extends BaseAdapter {
    private Context context;
    /**
     * Spec types, one row each; initData writes their selectList and the flags on their values in
     * place.
     */
    private List<TypeBean> list;
    /**
     * The SKUs; each carries name/value properties, an inventory, a price and an id.
     */
    private List<GetGoodsInfoBean.DataBean.PropertyListBeanX> defList = new ArrayList<>();
    /**
     * Scratch list that initData rebuilds for each type in turn; only the last type's result stays
     * in it.
     */
    private List<GetGoodsInfoBean.DataBean.PropertyListBeanX> select = new ArrayList<>();
    /**
     * Stored without copying, so the clicks in getView change the caller's own list.
     */
    private List<String> listSelect = new ArrayList<>();
    private OnClickListener onClickListener;

    /**
     * initData runs before any row is drawn, so tags start with flags that already fit the given
     * choice.
     */
    public GoodsDetailPopNewAdapter(Context context, List<TypeBean> list, List<GetGoodsInfoBean.DataBean.PropertyListBeanX> defList, List<String> listSelect) {
        this.context = context;
        this.list = list;
        this.defList = defList;
        this.listSelect = listSelect;
        initData();
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public TypeBean getItem(int i) {
        // An empty list gives null instead of an index error.
        if (this.list.size() == 0) {
            return null;
        }
        return this.list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Gives a bean with empty name and id, price "0" and inventory 0 unless every type has a
     * choice and an SKU matches all of them.
     */
    public SelectBean getSelect() {
        SelectBean bean = new SelectBean();
        int count = 0;
        for (int i = 0; i < listSelect.size(); i++) {
            if (TextUtils.isEmpty(listSelect.get(i))) {
                count++;
            }
        }
        // Any type still unchosen keeps the default bean.
        if (count > 0) {
            bean.setName("");
            bean.setId("");
            bean.setPrice("0");
            bean.setInventory(0);
        } else {
            bean.setName("");
            bean.setId("");
            bean.setPrice("0");
            bean.setInventory(0);
            for (int i = 0; i < defList.size(); i++) {
                // Only SKUs whose first property equals the first type's choice are looked at
                // further.
                if (defList.get(i).getPropertyListN().get(0).getValue().equals(listSelect.get(0))) {
                    String name = "";
                    int size = 0;
                    for (int j = 0; j < defList.get(i).getPropertyListN().size(); j++) {
                        // Compares positionally: property j of the SKU against the choice for type
                        // j, so it needs SKU properties in the same order as the types. Example:
                        // choices ["Red","S"] and an SKU with Red then S give name "Red - S".
                        if (listSelect.get(j).equals(defList.get(i).getPropertyListN().get(j).getValue())) {
                            size++;
                            if (TextUtils.isEmpty(name)) {
                                name = listSelect.get(j);
                            } else {
                                name = name + " - " + listSelect.get(j);
                            }
                            // Fills the bean only once all choices matched; if a later SKU also
                            // matches, its values overwrite the earlier ones.
                            if (size == listSelect.size()) {
                                bean.setName(name);
                                bean.setInventory(defList.get(i).getInventory());
                                bean.setPrice(defList.get(i).getPrice());
                                bean.setId(String.valueOf(defList.get(i).getId()));
                            }
                        }
                    }
                }
            }
        }

        return bean;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled row keeps its ViewHolder in the tag, so views are looked up only on first
        // inflation.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_goods_detail_pop, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvName.setText(getItem(position).getName());
        List<TypeBean.ValueBean> list = getItem(position).getValue();
        // A new TagAdapter is made on every call, so tags always reflect the flags initData last
        // set.
        TagAdapter adapter = new TagAdapter<TypeBean.ValueBean>(list) {
            @Override
            public View getView(FlowLayout parent, int position, TypeBean.ValueBean s) {
                TextView tv_tag = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag, parent
                        , false);
                tv_tag.setText(s.getSunName());
                // A selected tag gets the filled background and white text and keeps full opacity;
                // unselected tags share one background and differ only in alpha.
                if (s.isSelect()) {
                    tv_tag.setBackgroundResource(R.drawable.shape_roud_8_48);
                    tv_tag.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    if (s.isIsCanSelect()) {
                        tv_tag.setAlpha(1);
                        tv_tag.setBackgroundResource(R.drawable.shape_roud_8_f0);
                        tv_tag.setTextColor(context.getResources().getColor(R.color.color_black));
                    } else {
                        // Values that no in-stock SKU offers under the current choice are drawn at
                        // 40% opacity.
                        tv_tag.setAlpha(0.4f);
                        tv_tag.setBackgroundResource(R.drawable.shape_roud_8_f0);
                        tv_tag.setTextColor(context.getResources().getColor(R.color.color_black));
                    }
                }
                return tv_tag;
            }


        };
        viewHolder.idFlowlayout.setAdapter(adapter);
        viewHolder.idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position1, FlowLayout parent) {
                // position is the row, so the type; position1 is the tag inside it. Clicks on tags
                // that cannot be selected change nothing.
                if (GoodsDetailPopNewAdapter.this.list.get(position).getValue().get(position1).isIsCanSelect()) {
                    String name = GoodsDetailPopNewAdapter.this.list.get(position).getValue().get(position1).getSunName();
                    // Clicking the already chosen value clears it to "", so a choice can be
                    // undone.
                    if (listSelect.get(position).equals(name)) {
                        listSelect.set(position, "");
                    } else {
                        listSelect.set(position, name);
                    }
                    // State is recomputed before the listener runs, so the listener sees the new
                    // listSelect and flags.
                    initData();
                    if (onClickListener != null) {
                        onClickListener.onClick();
                    }
                }
                return false;
            }
        });
        return convertView;
    }

    /**
     * Row views, bound by the generated ViewBinding class.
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

    /**
     * Sets, for each type, which values may be chosen and which is chosen, from listSelect and the
     * stock in defList, then redraws.
     */
    private void initData() {
        // 重置，清楚之前数据
        for (int i = 0; i < list.size(); i++) {
            // Only types with at least one value get their selectList reset.
            for (int j = 0; j < list.get(i).getList().size(); j++) {
                list.get(i).setSelectList(new ArrayList<String>());
            }
        }
        // With one type, selectList is every property value of the first SKU; the flag step below
        // does not read it for this case and checks defList directly.
        if (list.size() == 1) {
            List<String> listLocal = new ArrayList<>();
            // 只有一个规格
            for (int j = 0; j < defList.get(0).getPropertyListN().size(); j++) {
                listLocal.add(defList.get(0).getPropertyListN().get(j).getValue());
            }
            list.get(0).setSelectList(listLocal);
        } else {

            // 2、动态重排
            for (int i = 0; i < list.size(); i++) {
                // For type i, select gathers the in-stock SKUs that agree with every choice on the
                // other types. The choice on type i itself is ignored, so its alternatives stay
                // offered. Example: types Color and Size with choices "Red" and "": for Size,
                // select holds the in-stock Red SKUs and Size's selectList becomes their sizes.
                // Color has no other choice, so select holds every in-stock SKU and Color's
                // selectList becomes all their colors.
                select = new ArrayList<>();
                // 有几个选过了
                int count = 0;
                // Counts choices on the other types; the choice on type i itself is left out.
                for (int j = 0; j < listSelect.size(); j++) {
                    if (i != j) {
                        if (TextUtils.isEmpty(listSelect.get(j))) {
                            continue;
                        } else {
                            count++;
                        }
                    }
                }
                {
                    // Every choice on the other types must match; with none, every in-stock SKU matches.
                    for (int j = 0; j < defList.size(); j++) {
                        if (defList.get(j).getInventory() > 0) {
                            int size = 0;
                            // For an in-stock SKU, counts how many of those other choices it
                            // carries.
                            for (int i1 = 0; i1 < listSelect.size(); i1++) {
                                if (i == i1) {
                                    continue;
                                }
                                String str = listSelect.get(i1);
                                if (TextUtils.isEmpty(str)) {
                                    continue;
                                }
                                String typeName = list.get(i1).getName();
                                for (int k = 0; k < defList.get(j).getPropertyListN().size(); k++) {
                                    // Both the value and the property name must match, so the same
                                    // value text under another type does not count.
                                    if (defList.get(j).getPropertyListN().get(k).getValue().equals(str) && defList.get(j).getPropertyListN().get(k).getName().equals(typeName)) {
                                        size++;
                                    }
                                }
                            }
                            // The SKU fits only if it carries every counted choice; with count 0
                            // each in-stock SKU fits.
                            if (size == count) {
                                // 符合
                                this.select.add(defList.get(j));
                            }

                        }
                    }

                    // Gathers the values of type i found in the fitting SKUs, in order of first
                    // appearance.
                    String type = list.get(i).getName();
                    List<String> listLocal = new ArrayList<>();
                    for (int n = 0; n < select.size(); n++) {
                        for (int n1 = 0; n1 < select.get(n).getPropertyListN().size(); n1++) {
                            String typeName1 = select.get(n).getPropertyListN().get(n1).getName();
                            if (typeName1.equals(type)) {
                                // Keeps only values that are in the type's own list, once each.
                                for (int k = 0; k < list.get(i).getList().size(); k++) {
                                    if (list.get(i).getList().get(k).equals(select.get(n).getPropertyListN().get(n1).getValue())) {
                                        //判断是否重复添加
                                        if (!listLocal.contains(select.get(n).getPropertyListN().get(n1).getValue())) {
                                            listLocal.add(select.get(n).getPropertyListN().get(n1).getValue());
                                        }
                                    }
                                }
                            }


                        }
                    }
                    list.get(i).setSelectList(listLocal);

                }

            }
        }
        // 判断是否都全部未选中
        int size = 0;
        // Counts the types that have a choice, to pick between the two flag rules below.
        for (int j = 0; j < listSelect.size(); j++) {
            if (!TextUtils.isEmpty(listSelect.get(j))) {
                size++;
            }
        }
        if (size > 0) {
            if (list.size() == 1) {
                // Indexes getList and getValue with the same j, so both must list the same values
                // in the same order. A value may be chosen when some in-stock SKU has it under
                // this type's name.
                for (int j = 0; j < list.get(0).getList().size(); j++) {
                    list.get(0).getValue().get(j).setSelect(false);
                    list.get(0).getValue().get(j).setIsCanSelect(false);
                    for (int i = 0; i < defList.size(); i++) {
                        for (int k = 0; k < defList.get(i).getPropertyListN().size(); k++) {
                            if (list.get(0).getName().equals(defList.get(i).getPropertyListN().get(k).getName()) && list.get(0).getValue().get(j).getSunName().equals(defList.get(i).getPropertyListN().get(k).getValue())) {
                                if (defList.get(i).getInventory() > 0) {
                                    // 在符合条件的基础上，判断库存大于0，标示可选
                                    list.get(0).getValue().get(j).setIsCanSelect(true);
                                }
                            }
                        }
                    }
                    // Marks the value that equals the only choice.
                    if (list.get(0).getList().get(j).equals(listSelect.get(0))) {
                        list.get(0).getValue().get(j).setSelect(true);
                    }
                }

            } else {
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < list.get(i).getList().size(); j++) {
                        list.get(i).getValue().get(j).setSelect(false);
                        list.get(i).getValue().get(j).setIsCanSelect(false);
                        // With several types a value may be chosen only if it is in that type's
                        // selectList. Example: SKUs Red/S stock 2, Red/L stock 0, Blue/L stock 1
                        // and choices ["Red",""]: Color gets Red and Blue, Size gets only S, so L
                        // is dimmed.
                        for (int k = 0; k < list.get(i).getSelectList().size(); k++) {
                            if (list.get(i).getSelectList().get(k).equals(list.get(i).getValue().get(j).getSunName())) {
                                list.get(i).getValue().get(j).setIsCanSelect(true);
                            }
                        }
                        // The chosen value itself stays selectable, so it can always be clicked to
                        // clear it.
                        if (list.get(i).getList().get(j).equals(listSelect.get(i))) {
                            list.get(i).getValue().get(j).setSelect(true);
                            list.get(i).getValue().get(j).setIsCanSelect(true);
                        }
                    }
                }
            }
        } else {
            // 初始状态，全部未选中
            for (int i = 0; i < list.size(); i++) {
                // Nothing chosen: each value a stock-holding SKU carries may be chosen, whatever
                // the number of types.
                for (int j = 0; j < list.get(i).getList().size(); j++) {
                    list.get(i).getValue().get(j).setSelect(false);
                    list.get(i).getValue().get(j).setIsCanSelect(false);
                    for (int k = 0; k < defList.size(); k++) {
                        for (int k1 = 0; k1 < defList.get(k).getPropertyListN().size(); k1++) {
                            if (list.get(i).getName().equals(defList.get(k).getPropertyListN().get(k1).getName()) && list.get(i).getValue().get(j).getSunName().equals(defList.get(k).getPropertyListN().get(k1).getValue())) {
                                if (defList.get(k).getInventory() > 0) {
                                    // 在符合条件的基础上，判断库存大于0，标示可选
                                    list.get(i).getValue().get(j).setIsCanSelect(true);
                                }
                            }
                        }
                    }
                    if (list.get(i).getList().get(j).equals(listSelect.get(i))) {
                        list.get(i).getValue().get(j).setSelect(true);
                    }
                }
            }
        }
        // Redraws every row, and getView then builds fresh tags from the new flags.
        notifyDataSetChanged();


    }

    /**
     * Called after each change of choice; it carries no data, so the receiver reads the state from
     * the adapter, for example through getSelect.
     */
    public interface OnClickListener {
        void onClick();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
