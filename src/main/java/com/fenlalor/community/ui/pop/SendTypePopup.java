/*
 * A plain PopupWindow, built fully in the constructor, that lists send types and reports the one
 * tapped. initView inflates the layout, then initRecyclerView attaches the adapter, then
 * initWindow sizes the window and adds the dismiss and tap handlers. initWindow must come after
 * initRecyclerView because it uses both the adapter and recyclerView. Entries are loaded on the
 * first show and kept for later shows.
 */
package com.fenlalor.community.ui.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.rx.schedule.ListUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tencent.qcloud.tim.uikit.R;
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager;
import com.fenlalor.bean.SendType;
import com.fenlalor.community.ui.adapter.SendTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import window.WindowHelper;

public class SendTypePopup extends PopupWindow {

    public SendTypeAdapter adapter;
    public LayoutInflater inflater;
    public View contentView;
    public Context context;
    public RecyclerView recyclerView;
    public final List<SendType> sendTypes = new ArrayList<>();
    public OnTypeSelectListener listener;
    public SendTypePopup(Context context) {
        super(context);
        this.context = context;
        initView();
    }
    public final void initView() {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.send_type_pop_recycler, null);
        initRecyclerView();
        initWindow();
    }
    public final void initRecyclerView() {
        recyclerView=contentView.findViewById(R.id.pop_sendtype_recyler);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter=new SendTypeAdapter(sendTypes);
        recyclerView.setAdapter(adapter);
    }
    /**
     * Three fixed entries with ids 1, 2 and 4; show calls this only while the list is empty.
     */
    public final void loadSendTypes(){
        sendTypes.add(new SendType(1,"发动态", R.drawable.ic_v2_sendtype_dynamic));
        sendTypes.add(new SendType(2,"发文章", R.drawable.ic_v2_sendtype_community));
        sendTypes.add(new SendType(4,"发活动", R.drawable.ic_v2_sendtype_activite));
    }

    public void setListener(OnTypeSelectListener listener) {
        this.listener = listener;
    }

    public final void initWindow() {
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Fully transparent background, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 设置popupWindow的父布局的触摸事件
        contentView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // These are the list's edges inside the container. A touch released below its
                // bottom edge, or left or right of its side edges, closes the popup. Example: with
                // bottom 300, left 20 and right 400, a release at (200, 350) dismisses, while one
                // at (200, 250) keeps it open.
                int height = recyclerView.getBottom();
                int left = recyclerView.getLeft();
                int right = recyclerView.getRight();
                System.out.println("--popupLL.getBottom()--:"+recyclerView.getBottom());

                Integer tempInt1 = (int) event.getY();
                Integer tempInt2 = (int) event.getX();

                if (event.getAction() == MotionEvent.ACTION_UP &&
                        (tempInt1 > height || tempInt2 < left || tempInt2 > right)) {
                    System.out.println("---点击位置在列表下方--");
                    dismiss();
                }
                // Every touch on the container is consumed, whether or not it dismissed the popup.
                return true;

            }
        });
        //点击后选择类型
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (listener!=null){
                    // position indexes sendTypes; the popup dismisses after every tap, with or
                    // without a listener.
                    listener.onTypeSelct(sendTypes.get(position));
                }
                dismiss();
            }
        });

    }
    // 设置位置并弹出
    public void show(View view) {
        // Loading only into an empty list means repeated show calls do not duplicate entries.
        if (ListUtils.isEmpty(sendTypes))
            loadSendTypes();
        // 获取需要在其上方显示的控件的位置信息
        int[] location = new int[2];
        int[] location1 = new int[2];

        //刷新数据
        adapter.notifyDataSetChanged();

        // 获取在整个屏幕内的绝对坐标
        view.getLocationOnScreen(location1);
        // 控件高度
        int viewHeight = view.getHeight();
        WindowHelper.prepareWindow(context);
        WindowHelper.applyWindow(context);

        // 弹出的View先测量一下大小
        contentView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int popupHeight = contentView.getMeasuredHeight();
        int popupWidth = contentView.getMeasuredWidth();
        // 计算 popupWindow 左上角的 x，y 坐标
        int x_start = location1[0] / 2;
        // 计算 popupWindow 默认居中显示
        location[0] -= x_start;
        // 决定 popupWindow 显示的位置
        showAsDropDown(view, -popupWidth, 0, Gravity.START);
    }

    /**
     * Receives the SendType the user tapped; CommunityTagPop also uses it.
     */
    public interface OnTypeSelectListener{
        void onTypeSelct(SendType type);
    }
}
