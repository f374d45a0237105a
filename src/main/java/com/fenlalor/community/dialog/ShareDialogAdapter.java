/*
 * Feeds a list of PlatformVo items to an AdapterView, one row per item showing its icon and title.
 * getView inflates share_platform_item only when it is given no reusable row that carries a holder
 * tag. It caches the row's image and text views in a MyViewHolder stored as the view's tag and
 * rebinds them on every call. The list is kept by reference, so its contents at call time decide
 * what is shown.
 */
package com.fenlalor.community.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlalor.app.R;
import com.fenlalor.bean.PlatformVo;

import java.util.List;

public class ShareDialogAdapter extends BaseAdapter {
    private Context context;
    /**
     * Backs every count and item lookup; it must not be null, since getCount calls size() on it
     * directly.
     */
    private List<PlatformVo>list;
    private LayoutInflater inflater;
    public ShareDialogAdapter(Context context, List<PlatformVo> list) {
        this.context = context;
        this.list = list;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and shift if items are inserted
        // or removed.
        return position;
    }

    public static class MyViewHolder {
        //平台图标
        public ImageView itemImage;
        //平台名称
        public TextView itemContent;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Position must lie in 0..size-1, otherwise List.get throws.
        final PlatformVo d = list.get(position);
        MyViewHolder myHolder = null;
        // convertView为空或没有缓存的MyViewHolder，就重新初始化临时变量
        // 否则，就取出缓存的临时变量
        if (convertView == null || convertView.getTag() == null) {
            // Passing parent with attachToRoot false gives the row the parent's layout params
            // without adding it; the AdapterView adds the row itself.
            convertView = inflater.inflate(R.layout.share_platform_item, parent, false);

            myHolder = new MyViewHolder();
            myHolder.itemImage = (ImageView) convertView.findViewById(R.id.itemplatform_img);
            myHolder.itemContent = (TextView) convertView.findViewById(R.id.itemplatform_text);
            convertView.setTag(myHolder);
        } else {
            myHolder = (MyViewHolder) convertView.getTag();
        }
        // Both values are set on every call, recycled rows included, so a reused row never keeps
        // the previous item's icon or title.
        myHolder.itemImage.setImageResource(d.getIcon());
        myHolder.itemContent.setText(d.getTitle());
        return convertView;

    }
}
