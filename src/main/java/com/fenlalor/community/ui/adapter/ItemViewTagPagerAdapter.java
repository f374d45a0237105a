/*
 * Builds one CommunityTagFragment page per label; the page count equals the label list size.
 */
package com.fenlalor.community.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.fenlalor.community.ui.activity.tag.CommunityTagFragment;

import io.swagger.client.CommunityLabelVO;

import java.util.List;

public class ItemViewTagPagerAdapter extends FragmentStateAdapter {

    public final List<CommunityLabelVO> labels;

    public ItemViewTagPagerAdapter(@NonNull FragmentActivity fragmentActivity, List<CommunityLabelVO> list) {
        super(fragmentActivity);
        this.labels = list;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // A new fragment is created from the label each time the pager asks for page position.
        return CommunityTagFragment.newInstance(labels.get(position));
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }
}
