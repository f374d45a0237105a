/*
 * Shows one text row per FieldFriendTypeBean in a list-style view, using the bean's name from the
 * list passed in. getView inflates item_pop only when no recycled row is offered, and caches that
 * row's TextView in a PopupHolder stored as the view's tag. Later calls that reuse a row then skip
 * the inflate and the lookup and only rebind the text.
 */
package com.fenlalor.app.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlalor.app.R;
import com.fenlalor.bean.FieldFriendTypeBean;

import java.util.ArrayList;

public class PopupAdapter extends BaseAdapter {

    private final ArrayList<FieldFriendTypeBean> myItems;
    private final Context myContext;
    private final LayoutInflater inflater;
    private int myType;

    public PopupAdapter(Context myContext, ArrayList<FieldFriendTypeBean> myItems, int type) {
        this.myContext = myContext;
        this.myItems = myItems;
        this.myType = type;
        this.inflater = LayoutInflater.from(myContext);
    }

    @Override
    public int getCount() {
        return myItems.size();
    }

    @Override
    public FieldFriendTypeBean getItem(int i) {
        return myItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        PopupHolder holder;
        View view;
        // A null convertView means there is no row to reuse; the holder built here becomes the tag
        // that the else branch reads back.
        if (convertView == null) {
            holder = new PopupHolder();
            view = inflater.inflate(R.layout.item_pop, null);
            holder.itemNameTv = (TextView) view.findViewById(R.id.item_name_tv);
            view.setTag(holder);
        } else {
            holder = (PopupHolder) convertView.getTag();
            view = convertView;
        }

        FieldFriendTypeBean itemBean = getItem(i);
        holder.itemNameTv.setText(itemBean.getName());

        return view;
    }

    public void setMyType(int type) {
        this.myType = type;
    }

    public class PopupHolder {
        public TextView itemNameTv;

        private PopupHolder() {}
    }
}
