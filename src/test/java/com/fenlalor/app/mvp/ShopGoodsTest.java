/*
 * Opens the shop's goods detail the way a shop message does, through MainActivity's message
 * bundle. It then checks the shown goods, the add-to-cart popup, the stock refusal, collecting,
 * and the poster that follows a screenshot. Each test polls with await for asynchronous loads and
 * reads the backend's tables for the results.
 */
package com.fenlalor.app.mvp;

import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.baselibrary.rxkit.RxSPTool;
import com.fenlalor.app.R;
import com.fenlalor.app.mvp.ui.activity.MainActivity;
import com.fenlalor.app.mvp.ui.goods.GoodsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Browse goods: the shop's goods detail against the stand-in, and adding the goods to the cart. */
@RunWith(RobolectricTestRunner.class)
public class ShopGoodsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        // A user_id of 1 makes the shop treat the user as signed in.
        RxSPTool.putString(app, "user_id", "1");
        // Storage is granted up front so the detail page opens without asking; the screenshot test
        // revokes it.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** As a shop push linking a goods does: MainActivity gets its message_bundle and opens the goods. */
    private GoodsDetailActivity open(String id) {
        Bundle msg = new Bundle();
        // isFromMsg, typeId 2 and typeLinkId are what send MainActivity to the goods detail for
        // this id.
        msg.putBoolean("isFromMsg", true);
        msg.putInt("typeId", 2);
        msg.putString("typeLinkId", id);
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("message_bundle", msg)).setup();
        // MainActivity only starts the detail, so the test builds that activity itself from the
        // captured intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
    }

    @Test
    public void goodsDetailShowsTheGoodsAndAddsItToTheCart() throws Exception {
        GoodsDetailActivity goods = open("1");
        TextView name = goods.findViewById(R.id.tv_name);
        await(() -> "双板滑雪板".equals(name.getText().toString()));
        assertEquals("¥1299.0", ((TextView) goods.findViewById(R.id.tv_price)).getText().toString());
        goods.findViewById(R.id.tv_jhon_cart).performClick();
        // Adding opens a popup that shows the stock and a commit button.
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertEquals("库存: 5", ((TextView) pop.getContentView().findViewById(R.id.tv_inventory)).getText().toString());
        pop.getContentView().findViewById(R.id.tv_commit).performClick();
        // the user's cart already holds other goods: the shop's mixed-order notice
        await(() -> ShadowToast.showedToast("不同商品请分开下单"));
        assertEquals(3L, ((Number) Backend.state.find("shop_cart", "id", 1).get("goods_count")).longValue());
    }

    @Test
    public void addingBeyondTheStockIsRefusedAndACollectIsKept() throws Exception {
        GoodsDetailActivity goods = open("1");
        TextView name = goods.findViewById(R.id.tv_name);
        await(() -> "双板滑雪板".equals(name.getText().toString()));
        // Setting cart row 1 to 5, the stock shown in the popup, makes one more unit exceed it.
        Backend.state.find("shop_cart", "id", 1).put("goods_count", 5);
        goods.findViewById(R.id.tv_jhon_cart).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_commit).performClick();
        await(() -> ShadowToast.showedToast("库存不足"));
        // ll_service is the collect control here, and a collect is kept as a shop_favorites row.
        goods.findViewById(R.id.ll_service).performClick();
        await(() -> ShadowToast.showedToast("添加收藏成功"));
        assertEquals(1, Backend.state.table("shop_favorites").size());
    }

    @Test
    public void aScreenshotOpensThePosterOnceStorageIsGrantedOnThePermissionScreen() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GoodsDetailActivity goods = open("1");
        // With storage denied, the page starts a permission screen. The test grants the permission
        // and returns that screen's result with request code 1112, after which the page loads.
        Intent ask = shadowOf(app).getNextStartedActivity();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(goods).receiveResult(ask, 1112, null);
        TextView name = goods.findViewById(R.id.tv_name);
        await(() -> "双板滑雪板".equals(name.getText().toString()));
        ContentValues shot = new ContentValues();
        shot.put(MediaStore.Images.Media.DISPLAY_NAME, "Screenshot_1.png");
        shot.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Screenshots");
        // Inserts an image row named and placed like a screenshot into the media store.
        goods.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shot);
        goods.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null); // as the media scanner does
        // Runs the posted main-thread work, so the page's reaction to the change happens before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow poster = shadowOf(app).getLatestPopupWindow();
        assertNotNull(poster);
        // img_curt in the popup's content marks it as the poster.
        assertNotNull(poster.getContentView().findViewById(R.id.img_curt));
    }
}
