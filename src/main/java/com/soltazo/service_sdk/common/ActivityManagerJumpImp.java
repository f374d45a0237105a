package com.soltazo.service_sdk.common;

import android.content.Context;
import android.content.Intent;

import com.fenlalor.app.mvp.ui.goods.GoodsDetailActivity;
import com.fenlalor.app.mvp.ui.order.OrderDetailActivity;

/** Opens the host's screens for a card in the chat: an order's detail, a goods' detail (the legacy shop's). */
public class ActivityManagerJumpImp {
    private static final ActivityManagerJumpImp instance = new ActivityManagerJumpImp();

    public static ActivityManagerJumpImp getIntance() { return instance; }

    public void startOrderDetail(Context context, String orderId) {
        context.startActivity(new Intent(context, OrderDetailActivity.class).putExtra("oid", orderId));
    }

    public void startGoodsDetail(Context context, String goodsId) {
        context.startActivity(new Intent(context, GoodsDetailActivity.class).putExtra("id", goodsId));
    }
}
