/*
 * Builds one ViewPager page for each MyPartnerServiceVO in data. Each page shows the wrapped
 * service's name, price, time unit and intro, and taps on its arrow and order button are passed to
 * the registered onPageViewClickListener. Whether a page looks expanded or collapsed depends on
 * the item's isSelector flag at the moment the page is built. The adapter itself never changes
 * that flag.
 */
package com.fenlalor.app.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.fenlalor.app.R;
import com.fenlalor.bean.MyPartnerServiceVO;

import io.swagger.client.PartnerServiceVO;

import java.util.List;

public class MyViewPagerAdapter extends PagerAdapter {
    /**
     * Backing list, read by position in getCount and instantiateItem. The constructor keeps the
     * caller's reference, so later changes to that list are visible here.
     */
    public List<MyPartnerServiceVO> data;
    public Context context;

    public MyViewPagerAdapter(List<MyPartnerServiceVO> data, Context context) {
        this.data = data;
        this.context = context;
    }

    /**
     * Callbacks for the two tappable controls on a page. Both are optional, because each click
     * handler checks listener for null before calling it.
     */
    public interface onPageViewClickListener {
        public void onshowViewClick(boolean isShow);
        public void onOrderClick(PartnerServiceVO partnerServiceVO);
    }

    public onPageViewClickListener listener;
    public void setListener(onPageViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the page key, so identity is the right
        // match test.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Undoes the addView done in instantiateItem; the object passed in is the view returned
        // there.
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        MyPartnerServiceVO partnerServiceVO = data.get(position);
        PartnerServiceVO serviceVO = partnerServiceVO.getPartnerServiceVO();
        View view = LayoutInflater.from(context).inflate(R.layout.my_viewpager_item, container, false);
        ImageView logoImg = (ImageView) view.findViewById(R.id.logImg);
        TextView title = view.findViewById(R.id.itemTitle);
        TextView time_unit = view.findViewById(R.id.time_unit);
        ImageView showImg = view.findViewById(R.id.showImg);
        TextView price = view.findViewById(R.id.itemPrice);
        TextView order = view.findViewById(R.id.order);
        RelativeLayout dialogLayou = view.findViewById(R.id.dialogLayou);
        TextView desc = view.findViewById(R.id.desc);
        title.setText(serviceVO.getName());
        price.setText(serviceVO.getPrice());
        time_unit.setText(serviceVO.getTimeUnit());
        desc.setText(serviceVO.getIntro());
        showImg.setRotation(90f);
        dialogLayou.setVisibility(View.GONE);
        // A selected item shows the arrow at 90 degrees with the detail panel visible. Otherwise
        // the arrow turns to 270 degrees and the panel is hidden.
        if (partnerServiceVO.isSelector()) {
            showImg.setRotation(90f);
            dialogLayou.setVisibility(View.VISIBLE);
        } else {
            showImg.setRotation(270f);
            dialogLayou.setVisibility(View.GONE);
        }
        showImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Reports the flag as it was when this page was built. The adapter does not
                    // flip it.
                    listener.onshowViewClick(partnerServiceVO.isSelector());
                }
            }
        });
        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Passes the wrapped PartnerServiceVO, not the MyPartnerServiceVO wrapper
                    // around it.
                    listener.onOrderClick(serviceVO);
                }
            }
        });
        // A PagerAdapter must add the page to the container itself. Returning the view also makes
        // it the key checked in isViewFromObject.
        container.addView(view);
        return view;
    }
}
