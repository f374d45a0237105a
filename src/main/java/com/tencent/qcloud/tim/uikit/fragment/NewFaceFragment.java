/*
 * An input panel with two ViewPager pages, an emoji page (FaceFragment) and a ShouChangFragment
 * page, switched by swiping or by tapping two tab views. The constructor creates both child
 * fragments, giving the emoji listener to the first and the message handler to the second.
 * onCreateView sizes the root to the soft keyboard height and fills in the colors and views, then
 * initviews builds the adapter and the tab highlighting. The tab of the shown page gets color and
 * the other gets color1.
 */
package com.tencent.qcloud.tim.uikit.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenlalor.app.adapter.VpAdapter;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.face.FaceFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;

import java.util.ArrayList;
import java.util.List;

public class NewFaceFragment extends BaseInputFragment {
    /**
     * Tab views for page 0 and page 1.
     */
    public RelativeLayout  face_view_group,face_view_group1;

    public ViewPager faceViewPager;
    public List<Fragment> list = new ArrayList<>(2);
    public VpAdapter adapter;
    /**
     * Highlight color for the selected tab. color1 is for the other tab. Both are set in
     * onCreateView before initviews reads them.
     */
    public int color ;
    public int color1 ;

    private FaceFragment.OnEmojiClickListener listener;
    public FaceFragment mFaceFragment;
    public ShouChangFragment shouChangFragment;

    /**
     * For the framework, which makes the panel again after a configuration change or process restore;
     * the emoji listener and message handler are not kept across that.
     */
    public NewFaceFragment() {
        this(null, null);
    }

    public NewFaceFragment(FaceFragment.OnEmojiClickListener listener, InputLayout.MessageHandler messageHandler) {
        this.listener = listener;
        if (mFaceFragment == null) {
            mFaceFragment = FaceFragment.Instance();
            // The listener is handed to the emoji page only here. setListener later changes only
            // this fragment's field.
            mFaceFragment.setListener(listener);
        }
        if (shouChangFragment == null) {
            shouChangFragment = ShouChangFragment.Instance(messageHandler);
        }
    }

    private void initviews() {
        // Clearing first keeps a re-created view from appending duplicates. The list order fixes
        // the page indexes: 0 is emoji, 1 is ShouChangFragment.
        list.clear();
        list.add(mFaceFragment);
        list.add(shouChangFragment);

        // The child fragment manager is used because both pages are nested inside this fragment.
        adapter = new VpAdapter(getChildFragmentManager(), list);
        faceViewPager.setAdapter(adapter);
        faceViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // When position 1 is selected, face_view_group gets color1 and face_view_group1
                // gets color.
                face_view_group.setBackgroundColor(position == 0 ? color : color1);
                face_view_group1.setBackgroundColor(position == 1 ? color : color1);
            }
        });
        faceViewPager.setCurrentItem(0);
        // The starting tab colors are set directly rather than left to the page listener.
        face_view_group.setBackgroundColor(color);
        face_view_group1.setBackgroundColor(color1);

        face_view_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tab taps set the colors themselves as well as changing the page.
                faceViewPager.setCurrentItem(0);
                face_view_group.setBackgroundColor(color);
                face_view_group1.setBackgroundColor(color1);

            }
        });
        face_view_group1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                faceViewPager.setCurrentItem(1);
                face_view_group.setBackgroundColor(color1);
                face_view_group1.setBackgroundColor(color);
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_face_new, container, false);
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        // getLayoutParams is non-null here because inflate was given the container. The height
        // matches the soft keyboard, so the panel takes the keyboard's place.
        layoutParams.height = SoftKeyBoardUtil.getSoftKeyBoardHeight();
        root.setLayoutParams(layoutParams);

        // These must be parsed before initviews, which reads them for the initial tab colors.
        color=Color.parseColor("#EAEAEA");
        color1= Color.parseColor("#ffffff");
        face_view_group = root.findViewById(R.id.face_group_tab_icon1);
        face_view_group1 = root.findViewById(R.id.face_group_tab_icon2);
        faceViewPager=root.findViewById(R.id.face_viewPager);

        initviews();
        return root;
    }

    public void setListener(FaceFragment.OnEmojiClickListener listener) {
        this.listener = listener;
    }
}
