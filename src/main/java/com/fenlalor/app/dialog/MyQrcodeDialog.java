/*
 * Shows a user's avatar, nickname, an optional row of identity images and a QR code image in a
 * dialog, with a close button that dismisses it. The constructor stores the UserVO, inflates the
 * layout, then runs initView and initAction, so the views are found only after setContentView has
 * created them. The user object is read only once, during construction; calling setUserinfo later
 * changes the field but does not refresh what is shown.
 */
package com.fenlalor.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlalor.app.R;
import com.fenlalor.app.adapter.ImageSAdapter;
import com.fenlalor.app.utils.ImageLoader;
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager;
import com.fenlalor.app.view.roundimageview.RoundImageView;

import io.swagger.client.UserVO;
import io.swagger.client.base.ImageInfo;

import java.util.List;

import app.rx.schedule.ListUtils;

public final class MyQrcodeDialog extends Dialog {
    /**
     * The user whose data fills the views; initView dereferences it, so it must be non-null when
     * the constructor runs.
     */
    private UserVO userinfo;

    public final UserVO getUserinfo() {
        return this.userinfo;
    }

    public final void setUserinfo(UserVO userVO) {
        this.userinfo = userVO;
    }

    public MyQrcodeDialog(Context context, UserVO userVO) {
        super(context, R.style.simple_dialog_not_dim);
        this.userinfo = userVO;
        setContentView(R.layout.my_qrcode_dialog_layout);
        initView(context);
        initAction();
    }

    private final void initView(Context context) {
        ImageLoader.getInstance().showImage(context, this.userinfo.getAvataUrl(), (RoundImageView) findViewById(R.id.userHeader));
        TextView textView = (TextView) findViewById(R.id.userName);
        // String.valueOf turns a null nickname into the text "null" instead of throwing.
        textView.setText(String.valueOf(this.userinfo.getNickname()));
        // When ListUtils reports the image list empty, the list view is hidden with View.GONE (8).
        // Otherwise it is made VISIBLE (0) and bound to an adapter over that same list.
        if (ListUtils.isEmpty(this.userinfo.getUserTypeImgList())) {
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.shenfenImgsList);
            recyclerView.setVisibility(8);
        } else {
            RecyclerView recyclerView2 = (RecyclerView) findViewById(R.id.shenfenImgsList);
            recyclerView2.setVisibility(0);
            List<ImageInfo> userTypeImgList = this.userinfo.getUserTypeImgList();
            ImageSAdapter imageSAdapter = new ImageSAdapter(userTypeImgList);
            RecyclerView recyclerView3 = (RecyclerView) findViewById(R.id.shenfenImgsList);
            recyclerView3.setAdapter(imageSAdapter);
            RecyclerView recyclerView4 = (RecyclerView) findViewById(R.id.shenfenImgsList);
            // The layout manager is attached after the adapter; RecyclerView lays out items only
            // once both are set.
            recyclerView4.setLayoutManager(new FullyLinearLayoutManager(context, 0, false));
        }
        ImageLoader.getInstance().showImage(context, this.userinfo.getQrCode(), (ImageView) findViewById(R.id.infoQrcode));
    }

    /**
     * Wires the close icon to dismiss; nothing else is released on close.
     */
    private final void initAction() {
        ((ImageView) findViewById(R.id.cloBTn)).setOnClickListener(view -> dismiss());
    }
}
