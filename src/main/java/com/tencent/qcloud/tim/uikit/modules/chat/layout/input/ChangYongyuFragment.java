/*
 * Input-panel fragment that shows a fixed list of common chat phrases in place of the soft
 * keyboard. Its height is set to the stored keyboard height so that switching panels does not
 * resize the chat. Tapping a row passes that phrase to the OnEmojiClickListener given through
 * setListener. onItemClick calls the listener without a null check, so it has to be set before the
 * user can tap.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment;
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户输入界面
 */
public class ChangYongyuFragment extends BaseInputFragment {
    public RecyclerView mRecyclerView;
    public ChangyongyuAdapter adapter;
    public OnEmojiClickListener listener;

    /**
     * Factory that attaches an empty arguments Bundle to a new instance.
     */
    public static ChangYongyuFragment Instance() {
        ChangYongyuFragment fragment = new ChangYongyuFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    public ChangYongyuFragment() {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_changyongyu, container, false);
        // The layout params exist because inflate was given the container; only their height is
        // changed, to the keyboard height.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = SoftKeyBoardUtil.getSoftKeyBoardHeight();
        view.setLayoutParams(layoutParams);
        mRecyclerView =  view.findViewById(R.id.mRecyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The phrases are fixed in code, and their order defines the positions the click handler
        // reads back.
        List<String> list = new ArrayList<>();
        list.add("偷偷看了一眼你的主页～我太爱了，有空一起滑呀～");
        list.add("哈咯，能否介绍一下你的陪练都有哪些服务呢？");
        list.add("嗨～平时在哪儿滑呢？");
        list.add("哈喽，我们离得很近哦，有空一起玩儿吧～");
        list.add("what's up bro！");

        adapter = new ChangyongyuAdapter(requireContext(),list);
        mRecyclerView.setAdapter(adapter);


        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position indexes the same list given to the adapter, so the tapped row's own
                // text is sent.
                listener.onCustomFaceClick(list.get(position));
            }
        });
        return view;
    }
    public void setListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }
    public interface OnEmojiClickListener {
        void onCustomFaceClick(String content);
    }
}
