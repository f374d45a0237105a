/*
 * A popup that slides down from the top when shown and back up when dismissed, listing send types
 * in a vertical RecyclerView. onViewCreated builds the list, fills sendTypes with two fixed
 * entries and wires item taps. A tap hands the chosen SendType to the listener, if one is set, and
 * then always dismisses. It reuses SendTypePopup's listener interface, so the same callback can
 * serve either popup.
 */
package com.fenlalor.community.ui.pop;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.king.popwindow.basepopup.BasePopupWindow;
import com.tencent.qcloud.tim.uikit.R;
import com.fenlalor.bean.SendType;
import com.fenlalor.community.ui.adapter.SendTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class CommunityTagPop extends BasePopupWindow {

    public SendTypeAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Backing list for the adapter; a tapped position indexes straight into it, so its order must
     * match what the adapter shows.
     */
    public final List<SendType> sendTypes = new ArrayList<>();
    public SendTypePopup.OnTypeSelectListener listener;

    public CommunityTagPop(Context context) {
        super(context);
        setContentView(R.layout.community_tag_pop);
    }

    @Override
    public Animation onCreateDismissAnimation() {
        final Animation animation = AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_TOP).toDismiss();
        animation.setInterpolator(new DecelerateInterpolator());
        // Both animations run 350 ms with a decelerating curve, so the slide slows as it settles.
        animation.setDuration(350);
        return animation;
    }

    @Override
    public Animation onCreateShowAnimation() {
        final Animation animation = AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP).toShow();
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(350);
        return animation;
    }

    @Override
    public void onViewCreated( View contentView) {
        setBackground(0);
        recyclerView=findViewById(R.id.pop_sendtype_recyler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(contentView.getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new SendTypeAdapter(sendTypes);
        recyclerView.setAdapter(adapter);
        // Entries are added after the adapter is attached, so the notify call below is what makes
        // them appear.
        setList();
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (listener!=null){
                    listener.onTypeSelct(sendTypes.get(position));
                }
                dismiss();

            }
        });
    }
    /**
     * Appends without clearing, so each extra call adds the same two entries (ids 1 and 2) again.
     */
    public final void setList() {
        sendTypes.add(new SendType(1,"发动态", R.drawable.ic_v2_sendtype_dynamic));
        sendTypes.add(new SendType(2,"发文章", R.drawable.ic_v2_sendtype_community));
    }

    public void setListener(SendTypePopup.OnTypeSelectListener listener) {
        this.listener = listener;
    }
}
