/*
 * Sends share content to WeChat, QQ or Weibo through three separate routes. WeChat gets a webpage
 * message through its SDK, and QQ gets a plain-text send intent aimed at its package. Weibo gets a
 * text message, optionally with a bitmap, through the IWBAPI the caller passes in.
 */
package com.fenlalor.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** Shares a page to WeChat (friends or moments), QQ or Weibo. */
public class ShareUtils {

    /**
     * friends picks the chat session scene when true and the moments timeline when false.
     */
    public static void weChatShare(Activity activity, String appId, String url, String title, String content, String img, boolean friends) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(page);
        msg.title = title;
        msg.description = content;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds makes each request's transaction id distinct.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = friends ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        // A new API object is created for every share and sends the request immediately.
        WXAPIFactory.createWXAPI(activity, appId, true).sendReq(req);
    }

    public static void qqShare(Activity activity, String title, String content, String url, String img) {
        // Title, content and url are packed into one text, each on its own line.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.tencent.mobileqq")
                .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, title + "\n" + content + "\n" + url);
        // Without an activity to handle the intent, nothing is shown and the call returns quietly.
        if (send.resolveActivity(activity.getPackageManager()) != null) activity.startActivity(send);
    }

    public static void weboShare(Activity activity, IWBAPI api, String text, String img) {
        // This sends only the text, through weboShareBit with no picture.
        weboShareBit(activity, api, text, null);
    }

    public static void weboShareBit(Activity activity, IWBAPI api, String text, Bitmap bitmap) {
        WeiboMultiMessage message = new WeiboMultiMessage();
        message.textObject = new TextObject();
        message.textObject.text = text;
        // An image object is attached only when a bitmap is given.
        if (bitmap != null) {
            message.imageObject = new ImageObject();
            message.imageObject.setImageData(bitmap);
        }
        // The share is posted to the UI thread, so callers may run this from any thread.
        activity.runOnUiThread(() -> api.shareMessage(activity, message, false));
    }
}
